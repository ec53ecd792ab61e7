/*
 * Once inflated, finds its btStart child button and attaches a
 * ChildProtectionPasswordClickListener built with this view; setContext only stores the given
 * context in a package field.
 */
package com.tencent.eyem.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tencent.eyem.R;

public class ViewChildProtection extends LinearLayout {

    private Button startButton;
    Context context;

    @SuppressLint("NewApi")
    public ViewChildProtection(final Context context, final AttributeSet attrs,
            final int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }

    public ViewChildProtection(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits for onFinishInflate because only then can findViewById see the child
        // button; a layout without btStart makes the setOnClickListener call fail with a
        // NullPointerException.
        bindButton();
    }

    public void setContext(Context c) {
        context = c;
    }

    void bindButton() {
        startButton = (Button) this.findViewById(R.id.btStart);
        startButton
            .setOnClickListener(new ChildProtectionPasswordClickListener(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void resetView() {
    }

}
