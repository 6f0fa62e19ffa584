// Stand-in for the Google datatransport runtime (not served here): WorkInitializer's step that reschedules the pending uploads; nothing is pending here.
package unnamed;

public final class ScheduleContextsTask implements Runnable {
    public final ViewModelHolder holder;

    public ScheduleContextsTask(ViewModelHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
    }
}
