/*
 * Store is a Realm-persisted record for one store, keyed by an integer id, that holds contact and
 * location details, configuration tokens and links to configuration, settings, account and tenant
 * objects. Most accessors read or write a field directly, while a few supply defaults (an empty
 * region name, 30 alert minutes) or derive a value (the POS type from posSoftware, restrictions
 * wrapped in ConfigFlags). The linking getters keep no state; each call queries RealmService, some
 * passing "store.id" with this store's id and some fetching every row of a type. Equality and
 * hashing rest on id alone, and deletion is handed to a DeleteRulesVisitor.
 */
package com.bridabex.goops.subventory.realm.pojos;

import android.text.TextUtils;

import app.model.Tenant2;

import com.bridabex.goops.subventory.manager.StoreManager;
import com.bridabex.goops.subventory.manager.StoreManager2;
import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;
import com.bridabex.goops.subventory.realm.RealmService;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Implementing DeleteRules lets deletion code treat a Store through the visitor in delete() rather
 * than calling Realm removal on it directly.
 */
public class Store extends RealmObject implements DeleteRules {
    /**
     * Realm enforces uniqueness of this key per table, and equals and hashCode below rely on it
     * alone, so two Store objects with the same id count as the same store.
     */
    @PrimaryKey
    private int id;
    private int regionId;
    private String regionName;
    private int eventAlertMinutes;
    /**
     * Boxed so that a never-set value stays null; callers that unbox the result of
     * isScheduleCutoffEvents must handle null or they get a NullPointerException.
     */
    private Boolean scheduleCutoffEvents;
    private String postalCode;
    /**
     * Boxed like scheduleCutoffEvents; the constructor starts it at 0, but setWarningCount still
     * accepts null.
     */
    private Integer warningCount;
    private String firstName;
    private String lastName;
    private String email;
    private String phone;
    private String address1;
    private String city;
    private String state;
    private boolean authorized;
    private double latitude;
    private double longitude;
    private String number;
    private Date configDate;
    private String posSoftware;
    private String distCenterName;
    private String market;
    private String timeZone;
    private String daNumber;
    private String accessCode;
    private boolean devStore;
    private String productConfigToken;
    private String distCenterCode;
    private String distCenterConfigTokens;
    private String masterConfigToken;
    private String otherDistCenterCodes;
    private String posConfigToken;
    private String uomConfigToken;
    private String uomRegion;
    private String uomSystem;
    private boolean needsUpdate;
    private String altDCCode;
    private String altSubShopCode;
    private Date needsUpdateOn;
    private String needsUpdateReason;
    private String includeProductFlags;
    private boolean canChangeSettings;
    /**
     * Linked Realm objects; each may be null until assigned through its setter.
     */
    private Settings settings;
    private int restrictionsCode;
    private boolean qualityNetLicensed;
    private Account account;
    private Tenant2 tenant;

    private ConfigurationEntity masterConfig;
    private ConfigurationEntity posConfig;
    private ConfigurationEntity productConfig;
    private ConfigurationEntity uomConfig;
    private StoreSettings storeSettings;
    private POSInfo posInfo;

