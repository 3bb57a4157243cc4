/*
 * Represents one store as a Realm row keyed by its primary-key id, with many text, flag, date and
 * link fields. Most fields follow one pattern: a short interface accessor reads the field, a
 * fetch* method wraps it, and assign* forwards to a set* writer. Some writers carry other names
 * than their fields: setCode writes number, setActive writes authorized and setUpdatedAt writes
 * configDate. The fetch*List methods load related rows through RealmService, some filtered by this
 * store's id and some not. POS checks derive from region, licensing from app-wide licence data
 * plus enabled, and equality and hashing use only the id.
 */
package app.model;

import android.text.TextUtils;

import com.bridabex.goops.database.entity.sync.LicensingInfo;
import com.bridabex.goops.subventory.manager.StoreManager2.ConfigFlags;
import com.bridabex.goops.subventory.manager.StoreManager2.PosType;

import app.database.migration.RealmService;
import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.Store2RealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.RealmList;

import java.util.Date;
import java.util.List;

public class Store2 extends RealmObject implements StoreVisitable, Store2RealmProxyInterface
{
    /**
     * Returned by a(), fetchId and getId; equals, hashCode and every store-filtered fetch*List
     * query depend on it.
     */
    @PrimaryKey
    private int id;

    /**
     * url is read through c5 and fetchUrl; host, a separate field, is read through h5 and
     * fetchHost.
     */
    private String url;
    private String zone;
    private int sortOrder;
    /**
     * Parsed by getPosType, so it decides the POS type that isSubwayPos, isSubExEnabled and the
     * other PosType checks report.
     */
    private String region;
    private Integer rating;
    private String version;
    private String localeName;
    private String timezone;
    private String host;
    private String locale;
    private String label;
    private String description;
    private String kind;
    private String status;
    private String type;
    private String title;
    private String subtitle;
    private String path2;
    /**
     * Distinct from title: titleText is read by i1(), while title is read by q2() and fetchTitle.
     */
    private String titleText;
    private String comment;
    private String extraData;
    /** The store number; the store queries name it "number". */
    private String number;
    private String address;
    private String slug;
    private String nickname;
    /**
     * Plain doubles, so a store with no coordinates set reports 0.0 for both rather than null.
     */
    private double latitude;
    private double longitude;
    private String alias;
    private String phone;
    private String summary;
    private String target;
    private String model;
    private String source;
    private String tag;
    private String category;
    private String body;
    private String footer;
    /** Whether the user may sign in to this store; the store queries name it "authorized". */
    private boolean authorized;
    private boolean deleted;
    private boolean locked;
    private boolean visible;
    /**
     * Read by g5(); written only through setEnabled and assignEnabled, independently of authorized
     * and enabledFlag.
     */
    private boolean enabled;
    /**
     * Holds the raw ConfigFlags value: applyConfigFlags stores ConfigFlags.flags here and
     * getConfigFlags wraps it back, so the int round-trips unchanged.
     */
    private int capacity;

    private int count;

    /**
     * Both are Boolean, so each can be null as well as true or false; featured is read only
     * through K2(), and enabledFlag through z1 and fetchEnabledFlag.
     */
    private Boolean featured;
    private Boolean enabledFlag;

    /**
     * createdAt is read by J4(); configDate is the field behind the updatedAt accessors and g0().
     */
    private Date createdAt;
    private Date configDate;

