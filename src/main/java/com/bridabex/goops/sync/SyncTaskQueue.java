/*
 * Abstract base holding a private linked-list queue that starts empty.
 */
package com.bridabex.goops.sync;

import java.util.LinkedList;
import java.util.Queue;

public abstract class SyncTaskQueue {

    private final Queue pendingTasks = new LinkedList<>();
}
