/*
 * Handles the profile screen's back arrow, the eye test report row and the logout row.
 */
package com.tencent.eyem.activity;

import android.content.Context;
import android.view.View;

import com.tencent.eyem.R;
import com.tencent.eyem.control.ActivityLauncher;
import com.tencent.eyem.control.LockState;
import com.tencent.eyem.util.PrefKeys;

class MyProfileClickListener implements View.OnClickListener {
	final MyProfile profile;
	
	MyProfileClickListener(MyProfile profile) {
		this.profile = profile;
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.ivBack:
			profile.finish();
			break;
		case R.id.lv_eyeTestReport:
			ActivityLauncher.startActivityByName(profile.context, "com.tencent.eyem.activity.HealthReportActivity");
			break;
		// Logout closes the screen, clears the static LockState.wxLoggedIn flag, and overwrites
		// the stored avatar URL with the text null in private preferences.
		case R.id.lv_logout:
			profile.finish();
			LockState.wxLoggedIn = false;
			profile.prefs.putString(profile.context, PrefKeys.wxUserInfoPrefName, PrefKeys.wxHeadUrlKey, "null", Context.MODE_PRIVATE);
			break;
		default:
			break;
		}
	}
}
