// Stand-in for the Google datatransport runtime (not served here): the Uploader's offline step, which schedules the next attempt.
package unnamed;

public final class OfflineRescheduleTask implements UploadRunner.CriticalSection<Object> {
    public final UploadRunner uploader;
    public final UploadTarget target;
    public final int attempt;

    public OfflineRescheduleTask(UploadRunner uploader, UploadTarget target, int attempt) {
        this.uploader = uploader;
        this.target = target;
        this.attempt = attempt;
    }

    @Override
    public Object execute() {
        uploader.retryScheduler.schedule(target, attempt + 1);
        return null;
    }
}
