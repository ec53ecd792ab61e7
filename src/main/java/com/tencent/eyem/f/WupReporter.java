package com.tencent.eyem.f;

import android.content.Context;
import android.provider.Settings;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.qq.taf.jce.JceOutputStream;
import com.tencent.eyem.EPP.ScreenStat;
import com.tencent.eyem.EPP.ScreenStatReport;
import com.tencent.eyem.util.PrefKeys;
import com.tencent.eyem.util.PreferenceHelper;

import org.apache.http.entity.ByteArrayEntity;

import java.util.ArrayList;

// 上报红包数与屏幕使用统计
public class WupReporter {
    static final String serverUrl = "http://app-server.example/EyePlanServer/";

    public static void reportHBData(Context context, String user, int delta) {
        RequestParams params = new RequestParams();
        params.put("user", user);
        params.put("delta", String.valueOf(delta));
        new AsyncHttpClient().post(serverUrl + "HongbaoReport", params, new JsonHttpResponseHandler());
    }

    public static void reportScreenState(Context context, ArrayList<ScreenStat> screenStats, ScreenStatHandler handler) {
        String guid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String wxid = new PreferenceHelper().getString(context, PrefKeys.wxUserInfoPrefName, PrefKeys.wxUserIdKey);
        ScreenStatReport report = new ScreenStatReport(guid == null ? "" : guid, wxid == null ? "" : wxid, screenStats);
        JceOutputStream os = new JceOutputStream();
        report.writeTo(os);
        new AsyncHttpClient().post(context, serverUrl + "ScreenStatReport", new ByteArrayEntity(os.toByteArray()),
                "application/octet-stream", handler);
    }
}
