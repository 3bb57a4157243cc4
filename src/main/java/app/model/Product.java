/*
 * Holds one product as a Realm-persisted object and ties it to related rows through integer ids.
 * Most getters go through the short-named ProductRealmProxyInterface accessors, each of which
 * returns one field. Most ...Value setters forward to a plain setter that writes the field. The
 * query helpers ask the RealmService singleton for rows whose field matches this product's id, or
 * its stationId in the case of queryStation, so those ids must be set first. setTaxable and
 * setFlagsAndNotify push a value from this product to every matching Assignment in one transaction
 * batch. setName and setStationId also fill derived fields, and identity (equals, hashCode) rests
 * on the id alone.
 */
package app.model;

import android.text.TextUtils;

import app.database.migration.RealmService;
import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import com.bridabex.goops.subventory.manager.ProductStockHelper;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.ProductRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;
import java.util.List;

public class Product extends RealmObject implements StoreVisitable, ProductRealmProxyInterface {
    private int position;
    private String code;
    private String shortName;
    private String color;
    /**
     * setFlagsAndNotify copies this short unchanged to each linked Assignment, while setFlags
     * alone changes only this object.
     */
    private short flags;
    private String unit;
    private boolean active;
    private String description;
    /**
     * These are boxed so a row can hold null. isEnabled turns a null inactive into false, but
     * getHidden returns hidden as stored, null included.
     */
    private Boolean hidden;
    private Boolean inactive;
    private Record category;
    private Variant variant;
    /**
     * Id of a Place. The two fields below keep that Place's image URL and link as they were at the
     * last setStationId call, and assignStationId changes this id without refreshing them.
     */
    private int stationId;
    private String stationImageUrl;
    private String stationLink;
    private Store2 store;
    /**
     * Written by setGroupProduct and read by getGroupProduct. queryComboProduct finds the other
     * side of the link, the products whose comboProduct points at this one.
     */
    private Product comboProduct;
    /**
     * Written by setParentItem. queryParent matches other products on this link's id to find the
     * children of a product.
     */
    private Product parentProduct;
    private Double discount;
    private String note;
    private Product baseProduct;
    private Boolean featured;
    private Boolean pinned;
    private String reference;
    private String region;
    private String tagline;
    /**
     * Used as the key by equals, hashCode and the queries for children, grouped products, offers
     * and schedules. It holds 0 on a new unmanaged object until setId or setIdentifier runs.
     */
    @PrimaryKey
    private int id;
    private int revision;
    private String sku;
    private String alias;
    private String key;
    private String zone;
    private String name;
    private Contact contact;
    /**
     * setName also writes this field with the lower-cased name, so a value set here directly is
     * replaced on the next setName call.
     */
    private String address;
    private String title;
    private String subtitle;
    private String brand;
    private double price;
    private String model;
    private double height;
    private String material;
    private String indicator;
    private String label;
    private String summary;
    private String caption;
    private String barcode;
    private String tags;
    private String hint;
    private Date createdAt;
    private double cost;
    private String slug;
    private double weight;
    private String prefix;
    private Double rating;
    private String suffix;
    private String header;
    private String footer;
    private String comment;
    /**
     * Raw RealmLists. replaceChildren and getLinkedItem use linkedItem, and addOptions and
     * getOptions use options; the constructor gives both a non-null empty list.
     */
    private RealmList linkedItem;
    private String route;
    private RealmList options;
    private String spec;
    private String serial;
    private String vendor;
    private int level;
    private int count;
    private boolean available;
    private String keyword;
    private int sequence;

    public Product() {
        // Managed Realm proxies need their object context before any field access
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // With empty lists in place, addOptions and replaceChildren can call the list directly on
        // a new object. setLinkedItem or setOptions can still swap in another list later, null
        // included.
        setLinkedItem(new RealmList());
        setOptions(new RealmList());
    }

    public RealmList queryParent() {
        // Finds products whose parentProduct.id equals this product's id, so the id must be set before
        // calling. An id of 0 matches every other product that still carries 0.
        return RealmService.getInstance().findAllCopyByIntField("parentProduct.id", a(), Product.class);
    }

    /**
     * Stores only the id. setStationId also refreshes the cached Place image URL and link, so the
     * cache goes stale if only this method is used.
     */
    public void assignStationId(int stationId) {
        this.stationId = stationId;
    }

