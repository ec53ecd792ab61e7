package com.tencent.eyem.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 截屏保存为SD卡根目录下的ScreenShot.png(WeChatShareHelper.shareImage从这里读取).
 */
public class ScreenshotHelper {

    public static String getSdCardDir() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

    public static void saveScreenshot(Activity activity) {
        View rootView = activity.getWindow().getDecorView();
        rootView.setDrawingCacheEnabled(true);
        rootView.buildDrawingCache();
        Bitmap bitmap = rootView.getDrawingCache();
        try {
            FileOutputStream fos = new FileOutputStream(getSdCardDir() + "/ScreenShot.png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (IOException e) {
            Log.e("ScreenshotHelper", "save screenshot failed", e);
        }
        rootView.destroyDrawingCache();
        rootView.setDrawingCacheEnabled(false);
    }
}
