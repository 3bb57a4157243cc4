/*
 * Stores and reads UsersRoles rows in the SQLite table usersRoles through a Room database handle.
 * On write, each entity is turned into bound statement parameters; on read, each cursor row is
 * turned back into a UsersRoles. The constructor builds the insert, delete and update adapters and
 * three shared statements once, and the methods reuse them. Every instance method that touches the
 * database runs the same sequence: a Room guard check, beginTransaction, one adapter call,
 * statement or query, setTransactionSuccessful, then endTransaction in a finally block. If
 * anything throws before the success flag is set, the work is rolled back. All four read methods
 * map the same twelve columns in the same way.
 */
package app.nome.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.nome.models.UsersRoles;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the abstract DAO operations declared by BaseRolesPermissionsDao against one
 * RoomDatabase. Instances hold no row data, only the reusable statement builders created in the
 * constructor.
 */
public final class UsersRolesDaoImpl extends BaseRolesPermissionsDao {
  /**
   * Database handle shared by every adapter and statement below. Every transaction begin and end
   * in this class goes through it, so writes and reads here never leave a transaction open after
   * returning.
   */
  private final RoomDatabase __db;

  /**
   * Used by the single-item insert and by insertAll. Its SQL uses INSERT OR REPLACE, so a row that
   * conflicts with an existing one is replaced instead of causing an error.
   */
  private final EntityInsertionAdapter<UsersRoles> __insertionAdapterOfUsersRoles;

  /**
   * Used only by the varargs insert. Its SQL uses INSERT OR ABORT, so a conflicting row throws.
   * The surrounding transaction is then never marked successful, and every row inserted earlier in
   * that call is rolled back.
   */
  private final EntityInsertionAdapter<UsersRoles> __insertionAdapterOfUsersRoles_1;

  /**
   * Deletes by the key column alone. All other fields of the entity passed in are ignored when
   * choosing the row.
   */
  private final EntityDeletionOrUpdateAdapter<UsersRoles> __deletionAdapterOfUsersRoles;

  /**
   * Rewrites all twelve columns of the row whose key matches the entity's key.
   */
  private final EntityDeletionOrUpdateAdapter<UsersRoles> __updateAdapterOfUsersRoles;

  /**
   * Shared statements are compiled lazily and reused across calls. Each use must pair acquire with
   * release, which the methods below do in an outer finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkRemoved;

  /**
   * Holds the UPDATE that moves rows from one syncStatus value to another. Only countUnsynced uses
   * it.
   */
  private final SharedSQLiteStatement __preparedStmtOfCountUnsynced;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRows;

