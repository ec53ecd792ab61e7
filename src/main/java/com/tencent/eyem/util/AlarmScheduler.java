package com.tencent.eyem.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.SparseArray;

import com.tencent.eyem.control.ExtraData;
import com.tencent.eyem.receiver.AlarmReceiver;

import java.util.Calendar;

public class AlarmScheduler {
    public static String alarmAction = "com.tencent.eyem.SETTING_ALARM";
    public static String specialTimeAction = "com.tencent.eyem.SETTING_ALARM_SPECIALTIME";
    private static AlarmScheduler instance = null;
    public PendingIntent pendingIntent = null;
    AlarmManager alarmManager;
    SparseArray alarmSlots = new SparseArray();
    public int alarmCount = 0;


    public static AlarmScheduler getInstance() {
        if (instance == null)
            instance = new AlarmScheduler();
        return instance;
    }

    /**
     * Hands out request-code slots for the two alarm kinds and keeps them in the "timeAlarm_recod"
     * preferences. There, "0" or no entry means no slot. This is the only place that sets
     * alarmManager, which scheduleDialogAlarm and scheduleToastAlarm use, so it must run on the
     * shared instance before them.
     */
    public void assignAlarmSlot(Context context, String alarmKind) {
        PreferenceHelper prefs = new PreferenceHelper();
        alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        //计数为0时取消已存储槽位对应的提醒，或为该提醒记录新槽位
        if (alarmCount == 0) {
            // alarmCount lives only in memory, so it is 0 on the first call after the process
            // starts. A kind that already has a stored slot keeps it: the alarm at that slot is
            // cancelled and the counter stays 0. Example: with nothing stored and alarmKind
            // "TotalTimeAlarm", the kind gets slot 1 and alarmCount becomes 1.
            String totalTimeSlot = prefs.getString(context, "timeAlarm_recod", "TotalTimeAlarm");
            String maxTimeSlot = prefs.getString(context, "timeAlarm_recod", "MaxTimeAlarm");
            // Integer.parseInt throws NumberFormatException if the stored value is not a number.
            // The cancel only hits an alarm whose PendingIntent has this request code and an
            // intent equal in action and component; extras are not compared.
            if (totalTimeSlot != null && Integer.parseInt(totalTimeSlot) != 0) {
                Intent intent = new Intent(context, AlarmReceiver.class);
                intent.setAction(alarmAction);
                PendingIntent sender = PendingIntent.getBroadcast(context, Integer.parseInt(totalTimeSlot), intent, 0);
                alarmManager.cancel(sender);
            } else if ("TotalTimeAlarm".equals(alarmKind)) {
                alarmCount++;
                prefs.putString(context, "timeAlarm_recod", "TotalTimeAlarm", String.valueOf(alarmCount), 0);
            }
            if (maxTimeSlot != null && Integer.parseInt(maxTimeSlot) != 0) {
                Intent intent = new Intent(context, AlarmReceiver.class);
                intent.setAction(alarmAction);
                PendingIntent sender = PendingIntent.getBroadcast(context, Integer.parseInt(maxTimeSlot), intent, 0);
                alarmManager.cancel(sender);
            } else if ("MaxTimeAlarm".equals(alarmKind)) {
                alarmCount++;
                prefs.putString(context, "timeAlarm_recod", "MaxTimeAlarm", String.valueOf(alarmCount), 0);
            }
        } else {
            // Once the counter is non-zero, every call takes the next number and overwrites the
            // stored slot, so slots run 1, 2, 3 in call order. The alarm at the previous slot is
            // not touched here.
            if ("MaxTimeAlarm".equals(alarmKind)) {
                alarmCount++;
                prefs.putString(context, "timeAlarm_recod", "MaxTimeAlarm", String.valueOf(alarmCount), 0);
            } if ("TotalTimeAlarm".equals(alarmKind)) {
                alarmCount++;
                prefs.putString(context, "timeAlarm_recod", "TotalTimeAlarm", String.valueOf(alarmCount), 0);
            }
        }
    }


