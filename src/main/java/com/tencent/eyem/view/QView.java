/*
 * View base that stores the Context from whichever constructor runs in a protected field, set
 * right after super, so subclasses can use it during their own construction.
 */
package com.tencent.eyem.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class QView extends View {
	protected Context context;

	public QView(Context context) {
		super(context);
		this.context = context;
	}

	public QView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public QView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

}
