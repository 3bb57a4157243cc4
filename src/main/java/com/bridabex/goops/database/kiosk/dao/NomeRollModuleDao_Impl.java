/*
 * Maps NomeRollModule objects to and from the NomeRollModule SQLite table through Room. The
 * constructor builds one adapter or compiled statement per kind of write: an insert that replaces,
 * an insert that aborts on conflict, delete by id, full update by id, and three fixed UPDATE
 * statements. Each public method wraps its work in a transaction on the shared RoomDatabase and
 * commits only after the work finishes without an exception. The three list queries turn cursor
 * rows back into entities field by field. Removal is a soft delete that sets the isRemoved flag
 * and leaves the row in place.
 */
package com.bridabex.goops.database.kiosk.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.kiosk.NomeRollModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each entity-to-row conversion is written out inline, including the Boolean to 1/0 mapping, so no
 * type converters are needed.
 */
public final class NomeRollModuleDao_Impl extends NomeRollModuleDao {
  /**
   * Database that every adapter, statement and transaction in this class is bound to; all methods
   * share it.
   */
  private final RoomDatabase __db;

  /**
   * Used by the single-entity insert and by insertAll; a row whose id already exists is replaced.
   */
  private final EntityInsertionAdapter<NomeRollModule> __insertionAdapterOfNomeRollModule;

  /**
   * Used only by the varargs insert; an id conflict makes SQLite abort the statement, and the
   * exception rolls back the whole batch.
   */
  private final EntityInsertionAdapter<NomeRollModule> __insertionAdapterOfNomeRollModule_1;

  /**
   * Matches rows by id alone, so only the entity's id matters when deleting.
   */
  private final EntityDeletionOrUpdateAdapter<NomeRollModule> __deletionAdapterOfNomeRollModule;

