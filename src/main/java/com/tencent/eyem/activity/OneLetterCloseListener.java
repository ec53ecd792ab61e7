/*
 * Click listener that finishes the OneLetter activity it was built with, whichever view is
 * clicked.
 */
package com.tencent.eyem.activity;

import android.view.View;

class OneLetterCloseListener implements View.OnClickListener {
	final OneLetter activity;
	
	OneLetterCloseListener(OneLetter letter) {
		activity = letter;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
