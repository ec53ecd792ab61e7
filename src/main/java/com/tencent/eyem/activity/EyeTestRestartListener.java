/*
 * Restart button handler for EyeTest: a click stops the running game and then starts a new one, in
 * that order.
 */
package com.tencent.eyem.activity;

import android.view.View;

class EyeTestRestartListener implements View.OnClickListener {

	final EyeTest test;
	
	EyeTestRestartListener(EyeTest test){
		this.test=test;
	}
	
	@Override
	public void onClick(View v)    {
		test.gameStop();
		test.gameStart();
    	
    }

}
