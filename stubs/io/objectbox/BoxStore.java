// Stand-in for ObjectBox's BoxStore: ObjectBox's engine is native code that the JVM and Robolectric can't load on every
// machine (no Arm build is served), so the store keeps each entity's objects in memory, in one Box per entity class.
package io.objectbox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BoxStore {
    private final Map<Class<?>, EntityInfo<?>> entities;
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private final ExecutorService asyncTx = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ObjectBox-async-tx");
        thread.setDaemon(true);
        return thread;
    });
    private final List<Runnable> changeListeners = new ArrayList<>();

    BoxStore(Map<Class<?>, EntityInfo<?>> entities) {
        this.entities = entities;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            EntityInfo<T> info = (EntityInfo<T>) entities.get(entityClass);
            if (info == null) throw new IllegalArgumentException(entityClass + " is not a known entity");
            box = new Box<>(this, info);
            boxes.put(entityClass, box);
        }
        return box;
    }

    /** Runs the block holding the store's lock, so no other transaction interleaves with it. */
    public void runInTx(Runnable block) {
        synchronized (this) {
            block.run();
        }
    }

    /** Runs the block on the store's transaction thread; the callback gets null and the error, if one was thrown. */
    public void runInTxAsync(Runnable block, TxCallback<Void> callback) {
        asyncTx.execute(() -> {
            Throwable error = null;
            try {
                runInTx(block);
            } catch (Throwable t) {
                error = t;
            }
            if (callback != null) callback.txFinished(null, error);
        });
    }

    public void close() {
        asyncTx.shutdown();
    }

    public synchronized void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public synchronized void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    void changed() {
        List<Runnable> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(changeListeners);
        }
        for (Runnable listener : listeners) listener.run();
    }
}
