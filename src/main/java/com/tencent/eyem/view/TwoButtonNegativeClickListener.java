/*
 * Forwards a click on the two-button dialog's negative button to the builder's negativeListener
 * with BUTTON_NEGATIVE.
 */
package com.tencent.eyem.view;

import android.content.DialogInterface;
import android.view.View;

class TwoButtonNegativeClickListener implements View.OnClickListener {
	final TwoButtonDialogBuilder builder;
	final TwoButtonDialog dialog;
	TwoButtonNegativeClickListener(TwoButtonDialogBuilder builder, TwoButtonDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// negativeListener is read from the builder at click time.
		builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
