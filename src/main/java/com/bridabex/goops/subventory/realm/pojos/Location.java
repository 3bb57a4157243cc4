/*
 * Models a store location as a Realm object: its fields hold identity, display data, point-of-sale
 * keys, a flag string, and links to a store, a parent location and a virtual category. Every
 * public getter and setter goes through a realmGet$/realmSet$ accessor. A Realm proxy subclass
 * overrides those accessors to use the database, while on a plain instance they read and write the
 * fields directly. Items and allowed measures are not stored here; they are looked up through
 * RealmService by matching location.id to this id. syncFromParentLocation copies search position,
 * POS keys, the virtual category and two flags down from the parent, and encode, decode and delete
 * hand the object to visitors.
 */
package com.bridabex.goops.subventory.realm.pojos;

import com.google.gson.annotations.Expose;
import com.bridabex.goops.subventory.manager.DecodeVisitor;
import com.bridabex.goops.subventory.manager.EncodeVisitor;
import com.bridabex.goops.subventory.manager.LocationFlag;
import com.bridabex.goops.subventory.manager.ProductManager;
import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;
import com.bridabex.goops.subventory.realm.RealmService;
import com.bridabex.goops.subventory.utilities.StringFlags;

import io.realm.LocationRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Equality and hash code depend only on the id, which is also the primary key.
 */
public class Location extends RealmObject implements DeleteRules, JsonEncoder, JsonDecoder, LocationRealmProxyInterface {

    /**
     * Primary key; equals and hashCode use it, and the item and measure lookups query location.id
     * against it.
     */
    @PrimaryKey
    @Expose
    private int id;
    @Expose
    private String imageName;
    @Expose
    private String key;
    @Expose
    private String name;
    /**
     * LocationItem.setLocation copies this value into the item's indexed locationPosition field.
     */
    @Expose
    private int position;
    /**
     * Nullable; syncFromParentLocation sets it to null when this location is custom.
     */
    @Expose
    private Integer posKey;
    @Expose
    private String posDesc;
    /**
     * Flag string read and rewritten through StringFlags; hasFlag treats a null string as no flags
     * set.
     */
    @Expose
    private String flags;
    /**
     * syncFromParentLocation takes this from the parent's posKey, or from the parent's
     * exportPOSKey when the parent is custom.
     */
    @Expose
    private Integer exportPOSKey;

    @Expose
    private Store store;

    private Location parentLocation;
    @Expose
    private Category virtualCategory;
    /**
     * syncFromParentLocation copies this from the parent.
     */
    private int searchPosition;

    /**
     * The four category key strings only have setters and getters; nothing in this class parses
     * them.
     */
    private String caseCategoryKeys;
    private String innerCategoryKeys;
    private String looseCategoryKeys;
    private String otherCategoryKeys;

    /**
     * Only a Realm proxy subclass passes the instanceof check, so for a plain new Location the
     * constructor does nothing.
     */
    public Location() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public String getImageName() {
        return realmGet$imageName();
    }

    public void setImageName(String imageName) {
        realmSet$imageName(imageName);
    }

    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public int getPosition() {
        return realmGet$position();
    }

    public void setPosition(int position) {
        realmSet$position(position);
    }

    public String getFlags() {
        return realmGet$flags();
    }

    public void setFlags(String flags) {
        realmSet$flags(flags);
    }

    /**
     * Wraps the current flag string in StringFlags, turns the option's rawValue on or off, and
     * stores the string that updateFlag returns.
     */
    public void setFlag(LocationFlag option, boolean on) {
        realmSet$flags(new StringFlags(realmGet$flags()).updateFlag(option.rawValue, on));
    }

    /**
     * Checking for null first means StringFlags is never built from a null string here, and a null
     * flag string reads as every flag off.
     */
    private boolean hasFlag(LocationFlag option) {
        return !(realmGet$flags() == null) && new StringFlags(realmGet$flags()).hasFlag(option.rawValue);
    }

    public Integer getPosKey() {
        return realmGet$posKey();
    }

    public void setPosKey(Integer posKey) {
        realmSet$posKey(posKey);
    }

    public Integer getExportPOSKey() {
        return realmGet$exportPOSKey();
    }

    public void setExportPOSKey(Integer exportPOSKey) {
        realmSet$exportPOSKey(exportPOSKey);
    }

