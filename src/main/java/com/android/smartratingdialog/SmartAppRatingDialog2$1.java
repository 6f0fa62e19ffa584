package com.android.smartratingdialog;

import androidx.lifecycle.d;
import androidx.lifecycle.g;

import unnamed.LifecycleListener;

class SmartAppRatingDialog2$1 implements LifecycleListener {
	/**
	 * Bound to ON_DESTROY and synchronized on this listener instance.
	 */
	@g(d.b.ON_DESTROY)
	public synchronized void onDestroy() {
		// Always fails with a NullPointerException
		throw null;
	}
}
