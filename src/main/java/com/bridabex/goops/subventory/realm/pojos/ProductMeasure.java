/*
 * Realm model for one way of measuring a product: entry flags, a group and position, a warning
 * limit, an export name, two unit-of-measure links, two dynamic-measure links and an optional
 * catch-weight flag. The product and an optional component measure are held as int ids and
 * resolved through RealmService lookups on demand. measureType turns the stored type string into a
 * ProductMeasureType, mapping null to the empty string first. As in the other models, accessors
 * route through realmGet$/realmSet$ for Realm, equality and hashing use the id, and deletion goes
 * to a DeleteRulesVisitor.
 */
package com.bridabex.goops.subventory.realm.pojos;

import android.text.TextUtils;

import com.bridabex.goops.subventory.product.ProductMeasureType;
import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;
import com.bridabex.goops.subventory.realm.RealmService;

import io.realm.ProductMeasureRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class ProductMeasure extends RealmObject implements DeleteRules, ProductMeasureRealmProxyInterface {

    /**
     * Only Realm-created proxies get an object context; plain instances stay unmanaged.
     */
    public ProductMeasure(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @PrimaryKey
    private int id;
    public int getId() { return realmGet$id(); }
    public void setId(int id) { realmSet$id(id); }

    /**
     * Separate from isDisabledEntry further down; this class sets each one independently and does
     * not relate them.
     */
    private boolean entryAllowed;
    public boolean isEntryAllowed() { return realmGet$entryAllowed(); }
    public void setEntryAllowed(boolean entryAllowed) { realmSet$entryAllowed(entryAllowed); }

    private String group;
    public String getGroup() { return realmGet$group(); }
    public void setGroup(String group) { realmSet$group(group); }

    private String name;
    public String getName() { return realmGet$name(); }
    public void setName(String name) { realmSet$name(name); }

    /**
     * A long ordering value; this class does not sort by it.
     */
    private long position;
    public long getPosition() { return realmGet$position(); }
    public void setPosition(long position) { realmSet$position(position); }

    /**
     * Raw type string; read it through measureType to get the enum value.
     */
    private String type;
    public String getType() { return realmGet$type(); }
    public void setType(String type) { realmSet$type(type); }

    /**
     * A double threshold stored as given; nothing in this class compares quantities against it.
     */
    private double warningLimit;
    public double getWarningLimit() { return realmGet$warningLimit(); }
    public void setWarningLimit(double warningLimit) { realmSet$warningLimit(warningLimit); }

    private String exportName;
    public String getExportName() { return realmGet$exportName(); }
    public void setExportName(String exportName) { realmSet$exportName(exportName); }

    /**
     * Foreign key to Product.id; getProduct resolves it by query on each call, while getProductId
     * returns the raw id.
     */
    private int productId;
    public Product getProduct() {
        return RealmService.getInstance().find("id", this.realmGet$productId(), Product.class);
    }
    public int getProductId() { return realmGet$productId(); }
    public void setProductId(int productId) { realmSet$productId(productId); }

    /**
     * Id of another ProductMeasure; it can only be set here and is read back only through
     * getComponentMeasure.
     */
    private int componentMeasureId;
    public void setComponentMeasureId(int componentMeasureId) {
        realmSet$componentMeasureId(componentMeasureId);
    }

    /**
     * Both this link and displayUOM point to UnitOfMeasure objects; they are set independently and
     * may point at different units.
     */
    private UnitOfMeasure unitOfMeasure;
    public UnitOfMeasure getUnitOfMeasure() { return realmGet$unitOfMeasure(); }
    public void setUnitOfMeasure(UnitOfMeasure unitOfMeasure) { realmSet$unitOfMeasure(unitOfMeasure); }

    private UnitOfMeasure displayUOM;
    public UnitOfMeasure getDisplayUOM() { return realmGet$displayUOM(); }
    public void setDisplayUOM(UnitOfMeasure displayUOM) { realmSet$displayUOM(displayUOM); }

    /**
     * Kept alongside dynamicMeasureInfo as a second, separate link; this class stores both and
     * prefers neither.
     */
    private DynamicMeasureInfo customDynamicMeasureInfo;
    public DynamicMeasureInfo getCustomDynamicMeasureInfo() {
        return realmGet$customDynamicMeasureInfo();
    }
    public void setCustomDynamicMeasureInfo(DynamicMeasureInfo customDynamicMeasureInfo) {
        realmSet$customDynamicMeasureInfo(customDynamicMeasureInfo);
    }

    private DynamicMeasureInfo dynamicMeasureInfo;
    public DynamicMeasureInfo getDynamicMeasureInfo() {
        return realmGet$dynamicMeasureInfo();
    }
    public void setDynamicMeasureInfo(DynamicMeasureInfo dynamicMeasureInfo) {
        realmSet$dynamicMeasureInfo(dynamicMeasureInfo);
    }

    /**
     * Looks up a ProductMeasure by componentMeasureId on each call; with the id left at 0, the
     * lookup targets id 0.
     */
    public ProductMeasure getComponentMeasure() {
        return RealmService.getInstance().find("id", this.realmGet$componentMeasureId(), ProductMeasure.class);
    }

    /**
     * A boxed Boolean, so it is null when never set; callers that unbox it must handle that case.
     */
    public Boolean getUseCatchWeight() { return realmGet$useCatchWeight(); }
    public void setUseCatchWeight(Boolean useCatchWeight) { realmSet$useCatchWeight(useCatchWeight); }

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so both reach
     * getEnumFromValue as the empty string; for example, a null type gives getEnumFromValue of the
     * empty string.
     */
    public ProductMeasureType measureType() {
        return ProductMeasureType.getEnumFromValue(!TextUtils.isEmpty(this.realmGet$type()) ? this.realmGet$type() : "");
    }

    /**
     * Equal only by id; null and other types fall back to RealmObject's equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ProductMeasure)) {
            return super.equals(o);
        }

        ProductMeasure measure = (ProductMeasure) o;
        return measure.realmGet$id() == this.realmGet$id();
    }

    @Override
    public int hashCode() {
        return this.realmGet$id();
    }

    /**
     * Declared between methods but mapped like the other fields; its getter and setter use
     * realmGet$isDisabledEntry and realmSet$isDisabledEntry.
     */
    private boolean isDisabledEntry;
    public boolean isDisabledEntry() { return realmGet$isDisabledEntry(); }
    public void setDisabledEntry(boolean disabledEntry) { realmSet$isDisabledEntry(disabledEntry); }

    /**
     * Lets the visitor pick its ProductMeasure overload.
     */
    @Override
    public void delete(DeleteRulesVisitor deleteRulesVisitor) {
        deleteRulesVisitor.delete(this);
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public boolean realmGet$entryAllowed() {
        return entryAllowed;
    }

    @Override
    public void realmSet$entryAllowed(boolean entryAllowed) {
        this.entryAllowed = entryAllowed;
    }

    @Override
    public String realmGet$group() {
        return group;
    }

    @Override
    public void realmSet$group(String group) {
        this.group = group;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public long realmGet$position() {
        return position;
    }

    @Override
    public void realmSet$position(long position) {
        this.position = position;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public double realmGet$warningLimit() {
        return warningLimit;
    }

    @Override
    public void realmSet$warningLimit(double warningLimit) {
        this.warningLimit = warningLimit;
    }

    @Override
    public String realmGet$exportName() {
        return exportName;
    }

    @Override
    public void realmSet$exportName(String exportName) {
        this.exportName = exportName;
    }

    @Override
    public int realmGet$productId() {
        return productId;
    }

    @Override
    public void realmSet$productId(int productId) {
        this.productId = productId;
    }

    @Override
    public int realmGet$componentMeasureId() {
        return componentMeasureId;
    }

    @Override
    public void realmSet$componentMeasureId(int componentMeasureId) {
        this.componentMeasureId = componentMeasureId;
    }

    @Override
    public UnitOfMeasure realmGet$unitOfMeasure() {
        return unitOfMeasure;
    }

    @Override
    public void realmSet$unitOfMeasure(UnitOfMeasure unitOfMeasure) {
        this.unitOfMeasure = unitOfMeasure;
    }

    @Override
    public UnitOfMeasure realmGet$displayUOM() {
        return displayUOM;
    }

    @Override
    public void realmSet$displayUOM(UnitOfMeasure displayUOM) {
        this.displayUOM = displayUOM;
    }

    @Override
    public DynamicMeasureInfo realmGet$customDynamicMeasureInfo() {
        return customDynamicMeasureInfo;
    }

    @Override
    public void realmSet$customDynamicMeasureInfo(DynamicMeasureInfo customDynamicMeasureInfo) {
        this.customDynamicMeasureInfo = customDynamicMeasureInfo;
    }

    @Override
    public DynamicMeasureInfo realmGet$dynamicMeasureInfo() {
        return dynamicMeasureInfo;
    }

    @Override
    public void realmSet$dynamicMeasureInfo(DynamicMeasureInfo dynamicMeasureInfo) {
        this.dynamicMeasureInfo = dynamicMeasureInfo;
    }

    @Override
    public boolean realmGet$isDisabledEntry() {
        return isDisabledEntry;
    }

    @Override
    public void realmSet$isDisabledEntry(boolean disabledEntry) {
        isDisabledEntry = disabledEntry;
    }

    /**
     * Declared at the end but mapped like the other fields; as a Boolean rather than a boolean, it
     * can hold null.
     */
    private Boolean useCatchWeight;

    @Override
    public Boolean realmGet$useCatchWeight() {
        return useCatchWeight;
    }

    @Override
    public void realmSet$useCatchWeight(Boolean useCatchWeight) {
        this.useCatchWeight = useCatchWeight;
    }
}
