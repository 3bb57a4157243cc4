/*
 * Wraps every run in a per-thread Realm registration. It registers the worker thread with
 * RealmManager, runs mainWithQueue unless the operation was cancelled, and unregisters in finally.
 * Subclasses override mainWithQueue and must end with fireFinished, which marks the operation
 * Finished and triggers the manager's closure.
 */
package com.bridabex.goops.subventory.operations.core;

import android.content.Context;

import com.bridabex.goops.subventory.parallelism.ThreadHelper;
import com.bridabex.goops.subventory.realm.RealmManager;

public class UnderlyingConcurrentOperation extends ConcurrentOperation {

    public Context context;

    public UnderlyingConcurrentOperation(Context context) {
        this.context = context;
    }

    public void run() {

        long threadId = ThreadHelper.getCurrentThreadId();

        try {
            RealmManager.currentInstance().addInstance(threadId);

            // A cancelled operation still calls fireFinished, so its broadcast and waiting
            // completions still run.
            if (cancelled) {
                fireFinished();
            } else {
                state = State.Executing;
                mainWithQueue();
            }
        } finally {
            RealmManager.currentInstance().removeInstance(threadId);
        }
    }

    /**
     * The default work finishes immediately. Overrides must call fireFinished, or the exclusive
     * entry is never removed.
     */
    public void mainWithQueue() {
        fireFinished();
    }

    /**
     * The state is set before the callback, so code run by the closure sees the operation as
     * finished.
     */
    public void fireFinished(){
        state = State.Finished;
        if (simpleOperationClosure != null){
            simpleOperationClosure.callback();
        }
    }
}
