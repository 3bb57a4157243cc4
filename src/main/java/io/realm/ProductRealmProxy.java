/*
 * Maps the Product model onto a Realm table. A nested column-info type resolves each of the 70
 * properties to a column key. Static routines copy, update or insert unmanaged or foreign Product
 * graphs into a Realm, and instance accessors read and write one bound row. Data enters through
 * copyOrUpdate, which picks update for an existing primary key or copy for a new one, or through
 * insert, insertOrUpdate and insertList, which write cells directly through native table calls.
 * Every path keys rows by the integer id column and records each handled object in a
 * caller-supplied cache or inserts map, so shared and cyclic links resolve to one row. Linked
 * Category, ProductAltInfo, Store, ProductMeasure, GoTempType and Barcode objects go to their own
 * proxy classes, and an instance becomes usable only after realm$injectObjectContext has read the
 * realm, row and column info from the object context that newProxyInstance and copyOrUpdate set
 * around construction.
 */
package io.realm;

import app.model.Contact;
import app.model.Message2;
import app.model.Product;
import app.model.Record;
import app.model.Store2;
import app.model.TaskRecord;
import app.model.Variant;
import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Extends Product so a managed object can stand wherever a Product is expected, with each
 * overridden accessor going through the row held by proxyState instead of Java fields. The two
 * RealmList fields cache list wrappers per instance. columnInfo and proxyState stay null until
 * realm$injectObjectContext runs, so no accessor can work before that has happened.
 */
public class ProductRealmProxy extends Product implements RealmObjectProxy, ProductRealmProxyInterface {

    /**
     * Holds the column key of every Product property, looked up by name in the schema passed to
     * the constructor. The static write routines and the accessors reach cells only through these
     * keys. A property added to the schema therefore needs a field here, a line in the constructor
     * and a line in copy; otherwise its column is never addressed.
     */
    static final class ProductColumnInfo extends ColumnInfo {
        /**
         * Primary-key column. insert, insertOrUpdate, insertList and copyOrUpdate find rows by the
         * id value stored under this key, and the builders in copy and update add it before any
         * other value.
         */
        long idIndex;
        long imageNameIndex;
        long keyIndex;
        long nameIndex;
        long lowercaseNameIndex;
        long parentKeyIndex;
        long positionIndex;
        long reportOrderIndex;
        long wisrCatIndex;
        long zyIngKeyIndex;
        long excludeAreasIndex;
        long flagsIndex;
        long orderIncreasePercentIndex;
        long orderParLevelIndex;
        long shelfLifeIndex;
        long delivBarcodeIndex;
        long delivBarcode2Index;
        long delivBarcode3Index;
        long delivCustomBarcodeIndex;
        long ingredientIndex;
        long updateRulesIndex;
        long posKeyIndex;
        long posIngredientKeyIndex;
        long isStoreConfiguredIndex;
        long itemDescriptionIndex;
        long subExInventoryItemIdIndex;
        long subExIngredientIdIndex;
        long subExInventoryItemNameIndex;
        long subExIngredientNameIndex;
        long subShopProductKeyIndex;
        long disabledIndex;
        long subExStockLocationNamesIndex;
        long hasModifiedLocationsIndex;
        long subExStockLocationIdsIndex;
        long useCatchWeightIndex;
        long inactiveIndex;
        long categoryIndex;
        long altInfoIndex;
        long distCenterItemIdIndex;
        long distCenterItemCodesIndex;
        long distCenterItemZyInvKeyIndex;
        long storeIndex;
        long parentIndex;
        long alternateIndex;
        long minDeliveryShelfLifeIndex;
        long userExcludeAreasIndex;
        long comboProductIndex;
        long userNoOrderSuggestionIndex;
        long userCriticalForOrderingIndex;
        long originalQuantityIndex;
        long originalCambrosIndex;
        long storeIdIndex;
        long categoryIdIndex;
        long modifiedQuantityIndex;
        long modifiedCambrosIndex;
        long preppingMeasureIndex;
        long subopsPreppingImageIndex;
        long subopsPreppingVideoIndex;
        long subopsPrintLabelPreppingIndex;
        long subopsPrintLabelThawingIndex;
        long subOpsLabelPrintNameFRIndex;
        long subOpsLabelPrintNameESIndex;
        long subopsPreppingDocumentIndex;
        long barcodesModifiedDateIndex;
        long internalDescriptionIndex;
        long labelTypeIndex;
        long preppingMenuItemNameIndex;
        long preppingCategoryNameIndex;
        long goTempTypesIndex;
        long barcodesIndex;

