// app.work.BaseTask: the work library's task base class (renamed); ScheduledTask uses no members of it.
package app.work;

public abstract class BaseTask {
}
