/*
 * Receives an SVError when an exclusive operation could not be queued.
 */
package com.bridabex.goops.subventory.operations.core;

import com.bridabex.goops.subventory.utilities.SVError;

public abstract class NotQueuedCompletion {
    public abstract void callback(SVError error);
}
