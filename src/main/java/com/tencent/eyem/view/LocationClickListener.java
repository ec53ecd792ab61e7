/*
 * Reads the stored location flag and opens the location dialog only when it equals "true"; a
 * missing flag or any other value shows the hint dialog on the settings view instead.
 */
package com.tencent.eyem.view;

import android.view.View;

import com.tencent.eyem.util.PreferenceHelper;

class LocationClickListener implements View.OnClickListener {
    final PasswordSettingView settingView;
    LocationClickListener(PasswordSettingView v){
        settingView = v;
    }

    @Override
    public void onClick(View view) {
        String locationStatus = new PreferenceHelper().getString(settingView.appContext,
                    "EyePlanLocation", "IsLocationGot");
        if(locationStatus==null){
            settingView.showEyeHintDialog();
        }else if(locationStatus.equals("true")) {
            settingView.showLocationDialog();
        } else {
            settingView.showEyeHintDialog();
        }
    }

}
