package com.tencent.eyem.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.eyem.R;
import com.tencent.eyem.receiver.AdminReceiver;
import com.tencent.eyem.service.GuideWatchService;
import com.tencent.eyem.util.AntiRadiationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/** The screens nothing in the app starts, opened by intent as Android would, and the two anti-radiation hints. */
@RunWith(RobolectricTestRunner.class)
public class SimpleScreensTest {
	@Test
	public void webPagesLoadTheirArticles() {
		WebViewActivity explain = Robolectric.buildActivity(WebViewActivity.class).setup().get();
		assertEquals("http://mp.weixin.qq.com/s?__biz=MzA3MDkyOTczMw==&mid=204933280&idx=1&sn=db4d3aa04cd90cade8345f66a13ae7d4#rd",
				shadowOf((WebView) explain.findViewById(R.id.webView)).getLastLoadedUrl());
		WebViewActivity2 voice = Robolectric.buildActivity(WebViewActivity2.class).setup().get();
		assertEquals("http://share-server.example/voiceshare/apppage.jsp",
				shadowOf((WebView) voice.findViewById(R.id.webView)).getLastLoadedUrl());
	}

	private AlertDialog passwordDialog(ProtectSetting setting, int button, String password) {
		setting.findViewById(button).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dialog.findViewById(R.id.edit_password)).setText(password);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Flow.idle();
		return dialog;
	}

	@Test
	public void protectSettingAsksAPasswordToActivateAndToDeactivate() {
		DevicePolicyManager dpm = (DevicePolicyManager) Flow.app().getSystemService(Context.DEVICE_POLICY_SERVICE);
		ComponentName admin = new ComponentName(Flow.app(), AdminReceiver.class);
		ProtectSetting setting = Robolectric.buildActivity(ProtectSetting.class).setup().get();
		setting.findViewById(R.id.unactive).performClick();
		assertEquals("没有激活，无需取消", ShadowToast.getTextOfLatestToast());

		passwordDialog(setting, R.id.active, "");
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
		passwordDialog(setting, R.id.active, "2468");
		assertEquals("2468", Flow.pref("uninstallationProof", "password"));
		Intent request = shadowOf(setting).getNextStartedActivityForResult().intent;
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
		assertEquals(admin, request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));

		shadowOf(dpm).setActiveAdmin(admin);
		shadowOf(setting).receiveResult(request, Activity.RESULT_OK, null);
		assertEquals("开启防卸载成功", ShadowToast.getTextOfLatestToast());
		setting.findViewById(R.id.active).performClick();
		assertEquals("isActive 已激活无需再次开启", ShadowToast.getTextOfLatestToast());
		passwordDialog(setting, R.id.unactive, "1111");
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertTrue(dpm.isAdminActive(admin));
		passwordDialog(setting, R.id.unactive, "2468");
		assertEquals("密码正确", ShadowToast.getTextOfLatestToast());
		assertFalse(dpm.isAdminActive(admin));
	}

	/** The anti-radiation tab opens these two on first use; each records the answer. */
	@Test
	public void antiRadiationGuideAndFloatWindowHintRecordTheAnswer() {
		AntiRateGuide guide = Robolectric.buildActivity(AntiRateGuide.class).setup().get();
		guide.findViewById(R.id.btOK).performClick();
		assertFalse(AntiRadiationManager.isNeedToShowGuide());
		assertTrue(guide.isFinishing());

		ShadowBuild.setBrand("Xiaomi");
		assertTrue(AntiRadiationManager.shouldShowFloatChecker());
		FloatChecker hint = Robolectric.buildActivity(FloatChecker.class).setup().get();
		assertTrue(((TextView) hint.findViewById(R.id.floatchecker_tips)).getText().toString().startsWith("悬浮窗被关闭了"));
		hint.findViewById(R.id.exitBtn0).performClick();
		assertFalse(AntiRadiationManager.shouldShowFloatChecker());
		Intent details = Flow.nextStarted();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
		assertEquals("package:com.tencent.eyem", details.getDataString());
		assertEquals(Settings.ACTION_APPLICATION_SETTINGS, Flow.nextStarted().getAction());
		assertEquals(GuideWatchService.class.getName(), shadowOf(Flow.app()).getNextStartedService().getComponent().getClassName());
		assertTrue(hint.isFinishing());
	}
}
