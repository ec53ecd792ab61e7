package com.tencent.eyem.activity;

import android.os.Handler;
import android.os.Message;

// moves the lead pager to the current page
class LeadPageHandler extends Handler {
	final LeadPage page;
	LeadPageHandler(LeadPage page) {
		this.page = page;
	}
	@Override
	public void handleMessage(Message msg) {
		// Any message triggers the move, whatever its what value.
		page.viewPager.setCurrentItem(page.currentPage);
	}
}
