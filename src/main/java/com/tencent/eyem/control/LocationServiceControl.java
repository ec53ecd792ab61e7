package com.tencent.eyem.control;

import android.content.Intent;

import com.tencent.eyem.EyePlanApplication;
import com.tencent.eyem.service.LocationService;
import com.tencent.eyem.util.ServiceChecker;

/**
 * Starts or stops LocationService through the application context. It first checks whether the
 * service is running, so starting a running service or stopping a stopped one does nothing.
 */
public class LocationServiceControl
{
  public static void startLocationService()
  {
    if (!ServiceChecker.isServiceRunning(EyePlanApplication.getContext(), "com.tencent.eyem.service.LocationService", 30))
      EyePlanApplication.getContext().startService(new Intent(EyePlanApplication.getContext(), LocationService.class));
  }

  public static void stopLocationService()
  {
    if (ServiceChecker.isServiceRunning(EyePlanApplication.getContext(), "com.tencent.eyem.service.LocationService", 30))
      EyePlanApplication.getContext().stopService(new Intent(EyePlanApplication.getContext(), LocationService.class));
  }
}
