/*
 * Exit handler for EyeTest: it stops the game and closes the activity only when a game engine
 * exists, and otherwise does nothing.
 */
package com.tencent.eyem.activity;

import android.view.View;

class EyeTestExitListener implements View.OnClickListener {

	final EyeTest test;

	EyeTestExitListener(final EyeTest test) {
		this.test = test;
	}

	@Override
	public void onClick(View v) {
		if(test.gameEngine!=null){
			test.gameStop();
			test.finish();}
		
	}

}
