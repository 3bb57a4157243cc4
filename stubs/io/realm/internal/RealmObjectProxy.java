// Stand-in for io.realm.internal (Realm Java SDK): in-memory, for the JVM build; see README
package io.realm.internal;

/**
 * What Realm's generated proxies are. The in-memory stand-in keeps the model instances
 * themselves, so no object is one; the models' constructors only test for it.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
