/*
 * Holds one product record in a Realm database, with Gson-serializable fields, links to its store,
 * category, parent, combo and alternate products, and barcodes. Related records that are not held
 * as links (measures, children, location items, distribution-centre items) are looked up through
 * the RealmService singleton by matching this product's id. The disabled and inactive setters also
 * copy their value onto every LocationItem for this product inside a RealmService update
 * transaction. Identity is the integer id, which drives equality and hashing, and deletion is
 * handed to a DeleteRulesVisitor.
 */
package com.bridabex.goops.subventory.realm.pojos;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.bridabex.goops.subventory.manager.ProductManager;
import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;
import com.bridabex.goops.subventory.realm.RealmService;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.List;

public class Product extends RealmObject implements DeleteRules {
    /**
     * Primary key for Realm, and the only value that equals and hashCode use. The children,
     * measure, location-item and distribution-centre queries below all match on it, so it must be
     * set before any of them run.
     */
    @PrimaryKey @Expose private int id;
    @Expose private String name;
    /**
     * Derived copy of name, kept in step only by setName. There is no setter of its own, so
     * assigning name any other way leaves it stale.
     */
    @Expose private String lowercaseName;
    @Expose private String key;
    @Expose private double position;
    @Expose private String parentKey;
    @Expose private String imageName;
    @Expose private String deliv_barcode;
    @Expose private String deliv_barcode2;
    @Expose private String deliv_barcode3;
    @Expose private String deliv_custom_barcode;
    @Expose private String wisr_cat;
    @Expose private String zyIngKey;
    @Expose private String updateRules;
    @Expose private int category_id;
    /**
     * Stored as text even though setStore_id takes an int, and no int getter is shown.
     */
    @Expose private String store_id;
    @Expose private double orderIncreasePercent;
    @Expose private double orderParLevel;
    @Expose private String flags;
    @Expose private String excludeAreas;
    @Expose private double reportOrder;
    @Expose private String modifiedQuantity;
    @Expose private String modifiedCambros;
    @Expose private String originalQuantity;
    @Expose private String originalCambros;
    @Expose private String ingredient;
    @Expose private int posKey;
    @Expose private int posIngredientKey;
    @Expose private boolean isStoreConfigured;
    @Expose private String itemDescription;
    /**
     * The id plus the two cached values after it are filled together by setDistCenterItemId.
     * getDistCenterItem turns the id back into an object with a fresh lookup.
     */
    private int distCenterItemId;
    private String distCenterItemCodes;
    private String distCenterItemZyInvKey;
    @Expose private int subExInventoryItemId;
    @Expose private int subExIngredientId;
    @Expose private String subExInventoryItemName;
    @Expose private String subExIngredientName;
    @Expose private String subExStockLocationNames;
    @Expose private String subExStockLocationIds;
    @Expose private String subShopProductKey;
    /**
     * Kept as a short, and setDisabled passes the same short value on to each location item.
     */
    @Expose private short disabled;
    /**
     * Nullable, and getInactive reads null as false, so "never set" and "false" look the same to
     * callers.
     */
    @Expose private Boolean inactive;

    @Expose private Boolean useCatchWeight;
    private Double minDeliveryShelfLife;
    @Expose private Double shelfLife;

    @Expose private ProductMeasure preppingMeasure;
    private Boolean userNoOrderSuggestion;
    private Boolean userCriticalForOrdering;
    private String userExcludeAreas;

    @Expose private boolean hasModifiedLocations;

    private String subopsPreppingVideo;
    private String subopsPrintLabelPrepping;
    private String subopsPrintLabelThawing;
    private String subopsPreppingImage;
    private String subopsPreppingDocument;
    private String subOpsLabelPrintNameFR;
    private String subOpsLabelPrintNameES;
    private String labelType;
    private String preppingMenuItemName;
    private String preppingCategoryName;

    //Relationships
    private Store store;

    /**
     * Realm link fields start here. Several reverse directions are not stored but queried by the
     * linked id, for example getChildren for parent.
     */
    private Category category;

    /**
     * Self-link that forms a product tree. isWISR climbs it, and getChildren searches the other
     * way by parent.id.
     */
    private Product parent;

    /**
     * Products that name this one as comboProduct are returned by getComponentProducts.
     */
    private Product comboProduct;

