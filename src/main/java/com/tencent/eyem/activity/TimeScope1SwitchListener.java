/*
 * Reacts to the first protection time range switch on ProtectionTimeScope: it shows or hides that
 * range's start and end rows, saves ON or OFF under TimeScope1Switch in the EyePlanPassword
 * preferences, and starts or stops LockService. Turning the switch on starts the service only when
 * it is not already running; turning it off stops a running service only when the second range is
 * off as well, so either range alone keeps the service alive. TimeScope2SwitchListener applies the
 * same logic with the keys swapped.
 */
package com.tencent.eyem.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.tencent.eyem.control.LockServiceControl;
import com.tencent.eyem.util.PreferenceHelper;

class TimeScope1SwitchListener implements
    android.widget.CompoundButton.OnCheckedChangeListener {
  final ProtectionTimeScope owner;

  TimeScope1SwitchListener(final ProtectionTimeScope scope) {
    super();
    owner = scope;
  }

  @SuppressLint("NewApi")
  public void onCheckedChanged(final CompoundButton buttonView,
      final boolean isChecked) {
    RelativeLayout.LayoutParams layoutParams =
        (RelativeLayout.LayoutParams) owner.timeScope1Layout.getLayoutParams();
    PreferenceHelper prefHelper = new PreferenceHelper();
    if (isChecked) {
      owner.startTime1Row.setVisibility(View.VISIBLE);
      owner.endTime1Row.setVisibility(View.VISIBLE);
      prefHelper.putString(ProtectionTimeScope.context, "EyePlanPassword",
          "TimeScope1Switch", "ON", Context.MODE_PRIVATE);

      if (!com.tencent.eyem.util.ServiceChecker.isServiceRunning(
          ProtectionTimeScope.context, "com.tencent.eyem.service.LockService",
          30)) {
        Log.v("Mira", "11111");
        LockServiceControl.startLockService();
      }
    } else {
      Log.v("Mira", "10101");
      // INVISIBLE hides the rows but keeps their space in the layout, so the rest of the screen
      // does not shift.
      owner.startTime1Row.setVisibility(View.INVISIBLE);
      owner.endTime1Row.setVisibility(View.INVISIBLE);
      prefHelper.putString(ProtectionTimeScope.context, "EyePlanPassword",
          "TimeScope1Switch", "OFF", Context.MODE_PRIVATE);
      if (com.tencent.eyem.util.ServiceChecker.isServiceRunning(
          ProtectionTimeScope.context, "com.tencent.eyem.service.LockService",
          30)) {
        // A missing TimeScope2Switch value counts the same as OFF: a user who never touched the
        // second switch gets null here and the service is stopped, while a stored ON keeps it
        // running.
        String timeScope2Switch =
            prefHelper.getString(ProtectionTimeScope.context,
                "EyePlanPassword", "TimeScope2Switch");
        if (timeScope2Switch == null) {
          LockServiceControl.stopLockService();
        } else if (timeScope2Switch.equals("OFF")) {
          LockServiceControl.stopLockService();
        }
      }
    }
  }
}
