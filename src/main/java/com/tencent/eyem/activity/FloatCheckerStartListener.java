/*
 * Start-button handler for FloatChecker. When isXiaomi is true it stores "YES" for the OS check,
 * starts GuideWatchService if getAntiRToast is null or "OFF", and closes. Otherwise a positive
 * getEmuiVersion stores "NO" and closes. On other devices nothing changes.
 */
package com.tencent.eyem.activity;

import android.content.Intent;
import android.view.View;

import com.tencent.eyem.service.GuideWatchService;
import com.tencent.eyem.util.DeviceInfo;

class FloatCheckerStartListener implements View.OnClickListener {
    final  FloatChecker checker;

    FloatCheckerStartListener(FloatChecker checker){
        this.checker = checker;
    }
    @Override
    public void onClick(View v) {
        // isXiaomi is checked before getEmuiVersion here, which is the reverse of the order in
        // FloatCheckerPermissionListener.
        if(DeviceInfo.isXiaomi()){

            checker.antiRadiationManager.saveNeedToCheckOs("YES");
            if(this.checker.getAntiRToast()==null || this.checker.getAntiRToast().equals("OFF")) {
                Intent intent = new Intent(this.checker, GuideWatchService.class);
                this.checker.startService(intent);
            }
            this.checker.finish();
        }
        else if(DeviceInfo.getEmuiVersion()>0){
            this.checker.antiRadiationManager.saveNeedToCheckOs("NO");
            this.checker.finish();
        }
    }
}