  /**
   * Rewrites every column of the row whose id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<NomeRollModule> __updateAdapterOfNomeRollModule;

  /**
   * Reusable soft-delete statement for all rows of one config preset.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveRolls;

  /**
   * Reusable soft-delete statement for a single row by id.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveRollById;

  /**
   * Reusable statement that moves every row from one syncStatus to another.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRollSyncState;

  public NomeRollModuleDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeRollModule = new EntityInsertionAdapter<NomeRollModule>(__db) {
      @Override
      protected String createQuery() {
        // The column order here must match the bind indexes 1 to 8 below; moving a column means
        // renumbering both.
        return "INSERT OR REPLACE INTO `NomeRollModule` (`id`,`order`,`configPresetId`,`isRemoved`,`syncStatus`,`createdDate`,`updateDate`,`name`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final NomeRollModule entity) {
        // The id is bound with no null check, unlike every other column, so callers must supply a
        // non-null id.
        statement.bindString(1, entity.getId());
        if (entity.getOrder() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getOrder());
        }
        if (entity.getConfigPresetId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getConfigPresetId());
        }
        // A null isRemoved is stored as SQL NULL, not as 0, so the row stays out of the isRemoved
        // = 0 filter in getRolls.
        final Integer _tmp;
        if (entity.isRemoved() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isRemoved() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getSyncStatus());
        }
        if (entity.getCreatedDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getCreatedDate());
        }
        if (entity.getUpdateDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getUpdateDate());
        }
        if (entity.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getName());
        }
      }
    };
    this.__insertionAdapterOfNomeRollModule_1 = new EntityInsertionAdapter<NomeRollModule>(__db) {
      @Override
      protected String createQuery() {
        // This SQL differs from the replacing adapter only in the conflict clause; the bind method
        // is the same.
        return "INSERT OR ABORT INTO `NomeRollModule` (`id`,`order`,`configPresetId`,`isRemoved`,`syncStatus`,`createdDate`,`updateDate`,`name`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final NomeRollModule entity) {
        statement.bindString(1, entity.getId());
        if (entity.getOrder() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getOrder());
        }
        if (entity.getConfigPresetId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getConfigPresetId());
        }
        final Integer _tmp;
        if (entity.isRemoved() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isRemoved() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getSyncStatus());
        }
        if (entity.getCreatedDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getCreatedDate());
        }
        if (entity.getUpdateDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getUpdateDate());
        }
        if (entity.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getName());
        }
      }
    };
    this.__deletionAdapterOfNomeRollModule = new EntityDeletionOrUpdateAdapter<NomeRollModule>(__db) {
      @Override
      protected String createQuery() {
        // A row with no matching id is left alone and raises no error.
        return "DELETE FROM `NomeRollModule` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final NomeRollModule entity) {
        statement.bindString(1, entity.getId());
      }
    };
    this.__updateAdapterOfNomeRollModule = new EntityDeletionOrUpdateAdapter<NomeRollModule>(__db) {
      @Override
      protected String createQuery() {
        // The id appears twice: once in SET and once in WHERE, as bind index 9.
        return "UPDATE OR ABORT `NomeRollModule` SET `id` = ?,`order` = ?,`configPresetId` = ?,`isRemoved` = ?,`syncStatus` = ?,`createdDate` = ?,`updateDate` = ?,`name` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final NomeRollModule entity) {
        statement.bindString(1, entity.getId());
        if (entity.getOrder() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, entity.getOrder());
        }
        if (entity.getConfigPresetId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getConfigPresetId());
        }
        final Integer _tmp;
        if (entity.isRemoved() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isRemoved() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getSyncStatus());
        }
        if (entity.getCreatedDate() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getCreatedDate());
        }
        if (entity.getUpdateDate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getUpdateDate());
        }
        if (entity.getName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getName());
        }
        // Index 9 feeds the WHERE clause. Because it uses the same id as index 1, an update can
        // never move a row to a new id.
        statement.bindString(9, entity.getId());
      }
    };
    this.__preparedStmtOfRemoveRolls = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Bind order follows the placeholders: updateDate is 1, syncStatus is 2, configPresetId is
        // 3. This differs from the method's parameter order, which removeRolls reorders when
        // binding.
        final String _query = "UPDATE NomeRollModule set isRemoved = 1,updateDate=?,syncStatus=? WHERE configPresetId=?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveRollById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape as the preset statement, but keyed by id so it marks at most one row.
        final String _query = "UPDATE NomeRollModule set isRemoved = 1,updateDate=?,syncStatus=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRollSyncState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The new status comes first because the SET placeholder appears before the WHERE
        // placeholder.
        final String _query = "UPDATE NomeRollModule set syncStatus = ? WHERE syncStatus = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final NomeRollModule... rolls) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // runs before any database work.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If one entity conflicts, the insert throws, setTransactionSuccessful is skipped, and every
      // entity in this call is rolled back.
      __insertionAdapterOfNomeRollModule_1.insert(rolls);
      // This must come after the insert and before endTransaction, or endTransaction rolls the
      // writes back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeRollModule roll) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Replace semantics: inserting an entity whose id exists overwrites the stored row instead
      // of failing.
      __insertionAdapterOfNomeRollModule.insert(roll);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NomeRollModule roll) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only the entity's id is read; its other fields are ignored.
      __deletionAdapterOfNomeRollModule.handle(roll);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NomeRollModule roll) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is not returned, so a caller cannot tell whether a row with this id
      // existed.
      __updateAdapterOfNomeRollModule.handle(roll);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<NomeRollModule> getRolls(final String presetId) {
    // Soft-deleted rows are filtered out. A row whose isRemoved is NULL is also excluded, because
    // NULL = 0 is not true in SQL.
    final String _sql = "SELECT * FROM NomeRollModule WHERE configPresetId=? AND isRemoved= 0";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binding NULL turns the condition into configPresetId = NULL, which SQL never treats as true,
    // so a null presetId returns an empty list.
    if (presetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, presetId);
    }
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction, so the cursor is drained before endTransaction releases
    // it.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up once, before the loop; a missing column throws here
        // rather than per row.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
        final int _cursorIndexOfConfigPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "configPresetId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        // The list is pre-sized to the cursor's row count, so it never grows while filling; zero
        // rows give an empty list, never null.
        final List<NomeRollModule> _result = new ArrayList<NomeRollModule>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NomeRollModule _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final Integer _tmpOrder;
          if (_cursor.isNull(_cursorIndexOfOrder)) {
            _tmpOrder = null;
          } else {
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
          }
          final String _tmpConfigPresetId;
          if (_cursor.isNull(_cursorIndexOfConfigPresetId)) {
            _tmpConfigPresetId = null;
          } else {
            _tmpConfigPresetId = _cursor.getString(_cursorIndexOfConfigPresetId);
          }
          final Boolean _tmpIsRemoved;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          // Any nonzero stored value reads as true, for example 2 becomes true, while NULL stays
          // null and never becomes false.
          _tmpIsRemoved = _tmp == null ? null : _tmp != 0;
          final Integer _tmpSyncStatus;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          final Long _tmpCreatedDate;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmpCreatedDate = null;
          } else {
            _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
          }
          final Long _tmpUpdateDate;
          if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
            _tmpUpdateDate = null;
          } else {
            _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          // Constructor argument order must match the entity's constructor: id, order,
          // configPresetId, isRemoved, syncStatus, createdDate, updateDate, name.
          _item = new NomeRollModule(_tmpId,_tmpOrder,_tmpConfigPresetId,_tmpIsRemoved,_tmpSyncStatus,_tmpCreatedDate,_tmpUpdateDate,_tmpName);
          _result.add(_item);
        }
        // The query changes nothing, but marking success lets endTransaction finish without
        // rolling back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // These run before endTransaction in the outer finally, so the cursor and query object are
        // freed even when mapping a row throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends NomeRollModule> rolls) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This path replaces existing ids, unlike the varargs insert, which aborts on a conflicting
      // id.
      __insertionAdapterOfNomeRollModule.insert(rolls);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeRolls(final String configPresetId, final Long updateDate,
      final Integer syncStatus) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is borrowed here and must be handed back via release, which the outer
    // finally guarantees.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveRolls.acquire();
    // Parameters are bound in placeholder order, not argument order. For example,
    // removeRolls("p1", 500L, 0) binds 500 at 1, 0 at 2 and "p1" at 3.
    int _argIndex = 1;
    if (updateDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, updateDate);
    }
    _argIndex = 2;
    if (syncStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, syncStatus);
    }
    _argIndex = 3;
    if (configPresetId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, configPresetId);
    }
    // The release sits outside the transaction's try, so the statement is returned after
    // endTransaction has committed or rolled back.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Without this release, later calls could not reuse the compiled statement.
      __preparedStmtOfRemoveRolls.release(_stmt);
    }
  }

  @Override
  public void removeRollById(final String id, final Long updateDate, final Integer syncStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveRollById.acquire();
    int _argIndex = 1;
    if (updateDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, updateDate);
    }
    _argIndex = 2;
    if (syncStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, syncStatus);
    }
    _argIndex = 3;
    // Unlike the other parameters, id has no null branch; it goes straight to bindString.
    _stmt.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveRollById.release(_stmt);
    }
  }

  @Override
  public List<NomeRollModule> getAll() {
    // Unlike getRolls, this returns soft-deleted rows as well, with no filter.
    final String _sql = "SELECT * FROM NomeRollModule";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
        final int _cursorIndexOfConfigPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "configPresetId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final List<NomeRollModule> _result = new ArrayList<NomeRollModule>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NomeRollModule _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final Integer _tmpOrder;
          if (_cursor.isNull(_cursorIndexOfOrder)) {
            _tmpOrder = null;
          } else {
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
          }
          final String _tmpConfigPresetId;
          if (_cursor.isNull(_cursorIndexOfConfigPresetId)) {
            _tmpConfigPresetId = null;
          } else {
            _tmpConfigPresetId = _cursor.getString(_cursorIndexOfConfigPresetId);
          }
          final Boolean _tmpIsRemoved;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          _tmpIsRemoved = _tmp == null ? null : _tmp != 0;
          final Integer _tmpSyncStatus;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          final Long _tmpCreatedDate;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmpCreatedDate = null;
          } else {
            _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
          }
          final Long _tmpUpdateDate;
          if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
            _tmpUpdateDate = null;
          } else {
            _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _item = new NomeRollModule(_tmpId,_tmpOrder,_tmpConfigPresetId,_tmpIsRemoved,_tmpSyncStatus,_tmpCreatedDate,_tmpUpdateDate,_tmpName);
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
  public List<NomeRollModule> fetchSyncingRolls(final Integer syncStatus) {
    // Rows of every isRemoved state are returned as long as their status matches.
    final String _sql = "SELECT * FROM NomeRollModule WHERE syncStatus = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null status binds NULL, and syncStatus = NULL matches nothing, so the result is empty even
    // when rows have a NULL syncStatus.
    if (syncStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, syncStatus);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
        final int _cursorIndexOfConfigPresetId = CursorUtil.getColumnIndexOrThrow(_cursor, "configPresetId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final List<NomeRollModule> _result = new ArrayList<NomeRollModule>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NomeRollModule _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final Integer _tmpOrder;
          if (_cursor.isNull(_cursorIndexOfOrder)) {
            _tmpOrder = null;
          } else {
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
          }
          final String _tmpConfigPresetId;
          if (_cursor.isNull(_cursorIndexOfConfigPresetId)) {
            _tmpConfigPresetId = null;
          } else {
            _tmpConfigPresetId = _cursor.getString(_cursorIndexOfConfigPresetId);
          }
          final Boolean _tmpIsRemoved;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          _tmpIsRemoved = _tmp == null ? null : _tmp != 0;
          final Integer _tmpSyncStatus;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          final Long _tmpCreatedDate;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmpCreatedDate = null;
          } else {
            _tmpCreatedDate = _cursor.getLong(_cursorIndexOfCreatedDate);
          }
          final Long _tmpUpdateDate;
          if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
            _tmpUpdateDate = null;
          } else {
            _tmpUpdateDate = _cursor.getLong(_cursorIndexOfUpdateDate);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          _item = new NomeRollModule(_tmpId,_tmpOrder,_tmpConfigPresetId,_tmpIsRemoved,_tmpSyncStatus,_tmpCreatedDate,_tmpUpdateDate,_tmpName);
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
  public void updateRollSyncState(final Integer oldSyncStatus, final Integer newSyncStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRollSyncState.acquire();
    // The new status fills placeholder 1, the SET clause. For example, updateRollSyncState(1, 2)
    // binds 2 at 1 and 1 at 2, turning every status-1 row into status 2.
    int _argIndex = 1;
    if (newSyncStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, newSyncStatus);
    }
    // The old status fills placeholder 2, the WHERE clause; a null old status matches no rows, so
    // nothing changes.
    _argIndex = 2;
    if (oldSyncStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, oldSyncStatus);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateRollSyncState.release(_stmt);
    }
  }

  @Override
  public boolean hasUnsyncedData(final int unsyncedStatus, final int unsyncedUserUpdateSentStatus) {
    // EXISTS yields exactly one row holding 0 or 1, and SQLite can stop at the first matching row
    // instead of counting them all.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM `NomeRollModule` WHERE syncStatus = ? OR syncStatus = ?)";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, unsyncedStatus);
    _argIndex = 2;
    _statement.bindLong(_argIndex, unsyncedUserUpdateSentStatus);
    __db.assertNotSuspendingTransaction();
    // Unlike the list queries, this read opens no transaction of its own.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // The moveToFirst guard only matters if no row comes back; in that case the result falls
      // back to false.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because this class converts every column itself and needs no type
   * converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
