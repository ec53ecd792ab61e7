/*
 * A Dialog that starts its spinner frame animation whenever its window focus changes.
 */
package com.tencent.eyem.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.tencent.eyem.R;

public class ProgressSpinnerDialog extends Dialog {

	public ProgressSpinnerDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        
    	// Get the spinner from the Id
        ImageView spinnerImageView = (ImageView) this.findViewById(R.id.spinnerImageView);
        
        // Get the Drawable
        AnimationDrawable spinnerAnimation = (AnimationDrawable) spinnerImageView.getBackground();
        // Looping is forced on each call, and start() runs on both gaining and losing focus; the
        // ImageView's background must be an AnimationDrawable or the cast above throws.
        spinnerAnimation.setOneShot(false);
        
        // Start the animation
        spinnerAnimation.start();
    }
}
