/*
 * Stores a title, a message, and the text and listener for a positive and a negative button
 * through chained setters. create() inflates dialog_two_button_layout into a TwoButtonDialog
 * themed R.style.Dialog. Each button is labelled only if its text was set and hidden otherwise,
 * and clicks reach the listeners through TwoButtonPositiveClickListener and
 * TwoButtonNegativeClickListener. The constructor flag picks a system-alert or
 * application-attached window type, and the returned dialog is not yet shown.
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

public class TwoButtonDialogBuilder {
    private Context context;
    private String title;
    private CharSequence message;
    private String positiveText;
    private String negativeText;
    private View customView;
    /**
     * Both listeners are package-visible so the two click-listener classes can read them at click
     * time.
     */
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;
    private boolean systemAlert = true;

    public TwoButtonDialogBuilder(Context context, boolean isSystemAlert) {
        this.context = context;
        this.systemAlert = isSystemAlert;
    }
	
	public TwoButtonDialogBuilder setMessage(CharSequence message) {
	    this.message = message;
	    return this;
	}

	public TwoButtonDialogBuilder setTitle(String title) {
	    this.title = title;
	    return this;
	}

	public TwoButtonDialogBuilder setPositiveButton(String positiveText,
	        android.content.DialogInterface.OnClickListener listener) {
	    this.positiveText = positiveText;
	    this.positiveListener = listener;
	    return this;
	}

	public TwoButtonDialogBuilder setNegativeButton(String negativeText,
	        android.content.DialogInterface.OnClickListener listener) {
	    this.negativeText = negativeText;
	    this.negativeListener = listener;
	    return this;
	}

	@SuppressWarnings("deprecation")
	public TwoButtonDialog create() {
	    LayoutInflater inflater = (LayoutInflater) context
	            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // instantiate the dialog with the custom Theme
	    final TwoButtonDialog dialog = new TwoButtonDialog(context, R.style.Dialog);
	    // Inflated with no parent; the fill-width, wrap-height LayoutParams given to
	    // addContentView size it.
	    View layout = inflater.inflate(R.layout.dialog_two_button_layout, null);
	    if(systemAlert){
	    	// TYPE_SYSTEM_ALERT needs the SYSTEM_ALERT_WINDOW permission on Android; the type is
	    	// set before the dialog is ever shown.
	    	dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
	    }else{
	    	dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG);
	    }
	    dialog.addContentView(layout, new LayoutParams(
	            LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	    ((TextView) layout.findViewById(R.id.title)).setText(title);
	    // set the confirm button
	    if (positiveText != null) {
	        ((Button) layout.findViewById(R.id.positiveButton))
	                .setText(positiveText);
	        // Positive clicks report BUTTON_POSITIVE; without a listener the button is visible but
	        // does nothing.
	        if (positiveListener != null) {
	            ((Button) layout.findViewById(R.id.positiveButton))
	                    .setOnClickListener(new TwoButtonPositiveClickListener(this, dialog));
	        }
	    } else {
	        // if no confirm button just set the visibility to GONE
	    	layout.findViewById(R.id.positiveButton).setVisibility(
	                View.GONE);
	    }
	    // set the cancel button
	    if (negativeText != null) {
	        ((Button) layout.findViewById(R.id.negativeButton))
	                .setText(negativeText);
	        // Negative clicks report BUTTON_NEGATIVE; text and listener are handled apart from the
	        // positive button, so either button can be hidden alone.
	        if (negativeListener != null) {
	            ((Button) layout.findViewById(R.id.negativeButton))
	                    .setOnClickListener(new TwoButtonNegativeClickListener(this, dialog));
	        }
	    } else {
	        // if no cancel button just set the visibility to GONE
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
	    // The filled-in layout becomes the content through setContentView, and the dialog is
	    // returned unshown for the caller to show().
	    dialog.setContentView(layout);
	    return dialog;
	}
}