    /**
     * details is read through c2 and fetchDetails, and account through u and fetchMeta.
     */
    private Account2 details;
    /**
     * The settings record, read through l5, fetchTimedRecord and getConfigurationModel, which all
     * return this one field.
     */
    private TimedRecord timedRecord;
    private Account account;
    /** The store's sign-in and session records; sign-out clears both (SubWayApplication.updateStoresInRealm). */
    private String signInInfo;
    private String sessionInfo;
    /** Server fields StoreDetailsUpdater and StoreSignInService copy in (same JSON names). */
    private int regionId;
    private String regionName;
    private String fafMarket;
    private String daContract;
    private boolean allowEditStoreSettings;
    /** The store's dist center codes ("dcFlags" plus the store number), comma-separated. */
    private String distCenterCodes;
    /** Key of the primary dist center, and the non-primary keys one per line. */
    private String distCenterKey;
    private String distCenterKeys;
    private String primaryCode;
    private String primaryName;
    private String accessCode;
    private String pendingSync;
    /**
     * Tenant2 link, read through t() and fetchTenant.
     */
    private Tenant2 tenant;

    private KeyedEntity group;

    /**
     * These four Report links are written only by their set* and assign* methods; the config
     * getters near the end of the class read them under other names.
     */
    private Report parent;
    private Report linkedItem;
    private Report previous;
    private Report next;


    public Store2() {
        super();
        // Gives rating a starting value of 0, so y3() on a new Store2 returns 0 rather than null
        // until setRating changes it.
        setRating(0);
    }

    @Override
    public int a() {
        return id;
    }

