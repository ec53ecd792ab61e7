/*
 * Forwards a click on the check-box dialog's button to the builder's buttonListener, passing the
 * dialog and BUTTON_NEGATIVE.
 */
package com.tencent.eyem.view;

import android.content.DialogInterface;
import android.view.View;

class OneButtonCheckBoxClickListener implements View.OnClickListener {
	final OneButtonCheckBoxDialogBuilder builder;
	final OneButtonCheckBoxDialog dialog;
	OneButtonCheckBoxClickListener(OneButtonCheckBoxDialogBuilder builder, OneButtonCheckBoxDialog dialog) {
		this.builder = builder;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// The listener is read from the builder at click time.
		builder.buttonListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
	}
}
