package com.tencent.eyem.activity;

import android.support.v4.view.ViewPager;

class MainActivityPageChangeListener implements ViewPager.OnPageChangeListener {	
	final MainActivity activity;
	MainActivityPageChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	
	@Override
	public void onPageSelected(int arg0) {
		if (arg0 == 0) {
			activity.showFatigueTab();
		}
		else if (arg0 == 1) {
			activity.showAntiRadiationTab();
			activity.antiRadiationView.setupContent();
		}
		else if (arg0 == 2) {
			activity.showChildProtectionTab();
			if (activity.isFirstEnterChildProtection)
				activity.childProtectionView.resetView();
			else
				activity.passwordView.resetKeypad();
		}
		else if (arg0 == 3) {
			activity.showEyeTestTab();
			activity.eyeTestView.reloadSpin();
		}
	}
	

	@Override
	public void onPageScrollStateChanged(int arg0) {
		if ( arg0 != ViewPager.SCROLL_STATE_IDLE )
			activity.pendingFlag = true;
		else
			activity.pendingFlag = false;
	}
}