        /**
         * Resolves every field against the Product object schema found in schemaInfo. The same
         * string is passed as both names to addColumnDetails, which returns the key that is stored
         * in the matching field. Each result lands in its own field, so the order of these calls
         * does not change which key a field gets.
         */
        ProductColumnInfo(OsSchemaInfo schemaInfo) {
            // Sizes the base class for 70 columns. That is the number of fields declared above and
            // the number of properties added in createExpectedObjectSchemaInfo, and all three
            // counts are kept in step.
            super(70);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Product");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.imageNameIndex = addColumnDetails("imageName", "imageName", objectSchemaInfo);
            this.keyIndex = addColumnDetails("key", "key", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", "name", objectSchemaInfo);
            this.lowercaseNameIndex = addColumnDetails("lowercaseName", "lowercaseName", objectSchemaInfo);
            this.parentKeyIndex = addColumnDetails("parentKey", "parentKey", objectSchemaInfo);
            this.positionIndex = addColumnDetails("position", "position", objectSchemaInfo);
            this.reportOrderIndex = addColumnDetails("reportOrder", "reportOrder", objectSchemaInfo);
            // The quoted schema name can differ from the field name: the stored property is
            // wisr_cat while the field is wisrCatIndex, and deliv_barcode, store_id and
            // category_id follow the same form. An edit must keep the quoted string exactly as the
            // schema spells it, or the lookup will not match that property.
            this.wisrCatIndex = addColumnDetails("wisr_cat", "wisr_cat", objectSchemaInfo);
            this.zyIngKeyIndex = addColumnDetails("zyIngKey", "zyIngKey", objectSchemaInfo);
            this.excludeAreasIndex = addColumnDetails("excludeAreas", "excludeAreas", objectSchemaInfo);
            this.flagsIndex = addColumnDetails("flags", "flags", objectSchemaInfo);
            this.orderIncreasePercentIndex = addColumnDetails("orderIncreasePercent", "orderIncreasePercent", objectSchemaInfo);
            this.orderParLevelIndex = addColumnDetails("orderParLevel", "orderParLevel", objectSchemaInfo);
            this.shelfLifeIndex = addColumnDetails("shelfLife", "shelfLife", objectSchemaInfo);
            this.delivBarcodeIndex = addColumnDetails("deliv_barcode", "deliv_barcode", objectSchemaInfo);
            this.delivBarcode2Index = addColumnDetails("deliv_barcode2", "deliv_barcode2", objectSchemaInfo);
            this.delivBarcode3Index = addColumnDetails("deliv_barcode3", "deliv_barcode3", objectSchemaInfo);
            this.delivCustomBarcodeIndex = addColumnDetails("deliv_custom_barcode", "deliv_custom_barcode", objectSchemaInfo);
            this.ingredientIndex = addColumnDetails("ingredient", "ingredient", objectSchemaInfo);
            this.updateRulesIndex = addColumnDetails("updateRules", "updateRules", objectSchemaInfo);
            this.posKeyIndex = addColumnDetails("posKey", "posKey", objectSchemaInfo);
            this.posIngredientKeyIndex = addColumnDetails("posIngredientKey", "posIngredientKey", objectSchemaInfo);
            this.isStoreConfiguredIndex = addColumnDetails("isStoreConfigured", "isStoreConfigured", objectSchemaInfo);
            this.itemDescriptionIndex = addColumnDetails("itemDescription", "itemDescription", objectSchemaInfo);
            this.subExInventoryItemIdIndex = addColumnDetails("subExInventoryItemId", "subExInventoryItemId", objectSchemaInfo);
            this.subExIngredientIdIndex = addColumnDetails("subExIngredientId", "subExIngredientId", objectSchemaInfo);
            this.subExInventoryItemNameIndex = addColumnDetails("subExInventoryItemName", "subExInventoryItemName", objectSchemaInfo);
            this.subExIngredientNameIndex = addColumnDetails("subExIngredientName", "subExIngredientName", objectSchemaInfo);
            this.subShopProductKeyIndex = addColumnDetails("subShopProductKey", "subShopProductKey", objectSchemaInfo);
            this.disabledIndex = addColumnDetails("disabled", "disabled", objectSchemaInfo);
            this.subExStockLocationNamesIndex = addColumnDetails("subExStockLocationNames", "subExStockLocationNames", objectSchemaInfo);
            this.hasModifiedLocationsIndex = addColumnDetails("hasModifiedLocations", "hasModifiedLocations", objectSchemaInfo);
            this.subExStockLocationIdsIndex = addColumnDetails("subExStockLocationIds", "subExStockLocationIds", objectSchemaInfo);
            this.useCatchWeightIndex = addColumnDetails("useCatchWeight", "useCatchWeight", objectSchemaInfo);
            this.inactiveIndex = addColumnDetails("inactive", "inactive", objectSchemaInfo);
            // category and altInfo are link columns. Their keys are used with nativeSetLink,
            // setLink and nullifyLink rather than with value setters, and the getters read them
            // with getLink.
            this.categoryIndex = addColumnDetails("category", "category", objectSchemaInfo);
            this.altInfoIndex = addColumnDetails("altInfo", "altInfo", objectSchemaInfo);
            this.distCenterItemIdIndex = addColumnDetails("distCenterItemId", "distCenterItemId", objectSchemaInfo);
            this.distCenterItemCodesIndex = addColumnDetails("distCenterItemCodes", "distCenterItemCodes", objectSchemaInfo);
            this.distCenterItemZyInvKeyIndex = addColumnDetails("distCenterItemZyInvKey", "distCenterItemZyInvKey", objectSchemaInfo);
            // store, parent, alternate and comboProduct are also link columns. The last three
            // point back into the Product table itself, which is why the write paths recurse into
            // this class for them.
            this.storeIndex = addColumnDetails("store", "store", objectSchemaInfo);
            this.parentIndex = addColumnDetails("parent", "parent", objectSchemaInfo);
            this.alternateIndex = addColumnDetails("alternate", "alternate", objectSchemaInfo);
            this.minDeliveryShelfLifeIndex = addColumnDetails("minDeliveryShelfLife", "minDeliveryShelfLife", objectSchemaInfo);
            this.userExcludeAreasIndex = addColumnDetails("userExcludeAreas", "userExcludeAreas", objectSchemaInfo);
            this.comboProductIndex = addColumnDetails("comboProduct", "comboProduct", objectSchemaInfo);
            this.userNoOrderSuggestionIndex = addColumnDetails("userNoOrderSuggestion", "userNoOrderSuggestion", objectSchemaInfo);
            this.userCriticalForOrderingIndex = addColumnDetails("userCriticalForOrdering", "userCriticalForOrdering", objectSchemaInfo);
            this.originalQuantityIndex = addColumnDetails("originalQuantity", "originalQuantity", objectSchemaInfo);
            this.originalCambrosIndex = addColumnDetails("originalCambros", "originalCambros", objectSchemaInfo);
            this.storeIdIndex = addColumnDetails("store_id", "store_id", objectSchemaInfo);
            this.categoryIdIndex = addColumnDetails("category_id", "category_id", objectSchemaInfo);
            this.modifiedQuantityIndex = addColumnDetails("modifiedQuantity", "modifiedQuantity", objectSchemaInfo);
            this.modifiedCambrosIndex = addColumnDetails("modifiedCambros", "modifiedCambros", objectSchemaInfo);
            this.preppingMeasureIndex = addColumnDetails("preppingMeasure", "preppingMeasure", objectSchemaInfo);
            this.subopsPreppingImageIndex = addColumnDetails("subopsPreppingImage", "subopsPreppingImage", objectSchemaInfo);
            this.subopsPreppingVideoIndex = addColumnDetails("subopsPreppingVideo", "subopsPreppingVideo", objectSchemaInfo);
            this.subopsPrintLabelPreppingIndex = addColumnDetails("subopsPrintLabelPrepping", "subopsPrintLabelPrepping", objectSchemaInfo);
            this.subopsPrintLabelThawingIndex = addColumnDetails("subopsPrintLabelThawing", "subopsPrintLabelThawing", objectSchemaInfo);
            this.subOpsLabelPrintNameFRIndex = addColumnDetails("subOpsLabelPrintNameFR", "subOpsLabelPrintNameFR", objectSchemaInfo);
            this.subOpsLabelPrintNameESIndex = addColumnDetails("subOpsLabelPrintNameES", "subOpsLabelPrintNameES", objectSchemaInfo);
            this.subopsPreppingDocumentIndex = addColumnDetails("subopsPreppingDocument", "subopsPreppingDocument", objectSchemaInfo);
            this.barcodesModifiedDateIndex = addColumnDetails("barcodesModifiedDate", "barcodesModifiedDate", objectSchemaInfo);
            this.internalDescriptionIndex = addColumnDetails("internalDescription", "internalDescription", objectSchemaInfo);
            this.labelTypeIndex = addColumnDetails("labelType", "labelType", objectSchemaInfo);
            this.preppingMenuItemNameIndex = addColumnDetails("preppingMenuItemName", "preppingMenuItemName", objectSchemaInfo);
            this.preppingCategoryNameIndex = addColumnDetails("preppingCategoryName", "preppingCategoryName", objectSchemaInfo);
            // goTempTypes and barcodes are list columns. Callers open an OsList on the row with
            // these keys instead of reading a single cell value.
            this.goTempTypesIndex = addColumnDetails("goTempTypes", "goTempTypes", objectSchemaInfo);
            this.barcodesIndex = addColumnDetails("barcodes", "barcodes", objectSchemaInfo);
        }

        /**
         * Overwrites every key in dst with the one in src. Both arguments are cast to
         * ProductColumnInfo, so passing another ColumnInfo subtype fails with ClassCastException.
         * A field left out of this list would keep its old key in dst after the copy.
         */
        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final ProductColumnInfo srcInfo = (ProductColumnInfo) src;
            final ProductColumnInfo dstInfo = (ProductColumnInfo) dst;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.imageNameIndex = srcInfo.imageNameIndex;
            dstInfo.keyIndex = srcInfo.keyIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.lowercaseNameIndex = srcInfo.lowercaseNameIndex;
            dstInfo.parentKeyIndex = srcInfo.parentKeyIndex;
            dstInfo.positionIndex = srcInfo.positionIndex;
            dstInfo.reportOrderIndex = srcInfo.reportOrderIndex;
            dstInfo.wisrCatIndex = srcInfo.wisrCatIndex;
            dstInfo.zyIngKeyIndex = srcInfo.zyIngKeyIndex;
            dstInfo.excludeAreasIndex = srcInfo.excludeAreasIndex;
            dstInfo.flagsIndex = srcInfo.flagsIndex;
            dstInfo.orderIncreasePercentIndex = srcInfo.orderIncreasePercentIndex;
            dstInfo.orderParLevelIndex = srcInfo.orderParLevelIndex;
            dstInfo.shelfLifeIndex = srcInfo.shelfLifeIndex;
            dstInfo.delivBarcodeIndex = srcInfo.delivBarcodeIndex;
            dstInfo.delivBarcode2Index = srcInfo.delivBarcode2Index;
            dstInfo.delivBarcode3Index = srcInfo.delivBarcode3Index;
            dstInfo.delivCustomBarcodeIndex = srcInfo.delivCustomBarcodeIndex;
            dstInfo.ingredientIndex = srcInfo.ingredientIndex;
            dstInfo.updateRulesIndex = srcInfo.updateRulesIndex;
            dstInfo.posKeyIndex = srcInfo.posKeyIndex;
            dstInfo.posIngredientKeyIndex = srcInfo.posIngredientKeyIndex;
            dstInfo.isStoreConfiguredIndex = srcInfo.isStoreConfiguredIndex;
            dstInfo.itemDescriptionIndex = srcInfo.itemDescriptionIndex;
            dstInfo.subExInventoryItemIdIndex = srcInfo.subExInventoryItemIdIndex;
            dstInfo.subExIngredientIdIndex = srcInfo.subExIngredientIdIndex;
            dstInfo.subExInventoryItemNameIndex = srcInfo.subExInventoryItemNameIndex;
            dstInfo.subExIngredientNameIndex = srcInfo.subExIngredientNameIndex;
            dstInfo.subShopProductKeyIndex = srcInfo.subShopProductKeyIndex;
            dstInfo.disabledIndex = srcInfo.disabledIndex;
            dstInfo.subExStockLocationNamesIndex = srcInfo.subExStockLocationNamesIndex;
            dstInfo.hasModifiedLocationsIndex = srcInfo.hasModifiedLocationsIndex;
            dstInfo.subExStockLocationIdsIndex = srcInfo.subExStockLocationIdsIndex;
            dstInfo.useCatchWeightIndex = srcInfo.useCatchWeightIndex;
            dstInfo.inactiveIndex = srcInfo.inactiveIndex;
            dstInfo.categoryIndex = srcInfo.categoryIndex;
            dstInfo.altInfoIndex = srcInfo.altInfoIndex;
            dstInfo.distCenterItemIdIndex = srcInfo.distCenterItemIdIndex;
            dstInfo.distCenterItemCodesIndex = srcInfo.distCenterItemCodesIndex;
            dstInfo.distCenterItemZyInvKeyIndex = srcInfo.distCenterItemZyInvKeyIndex;
            dstInfo.storeIndex = srcInfo.storeIndex;
            dstInfo.parentIndex = srcInfo.parentIndex;
            dstInfo.alternateIndex = srcInfo.alternateIndex;
            dstInfo.minDeliveryShelfLifeIndex = srcInfo.minDeliveryShelfLifeIndex;
            dstInfo.userExcludeAreasIndex = srcInfo.userExcludeAreasIndex;
            dstInfo.comboProductIndex = srcInfo.comboProductIndex;
            dstInfo.userNoOrderSuggestionIndex = srcInfo.userNoOrderSuggestionIndex;
            dstInfo.userCriticalForOrderingIndex = srcInfo.userCriticalForOrderingIndex;
            dstInfo.originalQuantityIndex = srcInfo.originalQuantityIndex;
            dstInfo.originalCambrosIndex = srcInfo.originalCambrosIndex;
            dstInfo.storeIdIndex = srcInfo.storeIdIndex;
            dstInfo.categoryIdIndex = srcInfo.categoryIdIndex;
            dstInfo.modifiedQuantityIndex = srcInfo.modifiedQuantityIndex;
            dstInfo.modifiedCambrosIndex = srcInfo.modifiedCambrosIndex;
            dstInfo.preppingMeasureIndex = srcInfo.preppingMeasureIndex;
            dstInfo.subopsPreppingImageIndex = srcInfo.subopsPreppingImageIndex;
            dstInfo.subopsPreppingVideoIndex = srcInfo.subopsPreppingVideoIndex;
            dstInfo.subopsPrintLabelPreppingIndex = srcInfo.subopsPrintLabelPreppingIndex;
            dstInfo.subopsPrintLabelThawingIndex = srcInfo.subopsPrintLabelThawingIndex;
            dstInfo.subOpsLabelPrintNameFRIndex = srcInfo.subOpsLabelPrintNameFRIndex;
            dstInfo.subOpsLabelPrintNameESIndex = srcInfo.subOpsLabelPrintNameESIndex;
            dstInfo.subopsPreppingDocumentIndex = srcInfo.subopsPreppingDocumentIndex;
            dstInfo.barcodesModifiedDateIndex = srcInfo.barcodesModifiedDateIndex;
            dstInfo.internalDescriptionIndex = srcInfo.internalDescriptionIndex;
            dstInfo.labelTypeIndex = srcInfo.labelTypeIndex;
            dstInfo.preppingMenuItemNameIndex = srcInfo.preppingMenuItemNameIndex;
            dstInfo.preppingCategoryNameIndex = srcInfo.preppingCategoryNameIndex;
            dstInfo.goTempTypesIndex = srcInfo.goTempTypesIndex;
            dstInfo.barcodesIndex = srcInfo.barcodesIndex;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised, by calling createExpectedObjectSchemaInfo.
     * getExpectedObjectSchemaInfo hands out this same instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column keys used by this instance's accessors. The field is assigned from the object context
     * in realm$injectObjectContext, never in the constructor.
     */
    private ProductColumnInfo columnInfo;
    /**
     * Binds this instance to its realm, row, default-value flag and excluded fields. It is null
     * until realm$injectObjectContext runs, and setters ask it whether construction is still in
     * progress to tell object creation apart from ordinary writes.
     */
    private ProxyState<Product> proxyState;
    /**
     * Wrapper for the goTempTypes list column. getLinkedItem creates it on first use and returns
     * it on later calls, so all callers share one RealmList view of the same stored list.
     */
    private RealmList<TaskRecord> goTempTypesRealmList;
    /**
     * Wrapper for the barcodes list column, created and cached by getParentItem in the same way.
     */
    private RealmList<Message2> barcodesRealmList;

    /**
     * Package-private. Instances come from newProxyInstance or copyOrUpdate, which fill the object
     * context before calling it. The body marks construction as finished, after which setters stop
     * treating writes as default values and use the checked row path.
     */
    ProductRealmProxy() {
        // proxyState is assigned only in realm$injectObjectContext. That method must therefore
        // already have run for this object when this line executes; otherwise this dereference
        // throws NullPointerException.
        proxyState.setConstructionFinished();
    }

    /**
     * Inserts or updates every Product from the iterator, keyed by id, writing cells directly
     * through the native table pointer. Unlike insert, a row that already has the same id is
     * reused and fully overwritten, including explicit nulls and nullified links, so the row ends
     * up matching the object. Each handled object is recorded in inserts with its object key. That
     * skips repeats in the iterator and lets links to objects already written resolve without
     * recursion.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> list, Map<RealmModel, Long> inserts) {
        // Table, native pointer, column info and primary-key column are resolved once before the
        // loop and reused for every element, rather than looked up per object.
        Table table = realm.getTable(Product.class);
        long tableNativePtr = table.getNativePtr();
        ProductColumnInfo columnInfo = (ProductColumnInfo) realm.getSchema().getColumnInfo(Product.class);
        long pkColumnKey = columnInfo.idIndex;
        while (list.hasNext()) {
            Product object = (Product) list.next();
            // Objects already written, either earlier in this loop or through a link from another
            // object, are skipped, so each Product is written at most once per call.
            if (inserts.containsKey(object)) {
                continue;
            }
            // A live, non-frozen managed object that already belongs to a realm at the same file
            // path is not written again; only its existing object key is recorded. Frozen objects
            // and managed objects from another file fall through and are written as new data from
            // their getters.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    inserts.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            object.getIdentifier();
            // Looks up the row whose id equals the object's identifier. -1 means there is no such
            // row, and one is then created with that primary key, so one id always maps to one
            // row. For id 7 with a stored row, objKey is that row's key and every column below
            // overwrites it.
            long objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.getIdentifier());
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.getIdentifier());
            }
            // Recorded before any link is followed. If parent, alternate, comboProduct or a deeper
            // link leads back to this object, the recursive call finds the key here and links to
            // it instead of looping.
            inserts.put(object, objKey);
            // Every nullable string uses this pattern: write the value if present, otherwise store
            // null explicitly, so a value held by a reused row is cleared rather than kept. Getter
            // names on Product differ from column names; the column written is always the one
            // named by the columnInfo field.
            String imageName = object.getFooter();
            if (imageName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.imageNameIndex, objKey, imageName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.imageNameIndex, objKey, false);
            }
            String key = object.realmGet$key();
            if (key != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, objKey, key, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, objKey, false);
            }
            String name = object.realmGet$name();
            if (name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, objKey, false);
            }
            String lowercaseName = object.getLocale();
            if (lowercaseName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lowercaseNameIndex, objKey, lowercaseName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lowercaseNameIndex, objKey, false);
            }
            String parentKey = object.getTag();
            if (parentKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.parentKeyIndex, objKey, parentKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.parentKeyIndex, objKey, false);
            }
            // position and reportOrder are required double columns. They are written without a
            // null check because getScore and getLatitude return primitives.
            Table.nativeSetDouble(tableNativePtr, columnInfo.positionIndex, objKey, object.getScore(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.reportOrderIndex, objKey, object.getLatitude(), false);
            String wisrCat = object.getName2();
            if (wisrCat != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.wisrCatIndex, objKey, wisrCat, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.wisrCatIndex, objKey, false);
            }
            String zyIngKey = object.getReference();
            if (zyIngKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zyIngKeyIndex, objKey, zyIngKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zyIngKeyIndex, objKey, false);
            }
            String excludeAreas = object.getKey2();
            if (excludeAreas != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.excludeAreasIndex, objKey, excludeAreas, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.excludeAreasIndex, objKey, false);
            }
            String flags = object.getHeader();
            if (flags != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.flagsIndex, objKey, flags, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.flagsIndex, objKey, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.orderIncreasePercentIndex, objKey, object.getAmount(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.orderParLevelIndex, objKey, object.getWeight(), false);
            // shelfLife is an optional double column read from the boxed getRating. null clears
            // the cell, and any other value is unboxed into it.
            Double shelfLife = object.getRating();
            if (shelfLife != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.shelfLifeIndex, objKey, shelfLife, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.shelfLifeIndex, objKey, false);
            }
            String delivBarcode = object.getBarcode();
            if (delivBarcode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.delivBarcodeIndex, objKey, delivBarcode, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.delivBarcodeIndex, objKey, false);
            }
            String delivBarcode2 = object.getLabel();
            if (delivBarcode2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.delivBarcode2Index, objKey, delivBarcode2, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.delivBarcode2Index, objKey, false);
            }
            String delivBarcode3 = object.getDescriptionText();
            if (delivBarcode3 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.delivBarcode3Index, objKey, delivBarcode3, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.delivBarcode3Index, objKey, false);
            }
            String delivCustomBarcode = object.getSuffix();
            if (delivCustomBarcode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.delivCustomBarcodeIndex, objKey, delivCustomBarcode, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.delivCustomBarcodeIndex, objKey, false);
            }
            String ingredient = object.getCategory();
            if (ingredient != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ingredientIndex, objKey, ingredient, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ingredientIndex, objKey, false);
            }
            String updateRules = object.getNickname();
            if (updateRules != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.updateRulesIndex, objKey, updateRules, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.updateRulesIndex, objKey, false);
            }
            // Integer properties are stored as long cells. getRevision and getLevel return int,
            // which widens to long without loss.
            Table.nativeSetLong(tableNativePtr, columnInfo.posKeyIndex, objKey, object.getRevision(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.posIngredientKeyIndex, objKey, object.getLevel(), false);
            // isStoreConfigured is a required boolean column filled from isActive, so no null
            // branch is needed.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isStoreConfiguredIndex, objKey, object.isActive(), false);
            String itemDescription = object.getDetail();
            if (itemDescription != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.itemDescriptionIndex, objKey, itemDescription, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.itemDescriptionIndex, objKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.subExInventoryItemIdIndex, objKey, object.getOrder(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.subExIngredientIdIndex, objKey, object.getCount(), false);
            String subExInventoryItemName = object.getPath3();
            if (subExInventoryItemName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subExInventoryItemNameIndex, objKey, subExInventoryItemName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subExInventoryItemNameIndex, objKey, false);
            }
            String subExIngredientName = object.getUnit();
            if (subExIngredientName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subExIngredientNameIndex, objKey, subExIngredientName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subExIngredientNameIndex, objKey, false);
            }
            String subShopProductKey = object.getCode();
            if (subShopProductKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subShopProductKeyIndex, objKey, subShopProductKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subShopProductKeyIndex, objKey, false);
            }
            // The disabled column receives getPriority, a short widened to long. The proxy getter
            // narrows it back to short with a cast.
            Table.nativeSetLong(tableNativePtr, columnInfo.disabledIndex, objKey, object.getPriority(), false);
            String subExStockLocationNames = object.getSourceName();
            if (subExStockLocationNames != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subExStockLocationNamesIndex, objKey, subExStockLocationNames, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subExStockLocationNamesIndex, objKey, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasModifiedLocationsIndex, objKey, object.isEnabled(), false);
            String subExStockLocationIds = object.getAlias();
            if (subExStockLocationIds != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subExStockLocationIdsIndex, objKey, subExStockLocationIds, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subExStockLocationIdsIndex, objKey, false);
            }
            // useCatchWeight and inactive are optional booleans. A null Boolean from the source
            // clears the cell instead of being stored as false.
            Boolean useCatchWeight = object.getFlagValue();
            if (useCatchWeight != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.useCatchWeightIndex, objKey, useCatchWeight, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.useCatchWeightIndex, objKey, false);
            }
            Boolean inactive = object.getArchivedFlag();
            if (inactive != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.inactiveIndex, objKey, inactive, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.inactiveIndex, objKey, false);
            }
            // Links follow one pattern. A target already in inserts is linked by its recorded key;
            // otherwise the target's own proxy class writes it first (insertOrUpdate in this
            // routine) and returns the key. A null target nullifies the link, so an old link on a
            // reused row is removed.
            Record category = object.getKind();
            if (category != null) {
                Long categoryKey = inserts.get(category);
                if (categoryKey == null) {
                    categoryKey = CategoryRealmProxy.insertOrUpdate(realm, category, inserts);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.categoryIndex, objKey, categoryKey, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.categoryIndex, objKey);
            }
            // altInfo links to ProductAltInfo rows through ProductAltInfoRealmProxy, with the same
            // reuse of keys already in inserts.
            Variant altInfo = object.getOwner();
            if (altInfo != null) {
                Long altInfoKey = inserts.get(altInfo);
                if (altInfoKey == null) {
                    altInfoKey = ProductAltInfoRealmProxy.insertOrUpdate(realm, altInfo, inserts);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.altInfoIndex, objKey, altInfoKey, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.altInfoIndex, objKey);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.distCenterItemIdIndex, objKey, object.getIndex(), false);
            String distCenterItemCodes = object.getMessage();
            if (distCenterItemCodes != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.distCenterItemCodesIndex, objKey, distCenterItemCodes, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.distCenterItemCodesIndex, objKey, false);
            }
            String distCenterItemZyInvKey = object.getRegion();
            if (distCenterItemZyInvKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.distCenterItemZyInvKeyIndex, objKey, distCenterItemZyInvKey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.distCenterItemZyInvKeyIndex, objKey, false);
            }
            // store links to Store rows through StoreRealmProxy. The column is separate from
            // store_id, which holds a string further down.
            Store2 store = object.getStatus();
            if (store != null) {
                Long storeKey = inserts.get(store);
                if (storeKey == null) {
                    storeKey = StoreRealmProxy.insertOrUpdate(realm, store, inserts);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, objKey, storeKey, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.storeIndex, objKey);
            }
            // parent, alternate and comboProduct link to Product, so they recurse into this
            // class's insertOrUpdate. That call records the target in the same inserts map and
            // returns its object key.
            Product parent = object.getPrimaryGroup();
            if (parent != null) {
                Long parentKeyValue = inserts.get(parent);
                if (parentKeyValue == null) {
                    parentKeyValue = insertOrUpdate(realm, parent, inserts);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.parentIndex, objKey, parentKeyValue, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.parentIndex, objKey);
            }
            Product alternate = object.getSecondaryGroup();
            if (alternate != null) {
                Long alternateKey = inserts.get(alternate);
                if (alternateKey == null) {
                    alternateKey = insertOrUpdate(realm, alternate, inserts);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.alternateIndex, objKey, alternateKey, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.alternateIndex, objKey);
            }
            Double minDeliveryShelfLife = object.getDiscount();
            if (minDeliveryShelfLife != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.minDeliveryShelfLifeIndex, objKey, minDeliveryShelfLife, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.minDeliveryShelfLifeIndex, objKey, false);
            }
            String userExcludeAreas = object.getHost();
            if (userExcludeAreas != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userExcludeAreasIndex, objKey, userExcludeAreas, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.userExcludeAreasIndex, objKey, false);
            }
            Product comboProduct = object.getGroup();
            if (comboProduct != null) {
                Long comboProductKey = inserts.get(comboProduct);
                if (comboProductKey == null) {
                    comboProductKey = insertOrUpdate(realm, comboProduct, inserts);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.comboProductIndex, objKey, comboProductKey, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.comboProductIndex, objKey);
            }
            Boolean userNoOrderSuggestion = object.getVerifiedFlag();
            if (userNoOrderSuggestion != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.userNoOrderSuggestionIndex, objKey, userNoOrderSuggestion, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.userNoOrderSuggestionIndex, objKey, false);
            }
            Boolean userCriticalForOrdering = object.getPinnedFlag();
            if (userCriticalForOrdering != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.userCriticalForOrderingIndex, objKey, userCriticalForOrdering, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.userCriticalForOrderingIndex, objKey, false);
            }
            String originalQuantity = object.getComment();
            if (originalQuantity != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.originalQuantityIndex, objKey, originalQuantity, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.originalQuantityIndex, objKey, false);
            }
            String originalCambros = object.getCountry();
            if (originalCambros != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.originalCambrosIndex, objKey, originalCambros, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.originalCambrosIndex, objKey, false);
            }
            String storeId = object.getNote();
            if (storeId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.storeIdIndex, objKey, storeId, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.storeIdIndex, objKey, false);
            }
            // category_id is a required integer column written from getSequence. It is unrelated
            // to the category link written above.
            Table.nativeSetLong(tableNativePtr, columnInfo.categoryIdIndex, objKey, object.getSequence(), false);
            String modifiedQuantity = object.getCity();
            if (modifiedQuantity != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.modifiedQuantityIndex, objKey, modifiedQuantity, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.modifiedQuantityIndex, objKey, false);
            }
            String modifiedCambros = object.getUrl();
            if (modifiedCambros != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.modifiedCambrosIndex, objKey, modifiedCambros, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.modifiedCambrosIndex, objKey, false);
            }
            // preppingMeasure links to ProductMeasure rows through ProductMeasureRealmProxy; a
            // null target clears the link on a reused row.
            Contact preppingMeasure = object.getType();
            if (preppingMeasure != null) {
                Long preppingMeasureKey = inserts.get(preppingMeasure);
                if (preppingMeasureKey == null) {
                    preppingMeasureKey = ProductMeasureRealmProxy.insertOrUpdate(realm, preppingMeasure, inserts);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.preppingMeasureIndex, objKey, preppingMeasureKey, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.preppingMeasureIndex, objKey);
            }
            String subopsPreppingImage = object.getSubtitle();
            if (subopsPreppingImage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subopsPreppingImageIndex, objKey, subopsPreppingImage, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subopsPreppingImageIndex, objKey, false);
            }
            String subopsPreppingVideo = object.getSubopsPreppingVideo();
            if (subopsPreppingVideo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subopsPreppingVideoIndex, objKey, subopsPreppingVideo, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subopsPreppingVideoIndex, objKey, false);
            }
            String subopsPrintLabelPrepping = object.getSubopsPrintLabelPrepping();
            if (subopsPrintLabelPrepping != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subopsPrintLabelPreppingIndex, objKey, subopsPrintLabelPrepping, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subopsPrintLabelPreppingIndex, objKey, false);
            }
            String subopsPrintLabelThawing = object.getTitle();
            if (subopsPrintLabelThawing != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subopsPrintLabelThawingIndex, objKey, subopsPrintLabelThawing, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subopsPrintLabelThawingIndex, objKey, false);
            }
            String subOpsLabelPrintNameFR = object.getPrefix();
            if (subOpsLabelPrintNameFR != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subOpsLabelPrintNameFRIndex, objKey, subOpsLabelPrintNameFR, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subOpsLabelPrintNameFRIndex, objKey, false);
            }
            String subOpsLabelPrintNameES = object.getSubOpsLabelPrintNameES();
            if (subOpsLabelPrintNameES != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subOpsLabelPrintNameESIndex, objKey, subOpsLabelPrintNameES, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subOpsLabelPrintNameESIndex, objKey, false);
            }
            String subopsPreppingDocument = object.getPostalCode();
            if (subopsPreppingDocument != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subopsPreppingDocumentIndex, objKey, subopsPreppingDocument, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.subopsPreppingDocumentIndex, objKey, false);
            }
            // The DATE column stores the millisecond value from Date.getTime. A Date 1500 ms after
            // the epoch is written as 1500.
            Date barcodesModifiedDate = object.getCreatedAt();
            if (barcodesModifiedDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.barcodesModifiedDateIndex, objKey, barcodesModifiedDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.barcodesModifiedDateIndex, objKey, false);
            }
            String internalDescription = object.getAddress();
            if (internalDescription != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.internalDescriptionIndex, objKey, internalDescription, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.internalDescriptionIndex, objKey, false);
            }
            String labelType = object.getSummary();
            if (labelType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.labelTypeIndex, objKey, labelType, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.labelTypeIndex, objKey, false);
            }
            String preppingMenuItemName = object.getNotes();
            if (preppingMenuItemName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.preppingMenuItemNameIndex, objKey, preppingMenuItemName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.preppingMenuItemNameIndex, objKey, false);
            }
            String preppingCategoryName = object.getZone();
            if (preppingCategoryName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.preppingCategoryNameIndex, objKey, preppingCategoryName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.preppingCategoryNameIndex, objKey, false);
            }

            // Opens the goTempTypes list stored on the row just written, so the loop below edits
            // its links directly.
            OsList goTempTypesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.goTempTypesIndex);
            RealmList<TaskRecord> goTempTypesList = object.getLinkedItem();
            // Equal lengths take the in-place path. For a stored list of 3 and a source list of 3,
            // slots 0, 1 and 2 are each set to the key of the matching source item, and the list
            // neither shrinks nor grows.
            if (goTempTypesList != null && goTempTypesList.size() == goTempTypesOsList.size()) {
                int objectCount = goTempTypesList.size();
                for (int i = 0; i < objectCount; i++) {
                    TaskRecord goTempTypesItem = goTempTypesList.get(i);
                    Long itemKey = inserts.get(goTempTypesItem);
                    if (itemKey == null) {
                        itemKey = GoTempTypeRealmProxy.insertOrUpdate(realm, goTempTypesItem, inserts);
                    }
                    goTempTypesOsList.setRow(i, itemKey);
                }
            } else {
                // Different lengths, or a null source list, clear the stored list first. A
                // non-null source is then appended item by item, so a stored list of 3 and a
                // source of 2 end as exactly the 2 new links, and a null source leaves the list
                // empty.
                goTempTypesOsList.removeAll();
                if (goTempTypesList != null) {
                    for (TaskRecord goTempTypesItem : goTempTypesList) {
                        Long itemKey = inserts.get(goTempTypesItem);
                        if (itemKey == null) {
                            itemKey = GoTempTypeRealmProxy.insertOrUpdate(realm, goTempTypesItem, inserts);
                        }
                        goTempTypesOsList.addRow(itemKey);
                    }
                }
            }

            // The barcodes list is synchronised the same way, with BarcodeRealmProxy writing any
            // item not already recorded in inserts.
            OsList barcodesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.barcodesIndex);
            RealmList<Message2> barcodesList = object.getParentItem();
            if (barcodesList != null && barcodesList.size() == barcodesOsList.size()) {
                int objectCount = barcodesList.size();
                for (int i = 0; i < objectCount; i++) {
                    Message2 barcodesItem = barcodesList.get(i);
                    Long itemKey = inserts.get(barcodesItem);
                    if (itemKey == null) {
                        itemKey = BarcodeRealmProxy.insertOrUpdate(realm, barcodesItem, inserts);
                    }
                    barcodesOsList.setRow(i, itemKey);
                }
            } else {
                barcodesOsList.removeAll();
                if (barcodesList != null) {
                    for (Message2 barcodesItem : barcodesList) {
                        Long itemKey = inserts.get(barcodesItem);
                        if (itemKey == null) {
                            itemKey = BarcodeRealmProxy.insertOrUpdate(realm, barcodesItem, inserts);
                        }
                        barcodesOsList.addRow(itemKey);
                    }
                }
            }
        }
    }

    /**
     * Builds a proxy for an existing row. It loads the realm, row and Product column info into the
     * shared object context, constructs the proxy, whose construction reads that context through
     * realm$injectObjectContext, and then clears the context.
     */
    static ProductRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // false turns off default values and the empty list excludes no fields. Any setter run
        // while this proxy is being constructed therefore returns without writing, and the row
        // keeps its stored values.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Product.class), false, Collections.<String>emptyList());
        ProductRealmProxy obj = new ProductRealmProxy();
        // Cleared straight after construction so a later construction does not pick up this row
        // and column info.
        objectContext.clear();
        return obj;
    }

