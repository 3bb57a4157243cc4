package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.C1_2;
import io.realm.RealmObject;

abstract public class Item extends RealmObject implements StoreVisitable, C1_2
{
    public Item() {
        super();
    }

    @Override
    abstract public int a();
    public int fetchId() {
        return a();
    }

    public String getKey() {
        return realmGet$key();
    }

    @Override
    abstract public String realmGet$key();
    abstract public void realmSet$key( String key );
    public void setKey( String key ) {
        realmSet$key(key);
    }

    public String getName() {
        return realmGet$name();
    }

    @Override
    abstract public String realmGet$name();
    abstract public void realmSet$name( String name );
    public void setName( String name ) {
        realmSet$name(name);
    }

    @Override
    abstract public String L4();
    public String fetchTitle() {
        return L4();
    }
    public void assignTitle( String titleText ) {
        setTitle(titleText);
    }
    abstract public void setTitle( String title );

    abstract public void setDescription( String desc );
    @Override
    abstract public String n0();
    public String fetchDescription() {
        return n0();
    }
    public void assignDescription( String description ) {
        setDescription(description);
    }

    @Override
    abstract public Store2 b();
    public Store2 fetchStore() {
        return b();
    }
    public void assignStore(Store2 store) {
        setStore(store);
    }
    abstract public void setStore(Store2 store);

    @Override
    abstract public String P();
    public String fetchSku() {
        return P();
    }
    abstract public void setSku(String sku);
    public void assignSku( String sku ) {
        setSku(sku);
    }

    @Override
    abstract public String J();
    /**
     * Holds the category name text from J(), set through setCategoryName. It is distinct from the
     * Customer returned by fetchCategory.
     */
    public String fetchCategoryNameText() {
        return J();
    }

    public void assignCategoryName( String categoryText )
    {
        setCategoryName(categoryText);
    }

    abstract public void setCategoryName( String categoryName );

    @Override
    abstract public Customer J1();
    /**
     * Returns the Customer from J1() despite the method name. It is set with setCustomer.
     */
    public Customer fetchCategory()
    {
        return J1();
    }

    abstract public void setCustomer( Customer category );
    public void assignCustomer( Customer category )
    {
        setCustomer(category);
    }

    /**
     * Reads x0() only. setFavorite and setFavoriteFlag are two separate abstract setters, so which
     * one x0 reflects is up to the subclass.
     */
    public boolean fetchFavorite() {
        return x0();
    }
    abstract public void setFavoriteFlag( boolean isFavorite );
    public void assignFavoriteFlag( boolean isFavorite ) {
        setFavoriteFlag(isFavorite);
    }
    abstract public void setFavorite( boolean isFavorite );
    public void assignFavorite( boolean isFavorite ) {
        setFavorite(isFavorite);
    }

    @Override
    abstract public boolean x0();




    /*
     * StoreVisitable:
     */
    @Override
    public void accept( StoreVisitor v )
    {
        v.visitItem(this);
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof Item) {
            return ((Item) o).a() == a();
        }

        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return a();
    }
}
