package com.tencent.eyem.util;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

// 下载新版本安装包，完成后打开系统安装界面
class UpdateDownloadThread extends Thread {
    final UpdateManager owner;

    UpdateDownloadThread(UpdateManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            URL url = new URL(UpdateManager.downloadUrl);
            File apk = new File(owner.context.getExternalFilesDir(null), new File(url.getPath()).getName());
            InputStream is = url.openStream();
            FileOutputStream os = new FileOutputStream(apk);
            byte[] buffer = new byte[8192];
            for (int n; (n = is.read(buffer)) > 0;) {
                os.write(buffer, 0, n);
            }
            os.close();
            is.close();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.context.startActivity(intent);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
