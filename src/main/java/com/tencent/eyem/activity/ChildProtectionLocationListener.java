package com.tencent.eyem.activity;

import android.content.Context;
import android.widget.CompoundButton;

import com.tencent.eyem.control.LocationServiceControl;
import com.tencent.eyem.control.LockState;
import com.tencent.eyem.util.PreferenceHelper;
import com.tencent.eyem.util.ServiceChecker;
import com.tencent.eyem.util.StatsReporter;

class ChildProtectionLocationListener implements CompoundButton.OnCheckedChangeListener {
    final ChildProtectionAdapter adapter;

    ChildProtectionLocationListener(ChildProtectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {

            StatsReporter.getInstance().reportEvent(adapter.activity.getApplicationContext(), "600002");

            // 判断位置服务是否运行并关闭
            if (ServiceChecker.isServiceRunning(ChildProtection.appContext, "com.tencent.eyem.service.LocationService", 30)) {
                LocationServiceControl.stopLocationService();
            }

            LockState.locationSwitch = "false";

            new PreferenceHelper().putString(ChildProtection.appContext, "EyePlanLocation", "IsLocationGot", "false",
                    Context.MODE_PRIVATE);

        } else {
            adapter.activity.showDialogWhenLocationCheckBoxOn();
        }
    }
}
