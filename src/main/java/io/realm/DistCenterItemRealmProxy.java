/*
 * Maps the Place model onto a Realm table named DistCenterItem with 36 columns, giving field-level
 * reads and writes plus static routines that copy or insert unmanaged objects.
 * DistCenterItemColumnInfo holds one column key per field, and the realmGet$ and realmSet$
 * accessors read and write the row held in proxyState through those keys. copyOrUpdate chooses
 * between copy, which builds a new row through OsObjectBuilder and wraps it with createProxy, and
 * update, which rewrites a row found by id. The insert family writes through Table native setters
 * and records each source object in a caller-supplied cache, so a source object is written once
 * per call.
 */
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.model.Place;

/**
 * Each instance wraps one row, and proxyState and columnInfo are assigned in O3 from the
 * thread-local objectContext. Every accessor below dereferences both fields. The id column is the
 * primary key used by every lookup in the static copy and insert methods. The other columns hold
 * plain values of types INTEGER, DOUBLE, STRING, DATE or BOOLEAN, with no links to other objects.
 */
public class DistCenterItemRealmProxy extends Place
    implements RealmObjectProxy, DistCenterItemRealmInterface {

    private static final String NO_ALIAS = "";

    /**
     * Holds the column key for each of the 36 persisted fields, resolved once so that accessors
     * and insert routines can address columns by key. Each key is read by the matching getter,
     * setter, builder call and native setter below. A new model field needs a key here, a line in
     * the constructor, a line in b and a line in createExpectedObjectSchemaInfo, because each of
     * those lists names every column explicitly.
     */
    static final class DistCenterItemColumnInfo extends ColumnInfo {
        long idColKey;
        long configNetPriceColKey;
        long customNetPriceColKey;
        long copyIdColKey;
        long dateColKey;
        long displayPackKeyColKey;
        long displayPackSizeColKey;
        long displayPackUOMColKey;
        long eachSizeColKey;
        long eachUOMColKey;
        long isParentColKey;
        long itemDescriptionColKey;
        long keyColKey;
        long packPerCaseColKey;
        long packSizeColKey;
        long splitInfoColKey;
        long codesColKey;
        long dynamicPackSizeColKey;
        long packUOMColKey;
        long productIdColKey;
        long spcColKey;
        long subExInventoryItemIdColKey;
        long subShopProductKeyColKey;
        long taxColKey;
        long zyInvKeyColKey;
        long invoiceNetPriceColKey;
        long flagsColKey;
        long activeColKey;
        long replacesColKey;
        long distCenterIdColKey;
        long replacesItemIdColKey;
        long replacedByItemIdColKey;
        long listPriceColKey;
        long discountColKey;
        long excludeAreasColKey;
        long zyDescriptionColKey;

        /**
         * Resolves all keys against the live schema. b is given the name DistCenterItem, and its
         * OsObjectSchemaInfo result is passed to every a call. Each call names the same field
         * string twice and stores the returned long in the matching key field.
         */
        DistCenterItemColumnInfo(OsSchemaInfo schemaInfo) {
            // The 36 passed to the superclass equals the number of a calls and key fields below.
            // The same count goes to the schema builder in createExpectedObjectSchemaInfo.
            super(36);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("DistCenterItem");
            // id is resolved first. It is the column that copyOrUpdate, insert and insertOrUpdate
            // search when they match an object to an existing row.
            this.idColKey = this.a("id", "id", objectSchemaInfo);
            this.configNetPriceColKey = this.a("configNetPrice", "configNetPrice", objectSchemaInfo);
            this.customNetPriceColKey = this.a("customNetPrice", "customNetPrice", objectSchemaInfo);
            this.copyIdColKey = this.a("copyId", "copyId", objectSchemaInfo);
            this.dateColKey = this.a("date", "date", objectSchemaInfo);
            this.displayPackKeyColKey = this.a("displayPackKey", "displayPackKey", objectSchemaInfo);
            this.displayPackSizeColKey = this.a("displayPackSize", "displayPackSize", objectSchemaInfo);
            this.displayPackUOMColKey = this.a("displayPackUOM", "displayPackUOM", objectSchemaInfo);
            this.eachSizeColKey = this.a("eachSize", "eachSize", objectSchemaInfo);
            this.eachUOMColKey = this.a("eachUOM", "eachUOM", objectSchemaInfo);
            this.isParentColKey = this.a("isParent", "isParent", objectSchemaInfo);
            this.itemDescriptionColKey = this.a("itemDescription", "itemDescription", objectSchemaInfo);
            this.keyColKey = this.a("key", "key", objectSchemaInfo);
            this.packPerCaseColKey = this.a("packPerCase", "packPerCase", objectSchemaInfo);
            this.packSizeColKey = this.a("packSize", "packSize", objectSchemaInfo);
            this.splitInfoColKey = this.a("splitInfo", "splitInfo", objectSchemaInfo);
            this.codesColKey = this.a("codes", "codes", objectSchemaInfo);
            this.dynamicPackSizeColKey = this.a("dynamicPackSize", "dynamicPackSize", objectSchemaInfo);
            this.packUOMColKey = this.a("packUOM", "packUOM", objectSchemaInfo);
            this.productIdColKey = this.a("productId", "productId", objectSchemaInfo);
            this.spcColKey = this.a("spc", "spc", objectSchemaInfo);
            this.subExInventoryItemIdColKey = this.a("subExInventoryItemId", "subExInventoryItemId", objectSchemaInfo);
            this.subShopProductKeyColKey = this.a("subShopProductKey", "subShopProductKey", objectSchemaInfo);
            this.taxColKey = this.a("tax", "tax", objectSchemaInfo);
            this.zyInvKeyColKey = this.a("zyInvKey", "zyInvKey", objectSchemaInfo);
            this.invoiceNetPriceColKey = this.a("invoiceNetPrice", "invoiceNetPrice", objectSchemaInfo);
            this.flagsColKey = this.a("flags", "flags", objectSchemaInfo);
            this.activeColKey = this.a("active", "active", objectSchemaInfo);
            this.replacesColKey = this.a("replaces", "replaces", objectSchemaInfo);
            this.distCenterIdColKey = this.a("distCenterId", "distCenterId", objectSchemaInfo);
            this.replacesItemIdColKey = this.a("replacesItemId", "replacesItemId", objectSchemaInfo);
            this.replacedByItemIdColKey = this.a("replacedByItemId", "replacedByItemId", objectSchemaInfo);
            this.listPriceColKey = this.a("listPrice", "listPrice", objectSchemaInfo);
            this.discountColKey = this.a("discount", "discount", objectSchemaInfo);
            this.excludeAreasColKey = this.a("excludeAreas", "excludeAreas", objectSchemaInfo);
            this.zyDescriptionColKey = this.a("zyDescription", "zyDescription", objectSchemaInfo);
        }

        /**
         * Copies every column key from src to dst one by one, so dst keeps no key from its old
         * state and ends up addressing the same columns as src. Both arguments are cast to
         * DistCenterItemColumnInfo, so any other ColumnInfo subclass throws ClassCastException
         * before anything is copied.
         */
        @Override
        protected final void b(ColumnInfo srcInfo, ColumnInfo dstInfo) {
            final DistCenterItemColumnInfo src = (DistCenterItemColumnInfo) srcInfo;
            final DistCenterItemColumnInfo dst = (DistCenterItemColumnInfo) dstInfo;
            dst.idColKey = src.idColKey;
            dst.configNetPriceColKey = src.configNetPriceColKey;
            dst.customNetPriceColKey = src.customNetPriceColKey;
            dst.copyIdColKey = src.copyIdColKey;
            dst.dateColKey = src.dateColKey;
            dst.displayPackKeyColKey = src.displayPackKeyColKey;
            dst.displayPackSizeColKey = src.displayPackSizeColKey;
            dst.displayPackUOMColKey = src.displayPackUOMColKey;
            dst.eachSizeColKey = src.eachSizeColKey;
            dst.eachUOMColKey = src.eachUOMColKey;
            dst.isParentColKey = src.isParentColKey;
            dst.itemDescriptionColKey = src.itemDescriptionColKey;
            dst.keyColKey = src.keyColKey;
            dst.packPerCaseColKey = src.packPerCaseColKey;
            dst.packSizeColKey = src.packSizeColKey;
            dst.splitInfoColKey = src.splitInfoColKey;
            dst.codesColKey = src.codesColKey;
            dst.dynamicPackSizeColKey = src.dynamicPackSizeColKey;
            dst.packUOMColKey = src.packUOMColKey;
            dst.productIdColKey = src.productIdColKey;
            dst.spcColKey = src.spcColKey;
            dst.subExInventoryItemIdColKey = src.subExInventoryItemIdColKey;
            dst.subShopProductKeyColKey = src.subShopProductKeyColKey;
            dst.taxColKey = src.taxColKey;
            dst.zyInvKeyColKey = src.zyInvKeyColKey;
            dst.invoiceNetPriceColKey = src.invoiceNetPriceColKey;
            dst.flagsColKey = src.flagsColKey;
            dst.activeColKey = src.activeColKey;
            dst.replacesColKey = src.replacesColKey;
            dst.distCenterIdColKey = src.distCenterIdColKey;
            dst.replacesItemIdColKey = src.replacesItemIdColKey;
            dst.replacedByItemIdColKey = src.replacedByItemIdColKey;
            dst.listPriceColKey = src.listPriceColKey;
            dst.discountColKey = src.discountColKey;
            dst.excludeAreasColKey = src.excludeAreasColKey;
            dst.zyDescriptionColKey = src.zyDescriptionColKey;
        }
    }

    /**
     * Built once, when the class is initialised, by createExpectedObjectSchemaInfo.
     * getExpectedObjectSchemaInfo returns this same reference on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for this proxy. The field stays null until O3 runs, and every accessor
     * dereferences it, so an accessor called before O3 fails with NullPointerException.
     */
    private DistCenterItemColumnInfo columnInfo;
    /**
     * Row, realm and state for this proxy, created in O3 and returned by e2. The static methods
     * read another proxy's state through e2 to reach its BaseRealm via e() and its Row via f().
     */
    private ProxyState<Place> proxyState;

    DistCenterItemRealmProxy() {
        proxyState.n();
    }

    // Takes the column info and proxy state from the thread's current object context.
    @Override
    public void O3() {
        // Returns early once proxyState exists, so a second call keeps the column info and state
        // from the first call instead of replacing them with whatever the context holds now.
        if (this.proxyState != null) {
            return;
        }
        // objectContext is the same thread-local on which copyOrUpdate and createProxy call g
        // before constructing a proxy and a afterwards. O3 reads c, e, f, b and d from it. Casting
        // c to DistCenterItemColumnInfo throws ClassCastException if the context holds column info
        // of another class.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DistCenterItemColumnInfo) context.c();
        this.proxyState = new ProxyState<Place>(this);
        proxyState.p(context.e());
        proxyState.q(context.f());
        proxyState.m(context.b());
        proxyState.o(context.d());
    }

    /**
     * Reads the primary key. Before every read in this class, C is called on the realm from e(). G
     * then reads the id column of the row from f(), and the result is cast to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        this.proxyState.e().C();
        return (int) this.proxyState.f().G(columnInfo.idColKey);
    }

    /**
     * The primary key cannot be changed through the setter. When h is true the call returns and
     * the value is ignored. Otherwise C is called on the realm and a RealmException is thrown for
     * every value, including the current one. The id is written only when a row is created: by r
     * in copy, or by createRowWithPrimaryKey in the insert methods.
     */
    @Override
    public void realmSet$id(int value) {
        if (this.proxyState.h()) {
            return;
        } else {
            this.proxyState.e().C();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * Nullable Double column. h is checked on the row first, and a true result returns null
     * without calling q. Otherwise the value from q is cast to double and autoboxed, so a stored
     * 12.5 comes back as Double 12.5.
     */
    @Override
    @SuppressWarnings("cast")
    public Double realmGet$configNetPrice() {
        this.proxyState.e().C();
        // This check is what lets the Double return type carry null. The primitive double getters
        // such as packSize have no such check.
        if (this.proxyState.f().h(columnInfo.configNetPriceColKey)) {
            return null;
        }
        return (double) this.proxyState.f().q(columnInfo.configNetPriceColKey);
    }

    /**
     * All setters share one two-way structure. When h is true, a write happens only if c is also
     * true; it goes through the table from the row's d(), with the row's W() and a final true
     * argument. When h is false, C is called on the realm and the value is set on the row itself.
     */
    @Override
    public void realmSet$configNetPrice(Double value) {
        // If h is true but c is false, this setter returns without writing and without calling C.
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                // The null test comes first in both branches, so L and U only ever receive a
                // non-null Double. A null value goes to O or o instead.
                if (value == null) {
                    row.d().O(columnInfo.configNetPriceColKey, row.W(), true);
                } else {
                    row.d().L(columnInfo.configNetPriceColKey, row.W(), value, true);
                }
            }
        } else {
            // On this path C runs before the write, as it does before every getter read.
            this.proxyState.e().C();
            if (value == null) {
                this.proxyState.f().o(columnInfo.configNetPriceColKey);
            } else {
                this.proxyState.f().U(columnInfo.configNetPriceColKey, value);
            }
        }
    }

    /**
     * Same nullable pattern as configNetPrice. A column for which h is true reads as null;
     * anything else reads as the value of q, boxed to Double.
     */
    @Override
    @SuppressWarnings("cast")
    public Double realmGet$customNetPrice() {
        this.proxyState.e().C();
        if (this.proxyState.f().h(columnInfo.customNetPriceColKey)) {
            return null;
        }
        return (double) this.proxyState.f().q(columnInfo.customNetPriceColKey);
    }

    /**
     * Mirrors realmSet$configNetPrice for customNetPrice: O or o for null, L or U for a number.
     * The L form is used only when both h and c are true.
     */
    @Override
    public void realmSet$customNetPrice(Double value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                if (value == null) {
                    row.d().O(columnInfo.customNetPriceColKey, row.W(), true);
                } else {
                    row.d().L(columnInfo.customNetPriceColKey, row.W(), value, true);
                }
            }
        } else {
            this.proxyState.e().C();
            if (value == null) {
                this.proxyState.f().o(columnInfo.customNetPriceColKey);
            } else {
                this.proxyState.f().U(columnInfo.customNetPriceColKey, value);
            }
        }
    }

    /**
     * String columns have no separate null check. The value of R is cast to String and returned as
     * it is, and the getter adds no null handling of its own.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$copyId() {
        this.proxyState.e().C();
        return (java.lang.String) this.proxyState.f().R(columnInfo.copyIdColKey);
    }

    /**
     * String setter. Null goes to O or o. A non-null string goes to P on the table when h and c
     * are true, or to a on the row when h is false.
     */
    @Override
    public void realmSet$copyId(String value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                if (value == null) {
                    row.d().O(columnInfo.copyIdColKey, row.W(), true);
                } else {
                    // P is the string form of the table write. The double columns use L in this
                    // position, the ints N, the boolean J and the date K.
                    row.d().P(columnInfo.copyIdColKey, row.W(), value, true);
                }
            }
        } else {
            this.proxyState.e().C();
            if (value == null) {
                this.proxyState.f().o(columnInfo.copyIdColKey);
            } else {
                // a is the row-level string write. Its double, int, boolean and date counterparts
                // are U, g, A and w.
                this.proxyState.f().a(columnInfo.copyIdColKey, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public java.util.Date realmGet$date() {
        this.proxyState.e().C();
        if (this.proxyState.f().h(columnInfo.dateColKey)) {
            return null;
        }
        return (java.util.Date) this.proxyState.f().I(columnInfo.dateColKey);
    }

    /**
     * Date setter. K writes on the table when h and c are true, w writes on the row when h is
     * false, and O or o take null in either branch.
     */
    @Override
    public void realmSet$date(java.util.Date value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                if (value == null) {
                    row.d().O(columnInfo.dateColKey, row.W(), true);
                } else {
                    row.d().K(columnInfo.dateColKey, row.W(), value, true);
                }
            }
        } else {
            this.proxyState.e().C();
            if (value == null) {
                this.proxyState.f().o(columnInfo.dateColKey);
            } else {
                this.proxyState.f().w(columnInfo.dateColKey, value);
            }
        }
    }

    /**
     * Same string read as copyId, applied to displayPackKey.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$displayPackKey() {
        this.proxyState.e().C();
        return (java.lang.String) this.proxyState.f().R(columnInfo.displayPackKeyColKey);
    }

    /**
     * Writing displayPackKey leaves displayPackSize and displayPackUOM untouched. Each of the
     * three is its own column with its own key.
     */
    @Override
    public void realmSet$displayPackKey(String value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                if (value == null) {
                    row.d().O(columnInfo.displayPackKeyColKey, row.W(), true);
                } else {
                    row.d().P(columnInfo.displayPackKeyColKey, row.W(), value, true);
                }
            }
        } else {
            this.proxyState.e().C();
            if (value == null) {
                this.proxyState.f().o(columnInfo.displayPackKeyColKey);
            } else {
                this.proxyState.f().a(columnInfo.displayPackKeyColKey, value);
            }
        }
    }

    /**
     * Primitive double with no h check, since a double cannot hold null; the value of q is
     * returned directly. In the schema, displayPackSize is one of the properties whose last
     * builder flag is true.
     */
    @Override
    @SuppressWarnings("cast")
    public double realmGet$displayPackSize() {
        this.proxyState.e().C();
        return (double) this.proxyState.f().q(columnInfo.displayPackSizeColKey);
    }

    /**
     * Primitive setter. There is no null case, so L on the table or U on the row is called for
     * every value, including 0.0 and NaN.
     */
    @Override
    public void realmSet$displayPackSize(double value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                row.d().L(columnInfo.displayPackSizeColKey, row.W(), value, true);
            }
        } else {
            this.proxyState.e().C();
            this.proxyState.f().U(columnInfo.displayPackSizeColKey, value);
        }
    }

    /**
     * displayPackUOM is read like every other string column: R's value, cast, with no null test.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$displayPackUOM() {
        this.proxyState.e().C();
        return (java.lang.String) this.proxyState.f().R(columnInfo.displayPackUOMColKey);
    }

    /**
     * displayPackUOM accepts null, unlike displayPackSize, whose setter takes a primitive.
     */
    @Override
    public void realmSet$displayPackUOM(String value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                if (value == null) {
                    row.d().O(columnInfo.displayPackUOMColKey, row.W(), true);
                } else {
                    row.d().P(columnInfo.displayPackUOMColKey, row.W(), value, true);
                }
            }
        } else {
            this.proxyState.e().C();
            if (value == null) {
                this.proxyState.f().o(columnInfo.displayPackUOMColKey);
            } else {
                this.proxyState.f().a(columnInfo.displayPackUOMColKey, value);
            }
        }
    }

    /**
     * eachSize is a primitive double read straight from q, with no null path.
     */
    @Override
    @SuppressWarnings("cast")
    public double realmGet$eachSize() {
        this.proxyState.e().C();
        return (double) this.proxyState.f().q(columnInfo.eachSizeColKey);
    }

    /**
     * eachSize is written as given. Nothing here ties it to eachUOM or packSize, so related values
     * must be set one by one.
     */
    @Override
    public void realmSet$eachSize(double value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                row.d().L(columnInfo.eachSizeColKey, row.W(), value, true);
            }
        } else {
            this.proxyState.e().C();
            this.proxyState.f().U(columnInfo.eachSizeColKey, value);
        }
    }

    /**
     * eachUOM is returned exactly as R yields it.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$eachUOM() {
        this.proxyState.e().C();
        return (java.lang.String) this.proxyState.f().R(columnInfo.eachUOMColKey);
    }

    /**
     * A null eachUOM is routed to O or o, like every other string column in this class.
     */
    @Override
    public void realmSet$eachUOM(String value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                if (value == null) {
                    row.d().O(columnInfo.eachUOMColKey, row.W(), true);
                } else {
                    row.d().P(columnInfo.eachUOMColKey, row.W(), value, true);
                }
            }
        } else {
            this.proxyState.e().C();
            if (value == null) {
                this.proxyState.f().o(columnInfo.eachUOMColKey);
            } else {
                this.proxyState.f().a(columnInfo.eachUOMColKey, value);
            }
        }
    }

    /**
     * Boolean column, read through F and cast to boolean. There is no null path, and the schema's
     * last builder flag for isParent is true, as it is for the other primitive columns.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isParent() {
        this.proxyState.e().C();
        return (boolean) this.proxyState.f().F(columnInfo.isParentColKey);
    }

    /**
     * Boolean setter. J writes on the table when h and c are true, A on the row when h is false,
     * and false and true take the same path.
     */
    @Override
    public void realmSet$isParent(boolean value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                row.d().J(columnInfo.isParentColKey, row.W(), value, true);
            }
        } else {
            this.proxyState.e().C();
            this.proxyState.f().A(columnInfo.isParentColKey, value);
        }
    }

    /**
     * itemDescription is a plain string read with no null handling of its own.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$itemDescription() {
        this.proxyState.e().C();
        return (java.lang.String) this.proxyState.f().R(columnInfo.itemDescriptionColKey);
    }

    /**
     * itemDescription and zyDescription are separate string columns, so setting one leaves the
     * other as it was.
     */
    @Override
    public void realmSet$itemDescription(String value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                if (value == null) {
                    row.d().O(columnInfo.itemDescriptionColKey, row.W(), true);
                } else {
                    row.d().P(columnInfo.itemDescriptionColKey, row.W(), value, true);
                }
            }
        } else {
            this.proxyState.e().C();
            if (value == null) {
                this.proxyState.f().o(columnInfo.itemDescriptionColKey);
            } else {
                this.proxyState.f().a(columnInfo.itemDescriptionColKey, value);
            }
        }
    }

    /**
     * key is an ordinary string column. The primary key used to match rows is id, not this field.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$key() {
        this.proxyState.e().C();
        return (java.lang.String) this.proxyState.f().R(columnInfo.keyColKey);
    }

    /**
     * Changing key does not move the row: copyOrUpdate and the insert methods match rows by id,
     * never by this column.
     */
    @Override
    public void realmSet$key(String value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                if (value == null) {
                    row.d().O(columnInfo.keyColKey, row.W(), true);
                } else {
                    row.d().P(columnInfo.keyColKey, row.W(), value, true);
                }
            }
        } else {
            this.proxyState.e().C();
            if (value == null) {
                this.proxyState.f().o(columnInfo.keyColKey);
            } else {
                this.proxyState.f().a(columnInfo.keyColKey, value);
            }
        }
    }

    /**
     * packPerCase is a primitive double with no null path.
     */
    @Override
    @SuppressWarnings("cast")
    public double realmGet$packPerCase() {
        this.proxyState.e().C();
        return (double) this.proxyState.f().q(columnInfo.packPerCaseColKey);
    }

    /**
     * packPerCase takes any double, negatives and 0.0 included, and no range check is made before
     * the write.
     */
    @Override
    public void realmSet$packPerCase(double value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                row.d().L(columnInfo.packPerCaseColKey, row.W(), value, true);
            }
        } else {
            this.proxyState.e().C();
            this.proxyState.f().U(columnInfo.packPerCaseColKey, value);
        }
    }

    /**
     * packSize is read the same way as packPerCase.
     */
    @Override
    @SuppressWarnings("cast")
    public double realmGet$packSize() {
        this.proxyState.e().C();
        return (double) this.proxyState.f().q(columnInfo.packSizeColKey);
    }

    /**
     * packSize is written independently of dynamicPackSize, which is a separate nullable column.
     */
    @Override
    public void realmSet$packSize(double value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                row.d().L(columnInfo.packSizeColKey, row.W(), value, true);
            }
        } else {
            this.proxyState.e().C();
            this.proxyState.f().U(columnInfo.packSizeColKey, value);
        }
    }

    /**
     * splitInfo is returned as stored text, without parsing.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$splitInfo() {
        this.proxyState.e().C();
        return (java.lang.String) this.proxyState.f().R(columnInfo.splitInfoColKey);
    }

    /**
     * splitInfo is stored as the given text, and no validation happens before the write.
     */
    @Override
    public void realmSet$splitInfo(String value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                if (value == null) {
                    row.d().O(columnInfo.splitInfoColKey, row.W(), true);
                } else {
                    row.d().P(columnInfo.splitInfoColKey, row.W(), value, true);
                }
            }
        } else {
            this.proxyState.e().C();
            if (value == null) {
                this.proxyState.f().o(columnInfo.splitInfoColKey);
            } else {
                this.proxyState.f().a(columnInfo.splitInfoColKey, value);
            }
        }
    }

    /**
     * codes is returned as one string.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$codes() {
        this.proxyState.e().C();
        return (java.lang.String) this.proxyState.f().R(columnInfo.codesColKey);
    }

    /**
     * codes is written as a single string value through the usual null routing.
     */
    @Override
    public void realmSet$codes(String value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                if (value == null) {
                    row.d().O(columnInfo.codesColKey, row.W(), true);
                } else {
                    row.d().P(columnInfo.codesColKey, row.W(), value, true);
                }
            }
        } else {
            this.proxyState.e().C();
            if (value == null) {
                this.proxyState.f().o(columnInfo.codesColKey);
            } else {
                this.proxyState.f().a(columnInfo.codesColKey, value);
            }
        }
    }

    /**
     * Unlike packSize and displayPackSize, dynamicPackSize is a nullable Double, so h is checked
     * and a true result yields null.
     */
    @Override
    @SuppressWarnings("cast")
    public Double realmGet$dynamicPackSize() {
        this.proxyState.e().C();
        if (this.proxyState.f().h(columnInfo.dynamicPackSizeColKey)) {
            return null;
        }
        return (double) this.proxyState.f().q(columnInfo.dynamicPackSizeColKey);
    }

    /**
     * dynamicPackSize can be set back to null through O or o, which packSize cannot.
     */
    @Override
    public void realmSet$dynamicPackSize(Double value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                if (value == null) {
                    row.d().O(columnInfo.dynamicPackSizeColKey, row.W(), true);
                } else {
                    row.d().L(columnInfo.dynamicPackSizeColKey, row.W(), value, true);
                }
            }
        } else {
            this.proxyState.e().C();
            if (value == null) {
                this.proxyState.f().o(columnInfo.dynamicPackSizeColKey);
            } else {
                this.proxyState.f().U(columnInfo.dynamicPackSizeColKey, value);
            }
        }
    }

    /**
     * packUOM is read like the other unit strings, displayPackUOM and eachUOM.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$packUOM() {
        this.proxyState.e().C();
        return (java.lang.String) this.proxyState.f().R(columnInfo.packUOMColKey);
    }

    /**
     * packUOM follows the same null routing as the other unit strings.
     */
    @Override
    public void realmSet$packUOM(String value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                if (value == null) {
                    row.d().O(columnInfo.packUOMColKey, row.W(), true);
                } else {
                    row.d().P(columnInfo.packUOMColKey, row.W(), value, true);
                }
            }
        } else {
            this.proxyState.e().C();
            if (value == null) {
                this.proxyState.f().o(columnInfo.packUOMColKey);
            } else {
                this.proxyState.f().a(columnInfo.packUOMColKey, value);
            }
        }
    }

    /**
     * productId is held in a string column, not an integer one.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$productId() {
        this.proxyState.e().C();
        return (java.lang.String) this.proxyState.f().R(columnInfo.productIdColKey);
    }

    /**
     * productId is text, so a value such as 00123 keeps its leading zeros when written.
     */
    @Override
    public void realmSet$productId(String value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                if (value == null) {
                    row.d().O(columnInfo.productIdColKey, row.W(), true);
                } else {
                    row.d().P(columnInfo.productIdColKey, row.W(), value, true);
                }
            }
        } else {
            this.proxyState.e().C();
            if (value == null) {
                this.proxyState.f().o(columnInfo.productIdColKey);
            } else {
                this.proxyState.f().a(columnInfo.productIdColKey, value);
            }
        }
    }

    /**
     * spc is returned exactly as R gives it.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$spc() {
        this.proxyState.e().C();
        return (java.lang.String) this.proxyState.f().R(columnInfo.spcColKey);
    }

    /**
     * spc is written through O or o for null and through P or a otherwise.
     */
    @Override
    public void realmSet$spc(String value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                if (value == null) {
                    row.d().O(columnInfo.spcColKey, row.W(), true);
                } else {
                    row.d().P(columnInfo.spcColKey, row.W(), value, true);
                }
            }
        } else {
            this.proxyState.e().C();
            if (value == null) {
                this.proxyState.f().o(columnInfo.spcColKey);
            } else {
                this.proxyState.f().a(columnInfo.spcColKey, value);
            }
        }
    }

    /**
     * Integer column, read through G and cast to int. subExInventoryItemId has no null path.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$subExInventoryItemId() {
        this.proxyState.e().C();
        return (int) this.proxyState.f().G(columnInfo.subExInventoryItemIdColKey);
    }

    /**
     * Int setter. N writes on the table when h and c are true, g on the row when h is false, and 0
     * is written like any other value.
     */
    @Override
    public void realmSet$subExInventoryItemId(int value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                row.d().N(columnInfo.subExInventoryItemIdColKey, row.W(), value, true);
            }
        } else {
            this.proxyState.e().C();
            this.proxyState.f().g(columnInfo.subExInventoryItemIdColKey, value);
        }
    }

    /**
     * subShopProductKey is a string, although subExInventoryItemId, read above, is an int.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$subShopProductKey() {
        this.proxyState.e().C();
        return (java.lang.String) this.proxyState.f().R(columnInfo.subShopProductKeyColKey);
    }

    /**
     * subShopProductKey goes through the same two-branch pattern as the int column, using the
     * string writes P and a.
     */
    @Override
    public void realmSet$subShopProductKey(String value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                if (value == null) {
                    row.d().O(columnInfo.subShopProductKeyColKey, row.W(), true);
                } else {
                    row.d().P(columnInfo.subShopProductKeyColKey, row.W(), value, true);
                }
            }
        } else {
            this.proxyState.e().C();
            if (value == null) {
                this.proxyState.f().o(columnInfo.subShopProductKeyColKey);
            } else {
                this.proxyState.f().a(columnInfo.subShopProductKeyColKey, value);
            }
        }
    }

    /**
     * tax is read the same way as packSize, with no null path.
     */
    @Override
    @SuppressWarnings("cast")
    public double realmGet$tax() {
        this.proxyState.e().C();
        return (double) this.proxyState.f().q(columnInfo.taxColKey);
    }

    /**
     * tax has no null form, so this setter cannot mark it as unknown; 0.0 is stored as a value
     * like any other.
     */
    @Override
    public void realmSet$tax(double value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                row.d().L(columnInfo.taxColKey, row.W(), value, true);
            }
        } else {
            this.proxyState.e().C();
            this.proxyState.f().U(columnInfo.taxColKey, value);
        }
    }

    /**
     * zyInvKey is an ordinary string column, read with no null handling.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$zyInvKey() {
        this.proxyState.e().C();
        return (java.lang.String) this.proxyState.f().R(columnInfo.zyInvKeyColKey);
    }

    /**
     * zyInvKey is an independent string column and is not the primary key.
     */
    @Override
    public void realmSet$zyInvKey(String value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                if (value == null) {
                    row.d().O(columnInfo.zyInvKeyColKey, row.W(), true);
                } else {
                    row.d().P(columnInfo.zyInvKeyColKey, row.W(), value, true);
                }
            }
        } else {
            this.proxyState.e().C();
            if (value == null) {
                this.proxyState.f().o(columnInfo.zyInvKeyColKey);
            } else {
                this.proxyState.f().a(columnInfo.zyInvKeyColKey, value);
            }
        }
    }

    /**
     * invoiceNetPrice is nullable, so an h result of true reads as null.
     */
    @Override
    @SuppressWarnings("cast")
    public Double realmGet$invoiceNetPrice() {
        this.proxyState.e().C();
        if (this.proxyState.f().h(columnInfo.invoiceNetPriceColKey)) {
            return null;
        }
        return (double) this.proxyState.f().q(columnInfo.invoiceNetPriceColKey);
    }

    /**
     * invoiceNetPrice, configNetPrice and customNetPrice are three separate nullable columns;
     * setting one leaves the others as they are.
     */
    @Override
    public void realmSet$invoiceNetPrice(Double value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                if (value == null) {
                    row.d().O(columnInfo.invoiceNetPriceColKey, row.W(), true);
                } else {
                    row.d().L(columnInfo.invoiceNetPriceColKey, row.W(), value, true);
                }
            }
        } else {
            this.proxyState.e().C();
            if (value == null) {
                this.proxyState.f().o(columnInfo.invoiceNetPriceColKey);
            } else {
                this.proxyState.f().U(columnInfo.invoiceNetPriceColKey, value);
            }
        }
    }

    /**
     * flags is held as one string and returned unchanged, with no bit handling here.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$flags() {
        this.proxyState.e().C();
        return (java.lang.String) this.proxyState.f().R(columnInfo.flagsColKey);
    }

    /**
     * flags accepts any string, null included.
     */
    @Override
    public void realmSet$flags(String value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                if (value == null) {
                    row.d().O(columnInfo.flagsColKey, row.W(), true);
                } else {
                    row.d().P(columnInfo.flagsColKey, row.W(), value, true);
                }
            }
        } else {
            this.proxyState.e().C();
            if (value == null) {
                this.proxyState.f().o(columnInfo.flagsColKey);
            } else {
                this.proxyState.f().a(columnInfo.flagsColKey, value);
            }
        }
    }

    /**
     * active is a string column, not a boolean like isParent, so it can hold any text rather than
     * only true or false.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$active() {
        this.proxyState.e().C();
        return (java.lang.String) this.proxyState.f().R(columnInfo.activeColKey);
    }

    /**
     * Passing the text true to active stores that text, not a boolean value.
     */
    @Override
    public void realmSet$active(String value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                if (value == null) {
                    row.d().O(columnInfo.activeColKey, row.W(), true);
                } else {
                    row.d().P(columnInfo.activeColKey, row.W(), value, true);
                }
            }
        } else {
            this.proxyState.e().C();
            if (value == null) {
                this.proxyState.f().o(columnInfo.activeColKey);
            } else {
                this.proxyState.f().a(columnInfo.activeColKey, value);
            }
        }
    }

    /**
     * replaces is a string column, separate from the int column replacesItemId.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$replaces() {
        this.proxyState.e().C();
        return (java.lang.String) this.proxyState.f().R(columnInfo.replacesColKey);
    }

    /**
     * This setter writes only the text column replaces; replacesItemId is not touched.
     */
    @Override
    public void realmSet$replaces(String value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                if (value == null) {
                    row.d().O(columnInfo.replacesColKey, row.W(), true);
                } else {
                    row.d().P(columnInfo.replacesColKey, row.W(), value, true);
                }
            }
        } else {
            this.proxyState.e().C();
            if (value == null) {
                this.proxyState.f().o(columnInfo.replacesColKey);
            } else {
                this.proxyState.f().a(columnInfo.replacesColKey, value);
            }
        }
    }

    /**
     * distCenterId is read through G and cast to int.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$distCenterId() {
        this.proxyState.e().C();
        return (int) this.proxyState.f().G(columnInfo.distCenterIdColKey);
    }

    /**
     * distCenterId is a plain int column, not a link to another table, so no existence check is
     * made.
     */
    @Override
    public void realmSet$distCenterId(int value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                row.d().N(columnInfo.distCenterIdColKey, row.W(), value, true);
            }
        } else {
            this.proxyState.e().C();
            this.proxyState.f().g(columnInfo.distCenterIdColKey, value);
        }
    }

    /**
     * replacesItemId is the int counterpart of the replaces string. The two are separate columns,
     * and neither setter updates the other.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$replacesItemId() {
        this.proxyState.e().C();
        return (int) this.proxyState.f().G(columnInfo.replacesItemIdColKey);
    }

    /**
     * replacesItemId is written as a raw int, and nothing updates replacedByItemId on another row.
     */
    @Override
    public void realmSet$replacesItemId(int value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                row.d().N(columnInfo.replacesItemIdColKey, row.W(), value, true);
            }
        } else {
            this.proxyState.e().C();
            this.proxyState.f().g(columnInfo.replacesItemIdColKey, value);
        }
    }

    /**
     * replacedByItemId is read like the other int columns.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$replacedByItemId() {
        this.proxyState.e().C();
        return (int) this.proxyState.f().G(columnInfo.replacedByItemIdColKey);
    }

    /**
     * replacedByItemId is written only on this row, and no reverse column elsewhere is touched.
     */
    @Override
    public void realmSet$replacedByItemId(int value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                row.d().N(columnInfo.replacedByItemIdColKey, row.W(), value, true);
            }
        } else {
            this.proxyState.e().C();
            this.proxyState.f().g(columnInfo.replacedByItemIdColKey, value);
        }
    }

    /**
     * listPrice is nullable and follows the h-then-q read.
     */
    @Override
    @SuppressWarnings("cast")
    public Double realmGet$listPrice() {
        this.proxyState.e().C();
        if (this.proxyState.f().h(columnInfo.listPriceColKey)) {
            return null;
        }
        return (double) this.proxyState.f().q(columnInfo.listPriceColKey);
    }

    /**
     * listPrice and discount are independent; nothing here derives one from the other or from the
     * net prices.
     */
    @Override
    public void realmSet$listPrice(Double value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                if (value == null) {
                    row.d().O(columnInfo.listPriceColKey, row.W(), true);
                } else {
                    row.d().L(columnInfo.listPriceColKey, row.W(), value, true);
                }
            }
        } else {
            this.proxyState.e().C();
            if (value == null) {
                this.proxyState.f().o(columnInfo.listPriceColKey);
            } else {
                this.proxyState.f().U(columnInfo.listPriceColKey, value);
            }
        }
    }

    /**
     * discount is nullable, so an h result of true reads as null rather than 0.0.
     */
    @Override
    @SuppressWarnings("cast")
    public Double realmGet$discount() {
        this.proxyState.e().C();
        if (this.proxyState.f().h(columnInfo.discountColKey)) {
            return null;
        }
        return (double) this.proxyState.f().q(columnInfo.discountColKey);
    }

    /**
     * discount can be set to null through O or o, leaving listPrice unchanged.
     */
    @Override
    public void realmSet$discount(Double value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                if (value == null) {
                    row.d().O(columnInfo.discountColKey, row.W(), true);
                } else {
                    row.d().L(columnInfo.discountColKey, row.W(), value, true);
                }
            }
        } else {
            this.proxyState.e().C();
            if (value == null) {
                this.proxyState.f().o(columnInfo.discountColKey);
            } else {
                this.proxyState.f().U(columnInfo.discountColKey, value);
            }
        }
    }

    /**
     * excludeAreas is returned as one string.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$excludeAreas() {
        this.proxyState.e().C();
        return (java.lang.String) this.proxyState.f().R(columnInfo.excludeAreasColKey);
    }

    /**
     * excludeAreas is stored as a single string value.
     */
    @Override
    public void realmSet$excludeAreas(String value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                if (value == null) {
                    row.d().O(columnInfo.excludeAreasColKey, row.W(), true);
                } else {
                    row.d().P(columnInfo.excludeAreasColKey, row.W(), value, true);
                }
            }
        } else {
            this.proxyState.e().C();
            if (value == null) {
                this.proxyState.f().o(columnInfo.excludeAreasColKey);
            } else {
                this.proxyState.f().a(columnInfo.excludeAreasColKey, value);
            }
        }
    }

    /**
     * zyDescription is the last of the 36 columns and is read like the other strings.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$zyDescription() {
        this.proxyState.e().C();
        return (java.lang.String) this.proxyState.f().R(columnInfo.zyDescriptionColKey);
    }

    /**
     * zyDescription uses the same string routing as the other text columns.
     */
    @Override
    public void realmSet$zyDescription(String value) {
        if (this.proxyState.h()) {
            if (this.proxyState.c()) {
                final Row row = this.proxyState.f();
                if (value == null) {
                    row.d().O(columnInfo.zyDescriptionColKey, row.W(), true);
                } else {
                    row.d().P(columnInfo.zyDescriptionColKey, row.W(), value, true);
                }
            }
        } else {
            this.proxyState.e().C();
            if (value == null) {
                this.proxyState.f().o(columnInfo.zyDescriptionColKey);
            } else {
                this.proxyState.f().a(columnInfo.zyDescriptionColKey, value);
            }
        }
    }

    /**
     * Builds fresh column info for the given schema. Each call resolves every key again through
     * the DistCenterItemColumnInfo constructor, and nothing is cached here.
     */
    public static DistCenterItemColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DistCenterItemColumnInfo(schemaInfo);
    }

    /**
     * Describes the expected DistCenterItem table: one b call per column, in the same order as the
     * key fields. In every call, the last flag is true exactly for the columns whose getters
     * return Java primitives (int, double, boolean). It is false for the Double, String and Date
     * columns, whose getters can return null.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder gets the class name DistCenterItem and the count 36, the same count given to
        // the column info constructor.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DistCenterItem", false, 36, 0);
        // id is the only column whose first of three flags is true. Like the other primitive
        // columns, it is INTEGER with a true last flag.
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        // Boxed Double columns such as configNetPrice end with false, which lines up with the h
        // null checks in their getters.
        builder.b("", "configNetPrice", RealmFieldType.DOUBLE, false, false, false);
        builder.b("", "customNetPrice", RealmFieldType.DOUBLE, false, false, false);
        builder.b("", "copyId", RealmFieldType.STRING, false, false, false);
        builder.b("", "date", RealmFieldType.DATE, false, false, false);
        builder.b("", "displayPackKey", RealmFieldType.STRING, false, false, false);
        // displayPackSize ends with true, matching its primitive double getter, which never
        // returns null.
        builder.b("", "displayPackSize", RealmFieldType.DOUBLE, false, false, true);
        builder.b("", "displayPackUOM", RealmFieldType.STRING, false, false, false);
        builder.b("", "eachSize", RealmFieldType.DOUBLE, false, false, true);
        builder.b("", "eachUOM", RealmFieldType.STRING, false, false, false);
        // The single BOOLEAN column; its last flag is true, like the other primitive columns.
        builder.b("", "isParent", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("", "itemDescription", RealmFieldType.STRING, false, false, false);
        builder.b("", "key", RealmFieldType.STRING, false, false, false);
        builder.b("", "packPerCase", RealmFieldType.DOUBLE, false, false, true);
        builder.b("", "packSize", RealmFieldType.DOUBLE, false, false, true);
        builder.b("", "splitInfo", RealmFieldType.STRING, false, false, false);
        builder.b("", "codes", RealmFieldType.STRING, false, false, false);
        // dynamicPackSize is DOUBLE like packSize, but its last flag is false, matching its
        // nullable Double getter.
        builder.b("", "dynamicPackSize", RealmFieldType.DOUBLE, false, false, false);
        builder.b("", "packUOM", RealmFieldType.STRING, false, false, false);
        builder.b("", "productId", RealmFieldType.STRING, false, false, false);
        builder.b("", "spc", RealmFieldType.STRING, false, false, false);
        // subExInventoryItemId is INTEGER with a true last flag, as are distCenterId,
        // replacesItemId and replacedByItemId further down.
        builder.b("", "subExInventoryItemId", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "subShopProductKey", RealmFieldType.STRING, false, false, false);
        builder.b("", "tax", RealmFieldType.DOUBLE, false, false, true);
        builder.b("", "zyInvKey", RealmFieldType.STRING, false, false, false);
        builder.b("", "invoiceNetPrice", RealmFieldType.DOUBLE, false, false, false);
        builder.b("", "flags", RealmFieldType.STRING, false, false, false);
        builder.b("", "active", RealmFieldType.STRING, false, false, false);
        builder.b("", "replaces", RealmFieldType.STRING, false, false, false);
        builder.b("", "distCenterId", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "replacesItemId", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "replacedByItemId", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "listPrice", RealmFieldType.DOUBLE, false, false, false);
        builder.b("", "discount", RealmFieldType.DOUBLE, false, false, false);
        builder.b("", "excludeAreas", RealmFieldType.STRING, false, false, false);
        builder.b("", "zyDescription", RealmFieldType.STRING, false, false, false);
        // The result of c is what the static field stores, and this method runs once, from that
        // initialiser.
        return builder.c();
    }

    /**
     * Returns the reference held in the static field, the same one on every call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Turns an object into a managed Place in realm. A non-frozen proxy that already has a realm
     * is checked first: realms whose b differs are rejected, and one with the same path is
     * returned unchanged. A cache hit comes next, so an object seen earlier in the same operation
     * maps to the same result. With update set, the id is looked up; a match goes to update with a
     * fresh proxy over that row, while no match, or update false, goes to copy.
     */
    public static Place copyOrUpdate(Realm realm, DistCenterItemColumnInfo columnInfo,
            Place object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut even when managed, and fall through to the cache and
        // copy paths.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            // Only a proxy whose state returns a realm from e() is compared here. A proxy with no
            // realm there is handled like an unmanaged object.
            if (cachedRealmObject.e2().e() != null) {
                final BaseRealm otherRealm = cachedRealmObject.e2().e();
                // The b fields of the two realms are compared with !=. When they differ, the copy
                // is refused with IllegalArgumentException before any cache or table access.
                if (otherRealm.b != realm.b) {
                    throw new java.lang.IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                // A matching file path means the object already lives in the target realm, so it
                // is returned as is without touching cache or table. A different path with
                // matching b falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched here so that the update branch can call g and a on it around constructing the
        // proxy; the copy branch does not use it.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source object already mapped in cache returns its earlier proxy, so duplicates within
        // one operation give one managed object rather than two copies.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Place) cachedRealmObject;
        }

        // Stays null unless a row with the same id is found. update is called only in that case,
        // so it never receives null here.
        io.realm.DistCenterItemRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.s2(Place.class);
            long pkColumnKey = columnInfo.idColKey;
            // h is called with the id column key and the object's id, and only a result equal to
            // Table.NO_MATCH counts as not found. For example, with update true and an id of 7
            // absent from the table, canUpdate turns false and the object goes through copy as a
            // new row.
            long rowIndex = table.h(pkColumnKey, object.realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The row taken from the table by w is passed to g together with realm and
                    // columnInfo just before the proxy is constructed. The cache entry is added at
                    // once, so later references to the same source reuse this proxy.
                    objectContext.g(realm, table.w(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.DistCenterItemRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // a sits in finally, so it is called even when constructing the proxy or
                    // filling the cache throws, pairing the g call with one a call.
                    objectContext.a();
                }
            }
        }

        // Both paths return a managed Place: update returns the proxy made above, and copy returns
        // a new proxy from createProxy. copy still receives the original update flag even when no
        // row was found.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from every field of newObject. After the cache check, the values are added
     * column by column to an OsObjectBuilder on the Place table with the given flags. X is then
     * called, the resulting Row is wrapped by createProxy, and the new proxy is put in cache under
     * newObject.
     */
    public static Place copy(Realm realm, DistCenterItemColumnInfo columnInfo,
            Place newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // copy is public, so this check also covers callers that reach it without going through
        // copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Place) cachedRealmObject;
        }

        // The table and the keys come from the Place class, while the schema names the table
        // DistCenterItem. Only columnInfo's keys address columns here, so it must be the info
        // resolved for this table.
        Table table = realm.s2(Place.class);
        // The flags set is handed to the builder unchanged; this method does not read it.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // id is added with r like the other int columns, together with all the other values rather
        // than after the row exists.
        builder.r(columnInfo.idColKey, newObject.realmGet$id());
        // q receives both boxed Doubles such as configNetPrice and primitive doubles such as
        // displayPackSize. A null Double is passed to q as null, since this method has no separate
        // null call.
        builder.q(columnInfo.configNetPriceColKey, newObject.realmGet$configNetPrice());
        builder.q(columnInfo.customNetPriceColKey, newObject.realmGet$customNetPrice());
        builder.U(columnInfo.copyIdColKey, newObject.realmGet$copyId());
        // The Date object itself goes to e; unlike the insert methods, no getTime conversion
        // happens here.
        builder.e(columnInfo.dateColKey, newObject.realmGet$date());
        builder.U(columnInfo.displayPackKeyColKey, newObject.realmGet$displayPackKey());
        builder.q(columnInfo.displayPackSizeColKey, newObject.realmGet$displayPackSize());
        builder.U(columnInfo.displayPackUOMColKey, newObject.realmGet$displayPackUOM());
        builder.q(columnInfo.eachSizeColKey, newObject.realmGet$eachSize());
        builder.U(columnInfo.eachUOMColKey, newObject.realmGet$eachUOM());
        // isParent is the only boolean column and the only one added through c.
        builder.c(columnInfo.isParentColKey, newObject.realmGet$isParent());
        builder.U(columnInfo.itemDescriptionColKey, newObject.realmGet$itemDescription());
        builder.U(columnInfo.keyColKey, newObject.realmGet$key());
        builder.q(columnInfo.packPerCaseColKey, newObject.realmGet$packPerCase());
        builder.q(columnInfo.packSizeColKey, newObject.realmGet$packSize());
        builder.U(columnInfo.splitInfoColKey, newObject.realmGet$splitInfo());
        builder.U(columnInfo.codesColKey, newObject.realmGet$codes());
        builder.q(columnInfo.dynamicPackSizeColKey, newObject.realmGet$dynamicPackSize());
        builder.U(columnInfo.packUOMColKey, newObject.realmGet$packUOM());
        builder.U(columnInfo.productIdColKey, newObject.realmGet$productId());
        builder.U(columnInfo.spcColKey, newObject.realmGet$spc());
        builder.r(columnInfo.subExInventoryItemIdColKey, newObject.realmGet$subExInventoryItemId());
        builder.U(columnInfo.subShopProductKeyColKey, newObject.realmGet$subShopProductKey());
        builder.q(columnInfo.taxColKey, newObject.realmGet$tax());
        builder.U(columnInfo.zyInvKeyColKey, newObject.realmGet$zyInvKey());
        builder.q(columnInfo.invoiceNetPriceColKey, newObject.realmGet$invoiceNetPrice());
        builder.U(columnInfo.flagsColKey, newObject.realmGet$flags());
        builder.U(columnInfo.activeColKey, newObject.realmGet$active());
        builder.U(columnInfo.replacesColKey, newObject.realmGet$replaces());
        builder.r(columnInfo.distCenterIdColKey, newObject.realmGet$distCenterId());
        builder.r(columnInfo.replacesItemIdColKey, newObject.realmGet$replacesItemId());
        builder.r(columnInfo.replacedByItemIdColKey, newObject.realmGet$replacedByItemId());
        builder.q(columnInfo.listPriceColKey, newObject.realmGet$listPrice());
        builder.q(columnInfo.discountColKey, newObject.realmGet$discount());
        builder.U(columnInfo.excludeAreasColKey, newObject.realmGet$excludeAreas());
        builder.U(columnInfo.zyDescriptionColKey, newObject.realmGet$zyDescription());

        // X is called only after all 36 columns are added, and its Row goes straight to
        // createProxy with realm as the BaseRealm.
        io.realm.DistCenterItemRealmProxy realmObject = createProxy(realm, builder.X());
        // The cache entry is made only after X returns, so an exception from X leaves no entry for
        // newObject.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        return realmObject;
    }

    /**
     * Writes one object straight into the Place table without creating a proxy, and returns the
     * value it puts in cache for the object. A managed, non-frozen object from a realm with the
     * same path is not written again; f().W() of its row is returned instead. Otherwise the row
     * with the same id is reused or created, and each column is set through Table native setters,
     * with null strings, dates and Doubles left unwritten.
     */
    public static long insert(Realm realm, Place object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object))  {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            // e() is checked for null before getPath is called, so a proxy without a realm falls
            // through to the write path instead of throwing.
            if (objProxy.e2().e() != null && objProxy.e2().e().getPath().equals(realm.getPath())) {
                return objProxy.e2().f().W();
            }
        }

        // The native pointer is read once and reused by every nativeSet call below.
        Table table = realm.s2(Place.class);
        long tableNativePtr = table.getNativePtr();
        // The column info comes from realm via O0().g for Place.class and is cast, so registered
        // info of another class makes this throw ClassCastException.
        DistCenterItemColumnInfo columnInfo = (DistCenterItemColumnInfo) realm.O0().g(Place.class);
        long pkColumnKey = columnInfo.idColKey;
        // The int id is autoboxed into an Integer here, and it is used only when a row with that
        // id already exists.
        Object primaryKeyValue = object.realmGet$id();
        // nativeFindFirstInt searches the id column for the object's id. Table.NO_MATCH means no
        // such row exists, and one is created with createRowWithPrimaryKey, so no column setter
        // writes the id afterwards.
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        } else {
            // An existing row with this id is not simply reused: R is called with the key value,
            // and writing into that row carries on only if R returns.
            Table.R(primaryKeyValue);
        }
        // The cache entry is made before any column is written, so if a later setter throws, the
        // object is still recorded against the row.
        cache.put(object, rowIndex);
        // In insert a null Double, String or Date is skipped: on a new row the column stays as
        // created, and on an existing row the old value stays. insertOrUpdate instead calls
        // nativeSetNull for each of these.
        Double realmGet$configNetPrice = object.realmGet$configNetPrice();
        if (realmGet$configNetPrice != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.configNetPriceColKey, rowIndex, realmGet$configNetPrice, false);
        }
        Double realmGet$customNetPrice = object.realmGet$customNetPrice();
        if (realmGet$customNetPrice != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.customNetPriceColKey, rowIndex, realmGet$customNetPrice, false);
        }
        String realmGet$copyId = object.realmGet$copyId();
        if (realmGet$copyId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.copyIdColKey, rowIndex, realmGet$copyId, false);
        }
        java.util.Date realmGet$date = object.realmGet$date();
        if (realmGet$date != null) {
            // Dates are stored from getTime(), in milliseconds since the epoch; a value built as
            // new Date(1500) is written as 1500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateColKey, rowIndex, realmGet$date.getTime(), false);
        }
        String realmGet$displayPackKey = object.realmGet$displayPackKey();
        if (realmGet$displayPackKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayPackKeyColKey, rowIndex, realmGet$displayPackKey, false);
        }
        // Primitive columns such as displayPackSize have no null case and are written on every
        // call, so a 0.0 in the object overwrites the column too.
        Table.nativeSetDouble(tableNativePtr, columnInfo.displayPackSizeColKey, rowIndex, object.realmGet$displayPackSize(), false);
        String realmGet$displayPackUOM = object.realmGet$displayPackUOM();
        if (realmGet$displayPackUOM != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayPackUOMColKey, rowIndex, realmGet$displayPackUOM, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.eachSizeColKey, rowIndex, object.realmGet$eachSize(), false);
        String realmGet$eachUOM = object.realmGet$eachUOM();
        if (realmGet$eachUOM != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eachUOMColKey, rowIndex, realmGet$eachUOM, false);
        }
        // isParent is written as a boolean every time, false included.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isParentColKey, rowIndex, object.realmGet$isParent(), false);
        String realmGet$itemDescription = object.realmGet$itemDescription();
        if (realmGet$itemDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.itemDescriptionColKey, rowIndex, realmGet$itemDescription, false);
        }
        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyColKey, rowIndex, realmGet$key, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.packPerCaseColKey, rowIndex, object.realmGet$packPerCase(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.packSizeColKey, rowIndex, object.realmGet$packSize(), false);
        String realmGet$splitInfo = object.realmGet$splitInfo();
        if (realmGet$splitInfo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.splitInfoColKey, rowIndex, realmGet$splitInfo, false);
        }
        String realmGet$codes = object.realmGet$codes();
        if (realmGet$codes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codesColKey, rowIndex, realmGet$codes, false);
        }
        Double realmGet$dynamicPackSize = object.realmGet$dynamicPackSize();
        if (realmGet$dynamicPackSize != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.dynamicPackSizeColKey, rowIndex, realmGet$dynamicPackSize, false);
        }
        String realmGet$packUOM = object.realmGet$packUOM();
        if (realmGet$packUOM != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.packUOMColKey, rowIndex, realmGet$packUOM, false);
        }
        String realmGet$productId = object.realmGet$productId();
        if (realmGet$productId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productIdColKey, rowIndex, realmGet$productId, false);
        }
        String realmGet$spc = object.realmGet$spc();
        if (realmGet$spc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.spcColKey, rowIndex, realmGet$spc, false);
        }
        // The int is widened to long for nativeSetLong, and every int fits, so a value of -5 is
        // stored as -5.
        Table.nativeSetLong(tableNativePtr, columnInfo.subExInventoryItemIdColKey, rowIndex, object.realmGet$subExInventoryItemId(), false);
        String realmGet$subShopProductKey = object.realmGet$subShopProductKey();
        if (realmGet$subShopProductKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subShopProductKeyColKey, rowIndex, realmGet$subShopProductKey, false);
        }
        // tax is written unconditionally, like the other primitive doubles.
        Table.nativeSetDouble(tableNativePtr, columnInfo.taxColKey, rowIndex, object.realmGet$tax(), false);
        String realmGet$zyInvKey = object.realmGet$zyInvKey();
        if (realmGet$zyInvKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zyInvKeyColKey, rowIndex, realmGet$zyInvKey, false);
        }
        Double realmGet$invoiceNetPrice = object.realmGet$invoiceNetPrice();
        if (realmGet$invoiceNetPrice != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.invoiceNetPriceColKey, rowIndex, realmGet$invoiceNetPrice, false);
        }
        String realmGet$flags = object.realmGet$flags();
        if (realmGet$flags != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.flagsColKey, rowIndex, realmGet$flags, false);
        }
        String realmGet$active = object.realmGet$active();
        if (realmGet$active != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activeColKey, rowIndex, realmGet$active, false);
        }
        String realmGet$replaces = object.realmGet$replaces();
        if (realmGet$replaces != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.replacesColKey, rowIndex, realmGet$replaces, false);
        }
        // The three int columns are written back to back, each unconditionally, with no relation
        // checked between them.
        Table.nativeSetLong(tableNativePtr, columnInfo.distCenterIdColKey, rowIndex, object.realmGet$distCenterId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.replacesItemIdColKey, rowIndex, object.realmGet$replacesItemId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.replacedByItemIdColKey, rowIndex, object.realmGet$replacedByItemId(), false);
        Double realmGet$listPrice = object.realmGet$listPrice();
        if (realmGet$listPrice != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.listPriceColKey, rowIndex, realmGet$listPrice, false);
        }
        Double realmGet$discount = object.realmGet$discount();
        if (realmGet$discount != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.discountColKey, rowIndex, realmGet$discount, false);
        }
        String realmGet$excludeAreas = object.realmGet$excludeAreas();
        if (realmGet$excludeAreas != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.excludeAreasColKey, rowIndex, realmGet$excludeAreas, false);
        }
        String realmGet$zyDescription = object.realmGet$zyDescription();
        if (realmGet$zyDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zyDescriptionColKey, rowIndex, realmGet$zyDescription, false);
        }

        // Returns the row value found or created above, the same value placed in cache.
        return rowIndex;
    }

    /**
     * Batch form of insert. Table, native pointer, column info and id key are fetched once for the
     * whole iterator. Each element is cast to Place, so an element of another model type throws
     * ClassCastException. Elements already in cache are skipped and managed same-path objects are
     * only recorded. The rest follow the insert steps: find or create the row by id, call R on an
     * existing match, record the cache entry, then write the non-null columns.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.s2(Place.class);
        long tableNativePtr = table.getNativePtr();
        DistCenterItemColumnInfo columnInfo = (DistCenterItemColumnInfo) realm.O0().g(Place.class);
        long pkColumnKey = columnInfo.idColKey;
        Place object = null;
        // An empty iterator leaves the table and the cache untouched.
        while (objects.hasNext()) {
            object = (Place) objects.next();
            // The cache check comes first, so it also covers objects written by an earlier call
            // that shares the same map.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.e2().e() != null && objProxy.e2().e().getPath().equals(realm.getPath())) {
                        // A managed same-path object is recorded with f().W() of its row, no
                        // column is written, and continue moves on to the next element.
                        cache.put(object, objProxy.e2().f().W());
                        continue;
                    }
                }
                Object primaryKeyValue = object.realmGet$id();
                // Each object's id is looked up anew, so two distinct source objects with the same
                // id land on one row. The second finds the row made by the first, so R is called
                // for it.
                long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
                } else {
                    Table.R(primaryKeyValue);
                }
                // Recorded before any column is written, as in insert.
                cache.put(object, rowIndex);
                Double realmGet$configNetPrice = object.realmGet$configNetPrice();
                if (realmGet$configNetPrice != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.configNetPriceColKey, rowIndex, realmGet$configNetPrice, false);
                }
                Double realmGet$customNetPrice = object.realmGet$customNetPrice();
                if (realmGet$customNetPrice != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.customNetPriceColKey, rowIndex, realmGet$customNetPrice, false);
                }
                String realmGet$copyId = object.realmGet$copyId();
                if (realmGet$copyId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.copyIdColKey, rowIndex, realmGet$copyId, false);
                }
                java.util.Date realmGet$date = object.realmGet$date();
                if (realmGet$date != null) {
                    // The same getTime conversion as insert, applied per element.
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateColKey, rowIndex, realmGet$date.getTime(), false);
                }
                String realmGet$displayPackKey = object.realmGet$displayPackKey();
                if (realmGet$displayPackKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.displayPackKeyColKey, rowIndex, realmGet$displayPackKey, false);
                }
                // Primitive columns are written for every element, whatever value they hold.
                Table.nativeSetDouble(tableNativePtr, columnInfo.displayPackSizeColKey, rowIndex, object.realmGet$displayPackSize(), false);
                String realmGet$displayPackUOM = object.realmGet$displayPackUOM();
                if (realmGet$displayPackUOM != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.displayPackUOMColKey, rowIndex, realmGet$displayPackUOM, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.eachSizeColKey, rowIndex, object.realmGet$eachSize(), false);
                String realmGet$eachUOM = object.realmGet$eachUOM();
                if (realmGet$eachUOM != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.eachUOMColKey, rowIndex, realmGet$eachUOM, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isParentColKey, rowIndex, object.realmGet$isParent(), false);
                String realmGet$itemDescription = object.realmGet$itemDescription();
                if (realmGet$itemDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.itemDescriptionColKey, rowIndex, realmGet$itemDescription, false);
                }
                String realmGet$key = object.realmGet$key();
                if (realmGet$key != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.keyColKey, rowIndex, realmGet$key, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.packPerCaseColKey, rowIndex, object.realmGet$packPerCase(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.packSizeColKey, rowIndex, object.realmGet$packSize(), false);
                String realmGet$splitInfo = object.realmGet$splitInfo();
                if (realmGet$splitInfo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.splitInfoColKey, rowIndex, realmGet$splitInfo, false);
                }
                String realmGet$codes = object.realmGet$codes();
                if (realmGet$codes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codesColKey, rowIndex, realmGet$codes, false);
                }
                Double realmGet$dynamicPackSize = object.realmGet$dynamicPackSize();
                if (realmGet$dynamicPackSize != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.dynamicPackSizeColKey, rowIndex, realmGet$dynamicPackSize, false);
                }
                String realmGet$packUOM = object.realmGet$packUOM();
                if (realmGet$packUOM != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.packUOMColKey, rowIndex, realmGet$packUOM, false);
                }
                String realmGet$productId = object.realmGet$productId();
                if (realmGet$productId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.productIdColKey, rowIndex, realmGet$productId, false);
                }
                String realmGet$spc = object.realmGet$spc();
                if (realmGet$spc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.spcColKey, rowIndex, realmGet$spc, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.subExInventoryItemIdColKey, rowIndex, object.realmGet$subExInventoryItemId(), false);
                String realmGet$subShopProductKey = object.realmGet$subShopProductKey();
                if (realmGet$subShopProductKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subShopProductKeyColKey, rowIndex, realmGet$subShopProductKey, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.taxColKey, rowIndex, object.realmGet$tax(), false);
                String realmGet$zyInvKey = object.realmGet$zyInvKey();
                if (realmGet$zyInvKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.zyInvKeyColKey, rowIndex, realmGet$zyInvKey, false);
                }
                Double realmGet$invoiceNetPrice = object.realmGet$invoiceNetPrice();
                if (realmGet$invoiceNetPrice != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.invoiceNetPriceColKey, rowIndex, realmGet$invoiceNetPrice, false);
                }
                String realmGet$flags = object.realmGet$flags();
                if (realmGet$flags != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.flagsColKey, rowIndex, realmGet$flags, false);
                }
                String realmGet$active = object.realmGet$active();
                if (realmGet$active != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.activeColKey, rowIndex, realmGet$active, false);
                }
                String realmGet$replaces = object.realmGet$replaces();
                if (realmGet$replaces != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.replacesColKey, rowIndex, realmGet$replaces, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.distCenterIdColKey, rowIndex, object.realmGet$distCenterId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.replacesItemIdColKey, rowIndex, object.realmGet$replacesItemId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.replacedByItemIdColKey, rowIndex, object.realmGet$replacedByItemId(), false);
                Double realmGet$listPrice = object.realmGet$listPrice();
                if (realmGet$listPrice != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.listPriceColKey, rowIndex, realmGet$listPrice, false);
                }
                Double realmGet$discount = object.realmGet$discount();
                if (realmGet$discount != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.discountColKey, rowIndex, realmGet$discount, false);
                }
                String realmGet$excludeAreas = object.realmGet$excludeAreas();
                if (realmGet$excludeAreas != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.excludeAreasColKey, rowIndex, realmGet$excludeAreas, false);
                }
                String realmGet$zyDescription = object.realmGet$zyDescription();
                if (realmGet$zyDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.zyDescriptionColKey, rowIndex, realmGet$zyDescription, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row found by id is reused without calling R, and every nullable column is
     * written, a null becoming nativeSetNull. For example, if the row with id 7 holds copyId A and
     * the object with id 7 has copyId null, insertOrUpdate sets copyId to null. insert would call
     * R and, if that returned, leave A in place.
     */
    public static long insertOrUpdate(Realm realm, Place object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            // As in insert, a managed same-path object is not rewritten, and f().W() of its row is
            // returned.
            if (objProxy.e2().e() != null && objProxy.e2().e().getPath().equals(realm.getPath())) {
                return objProxy.e2().f().W();
            }
        }

        Table table = realm.s2(Place.class);
        long tableNativePtr = table.getNativePtr();
        DistCenterItemColumnInfo columnInfo = (DistCenterItemColumnInfo) realm.O0().g(Place.class);
        long pkColumnKey = columnInfo.idColKey;
        // The id lookup decides between reuse and creation. There is no R call here, so an
        // existing row is accepted as is.
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
        }
        // Recorded before the column writes, as in insert.
        cache.put(object, rowIndex);
        Double realmGet$configNetPrice = object.realmGet$configNetPrice();
        if (realmGet$configNetPrice != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.configNetPriceColKey, rowIndex, realmGet$configNetPrice, false);
        } else {
            // The else branches are what set this method apart from insert: a null configNetPrice
            // is written as null instead of being skipped.
            Table.nativeSetNull(tableNativePtr, columnInfo.configNetPriceColKey, rowIndex, false);
        }
        Double realmGet$customNetPrice = object.realmGet$customNetPrice();
        if (realmGet$customNetPrice != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.customNetPriceColKey, rowIndex, realmGet$customNetPrice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.customNetPriceColKey, rowIndex, false);
        }
        String realmGet$copyId = object.realmGet$copyId();
        if (realmGet$copyId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.copyIdColKey, rowIndex, realmGet$copyId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.copyIdColKey, rowIndex, false);
        }
        java.util.Date realmGet$date = object.realmGet$date();
        if (realmGet$date != null) {
            // The date is again converted with getTime(), and a null date is written through
            // nativeSetNull.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateColKey, rowIndex, realmGet$date.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateColKey, rowIndex, false);
        }
        String realmGet$displayPackKey = object.realmGet$displayPackKey();
        if (realmGet$displayPackKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayPackKeyColKey, rowIndex, realmGet$displayPackKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.displayPackKeyColKey, rowIndex, false);
        }
        // Primitive columns are written the same way in insert and insertOrUpdate.
        Table.nativeSetDouble(tableNativePtr, columnInfo.displayPackSizeColKey, rowIndex, object.realmGet$displayPackSize(), false);
        String realmGet$displayPackUOM = object.realmGet$displayPackUOM();
        if (realmGet$displayPackUOM != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.displayPackUOMColKey, rowIndex, realmGet$displayPackUOM, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.displayPackUOMColKey, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.eachSizeColKey, rowIndex, object.realmGet$eachSize(), false);
        String realmGet$eachUOM = object.realmGet$eachUOM();
        if (realmGet$eachUOM != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eachUOMColKey, rowIndex, realmGet$eachUOM, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.eachUOMColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isParentColKey, rowIndex, object.realmGet$isParent(), false);
        String realmGet$itemDescription = object.realmGet$itemDescription();
        if (realmGet$itemDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.itemDescriptionColKey, rowIndex, realmGet$itemDescription, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.itemDescriptionColKey, rowIndex, false);
        }
        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyColKey, rowIndex, realmGet$key, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.keyColKey, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.packPerCaseColKey, rowIndex, object.realmGet$packPerCase(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.packSizeColKey, rowIndex, object.realmGet$packSize(), false);
        String realmGet$splitInfo = object.realmGet$splitInfo();
        if (realmGet$splitInfo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.splitInfoColKey, rowIndex, realmGet$splitInfo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.splitInfoColKey, rowIndex, false);
        }
        String realmGet$codes = object.realmGet$codes();
        if (realmGet$codes != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codesColKey, rowIndex, realmGet$codes, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.codesColKey, rowIndex, false);
        }
        Double realmGet$dynamicPackSize = object.realmGet$dynamicPackSize();
        if (realmGet$dynamicPackSize != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.dynamicPackSizeColKey, rowIndex, realmGet$dynamicPackSize, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dynamicPackSizeColKey, rowIndex, false);
        }
        String realmGet$packUOM = object.realmGet$packUOM();
        if (realmGet$packUOM != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.packUOMColKey, rowIndex, realmGet$packUOM, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.packUOMColKey, rowIndex, false);
        }
        String realmGet$productId = object.realmGet$productId();
        if (realmGet$productId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productIdColKey, rowIndex, realmGet$productId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.productIdColKey, rowIndex, false);
        }
        String realmGet$spc = object.realmGet$spc();
        if (realmGet$spc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.spcColKey, rowIndex, realmGet$spc, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.spcColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.subExInventoryItemIdColKey, rowIndex, object.realmGet$subExInventoryItemId(), false);
        String realmGet$subShopProductKey = object.realmGet$subShopProductKey();
        if (realmGet$subShopProductKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subShopProductKeyColKey, rowIndex, realmGet$subShopProductKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subShopProductKeyColKey, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.taxColKey, rowIndex, object.realmGet$tax(), false);
        String realmGet$zyInvKey = object.realmGet$zyInvKey();
        if (realmGet$zyInvKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zyInvKeyColKey, rowIndex, realmGet$zyInvKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zyInvKeyColKey, rowIndex, false);
        }
        Double realmGet$invoiceNetPrice = object.realmGet$invoiceNetPrice();
        if (realmGet$invoiceNetPrice != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.invoiceNetPriceColKey, rowIndex, realmGet$invoiceNetPrice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.invoiceNetPriceColKey, rowIndex, false);
        }
        String realmGet$flags = object.realmGet$flags();
        if (realmGet$flags != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.flagsColKey, rowIndex, realmGet$flags, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.flagsColKey, rowIndex, false);
        }
        String realmGet$active = object.realmGet$active();
        if (realmGet$active != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.activeColKey, rowIndex, realmGet$active, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.activeColKey, rowIndex, false);
        }
        String realmGet$replaces = object.realmGet$replaces();
        if (realmGet$replaces != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.replacesColKey, rowIndex, realmGet$replaces, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.replacesColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.distCenterIdColKey, rowIndex, object.realmGet$distCenterId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.replacesItemIdColKey, rowIndex, object.realmGet$replacesItemId(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.replacedByItemIdColKey, rowIndex, object.realmGet$replacedByItemId(), false);
        Double realmGet$listPrice = object.realmGet$listPrice();
        if (realmGet$listPrice != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.listPriceColKey, rowIndex, realmGet$listPrice, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.listPriceColKey, rowIndex, false);
        }
        Double realmGet$discount = object.realmGet$discount();
        if (realmGet$discount != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.discountColKey, rowIndex, realmGet$discount, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.discountColKey, rowIndex, false);
        }
        String realmGet$excludeAreas = object.realmGet$excludeAreas();
        if (realmGet$excludeAreas != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.excludeAreasColKey, rowIndex, realmGet$excludeAreas, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.excludeAreasColKey, rowIndex, false);
        }
        String realmGet$zyDescription = object.realmGet$zyDescription();
        if (realmGet$zyDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zyDescriptionColKey, rowIndex, realmGet$zyDescription, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zyDescriptionColKey, rowIndex, false);
        }

        // Returns the row value also placed in cache.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same per-object steps; lookups that stay constant
     * across the batch are done once before the loop. Cache hits are skipped and managed same-path
     * objects are only recorded. For the rest, every column is written, with nulls written through
     * nativeSetNull.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.s2(Place.class);
        long tableNativePtr = table.getNativePtr();
        DistCenterItemColumnInfo columnInfo = (DistCenterItemColumnInfo) realm.O0().g(Place.class);
        long pkColumnKey = columnInfo.idColKey;
        Place object = null;
        while (objects.hasNext()) {
            object = (Place) objects.next();
            // Objects already in cache are skipped, so if one object occurs twice in the iterator,
            // only its first occurrence is written.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objProxy = (RealmObjectProxy) object;
                    if (objProxy.e2().e() != null && objProxy.e2().e().getPath().equals(realm.getPath())) {
                        // f().W() of the managed row is cached, and none of its columns are
                        // written.
                        cache.put(object, objProxy.e2().f().W());
                        continue;
                    }
                }
                // Two different objects sharing an id both write into the same row, and the later
                // one's values win, nulls included.
                long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$id());
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$id());
                }
                // Cached before the writes, matching the single-object form.
                cache.put(object, rowIndex);
                Double realmGet$configNetPrice = object.realmGet$configNetPrice();
                if (realmGet$configNetPrice != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.configNetPriceColKey, rowIndex, realmGet$configNetPrice, false);
                } else {
                    // A null here clears the column for an existing row as well as for a new one.
                    Table.nativeSetNull(tableNativePtr, columnInfo.configNetPriceColKey, rowIndex, false);
                }
                Double realmGet$customNetPrice = object.realmGet$customNetPrice();
                if (realmGet$customNetPrice != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.customNetPriceColKey, rowIndex, realmGet$customNetPrice, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.customNetPriceColKey, rowIndex, false);
                }
                String realmGet$copyId = object.realmGet$copyId();
                if (realmGet$copyId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.copyIdColKey, rowIndex, realmGet$copyId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.copyIdColKey, rowIndex, false);
                }
                java.util.Date realmGet$date = object.realmGet$date();
                if (realmGet$date != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.dateColKey, rowIndex, realmGet$date.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateColKey, rowIndex, false);
                }
                String realmGet$displayPackKey = object.realmGet$displayPackKey();
                if (realmGet$displayPackKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.displayPackKeyColKey, rowIndex, realmGet$displayPackKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.displayPackKeyColKey, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.displayPackSizeColKey, rowIndex, object.realmGet$displayPackSize(), false);
                String realmGet$displayPackUOM = object.realmGet$displayPackUOM();
                if (realmGet$displayPackUOM != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.displayPackUOMColKey, rowIndex, realmGet$displayPackUOM, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.displayPackUOMColKey, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.eachSizeColKey, rowIndex, object.realmGet$eachSize(), false);
                String realmGet$eachUOM = object.realmGet$eachUOM();
                if (realmGet$eachUOM != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.eachUOMColKey, rowIndex, realmGet$eachUOM, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.eachUOMColKey, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isParentColKey, rowIndex, object.realmGet$isParent(), false);
                String realmGet$itemDescription = object.realmGet$itemDescription();
                if (realmGet$itemDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.itemDescriptionColKey, rowIndex, realmGet$itemDescription, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.itemDescriptionColKey, rowIndex, false);
                }
                String realmGet$key = object.realmGet$key();
                if (realmGet$key != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.keyColKey, rowIndex, realmGet$key, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.keyColKey, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.packPerCaseColKey, rowIndex, object.realmGet$packPerCase(), false);
                Table.nativeSetDouble(tableNativePtr, columnInfo.packSizeColKey, rowIndex, object.realmGet$packSize(), false);
                String realmGet$splitInfo = object.realmGet$splitInfo();
                if (realmGet$splitInfo != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.splitInfoColKey, rowIndex, realmGet$splitInfo, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.splitInfoColKey, rowIndex, false);
                }
                String realmGet$codes = object.realmGet$codes();
                if (realmGet$codes != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.codesColKey, rowIndex, realmGet$codes, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.codesColKey, rowIndex, false);
                }
                Double realmGet$dynamicPackSize = object.realmGet$dynamicPackSize();
                if (realmGet$dynamicPackSize != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.dynamicPackSizeColKey, rowIndex, realmGet$dynamicPackSize, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dynamicPackSizeColKey, rowIndex, false);
                }
                String realmGet$packUOM = object.realmGet$packUOM();
                if (realmGet$packUOM != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.packUOMColKey, rowIndex, realmGet$packUOM, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.packUOMColKey, rowIndex, false);
                }
                String realmGet$productId = object.realmGet$productId();
                if (realmGet$productId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.productIdColKey, rowIndex, realmGet$productId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.productIdColKey, rowIndex, false);
                }
                String realmGet$spc = object.realmGet$spc();
                if (realmGet$spc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.spcColKey, rowIndex, realmGet$spc, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.spcColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.subExInventoryItemIdColKey, rowIndex, object.realmGet$subExInventoryItemId(), false);
                String realmGet$subShopProductKey = object.realmGet$subShopProductKey();
                if (realmGet$subShopProductKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subShopProductKeyColKey, rowIndex, realmGet$subShopProductKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subShopProductKeyColKey, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.taxColKey, rowIndex, object.realmGet$tax(), false);
                String realmGet$zyInvKey = object.realmGet$zyInvKey();
                if (realmGet$zyInvKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.zyInvKeyColKey, rowIndex, realmGet$zyInvKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.zyInvKeyColKey, rowIndex, false);
                }
                Double realmGet$invoiceNetPrice = object.realmGet$invoiceNetPrice();
                if (realmGet$invoiceNetPrice != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.invoiceNetPriceColKey, rowIndex, realmGet$invoiceNetPrice, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.invoiceNetPriceColKey, rowIndex, false);
                }
                String realmGet$flags = object.realmGet$flags();
                if (realmGet$flags != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.flagsColKey, rowIndex, realmGet$flags, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.flagsColKey, rowIndex, false);
                }
                String realmGet$active = object.realmGet$active();
                if (realmGet$active != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.activeColKey, rowIndex, realmGet$active, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.activeColKey, rowIndex, false);
                }
                String realmGet$replaces = object.realmGet$replaces();
                if (realmGet$replaces != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.replacesColKey, rowIndex, realmGet$replaces, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.replacesColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.distCenterIdColKey, rowIndex, object.realmGet$distCenterId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.replacesItemIdColKey, rowIndex, object.realmGet$replacesItemId(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.replacedByItemIdColKey, rowIndex, object.realmGet$replacedByItemId(), false);
                Double realmGet$listPrice = object.realmGet$listPrice();
                if (realmGet$listPrice != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.listPriceColKey, rowIndex, realmGet$listPrice, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.listPriceColKey, rowIndex, false);
                }
                Double realmGet$discount = object.realmGet$discount();
                if (realmGet$discount != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.discountColKey, rowIndex, realmGet$discount, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.discountColKey, rowIndex, false);
                }
                String realmGet$excludeAreas = object.realmGet$excludeAreas();
                if (realmGet$excludeAreas != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.excludeAreasColKey, rowIndex, realmGet$excludeAreas, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.excludeAreasColKey, rowIndex, false);
                }
                String realmGet$zyDescription = object.realmGet$zyDescription();
                if (realmGet$zyDescription != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.zyDescriptionColKey, rowIndex, realmGet$zyDescription, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.zyDescriptionColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Rewrites an existing managed object from newObject's values. All 36 columns, id included,
     * are loaded into an OsObjectBuilder on the Place table with the given flags, and then f0 is
     * called. realmObject itself is returned, so callers keep the proxy created in copyOrUpdate.
     * cache is neither read nor written here.
     */
    static Place update(Realm realm, DistCenterItemColumnInfo columnInfo,
            Place realmObject, Place newObject, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        Table table = realm.s2(Place.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // id is passed too. copyOrUpdate found this row by the same id, so the key value matches
        // the row already present.
        builder.r(columnInfo.idColKey, newObject.realmGet$id());
        // A null Double from newObject is passed to q as null, as in copy; this method has no
        // skip-on-null branch like the one in insert.
        builder.q(columnInfo.configNetPriceColKey, newObject.realmGet$configNetPrice());
        builder.q(columnInfo.customNetPriceColKey, newObject.realmGet$customNetPrice());
        builder.U(columnInfo.copyIdColKey, newObject.realmGet$copyId());
        // The date goes to e as a Date object, the same call copy uses.
        builder.e(columnInfo.dateColKey, newObject.realmGet$date());
        builder.U(columnInfo.displayPackKeyColKey, newObject.realmGet$displayPackKey());
        builder.q(columnInfo.displayPackSizeColKey, newObject.realmGet$displayPackSize());
        builder.U(columnInfo.displayPackUOMColKey, newObject.realmGet$displayPackUOM());
        builder.q(columnInfo.eachSizeColKey, newObject.realmGet$eachSize());
        builder.U(columnInfo.eachUOMColKey, newObject.realmGet$eachUOM());
        builder.c(columnInfo.isParentColKey, newObject.realmGet$isParent());
        builder.U(columnInfo.itemDescriptionColKey, newObject.realmGet$itemDescription());
        builder.U(columnInfo.keyColKey, newObject.realmGet$key());
        builder.q(columnInfo.packPerCaseColKey, newObject.realmGet$packPerCase());
        builder.q(columnInfo.packSizeColKey, newObject.realmGet$packSize());
        builder.U(columnInfo.splitInfoColKey, newObject.realmGet$splitInfo());
        builder.U(columnInfo.codesColKey, newObject.realmGet$codes());
        builder.q(columnInfo.dynamicPackSizeColKey, newObject.realmGet$dynamicPackSize());
        builder.U(columnInfo.packUOMColKey, newObject.realmGet$packUOM());
        builder.U(columnInfo.productIdColKey, newObject.realmGet$productId());
        builder.U(columnInfo.spcColKey, newObject.realmGet$spc());
        builder.r(columnInfo.subExInventoryItemIdColKey, newObject.realmGet$subExInventoryItemId());
        builder.U(columnInfo.subShopProductKeyColKey, newObject.realmGet$subShopProductKey());
        builder.q(columnInfo.taxColKey, newObject.realmGet$tax());
        builder.U(columnInfo.zyInvKeyColKey, newObject.realmGet$zyInvKey());
        builder.q(columnInfo.invoiceNetPriceColKey, newObject.realmGet$invoiceNetPrice());
        builder.U(columnInfo.flagsColKey, newObject.realmGet$flags());
        builder.U(columnInfo.activeColKey, newObject.realmGet$active());
        builder.U(columnInfo.replacesColKey, newObject.realmGet$replaces());
        builder.r(columnInfo.distCenterIdColKey, newObject.realmGet$distCenterId());
        builder.r(columnInfo.replacesItemIdColKey, newObject.realmGet$replacesItemId());
        builder.r(columnInfo.replacedByItemIdColKey, newObject.realmGet$replacedByItemId());
        builder.q(columnInfo.listPriceColKey, newObject.realmGet$listPrice());
        builder.q(columnInfo.discountColKey, newObject.realmGet$discount());
        builder.U(columnInfo.excludeAreasColKey, newObject.realmGet$excludeAreas());
        builder.U(columnInfo.zyDescriptionColKey, newObject.realmGet$zyDescription());

        // f0 is called once, after the last column. realmObject is not reread or replaced
        // afterwards.
        builder.f0();
        return realmObject;
    }

    /**
     * Wraps a Row in a new proxy. g is called on the thread's object context with realm, the row,
     * the column info registered for Place and an empty list. The proxy is then constructed, and a
     * is called.
     */
    static io.realm.DistCenterItemRealmProxy createProxy(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The column info comes from realm via O0().g rather than from a parameter, so it is
        // whatever realm has registered for Place.
        objectContext.g(realm, row,
            realm.O0().g(Place.class),
            false, Collections.<String> emptyList());
        // Constructed between the g and a calls, the same order copyOrUpdate uses.
        io.realm.DistCenterItemRealmProxy obj = new io.realm.DistCenterItemRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Exposes proxyState so that static code can reach a proxy's realm through e() and its row
     * through f(), as copyOrUpdate and the insert methods do for their arguments.
     */
    @Override
    public ProxyState<?> e2() {
        return proxyState;
    }

    /**
     * Renders all 36 fields in schema order as {name:value} groups, separated by commas, inside
     * DistCenterItem = proxy[ and a closing bracket. Each nullable getter is called twice, once
     * for the null test and once for the value, and null is shown as the text null. For example,
     * id 42 with configNetPrice unset begins DistCenterItem =
     * proxy[{id:42},{configNetPrice:null},...
     */
    @Override
    public String toString() {
        // When RealmObject.isValid is false, the result is Invalid object, and no getter is
        // called.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DistCenterItem = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{configNetPrice:");
        // The ternary calls realmGet$configNetPrice twice, so C and the row reads run twice for
        // this field.
        stringBuilder.append(realmGet$configNetPrice() != null ? realmGet$configNetPrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{customNetPrice:");
        stringBuilder.append(realmGet$customNetPrice() != null ? realmGet$customNetPrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{copyId:");
        stringBuilder.append(realmGet$copyId() != null ? realmGet$copyId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        // date is appended through Date.toString, so its text follows the JVM default time zone.
        stringBuilder.append(realmGet$date() != null ? realmGet$date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{displayPackKey:");
        stringBuilder.append(realmGet$displayPackKey() != null ? realmGet$displayPackKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{displayPackSize:");
        // Primitive fields are appended directly, so a displayPackSize of 3 prints as 3.0 and
        // isParent prints as true or false.
        stringBuilder.append(realmGet$displayPackSize());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{displayPackUOM:");
        stringBuilder.append(realmGet$displayPackUOM() != null ? realmGet$displayPackUOM() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eachSize:");
        stringBuilder.append(realmGet$eachSize());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{eachUOM:");
        stringBuilder.append(realmGet$eachUOM() != null ? realmGet$eachUOM() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isParent:");
        stringBuilder.append(realmGet$isParent());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemDescription:");
        stringBuilder.append(realmGet$itemDescription() != null ? realmGet$itemDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{key:");
        stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{packPerCase:");
        stringBuilder.append(realmGet$packPerCase());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{packSize:");
        stringBuilder.append(realmGet$packSize());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{splitInfo:");
        stringBuilder.append(realmGet$splitInfo() != null ? realmGet$splitInfo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{codes:");
        stringBuilder.append(realmGet$codes() != null ? realmGet$codes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dynamicPackSize:");
        stringBuilder.append(realmGet$dynamicPackSize() != null ? realmGet$dynamicPackSize() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{packUOM:");
        stringBuilder.append(realmGet$packUOM() != null ? realmGet$packUOM() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productId:");
        stringBuilder.append(realmGet$productId() != null ? realmGet$productId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{spc:");
        stringBuilder.append(realmGet$spc() != null ? realmGet$spc() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subExInventoryItemId:");
        // The int columns print as plain decimal numbers, with no null case.
        stringBuilder.append(realmGet$subExInventoryItemId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subShopProductKey:");
        stringBuilder.append(realmGet$subShopProductKey() != null ? realmGet$subShopProductKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tax:");
        stringBuilder.append(realmGet$tax());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zyInvKey:");
        stringBuilder.append(realmGet$zyInvKey() != null ? realmGet$zyInvKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{invoiceNetPrice:");
        stringBuilder.append(realmGet$invoiceNetPrice() != null ? realmGet$invoiceNetPrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{flags:");
        stringBuilder.append(realmGet$flags() != null ? realmGet$flags() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{active:");
        stringBuilder.append(realmGet$active() != null ? realmGet$active() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{replaces:");
        stringBuilder.append(realmGet$replaces() != null ? realmGet$replaces() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{distCenterId:");
        stringBuilder.append(realmGet$distCenterId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{replacesItemId:");
        stringBuilder.append(realmGet$replacesItemId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{replacedByItemId:");
        stringBuilder.append(realmGet$replacedByItemId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{listPrice:");
        stringBuilder.append(realmGet$listPrice() != null ? realmGet$listPrice() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{discount:");
        stringBuilder.append(realmGet$discount() != null ? realmGet$discount() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{excludeAreas:");
        stringBuilder.append(realmGet$excludeAreas() != null ? realmGet$excludeAreas() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{zyDescription:");
        stringBuilder.append(realmGet$zyDescription() != null ? realmGet$zyDescription() : "null");
        stringBuilder.append("}");
        // The closing bracket follows zyDescription with no trailing comma, unlike every earlier
        // group.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
