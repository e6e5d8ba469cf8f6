// Stand-in for android.arch.core:runtime (no registry serves it): the task executor type that Room 1.1.1 calls.
package android.arch.core.executor;

public abstract class TaskExecutor {

    public abstract void executeOnDiskIO(Runnable runnable);

    public abstract boolean isMainThread();
}
