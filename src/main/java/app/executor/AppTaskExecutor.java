/*
 * Process-wide TaskExecutor singleton that forwards disk-IO work, main-thread checks and
 * main-thread posts to a delegate, which is a DefaultTaskExecutor from construction on. The two
 * static Executors resolve the singleton on every call.
 */
package app.executor;

import androidx.arch.core.executor.TaskExecutor;
import java.util.concurrent.Executor;

public class AppTaskExecutor extends TaskExecutor {
    private final TaskExecutor defaultExecutor = new DefaultTaskExecutor();
    /**
     * Nothing in this class reassigns it after construction, so every call goes to
     * defaultExecutor.
     */
    private TaskExecutor delegate;
    private static volatile AppTaskExecutor sInstance;

    private AppTaskExecutor() {
        delegate = defaultExecutor;
    }

    /**
     * Each command looks up getInstance() when it runs, so using these executors creates the
     * singleton lazily.
     */
    private static final Executor sMainThreadExecutor = (command) -> runOnMainThread(command);
    private static final Executor sIOThreadExecutor = (command) -> runOnDiskIO(command);

    public static Executor getIOThreadExecutor() {
        return sIOThreadExecutor;
    }

    /**
     * Double-checked locking: the volatile field lets the fast path skip the lock once it is set.
     * The second null check inside the lock stops two racing threads from creating two instances.
     */
    public static AppTaskExecutor getInstance() {
        if (sInstance != null) {
            return sInstance;
        }

        synchronized (AppTaskExecutor.class) {
            if (sInstance == null) {
                sInstance = new AppTaskExecutor();
            }
        }

        return sInstance;
    }

    private static void runOnMainThread(Runnable command) {
        getInstance().postToMainThread(command);
    }

    private static void runOnDiskIO(Runnable command) {
        getInstance().executeOnDiskIO(command);
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        delegate.executeOnDiskIO(runnable);
    }

    @Override
    public boolean isMainThread() {
        return delegate.isMainThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        delegate.postToMainThread(runnable);
    }
}
