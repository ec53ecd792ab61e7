package com.tencent.eyem.f;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.tencent.eyem.util.PreferenceHelper;

import org.apache.http.Header;

// 屏幕状态上报结果：成功后清空待上报的日期
public class ScreenStatHandler extends AsyncHttpResponseHandler {
    final Context context;

    public ScreenStatHandler(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        new PreferenceHelper().clearPreferences(context, "screenStatTrack");
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // 保留日期，下次再报
    }
}
