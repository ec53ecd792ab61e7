/*
 * Counterpart of the first range's listener for the second protection time range: it toggles the
 * second start and end rows, records ON or OFF under TimeScope2Switch in the EyePlanPassword
 * preferences, and keeps LockService running while at least one range is on.
 */
package com.tencent.eyem.activity;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.tencent.eyem.control.LockServiceControl;
import com.tencent.eyem.util.PreferenceHelper;
import com.tencent.eyem.util.ServiceChecker;

class TimeScope2SwitchListener implements
    android.widget.CompoundButton.OnCheckedChangeListener {
  final ProtectionTimeScope owner;

  TimeScope2SwitchListener(final ProtectionTimeScope scope) {
    super();
    owner = scope;
  }

  public void onCheckedChanged(final CompoundButton buttonView,
      final boolean isChecked) {
    PreferenceHelper prefHelper = new PreferenceHelper();
    if (isChecked) {
      owner.startTime2Row.setVisibility(View.VISIBLE);
      owner.endTime2Row.setVisibility(View.VISIBLE);
      prefHelper.putString(ProtectionTimeScope.context, "EyePlanPassword",
          "TimeScope2Switch", "ON", Context.MODE_PRIVATE);
      // Starting is skipped when the service already runs, so switching both ranges on does not
      // start it a second time.
      if (!ServiceChecker.isServiceRunning(ProtectionTimeScope.context,
          "com.tencent.eyem.service.LockService", 30)) {
        LockServiceControl.startLockService();
      }
    } else {
      // INVISIBLE hides the rows while keeping their space in the layout.
      owner.startTime2Row.setVisibility(View.INVISIBLE);
      owner.endTime2Row.setVisibility(View.INVISIBLE);
      prefHelper.putString(ProtectionTimeScope.context, "EyePlanPassword",
          "TimeScope2Switch", "OFF", Context.MODE_PRIVATE);
      if (ServiceChecker.isServiceRunning(ProtectionTimeScope.context,
          "com.tencent.eyem.service.LockService", 30)) {
        // The service stops only if the first range is stored as OFF or was never stored (null);
        // any other stored value, such as ON, keeps it running.
        String timeScope1Switch =
            prefHelper.getString(ProtectionTimeScope.context,
                "EyePlanPassword", "TimeScope1Switch");
        if (timeScope1Switch == null) {
          LockServiceControl.stopLockService();
        } else if (timeScope1Switch.equals("OFF")) {
          LockServiceControl.stopLockService();
        }
      }
    }
  }
}
