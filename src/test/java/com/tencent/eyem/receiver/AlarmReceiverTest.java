package com.tencent.eyem.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.eyem.R;
import com.tencent.eyem.service.AntiRadiationService;
import com.tencent.eyem.service.AntiRadiationServiceTest;
import com.tencent.eyem.service.NotifyService;
import com.tencent.eyem.util.AntiRadiationManager;
import com.tencent.eyem.util.PrefKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlarmReceiverTest {
	private Application app = RuntimeEnvironment.getApplication();

	private NotifyService remind(Intent alarm) {
		app.sendBroadcast(alarm.setAction("com.tencent.eyem.SETTING_ALARM"));
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(NotifyService.class.getName(), started.getComponent().getClassName());
		NotifyService service = Robolectric.buildService(NotifyService.class, started).create().startCommand(0, 1).get();
		assertTrue(shadowOf(service).isStoppedBySelf());
		return service;
	}

	@Test
	public void aSettingAlarmShowsItsReminder() {
		remind(new Intent().putExtra("notifyType", "Dialog").putExtra("msgTitle", "休息一下")
				.putExtra("msgContext", "已连续使用手机1小时"));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("休息一下", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
		assertEquals("已连续使用手机1小时", ((TextView) dialog.findViewById(R.id.message)).getText().toString());

		remind(new Intent().putExtra("notifyType", "toast").putExtra("alarmMsg2", "眼睛累了"));
		assertEquals("眼睛累了", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theAutoProtectionAlarmsTurnTheFilterOnAndOff() {
		AntiRadiationManager manager = new AntiRadiationManager(app);
		ServiceController<AntiRadiationService> service = Robolectric.buildService(AntiRadiationService.class).create();
		app.sendBroadcast(new Intent(PrefKeys.alarmStartAntiRateKey));
		assertEquals(0, AntiRadiationServiceTest.overlayColors(app).length); // auto protection not chosen

		manager.saveAutoAntiRate("ON");
		app.sendBroadcast(new Intent(PrefKeys.alarmStartAntiRateKey));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(manager.computeColor(Integer.parseInt(PrefKeys.defaultRateText), "萌蓝"),
				AntiRadiationServiceTest.overlayColors(app)[0]);
		assertTrue(manager.isEnabled());

		app.sendBroadcast(new Intent(PrefKeys.alarmStopAntiRateKey));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, AntiRadiationServiceTest.overlayColors(app).length);
		assertFalse(manager.isEnabled());
		service.destroy();
	}
}
