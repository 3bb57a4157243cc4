package app.model;

import app.database.migration.RealmService;
import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.RealmObject;
import io.realm.q1_2;

public class Contact
        extends RealmObject
        implements StoreVisitable, q1_2
{
    /**
     * The identity that a() returns and that equals and hashCode depend on; written through setId
     * or assignId.
     */
    private int id;

    /**
     * Also serves as a row reference: getParentContact looks up the Contact whose id equals this
     * value.
     */
    private int position;
    /**
     * Read by getProduct to find the Product row whose id matches.
     */
    private int productId;
    private String label;
    private long timestamp;
    // isOptional: booleanValue or null
    private Boolean optional;
    /**
     * Written by setConversion and read by T4 and getConversionValue; altConversion has its own
     * pair, s4 and setAltConversion.
     */
    private Conversion unitOfMeasure;
    private Conversion altConversion;
    private boolean active;
    /**
     * Independent of active: N1 and isEnabledValue read this field, while V0 and isActiveValue
     * read active.
     */
    private boolean activeFlag;
    private String note;
    private String name;
    private double amount;

    private Sample primarySample;
    private Sample secondarySample;

    /**
     * Holds the description text: setDescription and assignDescription write it, and c() and
     * fetchDescription read it.
     */
    private String type;


    public Contact() {
        super();
    }

    /**
     * Reads label through D(), not name; name has its own getName and setName pair.
     */
    public String getLabelValue() {
        return D();
    }

    public void assignLabel(String label) {
        setLabel(label);
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void assignId(int id) {
        setId(id);
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIdValue() {
        return a();
    }

    @Override
    public int a() {
        return id;
    }

    public void assignTimestamp(long timestamp) {
        setTimestamp(timestamp);
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestampValue() {
        return e();
    }

    @Override
    public long e() {
        return timestamp;
    }

    public void assignProductId(int productId) {
        setProductId(productId);
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    @Override
    public int d() {
        return productId;
    }

    public Product getProduct() {
        // Queries on every call with no caching; for productId 12 it asks for the first Product
        // whose id field is 12.
        return RealmService.getInstance()
                        .findFirstByIntField("id", d(), Product.class);
    }

    public void assignAmount(double amount) {
        setAmount(amount);
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    @Override
    public double M4() {
        return amount;
    }

    public void assignDescription(String description) {
        setDescription(description);
    }

    public void setDescription(String description) {
        this.type = description;
    }

    @Override
    public String c() {
        return type;
    }

    public String getNoteValue() {
        return H();
    }

    public void assignNote(String note) {
        setNote(note);
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public String H() {
        return note;
    }

    public Boolean getOptionalValue() {
        return F();
    }

    public void assignOptional(Boolean optional) {
        setOptional(optional);
    }

    public void setOptional(Boolean optional) {
        this.optional = optional;
    }

    @Override
    public Boolean F() {
        // Returns null when no optional value was set, so callers that unbox it must check first.
        return optional;
    }

    public boolean isActiveValue() {
        return V0();
    }

    public void assignActive(boolean active) {
        setActive(active);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    public boolean V0() {
        return active;
    }

    public boolean isEnabledValue() {
        return N1();
    }

    public void assignActiveFlag(boolean activeFlag) {
        setActiveFlag(activeFlag);
    }

    public void setActiveFlag(boolean activeFlag) {
        this.activeFlag = activeFlag;
    }

    @Override
    public boolean N1() {
        return activeFlag;
    }

    @Override
    public int f5() {
        return position;
    }

    public void assignPosition(int position) {
        setPosition(position);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Contact getParentContact() {
        // Looks up by position, not by id: a Contact with position 4 resolves to the Contact whose
        // id is 4.
        return RealmService.getInstance()
                        .findFirstByIntField("id", f5(), Contact.class);
    }

    public Conversion getConversionValue() {
        return T4();
    }

    public void assignConversion(Conversion conversion) {
        setConversion(conversion);
    }

    public void setConversion(Conversion conversion) {
        this.unitOfMeasure = conversion;
    }

    @Override
    public Conversion T4() {
        return unitOfMeasure;
    }

    @Override
    public Sample m2() {
        return primarySample;
    }

    public void assignPrimarySample(Sample primarySample) {
        setPrimarySample(primarySample);
    }

    public void setPrimarySample(Sample primarySample) {
        this.primarySample = primarySample;
    }

    @Override
    public Sample u2() {
        return secondarySample;
    }

    public void assignSecondarySample(Sample secondarySample) {
        setSecondarySample(secondarySample);
    }

    public void setSecondarySample(Sample secondarySample) {
        this.secondarySample = secondarySample;
    }

    @Override
    public Conversion s4() {
        return altConversion;
    }

    public void assignAltConversion(Conversion altConversion) {
        setAltConversion(altConversion);
    }

    public void setAltConversion(Conversion altConversion) {
        this.altConversion = altConversion;
    }

    /*
     * StoreVisitable:
     */
    @Override
    public void accept( StoreVisitor v )
    {
        // Dispatches to visitProductMeasure, the callback under which visitors receive Contact
        // objects.
        v.visitProductMeasure(this);
    }

    public String getName() {
        // name is reached only through realmGet$name and realmSet$name, which this getter and
        // setter wrap.
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String D() {
        return label;
    }

    public Sample fetchPrimarySample() {
        return m2();
    }

    public Sample fetchSecondarySample() {
        return u2();
    }

    public String fetchDescription() {
        return c();
    }

    @Override
    public boolean equals(Object o) {
        if (o != null && o instanceof Contact) {
            // Only ids are compared, matching hashCode: two Contacts with id 5 are equal whatever
            // their other fields hold.
            return ((Contact) o).a() == a();
        }

        // Non-Contact arguments, null included, use the inherited equals.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return a();
    }
}
