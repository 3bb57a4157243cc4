package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.A1_2;
import io.realm.RealmObject;

/**
 * Subclasses hold the id, report and store, supplying e1, setReport and setStore. Any two
 * Category2 instances with the same id are equal, even across subclasses.
 */
abstract public class Category2 extends RealmObject implements StoreVisitable, A1_2
{
    public Category2() {
        super();
    }

    @Override
    abstract public int a();

    @Override
    abstract public Report e1();
    public Report fetchReport() {
        return e1();
    }

    public void assignReport( Report report ) {
        setReport(report);
    }

    abstract public void setReport( Report report );

    abstract public void setStore( Store2 store );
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
            return ((Category2) o).a() == a();
        }

        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return a();
    }
}
