/*
 * Stores, reads and updates NomeConfigPreset rows through one RoomDatabase handle, implementing
 * the abstract methods of NomeConfigPresetDao. Writes go through insertion, deletion and update
 * adapters or shared statements that the constructor creates once and every later call reuses.
 * Queries acquire a RoomSQLiteQuery, bind their arguments in placeholder order, walk the Cursor
 * and rebuild each entity column by column, or wrap it with text-style columns from the joined
 * menu style table. Every method except hasUnsyncedData runs inside a transaction that commits
 * only after its work finishes, so an exception rolls it back. Nullable fields map to SQL NULL
 * both ways, and Booleans are stored as 0 or 1.
 */
package com.bridabex.goops.database.kiosk.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.kiosk.NomeConfigPreset;
import com.bridabex.goops.database.kiosk.NomeConfigPresetResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each overridden DAO method is tied to fixed SQL here; the only state is the database handle and
 * the reusable statement holders, all final and set once in the constructor.
 */
public final class NomeConfigPresetDao_Impl extends NomeConfigPresetDao {
  /**
   * Every adapter and shared statement below is built on this same handle, so a transaction begun
   * by a method on it also covers the statement an adapter executes inside that method.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR REPLACE adapter used by the single-entity insert and by insertAll, so those calls
   * overwrite a conflicting row instead of failing.
   */
  private final EntityInsertionAdapter<NomeConfigPreset> __insertionAdapterOfNomeConfigPreset;

  /**
   * INSERT OR ABORT adapter used only by the varargs insert; a conflicting row makes that
   * statement throw instead of replacing the stored one.
   */
  private final EntityInsertionAdapter<NomeConfigPreset> __insertionAdapterOfNomeConfigPreset_1;

  /**
   * Deletes by id alone; the rest of the passed entity plays no part in which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<NomeConfigPreset> __deletionAdapterOfNomeConfigPreset;

  /**
   * Rewrites all sixteen columns of the row whose id matches the passed entity.
   */
  private final EntityDeletionOrUpdateAdapter<NomeConfigPreset> __updateAdapterOfNomeConfigPreset;

