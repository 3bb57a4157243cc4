/*
 * Maps one Realm row, keyed by its primary-key id, to a Report and a Store2. The assign* methods
 * forward to the matching set* writers, fetchReport reads through e1(), and accept dispatches to
 * the visitor's visitCategory2.
 */
package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.Category2RealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Holds the id, report (e1) and store. Any two Category2 instances with the same id are equal.
 */
public class Category2 extends RealmObject implements StoreVisitable, Category2RealmProxyInterface
{
    @PrimaryKey
    private int id;
    private Report report;
    private Store2 store;

    public Category2() {
        super();
    }

    @Override
    public int a() {
        return id;
    }

    @Override
    public Report e1() {
        return report;
    }
    public Report fetchReport() {
        return e1();
    }

    public void assignReport( Report report ) {
        setReport(report);
    }

    public void setReport( Report report ) {
        this.report = report;
    }

    public void setStore( Store2 store ) {
        this.store = store;
    }
    public void assignStore(Store2 store) {
        setStore(store);
    }

    /*
     * StoreVisitable:
     */
    @Override
    public void accept( StoreVisitor v )
    {
        v.visitCategory2(this);
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof Category2) {
            // Only the id counts, matching hashCode: two Category2 objects with id 7 are equal and
            // both hash to 7, whatever report or store they hold.
            return ((Category2) o).a() == a();
        }

        // Arguments that are not a Category2, null included, fall back to the inherited equals.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return a();
    }
}
