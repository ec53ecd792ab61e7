package com.tencent.eyem;

/**
 * Attribute sets of the custom views, in the index order the views read them
 * (res/values/attrs.xml declares them in this order).
 */
public final class StyleableAttrs {

	/** util.RoundProgressBar: read by index 0..7. */
	public static final int[] ROUND_PROGRESS_BAR = {
		R.attr.roundColor,
		R.attr.roundProgressColor,
		R.attr.roundWidth,
		R.attr.textColor,
		R.attr.textSize,
		R.attr.max,
		R.attr.textIsDisplayable,
		R.attr.style
	};

	/** view.RoundSpinView: index 0 is the first of its five icons. */
	public static final int[] RoundSpinView = {
		R.attr.startMenu
	};

	private StyleableAttrs() {
	}
}
