/*
 * Holds one Realm catalogue row keyed by its primary-key id, with text fields, a Store2 link, a
 * Customer link and two favourite flags. Each field has a short interface accessor that a fetch*
 * method wraps and a set* writer that assign* forwards to; key and name go through their realmGet$
 * and realmSet$ pair instead. Equality and hashing use only the id, and accept dispatches to the
 * visitor's visitItem.
 */
package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.C1_2;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Item extends RealmObject implements StoreVisitable, C1_2
{
    @PrimaryKey
    private int id;
    /**
     * Read via realmGet$key and written via realmSet$key, which getKey and setKey wrap.
     */
    private String key;
    private String name;
    private String title;
    private String description;
    /**
     * Store2.fetchItemList finds an Item by this link's id, through the "store.id" path.
     */
    private Store2 store;
    private String sku;
    /**
     * Free-text category label, separate from the customer link that fetchCategory returns.
     */
    private String categoryName;
    private Customer customer;
    /**
     * favorite and favoriteFlag are independent: fetchFavorite and x0 read only favorite, and
     * setFavoriteFlag writes only favoriteFlag.
     */
    private boolean favorite;
    private boolean favoriteFlag;

    public Item() {
        super();
    }

    @Override
    public int a() {
        return id;
    }
    public int fetchId() {
        return a();
    }

    public String getKey() {
        return realmGet$key();
    }

    @Override
    public String realmGet$key() {
        return key;
    }
    public void realmSet$key( String key ) {
        this.key = key;
    }
    public void setKey( String key ) {
        realmSet$key(key);
    }

    public String getName() {
        return realmGet$name();
    }

    @Override
    public String realmGet$name() {
        return name;
    }
    public void realmSet$name( String name ) {
        this.name = name;
    }
    public void setName( String name ) {
        realmSet$name(name);
    }

    @Override
    public String L4() {
        return title;
    }
    public String fetchTitle() {
        return L4();
    }
    public void assignTitle( String titleText ) {
        setTitle(titleText);
    }
    public void setTitle( String title ) {
        this.title = title;
    }

    public void setDescription( String desc ) {
        this.description = desc;
    }
    @Override
    public String n0() {
        return description;
    }
    public String fetchDescription() {
        return n0();
    }
    public void assignDescription( String description ) {
        setDescription(description);
    }

    @Override
    public Store2 b() {
        return store;
    }
    public Store2 fetchStore() {
        return b();
    }
    public void assignStore(Store2 store) {
        setStore(store);
    }
    public void setStore(Store2 store) {
        this.store = store;
    }

    @Override
    public String P() {
        return sku;
    }
    public String fetchSku() {
        return P();
    }
    public void setSku(String sku) {
        this.sku = sku;
    }
    public void assignSku( String sku ) {
        setSku(sku);
    }

    @Override
    public String J() {
        return categoryName;
    }
    /**
     * Returns the categoryName string; the Customer link is reached through fetchCategory instead.
     */
    public String fetchCategoryNameText() {
        return J();
    }

    public void assignCategoryName( String categoryText )
    {
        setCategoryName(categoryText);
    }

    public void setCategoryName( String categoryName ) {
        this.categoryName = categoryName;
    }

    @Override
    public Customer J1() {
        return customer;
    }
    /**
     * Returns the customer field through J1(), so the result is a Customer, or null when none is
     * linked.
     */
    public Customer fetchCategory()
    {
        return J1();
    }

    public void setCustomer( Customer category ) {
        this.customer = category;
    }
    public void assignCustomer( Customer category )
    {
        setCustomer(category);
    }

    /**
     * Ignores favoriteFlag; only setFavorite and assignFavorite change what this returns.
     */
    public boolean fetchFavorite() {
        return x0();
    }
    public void setFavoriteFlag( boolean isFavorite ) {
        this.favoriteFlag = isFavorite;
    }
    public void assignFavoriteFlag( boolean isFavorite ) {
        setFavoriteFlag(isFavorite);
    }
    public void setFavorite( boolean isFavorite ) {
        this.favorite = isFavorite;
    }
    public void assignFavorite( boolean isFavorite ) {
        setFavorite(isFavorite);
    }

    @Override
    public boolean x0() {
        return favorite;
    }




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
            // Only ids are compared, matching hashCode: two Items with id 9 are equal whatever
            // their other fields hold.
            return ((Item) o).a() == a();
        }

        // Non-Item arguments, null included, use the inherited equals.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return a();
    }
}
