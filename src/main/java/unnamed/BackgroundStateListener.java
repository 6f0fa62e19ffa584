/*
 * Reacts to background-state changes of an AppHandle: only on a return to the foreground it calls
 * onEnterForeground on the object from foregroundTaskProvider.get(); going to the background does
 * nothing.
 */
package unnamed;

public final class BackgroundStateListener implements AppHandle.BackgroundCallback {
    public final AppHandle manager;

    public BackgroundStateListener(AppHandle manager) {
        this.manager = manager;
    }

    @Override
    public final void onBackgroundStateChanged(boolean background) {
        AppHandle app = this.manager;
        if (!background) {
            app.foregroundTaskProvider.get().onEnterForeground();
        }
    }
}
