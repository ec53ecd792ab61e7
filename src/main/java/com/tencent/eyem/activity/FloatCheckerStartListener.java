package com.tencent.eyem.activity;

import android.content.Intent;
import android.view.View;

import com.tencent.eyem.service.GuideWatchService;
import com.tencent.eyem.util.DeviceInfo;

class FloatCheckerStartListener implements View.OnClickListener {
    final  FloatChecker chercker;

    FloatCheckerStartListener(FloatChecker paramFloatChecker){
        this.chercker = paramFloatChecker;
    }
    @Override
    public void onClick(View v) {
        if(DeviceInfo.isXiaomi()){

            chercker.permissionHelper.saveNeedToCheckOs("YES");
            if(this.chercker.getAntiRToast()==null || this.chercker.getAntiRToast().equals("OFF")) {
                Intent intent = new Intent(this.chercker, GuideWatchService.class);
                this.chercker.startService(intent);
            }
            this.chercker.finish();
        }
        else if(DeviceInfo.getEmuiVersion()>0){
            this.chercker.permissionHelper.saveNeedToCheckOs("NO");
            this.chercker.finish();
        }
    }
}
