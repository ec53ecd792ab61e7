package com.tencent.eyem.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.tencent.eyem.service.BackService;
import com.tencent.eyem.util.PrefKeys;
import com.tencent.eyem.util.StatsReporter;

/**
 * Device-admin receiver. It reports enable and disable events. When the user asks to turn admin
 * off, it may ask BackService to add a lock.
 */
public class AdminReceiver extends MyDeviceAdminReceiver
{
	
	
	@Override
    public void onEnabled(Context context, Intent intent){
        Log.v("AdminReceiver","------onEnabled------");
        Toast.makeText(context, "启动设备管理", Toast.LENGTH_LONG).show();
        StatsReporter.getInstance().trackEvent(context, "27");
        
        super.onEnabled(context, intent);
    }

    /**
     * The returned text is shown in the system's confirmation dialog. If a request is pending or
     * the reminder flag is set, only the pending flag is cleared. Otherwise BackService is started
     * with the "com.device.addlock" action.
     */
    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        // 弹出对话框提示关闭设备管理器时的提示信息
        
    	if(PrefKeys.isDeviceAdminRequestPending || PrefKeys.isHongbaoRemindEnabled) {
    		PrefKeys.isDeviceAdminRequestPending = false;
    	} else {
    		Intent lockIntent = new Intent(context, BackService.class);
            lockIntent.putExtra("action", "com.device.addlock");
            context.startService(lockIntent);
    	}
        
    	
        return "确定要关闭防卸载保护吗？";
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        Log.v("AdminReceiver","------onDisabled------");
        StatsReporter.getInstance().trackEvent(context, "28");
        Toast.makeText(context, "禁用设备管理", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPasswordChanged(Context context, Intent intent) {
        Log.v("AdminReceiver","------onPasswordChanged------");
        super.onPasswordChanged(context, intent);
    }

    @Override
    public void onPasswordFailed(Context context, Intent intent) {
        Log.v("AdminReceiver","------onPasswordFailed------");
        super.onPasswordFailed(context, intent);
    }

    @Override
    public void onPasswordSucceeded(Context context, Intent intent) {
        Log.v("AdminReceiver","------onPasswordSucceeded------");
        super.onPasswordSucceeded(context, intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action can be null, so a blank is logged in its place.
        Log.v("AdminReceiver","------onReceive------" + ((intent.getAction()==null)?" ":intent.getAction()));
        super.onReceive(context, intent);
    }

    @Override
    public IBinder peekService(Context context, Intent intent) {
        Log.v("AdminReceiver","------peekService------");
        return super.peekService(context, intent);
    }
}
