package com.tencent.eyem.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.Manifest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {
	private Application app = RuntimeEnvironment.getApplication();

	private static Location fix(double lat, double lon) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lon);
		return location;
	}

	@Test
	public void keepsTheLatestFixWhileRunning() {
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		ServiceController<LocationService> controller = Robolectric.buildService(LocationService.class).create();
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).simulateLocation(fix(22.54, 113.93));
		shadowOf(Looper.getMainLooper()).idle();
		SharedPreferences prefs = app.getSharedPreferences("EyePlanLocation", Context.MODE_PRIVATE);
		assertEquals("22.54", prefs.getString("Latitude", null));
		assertEquals("113.93", prefs.getString("Longitude", null));

		controller.destroy();
		shadowOf(lm).simulateLocation(fix(1, 2));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("22.54", prefs.getString("Latitude", null));
	}
}
