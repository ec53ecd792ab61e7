/*
 * Receives the time chosen in ProtectionTimeScope's picker, stores the hour and minute on the
 * owner and then calls saveSelectedTime, so the save sees the new values.
 */
package com.tencent.eyem.activity;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

class TimeScopeSetListener implements TimePickerDialog.OnTimeSetListener {
  final ProtectionTimeScope owner;

  TimeScopeSetListener(final ProtectionTimeScope scope) {
    super();
    owner = scope;
  }

  public void onTimeSet(final TimePicker view, final int hourOfDay,
      final int minute) {
    owner.hour = hourOfDay;
    owner.minute = minute;
    owner.saveSelectedTime();
  }
}
