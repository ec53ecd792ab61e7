/*
 * Click handler for the ProtectionTimeScope rows: each time row sets owner.pickerMode to a value
 * from 0 to 3 and then opens dialog 0, so the shared time picker knows which start or end time it
 * edits, and ivBack closes the screen.
 */
package com.tencent.eyem.activity;

import android.view.View;

import com.tencent.eyem.R;

class TimeScopeItemClickListener implements View.OnClickListener {
  final ProtectionTimeScope owner;

  TimeScopeItemClickListener(final ProtectionTimeScope scope) {
    super();
    owner = scope;
  }

  public void onClick(final View v) {
    switch (v.getId()) {
      case R.id.lv2:
        // pickerMode is set before showDialog, so the value is already in place when the picker's
        // result is saved.
        owner.pickerMode = 0;
        owner.showDialog(0);
        break;
      case R.id.lv3:
        owner.pickerMode = 1;
        owner.showDialog(0);
        break;
      case R.id.lv5:
        owner.pickerMode = 2;
        owner.showDialog(0);
        break;
      case R.id.lv6:
        owner.pickerMode = 3;
        owner.showDialog(0);
        break;
      case R.id.ivBack:
        owner.finish();
        break;
    }
  }
}
