// Stand-in for ObjectBox's TxCallback (see BoxStore): told when an async transaction ends, with its error if it failed.
package io.objectbox;

public interface TxCallback<T> {
    void txFinished(T result, Throwable error);
}
