// Stand-in for WorkManager's internal cancel-work runnable base (WorkManager not served here): the members WorkDeleteRunnable uses.
package unnamed;

public abstract class CancelWorkTask implements Runnable {
    public abstract void runInternal();

    /** Marks the work with this id as cancelled in the store. */
    public void cancel(WorkManagerCore workManager, String workSpecId) {
        workManager.database.cancel(workSpecId);
    }

    @Override
    public void run() {
        runInternal();
    }
}