    public void setBarcodeValue(String barcode) {
        setBarcode(barcode);
    }

    public Product getBaseProduct() {
        return Y3();
    }

    public void setStationLink(String stationLink) {
        this.stationLink = stationLink;
    }

    public void setHintValue(String hint) {
        setHint(hint);
    }

    /**
     * Matches on the id of the comboProduct link, which setGroupProduct fills. The result is the
     * products grouped under this one, and the id must be set before the call.
     */
    public RealmList<Product> queryComboProduct() {
        return RealmService.getInstance().findAllCopyByIntField("comboProduct.id", a(), Product.class);
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    /**
     * Empties and refills the existing linkedItem list rather than replacing the list object, so
     * the instance that getLinkedItem handed out stays current. Passing that same list as children
     * leaves it empty, because clear runs before addAll.
     */
    public void replaceChildren(List children) {
        K4().clear();
        K4().addAll(children);
    }

    public short getFlags() {
        return R2();
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setActiveValue(boolean active) {
        setActive(active);
    }

    /**
     * Finds the Place whose id equals the stored stationId. When no Place matches the result is
     * null, which setStationId also checks for.
     */
    public Place queryStation() {
        return RealmService.getInstance().findFirstByIntField("id", r(), Place.class);
    }

    public void setLinkedItem(RealmList linkedItem) {
        this.linkedItem = linkedItem;
    }

    public void setIdentifier(int identifier) {
        setId(identifier);
    }

    /**
     * Each short-named override from here on implements ProductRealmProxyInterface by returning
     * one field directly. The public getX methods route through them, for example getHidden
     * through F and getBarcode through K.
     */
    @Override
    public Boolean F() {
        return hidden;
    }

    @Override
    public String F0() {
        return material;
    }

    @Override
    public String F3() {
        return reference;
    }

    /**
     * Builds a new, empty, unmanaged list on every call. It neither stores anything on this
     * product nor reads from it.
     */
    public RealmList<Place> newVariant() {
        return new RealmList<>();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setSkuValue(String sku) {
        setSku(sku);
    }

    @Override
    public String G() {
        return color;
    }

    public String getBarcode() {
        return K();
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Writes the value into the inactive field through setEnabled, then hands the same Boolean to
     * assignDone on every Assignment that queryOffers finds for this id. The field write happens
     * before and outside the transaction batch.
     */
    public void setTaxable(Boolean value) {
        setEnabled(value);
        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {
                // Product.this is needed here, because plain this inside the anonymous
                // TransactionBatch would refer to the batch object.
                for (Assignment all : (Iterable<Assignment>) Product.this.queryOffers()) {
                    all.assignDone(value);
                }
            }
        });
    }

    public String getHint() {
        return g();
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSerialValue(String serial) {
        setSerial(serial);
    }

    /**
     * Returns the linkedItem list object itself, so changes made through the returned List change
     * this product's list.
     */
    public List getLinkedItem() {
        return K4();
    }

    /**
     * Stores into the inactive field. isEnabled and X2 read that same field, so here the enabled
     * value and the inactive field are one stored value.
     */
    public void setEnabled(Boolean enabled) {
        this.inactive = enabled;
    }

    public void setSlugValue(String slug) {
        setSlug(slug);
    }

    @Override
    public int J3() {
        return position;
    }

    public int getIdentifier() {
        return a();
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setAvailableValue(boolean available) {
        setAvailable(available);
    }

    @Override
    public String K() {
        return barcode;
    }

    @Override
    public Variant K3() {
        return variant;
    }

    @Override
    public RealmList K4() {
        return linkedItem;
    }

    public String getSku() {
        return h();
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setKeywordValue(String keyword) {
        setKeyword(keyword);
    }

    @Override
    public String L1() {
        return tagline;
    }

    /**
     * A null field reads as false, so an unset value counts as disabled. The declared type is
     * Boolean, but the result is never null.
     */
    public Boolean isEnabled() {
        return X2() == null ? false : X2().booleanValue();
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public void setPrefixValue(String prefix) {
        setPrefix(prefix);
    }

    @Override
    public boolean M() {
        return available;
    }

    @Override
    public String M0() {
        return brand;
    }

    @Override
    public Double M1() {
        return rating;
    }

    public String getSerial() {
        return Q0();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setDiscountValue(Double discount) {
        setDiscount(discount);
    }

    public String getKeyword() {
        return O();
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setCostValue(double cost) {
        setCost(cost);
    }

    @Override
    public String O() {
        return keyword;
    }

    @Override
    public Date O0() {
        return createdAt;
    }

    @Override
    public String O2() {
        return description;
    }

    public String getPrefix() {
        return p0();
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setWeightValue(double weight) {
        setWeight(weight);
    }

    @Override
    public String P0() {
        return stationLink;
    }

    public RealmList queryOffers() {
        // Assignments are linked by a plain product id int (their priority), not an object link.
        // Changing this product's id detaches them from this query.
        return RealmService.getInstance().findAllCopyByIntField("priority", a(), Assignment.class);
    }

    public void setDiscount(Double discount) {
        this.discount = discount;
    }

    public void setGroupProductValue(Product groupProduct) {
        setGroupProduct(groupProduct);
    }

    @Override
    public String Q0() {
        return serial;
    }

    public String getAddress() {
        return T1();
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public void setSubtitleValue(String subtitle) {
        setSubtitle(subtitle);
    }

    /**
     * Double dispatch: the visitor's visitProduct overload receives this object, so one
     * StoreVisitor can handle each stored type in its own method.
     */
    @Override
    public void accept(StoreVisitor visitor) {
        visitor.visitProduct(this);
    }

    @Override
    public String R0() {
        return unit;
    }

    @Override
    public String R1() {
        return title;
    }

    @Override
    public short R2() {
        return flags;
    }

    /**
     * Returns Contact rows whose productId field holds this product's id. Like the other id-based
     * queries, it only finds matches after the id has been set.
     */
    public RealmList<Contact> queryProductSchedules() {
        return RealmService.getInstance().findAllCopyByIntField("productId", a(), Contact.class);
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public void setPriceValue(double price) {
        setPrice(price);
    }

    public Double getDiscount() {
        return n1();
    }

    /**
     * Writes comboProduct even though the parameter is named groupProduct. getGroupProduct reads
     * it back through e4.
     */
    public void setGroupProduct(Product groupProduct) {
        this.comboProduct = groupProduct;
    }

    public void setFooterValue(String footer) {
        setFooter(footer);
    }

    // The loader keeps the product's subopsPrintLabelPrepping (the prepping label's discard hours) in footer.
    public String getSubopsPrintLabelPrepping() {
        return footer;
    }

    @Override
    public RealmList T() {
        return options;
    }

    @Override
    public String T1() {
        return address;
    }

    public double getCost() {
        return t0();
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setSuffixValue(String suffix) {
        setSuffix(suffix);
    }

    @Override
    public String U0() {
        return shortName;
    }

    @Override
    public double U2() {
        return weight;
    }

    public double getWeight() {
        return U2();
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setHeightValue(double height) {
        setHeight(height);
    }

    @Override
    public String V1() {
        return caption;
    }

    @Override
    public String V2() {
        return slug;
    }

    public Product getGroupProduct() {
        return e4();
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setRatingValue(Double rating) {
        setRating(rating);
    }

    @Override
    public String W() {
        return header;
    }

    @Override
    public Boolean W0() {
        return featured;
    }

    @Override
    public Boolean W4() {
        return pinned;
    }

    public String getSubtitle() {
        return b3();
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setStoreValue(Store2 store) {
        setStore(store);
    }

    @Override
    public Boolean X2() {
        return inactive;
    }

    @Override
    public String X4() {
        return zone;
    }

    public double getPrice() {
        return e();
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public void setPositionValue(int position) {
        setPosition(position);
    }

    @Override
    public double Y1() {
        return height;
    }

    @Override
    public Product Y3() {
        return baseProduct;
    }

    @Override
    public String Y4() {
        return note;
    }

    public String getFooter() {
        return b1();
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public void setShortNameValue(String shortName) {
        setShortName(shortName);
    }

    @Override
    public String Z0() {
        return code;
    }

    public String getSuffix() {
        return x2();
    }

    public void setStore(Store2 store) {
        this.store = store;
    }

    public void setSequenceValue(int sequence) {
        setSequence(sequence);
    }

    @Override
    public int a() {
        return id;
    }

    public Double getRating() {
        return M1();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setCodeValue(String code) {
        setCode(code);
    }

    @Override
    public Store2 b() {
        return store;
    }

    @Override
    public String b0() {
        return vendor;
    }

    @Override
    public String b1() {
        return footer;
    }

    @Override
    public String b3() {
        return subtitle;
    }

    public Store2 getStore() {
        return b();
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setDescriptionValue(String description) {
        setDescription(description);
    }

    public int getSequence() {
        return k();
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setUnitValue(String unit) {
        setUnit(unit);
    }

    @Override
    public String d5() {
        return summary;
    }

    public String getDescription() {
        return O2();
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCaptionValue(String caption) {
        setCaption(caption);
    }

    @Override
    public double e() {
        return price;
    }

    @Override
    public String e0() {
        return comment;
    }

    @Override
    public Product e4() {
        return comboProduct;
    }

    public String getUnit() {
        return R0();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLabelValue(String label) {
        setLabel(label);
    }

    /**
     * Any two Products with the same id are equal, whatever their other fields hold. This includes
     * two unsaved objects that both still carry id 0. Arguments that are not Products fall back to
     * RealmObject's equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof Product) {
            return ((Product) obj).a() == a();
        }
        return super.equals(obj);
    }

    @Override
    public int f() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getCaption() {
        return V1();
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setColorValue(String color) {
        setColor(color);
    }

    @Override
    public String g() {
        return hint;
    }

    public String getLabel() {
        return i3();
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setTagsValue(String tags) {
        setTags(tags);
    }

    /**
     * getKey and getName use the realmGet$ accessors, where the other getters use short-named
     * ones. setKey and setName write through realmSet$ in the same way.
     */
    public String getKey() {
        return realmGet$key();
    }

    public String getName() {
        return realmGet$name();
    }

    @Override
    public String h() {
        return sku;
    }

    @Override
    public String h3() {
        return spec;
    }

    public String getTags() {
        return q4();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTitleValue(String title) {
        setTitle(title);
    }

    /**
     * Returns the id so that hashing agrees with equals. A hash set therefore keeps at most one
     * product per id.
     */
    @Override
    public int hashCode() {
        return a();
    }

    @Override
    public String i3() {
        return label;
    }

    public String getTitle() {
        return R1();
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setBrandValue(String brand) {
        setBrand(brand);
    }

    public String getBrand() {
        return M0();
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void setModelValue(String model) {
        setModel(model);
    }

    @Override
    public int k() {
        return sequence;
    }

    @Override
    public boolean k1() {
        return active;
    }

    @Override
    public String k5() {
        return stationImageUrl;
    }

    public String getModel() {
        return n3();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMaterialValue(String material) {
        setMaterial(material);
    }

    public String getMaterial() {
        return F0();
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setVendorValue(String vendor) {
        setVendor(vendor);
    }

    @Override
    public Product m1() {
        return parentProduct;
    }

    public void setParentItem(Product parentItem) {
        this.parentProduct = parentItem;
    }

    public String getVendor() {
        return b0();
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setHiddenValue(Boolean hidden) {
        setHidden(hidden);
    }

    @Override
    public Double n1() {
        return discount;
    }

    @Override
    public String n3() {
        return model;
    }

    public Boolean getHidden() {
        return F();
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public void setPinnedValue(Boolean pinned) {
        setPinned(pinned);
    }

    @Override
    public int o4() {
        return count;
    }

    public String getNote() {
        return Y4();
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setNoteValue(String note) {
        setNote(note);
    }

    @Override
    public String p0() {
        return prefix;
    }

    public String getIndicator() {
        return z();
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public void setFeaturedValue(Boolean featured) {
        setFeatured(featured);
    }

    @Override
    public String q0() {
        return alias;
    }

    @Override
    public String q1() {
        return region;
    }

    public void setRegionValue(String region) {
        this.region = region;
    }

    @Override
    public String q4() {
        return tags;
    }

    public String getSummary() {
        return d5();
    }

    public void setPinned(Boolean pinned) {
        this.pinned = pinned;
    }

    // Any non-empty value is stored as "Y", an empty one clears it
    public void setIndicatorValue(String value) {
        setIndicator(TextUtils.isEmpty(value) ? null : "Y");
    }

    @Override
    public int r() {
        return stationId;
    }

    public boolean isActive() {
        return k1();
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSummaryValue(String summary) {
        setSummary(summary);
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    public void realmSet$key(String key) {
        this.key = key;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    /**
     * The check is delegated to ProductStockHelper.hasExcludeArea, which receives this product and
     * the key noChildLocationOverride.
     */
    public boolean hasNoChildLocationOverride() {
        return ProductStockHelper.hasExcludeArea(this, "noChildLocationOverride");
    }

    public void setFeatured(Boolean featured) {
        this.featured = featured;
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public void setName(String name) {
        realmSet$name(name);
        // Keeps address as a lower-cased copy of name: setName("Ham Slice") leaves address as "ham
        // slice", and null clears both. Lower-casing follows the default locale, and any address
        // set earlier through setAddress is overwritten.
        setAddress(name == null ? null : name.toLowerCase());
    }

    @Override
    public double t0() {
        return cost;
    }

    public boolean isAvailable() {
        return M();
    }

    public void setIndicator(String indicator) {
        this.indicator = indicator;
    }

    @Override
    public Contact u1() {
        return contact;
    }

    public void setVariant(Variant variant) {
        this.variant = variant;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Replaces the whole list object, whereas addOptions appends to the list already held.
     */
    public void setOptions(RealmList options) {
        this.options = options;
    }

    public void setVariantValue(Variant variant) {
        setVariant(variant);
    }

    @Override
    public String w0() {
        return route;
    }

    public void setRouteValue(String route) {
        this.route = route;
    }

    /**
     * Appends without clearing, so calling it twice with the same items stores them twice. A null
     * options field, left by setOptions(null), makes this call fail.
     */
    public void addOptions(List options) {
        T().addAll(options);
    }

    public void setCategory(Record category) {
        this.category = category;
    }

    public void setCategoryValue(Record category) {
        setCategory(category);
    }

    @Override
    public String x2() {
        return suffix;
    }

    public Variant getVariant() {
        return K3();
    }

    public void setBaseProduct(Product baseProduct) {
        this.baseProduct = baseProduct;
    }

    public void setBaseProductValue(Product baseProduct) {
        setBaseProduct(baseProduct);
    }

    @Override
    public Record y() {
        return category;
    }

    @Override
    public int y0() {
        return revision;
    }

    /**
     * Returns the stored options list itself rather than a copy, so callers that change it change
     * this product.
     */
    public RealmList getOptions() {
        return T();
    }

    public void setFlags(short flags) {
        this.flags = flags;
    }

    /**
     * Sets the flags field and then passes the same short to assignFlag on every Assignment that
     * queryOffers finds for this id. setFlags alone leaves those assignments untouched.
     */
    public void setFlagsAndNotify(short flags) {
        setFlags(flags);
        // The batch starts only after the field write, so this object keeps the new flags even if
        // the Assignment updates do not complete.
        RealmService.getInstance().runTransactionBatch(new RealmService.TransactionBatch() {
            @Override
            public void onTransaction(Realm realm) {
                for (Assignment all : (Iterable<Assignment>) Product.this.queryOffers()) {
                    all.assignFlag(flags);
                }
            }
        });
    }

    @Override
    public String z() {
        return indicator;
    }

    public Record getCategory() {
        return y();
    }

    public void setStationImageUrl(String stationImageUrl) {
        this.stationImageUrl = stationImageUrl;
    }

    /**
     * Also refreshes stationImageUrl and stationLink from the Place with this id, so later reads
     * need no lookup. queryStation repeats the lookup when it is called.
     */
    public void setStationId(int id) {
        // The id is stored before the lookup, even when no Place has this id.
        assignStationId(id);
        // When no Place has this id, the image URL and link are cleared rather than left from an
        // earlier Place.
        Place place = RealmService.getInstance().findFirstByIntField("id", id, Place.class);
        setStationImageUrl(place == null ? null : place.fetchImageUrl());
        setStationLink(place == null ? null : place.fetchLink());
    }

    // The user's exclude areas as restored from the saved store data; L1 reads them back.
    public void setStockName(String stockName) {
        this.tagline = stockName;
    }

    // Values of the config item that the welreVio loader keeps on the product: the prepping video,
    // the thawing label text, the SubEx ingredient name and the report order ("wisr_position").
    private String extra;
    private String extraData;
    private String group;
    private double stock;

    /**
     * Like setRegionValue and setRouteValue, this writes the field directly instead of forwarding
     * to a second setter.
     */
    public void setExtraValue(String extra) {
        this.extra = extra;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    /**
     * Stored as a double, so fractional stock quantities are kept as given.
     */
    public void setStock(double stock) {
        this.stock = stock;
    }
}
