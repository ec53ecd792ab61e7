package com.tencent.eyem.receiver;

import android.app.admin.DeviceAdminReceiver;

/**
 * 防卸载所用的设备管理器, AdminReceiver在其上处理各回调.
 */
public class MyDeviceAdminReceiver extends DeviceAdminReceiver {
}
