/*
 * Forwards a click on the two-button dialog's positive button to the builder's positiveListener
 * with BUTTON_POSITIVE.
 */
package com.tencent.eyem.view;

import android.content.DialogInterface;
import android.view.View;

class TwoButtonPositiveClickListener implements View.OnClickListener {
	final TwoButtonDialogBuilder builder;
	final TwoButtonDialog dialog;
	TwoButtonPositiveClickListener(TwoButtonDialogBuilder builder, TwoButtonDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// positiveListener is read from the builder at click time.
		builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
	}
}
