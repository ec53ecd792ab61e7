package com.tencent.eyem.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tencent.eyem.util.PrefKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GuideWatchServiceTest {

	@Test
	public void showsTheFloatingWindowStepsOnceAndStops() {
		GuideWatchService service = Robolectric.buildService(GuideWatchService.class).create().startCommand(0, 1).get();
		assertTrue(ShadowToast.getTextOfLatestToast().contains("设置->应用管理->眼萌->自定义通知"));
		assertEquals("ON", RuntimeEnvironment.getApplication()
				.getSharedPreferences(PrefKeys.antiRateToastShowItemKey, Context.MODE_PRIVATE)
				.getString(PrefKeys.antiRateToastShowValueKey, null));
		assertTrue(org.robolectric.Shadows.shadowOf(service).isStoppedBySelf());
	}
}
