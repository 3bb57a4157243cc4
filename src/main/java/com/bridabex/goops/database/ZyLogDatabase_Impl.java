/*
 * Implements the Room database for one table, ZYLog, whose TEXT primary key column is named String
 * and whose message column may be null. createOpenHelper gives Room a version-1 delegate that
 * creates, drops, validates and opens that schema and relays lifecycle events to registered
 * callbacks. clearAllTables empties ZYLog in a transaction and then compacts the file, and
 * ZYLogDao hands out one lazily built DAO per database instance.
 */
package com.bridabex.goops.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.bridabex.goops.database.settings.ZYLogDao;
import com.bridabex.goops.database.settings.ZYLogDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ZyLogDatabase_Impl extends ZyLogDatabase {
    /**
     * Volatile so the unlocked first read in ZYLogDao() sees a fully built DAO; it is written only
     * while this object's lock is held.
     */
    private volatile ZYLogDao _zYLogDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The first hash string after the delegate equals the value inserted into
        // room_master_table; on open, RoomOpenHelper compares it with the stored value to detect a
        // differing schema.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // These column definitions must stay in step with onValidateSchema, which rejects
                // any other layout.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ZYLog` (`String` TEXT NOT NULL, `message` TEXT, PRIMARY KEY(`String`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '980f73a0cd7796330e4426f2455f8635')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // The table is dropped before callbacks hear of the destructive migration, so they
                // see the emptied schema.
                _db.execSQL("DROP TABLE IF EXISTS `ZYLog`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored and change tracking is set up on it before any
                // callback's onOpen runs, so callbacks find tracking already in place.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    SupportSQLiteDatabase _db) {
                // The expected layout has two columns, no foreign keys and no indices;
                // TableInfo.read supplies what the file actually holds.
                final HashMap<String, TableInfo.Column> _columnsZYLog = new HashMap<String, TableInfo.Column>(2);
                // String is required and first in the primary key; message, at key position 0, is
                // nullable and not part of the key.
                _columnsZYLog.put("String", new TableInfo.Column("String", "TEXT", true,
                        1, null, 1));
                _columnsZYLog.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysZYLog = new HashSet(0);
                final HashSet _indicesZYLog = new HashSet(0);
                final TableInfo _infoZYLog = new TableInfo("ZYLog", _columnsZYLog, _foreignKeysZYLog, _indicesZYLog);
                final TableInfo _existingZYLog = TableInfo.read(_db, "ZYLog");
                // Any difference, for example message declared NOT NULL in the file, yields a
                // failed result that lists the expected and found layouts, and Room then refuses
                // to open.
                if (!_infoZYLog.equals(_existingZYLog)) {
                    return new RoomOpenHelper.ValidationResult(false, "ZYLog(com.bridabex.goops.database.settings.ZYLog).\n"
                            + " Expected:\n" + _infoZYLog + "\n"
                            + " Found:\n" + _existingZYLog);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "980f73a0cd7796330e4426f2455f8635", "071f3d4b3e82806134a121b73d932497");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only ZYLog is tracked; there are no shadow tables or views.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ZYLog");
    }

    @Override
    public void clearAllTables() {
        // Rejects calls on the main thread, because the delete, checkpoint and vacuum below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If the DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls
            // the delete back; the checkpoint and VACUUM still run.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ZYLog`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint runs and its result is closed
            // immediately; VACUUM follows only outside a transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside an open transaction, as when this method runs within an
            // outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Room uses this map to check that the converters the DAO implementation needs were
        // supplied.
        _typeConvertersMap.put(ZYLogDao.class, ZYLogDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto migrations are declared, so both auto-migration hooks return empty collections.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public ZYLogDao ZYLogDao() {
        // The unlocked check avoids locking once the DAO exists; the second check, under the lock,
        // stops two threads that both saw null from each building one.
        if (_zYLogDao != null) {
            return _zYLogDao;
        } else {
            synchronized(this) {
                if(_zYLogDao == null) {
                    _zYLogDao = new ZYLogDao_Impl(this);
                }
                return _zYLogDao;
            }
        }
    }
}
