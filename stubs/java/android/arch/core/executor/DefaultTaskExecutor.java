// Stand-in for android.arch.core:runtime (no registry serves it): runs disk work on a small thread pool.
package android.arch.core.executor;

import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DefaultTaskExecutor extends TaskExecutor {

    private final ExecutorService mDiskIO = Executors.newFixedThreadPool(2);

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        mDiskIO.execute(runnable);
    }

    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
