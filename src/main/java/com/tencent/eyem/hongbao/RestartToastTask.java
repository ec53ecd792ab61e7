/*
 * Runs on the main looper after the service stops, asking the user to turn the accessibility
 * service back on.
 */
package com.tencent.eyem.hongbao;

import android.widget.Toast;

class RestartToastTask implements Runnable {
   final NotifyMonitorService service;

   RestartToastTask(NotifyMonitorService service){
       this.service = service;
   }

    @Override
    public void run() {
        Toast.makeText(service.getApplicationContext(),
                "请重新开启辅助服务, 如果安装有手机管家类似软件, 请将眼萌加入自动关闭白名单", Toast.LENGTH_LONG).show();

    }
}
