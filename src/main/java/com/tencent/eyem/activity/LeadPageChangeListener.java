package com.tencent.eyem.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.tencent.eyem.R;

class LeadPageChangeListener implements ViewPager.OnPageChangeListener {	
	private int selectedIndex;
	
	final LeadPage page;
	LeadPageChangeListener(LeadPage page) {
		this.page = page;
		selectedIndex = 0;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
	
	@Override
	public void onPageSelected(int arg0) {
		
		selectPage(arg0);
		
		// last page: show the enter button and hide the dots
		if (arg0 == page.pageImages.length - 1) {
			page.enterButton.setVisibility(View.VISIBLE);
			for(int i=0; i<page.dotViews.size(); i++)
				page.dotViews.get(i).setVisibility(View.INVISIBLE);
		}
		else {
			page.enterButton.setVisibility(View.INVISIBLE);
			for(int i=0; i<page.dotViews.size(); i++)
				page.dotViews.get(i).setVisibility(View.VISIBLE);
		}
	}
	
	
	public void selectPage(int index) {
		page.currentPage = index;
		
		page.titleView.setText(page.pageTitles[index]);
		
		page.dotViews.get(selectedIndex).setBackgroundResource(R.drawable.dot_normal);
		page.dotViews.get(index).setBackgroundResource(R.drawable.dot_focused);
		selectedIndex = index;			
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

}
