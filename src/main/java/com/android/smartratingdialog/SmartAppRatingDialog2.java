package com.android.smartratingdialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Passes null and 0 straight to the superclass constructor.
 */
public final class SmartAppRatingDialog2 extends BottomSheetDialog {

	public static final int ZERO = 0;

	protected SmartAppRatingDialog2() {
		super(null, 0);
	}
}
