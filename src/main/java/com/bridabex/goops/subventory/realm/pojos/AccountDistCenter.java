/*
 * Models a distribution center as a Realm row with an int id, a key string and a link to an
 * Account. Its cutoff times are not stored here: getCutoffTimes queries the
 * AccountDistCenterCutoff rows whose distCenter link points back at this id. Every public accessor
 * goes through the realmGet$/realmSet$ pair, so a Realm-managed proxy can override that pair and
 * read or write the stored row instead of the plain field.
 */
package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;
import com.bridabex.goops.subventory.realm.RealmService;

import io.realm.AccountDistCenterRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class AccountDistCenter extends RealmObject implements DeleteRules, AccountDistCenterRealmProxyInterface {

    @PrimaryKey
    private int id;

    public int getId() {return realmGet$id();}

    private Account account;

    private String key;

    public String getKey() {return realmGet$key();}
    public void setKey(String key) {realmSet$key(key);}
    public void setAccount(Account account) {realmSet$account(account);}

    /**
     * Runs the query through the shared RealmService on each call. Renaming
     * AccountDistCenterCutoff.distCenter would break the "distCenter.id" path string.
     */
    public RealmList<AccountDistCenterCutoff> getCutoffTimes() {
        return RealmService.getInstance().findAllAndConvert("distCenter.id", realmGet$id(), AccountDistCenterCutoff.class);
    }

    public AccountDistCenter() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Identity is the primary key alone. A managed row with id 7 and a detached copy with id 7
     * compare equal and share hash code 7.
     */
    @Override
    public boolean equals(Object obj) {
        AccountDistCenter m = null;
        if(obj != null && obj instanceof AccountDistCenter) {
            m = (AccountDistCenter) obj;
            return m.realmGet$id() == this.realmGet$id();
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return this.realmGet$id();
    }

    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }

    @Override
    public Account realmGet$account() {
        return this.account;
    }

    @Override
    public int realmGet$id() {
        return this.id;
    }

    @Override
    public String realmGet$key() {
        return this.key;
    }

    @Override
    public void realmSet$account(Account account) {
        this.account = account;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

}
