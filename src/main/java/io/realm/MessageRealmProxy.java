/*
 * Stores the Identified2 model as rows of a "Message" table with 17 columns, and reads those rows
 * back through proxies. MessageColumnInfo holds one column index per property, and every getter
 * and static writer addresses columns through it. Its fields, the schema builder and each write
 * method therefore list the same 17 properties in the same order. A managed proxy takes its column
 * info and ProxyState from BaseRealm.objectContext in O3, which must run before any getter. The
 * insert methods write straight into the native table by primary key, while copyOrUpdate, copy and
 * update go through OsObjectBuilder and return proxies; most paths record each written object in
 * the caller's cache map.
 */
package io.realm;

import app.model.Identified2;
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

@SuppressWarnings("all")
public class MessageRealmProxy extends Identified2 implements RealmObjectProxy, MessageRealmInterface {

    /**
     * Holds the column index of each of the 17 stored properties of "Message". The static writers,
     * the getters and the builders all read these fields to address columns, so a property with no
     * field here can be neither read nor written by this class.
     */
    static final class MessageColumnInfo extends ColumnInfo {
        /**
         * pkIdIndex is the primary key column. insert, insertOrUpdate and copyOrUpdate search it
         * for the value of getIdentifier() to decide whether to create a row or reuse one.
         */
        long pkIdIndex;
        /**
         * The remaining fields follow schema order. Each is set once in the constructor and
         * replaced only when b copies them from another instance.
         */
        long actionIndex;
        long dateReadIndex;
        long dateReceivedIndex;
        long lastModifiedIndex;
        long detailsIndex;
        long flagsIndex;
        long importanceIndex;
        long isTestIndex;
        long keyIndex;
        long payLoadDataIndex;
        long sourceIndex;
        long storeNumberIndex;
        long titleIndex;
        long senderIndex;
        long usesHtmlIndex;
        long messageIdIndex;

        /**
         * Each index is the result of one a(...) call that takes the property name twice and the
         * "Message" schema entry. The 17 passed to super matches the 17 calls below.
         */
        MessageColumnInfo(OsSchemaInfo schemaInfo) {
            super(17);
            // Every lookup uses the "Message" entry of the given schema, the same class name
            // passed to the schema builder in createExpectedObjectSchemaInfo.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("Message");
            this.pkIdIndex = a("pkId", "pkId", objectSchemaInfo);
            this.actionIndex = a("action", "action", objectSchemaInfo);
            this.dateReadIndex = a("dateRead", "dateRead", objectSchemaInfo);
            this.dateReceivedIndex = a("dateReceived", "dateReceived", objectSchemaInfo);
            this.lastModifiedIndex = a("lastModified", "lastModified", objectSchemaInfo);
            this.detailsIndex = a("details", "details", objectSchemaInfo);
            this.flagsIndex = a("flags", "flags", objectSchemaInfo);
            this.importanceIndex = a("importance", "importance", objectSchemaInfo);
            this.isTestIndex = a("isTest", "isTest", objectSchemaInfo);
            this.keyIndex = a("key", "key", objectSchemaInfo);
            this.payLoadDataIndex = a("payLoadData", "payLoadData", objectSchemaInfo);
            this.sourceIndex = a("source", "source", objectSchemaInfo);
            this.storeNumberIndex = a("storeNumber", "storeNumber", objectSchemaInfo);
            this.titleIndex = a("title", "title", objectSchemaInfo);
            this.senderIndex = a("sender", "sender", objectSchemaInfo);
            this.usesHtmlIndex = a("usesHtml", "usesHtml", objectSchemaInfo);
            this.messageIdIndex = a("messageId", "messageId", objectSchemaInfo);
        }

