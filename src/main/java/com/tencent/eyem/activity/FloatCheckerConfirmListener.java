package com.tencent.eyem.activity;

import android.content.Intent;
import android.view.View;

import com.tencent.eyem.service.GuideWatchService;

class FloatCheckerConfirmListener implements View.OnClickListener {
    final  FloatChecker checker2;

    FloatCheckerConfirmListener(FloatChecker paramFloatChecker){
        this.checker2 = paramFloatChecker;
    }
    @Override
    public void onClick(View view) {

         checker2.permissionHelper.saveNeedToCheckOs("YES");
            if(this.checker2.getAntiRToast()==null || this.checker2.getAntiRToast().equals("OFF")) {
                Intent intent = new Intent(this.checker2, GuideWatchService.class);
                this.checker2.startService(intent);
            }
            this.checker2.finish();
    }
}