    public String getPosDesc() {
        return realmGet$posDesc();
    }

    public void setPosDesc(String posDesc) {
        realmSet$posDesc(posDesc);
    }

    public Store getStore() {
        return realmGet$store();
    }

    public void setStore(Store store) {
        realmSet$store(store);
    }

    public Category getVirtualCategory() {
        return realmGet$virtualCategory();
    }

    public void setVirtualCategory(Category virtualCategory) {
        realmSet$virtualCategory(virtualCategory);
    }

    /**
     * Queries RealmService on every call; nothing is cached, so repeated calls query again.
     */
    public RealmList<AllowedMeasures> getAllowedMeasures() {
        return RealmService.getInstance().findAllAndConvert("location.id", realmGet$id(), AllowedMeasures.class);
    }

    public RealmList<LocationItem> getItems() {
        return RealmService.getInstance().findAllAndConvert("location.id", realmGet$id(), LocationItem.class);
    }

    /**
     * Narrows the location.id match with isHidden == false and copies the live results into an
     * ArrayList, so later database changes do not add or remove entries in the returned list.
     */
    public List<LocationItem> getVisibleItems() {
        RealmResults<LocationItem> locationItems = RealmService.getInstance()
                .findAll("location.id", realmGet$id(), LocationItem.class)
                .where()
                .equalTo("isHidden", false)
                .findAll();
        return new ArrayList<>(locationItems);
    }

    /**
     * For example, a key of "custom7" gives true and "main" gives false; a null key throws
     * NullPointerException.
     */
    public boolean isCustom() {
        return realmGet$key().startsWith("custom");
    }

    @Override
    public boolean equals(Object o) {
        // Two Location objects with the same id are equal whether managed or not; any other type
        // falls back to RealmObject's equality.
        if (o != null && o instanceof Location) {
            return ((Location) o).realmGet$id()  == realmGet$id();
        } else {
            return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        return realmGet$id();
    }

    /**
     * Double dispatch: the visitor's Location overload decides how this object is deleted.
     */
    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }

    public void setCaseCategoryKeys(String caseCategoryKeys) {
        realmSet$caseCategoryKeys(caseCategoryKeys);
    }

    public void setInnerCategoryKeys(String innerCategoryKeys) {
        realmSet$innerCategoryKeys(innerCategoryKeys);
    }

    public void setLooseCategoryKeys(String looseCategoryKeys) {
        realmSet$looseCategoryKeys(looseCategoryKeys);
    }

    public void setOtherCategoryKeys(String otherCategoryKeys) {
        realmSet$otherCategoryKeys(otherCategoryKeys);
    }

    public Location getParentLocation() {
        return realmGet$parentLocation();
    }

    public void setParentLocation(Location parentLocation) {
        realmSet$parentLocation(parentLocation);
    }

    public void setSearchPosition(int searchPosition) {
        realmSet$searchPosition(searchPosition);
    }

    public int getSearchPosition() {
        return realmGet$searchPosition();
    }

    public String getCaseCategoryKeys() {
        return realmGet$caseCategoryKeys();
    }
    public String getInnerCategoryKeys() {
        return realmGet$innerCategoryKeys();
    }
    public String getLooseCategoryKeys() {
        return realmGet$looseCategoryKeys();
    }
    public String getOtherCategoryKeys() {
        return realmGet$otherCategoryKeys();
    }

    /**
     * Does nothing without a parent. When this location is custom, its posKey is set to null. Its
     * exportPOSKey follows the parent's exportPOSKey if the parent is custom, or the parent's
     * posKey otherwise.
     */
    public void syncFromParentLocation() {
        Location parent = realmGet$parentLocation();
        if (parent != null) {
            realmSet$searchPosition(parent.realmGet$searchPosition());
            // Example: a child keyed "custom1" under a non-custom parent with posKey 5 ends with
            // posKey null and exportPOSKey 5.
            realmSet$posKey(isCustom() ? null : parent.realmGet$posKey());
            Integer matchingRealmKey = null;
            // isCustom reads the parent's key, so a parent with a null key throws here.
            if (parent.isCustom()) {
                matchingRealmKey = parent.realmGet$exportPOSKey();
            } else {
                matchingRealmKey = parent.realmGet$posKey();
            }
            // A null match leaves the existing exportPOSKey as it was instead of clearing it.
            if (matchingRealmKey != null) {
                realmSet$exportPOSKey(matchingRealmKey);
            }
            realmSet$virtualCategory(parent.realmGet$virtualCategory());
            // Each of these two flags mirrors the parent: set when the parent has it and cleared
            // when it does not.
            setFlag(LocationFlag.LooseOnly, parent.hasFlag(LocationFlag.LooseOnly));
            setFlag(LocationFlag.AllowParentRows, parent.hasFlag(LocationFlag.AllowParentRows));
        }
    }

