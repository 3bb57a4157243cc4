/*
 * Realm object holding an id, a Category3 owner, a linked Record and four boolean flags: enabled,
 * flagged, hidden and locked. Each field has a setter and an apply* wrapper around it. Reads go
 * through short-named overrides, which the check/copy methods wrap. Equality and hashing use a(),
 * and accept dispatches to visitSettings.
 */
package app.model;

import app.database.migration.StoreVisitable;
import app.database.migration.StoreVisitor;
import io.realm.RealmObject;
import io.realm.Settings2RealmProxyInterface;

public class Settings2 extends RealmObject implements StoreVisitable, Settings2RealmProxyInterface {
    private int id;
    private Category3 owner;
    private boolean enabled;
    private boolean flagged;
    private Record detail;
    private boolean hidden;
    private boolean locked;

    @Override
    public int a() {
        return id;
    }

    /**
     * The flag readers map d2 to enabled, d0 to flagged, B4 to locked and R4 to hidden;
     * checkEnabled, isFlaggedCheck, isLockedCheck and isHiddenCheck wrap them.
     */
    @Override
    public boolean d2() {
        return enabled;
    }

    @Override
    public boolean d0() {
        return flagged;
    }

    @Override
    public boolean B4() {
        return locked;
    }

    @Override
    public Record y() {
        return detail;
    }

    @Override
    public boolean R4() {
        return hidden;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    public void setId(int value) {
        this.id = value;
    }

    public void setDetail(Record value) {
        this.detail = value;
    }

    public void setHidden(boolean value) {
        this.hidden = value;
    }

    public void setFlagged(boolean value) {
        this.flagged = value;
    }

    public void setLocked(boolean value) {
        this.locked = value;
    }

    public void applyDetail(Record detail) {
        setDetail(detail);
    }

    public void applyHidden(boolean value) {
        setHidden(value);
    }

    public void applyEnabled(boolean value) {
        setEnabled(value);
    }

    public void applyOwner(Category3 cat3) {
        // applyOwner calls setOwner, which is declared further down; the call works regardless of
        // where the method sits in the class.
        setOwner(cat3);
    }

    public void applyId(int value) {
        setId(value);
    }

    public void applyLocked(boolean value) {
        setLocked(value);
    }

    public void applyFlagged(boolean value) {
        setFlagged(value);
    }

    @Override
    public void accept(StoreVisitor visitor) {
        visitor.visitSettings(this);
    }

    public boolean isLockedCheck(){
        return B4();
    }

    public Record getDetailCopy(){
        return y();
    }

    @Override
    public boolean equals(Object obj){
        if(obj!=null){
            if(obj instanceof Settings2){
                Settings2 settings = (Settings2) obj;
                return settings.a() == this.a();
            }
        }
        // Only another Settings2 is compared by id; two with id 7 are equal and hash to 7, while
        // null or other types fall to the inherited equals.
        return super.equals(obj);
    }

    public boolean isHiddenCheck(){
        return R4();
    }



    @Override
    public int hashCode(){
        return a();
    }





    @Override
    public Category3 j() {
        return owner;
    }

    public void setOwner(Category3 owner) {
        this.owner = owner;
    }

    public boolean checkEnabled() {
        return d2();
    }

    public boolean isFlaggedCheck() {
        return d0();
    }
}
