/*
 * Builds a spinner dialog themed R.style.Custom_Progress from progress_custom, with an optional
 * message, centered and dimmed, and shows it before returning.
 */
package com.tencent.eyem.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.eyem.R;

public class ProgressDialogBuilder {
    private Context context;
    private String message;

    public ProgressDialogBuilder(Context context) {
        this.context = context;
    }

	public ProgressDialogBuilder setMessage(String message) {
	    this.message = message;
	    return this;
	}

	public ProgressSpinnerDialog create() {
	    // instantiate the dialog with the custom Theme
	    final ProgressSpinnerDialog dialog = new ProgressSpinnerDialog(context, R.style.Custom_Progress);
	    dialog.setTitle("");
	    dialog.setContentView(R.layout.progress_custom);
	    // A null or empty message hides the text view instead of leaving a blank line.
	    if(message !=null && message.length()!=0){
	    	((TextView)dialog.findViewById(R.id.message)).setText(message);	    	
	    }else{
	    	dialog.findViewById(R.id.message).setVisibility(View.GONE);
	    }
	    dialog.setCanceledOnTouchOutside(false);
	    dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
	    
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

		// dimAmount ranges from 0 to 1; 0.2 darkens the background lightly.
		lp.dimAmount = 0.2f;

		dialog.getWindow().setAttributes(lp);

	    // Unlike the other builders here, create() shows the dialog itself, so callers only need
	    // to dismiss it.
	    dialog.show();
	    return dialog;
	}
}
