/*
 * Keeps the lead pager's title, dot indicators and enter button in step with the selected page.
 * selectedIndex remembers which dot is highlighted, so that only that dot needs resetting on the
 * next change.
 */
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
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	
	@Override
	public void onPageSelected(int position) {
		
		selectPage(position);
		
		// last page: show the enter button and hide the dots
		if (position == page.pageImages.length - 1) {
			page.enterButton.setVisibility(View.VISIBLE);
			for(int i=0; i<page.dots.size(); i++)
				page.dots.get(i).setVisibility(View.INVISIBLE);
		}
		else {
			page.enterButton.setVisibility(View.INVISIBLE);
			for(int i=0; i<page.dots.size(); i++)
				page.dots.get(i).setVisibility(View.VISIBLE);
		}
	}
	
	
	/**
	 * Records index as page.currentPage and moves the focus from the previous dot to this one. For
	 * example, going from 0 to 2 sets dot 0 normal and dot 2 focused. index must be valid for both
	 * titles and dots.
	 */
	public void selectPage(int index) {
		page.currentPage = index;
		
		page.title.setText(page.titles[index]);
		
		// Resetting the old dot before focusing the new one means selecting the same index twice
		// still leaves it focused.
		page.dots.get(selectedIndex).setBackgroundResource(R.drawable.dot_normal);
		page.dots.get(index).setBackgroundResource(R.drawable.dot_focused);
		selectedIndex = index;			
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
