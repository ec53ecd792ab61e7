package com.tencent.eyem.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BackServiceTest {
	private KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication()
			.getSystemService(Context.KEYGUARD_SERVICE);

	@Test
	public void locksOnlyOnTheAddLockRequest() {
		Robolectric.buildService(BackService.class, new Intent()).create().startCommand(0, 1);
		assertFalse(keyguard.isKeyguardLocked());
		Robolectric.buildService(BackService.class, new Intent().putExtra("action", "com.device.addlock"))
				.create().startCommand(0, 2);
		assertTrue(keyguard.isKeyguardLocked());
	}
}
