/*
 * Confirm-button handler for FloatChecker. It records "YES" for the OS check, starts
 * GuideWatchService only when getAntiRToast returns null or "OFF", then closes the checker.
 */
package com.tencent.eyem.activity;

import android.content.Intent;
import android.view.View;

import com.tencent.eyem.service.GuideWatchService;

class FloatCheckerConfirmListener implements View.OnClickListener {
    final  FloatChecker checker;

    FloatCheckerConfirmListener(FloatChecker checker){
        this.checker = checker;
    }
    @Override
    public void onClick(View view) {

         checker.antiRadiationManager.saveNeedToCheckOs("YES");
            // A null setting is treated the same as "OFF", so the service also starts when the
            // setting was never stored.
            if(this.checker.getAntiRToast()==null || this.checker.getAntiRToast().equals("OFF")) {
                Intent intent = new Intent(this.checker, GuideWatchService.class);
                this.checker.startService(intent);
            }
            this.checker.finish();
    }
}
