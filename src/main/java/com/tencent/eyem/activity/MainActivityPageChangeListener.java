/*
 * Reacts to main pager swipes. Each of the four pages switches the tab bar to its tab, and pages 1
 * to 3 also refresh their view. The scroll state is mirrored into activity.pagerScrolling.
 */
package com.tencent.eyem.activity;

import android.support.v4.view.ViewPager;

class MainActivityPageChangeListener implements ViewPager.OnPageChangeListener {	
	final MainActivity activity;
	MainActivityPageChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	
	@Override
	public void onPageSelected(int position) {
		if (position == 0) {
			activity.showFatigueTab();
		}
		else if (position == 1) {
			activity.showAntiRadiationTab();
			activity.antiRadiationView.setupContent();
		}
		else if (position == 2) {
			activity.showChildProtectionTab();
			if (activity.isFirstEnterChildProtection)
				activity.childProtectionView.resetView();
			else
				activity.passwordView.resetKeypad();
		}
		else if (position == 3) {
			activity.showEyeTestTab();
			activity.eyeTestView.reloadSpin();
		}
	}
	

	@Override
	public void onPageScrollStateChanged(int state) {
		// pagerScrolling is true while the pager is dragging or settling, and false only once it
		// is idle.
		if ( state != ViewPager.SCROLL_STATE_IDLE )
			activity.pagerScrolling = true;
		else
			activity.pagerScrolling = false;
	}
}
