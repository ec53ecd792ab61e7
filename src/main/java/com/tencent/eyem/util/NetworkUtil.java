package com.tencent.eyem.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 检测网络是否可用.
 */
public class NetworkUtil {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isAvailable();
    }

    /** 无网络时的提示由调用者负责(SettingUpdateHandler消息3) */
    public static boolean checkNetworkWithToast(Context context) {
        return isNetworkConnected(context);
    }
}
