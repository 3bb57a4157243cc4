/*
 * Declares untyped coroutine-style insert and delete, each taking a Continuation.
 */
package app.inventory2;

import kotlin.coroutines.Continuation;

public interface LocationStatusWriter {
    Object insert(Object obj, Continuation continuation);

    Object delete(Object obj, Continuation continuation);
}
