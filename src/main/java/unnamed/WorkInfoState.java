package unnamed;

public enum WorkInfoState {
    ENQUEUED,
    RUNNING,
    SUCCEEDED,
    FAILED,
    BLOCKED,
    CANCELLED;

    /**
     * @return {@code true} if the state is {@link #SUCCEEDED}, {@link #FAILED} or {@link #CANCELLED}
     */
    public final boolean isFinished() {
        // ENQUEUED, RUNNING and BLOCKED are the only non-terminal states.
        return this == SUCCEEDED || this == FAILED || this == CANCELLED;
    }
}
