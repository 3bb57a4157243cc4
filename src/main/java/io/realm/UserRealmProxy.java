/*
 * Binds the User model to its table in a Realm. UserColumnInfo maps the six field names to column
 * keys, and the realmGet$/realmSet$ accessors read and write those columns through proxyState,
 * which O3 fills from a thread-local context. The static helpers take plain User objects. The
 * insert family writes them straight into the table, looking rows up by the string key column.
 * copyOrUpdate either overwrites a matching row through updateExistingRow or creates one through
 * copy. Every write path records each source object in the caller's cache map, so an object
 * reached twice in one call maps to the same row or proxy.
 */
package io.realm;

import com.bridabex.goops.entity.User;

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

/**
 * Managed proxy for {@link User} objects stored in a Realm.
 */
public class UserRealmProxy extends User
    implements RealmObjectProxy, UserRealmProxyInterface {

    /**
     * Holds the column key of each of the six User fields. The constructor looks them up by name
     * in the schema's "User" entry, and b copies all six from one instance into another.
     */
    static final class UserColumnInfo extends ColumnInfo {
        /**
         * These keys are what every accessor, native write and builder call below addresses its
         * column by.
         */
        long keyIndex;
        long nameIndex;
        long syncStatusIndex;
        long updateDateIndex;
        long sessionStartDateIndex;
        long createdDateIndex;

        /**
         * Each field is stored as the value a returns for that field's name in the "User" entry.
         * The names match those declared in createExpectedObjectSchema.
         */
        UserColumnInfo(OsSchemaInfo schemaInfo) {
            // 6 equals the number of column-key fields assigned below.
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("User");
            this.keyIndex = this.a("key", "key", objectSchemaInfo);
            this.nameIndex = this.a("name", "name", objectSchemaInfo);
            this.syncStatusIndex = this.a("syncStatus", "syncStatus", objectSchemaInfo);
            this.updateDateIndex = this.a("updateDate", "updateDate", objectSchemaInfo);
            this.sessionStartDateIndex = this.a("sessionStartDate", "sessionStartDate", objectSchemaInfo);
            this.createdDateIndex = this.a("createdDate", "createdDate", objectSchemaInfo);
        }

        /**
         * Copies every column key from src into dst. Both must be UserColumnInfo or the casts
         * throw ClassCastException.
         */
        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            final UserColumnInfo srcInfo = (UserColumnInfo) src;
            final UserColumnInfo dstInfo = (UserColumnInfo) dst;
            dstInfo.keyIndex = srcInfo.keyIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.syncStatusIndex = srcInfo.syncStatusIndex;
            dstInfo.updateDateIndex = srcInfo.updateDateIndex;
            dstInfo.sessionStartDateIndex = srcInfo.sessionStartDateIndex;
            dstInfo.createdDateIndex = srcInfo.createdDateIndex;
        }
    }

    /**
     * Taken from the object context in O3; the accessors read their column keys from it.
     */
    private UserColumnInfo columnInfo;
    /**
     * Null until O3 runs. Every accessor dereferences it, so O3 must have run before any getter or
     * setter is used.
     */
    private ProxyState proxyState;

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads, then returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchema();

    UserRealmProxy() {
        proxyState.n();
    }

    /**
     * Returns at once if proxyState is already set, so repeat calls keep the first realm, row and
     * column info. Otherwise it copies values from the current thread's context (c, e, f, b, d),
     * so it must run on the thread whose context was filled for this object.
     */
    @Override
    public void O3() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (UserColumnInfo) context.c();
        proxyState = new ProxyState(this);
        proxyState.p(context.e());
        proxyState.q(context.f());
        proxyState.m(context.b());
        proxyState.o(context.d());
    }

    /**
     * Every getter calls C on the proxy's realm first, then reads its column from the row that f
     * returns. The key column is read as a string here.
     */
    @Override
    public String realmGet$key() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.keyIndex);
    }

    /**
     * The key column is never written. When proxyState.h() is true the call returns silently;
     * otherwise it calls C and throws RealmException, whatever the value.
     */
    @Override
    public void realmSet$key(String value) {
        if (!proxyState.h()) {
            proxyState.e().C();
            throw new RealmException("Primary key field 'key' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$name() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.nameIndex);
    }

    /**
     * There are two write paths. When h() is true, it writes only if c() is also true, going
     * through the row's table with the row key from W. Otherwise it calls C and sets the column on
     * the row directly. Both paths reject null with IllegalArgumentException before anything is
     * written.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            proxyState.f().d().P(columnInfo.nameIndex, proxyState.f().W(), value, true);
            return;
        }
        proxyState.e().C();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        proxyState.f().a(columnInfo.nameIndex, value);
    }

    @Override
    public int realmGet$syncStatus() {
        proxyState.e().C();
        return (int) proxyState.f().G(columnInfo.syncStatusIndex);
    }

    /**
     * Same two write paths as realmSet$name. The value is a primitive, so there is no null check.
     */
    @Override
    public void realmSet$syncStatus(int value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            proxyState.f().d().N(columnInfo.syncStatusIndex, proxyState.f().W(), value, true);
        } else {
            proxyState.e().C();
            proxyState.f().g(columnInfo.syncStatusIndex, value);
        }
    }

    @Override
    public String realmGet$updateDate() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.updateDateIndex);
    }

    /**
     * Same shape as realmSet$name: null throws IllegalArgumentException on both paths, and nothing
     * is written when h() is true but c() is false.
     */
    @Override
    public void realmSet$updateDate(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'updateDate' to null.");
            }
            proxyState.f().d().P(columnInfo.updateDateIndex, proxyState.f().W(), value, true);
            return;
        }
        proxyState.e().C();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'updateDate' to null.");
        }
        proxyState.f().a(columnInfo.updateDateIndex, value);
    }

    @Override
    public long realmGet$sessionStartDate() {
        proxyState.e().C();
        return (long) proxyState.f().G(columnInfo.sessionStartDateIndex);
    }

    /**
     * Same two paths as realmSet$syncStatus, with no null check for the primitive long.
     */
    @Override
    public void realmSet$sessionStartDate(long value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            proxyState.f().d().N(columnInfo.sessionStartDateIndex, proxyState.f().W(), value, true);
        } else {
            proxyState.e().C();
            proxyState.f().g(columnInfo.sessionStartDateIndex, value);
        }
    }

    @Override
    public Date realmGet$createdDate() {
        proxyState.e().C();
        return (java.util.Date) proxyState.f().I(columnInfo.createdDateIndex);
    }

    /**
     * Null is rejected on both paths. The date goes through K on the table or w on the row.
     */
    @Override
    public void realmSet$createdDate(Date value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'createdDate' to null.");
            }
            proxyState.f().d().K(columnInfo.createdDateIndex, proxyState.f().W(), value, true);
            return;
        }
        proxyState.e().C();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'createdDate' to null.");
        }
        proxyState.f().w(columnInfo.createdDateIndex, value);
    }

    /**
     * Declares the six User properties in the same order UserColumnInfo reads them. key differs
     * from the rest only in its first boolean flag, and it is the column the insert helpers search
     * by value.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchema() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "User", false, 6, 0);
        builder.b("", "key", RealmFieldType.STRING, true, false, true);
        builder.b("", "name", RealmFieldType.STRING, false, false, true);
        builder.b("", "syncStatus", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "updateDate", RealmFieldType.STRING, false, false, true);
        builder.b("", "sessionStartDate", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "createdDate", RealmFieldType.DATE, false, false, true);
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    public static UserColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new UserColumnInfo(schemaInfo);
    }

    /**
     * Writes a plain User into the table and returns its row key. A non-frozen proxy already in a
     * realm with the same path is not copied; its own row key comes back. Otherwise the row is
     * found by key, or created with createRowWithPrimaryKey. A null key skips the search and
     * creates a row with a null key. Null name, updateDate or createdDate are skipped, not
     * cleared, so a reused row keeps its old values for those columns.
     */
    public static long insert(Realm realm, User object, Map cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                return proxy.e2().f().W();
            }
        }
        final Table table = realm.s2(User.class);
        final long tableNativePtr = table.getNativePtr();
        final UserColumnInfo columnInfo = (UserColumnInfo) realm.O0().g(User.class);
        long pkColumnIndex = columnInfo.keyIndex;
        final String primaryKeyValue = object.realmGet$key();
        // -1 means "no row found", both as the starting value and as the lookup result compared
        // below.
        long rowIndex = -1;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.R(primaryKeyValue);
        }
        // The row is recorded before the fields are written; insertList checks this map to skip
        // objects it has already handled.
        cache.put(object, rowIndex);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.syncStatusIndex, rowIndex, object.realmGet$syncStatus(), false);
        String realmGet$updateDate = object.realmGet$updateDate();
        if (realmGet$updateDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.updateDateIndex, rowIndex, realmGet$updateDate, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sessionStartDateIndex, rowIndex, object.realmGet$sessionStartDate(), false);
        Date realmGet$createdDate = object.realmGet$createdDate();
        if (realmGet$createdDate != null) {
            // Dates are stored as epoch milliseconds from getTime(). For example, a Date 1.5 s
            // after the epoch is written as 1500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdDateIndex, rowIndex, realmGet$createdDate.getTime(), false);
        }
        return rowIndex;
    }

    /**
     * Runs the per-object steps of insert over an iterator, with a single table and column-info
     * lookup. An object already in cache is skipped, so an instance that appears twice is written
     * once. Same-realm proxies are cached with their existing row key and left unchanged. Each
     * element must be a User or the cast throws ClassCastException.
     */
    public static void insertList(Realm realm, Iterator objects, Map cache) {
        final Table table = realm.s2(User.class);
        final long tableNativePtr = table.getNativePtr();
        final UserColumnInfo columnInfo = (UserColumnInfo) realm.O0().g(User.class);
        long pkColumnIndex = columnInfo.keyIndex;
        User object;
        while (objects.hasNext()) {
            object = (User) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                final RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.e2().f().W());
                    continue;
                }
            }
            final String primaryKeyValue = object.realmGet$key();
            long rowIndex = -1;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            } else {
                Table.R(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.syncStatusIndex, rowIndex, object.realmGet$syncStatus(), false);
            String realmGet$updateDate = object.realmGet$updateDate();
            if (realmGet$updateDate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.updateDateIndex, rowIndex, realmGet$updateDate, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.sessionStartDateIndex, rowIndex, object.realmGet$sessionStartDate(), false);
            Date realmGet$createdDate = object.realmGet$createdDate();
            if (realmGet$createdDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdDateIndex, rowIndex, realmGet$createdDate.getTime(), false);
            }
        }
    }

    /**
     * Unlike insert, a row found by key is simply reused, and each nullable-source column is set
     * to null when the source field is null. So an existing row whose name is "x", given an object
     * with a null name, ends up with a null name.
     */
    public static long insertOrUpdate(Realm realm, User object, Map cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                return proxy.e2().f().W();
            }
        }
        final Table table = realm.s2(User.class);
        final long tableNativePtr = table.getNativePtr();
        final UserColumnInfo columnInfo = (UserColumnInfo) realm.O0().g(User.class);
        long pkColumnIndex = columnInfo.keyIndex;
        final String primaryKeyValue = object.realmGet$key();
        long rowIndex = -1;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Only a missing key creates a row; an existing one is overwritten in place with no call
        // to Table.R.
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.syncStatusIndex, rowIndex, object.realmGet$syncStatus(), false);
        String realmGet$updateDate = object.realmGet$updateDate();
        if (realmGet$updateDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.updateDateIndex, rowIndex, realmGet$updateDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updateDateIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.sessionStartDateIndex, rowIndex, object.realmGet$sessionStartDate(), false);
        Date realmGet$createdDate = object.realmGet$createdDate();
        if (realmGet$createdDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdDateIndex, rowIndex, realmGet$createdDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdDateIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Loop form of insertOrUpdate, with the same cache and same-realm skipping as insertList.
     */
    public static void insertOrUpdateList(Realm realm, Iterator objects, Map cache) {
        final Table table = realm.s2(User.class);
        final long tableNativePtr = table.getNativePtr();
        final UserColumnInfo columnInfo = (UserColumnInfo) realm.O0().g(User.class);
        long pkColumnIndex = columnInfo.keyIndex;
        User object;
        while (objects.hasNext()) {
            object = (User) objects.next();
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                final RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.e2().f().W());
                    continue;
                }
            }
            final String primaryKeyValue = object.realmGet$key();
            long rowIndex = -1;
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$name = object.realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.syncStatusIndex, rowIndex, object.realmGet$syncStatus(), false);
            String realmGet$updateDate = object.realmGet$updateDate();
            if (realmGet$updateDate != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.updateDateIndex, rowIndex, realmGet$updateDate, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.updateDateIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.sessionStartDateIndex, rowIndex, object.realmGet$sessionStartDate(), false);
            Date realmGet$createdDate = object.realmGet$createdDate();
            if (realmGet$createdDate != null) {
                Table.nativeSetTimestamp(tableNativePtr, columnInfo.createdDateIndex, rowIndex, realmGet$createdDate.getTime(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.createdDateIndex, rowIndex, false);
            }
        }
    }

    /**
     * Puts every field of newObject, including the key, into an OsObjectBuilder: strings via U,
     * the int via r, the long via C, the date via e. It then calls f0 and returns realmObject,
     * which copyOrUpdate has already bound to the matching row.
     */
    static User updateExistingRow(Realm realm, UserColumnInfo columnInfo, User realmObject, User newObject, Map cache, Set flags) {
        final Table table = realm.s2(User.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.U(columnInfo.keyIndex, newObject.realmGet$key());
        builder.U(columnInfo.nameIndex, newObject.realmGet$name());
        builder.r(columnInfo.syncStatusIndex, newObject.realmGet$syncStatus());
        builder.U(columnInfo.updateDateIndex, newObject.realmGet$updateDate());
        builder.C(columnInfo.sessionStartDateIndex, newObject.realmGet$sessionStartDate());
        builder.e(columnInfo.createdDateIndex, newObject.realmGet$createdDate());
        builder.f0();
        return realmObject;
    }

    /**
     * If this source object was already copied in the same operation, the cached proxy is
     * returned. Otherwise all six fields go into a builder, the row from builder.X() is wrapped by
     * newProxyInstance, and the result is cached. A second reference to the same object then
     * yields the same proxy.
     */
    public static User copy(Realm realm, UserColumnInfo columnInfo, User newObject, boolean update, Map cache, Set flags) {
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (User) cachedRealmObject;
        }
        final Table table = realm.s2(User.class);
        final OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.U(columnInfo.keyIndex, newObject.realmGet$key());
        builder.U(columnInfo.nameIndex, newObject.realmGet$name());
        builder.r(columnInfo.syncStatusIndex, newObject.realmGet$syncStatus());
        builder.U(columnInfo.updateDateIndex, newObject.realmGet$updateDate());
        builder.C(columnInfo.sessionStartDateIndex, newObject.realmGet$sessionStartDate());
        builder.e(columnInfo.createdDateIndex, newObject.realmGet$createdDate());
        UserRealmProxy realmObjectCopy = newProxyInstance(realm, builder.X());
        cache.put(newObject, realmObjectCopy);
        return realmObjectCopy;
    }

    /**
     * A non-frozen proxy from a realm with the same path is returned as is. One whose realm has a
     * different b throws IllegalArgumentException before the path is compared. With update true,
     * the row is looked up by key: a hit binds a new proxy to it, and updateExistingRow overwrites
     * its fields. A miss, or update false, falls through to copy, which adds a new row.
     */
    public static User copyOrUpdate(Realm realm, UserColumnInfo columnInfo, User object, boolean update, Map cache, Set flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.e2().e() != null) {
                final BaseRealm otherRealm = proxy.e2().e();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (User) cachedRealmObject;
        }
        UserRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            final Table table = realm.s2(User.class);
            long pkColumnIndex = columnInfo.keyIndex;
            // -1L means no row has this key. For example, if key "u1" is absent, canUpdate turns
            // false and copy inserts a new row instead.
            final long rowIndex = table.i(pkColumnIndex, object.realmGet$key());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The finally block pairs this g(...) call with a() even when the constructor
                // throws, so the thread-local context is not left holding this row.
                try {
                    objectContext.g(realm, table.w(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new UserRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }
        return (canUpdate) ? updateExistingRow(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Fills the thread-local object context with g for this row and the realm's User column info,
     * builds the proxy, then calls a() on the context. O3 reads its state from this same context.
     */
    static UserRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.g(realm, row, realm.O0().g(User.class), false, Collections.<String>emptyList());
        final UserRealmProxy obj = new UserRealmProxy();
        objectContext.a();
        return obj;
    }

    /**
     * Returns "Invalid object" when isValid fails, so the getters never run on an invalid row.
     * Otherwise it lists all six fields, e.g. User = proxy[{key:u1},{name:x},...].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        return "User = proxy[" +
            "{key:" +
            realmGet$key() +
            "}" +
            "," +
            "{name:" +
            realmGet$name() +
            "}" +
            "," +
            "{syncStatus:" +
            realmGet$syncStatus() +
            "}" +
            "," +
            "{updateDate:" +
            realmGet$updateDate() +
            "}" +
            "," +
            "{sessionStartDate:" +
            realmGet$sessionStartDate() +
            "}" +
            "," +
            "{createdDate:" +
            realmGet$createdDate() +
            "}" +
            "]";
    }

    /**
     * The static helpers call e2() on other proxies to compare their realm paths and read their
     * row keys.
     */
    @Override
    public ProxyState e2() {
        return proxyState;
    }

    /**
     * Combines realm path, table name and row key in the 17/31 scheme. The 64-bit row key is
     * folded by XOR of its halves: key 1 gives 1, and key 2^32 also gives 1. Every field used here
     * is also compared in equals, so equal proxies get equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e().getPath();
        String tableName = proxyState.f().d().t();
        long rowIndex = proxyState.f().W();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when realm path, a1(), the version ID from the realm's e, table
     * name and row key all match. Another class, including a plain User, is never equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserRealmProxy aUser = (UserRealmProxy)o;

        String path = proxyState.e().getPath();
        String otherPath = aUser.proxyState.e().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (proxyState.e().a1() !=
            aUser.proxyState.e().a1()) return false;
        if (!proxyState.e().e.getVersionID().equals(aUser.proxyState.e().e.getVersionID())) return false;

        String tableName = proxyState.f().d().t();
        String otherTableName = aUser.proxyState.f().d().t();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return
            false;

        return proxyState.f().W() ==
                aUser.proxyState.f().W();

    }
}
