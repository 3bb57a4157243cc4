/*
 * Records which measure kinds (inner, case, loose and other) are permitted for a Category,
 * optionally tied to a Location, as a Realm row keyed by int id. Category.getAllowedMeasures finds
 * these rows by the "category.id" path, so the category field is how a category reaches its rules.
 * Each flag is its own boolean, with a getter and setter routed through the realmGet$/realmSet$
 * pair that a managed proxy can override.
 */
package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;

import io.realm.AllowedMeasuresRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class AllowedMeasures extends RealmObject implements DeleteRules, AllowedMeasuresRealmProxyInterface {

    @PrimaryKey
    private int id;
    public int getId() {
        return realmGet$id();
    }
    public void setId(int id) {
        realmSet$id(id);
    }

    /**
     * Renaming this field would break the "category.id" query string used by
     * Category.getAllowedMeasures. A row whose category is null matches no category's query.
     */
    private Category category;
    /**
     * On a newly constructed unmanaged object the four flags start false, as Java boolean fields
     * do. A rule saved without calling the setters therefore allows none of the kinds.
     */
    private boolean innerAllowed;
    private boolean caseAllowed;
    private boolean looseAllowed;
    private boolean otherAllowed;
    /**
     * A Java reference field, so it can hold null; nothing in this class requires a location to be
     * set.
     */
    private Location location;

    public boolean isInnerAllowed() {
        return realmGet$innerAllowed();
    }
    public void setInnerAllowed(boolean innerAllowed) {
        realmSet$innerAllowed(innerAllowed);
    }
    public boolean isCaseAllowed() {
        return realmGet$caseAllowed();
    }
    public void setCaseAllowed(boolean caseAllowed) {
        realmSet$caseAllowed(caseAllowed);
    }
    public boolean isLooseAllowed() {
        return realmGet$looseAllowed();
    }
    public void setLooseAllowed(boolean looseAllowed) {
        realmSet$looseAllowed(looseAllowed);
    }
    public boolean isOtherAllowed() {
        return realmGet$otherAllowed();
    }
    public void setOtherAllowed(boolean otherAllowed) {
        realmSet$otherAllowed(otherAllowed);
    }
    public Location getLocation() {
        return realmGet$location();
    }
    public void setLocation(Location location) {
        realmSet$location(location);
    }
    public Category getCategory() {
        return realmGet$category();
    }
    public void setCategory(Category category) {
        realmSet$category(category);
    }

    /**
     * Realm's generated proxy subclasses implement RealmObjectProxy, and for them the object
     * context is injected during construction. A plain new AllowedMeasures skips this step and
     * stays detached, with its accessors reading the fields.
     */
    public AllowedMeasures() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Equality and hashCode use only id, so two rows with the same id but different flags compare
     * equal. Changing the id of an instance already held in a HashSet leaves it filed under its
     * old hash.
     */
    @Override
    public boolean equals(Object obj) {
        AllowedMeasures m = null;
        if(obj != null && obj instanceof AllowedMeasures) {
            m = (AllowedMeasures) obj;
            return m.realmGet$id() == this.realmGet$id();
        }
        return super.equals(obj);
    }
    @Override
    public int hashCode() {
        return this.realmGet$id();
    }

    /**
     * The visitor is handed this typed as AllowedMeasures, so its delete rules for this type run.
     */
    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }

    /**
     * These are the plain-field bodies used by detached instances. On a managed instance the proxy
     * subclass's overrides take their place.
     */
    @Override
    public boolean realmGet$caseAllowed() {
        return this.caseAllowed;
    }

    @Override
    public Category realmGet$category() {
        return this.category;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public boolean realmGet$innerAllowed() {
        return this.innerAllowed;
    }

    @Override
    public Location realmGet$location() {
        return this.location;
    }

    @Override
    public boolean realmGet$looseAllowed() {
        return this.looseAllowed;
    }

    @Override
    public boolean realmGet$otherAllowed() {
        return this.otherAllowed;
    }

    @Override
    public void realmSet$caseAllowed(boolean caseAllowed) {
        this.caseAllowed = caseAllowed;
    }

    @Override
    public void realmSet$category(Category category) {
        this.category = category;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$innerAllowed(boolean innerAllowed) {
        this.innerAllowed = innerAllowed;
    }

    @Override
    public void realmSet$location(Location location) {
        this.location = location;
    }

    @Override
    public void realmSet$looseAllowed(boolean looseAllowed) {
        this.looseAllowed = looseAllowed;
    }

    @Override
    public void realmSet$otherAllowed(boolean otherAllowed) {
        this.otherAllowed = otherAllowed;
    }
}
