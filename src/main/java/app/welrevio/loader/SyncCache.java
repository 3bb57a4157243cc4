package app.welrevio.loader;

/**
 * Passed to every loader's init alongside the log writer.
 */
public class SyncCache {
    public SyncCache() {
        cache = new androidx.collection.a_2();
    }

    androidx.collection.a_2 cache;
}
