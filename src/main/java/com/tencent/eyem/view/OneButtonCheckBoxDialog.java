/*
 * A Dialog subclass that passes its context and theme to Dialog; OneButtonCheckBoxDialogBuilder
 * creates it.
 */
package com.tencent.eyem.view;

import android.app.Dialog;
import android.content.Context;

public class OneButtonCheckBoxDialog extends Dialog {

	public OneButtonCheckBoxDialog(Context context, int theme) {
        super(context, theme);
    }
}
