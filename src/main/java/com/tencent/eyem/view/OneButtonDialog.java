/*
 * A Dialog subclass that passes its context and theme to Dialog.
 */
package com.tencent.eyem.view;

import android.app.Dialog;
import android.content.Context;

public class OneButtonDialog extends Dialog {

	public OneButtonDialog(Context context, int theme) {
        super(context, theme);
    }
}
