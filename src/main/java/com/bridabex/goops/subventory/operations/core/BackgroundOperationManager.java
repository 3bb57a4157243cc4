/*
 * Runs background operations one at a time on a single-thread executor, and lets callers mark an
 * operation as exclusive by identifier. A second request with an identifier that is already in use
 * does not start a new run. Its completion is attached to the operation already running, and the
 * lookup map, guarded by synchronizing on the singleton, tracks which identifiers are busy. When
 * an operation finishes, its closure first sends an optional local broadcast with the serialized
 * result. Then the exclusive wrapper removes the map entry and runs every attached completion. The
 * queue only exists once getInstance has been called.
 */
package com.bridabex.goops.subventory.operations.core;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bridabex.goops.subventory.utilities.SVError;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackgroundOperationManager {

    private static BackgroundOperationManager mInstance;
    /**
     * Created in getInstance and replaced by stopAllTasks, so every queued operation runs on one
     * worker thread in submission order.
     */
    private static ExecutorService operationQueue;
    /**
     * An entry exists from the moment an exclusive operation is queued until its finish callback
     * removes it, or until stopAllTasks clears the map.
     */
    public static HashMap<String, ExclusiveOperationInfo> exclusiveOperationLookup = new HashMap<String, ExclusiveOperationInfo>();

    /**
     * The first call creates both the singleton and the executor that addOperation depends on.
     */
    public static BackgroundOperationManager getInstance() {
        if (mInstance == null) {
            mInstance = new BackgroundOperationManager();
            operationQueue = Executors.newSingleThreadExecutor();
        }
        return mInstance;
    }

    private BackgroundOperationManager() {
    }

    public Boolean addExclusiveOperation(final Context context, ConcurrentOperation operation, String identifier, String notificationName, NotQueuedCompletion notQueuedCompletion, final SimpleOperationClosure completion) {

        // The application context is captured because the broadcast is sent later, from the worker
        // thread.
        final Context finalContext = context.getApplicationContext();

        // With no identifier, the class's simple name is used, so all operations of the same class
        // share one exclusive slot.
        if (TextUtils.isEmpty(identifier)) {
            identifier = operation.getClass().getSimpleName();
        }

        boolean addedToQueue = false;

        synchronized (this) {
            ExclusiveOperationInfo existingOperation = exclusiveOperationLookup.get(identifier);
            // An operation with this identifier is already pending, so this call never queues its
            // own operation. With a completion, it still returns true because the completion will
            // run when the earlier operation finishes. Without a completion, it returns false and
            // reports the not-queued error.
            if (existingOperation != null) {
                if (completion != null) {
                    existingOperation.completions.add(completion);
                    addedToQueue = true;
                }
            } else {
                final ExclusiveOperationInfo operationInfo = new ExclusiveOperationInfo();
                final BackgroundOperationManager lock = this;
                final String innerId = identifier;
                if (completion != null) {
                    operationInfo.completions.add(completion);
                }
                // The entry is stored before queueing so that a concurrent caller sees the
                // identifier as busy even before the operation starts.
                exclusiveOperationLookup.put(identifier, operationInfo);
                addedToQueue = true;
                addOperation(finalContext, operation, notificationName, new SimpleOperationClosure() {
                    @Override
                    public void callback() {
                        ExclusiveOperationInfo finishedOperationInfo;
                        synchronized (lock) {
                            finishedOperationInfo = exclusiveOperationLookup.get(innerId);
                            // The entry is removed only if it is still this call's info object.
                            // After stopAllTasks clears the map and a new operation registers the
                            // same identifier, a late finish from the old run leaves the newer
                            // entry and its completions alone.
                            if (finishedOperationInfo == operationInfo) {
                                exclusiveOperationLookup.remove(innerId);
                            } else {
                                finishedOperationInfo = null;
                            }
                        }
                        // Completions run on the worker thread, outside the lock, in the order
                        // they were added.
                        if (finishedOperationInfo != null && finishedOperationInfo.completions != null && finishedOperationInfo.completions.size() > 0) {
                            for (SimpleOperationClosure c : finishedOperationInfo.completions) {
                                c.callback();
                            }
                        }
                    }
                });
            }
        }

        if (!addedToQueue) {
            String message = "Operation already in progress. Please try again later. (identifier: " + identifier + ")";
            // Callers receive code -1000 together with the identifier in the message.
            SVError error = new SVError(-1000, message);
            if (notQueuedCompletion != null) {
                notQueuedCompletion.callback(error);
            }
        }

        return addedToQueue;
    }

    private void addOperation(final Context context, final ConcurrentOperation operation, final String notificationName, final SimpleOperationClosure completion) {
        // The closure is invoked from fireFinished, so the broadcast and completion happen when
        // the operation reports itself finished, not when run returns.
        operation.simpleOperationClosure = new SimpleOperationClosure() {
            @Override
            public void callback() {
                String name = notificationName;
                // A notification name passed by the caller takes precedence over the operation's
                // own name.
                if (TextUtils.isEmpty(name) && operation instanceof NotificationOperation) {
                    name = ((NotificationOperation) operation).getNotificationName();
                }
                // A broadcast is sent only for a ResultOperation whose result is non-null, with
                // the JSON string under the extra "result".
                if (!TextUtils.isEmpty(name) && operation instanceof ResultOperation) {
                    UpdateOperationResult result = ((ResultOperation) operation).result;
                    if (result != null) {
                        Intent intent = new Intent();
                        intent.setAction(name);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.putExtra("result", result.serialize());
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    }
                }
                // The exclusive completion runs after the broadcast has been sent.
                if (completion != null) {
                    completion.callback();
                }
            }
        };
        operationQueue.execute(operation);
    }

    /**
     * shutdownNow interrupts the running operation and drops queued ones, and clearing the map
     * lets the same identifiers be queued again. A fresh executor is installed so later calls
     * still have a queue.
     */
    public void stopAllTasks() {
        operationQueue.shutdownNow();
        synchronized (this) {
            exclusiveOperationLookup.clear();
        }
        operationQueue = Executors.newSingleThreadExecutor();
    }

}