        /**
         * Copies all 17 indices from src into dst. Both arguments are cast to MessageColumnInfo,
         * so any other ColumnInfo subclass fails with ClassCastException before a field is copied.
         * A new column needs a line here as well as in the constructor; otherwise dst keeps its
         * old index for that column.
         */
        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            final MessageColumnInfo srcInfo = (MessageColumnInfo) src;
            final MessageColumnInfo dstInfo = (MessageColumnInfo) dst;
            dstInfo.pkIdIndex = srcInfo.pkIdIndex;
            dstInfo.actionIndex = srcInfo.actionIndex;
            dstInfo.dateReadIndex = srcInfo.dateReadIndex;
            dstInfo.dateReceivedIndex = srcInfo.dateReceivedIndex;
            dstInfo.lastModifiedIndex = srcInfo.lastModifiedIndex;
            dstInfo.detailsIndex = srcInfo.detailsIndex;
            dstInfo.flagsIndex = srcInfo.flagsIndex;
            dstInfo.importanceIndex = srcInfo.importanceIndex;
            dstInfo.isTestIndex = srcInfo.isTestIndex;
            dstInfo.keyIndex = srcInfo.keyIndex;
            dstInfo.payLoadDataIndex = srcInfo.payLoadDataIndex;
            dstInfo.sourceIndex = srcInfo.sourceIndex;
            dstInfo.storeNumberIndex = srcInfo.storeNumberIndex;
            dstInfo.titleIndex = srcInfo.titleIndex;
            dstInfo.senderIndex = srcInfo.senderIndex;
            dstInfo.usesHtmlIndex = srcInfo.usesHtmlIndex;
            dstInfo.messageIdIndex = srcInfo.messageIdIndex;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialised. Every call to getExpectedObjectSchemaInfo returns
     * this same instance.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until O3 runs. Every getter dereferences them, so reading a property
     * before O3 has bound the instance throws NullPointerException.
     */
    private MessageColumnInfo columnInfo;
    private ProxyState<Identified2> proxyState;

    MessageRealmProxy() {
        proxyState.n();
    }

    /**
     * Binds this instance to the context the caller filled in. The early return keeps the first
     * binding when O3 is called again. newProxyInstance and copyOrUpdate call context.g before
     * they construct a proxy, and this method reads that context back.
     */
    @Override
    public void O3() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires context.c() to hold a MessageColumnInfo. The callers pass context.g
        // either realm.O0().g(Identified2.class) or the columnInfo that copyOrUpdate received, and
        // both are of this type.
        columnInfo = (MessageColumnInfo) context.c();
        // ProxyState is created only after columnInfo is set. Its non-null value is what later
        // calls to O3 test before returning early. The four values from context.e, f, b and d are
        // then handed to it in turn.
        proxyState = new ProxyState<Identified2>(this);
        proxyState.p(context.e());
        proxyState.q(context.f());
        proxyState.m(context.b());
        proxyState.o(context.d());
    }

    /**
     * Exposes the proxy state so the static writers can reach another proxy's realm through
     * e2().e(), compare its path with the target realm's, and read f().W() from it.
     */
    @Override
    public ProxyState<?> e2() {
        return proxyState;
    }

    /**
     * Every getter takes the same two steps. It first calls proxyState.e().C(), then reads the
     * column at the matching columnInfo index from proxyState.f(). Integer properties are read
     * with G and cast to int, and string properties with R. The pkId column backs getIdentifier.
     */
    @Override
    public int getIdentifier() {
        proxyState.e().C();
        return (int) proxyState.f().G(columnInfo.pkIdIndex);
    }

