/*
 * Click handler for the guide's "no" button: it stores "NO" as the need-to-show-guide value
 * through the shared AntiRadiationManager, then closes the guide activity.
 */
package com.tencent.eyem.activity;

import android.view.View;

import com.tencent.eyem.util.AntiRadiationManager;

class AntiRateGuideNoListener implements View.OnClickListener {

	final AntiRateGuide guide;

	AntiRateGuideNoListener(final AntiRateGuide guide) {

		this.guide = guide;
	}

	@Override
	public void onClick(View v) {
		final AntiRadiationManager manager = AntiRadiationManager.getInstance(this.guide.getApplicationContext());
		manager.saveNeedToShowGuide("NO");
		
		guide.finish();

	}

}
