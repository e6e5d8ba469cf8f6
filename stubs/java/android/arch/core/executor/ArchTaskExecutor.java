// Stand-in for android.arch.core:runtime (no registry serves it): the executor singleton that Room 1.1.1 calls.
package android.arch.core.executor;

public class ArchTaskExecutor extends TaskExecutor {

    private static volatile ArchTaskExecutor sInstance;

    /**
     * There is no setDelegate here, unlike the library class, so this delegate stays fixed.
     */
    private final TaskExecutor mDelegate = new DefaultTaskExecutor();

    public static ArchTaskExecutor getInstance() {
        if (sInstance == null) {
            synchronized (ArchTaskExecutor.class) {
                if (sInstance == null) {
                    sInstance = new ArchTaskExecutor();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        mDelegate.executeOnDiskIO(runnable);
    }

    @Override
    public boolean isMainThread() {
        return mDelegate.isMainThread();
    }
}