    /**
     * Realm needs a public no-argument constructor; this one also seeds warningCount so new stores
     * report 0 rather than null.
     */
    public Store() {
        setWarningCount(0);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        // Null is mapped to "" so callers can display or compare the name without a null check; an
        // empty stored value also yields "".
        return (regionName == null) ? "" : regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public int getEventAlertMinutes() {
        // Zero is treated as unset and replaced by 30, so a stored 0 reads back as 30 while a
        // stored 45 reads back as 45; a real value of 0 cannot be read through this getter.
        return (eventAlertMinutes == 0) ? 30 : eventAlertMinutes;
    }

    public void setEventAlertMinutes(int eventAlertMinutes) {
        this.eventAlertMinutes = eventAlertMinutes;
    }

    /**
     * Returns the raw boxed value, which is null if the setter was never called.
     */
    public Boolean isScheduleCutoffEvents() {
        return scheduleCutoffEvents;
    }

    public void setScheduleCutoffEvents(Boolean scheduleCutoffEvents) {
        this.scheduleCutoffEvents = scheduleCutoffEvents;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public Integer getWarningCount() {
        return warningCount;
    }

    public void setWarningCount(Integer warningCount) {
        this.warningCount = warningCount;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isAuthorized() {
        return authorized;
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public Date getConfigDate() {
        return configDate;
    }

    public void setConfigDate(Date configDate) {
        this.configDate = configDate;
    }

    public String getPosSoftware() {
        return posSoftware;
    }

    public void setPosSoftware(String posSoftware) {
        this.posSoftware = posSoftware;
    }

    public String getDistCenterName() {
        return distCenterName;
    }

    public void setDistCenterName(String distCenterName) {
        this.distCenterName = distCenterName;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getTimeZone() {
        return this.timeZone;
    }

    public void setDaNumber(String daNumber) {
        this.daNumber = daNumber;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public String getProductConfigToken() {
        return productConfigToken;
    }

    public void setProductConfigToken(String productConfigToken) {
        this.productConfigToken = productConfigToken;
    }

    public String getDistCenterCode() {
        return distCenterCode;
    }

    public void setDistCenterCode(String distCenterCode) {
        this.distCenterCode = distCenterCode;
    }

    public void setDistCenterConfigTokens(String distCenterConfigTokens) {
        this.distCenterConfigTokens = distCenterConfigTokens;
    }

    public String getMasterConfigToken() {
        return masterConfigToken;
    }

    public void setMasterConfigToken(String masterConfigToken) {
        this.masterConfigToken = masterConfigToken;
    }

    public String getOtherDistCenterCodes() {
        return otherDistCenterCodes;
    }

    public void setOtherDistCenterCodes(String otherDistCenterCodes) {
        this.otherDistCenterCodes = otherDistCenterCodes;
    }

    public void setPosConfigToken(String posConfigToken) {
        this.posConfigToken = posConfigToken;
    }

    public String getUomConfigToken() {
        return uomConfigToken;
    }

    public void setUomConfigToken(String uomConfigToken) {
        this.uomConfigToken = uomConfigToken;
    }

    public String getUomRegion() {
        return uomRegion;
    }

    public void setUomRegion(String uomRegion) {
        this.uomRegion = uomRegion;
    }

    public String getUomSystem() {
        return uomSystem;
    }

    public void setUomSystem(String uomSystem) {
        this.uomSystem = uomSystem;
    }

    public boolean isNeedsUpdate() {
        return needsUpdate;
    }

    public void setNeedsUpdate(boolean needsUpdate) {
        this.needsUpdate = needsUpdate;
    }

    public String getAltDCCode() {
        return altDCCode;
    }

    public void setAltDCCode(String altDCCode) {
        this.altDCCode = altDCCode;
    }

    public String getAltSubShopCode() {
        return altSubShopCode;
    }

    public void setAltSubShopCode(String altSubShopCode) {
        this.altSubShopCode = altSubShopCode;
    }

    public void setNeedsUpdateOn(Date date) {
        this.needsUpdateOn = date;
    }

    public String getNeedsUpdateReason() {
        return needsUpdateReason;
    }

    public void setNeedsUpdateReason(String needsUpdateReason) {
        this.needsUpdateReason = needsUpdateReason;
    }

    public String getIncludeProductFlags() {
        return includeProductFlags;
    }

    public void setIncludeProductFlags(String includeProductFlags) {
        this.includeProductFlags = includeProductFlags;
    }

    public boolean isCanChangeSettings() {
        return canChangeSettings;
    }

    public void setCanChangeSettings(boolean canChangeSettings) {
        this.canChangeSettings = canChangeSettings;
    }

    public boolean isPOSConfigured() {
        // True only when getPOSType yields the one PosType constant compared here; an empty or
        // null posSoftware reaches fromString as "" and gives whatever that maps to.
        return getPOSType() == StoreManager2.PosType.SubwayPOS;
    }

    public StoreManager2.PosType getPOSType() {
        // TextUtils.isEmpty covers both null and "", so fromString is always given a non-null
        // string.
        return StoreManager2.PosType.fromString(TextUtils.isEmpty(posSoftware) ? "" : posSoftware);
    }

    public boolean isDevStore() {
        return devStore;
    }

    public void setDevStore(boolean devStore) {
        this.devStore = devStore;
    }

    public Settings getSettings() {
        return settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }


    public ConfigurationEntity getMasterConfig() {
        return masterConfig;
    }

    public void setMasterConfig(ConfigurationEntity config) {
        this.masterConfig = config;
    }

    public ConfigurationEntity getPosConfig() {
        return posConfig;
    }

    public void setPosConfig(ConfigurationEntity posConfig) {
        this.posConfig = posConfig;
    }


    public ConfigurationEntity getProductConfig() {
        return productConfig;
    }

    public void setProductConfig(ConfigurationEntity productConfig) {
        this.productConfig = productConfig;
    }


    public ConfigurationEntity getUomConfig() {
        return uomConfig;
    }

    public void setUomConfig(ConfigurationEntity uomConfig) {
        this.uomConfig = uomConfig;
    }

    public StoreSettings getStoreSettings() {
        return storeSettings;
    }

    public void setStoreSettings(StoreSettings storeSettings) {
        this.storeSettings = storeSettings;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public POSInfo getPosInfo() { return posInfo; }

    public void setPosInfo(POSInfo posInfo) { this.posInfo = posInfo; }

    public void setQualityNetLicensed(boolean qualityNetLicensed) {
        this.qualityNetLicensed = qualityNetLicensed;
    }

    public boolean getQualityNetLicensed() { return qualityNetLicensed; }

    /**
     * A new wrapper is built from the stored int on each call, so changing the returned
     * ConfigFlags has no effect until it is passed back to setRestrictions.
     */
    public StoreManager2.ConfigFlags getRestrictions() { return new StoreManager2.ConfigFlags(getRestrictionsCode()); }

    /**
     * Only the flags value is stored; a null argument throws NullPointerException.
     */
    public void setRestrictions(StoreManager2.ConfigFlags restrictions) { setRestrictionsCode(restrictions.flags); }

    /**
     * Private so the raw code is reached only through the ConfigFlags wrapper.
     */
    private int getRestrictionsCode() { return restrictionsCode; }

    /**
     * Kept private, like the getter, so the int is written only from a ConfigFlags value.
     */
    private void setRestrictionsCode(int restrictionsCode) { this.restrictionsCode = restrictionsCode; }

    // region linking getters
    public RealmList<ScannedBarcode> getScannedBarcodes() {
        // This getter and the others in this region run a query on each call instead of reading a
        // stored list, so the result reflects the Realm contents at that moment; repeated calls
        // repeat the query.
        return RealmService.getInstance().findAllAndConvert("store.id", id, ScannedBarcode.class);
    }

    public RealmList<Location> getLocations() {
        return RealmService.getInstance().findAllAndConvert("store.id", id, Location.class);
    }

    public RealmList<Plural> getPlurals() {
        // No store filter is passed, so this returns every Plural in the Realm whatever store it
        // belongs to; the same holds for containers, units of measure, categories, barcodes and
        // UOM conversions.
        return RealmService.getInstance().findAllAndConvert(Plural.class);
    }

    public RealmList<Container> getContainers() {
        return RealmService.getInstance().findAllAndConvert(Container.class);
    }

    public RealmList<Vendor> getVendors() {
        // Passes "store.id" and this id, so only vendors linked to this store are returned.
        return RealmService.getInstance().findAllAndConvert("store.id", id, Vendor.class);
    }

    public RealmList<UnitOfMeasure> getUnitsOfMeasure() {
        return RealmService.getInstance().findAllAndConvert(UnitOfMeasure.class);
    }

    public RealmList<Category> getCategories() {
        return RealmService.getInstance().findAllAndConvert(Category.class);
    }

    public RealmList<Product> getProducts() {
        return RealmService.getInstance().findAllAndConvert("store.id", id, Product.class);
    }

    public RealmList<LocationItem> getLocationItems() {
        // Built directly on the Realm instance instead of findAllAndConvert because it needs
        // several conditions and a sort: items with productId 0 or no location are dropped, the
        // rest are limited to this store through their location, then ordered ascending by
        // location name, then categoryId, then position, then lowercase product name.
        RealmResults<LocationItem> items =  RealmService.getmRealm().where(LocationItem.class)
                .notEqualTo("productId", 0)
                .isNotNull("location")
                .equalTo("location.store.id", id)
                .findAll()
                .sort(new String[] {"location.name", "categoryId", "position","productLowerCaseName"}, new Sort[]{Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING});
        RealmList<LocationItem> realmList = new RealmList<>();
        // Guards a null result so callers always get a list, empty when nothing matches.
        if (items == null) {
            return realmList;
        }
        // Copies the results into a new RealmList so the return type matches the other linking
        // getters.
        realmList.addAll(items);
        return realmList;
    }


    public RealmList<Barcode> getBarcodes() {
        return RealmService.getInstance().findAllAndConvert(Barcode.class);
    }

    public RealmList<StoreConfiguration> getDistCenterConfigs() {
        // Only StoreConfiguration rows whose store id matches this one are returned, via the same
        // "store.id" filter as the other per-store getters.
        return RealmService.getInstance().findAllAndConvert("store.id", id, StoreConfiguration.class);
    }

    public RealmList<UOMConversion> getUomConversions() {
        return RealmService.getInstance().findAllAndConvert(UOMConversion.class);
    }

    public RealmList<StoreDistCenter> getDistCenters() {
        // StoreDistCenter and StoreDCEntity are fetched as separate types, each filtered by this
        // store's id.
        return RealmService.getInstance().findAllAndConvert("store.id", id, StoreDistCenter.class);
    }

    public RealmList<StoreDCEntity> getStoreDistCenters() {
        return RealmService.getInstance().findAllAndConvert("store.id", id, StoreDCEntity.class);
    }

    public RealmList<ScheduledEvent> getScheduledEvents() {
        // Scheduled events are limited to this store by the same "store.id" filter.
        return RealmService.getInstance().findAllAndConvert("store.id", id, ScheduledEvent.class);
    }
    //endregion

    public Tenant2 getTenant() {
        return tenant;
    }

    public void setTenant(Tenant2 tenant) {
        this.tenant = tenant;
    }

    @Override
    public boolean equals(Object obj) {
        // Any two Store objects with the same id are equal, even if every other field differs.
        if (obj != null && obj instanceof Store) {
            Store other = (Store) obj;
            return other.getId() == id;
        }

        // Objects that are not a Store fall back to the inherited equals.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Returning the id keeps the hash consistent with equals, which also compares ids only.
        return id;
    }

    @Override
    public void delete(DeleteRulesVisitor visitor) {
        // Calls the visitor with this Store, so the visitor method chosen is the one whose
        // parameter matches Store, and the removal steps live in the visitor.
        visitor.delete(this);
    }
}
