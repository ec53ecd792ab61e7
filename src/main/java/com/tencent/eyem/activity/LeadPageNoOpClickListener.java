package com.tencent.eyem.activity;

import android.view.View;

class LeadPageNoOpClickListener implements View.OnClickListener {
	final LeadPageOwner owner;
	LeadPageNoOpClickListener(LeadPageOwner owner) {
		this.owner = owner;
	}
	
	@Override
    public void onClick(View v) {    	
    }
}
