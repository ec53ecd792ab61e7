/*
 * Routes taps on the main screen's tab icons and their text labels to pager pages 0 to 3, and
 * opens the Setting and health report screens. Each icon and its label run identical branches, so
 * a change to one must be copied to the other.
 */
package com.tencent.eyem.activity;

import android.content.Intent;
import android.view.View;

import com.tencent.eyem.R;
import com.tencent.eyem.control.ActivityLauncher;
import com.tencent.eyem.util.DefaultPrefs;

class MainActivityClickListener implements View.OnClickListener {
	final MainActivity activity;
	MainActivityClickListener(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.ivFatigureRemind:
			activity.viewPager.setCurrentItem(0);
			break;
		case R.id.tvFatigureRemind:
			activity.viewPager.setCurrentItem(0);
			break;
		case R.id.ivAntiRadiation:
			activity.viewPager.setCurrentItem(1);
			break;
		case R.id.tvAntiRadiation:
			activity.viewPager.setCurrentItem(1);
			break;
		// Entering child protection resets the first-time view when isFirstEnterChildProtection is
		// set, and otherwise clears the password keypad. MainActivityPageChangeListener applies
		// the same rule when the page is swiped to.
		case R.id.ivChildProtection:
			activity.viewPager.setCurrentItem(2);
			if (activity.isFirstEnterChildProtection)
				activity.childProtectionView.resetView();
			else
				activity.passwordView.resetKeypad();
			break;
		case R.id.tvChildProtection:
			activity.viewPager.setCurrentItem(2);
			if (activity.isFirstEnterChildProtection)
				activity.childProtectionView.resetView();
			else
				activity.passwordView.resetKeypad();
			break;
		case R.id.ivEyeTest:
			activity.viewPager.setCurrentItem(3);
			break;
		case R.id.tvEyeTest:
			activity.viewPager.setCurrentItem(3);
			break;
		// The button and the surrounding row both open Setting by class name.
		case R.id.btMore:
			ActivityLauncher.startActivityByName(activity.context, "com.tencent.eyem.activity.Setting");
			break;
		case R.id.rl_more:
			ActivityLauncher.startActivityByName(activity.context, "com.tencent.eyem.activity.Setting");
			break;
		// Opening the report switches its button to the normal icon and stores neverEnterReport as
		// false in the default preferences before HealthReportActivity starts.
		case R.id.btHealthReportEntrance:
			activity.healthReportButton.setBackgroundResource(R.drawable.icon_report_normal);
			DefaultPrefs.putBoolean(activity, "neverEnterReport", false);
			Intent intent = new Intent(activity.getApplicationContext(), HealthReportActivity.class);
			activity.startActivity(intent);
			break;
		default:
			break;
		}
	}
}
