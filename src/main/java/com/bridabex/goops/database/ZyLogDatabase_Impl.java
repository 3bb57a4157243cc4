package com.bridabex.goops.database;

import androidx.room.q_2;
import androidx.room.y_2;

import b2.g_2;
import b2.h_2;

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
     * Volatile so the unlocked read in ZYLogDao sees a fully built DAO published by another
     * thread.
     */
    private volatile ZYLogDao _zYLogDao;

    @Override
    protected h_2 createOpenHelper(androidx.room.g_2 config) {
        final y_2 _openCallback = new y_2(config, new y_2.b_2(1) {
            @Override
            public void createAllTables(g_2 _db) {
                // The primary key column is literally named String. The message column is
                // nullable; onValidateSchema must describe exactly these columns.
                _db.F("CREATE TABLE IF NOT EXISTS `ZYLog` (`String` TEXT NOT NULL, `message` TEXT, PRIMARY KEY(`String`))");
                _db.F("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity hash stored here must equal the first hash passed to the open
                // helper below, or the schema is treated as changed.
                _db.F("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '980f73a0cd7796330e4426f2455f8635')");
            }

            @Override
            public void dropAllTables(g_2 _db) {
                // Only ZYLog is dropped. Registered callbacks then run on the same handle.
                _db.F("DROP TABLE IF EXISTS `ZYLog`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).b(_db);
                    }
                }
            }

            @Override
            public void onCreate(g_2 _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void onOpen(g_2 _db) {
                // mDatabase is assigned before the invalidation tracker starts and before
                // callbacks run, so both see the opened database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).c(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(g_2 _db) {
                Z1.b_2.b(_db);
            }

            @Override
            public void onPostMigrate(g_2 _db) {
            }

            @Override
            public y_2.c_2 onValidateSchema(
                    g_2 _db) {
                final HashMap<String, Z1.e_2.a_2> _columnsZYLog = new HashMap<String, Z1.e_2.a_2>(2);
                // Marks String as not null and primary key position 1, and message as nullable
                // with position 0, matching the CREATE TABLE statement.
                _columnsZYLog.put("String", new Z1.e_2.a_2("String", "TEXT", true,
                        1, null, 1));
                _columnsZYLog.put("message", new Z1.e_2.a_2("message", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysZYLog = new HashSet(0);
                final HashSet _indicesZYLog = new HashSet(0);
                final Z1.e_2 _infoZYLog = new Z1.e_2("ZYLog", _columnsZYLog, _foreignKeysZYLog, _indicesZYLog);
                final Z1.e_2 _existingZYLog = Z1.e_2.a(_db, "ZYLog");
                // A mismatch is reported through a false result that carries the expected and
                // found schemas, not through an exception.
                if (!_infoZYLog.equals(_existingZYLog)) {
                    return new y_2.c_2(false, "ZYLog(com.bridabex.goops.database.settings.ZYLog).\n"
                            + " Expected:\n" + _infoZYLog + "\n"
                            + " Found:\n" + _existingZYLog);
                }
                return new y_2.c_2(true, null);
            }
        }, "980f73a0cd7796330e4426f2455f8635", "071f3d4b3e82806134a121b73d932497");
        final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
        final h_2 _helper = config.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected q_2 createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only ZYLog is tracked; there are no shadow tables or views to map.
        return new q_2(this, _shadowTablesMap, _viewTables, "ZYLog");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread because the delete and the VACUUM below block.
        super.assertNotMainThread();
        final g_2 _db = super.getOpenHelper().C1();
        try {
            // The delete runs in a transaction. The finally block ends it even when the delete
            // throws, so the pending delete is not committed.
            super.beginTransaction();
            _db.F("DELETE FROM `ZYLog`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint runs and its result is closed
            // immediately; VACUUM follows only when T1 returns false.
            _db.D1("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.T1()) {
                _db.F("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ZYLogDao.class, ZYLogDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends Y1.a_2>> getRequiredAutoMigrationSpecs() {
        // Empty because this database declares no auto-migration specs.
        final HashSet<Class<? extends Y1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends Y1.a_2>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Y1.b_2> getAutoMigrations(
            Map<Class<? extends Y1.a_2>, Y1.a_2> autoMigrationSpecs) {
        // Empty because this database declares no auto-migrations.
        final List<Y1.b_2> _autoMigrations = new ArrayList<Y1.b_2>();
        return _autoMigrations;
    }

    @Override
    public ZYLogDao ZYLogDao() {
        // Double-checked creation: the fast path skips locking, and the second null check under
        // the lock makes sure only one ZYLogDao_Impl is ever built.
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
