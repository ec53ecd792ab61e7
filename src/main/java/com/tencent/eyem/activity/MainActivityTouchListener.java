/*
 * Touch listener that never consumes events: returning false lets the touched view handle every
 * touch, clicks included, as usual.
 */
package com.tencent.eyem.activity;

import android.view.MotionEvent;
import android.view.View;

class MainActivityTouchListener implements View.OnTouchListener {
	final MainActivity activity;
	MainActivityTouchListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
