package com.tencent.eyem.c;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 亮屏记录库: screenaction表记每次亮屏(1)、灭屏(3)动作, screentransaction表记每段亮屏时长(ms).
 */
public class UsageDatabase extends SQLiteOpenHelper {
    static final String ACTION_TABLE = "screenaction";
    static final String SESSION_TABLE = "screentransaction";

    public UsageDatabase(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + ACTION_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, taskid INTEGER,"
                + " action INTEGER, lightness INTEGER, actiondate TEXT, actiontime TEXT, actionelapsedRealtime INTEGER)");
        db.execSQL("CREATE TABLE " + SESSION_TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, taskid INTEGER,"
                + " actiondate TEXT, duringtime INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertAction(ContentValues values) {
        getWritableDatabase().insert(ACTION_TABLE, null, values);
    }

    public void insertScreenTransaction(ContentValues values) {
        getWritableDatabase().insert(SESSION_TABLE, null, values);
    }

    /** 灭屏(3)结束最近一次未结束的亮屏任务, 其余动作开始新任务. */
    public int nextTaskId(int actionType) {
        int latest = queryLatestActionId();
        if (actionType == 3 && latest != 0 && queryActionType(latest) != 3) {
            return queryMaxTaskId();
        }
        return queryMaxTaskId() + 1;
    }

    /** 该任务开始(亮屏)时的elapsedRealtime, 没有时为0. */
    public Long queryForeActionTime(String taskId) {
        return queryLong("SELECT actionelapsedRealtime FROM " + ACTION_TABLE
                + " WHERE taskid = ? AND action != 3 ORDER BY _id DESC LIMIT 1", taskId);
    }

    public long queryMaxDuringTimeByDate(String date) {
        return queryLong("SELECT MAX(duringtime) FROM " + SESSION_TABLE + " WHERE actiondate = ?", date);
    }

    public long queryTotalScreenTime(String date) {
        return queryLong("SELECT SUM(duringtime) FROM " + SESSION_TABLE + " WHERE actiondate = ?", date);
    }

    public int queryScreenOpenTimes(String date) {
        return (int) queryLong("SELECT COUNT(*) FROM " + SESSION_TABLE + " WHERE actiondate = ?", date);
    }

    public int queryMaxTaskId() {
        return (int) queryLong("SELECT MAX(taskid) FROM " + ACTION_TABLE);
    }

    public int queryLatestActionId() {
        return (int) queryLong("SELECT MAX(_id) FROM " + ACTION_TABLE);
    }

    public int queryActionType(int id) {
        return (int) queryLong("SELECT action FROM " + ACTION_TABLE + " WHERE _id = ?", String.valueOf(id));
    }

    /** 当天0点至5点间有无亮屏、灭屏动作. */
    public boolean hasMidnightActions(String date) {
        return queryLong("SELECT COUNT(*) FROM " + ACTION_TABLE + " WHERE actiondate = ? AND actiontime < '05:00:00'",
                date) > 0;
    }

    private long queryLong(String sql, String... args) {
        Cursor cursor = getReadableDatabase().rawQuery(sql, args);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
        }
    }
}
