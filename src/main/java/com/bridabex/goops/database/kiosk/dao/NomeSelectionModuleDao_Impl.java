/*
 * Maps NomeSelectionModule objects to rows of the NomeSelectionModule table and back, on top of
 * one RoomDatabase. Writes go through insert, delete and update adapters and shared statements
 * built once in the constructor. Each write runs in its own transaction, which commits only if the
 * statement finishes without throwing. Removal is mostly soft: two update methods set isRemoved to
 * 1 and stamp syncStatus and updateDate, while delete drops a row by id. Reads build a fresh list
 * from a cursor and turn each nullable column into a nullable field; the sync methods find rows by
 * syncStatus and move rows from one status to another.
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

import com.bridabex.goops.database.kiosk.NomeSelectionModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds one database and seven prepared writers, all built in the constructor. None of them keep
 * per-call state, so every method reuses the same fields and differs only in the values it binds.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NomeSelectionModuleDao_Impl extends NomeSelectionModuleDao {
  // Every query, transaction and adapter in the class runs against this database. It is set once
  // in the constructor and never replaced.
  private final RoomDatabase __db;

  // Used by insertAll and the single-object insert. OR REPLACE means a row whose id already exists
  // is overwritten instead of rejected.
  private final EntityInsertionAdapter<NomeSelectionModule> __insertionAdapterOfNomeSelectionModule;

  // Used only by the varargs insert. OR ABORT makes a duplicate id throw, and because that insert
  // runs inside a transaction, the whole batch is rolled back.
  private final EntityInsertionAdapter<NomeSelectionModule> __insertionAdapterOfNomeSelectionModule_1;

  // The DELETE matches on id alone, so only getId of the passed object is read.
  private final EntityDeletionOrUpdateAdapter<NomeSelectionModule> __deletionAdapterOfNomeSelectionModule;

  // Rewrites every column of the row whose id matches the object's id.
  private final EntityDeletionOrUpdateAdapter<NomeSelectionModule> __updateAdapterOfNomeSelectionModule;

  // Soft-removes every row of one rollId and stamps syncStatus and updateDate; used by
  // removeSelectionForRoll.
  private final SharedSQLiteStatement __preparedStmtOfRemoveSelectionForRoll;

  // Soft-removes a single row by id and stamps updateDate and syncStatus; used by
  // removeSelectionBy.
  private final SharedSQLiteStatement __preparedStmtOfRemoveSelectionBy;

  // Moves every row with one syncStatus value to another in a single statement; used by
  // updateSelectionSyncState.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSelectionSyncState;

  public NomeSelectionModuleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeSelectionModule = new EntityInsertionAdapter<NomeSelectionModule>(__db) {
      @Override
      public String createQuery() {
        // The twelve columns are listed in the same order as the bind indices 1 to 12 below.
        // Adding a column means changing both the list and the binds.
        return "INSERT OR REPLACE INTO `NomeSelectionModule` (`id`,`quantity`,`parentId`,`path`,`rollId`,`recipeId`,`isRemoved`,`syncStatus`,`createdDate`,`updateDate`,`ingredientId`,`sizeId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NomeSelectionModule value) {
        // id is bound with bindString and has no null branch, unlike every other column. It is
        // also the key that the delete and update statements match on.
        statement.bindString(1, value.getId());
        // Each nullable wrapper value is bound as SQL NULL when null and as its number otherwise,
        // so null quantity, status or date fields survive the round trip.
        if (value.getQuantity() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getQuantity());
        }
        if (value.getParentId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getParentId());
        }
        if (value.getPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPath());
        }
        if (value.getRollId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getRollId());
        }
        if (value.getRecipeId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getRecipeId());
        }
        final Integer _tmp;
        // isRemoved is a Boolean stored as an integer: true becomes 1, false becomes 0, and null
        // stays NULL. A NULL row is later skipped by the isRemoved = 0 filter in getSelections.
        _tmp = value.isRemoved() == null ? null : (value.isRemoved() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        if (value.getSyncStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.getSyncStatus());
        }
        if (value.getCreatedDate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, value.getCreatedDate());
        }
        if (value.getUpdateDate() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, value.getUpdateDate());
        }
        if (value.getIngredientId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getIngredientId());
        }
        if (value.getSizeId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getSizeId());
        }
      }
    };
    this.__insertionAdapterOfNomeSelectionModule_1 = new EntityInsertionAdapter<NomeSelectionModule>(__db) {
      @Override
      public String createQuery() {
        // Same columns and binds as the REPLACE adapter above; only the conflict rule differs.
        return "INSERT OR ABORT INTO `NomeSelectionModule` (`id`,`quantity`,`parentId`,`path`,`rollId`,`recipeId`,`isRemoved`,`syncStatus`,`createdDate`,`updateDate`,`ingredientId`,`sizeId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NomeSelectionModule value) {
        statement.bindString(1, value.getId());
        if (value.getQuantity() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getQuantity());
        }
        if (value.getParentId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getParentId());
        }
        if (value.getPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPath());
        }
        if (value.getRollId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getRollId());
        }
        if (value.getRecipeId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getRecipeId());
        }
        final Integer _tmp;
        // Same Boolean-to-integer rule as the other adapters: true 1, false 0, null NULL.
        _tmp = value.isRemoved() == null ? null : (value.isRemoved() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        if (value.getSyncStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.getSyncStatus());
        }
        if (value.getCreatedDate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, value.getCreatedDate());
        }
        if (value.getUpdateDate() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, value.getUpdateDate());
        }
        if (value.getIngredientId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getIngredientId());
        }
        if (value.getSizeId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getSizeId());
        }
      }
    };
    this.__deletionAdapterOfNomeSelectionModule = new EntityDeletionOrUpdateAdapter<NomeSelectionModule>(__db) {
      @Override
      public String createQuery() {
        // Only one placeholder. If no row has that id, nothing is deleted and no error is raised.
        return "DELETE FROM `NomeSelectionModule` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NomeSelectionModule value) {
        // The rest of the object is ignored; two objects with equal ids delete the same row.
        statement.bindString(1, value.getId());
      }
    };
    this.__updateAdapterOfNomeSelectionModule = new EntityDeletionOrUpdateAdapter<NomeSelectionModule>(__db) {
      @Override
      public String createQuery() {
        // Thirteen placeholders: twelve SET values followed by the WHERE key.
        return "UPDATE OR ABORT `NomeSelectionModule` SET `id` = ?,`quantity` = ?,`parentId` = ?,`path` = ?,`rollId` = ?,`recipeId` = ?,`isRemoved` = ?,`syncStatus` = ?,`createdDate` = ?,`updateDate` = ?,`ingredientId` = ?,`sizeId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, NomeSelectionModule value) {
        statement.bindString(1, value.getId());
        if (value.getQuantity() == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, value.getQuantity());
        }
        if (value.getParentId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getParentId());
        }
        if (value.getPath() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getPath());
        }
        if (value.getRollId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getRollId());
        }
        if (value.getRecipeId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getRecipeId());
        }
        final Integer _tmp;
        // isRemoved goes in at index 7 as 1, 0 or NULL, exactly as on insert.
        _tmp = value.isRemoved() == null ? null : (value.isRemoved() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp);
        }
        if (value.getSyncStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, value.getSyncStatus());
        }
        if (value.getCreatedDate() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, value.getCreatedDate());
        }
        if (value.getUpdateDate() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, value.getUpdateDate());
        }
        if (value.getIngredientId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getIngredientId());
        }
        if (value.getSizeId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getSizeId());
        }
        // Index 13 is the WHERE key, taken from the same getId as index 1. The id column is
        // therefore set to its own value, and the update can't move a row to another id. If no row
        // has this id, nothing changes and no error is raised.
        statement.bindString(13, value.getId());
      }
    };
    this.__preparedStmtOfRemoveSelectionForRoll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders run syncStatus, updateDate, rollId, and removeSelectionForRoll binds in
        // that order. Editing this text means editing its bind indices too.
        final String _query = "UPDATE NomeSelectionModule set isRemoved = 1,syncStatus=?,updateDate=? WHERE rollId=?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveSelectionBy = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders run updateDate, syncStatus, id. This is the reverse of the roll query for
        // the first two, and removeSelectionBy binds to match.
        final String _query = "UPDATE NomeSelectionModule set isRemoved = 1,updateDate=?,syncStatus=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSelectionSyncState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SET comes before WHERE, so the new status is placeholder 1 and the old status is
        // placeholder 2. An old status of NULL matches nothing, because NULL = NULL is not true in
        // SQL.
        final String _query = "UPDATE NomeSelectionModule set syncStatus = ? WHERE syncStatus = ?";
        return _query;
      }
    };
  }

  // Returns no converters. The one non-numeric mapping, the Boolean isRemoved, is done inline as 0
  // or 1 in the binds and the cursor reads.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertAll(List<? extends NomeSelectionModule> nomeList) {
    // Throws if a suspending transaction is open, before this method starts its own blocking
    // transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list. If any row's insert throws, endTransaction runs
    // without setTransactionSuccessful and every row of the batch is rolled back. An empty list
    // commits an empty transaction.
    __db.beginTransaction();
    try {
      // Uses the REPLACE adapter, so an id already in the table, or repeated within the list,
      // leaves the last object written for that id.
      __insertionAdapterOfNomeSelectionModule.insert(nomeList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeSelectionBy(String selectionId, Long updateDate, Integer syncStatus) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. The outer finally gives it back through
    // release even when execution throws, so the next caller can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveSelectionBy.acquire();
    int _argIndex = 1;
    // Index 1 is updateDate here, following the SQL order updateDate, syncStatus, id. For example,
    // selectionId a1, updateDate 500 and syncStatus 2 leave row a1 with isRemoved 1, updateDate
    // 500 and syncStatus 2.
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
    // A null selectionId binds NULL, and id = NULL never matches, so the call updates no rows and
    // does not throw.
    if (selectionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, selectionId);
    }
    try {
      // The binds are done before the transaction starts. The transaction only wraps the single
      // UPDATE, which commits when no exception is thrown.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveSelectionBy.release(_stmt);
    }
  }

  @Override
  public void removeSelectionForRoll(String rollId, Long updateDate, Integer syncState) {
    __db.assertNotSuspendingTransaction();
    // Shares the acquire, bind, transaction and release pattern of removeSelectionBy, but with its
    // own statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveSelectionForRoll.acquire();
    int _argIndex = 1;
    // Index 1 is syncState here, not updateDate, because the roll query's SQL lists syncStatus
    // first. Swapping the two would store a timestamp as a status.
    if (syncState == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, syncState);
    }
    _argIndex = 2;
    if (updateDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, updateDate);
    }
    _argIndex = 3;
    // A null rollId binds NULL, and rollId = NULL matches no row, so nothing is removed.
    if (rollId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, rollId);
    }
    try {
      __db.beginTransaction();
      try {
        // The WHERE has no isRemoved filter. Rows of the roll that are already removed are
        // rewritten too, and get the new syncStatus and updateDate.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveSelectionForRoll.release(_stmt);
    }
  }

  @Override
  public void updateSelectionSyncState(Integer previousSyncStatus, Integer updateSyncStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSelectionSyncState.acquire();
    int _argIndex = 1;
    // The new status is bound first even though it is the second parameter. For example,
    // previousSyncStatus 1 and updateSyncStatus 3 run SET syncStatus = 3 WHERE syncStatus = 1.
    if (updateSyncStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, updateSyncStatus);
    }
    _argIndex = 2;
    if (previousSyncStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, previousSyncStatus);
    }
    try {
      __db.beginTransaction();
      try {
        // One statement changes every matching row, removed or not. It reports no count, so
        // callers can't tell how many moved.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateSelectionSyncState.release(_stmt);
    }
  }

  @Override
  public List<NomeSelectionModule> getSelections(String rollId) {
    // isRemoved = 0 drops soft-removed rows. It also drops rows whose isRemoved is NULL, since
    // NULL = 0 is not true.
    final String _sql = "SELECT * FROM NomeSelectionModule WHERE rollId=? AND isRemoved = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Unlike the update methods, rollId goes straight to bindString with no null branch.
    _statement.bindString(_argIndex, rollId);
    __db.assertNotSuspendingTransaction();
    // The cursor is opened outside the try, so only a successfully opened cursor is closed in the
    // finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so SELECT * works whatever
      // the table's column order is. A missing column throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfRollId = CursorUtil.getColumnIndexOrThrow(_cursor, "rollId");
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeId");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
      final int _cursorIndexOfIngredientId = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredientId");
      final int _cursorIndexOfSizeId = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeId");
      // getCount only sizes the list. No matching rows give an empty list, never null.
      final List<NomeSelectionModule> _result = new ArrayList<NomeSelectionModule>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeSelectionModule _item;
        final String _tmpId;
        // id is read without an isNull check; it is the one column treated as always present.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final Integer _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        }
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpRollId;
        if (_cursor.isNull(_cursorIndexOfRollId)) {
          _tmpRollId = null;
        } else {
          _tmpRollId = _cursor.getString(_cursorIndexOfRollId);
        }
        final String _tmpRecipeId;
        if (_cursor.isNull(_cursorIndexOfRecipeId)) {
          _tmpRecipeId = null;
        } else {
          _tmpRecipeId = _cursor.getString(_cursorIndexOfRecipeId);
        }
        final Boolean _tmpIsRemoved;
        // isRemoved is read as a nullable Integer first, so NULL can be told apart from 0 before
        // it becomes a Boolean.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        }
        // Any nonzero value reads as true: 1 or 2 give true, 0 gives false and NULL gives null.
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
        final String _tmpIngredientId;
        if (_cursor.isNull(_cursorIndexOfIngredientId)) {
          _tmpIngredientId = null;
        } else {
          _tmpIngredientId = _cursor.getString(_cursorIndexOfIngredientId);
        }
        final String _tmpSizeId;
        if (_cursor.isNull(_cursorIndexOfSizeId)) {
          _tmpSizeId = null;
        } else {
          _tmpSizeId = _cursor.getString(_cursorIndexOfSizeId);
        }
        // Arguments go in table column order, the same order the insert adapters bind.
        _item = new NomeSelectionModule(_tmpId,_tmpQuantity,_tmpParentId,_tmpPath,_tmpRollId,_tmpRecipeId,_tmpIsRemoved,_tmpSyncStatus,_tmpCreatedDate,_tmpUpdateDate,_tmpIngredientId,_tmpSizeId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run whether the mapping succeeds or throws.
      // release returns the RoomSQLiteQuery to Room's shared pool, so it must not be used
      // afterwards.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NomeSelectionModule> getAll() {
    // No filter at all: soft-removed rows and every sync status are included, unlike
    // getSelections.
    final String _sql = "SELECT * FROM NomeSelectionModule";
    // Zero bind arguments, so nothing is bound before the query runs. The mapping below is the
    // same as in getSelections.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfRollId = CursorUtil.getColumnIndexOrThrow(_cursor, "rollId");
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeId");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
      final int _cursorIndexOfIngredientId = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredientId");
      final int _cursorIndexOfSizeId = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeId");
      final List<NomeSelectionModule> _result = new ArrayList<NomeSelectionModule>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeSelectionModule _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final Integer _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        }
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpRollId;
        if (_cursor.isNull(_cursorIndexOfRollId)) {
          _tmpRollId = null;
        } else {
          _tmpRollId = _cursor.getString(_cursorIndexOfRollId);
        }
        final String _tmpRecipeId;
        if (_cursor.isNull(_cursorIndexOfRecipeId)) {
          _tmpRecipeId = null;
        } else {
          _tmpRecipeId = _cursor.getString(_cursorIndexOfRecipeId);
        }
        final Boolean _tmpIsRemoved;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
          _tmp = null;
        } else {
          // Same isRemoved rule as getSelections: nonzero is true, 0 is false, NULL is null.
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
        final String _tmpIngredientId;
        if (_cursor.isNull(_cursorIndexOfIngredientId)) {
          _tmpIngredientId = null;
        } else {
          _tmpIngredientId = _cursor.getString(_cursorIndexOfIngredientId);
        }
        final String _tmpSizeId;
        if (_cursor.isNull(_cursorIndexOfSizeId)) {
          _tmpSizeId = null;
        } else {
          _tmpSizeId = _cursor.getString(_cursorIndexOfSizeId);
        }
        _item = new NomeSelectionModule(_tmpId,_tmpQuantity,_tmpParentId,_tmpPath,_tmpRollId,_tmpRecipeId,_tmpIsRemoved,_tmpSyncStatus,_tmpCreatedDate,_tmpUpdateDate,_tmpIngredientId,_tmpSizeId);
        _result.add(_item);
      }
      // Returns every row in the table, so the list grows with the table.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public boolean hasUnsyncedData(int pendingSyncStatus, int failedSyncStatus) {
    // EXISTS yields a single row holding 0 or 1. For example, with statuses 1 and 3 and rows whose
    // syncStatus values are 0, 0 and 3, the query gives 1 and the method returns true.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM `NomeSelectionModule` WHERE syncStatus = ? OR syncStatus = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both arguments are primitive ints, so both are always bound as numbers and never as NULL.
    _statement.bindLong(_argIndex, pendingSyncStatus);
    _argIndex = 2;
    _statement.bindLong(_argIndex, failedSyncStatus);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // An EXISTS query returns one row, so the false branch only guards against an empty cursor.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        // Column 0 is read by position because the query has a single unnamed column.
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

  @Override
  public List<NomeSelectionModule> fetchSyncingSelections(Integer status) {
    // Removed rows are included. A null status binds NULL, and syncStatus = NULL matches nothing,
    // so the result is then an empty list.
    final String _sql = "SELECT * FROM NomeSelectionModule WHERE syncStatus = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, status);
    }
    __db.assertNotSuspendingTransaction();
    // Reads and maps rows exactly as getSelections does, with the same column lookups and null
    // handling.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "quantity");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfRollId = CursorUtil.getColumnIndexOrThrow(_cursor, "rollId");
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeId");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
      final int _cursorIndexOfIngredientId = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredientId");
      final int _cursorIndexOfSizeId = CursorUtil.getColumnIndexOrThrow(_cursor, "sizeId");
      final List<NomeSelectionModule> _result = new ArrayList<NomeSelectionModule>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeSelectionModule _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final Integer _tmpQuantity;
        if (_cursor.isNull(_cursorIndexOfQuantity)) {
          _tmpQuantity = null;
        } else {
          _tmpQuantity = _cursor.getInt(_cursorIndexOfQuantity);
        }
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        final String _tmpPath;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmpPath = null;
        } else {
          _tmpPath = _cursor.getString(_cursorIndexOfPath);
        }
        final String _tmpRollId;
        if (_cursor.isNull(_cursorIndexOfRollId)) {
          _tmpRollId = null;
        } else {
          _tmpRollId = _cursor.getString(_cursorIndexOfRollId);
        }
        final String _tmpRecipeId;
        if (_cursor.isNull(_cursorIndexOfRecipeId)) {
          _tmpRecipeId = null;
        } else {
          _tmpRecipeId = _cursor.getString(_cursorIndexOfRecipeId);
        }
        final Boolean _tmpIsRemoved;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        }
        // Same isRemoved rule: nonzero is true, 0 is false, NULL is null.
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
        final String _tmpIngredientId;
        if (_cursor.isNull(_cursorIndexOfIngredientId)) {
          _tmpIngredientId = null;
        } else {
          _tmpIngredientId = _cursor.getString(_cursorIndexOfIngredientId);
        }
        final String _tmpSizeId;
        if (_cursor.isNull(_cursorIndexOfSizeId)) {
          _tmpSizeId = null;
        } else {
          _tmpSizeId = _cursor.getString(_cursorIndexOfSizeId);
        }
        _item = new NomeSelectionModule(_tmpId,_tmpQuantity,_tmpParentId,_tmpPath,_tmpRollId,_tmpRecipeId,_tmpIsRemoved,_tmpSyncStatus,_tmpCreatedDate,_tmpUpdateDate,_tmpIngredientId,_tmpSizeId);
        _result.add(_item);
      }
      // The list holds only rows whose syncStatus equals the argument at the time of the query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(NomeSelectionModule module) {
    // Like the other writes, it checks for a suspending transaction before opening its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the id-keyed DELETE. A missing id deletes nothing and raises no error, and the
      // transaction still commits.
      __deletionAdapterOfNomeSelectionModule.handle(module);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(NomeSelectionModule module) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the thirteen-placeholder UPDATE OR ABORT. A constraint failure throws and the
      // transaction rolls back, leaving the row as it was.
      __updateAdapterOfNomeSelectionModule.handle(module);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(NomeSelectionModule module) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Goes through the REPLACE adapter, so inserting an object whose id already exists
      // overwrites that row instead of throwing.
      __insertionAdapterOfNomeSelectionModule.insert(module);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(NomeSelectionModule... modules) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Goes through the ABORT adapter, unlike the two other inserts. A duplicate id throws, and
      // because the transaction is then not marked successful, none of the modules are kept. An
      // empty array inserts nothing.
      __insertionAdapterOfNomeSelectionModule_1.insert(modules);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
