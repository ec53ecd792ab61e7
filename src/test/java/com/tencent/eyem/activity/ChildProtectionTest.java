package com.tencent.eyem.activity;

import static com.tencent.eyem.activity.Flow.idle;
import static com.tencent.eyem.activity.Flow.nextStarted;
import static com.tencent.eyem.activity.Flow.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tencent.eyem.Await;
import com.tencent.eyem.R;
import com.tencent.eyem.control.LockState;
import com.tencent.eyem.receiver.AdminReceiver;
import com.tencent.eyem.server.StandInServer;
import com.tencent.eyem.service.LocationService;
import com.tencent.eyem.util.PrefKeys;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ChildProtectionTest {
	private ActivityController<ChildProtection> controller;
	private ChildProtection protection;
	private final DevicePolicyManager dpm = (DevicePolicyManager) Flow.app().getSystemService(Context.DEVICE_POLICY_SERVICE);
	private final ComponentName admin = new ComponentName(Flow.app(), AdminReceiver.class);

	@Before
	public void openFromTheChildTab() {
		PrefKeys.isLocationActivationPending = false;
		LockState.locationSwitch = "";
		controller = Robolectric.buildActivity(ChildProtection.class).setup();
		protection = controller.get();
	}

	private ToggleButton toggle(int row) {
		return (ToggleButton) Flow.row(protection, R.id.lv, row).findViewById(R.id.cb);
	}

	private void pickTime(ProtectionTimeScope scope, int rowId, int hour, int minute) {
		scope.findViewById(rowId).performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateTime(hour, minute);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** WeChat answers a login with a code (its callback activity hands it to WXLogin) while this page waits. */
	private void weChatAnswersTheLogin() throws Exception {
		StandInServer server = new StandInServer().start();
		try {
			controller.pause();
			Robolectric.buildActivity(WXLogin.class, new Intent().putExtra("code", "kid")).setup();
			Await.until(() -> pref(PrefKeys.wxUserInfoPrefName, PrefKeys.nicknameKey) != null);
		} finally {
			server.stop();
		}
	}

	private String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void timeRowOpensTheTwoLockRangesWhichKeepTheirTimes() {
		Flow.clickRow(protection, R.id.lv, 1);
		ProtectionTimeScope scope = Flow.openNext(ProtectionTimeScope.class);
		assertEquals("22:00", text(scope.getWindow().getDecorView(), R.id.tvStartTime1Value));
		assertEquals(View.INVISIBLE, scope.findViewById(R.id.lv2).getVisibility());

		((ToggleButton) scope.findViewById(R.id.cb1)).setChecked(true);
		assertEquals("ON", pref("EyePlanPassword", "TimeScope1Switch"));
		assertEquals(View.VISIBLE, scope.findViewById(R.id.lv2).getVisibility());
		pickTime(scope, R.id.lv2, 20, 5);
		pickTime(scope, R.id.lv3, 23, 30);
		assertEquals("20:05", text(scope.getWindow().getDecorView(), R.id.tvStartTime1Value));
		assertEquals("2005", pref("EyePlanPassword", "ChildProtectStartTime"));
		assertEquals("2330", pref("EyePlanPassword", "ChildProtectEndTime"));

		((ToggleButton) scope.findViewById(R.id.cb2)).setChecked(true);
		pickTime(scope, R.id.lv5, 7, 0);
		pickTime(scope, R.id.lv6, 8, 45);
		assertEquals("ON", pref("EyePlanPassword", "TimeScope2Switch"));
		assertEquals("0700", pref("EyePlanPassword", "ChildProtectStartTime1"));
		assertEquals("0845", pref("EyePlanPassword", "ChildProtectEndTime1"));

		((ToggleButton) scope.findViewById(R.id.cb2)).setChecked(false);
		assertEquals("OFF", pref("EyePlanPassword", "TimeScope2Switch"));
		assertEquals(View.INVISIBLE, scope.findViewById(R.id.lv5).getVisibility());
		ProtectionTimeScope again = Robolectric.buildActivity(ProtectionTimeScope.class).setup().get();
		assertTrue(((ToggleButton) again.findViewById(R.id.cb1)).isChecked());
		assertEquals("23:30", text(again.getWindow().getDecorView(), R.id.tvEndTime1Value));
	}

	@Test
	public void locationSwitchAsksForWeChatLoginThenStartsLocatingAndStopsWhenOff() throws Exception {
		toggle(2).setChecked(true);
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("关联微信账号可用于儿童定位及索取手机丢失位置", text(ask.getWindow().getDecorView(), R.id.message));
		ask.findViewById(R.id.positiveButton).performClick();
		assertEquals("true", LockState.locationSwitch);
		assertTrue(WXAPIFactory.lastReq instanceof SendAuth.Req);

		weChatAnswersTheLogin();
		shadowOf(Flow.app()).clearStartedServices();
		controller.resume();
		assertEquals("true", pref("EyePlanLocation", "IsLocationGot"));
		assertEquals(LocationService.class.getName(), shadowOf(Flow.app()).getNextStartedService().getComponent().getClassName());
		assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.message).startsWith("定位防丢失功能已激活"));

		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(Flow.app(), LocationService.class);
		shadowOf((ActivityManager) Flow.app().getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
		toggle(2).setChecked(false);
		assertEquals("false", pref("EyePlanLocation", "IsLocationGot"));
		assertEquals(LocationService.class.getName(), shadowOf(Flow.app()).getNextStoppedService().getComponent().getClassName());
	}

	/** A login asked for elsewhere (a share, the ranking) does not turn location on. */
	@Test
	public void locationDialogCancelledLeavesLocationOffThoughALoginFollows() throws Exception {
		toggle(2).setChecked(true);
		ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
		assertEquals("false", LockState.locationSwitch);
		weChatAnswersTheLogin();
		controller.resume();
		assertEquals(null, pref("EyePlanLocation", "IsLocationGot"));
	}

	@Test
	public void antiUninstallSwitchRequestsDeviceAdminAndTurnsItOff() {
		toggle(3).setChecked(true);
		Intent request = shadowOf(protection).getNextStartedActivityForResult().intent;
		assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
		assertEquals(admin, request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
		assertTrue(PrefKeys.isDeviceAdminRequestPending);

		shadowOf(dpm).setActiveAdmin(admin);
		shadowOf(protection).receiveResult(request, -1, null);
		assertEquals("开启防卸载成功", ShadowToast.getTextOfLatestToast());
		assertEquals("open", pref(PrefKeys.antiUninstallKey, PrefKeys.antiUninstallFlagKey));
		assertFalse(PrefKeys.isDeviceAdminRequestPending);

		toggle(3).setChecked(false);
		assertFalse(dpm.isAdminActive(admin));
		assertEquals("close", pref(PrefKeys.antiUninstallKey, PrefKeys.antiUninstallFlagKey));
		assertFalse(toggle(3).isChecked());
	}

	@Test
	public void declinedDeviceAdminRequestLeavesAntiUninstallOff() {
		toggle(3).setChecked(true);
		Intent request = shadowOf(protection).getNextStartedActivityForResult().intent;
		shadowOf(protection).receiveResult(request, 0, null);
		assertEquals("没有开启防卸载功能", ShadowToast.getTextOfLatestToast());
		assertEquals("close", pref(PrefKeys.antiUninstallKey, PrefKeys.antiUninstallFlagKey));
		assertFalse(toggle(3).isChecked());
	}

	/** The list may bind its rows again in any order, e.g. the location row when it scrolls back into view. */
	@Test
	public void adminAnswerReachesTheAntiUninstallSwitchAfterTheLocationRowIsBoundAgain() {
		toggle(3).setChecked(true);
		Intent request = shadowOf(protection).getNextStartedActivityForResult().intent;
		protection.listAdapter.getView(2, null, protection.findViewById(R.id.lv));
		shadowOf(protection).receiveResult(request, 0, null);
		assertFalse(toggle(3).isChecked());
	}
}
