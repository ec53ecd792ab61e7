package com.tencent.eyem.receiver;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.admin.DeviceAdminReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.tencent.eyem.service.BackService;
import com.tencent.eyem.util.PrefKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdminReceiverTest {
	private Application app = RuntimeEnvironment.getApplication();
	private KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);

	private Intent requestDisable() {
		app.sendOrderedBroadcast(new Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_DISABLE_REQUESTED)
				.setComponent(new ComponentName(app, AdminReceiver.class)), null);
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedService();
	}

	@Test
	public void anOutsideDisableRequestLocksTheScreen() {
		Intent back = requestDisable();
		assertFalse(keyguard.isKeyguardLocked());
		Robolectric.buildService(BackService.class, back).create().startCommand(0, 1);
		assertTrue(keyguard.isKeyguardLocked());
	}

	@Test
	public void theAppsOwnDisableIsLetThroughOnce() {
		PrefKeys.isDeviceAdminRequestPending = true;
		assertNull(requestDisable());
		assertFalse(PrefKeys.isDeviceAdminRequestPending);
	}
}
