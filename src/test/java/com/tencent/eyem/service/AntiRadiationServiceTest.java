package com.tencent.eyem.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.tencent.eyem.util.AntiRadiationManager;
import com.tencent.eyem.util.PrefKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AntiRadiationServiceTest {
	private Application app = RuntimeEnvironment.getApplication();
	private AntiRadiationManager manager = new AntiRadiationManager(app);

	/** The overlays the service has up, as the colours they are tinted with. */
	public static int[] overlayColors(Context context) {
		shadowOf(Looper.getMainLooper()).idle();
		List<View> views = ((ShadowWindowManagerImpl) shadowOf((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))).getViews();
		int[] colors = new int[views.size()];
		for (int i = 0; i < colors.length; i++) {
			WindowManager.LayoutParams params = (WindowManager.LayoutParams) views.get(i).getLayoutParams();
			assertEquals(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, params.type);
			assertTrue((params.flags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE) != 0);
			colors[i] = ((ColorDrawable) views.get(i).getBackground()).getColor();
		}
		return colors;
	}

	@Test
	public void theManagersCommandsPutUpChangeAndRemoveTheTint() {
		ServiceController<AntiRadiationService> service = Robolectric.buildService(AntiRadiationService.class).create();
		assertTrue(PrefKeys.isAntiRadiationServiceRunning);
		assertEquals(0, overlayColors(app).length);

		manager.setColorType("萌红");
		manager.setAntiRate("30");
		manager.startAntiRate();
		assertEquals(manager.computeColor(30, "萌红"), overlayColors(app)[0]);
		manager.setColorType("萌灰");
		manager.startColorMode();
		int[] colors = overlayColors(app);
		assertEquals(1, colors.length);
		assertEquals(manager.computeColor(30, "萌灰"), colors[0]);

		manager.stopRadiation();
		assertEquals(0, overlayColors(app).length);
		assertFalse(manager.isEnabled());
		assertTrue(PrefKeys.isAntiRadiationServiceRunning); // still running: the filter tab and the 22:00 alarm send it the next start
		manager.startAntiRate();
		assertEquals(1, overlayColors(app).length);
		service.destroy();
		assertEquals(0, overlayColors(app).length);
		assertFalse(PrefKeys.isAntiRadiationServiceRunning);
	}

	@Test
	public void aStartAppliesTheSavedFilter() {
		manager.saveColorPreset("萌绿");
		manager.saveAntiRate("10");
		manager.saveRadiationOn();
		Robolectric.buildService(AntiRadiationService.class).create();
		assertEquals(manager.computeColor(10, "萌绿"), overlayColors(app)[0]);
	}
}
