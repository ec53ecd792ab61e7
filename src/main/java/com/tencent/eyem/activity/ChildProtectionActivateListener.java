package com.tencent.eyem.activity;

import android.widget.CompoundButton;
import android.widget.Toast;

class ChildProtectionActivateListener implements CompoundButton.OnCheckedChangeListener {
    final ChildProtectionAdapter adapter;

    ChildProtectionActivateListener(ChildProtectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // 设备管理类相关的判断
        if (!isChecked) {

            if (ChildProtection.deviceAdminHelper.isAdminActive(ChildProtection.devicePolicyService, ChildProtection.adminComponent)) {
                adapter.activity.unActiveManage();
                // 再判断是否已经激活了设备管理服务（双重检测机制）
                if (ChildProtection.deviceAdminHelper.isAdminActive(ChildProtection.devicePolicyService, ChildProtection.adminComponent)) {
                    Toast.makeText(ChildProtection.appContext, "关闭防卸载失败", Toast.LENGTH_LONG).show();
                    ChildProtection.deviceAdminHelper.setSwitchState(ChildProtection.appContext, "open");
                } else {
                    ChildProtection.deviceAdminHelper.setSwitchState(ChildProtection.appContext, "close");
                    ChildProtection.viewHolder.checkBox.setChecked(false);
                }
            } else {
                ChildProtection.deviceAdminHelper.setSwitchState(ChildProtection.appContext, "close");
                ChildProtection.viewHolder.checkBox.setChecked(false);
            }
        } else {
            if (ChildProtection.deviceAdminHelper.isAdminActive(ChildProtection.devicePolicyService, ChildProtection.adminComponent)) {
                ChildProtection.deviceAdminHelper.setSwitchState(ChildProtection.appContext, "open");
                Toast.makeText(ChildProtection.appContext, "isActive 已激活无需再次开启", Toast.LENGTH_LONG).show();
                ChildProtection.viewHolder.checkBox.setChecked(true);
            } else {
                adapter.activity.requestDeviceAdmin();
                adapter.activity.waitingAdminResult = true;
            }
        }
    }
}
