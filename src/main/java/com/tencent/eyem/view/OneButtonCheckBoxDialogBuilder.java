/*
 * Collects a title, a message, button text and listener, and check-box text and listener through
 * chained setters. create() then inflates dialog_one_button_layout_with_cb into a
 * OneButtonCheckBoxDialog with the R.style.Dialog theme. The constructor flag picks the window
 * type: a system alert window or a dialog attached to the app's window. Setters only store values,
 * so they take effect only if called before create(), and create() returns the dialog without
 * showing it.
 */
package com.tencent.eyem.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.eyem.R;

public class OneButtonCheckBoxDialogBuilder {
    private Context context;
    private String title;
    private CharSequence message;
    private String buttonText;
    private String checkBoxText;
    private View customView;
    /**
     * Package-visible so OneButtonCheckBoxClickListener can read it when the button is clicked.
     */
    DialogInterface.OnClickListener buttonListener;
    private CompoundButton.OnCheckedChangeListener checkBoxListener;
    private boolean systemAlert = true;

    public OneButtonCheckBoxDialogBuilder(Context context, boolean isSystemAlert) {
        this.context = context;
        this.systemAlert = isSystemAlert;
    }
	
	public OneButtonCheckBoxDialogBuilder setMessage(CharSequence message) {
	    this.message = message;
	    return this;
	}

	public OneButtonCheckBoxDialogBuilder setTitle(String title) {
	    this.title = title;
	    return this;
	}

	public OneButtonCheckBoxDialogBuilder setButton(String buttonText,
	        android.content.DialogInterface.OnClickListener listener) {
	    this.buttonText = buttonText;
	    this.buttonListener = listener;
	    return this;
	}
	
	public OneButtonCheckBoxDialogBuilder setCheckBox(String checkBoxText,
	        CompoundButton.OnCheckedChangeListener listener) {
	    this.checkBoxText = checkBoxText;
	    this.checkBoxListener = listener;
	    return this;
	}
	
	@SuppressWarnings("deprecation")
	public OneButtonCheckBoxDialog create() {
	    LayoutInflater inflater = (LayoutInflater) context
	            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // instantiate the dialog with the custom Theme
	    final OneButtonCheckBoxDialog dialog = new OneButtonCheckBoxDialog(context, R.style.Dialog);
	    // Inflated with a null parent; its width and height come from the LayoutParams passed to
	    // addContentView just below, which fill the width and wrap the height.
	    View layout = inflater.inflate(R.layout.dialog_one_button_layout_with_cb, null);
	    if(systemAlert){
	    	// TYPE_SYSTEM_ALERT lets the dialog appear without an activity, which Android allows
	    	// only with the SYSTEM_ALERT_WINDOW permission; the type is set before the dialog is
	    	// ever shown.
	    	dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
	    }else{
	    	dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG);
	    }
	    dialog.addContentView(layout, new LayoutParams(
	            LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	    ((TextView) layout.findViewById(R.id.title)).setText(title);
	    // set the confirm button
	    if (buttonText != null) {
	    	// The check box is configured only when a button text is set and a check-box listener
	    	// is given; with a null listener, text passed to setCheckBox is not applied.
	    	if (checkBoxListener != null) {
	    		CheckBox cb = (CheckBox)layout.findViewById(R.id.cb);
	    		cb.setText(checkBoxText);
	    		cb.setOnCheckedChangeListener(checkBoxListener);
	    	} 
	        ((Button) layout.findViewById(R.id.negativeButton))
	                .setText(buttonText);
	        // With buttonText but no listener the button shows and does nothing on click; with
	        // one, clicks go through OneButtonCheckBoxClickListener.
	        if (buttonListener != null) {
	            ((Button) layout.findViewById(R.id.negativeButton))
	                    .setOnClickListener(new OneButtonCheckBoxClickListener(this, dialog));
	        }
	    } else {
	        // if no confirm button just set the visibility to GONE
	    	layout.findViewById(R.id.negativeButton).setVisibility(
	                View.GONE);
	    }
	    // set the content message
	    if (message != null) {
	        ((TextView) layout.findViewById(R.id.message)).setText(message);
	    } else if (customView != null) {
	        // if no message set
	        // add the contentView to the dialog body
	        ((LinearLayout) layout.findViewById(R.id.content))
	                .removeAllViews();
	        ((LinearLayout) layout.findViewById(R.id.content)).addView(
	        		customView, new LayoutParams(
	                        LayoutParams.FILL_PARENT,
	                        LayoutParams.FILL_PARENT));
	    }
	    dialog.setContentView(layout);
	    return dialog;
	}
}
