package app.work;

/**
 * The states a unit of work can be in.
 */
public enum WorkState {
    ENQUEUED,
    RUNNING,
    SUCCEEDED,
    FAILED,
    BLOCKED,
    CANCELLED;

    /**
     * Returns {@code true} if this state is terminal: {@link #SUCCEEDED}, {@link #FAILED} or
     * {@link #CANCELLED}.
     *
     * @return {@code true} if we are finished with work
     */
    public boolean isFinished() {
        // BLOCKED is not finished, like ENQUEUED and RUNNING; only these three states are
        // terminal.
        return (this == SUCCEEDED || this == FAILED || this == CANCELLED);
    }
}
