package com.tencent.eyem.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.eyem.R;
import com.tencent.eyem.receiver.AdminReceiver;
import com.tencent.eyem.util.DefaultPrefs;
import com.tencent.eyem.util.PreferenceHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Uninstall protection built on device-administrator status. Both activating and deactivating
 * first go through a password dialog.
 */
public class ProtectSetting extends Activity implements View.OnClickListener {

	/**
	 * These are the same strings as the DevicePolicyManager action, extras and Context service
	 * name, written as literals.
	 */
	public static final String ACTION_ADD_DEVICE_ADMIN = "android.app.action.ADD_DEVICE_ADMIN";
	public static final String EXTRA_ADD_EXPLANATION = "android.app.extra.ADD_EXPLANATION";
	public static final String EXTRA_DEVICE_ADMIN = "android.app.extra.DEVICE_ADMIN";
	public static final String DEVICE_POLICY_SERVICE = "device_policy";
	/**
	 * onActivityResult matches on this request code.
	 */
	static final int PICK_DEVICE_ADMIN_REQUEST = 0;

	/**
	 * Held as Object; isAdminActive and removeActiveAdmin are called on it by reflection.
	 */
	static Object devicePolicyService;
	static ComponentName adminComponent;
	
	private static DefaultPrefs helper;
	static Context dialogContext;
	
	private static final String extraText = null;
	EditText passwordInput = null;
	private TextView passwordLabel = null;
	boolean passwordValid = false;
	static PreferenceHelper prefs = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.uninstall_protect_main);
				
		helper = new DefaultPrefs();
		
		prefs = new PreferenceHelper();
		
		devicePolicyService = getSystemService(DEVICE_POLICY_SERVICE);
		adminComponent = new ComponentName(this, AdminReceiver.class);

		bindButtons();
	}

	private void bindButtons() {
		Button activateButton = (Button) findViewById(R.id.active);
		Button deactivateButton = (Button) findViewById(R.id.unactive);
		
		activateButton.setOnClickListener(this);
		deactivateButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.active:
			if (isAdminActive(devicePolicyService, adminComponent)) {
				Toast.makeText(this, "isActive 已激活无需再次开启", Toast.LENGTH_SHORT).show();
			} else {
				showSetPasswordDialog(ProtectSetting.this);
			}
			break;
		case R.id.unactive:
			if (!isAdminActive(devicePolicyService, adminComponent)) {
				Toast.makeText(this, "没有激活，无需取消", Toast.LENGTH_SHORT).show();
			} else {
				showVerifyDialog(ProtectSetting.this);
			}
			break;
		default:
			break;
		}
	}
		
	public void showSetPasswordDialog(Context context) {
		// Static; onDestroy clears it only if it still refers to the activity being destroyed.
		dialogContext = context;
		
		LayoutInflater factory = LayoutInflater.from(dialogContext);
		final View textEntryView = factory.inflate(R.layout.logindialog, null);
		passwordInput = (EditText) textEntryView.findViewById(R.id.edit_password);
		passwordLabel = (TextView) textEntryView.findViewById(R.id.text_password);
		
		AlertDialog.Builder ad = new AlertDialog.Builder(dialogContext);
		ad.setTitle("设置密码");
		ad.setView(textEntryView);
		ad.setPositiveButton("确定", new UninstallConfirmListener(this));
		ad.setNeutralButton("取消", new ProtectSettingCancelListener(this));
		ad.create().show();
	}
	
	/**
	 * 显示对话框，输入密码来取消激活
	 */
	private void showVerifyDialog(Context context) {
		dialogContext = context;
		
		LayoutInflater factory = LayoutInflater.from(dialogContext);
		final View textEntryView = factory.inflate(R.layout.logindialog, null);
		passwordInput = (EditText) textEntryView.findViewById(R.id.edit_password);
		passwordLabel = (TextView) textEntryView.findViewById(R.id.text_password);
		
		AlertDialog.Builder ad = new AlertDialog.Builder(dialogContext);
		ad.setTitle("验证密码");
		ad.setView(textEntryView);
		ad.setPositiveButton("确定", new UninstallPasswordCheckListener(this));
		ad.setNeutralButton("取消", new ProtectSettingDismissListener(this));
		ad.create().show();
	}
	
	final void requestAdminActivation(){
	
	/*
	 * 给出用户激活管理器的理由
	 */
	final String extraText = "这是一个安全应用哦";
	Intent intent = new Intent(ACTION_ADD_DEVICE_ADMIN);
	intent.putExtra(EXTRA_DEVICE_ADMIN, adminComponent);
	intent.putExtra(EXTRA_ADD_EXPLANATION, extraText);

	try {
		// The outcome arrives in onActivityResult; any launch failure is only logged.
		startActivityForResult(intent, PICK_DEVICE_ADMIN_REQUEST);
		} catch (Throwable t) {
			Log.v("ProtectMainActivity", t.getMessage());
		}
	}
	
	/**
	 * 激活界面返回后报告是否已开启防卸载
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == PICK_DEVICE_ADMIN_REQUEST) {
			// resultCode is ignored and the actual admin state is queried, so the toast reflects
			// the real status however the screen was closed.
			if (!isAdminActive(devicePolicyService, adminComponent)) {
				Toast.makeText(this, "没有开启防卸载功能", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(this, "开启防卸载成功", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dialogContext == this)
			dialogContext = null;
	}

	final void deactivateAdmin() {
		Log.v("ProtectMainActivity", "------ unActiveManage ------");
		// Removal is attempted only when the service exists and this component is currently
		// active.
		if (devicePolicyService != null && isAdminActive(devicePolicyService, adminComponent)) {
			removeActiveAdmin(devicePolicyService, adminComponent);
		}
	}

	/**
	 * 判断当前程序是否是激活中的设备管理器
	 */
	final boolean isAdminActive(Object devicePolicyService, ComponentName name) {
		// Any reflection failure leaves this false, so errors read as "not active".
		boolean active = false;
		try {
			Method m = devicePolicyService.getClass().getMethod("isAdminActive", ComponentName.class);
			active = (Boolean) m.invoke(devicePolicyService, name);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return active;
	}

	/**
	 * 取消激活设备管理器
	 */
	private void removeActiveAdmin(Object devicePolicyService, ComponentName name) {
		// Failures are only logged; the caller gets no indication that removal failed.
		try {
			Method m = devicePolicyService.getClass().getMethod("removeActiveAdmin", ComponentName.class);
			m.invoke(devicePolicyService, name);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}
}
