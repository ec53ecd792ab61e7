/*
 * When the guide prompt is accepted, it stores NO through saveNeedToCheckOs. It starts
 * GuideWatchService only when getAntiRToast() returns null or OFF.
 */
package com.tencent.eyem.activity;

import android.content.Intent;

import com.tencent.eyem.e.SimpleListener;
import com.tencent.eyem.service.GuideWatchService;

class MainActivityGuideCallback implements SimpleListener{
	final MainActivity activity;
	MainActivityGuideCallback(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAccept() {
        activity.serviceManager.saveNeedToCheckOs("NO");

		                // The null test comes first, so equals is never called on a null value.
		                if ((activity.getAntiRToast() == null)
								|| activity.getAntiRToast().equals("OFF"))
		        		{
							Intent intent = new Intent(activity.context, GuideWatchService.class);
							activity.context.startService(intent); 
		        		}

	}

}
