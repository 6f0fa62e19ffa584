// Stand-in for WorkManager's internal database (not served here): the transaction calls WorkDeleteRunnable makes.
package unnamed;

public interface WorkStore {
    void beginTransaction();

    void setTransactionSuccessful();

    void endTransaction();

    void cancel(String workSpecId);
}
