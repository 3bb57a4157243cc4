/*
 * Maps Category3 model objects onto rows of the table whose schema is named "Location", with 17
 * columns whose keys are held by the nested a_2. Static entry points bring plain objects in:
 * copyOrUpdate chooses between copy, which builds a new row through OsObjectBuilder, and update,
 * which rewrites the row found by the int key in column e. insert, insertOrUpdate and their list
 * forms instead write columns one by one through Table's native setters and return row indexes.
 * Every path fills a cache keyed by the source object before following links, so the self-link
 * parentLocation and other cycles end instead of recursing forever. Instances act as proxies: O3
 * binds columnInfo and proxyState from BaseRealm.objectContext, after which the overridden getters
 * and setters read and write the bound row, even though Java property names differ from column
 * names (getSlug uses imageName, getCount uses position).
 */
package io.realm;

import app.model.Category3;
import app.model.Record;
import app.model.Store2;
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
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class b1_2 extends Category3
        implements RealmObjectProxy, Category3RealmProxyInterface {

    /**
     * Built once when the class loads, by createExpectedObjectSchemaInfo, and then handed out
     * unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private static final String NO_ALIAS = "";
    /**
     * Column keys for the bound row. Only O3 assigns this field, so every getter and setter
     * depends on O3 having run for this instance.
     */
    private a_2 columnInfo;
    /**
     * Also assigned only in O3, which returns early once it is non-null, so a second O3 call keeps
     * the first binding.
     */
    private ProxyState<Category3> proxyState;

    /**
     * proxyState must already be non-null when this body runs, because O3 is the only code that
     * assigns it. Construction therefore depends on BaseRealm.objectContext having been prepared
     * first, as createProxyFromRow and copyOrUpdate do.
     */
    b1_2() {
        proxyState.n();
    }

    /**
     * Writes a new row for an object with no matching row and returns a proxy bound to it. Scalar
     * columns go through the builder, the row is created and cached, and only then are the three
     * links set through this class's setters. When newObject is already in cache, that earlier
     * result is returned and nothing is written.
     */
    @SuppressWarnings("cast")
    public static Category3 copy(Realm realm, a_2 columnInfo,
                              Category3 newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
                              Set<ImportFlag> flags) {
        // The cache maps source objects to their copies, so an object reached twice in one graph
        // yields one row. For example, two categories sharing a parent get one parent copy.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Category3) cachedRealmObject;
        }

        Table table = realm.s2(Category3.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.r(columnInfo.e, newObject.getLevel());
        // The getters feed columns whose names differ: getSlug goes to f (imageName), and
        // realmGet$key and realmGet$name go to g and h.
        builder.U(columnInfo.f, newObject.getSlug());
        builder.U(columnInfo.g, newObject.realmGet$key());
        builder.U(columnInfo.h, newObject.realmGet$name());
        // getPosition feeds i (searchPosition) and getCount feeds j (position), so the column
        // called position does not hold getPosition. getColor, getPriority, getRank and getIcon
        // then fill k to n (flags, posKey, exportPOSKey, posDesc).
        builder.r(columnInfo.i, newObject.getPosition());
        builder.r(columnInfo.j, newObject.getCount());
        builder.U(columnInfo.k, newObject.getColor());
        builder.r(columnInfo.l, newObject.getPriority());
        builder.r(columnInfo.m, newObject.getRank());
        builder.U(columnInfo.n, newObject.getIcon());
        // getNotes, getDescription, getCode and getUrl fill r to u (caseCategoryKeys,
        // innerCategoryKeys, looseCategoryKeys, otherCategoryKeys).
        builder.U(columnInfo.r, newObject.getNotes());
        builder.U(columnInfo.s, newObject.getDescription());
        builder.U(columnInfo.t, newObject.getCode());
        builder.U(columnInfo.u, newObject.getUrl());

        // Create the underlying object and cache it before setting any object references,
        // so that cyclic references resolve to this copy
        b1_2 realmObjectCopy = createProxyFromRow(realm, builder.X());
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm objects, reusing cached copies where possible
        Store2 storeObj = newObject.getKind();
        // A null link on the source is carried over as an explicit null through the setter on the
        // new proxy.
        if (storeObj == null) {
            realmObjectCopy.setKind(null);
        } else {
            // A Store2 already copied earlier in this call graph is reused, so two categories
            // sharing one store link to the same row.
            Store2 cachestore = (Store2) cache.get(storeObj);
            if (cachestore != null) {
                realmObjectCopy.setKind(cachestore);
            } else {
                // The caller's update flag is passed on, so linked stores are updated or copied
                // under the same rule as this object.
                realmObjectCopy.setKind(H1_2.copyOrUpdate(realm, (H1_2.a_2) realm.O0().g(Store2.class), storeObj, update, cache, flags));
            }
        }

        Record groupObj = newObject.getGroup();
        if (groupObj == null) {
            realmObjectCopy.setGroup(null);
        } else {
            Record cachegroup = (Record) cache.get(groupObj);
            if (cachegroup != null) {
                realmObjectCopy.setGroup(cachegroup);
            } else {
                // The link from getGroup is stored in the virtualCategory column (p) and is
                // resolved the same way as the store link.
                realmObjectCopy.setGroup(D0_2.copyOrUpdate(realm, (D0_2.a_2) realm.O0().g(Record.class), groupObj, update, cache, flags));
            }
        }

        Category3 parentLocationObj = newObject.getParent();
        if (parentLocationObj == null) {
            realmObjectCopy.setParentLocation(null);
        } else {
            Category3 cacheparentLocation = (Category3) cache.get(parentLocationObj);
            if (cacheparentLocation != null) {
                realmObjectCopy.setParentLocation(cacheparentLocation);
            } else {
                // Recursion on this same class for the parent. Suppose A.parent is B and B.parent
                // is A. copy(A) caches A as A' before reaching here, copyOrUpdate(B) reaches
                // copy(B), and B's parent lookup hits the cache and returns A'. The result is
                // A'.parent = B' and B'.parent = A' with no further recursion.
                realmObjectCopy.setParentLocation(b1_2.copyOrUpdate(realm, (a_2) realm.O0().g(Category3.class), parentLocationObj, update, cache, flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Entry point for bringing a Category3 in. An object whose realm has the same path as the
     * target is returned as is. A cached object returns its cached result. Otherwise the method
     * chooses update when update is true and a row with the same key exists, and copy in every
     * other case.
     */
    public static Category3 copyOrUpdate(Realm realm, a_2 columnInfo,
                                      Category3 object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Only objects that are not frozen and whose proxyState has a realm are checked.
            // Frozen and unmanaged objects fall through to be copied.
            if (!RealmObject.isFrozen(object) && proxy.e2().e() != null) {
                BaseRealm otherRealm = proxy.e2().e();
                // Throws IllegalArgumentException when field b differs between the object's realm
                // and the target realm; the message concerns other threads.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // An object already in a realm with this path needs no copy, so the same instance
                // comes back.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        // Fetched before the cache check but used only in the update branch below.
        BaseRealm.RealmContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Category3) cachedRealmObject;
        }

        b1_2 realmObject = null;
        // Starts from the caller's flag and drops to false when no row has this key, which sends
        // the object to copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.s2(Category3.class);
            long pkColumnIndex = columnInfo.e;
            // The lookup uses getLevel in column e, the key column. A result of -1 means no such
            // row.
            long rowIndex = table.h(pkColumnIndex, object.getLevel());
            if (rowIndex == -1) {
                canUpdate = false;
            } else {
                try {
                    // The context is set up with the found row before new b1_2() runs, because O3
                    // reads the row and column info from it. The finally block calls
                    // objectContext.a() even if construction throws.
                    objectContext.g(realm, table.w(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new b1_2();
                    // The proxy for the existing row is cached before update follows links, so a
                    // link cycle back to this object reuses it.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // update rewrites the found row through realmObject; copy creates a new row and also
        // receives the original flag for linked objects.
        return (canUpdate)
                ? update(realm, columnInfo, realmObject, object, cache, flags)
                : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Builds the a_2 column keys from the schema; a_2's constructor expects a schema named
     * "Location" with the 17 properties listed below.
     */
    public static a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Declares the "Location" schema with 17 properties. Fourteen are plain integer or string
     * columns, and three are OBJECT links to "Store", "Category" and "Location". The last is a
     * link from this schema to itself. The property order here matches the field order in a_2.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Location", false, 17, 0);
        // "id" is the column a_2 stores in e, which copyOrUpdate and the insert methods use as the
        // lookup key and which setLevel refuses to change.
        builder.b("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "imageName", RealmFieldType.STRING, false, false, false);
        builder.b("", "key", RealmFieldType.STRING, false, false, false);
        builder.b("", "name", RealmFieldType.STRING, false, false, false);
        builder.b("", "searchPosition", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "position", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "flags", RealmFieldType.STRING, false, false, false);
        builder.b("", "posKey", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "exportPOSKey", RealmFieldType.INTEGER, false, false, false);
        builder.b("", "posDesc", RealmFieldType.STRING, false, false, false);
        // Each link names its target schema: store holds getKind's Store2, virtualCategory holds
        // getGroup's Record, and parentLocation holds getParent's Category3.
        builder.a("", "store", RealmFieldType.OBJECT, "Store");
        builder.a("", "virtualCategory", RealmFieldType.OBJECT, "Category");
        builder.a("", "parentLocation", RealmFieldType.OBJECT, "Location");
        builder.b("", "caseCategoryKeys", RealmFieldType.STRING, false, false, false);
        builder.b("", "innerCategoryKeys", RealmFieldType.STRING, false, false, false);
        builder.b("", "looseCategoryKeys", RealmFieldType.STRING, false, false, false);
        builder.b("", "otherCategoryKeys", RealmFieldType.STRING, false, false, false);
        return builder.c();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Writes one object straight into the table and returns its row index. An existing row with
     * the same key is reused after Table.R, otherwise a new row is created. Only non-null values
     * are written, and linked objects are inserted first unless cached. Objects already managed by
     * a realm with this path are not written at all.
     */
    public static long insert(Realm realm, Category3 object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (!RealmObject.isFrozen(object) && proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                // For an object already in this realm, the value from e2().f().W() is returned in
                // place of a new row index.
                return proxy.e2().f().W();
            }
        }
        Table table = realm.s2(Category3.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(Category3.class);
        long pkColumnIndex = columnInfo.e;
        Integer primaryKeyValue = object.getLevel();
        // Finds the row whose key column e equals getLevel. -1 means no row, which leads to
        // createRowWithPrimaryKey.
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex,object.getLevel());
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getLevel());
        } else {
            // With a row already present, the key is passed to Table.R. If that returns, the
            // writes below go into the existing row.
            Table.R(primaryKeyValue);
        }
        // Cached before links are followed, so the self-link recursion at the parent step finds
        // this row index instead of inserting again.
        cache.put(object, rowIndex);
        // A null string is skipped rather than written, so the column keeps the value it already
        // had, whether in a new row or an existing one.
        String realmGetterimageNameResult = object.getSlug();
        if (realmGetterimageNameResult != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGetterimageNameResult, false);
        }
        String realmGetterkeyResult = object.realmGet$key();
        if (realmGetterkeyResult != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGetterkeyResult, false);
        }
        String realmGetternameResult = object.realmGet$name();
        if (realmGetternameResult != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGetternameResult, false);
        }
        // The two primitive int properties are written every time, since they cannot be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.getPosition(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.getCount(), false);
        String realmGetterflagsResult = object.getColor();
        if (realmGetterflagsResult != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGetterflagsResult, false);
        }
        // posKey and exportPOSKey come from nullable Integer getters. Non-null values are widened
        // with longValue, and null is skipped.
        Number realmGetterposKeyResult = object.getPriority();
        if (realmGetterposKeyResult != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, realmGetterposKeyResult.longValue(), false);
        }
        Number realmGetterexportPOSKeyResult = object.getRank();
        if (realmGetterexportPOSKeyResult != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, realmGetterexportPOSKeyResult.longValue(), false);
        }
        String realmGetterposDescResult = object.getIcon();
        if (realmGetterposDescResult != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGetterposDescResult, false);
        }

        // A null store leaves the link column untouched. Otherwise the cached row index is used,
        // or H1_2.insert writes the store first and its index is linked.
        Store2 storeObj = object.getKind();
        if (storeObj != null) {
            Long cachestore = cache.get(storeObj);
            if (cachestore == null) {
                cachestore = H1_2.insert(realm, storeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.o, rowIndex, cachestore, false);
        }

        Record groupObj = object.getGroup();
        if (groupObj != null) {
            Long cachegroup = cache.get(groupObj);
            if (cachegroup == null) {
                cachegroup = D0_2.insert(realm, groupObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.p, rowIndex, cachegroup, false);
        }

        Category3 parentLocationObj = object.getParent();
        if (parentLocationObj != null) {
            Long cacheparentLocation = cache.get(parentLocationObj);
            if (cacheparentLocation == null) {
                // Recursive insert for the parent. With A.parent = B and B.parent = A, insert(A)
                // caches A, insert(B) finds A in the cache, and the recursion stops after two
                // rows.
                cacheparentLocation = b1_2.insert(realm, parentLocationObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.q, rowIndex, cacheparentLocation, false);
        }

        String realmGetternotesResult = object.getNotes();
        if (realmGetternotesResult != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGetternotesResult, false);
        }
        String realmGetterdescriptionResult = object.getDescription();
        if (realmGetterdescriptionResult != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGetterdescriptionResult, false);
        }
        String realmGettercodeResult = object.getCode();
        if (realmGettercodeResult != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGettercodeResult, false);
        }
        String realmGetterurlResult = object.getUrl();
        if (realmGetterurlResult != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGetterurlResult, false);
        }
        return rowIndex;
    }

    /**
     * Same writes as insert for each object, but the table, native pointer and column keys are
     * fetched once for the whole iterator. Objects already in cache are skipped, so an object
     * listed twice, or written earlier as someone's link, is written once.
     */
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.s2(Category3.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(Category3.class);
        long pkColumnIndex = columnInfo.e;
        Category3 object = null;
        while (objects.hasNext()) {
            object = (Category3) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    // A managed object in a realm with this path only records its row value in the
                    // cache and is not rewritten; continue moves to the next object.
                    if (!RealmObject.isFrozen(object) && proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.e2().f().W());
                        continue;
                    }
                }
                // The boxed key is kept only so it can be passed to Table.R when a row with this
                // key already exists.
                Integer primaryKeyValue = object.getLevel();
                long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex,object.getLevel());
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getLevel());
                } else {
                    // As in insert, an existing row is used for the writes only when Table.R
                    // returns normally.
                    Table.R(primaryKeyValue);
                }
                // Cached before links so that objects further on in the iterator, or linked
                // objects pointing back here, find this row.
                cache.put(object, rowIndex);
                String realmGetterimageNameResult = object.getSlug();
                if (realmGetterimageNameResult != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGetterimageNameResult, false);
                }
                String realmGetterkeyResult = object.realmGet$key();
                if (realmGetterkeyResult != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGetterkeyResult, false);
                }
                String realmGetternameResult = object.realmGet$name();
                if (realmGetternameResult != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGetternameResult, false);
                }
                // The int properties getPosition and getCount are written unconditionally, into
                // searchPosition (i) and position (j).
                Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.getPosition(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.getCount(), false);
                String realmGetterflagsResult = object.getColor();
                if (realmGetterflagsResult != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGetterflagsResult, false);
                }
                Number realmGetterposKeyResult = object.getPriority();
                if (realmGetterposKeyResult != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, realmGetterposKeyResult.longValue(), false);
                }
                Number realmGetterexportPOSKeyResult = object.getRank();
                if (realmGetterexportPOSKeyResult != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, realmGetterexportPOSKeyResult.longValue(), false);
                }
                String realmGetterposDescResult = object.getIcon();
                if (realmGetterposDescResult != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGetterposDescResult, false);
                }

                Store2 storeObj = object.getKind();
                if (storeObj != null) {
                    Long cachestore = cache.get(storeObj);
                    if (cachestore == null) {
                        // Stores not yet cached are written through H1_2.insert, which adds them
                        // to the same cache.
                        cachestore = H1_2.insert(realm, storeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.o, rowIndex, cachestore, false);
                }

                Record groupObj = object.getGroup();
                if (groupObj != null) {
                    Long cachegroup = cache.get(groupObj);
                    if (cachegroup == null) {
                        cachegroup = D0_2.insert(realm, groupObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.p, rowIndex, cachegroup, false);
                }

                Category3 parentLocationObj = object.getParent();
                if (parentLocationObj != null) {
                    Long cacheparentLocation = cache.get(parentLocationObj);
                    if (cacheparentLocation == null) {
                        // The parent goes through single-object insert, so a parent that also
                        // appears later in the iterator is skipped by the containsKey check.
                        cacheparentLocation = b1_2.insert(realm, parentLocationObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.q, rowIndex, cacheparentLocation, false);
                }

                String realmGetternotesResult = object.getNotes();
                if (realmGetternotesResult != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGetternotesResult, false);
                }
                String realmGetterdescriptionResult = object.getDescription();
                if (realmGetterdescriptionResult != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGetterdescriptionResult, false);
                }
                String realmGettercodeResult = object.getCode();
                if (realmGettercodeResult != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGettercodeResult, false);
                }
                String realmGetterurlResult = object.getUrl();
                if (realmGetterurlResult != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGetterurlResult, false);
                }
            }
        }
    }

    /**
     * Makes the row for this key match the object completely. An existing row is reused directly.
     * Every null string or Integer is written as null, and every null link is cleared. For
     * example, if the existing row has imageName "a" and getSlug returns null, insert would keep
     * "a" but this method clears it.
     */
    public static long insertOrUpdate(Realm realm, Category3 object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (!RealmObject.isFrozen(object) && proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                return proxy.e2().f().W();
            }
        }
        Table table = realm.s2(Category3.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(Category3.class);
        long pkColumnIndex = columnInfo.e;
        long rowIndex;
        object.getLevel();
        // Unlike insert, a found row is used as it is, with no Table.R call.
        long nativeFindFirstInt = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getLevel());
        if (nativeFindFirstInt == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex , object.getLevel());
        } else {
            rowIndex = nativeFindFirstInt;
        }
        cache.put(object, rowIndex);
        String realmGetterimageNameResult = object.getSlug();
        if (realmGetterimageNameResult != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGetterimageNameResult, false);
        } else {
            // Explicit null so that an old value in a reused row does not survive.
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String realmGetterkeyResult = object.realmGet$key();
        if (realmGetterkeyResult != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGetterkeyResult, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String realmGetternameResult = object.realmGet$name();
        if (realmGetternameResult != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGetternameResult, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        // searchPosition and position have no null case; they are overwritten with the current
        // ints.
        Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.getPosition(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.getCount(), false);
        String realmGetterflagsResult = object.getColor();
        if (realmGetterflagsResult != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGetterflagsResult, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        Number realmGetterposKeyResult = object.getPriority();
        if (realmGetterposKeyResult != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, realmGetterposKeyResult.longValue(), false);
        } else {
            // A null Integer clears posKey instead of leaving the old number.
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }
        Number realmGetterexportPOSKeyResult = object.getRank();
        if (realmGetterexportPOSKeyResult != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, realmGetterexportPOSKeyResult.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
        }
        String realmGetterposDescResult = object.getIcon();
        if (realmGetterposDescResult != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGetterposDescResult, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
        }

        Store2 storeObj = object.getKind();
        if (storeObj != null) {
            Long cachestore = cache.get(storeObj);
            if (cachestore == null) {
                // Linked stores are also brought in with insertOrUpdate, so their rows are
                // overwritten too, not just created.
                cachestore = H1_2.insertOrUpdate(realm, storeObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.o, rowIndex, cachestore, false);
        } else {
            // A null store removes any existing link from the reused row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.o, rowIndex);
        }

        Record groupObj = object.getGroup();
        if (groupObj != null) {
            Long cachegroup = cache.get(groupObj);
            if (cachegroup == null) {
                cachegroup = D0_2.insertOrUpdate(realm, groupObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.p, rowIndex, cachegroup, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.p, rowIndex);
        }

        Category3 parentLocationObj = object.getParent();
        if (parentLocationObj != null) {
            Long cacheparentLocation = cache.get(parentLocationObj);
            if (cacheparentLocation == null) {
                // The parent is upserted recursively. The cache entry made above stops cycles, as
                // in insert.
                cacheparentLocation = b1_2.insertOrUpdate(realm, parentLocationObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.q, rowIndex, cacheparentLocation, false);
        } else {
            // With no parent, the row's parentLocation link is cleared.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.q, rowIndex);
        }

        String realmGetternotesResult = object.getNotes();
        if (realmGetternotesResult != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGetternotesResult, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
        }
        String realmGetterdescriptionResult = object.getDescription();
        if (realmGetterdescriptionResult != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGetterdescriptionResult, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
        }
        String realmGettercodeResult = object.getCode();
        if (realmGettercodeResult != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGettercodeResult, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
        }
        String realmGetterurlResult = object.getUrl();
        if (realmGetterurlResult != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGetterurlResult, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
        }
        // This index is also what callers receive for the link columns of other objects.
        return rowIndex;
    }

    /**
     * List form of insertOrUpdate: table, pointer and column keys are fetched once, and each
     * object not yet in the cache gets the same full overwrite, including nulls and cleared links.
     */
    public static void insertOrUpdateList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.s2(Category3.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.O0().g(Category3.class);
        long pkColumnIndex = columnInfo.e;
        Category3 object = null;
        while (objects.hasNext()) {
            object = (Category3) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    // Objects already managed by a realm with this path are recorded in the cache
                    // with their row value and skipped.
                    if (!RealmObject.isFrozen(object) && proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.e2().f().W());
                        continue;
                    }
                }
                object.getLevel();
                // Found or created, the row is used as it is; there is no Table.R branch in the
                // list upsert.
                long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getLevel());
                if (rowIndex == -1) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex , object.getLevel());
                }
                // Cached before writes and links so duplicates later in the iterator and
                // back-links reuse this row.
                cache.put(object, rowIndex);
                String realmGetterimageNameResult = object.getSlug();
                if (realmGetterimageNameResult != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGetterimageNameResult, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
                }
                String realmGetterkeyResult = object.realmGet$key();
                if (realmGetterkeyResult != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGetterkeyResult, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
                }
                String realmGetternameResult = object.realmGet$name();
                if (realmGetternameResult != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGetternameResult, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.i, rowIndex, object.getPosition(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex, object.getCount(), false);
                String realmGetterflagsResult = object.getColor();
                if (realmGetterflagsResult != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGetterflagsResult, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
                }
                Number realmGetterposKeyResult = object.getPriority();
                if (realmGetterposKeyResult != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, realmGetterposKeyResult.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
                }
                Number realmGetterexportPOSKeyResult = object.getRank();
                if (realmGetterexportPOSKeyResult != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.m, rowIndex, realmGetterexportPOSKeyResult.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
                }
                String realmGetterposDescResult = object.getIcon();
                if (realmGetterposDescResult != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGetterposDescResult, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
                }

                Store2 storeObj = object.getKind();
                if (storeObj != null) {
                    Long cachestore = cache.get(storeObj);
                    if (cachestore == null) {
                        // Stores not yet cached are upserted before the link is set.
                        cachestore = H1_2.insertOrUpdate(realm, storeObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.o, rowIndex, cachestore, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.o, rowIndex);
                }

                Record groupObj = object.getGroup();
                if (groupObj != null) {
                    Long cachegroup = cache.get(groupObj);
                    if (cachegroup == null) {
                        cachegroup = D0_2.insertOrUpdate(realm, groupObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.p, rowIndex, cachegroup, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.p, rowIndex);
                }

                Category3 parentLocationObj = object.getParent();
                if (parentLocationObj != null) {
                    Long cacheparentLocation = cache.get(parentLocationObj);
                    if (cacheparentLocation == null) {
                        // The parent is upserted through the single-object method, which fills the
                        // same cache the loop checks.
                        cacheparentLocation = b1_2.insertOrUpdate(realm, parentLocationObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.q, rowIndex, cacheparentLocation, false);
                } else {
                    // A null parent clears the link column.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.q, rowIndex);
                }

                String realmGetternotesResult = object.getNotes();
                if (realmGetternotesResult != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.r, rowIndex, realmGetternotesResult, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.r, rowIndex, false);
                }
                String realmGetterdescriptionResult = object.getDescription();
                if (realmGetterdescriptionResult != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.s, rowIndex, realmGetterdescriptionResult, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.s, rowIndex, false);
                }
                String realmGettercodeResult = object.getCode();
                if (realmGettercodeResult != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.t, rowIndex, realmGettercodeResult, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.t, rowIndex, false);
                }
                String realmGetterurlResult = object.getUrl();
                if (realmGetterurlResult != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.u, rowIndex, realmGetterurlResult, false);
                } else {
                    // Each of the four trailing string columns is either set or nulled, leaving no
                    // stale values in a reused row.
                    Table.nativeSetNull(tableNativePtr, columnInfo.u, rowIndex, false);
                }
            }
        }
    }

    /**
     * Wraps a row in a new proxy. The shared context receives the realm, the row and this class's
     * column info before construction, because O3 reads them, and objectContext.a() is called
     * after the proxy exists.
     */
    static b1_2 createProxyFromRow(BaseRealm realm, Row row) {
        final BaseRealm.RealmContext realmObjectContext = BaseRealm.objectContext.get();
        realmObjectContext.g(realm,
                row,
                realm.O0().g(Category3.class),
                false,
                Collections.<String>emptyList());
        b1_2 realmObject = new b1_2();
        realmObjectContext.a();
        return realmObject;
    }

    /**
     * Rewrites the row behind realmObject, the proxy copyOrUpdate bound to the row found by key,
     * with every field of newObject, and returns that same proxy. Missing linked objects are
     * always brought in through copyOrUpdate with update set to true, whatever flag the outer call
     * had.
     */
    static Category3 update(Realm realm,
                         a_2 columnInfo,
                         Category3 realmObject,
                         Category3 newObject,
                         Map<RealmModel, RealmObjectProxy> cache,
                         Set<ImportFlag> flags) {
        Table table = realm.s2(Category3.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.r(columnInfo.e, newObject.getLevel());
        builder.U(columnInfo.f, newObject.getSlug());
        builder.U(columnInfo.g, newObject.realmGet$key());
        builder.U(columnInfo.h, newObject.realmGet$name());
        builder.r(columnInfo.i, newObject.getPosition());
        builder.r(columnInfo.j, newObject.getCount());
        builder.U(columnInfo.k, newObject.getColor());
        builder.r(columnInfo.l, newObject.getPriority());
        builder.r(columnInfo.m, newObject.getRank());
        builder.U(columnInfo.n, newObject.getIcon());

        // Add all object references, if an object is already in the cache use that, otherwise
        // either copy it over or update the existing object
        Store2 storeObj = newObject.getKind();
        if (storeObj == null) {
            // A null link is passed to the builder through H, so the row's old link is not kept.
            builder.H(columnInfo.o);
        } else {
            Store2 cachestore = (Store2) cache.get(storeObj);
            if (cachestore != null) {
                // A linked object already handled in this call graph is reused through the cache
                // instead of being looked up again.
                builder.K(columnInfo.o, cachestore);
            } else {
                // update is hard-coded to true here, so a store with a matching key is rewritten
                // rather than duplicated.
                builder.K(columnInfo.o, H1_2.copyOrUpdate(realm, (H1_2.a_2) realm.O0().g(Store2.class), storeObj, true, cache, flags));
            }
        }

        Record groupObj = newObject.getGroup();
        if (groupObj == null) {
            builder.H(columnInfo.p);
        } else {
            Record cachegroup = (Record) cache.get(groupObj);
            if (cachegroup != null) {
                builder.K(columnInfo.p, cachegroup);
            } else {
                builder.K(columnInfo.p, D0_2.copyOrUpdate(realm, (D0_2.a_2) realm.O0().g(Record.class), groupObj, true, cache, flags));
            }
        }

        Category3 parentLocationObj = newObject.getParent();
        if (parentLocationObj == null) {
            builder.H(columnInfo.q);
        } else {
            Category3 cacheparentLocation = (Category3) cache.get(parentLocationObj);
            if (cacheparentLocation != null) {
                builder.K(columnInfo.q, cacheparentLocation);
            } else {
                // A parent that is the object being updated is already cached by copyOrUpdate, so
                // a self-link resolves to realmObject.
                builder.K(columnInfo.q, b1_2.copyOrUpdate(realm, (a_2) realm.O0().g(Category3.class), parentLocationObj, true, cache, flags));
            }
        }

        // The four trailing string columns are added after the links, which is a different order
        // from copy.
        builder.U(columnInfo.r, newObject.getNotes());
        builder.U(columnInfo.s, newObject.getDescription());
        builder.U(columnInfo.t, newObject.getCode());
        builder.U(columnInfo.u, newObject.getUrl());

        // Returns the existing proxy, not a new one, so references held to realmObject stay valid.
        builder.f0();
        return realmObject;
    }

    /**
     * Writes exportPOSKey (m). The proxyState.h() branch returns silently when c() is false, and
     * otherwise writes through row.d() with the flag true. The other branch calls e().C() first
     * and then writes directly on the row. null goes through O or o, and non-null values are
     * unboxed with (int).
     */
    @Override
    @SuppressWarnings("cast")
    public void setRank(Integer value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.m, row.W(), true);
            } else {
                row.d().N(columnInfo.m, row.W(), (int) value, true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.m);
            } else {
                proxyState.f().g(columnInfo.m, (int) value);
            }
        }
    }

    /**
     * Same two-branch pattern for the flags column (k); null clears the column instead of storing
     * an empty string.
     */
    @Override
    @SuppressWarnings("cast")
    public void setColor(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.k, row.W(), true);
            } else {
                row.d().P(columnInfo.k, row.W(), value, true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.k);
            } else {
                proxyState.f().a(columnInfo.k, value);
            }
        }
    }

    /**
     * Never changes column e. Under proxyState.h() it returns without effect, and otherwise it
     * throws RealmException after e().C(). Keys can only be set when a row is first created by
     * key.
     */
    @Override
    @SuppressWarnings("cast")
    public void setLevel(int value) {
        if (proxyState.h()) {

            // Primary key fields are not allowed to be changed once an object is in Realm
            return;
        } else {
            proxyState.e().C();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * Writes imageName (f) for the getSlug property, with the same null and branch handling as the
     * other string setters.
     */
    @Override
    @SuppressWarnings("cast")
    public void setSlug(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.f, row.W(), true);
            } else {
                row.d().P(columnInfo.f, row.W(), value, true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.f);
            } else {
                proxyState.f().a(columnInfo.f, value);
            }
        }
    }

    /**
     * Writes posKey (l); null clears it, and a non-null Integer is unboxed with (int).
     */
    @Override
    @SuppressWarnings("cast")
    public void setPriority(Integer value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.l, row.W(), true);
            } else {
                row.d().N(columnInfo.l, row.W(), (int) value, true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.l);
            } else {
                proxyState.f().g(columnInfo.l, (int) value);
            }
        }
    }

    /**
     * Reads the virtualCategory link (p). It returns null when Q(columnInfo.p) is true, and
     * otherwise obtains a Record from the realm's m0 using t(columnInfo.p).
     */
    @Override
    @SuppressWarnings("cast")
    public Record getGroup() {
        proxyState.e().C();
        if (proxyState.f().Q(columnInfo.p)) {
            return null;
        }
        return proxyState.e().m0(Record.class, proxyState.f().t(columnInfo.p), false, Collections.<String>emptyList());
    }

    /**
     * Writes position (j). As a primitive int it has no null branch, and the (int) cast in the
     * second branch changes nothing.
     */
    @Override
    @SuppressWarnings("cast")
    public void setCount(int value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            row.d().N(columnInfo.j, row.W(), value, true);
        } else {
            proxyState.e().C();
            proxyState.f().g(columnInfo.j, (int) value);
        }
    }

    /**
     * Sets the store link (o). proxyState.e() is cast to Realm before any branch, so it must be a
     * Realm. Under proxyState.h() the method returns early when c() is false or when "store"
     * appears in proxyState.d(), and an unmanaged value is first passed through realm.z1. In the
     * other branch, value must be null or a RealmObjectProxy, or the cast throws
     * ClassCastException.
     */
    @Override
    @SuppressWarnings("cast")
    public void setKind(Store2 value) {
        Realm realm = (Realm) proxyState.e();

        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("store")) {
                return;
            }
            Store2 obj = value;
            if (value != null && !RealmObject.isManaged(value)) {
                // The link is then made to the row of z1's result, not to the unmanaged value
                // passed in.
                obj = realm.z1(value);
            }
            Row row = proxyState.f();
            if (obj == null) {
                row.M(columnInfo.o);
            } else {
                // proxyState.b is called with the object before its row value is written into
                // column o.
                this.proxyState.b(obj);
                row.d().M(columnInfo.o, row.W(), ((RealmObjectProxy) obj).e2().f().W(), true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().M(columnInfo.o);
            } else {
                this.proxyState.b(value);
                proxyState.f().f(columnInfo.o, ((RealmObjectProxy) value).e2().f().W());
            }
        }
    }

    /**
     * Sets the virtualCategory link (p) for getGroup. The early-return check looks for
     * "virtualCategory", the column name, not "group". Otherwise it handles values like setKind.
     */
    @Override
    @SuppressWarnings("cast")
    public void setGroup(Record value) {
        Realm realm = (Realm) proxyState.e();

        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("virtualCategory")) {
                return;
            }
            Record obj = value;
            if (value != null && !RealmObject.isManaged(value)) {
                // An unmanaged Record is passed through realm.z1 and the link uses the result's
                // row.
                obj = realm.z1(value);
            }
            Row row = proxyState.f();
            if (obj == null) {
                row.M(columnInfo.p);
            } else {
                this.proxyState.b(obj);
                row.d().M(columnInfo.p, row.W(), ((RealmObjectProxy) obj).e2().f().W(), true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().M(columnInfo.p);
            } else {
                this.proxyState.b(value);
                proxyState.f().f(columnInfo.p, ((RealmObjectProxy) value).e2().f().W());
            }
        }
    }

    /**
     * Binds this proxy to the row prepared in BaseRealm.objectContext. It takes the a_2 column
     * keys from c() and creates proxyState from e(), f(), b() and d(). A second call does nothing
     * once proxyState is set, so rebinding needs a new instance.
     */
    @Override
    public void O3() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmContext objectContext = BaseRealm.objectContext.get();
        // The cast requires the context to hold an a_2, which createProxyFromRow and copyOrUpdate
        // ensure by passing this class's column info.
        this.columnInfo = (a_2) objectContext.c();
        this.proxyState = new ProxyState<>(this);
        proxyState.p(objectContext.e());
        proxyState.q(objectContext.f());
        proxyState.m(objectContext.b());
        proxyState.o(objectContext.d());
    }

    /**
     * Reads caseCategoryKeys (r). Like every getter here, it calls proxyState.e().C() before
     * touching the row.
     */
    @Override
    @SuppressWarnings("cast")
    public String getNotes() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.r);
    }

    /**
     * Reads parentLocation (q) and returns a Category3 from the same table, or null when Q reports
     * the column. Each call goes through m0, so the result is not cached on this proxy.
     */
    @Override
    @SuppressWarnings("cast")
    public Category3 getParent() {
        proxyState.e().C();
        if (proxyState.f().Q(columnInfo.q)) {
            return null;
        }
        return proxyState.e().m0(Category3.class, proxyState.f().t(columnInfo.q), false, Collections.<String>emptyList());
    }

    /**
     * The key column e is read with G and narrowed to int, the type setLevel and the lookups use.
     */
    @Override
    @SuppressWarnings("cast")
    public int getLevel() {
        proxyState.e().C();
        return (int) proxyState.f().G(columnInfo.e);
    }

    /**
     * Reads the store link (o) and returns null when Q(columnInfo.o) is true.
     */
    @Override
    @SuppressWarnings("cast")
    public Store2 getKind() {
        proxyState.e().C();
        if (proxyState.f().Q(columnInfo.o)) {
            return null;
        }
        return proxyState.e().m0(Store2.class, proxyState.f().t(columnInfo.o), false, Collections.<String>emptyList());
    }

    /**
     * Reads the column named position (j), not searchPosition.
     */
    @Override
    @SuppressWarnings("cast")
    public int getCount() {
        proxyState.e().C();
        return (int) proxyState.f().G(columnInfo.j);
    }

    /**
     * Returns the state set by O3; the insert methods read e2().e() and e2().f() from it to
     * recognise objects already in a realm.
     */
    @Override
    public ProxyState<Category3> e2() {
        return proxyState;
    }

    /**
     * Sets parentLocation (q); copy calls it for the parent link. The early return checks
     * "parentLocation" in d(). A parent not yet managed goes through realm.z1 under h(), and in
     * the other branch a non-null value must be a RealmObjectProxy.
     */
    @SuppressWarnings("cast")
    public void setParentLocation(Category3 value) {
        Realm realm = (Realm) proxyState.e();

        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            if (proxyState.d().contains("parentLocation")) {
                return;
            }
            Category3 obj = value;
            if (value != null && !RealmObject.isManaged(value)) {
                obj = realm.z1(value);
            }
            Row row = proxyState.f();
            if (obj == null) {
                row.M(columnInfo.q);
            } else {
                this.proxyState.b(obj);
                row.d().M(columnInfo.q, row.W(), ((RealmObjectProxy) obj).e2().f().W(), true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().M(columnInfo.q);
            } else {
                this.proxyState.b(value);
                proxyState.f().f(columnInfo.q, ((RealmObjectProxy) value).e2().f().W());
            }
        }
    }

    /**
     * Returns null when h(columnInfo.l) is true, before G is read. Otherwise the stored long is
     * narrowed with (int), which keeps only the low 32 bits, so 4294967297 would read back as 1.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getPriority() {
        proxyState.e().C();
        if (proxyState.f().h(columnInfo.l)) {
            return null;
        }
        return (int) proxyState.f().G(columnInfo.l);
    }

    /**
     * Reads flags (k); null is returned as null, not as an empty string.
     */
    @Override
    @SuppressWarnings("cast")
    public String getColor() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.k);
    }

    /**
     * Reads imageName (f), the column filled from getSlug by copy and insert.
     */
    @Override
    @SuppressWarnings("cast")
    public String getSlug() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.f);
    }

    /**
     * Reads exportPOSKey (m), with the same null check and int narrowing as getPriority.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer getRank() {
        proxyState.e().C();
        if (proxyState.f().h(columnInfo.m)) {
            return null;
        }
        return (int) proxyState.f().G(columnInfo.m);
    }

    /**
     * Reads innerCategoryKeys (s).
     */
    @Override
    @SuppressWarnings("cast")
    public String getDescription() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.s);
    }

    /**
     * Reads looseCategoryKeys (t).
     */
    @Override
    @SuppressWarnings("cast")
    public String getCode() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.t);
    }

    /**
     * Reads posDesc (n).
     */
    @Override
    @SuppressWarnings("cast")
    public String getIcon() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.n);
    }

    /**
     * Reads the key column (g). This string column is separate from the int lookup key in column
     * e.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$key() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.g);
    }

    /**
     * Reads name (h).
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.h);
    }

    /**
     * Writes key (g); under h() with c() false the call is ignored, and null clears the column.
     */
    @Override
    public void realmSet$key(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.g, row.W(), true);
            } else {
                row.d().P(columnInfo.g, row.W(), value, true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.g);
            } else {
                proxyState.f().a(columnInfo.g, value);
            }
        }
    }

    /**
     * Writes name (h) with the same two branches and null handling as realmSet$key.
     */
    @Override
    public void realmSet$name(String value) {
        if (proxyState.h()) {
            if (!proxyState.c()) {
                return;
            }
            Row row = proxyState.f();
            if (value == null) {
                row.d().O(columnInfo.h, row.W(), true);
            } else {
                row.d().P(columnInfo.h, row.W(), value, true);
            }
        } else {
            proxyState.e().C();
            if (value == null) {
                proxyState.f().o(columnInfo.h);
            } else {
                proxyState.f().a(columnInfo.h, value);
            }
        }
    }

    /**
     * Labels each value with its column name, not its Java getter name. It returns "Invalid
     * object" before any getter when RealmObject.isValid fails. Nullable getters are called twice
     * each, once for the check and once for the value.
     */
    @Override
    @SuppressWarnings("cast")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The prefix uses the schema name "Location", not the Java class name.
        StringBuilder stringBuilder = new StringBuilder("Location = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(getLevel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageName:");
        stringBuilder.append(getSlug() != null ? getSlug() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{key:");
        stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{searchPosition:");
        // searchPosition prints getPosition and position prints getCount, following the column
        // mapping in a_2.
        stringBuilder.append(getPosition());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{position:");
        stringBuilder.append(getCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{flags:");
        stringBuilder.append(getColor() != null ? getColor() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{posKey:");
        stringBuilder.append(getPriority() != null ? getPriority() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exportPOSKey:");
        stringBuilder.append(getRank() != null ? getRank() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{posDesc:");
        stringBuilder.append(getIcon() != null ? getIcon() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{store:");
        // Links print only the target type name or "null", so a parentLocation cycle cannot make
        // this method recurse.
        stringBuilder.append(getKind() != null ? "Store" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{virtualCategory:");
        stringBuilder.append(getGroup() != null ? "Category" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentLocation:");
        stringBuilder.append(getParent() != null ? "Location" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{caseCategoryKeys:");
        stringBuilder.append(getNotes() != null ? getNotes() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{innerCategoryKeys:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{looseCategoryKeys:");
        stringBuilder.append(getCode() != null ? getCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{otherCategoryKeys:");
        stringBuilder.append(getUrl() != null ? getUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Reads searchPosition (i).
     */
    @Override
    @SuppressWarnings("cast")
    public int getPosition() {
        proxyState.e().C();
        return (int) proxyState.f().G(columnInfo.i);
    }

    /**
     * Reads otherCategoryKeys (u).
     */
    @Override
    @SuppressWarnings("cast")
    public String getUrl() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.u);
    }

    /**
     * Holds one long per property of the "Location" schema, e through u in schema order: e id, f
     * imageName, g key, h name, i searchPosition, j position, k flags, l posKey, m exportPOSKey, n
     * posDesc, o store, p virtualCategory, q parentLocation, r caseCategoryKeys, s
     * innerCategoryKeys, t looseCategoryKeys, u otherCategoryKeys.
     */
    static final class a_2 extends ColumnInfo {
        long e;
        long f;
        long g;
        long h;
        long i;
        long j;
        long k;
        long l;
        long m;
        long n;
        long o;
        long p;
        long q;
        long r;
        long s;
        long t;
        long u;

        a_2(OsSchemaInfo schemaInfo) {
            // 17 matches the number of fields below and the properties declared in
            // createExpectedObjectSchemaInfo.
            super(17);
            // The schema is looked up by the name "Location", the same name the expected schema
            // declares.
            OsObjectSchemaInfo info = schemaInfo.b("Location");
            // Each field gets the result of a(...) with the property name given twice; a new
            // property needs a field here, a line in the schema builder and a line in b.
            this.e = a("id", "id", info);
            this.f = a("imageName", "imageName", info);
            this.g = a("key", "key", info);
            this.h = a("name", "name", info);
            this.i = a("searchPosition", "searchPosition", info);
            this.j = a("position", "position", info);
            this.k = a("flags", "flags", info);
            this.l = a("posKey", "posKey", info);
            this.m = a("exportPOSKey", "exportPOSKey", info);
            this.n = a("posDesc", "posDesc", info);
            this.o = a("store", "store", info);
            this.p = a("virtualCategory", "virtualCategory", info);
            this.q = a("parentLocation", "parentLocation", info);
            this.r = a("caseCategoryKeys", "caseCategoryKeys", info);
            this.s = a("innerCategoryKeys", "innerCategoryKeys", info);
            this.t = a("looseCategoryKeys", "looseCategoryKeys", info);
            this.u = a("otherCategoryKeys", "otherCategoryKeys", info);
        }

        /**
         * Copies all 17 keys from src to dst, field by field; a field left out here would keep its
         * old value in dst.
         */
        @Override
        protected final void b(ColumnInfo columnInfo, ColumnInfo otherInfo) {
            final a_2 src = (a_2) columnInfo;
            final a_2 dst = (a_2) otherInfo;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
            dst.l = src.l;
            dst.m = src.m;
            dst.n = src.n;
            dst.o = src.o;
            dst.p = src.p;
            dst.q = src.q;
            dst.r = src.r;
            dst.s = src.s;
            dst.t = src.t;
            dst.u = src.u;
        }
    }
}
