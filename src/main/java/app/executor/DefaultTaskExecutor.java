/*
 * TaskExecutor that runs disk work on a fixed pool of four named threads and posts main-thread
 * work through one Handler on the main Looper. The Handler is created on the first post. On API 28
 * and above it comes from Handler.createAsync; below that an async Handler is tried by reflection.
 */
package app.executor;

import androidx.arch.core.executor.TaskExecutor;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class DefaultTaskExecutor extends TaskExecutor {
    private final Object lock = new Object();
    private final ExecutorService diskIO;
    private volatile Handler mainThreadHandler = null;

    /**
     * Whatever the API level, a Handler bound to the given looper is returned. If any reflective
     * step fails, the result is a plain synchronous Handler.
     */
    private static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return AsyncHandlerFactory.create(looper);
        } else {
            // Older platforms hide the async Handler constructor, so it is reached via reflection
            try {
                return Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class).newInstance(looper, null, true);
            } catch (IllegalAccessException | InstantiationException e) {
                // ignored
            } catch (NoSuchMethodException ignored) {
            } catch (InvocationTargetException e) {
            }

            return new Handler(looper);
        }
    }

    private abstract static class AsyncHandlerFactory {
        public static Handler create(Looper looper) {
            return Handler.createAsync(looper);
        }
    }

    {
        // The pool holds four threads, named arch_disk_io_0, arch_disk_io_1 and so on. The atomic
        // counter keeps names unique even when threads are created concurrently.
        diskIO = Executors.newFixedThreadPool(
                4,
                new ThreadFactory() {
                    private final AtomicInteger nextId = new AtomicInteger(0);
                    private static final String THREAD_NAME_STEM = "arch_disk_io_";

                    @Override
                    public Thread newThread(Runnable runnable) {
                        Thread t = new Thread(runnable);
                        t.setName(THREAD_NAME_STEM + nextId.getAndIncrement());
                        return t;
                    }
                });
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        diskIO.execute(runnable);
    }

    @Override
    public boolean isMainThread() {
        // Compares threads, not loopers, so it is true only on the thread that runs the main
        // Looper.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        // Lazy double-checked creation. The volatile field and the second check under lock make
        // sure that only one Handler is ever built and that every post goes through it.
        if (mainThreadHandler == null) {
            synchronized (lock) {
                if (mainThreadHandler == null) {
                    mainThreadHandler = createHandler(Looper.getMainLooper());
                }
            }
        }
        mainThreadHandler.post(runnable);
    }
}
