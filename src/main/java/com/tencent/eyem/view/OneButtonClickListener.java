/*
 * Forwards a click on the one-button dialog's button to the builder's buttonListener, reporting it
 * as BUTTON_NEGATIVE.
 */
package com.tencent.eyem.view;

import android.content.DialogInterface;
import android.view.View;

class OneButtonClickListener implements View.OnClickListener {
	final OneButtonDialogBuilder builder;
	final OneButtonDialog dialog;
	OneButtonClickListener(OneButtonDialogBuilder builder, OneButtonDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// The builder's listener is read on each click.
		builder.buttonListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
