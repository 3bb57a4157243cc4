// Stand-in for io.realm (Realm Java SDK): in-memory, for the JVM build; see README
package io.realm;

/** The handle of an asynchronous transaction. */
public interface RealmAsyncTask {
    void cancel();

    boolean isCancelled();
}