    /**
     * Products that name this one as alternate are returned by getAltChildren.
     */
    private Product alternate;

    private ProductAltInfo altInfo;

    /**
     * Created in the constructor so a new object not yet stored in Realm can take barcodes through
     * addBarcodes without a null check.
     */
    private RealmList<Barcode> barcodes;
    private Date barcodesModifiedDate;

    /**
     * Appends every given barcode with no duplicate check. If this object is managed by Realm, the
     * call has to run inside a write transaction.
     */
    public void addBarcodes(List<Barcode> barcodes) {
        getBarcodes().addAll(barcodes);
    }

    /**
     * Creates the barcode list up front because addBarcodes and getBarcodes rely on it not being
     * null.
     */
    public Product() {
        this.barcodes = new RealmList<>();
    }

    public String getSubopsPreppingDocument() {
        return subopsPreppingDocument;
    }

    public String getSubOpsLabelPrintNameFR() {
        return subOpsLabelPrintNameFR;
    }

    public String getSubOpsLabelPrintNameES() {
        return subOpsLabelPrintNameES;
    }

    public String getLabelType() {
        return labelType;
    }

    public String getPreppingMenuItemName() {
        return preppingMenuItemName;
    }

    public String getPreppingCategoryName() {
        return preppingCategoryName;
    }

    public void setSubopsPreppingDocument(String subopsPreppingDocument) {
        this.subopsPreppingDocument = subopsPreppingDocument;
    }

    public String getSubopsPrintLabelPrepping() {
        return subopsPrintLabelPrepping;
    }

    public void setSubopsPrintLabelPrepping(String subopsPrintLabelPrepping) {
        this.subopsPrintLabelPrepping = subopsPrintLabelPrepping;
    }

    public RealmList<Barcode> getBarcodes() {
        return barcodes;
    }

    public Date getBarcodesModifiedDate() {
        return barcodesModifiedDate;
    }

    public void setBarcodesModifiedDate(Date barcodesModifiedDate) {
        this.barcodesModifiedDate = barcodesModifiedDate;
    }

    public String getSubopsPrintLabelThawing() {
        return subopsPrintLabelThawing;
    }

    public void setSubopsPrintLabelThawing(String subopsPrintLabelThawing) {
        this.subopsPrintLabelThawing = subopsPrintLabelThawing;
    }

    public void setPreppingMeasure(ProductMeasure preppingMeasure) {
        this.preppingMeasure = preppingMeasure;
    }

