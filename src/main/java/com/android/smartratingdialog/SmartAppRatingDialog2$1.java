package com.android.smartratingdialog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import androidx.lifecycle.LifecycleObserver;

class SmartAppRatingDialog2$1 implements LifecycleObserver {
	/**
	 * Bound to ON_DESTROY and synchronized on this listener instance.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	public synchronized void onDestroy() {
		// Always fails with a NullPointerException
		throw null;
	}
}