    /**
     * Recomputes each item's isStoreConfigured from its product and this location's key. getItems
     * queries again, and getProduct does one lookup per item. When the items are managed, the
     * caller must be inside a Realm write transaction, as Realm requires for any change.
     */
    public void updateIsStoreConfiguredForLocationItems() {
        for (LocationItem item : getItems()) {
            item.setIsStoreConfigured(ProductManager.isStoreConfigured(item.getProduct(), realmGet$key()));
        }
    }


    /**
     * The visitor's Location overload builds the JSON; this method only dispatches.
     */
    @Override
    public JSONObject encode(EncodeVisitor encodeVisitor) {
        return encodeVisitor.encode(this);
    }

    /**
     * Any exception the visitor throws passes on to the caller.
     */
    @Override
    public void decode(DecodeVisitor decodeVisitor) throws Exception {
        decodeVisitor.decode(this);
    }

    /**
     * The realmGet$ accessors read the plain fields. A Realm proxy overrides them, so the public
     * getters above work the same on managed and unmanaged objects.
     */
    @Override
    public String realmGet$caseCategoryKeys() {
        return caseCategoryKeys;
    }

    @Override
    public Integer realmGet$exportPOSKey() {
        return exportPOSKey;
    }

    @Override
    public String realmGet$flags() {
        return flags;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$imageName() {
        return imageName;
    }

    @Override
    public String realmGet$innerCategoryKeys() {
        return innerCategoryKeys;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public String realmGet$looseCategoryKeys() {
        return looseCategoryKeys;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$otherCategoryKeys() {
        return otherCategoryKeys;
    }

    @Override
    public Location realmGet$parentLocation() {
        return parentLocation;
    }

    @Override
    public String realmGet$posDesc() {
        return posDesc;
    }

    @Override
    public Integer realmGet$posKey() {
        return posKey;
    }

    @Override
    public int realmGet$position() {
        return position;
    }

    @Override
    public int realmGet$searchPosition() {
        return searchPosition;
    }

    @Override
    public Store realmGet$store() {
        return store;
    }

    @Override
    public Category realmGet$virtualCategory() {
        return virtualCategory;
    }

    /**
     * The realmSet$ accessors only assign the field here; on a proxy the override writes to the
     * database instead.
     */
    @Override
    public void realmSet$caseCategoryKeys(String caseCategoryKeys) {
        this.caseCategoryKeys = caseCategoryKeys;
    }

    @Override
    public void realmSet$exportPOSKey(Integer exportPOSKey) {
        this.exportPOSKey = exportPOSKey;
    }

    @Override
    public void realmSet$flags(String flags) {
        this.flags = flags;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$imageName(String imageName) {
        this.imageName = imageName;
    }

    @Override
    public void realmSet$innerCategoryKeys(String innerCategoryKeys) {
        this.innerCategoryKeys = innerCategoryKeys;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$looseCategoryKeys(String looseCategoryKeys) {
        this.looseCategoryKeys = looseCategoryKeys;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$otherCategoryKeys(String otherCategoryKeys) {
        this.otherCategoryKeys = otherCategoryKeys;
    }

    @Override
    public void realmSet$parentLocation(Location parentLocation) {
        this.parentLocation = parentLocation;
    }

    @Override
    public void realmSet$posDesc(String posDesc) {
        this.posDesc = posDesc;
    }

    @Override
    public void realmSet$posKey(Integer posKey) {
        this.posKey = posKey;
    }

    @Override
    public void realmSet$position(int position) {
        this.position = position;
    }

    @Override
    public void realmSet$searchPosition(int searchPosition) {
        this.searchPosition = searchPosition;
    }

    @Override
    public void realmSet$store(Store store) {
        this.store = store;
    }

    @Override
    public void realmSet$virtualCategory(Category virtualCategory) {
        this.virtualCategory = virtualCategory;
    }

}
