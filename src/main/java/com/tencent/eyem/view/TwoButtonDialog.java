/*
 * A Dialog subclass that passes its context and theme to Dialog.
 */
package com.tencent.eyem.view;

import android.app.Dialog;
import android.content.Context;

public class TwoButtonDialog extends Dialog {

	public TwoButtonDialog(Context context, int theme) {
        super(context, theme);
    }
}
