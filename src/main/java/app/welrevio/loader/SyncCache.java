/*
 * Holds one package-visible ArrayMap that the loaders receive through their constructors.
 */
package app.welrevio.loader;

public class SyncCache {
    public SyncCache() {
        cache = new androidx.collection.ArrayMap();
    }

    androidx.collection.ArrayMap cache;
}
