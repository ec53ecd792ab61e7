/*
 * Stores a title, a message and one button's text and listener through chained setters. create()
 * inflates dialog_one_button_layout into a OneButtonDialog themed R.style.Dialog. The constructor
 * flag selects a system-alert window type or an application-attached dialog. Values set after
 * create() do not reach the built dialog, which is returned unshown.
 */
package com.tencent.eyem.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.eyem.R;

public class OneButtonDialogBuilder {
    private Context context;
    private String title;
    private CharSequence message;
    private String buttonText;
    private View customView;
    /**
     * Package-visible so OneButtonClickListener can call it on click.
     */
    DialogInterface.OnClickListener buttonListener;
    private boolean systemAlert = true;

    public OneButtonDialogBuilder(Context context, boolean isSystemAlert) {
        this.context = context;
        this.systemAlert = isSystemAlert;
    }
	
	public OneButtonDialogBuilder setMessage(CharSequence message) {
	    this.message = message;
	    return this;
	}

	public OneButtonDialogBuilder setTitle(String title) {
	    this.title = title;
	    return this;
	}

	public OneButtonDialogBuilder setButton(String buttonText,
	        android.content.DialogInterface.OnClickListener listener) {
	    this.buttonText = buttonText;
	    this.buttonListener = listener;
	    return this;
	}
	
	@SuppressWarnings("deprecation")
	public OneButtonDialog create() {
	    LayoutInflater inflater = (LayoutInflater) context
	            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // instantiate the dialog with the custom Theme
	    final OneButtonDialog dialog = new OneButtonDialog(context, R.style.Dialog);
	    // With a null parent, the layout's size comes from the fill-width, wrap-height
	    // LayoutParams given to addContentView.
	    View layout = inflater.inflate(R.layout.dialog_one_button_layout, null);
	    if(systemAlert){
	    	// The window type has to be set before show(); TYPE_SYSTEM_ALERT needs the
	    	// SYSTEM_ALERT_WINDOW permission on Android.
	    	dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
	    }else{
	    	dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG);
	    }
	    dialog.addContentView(layout, new LayoutParams(
	            LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	    ((TextView) layout.findViewById(R.id.title)).setText(title);
	    // set the confirm button
	    if (buttonText != null) {
	        ((Button) layout.findViewById(R.id.negativeButton))
	                .setText(buttonText);
	        // The single button uses the negativeButton view, and its clicks report
	        // BUTTON_NEGATIVE through OneButtonClickListener; without a listener the button shows
	        // but does nothing.
	        if (buttonListener != null) {
	            ((Button) layout.findViewById(R.id.negativeButton))
	                    .setOnClickListener(new OneButtonClickListener(this, dialog));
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
	    // setContentView replaces the window content with the filled-in layout; the dialog is
	    // returned without show().
	    dialog.setContentView(layout);
	    return dialog;
	}
}
