package com.tencent.eyem.view;

import android.graphics.BitmapFactory;

import com.tencent.eyem.b.ImageRecord;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

// 解析百科文章列表并下载配图
class BaikeThread extends Thread {
    final GameViewRef owner;

    BaikeThread(GameViewRef owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ArrayList<ImageRecord> records = new ArrayList<ImageRecord>();
        try {
            JSONArray articles = new JSONArray(owner.fetchBaikeList());
            for (int i = 0; i < articles.length(); i++) {
                try {
                    JSONObject article = articles.getJSONObject(i);
                    ImageRecord record = new ImageRecord();
                    record.title = article.getString("title");
                    record.summary = article.getString("summary");
                    record.category = article.getString("category");
                    record.picUrl = article.getString("picurl");
                    record.articleUrl = article.getString("url");
                    InputStream is = new URL(record.picUrl).openStream();
                    record.bitmap = BitmapFactory.decodeStream(is);
                    is.close();
                    records.add(record);
                } catch (Exception e) {
                    // an article that cannot be read is left out, the rest still shown
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        GameViewRef.items = records;
        owner.sendBaikeBroadcast();
    }
}
