/*
 * Binds AccountDistCenterCutoff to a Realm table with an integer id, two nullable strings and a
 * link to AccountDistCenter rows. The nested a_2 resolves the four column keys by name from the
 * schema. O3 fills columnInfo and proxyState from the per-thread object context, and the accessors
 * then read and write the current row through proxyState. The static insert methods write plain
 * objects straight into native tables keyed by id, while copyOrUpdate, copyIntoRealm and
 * updateExistingCopy produce managed proxies through OsObjectBuilder. All of them share one cache
 * map per operation and hand the linked AccountLink to t0_2 with that same cache.
 */
package io.realm;

import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;
import model.AccountDistCenterCutoff;
import app.model.AccountLink;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Extends the model class so a proxy can stand in wherever an AccountDistCenterCutoff is expected,
 * while the overridden getters read the row held in proxyState rather than inherited fields.
 */
public class r0_2 extends AccountDistCenterCutoff
    implements io.realm.internal.p_2, Item3RealmProxyInterface {

    /**
     * Holds the native column keys for the AccountDistCenterCutoff table; the 4 passed to super
     * matches the four columns resolved in the constructor.
     */
    static final class a_2 extends io.realm.internal.c_2 {
        /**
         * Each key is filled by name in the constructor and overwritten by b when one info object
         * is copied into another.
         */
        long idColumnIndex;
        long dayOfWeekColumnIndex;
        long hhMMColumnIndex;
        long distCenterColumnIndex;

        a_2(OsSchemaInfo schemaInfo) {
            super(4);
            // Each column key is looked up by name against this class's entry in the schema, so a
            // renamed field must also be renamed in these string arguments.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("AccountDistCenterCutoff");
            this.idColumnIndex = a("id", "id", objectSchemaInfo);
            this.dayOfWeekColumnIndex = a("dayOfWeek", "dayOfWeek", objectSchemaInfo);
            this.hhMMColumnIndex = a("hhMM", "hhMM", objectSchemaInfo);
            this.distCenterColumnIndex = a("distCenter", "distCenter", objectSchemaInfo);
        }

        @Override
        protected final void b(io.realm.internal.c_2 rawSrc, io.realm.internal.c_2 rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.idColumnIndex = src.idColumnIndex;
            dst.dayOfWeekColumnIndex = src.dayOfWeekColumnIndex;
            dst.hhMMColumnIndex = src.hhMMColumnIndex;
            dst.distCenterColumnIndex = src.distCenterColumnIndex;
        }
    }

    /**
     * Null until O3 copies it from the thread's object context.
     */
    private a_2 columnInfo;
    /**
     * Every getter and setter dereferences this, so it must be set by O3 before any accessor runs.
     */
    private K_2 proxyState;
    @SuppressWarnings("all")
    private static final String NO_ALIAS = "";

    r0_2() {
        proxyState.n();
    }

    @Override
    public void O3() {
        if (this.proxyState != null) {
            return;
        }

        final io.realm.a_2.e_2 context = (io.realm.a_2.e_2) io.realm.a_2.objectContext.get();
        this.columnInfo = (a_2) context.c();
        this.proxyState = new K_2(this);
        proxyState.p(context.e());
        proxyState.q(context.f());
        proxyState.m(context.b());
        proxyState.o(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public int getId() {
        proxyState.e().C();

        // Reads the id column, which the schema builds as the lookup key used by every insert and
        // copy method below.
        return (int) proxyState.f().G(columnInfo.idColumnIndex);
    }

    @Override
    public K_2 e2() {
        return proxyState;
    }

    @Override
    @SuppressWarnings("cast")
    public String getDayOfWeek() {
        proxyState.e().C();

        // Yields null when the column holds null; toString checks for that before appending.
        return (java.lang.String) proxyState.f().R(columnInfo.dayOfWeekColumnIndex);
    }


    @Override
    public AccountLink getDistCenter() {
        proxyState.e().C();
        // Checked first so an empty link column returns null instead of resolving a row.
        if (proxyState.f().Q(columnInfo.distCenterColumnIndex)) {
            return null;
        }
        // Asks the owning realm for an AccountLink at the row key read from the link column, with
        // the same false and empty-list arguments that newProxyFromRow passes to context.g.
        return (AccountLink) proxyState.e().m0(
                AccountLink.class,
                proxyState.f().t(columnInfo.distCenterColumnIndex),
                false,
                Collections.<String>emptyList());
    }

    @Override
    public String toString() {
        // Proxies that e0_2.isValid reports as not valid get fixed text, before any getter touches
        // the row.
        if (!e0_2.isValid(this)) {
            return "Invalid object";
        }
        // Produces text like AccountDistCenterCutoff =
        // proxy[{id:7},{dayOfWeek:MON},{hhMM:null},{distCenter:AccountDistCenter}]; a set link is
        // shown only by its class name, never by its contents.
        StringBuilder stringBuilder = new StringBuilder("AccountDistCenterCutoff = proxy[");
        {
            stringBuilder.append("{id:");
            stringBuilder.append(getId());
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{dayOfWeek:");
            stringBuilder.append(getDayOfWeek() != null ? getDayOfWeek() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{hhMM:");
            stringBuilder.append(getHhMM() != null ? getHhMM() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{distCenter:");
            stringBuilder.append(getDistCenter() != null ? "AccountDistCenter" : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
    /**
     * Built once during class loading; NO_ALIAS is a compile-time constant, so
     * buildExpectedSchemaInfo can use it even though this initialiser sits below the methods.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = buildExpectedSchemaInfo();
    @Override
    @SuppressWarnings("cast")
    public String getHhMM() {
        proxyState.e().C();

        return (java.lang.String) proxyState.f().R(columnInfo.hhMMColumnIndex);
    }

    private static OsObjectSchemaInfo buildExpectedSchemaInfo() {
        // The 4 equals the number of properties added below, three value columns plus one link.
        OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2(NO_ALIAS, "AccountDistCenterCutoff", false, 4, 0);
        {
            // Only id is passed true flags, matching its role as the key every insert and copy
            // method searches by; dayOfWeek and hhMM pass all false.
            builder.b(NO_ALIAS, "id", RealmFieldType.INTEGER, true, false, true
                );
            builder.b(NO_ALIAS, "dayOfWeek", RealmFieldType.STRING, false, false, false
                );
            builder.b(NO_ALIAS, "hhMM", RealmFieldType.STRING, false, false, false
                );
        }
        {
            // Link property aimed at the class named AccountDistCenter, the same name toString
            // prints for a set link.
            builder.a(NO_ALIAS, "distCenter", RealmFieldType.OBJECT, "AccountDistCenter"
            );
        }
        return builder.c();
    }

    /**
     * Returns the single instance built at class load, not a new one per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }


    /**
     * Returns a fresh key holder on each call, resolved against the given schema.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Writes a plain object into this realm and returns its row key. An unfrozen managed object
     * whose realm has the same path is not written again; its existing row key is returned. The
     * row is looked up by id and created when missing. Only non-null strings and links are
     * written. The cache maps each visited object to its row key and travels into the linked
     * object's insert.
     */
    public static long insert(N_2 realm, AccountDistCenterCutoff object, Map cache) {
        // Frozen objects, and managed ones whose realm has another path, skip this shortcut and
        // are written field by field.
        if (object instanceof io.realm.internal.p_2 && !e0_2.isFrozen(object)) {
            if (((io.realm.internal.p_2) object).e2().e() != null && ((io.realm.internal.p_2) object).e2().e().getPath().equals(realm.getPath())) {
                return ((io.realm.internal.p_2) object).e2().f().W();
            }
        }
        Table table = realm.s2(AccountDistCenterCutoff.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(AccountDistCenterCutoff.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        // Boxed id used only by the Table.R call in the existing-row branch.
        Object primaryKeyValue = ((int)object.getId());
        // Searches the id column; -1 means no row holds this id yet, so a new row is created with
        // the id as its primary key.
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((int)object.getId()));
        } else {
            Table.R(primaryKeyValue);
        }
        // Recorded before the link is followed, so a chain of links that leads back to this object
        // finds its row in the cache instead of inserting it again.
        cache.put(object, rowIndex);
        String realmGet$dayOfWeek = object.getDayOfWeek();
        if (realmGet$dayOfWeek != null) {
            // Null strings are skipped, so the column keeps whatever the row already held or was
            // created with.
            Table.nativeSetString(tableNativePtr, columnInfo.dayOfWeekColumnIndex, rowIndex, realmGet$dayOfWeek, false);
        }
        String realmGet$hhMM = object.getHhMM();
        if (realmGet$hhMM != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hhMMColumnIndex, rowIndex, realmGet$hhMM, false);
        }
        AccountLink realmGet$distCenter = object.getDistCenter();
        if (realmGet$distCenter != null) {
            // A cache hit means the linked AccountLink was already written in this call tree, and
            // its row key is reused.
            Long cacheDistCenter = (Long) cache.get(realmGet$distCenter);
            if (cacheDistCenter == null) {
                // Otherwise t0_2.insert writes the AccountLink with the same cache, and its
                // returned row key becomes the link target.
                cacheDistCenter = t0_2.insert(realm, realmGet$distCenter, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.distCenterColumnIndex, rowIndex, cacheDistCenter, false);

        }
        return rowIndex;
    }

    /**
     * Runs the same per-object steps as insert, but resolves the table, native pointer and column
     * keys once for the whole iterator. Objects already in the cache are skipped entirely, so an
     * object repeated in the iterator is written once. Unfrozen managed objects whose realm has
     * the same path are only recorded in the cache with their row key. Nothing is returned, so
     * callers who need row keys read them from the cache.
     */
    public static void insertList(N_2 realm, Iterator objects, Map cache) {
        Table table = realm.s2(AccountDistCenterCutoff.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(AccountDistCenterCutoff.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        AccountDistCenterCutoff object = null;
        while (objects.hasNext()) {
            // Throws ClassCastException for an element of another type, after the earlier elements
            // have already been written.
            object = (AccountDistCenterCutoff) objects.next();
            // Covers objects seen earlier in this loop and those written by linked inserts that
            // shared the cache.
            if(!cache.containsKey(object)) {
                if (object instanceof io.realm.internal.p_2 && !e0_2.isFrozen(object)) {
                    if (((io.realm.internal.p_2) object).e2().e() != null && ((io.realm.internal.p_2) object).e2().e().getPath().equals(realm.getPath())) {
                        cache.put(object, ((io.realm.internal.p_2) object).e2().f().W());
                        continue;
                    }
                }
                Object primaryKeyValue = ((int)object.getId());
                long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((int)object.getId()));
                } else {
                    Table.R(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$dayOfWeek = object.getDayOfWeek();
                if (realmGet$dayOfWeek != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dayOfWeekColumnIndex, rowIndex, realmGet$dayOfWeek, false);
                }
                String realmGet$hhMM = object.getHhMM();
                if (realmGet$hhMM != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hhMMColumnIndex, rowIndex, realmGet$hhMM, false);
                }

                AccountLink realmGet$distCenter = object.getDistCenter();
                if (realmGet$distCenter != null) {
                    Long cacheDistCenter = (Long) cache.get(realmGet$distCenter);
                    if (cacheDistCenter == null) {
                        cacheDistCenter = t0_2.insert(realm, realmGet$distCenter, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.distCenterColumnIndex, rowIndex, cacheDistCenter, false);
                }
            }
        }
    }

    /**
     * Differs from insert in two ways: an existing row with the same id is simply reused, and null
     * fields are written as null or a cleared link, so every column ends up mirroring the object.
     * Example: an object with id 3 and hhMM null replaces a stored hhMM of 09:30 with null, where
     * insert would have left 09:30 in place.
     */
    public static long insertOrUpdate(N_2 realm, AccountDistCenterCutoff object, Map cache) {
        if (object instanceof io.realm.internal.p_2 && !e0_2.isFrozen(object)) {
            if (((io.realm.internal.p_2) object).e2().e() != null && ((io.realm.internal.p_2) object).e2().e().getPath().equals(realm.getPath())) {
                return ((io.realm.internal.p_2) object).e2().f().W();
            }
        }
        Table table = realm.s2(AccountDistCenterCutoff.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(AccountDistCenterCutoff.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        object.getId();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((int)object.getId()));
        }
        cache.put(object, rowIndex);
        String realmGet$dayOfWeek = object.getDayOfWeek();
        if (realmGet$dayOfWeek != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dayOfWeekColumnIndex, rowIndex, realmGet$dayOfWeek, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dayOfWeekColumnIndex, rowIndex, false);
        }
        String realmGet$hhMM = object.getHhMM();
        if (realmGet$hhMM != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.hhMMColumnIndex, rowIndex, realmGet$hhMM, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hhMMColumnIndex, rowIndex, false);
        }

        AccountLink realmGet$distCenter = object.getDistCenter();
        if (realmGet$distCenter != null) {
            Long cacheDistCenter = (Long) cache.get(realmGet$distCenter);
            if (cacheDistCenter == null) {
                // Linked objects go through t0_2.insertOrUpdate, so the overwrite behaviour
                // carries down the link as well.
                cacheDistCenter = t0_2.insertOrUpdate(realm, realmGet$distCenter, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.distCenterColumnIndex, rowIndex, cacheDistCenter, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.distCenterColumnIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same one-time setup and cache skipping as insertList;
     * nulls clear columns just as in the single-object form.
     */
    public static void insertOrUpdateList(N_2 realm, Iterator objects, Map cache) {
        Table table = realm.s2(AccountDistCenterCutoff.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(AccountDistCenterCutoff.class);
        long pkColumnIndex = columnInfo.idColumnIndex;
        AccountDistCenterCutoff object = null;
        while (objects.hasNext()) {
            object = (AccountDistCenterCutoff) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof io.realm.internal.p_2 && !e0_2.isFrozen(object)) {
                    if (((io.realm.internal.p_2) object).e2().e() != null && ((io.realm.internal.p_2) object).e2().e().getPath().equals(realm.getPath())) {
                        cache.put(object, ((io.realm.internal.p_2) object).e2().f().W());
                        continue;
                    }
                }
                object.getId();
                long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getId());
                if (rowIndex == -1L) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((int)object.getId()));
                }
                cache.put(object, rowIndex);
                String realmGet$dayOfWeek = object.getDayOfWeek();
                if (realmGet$dayOfWeek != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dayOfWeekColumnIndex, rowIndex, realmGet$dayOfWeek, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dayOfWeekColumnIndex, rowIndex, false);
                }
                String realmGet$hhMM = object.getHhMM();
                if (realmGet$hhMM != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.hhMMColumnIndex, rowIndex, realmGet$hhMM, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hhMMColumnIndex, rowIndex, false);
                }

                AccountLink realmGet$distCenter = object.getDistCenter();
                if (realmGet$distCenter != null) {
                    Long cacheDistCenter = (Long) cache.get(realmGet$distCenter);
                    if (cacheDistCenter == null) {
                        cacheDistCenter = t0_2.insertOrUpdate(realm, realmGet$distCenter, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.distCenterColumnIndex, rowIndex, cacheDistCenter, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.distCenterColumnIndex, rowIndex);
                }
            }
        }
    }

    /**
     * Returns a managed AccountDistCenterCutoff for the given object. An unfrozen managed object
     * whose realm has the same path is returned as is, and one whose realm has a different b value
     * is rejected. With update true and a row already holding the object's id, a proxy for that
     * row is made and refreshed by updateExistingCopy; otherwise copyIntoRealm creates a new row.
     * Results go into the cache, so repeated inputs in one operation share one proxy.
     */
    public static AccountDistCenterCutoff copyOrUpdate(N_2 realm, a_2 columnInfo, AccountDistCenterCutoff object, boolean update, Map cache, Set flags) {
        if (object instanceof io.realm.internal.p_2 && !e0_2.isFrozen(object)) {
            if (((io.realm.internal.p_2) object).e2().e() != null) {
                final io.realm.a_2 realm$1 = ((io.realm.internal.p_2) object).e2().e();
                // A mismatch throws IllegalArgumentException before anything is written.
                if (realm$1.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (realm$1.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final io.realm.a_2.e_2 objectContext = (io.realm.a_2.e_2) io.realm.a_2.objectContext.get();
        // An object already copied in this operation returns its earlier proxy, which keeps shared
        // references pointing at one managed object.
        io.realm.internal.p_2 cachedRealmObject = (io.realm.internal.p_2) cache.get(object);
        if (cachedRealmObject != null) {
            return (AccountDistCenterCutoff) cachedRealmObject;
        }

        AccountDistCenterCutoff realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.s2(AccountDistCenterCutoff.class);
            // Holds the row key that table.h finds for the object's id, or -1 when none exists, in
            // which case the update path is dropped and copyIntoRealm is used instead.
            long pkColumnIndex = table.h(columnInfo.idColumnIndex, object.getId());
            if (pkColumnIndex == -1L) {
                canUpdate = false;
            } else {
                // The finally block calls a() on the context even when building the proxy throws.
                try {
                    objectContext.g(realm, table.w(pkColumnIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new r0_2();
                    // Cached before updateExistingCopy follows the link, so a link chain that
                    // returns to this object gets this proxy.
                    cache.put(object, (io.realm.internal.p_2) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // When no matching row was found, the caller's update flag still reaches copyIntoRealm,
        // where it decides how the linked AccountLink is copied.
        return (canUpdate) ? updateExistingCopy(realm, columnInfo, realmObject, object, cache, flags) : copyIntoRealm(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding the id and both strings in a single builder step, then wraps it in
     * a proxy. The link is set afterwards through setDetail, because the linked object may need
     * copying first. The proxy is cached before that step, so a link chain that returns to this
     * object reuses it.
     */
    public static AccountDistCenterCutoff copyIntoRealm(N_2 realm, a_2 columnInfo, AccountDistCenterCutoff newObject, boolean update, Map cache, Set flags) {
        io.realm.internal.p_2 cachedRealmObject = (io.realm.internal.p_2) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AccountDistCenterCutoff) cachedRealmObject;
        }

        Table table = realm.s2(AccountDistCenterCutoff.class);
        // The flags set is handed to the builder unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.r(columnInfo.idColumnIndex, newObject.getId());
        builder.U(columnInfo.dayOfWeekColumnIndex, newObject.getDayOfWeek());
        builder.U(columnInfo.hhMMColumnIndex, newObject.getHhMM());

        // The row produced by builder.X() is wrapped in a proxy through the thread's object
        // context.
        r0_2 realmObject = newProxyFromRow(realm, builder.X());

        cache.put(newObject, (io.realm.internal.p_2) realmObject);

        // Link handled last: a null value goes to setDetail as null, a cached AccountLink proxy is
        // reused, and otherwise t0_2.copyOrUpdate copies it with the same update flag, cache and
        // flags.
        AccountLink distCenterObj = newObject.getDistCenter();
        if (distCenterObj == null) {
            realmObject.setDetail(null);
        } else {
            AccountLink cache$distCenter = (AccountLink) cache.get(distCenterObj);
            if (cache$distCenter != null) {
                realmObject.setDetail(cache$distCenter);
            } else {
                realmObject.setDetail(t0_2.copyOrUpdate(realm, (t0_2.a_2) realm.O0().g(AccountLink.class), distCenterObj, update, cache, flags));
            }
        }

        return realmObject;
    }

    /**
     * Fills the thread's object context with the realm, the row and this class's column info,
     * constructs the proxy while that context is set, then calls a() on the context before
     * returning the proxy.
     */
    static r0_2 newProxyFromRow(io.realm.a_2 realm, io.realm.internal.r_2 row) {
        final io.realm.a_2.e_2 context = (io.realm.a_2.e_2) io.realm.a_2.objectContext.get();
        context.g(realm, row, realm.O0().g(AccountDistCenterCutoff.class), false, Collections.<String> emptyList());
        r0_2 obj = new r0_2();
        context.a();
        return obj;
    }

    /**
     * Rewrites every column of an existing row from newObject through a builder; unlike the insert
     * methods, null strings are handed to the builder as is. An absent link is passed to
     * builder.H, a cached proxy is reused, and otherwise t0_2.copyOrUpdate supplies the target.
     * The builder calls end with f0(), and the realmObject passed in is returned.
     */
    static AccountDistCenterCutoff updateExistingCopy(N_2 realm, a_2 columnInfo, AccountDistCenterCutoff realmObject, AccountDistCenterCutoff newObject, Map cache, Set flags) {
        Table table = realm.s2(AccountDistCenterCutoff.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // The id is written too, with the same value copyOrUpdate used to find this row.
        builder.r(columnInfo.idColumnIndex, newObject.getId());

        builder.U(columnInfo.dayOfWeekColumnIndex, newObject.getDayOfWeek());

        builder.U(columnInfo.hhMMColumnIndex, newObject.getHhMM());

        AccountLink distCenterObj = newObject.getDistCenter();
        if (distCenterObj == null) {
            builder.H(columnInfo.distCenterColumnIndex);
        } else {
            AccountLink cachedColumnInfodistCenter = (AccountLink) cache.get(distCenterObj);
            if (cachedColumnInfodistCenter != null) {
                builder.K(columnInfo.distCenterColumnIndex, cachedColumnInfodistCenter);
            } else {
                // Passes true here whatever flag started the copy, so the linked AccountLink is
                // always copied in update mode.
                builder.K(columnInfo.distCenterColumnIndex, t0_2.copyOrUpdate(realm, (t0_2.a_2) realm.O0().g(AccountLink.class), distCenterObj, true, cache, flags));
            }
        }

        builder.f0();
        return realmObject;
    }

    @Override
    @SuppressWarnings("cast")
    public void setTitle(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final io.realm.internal.r_2 row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.dayOfWeekColumnIndex, row.W(), true);
            } else {
            row.d().P(columnInfo.dayOfWeekColumnIndex, row.W(), value, true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.dayOfWeekColumnIndex);
            } else {
            proxyState.f().a(columnInfo.dayOfWeekColumnIndex, value);
            }
        }
    }

    @Override
    public void setDetail(AccountLink value) {
        io.realm.a_2 baseRealm = proxyState.e();
        N_2 realm = (N_2) baseRealm;
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("distCenter")) {
                return;
            }
            if (value != null) {
                final boolean isManaged = e0_2.isManaged(value);
                if (!isManaged) {
                    value = ((AccountLink) realm.z1(value));
                }
            }

            final io.realm.internal.r_2 row = proxyState.f();
            if (value == null) {
                row.M(columnInfo.distCenterColumnIndex);
            } else {
                proxyState.b(value);
                final io.realm.internal.r_2 obj = ((io.realm.internal.p_2) value).e2().f();

                row.d()
                .M(columnInfo.distCenterColumnIndex,
                        row.W(), obj.W(), true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().M(columnInfo.distCenterColumnIndex);
            } else {
                proxyState.b(value);
                final io.realm.internal.r_2 obj = ((io.realm.internal.p_2) value).e2().f();
                proxyState.f().f(columnInfo.distCenterColumnIndex, obj.W());
            }
        }

    }

    @Override
    @SuppressWarnings("cast")
    public void setLabel(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            final io.realm.internal.r_2 row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.hhMMColumnIndex, row.W(), true);
            } else {
            row.d().P(columnInfo.hhMMColumnIndex, row.W(), value, true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.hhMMColumnIndex);
            } else {
            proxyState.f().a(columnInfo.hhMMColumnIndex, value);
            }
        }
    }
}
