/*
 * Realm object describing a location keyed by an integer id, with key, name, label, note, code,
 * title, description, a creation date and an ItemLink owner. Every field except key and name is
 * written by a setter with an apply* wrapper and read by a short-named override. Key and name
 * instead pass through realmGet$/realmSet$ accessors, and getKey, getName, setKey and setName are
 * routed over them. getDistCenter looks up Place rows tied to this id, and equality and hashing
 * follow a().
 */
package app.model;

import app.database.migration.RealmService;
import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.U0_2;
import io.realm.RealmList;

import java.util.Date;

/**
 * a() is the id; the apply* methods only delegate to the setters.
 */
public class Location2 extends RealmObject implements StoreVisitable, U0_2 {
    @PrimaryKey
    private int id;
    private String key;
    private String name;
    private String label;
    private String note;
    private String code;
    private String title;
    private String description;
    private Date createdAt;
    private ItemLink owner;


    @Override
    public int a() {
        return id;
    }

    public void setLabel(String value) {
        this.label = value;
    }
    public void setNote(String value) {
        this.note = value;
    }
    public void setCode(String value) {
        this.code = value;
    }

    public void setOwner(ItemLink owner) {
        this.owner = owner;
    }


    public void setTitle(String value) {
        this.title = value;
    }


    public void setDescription(String value) {
        this.description = value;
    }

    public void setCreatedAt(Date value) {
        this.createdAt = value;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    /**
     * realmSet$key and realmSet$name write the fields directly, and setKey and setName below
     * delegate here, so these two accessors decide how key and name are stored.
     */
    public void realmSet$key(String value) {
        this.key = value;
    }

    public void realmSet$name(String value) {
        this.name = value;
    }


    public void applyCreatedAt(Date value){
        setCreatedAt(value);
    }
    public void applyOwner(ItemLink value){
        setOwner(value);
    }

    public void applyDescription(String value){
        setDescription(value);
    }

    public void applyTitle(String value){
        setTitle(value);
    }





    public void applyCode(String value){
        setCode(value);
    }

    public  void applyNote(String value){
        setNote(value);
    }


    @Override
    public ItemLink m() {
        return owner;
    }

    @Override
    public void accept(StoreVisitor visitor) {
        // Dispatches to visitDistCenterLink rather than to a method named after this class, so
        // visitors handle Location2 there.
        visitor.visitDistCenterLink(this);
    }

    /**
     * Reads through realmGet$name.
     */
    public String getName() {
        return realmGet$name();
    }

    public int getIdCopy() {
        return a();
    }

    /**
     * Queries Place rows whose dist center id (held in rating, where DistCenterManager's import puts
     * it) equals this object's a(). A new lookup runs on every call; nothing is cached here.
     */
    public RealmList getDistCenter() {
        return RealmService.getInstance().findAllCopyByIntField("rating", a(), Place.class);
    }

    public void applyLabel(String value) {
        setLabel(value);
    }

    public String getKey() {
        return realmGet$key();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj != null) {
            if (obj instanceof Location2) {
                Location2 tag = (Location2) obj;
                return tag.a() == this.a();
            }
        }
        // Only another Location2 is compared by id; null or other types fall to the inherited
        // equals. Two Location2 objects with id 5 are equal and both hash to 5.
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return a();
    }



    public void setKey(String value) {
        realmSet$key(value);
    }

    public void setName(String value) {
        realmSet$name(value);
    }

    public ItemLink getOwnerCopy() {
        return m();
    }



    /**
     * The remaining overrides map E to label, H to note, V3 to code, j0 to title, j1 to createdAt
     * and l to description.
     */
    @Override
    public String E() {
        return label;
    }

    @Override
    public String H() {
        return note;
    }

    @Override
    public String V3() {
        return code;
    }

    @Override
    public String j0() {
        return title;
    }

    @Override
    public Date j1() {
        return createdAt;
    }

    @Override
    public String l() {
        return description;
    }
}
