/*
 * Reset button handler for EyeTest that restarts the game by stopping it and then starting it
 * again.
 */
package com.tencent.eyem.activity;

import android.view.View;

class EyeTestResetListener implements View.OnClickListener {

	final EyeTest test;
	
	EyeTestResetListener(EyeTest test){
		this.test=test;
	}
	
@Override
	public void onClick(View v)    {

	test.gameStop();
	test.gameStart();
}

}
