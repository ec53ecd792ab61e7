/*
 * Handles the lead page's enter button by starting MainActivity by class name with the current
 * process id under the key pid; clicks from any other view are ignored.
 */
package com.tencent.eyem.activity;

import android.view.View;

import com.tencent.eyem.R;
import com.tencent.eyem.control.ActivityLauncher;

class LeadPageEnterClickListener implements View.OnClickListener {
	final LeadPage page;
	LeadPageEnterClickListener(LeadPage page) {
		this.page = page;
	}
	
	@Override
    public void onClick(View v) {    	
    	switch (v.getId()) {
    	    case R.id.btEnter:
            	ActivityLauncher.startActivityWithInt(page.context, "com.tencent.eyem.activity.MainActivity", "pid", android.os.Process.myPid());
    	    	break;
    	    default:
    	}
    }

}