    //设置定时弹框
    public void scheduleDialogAlarm(ExtraData data, Context context) {
        // Nothing is scheduled unless title, content and intent are all set, repeatMode is
        // "REPEATED_ALL" or "REPEATED_ONCE", and the kind has a non-zero stored slot. The caller's
        // data.intent is changed in place: its action and extras are overwritten.
        String totalTimeSlot = null;
        PreferenceHelper prefs = new PreferenceHelper();
        if ((data.msgTitle != null) && (data.intent != null) && (data.msgContent != null)) {
            if ("REPEATED_ALL".equals(data.repeatMode)){ //重复定时
                String maxTimeSlot = null;
                //查询sharepreference中存储的slot值,0为null
                Intent intent = data.intent;
                intent.setAction(alarmAction);
                intent.putExtra("notifyType", "Dialog");
                intent.putExtra("msgTitle", data.msgTitle);
                // The content goes under the extra key "msgContext", not "msgContent"; a reader
                // must use that key.
                intent.putExtra("msgContext", data.msgContent);
                if ("TotalTimeAlarm".equals(data.alarmKind)) {
                    totalTimeSlot = prefs.getString(context, "timeAlarm_recod", "TotalTimeAlarm");
                    if (totalTimeSlot != null && Integer.parseInt(totalTimeSlot) != 0) {
                        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with this slot and
                        // an equal intent, so the new extras are the ones delivered. Setting an
                        // alarm with an equal PendingIntent replaces the old alarm.
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Integer.parseInt(totalTimeSlot), intent, PendingIntent.FLAG_CANCEL_CURRENT);
                        // Example: intervalSeconds 1800 puts the first trigger 1,800,000 ms after
                        // now and repeats at that spacing. ELAPSED_REALTIME counts time since
                        // boot, ignores wall-clock changes and does not wake the device; an alarm
                        // due during sleep fires at the next wake.
                        long triggerTime = SystemClock.elapsedRealtime() + data.intervalSeconds * 1000;
                        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, triggerTime, data.intervalSeconds * 1000, pendingIntent);
                    }
                } else if ("MaxTimeAlarm".equals(data.alarmKind)) {
                    maxTimeSlot = prefs.getString(context, "timeAlarm_recod", "MaxTimeAlarm");
                    if (maxTimeSlot != null && Integer.parseInt(maxTimeSlot) != 0) {
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Integer.parseInt(maxTimeSlot), intent, PendingIntent.FLAG_CANCEL_CURRENT);
                        long triggerTime = SystemClock.elapsedRealtime() + data.intervalSeconds * 1000;
                        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, triggerTime, data.intervalSeconds * 1000, pendingIntent);
                    }
                }
            } else if("REPEATED_ONCE".equals(data.repeatMode))  {  //单次定时
                String maxTimeSlot = null;
                //查询sharepreference中存储的slot值，0为null
                Intent intent = data.intent;
                intent.setAction(alarmAction);
                intent.putExtra("notifyType", "Dialog");
                intent.putExtra("msgTitle", data.msgTitle);
                intent.putExtra("msgContext", data.msgContent);
                // Only the one-shot variant carries startInterval and alarmKind to the receiver.
                intent.putExtra("startInterval",data.startInterval);
                intent.putExtra("alarmKind", data.alarmKind);
                if ("TotalTimeAlarm".equals(data.alarmKind)) {
                    totalTimeSlot = prefs.getString(context, "timeAlarm_recod", "TotalTimeAlarm");
                    //通过pendingIntent执行相应AlarmReceiver的Intent意图,requestCode为slot
                    if (totalTimeSlot != null && Integer.parseInt(totalTimeSlot) != 0) {
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Integer.parseInt(totalTimeSlot), intent, PendingIntent.FLAG_CANCEL_CURRENT);
                        long triggerTime = SystemClock.elapsedRealtime() + data.intervalSeconds * 1000;
                        alarmManager.set(AlarmManager.ELAPSED_REALTIME, triggerTime , pendingIntent);
                    }
                } else if ("MaxTimeAlarm".equals(data.alarmKind)) {
                    maxTimeSlot = prefs.getString(context, "timeAlarm_recod", "MaxTimeAlarm");
                    if (maxTimeSlot != null && Integer.parseInt(maxTimeSlot) != 0) {
                        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Integer.parseInt(maxTimeSlot), intent, PendingIntent.FLAG_CANCEL_CURRENT);
                        long triggerTime = SystemClock.elapsedRealtime() + data.intervalSeconds * 1000;
                        alarmManager.set(AlarmManager.ELAPSED_REALTIME, triggerTime , pendingIntent); //单次提醒
                    }
                }
            }
        }
    }

    //对于toast公共提醒泛化服务
    public void scheduleToastAlarm(ExtraData data, Context context) {
        // There is no null check here. Any repeatMode other than "REPEATED_ALL", null included, is
        // scheduled as a one-shot alarm. The notifyType value is lower-case "toast", while dialogs
        // use "Dialog".
        String totalTimeSlot = null;
        PreferenceHelper prefs = new PreferenceHelper();
        if ("REPEATED_ALL".equals(data.repeatMode)) { //重复定时
            String maxTimeSlot = null;
            Intent intent = data.intent;
            intent.setAction(alarmAction);
            intent.putExtra("notifyType", "toast");
            intent.putExtra("alarmMsg2", data.toastMsg);
            if ("TotalTimeAlarm".equals(data.alarmKind)) {
                totalTimeSlot = prefs.getString(context, "timeAlarm_recod", "TotalTimeAlarm");
                if (totalTimeSlot != null && Integer.parseInt(totalTimeSlot) != 0) {
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Integer.parseInt(totalTimeSlot), intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    long triggerTime = SystemClock.elapsedRealtime() + data.intervalSeconds * 1000;
                    alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, triggerTime, data.intervalSeconds * 1000, pendingIntent);
                }
            } else if ("MaxTimeAlarm".equals(data.alarmKind)) {

                maxTimeSlot = prefs.getString(context, "timeAlarm_recod", "MaxTimeAlarm");
                if (maxTimeSlot != null && Integer.parseInt(maxTimeSlot) != 0) {
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Integer.parseInt(maxTimeSlot), intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    long triggerTime = SystemClock.elapsedRealtime() + data.intervalSeconds * 1000;
                    alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME, triggerTime, data.intervalSeconds * 1000, pendingIntent);
                }
            }
        } else {
            String maxTimeSlot = null;
            Intent intent = data.intent;
            intent.setAction(alarmAction);
            intent.putExtra("notifyType", "toast");
            intent.putExtra("alarmMsg2", data.toastMsg);
            if ("TotalTimeAlarm".equals(data.alarmKind)) {
                totalTimeSlot = prefs.getString(context, "timeAlarm_recod", "TotalTimeAlarm");
                if (totalTimeSlot != null && Integer.parseInt(totalTimeSlot) != 0) {
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Integer.parseInt(totalTimeSlot), intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    long triggerTime = SystemClock.elapsedRealtime() + data.intervalSeconds * 1000;
                    alarmManager.set(AlarmManager.ELAPSED_REALTIME, triggerTime , pendingIntent);
                }
            } else if ("MaxTimeAlarm".equals(data.alarmKind)) {

                maxTimeSlot = prefs.getString(context, "timeAlarm_recod", "MaxTimeAlarm");
                if (maxTimeSlot != null && Integer.parseInt(maxTimeSlot) != 0) {
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, Integer.parseInt(maxTimeSlot), intent, PendingIntent.FLAG_CANCEL_CURRENT);
                    long triggerTime = SystemClock.elapsedRealtime() + data.intervalSeconds * 1000;
                    alarmManager.set(AlarmManager.ELAPSED_REALTIME, triggerTime , pendingIntent);
                }
            }
        }
    }


    //取消定时弹框
    public void cancelAlarm(Context context, String alarmKind) {
        // alarmKind must not be null. The stored slot is reset to "0" before cancelling, so
        // schedule calls for this kind do nothing until assignAlarmSlot records a new slot.
        // alarmCount is not reset.
        PreferenceHelper prefs = new PreferenceHelper();
        if (alarmKind.equals("TotalTimeAlarm")) {
            String totalTimeSlot = prefs.getString(context, "timeAlarm_recod", "TotalTimeAlarm");
            if (totalTimeSlot != null && Integer.parseInt(totalTimeSlot) != 0) {
                prefs.putString(context, "timeAlarm_recod", "TotalTimeAlarm", String.valueOf(0), 0);
                int requestCode = Integer.parseInt(totalTimeSlot);
                // This matches only alarms set with an intent for AlarmReceiver and alarmAction at
                // this request code. An alarm scheduled from a data.intent that differs in action
                // or component stays set.
                Intent updateIntent =new Intent (context, AlarmReceiver.class);
                updateIntent.setAction(alarmAction);
                //如果能获取到pendingIntent
                PendingIntent sender = PendingIntent.getBroadcast(context,requestCode,updateIntent,0);
                if (sender != null) {
                    AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
                    if (am != null) {
                        am.cancel(sender);
                    }
                }
            }
        } else if (alarmKind.equals("MaxTimeAlarm")) {
            String maxTimeSlot = prefs.getString(context, "timeAlarm_recod", "MaxTimeAlarm");
            if (maxTimeSlot != null && Integer.parseInt(maxTimeSlot) != 0) {
                prefs.putString(context, "timeAlarm_recod", "MaxTimeAlarm", String.valueOf(0), 0);
                int requestCode = Integer.parseInt(maxTimeSlot);
                Intent updateIntent =new Intent (context, AlarmReceiver.class);
                updateIntent.setAction(alarmAction);
                PendingIntent sender = PendingIntent.getBroadcast(context,requestCode,updateIntent,0);
                if (sender != null) {
                    AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
                    if (am != null) {
                        am.cancel(sender);
                    }
                }
            }
        }
    }


    //按提醒方式分发定时提醒
    public void dispatchAlarm(ExtraData data, Context context) {
        // A null or unrecognised notifyMode schedules nothing.
        if (data.notifyMode != null) {
            if ("notify_Toast".equals(data.notifyMode)) {
                scheduleToastAlarm(data, context);
            } else if ("notify_Dialog".equals(data.notifyMode))  {
                scheduleDialogAlarm(data, context);
            }
        }
    }

    public void scheduleDailyAlarm(final Context context, int hourOfDay) {
        AlarmManager atm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Fires daily at hourOfDay:50 local time. Example: at 14:55 with hourOfDay 14, the first
        // alarm is tomorrow at 14:50; at 14:10 it is today at 14:50.
        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        //在指定小时的50分启动，每天重复
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, 50);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        //今天的这一时刻已过, 从明天起
        if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        Intent in = new Intent();
        in.setAction(specialTimeAction);
        // Request code 0 with FLAG_CANCEL_CURRENT invalidates the PendingIntent from any earlier
        // call, so only the newest daily alarm delivers. RTC_WAKEUP wakes the device; since API
        // 19, repeating alarms are inexact.
        PendingIntent pendingIntent= PendingIntent.getBroadcast(context,0,in,PendingIntent.FLAG_CANCEL_CURRENT);
        atm.setRepeating(AlarmManager.RTC_WAKEUP,calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY,pendingIntent);
    }

    /**
     * Schedules a daily wake-up broadcast of action at hour:00. There is no roll-forward to
     * tomorrow: if that time has already passed today, AlarmManager fires it at once and then
     * every day. FLAG_UPDATE_CURRENT keeps one PendingIntent per action and requestCode, so
     * calling again replaces that alarm.
     */
    public void scheduleDailyBroadcast(final Context context, int hour, String action, int requestCode) {
        AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        Intent in = new Intent();
        in.setAction(action);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, in, PendingIntent.FLAG_UPDATE_CURRENT);
        mAlarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }


}
