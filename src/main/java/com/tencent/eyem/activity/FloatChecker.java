/*
 * Shows a prompt about the floating-window permission that the anti-radiation feature needs, with
 * device-specific tip text and buttons wired to listeners; a touch outside them closes the screen.
 * openAppSettings sends the user to the system app settings and may start GuideWatchService,
 * depending on a stored preference.
 */
package com.tencent.eyem.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.eyem.R;
import com.tencent.eyem.service.GuideWatchService;
import com.tencent.eyem.util.AntiRadiationManager;
import com.tencent.eyem.util.DeviceInfo;
import com.tencent.eyem.util.PrefKeys;
import com.tencent.eyem.util.PreferenceHelper;

public class FloatChecker extends Activity {
    private Button permissionButton;
    private Button startButton;
    AntiRadiationManager antiRadiationManager=null;
    private String tipText = null;
    private TextView tipsView = null;
    private LinearLayout exitLayout;
    /**
     * Static and assigned in onCreate, so getAntiRToast needs onCreate to have run first.
     */
    private static PreferenceHelper antiRToastStore = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.float_checker);
        antiRadiationManager=AntiRadiationManager.getInstance(this);
        antiRToastStore = new PreferenceHelper();

        permissionButton = (Button) findViewById(R.id.exitBtn0);
        startButton = (Button) findViewById(R.id.exitBtn1);
        tipsView = (TextView) findViewById(R.id.floatchecker_tips);
        // The first matching check wins: a device that passes the Xiaomi check gets that text even
        // if it also reports an EMUI version. If none match, tipText stays null.
        if(DeviceInfo.isXiaomi()) {
            tipText = "悬浮窗被关闭了，无法使用防辐射功能，现在去打开权限管理里的悬浮窗权限？";
        } else if(DeviceInfo.getEmuiVersion() > 0) {
            tipText = "悬浮窗权限可能会被华为手机管家关闭，如果打不开防辐射功能请检查手机管家的悬浮窗权限。";
        } else if(DeviceInfo.hasSmartBar()) {
            tipText = "悬浮窗权限可能会被关闭，如果打不开防辐射功能请检查系统设置中应用程序的眼萌悬浮窗权限。";
        }
        tipsView.setText(tipText);
        permissionButton.setOnClickListener(new FloatCheckerPermissionListener(this));
        startButton.setOnClickListener(new FloatCheckerStartListener(this));
        exitLayout= (LinearLayout) findViewById(R.id.exit_layout);
        exitLayout.setOnClickListener(new FloatCheckerConfirmListener(this));

}
    final void openAppSettings(String packageName) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API level 9 the intent opens the details page of the given package; older systems
        // get the general application settings list instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", packageName, null));
        } else {
            intent = new Intent("android.settings.APPLICATION_SETTINGS");
        }
        startActivity(intent);

        // 防辐射提示未开启时启动引导监听服务
        if (getAntiRToast() == null || getAntiRToast().equals("OFF")) {
            Intent serviceIntent = new Intent(FloatChecker.this, GuideWatchService.class);
            startService(serviceIntent);
        }
    }

    public String getAntiRToast() {
        return antiRToastStore.getString(this, PrefKeys.antiRateToastShowItemKey,
                PrefKeys.antiRateToastShowValueKey);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that reaches the activity closes it, and returning true marks the event as
        // handled.
        finish();
        return true;
    }
}
