/*
 * A bottom-sheet dialog subclass carrying a zero constant and a nested lifecycle observer whose
 * handler is bound to the destroy event. The file contains no other behaviour.
 */
package com.android.smartratingdialog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SmartAppRatingDialog2 extends BottomSheetDialog {

	public static final int ZERO = 0;

	protected SmartAppRatingDialog2() {
		super(null, 0);
	}

	static class DestroyObserver implements LifecycleObserver {
		@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
		public synchronized void onDestroy() {
			// Always fails with a NullPointerException
			throw null;
		}
	}
}
