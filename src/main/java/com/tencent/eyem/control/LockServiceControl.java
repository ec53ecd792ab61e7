package com.tencent.eyem.control;

import android.content.Intent;

import com.tencent.eyem.EyePlanApplication;
import com.tencent.eyem.service.LockService;

/**
 * Starts and stops LockService through the application context without checking whether it is
 * running.
 */
public class LockServiceControl
{
  public static void startLockService()
  {
    EyePlanApplication.getContext().startService(new Intent(EyePlanApplication.getContext(), LockService.class));
  }

  public static void stopLockService()
  {
    EyePlanApplication.getContext().stopService(new Intent(EyePlanApplication.getContext(), LockService.class));
  }
}
