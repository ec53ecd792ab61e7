package com.tencent.eyem.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.IOException;

public class GameViewRef$GetBaikeReceiver extends BroadcastReceiver {

    final GameViewRef owner;

    public GameViewRef$GetBaikeReceiver(GameViewRef v) {
        super();
        owner = v;
    }

    @SuppressLint("NewApi")
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getStringExtra("KeyFinishBaikeGet");
        if (action.equals("ValueFinishBaikeGet")) {
            Log.v("EyePlanLog", "receive baike broadcast");
            try {
                if (false) {
                    throw (IOException) null;
                }
                try {
                    if (false) {
                        throw (InterruptedException) null;
                    }
                    owner.openBaike();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        context.unregisterReceiver(this);
    }
}
