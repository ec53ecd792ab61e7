/*
 * Permission-button handler for FloatChecker that picks its action by device check. A positive
 * getEmuiVersion stores "NO" and closes. Otherwise, if isXiaomi is true, it stores "NO", opens the
 * system application settings and then this app's own settings page, and closes. On any other
 * device a click does nothing.
 */
package com.tencent.eyem.activity;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.tencent.eyem.util.DeviceInfo;

class FloatCheckerPermissionListener implements View.OnClickListener {
    final  FloatChecker checker;

    FloatCheckerPermissionListener(FloatChecker  checker){
        this.checker = checker;
    }

    @Override
    public void onClick(View view) {

        // getEmuiVersion is tested first, so a device that passes both checks takes this branch.
        if(DeviceInfo.getEmuiVersion()>0) {

            this.checker.antiRadiationManager.saveNeedToCheckOs("NO");
            this.checker.finish();
        }
        else if(DeviceInfo.isXiaomi()){


            this.checker.antiRadiationManager.saveNeedToCheckOs("NO");
            Intent intent=new Intent(Settings.ACTION_APPLICATION_SETTINGS);
            this.checker.startActivity(intent);
            this.checker.openAppSettings("com.tencent.eyem");
            this.checker.finish();
        }


    }

}
