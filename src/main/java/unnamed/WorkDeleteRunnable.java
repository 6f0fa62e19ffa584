/*
 * Cancels one work item by id inside a single database transaction, then asks the schedulers to
 * schedule again against the updated store.
 */
package unnamed;

import java.util.UUID;

public final class WorkDeleteRunnable extends CancelWorkTask {
    public final WorkManagerCore workRecord;
    public final UUID workId;

    public WorkDeleteRunnable(final WorkManagerCore workRecord, final UUID workId) {
        this.workRecord = workRecord;
        this.workId = workId;
    }

    @Override
    public final void runInternal() {
        final WorkStore database = this.workRecord.database;
        database.beginTransaction();
        try {
            cancel(this.workRecord, this.workId.toString());
            // Marked successful only if cancel returns normally; an exception makes endTransaction
            // roll back and skips rescheduling.
            database.setTransactionSuccessful();
        }
        finally {
            database.endTransaction();
        }
        SchedulerHelper.schedule(this.workRecord.configuration, this.workRecord.database, this.workRecord.schedulers);
    }
}
