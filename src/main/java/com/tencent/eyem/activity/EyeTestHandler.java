package com.tencent.eyem.activity;

import android.os.Handler;
import android.os.Message;

class EyeTestHandler extends Handler {
    final EyeTest activity;

    EyeTestHandler(EyeTest activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // 4 表示测试结束
        if (message.what == 4) {
            activity.gameStop();
            activity.displayResult();
        }
    }
}
