package app.work;

/**
 * Final subclass of {@link BaseTask} that adds no members of its own.
 */

public final class ScheduledTask extends BaseTask {
}
