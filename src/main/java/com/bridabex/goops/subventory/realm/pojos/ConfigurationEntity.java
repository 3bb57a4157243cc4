/*
 * Holds one configuration blob and its metadata as a Realm row keyed by int id. Alongside the data
 * string it keeps a key, a name and type, a recorded length, an update token, where the data was
 * loaded from and when. The class only stores these values: it does not load, parse or validate
 * the data. Each setter writes one field through the realmSet$ hook that a managed proxy can
 * override.
 */
package com.bridabex.goops.subventory.realm.pojos;

import com.bridabex.goops.subventory.realm.DeleteRules;
import com.bridabex.goops.subventory.realm.DeleteRulesVisitor;

import io.realm.ConfigurationEntityRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

public class ConfigurationEntity extends RealmObject implements DeleteRules, ConfigurationEntityRealmProxyInterface {

    /**
     * There is a public getter but no ordinary setter; only the realmSet$id hook assigns the id.
     */
    @PrimaryKey
    private int id;
    public int getId() {return realmGet$id();}

    private String key;
    public String getKey() {return realmGet$key();}
    public void setKey(String key) {
        realmSet$key(key);
    }

    /**
     * Stored exactly as given; nothing in this class reads or compares it.
     */
    private String updateToken;
    public String getUpdateToken() {return realmGet$updateToken();}
    public void setUpdateToken(String updateToken) {
        realmSet$updateToken(updateToken);
    }

    private String data;
    public String getData() {return realmGet$data();}
    public void setData(String data) {realmSet$data(data);}

    /**
     * This value is set separately from data and is not derived from it. Calling setData("abc")
     * leaves dataLength at its previous value, 0 on a new object, until setDataLength is called.
     */
    private long dataLength;
    public long getDataLength() {return  realmGet$dataLength();}
    public void setDataLength(long dataLength) {realmSet$dataLength(dataLength);}

    /**
     * On a detached object this field holds the Date reference passed in. Because java.util.Date
     * is mutable, changing that Date afterwards changes this value too.
     */
    private Date lastLoaded;
    public Date getLastLoaded() {return realmGet$lastLoaded();}
    public void setLastLoaded(Date d) {realmSet$lastLoaded(d);}

    private String loadedFrom;
    public String getLoadedFrom() {return realmGet$loadedFrom();}
    public void setLoadedFrom(String loadedFrom) {realmSet$loadedFrom(loadedFrom);}

    private String name;
    public String getName() {return realmGet$name();}
    public void setName(String name) {realmSet$name(name);}

    private String type;
    public String getType() {return realmGet$type();}
    public void setType(String type) {realmSet$type(type);}

    /**
     * A proxy subclass gets its object context injected here; a plain new ConfigurationEntity
     * stays detached and uses its fields.
     */
    public ConfigurationEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Two configuration rows with the same id but different keys, names or data compare equal and
     * share a hash code.
     */
    @Override
    public boolean equals(Object obj) {
        ConfigurationEntity m = null;
        if(obj != null && obj instanceof ConfigurationEntity) {
            m = (ConfigurationEntity) obj;
            return m.realmGet$id() == this.realmGet$id();
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return this.realmGet$id();
    }

    /**
     * The visitor receives this typed as ConfigurationEntity, so overload resolution picks that
     * type's delete method if the visitor has one.
     */
    @Override
    public void delete(DeleteRulesVisitor visitor) {
        visitor.delete(this);
    }

    /**
     * Plain-field bodies used by detached instances; a managed proxy's overrides read and write
     * the stored row instead.
     */
    @Override
    public String realmGet$data() {
        return this.data;
    }

    @Override
    public long realmGet$dataLength() {
        return this.dataLength;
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
    public Date realmGet$lastLoaded() {
        return this.lastLoaded;
    }

    @Override
    public String realmGet$loadedFrom() {
        return this.loadedFrom;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public String realmGet$type() {
        return this.type;
    }

    @Override
    public String realmGet$updateToken() {
        return this.updateToken;
    }

    @Override
    public void realmSet$data(String data) {
        this.data = data;
    }

    @Override
    public void realmSet$dataLength(long dataLength) {
        this.dataLength = dataLength;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$lastLoaded(Date lastLoaded) {
        this.lastLoaded = lastLoaded;
    }

    @Override
    public void realmSet$loadedFrom(String loadedFrom) {
        this.loadedFrom = loadedFrom;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$updateToken(String updateToken) {
        this.updateToken = updateToken;
    }

}