    /**
     * Overwrites the existing row behind realmObject with every value of newObject, nulls and
     * links included, in one builder pass. A linked object comes from cache when it has already
     * been handled; otherwise its proxy's copyOrUpdate runs with update set to true, so linked
     * rows with matching primary keys are updated too. Returns realmObject itself, which is the
     * proxy copyOrUpdate made for the found row.
     */
    static Product update(Realm realm, ProductColumnInfo columnInfo, Product realmObject, Product newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.getTable(Product.class);
        // Collects values against column keys. flags are passed to the builder and forwarded to
        // every nested copyOrUpdate below.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id is added along with the other values. copyOrUpdate reaches this method only after
        // finding a row with this same id.
        builder.addInteger(columnInfo.idIndex, newObject.getIdentifier());
        builder.addString(columnInfo.imageNameIndex, newObject.getFooter());
        builder.addString(columnInfo.keyIndex, newObject.realmGet$key());
        builder.addString(columnInfo.nameIndex, newObject.realmGet$name());
        builder.addString(columnInfo.lowercaseNameIndex, newObject.getLocale());
        builder.addString(columnInfo.parentKeyIndex, newObject.getTag());
        builder.addDouble(columnInfo.positionIndex, newObject.getScore());
        builder.addDouble(columnInfo.reportOrderIndex, newObject.getLatitude());
        builder.addString(columnInfo.wisrCatIndex, newObject.getName2());
        builder.addString(columnInfo.zyIngKeyIndex, newObject.getReference());
        builder.addString(columnInfo.excludeAreasIndex, newObject.getKey2());
        builder.addString(columnInfo.flagsIndex, newObject.getHeader());
        builder.addDouble(columnInfo.orderIncreasePercentIndex, newObject.getAmount());
        builder.addDouble(columnInfo.orderParLevelIndex, newObject.getWeight());
        // Optional columns such as shelfLife are added from boxed values, so a null in newObject
        // becomes a null cell in the updated row.
        builder.addDouble(columnInfo.shelfLifeIndex, newObject.getRating());
        builder.addString(columnInfo.delivBarcodeIndex, newObject.getBarcode());
        builder.addString(columnInfo.delivBarcode2Index, newObject.getLabel());
        builder.addString(columnInfo.delivBarcode3Index, newObject.getDescriptionText());
        builder.addString(columnInfo.delivCustomBarcodeIndex, newObject.getSuffix());
        builder.addString(columnInfo.ingredientIndex, newObject.getCategory());
        builder.addString(columnInfo.updateRulesIndex, newObject.getNickname());
        builder.addInteger(columnInfo.posKeyIndex, newObject.getRevision());
        builder.addInteger(columnInfo.posIngredientKeyIndex, newObject.getLevel());
        builder.addBoolean(columnInfo.isStoreConfiguredIndex, newObject.isActive());
        builder.addString(columnInfo.itemDescriptionIndex, newObject.getDetail());
        builder.addInteger(columnInfo.subExInventoryItemIdIndex, newObject.getOrder());
        builder.addInteger(columnInfo.subExIngredientIdIndex, newObject.getCount());
        builder.addString(columnInfo.subExInventoryItemNameIndex, newObject.getPath3());
        builder.addString(columnInfo.subExIngredientNameIndex, newObject.getUnit());
        builder.addString(columnInfo.subShopProductKeyIndex, newObject.getCode());
        builder.addInteger(columnInfo.disabledIndex, newObject.getPriority());
        builder.addString(columnInfo.subExStockLocationNamesIndex, newObject.getSourceName());
        builder.addBoolean(columnInfo.hasModifiedLocationsIndex, newObject.isEnabled());
        builder.addString(columnInfo.subExStockLocationIdsIndex, newObject.getAlias());
        builder.addBoolean(columnInfo.useCatchWeightIndex, newObject.getFlagValue());
        builder.addBoolean(columnInfo.inactiveIndex, newObject.getArchivedFlag());

        // A null link is added as null, so an existing link on the row is cleared by the update. A
        // target found in cache is reused. Otherwise CategoryRealmProxy.copyOrUpdate writes or
        // updates it with update set to true, whatever the caller passed to copyOrUpdate.
        Record categoryObj = newObject.getKind();
        if (categoryObj == null) {
            builder.addNull(columnInfo.categoryIndex);
        } else {
            Record cachecategory = (Record) cache.get(categoryObj);
            if (cachecategory != null) {
                builder.addObject(columnInfo.categoryIndex, cachecategory);
            } else {
                builder.addObject(columnInfo.categoryIndex, CategoryRealmProxy.copyOrUpdate(realm, (CategoryRealmProxy.CategoryColumnInfo) realm.getSchema().getColumnInfo(Record.class), categoryObj, true, cache, flags));
            }
        }

        // altInfo is resolved the same way, through ProductAltInfoRealmProxy and the Variant
        // column info.
        Variant altInfoObj = newObject.getOwner();
        if (altInfoObj == null) {
            builder.addNull(columnInfo.altInfoIndex);
        } else {
            Variant cachealtInfo = (Variant) cache.get(altInfoObj);
            if (cachealtInfo != null) {
                builder.addObject(columnInfo.altInfoIndex, cachealtInfo);
            } else {
                builder.addObject(columnInfo.altInfoIndex, ProductAltInfoRealmProxy.copyOrUpdate(realm, (ProductAltInfoRealmProxy.ProductAltInfoColumnInfo) realm.getSchema().getColumnInfo(Variant.class), altInfoObj, true, cache, flags));
            }
        }
        builder.addInteger(columnInfo.distCenterItemIdIndex, newObject.getIndex());
        builder.addString(columnInfo.distCenterItemCodesIndex, newObject.getMessage());
        builder.addString(columnInfo.distCenterItemZyInvKeyIndex, newObject.getRegion());

        // The Store2 target for the store column is resolved from cache or through
        // StoreRealmProxy.copyOrUpdate.
        Store2 statusObj = newObject.getStatus();
        if (statusObj == null) {
            builder.addNull(columnInfo.storeIndex);
        } else {
            Store2 cachestatus = (Store2) cache.get(statusObj);
            if (cachestatus != null) {
                builder.addObject(columnInfo.storeIndex, cachestatus);
            } else {
                builder.addObject(columnInfo.storeIndex, StoreRealmProxy.copyOrUpdate(realm, (StoreRealmProxy.StoreColumnInfo) realm.getSchema().getColumnInfo(Store2.class), statusObj, true, cache, flags));
            }
        }

        // Links of the Product type recurse into this class's copyOrUpdate. Entries that the
        // recursion adds to cache let a link cycle among Products end at an object already handled
        // instead of recursing again.
        Product primaryGroupObj = newObject.getPrimaryGroup();
        if (primaryGroupObj == null) {
            builder.addNull(columnInfo.parentIndex);
        } else {
            Product cacheprimaryGroup = (Product) cache.get(primaryGroupObj);
            if (cacheprimaryGroup != null) {
                builder.addObject(columnInfo.parentIndex, cacheprimaryGroup);
            } else {
                builder.addObject(columnInfo.parentIndex, copyOrUpdate(realm, (ProductColumnInfo) realm.getSchema().getColumnInfo(Product.class), primaryGroupObj, true, cache, flags));
            }
        }

        Product secondaryGroupObj = newObject.getSecondaryGroup();
        if (secondaryGroupObj == null) {
            builder.addNull(columnInfo.alternateIndex);
        } else {
            Product cachealternate = (Product) cache.get(secondaryGroupObj);
            if (cachealternate != null) {
                builder.addObject(columnInfo.alternateIndex, cachealternate);
            } else {
                builder.addObject(columnInfo.alternateIndex, copyOrUpdate(realm, (ProductColumnInfo) realm.getSchema().getColumnInfo(Product.class), secondaryGroupObj, true, cache, flags));
            }
        }
        builder.addDouble(columnInfo.minDeliveryShelfLifeIndex, newObject.getDiscount());
        builder.addString(columnInfo.userExcludeAreasIndex, newObject.getHost());

        // comboProduct is resolved like parent and alternate, sharing the same cache.
        Product groupObj = newObject.getGroup();
        if (groupObj == null) {
            builder.addNull(columnInfo.comboProductIndex);
        } else {
            Product cachecomboProduct = (Product) cache.get(groupObj);
            if (cachecomboProduct != null) {
                builder.addObject(columnInfo.comboProductIndex, cachecomboProduct);
            } else {
                builder.addObject(columnInfo.comboProductIndex, copyOrUpdate(realm, (ProductColumnInfo) realm.getSchema().getColumnInfo(Product.class), groupObj, true, cache, flags));
            }
        }
        builder.addBoolean(columnInfo.userNoOrderSuggestionIndex, newObject.getVerifiedFlag());
        builder.addBoolean(columnInfo.userCriticalForOrderingIndex, newObject.getPinnedFlag());
        builder.addString(columnInfo.originalQuantityIndex, newObject.getComment());
        builder.addString(columnInfo.originalCambrosIndex, newObject.getCountry());
        builder.addString(columnInfo.storeIdIndex, newObject.getNote());
        builder.addInteger(columnInfo.categoryIdIndex, newObject.getSequence());
        builder.addString(columnInfo.modifiedQuantityIndex, newObject.getCity());
        builder.addString(columnInfo.modifiedCambrosIndex, newObject.getUrl());

        // preppingMeasure is resolved through ProductMeasureRealmProxy, with the Contact column
        // info looked up from the schema.
        Contact preppingMeasureObj = newObject.getType();
        if (preppingMeasureObj == null) {
            builder.addNull(columnInfo.preppingMeasureIndex);
        } else {
            Contact cachepreppingMeasure = (Contact) cache.get(preppingMeasureObj);
            if (cachepreppingMeasure != null) {
                builder.addObject(columnInfo.preppingMeasureIndex, cachepreppingMeasure);
            } else {
                builder.addObject(columnInfo.preppingMeasureIndex, ProductMeasureRealmProxy.copyOrUpdate(realm, (ProductMeasureRealmProxy.ProductMeasureColumnInfo) realm.getSchema().getColumnInfo(Contact.class), preppingMeasureObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.subopsPreppingImageIndex, newObject.getSubtitle());
        builder.addString(columnInfo.subopsPreppingVideoIndex, newObject.getSubopsPreppingVideo());
        builder.addString(columnInfo.subopsPrintLabelPreppingIndex, newObject.getSubopsPrintLabelPrepping());
        builder.addString(columnInfo.subopsPrintLabelThawingIndex, newObject.getTitle());
        builder.addString(columnInfo.subOpsLabelPrintNameFRIndex, newObject.getPrefix());
        builder.addString(columnInfo.subOpsLabelPrintNameESIndex, newObject.getSubOpsLabelPrintNameES());
        builder.addString(columnInfo.subopsPreppingDocumentIndex, newObject.getPostalCode());
        builder.addDate(columnInfo.barcodesModifiedDateIndex, newObject.getCreatedAt());
        builder.addString(columnInfo.internalDescriptionIndex, newObject.getAddress());
        builder.addString(columnInfo.labelTypeIndex, newObject.getSummary());
        builder.addString(columnInfo.preppingMenuItemNameIndex, newObject.getNotes());
        builder.addString(columnInfo.preppingCategoryNameIndex, newObject.getZone());

        // A non-null source list becomes a list of managed items. Each item is taken from cache or
        // copied or updated through GoTempTypeRealmProxy, and the whole list is handed to the
        // builder as the new content.
        RealmList<TaskRecord> goTempTypesList = newObject.getLinkedItem();
        if (goTempTypesList != null) {
            RealmList<TaskRecord> goTempTypesManagedCopy = new RealmList<TaskRecord>();
            for (int i = 0; i < goTempTypesList.size(); i++) {
                TaskRecord goTempTypesItem = goTempTypesList.get(i);
                TaskRecord cachegoTempTypes = (TaskRecord) cache.get(goTempTypesItem);
                if (cachegoTempTypes != null) {
                    goTempTypesManagedCopy.add(cachegoTempTypes);
                } else {
                    goTempTypesManagedCopy.add(GoTempTypeRealmProxy.copyOrUpdate(realm, (GoTempTypeRealmProxy.GoTempTypeColumnInfo) realm.getSchema().getColumnInfo(TaskRecord.class), goTempTypesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.goTempTypesIndex, goTempTypesManagedCopy);
        } else {
            // A null source list is written as an empty list, so updating with null clears the
            // stored goTempTypes links.
            builder.addObjectList(columnInfo.goTempTypesIndex, new RealmList<TaskRecord>());
        }
        // barcodes follows the same rule: managed items from cache or BarcodeRealmProxy for a
        // non-null list, an empty list for null.
        RealmList<Message2> barcodesList = newObject.getParentItem();
        if (barcodesList != null) {
            RealmList<Message2> barcodesManagedCopy = new RealmList<Message2>();
            for (int i = 0; i < barcodesList.size(); i++) {
                Message2 barcodesItem = barcodesList.get(i);
                Message2 cachebarcodes = (Message2) cache.get(barcodesItem);
                if (cachebarcodes != null) {
                    barcodesManagedCopy.add(cachebarcodes);
                } else {
                    barcodesManagedCopy.add(BarcodeRealmProxy.copyOrUpdate(realm, (BarcodeRealmProxy.BarcodeColumnInfo) realm.getSchema().getColumnInfo(Message2.class), barcodesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.barcodesIndex, barcodesManagedCopy);
        } else {
            builder.addObjectList(columnInfo.barcodesIndex, new RealmList<Message2>());
        }

        // Writes all collected values into the existing row in one step. Nothing above this line
        // touches the row directly.
        builder.updateExistingTopLevelObject();
        // The proxy copyOrUpdate created and cached for the found row, now reading the updated
        // values.
        return realmObject;
    }

    /**
     * Creates a new row for newObject, binds a fresh proxy to it and fills in links and lists
     * through that proxy. Scalars go through the builder first, and links follow only after the
     * proxy has been cached, so a link that leads back to newObject reuses the proxy instead of
     * creating a second row. The update flag does not apply to this row itself but is forwarded to
     * every nested copyOrUpdate.
     */
    public static Product copy(Realm realm, ProductColumnInfo columnInfo, Product newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An object already copied during this call returns the copy made earlier, which keeps a
        // target shared by several Products as one row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Product) cachedRealmObject;
        }

        Table table = realm.getTable(Product.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Only scalar columns are added here. Link and list columns are filled by the setters
        // further down, once the proxy exists.
        builder.addInteger(columnInfo.idIndex, newObject.getIdentifier());
        builder.addString(columnInfo.imageNameIndex, newObject.getFooter());
        builder.addString(columnInfo.keyIndex, newObject.realmGet$key());
        builder.addString(columnInfo.nameIndex, newObject.realmGet$name());
        builder.addString(columnInfo.lowercaseNameIndex, newObject.getLocale());
        builder.addString(columnInfo.parentKeyIndex, newObject.getTag());
        builder.addDouble(columnInfo.positionIndex, newObject.getScore());
        builder.addDouble(columnInfo.reportOrderIndex, newObject.getLatitude());
        builder.addString(columnInfo.wisrCatIndex, newObject.getName2());
        builder.addString(columnInfo.zyIngKeyIndex, newObject.getReference());
        builder.addString(columnInfo.excludeAreasIndex, newObject.getKey2());
        builder.addString(columnInfo.flagsIndex, newObject.getHeader());
        builder.addDouble(columnInfo.orderIncreasePercentIndex, newObject.getAmount());
        builder.addDouble(columnInfo.orderParLevelIndex, newObject.getWeight());
        builder.addDouble(columnInfo.shelfLifeIndex, newObject.getRating());
        builder.addString(columnInfo.delivBarcodeIndex, newObject.getBarcode());
        builder.addString(columnInfo.delivBarcode2Index, newObject.getLabel());
        builder.addString(columnInfo.delivBarcode3Index, newObject.getDescriptionText());
        builder.addString(columnInfo.delivCustomBarcodeIndex, newObject.getSuffix());
        builder.addString(columnInfo.ingredientIndex, newObject.getCategory());
        builder.addString(columnInfo.updateRulesIndex, newObject.getNickname());
        builder.addInteger(columnInfo.posKeyIndex, newObject.getRevision());
        builder.addInteger(columnInfo.posIngredientKeyIndex, newObject.getLevel());
        builder.addBoolean(columnInfo.isStoreConfiguredIndex, newObject.isActive());
        builder.addString(columnInfo.itemDescriptionIndex, newObject.getDetail());
        builder.addInteger(columnInfo.subExInventoryItemIdIndex, newObject.getOrder());
        builder.addInteger(columnInfo.subExIngredientIdIndex, newObject.getCount());
        builder.addString(columnInfo.subExInventoryItemNameIndex, newObject.getPath3());
        builder.addString(columnInfo.subExIngredientNameIndex, newObject.getUnit());
        builder.addString(columnInfo.subShopProductKeyIndex, newObject.getCode());
        builder.addInteger(columnInfo.disabledIndex, newObject.getPriority());
        builder.addString(columnInfo.subExStockLocationNamesIndex, newObject.getSourceName());
        builder.addBoolean(columnInfo.hasModifiedLocationsIndex, newObject.isEnabled());
        builder.addString(columnInfo.subExStockLocationIdsIndex, newObject.getAlias());
        builder.addBoolean(columnInfo.useCatchWeightIndex, newObject.getFlagValue());
        builder.addBoolean(columnInfo.inactiveIndex, newObject.getArchivedFlag());
        builder.addInteger(columnInfo.distCenterItemIdIndex, newObject.getIndex());
        builder.addString(columnInfo.distCenterItemCodesIndex, newObject.getMessage());
        builder.addString(columnInfo.distCenterItemZyInvKeyIndex, newObject.getRegion());
        builder.addDouble(columnInfo.minDeliveryShelfLifeIndex, newObject.getDiscount());
        builder.addString(columnInfo.userExcludeAreasIndex, newObject.getHost());
        builder.addBoolean(columnInfo.userNoOrderSuggestionIndex, newObject.getVerifiedFlag());
        builder.addBoolean(columnInfo.userCriticalForOrderingIndex, newObject.getPinnedFlag());
        builder.addString(columnInfo.originalQuantityIndex, newObject.getComment());
        builder.addString(columnInfo.originalCambrosIndex, newObject.getCountry());
        builder.addString(columnInfo.storeIdIndex, newObject.getNote());
        builder.addInteger(columnInfo.categoryIdIndex, newObject.getSequence());
        builder.addString(columnInfo.modifiedQuantityIndex, newObject.getCity());
        builder.addString(columnInfo.modifiedCambrosIndex, newObject.getUrl());
        builder.addString(columnInfo.subopsPreppingImageIndex, newObject.getSubtitle());
        builder.addString(columnInfo.subopsPreppingVideoIndex, newObject.getSubopsPreppingVideo());
        builder.addString(columnInfo.subopsPrintLabelPreppingIndex, newObject.getSubopsPrintLabelPrepping());
        builder.addString(columnInfo.subopsPrintLabelThawingIndex, newObject.getTitle());
        builder.addString(columnInfo.subOpsLabelPrintNameFRIndex, newObject.getPrefix());
        builder.addString(columnInfo.subOpsLabelPrintNameESIndex, newObject.getSubOpsLabelPrintNameES());
        builder.addString(columnInfo.subopsPreppingDocumentIndex, newObject.getPostalCode());
        builder.addDate(columnInfo.barcodesModifiedDateIndex, newObject.getCreatedAt());
        builder.addString(columnInfo.internalDescriptionIndex, newObject.getAddress());
        builder.addString(columnInfo.labelTypeIndex, newObject.getSummary());
        builder.addString(columnInfo.preppingMenuItemNameIndex, newObject.getNotes());
        builder.addString(columnInfo.preppingCategoryNameIndex, newObject.getZone());

        // createNewObject inserts the row and returns it. newProxyInstance binds a proxy to it
        // with default values turned off, so constructing the proxy does not overwrite what the
        // builder just wrote.
        ProductRealmProxy managedCopy = newProxyInstance(realm, builder.createNewObject());
        // Cached before any link is resolved. A cycle such as a Product whose parent is itself
        // finds this entry and links to the new row.
        cache.put(newObject, managedCopy);

        // Link setters run on a finished proxy, so they take the checked write path, not the
        // construction path. A target from cache is linked as it is; otherwise its own
        // copyOrUpdate runs with the caller's update flag.
        Record categoryObj = newObject.getKind();
        if (categoryObj == null) {
            managedCopy.setKind(null);
        } else {
            Record cachecategory = (Record) cache.get(categoryObj);
            if (cachecategory != null) {
                managedCopy.setKind(cachecategory);
            } else {
                managedCopy.setKind(CategoryRealmProxy.copyOrUpdate(realm, (CategoryRealmProxy.CategoryColumnInfo) realm.getSchema().getColumnInfo(Record.class), categoryObj, update, cache, flags));
            }
        }

        // The Variant overload of setDetail writes the altInfo link. The String overload writes a
        // different column, itemDescription.
        Variant altInfoObj = newObject.getOwner();
        if (altInfoObj == null) {
            managedCopy.setDetail((Variant) null);
        } else {
            Variant cachealtInfo = (Variant) cache.get(altInfoObj);
            if (cachealtInfo != null) {
                managedCopy.setDetail(cachealtInfo);
            } else {
                managedCopy.setDetail(ProductAltInfoRealmProxy.copyOrUpdate(realm, (ProductAltInfoRealmProxy.ProductAltInfoColumnInfo) realm.getSchema().getColumnInfo(Variant.class), altInfoObj, update, cache, flags));
            }
        }

        // setProductType writes the store link column.
        Store2 statusObj = newObject.getStatus();
        if (statusObj == null) {
            managedCopy.setProductType(null);
        } else {
            Store2 cachestatus = (Store2) cache.get(statusObj);
            if (cachestatus != null) {
                managedCopy.setProductType(cachestatus);
            } else {
                managedCopy.setProductType(StoreRealmProxy.copyOrUpdate(realm, (StoreRealmProxy.StoreColumnInfo) realm.getSchema().getColumnInfo(Store2.class), statusObj, update, cache, flags));
            }
        }

        // setOriginal writes the parent link. Like alternate and comboProduct below, it recurses
        // into this class's copyOrUpdate when the target is not in cache yet.
        Product primaryGroupObj = newObject.getPrimaryGroup();
        if (primaryGroupObj == null) {
            managedCopy.setOriginal(null);
        } else {
            Product cacheprimaryGroup = (Product) cache.get(primaryGroupObj);
            if (cacheprimaryGroup != null) {
                managedCopy.setOriginal(cacheprimaryGroup);
            } else {
                managedCopy.setOriginal(copyOrUpdate(realm, (ProductColumnInfo) realm.getSchema().getColumnInfo(Product.class), primaryGroupObj, update, cache, flags));
            }
        }

        // setAlternate writes the alternate link, with the same cache-or-recurse choice.
        Product secondaryGroupObj = newObject.getSecondaryGroup();
        if (secondaryGroupObj == null) {
            managedCopy.setAlternate(null);
        } else {
            Product cachealternate = (Product) cache.get(secondaryGroupObj);
            if (cachealternate != null) {
                managedCopy.setAlternate(cachealternate);
            } else {
                managedCopy.setAlternate(copyOrUpdate(realm, (ProductColumnInfo) realm.getSchema().getColumnInfo(Product.class), secondaryGroupObj, update, cache, flags));
            }
        }

        // setParentValue writes the comboProduct link.
        Product groupObj = newObject.getGroup();
        if (groupObj == null) {
            managedCopy.setParentValue(null);
        } else {
            Product cachecomboProduct = (Product) cache.get(groupObj);
            if (cachecomboProduct != null) {
                managedCopy.setParentValue(cachecomboProduct);
            } else {
                managedCopy.setParentValue(copyOrUpdate(realm, (ProductColumnInfo) realm.getSchema().getColumnInfo(Product.class), groupObj, update, cache, flags));
            }
        }

        // setType writes the preppingMeasure link from a Contact value.
        Contact preppingMeasureObj = newObject.getType();
        if (preppingMeasureObj == null) {
            managedCopy.setType(null);
        } else {
            Contact cachepreppingMeasure = (Contact) cache.get(preppingMeasureObj);
            if (cachepreppingMeasure != null) {
                managedCopy.setType(cachepreppingMeasure);
            } else {
                managedCopy.setType(ProductMeasureRealmProxy.copyOrUpdate(realm, (ProductMeasureRealmProxy.ProductMeasureColumnInfo) realm.getSchema().getColumnInfo(Contact.class), preppingMeasureObj, update, cache, flags));
            }
        }

        // For a non-null source list, the new row's managed list is cleared and then filled in
        // source order with cached or copied items. A null source list leaves the new row's list
        // untouched.
        RealmList<TaskRecord> goTempTypesList = newObject.getLinkedItem();
        if (goTempTypesList != null) {
            RealmList<TaskRecord> goTempTypesManagedList = managedCopy.getLinkedItem();
            goTempTypesManagedList.clear();
            for (int i = 0; i < goTempTypesList.size(); i++) {
                TaskRecord goTempTypesItem = goTempTypesList.get(i);
                TaskRecord cachegoTempTypes = (TaskRecord) cache.get(goTempTypesItem);
                if (cachegoTempTypes != null) {
                    goTempTypesManagedList.add(cachegoTempTypes);
                } else {
                    goTempTypesManagedList.add(GoTempTypeRealmProxy.copyOrUpdate(realm, (GoTempTypeRealmProxy.GoTempTypeColumnInfo) realm.getSchema().getColumnInfo(TaskRecord.class), goTempTypesItem, update, cache, flags));
                }
            }
        }

        // barcodes is filled the same way through getParentItem on the new proxy.
        RealmList<Message2> barcodesList = newObject.getParentItem();
        if (barcodesList != null) {
            RealmList<Message2> barcodesManagedList = managedCopy.getParentItem();
            barcodesManagedList.clear();
            for (int i = 0; i < barcodesList.size(); i++) {
                Message2 barcodesItem = barcodesList.get(i);
                Message2 cachebarcodes = (Message2) cache.get(barcodesItem);
                if (cachebarcodes != null) {
                    barcodesManagedList.add(cachebarcodes);
                } else {
                    barcodesManagedList.add(BarcodeRealmProxy.copyOrUpdate(realm, (BarcodeRealmProxy.BarcodeColumnInfo) realm.getSchema().getColumnInfo(Message2.class), barcodesItem, update, cache, flags));
                }
            }
        }
        // The returned proxy is the same instance stored in cache for newObject.
        return managedCopy;
    }

    /**
     * Entry point for copying a Product into realm, or for updating the row with the same id when
     * update is true. A live managed object already in this realm's file is returned unchanged,
     * and one from a realm on another thread is rejected. Otherwise cache is consulted, the id is
     * looked up when updating, and the work goes to update for a found row or to copy for a new
     * one.
     */
    public static Product copyOrUpdate(Realm realm, ProductColumnInfo columnInfo, Product object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip these checks and are handled like unmanaged data, so they are copied
        // or used for an update.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // An object tied to a realm on a different thread is rejected here with
                // IllegalArgumentException, before any write happens.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same file path means the object is already stored in this realm, so no copy
                // is made and the caller gets the same object back.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched up front but used only when an existing row is found below.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A hit means this object was already copied or updated earlier in the same operation, so
        // its managed counterpart is returned.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Product) cachedRealmObject;
        }

        ProductRealmProxy realmObject = null;
        boolean canUpdate = update;
        // canUpdate starts as the caller's flag and drops to false when no row has the id, which
        // sends a requested update to copy instead.
        if (canUpdate) {
            Table table = realm.getTable(Product.class);
            // Example: with update true and a stored row whose id is 42, an object with id 42 gets
            // that row's key and is updated in place, while an object with id 43 gets -1 and is
            // inserted as a new row.
            long objKey = table.findFirstLong(columnInfo.idIndex, object.getIdentifier());
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context must be set before the proxy is constructed, because
                    // construction reads the realm, row and column info from it. false for default
                    // values keeps setters run during construction from touching the stored row.
                    objectContext.set(realm, table.getUncheckedRow(objKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new ProductRealmProxy();
                    // Cached before update runs, so links inside the object that lead back to it
                    // resolve to this proxy.
                    cache.put(object, realmObject);
                } finally {
                    // The finally block clears the context even when construction throws, so no
                    // half-set context is left for the next construction.
                    objectContext.clear();
                }
            }
        }

        // update returns the proxy created above after rewriting its row; copy builds a new row
        // and returns the proxy bound to it.
        return canUpdate ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Builds the column-key map for the given schema. Each call returns a new ProductColumnInfo.
     */
    public static ProductColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ProductColumnInfo(schemaInfo);
    }

    /**
     * Declares the schema this class expects for the Product table: 70 persisted properties with
     * their types, nullability and, for link columns, the table they point to. The three booleans
     * on each plain property are primary key, indexed and required.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 70 is the persisted-property capacity and 0 the computed one. The calls below add
        // exactly 70 properties and no computed ones.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "Product", false, 70, 0);
        RealmFieldType integerType = RealmFieldType.INTEGER;
        // id is the primary key and is required, matching the int identifier every lookup uses.
        builder.addPersistedProperty(NO_ALIAS, "id", integerType, true, false, true);
        RealmFieldType stringType = RealmFieldType.STRING;
        // String columns are optional, which is why every write path can store null in them.
        builder.addPersistedProperty(NO_ALIAS, "imageName", stringType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "key", stringType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "name", stringType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "lowercaseName", stringType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "parentKey", stringType, false, false, false);
        RealmFieldType doubleType = RealmFieldType.DOUBLE;
        // Doubles backed by primitive getters are required. shelfLife and minDeliveryShelfLife,
        // backed by Double, are optional.
        builder.addPersistedProperty(NO_ALIAS, "position", doubleType, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "reportOrder", doubleType, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "wisr_cat", stringType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "zyIngKey", stringType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "excludeAreas", stringType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "flags", stringType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "orderIncreasePercent", doubleType, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "orderParLevel", doubleType, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "shelfLife", doubleType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "deliv_barcode", stringType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "deliv_barcode2", stringType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "deliv_barcode3", stringType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "deliv_custom_barcode", stringType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "ingredient", stringType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "updateRules", stringType, false, false, false);
        // Integer columns backed by primitive int or short values are required, so they never hold
        // null.
        builder.addPersistedProperty(NO_ALIAS, "posKey", integerType, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "posIngredientKey", integerType, false, false, true);
        RealmFieldType booleanType = RealmFieldType.BOOLEAN;
        // isStoreConfigured and hasModifiedLocations are required booleans, matching their
        // primitive getters.
        builder.addPersistedProperty(NO_ALIAS, "isStoreConfigured", booleanType, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "itemDescription", stringType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "subExInventoryItemId", integerType, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "subExIngredientId", integerType, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "subExInventoryItemName", stringType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "subExIngredientName", stringType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "subShopProductKey", stringType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "disabled", integerType, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "subExStockLocationNames", stringType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "hasModifiedLocations", booleanType, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "subExStockLocationIds", stringType, false, false, false);
        // useCatchWeight, inactive, userNoOrderSuggestion and userCriticalForOrdering are optional
        // booleans, written from Boolean values that may be null.
        builder.addPersistedProperty(NO_ALIAS, "useCatchWeight", booleanType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "inactive", booleanType, false, false, false);
        RealmFieldType objectType = RealmFieldType.OBJECT;
        // Link properties name their target table: Category, ProductAltInfo, Store and
        // ProductMeasure. Rows in those tables are written by the matching proxy classes.
        builder.addPersistedLinkProperty(NO_ALIAS, "category", objectType, "Category");
        builder.addPersistedLinkProperty(NO_ALIAS, "altInfo", objectType, "ProductAltInfo");
        builder.addPersistedProperty(NO_ALIAS, "distCenterItemId", integerType, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "distCenterItemCodes", stringType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "distCenterItemZyInvKey", stringType, false, false, false);
        builder.addPersistedLinkProperty(NO_ALIAS, "store", objectType, "Store");
        // parent, alternate and comboProduct point back into the Product table itself.
        builder.addPersistedLinkProperty(NO_ALIAS, "parent", objectType, "Product");
        builder.addPersistedLinkProperty(NO_ALIAS, "alternate", objectType, "Product");
        builder.addPersistedProperty(NO_ALIAS, "minDeliveryShelfLife", doubleType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "userExcludeAreas", stringType, false, false, false);
        builder.addPersistedLinkProperty(NO_ALIAS, "comboProduct", objectType, "Product");
        builder.addPersistedProperty(NO_ALIAS, "userNoOrderSuggestion", booleanType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "userCriticalForOrdering", booleanType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "originalQuantity", stringType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "originalCambros", stringType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "store_id", stringType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "category_id", integerType, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "modifiedQuantity", stringType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "modifiedCambros", stringType, false, false, false);
        builder.addPersistedLinkProperty(NO_ALIAS, "preppingMeasure", objectType, "ProductMeasure");
        builder.addPersistedProperty(NO_ALIAS, "subopsPreppingImage", stringType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "subopsPreppingVideo", stringType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "subopsPrintLabelPrepping", stringType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "subopsPrintLabelThawing", stringType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "subOpsLabelPrintNameFR", stringType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "subOpsLabelPrintNameES", stringType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "subopsPreppingDocument", stringType, false, false, false);
        // barcodesModifiedDate is an optional DATE column, read and written as java.util.Date.
        builder.addPersistedProperty(NO_ALIAS, "barcodesModifiedDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "internalDescription", stringType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "labelType", stringType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "preppingMenuItemName", stringType, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "preppingCategoryName", stringType, false, false, false);
        RealmFieldType listType = RealmFieldType.LIST;
        // List properties: goTempTypes holds links to GoTempType rows, barcodes to Barcode rows.
        builder.addPersistedLinkProperty(NO_ALIAS, "goTempTypes", listType, "GoTempType");
        builder.addPersistedLinkProperty(NO_ALIAS, "barcodes", listType, "Barcode");
        return builder.build();
    }

    /**
     * Returns the instance built when the class was initialised, so all callers share it.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Inserts one Product as a new row and returns its object key. A live managed object of this
     * realm's file is not inserted; its own key is returned instead. Unlike insertOrUpdate, an id
     * that already exists leads to throwDuplicatePrimaryKeyException, and only non-null values are
     * written because the row is new. Linked objects not yet in inserts are inserted through their
     * own insert routines.
     */
    public static long insert(Realm realm, Product object, Map<RealmModel, Long> inserts) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Product.class);
        long tableNativePtr = table.getNativePtr();
        ProductColumnInfo columnInfo = (ProductColumnInfo) realm.getSchema().getColumnInfo(Product.class);
        long pkColumnKey = columnInfo.idIndex;
        Integer primaryKeyValue = object.getIdentifier();
        // A key other than -1 means a row with this id already exists; the else branch raises the
        // duplicate primary key exception instead of writing.
        long objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.getIdentifier());
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.getIdentifier());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before links are followed, so a link that leads back here reuses this key.
        inserts.put(object, objKey);
        // Null values are skipped rather than written as null, leaving the new row's cell as row
        // creation left it.
        String imageName = object.getFooter();
        if (imageName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageNameIndex, objKey, imageName, false);
        }
        String key = object.realmGet$key();
        if (key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, objKey, key, false);
        }
        String name = object.realmGet$name();
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, name, false);
        }
        String lowercaseName = object.getLocale();
        if (lowercaseName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowercaseNameIndex, objKey, lowercaseName, false);
        }
        String parentKey = object.getTag();
        if (parentKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentKeyIndex, objKey, parentKey, false);
        }
        // Required doubles are written unconditionally, since their getters cannot return null.
        Table.nativeSetDouble(tableNativePtr, columnInfo.positionIndex, objKey, object.getScore(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.reportOrderIndex, objKey, object.getLatitude(), false);
        String wisrCat = object.getName2();
        if (wisrCat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wisrCatIndex, objKey, wisrCat, false);
        }
        String zyIngKey = object.getReference();
        if (zyIngKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zyIngKeyIndex, objKey, zyIngKey, false);
        }
        String excludeAreas = object.getKey2();
        if (excludeAreas != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.excludeAreasIndex, objKey, excludeAreas, false);
        }
        String flags = object.getHeader();
        if (flags != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.flagsIndex, objKey, flags, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.orderIncreasePercentIndex, objKey, object.getAmount(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.orderParLevelIndex, objKey, object.getWeight(), false);
        Double shelfLife = object.getRating();
        if (shelfLife != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.shelfLifeIndex, objKey, shelfLife, false);
        }
        String delivBarcode = object.getBarcode();
        if (delivBarcode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.delivBarcodeIndex, objKey, delivBarcode, false);
        }
        String delivBarcode2 = object.getLabel();
        if (delivBarcode2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.delivBarcode2Index, objKey, delivBarcode2, false);
        }
        String delivBarcode3 = object.getDescriptionText();
        if (delivBarcode3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.delivBarcode3Index, objKey, delivBarcode3, false);
        }
        String delivCustomBarcode = object.getSuffix();
        if (delivCustomBarcode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.delivCustomBarcodeIndex, objKey, delivCustomBarcode, false);
        }
        String ingredient = object.getCategory();
        if (ingredient != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ingredientIndex, objKey, ingredient, false);
        }
        String updateRules = object.getNickname();
        if (updateRules != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.updateRulesIndex, objKey, updateRules, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.posKeyIndex, objKey, object.getRevision(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.posIngredientKeyIndex, objKey, object.getLevel(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isStoreConfiguredIndex, objKey, object.isActive(), false);
        String itemDescription = object.getDetail();
        if (itemDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.itemDescriptionIndex, objKey, itemDescription, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.subExInventoryItemIdIndex, objKey, object.getOrder(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.subExIngredientIdIndex, objKey, object.getCount(), false);
        String subExInventoryItemName = object.getPath3();
        if (subExInventoryItemName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subExInventoryItemNameIndex, objKey, subExInventoryItemName, false);
        }
        String subExIngredientName = object.getUnit();
        if (subExIngredientName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subExIngredientNameIndex, objKey, subExIngredientName, false);
        }
        String subShopProductKey = object.getCode();
        if (subShopProductKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subShopProductKeyIndex, objKey, subShopProductKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.disabledIndex, objKey, object.getPriority(), false);
        String subExStockLocationNames = object.getSourceName();
        if (subExStockLocationNames != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subExStockLocationNamesIndex, objKey, subExStockLocationNames, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasModifiedLocationsIndex, objKey, object.isEnabled(), false);
        String subExStockLocationIds = object.getAlias();
        if (subExStockLocationIds != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subExStockLocationIdsIndex, objKey, subExStockLocationIds, false);
        }
        Boolean useCatchWeight = object.getFlagValue();
        if (useCatchWeight != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.useCatchWeightIndex, objKey, useCatchWeight, false);
        }
        Boolean inactive = object.getArchivedFlag();
        if (inactive != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.inactiveIndex, objKey, inactive, false);
        }
        // A target not yet recorded is inserted through CategoryRealmProxy.insert and linked by
        // the key that call returns. A null target leaves the new row's link unset.
        Record category = object.getKind();
        if (category != null) {
            Long categoryKey = inserts.get(category);
            if (categoryKey == null) {
                categoryKey = CategoryRealmProxy.insert(realm, category, inserts);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.categoryIndex, objKey, categoryKey, false);
        }
        // altInfo targets go through ProductAltInfoRealmProxy.insert when they are not yet
        // recorded.
        Variant altInfo = object.getOwner();
        if (altInfo != null) {
            Long altInfoKey = inserts.get(altInfo);
            if (altInfoKey == null) {
                altInfoKey = ProductAltInfoRealmProxy.insert(realm, altInfo, inserts);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.altInfoIndex, objKey, altInfoKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.distCenterItemIdIndex, objKey, object.getIndex(), false);
        String distCenterItemCodes = object.getMessage();
        if (distCenterItemCodes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.distCenterItemCodesIndex, objKey, distCenterItemCodes, false);
        }
        String distCenterItemZyInvKey = object.getRegion();
        if (distCenterItemZyInvKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.distCenterItemZyInvKeyIndex, objKey, distCenterItemZyInvKey, false);
        }
        // store targets go through StoreRealmProxy.insert when they are not yet recorded.
        Store2 store = object.getStatus();
        if (store != null) {
            Long storeKey = inserts.get(store);
            if (storeKey == null) {
                storeKey = StoreRealmProxy.insert(realm, store, inserts);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, objKey, storeKey, false);
        }
        // Self links recurse into this insert. A Product already in inserts, this one included, is
        // linked by its recorded key instead.
        Product parent = object.getPrimaryGroup();
        if (parent != null) {
            Long parentKeyValue = inserts.get(parent);
            if (parentKeyValue == null) {
                parentKeyValue = insert(realm, parent, inserts);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.parentIndex, objKey, parentKeyValue, false);
        }
        Product alternate = object.getSecondaryGroup();
        if (alternate != null) {
            Long alternateKey = inserts.get(alternate);
            if (alternateKey == null) {
                alternateKey = insert(realm, alternate, inserts);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.alternateIndex, objKey, alternateKey, false);
        }
        Double minDeliveryShelfLife = object.getDiscount();
        if (minDeliveryShelfLife != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.minDeliveryShelfLifeIndex, objKey, minDeliveryShelfLife, false);
        }
        String userExcludeAreas = object.getHost();
        if (userExcludeAreas != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userExcludeAreasIndex, objKey, userExcludeAreas, false);
        }
        // comboProduct recurses the same way, so a shared combo target is inserted once and then
        // linked by key.
        Product comboProduct = object.getGroup();
        if (comboProduct != null) {
            Long comboProductKey = inserts.get(comboProduct);
            if (comboProductKey == null) {
                comboProductKey = insert(realm, comboProduct, inserts);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.comboProductIndex, objKey, comboProductKey, false);
        }
        Boolean userNoOrderSuggestion = object.getVerifiedFlag();
        if (userNoOrderSuggestion != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.userNoOrderSuggestionIndex, objKey, userNoOrderSuggestion, false);
        }
        Boolean userCriticalForOrdering = object.getPinnedFlag();
        if (userCriticalForOrdering != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.userCriticalForOrderingIndex, objKey, userCriticalForOrdering, false);
        }
        String originalQuantity = object.getComment();
        if (originalQuantity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.originalQuantityIndex, objKey, originalQuantity, false);
        }
        String originalCambros = object.getCountry();
        if (originalCambros != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.originalCambrosIndex, objKey, originalCambros, false);
        }
        String storeId = object.getNote();
        if (storeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.storeIdIndex, objKey, storeId, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.categoryIdIndex, objKey, object.getSequence(), false);
        String modifiedQuantity = object.getCity();
        if (modifiedQuantity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.modifiedQuantityIndex, objKey, modifiedQuantity, false);
        }
        String modifiedCambros = object.getUrl();
        if (modifiedCambros != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.modifiedCambrosIndex, objKey, modifiedCambros, false);
        }
        // preppingMeasure targets go through ProductMeasureRealmProxy.insert.
        Contact preppingMeasure = object.getType();
        if (preppingMeasure != null) {
            Long preppingMeasureKey = inserts.get(preppingMeasure);
            if (preppingMeasureKey == null) {
                preppingMeasureKey = ProductMeasureRealmProxy.insert(realm, preppingMeasure, inserts);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.preppingMeasureIndex, objKey, preppingMeasureKey, false);
        }
        String subopsPreppingImage = object.getSubtitle();
        if (subopsPreppingImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subopsPreppingImageIndex, objKey, subopsPreppingImage, false);
        }
        String subopsPreppingVideo = object.getSubopsPreppingVideo();
        if (subopsPreppingVideo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subopsPreppingVideoIndex, objKey, subopsPreppingVideo, false);
        }
        String subopsPrintLabelPrepping = object.getSubopsPrintLabelPrepping();
        if (subopsPrintLabelPrepping != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subopsPrintLabelPreppingIndex, objKey, subopsPrintLabelPrepping, false);
        }
        String subopsPrintLabelThawing = object.getTitle();
        if (subopsPrintLabelThawing != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subopsPrintLabelThawingIndex, objKey, subopsPrintLabelThawing, false);
        }
        String subOpsLabelPrintNameFR = object.getPrefix();
        if (subOpsLabelPrintNameFR != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subOpsLabelPrintNameFRIndex, objKey, subOpsLabelPrintNameFR, false);
        }
        String subOpsLabelPrintNameES = object.getSubOpsLabelPrintNameES();
        if (subOpsLabelPrintNameES != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subOpsLabelPrintNameESIndex, objKey, subOpsLabelPrintNameES, false);
        }
        String subopsPreppingDocument = object.getPostalCode();
        if (subopsPreppingDocument != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subopsPreppingDocumentIndex, objKey, subopsPreppingDocument, false);
        }
        // Only a non-null Date is written, as its millisecond value.
        Date barcodesModifiedDate = object.getCreatedAt();
        if (barcodesModifiedDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.barcodesModifiedDateIndex, objKey, barcodesModifiedDate.getTime(), false);
        }
        String internalDescription = object.getAddress();
        if (internalDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.internalDescriptionIndex, objKey, internalDescription, false);
        }
        String labelType = object.getSummary();
        if (labelType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.labelTypeIndex, objKey, labelType, false);
        }
        String preppingMenuItemName = object.getNotes();
        if (preppingMenuItemName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.preppingMenuItemNameIndex, objKey, preppingMenuItemName, false);
        }
        String preppingCategoryName = object.getZone();
        if (preppingCategoryName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.preppingCategoryNameIndex, objKey, preppingCategoryName, false);
        }

        // The new row's list is only appended to, in source order. A null source list writes
        // nothing.
        RealmList<TaskRecord> goTempTypesList = object.getLinkedItem();
        if (goTempTypesList != null) {
            OsList goTempTypesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.goTempTypesIndex);
            for (TaskRecord goTempTypesItem : goTempTypesList) {
                Long itemKey = inserts.get(goTempTypesItem);
                if (itemKey == null) {
                    itemKey = GoTempTypeRealmProxy.insert(realm, goTempTypesItem, inserts);
                }
                goTempTypesOsList.addRow(itemKey);
            }
        }

        // barcodes items are appended the same way, inserting unrecorded items through
        // BarcodeRealmProxy.insert.
        RealmList<Message2> barcodesList = object.getParentItem();
        if (barcodesList != null) {
            OsList barcodesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.barcodesIndex);
            for (Message2 barcodesItem : barcodesList) {
                Long itemKey = inserts.get(barcodesItem);
                if (itemKey == null) {
                    itemKey = BarcodeRealmProxy.insert(realm, barcodesItem, inserts);
                }
                barcodesOsList.addRow(itemKey);
            }
        }
        // Returns the key of the newly created row.
        return objKey;
    }

    /**
     * Inserts every Product from the iterator as a new row, with the rules of the single-object
     * insert: an existing id raises the duplicate primary key exception, nulls are skipped, and
     * links and list items go through the insert routines of their proxy classes. Objects already
     * in inserts are skipped, and managed objects of this realm's file only have their key
     * recorded.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> list, Map<RealmModel, Long> inserts) {
        Table table = realm.getTable(Product.class);
        long tableNativePtr = table.getNativePtr();
        ProductColumnInfo columnInfo = (ProductColumnInfo) realm.getSchema().getColumnInfo(Product.class);
        long pkColumnKey = columnInfo.idIndex;
        while (list.hasNext()) {
            Product object = (Product) list.next();
            // Skips objects already written in this call, for example one reached earlier as
            // another Product's parent.
            if (inserts.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    inserts.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // The boxed id is kept so the exception below can report the duplicate value.
            Integer primaryKeyValue = object.getIdentifier();
            long objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.getIdentifier());
            if (objKey == -1L) {
                objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.getIdentifier());
            } else {
                // Throws for an id already stored, ending the loop at this element.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Recorded before links so a cycle back to this element reuses its key.
            inserts.put(object, objKey);
            String imageName = object.getFooter();
            if (imageName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.imageNameIndex, objKey, imageName, false);
            }
            String key = object.realmGet$key();
            if (key != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, objKey, key, false);
            }
            String name = object.realmGet$name();
            if (name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, name, false);
            }
            String lowercaseName = object.getLocale();
            if (lowercaseName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lowercaseNameIndex, objKey, lowercaseName, false);
            }
            String parentKey = object.getTag();
            if (parentKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.parentKeyIndex, objKey, parentKey, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.positionIndex, objKey, object.getScore(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.reportOrderIndex, objKey, object.getLatitude(), false);
            String wisrCat = object.getName2();
            if (wisrCat != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.wisrCatIndex, objKey, wisrCat, false);
            }
            String zyIngKey = object.getReference();
            if (zyIngKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zyIngKeyIndex, objKey, zyIngKey, false);
            }
            String excludeAreas = object.getKey2();
            if (excludeAreas != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.excludeAreasIndex, objKey, excludeAreas, false);
            }
            String flags = object.getHeader();
            if (flags != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.flagsIndex, objKey, flags, false);
            }
            Table.nativeSetDouble(tableNativePtr, columnInfo.orderIncreasePercentIndex, objKey, object.getAmount(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.orderParLevelIndex, objKey, object.getWeight(), false);
            Double shelfLife = object.getRating();
            if (shelfLife != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.shelfLifeIndex, objKey, shelfLife, false);
            }
            String delivBarcode = object.getBarcode();
            if (delivBarcode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.delivBarcodeIndex, objKey, delivBarcode, false);
            }
            String delivBarcode2 = object.getLabel();
            if (delivBarcode2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.delivBarcode2Index, objKey, delivBarcode2, false);
            }
            String delivBarcode3 = object.getDescriptionText();
            if (delivBarcode3 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.delivBarcode3Index, objKey, delivBarcode3, false);
            }
            String delivCustomBarcode = object.getSuffix();
            if (delivCustomBarcode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.delivCustomBarcodeIndex, objKey, delivCustomBarcode, false);
            }
            String ingredient = object.getCategory();
            if (ingredient != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.ingredientIndex, objKey, ingredient, false);
            }
            String updateRules = object.getNickname();
            if (updateRules != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.updateRulesIndex, objKey, updateRules, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.posKeyIndex, objKey, object.getRevision(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.posIngredientKeyIndex, objKey, object.getLevel(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.isStoreConfiguredIndex, objKey, object.isActive(), false);
            String itemDescription = object.getDetail();
            if (itemDescription != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.itemDescriptionIndex, objKey, itemDescription, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.subExInventoryItemIdIndex, objKey, object.getOrder(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.subExIngredientIdIndex, objKey, object.getCount(), false);
            String subExInventoryItemName = object.getPath3();
            if (subExInventoryItemName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subExInventoryItemNameIndex, objKey, subExInventoryItemName, false);
            }
            String subExIngredientName = object.getUnit();
            if (subExIngredientName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subExIngredientNameIndex, objKey, subExIngredientName, false);
            }
            String subShopProductKey = object.getCode();
            if (subShopProductKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subShopProductKeyIndex, objKey, subShopProductKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.disabledIndex, objKey, object.getPriority(), false);
            String subExStockLocationNames = object.getSourceName();
            if (subExStockLocationNames != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subExStockLocationNamesIndex, objKey, subExStockLocationNames, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasModifiedLocationsIndex, objKey, object.isEnabled(), false);
            String subExStockLocationIds = object.getAlias();
            if (subExStockLocationIds != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subExStockLocationIdsIndex, objKey, subExStockLocationIds, false);
            }
            Boolean useCatchWeight = object.getFlagValue();
            if (useCatchWeight != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.useCatchWeightIndex, objKey, useCatchWeight, false);
            }
            Boolean inactive = object.getArchivedFlag();
            if (inactive != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.inactiveIndex, objKey, inactive, false);
            }
            // Links are written only when present; a null target leaves the new row's link unset,
            // as in the single-object insert.
            Record category = object.getKind();
            if (category != null) {
                Long categoryKey = inserts.get(category);
                if (categoryKey == null) {
                    categoryKey = CategoryRealmProxy.insert(realm, category, inserts);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.categoryIndex, objKey, categoryKey, false);
            }
            Variant altInfo = object.getOwner();
            if (altInfo != null) {
                Long altInfoKey = inserts.get(altInfo);
                if (altInfoKey == null) {
                    altInfoKey = ProductAltInfoRealmProxy.insert(realm, altInfo, inserts);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.altInfoIndex, objKey, altInfoKey, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.distCenterItemIdIndex, objKey, object.getIndex(), false);
            String distCenterItemCodes = object.getMessage();
            if (distCenterItemCodes != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.distCenterItemCodesIndex, objKey, distCenterItemCodes, false);
            }
            String distCenterItemZyInvKey = object.getRegion();
            if (distCenterItemZyInvKey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.distCenterItemZyInvKeyIndex, objKey, distCenterItemZyInvKey, false);
            }
            Store2 store = object.getStatus();
            if (store != null) {
                Long storeKey = inserts.get(store);
                if (storeKey == null) {
                    storeKey = StoreRealmProxy.insert(realm, store, inserts);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, objKey, storeKey, false);
            }
            // Self links recurse into the single-object insert for unrecorded targets.
            Product parent = object.getPrimaryGroup();
            if (parent != null) {
                Long parentKeyValue = inserts.get(parent);
                if (parentKeyValue == null) {
                    parentKeyValue = insert(realm, parent, inserts);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.parentIndex, objKey, parentKeyValue, false);
            }
            Product alternate = object.getSecondaryGroup();
            if (alternate != null) {
                Long alternateKey = inserts.get(alternate);
                if (alternateKey == null) {
                    alternateKey = insert(realm, alternate, inserts);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.alternateIndex, objKey, alternateKey, false);
            }
            Double minDeliveryShelfLife = object.getDiscount();
            if (minDeliveryShelfLife != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.minDeliveryShelfLifeIndex, objKey, minDeliveryShelfLife, false);
            }
            String userExcludeAreas = object.getHost();
            if (userExcludeAreas != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userExcludeAreasIndex, objKey, userExcludeAreas, false);
            }
            Product comboProduct = object.getGroup();
            if (comboProduct != null) {
                Long comboProductKey = inserts.get(comboProduct);
                if (comboProductKey == null) {
                    comboProductKey = insert(realm, comboProduct, inserts);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.comboProductIndex, objKey, comboProductKey, false);
            }
            Boolean userNoOrderSuggestion = object.getVerifiedFlag();
            if (userNoOrderSuggestion != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.userNoOrderSuggestionIndex, objKey, userNoOrderSuggestion, false);
            }
            Boolean userCriticalForOrdering = object.getPinnedFlag();
            if (userCriticalForOrdering != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.userCriticalForOrderingIndex, objKey, userCriticalForOrdering, false);
            }
            String originalQuantity = object.getComment();
            if (originalQuantity != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.originalQuantityIndex, objKey, originalQuantity, false);
            }
            String originalCambros = object.getCountry();
            if (originalCambros != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.originalCambrosIndex, objKey, originalCambros, false);
            }
            String storeId = object.getNote();
            if (storeId != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.storeIdIndex, objKey, storeId, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.categoryIdIndex, objKey, object.getSequence(), false);
            String modifiedQuantity = object.getCity();
            if (modifiedQuantity != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.modifiedQuantityIndex, objKey, modifiedQuantity, false);
            }
            String modifiedCambros = object.getUrl();
            if (modifiedCambros != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.modifiedCambrosIndex, objKey, modifiedCambros, false);
            }
            Contact preppingMeasure = object.getType();
            if (preppingMeasure != null) {
                Long preppingMeasureKey = inserts.get(preppingMeasure);
                if (preppingMeasureKey == null) {
                    preppingMeasureKey = ProductMeasureRealmProxy.insert(realm, preppingMeasure, inserts);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.preppingMeasureIndex, objKey, preppingMeasureKey, false);
            }
            String subopsPreppingImage = object.getSubtitle();
            if (subopsPreppingImage != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subopsPreppingImageIndex, objKey, subopsPreppingImage, false);
            }
            String subopsPreppingVideo = object.getSubopsPreppingVideo();
            if (subopsPreppingVideo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subopsPreppingVideoIndex, objKey, subopsPreppingVideo, false);
            }
            String subopsPrintLabelPrepping = object.getSubopsPrintLabelPrepping();
            if (subopsPrintLabelPrepping != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subopsPrintLabelPreppingIndex, objKey, subopsPrintLabelPrepping, false);
            }
            String subopsPrintLabelThawing = object.getTitle();
            if (subopsPrintLabelThawing != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subopsPrintLabelThawingIndex, objKey, subopsPrintLabelThawing, false);
            }
            String subOpsLabelPrintNameFR = object.getPrefix();
            if (subOpsLabelPrintNameFR != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subOpsLabelPrintNameFRIndex, objKey, subOpsLabelPrintNameFR, false);
            }
            String subOpsLabelPrintNameES = object.getSubOpsLabelPrintNameES();
            if (subOpsLabelPrintNameES != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subOpsLabelPrintNameESIndex, objKey, subOpsLabelPrintNameES, false);
            }
            String subopsPreppingDocument = object.getPostalCode();
            if (subopsPreppingDocument != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.subopsPreppingDocumentIndex, objKey, subopsPreppingDocument, false);
            }
            Date barcodesModifiedDate = object.getCreatedAt();
            if (barcodesModifiedDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.barcodesModifiedDateIndex, objKey, barcodesModifiedDate.getTime(), false);
            }
            String internalDescription = object.getAddress();
            if (internalDescription != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.internalDescriptionIndex, objKey, internalDescription, false);
            }
            String labelType = object.getSummary();
            if (labelType != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.labelTypeIndex, objKey, labelType, false);
            }
            String preppingMenuItemName = object.getNotes();
            if (preppingMenuItemName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.preppingMenuItemNameIndex, objKey, preppingMenuItemName, false);
            }
            String preppingCategoryName = object.getZone();
            if (preppingCategoryName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.preppingCategoryNameIndex, objKey, preppingCategoryName, false);
            }

            // goTempTypes items are appended in order, inserting unrecorded items through
            // GoTempTypeRealmProxy.insert.
            RealmList<TaskRecord> goTempTypesList = object.getLinkedItem();
            if (goTempTypesList != null) {
                OsList goTempTypesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.goTempTypesIndex);
                for (TaskRecord goTempTypesItem : goTempTypesList) {
                    Long itemKey = inserts.get(goTempTypesItem);
                    if (itemKey == null) {
                        itemKey = GoTempTypeRealmProxy.insert(realm, goTempTypesItem, inserts);
                    }
                    goTempTypesOsList.addRow(itemKey);
                }
            }

            // barcodes items are appended in order through BarcodeRealmProxy.insert for unrecorded
            // items.
            RealmList<Message2> barcodesList = object.getParentItem();
            if (barcodesList != null) {
                OsList barcodesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.barcodesIndex);
                for (Message2 barcodesItem : barcodesList) {
                    Long itemKey = inserts.get(barcodesItem);
                    if (itemKey == null) {
                        itemKey = BarcodeRealmProxy.insert(realm, barcodesItem, inserts);
                    }
                    barcodesOsList.addRow(itemKey);
                }
            }
        }
    }

    /**
     * Writes one Product into the row with the same id, creating the row when none exists, and
     * returns its object key. Every cell is written, nulls and empty links included, so a reused
     * row ends up holding exactly this object's values. Links and list items go through the
     * insertOrUpdate routines of their proxy classes.
     */
    public static long insertOrUpdate(Realm realm, Product object, Map<RealmModel, Long> inserts) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A live object already stored in this realm's file is returned by key with no writes.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Product.class);
        long tableNativePtr = table.getNativePtr();
        ProductColumnInfo columnInfo = (ProductColumnInfo) realm.getSchema().getColumnInfo(Product.class);
        long pkColumnKey = columnInfo.idIndex;
        object.getIdentifier();
        long objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.getIdentifier());
        if (objKey == -1L) {
            // The id is boxed with Integer.valueOf for createRowWithPrimaryKey. The row is created
            // only when the lookup returned -1.
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, Integer.valueOf(object.getIdentifier()));
        }
        // Recorded before links, so a cycle back to this object ends at this key.
        inserts.put(object, objKey);
        // A null value is written as null here, unlike insert, so old values in a reused row are
        // cleared.
        String imageName = object.getFooter();
        if (imageName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageNameIndex, objKey, imageName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageNameIndex, objKey, false);
        }
        String key = object.realmGet$key();
        if (key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, objKey, key, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, objKey, false);
        }
        String name = object.realmGet$name();
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, objKey, name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, objKey, false);
        }
        String lowercaseName = object.getLocale();
        if (lowercaseName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lowercaseNameIndex, objKey, lowercaseName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lowercaseNameIndex, objKey, false);
        }
        String parentKey = object.getTag();
        if (parentKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentKeyIndex, objKey, parentKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.parentKeyIndex, objKey, false);
        }
        // Required doubles overwrite the reused row's values unconditionally.
        Table.nativeSetDouble(tableNativePtr, columnInfo.positionIndex, objKey, object.getScore(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.reportOrderIndex, objKey, object.getLatitude(), false);
        String wisrCat = object.getName2();
        if (wisrCat != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.wisrCatIndex, objKey, wisrCat, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.wisrCatIndex, objKey, false);
        }
        String zyIngKey = object.getReference();
        if (zyIngKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zyIngKeyIndex, objKey, zyIngKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zyIngKeyIndex, objKey, false);
        }
        String excludeAreas = object.getKey2();
        if (excludeAreas != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.excludeAreasIndex, objKey, excludeAreas, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.excludeAreasIndex, objKey, false);
        }
        String flags = object.getHeader();
        if (flags != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.flagsIndex, objKey, flags, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.flagsIndex, objKey, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.orderIncreasePercentIndex, objKey, object.getAmount(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.orderParLevelIndex, objKey, object.getWeight(), false);
        // shelfLife is cleared when the source value is null, instead of keeping the old number.
        Double shelfLife = object.getRating();
        if (shelfLife != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.shelfLifeIndex, objKey, shelfLife, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.shelfLifeIndex, objKey, false);
        }
        String delivBarcode = object.getBarcode();
        if (delivBarcode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.delivBarcodeIndex, objKey, delivBarcode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.delivBarcodeIndex, objKey, false);
        }
        String delivBarcode2 = object.getLabel();
        if (delivBarcode2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.delivBarcode2Index, objKey, delivBarcode2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.delivBarcode2Index, objKey, false);
        }
        String delivBarcode3 = object.getDescriptionText();
        if (delivBarcode3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.delivBarcode3Index, objKey, delivBarcode3, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.delivBarcode3Index, objKey, false);
        }
        String delivCustomBarcode = object.getSuffix();
        if (delivCustomBarcode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.delivCustomBarcodeIndex, objKey, delivCustomBarcode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.delivCustomBarcodeIndex, objKey, false);
        }
        String ingredient = object.getCategory();
        if (ingredient != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.ingredientIndex, objKey, ingredient, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ingredientIndex, objKey, false);
        }
        String updateRules = object.getNickname();
        if (updateRules != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.updateRulesIndex, objKey, updateRules, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updateRulesIndex, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.posKeyIndex, objKey, object.getRevision(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.posIngredientKeyIndex, objKey, object.getLevel(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isStoreConfiguredIndex, objKey, object.isActive(), false);
        String itemDescription = object.getDetail();
        if (itemDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.itemDescriptionIndex, objKey, itemDescription, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.itemDescriptionIndex, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.subExInventoryItemIdIndex, objKey, object.getOrder(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.subExIngredientIdIndex, objKey, object.getCount(), false);
        String subExInventoryItemName = object.getPath3();
        if (subExInventoryItemName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subExInventoryItemNameIndex, objKey, subExInventoryItemName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subExInventoryItemNameIndex, objKey, false);
        }
        String subExIngredientName = object.getUnit();
        if (subExIngredientName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subExIngredientNameIndex, objKey, subExIngredientName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subExIngredientNameIndex, objKey, false);
        }
        String subShopProductKey = object.getCode();
        if (subShopProductKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subShopProductKeyIndex, objKey, subShopProductKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subShopProductKeyIndex, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.disabledIndex, objKey, object.getPriority(), false);
        String subExStockLocationNames = object.getSourceName();
        if (subExStockLocationNames != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subExStockLocationNamesIndex, objKey, subExStockLocationNames, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subExStockLocationNamesIndex, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasModifiedLocationsIndex, objKey, object.isEnabled(), false);
        String subExStockLocationIds = object.getAlias();
        if (subExStockLocationIds != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subExStockLocationIdsIndex, objKey, subExStockLocationIds, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subExStockLocationIdsIndex, objKey, false);
        }
        Boolean useCatchWeight = object.getFlagValue();
        if (useCatchWeight != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.useCatchWeightIndex, objKey, useCatchWeight, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.useCatchWeightIndex, objKey, false);
        }
        Boolean inactive = object.getArchivedFlag();
        if (inactive != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.inactiveIndex, objKey, inactive, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.inactiveIndex, objKey, false);
        }
        // Missing links are nullified, removing any link the reused row already had.
        Record category = object.getKind();
        if (category != null) {
            Long categoryKey = inserts.get(category);
            if (categoryKey == null) {
                categoryKey = CategoryRealmProxy.insertOrUpdate(realm, category, inserts);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.categoryIndex, objKey, categoryKey, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.categoryIndex, objKey);
        }
        // altInfo is updated through ProductAltInfoRealmProxy.insertOrUpdate or cleared when null.
        Variant altInfo = object.getOwner();
        if (altInfo != null) {
            Long altInfoKey = inserts.get(altInfo);
            if (altInfoKey == null) {
                altInfoKey = ProductAltInfoRealmProxy.insertOrUpdate(realm, altInfo, inserts);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.altInfoIndex, objKey, altInfoKey, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.altInfoIndex, objKey);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.distCenterItemIdIndex, objKey, object.getIndex(), false);
        String distCenterItemCodes = object.getMessage();
        if (distCenterItemCodes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.distCenterItemCodesIndex, objKey, distCenterItemCodes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.distCenterItemCodesIndex, objKey, false);
        }
        String distCenterItemZyInvKey = object.getRegion();
        if (distCenterItemZyInvKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.distCenterItemZyInvKeyIndex, objKey, distCenterItemZyInvKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.distCenterItemZyInvKeyIndex, objKey, false);
        }
        // store is updated through StoreRealmProxy.insertOrUpdate or cleared when null.
        Store2 store = object.getStatus();
        if (store != null) {
            Long storeKey = inserts.get(store);
            if (storeKey == null) {
                storeKey = StoreRealmProxy.insertOrUpdate(realm, store, inserts);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.storeIndex, objKey, storeKey, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.storeIndex, objKey);
        }
        // Self links recurse into this insertOrUpdate for targets not yet in inserts.
        Product parent = object.getPrimaryGroup();
        if (parent != null) {
            Long parentKeyValue = inserts.get(parent);
            if (parentKeyValue == null) {
                parentKeyValue = insertOrUpdate(realm, parent, inserts);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.parentIndex, objKey, parentKeyValue, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.parentIndex, objKey);
        }
        Product alternate = object.getSecondaryGroup();
        if (alternate != null) {
            Long alternateKey = inserts.get(alternate);
            if (alternateKey == null) {
                alternateKey = insertOrUpdate(realm, alternate, inserts);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.alternateIndex, objKey, alternateKey, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.alternateIndex, objKey);
        }
        Double minDeliveryShelfLife = object.getDiscount();
        if (minDeliveryShelfLife != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.minDeliveryShelfLifeIndex, objKey, minDeliveryShelfLife, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.minDeliveryShelfLifeIndex, objKey, false);
        }
        String userExcludeAreas = object.getHost();
        if (userExcludeAreas != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userExcludeAreasIndex, objKey, userExcludeAreas, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userExcludeAreasIndex, objKey, false);
        }
        Product comboProduct = object.getGroup();
        if (comboProduct != null) {
            Long comboProductKey = inserts.get(comboProduct);
            if (comboProductKey == null) {
                comboProductKey = insertOrUpdate(realm, comboProduct, inserts);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.comboProductIndex, objKey, comboProductKey, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.comboProductIndex, objKey);
        }
        Boolean userNoOrderSuggestion = object.getVerifiedFlag();
        if (userNoOrderSuggestion != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.userNoOrderSuggestionIndex, objKey, userNoOrderSuggestion, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userNoOrderSuggestionIndex, objKey, false);
        }
        Boolean userCriticalForOrdering = object.getPinnedFlag();
        if (userCriticalForOrdering != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.userCriticalForOrderingIndex, objKey, userCriticalForOrdering, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userCriticalForOrderingIndex, objKey, false);
        }
        String originalQuantity = object.getComment();
        if (originalQuantity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.originalQuantityIndex, objKey, originalQuantity, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.originalQuantityIndex, objKey, false);
        }
        String originalCambros = object.getCountry();
        if (originalCambros != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.originalCambrosIndex, objKey, originalCambros, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.originalCambrosIndex, objKey, false);
        }
        String storeId = object.getNote();
        if (storeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.storeIdIndex, objKey, storeId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.storeIdIndex, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.categoryIdIndex, objKey, object.getSequence(), false);
        String modifiedQuantity = object.getCity();
        if (modifiedQuantity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.modifiedQuantityIndex, objKey, modifiedQuantity, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.modifiedQuantityIndex, objKey, false);
        }
        String modifiedCambros = object.getUrl();
        if (modifiedCambros != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.modifiedCambrosIndex, objKey, modifiedCambros, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.modifiedCambrosIndex, objKey, false);
        }
        // preppingMeasure is updated through ProductMeasureRealmProxy.insertOrUpdate or cleared
        // when null.
        Contact preppingMeasure = object.getType();
        if (preppingMeasure != null) {
            Long preppingMeasureKey = inserts.get(preppingMeasure);
            if (preppingMeasureKey == null) {
                preppingMeasureKey = ProductMeasureRealmProxy.insertOrUpdate(realm, preppingMeasure, inserts);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.preppingMeasureIndex, objKey, preppingMeasureKey, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.preppingMeasureIndex, objKey);
        }
        String subopsPreppingImage = object.getSubtitle();
        if (subopsPreppingImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subopsPreppingImageIndex, objKey, subopsPreppingImage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subopsPreppingImageIndex, objKey, false);
        }
        String subopsPreppingVideo = object.getSubopsPreppingVideo();
        if (subopsPreppingVideo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subopsPreppingVideoIndex, objKey, subopsPreppingVideo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subopsPreppingVideoIndex, objKey, false);
        }
        String subopsPrintLabelPrepping = object.getSubopsPrintLabelPrepping();
        if (subopsPrintLabelPrepping != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subopsPrintLabelPreppingIndex, objKey, subopsPrintLabelPrepping, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subopsPrintLabelPreppingIndex, objKey, false);
        }
        String subopsPrintLabelThawing = object.getTitle();
        if (subopsPrintLabelThawing != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subopsPrintLabelThawingIndex, objKey, subopsPrintLabelThawing, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subopsPrintLabelThawingIndex, objKey, false);
        }
        String subOpsLabelPrintNameFR = object.getPrefix();
        if (subOpsLabelPrintNameFR != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subOpsLabelPrintNameFRIndex, objKey, subOpsLabelPrintNameFR, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subOpsLabelPrintNameFRIndex, objKey, false);
        }
        String subOpsLabelPrintNameES = object.getSubOpsLabelPrintNameES();
        if (subOpsLabelPrintNameES != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subOpsLabelPrintNameESIndex, objKey, subOpsLabelPrintNameES, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subOpsLabelPrintNameESIndex, objKey, false);
        }
        String subopsPreppingDocument = object.getPostalCode();
        if (subopsPreppingDocument != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subopsPreppingDocumentIndex, objKey, subopsPreppingDocument, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subopsPreppingDocumentIndex, objKey, false);
        }
        // A null Date clears barcodesModifiedDate; otherwise its millisecond value is stored.
        Date barcodesModifiedDate = object.getCreatedAt();
        if (barcodesModifiedDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.barcodesModifiedDateIndex, objKey, barcodesModifiedDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.barcodesModifiedDateIndex, objKey, false);
        }
        String internalDescription = object.getAddress();
        if (internalDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.internalDescriptionIndex, objKey, internalDescription, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.internalDescriptionIndex, objKey, false);
        }
        String labelType = object.getSummary();
        if (labelType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.labelTypeIndex, objKey, labelType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.labelTypeIndex, objKey, false);
        }
        String preppingMenuItemName = object.getNotes();
        if (preppingMenuItemName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.preppingMenuItemNameIndex, objKey, preppingMenuItemName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.preppingMenuItemNameIndex, objKey, false);
        }
        String preppingCategoryName = object.getZone();
        if (preppingCategoryName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.preppingCategoryNameIndex, objKey, preppingCategoryName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.preppingCategoryNameIndex, objKey, false);
        }

        // goTempTypes list: a source the same length as the stored list is overwritten in place
        // with setRow; any other length, or null, clears the list before appending.
        OsList goTempTypesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.goTempTypesIndex);
        RealmList<TaskRecord> goTempTypesList = object.getLinkedItem();
        // Example: stored list [a, b] and source [c, d] give [c, d] through two setRow calls;
        // source [c] gives [c] after removeAll and one addRow.
        if (goTempTypesList != null && goTempTypesList.size() == goTempTypesOsList.size()) {
            int objectCount = goTempTypesList.size();
            for (int i = 0; i < objectCount; i++) {
                TaskRecord goTempTypesItem = goTempTypesList.get(i);
                Long itemKey = inserts.get(goTempTypesItem);
                if (itemKey == null) {
                    itemKey = GoTempTypeRealmProxy.insertOrUpdate(realm, goTempTypesItem, inserts);
                }
                goTempTypesOsList.setRow(i, itemKey);
            }
        } else {
            goTempTypesOsList.removeAll();
            if (goTempTypesList != null) {
                for (TaskRecord goTempTypesItem : goTempTypesList) {
                    Long itemKey = inserts.get(goTempTypesItem);
                    if (itemKey == null) {
                        itemKey = GoTempTypeRealmProxy.insertOrUpdate(realm, goTempTypesItem, inserts);
                    }
                    goTempTypesOsList.addRow(itemKey);
                }
            }
        }

        // The barcodes list is handled like goTempTypes, with BarcodeRealmProxy.insertOrUpdate for
        // items not yet recorded.
        OsList barcodesOsList = new OsList(table.getUncheckedRow(objKey), columnInfo.barcodesIndex);
        RealmList<Message2> barcodesList = object.getParentItem();
        if (barcodesList != null && barcodesList.size() == barcodesOsList.size()) {
            int objectCount = barcodesList.size();
            for (int i = 0; i < objectCount; i++) {
                Message2 barcodesItem = barcodesList.get(i);
                Long itemKey = inserts.get(barcodesItem);
                if (itemKey == null) {
                    itemKey = BarcodeRealmProxy.insertOrUpdate(realm, barcodesItem, inserts);
                }
                barcodesOsList.setRow(i, itemKey);
            }
        } else {
            barcodesOsList.removeAll();
            if (barcodesList != null) {
                for (Message2 barcodesItem : barcodesList) {
                    Long itemKey = inserts.get(barcodesItem);
                    if (itemKey == null) {
                        itemKey = BarcodeRealmProxy.insertOrUpdate(realm, barcodesItem, inserts);
                    }
                    barcodesOsList.addRow(itemKey);
                }
            }
        }
        // Key of the row found or created for this id.
        return objKey;
    }

    /**
     * Reads the primary key after the realm validity check. The long cell is narrowed to int, so a
     * stored 4294967297 would read back as 1; values written from an int round-trip exactly.
     */
    @Override
    public int getIdentifier() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * Primary key writes are refused once the object exists. During construction the call is
     * ignored, because the id is written when the row is created; afterwards it checks the realm
     * and throws RealmException.
     */
    @Override
    public void setIdentifier(int value) {
        // Construction-time calls return without writing, so any value passed while the object is
        // being built is dropped.
        if (proxyState.isUnderConstruction()) {
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Reads the imageName column. The insert and copy paths call this same getter on the source
     * object to fill imageName, including when the source is a managed object from another realm
     * file.
     */
    @Override
    public String getFooter() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.imageNameIndex);
    }

    /**
     * Writes the imageName column. While the proxy is being built, the write happens only when the
     * object context allowed default values, and it then goes through the table with the default
     * flag set. After construction it checks the realm and writes through the row. null clears the
     * cell in both phases.
     */
    @Override
    public void setFooter(String value) {
        if (proxyState.isUnderConstruction()) {
            // newProxyInstance and copyOrUpdate build proxies with default values turned off, so
            // for those proxies this return makes construction-time writes no-ops.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The trailing true marks the write as a default value, distinguishing it from a
                // write made after construction.
                row.getTable().setNull(columnInfo.imageNameIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.imageNameIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        // The validity check runs before every post-construction write, so a write through an
        // unusable realm fails before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imageNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.imageNameIndex, value);
        }
    }

    /**
     * Reads the key column. The accessor uses the realmGet$ form while most others use plain get
     * names, and the static paths call it on source objects to fill the key column.
     */
    @Override
    public String realmGet$key() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.keyIndex);
    }

    /**
     * Writes the key column with the same two-phase rule as setFooter: default-value writes during
     * construction only, checked row writes afterwards.
     */
    @Override
    public void realmSet$key(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.keyIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.keyIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.keyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.keyIndex, value);
        }
    }

    /**
     * Reads the name column and returns null when the cell holds null.
     */
    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Writes the name column. A null value stores null in either phase.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
        }
    }

    /**
     * Reads the lowercaseName column and returns the stored text unchanged, with no case
     * conversion here.
     */
    @Override
    public String getLocale() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.lowercaseNameIndex);
    }

    /**
     * Writes the lowercaseName column as given. Nothing in this method derives it from name.
     */
    @Override
    public void setLocale(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lowercaseNameIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.lowercaseNameIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lowercaseNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.lowercaseNameIndex, value);
        }
    }

    /**
     * Reads the parentKey string column, which is separate from the parent link column read by
     * getPrimaryGroup.
     */
    @Override
    public String getTag() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.parentKeyIndex);
    }

    /**
     * Writes the parentKey string column only. The parent link is left unchanged.
     */
    @Override
    public void setTag(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.parentKeyIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.parentKeyIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.parentKeyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.parentKeyIndex, value);
        }
    }

    /**
     * Reads the position column as a primitive double. The column is required, so no null check is
     * needed.
     */
    @Override
    public double getScore() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.positionIndex);
    }

    /**
     * Writes the position column. A double cannot be null, so there is no null branch, only the
     * construction check.
     */
    @Override
    public void setScore(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.positionIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.positionIndex, value);
    }

    /**
     * Reads the required reportOrder double column.
     */
    @Override
    public double getLatitude() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.reportOrderIndex);
    }

    /**
     * Writes the reportOrder column, with the same construction rule as setScore.
     */
    @Override
    public void setLatitude(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.reportOrderIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.reportOrderIndex, value);
    }

    /**
     * Reads the wisr_cat column, whose schema name keeps the underscore.
     */
    @Override
    public String getName2() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.wisrCatIndex);
    }

    /**
     * Writes the wisr_cat column; null clears it.
     */
    @Override
    public void setName2(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.wisrCatIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.wisrCatIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.wisrCatIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.wisrCatIndex, value);
        }
    }

    /**
     * Reads the zyIngKey string column.
     */
    @Override
    public String getReference() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.zyIngKeyIndex);
    }

    /**
     * Writes the zyIngKey string column, storing null when value is null.
     */
    @Override
    public void setReference(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zyIngKeyIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.zyIngKeyIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zyIngKeyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.zyIngKeyIndex, value);
        }
    }

    /**
     * Reads the excludeAreas string column.
     */
    @Override
    public String getKey2() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.excludeAreasIndex);
    }

    /**
     * Writes the excludeAreas column. The separate userExcludeAreas column is written by setHost.
     */
    @Override
    public void setKey2(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.excludeAreasIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.excludeAreasIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.excludeAreasIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.excludeAreasIndex, value);
        }
    }

    /**
     * Reads the flags column as one string.
     */
    @Override
    public String getHeader() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.flagsIndex);
    }

    /**
     * Writes the flags column as a whole string.
     */
    @Override
    public void setHeader(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.flagsIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.flagsIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.flagsIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.flagsIndex, value);
        }
    }

    /**
     * Reads orderIncreasePercent as a double, with no scaling; a stored 12.5 comes back as 12.5.
     */
    @Override
    public double getAmount() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.orderIncreasePercentIndex);
    }

    /**
     * Writes orderIncreasePercent unchanged.
     */
    @Override
    public void setAmount(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.orderIncreasePercentIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.orderIncreasePercentIndex, value);
    }

    /**
     * Reads the required orderParLevel double column.
     */
    @Override
    public double getWeight() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.orderParLevelIndex);
    }

    /**
     * Writes the orderParLevel column.
     */
    @Override
    public void setWeight(double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setDouble(columnInfo.orderParLevelIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.orderParLevelIndex, value);
    }

    /**
     * Reads the optional shelfLife column, returning null for a null cell instead of a default
     * number.
     */
    @Override
    public Double getRating() {
        proxyState.getRealm$realm().checkIfValid();
        // Tested first so a null cell is reported as null; only a set cell reaches getDouble.
        if (proxyState.getRow$realm().isNull(columnInfo.shelfLifeIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDouble(columnInfo.shelfLifeIndex);
    }

    /**
     * Writes the optional shelfLife column. null clears it, and any other value is unboxed into
     * the double cell.
     */
    @Override
    public void setRating(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.shelfLifeIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setDouble(columnInfo.shelfLifeIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.shelfLifeIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.shelfLifeIndex, value);
        }
    }

    /**
     * Reads the deliv_barcode column. The static write paths call this getter on the source object
     * to fill the same column.
     */
    @Override
    public String getBarcode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.delivBarcodeIndex);
    }

    /**
     * Reads the deliv_barcode2 column.
     */
    @Override
    public String getLabel() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.delivBarcode2Index);
    }

    /**
     * Reads the deliv_barcode3 column.
     */
    @Override
    public String getDescriptionText() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.delivBarcode3Index);
    }

    /**
     * Reads the deliv_custom_barcode column.
     */
    @Override
    public String getSuffix() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.delivCustomBarcodeIndex);
    }

    /**
     * Reads the ingredient column, a string rather than a link. The category link is read by
     * getKind.
     */
    @Override
    public String getCategory() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.ingredientIndex);
    }

    /**
     * Writes the ingredient string column.
     */
    @Override
    public void setCategory(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ingredientIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.ingredientIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ingredientIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.ingredientIndex, value);
        }
    }

    /**
     * Reads the updateRules string column.
     */
    @Override
    public String getNickname() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.updateRulesIndex);
    }

    /**
     * Writes the updateRules column, clearing it for null.
     */
    @Override
    public void setNickname(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.updateRulesIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.updateRulesIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.updateRulesIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.updateRulesIndex, value);
        }
    }

    /**
     * Reads posKey, narrowing the long cell to int.
     */
    @Override
    public int getRevision() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.posKeyIndex);
    }

    /**
     * Reads posIngredientKey, narrowing the long cell to int.
     */
    @Override
    public int getLevel() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.posIngredientKeyIndex);
    }

    /**
     * Reads the required isStoreConfigured boolean.
     */
    @Override
    public boolean isActive() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.isStoreConfiguredIndex);
    }

    /**
     * Writes the isStoreConfigured boolean. The primitive argument cannot be null.
     */
    @Override
    public void setActive(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isStoreConfiguredIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isStoreConfiguredIndex, value);
    }

    /**
     * Reads the itemDescription string column.
     */
    @Override
    public String getDetail() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.itemDescriptionIndex);
    }

    /**
     * String overload of setDetail: writes itemDescription. The Variant overload writes the
     * altInfo link instead.
     */
    @Override
    public void setDetail(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.itemDescriptionIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.itemDescriptionIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.itemDescriptionIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.itemDescriptionIndex, value);
        }
    }

    /**
     * Reads subExInventoryItemId, narrowed to int.
     */
    @Override
    public int getOrder() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.subExInventoryItemIdIndex);
    }

    /**
     * Writes subExInventoryItemId; the int widens into the long cell.
     */
    @Override
    public void setOrder(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.subExInventoryItemIdIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.subExInventoryItemIdIndex, value);
    }

    /**
     * Reads subExIngredientId, narrowed to int.
     */
    @Override
    public int getCount() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.subExIngredientIdIndex);
    }

    /**
     * Writes subExIngredientId.
     */
    @Override
    public void setCount(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.subExIngredientIdIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.subExIngredientIdIndex, value);
    }

    /**
     * Reads the subExInventoryItemName string column.
     */
    @Override
    public String getPath3() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subExInventoryItemNameIndex);
    }

    /**
     * Writes subExInventoryItemName.
     */
    @Override
    public void setPath3(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subExInventoryItemNameIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.subExInventoryItemNameIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subExInventoryItemNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.subExInventoryItemNameIndex, value);
        }
    }

    /**
     * Reads the subExIngredientName string column.
     */
    @Override
    public String getUnit() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subExIngredientNameIndex);
    }

    /**
     * Writes subExIngredientName.
     */
    @Override
    public void setUnit(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subExIngredientNameIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.subExIngredientNameIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subExIngredientNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.subExIngredientNameIndex, value);
        }
    }

    /**
     * Reads the subShopProductKey string column.
     */
    @Override
    public String getCode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subShopProductKeyIndex);
    }

    /**
     * Writes subShopProductKey.
     */
    @Override
    public void setCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subShopProductKeyIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.subShopProductKeyIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subShopProductKeyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.subShopProductKeyIndex, value);
        }
    }

    /**
     * Reads the disabled integer column as a short.
     */
    @Override
    public short getPriority() {
        proxyState.getRealm$realm().checkIfValid();
        // The cast keeps only the low 16 bits: a stored 40000 would read back as -25536, while any
        // value written through setPriority round-trips exactly.
        return (short) proxyState.getRow$realm().getLong(columnInfo.disabledIndex);
    }

    /**
     * Writes the disabled column from a short, widened to long.
     */
    @Override
    public void setPriority(short value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.disabledIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.disabledIndex, value);
    }

    /**
     * Reads the subExStockLocationNames column as one string.
     */
    @Override
    public String getSourceName() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subExStockLocationNamesIndex);
    }

    /**
     * Writes subExStockLocationNames.
     */
    @Override
    public void setSourceName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subExStockLocationNamesIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.subExStockLocationNamesIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subExStockLocationNamesIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.subExStockLocationNamesIndex, value);
        }
    }

    /**
     * Reads the required hasModifiedLocations boolean.
     */
    @Override
    public boolean isEnabled() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.hasModifiedLocationsIndex);
    }

    /**
     * Writes hasModifiedLocations.
     */
    @Override
    public void setEnabled(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.hasModifiedLocationsIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.hasModifiedLocationsIndex, value);
    }

    /**
     * Reads the subExStockLocationIds column as one string.
     */
    @Override
    public String getAlias() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subExStockLocationIdsIndex);
    }

    /**
     * Writes subExStockLocationIds.
     */
    @Override
    public void setAlias(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subExStockLocationIdsIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.subExStockLocationIdsIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subExStockLocationIdsIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.subExStockLocationIdsIndex, value);
        }
    }

    /**
     * Reads the optional useCatchWeight boolean, giving null, true or false.
     */
    @Override
    public Boolean getFlagValue() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.useCatchWeightIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.useCatchWeightIndex);
    }

    /**
     * Writes useCatchWeight. null clears it, so the column has three states.
     */
    @Override
    public void setFlagValue(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.useCatchWeightIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.useCatchWeightIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.useCatchWeightIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.useCatchWeightIndex, value);
        }
    }

    /**
     * Reads the optional inactive boolean; null is distinct from false.
     */
    @Override
    public Boolean getArchivedFlag() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.inactiveIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.inactiveIndex);
    }

    /**
     * Writes inactive. Passing null clears the cell rather than storing false.
     */
    @Override
    public void setArchivedFlag(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.inactiveIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.inactiveIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.inactiveIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.inactiveIndex, value);
        }
    }

    /**
     * Returns the category link target, or null when the link is empty. The target is fetched from
     * the same realm by the link's object key, so the result reflects the link as stored at the
     * time of the call.
     */
    @Override
    public Record getKind() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.categoryIndex)) {
            return null;
        }
        // Looks the target up by object key in the Record table of this proxy's realm, with
        // default values off and no excluded fields.
        return proxyState.getRealm$realm().get(Record.class, proxyState.getRow$realm().getLink(columnInfo.categoryIndex), false, Collections.<String>emptyList());
    }

    /**
     * Writes the category link. During construction it respects the default-value flag and the
     * excluded-field list, and copies an unmanaged target into the realm first. After construction
     * the target must already be a valid managed object, which checkValidObject tests.
     */
    @Override
    public void setKind(Record value) {
        // The realm is cast up front because the construction branch needs a Realm to call
        // copyToRealm on.
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field named in the exclude list is left untouched while the object is being built.
            if (proxyState.getExcludeFields$realm().contains("category")) {
                return;
            }
            // An unmanaged target is copied into this realm so the link can point at a stored row;
            // a managed target is used as it is.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.categoryIndex);
            } else {
                // checkValidObject validates the target against this proxy's realm before its
                // object key is read.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.categoryIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        // After construction there is no copyToRealm step: an unmanaged target reaches
        // checkValidObject as it is.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.categoryIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.categoryIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Returns the altInfo link target as a Variant, or null for an empty link.
     */
    @Override
    public Variant getOwner() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.altInfoIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Variant.class, proxyState.getRow$realm().getLink(columnInfo.altInfoIndex), false, Collections.<String>emptyList());
    }

    /**
     * Variant overload of setDetail: writes the altInfo link with the same rules as setKind, using
     * altInfo as the excluded-field name.
     */
    @Override
    public void setDetail(Variant value) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("altInfo")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.altInfoIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.altInfoIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.altInfoIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.altInfoIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Reads distCenterItemId, narrowed to int.
     */
    @Override
    public int getIndex() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.distCenterItemIdIndex);
    }

    /**
     * Writes distCenterItemId.
     */
    @Override
    public void setIndex(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.distCenterItemIdIndex, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.distCenterItemIdIndex, value);
    }

    /**
     * Reads distCenterItemCodes as one string.
     */
    @Override
    public String getMessage() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.distCenterItemCodesIndex);
    }

    /**
     * Writes distCenterItemCodes.
     */
    @Override
    public void setMessage(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.distCenterItemCodesIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.distCenterItemCodesIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.distCenterItemCodesIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.distCenterItemCodesIndex, value);
        }
    }

    /**
     * Reads the distCenterItemZyInvKey string column.
     */
    @Override
    public String getRegion() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.distCenterItemZyInvKeyIndex);
    }

    /**
     * Writes distCenterItemZyInvKey.
     */
    @Override
    public void setRegion(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.distCenterItemZyInvKeyIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.distCenterItemZyInvKeyIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.distCenterItemZyInvKeyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.distCenterItemZyInvKeyIndex, value);
        }
    }

    /**
     * Returns the store link target, or null when unset.
     */
    @Override
    public Store2 getStatus() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.storeIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Store2.class, proxyState.getRow$realm().getLink(columnInfo.storeIndex), false, Collections.<String>emptyList());
    }

    /**
     * Writes the store link. The construction branch checks store in the exclude list and copies
     * an unmanaged Store2 into the realm.
     */
    @Override
    public void setProductType(Store2 value) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("store")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.storeIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.storeIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.storeIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.storeIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Returns the parent link target, another Product in this same table, or null.
     */
    @Override
    public Product getPrimaryGroup() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.parentIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Product.class, proxyState.getRow$realm().getLink(columnInfo.parentIndex), false, Collections.<String>emptyList());
    }

    /**
     * Writes the parent link. The target only has to be a valid managed Product, so a Product may
     * link to itself here.
     */
    @Override
    public void setOriginal(Product value) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("parent")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.parentIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.parentIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.parentIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.parentIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Returns the alternate link target, or null.
     */
    @Override
    public Product getSecondaryGroup() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.alternateIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Product.class, proxyState.getRow$realm().getLink(columnInfo.alternateIndex), false, Collections.<String>emptyList());
    }

    /**
     * Writes the alternate link with the rules of setKind, using alternate as the excluded-field
     * name. copy calls it to fill the link on a new row.
     */
    public void setAlternate(Product value) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("alternate")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.alternateIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.alternateIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.alternateIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.alternateIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Reads the optional minDeliveryShelfLife double, null when unset.
     */
    @Override
    public Double getDiscount() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.minDeliveryShelfLifeIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDouble(columnInfo.minDeliveryShelfLifeIndex);
    }

    /**
     * Writes minDeliveryShelfLife; null clears it.
     */
    @Override
    public void setDiscount(Double value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.minDeliveryShelfLifeIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setDouble(columnInfo.minDeliveryShelfLifeIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.minDeliveryShelfLifeIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.minDeliveryShelfLifeIndex, value);
        }
    }

    /**
     * Reads the userExcludeAreas string column.
     */
    @Override
    public String getHost() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.userExcludeAreasIndex);
    }

    /**
     * Writes userExcludeAreas, separate from the excludeAreas column.
     */
    @Override
    public void setHost(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userExcludeAreasIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.userExcludeAreasIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userExcludeAreasIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.userExcludeAreasIndex, value);
        }
    }

    /**
     * Returns the comboProduct link target, or null.
     */
    @Override
    public Product getGroup() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.comboProductIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Product.class, proxyState.getRow$realm().getLink(columnInfo.comboProductIndex), false, Collections.<String>emptyList());
    }

    /**
     * Writes the comboProduct link. copy calls it after the new row is cached, so a combo target
     * that is the object being copied links to its own new row.
     */
    @Override
    public void setParentValue(Product value) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("comboProduct")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.comboProductIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.comboProductIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.comboProductIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.comboProductIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Reads the optional userNoOrderSuggestion boolean.
     */
    @Override
    public Boolean getVerifiedFlag() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.userNoOrderSuggestionIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.userNoOrderSuggestionIndex);
    }

    /**
     * Writes userNoOrderSuggestion; null clears it.
     */
    @Override
    public void setVerifiedFlag(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userNoOrderSuggestionIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.userNoOrderSuggestionIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userNoOrderSuggestionIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.userNoOrderSuggestionIndex, value);
        }
    }

    /**
     * Reads the optional userCriticalForOrdering boolean.
     */
    @Override
    public Boolean getPinnedFlag() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.userCriticalForOrderingIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getBoolean(columnInfo.userCriticalForOrderingIndex);
    }

    /**
     * Writes userCriticalForOrdering; null clears it.
     */
    @Override
    public void setPinnedFlag(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userCriticalForOrderingIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setBoolean(columnInfo.userCriticalForOrderingIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userCriticalForOrderingIndex);
        } else {
            proxyState.getRow$realm().setBoolean(columnInfo.userCriticalForOrderingIndex, value);
        }
    }

    /**
     * Reads the originalQuantity column as a string; no numeric parsing happens here.
     */
    @Override
    public String getComment() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.originalQuantityIndex);
    }

    /**
     * Reads originalCambros as a string.
     */
    @Override
    public String getCountry() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.originalCambrosIndex);
    }

    /**
     * Reads the store_id string column, which is separate from the store link read by getStatus.
     */
    @Override
    public String getNote() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.storeIdIndex);
    }

    /**
     * Reads category_id, narrowed to int. This integer column is separate from the category link.
     */
    @Override
    public int getSequence() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.categoryIdIndex);
    }

    /**
     * Reads modifiedQuantity as a string.
     */
    @Override
    public String getCity() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.modifiedQuantityIndex);
    }

    /**
     * Reads modifiedCambros as a string.
     */
    @Override
    public String getUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.modifiedCambrosIndex);
    }

    /**
     * Returns the preppingMeasure link target as a Contact, or null.
     */
    @Override
    public Contact getType() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.preppingMeasureIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Contact.class, proxyState.getRow$realm().getLink(columnInfo.preppingMeasureIndex), false, Collections.<String>emptyList());
    }

    /**
     * Writes the preppingMeasure link. The construction branch skips it when preppingMeasure is in
     * the exclude list.
     */
    public void setType(Contact value) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("preppingMeasure")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.preppingMeasureIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.preppingMeasureIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.preppingMeasureIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.preppingMeasureIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Reads the subopsPreppingImage string column.
     */
    @Override
    public String getSubtitle() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subopsPreppingImageIndex);
    }

    /**
     * Writes subopsPreppingImage.
     */
    @Override
    public void setSubtitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subopsPreppingImageIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.subopsPreppingImageIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subopsPreppingImageIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.subopsPreppingImageIndex, value);
        }
    }

    /**
     * Reads the subopsPreppingVideo string column.
     */
    @Override
    public String getSubopsPreppingVideo() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subopsPreppingVideoIndex);
    }

    /**
     * Writes subopsPreppingVideo.
     */
    @Override
    public void setSubopsPreppingVideo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subopsPreppingVideoIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.subopsPreppingVideoIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subopsPreppingVideoIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.subopsPreppingVideoIndex, value);
        }
    }

    /**
     * Reads the subopsPrintLabelPrepping string column.
     */
    @Override
    public String getSubopsPrintLabelPrepping() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subopsPrintLabelPreppingIndex);
    }

    /**
     * Writes subopsPrintLabelPrepping.
     */
    @Override
    public void setSubopsPrintLabelPrepping(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subopsPrintLabelPreppingIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.subopsPrintLabelPreppingIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subopsPrintLabelPreppingIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.subopsPrintLabelPreppingIndex, value);
        }
    }

    /**
     * Reads the subopsPrintLabelThawing string column.
     */
    @Override
    public String getTitle() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subopsPrintLabelThawingIndex);
    }

    /**
     * Writes subopsPrintLabelThawing.
     */
    @Override
    public void setTitle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subopsPrintLabelThawingIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.subopsPrintLabelThawingIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subopsPrintLabelThawingIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.subopsPrintLabelThawingIndex, value);
        }
    }

    /**
     * Reads the subOpsLabelPrintNameFR string column.
     */
    @Override
    public String getPrefix() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subOpsLabelPrintNameFRIndex);
    }

    /**
     * Writes subOpsLabelPrintNameFR.
     */
    @Override
    public void setPrefix(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subOpsLabelPrintNameFRIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.subOpsLabelPrintNameFRIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subOpsLabelPrintNameFRIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.subOpsLabelPrintNameFRIndex, value);
        }
    }

    /**
     * Reads the subOpsLabelPrintNameES string column.
     */
    @Override
    public String getSubOpsLabelPrintNameES() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subOpsLabelPrintNameESIndex);
    }

    @Override
    public void setBarcode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subOpsLabelPrintNameESIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.subOpsLabelPrintNameESIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subOpsLabelPrintNameESIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.subOpsLabelPrintNameESIndex, value);
        }
    }

    /**
     * Reads the subopsPreppingDocument string column.
     */
    @Override
    public String getPostalCode() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.subopsPreppingDocumentIndex);
    }

    /**
     * Writes subopsPreppingDocument.
     */
    @Override
    public void setPostalCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.subopsPreppingDocumentIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.subopsPreppingDocumentIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subopsPreppingDocumentIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.subopsPreppingDocumentIndex, value);
        }
    }

    /**
     * Reads the optional barcodesModifiedDate as a Date, or null when unset.
     */
    @Override
    public Date getCreatedAt() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.barcodesModifiedDateIndex)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.barcodesModifiedDateIndex);
    }

    /**
     * Reads the internalDescription string column.
     */
    @Override
    public String getAddress() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.internalDescriptionIndex);
    }

    /**
     * Writes internalDescription.
     */
    @Override
    public void setAddress(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.internalDescriptionIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.internalDescriptionIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.internalDescriptionIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.internalDescriptionIndex, value);
        }
    }

    /**
     * Reads the labelType string column.
     */
    @Override
    public String getSummary() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.labelTypeIndex);
    }

    /**
     * Writes labelType.
     */
    @Override
    public void setSummary(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.labelTypeIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.labelTypeIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.labelTypeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.labelTypeIndex, value);
        }
    }

    /**
     * Reads the preppingMenuItemName string column.
     */
    @Override
    public String getNotes() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.preppingMenuItemNameIndex);
    }

    /**
     * Writes preppingMenuItemName.
     */
    @Override
    public void setNotes(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.preppingMenuItemNameIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.preppingMenuItemNameIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.preppingMenuItemNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.preppingMenuItemNameIndex, value);
        }
    }

    /**
     * Reads the preppingCategoryName string column.
     */
    @Override
    public String getZone() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.preppingCategoryNameIndex);
    }

    /**
     * Writes preppingCategoryName.
     */
    @Override
    public void setZone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.preppingCategoryNameIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.preppingCategoryNameIndex, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.preppingCategoryNameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.preppingCategoryNameIndex, value);
        }
    }

    /**
     * Returns a live RealmList over the goTempTypes column, created once and cached in
     * goTempTypesRealmList. The static write paths call it on managed sources, and copy calls it
     * on the new proxy to fill its list.
     */
    @Override
    public RealmList<TaskRecord> getLinkedItem() {
        proxyState.getRealm$realm().checkIfValid();
        if (goTempTypesRealmList != null) {
            return goTempTypesRealmList;
        } else {
            // The list is built over the row's OsList, so changes made through it go straight to
            // the stored links.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.goTempTypesIndex);
            goTempTypesRealmList = new RealmList<TaskRecord>(TaskRecord.class, osList, proxyState.getRealm$realm());
            return goTempTypesRealmList;
        }
    }

    /**
     * Replaces the goTempTypes links with value. During construction the default-value and exclude
     * checks apply, and an unmanaged list is rebuilt with unmanaged items copied into the realm.
     * Unlike the scalar setters, that branch does not return: execution continues to the write
     * below in both phases.
     */
    @Override
    public void setOptions(RealmList<TaskRecord> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("goTempTypes")) {
                return;
            }
            // Builds a new list rather than changing the caller's. Null items and managed items
            // are kept as they are; unmanaged items are replaced by their copies.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<TaskRecord> original = value;
                value = new RealmList<TaskRecord>();
                for (TaskRecord item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The write itself needs every item to be a valid managed object, which checkValidObject
        // tests item by item.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.goTempTypesIndex);
        // Same length as the stored list: overwrite slot by slot. Example: stored [a, b, c] and
        // value [d, e, f] become [d, e, f] through three setRow calls.
        if (value != null && value.size() == osList.size()) {
            // Equal lengths: overwrite each element in place
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                TaskRecord linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Different length or null: clear first, then stop for null or append each item. A
            // stored list of 3 set to a value of 1 ends with one link.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                TaskRecord linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Returns a live RealmList over the barcodes column, cached in barcodesRealmList after the
     * first call.
     */
    @Override
    public RealmList<Message2> getParentItem() {
        proxyState.getRealm$realm().checkIfValid();
        if (barcodesRealmList != null) {
            return barcodesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.barcodesIndex);
            barcodesRealmList = new RealmList<Message2>(Message2.class, osList, proxyState.getRealm$realm());
            return barcodesRealmList;
        }
    }

    /**
     * Replaces the barcodes links with value, using the same construction handling, validity check
     * and in-place or rebuild choice as setOptions.
     */
    @Override
    public void setOptionsList(RealmList<Message2> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("barcodes")) {
                return;
            }
            // Unmanaged input is rebuilt into a new list with unmanaged Message2 items copied into
            // the realm; the caller's list is not modified.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Message2> original = value;
                value = new RealmList<Message2>();
                for (Message2 item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.barcodesIndex);
        // Equal lengths allow slot-by-slot replacement; otherwise the list is cleared and, unless
        // value is null, rebuilt in order.
        if (value != null && value.size() == osList.size()) {
            // Equal lengths: overwrite each element in place
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Message2 linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Message2 linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Describes the stored object as text, one {name:value} entry per property in schema order.
     * Links show only the target type name or null, and lists show their size, so the text never
     * walks into linked objects.
     */
    @Override
    public String toString() {
        // An object that is no longer valid gets a fixed string, and no cell is read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Each getter runs its own validity check, and nullable values print as the text null.
        // Example entries for a product with id 5 and an empty barcodes list: {id:5} and
        // {barcodes:RealmList<Barcode>[0]}.
        return "Product = proxy[" +
                "{id:" + getIdentifier() + "}" +
                "," +
                "{imageName:" + ((getFooter() != null) ? getFooter() : "null") + "}" +
                "," +
                "{key:" + ((realmGet$key() != null) ? realmGet$key() : "null") + "}" +
                "," +
                "{name:" + ((realmGet$name() != null) ? realmGet$name() : "null") + "}" +
                "," +
                "{lowercaseName:" + ((getLocale() != null) ? getLocale() : "null") + "}" +
                "," +
                "{parentKey:" + ((getTag() != null) ? getTag() : "null") + "}" +
                "," +
                "{position:" + getScore() + "}" +
                "," +
                "{reportOrder:" + getLatitude() + "}" +
                "," +
                "{wisr_cat:" + ((getName2() != null) ? getName2() : "null") + "}" +
                "," +
                "{zyIngKey:" + ((getReference() != null) ? getReference() : "null") + "}" +
                "," +
                "{excludeAreas:" + ((getKey2() != null) ? getKey2() : "null") + "}" +
                "," +
                "{flags:" + ((getHeader() != null) ? getHeader() : "null") + "}" +
                "," +
                "{orderIncreasePercent:" + getAmount() + "}" +
                "," +
                "{orderParLevel:" + getWeight() + "}" +
                "," +
                "{shelfLife:" + ((getRating() != null) ? getRating() : "null") + "}" +
                "," +
                "{deliv_barcode:" + ((getBarcode() != null) ? getBarcode() : "null") + "}" +
                "," +
                "{deliv_barcode2:" + ((getLabel() != null) ? getLabel() : "null") + "}" +
                "," +
                "{deliv_barcode3:" + ((getDescriptionText() != null) ? getDescriptionText() : "null") + "}" +
                "," +
                "{deliv_custom_barcode:" + ((getSuffix() != null) ? getSuffix() : "null") + "}" +
                "," +
                "{ingredient:" + ((getCategory() != null) ? getCategory() : "null") + "}" +
                "," +
                "{updateRules:" + ((getNickname() != null) ? getNickname() : "null") + "}" +
                "," +
                "{posKey:" + getRevision() + "}" +
                "," +
                "{posIngredientKey:" + getLevel() + "}" +
                "," +
                "{isStoreConfigured:" + isActive() + "}" +
                "," +
                "{itemDescription:" + ((getDetail() != null) ? getDetail() : "null") + "}" +
                "," +
                "{subExInventoryItemId:" + getOrder() + "}" +
                "," +
                "{subExIngredientId:" + getCount() + "}" +
                "," +
                "{subExInventoryItemName:" + ((getPath3() != null) ? getPath3() : "null") + "}" +
                "," +
                "{subExIngredientName:" + ((getUnit() != null) ? getUnit() : "null") + "}" +
                "," +
                "{subShopProductKey:" + ((getCode() != null) ? getCode() : "null") + "}" +
                "," +
                "{disabled:" + getPriority() + "}" +
                "," +
                "{subExStockLocationNames:" + ((getSourceName() != null) ? getSourceName() : "null") + "}" +
                "," +
                "{hasModifiedLocations:" + isEnabled() + "}" +
                "," +
                "{subExStockLocationIds:" + ((getAlias() != null) ? getAlias() : "null") + "}" +
                "," +
                "{useCatchWeight:" + ((getFlagValue() != null) ? getFlagValue() : "null") + "}" +
                "," +
                "{inactive:" + ((getArchivedFlag() != null) ? getArchivedFlag() : "null") + "}" +
                "," +
                "{category:" + ((getKind() != null) ? "Category" : "null") + "}" +
                "," +
                "{altInfo:" + ((getOwner() != null) ? "ProductAltInfo" : "null") + "}" +
                "," +
                "{distCenterItemId:" + getIndex() + "}" +
                "," +
                "{distCenterItemCodes:" + ((getMessage() != null) ? getMessage() : "null") + "}" +
                "," +
                "{distCenterItemZyInvKey:" + ((getRegion() != null) ? getRegion() : "null") + "}" +
                "," +
                "{store:" + ((getStatus() != null) ? "Store" : "null") + "}" +
                "," +
                "{parent:" + ((getPrimaryGroup() != null) ? "Product" : "null") + "}" +
                "," +
                "{alternate:" + ((getSecondaryGroup() != null) ? "Product" : "null") + "}" +
                "," +
                "{minDeliveryShelfLife:" + ((getDiscount() != null) ? getDiscount() : "null") + "}" +
                "," +
                "{userExcludeAreas:" + ((getHost() != null) ? getHost() : "null") + "}" +
                "," +
                "{comboProduct:" + ((getGroup() != null) ? "Product" : "null") + "}" +
                "," +
                "{userNoOrderSuggestion:" + ((getVerifiedFlag() != null) ? getVerifiedFlag() : "null") + "}" +
                "," +
                "{userCriticalForOrdering:" + ((getPinnedFlag() != null) ? getPinnedFlag() : "null") + "}" +
                "," +
                "{originalQuantity:" + ((getComment() != null) ? getComment() : "null") + "}" +
                "," +
                "{originalCambros:" + ((getCountry() != null) ? getCountry() : "null") + "}" +
                "," +
                "{store_id:" + ((getNote() != null) ? getNote() : "null") + "}" +
                "," +
                "{category_id:" + getSequence() + "}" +
                "," +
                "{modifiedQuantity:" + ((getCity() != null) ? getCity() : "null") + "}" +
                "," +
                "{modifiedCambros:" + ((getUrl() != null) ? getUrl() : "null") + "}" +
                "," +
                "{preppingMeasure:" + ((getType() != null) ? "ProductMeasure" : "null") + "}" +
                "," +
                "{subopsPreppingImage:" + ((getSubtitle() != null) ? getSubtitle() : "null") + "}" +
                "," +
                "{subopsPreppingVideo:" + ((getSubopsPreppingVideo() != null) ? getSubopsPreppingVideo() : "null") + "}" +
                "," +
                "{subopsPrintLabelPrepping:" + ((getSubopsPrintLabelPrepping() != null) ? getSubopsPrintLabelPrepping() : "null") + "}" +
                "," +
                "{subopsPrintLabelThawing:" + ((getTitle() != null) ? getTitle() : "null") + "}" +
                "," +
                "{subOpsLabelPrintNameFR:" + ((getPrefix() != null) ? getPrefix() : "null") + "}" +
                "," +
                "{subOpsLabelPrintNameES:" + ((getSubOpsLabelPrintNameES() != null) ? getSubOpsLabelPrintNameES() : "null") + "}" +
                "," +
                "{subopsPreppingDocument:" + ((getPostalCode() != null) ? getPostalCode() : "null") + "}" +
                "," +
                "{barcodesModifiedDate:" + ((getCreatedAt() != null) ? getCreatedAt() : "null") + "}" +
                "," +
                "{internalDescription:" + ((getAddress() != null) ? getAddress() : "null") + "}" +
                "," +
                "{labelType:" + ((getSummary() != null) ? getSummary() : "null") + "}" +
                "," +
                "{preppingMenuItemName:" + ((getNotes() != null) ? getNotes() : "null") + "}" +
                "," +
                "{preppingCategoryName:" + ((getZone() != null) ? getZone() : "null") + "}" +
                "," +
                "{goTempTypes:" +
                "RealmList<GoTempType>[" + getLinkedItem().size() + "]" +
                "}" +
                "," +
                "{barcodes:" +
                "RealmList<Barcode>[" + getParentItem().size() + "]" +
                "}" +
                "]";
    }

    /**
     * Exposes proxyState to the static routines, which use it to find the realm and row of a
     * managed object.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Pulls the realm, row, column info, default-value flag and excluded fields from the shared
     * object context into this instance. It runs at most once per instance: later calls see
     * proxyState already set and return.
     */
    @Override
    public void realm$injectObjectContext() {
        if (proxyState != null) {
            return;
        }
        // Reads whatever the caller stored with objectContext.set. newProxyInstance and
        // copyOrUpdate set it right before constructing a proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires the context to hold Product column info, which both callers in this
        // class pass.
        columnInfo = (ProductColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<Product>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The flag copied here is the one setters later test with getAcceptDefaultValue$realm
        // during construction.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }
}
