/*
 * Posts an ad-clicked event through the shared relay, holding its lock and ignoring any error.
 */
package androidx.appcompat.mad.ads;

public final class PauseAdTask implements Runnable {

	@Override
	public final void run() {
		final AdLoader2.AdEventRelay relay = AdLoader2.relay;
		synchronized (relay) {
			try {
				relay.onAdClicked();
			} catch (Throwable ignored) {
			}
		}
	}
}
