/*
 * Imports distribution centers and their order-guide items from JSON into Realm, in two parallel
 * forms: the app.model Location2, Place and ItemLink records, and the store-layer DistCenter,
 * DistCenterItem and StoreDistCenter records. importDistCenters and updateDistCentersWithStore
 * match each JSON dist center by code against the store's links, join or create centers, refresh
 * details and cut-off times once per code, and drop links the JSON no longer lists. createWelreVio
 * and updateDistCenterWithStore match order-guide items by a key built from inventory item, pack
 * per case, pack size, UOM and copy id, update or create them, delete unmatched ones, then link
 * replacement pairs. Static fields hold a lazily built number formatter and the dist center
 * currently being joined.
 */
package com.bridabex.goops.subventory.manager;

import app.database.migration.RealmService;
import app.model.ItemLink;
import app.model.Location2;
import app.model.Place;
import app.model.Shipment;
import app.model.Store2;

import android.content.Context;
import android.text.TextUtils;

import com.bridabex.goops.StringResources2;
import com.bridabex.goops.subventory.product.ProductMeasureType;
import com.bridabex.goops.subventory.realm.pojos.DistCenter;
import com.bridabex.goops.subventory.realm.pojos.DistCenterItem;
import com.bridabex.goops.subventory.realm.pojos.Store;
import com.bridabex.goops.subventory.realm.pojos.StoreDistCenter;
import com.bridabex.goops.subventory.utilities.AppLogger;
import com.bridabex.goops.subventory.utilities.DateFormatter;
import com.bridabex.goops.subventory.utilities.Log;
import com.bridabex.goops.subventory.utilities.LogWriter;
import com.bridabex.goops.subventory.utilities.ServiceError;
import com.bridabex.goops.subventory.utilities.ServiceException;
import com.bridabex.goops.subventory.utilities.Utilities;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class DistCenterManager {

    public static final String CATCH_WEIGHT_BOTH_CODE = "catchWeightBoth";
    public static final String CATCH_WEIGHT_CASE_CODE = "catchWeightCase";          // catch weight in Case
    public static final String CATCH_WEIGHT_INNER_CODE = "catchWeightInner";        // catch weight in Inner
    public static final String NEW_ITEM_CODE = "newItem";
    public static final String MODIFIED_ITEM_CODE = "modifiedItem";
    public static final String COMPONENT_ONLY_CODE = "componentOnly";

    /**
     * Both fields point at the same US-locale formatter once initFormatters has run and are null
     * until then; formatNumber dereferences decimalFormat, so callers must initialize first.
     */
    private static NumberFormat numberFormat;
    private static DecimalFormat decimalFormat;
    /**
     * The dist center for the JSON entry importDistCenters is handling; it is reset to null per
     * entry and, on the new-center path, set through setDistCenter inside the transaction so the
     * code after the batch can read it.
     */
    private static Location2 distCenter;

    /**
     * The primary key is taken before the transaction so the anonymous batch can capture it as a
     * final local. The new record gets empty code, label and title and a creation time. It is then
     * read back by id so the caller receives the stored object rather than anything held inside
     * the batch.
     */
    private static Location2 createDistCenter(final String key, final String name) {
        final int id = RealmService.getInstance().nextPrimaryKey(Location2.class);
        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {

                AppLogger.logMessage("Creating DistCenter: key = " + key + " name = " + name);
                Location2 dc = RealmService.getInstance().createObjectWithRetry(Location2.class, id);
                dc.setKey(key);
                dc.setName(name);
                dc.applyDescription(null);
                dc.applyCreatedAt(new Date());
                dc.applyCode("");
                dc.applyLabel("");
                dc.applyTitle("");
            }
        });

        return RealmService.getInstance().findFirstByIntField("id", id, Location2.class);
    }

    /**
     * Deleting before adding means an empty array leaves the center with no cut-off times, and
     * repeated imports do not accumulate duplicate Shipment rows.
     */
    private static void replaceCutOffTimes(Location2 distCenter, JSONArray jsonTimes) {
        deleteCutOffTimes(distCenter);
        addCutOffTimes(distCenter, jsonTimes);
    }

    /**
     * Only Case, Inner and Loose count as measures; every other ProductMeasureType is rejected.
     */
    static boolean isValidMeasure(ProductMeasureType type) {

        return type == ProductMeasureType.Case ||
                type == ProductMeasureType.Inner ||
                type == ProductMeasureType.Loose;
    }

    /**
     * getEnumFromValue returns null for a string it does not recognise, which is rejected here
     * before isValidMeasure is asked.
     */
    private static boolean isValidUnit(String unit) {
        ProductMeasureType type = ProductMeasureType.getEnumFromValue(unit);
        return type != null && isValidMeasure(type);
    }

    private static void updateItemLookupKey(final Place item) {

        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {
                Double lat = item.fetchLatitude();

                if(!Double.isNaN(lat)) {
                    String history = item.fetchSummary();
                    if(!TextUtils.isEmpty(history)) {
                        // Lazy initialization, because formatNumber fails on a null decimalFormat.
                        if(numberFormat == null || decimalFormat == null) {
                            initFormatters();
                        }

                        // getDecimalFormat hands the same shared instance to other callers, so its
                        // settings are re-applied before every use: no grouping and between 0 and
                        // 10 fraction digits.
                        decimalFormat.setMinimumFractionDigits(0);
                        decimalFormat.setMaximumFractionDigits(10);
                        decimalFormat.setGroupingUsed(false);

                        // lookup key: "<link>@<radius>_<latitude>_<summary>"
                        String weight = formatNumber(item.fetchRadius());
                        String latString = formatNumber(lat);
                        item.assignContact(item.fetchLink() + "@" + weight + "_" + latString + "_" + history);
                    }
                }
                else {
                    item.assignContact(null);
                }
            }
        });
    }

    /**
     * Sets key and name, clears note and description, and stamps the creation time, all in one
     * transaction. It then calls addDistCenterToStore, which adds an ItemLink only when the store
     * has none for this center.
     */
    private static void setDistCenterDetails(final Location2 distCenter, final Store2 store, final String key, final String name) {

        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {
                distCenter.setKey(key);
                distCenter.setName(name);
                distCenter.applyNote("");
                distCenter.applyDescription(null);
                distCenter.applyCreatedAt(new Date());
                addDistCenterToStore(store, distCenter);
            }
        });
    }

    /**
     * Copies the name (the localized Unknown string when absent), the time zone into title, and
     * the newline-joined emails and phone numbers into code and label. Missing email or phone
     * arrays give empty strings. The cut-off times are then replaced wholesale.
     */
    private static void updateDistCenterFromJson(Context context, Location2 dstCenter, JSONObject jsonDCObject) {
        AppLogger.logMessage("  updating DC from JSON...");

        // A center without an owner gets the first ItemLink whose distCenter.id is this center's
        // id.
        if(dstCenter.getOwnerCopy() == null) {
            dstCenter.applyOwner(RealmService.getInstance().findFirstByIntField("distCenter.id", dstCenter.getIdCopy(), ItemLink.class));
        }

        String name = jsonDCObject.optString(JsonKeys.NameKey, context.getString(StringResources2.Unknown));
        String timeZone = jsonDCObject.optString(JsonKeys.TimeZoneKey);

        JSONArray jsonEmails = jsonDCObject.optJSONArray(JsonKeys.EmailsKey);
        JSONArray jsonPhoneNumbers = jsonDCObject.optJSONArray(JsonKeys.PhoneNumbersKey);
        String emails = "";
        String phoneNumbers = "";
        if(jsonEmails != null) {
            List<String> strEmails = Utilities.getInstance().toStringList(jsonEmails);
            emails = TextUtils.join("\n", strEmails);
        }
        if(jsonPhoneNumbers != null) {
            List<String> strPhoneNumbers = Utilities.getInstance().toStringList(jsonPhoneNumbers);
            phoneNumbers = TextUtils.join("\n", strPhoneNumbers);
        }

        dstCenter.setName(name);
        dstCenter.applyTitle(timeZone);
        dstCenter.applyCode(emails);
        dstCenter.applyLabel(phoneNumbers);

        JSONArray jsonCutOffTimes = jsonDCObject.optJSONArray(JsonKeys.CutOffTimesArrayKey);
        if(jsonCutOffTimes == null) {
            // A missing array still goes through replaceCutOffTimes, so the existing times are
            // deleted rather than kept.
            jsonCutOffTimes = new JSONArray();
        }

        replaceCutOffTimes(dstCenter, jsonCutOffTimes);
    }

    /**
     * Turns one JSON order-guide entry into a Place, reusing the existing record with the same key
     * or creating one at defaultIndex. It returns null and records importContext.error when the
     * entry is marked DELETE or lacks ZYInventoryItem, packPerCase, packSize or packUOM. A matched
     * record is removed from existingItems, so whatever remains after all entries are parsed is
     * what removeUnmatchedItems deletes.
     */
    private static Place parseWelreVioItem(Context context, ImportContext importContext, JSONObject jsonItem, int defaultIndex) {

        String category;
        if (!TextUtils.isEmpty(jsonItem.optString("description"))) {
            category = jsonItem.optString("description");
        } else {
            category = context.getString(StringResources2._none_);
        }

        String itemName = jsonItem.optString("ZYDescription");

        String active = jsonItem.optString("active", "");
        // The match is case-insensitive. Returning before the key is built leaves any existing
        // record for this entry in existingItems, so it is deleted at the end of the import.
        if(active.equalsIgnoreCase("DELETE")) {
            importContext.error = new ServiceError(ServiceException.SIErrorInvalidWelreVioItem, "Excluding deleted item");
            return null;
        }

        String link = jsonItem.optString("ZYInventoryItem");
        if (!Utilities.getInstance().isNotEmpty(link)) {
            String errorMessage = String.format(context.getString(StringResources2.invalid_zyinventoryitem_value_s_), category);
            importContext.error = new ServiceException(ServiceException.SIErrorInvalidWelreVioItem, errorMessage);
            return null;
        }

        // optDouble without a default yields NaN for a missing or non-numeric value, and NaN is
        // what the check rejects.
        double packPerCase = jsonItem.optDouble("packPerCase");
        if (Double.isNaN(packPerCase)) {
            String errorMessage = String.format(context.getString(StringResources2.invalid_packpercase_value_s_s_), link, category);
            importContext.error = new ServiceException(ServiceException.SIErrorInvalidWelreVioItem, errorMessage);
            return null;
        }

        double packSize = jsonItem.optDouble("packSize");
        if (Double.isNaN(packSize)) {
            String errorMessage = String.format(context.getString(StringResources2.invalid_packsize_value_s_s_), link, category);
            importContext.error = new ServiceException(ServiceException.SIErrorInvalidWelreVioItem, errorMessage);
            return null;
        }

        String packUom = jsonItem.optString("packUOM");
        if (!Utilities.getInstance().isNotEmpty(packUom)) {
            String errorMessage = String.format(context.getString(StringResources2.invalid_packuom_value_s_s_), link, category);
            importContext.error = new ServiceException(ServiceException.SIErrorInvalidWelreVioItem, errorMessage);
            return null;
        }

        String copyId = jsonItem.optString("copyId", null);
        // Two entries differing only in copyId get distinct keys; copyId is null when absent.
        String itemKey = Place.buildLocationKey(link, packPerCase, packSize, packUom, copyId);

        Place place = (Place) importContext.existingItems.get(itemKey);
        // An existing item keeps its index, while a new one takes the position-based id that
        // parseItems passes in.
        int index = place == null ? defaultIndex : place.fetchIndex();

        if (place != null) {
            // Removing the key marks the record as matched. If the JSON repeats a key, the second
            // entry finds nothing here and builds a fresh Place with the same key.
            importContext.existingItems.remove(itemKey);
        } else {
            place = new Place();
            place.assignIndex(index);
            // New Places store the dist center's id in rating and are written later by parseItems
            // through insertOrUpdateCollection.
            place.assignRating(importContext.distCenter.getIdCopy());
            place.setKey(itemKey);
        }

        place.assignCategory(category);

        // An empty ZYDescription leaves any earlier note unchanged rather than blanking it.
        if(Utilities.getInstance().isNotEmpty(itemName)) {
            place.assignNote(itemName);
        }

        place.assignLink(link);

        // Order-guide values live in Place fields under other names: radius holds pack per case,
        // zoom pack size, slug pack UOM and address the copy id.
        place.assignRadius(packPerCase);

        place.assignZoom(packSize);

        place.assignSlug(packUom);
        place.assignAddress(copyId);

        // The display pack is kept only as a pair: a size without a UOM becomes NaN, and a NaN
        // size nulls the UOM. An empty but present UOM string is not null, so its size survives
        // this step.
        place.assignLatitude(jsonItem.optDouble("displayPackSize", Double.NaN));
        place.assignSummary(jsonItem.optString("displayPackUOM", null));
        if(!Double.isNaN(place.fetchLatitude())) {
            if(place.fetchSummary() == null) {
                place.assignLatitude(Double.NaN);
            }
        }
        else {
            place.assignSummary(null);
        }
        // This must run after the display-pack normalization above, because the lookup key is
        // built from those two values.
        updateItemLookupKey(place);

        // A missing netPrice counts as 0.
        double price = jsonItem.optDouble("netPrice", 0);

        // This check must run before minPrice is overwritten below. The stored minPrice is
        // netPrice minus any discount, so it is compared with the new netPrice minus any
        // discount.
        if(place.fetchScore() != null) {
            // reset when the price has changed
            Double existingPrice = place.fetchMinPrice();
            if (existingPrice != null) {
                double newDiscount = jsonItem.optDouble("discount", Double.NaN);
                // Equality is exact, via Double.equals. Example: stored minPrice 17, new netPrice
                // 20 and discount 3 give 17, so the score is kept; a netPrice of 21 gives 18 and
                // clears it.
                if (!existingPrice.equals(Double.isNaN(newDiscount) ? price : price - newDiscount)) {
                    place.assignScore(null);
                }
            }
            else {
                // A score with no stored minPrice to compare against is always cleared.
                place.assignScore(null);
            }
        }

        // For example, netPrice 20 with discount 3 gives priceHigh 3, priceLow 20 and minPrice
        // 17. Without a discount, minPrice is 20 and the other two are null.
        double discount = jsonItem.optDouble("discount", Double.NaN);
        if(!Double.isNaN(discount)) {
            place.assignPriceHigh(discount);
            place.assignPriceLow(price);
            place.assignMinPrice(price - discount);
        }
        else {
            place.assignPriceHigh(null);
            place.assignPriceLow(null);
            place.assignMinPrice(price);
        }

        // A missing tax is stored as NaN.
        place.assignWeight(jsonItem.optDouble("tax"));

        // A replace import drops any maxPrice on the item; otherwise maxPrice carries over between
        // imports.
        if(importContext.replace) {
            place.assignMaxPrice(null);
        }

        // optInt yields 0 when InventoryItemId is missing or not numeric.
        place.assignStatus(jsonItem.optInt("InventoryItemId"));
        place.assignDistrict(jsonItem.optString("zyProductKey"));
        place.assignRegion(jsonItem.optString("SPC"));
        place.assignTagline(jsonItem.optString("productId"));

        place.assignLongitude(jsonItem.optDouble("eachSize"));
        place.assignPhone(jsonItem.optString("eachUOM"));

        // Active stays false unless isParent equals the localized y string, ignoring case.
        place.assignActive(false);
        String catchWeight = jsonItem.optString("isParent");
        if(Utilities.getInstance().isNotEmpty(catchWeight)) {
            place.assignActive(catchWeight.equalsIgnoreCase(context.getString(StringResources2.y)));
        }

        // storeFlags takes precedence, and the general flags are the fallback when it is empty or
        // missing.
        String code = jsonItem.optString("storeFlags");
        if(TextUtils.isEmpty(code)) {
            code = jsonItem.optString("flags");
        }
        place.assignCode(code);

        // Cleared first so the field ends up null when no split unit survives.
        place.assignWebsite(null);

        // optString returns an empty string for a missing key, so trim cannot see null. Only the
        // exact string case means no splits; anything else is split on commas, each piece is kept
        // only if isValidUnit accepts it, and the survivors are rejoined with commas.
        String splitInfo = jsonItem.optString("splitInfo").trim();

        if(splitInfo != null && !splitInfo.equals("case")) {

            String[] splits = splitInfo.split(",");
            if (splits != null && splits.length > 0) {

                List<String> units = new ArrayList<>();
                for (String unit : splits) {
                    if (isValidUnit(unit)) {
                        units.add(unit);
                    }
                }

                if (!units.isEmpty()) {
                    place.assignWebsite(TextUtils.join(",", units));
                }
            }
        }

        // Name stores the raw active value, which is an empty string when absent.
        place.assignName(active);
        // Owner holds the replaces reference that updateReplacements resolves later by product id
        // or by key.
        place.assignOwner(jsonItem.optString("replaces", null));

        place.assignImageUrl(jsonItem.optString("codes"));

        // rate is seeded from packSize only while rate is null.
        if(place.fetchRate() == null) {
            place.assignRate(place.fetchZoom());
        }

        place.assignLabel(jsonItem.optString("excludeAreas"));
        // Cleared first so a missing or unparsable date leaves createdAt null.
        place.assignCreatedAt(null);

        String dateStr = jsonItem.optString("date");
        if (!TextUtils.isEmpty(dateStr)) {
            try {
                Date date = DateFormatter.createDateFormat().parse(dateStr);

                if (date != null) {
                    place.assignCreatedAt(date);
                }
                else {
                    AppLogger.logMessage("Invalid order guide date: " + dateStr);
                }

            } catch (ParseException e) {
                AppLogger.logMessage("Invalid order guide date: " + dateStr);
                e.printStackTrace();
            }
        }

        return place;
    }

    /**
     * Finds the Location2 by key, or creates one named after the code, then sets the given name
     * and links it to the store before importing items. The center must exist first because
     * ImportContext indexes its current items. With replace, each item's maxPrice is cleared.
     */
    public static Location2 createWelreVio(Context context, Store2 store, String welreVioCode, JSONArray itemsArray, boolean replace, String name, JSONArray sharedItemsArray, LogWriter logger) {

        Location2 dc = getOrCreateDistCenterByKey(welreVioCode);
        setDistCenterDetails(dc, store, welreVioCode, name);

        updateWelreVio(context, dc, itemsArray, sharedItemsArray, replace, logger);

        return dc;
    }

    /**
     * For each JSON dist center with a non-empty code, this uses the store's own center if it is
     * linked. Otherwise it joins a center known through any store's link, or creates a new one,
     * and adds an ItemLink for the store. Details are copied only the first time a code enters
     * allImportedCodes, which callers can share across stores. Centers the store was linked to but
     * the JSON omits lose their link. Returns true when any link was added or removed.
     */
    public static boolean importDistCenters(Context context, Store2 store, JSONArray jsonDistCenters, HashSet<String> allImportedCodes) {

        // This map covers the links of every store, keyed by center key, so a center already
        // serving another store can be joined instead of duplicated.
        HashMap storeDistCentersMap = getDistCentersByCode();
        HashMap myDCMap = getDistCentersForStore(store);

        boolean storeLinkRemoved = false;

        for(int dcIndex = 0; dcIndex < jsonDistCenters.length(); ++dcIndex) {
            JSONObject jsonDCObject = jsonDistCenters.optJSONObject(dcIndex);
            if (jsonDCObject != null) {
                final String dcCode = jsonDCObject.optString(JsonKeys.CodeKey);
                if (!TextUtils.isEmpty(dcCode)) {
                    distCenter = null;
                    // Removing each matched entry leaves only stale links in myDCMap once the loop
                    // ends.
                    Location2 matchedDistCenter = (Location2) myDCMap.remove(dcCode);
                    if (matchedDistCenter != null) {
                        distCenter = matchedDistCenter;
                    } else {
                        Location2 linkedDistCenter = (Location2) storeDistCentersMap.get(dcCode);
                        if (linkedDistCenter != null) {
                            AppLogger.logMessage("  Joining store to existing dist center.");
                            distCenter = linkedDistCenter;

                            // add to store
                            RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
                                @Override
                                public void onTransaction(Realm realm) {

                                    // Link ids come from the hash of a random UUID string rather
                                    // than from a sequence.
                                    int id = UUID.randomUUID().toString().hashCode();

                                    ItemLink link = RealmService.getInstance().createObjectWithRetry(ItemLink.class, id);
                                    link.assignProduct(linkedDistCenter);
                                    link.setOwner(store);

                                    // The center's owner is pointed back at the new link.
                                    linkedDistCenter.applyOwner(link);
                                }
                            });
                        } else {
                            AppLogger.logMessage("  Joining store to new dist center.");
                            RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
                                @Override
                                public void onTransaction(Realm realm) {

                                    // getOrCreateDistCenter always creates a new Location2, with
                                    // an empty name until updateDistCenterFromJson sets one. The
                                    // result goes through setDistCenter because the anonymous
                                    // class cannot assign the loop's variable.
                                    Location2 dst = DistCenterManager.getOrCreateDistCenter(dcCode, "");
                                    DistCenterManager.setDistCenter(dst);

                                    int id = UUID.randomUUID().toString().hashCode();

                                    ItemLink link = RealmService.getInstance().createObjectWithRetry(ItemLink.class, id);
                                    link.assignProduct(DistCenterManager.getDistCenter());
                                    link.setOwner(store);

                                    DistCenterManager.getDistCenter().applyOwner(link);
                                }
                            });
                        }

                        // Set on both join paths, so the flag signals any link change, not only
                        // removals.
                        storeLinkRemoved = true;
                    }

                    // A code already imported, for instance by an earlier store, is joined but its
                    // details are not copied again.
                    if(!allImportedCodes.contains(dcCode)) {
                        AppLogger.logMessage("  updating DistCenter: " + dcCode);
                        updateDistCenterFromJson(context, distCenter, jsonDCObject);
                        allImportedCodes.add(dcCode);
                    }
                }
            }
        }

        // remove any remaining store dist center assignments that no longer exist in json
        if(myDCMap.size() > 0) {
            Collection<Location2> values = myDCMap.values();
            for(final Location2 dc : values) {
                RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
                    @Override
                    public void onTransaction(Realm realm) {
                        // Finds the one link between this center and this store and passes it to
                        // createAndPopulate, the same call DeletionManager and
                        // ProductMeasureManager make for their deletes.
                        RealmQuery query = RealmService.getThreadRealm().where(ItemLink.class);
                        query.equalTo("distCenter.id", dc.getIdCopy());
                        query.equalTo("store.id", store.fetchId());
                        ItemLink link = (ItemLink) query.findFirst();
                        if(link != null) {
                            RealmService.getInstance().createAndPopulate(link);
                        }
                    }
                });
            }
            storeLinkRemoved = true;
        }

        return storeLinkRemoved;
    }

    /**
     * Parses each entry and writes every non-null Place in one insertOrUpdateCollection. New items
     * get the id nextPrimaryKey plus the entry's position, so rejected entries leave gaps.
     * Example: with next key 100 and entry 1 of three rejected, the new items take 100 and 102.
     */
    private static void parseItems(Context context, ImportContext importResult, JSONArray jsonItems) {

        List<Place> updatedItems = new ArrayList<>();

        int itemIndex = RealmService.getInstance().nextPrimaryKey(Place.class);
        for (int i = 0; i < jsonItems.length(); ++i) {

            JSONObject jsonObject = jsonItems.optJSONObject(i);
            // Cleared before each entry, so after the loop error reflects only the last entry.
            importResult.error = null;

            Place place = parseWelreVioItem(context, importResult, jsonObject, itemIndex + i);
            if (place != null) {
                updatedItems.add(place);
            }
        }

        RealmService.getInstance().insertOrUpdateCollection(updatedItems);
    }

    /**
     * The order matters. ImportContext snapshots existing items by key before parsing. Both arrays
     * then consume matches from that one snapshot. Only afterwards are the leftovers deleted, and
     * replacements are linked last, among the surviving items.
     */
    private static void updateWelreVio(Context context, Location2 distCenter, JSONArray itemsArray, JSONArray jsonSharedItemsArray, boolean replace, LogWriter logger) {

        logger.info("Preparing to update order guide: %s", distCenter.getKey());

        ImportContext importResult = new ImportContext(distCenter, replace, logger);

        parseItems(context, importResult, itemsArray);

        if(jsonSharedItemsArray != null) {
            AppLogger.logMessage("adding shared order guide items...");
            parseItems(context, importResult, jsonSharedItemsArray);
        }

        importResult.removeUnmatchedItems();

        updateReplacements(distCenter, logger);
    }

    /**
     * Clears every item's count and ownerId, then resolves each item's replaces value (stored in
     * owner) against product ids first and keys second. It records the pair on both sides: the
     * item's count gets the replaced item's index, and the replaced item's ownerId gets the item's
     * index. Example: item 7 replacing product P, whose item has index 3, ends with count 3, and
     * item 3 ends with ownerId 7.
     */
    private static void updateReplacements(Location2 distCenter, LogWriter logger) {

        logger.info("Detecting any order guide product replacements for %s ...", distCenter.getKey());

        // forImport is false here, so duplicate keys are logged but not deleted at this stage.
        final Map itemsByKey = getItemsByKeyForUpdate(distCenter, logger);
        final Map itemsByProductId = indexItemsByProductId(distCenter, logger);

        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {
                Collection<Place> items = itemsByKey.values();

                // Resetting first ensures a replaces value removed from the JSON does not leave a
                // stale link.
                for (Place item : items) {

                    item.assignCount(0);
                    item.assignOwnerId(0);
                }

                for (Place item : items) {

                    Place replacesItem;
                    String productId = item.fetchOwner();

                    if(!TextUtils.isEmpty(productId)) {
                        logger.info(" Order guide item (%s) has replaces value of (%s)", item.getKey(), productId);

                        Map searchMap = itemsByKey;
                        // When a value matches both a product id and a key, the product id wins.
                        if(null != itemsByProductId.get(productId)) {
                            searchMap = itemsByProductId;
                        }

                        replacesItem = (Place)searchMap.get(productId);

                        if (replacesItem != null) {
                            // Equal indexes mean the item names itself, which is logged and
                            // skipped.
                            if (item.fetchIndex() != replacesItem.fetchIndex()) {

                                logger.info("   --> assigned replacesItem to item: %s", replacesItem.getKey());
                                item.assignCount(replacesItem.fetchIndex());
                                replacesItem.assignOwnerId(item.fetchIndex());
                            } else {
                                logger.error("  Same item!");
                            }
                        } else {

                            logger.error(String.format("  No item with productId or ZYKey for replaces value: %s", productId));
                        }
                    }
                }
            }
        });
    }

    /**
     * With forImport true, items with a duplicate key are deleted while indexing; with false they
     * are only logged.
     */
    static Map getItemsByKey(Location2 distCenter, boolean forImport, LogWriter logger) {
        return indexWelreVioItems(distCenter, forImport, logger);
    }

    static void initFormats() {
        initFormatters();
    }

    /**
     * Always creates a new Location2 through createDistCenter; no lookup by code happens.
     */
    static Location2 getOrCreateDistCenter(String distCenterCode, String name) {
        return createDistCenter(distCenterCode, name);
    }

    static void setDistCenter(Location2 dst) {
        distCenter = dst;
    }

    /**
     * Delegates to linkDistCenterToStore, which does nothing when the store already has a link to
     * this center.
     */
    static void addDistCenterToStore(Store2 store, Location2 distCenter) {
        linkDistCenterToStore(store, distCenter);
    }

    /**
     * Returns the same instance as getDecimalFormat, or null before initFormatters has run.
     */
    static NumberFormat getNumberFormat() {
        return numberFormat;
    }

    static DecimalFormat getDecimalFormat() {
        return decimalFormat;
    }

    static Location2 getDistCenter() {
        return distCenter;
    }

    private static HashMap getDistCentersForStore(Store2 store) {
        return indexDistCenters(store.fetchItemLinkList());
    }

    private static HashMap getDistCentersByCode() {
        return indexDistCenters(RealmService.getInstance().findAll(ItemLink.class));
    }

    /**
     * Maps each linked center's key to the center; a later link with the same key overwrites an
     * earlier one. Centers with an empty name are skipped, so they are matched neither as the
     * store's own nor as joinable.
     */
    private static HashMap indexDistCenters(List<ItemLink> linkedDistCenters) {
        HashMap map = new HashMap();
        for (ItemLink link : linkedDistCenters) {
            Location2 distCenter = link.getLinkedProduct();
            if(!TextUtils.isEmpty(distCenter.getName())) {
                map.put(distCenter.getKey(), distCenter);
            }
        }
        return map;
    }

    /**
     * Per-import state shared by parseItems and parseWelreVioItem. existingItems starts as all
     * current items by key and shrinks as entries match, and error holds the most recent
     * rejection.
     */
    private static class ImportContext {
        boolean replace;
        Location2 distCenter;
        ServiceException error;
        Map existingItems;
        LogWriter logger;

        public ImportContext(Location2 distCenter, boolean replace, LogWriter logger) {

            existingItems = new HashMap();
            this.distCenter = distCenter;
            this.replace = replace;
            this.logger = logger;
            // forImport true deletes duplicate-key items during indexing, so each key maps to
            // exactly one surviving record.
            existingItems = getItemsByKey(distCenter, true, logger);
        }

        /**
         * Deletes every item that no JSON entry matched, through OrderManager.deleteOrder, with a
         * warning for each.
         */
        public void removeUnmatchedItems() {

            if(existingItems.size() == 0) {
                return;
            }

            for (Object object : existingItems.values())
            {
                Place item = (Place)object;

                logger.warn("DC: %s: removing item: %s - %s", distCenter.getKey(), item.getKey(), item.fetchCategory());
                OrderManager.deleteOrder(item);
            }
        }
    }

    /**
     * Entries that are not objects, or that lack a day or a time, are skipped. Each accepted entry
     * is written in its own transaction.
     */
    private static void addCutOffTimes(final Location2 distCenter, JSONArray jsonCutOffTimes) {
        for(int timeIndex = 0; timeIndex < jsonCutOffTimes.length(); ++timeIndex) {
            JSONObject jsonCutOffTime = jsonCutOffTimes.optJSONObject(timeIndex);
            if(jsonCutOffTime != null) {
                final String dayOfWeek = jsonCutOffTime.optString(JsonKeys.DayOfWeekKey);
                final String time = jsonCutOffTime.optString(JsonKeys.CutOffTimeKey);
                if (!TextUtils.isEmpty(dayOfWeek) && !TextUtils.isEmpty(time)) {
                    addCutOffTime(distCenter, dayOfWeek, time);
                }
            }
        }
    }

    /**
     * The Shipment row stores the center as location, the day as label and the time as title.
     */
    private static void addCutOffTime(final Location2 distCenter, final String dayOfWeek, final String time) {

        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {
                int id = UUID.randomUUID().toString().hashCode();
                Shipment shipment = RealmService.getInstance().createObjectWithRetry(Shipment.class, id);
                shipment.applyLocation(distCenter);
                shipment.applyLabel(dayOfWeek);
                shipment.applyTitle(time);
            }
        });
    }

    /**
     * Removes every Shipment whose distCenter.id is this center's id.
     */
    private static void deleteCutOffTimes(Location2 distCenter) {
        RealmService.getInstance().deleteWhere("distCenter.id", distCenter.getIdCopy(), Shipment.class);
    }

    private static Map getItemsByKeyForUpdate(Location2 distCenter, LogWriter logger) {

        return indexWelreVioItems(distCenter, false, logger);
    }

    /**
     * The first item seen for each key wins, and later duplicates are logged. Example: two items
     * keyed K with categories a then b keep a, and when forImport is set, b is deleted.
     */
    private static Map indexWelreVioItems(Location2 distCenter, boolean forImport, LogWriter logger) {

        Map map = new HashMap();

        for (Place item : getWelreVioItems(distCenter)) {
            Place existing = (Place) map.get(item.getKey());
            if (existing != null) {

                logger.error(String.format("Duplicate Order Guide ZYKey (%s: %s]. Using [%s: %s]", item.getKey(), item.fetchCategory(), existing .getKey(), existing.fetchCategory()));

                if(forImport) {
                    OrderManager.deleteOrder(item);
                    logger.error("  (removed)");
                }
            } else {
                map.put(item.getKey(), item);
            }
        }
        return map;
    }

    /**
     * One item can carry several product ids from splitMeasureNotes. For each id the first item
     * seen wins, and later claimants are only logged.
     */
    private static Map indexItemsByProductId(Location2 distCenter, LogWriter logger) {

        Map map = new HashMap();

        for (Place item : getWelreVioItems(distCenter)) {

            String[] ids = ProductStockHelper.splitMeasureNotes(item);
            if(ids != null && ids.length > 0) {
                for (String id : ids) {
                    Place existing = (Place) map.get(id);
                    if (existing != null) {

                        logger.error(String.format("Duplicate Product Id (%s detected in [%s]. Using [%s]", id, item.getKey(), existing.getKey()));
                    } else {
                        map.put(id, item);
                    }
                }
            }
        }
        return map;
    }

    public static RealmList<Place> getWelreVioItems(Location2 distCenter) {
        return distCenter.getDistCenter();
    }

    /**
     * A newly created center is named after its code until setDistCenterDetails renames it.
     */
    private static Location2 getOrCreateDistCenterByKey(String storeMetaWelreVioCode) {
        Location2 location = findDistCenterBy("key", storeMetaWelreVioCode);
        return location == null ? createDistCenter(storeMetaWelreVioCode, storeMetaWelreVioCode) : location;
    }

    private static Location2 findDistCenterBy(String key, String value) {
        return RealmService.getInstance().findFirstByStringField(key, value, Location2.class);
    }

    /**
     * Does nothing when a link for this store and center already exists. Unlike importDistCenters,
     * it does not set the center's owner back-reference.
     */
    private static void linkDistCenterToStore(final Store2 store, final Location2 distCenter) {

        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {
                ItemLink link = StoreDistCenterFinder.getStoreDistCenter(store, distCenter);
                if (link != null) {
                    return;
                }

                int id = UUID.randomUUID().toString().hashCode();

                link = RealmService.getInstance().createObjectWithRetry(ItemLink.class, id);
                link.assignProduct(distCenter);
                link.setOwner(store);
            }
        });
    }

    /**
     * Synchronized because the one formatter is shared and DecimalFormat is not thread-safe.
     * decimalFormat must already be initialized. With no grouping, 1234.5 formats as 1234.5 and
     * 12.0 as 12.
     */
    public static synchronized String formatNumber(Double num) {

        return decimalFormat.format(num);
    }

    /**
     * The cast relies on the US-locale NumberFormat instance being a DecimalFormat, and afterwards
     * both fields refer to that one object.
     */
    private static void initFormatters() {

        numberFormat = NumberFormat.getInstance(Locale.US);

        decimalFormat = (DecimalFormat)numberFormat;

        decimalFormat.setMinimumFractionDigits(0);
        decimalFormat.setMaximumFractionDigits(10);
        decimalFormat.setGroupingUsed(false);
    }

    public static String getDistCenterLabel(Context context) {
        return context.getString(StringResources2.dc);
    }

    /**
     * The subventory Store's counterpart of createWelreVio, for ProductUpdater: finds the dist
     * center by key or creates it, names it, links it to the store, then imports the order guide
     * items (and the shared ones) as parseWelreVioItem does for Place. Items are matched by the
     * same key; items the import no longer lists are deleted, and replacements are linked after.
     * With resetCustomPricing each item's custom price is cleared.
     */
    public static DistCenter updateDistCenterWithStore(Context context, final Store store, final String key, JSONArray itemsArray,
                                                       boolean resetCustomPricing, final String name, JSONArray sharedItemsArray, Log log) {
        // The store-layer RealmService is a different class from the app.database.migration one
        // used above.
        final com.bridabex.goops.subventory.realm.RealmService realmService = com.bridabex.goops.subventory.realm.RealmService.getInstance();
        DistCenter found = realmService.find("key", key, DistCenter.class);
        // An existing center keeps its id; otherwise the next key is reserved before the write so
        // the lambda can use it.
        final int id = found != null ? found.getId() : realmService.getNextKey(DistCenter.class);
        // A one-element array lets the lambda hand back a center it creates.
        final DistCenter[] dc = {found};
        realmService.update(realm -> {
            if (dc[0] == null) {
                dc[0] = realmService.createObject(DistCenter.class, id);
                dc[0].setKey(key);
            }
            dc[0].setName(name);
            dc[0].setUpdatedOn(new Date());
            // A StoreDistCenter link is added only when none exists for this store and center.
            if (StoreDistCenterManager.fetchStoreDistCenterByStoreAndDistCenter(store, dc[0]) == null) {
                StoreDistCenter link = realmService.createObject(StoreDistCenter.class, realmService.getNextKey(StoreDistCenter.class));
                link.setStore(store);
                link.setDistCenter(dc[0]);
            }
        });
        log.info("Preparing to update order guide: %s", key);

        // Items sharing a key collapse to the last one in this map. Earlier items with that key
        // are therefore neither updated nor deleted by this import.
        Map<String, DistCenterItem> existing = new HashMap<>();
        for (DistCenterItem item : dc[0].getItems()) {
            existing.put(item.getKey(), item);
        }
        List<DistCenterItem> items = new ArrayList<>();
        // Ids are consecutive over accepted items across both arrays. Example: with next key 50
        // and three accepted entries, the ids are 50, 51 and 52.
        int nextId = realmService.getNextKey(DistCenterItem.class);
        // A null shared array is allowed, because the loop condition checks for null before
        // reading the length.
        for (JSONArray array : new JSONArray[]{itemsArray, sharedItemsArray}) {
            for (int i = 0; array != null && i < array.length(); i++) {
                DistCenterItem item = parseDistCenterItem(context, dc[0].getId(), existing, array.optJSONObject(i), nextId + items.size(), resetCustomPricing, log);
                if (item != null) {
                    items.add(item);
                }
            }
        }
        // Matched and new items are written before the leftovers are deleted; the leftovers are
        // the keys no entry matched.
        realmService.insertOrUpdate(items);
        for (DistCenterItem item : existing.values()) {
            log.warning("DC: %s: removing item: %s - %s", key, item.getKey(), item.getItemDescription());
            realmService.delete("id", item.getId(), DistCenterItem.class);
        }

        // Each item names the one it replaces by product id, else by key.
        final Map<String, DistCenterItem> byKey = new HashMap<>();
        final Map<String, DistCenterItem> byProductId = new HashMap<>();
        // Both maps are built from the center's item list after the writes. In byProductId a later
        // item with the same product id replaces an earlier one.
        for (DistCenterItem item : dc[0].getItems()) {
            byKey.put(item.getKey(), item);
            if (!TextUtils.isEmpty(item.getProductId())) {
                byProductId.put(item.getProductId(), item);
            }
        }
        // Links are reset before being rebuilt so stale replaces values do not persist.
        realmService.update(realm -> {
            for (DistCenterItem item : byKey.values()) {
                item.setReplacesItemId(0);
                item.setReplacedByItemId(0);
            }
            for (DistCenterItem item : byKey.values()) {
                String replaces = item.getReplaces();
                if (!TextUtils.isEmpty(replaces)) {
                    // Product id is tried first and key second, the same order as
                    // updateReplacements.
                    DistCenterItem replaced = byProductId.get(replaces) != null ? byProductId.get(replaces) : byKey.get(replaces);
                    if (replaced == null) {
                        log.error("  No item with productId or ZYKey for replaces value: %s", replaces);
                    } else if (replaced.getId() != item.getId()) {
                        item.setReplacesItemId(replaced.getId());
                        replaced.setReplacedByItemId(item.getId());
                    }
                }
            }
        });
        return dc[0];
    }

    /** One order guide entry as a DistCenterItem, or null (logged) when parseWelreVioItem would exclude it. */
    private static DistCenterItem parseDistCenterItem(Context context, int distCenterId, Map<String, DistCenterItem> existing,
                                                      JSONObject json, int newId, boolean resetCustomPricing, Log log) {
        String description = !TextUtils.isEmpty(json.optString("description")) ? json.optString("description") : context.getString(StringResources2._none_);
        String active = json.optString("active", "");
        String zyInvKey = json.optString("ZYInventoryItem");
        double packPerCase = json.optDouble("packPerCase");
        double packSize = json.optDouble("packSize");
        String packUOM = json.optString("packUOM");
        // A DELETE entry returns null without logging, so any existing match stays in the map and
        // is deleted later.
        if (active.equalsIgnoreCase("DELETE")) {
            return null;
        }
        // All four required fields are checked together, and a failure logs a single error line.
        if (!Utilities.getInstance().isNotEmpty(zyInvKey) || Double.isNaN(packPerCase) || Double.isNaN(packSize) || !Utilities.getInstance().isNotEmpty(packUOM)) {
            log.error("Invalid order guide item: %s %s", zyInvKey, description);
            return null;
        }
        String itemKey = Place.buildLocationKey(zyInvKey, packPerCase, packSize, packUOM, json.optString("copyId", null));
        // Removing the key marks the existing item as matched.
        DistCenterItem item = existing.remove(itemKey);
        if (item == null) {
            item = new DistCenterItem();
            item.setId(newId);
            item.setDistCenterId(distCenterId);
            item.setKey(itemKey);
        } else {
            // copyFromRealm yields an unmanaged copy, so the setters below can run outside a
            // transaction, and insertOrUpdate writes the copy back.
            item = com.bridabex.goops.subventory.realm.RealmService.getmRealm().copyFromRealm(item);
        }
        item.setItemDescription(description);
        item.setZyInvKey(zyInvKey);
        item.setPackPerCase(packPerCase);
        item.setPackSize(packSize);
        item.setPackUOM(packUOM);

        // The display pack is kept only as a size and UOM pair.
        double displayPackSize = json.optDouble("displayPackSize", Double.NaN);
        String displayPackUOM = json.optString("displayPackUOM", null);
        // Unlike the Place path, an empty UOM counts as missing here too.
        boolean displayPack = !Double.isNaN(displayPackSize) && !TextUtils.isEmpty(displayPackUOM);
        item.setDisplayPackSize(displayPack ? displayPackSize : Double.NaN);
        item.setDisplayPackUOM(displayPack ? displayPackUOM : null);
        // The display key puts the display size in the pack-size slot and uses no copy id.
        item.setDisplayPackKey(displayPack ? Place.buildLocationKey(zyInvKey, packPerCase, displayPackSize, displayPackUOM, null) : null);

        // A changed configured price, or a reset, clears the store's custom price.
        double price = json.optDouble("netPrice", 0);
        double discount = json.optDouble("discount", Double.NaN);
        double netPrice = Double.isNaN(discount) ? price : price - discount;
        // The comparison unboxes configNetPrice and compares it numerically. Example: config 17
        // with price 20 and discount 3 gives 17, so the custom price is kept; a price of 21 gives
        // 18 and clears it.
        if (resetCustomPricing || item.getConfigNetPrice() == null || item.getConfigNetPrice() != netPrice) {
            item.setCustomNetPrice(null);
        }
        item.setConfigNetPrice(netPrice);
        // List price and discount are stored only when a discount is given; otherwise both are
        // null.
        item.setListPrice(Double.isNaN(discount) ? null : price);
        item.setDiscount(Double.isNaN(discount) ? null : discount);
        item.setTax(json.optDouble("tax"));

        // A missing InventoryItemId becomes 0.
        item.setSubExInventoryItemId(json.optInt("InventoryItemId"));
        item.setSubShopProductKey(json.optString("zyProductKey"));
        item.setSpc(json.optString("SPC"));
        item.setProductId(json.optString("productId"));
        item.setEachSize(json.optDouble("eachSize"));
        item.setEachUOM(json.optString("eachUOM"));
        item.setIsParent(json.optString("isParent").equalsIgnoreCase(context.getString(StringResources2.y)));
        item.setFlags(!TextUtils.isEmpty(json.optString("storeFlags")) ? json.optString("storeFlags") : json.optString("flags"));

        // "case" keeps no split units; otherwise only the valid units are kept.
        List<String> units = new ArrayList<>();
        // A missing splitInfo is an empty string, which is split and checked like any other value.
        String splitInfo = json.optString("splitInfo").trim();
        if (!splitInfo.equals("case")) {
            for (String unit : splitInfo.split(",")) {
                if (isValidUnit(unit)) {
                    units.add(unit);
                }
            }
        }
        item.setSplitInfo(units.isEmpty() ? null : TextUtils.join(",", units));

        item.setActive(active);
        item.setReplaces(json.optString("replaces", null));
        item.setCodes(json.optString("codes"));
        // The dynamic pack size is seeded from packSize only while it is unset, so later imports
        // keep the stored value.
        if (item.getDynamicPackSize() == null) {
            item.setDynamicPackSize(packSize);
        }
        item.setExcludeAreas(json.optString("excludeAreas"));
        // Cleared first, so a missing or unparsable date leaves the value null.
        item.setDate(null);
        String date = json.optString("date");
        if (!TextUtils.isEmpty(date)) {
            try {
                item.setDate(DateFormatter.createDateFormat().parse(date));
            } catch (ParseException e) {
                AppLogger.logMessage("Invalid order guide date: " + date);
            }
        }
        return item;
    }

    /**
     * importDistCenters for the store-layer classes, inside the caller's transaction: each listed
     * dist center with a code is the store's own, or an existing one joined to the store, or a new
     * one; a code not yet in importedCodes gets its details and cut-off times from the JSON and is
     * added to it. Links to dist centers the JSON no longer lists are removed. Returns true when a
     * link was added or removed.
     */
    public static boolean updateDistCentersWithStore(Context context, com.bridabex.goops.subventory.realm.pojos.Store store, JSONArray jsonDistCenters, Set<String> importedCodes) {
        com.bridabex.goops.subventory.realm.RealmService service = com.bridabex.goops.subventory.realm.RealmService.getInstance();
        // The store's links are keyed by center key, and links without a center are ignored.
        Map<String, com.bridabex.goops.subventory.realm.pojos.StoreDistCenter> myLinks = new HashMap<>();
        for (com.bridabex.goops.subventory.realm.pojos.StoreDistCenter link : store.getDistCenters()) {
            if (link.getDistCenter() != null) {
                myLinks.put(link.getDistCenter().getKey(), link);
            }
        }

        boolean storeLinkChanged = false;
        for (int dcIndex = 0; dcIndex < jsonDistCenters.length(); ++dcIndex) {
            JSONObject jsonDCObject = jsonDistCenters.optJSONObject(dcIndex);
            // A non-object entry is treated as having an empty code and is skipped.
            String dcCode = (jsonDCObject != null) ? jsonDCObject.optString(JsonKeys.CodeKey) : "";
            if (TextUtils.isEmpty(dcCode)) {
                continue;
            }
            // Removing each matched link leaves only stale links in the map after the loop.
            com.bridabex.goops.subventory.realm.pojos.StoreDistCenter link = myLinks.remove(dcCode);
            com.bridabex.goops.subventory.realm.pojos.DistCenter dc;
            if (link != null) {
                dc = link.getDistCenter();
            } else {
                // The lookup is by key across all centers, so one already serving another store is
                // joined rather than duplicated.
                dc = service.find("key", dcCode, com.bridabex.goops.subventory.realm.pojos.DistCenter.class);
                if (dc == null) {
                    AppLogger.logMessage("  Joining store to new dist center.");
                    // A new center gets a random UUID hash as its id and an empty name, which
                    // updateDistCenterFromJson fills in when the code is first imported.
                    dc = service.createObject(com.bridabex.goops.subventory.realm.pojos.DistCenter.class, UUID.randomUUID().toString().hashCode());
                    dc.setKey(dcCode);
                    dc.setName("");
                } else {
                    AppLogger.logMessage("  Joining store to existing dist center.");
                }
                link = service.createObject(com.bridabex.goops.subventory.realm.pojos.StoreDistCenter.class, UUID.randomUUID().toString().hashCode());
                link.setStore(store);
                link.setDistCenter(dc);
                dc.setStoreDistCenter(link);
                storeLinkChanged = true;
            }

            // importedCodes is shared by the caller, so each code's details are copied once,
            // however many stores list it.
            if (!importedCodes.contains(dcCode)) {
                AppLogger.logMessage("  updating DistCenter: " + dcCode);
                updateDistCenterFromJson(context, dc, jsonDCObject);
                importedCodes.add(dcCode);
            }
        }

        // remove the store's links to dist centers that no longer exist in json
        for (com.bridabex.goops.subventory.realm.pojos.StoreDistCenter link : myLinks.values()) {
            // The deleteFromRealm here and the createObject calls above need the caller's open
            // write transaction.
            link.deleteFromRealm();
            storeLinkChanged = true;
        }
        return storeLinkChanged;
    }

    /** updateDistCenterFromJson for a store-layer dist center; its cut-off times are replaced. */
    private static void updateDistCenterFromJson(Context context, com.bridabex.goops.subventory.realm.pojos.DistCenter dstCenter, JSONObject jsonDCObject) {
        JSONArray jsonEmails = jsonDCObject.optJSONArray(JsonKeys.EmailsKey);
        JSONArray jsonPhoneNumbers = jsonDCObject.optJSONArray(JsonKeys.PhoneNumbersKey);
        // A missing name falls back to the localized Unknown string.
        dstCenter.setName(jsonDCObject.optString(JsonKeys.NameKey, context.getString(StringResources2.Unknown)));
        dstCenter.setTimeZone(jsonDCObject.optString(JsonKeys.TimeZoneKey));
        dstCenter.setEmails(jsonEmails != null ? TextUtils.join("\n", Utilities.getInstance().toStringList(jsonEmails)) : "");
        dstCenter.setPhoneNumbers(jsonPhoneNumbers != null ? TextUtils.join("\n", Utilities.getInstance().toStringList(jsonPhoneNumbers)) : "");

        com.bridabex.goops.subventory.realm.RealmService service = com.bridabex.goops.subventory.realm.RealmService.getInstance();
        // All cut-off rows for the center are deleted first, so a missing or empty array leaves it
        // with none.
        service.deleteAll("distCenter.id", dstCenter.getId(), com.bridabex.goops.subventory.realm.pojos.DistCenterCutoff.class);
        JSONArray jsonCutOffTimes = jsonDCObject.optJSONArray(JsonKeys.CutOffTimesArrayKey);
        for (int timeIndex = 0; jsonCutOffTimes != null && timeIndex < jsonCutOffTimes.length(); ++timeIndex) {
            JSONObject jsonCutOffTime = jsonCutOffTimes.optJSONObject(timeIndex);
            String dayOfWeek = (jsonCutOffTime != null) ? jsonCutOffTime.optString(JsonKeys.DayOfWeekKey) : "";
            String time = (jsonCutOffTime != null) ? jsonCutOffTime.optString(JsonKeys.CutOffTimeKey) : "";
            if (!TextUtils.isEmpty(dayOfWeek) && !TextUtils.isEmpty(time)) {
                com.bridabex.goops.subventory.realm.pojos.DistCenterCutoff cutoff = service.createObject(com.bridabex.goops.subventory.realm.pojos.DistCenterCutoff.class, UUID.randomUUID().toString().hashCode());
                cutoff.setDistCenter(dstCenter);
                cutoff.setDayOfWeek(dayOfWeek);
                cutoff.setHhMM(time);
            }
        }
    }
}