  public UsersRolesDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUsersRoles = new EntityInsertionAdapter<UsersRoles>(__db) {
      // The column order in this SQL defines parameter indexes 1 to 12. The bind method below must
      // use the same order, or values land in the wrong columns.
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `usersRoles` (`key`,`userKey`,`roleKey`,`tenantId`,`storeNumber`,`syncStatus`,`userKeyDash`,`createdBy`,`createdAt`,`lastUpdateBy`,`lastUpdatedAt`,`isRemoved`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final UsersRoles entity) {
        // Key, userKey and roleKey are bound with bindString and no null check. Columns 4 to 11,
        // by contrast, bind SQL NULL when their getter returns null.
        statement.bindString(1, entity.key);
        statement.bindString(2, entity.userKey);
        statement.bindString(3, entity.roleKey);
        if (entity.getTenantId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTenantId());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStoreNumber());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(6);
        } else {
          // syncStatus is an Integer. It is unboxed and stored as a SQLite integer, for example 2
          // becomes 2L.
          statement.bindLong(6, entity.getSyncStatus().intValue());
        }
        if (entity.getUserKeyDash() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUserKeyDash());
        }
        if (entity.getCreatedBy() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCreatedBy());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCreatedAt());
        }
        if (entity.getLastUpdateBy() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLastUpdateBy());
        }
        if (entity.getLastUpdatedAt() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLastUpdatedAt());
        }
        // The boolean is stored as 1 for true and 0 for false. The read methods turn any nonzero
        // value back into true.
        final int _tmp = entity.isRemoved() ? 1 : 0;
        statement.bindLong(12, _tmp);
      }
    };
    this.__insertionAdapterOfUsersRoles_1 = new EntityInsertionAdapter<UsersRoles>(__db) {
      // Binding is identical to the replace adapter above. Only the conflict clause in the SQL
      // differs.
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `usersRoles` (`key`,`userKey`,`roleKey`,`tenantId`,`storeNumber`,`syncStatus`,`userKeyDash`,`createdBy`,`createdAt`,`lastUpdateBy`,`lastUpdatedAt`,`isRemoved`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final UsersRoles entity) {
        statement.bindString(1, entity.key);
        statement.bindString(2, entity.userKey);
        statement.bindString(3, entity.roleKey);
        if (entity.getTenantId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTenantId());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStoreNumber());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getSyncStatus().intValue());
        }
        if (entity.getUserKeyDash() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUserKeyDash());
        }
        if (entity.getCreatedBy() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCreatedBy());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCreatedAt());
        }
        if (entity.getLastUpdateBy() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLastUpdateBy());
        }
        if (entity.getLastUpdatedAt() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLastUpdatedAt());
        }
        final int _tmp = entity.isRemoved() ? 1 : 0;
        statement.bindLong(12, _tmp);
      }
    };
    this.__deletionAdapterOfUsersRoles = new EntityDeletionOrUpdateAdapter<UsersRoles>(__db) {
      @Override
      protected String createQuery() {
        // Matches on the key column only, so bind fills a single parameter.
        return "DELETE FROM `usersRoles` WHERE `key` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final UsersRoles entity) {
        statement.bindString(1, entity.key);
      }
    };
    this.__updateAdapterOfUsersRoles = new EntityDeletionOrUpdateAdapter<UsersRoles>(__db) {
      @Override
      protected String createQuery() {
        // This SQL has thirteen placeholders. The first twelve set the columns, and the thirteenth
        // selects the row by key.
        return "UPDATE OR ABORT `usersRoles` SET `key` = ?,`userKey` = ?,`roleKey` = ?,`tenantId` = ?,`storeNumber` = ?,`syncStatus` = ?,`userKeyDash` = ?,`createdBy` = ?,`createdAt` = ?,`lastUpdateBy` = ?,`lastUpdatedAt` = ?,`isRemoved` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final UsersRoles entity) {
        statement.bindString(1, entity.key);
        statement.bindString(2, entity.userKey);
        statement.bindString(3, entity.roleKey);
        if (entity.getTenantId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTenantId());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getStoreNumber());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getSyncStatus().intValue());
        }
        if (entity.getUserKeyDash() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUserKeyDash());
        }
        if (entity.getCreatedBy() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getCreatedBy());
        }
        if (entity.getCreatedAt() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getCreatedAt());
        }
        if (entity.getLastUpdateBy() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getLastUpdateBy());
        }
        if (entity.getLastUpdatedAt() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLastUpdatedAt());
        }
        final int _tmp = entity.isRemoved() ? 1 : 0;
        statement.bindLong(12, _tmp);
        // Parameter 13 is the same entity.key that was bound to parameter 1. The key column is
        // therefore set to its own value, and this update never changes a row's key. A key with no
        // matching row changes nothing and raises no error.
        statement.bindString(13, entity.key);
      }
    };
    this.__preparedStmtOfMarkRemoved = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder filters on storeNumber and the second on userKey. markRemoved
        // binds its two arguments in that order.
        final String _query = "UPDATE usersRoles set isRemoved = 1 where  storeNumber=? AND userKey =? ";
        return _query;
      }
    };
    this.__preparedStmtOfCountUnsynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new syncStatus value and the second is the value rows must
        // currently hold.
        final String _query = "UPDATE usersRoles set syncStatus = ? where syncStatus = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRows = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it clears the whole table, including rows already flagged
        // isRemoved.
        final String _query = "DELETE FROM usersRoles";
        return _query;
      }
    };
  }

  /**
   * Returns the shared immutable empty list from Collections. Calling add on it throws
   * UnsupportedOperationException.
   */
  public static List<?> emptyList() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final UsersRoles item) {
    // This Room guard runs before a blocking transaction is opened on this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Conflicts replace the existing row because this path uses the INSERT OR REPLACE adapter.
      __insertionAdapterOfUsersRoles.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful was reached. If insert threw, the
      // transaction is rolled back here and the exception still propagates.
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends UsersRoles> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure on any element also undoes the
      // elements before it. An empty list runs no statement and commits an empty transaction.
      __insertionAdapterOfUsersRoles.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final UsersRoles... item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This overload uses the INSERT OR ABORT adapter. A conflicting item makes the call throw,
      // unlike the two insert paths above, which replace.
      __insertionAdapterOfUsersRoles_1.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UsersRoles item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, but that count is discarded. A key with no
      // matching row deletes nothing and does not throw.
      __deletionAdapterOfUsersRoles.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final UsersRoles item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, a missing key updates nothing, and the affected-row count is not returned
      // to the caller.
      __updateAdapterOfUsersRoles.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markRemoved(final String userKey, final String tenantId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkRemoved.acquire();
    int _argIndex = 1;
    // A null first argument binds SQL NULL. Because storeNumber = NULL is never true in SQLite, no
    // row is flagged.
    if (userKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userKey);
    }
    _argIndex = 2;
    // The second argument is bound with bindString and no null check, unlike the first.
    _stmt.bindString(_argIndex, tenantId);
    // Releasing the statement sits in the outer finally so the shared statement is returned even
    // when the transaction fails.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkRemoved.release(_stmt);
    }
  }

  @Override
  public int countUnsynced(final Integer syncStatus, final Integer fromSync) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfCountUnsynced.acquire();
    int _argIndex = 1;
    // A null fromSync binds SQL NULL, so the matched rows end up with a NULL syncStatus.
    if (fromSync == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, fromSync);
    }
    _argIndex = 2;
    // A null syncStatus makes the WHERE clause compare against NULL. Nothing matches, and the
    // method returns 0.
    if (syncStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, syncStatus);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete reports the number of rows the UPDATE changed.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        // The return value is computed before the finally block ends the transaction. The change
        // is therefore committed before the caller receives the count.
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfCountUnsynced.release(_stmt);
    }
  }

  @Override
  public List<UsersRoles> fetchUnsyncedUserRoles(final Integer syncStatus) {
    final String _sql = "SELECT * FROM usersRoles where syncStatus = ?";
    // Room pools RoomSQLiteQuery objects. This one is handed back by the release call in the inner
    // finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (syncStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, syncStatus);
    }
    // The read runs inside a transaction, which is marked successful only after the whole list is
    // built.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The query runs with no cursor copy and no cancellation signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Each lookup throws if the column is missing. A table without any one of these twelve
        // columns therefore fails before the first row is read.
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
        final int _cursorIndexOfRoleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "roleKey");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final int _cursorIndexOfUserKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "userKeyDash");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
        final int _cursorIndexOfLastUpdateBy = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateBy");
        final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        // Presizing the list to the cursor's row count avoids regrowth while rows are added.
        final List<UsersRoles> _result = new ArrayList<UsersRoles>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final UsersRoles _item;
          _item = new UsersRoles();
          // The three key columns are read without an isNull check. Only columns 4 to 11 go
          // through the null test below.
          _item.key = _cursor.getString(_cursorIndexOfKey);
          _item.userKey = _cursor.getString(_cursorIndexOfUserKey);
          _item.roleKey = _cursor.getString(_cursorIndexOfRoleKey);
          final String _tmpTenantId;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmpTenantId = null;
          } else {
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
          }
          _item.setTenantId(_tmpTenantId);
          final String _tmpStoreNumber;
          if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
            _tmpStoreNumber = null;
          } else {
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
          }
          _item.setStoreNumber(_tmpStoreNumber);
          final Integer _tmpSyncStatus;
          // The isNull test matters most here. getInt on a NULL column would give 0, which would
          // be indistinguishable from a real status of 0.
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          _item.setSyncStatus(_tmpSyncStatus);
          final String _tmpUserKeyDash;
          if (_cursor.isNull(_cursorIndexOfUserKeyDash)) {
            _tmpUserKeyDash = null;
          } else {
            _tmpUserKeyDash = _cursor.getString(_cursorIndexOfUserKeyDash);
          }
          _item.setUserKeyDash(_tmpUserKeyDash);
          final String _tmpCreatedBy;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpCreatedAt;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
          }
          _item.setCreatedAt(_tmpCreatedAt);
          final String _tmpLastUpdateBy;
          if (_cursor.isNull(_cursorIndexOfLastUpdateBy)) {
            _tmpLastUpdateBy = null;
          } else {
            _tmpLastUpdateBy = _cursor.getString(_cursorIndexOfLastUpdateBy);
          }
          _item.setLastUpdateBy(_tmpLastUpdateBy);
          final String _tmpLastUpdatedAt;
          if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
            _tmpLastUpdatedAt = null;
          } else {
            _tmpLastUpdatedAt = _cursor.getString(_cursorIndexOfLastUpdatedAt);
          }
          _item.setLastUpdatedAt(_tmpLastUpdatedAt);
          final boolean _tmpIsRemoved;
          final int _tmp;
          // A NULL isRemoved would read as 0 and map to false. Any nonzero value, not just 1, maps
          // to true.
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp != 0;
          _item.setRemoved(_tmpIsRemoved);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query released before the outer finally ends the
        // transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllRows() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRows.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllRows.release(_stmt);
    }
  }

  @Override
  public List<UsersRoles> findByRoleId(final String roleId) {
    final String _sql = "SELECT * FROM usersRoles WHERE isRemoved=0 AND storeNumber=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (roleId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, roleId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The mapping below is the same column-by-column process as in fetchUnsyncedUserRoles. A
      // change to the table's columns must be repeated in all four read methods.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
        final int _cursorIndexOfRoleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "roleKey");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final int _cursorIndexOfUserKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "userKeyDash");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
        final int _cursorIndexOfLastUpdateBy = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateBy");
        final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final List<UsersRoles> _result = new ArrayList<UsersRoles>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final UsersRoles _item;
          _item = new UsersRoles();
          _item.key = _cursor.getString(_cursorIndexOfKey);
          _item.userKey = _cursor.getString(_cursorIndexOfUserKey);
          _item.roleKey = _cursor.getString(_cursorIndexOfRoleKey);
          final String _tmpTenantId;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmpTenantId = null;
          } else {
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
          }
          _item.setTenantId(_tmpTenantId);
          final String _tmpStoreNumber;
          if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
            _tmpStoreNumber = null;
          } else {
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
          }
          _item.setStoreNumber(_tmpStoreNumber);
          final Integer _tmpSyncStatus;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          _item.setSyncStatus(_tmpSyncStatus);
          final String _tmpUserKeyDash;
          if (_cursor.isNull(_cursorIndexOfUserKeyDash)) {
            _tmpUserKeyDash = null;
          } else {
            _tmpUserKeyDash = _cursor.getString(_cursorIndexOfUserKeyDash);
          }
          _item.setUserKeyDash(_tmpUserKeyDash);
          final String _tmpCreatedBy;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpCreatedAt;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
          }
          _item.setCreatedAt(_tmpCreatedAt);
          final String _tmpLastUpdateBy;
          if (_cursor.isNull(_cursorIndexOfLastUpdateBy)) {
            _tmpLastUpdateBy = null;
          } else {
            _tmpLastUpdateBy = _cursor.getString(_cursorIndexOfLastUpdateBy);
          }
          _item.setLastUpdateBy(_tmpLastUpdateBy);
          final String _tmpLastUpdatedAt;
          if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
            _tmpLastUpdatedAt = null;
          } else {
            _tmpLastUpdatedAt = _cursor.getString(_cursorIndexOfLastUpdatedAt);
          }
          _item.setLastUpdatedAt(_tmpLastUpdatedAt);
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp != 0;
          _item.setRemoved(_tmpIsRemoved);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UsersRoles> findByStoreAndTenant(final String storeNumber, final String userKey) {
    final String _sql = "SELECT * FROM usersRoles WHERE isRemoved=0 AND storeNumber=? AND userKey =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Only storeNumber gets the null-to-NULL branch, and a NULL there matches no row. userKey is
    // passed to bindString directly.
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    _argIndex = 2;
    _statement.bindString(_argIndex, userKey);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The result is read and mapped inside the transaction. An empty result still commits and
      // returns an empty list, never null.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
        final int _cursorIndexOfRoleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "roleKey");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final int _cursorIndexOfUserKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "userKeyDash");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
        final int _cursorIndexOfLastUpdateBy = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateBy");
        final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final List<UsersRoles> _result = new ArrayList<UsersRoles>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final UsersRoles _item;
          _item = new UsersRoles();
          _item.key = _cursor.getString(_cursorIndexOfKey);
          _item.userKey = _cursor.getString(_cursorIndexOfUserKey);
          _item.roleKey = _cursor.getString(_cursorIndexOfRoleKey);
          final String _tmpTenantId;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmpTenantId = null;
          } else {
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
          }
          _item.setTenantId(_tmpTenantId);
          final String _tmpStoreNumber;
          if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
            _tmpStoreNumber = null;
          } else {
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
          }
          _item.setStoreNumber(_tmpStoreNumber);
          final Integer _tmpSyncStatus;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          _item.setSyncStatus(_tmpSyncStatus);
          final String _tmpUserKeyDash;
          if (_cursor.isNull(_cursorIndexOfUserKeyDash)) {
            _tmpUserKeyDash = null;
          } else {
            _tmpUserKeyDash = _cursor.getString(_cursorIndexOfUserKeyDash);
          }
          _item.setUserKeyDash(_tmpUserKeyDash);
          final String _tmpCreatedBy;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpCreatedAt;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
          }
          _item.setCreatedAt(_tmpCreatedAt);
          final String _tmpLastUpdateBy;
          if (_cursor.isNull(_cursorIndexOfLastUpdateBy)) {
            _tmpLastUpdateBy = null;
          } else {
            _tmpLastUpdateBy = _cursor.getString(_cursorIndexOfLastUpdateBy);
          }
          _item.setLastUpdateBy(_tmpLastUpdateBy);
          final String _tmpLastUpdatedAt;
          if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
            _tmpLastUpdatedAt = null;
          } else {
            _tmpLastUpdatedAt = _cursor.getString(_cursorIndexOfLastUpdatedAt);
          }
          _item.setLastUpdatedAt(_tmpLastUpdatedAt);
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp != 0;
          _item.setRemoved(_tmpIsRemoved);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UsersRoles> findAll() {
    final String _sql = "SELECT * FROM usersRoles";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfUserKey = CursorUtil.getColumnIndexOrThrow(_cursor, "userKey");
        final int _cursorIndexOfRoleKey = CursorUtil.getColumnIndexOrThrow(_cursor, "roleKey");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final int _cursorIndexOfUserKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "userKeyDash");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
        final int _cursorIndexOfLastUpdateBy = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdateBy");
        final int _cursorIndexOfLastUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdatedAt");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        // For an empty table the loop never runs, and an empty list with capacity 0 is returned.
        final List<UsersRoles> _result = new ArrayList<UsersRoles>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final UsersRoles _item;
          _item = new UsersRoles();
          _item.key = _cursor.getString(_cursorIndexOfKey);
          _item.userKey = _cursor.getString(_cursorIndexOfUserKey);
          _item.roleKey = _cursor.getString(_cursorIndexOfRoleKey);
          final String _tmpTenantId;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmpTenantId = null;
          } else {
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
          }
          _item.setTenantId(_tmpTenantId);
          final String _tmpStoreNumber;
          if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
            _tmpStoreNumber = null;
          } else {
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
          }
          _item.setStoreNumber(_tmpStoreNumber);
          final Integer _tmpSyncStatus;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          _item.setSyncStatus(_tmpSyncStatus);
          final String _tmpUserKeyDash;
          if (_cursor.isNull(_cursorIndexOfUserKeyDash)) {
            _tmpUserKeyDash = null;
          } else {
            _tmpUserKeyDash = _cursor.getString(_cursorIndexOfUserKeyDash);
          }
          _item.setUserKeyDash(_tmpUserKeyDash);
          final String _tmpCreatedBy;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpCreatedAt;
          if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmpCreatedAt = null;
          } else {
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
          }
          _item.setCreatedAt(_tmpCreatedAt);
          final String _tmpLastUpdateBy;
          if (_cursor.isNull(_cursorIndexOfLastUpdateBy)) {
            _tmpLastUpdateBy = null;
          } else {
            _tmpLastUpdateBy = _cursor.getString(_cursorIndexOfLastUpdateBy);
          }
          _item.setLastUpdateBy(_tmpLastUpdateBy);
          final String _tmpLastUpdatedAt;
          if (_cursor.isNull(_cursorIndexOfLastUpdatedAt)) {
            _tmpLastUpdatedAt = null;
          } else {
            _tmpLastUpdatedAt = _cursor.getString(_cursorIndexOfLastUpdatedAt);
          }
          _item.setLastUpdatedAt(_tmpLastUpdatedAt);
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp != 0;
          _item.setRemoved(_tmpIsRemoved);
          _result.add(_item);
        }
        // The commit happens only after every row has been mapped without error.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list, because every column maps directly to a string, an integer or a boolean
   * stored as an integer, with no type converter involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