    public ProductMeasure getPreppingMeasure() {
        return preppingMeasure;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getSubopsPreppingVideo() {
        return subopsPreppingVideo;
    }

    public void setSubopsPreppingVideo(String subopsPreppingVideo) {
        this.subopsPreppingVideo = subopsPreppingVideo;
    }

    /**
     * The answer comes entirely from ProductManager, which is given this product and the literal
     * flag name.
     */
    public boolean hasNoChildLocationOverride() {
        return ProductManager.product(this, "noChildLocationOverride");
    }

    /**
     * Converts the int to its decimal text, so 17 is stored as "17".
     */
    public void setStore_id(int parentPrepId) {
        // The value is kept in store_id as a String
        this.store_id = String.valueOf(parentPrepId);
    }

    public String getModifiedCambros() {
        return modifiedCambros;
    }

    public void setModifiedCambros(String modifiedCambros) {
        this.modifiedCambros = modifiedCambros;
    }

    public String getOriginalQuantity() {
        return originalQuantity;
    }

    public void setOriginalQuantity(String originalQuantity) {
        this.originalQuantity = originalQuantity;
    }

    public String getOriginalCambros() {
        return originalCambros;
    }

    public void setOriginalCambros(String originalCambros) {
        this.originalCambros = originalCambros;
    }

    public void setModifiedQuantity(String modifiedQuantity) {
        this.modifiedQuantity = modifiedQuantity;
    }

    public void setSubopsPreppingImage(String subopsPreppingImage) {
        this.subopsPreppingImage = subopsPreppingImage;
    }

    public String getSubopsPreppingImage() {
        return subopsPreppingImage;
    }

    public String getModifiedQuantity() {
        return modifiedQuantity;
    }

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getImageName() {
        return imageName;
    }
    public void setImageName(String imageName) {
        this.imageName = imageName;
    }
    public String getKey() {
        return key;
    }
    public void setKey(String key) {
        this.key = key;
    }
    public String getName() {
        return name;
    }

    /**
     * Updates both fields together so searches on lowercaseName match the name. For example,
     * "Tomato Slices" gives "tomato slices", and null clears both. The lowercasing uses the
     * device's default locale.
     */
    public void setName(String name) {
        this.name = name;
        this.lowercaseName = name == null ? null : name.toLowerCase();
    }

    public String getLowercaseName() {
        return lowercaseName;
    }

    public String getParentKey() {
        return parentKey;
    }
    public void setParentKey(String parentKey) {
        this.parentKey = parentKey;
    }
    public double getPosition() {
        return position;
    }
    public void setPosition(double position) {
        this.position = position;
    }
    public double getReportOrder() {
        return reportOrder;
    }
    public void setReportOrder(double reportOrder) {
        this.reportOrder = reportOrder;
    }
    public String getWisr_cat() {
        return wisr_cat;
    }

    /**
     * Normalises the input to a marker rather than storing it as given. Any non-empty text, such
     * as "SAND", is stored as "Y", and null or "" is stored as null.
     */
    public void setWisr_cat(String wisr_cat) {
        this.wisr_cat = TextUtils.isEmpty(wisr_cat) ? null : "Y";
    }

    /**
     * True if this product carries the marker or any ancestor does, checked recursively up the
     * parent chain. For example, a child with null wisr_cat whose grandparent has "Y" returns
     * true.
     */
    public boolean isWISR() {
        return !TextUtils.isEmpty(this.getWisr_cat()) || (this.getParent() != null && this.getParent().isWISR());
    }

    public String getZyIngKey() {
        return zyIngKey;
    }
    public void setZyIngKey(String zyIngKey) {
        this.zyIngKey = zyIngKey;
    }
    public String getExcludeAreas() {
        return excludeAreas;
    }
    public void setExcludeAreas(String excludeAreas) {
        this.excludeAreas = excludeAreas;
    }
    public String getFlags() {
        return flags;
    }
    public void setFlags(String flags) {
        this.flags = flags;
    }
    public double getOrderIncreasePercent() {
        return orderIncreasePercent;
    }
    public void setOrderIncreasePercent(double orderIncreasePercent) {
        this.orderIncreasePercent = orderIncreasePercent;
    }
    public double getOrderParLevel() {
        return orderParLevel;
    }

    public void setOrderParLevel(double orderParLevel) {
        this.orderParLevel = orderParLevel;
    }

    public String getDeliv_barcode() {
        return deliv_barcode;
    }

    public void setDeliv_barcode(String deliv_barcode) {
        this.deliv_barcode = deliv_barcode;
    }

    public void setDeliv_barcode2(String deliv_barcode2) {
        this.deliv_barcode2 = deliv_barcode2;
    }

    public void setDeliv_barcode3(String deliv_barcode3) {
        this.deliv_barcode3 = deliv_barcode3;
    }

    public void setDeliv_custom_barcode(String deliv_custom_barcode) {
        this.deliv_custom_barcode = deliv_custom_barcode;
    }

    public String getIngredient() {
        return ingredient;
    }

    public void setIngredient(String ingredient) {
        this.ingredient = ingredient;
    }

    /**
     * Plain accessor pair for the text of the update rules, written on single lines.
     */
    public String getUpdateRules() {return updateRules;}

    public void setUpdateRules(String updateRules) {this.updateRules = updateRules;}

    public int getPosKey() {
        return posKey;
    }

    public void setPosKey(int posKey) {
        this.posKey = posKey;
    }

    public int getPosIngredientKey() {
        return posIngredientKey;
    }

    public void setPosIngredientKey(int posIngredientKey) {
        this.posIngredientKey = posIngredientKey;
    }

    public boolean isStoreConfigured() {
        return isStoreConfigured;
    }

    public void setIsStoreConfigured(boolean storeConfigured) {
        this.isStoreConfigured = storeConfigured;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public int getSubExInventoryItemId() {
        return subExInventoryItemId;
    }

    public void setSubExInventoryItemId(int subExInventoryItemId) {
        this.subExInventoryItemId = subExInventoryItemId;
    }

    public int getSubExIngredientId() {
        return subExIngredientId;
    }

    public void setSubExIngredientId(int subExIngredientId) {
        this.subExIngredientId = subExIngredientId;
    }

    public String getSubExInventoryItemName() {
        return subExInventoryItemName;
    }

    public void setSubExInventoryItemName(String subExInventoryItemName) {
        this.subExInventoryItemName = subExInventoryItemName;
    }

    public String getSubExIngredientName() {
        return subExIngredientName;
    }

    public void setSubExIngredientName(String subExIngredientName) {
        this.subExIngredientName = subExIngredientName;
    }

    public String getSubShopProductKey() {
        return subShopProductKey;
    }

    public void setSubShopProductKey(String subShopProductKey) {
        this.subShopProductKey = subShopProductKey;
    }

    public short getDisabled() {
        return disabled;
    }

    /**
     * Sets this product's own field first, then opens a RealmService update transaction that finds
     * location items by productId and gives each the same value. Because the lookup uses id, the
     * id must already be set.
     */
    public void setDisabled(final short disabled) {
        this.disabled = disabled;
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                // getLocationItems runs a new query on each call, so this loop sees the location
                // items stored when the transaction body runs.
                for (LocationItem loc : getLocationItems()) {
                    loc.setProductDisabled(disabled);
                }
            }
        });
    }

    public String getSubExStockLocationNames() {
        return subExStockLocationNames;
    }

    public void setSubExStockLocationNames(String subExStockLocationNames) {
        this.subExStockLocationNames = subExStockLocationNames;
    }

    public Store getStore() {
        return store;
    }

    public void setStore(Store store) {
        this.store = store;
    }

    public Product getParent() {
        return parent;
    }

    public void setParent(Product parent) {
        this.parent = parent;
    }

    public Product getAlternate() {
        return alternate;
    }

    public void setAlternate(Product alternate) {
        this.alternate = alternate;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public ProductAltInfo getAltInfo() {
        return altInfo;
    }

    public void setAltInfo(ProductAltInfo altInfo) {
        this.altInfo = altInfo;
    }

    /**
     * Looks up the item by the stored id on every call instead of holding a Realm link, so a
     * changed id shows up at once.
     */
    public DistCenterItem getDistCenterItem() {
        return RealmService.getInstance().find("id",distCenterItemId,DistCenterItem.class);
    }

    public Product getComboProduct() {
        return comboProduct;
    }

    public void setComboProduct(Product comboProduct) {
        this.comboProduct = comboProduct;
    }

    /**
     * Queries ProductMeasure rows whose productId equals this id and returns them converted to a
     * RealmList by RealmService.
     */
    public RealmList<ProductMeasure> getMeasures() {
        return RealmService.getInstance().findAllAndConvert("productId",id,ProductMeasure.class);
    }

    /**
     * Reverse of the parent link: returns the products whose parent.id equals this product's id.
     */
    public RealmList<Product> getChildren() {
        return RealmService.getInstance().findAllAndConvert("parent.id",id,Product.class);
    }

    /**
     * Used by setDisabled and setInactive to reach every location item for this product.
     */
    public RealmList<LocationItem> getLocationItems() {
        return RealmService.getInstance().findAllAndConvert("productId",id,LocationItem.class);
    }

    /**
     * Reverse of the comboProduct link, found by matching comboProduct.id against this id.
     */
    public RealmList<Product> getComponentProducts() {
        return RealmService.getInstance().findAllAndConvert("comboProduct.id",id,Product.class);
    }

    /**
     * Reverse of the alternate link, found by matching alternate.id against this id.
     */
    public RealmList<Product> getAltChildren() {
        return RealmService.getInstance().findAllAndConvert("alternate.id",id,Product.class);
    }

    /**
     * Goes through the ProductDistCenterItem link rows for this productId and collects each row's
     * item into a new RealmList in result order. Each link row adds one entry, so two rows that
     * point at the same item give two entries.
     */
    public RealmList<DistCenterItem> getAllDistCenterItems() {
        RealmResults<ProductDistCenterItem> results = RealmService.getInstance().findAll("productId",id,ProductDistCenterItem.class);
        // Built with the no-argument constructor, so this list is a plain in-memory list and is
        // not managed by Realm.
        RealmList<DistCenterItem> distCenterItems = new RealmList<>();
        for(ProductDistCenterItem lis : results){
            distCenterItems.add(lis.getDistCenterItem());
        }
        return distCenterItems;
    }

    public Double getShelfLife() {
        return shelfLife;
    }

    public void setShelfLife(Double shelfLife) {
        this.shelfLife = shelfLife;
    }

    /**
     * Plain flag, set only through setHasModifiedLocations. Nothing in this class sets or reads
     * it.
     */
    public boolean hasModifiedLocations() {
        return hasModifiedLocations;
    }

    public void setHasModifiedLocations(boolean hasModifiedLocations) {
        this.hasModifiedLocations = hasModifiedLocations;
    }

    public String getSubExStockLocationIds() {
        return subExStockLocationIds;
    }

    public void setSubExStockLocationIds(String subExStockLocationIds) {
        this.subExStockLocationIds = subExStockLocationIds;
    }

    /**
     * The Boolean wrapper types here keep null as a separate "not set" state. Unlike getInactive,
     * this getter returns it unchanged.
     */
    public Boolean getUseCatchWeight() {
        return useCatchWeight;
    }

    public void setUseCatchWeight(Boolean useCatchWeight) {
        this.useCatchWeight = useCatchWeight;
    }

    public Double getMinDeliveryShelfLife() {
        return minDeliveryShelfLife;
    }

    public void setMinDeliveryShelfLife(Double minDeliveryShelfLife) {
        this.minDeliveryShelfLife = minDeliveryShelfLife;
    }

    public String getUserExcludeAreas() {
        return userExcludeAreas;
    }

    public void setUserExcludeAreas(String userExcludeAreas) {
        this.userExcludeAreas = userExcludeAreas;
    }

    public Boolean getUserCriticalForOrdering() {
        return userCriticalForOrdering;
    }

    public void setUserCriticalForOrdering(Boolean userCriticalForOrdering) {
        this.userCriticalForOrdering = userCriticalForOrdering;
    }

    public Boolean getUserNoOrderSuggestion() {
        return userNoOrderSuggestion;
    }

    public void setUserNoOrderSuggestion(Boolean userNoOrderSuggestion){
        this.userNoOrderSuggestion = userNoOrderSuggestion;
    }

    /**
     * Maps null to false. For example, a record whose inactive field was never set reports false.
     */
    public Boolean getInactive() {
        return (inactive == null ? false : inactive.booleanValue());
    }

    /**
     * Follows the same pattern as setDisabled: stores the field, then copies the value to each
     * location item inside a RealmService update. The raw Boolean is passed on, so a null here
     * reaches the location items as null, while getInactive would read it as false.
     */
    public void setInactive(final Boolean inactive) {
        this.inactive = inactive;
        RealmService.getInstance().update(new RealmService.OnTransaction() {
            @Override
            public void onTransactionBody(Realm realm) {
                for (LocationItem loc : getLocationItems()) {
                    loc.setProductInactive(inactive);
                }
            }
        });
    }

    public RealmList<DistCenterItem> getDistCenterItemsForProduct() {
        return new RealmList<DistCenterItem>();
    }

    public int getDistCenterItemId() {
        return distCenterItemId;
    }

    /**
     * Stores the id and then copies codes and zyInvKey from the DistCenterItem with that id. The
     * result of find is used directly, so an item with this id must already exist when the setter
     * runs.
     */
    public void setDistCenterItemId(int distCenterItemId) {
        this.distCenterItemId = distCenterItemId;
        DistCenterItem dci = RealmService.getInstance().find("id",distCenterItemId,DistCenterItem.class);
        this.distCenterItemCodes = dci.getCodes();
        this.distCenterItemZyInvKey = dci.getZyInvKey();
    }

    /**
     * Two Products are equal when their ids match, whatever their other fields. For example, a
     * managed copy and a detached copy with id 5 are equal. Null and non-Product arguments fall
     * back to RealmObject's equals.
     */
    @Override
    public boolean equals(Object p) {
        if (p == null || !(p instanceof Product)) {
            return super.equals(p);
        }
        return ((Product)p).getId() == this.getId();
    }

    @Override
    public int hashCode() {
        // Returns the id itself, which keeps hashing consistent with equals, since equal products
        // share an id.
        return id;
    }

    @Override
    public void delete(DeleteRulesVisitor deleteRules) {
        deleteRules.delete(this);
    }
}
