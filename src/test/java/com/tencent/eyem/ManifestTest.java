package com.tencent.eyem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ManifestTest {

	@Test
	public void launcherIsLeadPageInTheEyePlanApplication() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof EyePlanApplication);
		assertEquals(RuntimeEnvironment.getApplication().getApplicationContext(), EyePlanApplication.getContext());
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.tencent.eyem");
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
		assertEquals(1, found.size());
		assertEquals("com.tencent.eyem.activity.LeadPage", found.get(0).activityInfo.name);
	}
}
