/*
 * A ScrollView that catches any Throwable thrown while handling a size change and prints its stack
 * trace instead of letting it propagate. The four constructors only pass their arguments to
 * ScrollView.
 */
package com.android.smartratingdialog;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class WrapScrollView extends ScrollView {

	public WrapScrollView(Context context) {super(context);}

	public WrapScrollView(Context context, AttributeSet attrs) {super(context, attrs);}

	public WrapScrollView(Context context, AttributeSet attrs, int defStyleAttr) {super(context, attrs, defStyleAttr);}

	public WrapScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {super(context, attrs, defStyleAttr, defStyleRes);}

	@Override
	public final void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
		// An exception from the superclass during a resize is logged here, so the layout pass that
		// triggered it continues.
		try {
			super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}
}
