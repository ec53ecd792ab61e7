package com.tencent.eyem.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.widget.CompoundButton;

import com.tencent.eyem.R;
import com.tencent.eyem.service.LockService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class TimeScopeSwitchServiceTest {
	private Application app = RuntimeEnvironment.getApplication();

	@Test
	public void eachRangeSwitchStartsTheLockServiceAndTheLastOneOffStopsIt() {
		ProtectionTimeScope page = Robolectric.buildActivity(ProtectionTimeScope.class).setup().get();
		for (int id : new int[] {R.id.cb1, R.id.cb2}) {
			CompoundButton toggle = (CompoundButton) page.findViewById(id);
			toggle.setChecked(true);
			assertEquals(LockService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

			ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
			running.service = new ComponentName(app, LockService.class);
			shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
			toggle.setChecked(false);
			assertEquals(LockService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
			shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.<ActivityManager.RunningServiceInfo>emptyList());
		}
	}
}