    /**
     * Like every assign* method here, this only forwards to the matching set* writer, so the two
     * can be used interchangeably.
     */
    public void assignTitleText(String titleText) {
        setTitleText(titleText);
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    @Override
    public String i1() {
        return titleText;
    }

    /**
     * Like the other fetch* methods, this reads through the short interface accessor rather than
     * the field itself.
     */
    public String fetchLocaleName() {
        return y2();
    }

    public void assignLocaleName(String localeName) {
        setLocaleName(localeName);
    }

    public void setLocaleName(String localeName) {
        this.localeName = localeName;
    }

    @Override
    public String y2() {
        return localeName;
    }

    public void assignSummary(String summary) {
        setSummary(summary);
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String fetchSummary() {
        return K1();
    }

    @Override
    public String K1() {
        return summary;
    }

    public int fetchId() {
        return a();
    }

    public void assignTitle(String title) {
        setTitle(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String fetchTitle() {
        return q2();
    }

    @Override
    public String q2() {
        return title;
    }

    /**
     * Delegates entirely to the PosType that getPosType derives from region.
     */
    public boolean checkNotSubShop2000() {
        return getPosType().isNotSubShop2000();
    }

    public PosType getPosType() {
        // Maps both null and empty regions to "" before parsing, so fromString never receives null
        // and a missing region gives the same PosType as an empty one.
        String region = TextUtils.isEmpty(V4()) ? "" : V4();
        return PosType.fromString(region);
    }

    @Override
    public String o0() {
        return label;
    }

    public void assignLabel(String label) {
        setLabel(label);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String F2() {
        return description;
    }

    public String fetchDescription() {
        return F2();
    }

    public void assignDescription(String description) {
        setDescription(description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Filters on the linked store's id through the "store.id" path: for a store with id 3, only
     * Product rows whose store has id 3 come back.
     */
    public RealmList fetchProductList() {
        return RealmService.getInstance()
                        .findAllCopyByIntField("store.id", a(), Product.class);
    }

    /**
     * Same store.id filter as fetchProductList, typed here as RealmList<Item>; fetchItemLinkList,
     * fetchCategory2List and fetchCategory3List filter the same way.
     */
    public RealmList<Item> fetchItemList() {
        return RealmService.getInstance()
                        .findAllCopyByIntField("store.id", a(), Item.class);
    }

    public RealmList fetchItemLinkList() {
        return RealmService.getInstance()
                        .findAllCopyByIntField("store.id", a(), ItemLink.class);
    }

    /**
     * Builds the query on the current thread's Realm instead of going through a RealmService
     * helper, and returns the findAll results as a List, so its elements are live Realm results
     * tied to that thread.
     */
    public List fetchTaskRecordList() {
        return RealmService.getThreadRealm()
                .where(TaskRecord.class)
                .equalTo("store.id", a())
                .findAll();
    }

    /**
     * Applies no store filter and returns every Tag2 row whatever this store's id; fetchTag3List,
     * fetchMeasureUnitList and fetchRecordList do the same for their types.
     */
    public RealmList fetchInventoryItemList() {
        return RealmService.getInstance()
                .findAllCopy(Tag2.class);
    }

    public RealmList fetchTag3List() {
        return RealmService.getInstance()
                .findAllCopy(Tag3.class);
    }

    public RealmList fetchCategory2List() {
        return RealmService.getInstance()
                .findAllCopyByIntField("store.id", a(), Category2.class);
    }

    public RealmList fetchCategory3List() {
        return RealmService.getInstance()
                .findAllCopyByIntField("store.id", a(), Category3.class);
    }

    public RealmList fetchMeasureUnitList() {
        return RealmService.getInstance()
                .findAllCopy(MeasureUnit.class);
    }

    public RealmList fetchRecordList() {
        return RealmService.getInstance()
                .findAllCopy(Record.class);
    }

    @Override
    public String G3() {
        return version;
    }

    public void assignVersion(String version) {
        setVersion(version);
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String l() {
        return slug;
    }

    public String fetchSlug() {
        return l();
    }

    public void assignSlug(String slug) {
        setSlug(slug);
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    @Override
    public String Q1() {
        return timezone;
    }

    public void assignTimezone(String timezone) {
        setTimezone(timezone);
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String fetchSource() {
        return S1();
    }

    public void assignSource(String source) {
        setSource(source);
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String fetchExtraData() {
        return B3();
    }

    public void assignExtraData(String extraData) {
        setExtraData(extraData);
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    @Override
    public String B3() {
        return extraData;
    }

    @Override
    public String D1() {
        return comment;
    }

    public String fetchComment() {
        return D1();
    }

    public void assignComment(String comment) {
        setComment(comment);
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    @Override
    public Boolean K2() {
        return featured;
    }

    //---------------------------------------------------------------------
    private int getCapacity() {
        // getCapacity and assignCapacity are private, so outside callers reach capacity through
        // the ConfigFlags methods or through the public setCapacity and c3.
        return c3();
    }

    /**
     * Public writer of the raw flags; callers holding a ConfigFlags can use applyConfigFlags,
     * which reaches this method through assignCapacity.
     */
    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    private void assignCapacity( int capacity ) {
        setCapacity(capacity);
    }

    @Override
    public int c3() {
        return capacity;
    }

    // Licensed only when the licensing info allows the models
    // The store's licences (fetched per store number) include the temperature monitoring module.
    public boolean hasTemperatureModule()
    {
        // Fetched from the application context on every call; no field of this store enters the
        // result, so at any moment every Store2 gives the same answer.
        com.bridabex.goops.database.entity.sync.LicensingModuleConfiguration licenses =
                LicensingInfo.Companion.getLicenses(com.bridabex.goops.subventory.SubWayApplication.getAppContext());
        // A null licence object and a null module flag both give false, since
        // Boolean.TRUE.equals(null) is false.
        return licenses != null && Boolean.TRUE.equals(licenses.getTemp360());
    }

    public boolean isLicensed()
    {
        // Checked first: when the licensing info reports no models, the result is false whatever
        // enabled holds.
        if ( ! LicensingInfo.Companion.hasBridaBexModels() ) {
            return false;
        }

        // Once licensing passes, the answer is the enabled field alone. authorized and enabledFlag
        // play no part.
        return g5();
    }

    public void applyConfigFlags( ConfigFlags configFlags )
    {
        // A null configFlags throws NullPointerException; the flags int is stored as is, so flags
        // 5 later makes getConfigFlags build new ConfigFlags(5).
        assignCapacity(configFlags.flags);
    }

    public ConfigFlags getConfigFlags()
    {
        // Builds a new ConfigFlags on each call from the stored int, so changing the returned
        // object leaves capacity untouched; call applyConfigFlags to store a change.
        return new ConfigFlags(getCapacity());
    }

    //---------------------------------------------------------------------
    @Override
    public boolean g5() {
        return enabled;
    }

    public Boolean fetchEnabledFlag() {
        // Returns null when no value was set, so unboxing the result needs a null check.
        return z1();
    }

    public void assignEnabledFlag(Boolean enabledFlag) {
        setEnabledFlag(enabledFlag);
    }

    public void setEnabledFlag(Boolean enabledFlag) {
        this.enabledFlag = enabledFlag;
    }

    @Override
    public Boolean z1() {
        return enabledFlag;
    }

    public void assignEnabled( boolean enabled ) {
        setEnabled(enabled);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean G0() {
        // Reads authorized, which setActive, assignActive and setSubOpsEnabled all write.
        return authorized;
    }

    /**
     * Reads authorized, which is independent of the enabled and enabledFlag fields.
     */
    public boolean fetchActive() {
        return G0();
    }

    public void assignActive(boolean active) {
        setActive(active);
    }

    public void setActive(boolean active) {
        // Writes authorized, the flag that G0 and fetchActive read; setSubOpsEnabled also lands
        // here.
        this.authorized = active;
    }

    public void assignDeleted(boolean deleted) {
        setDeleted(deleted);
    }

    public void setDeleted(boolean deleted) {
        // Only sets the flag that o2() reports; the row itself stays in place.
        this.deleted = deleted;
    }

    @Override
    public boolean o2() {
        return deleted;
    }

    @Override
    public boolean G1() {
        return locked;
    }

    public void assignLocked( boolean locked ) {
        setLocked(locked);
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean k3() {
        return visible;
    }

    public boolean fetchVisible() {
        return k3();
    }

    public void assignVisible(boolean visible) {
        setVisible(visible);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public int D4() {
        return count;
    }

    @Override
    public int N2() {
        return sortOrder;
    }

    public void assignSortOrder(int sortOrder) {
        setSortOrder(sortOrder);
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public Date g0() {
        return configDate;
    }

    /**
     * Reads configDate; fetchUpdatedAt, g0, setUpdatedAt and assignUpdatedAt all share that one
     * field.
     */
    public Date fetchUpdatedAt() {
        return g0();
    }

    public void assignUpdatedAt(Date updatedAt) {
        setUpdatedAt(updatedAt);
    }

    public void setUpdatedAt(Date updatedAt) {
        this.configDate = updatedAt;
    }

    @Override
    public Date J4() {
        return createdAt;
    }

    public void assignCreatedAt(Date createdAt) {
        setCreatedAt(createdAt);
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public Account2 c2() {
        return details;
    }

    public Account2 fetchDetails() {
        return c2();
    }

    public void assignDetails( Account2 details )
    {
        setDetails(details);
    }

    public void setDetails(Account2 details) {
        this.details = details;
    }

    @Override
    public Tenant2 t() {
        return tenant;
    }

    public Tenant2 fetchTenant() {
        return t();
    }

    public void assignTenant(Tenant2 tenant) {
        setTenant(tenant);
    }

    public void setTenant(Tenant2 tenant) {
        this.tenant = tenant;
    }

    @Override
    public String H4() {
        return zone;
    }

    public String fetchZone() {
        return H4();
    }

    public void assignZone(String zone) {
        setZone(zone);
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    @Override
    public String h0() {
        return alias;
    }

    public String fetchAlias() {
        return h0();
    }

    public void assignAlias(String alias) {
        setAlias(alias);
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    @Override
    public String r0() {
        return phone;
    }

    public String fetchPhone() {
        return r0();
    }

    public void assignPhone(String phone) {
        setPhone(phone);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public String V4() {
        // Feeds getPosType, so changing region through setRegion or assignRegion changes the
        // answer of every PosType-based check.
        return region;
    }

    public String fetchRegion() {
        return V4();
    }

    public void assignRegion(String region) {
        setRegion(region);
    }

    public void setRegion(String region) {
        this.region = region;
    }

    @Override
    public String p1() {
        return locale;
    }

    public String fetchLocale() {
        return p1();
    }

    public void assignLocale(String locale) {
        setLocale(locale);
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    @Override
    public String p() {
        // number backs p(), fetchCode and getNumber alike, and setCode and assignCode are its only
        // writers.
        return number;
    }

    /**
     * Named for a code but returns number, the store number.
     */
    public String fetchCode() {
        return p();
    }

    public void assignCode(String code) {
        setCode(code);
    }

    public void setCode(String code) {
        this.number = code;
    }

    @Override
    public double p3() {
        return latitude;
    }

    public double fetchLatitude() {
        return p3();
    }

    public void assignLatitude(double latitude) {
        setLatitude(latitude);
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public double O4() {
        return longitude;
    }

    public double fetchLongitude() {
        return O4();
    }

    public void assignLongitude(double longitude) {
        setLongitude(longitude);
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String g3() {
        return target;
    }

    public String fetchTarget() {
        return g3();
    }

    public void assignTarget(String target) {
        setTarget(target);
    }

    public void setTarget(String target) {
        this.target = target;
    }

    @Override
    public String Z4() {
        return address;
    }

    public String fetchAddress() {
        return Z4();
    }

    public void assignAddress(String address) {
        setAddress(address);
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String o1() {
        return model;
    }

    public void assignModel(String model) {
        setModel(model);
    }

    public void setModel(String model) {
        this.model = model;
    }

    @Override
    public String x3() {
        return status;
    }

    public String fetchStatus() {
        return x3();
    }

    public void assignStatus(String status) {
        setStatus(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String r4() {
        return type;
    }

    @Override
    public String S1() {
        return source;
    }

    public String fetchPath2() {
        return X3();
    }

    public void assignPath2(String path2) {
        setPath2(path2);
    }

    public void setPath2(String path2) {
        this.path2 = path2;
    }

    @Override
    public String X3() {
        return path2;
    }

    @Override
    public String h4() {
        return body;
    }

    public String fetchBody() {
        // body is also what getNumberStripped returns, so setBody changes that value too.
        return h4();
    }

    public void assignBody(String body) {
        setBody(body);
    }

    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public String t4() {
        return footer;
    }

    public String fetchFooter() {
        return t4();
    }

    public void assignFooter(String footer) {
        setFooter(footer);
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    @Override
    public String X1() {
        return tag;
    }

    public void assignTag(String tag) {
        setTag(tag);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public String A1() {
        return category;
    }

    public String fetchCategory() {
        return A1();
    }

    public void assignCategory(String category) {
        setCategory(category);
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public KeyedEntity C1() {
        return group;
    }

    @Override
    public Integer y3() {
        // An Integer, so it can be null after setRating(null); otherwise it holds 0 from the
        // constructor or the last value set.
        return rating;
    }

    public void setRating(Integer rating) {
        // Accepts null, after which y3() returns null instead of the constructor's 0.
        this.rating = rating;
    }

    public String fetchHost() {
        return h5();
    }

    public void assignHost(String host) {
        setHost(host);
    }

    public void setHost(String host) {
        this.host = host;
    }

    @Override
    public String h5() {
        return host;
    }

    @Override
    public String X0() {
        return kind;
    }

    public String fetchKind() {
        return X0();
    }

    public void assignKind(String kind) {
        setKind(kind);
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    @Override
    public String r3() {
        return nickname;
    }

    public String fetchNickname() {
        return r3();
    }

    public void assignNickname(String nickname) {
        setNickname(nickname);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String u4() {
        return subtitle;
    }

    public String fetchSubtitle() {
        return u4();
    }

    public void assignSubtitle(String subtitle) {
        setSubtitle(subtitle);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public String c5() {
        return url;
    }

    public String fetchUrl() {
        return c5();
    }

    public void assignUrl(String url) {
        setUrl(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Report N3() {
        return linkedItem;
    }

    public Report fetchLinkedItem() {
        return N3();
    }

    public void assignLinkedItem(Report linkedItem) {
        setLinkedItem(linkedItem);
    }

    public void setLinkedItem(Report linkedItem) {
        this.linkedItem = linkedItem;
    }

    @Override
    public Report A2() {
        return previous;
    }

    public Report fetchPrevious() {
        return A2();
    }

    public void assignPrevious(Report previous) {
        setPrevious(previous);
    }

    public void setPrevious(Report previous) {
        this.previous = previous;
    }

    @Override
    public Report P2() {
        return next;
    }

    public Report fetchNext() {
        return P2();
    }

    public void assignNext(Report next) {
        setNext(next);
    }

    public void setNext(Report next) {
        this.next = next;
    }

    @Override
    public Report S4() {
        return parent;
    }

    public Report fetchParent() {
        return S4();
    }

    public void assignParent(Report parent) {
        setParent(parent);
    }

    public void setParent(Report parent) {
        this.parent = parent;
    }

    @Override
    public Account u() {
        return account;
    }

    public Account fetchMeta() {
        // Returns the account field through u(); assignAccount and setAccount write that same
        // field.
        return u();
    }

    public void assignAccount(Account account) {
        setAccount(account);
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    @Override
    public TimedRecord l5() {
        return timedRecord;
    }

    public TimedRecord fetchTimedRecord() {
        return l5();
    }

    /**
     * The store's settings record, under the name the config serializer reads it by.
     */
    public TimedRecord getConfigurationModel() {
        return fetchTimedRecord();
    }

    public void assignTimedRecord( TimedRecord timedRecord )
    {
        setTimedRecord(timedRecord);
    }

    public void setTimedRecord( TimedRecord timedRecord )
    {
        this.timedRecord = timedRecord;
    }


    /*
     * StoreVisitable:
     */
    @Override
    public void accept( StoreVisitor v )
    {
        // Dispatches to visitStore, the callback under which visitors receive Store2 objects.
        v.visitStore(this);
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof Store2) {
            // Only ids are compared, matching hashCode: two Store2 objects with id 42 are equal
            // and both hash to 42, whatever their other fields hold.
            return ((Store2) o).a() == a();
        }

        // Non-Store2 arguments, null included, use the inherited equals.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return a();
    }

    /** The store number, as Kotlin callers read it (store.number). */
    public String getNumber() {
        // Reads the field directly; p() and fetchCode return the same value.
        return number;
    }

    /** The stripped store number (the body field), as Kotlin callers read it. */
    public String getNumberStripped() {
        return fetchBody();
    }

    public int getId() {
        // Same value as a() and fetchId.
        return id;
    }

    public void setSignInInfo(String signInInfo) {
        this.signInInfo = signInInfo;
    }

    public void setSessionInfo(String sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    public void setRegionId(int regionId) {
        // Writes regionId only; the region string that getPosType parses is a separate field.
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    /**
     * The sign-in's subOpsEnabled is the store's authorized flag: the stores it enables are the ones the store list and
     * the authorized-store queries show, and the sign-in clears it on the tenant's other stores.
     */
    public void setSubOpsEnabled(boolean subOpsEnabled) {
        // Routes through setActive, so this writes authorized and leaves enabled and enabledFlag
        // alone.
        setActive(subOpsEnabled);
    }

    public void setFafMarket(String fafMarket) {
        this.fafMarket = fafMarket;
    }

    public void setDaContract(String daContract) {
        this.daContract = daContract;
    }

    public void setAllowEditStoreSettings(boolean allowEditStoreSettings) {
        this.allowEditStoreSettings = allowEditStoreSettings;
    }

    public String getDistCenterCodes() {
        // Returns the stored string unparsed; splitting on commas is up to the caller.
        return distCenterCodes;
    }

    public void setDistCenterCodes(String distCenterCodes) {
        // Stores the string as given; no parsing or checking of the comma-separated codes happens
        // here.
        this.distCenterCodes = distCenterCodes;
    }

    public void setDistCenterKey(String distCenterKey) {
        // Writes only the primary key; the non-primary keys go through setDistCenterKeys.
        this.distCenterKey = distCenterKey;
    }

    public String getDistCenterKeys() {
        // Returned exactly as stored, without splitting.
        return distCenterKeys;
    }

    public void setDistCenterKeys(String distCenterKeys) {
        this.distCenterKeys = distCenterKeys;
    }

    public void setPrimaryCode(String primaryCode) {
        this.primaryCode = primaryCode;
    }

    public void setPrimaryName(String primaryName) {
        this.primaryName = primaryName;
    }

    public String getAccessCode() {
        return accessCode;
    }

    public void setPendingSync(String pendingSync) {
        this.pendingSync = pendingSync;
    }

    // The store configuration check's flag: the store needs an update since this date, for this reason.
    private boolean needsUpdate;
    private Date needsUpdateDate;
    private String needsUpdateReason;

    /**
     * needsUpdate, needsUpdateDate and needsUpdateReason are set separately: setNeedsUpdate stamps
     * no date or reason, so callers write each one.
     */
    public boolean getNeedsUpdate() {
        return needsUpdate;
    }

    public void setNeedsUpdate(boolean needsUpdate) {
        this.needsUpdate = needsUpdate;
    }

    public Date getNeedsUpdateDate() {
        // Null until setNeedsUpdateDate supplies a date, even while needsUpdate is true.
        return needsUpdateDate;
    }

    public void setNeedsUpdateDate(Date needsUpdateDate) {
        this.needsUpdateDate = needsUpdateDate;
    }

    public String getNeedsUpdateReason() {
        return needsUpdateReason;
    }

    public void setNeedsUpdateReason(String needsUpdateReason) {
        this.needsUpdateReason = needsUpdateReason;
    }

    // The store's configuration reports as the Store table links them (its proxy maps masterConfig
    // to next, posConfig to parent, productConfig to linkedItem and uomConfig to previous).
    public Report getMasterConfig() {
        return fetchNext();
    }

    public Report getPosConfig() {
        return fetchParent();
    }

    public Report getProductConfig() {
        return fetchLinkedItem();
    }

    public Report getUomConfig() {
        return fetchPrevious();
    }

    // A SubwayPOS store runs on the SubwayPOS software.
    public boolean isSubwayPos() {
        // Compares the parsed type by identity against one PosType constant, so a null or empty
        // region matches only if PosType.fromString("") returns that same constant.
        return getPosType() == PosType.SubwayPOS;
    }

    // The primary distribution center key that StoreDetailsUpdater writes.
    public String getDistCenterKey() {
        return distCenterKey;
    }

    // The update token of the UOM configuration last loaded.
    private String uomConfigLabel;

    /**
     * Returned as stored; nothing in this class updates it when the UOM configuration report
     * changes.
     */
    public String getUomConfigLabel() {
        return uomConfigLabel;
    }

    public void setUomConfigLabel(String uomConfigLabel) {
        this.uomConfigLabel = uomConfigLabel;
    }
    /** A store whose POS type is SubwayPOS, as pojos Store.isPOSConfigured judges it. */
    public boolean isSubExEnabled() {
        return isSubwayPos();
    }

    // The alternate dist center and SubShop codes the store's configuration falls back to (the
    // store-layer columns altDCCode and altSubShopCode); null while the store's own are used.
    private String altDCCode;
    private String altSubShopCode;

    public String getAltDCCode() {
        return altDCCode;
    }

    public String getAltSubShopCode() {
        return altSubShopCode;
    }
}