  /**
   * Soft delete that flags a row as removed instead of deleting it.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveConfigPreset;

  /**
   * Partial update of name, price, sync status and update date for one id.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateConfigPreset;

  /**
   * Bulk move of every row from one sync status to another.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateConfigPresetSyncState;

  /**
   * Only builds the statement holders; no SQL runs until one of the DAO methods below is called.
   */
  public NomeConfigPresetDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The two insertion adapters bind the same sixteen values in the same order and differ only in
    // the conflict clause of createQuery, so a column added to the entity must be added to both of
    // them and to the update adapter.
    this.__insertionAdapterOfNomeConfigPreset = new EntityInsertionAdapter<NomeConfigPreset>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, NomeConfigPreset value) {
        // The id is bound with no null branch, so every entity written through this adapter must
        // carry an id; positions 1 to 16 follow the column list in createQuery exactly.
        statement.bindString(1, value.getId());
        // Each nullable field binds SQL NULL when unset instead of a default value, so an absent
        // field stays distinguishable from any value a caller actually stored.
        if (value.getSerialNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getSerialNumber());
        }
        if (value.getPrice() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPrice());
        }
        if (value.getPosition() == null) {
          statement.bindNull(4);
        } else {
          // position is an Integer widened to long for bindLong; the read paths below turn it back
          // into an Integer with getInt.
          statement.bindLong(4, value.getPosition());
        }
        if (value.getPositionSecondary() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getPositionSecondary());
        }
        if (value.getMenuId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getMenuId());
        }
        if (value.getCategoryId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getCategoryId());
        }
        if (value.getVariantParentId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getVariantParentId());
        }
        if (value.getLocationNumber() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getLocationNumber());
        }
        if (value.getTenantId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getTenantId());
        }
        if (value.getImageUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getImageUrl());
        }
        // A nullable Boolean becomes 1 for true, 0 for false and NULL when unset. The read queries
        // filter with isRemoved=0, and NULL=0 is not true in SQL, so a preset stored with a null
        // flag is hidden by them just as a removed one is.
        final Integer _tmp = value.isRemoved() == null ? null : (value.isRemoved() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp);
        }
        // syncStatus is stored as a plain integer; fetchSyncingConfigPresets, hasUnsyncedData and
        // updateConfigPresetSyncState all match on it with exact equality.
        if (value.getSyncStatus() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, value.getSyncStatus());
        }
        // createdDate is the ordering key of getAllConfigPresets and searchConfigPresets, which
        // list presets in ascending createdDate.
        if (value.getCreatedDate() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, value.getCreatedDate());
        }
        if (value.getUpdateDate() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, value.getUpdateDate());
        }
        if (value.getName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getName());
        }
      }

      @Override
      protected String createQuery() {
        // When the new row collides with a stored one on a uniqueness constraint, SQLite deletes
        // the stored row and inserts this one, so the call overwrites every column rather than
        // throwing.
        return "INSERT OR REPLACE INTO `NomeConfigPreset` (`id`,`serialNumber`,`price`,`position`,`positionSecondary`,`menuId`,`categoryId`,`variantParentId`,`locationNumber`,`tenantId`,`imageUrl`,`isRemoved`,`syncStatus`,`createdDate`,`updateDate`,`name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__insertionAdapterOfNomeConfigPreset_1 = new EntityInsertionAdapter<NomeConfigPreset>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, NomeConfigPreset value) {
        // Same binding as the REPLACE adapter, position for position, including the non-null id
        // rule.
        statement.bindString(1, value.getId());
        if (value.getSerialNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getSerialNumber());
        }
        if (value.getPrice() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPrice());
        }
        if (value.getPosition() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getPosition());
        }
        if (value.getPositionSecondary() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getPositionSecondary());
        }
        if (value.getMenuId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getMenuId());
        }
        if (value.getCategoryId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getCategoryId());
        }
        if (value.getVariantParentId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getVariantParentId());
        }
        if (value.getLocationNumber() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getLocationNumber());
        }
        if (value.getTenantId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getTenantId());
        }
        if (value.getImageUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getImageUrl());
        }
        // Same 1, 0 or NULL encoding as the REPLACE adapter, so rows written by either adapter
        // read back identically.
        final Integer _tmp = value.isRemoved() == null ? null : (value.isRemoved() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp);
        }
        if (value.getSyncStatus() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, value.getSyncStatus());
        }
        if (value.getCreatedDate() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, value.getCreatedDate());
        }
        if (value.getUpdateDate() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, value.getUpdateDate());
        }
        if (value.getName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getName());
        }
      }

      @Override
      protected String createQuery() {
        // A uniqueness conflict throws from inside the varargs insert, which skips
        // setTransactionSuccessful there and so rolls back every row of that call, including ones
        // already written before the conflicting entity.
        return "INSERT OR ABORT INTO `NomeConfigPreset` (`id`,`serialNumber`,`price`,`position`,`positionSecondary`,`menuId`,`categoryId`,`variantParentId`,`locationNumber`,`tenantId`,`imageUrl`,`isRemoved`,`syncStatus`,`createdDate`,`updateDate`,`name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Only the id is bound, so the other fields of the passed entity are ignored; an entity whose
    // id is not stored deletes nothing and raises nothing.
    this.__deletionAdapterOfNomeConfigPreset = new EntityDeletionOrUpdateAdapter<NomeConfigPreset>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, NomeConfigPreset value) {
        statement.bindString(1, value.getId());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `NomeConfigPreset` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfNomeConfigPreset = new EntityDeletionOrUpdateAdapter<NomeConfigPreset>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, NomeConfigPreset value) {
        // Positions 1 to 16 feed the SET list in the same order as the insert binding, with the id
        // itself rewritten first.
        statement.bindString(1, value.getId());
        if (value.getSerialNumber() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getSerialNumber());
        }
        if (value.getPrice() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getPrice());
        }
        if (value.getPosition() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getPosition());
        }
        if (value.getPositionSecondary() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getPositionSecondary());
        }
        if (value.getMenuId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getMenuId());
        }
        if (value.getCategoryId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getCategoryId());
        }
        if (value.getVariantParentId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getVariantParentId());
        }
        if (value.getLocationNumber() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getLocationNumber());
        }
        if (value.getTenantId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getTenantId());
        }
        if (value.getImageUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getImageUrl());
        }
        final Integer _tmp = value.isRemoved() == null ? null : (value.isRemoved() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp);
        }
        if (value.getSyncStatus() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, value.getSyncStatus());
        }
        if (value.getCreatedDate() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, value.getCreatedDate());
        }
        if (value.getUpdateDate() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, value.getUpdateDate());
        }
        if (value.getName() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getName());
        }
        // Position 17 is the WHERE key. Because the same id fills positions 1 and 17, the row
        // keeps its id and every other column is replaced by the entity's values, nulls included.
        statement.bindString(17, value.getId());
      }

      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation throw and roll back the calling transaction; when
        // no row has the id the statement changes nothing and raises no error.
        return "UPDATE OR ABORT `NomeConfigPreset` SET `id` = ?,`serialNumber` = ?,`price` = ?,`position` = ?,`positionSecondary` = ?,`menuId` = ?,`categoryId` = ?,`variantParentId` = ?,`locationNumber` = ?,`tenantId` = ?,`imageUrl` = ?,`isRemoved` = ?,`syncStatus` = ?,`createdDate` = ?,`updateDate` = ?,`name` = ? WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfRemoveConfigPreset = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The row stays in the table with isRemoved set to 1 and the caller's syncStatus and
        // updateDate. getAll and fetchSyncingConfigPresets still return it, while the isRemoved=0
        // filters in the other queries hide it.
        final String _query = "UPDATE NomeConfigPreset set isRemoved = 1,syncStatus=?,updateDate=? WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateConfigPreset = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A null argument writes NULL into its column rather than leaving the stored value, so
        // callers must pass the current name or price to keep it.
        final String _query = "UPDATE NomeConfigPreset set name=?,price=?,syncStatus=?,updateDate=?  WHERE id=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateConfigPresetSyncState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No id filter: every row in the current state moves. Rows with syncStatus 1, 1 and 2
        // become 3, 3 and 2 after a call with current state 1 and new state 3.
        final String _query = "UPDATE NomeConfigPreset set syncStatus = ? WHERE syncStatus = ?";
        return _query;
      }
    };
  }

  /**
   * Reports no type converters, since every field here binds directly as TEXT or INTEGER and the
   * Boolean mapping is written out inline.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<NomeConfigPreset> fetchSyncingConfigPresets(final Integer syncStatus) {
    // Returns every row whose syncStatus equals the argument, soft-removed rows included, as there
    // is no isRemoved filter. A null argument binds NULL and syncStatus = NULL is never true in
    // SQL, so it yields an empty list rather than rows with an unset status.
    final String _sql = "SELECT * FROM NomeConfigPreset WHERE syncStatus = ?";
    // acquire takes a pooled query sized for one argument; the release in the inner finally
    // returns it to the pool, so the query object must not be touched after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (syncStatus == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, syncStatus);
    }
    // Room's guard that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The read runs in a transaction so the column lookup and every row come from one database
    // state; the outer finally always ends it.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once, before the loop; getColumnIndexOrThrow
        // throws when a column is missing, so a renamed column fails here instead of filling the
        // wrong field.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
        final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
        final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
        final int _cursorIndexOfPositionSecondary = CursorUtil.getColumnIndexOrThrow(_cursor, "positionSecondary");
        final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
        final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
        final int _cursorIndexOfLocationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "locationNumber");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        // Presized from the cursor's row count so the list does not grow while rows are added.
        final List<NomeConfigPreset> _result = new ArrayList<NomeConfigPreset>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NomeConfigPreset _item;
          final String _tmpId;
          // The id is read without a null check, matching the rule that every entity is written
          // with a non-null id.
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpSerialNumber;
          if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
            _tmpSerialNumber = null;
          } else {
            _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
          }
          final String _tmpPrice;
          if (_cursor.isNull(_cursorIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
          }
          final Integer _tmpPosition;
          if (_cursor.isNull(_cursorIndexOfPosition)) {
            _tmpPosition = null;
          } else {
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
          }
          final Integer _tmpPositionSecondary;
          if (_cursor.isNull(_cursorIndexOfPositionSecondary)) {
            _tmpPositionSecondary = null;
          } else {
            _tmpPositionSecondary = _cursor.getInt(_cursorIndexOfPositionSecondary);
          }
          final String _tmpMenuId;
          if (_cursor.isNull(_cursorIndexOfMenuId)) {
            _tmpMenuId = null;
          } else {
            _tmpMenuId = _cursor.getString(_cursorIndexOfMenuId);
          }
          final String _tmpCategoryId;
          if (_cursor.isNull(_cursorIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
          }
          final String _tmpVariantParentId;
          if (_cursor.isNull(_cursorIndexOfVariantParentId)) {
            _tmpVariantParentId = null;
          } else {
            _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
          }
          final String _tmpLocationNumber;
          if (_cursor.isNull(_cursorIndexOfLocationNumber)) {
            _tmpLocationNumber = null;
          } else {
            _tmpLocationNumber = _cursor.getString(_cursorIndexOfLocationNumber);
          }
          final String _tmpTenantId;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmpTenantId = null;
          } else {
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
          }
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          }
          final Boolean _tmpIsRemoved;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          // Any nonzero integer reads as true, so a stored 2 becomes true, while a stored NULL
          // reads back as null rather than false.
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
          // Constructor arguments follow the same sixteen-column order as the insert binding;
          // reordering either side swaps field values silently where the types agree.
          _item = new NomeConfigPreset(_tmpId,_tmpSerialNumber,_tmpPrice,_tmpPosition,_tmpPositionSecondary,_tmpMenuId,_tmpCategoryId,_tmpVariantParentId,_tmpLocationNumber,_tmpTenantId,_tmpImageUrl,_tmpIsRemoved,_tmpSyncStatus,_tmpCreatedDate,_tmpUpdateDate,_tmpName);
          _result.add(_item);
        }
        // Marked successful before returning so endTransaction commits; an exception in the loop
        // reaches endTransaction unmarked and the transaction is rolled back instead.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query released before the outer finally ends the
        // transaction, so no cursor outlives it.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<NomeConfigPreset> getAll() {
    final String _sql = "SELECT * FROM NomeConfigPreset";
    // Zero bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
        final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
        final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
        final int _cursorIndexOfPositionSecondary = CursorUtil.getColumnIndexOrThrow(_cursor, "positionSecondary");
        final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
        final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
        final int _cursorIndexOfLocationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "locationNumber");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final List<NomeConfigPreset> _result = new ArrayList<NomeConfigPreset>(_cursor.getCount());
        // Same row mapping as fetchSyncingConfigPresets; each read method carries its own copy, so
        // a change to the entity's columns must be repeated in all of them.
        while (_cursor.moveToNext()) {
          final NomeConfigPreset _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpSerialNumber;
          if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
            _tmpSerialNumber = null;
          } else {
            _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
          }
          final String _tmpPrice;
          if (_cursor.isNull(_cursorIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
          }
          final Integer _tmpPosition;
          if (_cursor.isNull(_cursorIndexOfPosition)) {
            _tmpPosition = null;
          } else {
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
          }
          final Integer _tmpPositionSecondary;
          if (_cursor.isNull(_cursorIndexOfPositionSecondary)) {
            _tmpPositionSecondary = null;
          } else {
            _tmpPositionSecondary = _cursor.getInt(_cursorIndexOfPositionSecondary);
          }
          final String _tmpMenuId;
          if (_cursor.isNull(_cursorIndexOfMenuId)) {
            _tmpMenuId = null;
          } else {
            _tmpMenuId = _cursor.getString(_cursorIndexOfMenuId);
          }
          final String _tmpCategoryId;
          if (_cursor.isNull(_cursorIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
          }
          final String _tmpVariantParentId;
          if (_cursor.isNull(_cursorIndexOfVariantParentId)) {
            _tmpVariantParentId = null;
          } else {
            _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
          }
          final String _tmpLocationNumber;
          if (_cursor.isNull(_cursorIndexOfLocationNumber)) {
            _tmpLocationNumber = null;
          } else {
            _tmpLocationNumber = _cursor.getString(_cursorIndexOfLocationNumber);
          }
          final String _tmpTenantId;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmpTenantId = null;
          } else {
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
          }
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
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
          _item = new NomeConfigPreset(_tmpId,_tmpSerialNumber,_tmpPrice,_tmpPosition,_tmpPositionSecondary,_tmpMenuId,_tmpCategoryId,_tmpVariantParentId,_tmpLocationNumber,_tmpTenantId,_tmpImageUrl,_tmpIsRemoved,_tmpSyncStatus,_tmpCreatedDate,_tmpUpdateDate,_tmpName);
          _result.add(_item);
        }
        // Committing a read-only transaction changes no data; it only ends the transaction
        // normally.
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
  public List<NomeConfigPresetResult> getAllConfigPresets(final String locationNumber,
      final String menuId, final String categoryId) {
    // Though the joins are LEFT JOINs, the WHERE clause tests menuItemAssoc and item columns, and
    // the NULLs of an unmatched join fail those tests, so a preset appears only with a live
    // association in the requested menu and a live item in its own category. Style columns stay
    // NULL when that item has no matching menu style. Group by collapses several matching
    // associations or items into one row per preset, and the query does not say which of them
    // supplies the style values.
    final String _sql = "SELECT configPreset.*, menuStyle.bgColor AS bgColor,menuStyle.txtColor AS txtColor,menuStyle.isBold AS isBold,menuStyle.isItalic AS isItalic,menuStyle.isUnderline AS isUnderline FROM NomeConfigPreset configPreset LEFT JOIN NomeMenuItemAssoc menuItemAssoc ON menuItemAssoc.variantParentId=configPreset.variantParentId LEFT JOIN NomeItem item ON item.variantParentId=menuItemAssoc.variantParentId LEFT JOIN nomeMenuStyle menuStyle ON item.menuStyleId = menuStyle.id WHERE item.categoryId=configPreset.categoryId AND menuItemAssoc.menuId=? AND menuItemAssoc.isRemoved=0 AND configPreset.locationNumber=? AND configPreset.menuId=? AND configPreset.categoryId=? AND configPreset.isRemoved=0  AND item.isRemoved=0 Group by configPreset.Id ORDER BY configPreset.createdDate ASC";
    // Four placeholders for three parameters, because menuId appears twice in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Binding follows placeholder order, not parameter order: 1 is the association's menuId, 2 the
    // location, 3 the preset's menuId and 4 the category, so menuId is bound at both 1 and 3.
    int _argIndex = 1;
    if (menuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuId);
    }
    _argIndex = 2;
    // A null location binds NULL, and configPreset.locationNumber=NULL is never true, so a null
    // for any of the three arguments returns an empty list.
    if (locationNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationNumber);
    }
    _argIndex = 3;
    if (menuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuId);
    }
    _argIndex = 4;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
        final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
        final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
        final int _cursorIndexOfPositionSecondary = CursorUtil.getColumnIndexOrThrow(_cursor, "positionSecondary");
        final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
        final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
        final int _cursorIndexOfLocationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "locationNumber");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        // These five names exist only as aliases in the SELECT, so renaming an alias in the SQL
        // breaks this lookup at runtime.
        final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
        final int _cursorIndexOfTxtColor = CursorUtil.getColumnIndexOrThrow(_cursor, "txtColor");
        final int _cursorIndexOfIsBold = CursorUtil.getColumnIndexOrThrow(_cursor, "isBold");
        final int _cursorIndexOfIsItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "isItalic");
        final int _cursorIndexOfIsUnderline = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnderline");
        // Presized from the grouped row count, which is one per qualifying preset.
        final List<NomeConfigPresetResult> _result = new ArrayList<NomeConfigPresetResult>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NomeConfigPresetResult _item;
          final NomeConfigPreset _tmpNomeConfigPreset;
          // The embedded preset is built when at least one of its sixteen columns is non-null and
          // set to null only when all are. Since the WHERE clause requires the preset's location,
          // menu and category to match, every row reaching here carries a preset.
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSerialNumber) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfPositionSecondary) && _cursor.isNull(_cursorIndexOfMenuId) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfVariantParentId) && _cursor.isNull(_cursorIndexOfLocationNumber) && _cursor.isNull(_cursorIndexOfTenantId) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfIsRemoved) && _cursor.isNull(_cursorIndexOfSyncStatus) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfUpdateDate) && _cursor.isNull(_cursorIndexOfName))) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpSerialNumber;
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _tmpSerialNumber = null;
            } else {
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
            }
            final String _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            }
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            final Integer _tmpPositionSecondary;
            if (_cursor.isNull(_cursorIndexOfPositionSecondary)) {
              _tmpPositionSecondary = null;
            } else {
              _tmpPositionSecondary = _cursor.getInt(_cursorIndexOfPositionSecondary);
            }
            final String _tmpMenuId;
            if (_cursor.isNull(_cursorIndexOfMenuId)) {
              _tmpMenuId = null;
            } else {
              _tmpMenuId = _cursor.getString(_cursorIndexOfMenuId);
            }
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpVariantParentId;
            if (_cursor.isNull(_cursorIndexOfVariantParentId)) {
              _tmpVariantParentId = null;
            } else {
              _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
            }
            final String _tmpLocationNumber;
            if (_cursor.isNull(_cursorIndexOfLocationNumber)) {
              _tmpLocationNumber = null;
            } else {
              _tmpLocationNumber = _cursor.getString(_cursorIndexOfLocationNumber);
            }
            final String _tmpTenantId;
            if (_cursor.isNull(_cursorIndexOfTenantId)) {
              _tmpTenantId = null;
            } else {
              _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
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
            // Same sixteen-argument order as the plain entity mapping above.
            _tmpNomeConfigPreset = new NomeConfigPreset(_tmpId,_tmpSerialNumber,_tmpPrice,_tmpPosition,_tmpPositionSecondary,_tmpMenuId,_tmpCategoryId,_tmpVariantParentId,_tmpLocationNumber,_tmpTenantId,_tmpImageUrl,_tmpIsRemoved,_tmpSyncStatus,_tmpCreatedDate,_tmpUpdateDate,_tmpName);
          } else {
            _tmpNomeConfigPreset = null;
          }
          // Style values are read independently of the preset, so a preset whose item has no menu
          // style gets null colors and null flags.
          final String _tmpBgColor;
          if (_cursor.isNull(_cursorIndexOfBgColor)) {
            _tmpBgColor = null;
          } else {
            _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
          }
          final String _tmpTxtColor;
          if (_cursor.isNull(_cursorIndexOfTxtColor)) {
            _tmpTxtColor = null;
          } else {
            _tmpTxtColor = _cursor.getString(_cursorIndexOfTxtColor);
          }
          final Boolean _tmpIsBold;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsBold)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBold);
          }
          // Same rule as isRemoved: nonzero is true, zero is false and NULL stays null, so an
          // unset style flag cannot be told apart from a missing style row.
          _tmpIsBold = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpIsItalic;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsItalic)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsItalic);
          }
          _tmpIsItalic = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpIsUnderline;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsUnderline)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnderline);
          }
          _tmpIsUnderline = _tmp_3 == null ? null : _tmp_3 != 0;
          // One result per grouped row, holding the preset and its five style values.
          _item = new NomeConfigPresetResult(_tmpNomeConfigPreset,_tmpBgColor,_tmpTxtColor,_tmpIsBold,_tmpIsItalic,_tmpIsUnderline);
          _result.add(_item);
        }
        // Committed before returning, as in the other reads; an exception while mapping leaves it
        // unmarked and rolled back.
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
  public NomeConfigPreset getConfigPresetById(final String id) {
    // LIMIT 1 with moveToFirst below means at most the first matching row is ever read.
    final String _sql = "SELECT * FROM NomeConfigPreset WHERE id=? AND isRemoved=0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
        final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
        final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
        final int _cursorIndexOfPositionSecondary = CursorUtil.getColumnIndexOrThrow(_cursor, "positionSecondary");
        final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
        final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
        final int _cursorIndexOfLocationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "locationNumber");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final NomeConfigPreset _result;
        // moveToFirst returns false on an empty cursor, and that is the only path to a null
        // result.
        if(_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpSerialNumber;
          if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
            _tmpSerialNumber = null;
          } else {
            _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
          }
          final String _tmpPrice;
          if (_cursor.isNull(_cursorIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
          }
          final Integer _tmpPosition;
          if (_cursor.isNull(_cursorIndexOfPosition)) {
            _tmpPosition = null;
          } else {
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
          }
          final Integer _tmpPositionSecondary;
          if (_cursor.isNull(_cursorIndexOfPositionSecondary)) {
            _tmpPositionSecondary = null;
          } else {
            _tmpPositionSecondary = _cursor.getInt(_cursorIndexOfPositionSecondary);
          }
          final String _tmpMenuId;
          if (_cursor.isNull(_cursorIndexOfMenuId)) {
            _tmpMenuId = null;
          } else {
            _tmpMenuId = _cursor.getString(_cursorIndexOfMenuId);
          }
          final String _tmpCategoryId;
          if (_cursor.isNull(_cursorIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
          }
          final String _tmpVariantParentId;
          if (_cursor.isNull(_cursorIndexOfVariantParentId)) {
            _tmpVariantParentId = null;
          } else {
            _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
          }
          final String _tmpLocationNumber;
          if (_cursor.isNull(_cursorIndexOfLocationNumber)) {
            _tmpLocationNumber = null;
          } else {
            _tmpLocationNumber = _cursor.getString(_cursorIndexOfLocationNumber);
          }
          final String _tmpTenantId;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmpTenantId = null;
          } else {
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
          }
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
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
          // Same sixteen-argument order as the other mappings.
          _result = new NomeConfigPreset(_tmpId,_tmpSerialNumber,_tmpPrice,_tmpPosition,_tmpPositionSecondary,_tmpMenuId,_tmpCategoryId,_tmpVariantParentId,_tmpLocationNumber,_tmpTenantId,_tmpImageUrl,_tmpIsRemoved,_tmpSyncStatus,_tmpCreatedDate,_tmpUpdateDate,_tmpName);
        } else {
          _result = null;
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
  public NomeConfigPreset getConfigPresetByName(final String configPresetName, final String menuId,
      final String categoryId) {
    // When several live rows share the lowered name, LIMIT 1 without ORDER BY leaves the choice of
    // row to SQLite.
    final String _sql = "SELECT * FROM NomeConfigPreset WHERE lower(name)=?  AND menuId=? AND categoryId=? AND isRemoved=0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Placeholders are bound in SQL order: name, then menuId, then categoryId; a null in any of
    // them makes its equality test fail and the method returns null.
    int _argIndex = 1;
    if (configPresetName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, configPresetName);
    }
    _argIndex = 2;
    if (menuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuId);
    }
    _argIndex = 3;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
        final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
        final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
        final int _cursorIndexOfPositionSecondary = CursorUtil.getColumnIndexOrThrow(_cursor, "positionSecondary");
        final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
        final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
        final int _cursorIndexOfLocationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "locationNumber");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final NomeConfigPreset _result;
        if(_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpSerialNumber;
          if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
            _tmpSerialNumber = null;
          } else {
            _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
          }
          final String _tmpPrice;
          if (_cursor.isNull(_cursorIndexOfPrice)) {
            _tmpPrice = null;
          } else {
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
          }
          final Integer _tmpPosition;
          if (_cursor.isNull(_cursorIndexOfPosition)) {
            _tmpPosition = null;
          } else {
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
          }
          final Integer _tmpPositionSecondary;
          if (_cursor.isNull(_cursorIndexOfPositionSecondary)) {
            _tmpPositionSecondary = null;
          } else {
            _tmpPositionSecondary = _cursor.getInt(_cursorIndexOfPositionSecondary);
          }
          final String _tmpMenuId;
          if (_cursor.isNull(_cursorIndexOfMenuId)) {
            _tmpMenuId = null;
          } else {
            _tmpMenuId = _cursor.getString(_cursorIndexOfMenuId);
          }
          final String _tmpCategoryId;
          if (_cursor.isNull(_cursorIndexOfCategoryId)) {
            _tmpCategoryId = null;
          } else {
            _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
          }
          final String _tmpVariantParentId;
          if (_cursor.isNull(_cursorIndexOfVariantParentId)) {
            _tmpVariantParentId = null;
          } else {
            _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
          }
          final String _tmpLocationNumber;
          if (_cursor.isNull(_cursorIndexOfLocationNumber)) {
            _tmpLocationNumber = null;
          } else {
            _tmpLocationNumber = _cursor.getString(_cursorIndexOfLocationNumber);
          }
          final String _tmpTenantId;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmpTenantId = null;
          } else {
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
          }
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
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
          _result = new NomeConfigPreset(_tmpId,_tmpSerialNumber,_tmpPrice,_tmpPosition,_tmpPositionSecondary,_tmpMenuId,_tmpCategoryId,_tmpVariantParentId,_tmpLocationNumber,_tmpTenantId,_tmpImageUrl,_tmpIsRemoved,_tmpSyncStatus,_tmpCreatedDate,_tmpUpdateDate,_tmpName);
        } else {
          _result = null;
        }
        // Committed whether or not a row was found; a missing row is an ordinary null result, not
        // an error.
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
  public boolean hasUnsyncedData(final int syncStatus, final int insertSyncStatus) {
    // EXISTS yields exactly one row holding 0 or 1, so the else branch below is only a fallback;
    // SQLite can stop the subquery at its first match instead of counting rows.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM `NomeConfigPreset` WHERE syncStatus = ? OR syncStatus = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The parameters are primitive ints, so no null branch is needed here, unlike the Integer
    // parameters of the other methods.
    _statement.bindLong(_argIndex, syncStatus);
    _argIndex = 2;
    _statement.bindLong(_argIndex, insertSyncStatus);
    __db.assertNotSuspendingTransaction();
    // Unlike every other method, this single-value read is not wrapped in a transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if(_cursor.moveToFirst()) {
        final int _tmp;
        // Column 0 holds the EXISTS value; any nonzero value counts as true.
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

  @Override
  public void insertAll(final List<? extends NomeConfigPreset> nomeConfigPresets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is bound and executed in turn on the same compiled statement; a conflicting
      // element replaces its stored row rather than stopping the batch.
      __insertionAdapterOfNomeConfigPreset.insert(nomeConfigPresets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeConfigPreset(final String configPresetId, final Integer syncStatus,
      final Long updateDate) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; the outer finally releases it after the
    // transaction ends so the next caller can reuse it, even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveConfigPreset.acquire();
    // Bound in placeholder order: syncStatus, then updateDate, then the id for the WHERE clause.
    int _argIndex = 1;
    if (syncStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, syncStatus);
    }
    _argIndex = 2;
    if (updateDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, updateDate);
    }
    _argIndex = 3;
    if (configPresetId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, configPresetId);
    }
    // Binding is done before the transaction starts; the transaction only wraps the execute.
    try {
      __db.beginTransaction();
      try {
        // The affected-row count is discarded, so the caller cannot learn whether the id was
        // present.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveConfigPreset.release(_stmt);
    }
  }

  @Override
  public List<NomeConfigPresetResult> searchConfigPresets(final String searchName,
      final String locationNumber, final String menuId, final String categoryId) {
    // The search term is bound as the LIKE pattern unchanged, so the caller supplies any % or _
    // wildcards: burg% matches names starting with burg, while burg alone matches only names equal
    // to it apart from ASCII case, since SQLite's LIKE ignores ASCII case by default.
    final String _sql = "SELECT configPreset.*, menuStyle.bgColor AS bgColor,menuStyle.txtColor AS txtColor,menuStyle.isBold AS isBold,menuStyle.isItalic AS isItalic,menuStyle.isUnderline AS isUnderline FROM NomeConfigPreset configPreset LEFT JOIN NomeMenuItemAssoc menuItemAssoc ON menuItemAssoc.variantParentId=configPreset.variantParentId LEFT JOIN NomeItem item ON item.variantParentId=menuItemAssoc.variantParentId LEFT JOIN nomeMenuStyle menuStyle ON item.menuStyleId = menuStyle.id WHERE item.categoryId=configPreset.categoryId AND menuItemAssoc.menuId=? AND menuItemAssoc.isRemoved=0 AND configPreset.locationNumber=? AND configPreset.menuId=? AND configPreset.categoryId=? AND configPreset.isRemoved=0  AND item.isRemoved=0  AND configPreset.name LIKE? Group by configPreset.Id ORDER BY configPreset.createdDate ASC";
    // Five placeholders: menuId again fills 1 and 3, location 2, category 4, and the pattern comes
    // last at 5 even though it is the first parameter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (menuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuId);
    }
    _argIndex = 2;
    if (locationNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationNumber);
    }
    _argIndex = 3;
    if (menuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuId);
    }
    _argIndex = 4;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    _argIndex = 5;
    // A null pattern makes the LIKE test NULL, which is never true, so the result is an empty
    // list.
    if (searchName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchName);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
        final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
        final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
        final int _cursorIndexOfPositionSecondary = CursorUtil.getColumnIndexOrThrow(_cursor, "positionSecondary");
        final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
        final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
        final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "variantParentId");
        final int _cursorIndexOfLocationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "locationNumber");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updateDate");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
        final int _cursorIndexOfTxtColor = CursorUtil.getColumnIndexOrThrow(_cursor, "txtColor");
        final int _cursorIndexOfIsBold = CursorUtil.getColumnIndexOrThrow(_cursor, "isBold");
        final int _cursorIndexOfIsItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "isItalic");
        final int _cursorIndexOfIsUnderline = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnderline");
        final List<NomeConfigPresetResult> _result = new ArrayList<NomeConfigPresetResult>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NomeConfigPresetResult _item;
          final NomeConfigPreset _tmpNomeConfigPreset;
          // Same all-null check as in getAllConfigPresets; the location, menu and category filters
          // guarantee a non-null preset in every row here.
          if (!(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfSerialNumber) && _cursor.isNull(_cursorIndexOfPrice) && _cursor.isNull(_cursorIndexOfPosition) && _cursor.isNull(_cursorIndexOfPositionSecondary) && _cursor.isNull(_cursorIndexOfMenuId) && _cursor.isNull(_cursorIndexOfCategoryId) && _cursor.isNull(_cursorIndexOfVariantParentId) && _cursor.isNull(_cursorIndexOfLocationNumber) && _cursor.isNull(_cursorIndexOfTenantId) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfIsRemoved) && _cursor.isNull(_cursorIndexOfSyncStatus) && _cursor.isNull(_cursorIndexOfCreatedDate) && _cursor.isNull(_cursorIndexOfUpdateDate) && _cursor.isNull(_cursorIndexOfName))) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpSerialNumber;
            if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
              _tmpSerialNumber = null;
            } else {
              _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
            }
            final String _tmpPrice;
            if (_cursor.isNull(_cursorIndexOfPrice)) {
              _tmpPrice = null;
            } else {
              _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            }
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            final Integer _tmpPositionSecondary;
            if (_cursor.isNull(_cursorIndexOfPositionSecondary)) {
              _tmpPositionSecondary = null;
            } else {
              _tmpPositionSecondary = _cursor.getInt(_cursorIndexOfPositionSecondary);
            }
            final String _tmpMenuId;
            if (_cursor.isNull(_cursorIndexOfMenuId)) {
              _tmpMenuId = null;
            } else {
              _tmpMenuId = _cursor.getString(_cursorIndexOfMenuId);
            }
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpVariantParentId;
            if (_cursor.isNull(_cursorIndexOfVariantParentId)) {
              _tmpVariantParentId = null;
            } else {
              _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
            }
            final String _tmpLocationNumber;
            if (_cursor.isNull(_cursorIndexOfLocationNumber)) {
              _tmpLocationNumber = null;
            } else {
              _tmpLocationNumber = _cursor.getString(_cursorIndexOfLocationNumber);
            }
            final String _tmpTenantId;
            if (_cursor.isNull(_cursorIndexOfTenantId)) {
              _tmpTenantId = null;
            } else {
              _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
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
            _tmpNomeConfigPreset = new NomeConfigPreset(_tmpId,_tmpSerialNumber,_tmpPrice,_tmpPosition,_tmpPositionSecondary,_tmpMenuId,_tmpCategoryId,_tmpVariantParentId,_tmpLocationNumber,_tmpTenantId,_tmpImageUrl,_tmpIsRemoved,_tmpSyncStatus,_tmpCreatedDate,_tmpUpdateDate,_tmpName);
          } else {
            _tmpNomeConfigPreset = null;
          }
          final String _tmpBgColor;
          if (_cursor.isNull(_cursorIndexOfBgColor)) {
            _tmpBgColor = null;
          } else {
            _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
          }
          final String _tmpTxtColor;
          if (_cursor.isNull(_cursorIndexOfTxtColor)) {
            _tmpTxtColor = null;
          } else {
            _tmpTxtColor = _cursor.getString(_cursorIndexOfTxtColor);
          }
          final Boolean _tmpIsBold;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsBold)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsBold);
          }
          _tmpIsBold = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpIsItalic;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsItalic)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsItalic);
          }
          _tmpIsItalic = _tmp_2 == null ? null : _tmp_2 != 0;
          final Boolean _tmpIsUnderline;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsUnderline)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsUnderline);
          }
          _tmpIsUnderline = _tmp_3 == null ? null : _tmp_3 != 0;
          // Each result pairs the matched preset with the style values of one of its grouped rows.
          _item = new NomeConfigPresetResult(_tmpNomeConfigPreset,_tmpBgColor,_tmpTxtColor,_tmpIsBold,_tmpIsItalic,_tmpIsUnderline);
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
  public void updateConfigPreset(final String id, final String name, final String price,
      final Integer syncStatus, final Long updateDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConfigPreset.acquire();
    // The id is the last placeholder, at 5, after the four SET values, even though it is the first
    // parameter.
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (price == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, price);
    }
    _argIndex = 3;
    if (syncStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, syncStatus);
    }
    _argIndex = 4;
    if (updateDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, updateDate);
    }
    _argIndex = 5;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    try {
      __db.beginTransaction();
      try {
        // As in removeConfigPreset, the affected-row count is dropped, so an unknown id passes
        // silently.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateConfigPreset.release(_stmt);
    }
  }

  @Override
  public void updateConfigPresetSyncState(final Integer currentSyncState,
      final Integer newSyncState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConfigPresetSyncState.acquire();
    int _argIndex = 1;
    // A null new state sets every matched row's syncStatus to NULL, after which equality filters
    // on syncStatus no longer match them.
    if (newSyncState == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, newSyncState);
    }
    _argIndex = 2;
    // A null current state matches no rows, because syncStatus = NULL is never true, so the call
    // changes nothing.
    if (currentSyncState == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, currentSyncState);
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
      __preparedStmtOfUpdateConfigPresetSyncState.release(_stmt);
    }
  }

  @Override
  public void delete(final NomeConfigPreset nomeConfigPreset) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the DELETE; a missing row is not an error and the returned
      // count is not used.
      __deletionAdapterOfNomeConfigPreset.handle(nomeConfigPreset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NomeConfigPreset nomeConfigPreset) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE OR ABORT statement; a constraint violation throws before
      // setTransactionSuccessful, so the transaction rolls back.
      __updateAdapterOfNomeConfigPreset.handle(nomeConfigPreset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeConfigPreset nomeConfigPreset) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeConfigPreset.insert(nomeConfigPreset);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeConfigPreset... nomeConfigPresets) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty varargs call binds nothing and commits an empty transaction.
      __insertionAdapterOfNomeConfigPreset_1.insert(nomeConfigPresets);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