    /**
     * String getters return whatever R yields for the column. toString prints a null result as the
     * text null.
     */
    @Override
    public String getAction() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.actionIndex);
    }

    /**
     * dateRead, dateReceived and lastModified are STRING columns in the schema, so they come back
     * as stored text; nothing here parses them into dates.
     */
    @Override
    public String getDateRead() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.dateReadIndex);
    }

    @Override
    public String getDateReceived() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.dateReceivedIndex);
    }

    @Override
    public String getLastModified() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.lastModifiedIndex);
    }

    @Override
    public String getDetails() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.detailsIndex);
    }

    /**
     * This flags property is a STRING column. It is separate from the Set<ImportFlag> flags
     * parameter that the copy methods pass to OsObjectBuilder.
     */
    @Override
    public String getFlags() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.flagsIndex);
    }

    /**
     * importance, isTest, usesHtml and messageId are INTEGER columns in the schema. They are read
     * the same way as pkId, with G and an int cast.
     */
    @Override
    public int getImportance() {
        proxyState.e().C();
        return (int) proxyState.f().G(columnInfo.importanceIndex);
    }

    /**
     * isTest is exposed as an int, not a boolean, and toString prints it as a number.
     */
    @Override
    public int getIsTest() {
        proxyState.e().C();
        return (int) proxyState.f().G(columnInfo.isTestIndex);
    }

    /**
     * The key column is read through realmGet$key instead of a get-prefixed name. The writers and
     * toString call it by that name as well.
     */
    @Override
    public String realmGet$key() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.keyIndex);
    }

    @Override
    public String getPayLoadData() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.payLoadDataIndex);
    }

    @Override
    public String getSource() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.sourceIndex);
    }

    @Override
    public String getStoreNumber() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.storeNumberIndex);
    }

    @Override
    public String getTitle() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.titleIndex);
    }

    @Override
    public String getSender() {
        proxyState.e().C();
        return proxyState.f().R(columnInfo.senderIndex);
    }

    @Override
    public int getUsesHtml() {
        proxyState.e().C();
        return (int) proxyState.f().G(columnInfo.usesHtmlIndex);
    }

    /**
     * messageId is its own INTEGER column, apart from pkId. Only pkId is searched when the writers
     * match rows.
     */
    @Override
    public int getMessageId() {
        proxyState.e().C();
        return (int) proxyState.f().G(columnInfo.messageIdIndex);
    }

    /**
     * Declares the expected "Message" schema with 17 properties in the same order as
     * MessageColumnInfo: 5 of type INTEGER (pkId, importance, isTest, usesHtml, messageId) and 12
     * of type STRING.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 17 here equals the number of builder.b calls that follow, so adding a property means
        // raising it too.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "Message", false, 17, 0);
        
        // pkId is the only property with true as its fourth argument. In the last argument, each
        // INTEGER property has true and each STRING property has false. The STRING columns are
        // exactly those that insertOrUpdate sets to null when the getter returns null.
        builder.b("", "pkId", RealmFieldType.INTEGER, true, false, true);
        builder.b("", "action", RealmFieldType.STRING, false, false, false);
        builder.b("", "dateRead", RealmFieldType.STRING, false, false, false);
        builder.b("", "dateReceived", RealmFieldType.STRING, false, false, false);
        builder.b("", "lastModified", RealmFieldType.STRING, false, false, false);
        builder.b("", "details", RealmFieldType.STRING, false, false, false);
        builder.b("", "flags", RealmFieldType.STRING, false, false, false);
        builder.b("", "importance", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "isTest", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "key", RealmFieldType.STRING, false, false, false);
        builder.b("", "payLoadData", RealmFieldType.STRING, false, false, false);
        builder.b("", "source", RealmFieldType.STRING, false, false, false);
        builder.b("", "storeNumber", RealmFieldType.STRING, false, false, false);
        builder.b("", "title", RealmFieldType.STRING, false, false, false);
        builder.b("", "sender", RealmFieldType.STRING, false, false, false);
        builder.b("", "usesHtml", RealmFieldType.INTEGER, false, false, true);
        builder.b("", "messageId", RealmFieldType.INTEGER, false, false, true);

        // builder.c() gives the finished schema info that is stored in expectedObjectSchemaInfo.
        return builder.c();
    }

    /**
     * Returns the instance built at class initialisation; no schema is built per call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    @SuppressWarnings("cast")
    public static MessageColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new MessageColumnInfo(schemaInfo);
    }

    /**
     * Writes one object into the table and returns its row index. An unfrozen proxy already held
     * by a realm at the same path is not rewritten: its f().W() value is returned at once, and the
     * cache is not touched on that path. Otherwise the row is found or created by primary key,
     * recorded in cache, and then written column by column.
     */
    public static long insert(Realm realm, Identified2 object, Map<RealmModel,Long> cache) {
        // The isFrozen test sends frozen proxies down the full write path even when they come from
        // this same realm.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            // Realms are matched by path, so a proxy held by any realm instance opened on the same
            // file also counts as already stored.
            if (proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                return proxy.e2().f().W();
            }
        }
        // The table, its native pointer and the column info are fetched once per call and reused
        // for every column write below.
        Table table = realm.s2(Identified2.class);
        long tableNativePtr = table.getNativePtr();
        // The column info comes from realm.O0().g(Identified2.class), not from the object, so the
        // indices match this realm's table.
        MessageColumnInfo columnInfo = (MessageColumnInfo) realm.O0().g(Identified2.class);
        long pkColumnIndex = columnInfo.pkIdIndex;
        // The identifier is boxed into primaryKeyValue for Table.R. The search and the row
        // creation call getIdentifier() again and pass it as an int.
        Object primaryKeyValue = object.getIdentifier();
        // A result of -1 means no row holds this key, so a new row is created with the key.
        // Otherwise the existing row is reused and the key is passed to Table.R. Example:
        // identifier 42 with no matching row gives -1, and createRowWithPrimaryKey adds a row for
        // 42 whose index every later write uses.
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getIdentifier());
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getIdentifier());
        } else {
            Table.R(primaryKeyValue);
        }
        // The object is cached before its columns are written, so cache already maps it to the row
        // while the writes run.
        cache.put(object, rowIndex);
        // Null strings are skipped rather than written as null, so a reused row keeps its old
        // value in that column. Example: a stored title "A" and an object whose getTitle() returns
        // null leave "A" in place, whereas insertOrUpdate would set the column to null.
        String realmGet$action = object.getAction();
        if (realmGet$action != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.actionIndex, rowIndex, realmGet$action, false);
        }
        String realmGet$dateRead = object.getDateRead();
        if (realmGet$dateRead != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateReadIndex, rowIndex, realmGet$dateRead, false);
        }
        String realmGet$dateReceived = object.getDateReceived();
        if (realmGet$dateReceived != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateReceivedIndex, rowIndex, realmGet$dateReceived, false);
        }
        String realmGet$lastModified = object.getLastModified();
        if (realmGet$lastModified != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastModifiedIndex, rowIndex, realmGet$lastModified, false);
        }
        String realmGet$details = object.getDetails();
        if (realmGet$details != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.detailsIndex, rowIndex, realmGet$details, false);
        }
        String realmGet$flags = object.getFlags();
        if (realmGet$flags != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.flagsIndex, rowIndex, realmGet$flags, false);
        }
        // Integer properties are written with no null check, because their getters return int.
        Table.nativeSetLong(tableNativePtr, columnInfo.importanceIndex, rowIndex, object.getImportance(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isTestIndex, rowIndex, object.getIsTest(), false);
        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
        }
        String realmGet$payLoadData = object.getPayLoadData();
        if (realmGet$payLoadData != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payLoadDataIndex, rowIndex, realmGet$payLoadData, false);
        }
        String realmGet$source = object.getSource();
        if (realmGet$source != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceIndex, rowIndex, realmGet$source, false);
        }
        String realmGet$storeNumber = object.getStoreNumber();
        if (realmGet$storeNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.storeNumberIndex, rowIndex, realmGet$storeNumber, false);
        }
        String realmGet$title = object.getTitle();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        }
        String realmGet$sender = object.getSender();
        if (realmGet$sender != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderIndex, rowIndex, realmGet$sender, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.usesHtmlIndex, rowIndex, object.getUsesHtml(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.messageIdIndex, rowIndex, object.getMessageId(), false);
        // The returned index is the same value stored in cache for this object.
        return rowIndex;
    }

    /**
     * Batch form of insert that shares one table and column info across the whole iterator.
     * Objects already in cache are skipped. Unfrozen same-path proxies are cached with their
     * f().W() value instead of being written, unlike insert, which returns without caching them.
     */
    public static void insertAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.s2(Identified2.class);
        long tableNativePtr = table.getNativePtr();
        MessageColumnInfo columnInfo = (MessageColumnInfo) realm.O0().g(Identified2.class);
        long pkColumnIndex = columnInfo.pkIdIndex;
        Identified2 object = null;
        while (objects.hasNext()) {
            object = (Identified2) objects.next();
            // An object the iterator yields twice is written only the first time, because the
            // first pass put it in cache.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy)object;
                if (proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.e2().f().W());
                    continue;
                }
            }
            // Two distinct objects that share an identifier map to one row. The second finds the
            // row that the first created and passes its key to Table.R instead of creating another
            // row.
            Object primaryKeyValue = object.getIdentifier();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getIdentifier());
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getIdentifier());
            } else {
                Table.R(primaryKeyValue);
            }
            // The object is cached as soon as its row is known, so any later repeat of it in the
            // same iterator is skipped at the containsKey test.
            cache.put(object, rowIndex);
            String realmGet$action = object.getAction();
            if (realmGet$action != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.actionIndex, rowIndex, realmGet$action, false);
            }
            String realmGet$dateRead = object.getDateRead();
            if (realmGet$dateRead != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dateReadIndex, rowIndex, realmGet$dateRead, false);
            }
            String realmGet$dateReceived = object.getDateReceived();
            if (realmGet$dateReceived != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dateReceivedIndex, rowIndex, realmGet$dateReceived, false);
            }
            String realmGet$lastModified = object.getLastModified();
            if (realmGet$lastModified != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lastModifiedIndex, rowIndex, realmGet$lastModified, false);
            }
            String realmGet$details = object.getDetails();
            if (realmGet$details != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.detailsIndex, rowIndex, realmGet$details, false);
            }
            String realmGet$flags = object.getFlags();
            if (realmGet$flags != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.flagsIndex, rowIndex, realmGet$flags, false);
            }
            // As in insert, integer columns are written for every object; only string columns
            // depend on a null check.
            Table.nativeSetLong(tableNativePtr, columnInfo.importanceIndex, rowIndex, object.getImportance(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.isTestIndex, rowIndex, object.getIsTest(), false);
            String realmGet$key = object.realmGet$key();
            if (realmGet$key != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
            }
            String realmGet$payLoadData = object.getPayLoadData();
            if (realmGet$payLoadData != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.payLoadDataIndex, rowIndex, realmGet$payLoadData, false);
            }
            String realmGet$source = object.getSource();
            if (realmGet$source != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sourceIndex, rowIndex, realmGet$source, false);
            }
            String realmGet$storeNumber = object.getStoreNumber();
            if (realmGet$storeNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.storeNumberIndex, rowIndex, realmGet$storeNumber, false);
            }
            String realmGet$title = object.getTitle();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
            }
            String realmGet$sender = object.getSender();
            if (realmGet$sender != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.senderIndex, rowIndex, realmGet$sender, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.usesHtmlIndex, rowIndex, object.getUsesHtml(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.messageIdIndex, rowIndex, object.getMessageId(), false);
        }
    }

    /**
     * Follows the same flow as insert, except that a row found for the key is simply reused with
     * no call to Table.R. Every string column is written, nulls included, so afterwards each of
     * the 17 columns holds the object's value.
     */
    public static long insertOrUpdate(Realm realm, Identified2 object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                return proxy.e2().f().W();
            }
        }
        Table table = realm.s2(Identified2.class);
        long tableNativePtr = table.getNativePtr();
        MessageColumnInfo columnInfo = (MessageColumnInfo) realm.O0().g(Identified2.class);
        long pkColumnIndex = columnInfo.pkIdIndex;
        Object primaryKeyValue = object.getIdentifier();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getIdentifier());
        // Only a missing key creates a row. A found key reuses that row with no further check,
        // which is what turns this path into an overwrite.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getIdentifier());
        }
        cache.put(object, rowIndex);
        // A null getter result clears the column with nativeSetNull, unlike insert, which leaves
        // it as it was. Example: a stored sender "x" and getSender() returning null produce a null
        // sender.
        String realmGet$action = object.getAction();
        if (realmGet$action != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.actionIndex, rowIndex, realmGet$action, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.actionIndex, rowIndex, false);
        }
        String realmGet$dateRead = object.getDateRead();
        if (realmGet$dateRead != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateReadIndex, rowIndex, realmGet$dateRead, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateReadIndex, rowIndex, false);
        }
        String realmGet$dateReceived = object.getDateReceived();
        if (realmGet$dateReceived != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateReceivedIndex, rowIndex, realmGet$dateReceived, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateReceivedIndex, rowIndex, false);
        }
        String realmGet$lastModified = object.getLastModified();
        if (realmGet$lastModified != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastModifiedIndex, rowIndex, realmGet$lastModified, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastModifiedIndex, rowIndex, false);
        }
        String realmGet$details = object.getDetails();
        if (realmGet$details != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.detailsIndex, rowIndex, realmGet$details, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.detailsIndex, rowIndex, false);
        }
        String realmGet$flags = object.getFlags();
        if (realmGet$flags != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.flagsIndex, rowIndex, realmGet$flags, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.flagsIndex, rowIndex, false);
        }
        // Integer columns are overwritten here exactly as in insert, since an int value has no
        // null case.
        Table.nativeSetLong(tableNativePtr, columnInfo.importanceIndex, rowIndex, object.getImportance(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.isTestIndex, rowIndex, object.getIsTest(), false);
        String realmGet$key = object.realmGet$key();
        if (realmGet$key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, rowIndex, false);
        }
        String realmGet$payLoadData = object.getPayLoadData();
        if (realmGet$payLoadData != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.payLoadDataIndex, rowIndex, realmGet$payLoadData, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.payLoadDataIndex, rowIndex, false);
        }
        String realmGet$source = object.getSource();
        if (realmGet$source != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sourceIndex, rowIndex, realmGet$source, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sourceIndex, rowIndex, false);
        }
        String realmGet$storeNumber = object.getStoreNumber();
        if (realmGet$storeNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.storeNumberIndex, rowIndex, realmGet$storeNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.storeNumberIndex, rowIndex, false);
        }
        String realmGet$title = object.getTitle();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        String realmGet$sender = object.getSender();
        if (realmGet$sender != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.senderIndex, rowIndex, realmGet$sender, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.senderIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.usesHtmlIndex, rowIndex, object.getUsesHtml(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.messageIdIndex, rowIndex, object.getMessageId(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Cached objects and same-path proxies are skipped as in
     * insertAll. When two objects in the batch share an identifier, both are written to the same
     * row and the later one wins in every column, nulls included. Example: id 3 with title "a",
     * then id 3 with title null, leaves the title null.
     */
    public static void insertOrUpdateAll(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.s2(Identified2.class);
        long tableNativePtr = table.getNativePtr();
        MessageColumnInfo columnInfo = (MessageColumnInfo) realm.O0().g(Identified2.class);
        long pkColumnIndex = columnInfo.pkIdIndex;
        Identified2 object = null;
        while (objects.hasNext()) {
            object = (Identified2) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy)object;
                if (proxy.e2().e() != null && proxy.e2().e().getPath().equals(realm.getPath())) {
                    // The proxy's f().W() value is cached, so a repeat of it later in the batch
                    // stops at the containsKey test.
                    cache.put(object, proxy.e2().f().W());
                    continue;
                }
            }
            Object primaryKeyValue = object.getIdentifier();
            long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object.getIdentifier());
            // As in insertOrUpdate, a found key just reuses the row, so a later object with that
            // key overwrites it.
            if (rowIndex == -1L) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object.getIdentifier());
            }
            cache.put(object, rowIndex);
            String realmGet$action = object.getAction();
            if (realmGet$action != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.actionIndex, rowIndex, realmGet$action, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.actionIndex, rowIndex, false);
            }
            String realmGet$dateRead = object.getDateRead();
            if (realmGet$dateRead != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dateReadIndex, rowIndex, realmGet$dateRead, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.dateReadIndex, rowIndex, false);
            }
            String realmGet$dateReceived = object.getDateReceived();
            if (realmGet$dateReceived != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.dateReceivedIndex, rowIndex, realmGet$dateReceived, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.dateReceivedIndex, rowIndex, false);
            }
            String realmGet$lastModified = object.getLastModified();
            if (realmGet$lastModified != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lastModifiedIndex, rowIndex, realmGet$lastModified, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lastModifiedIndex, rowIndex, false);
            }
            String realmGet$details = object.getDetails();
            if (realmGet$details != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.detailsIndex, rowIndex, realmGet$details, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.detailsIndex, rowIndex, false);
            }
            String realmGet$flags = object.getFlags();
            if (realmGet$flags != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.flagsIndex, rowIndex, realmGet$flags, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.flagsIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.importanceIndex, rowIndex, object.getImportance(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.isTestIndex, rowIndex, object.getIsTest(), false);
            String realmGet$key = object.realmGet$key();
            if (realmGet$key != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, realmGet$key, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, rowIndex, false);
            }
            String realmGet$payLoadData = object.getPayLoadData();
            if (realmGet$payLoadData != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.payLoadDataIndex, rowIndex, realmGet$payLoadData, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.payLoadDataIndex, rowIndex, false);
            }
            String realmGet$source = object.getSource();
            if (realmGet$source != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.sourceIndex, rowIndex, realmGet$source, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.sourceIndex, rowIndex, false);
            }
            String realmGet$storeNumber = object.getStoreNumber();
            if (realmGet$storeNumber != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.storeNumberIndex, rowIndex, realmGet$storeNumber, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.storeNumberIndex, rowIndex, false);
            }
            String realmGet$title = object.getTitle();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
            }
            String realmGet$sender = object.getSender();
            if (realmGet$sender != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.senderIndex, rowIndex, realmGet$sender, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.senderIndex, rowIndex, false);
            }
            Table.nativeSetLong(tableNativePtr, columnInfo.usesHtmlIndex, rowIndex, object.getUsesHtml(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.messageIdIndex, rowIndex, object.getMessageId(), false);
        }
    }

    /**
     * Creates a proxy for an existing row. Before the constructor runs, context.g receives the
     * realm, the row, the realm's column info for Identified2, false and an empty list;
     * context.a() is called after it. The update branch of copyOrUpdate uses the same order.
     */
    static MessageRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        context.g(realm, row, realm.O0().g(Identified2.class), false, Collections.<String>emptyList());
        MessageRealmProxy obj = new MessageRealmProxy();
        context.a();
        return obj;
    }

    /**
     * Returns a managed Identified2 for newObject. An unfrozen proxy from a realm at the same path
     * comes back unchanged, and one from a realm whose b differs is rejected with
     * IllegalArgumentException. An object already in cache returns its cached proxy. Otherwise, if
     * update is set and a row holds the identifier, that row is overwritten through update; in
     * every other case copy builds a new row.
     */
    public static Identified2 copyOrUpdate(Realm realm, MessageColumnInfo columnInfo, Identified2 newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (newObject instanceof RealmObjectProxy && !RealmObject.isFrozen(newObject)) {
            RealmObjectProxy proxy = (RealmObjectProxy)newObject;
            if (proxy.e2().e() != null) {
                BaseRealm otherRealm = proxy.e2().e();
                // This test runs before the path comparison, so a proxy from a realm with a
                // different b is rejected even when the paths match.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return newObject;
                }
            }
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // cache maps source objects to proxies already made during this copy, so a source object
        // reached twice yields one proxy.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Identified2) cachedRealmObject;
        }
        Identified2 realmObject = null;
        boolean canUpdate = update;
        // Example: with update true and identifier 7 found at row r, a proxy is bound to row r and
        // update runs. If 7 is absent, table.h gives -1, canUpdate turns false, and copy runs with
        // update still true.
        if (canUpdate) {
            Table table = realm.s2(Identified2.class);
            long rowIndex = table.h(columnInfo.pkIdIndex, newObject.getIdentifier());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // context.g receives table.w(rowIndex) and the given columnInfo. The finally
                    // block makes context.a() run even if constructing the proxy or the cache put
                    // throws.
                    context.g(realm, table.w(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new MessageRealmProxy();
                    cache.put(newObject, (RealmObjectProxy) realmObject);
                } finally {
                    context.a();
                }
            }
        }
        // canUpdate stays true only when update was requested and the row was found, and only then
        // is realmObject non-null.
        return canUpdate ? update(realm, columnInfo, realmObject, newObject, cache, flags) : copy(realm, columnInfo, newObject, update, cache, flags);
    }

    /**
     * Builds a new row from all 17 getter values through OsObjectBuilder, with r taking the
     * integer properties and U the strings, nulls included. The row from builder.X() is wrapped by
     * newProxyInstance, and the proxy is cached under newObject. A second copy of the same object
     * in one operation therefore returns that proxy.
     */
    public static Identified2 copy(Realm realm, MessageColumnInfo columnInfo, Identified2 newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Identified2) cachedRealmObject;
        }
        Table table = realm.s2(Identified2.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.r(columnInfo.pkIdIndex, newObject.getIdentifier());
        builder.U(columnInfo.actionIndex, newObject.getAction());
        builder.U(columnInfo.dateReadIndex, newObject.getDateRead());
        builder.U(columnInfo.dateReceivedIndex, newObject.getDateReceived());
        builder.U(columnInfo.lastModifiedIndex, newObject.getLastModified());
        builder.U(columnInfo.detailsIndex, newObject.getDetails());
        builder.U(columnInfo.flagsIndex, newObject.getFlags());
        builder.r(columnInfo.importanceIndex, newObject.getImportance());
        builder.r(columnInfo.isTestIndex, newObject.getIsTest());
        builder.U(columnInfo.keyIndex, newObject.realmGet$key());
        builder.U(columnInfo.payLoadDataIndex, newObject.getPayLoadData());
        builder.U(columnInfo.sourceIndex, newObject.getSource());
        builder.U(columnInfo.storeNumberIndex, newObject.getStoreNumber());
        builder.U(columnInfo.titleIndex, newObject.getTitle());
        builder.U(columnInfo.senderIndex, newObject.getSender());
        builder.r(columnInfo.usesHtmlIndex, newObject.getUsesHtml());
        builder.r(columnInfo.messageIdIndex, newObject.getMessageId());
        // newProxyInstance binds the proxy to the row that builder.X() yields, using
        // realm.O0().g(Identified2.class) as its column info.
        MessageRealmProxy realmObject = newProxyInstance(realm, builder.X());
        cache.put(newObject, realmObject);
        return realmObject;
    }

    /**
     * Overwrites the row behind realmObject with all 17 values of newObject, the primary key
     * included, then calls f0 once every value is set. It returns realmObject itself rather than a
     * new proxy. Nothing is cached here, because copyOrUpdate has already cached the proxy.
     */
    static Identified2 update(Realm realm, MessageColumnInfo columnInfo, Identified2 realmObject, Identified2 newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.s2(Identified2.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // pkId is set to the identifier that located the row in copyOrUpdate, so the key value of
        // the row stays the same.
        builder.r(columnInfo.pkIdIndex, newObject.getIdentifier());
        builder.U(columnInfo.actionIndex, newObject.getAction());
        builder.U(columnInfo.dateReadIndex, newObject.getDateRead());
        builder.U(columnInfo.dateReceivedIndex, newObject.getDateReceived());
        builder.U(columnInfo.lastModifiedIndex, newObject.getLastModified());
        builder.U(columnInfo.detailsIndex, newObject.getDetails());
        builder.U(columnInfo.flagsIndex, newObject.getFlags());
        builder.r(columnInfo.importanceIndex, newObject.getImportance());
        builder.r(columnInfo.isTestIndex, newObject.getIsTest());
        builder.U(columnInfo.keyIndex, newObject.realmGet$key());
        builder.U(columnInfo.payLoadDataIndex, newObject.getPayLoadData());
        builder.U(columnInfo.sourceIndex, newObject.getSource());
        builder.U(columnInfo.storeNumberIndex, newObject.getStoreNumber());
        builder.U(columnInfo.titleIndex, newObject.getTitle());
        builder.U(columnInfo.senderIndex, newObject.getSender());
        builder.r(columnInfo.usesHtmlIndex, newObject.getUsesHtml());
        builder.r(columnInfo.messageIdIndex, newObject.getMessageId());
        builder.f0();
        return realmObject;
    }

    /**
     * Renders the object as "Message = proxy[" followed by one {name:value} group per property in
     * schema order, separated by commas and closed by "]". Example: pkId 5 with a null action
     * begins "Message = proxy[{pkId:5},{action:null},". An invalid object gives "Invalid object"
     * without any column being read.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Message = proxy[");
        stringBuilder.append("{pkId:");
        stringBuilder.append(getIdentifier());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{action:");
        // Each string getter is called twice, once for the null test and once for the value, so
        // each string column is read twice per call.
        stringBuilder.append(getAction() != null ? getAction() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateRead:");
        stringBuilder.append(getDateRead() != null ? getDateRead() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateReceived:");
        stringBuilder.append(getDateReceived() != null ? getDateReceived() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastModified:");
        stringBuilder.append(getLastModified() != null ? getLastModified() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{details:");
        stringBuilder.append(getDetails() != null ? getDetails() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{flags:");
        stringBuilder.append(getFlags() != null ? getFlags() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{importance:");
        // Integer properties are appended directly as decimal numbers, with no null handling.
        stringBuilder.append(getImportance());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isTest:");
        stringBuilder.append(getIsTest());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{key:");
        stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{payLoadData:");
        stringBuilder.append(getPayLoadData() != null ? getPayLoadData() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{source:");
        stringBuilder.append(getSource() != null ? getSource() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{storeNumber:");
        stringBuilder.append(getStoreNumber() != null ? getStoreNumber() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(getTitle() != null ? getTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sender:");
        stringBuilder.append(getSender() != null ? getSender() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{usesHtml:");
        stringBuilder.append(getUsesHtml());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{messageId:");
        stringBuilder.append(getMessageId());
        stringBuilder.append("}");
        // The closing bracket follows messageId with no trailing comma, matching the comma placed
        // only between groups.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
