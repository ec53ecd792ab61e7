/*
 * Click listener whose handler does nothing, so clicks on views it is set on have no effect.
 */
package com.tencent.eyem.activity;

import android.view.View;

class LeadPageNoOpClickListener implements View.OnClickListener {
	final LeadPage owner;
	LeadPageNoOpClickListener(LeadPage owner) {
		this.owner = owner;
	}
	
	@Override
    public void onClick(View v) {    	
    }
}
