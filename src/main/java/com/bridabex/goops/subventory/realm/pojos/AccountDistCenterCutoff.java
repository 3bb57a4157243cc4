/*
 * Stores one cutoff entry for a distribution center as a Realm row with an int id. The entry holds
 * a day-of-week string, an hhMM string and a link to its AccountDistCenter.
 * AccountDistCenter.getCutoffTimes finds these rows by the "distCenter.id" path, so the distCenter
 * field is what ties each entry to a center. Accessors delegate to realmGet$/realmSet$, so a
 * managed proxy can redirect them to the stored row.
 */
package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;

import io.realm.AccountDistCenterCutoffRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class AccountDistCenterCutoff extends RealmObject implements DeleteRules, AccountDistCenterCutoffRealmProxyInterface {

    @PrimaryKey
    private int id;

    /**
     * Both time parts are plain strings, and the setters store whatever they receive without
     * parsing or checking the format.
     */
    private String dayOfWeek;

    public String getDayOfWeek() {
        return realmGet$dayOfWeek();
    }

    private String hhMM;

    public String getHhMM() {
        return realmGet$hhMM();
    }

    /**
     * This link is the only connection to the center, and the "distCenter.id" query in
     * AccountDistCenter depends on its name.
     */
    private AccountDistCenter distCenter;

    public void setDayOfWeek(String dayOfWeek) {realmSet$dayOfWeek(dayOfWeek);}
    public void setHhMM(String hhMM) {realmSet$hhMM(hhMM); }
    public void setDistCenter(AccountDistCenter dist) {realmSet$distCenter(dist);}

    public AccountDistCenterCutoff() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Only id is compared, so two cutoffs with the same id but different days or times are equal.
     */
    @Override
    public boolean equals(Object obj) {
        AccountDistCenterCutoff m = null;
        if(obj != null && obj instanceof AccountDistCenterCutoff) {
            m = (AccountDistCenterCutoff) obj;
            return m.realmGet$id() == this.realmGet$id();
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() { return this.realmGet$id(); }

    /**
     * The visitor receives this with static type AccountDistCenterCutoff, so overload resolution
     * picks a per-type delete method if the visitor has one.
     */
    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }

    @Override
    public String realmGet$dayOfWeek() {
        return this.dayOfWeek;
    }

    @Override
    public AccountDistCenter realmGet$distCenter() {
        return this.distCenter;
    }

    @Override
    public String realmGet$hhMM() {
        return this.hhMM;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public void realmSet$dayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    @Override
    public void realmSet$distCenter(AccountDistCenter distCenter) {
        this.distCenter = distCenter;
    }

    @Override
    public void realmSet$hhMM(String hhMM) {
        this.hhMM = hhMM;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }
}
