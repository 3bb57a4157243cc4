/*
 * Stores, changes and reads MediaReportEntity rows through a RoomDatabase, and answers two
 * NomeMedia lookups that rank or pick media for an item. The constructor builds four entity
 * adapters and one shared status statement, all on the same database. The DAO methods reuse these
 * rather than compiling SQL per call. Each write method runs its adapter inside its own
 * transaction, so a thrown exception skips setTransactionSuccessful and endTransaction rolls the
 * work back. Each read method acquires a RoomSQLiteQuery, binds its arguments, maps every cursor
 * row by column name into a new object, and closes the cursor and releases the query in a finally
 * block.
 */
package com.bridabex.goops.nome.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.media.NomeMedia;
import com.bridabex.goops.nome.models.MediaReportEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields use raw types but receive typed entities, which would otherwise raise
 * unchecked warnings.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaReportDao_Impl extends MediaReportDao {
  // Every transaction, adapter and query in this class runs against this one database.
  private final RoomDatabase __db;

  // Uses the replace conflict rule, and only the single-entity insert and insertAll use it: a new
  // row that clashes with an existing row on a unique or primary key takes that row's place
  // instead of failing.
  private final EntityInsertionAdapter __insertionAdapterOfMediaReportEntity;

  // Uses the abort conflict rule and serves only the varargs insert, so a clash throws instead of
  // replacing the existing row.
  private final EntityInsertionAdapter __insertionAdapterOfMediaReportEntity_1;

  // Deletes by id alone; every other field of the entity passed in is ignored.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMediaReportEntity;

  // Rewrites a stored row from an entity, matching the row by the entity's id.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMediaReportEntity;

  // Compiled once and shared; each updatePrintReportStatus call must acquire it and then release
  // it.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePrintReportStatus;

  public MediaReportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMediaReportEntity = new EntityInsertionAdapter<MediaReportEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MediaReportEntity`(`id`,`employeeName`,`employeeId`,`itemId`,`mediaId`,`date`,`storeNumber`,`brandId`,`syncStatus`,`variantParentId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaReportEntity value) {
        // Nullable fields bind NULL instead of calling bindString or bindLong with a null value.
        // The positions follow the column list in createQuery, 1 to 10.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getEmployeeName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmployeeName());
        }
        if (value.getEmployeeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmployeeId());
        }
        if (value.getItemId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getItemId());
        }
        if (value.getMediaId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMediaId());
        }
        if (value.getDate() == null) {
          stmt.bindNull(6);
        } else {
          // getDate is a Long that unboxes into bindLong, so the date is stored as an integer
          // column value.
          stmt.bindLong(6, value.getDate());
        }
        if (value.getStoreNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStoreNumber());
        }
        if (value.getBrandId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBrandId());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(9);
        } else {
          // The Integer syncStatus widens to long for binding; reads bring it back with getInt.
          stmt.bindLong(9, value.getSyncStatus());
        }
        if (value.getVariantParentId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVariantParentId());
        }
      }
    };
    // Binds the same ten positions as the replace adapter; only the conflict clause differs, so a
    // column change has to be made in both adapters.
    this.__insertionAdapterOfMediaReportEntity_1 = new EntityInsertionAdapter<MediaReportEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `MediaReportEntity`(`id`,`employeeName`,`employeeId`,`itemId`,`mediaId`,`date`,`storeNumber`,`brandId`,`syncStatus`,`variantParentId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaReportEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getEmployeeName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmployeeName());
        }
        if (value.getEmployeeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmployeeId());
        }
        if (value.getItemId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getItemId());
        }
        if (value.getMediaId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMediaId());
        }
        if (value.getDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDate());
        }
        if (value.getStoreNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStoreNumber());
        }
        if (value.getBrandId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBrandId());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getSyncStatus());
        }
        if (value.getVariantParentId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getVariantParentId());
        }
      }
    };
    this.__deletionAdapterOfMediaReportEntity = new EntityDeletionOrUpdateAdapter<MediaReportEntity>(__db) {
      @Override
      public String createQuery() {
        // A null id binds NULL, and `id` = NULL is never true in SQL, so such an entity deletes no
        // row.
        return "DELETE FROM `MediaReportEntity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaReportEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfMediaReportEntity = new EntityDeletionOrUpdateAdapter<MediaReportEntity>(__db) {
      @Override
      public String createQuery() {
        // variantParentId is absent from the SET list, so update and updateAll leave whatever
        // value the row already holds in that column. Ten placeholders are bound in all: nine SET
        // values plus the WHERE id.
        return "UPDATE OR ABORT `MediaReportEntity` SET `id` = ?,`employeeName` = ?,`employeeId` = ?,`itemId` = ?,`mediaId` = ?,`date` = ?,`storeNumber` = ?,`brandId` = ?,`syncStatus` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaReportEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getEmployeeName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmployeeName());
        }
        if (value.getEmployeeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmployeeId());
        }
        if (value.getItemId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getItemId());
        }
        if (value.getMediaId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMediaId());
        }
        if (value.getDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDate());
        }
        if (value.getStoreNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStoreNumber());
        }
        if (value.getBrandId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBrandId());
        }
        if (value.getSyncStatus() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getSyncStatus());
        }
        // Position 10 feeds the WHERE clause with the same id bound at position 1. An entity with
        // id "a" therefore rewrites only row "a", and this adapter cannot move a row to a new id.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getId());
        }
      }
    };
    this.__preparedStmtOfUpdatePrintReportStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new status and the second is the status to match, which is
        // the reverse of the method's parameter order.
        final String _query = "UPDATE MediaReportEntity set syncStatus = ? where syncStatus = ?";
        return _query;
      }
    };
  }

  // Single insert with replace semantics, wrapped in a transaction so a failure leaves no partial
  // write.
  @Override
  public void insert(final MediaReportEntity mediaReportEntity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMediaReportEntity.insert(mediaReportEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All entities go in under one transaction with the abort rule. If the second of three entities
  // clashes, the exception skips setTransactionSuccessful and the first entity's insert is rolled
  // back too.
  @Override
  public void insert(final MediaReportEntity... list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMediaReportEntity_1.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Unlike the varargs insert, a list uses the replace adapter. If the list holds two entities
  // that share a key, the later one is the row that remains.
  @Override
  public void insertAll(final List<? extends MediaReportEntity> mediaReportEntities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfMediaReportEntity.insert(mediaReportEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MediaReportEntity mediaReportEntity) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, but this method drops that count.
      __deletionAdapterOfMediaReportEntity.handle(mediaReportEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final MediaReportEntity mediaReportEntity) {
    __db.beginTransaction();
    try {
      // The row's variantParentId keeps its stored value; see the update adapter's query.
      __updateAdapterOfMediaReportEntity.handle(mediaReportEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends MediaReportEntity> mediaReportEntity) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per entity, and the shared transaction makes the whole
      // list succeed or fail together.
      __updateAdapterOfMediaReportEntity.handleMultiple(mediaReportEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Moves every row whose syncStatus equals currentStatus to updatedStatus and returns how many
  // rows changed.
  @Override
  public int updatePrintReportStatus(final Integer currentStatus, final Integer updatedStatus) {
    // The statement is acquired before the transaction begins, and the finally block releases it
    // only after endTransaction, so it is returned for reuse even when binding or execution
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePrintReportStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (updatedStatus == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, updatedStatus);
      }
      _argIndex = 2;
      // A null currentStatus binds NULL, and syncStatus = NULL matches nothing in SQL, so the call
      // changes no rows and returns 0.
      if (currentStatus == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, currentStatus);
      }
      // Gives the count of changed rows. With three rows at status 0, calling with (0, 1) sets all
      // three to 1 and returns 3.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePrintReportStatus.release(_stmt);
    }
  }

  // Reads every report row with no filter. An empty table yields an empty list, not null.
  @Override
  public List<MediaReportEntity> getAll() {
    final String _sql = "SELECT * FROM MediaReportEntity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are resolved by name, not by position, so the order of columns in the table does
      // not matter. A missing column makes getColumnIndexOrThrow throw.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfEmployeeName = _cursor.getColumnIndexOrThrow("employeeName");
      final int _cursorIndexOfEmployeeId = _cursor.getColumnIndexOrThrow("employeeId");
      final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
      final int _cursorIndexOfVariantParentId = _cursor.getColumnIndexOrThrow("variantParentId");
      final int _cursorIndexOfMediaId = _cursor.getColumnIndexOrThrow("mediaId");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfStoreNumber = _cursor.getColumnIndexOrThrow("storeNumber");
      final int _cursorIndexOfBrandId = _cursor.getColumnIndexOrThrow("brandId");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("syncStatus");
      // The cursor's row count only presizes the list; the loop below still adds one entity per
      // row.
      final List<MediaReportEntity> _result = new ArrayList<MediaReportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaReportEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpEmployeeName;
        _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeeName);
        final String _tmpEmployeeId;
        _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
        final String _tmpItemId;
        _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        final String _tmpVariantParentId;
        _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
        final String _tmpMediaId;
        _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
        final Long _tmpDate;
        // The isNull check keeps a NULL date as null instead of relying on what getLong returns
        // for NULL.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        }
        final String _tmpStoreNumber;
        _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        final String _tmpBrandId;
        _tmpBrandId = _cursor.getString(_cursorIndexOfBrandId);
        final Integer _tmpSyncStatus;
        // syncStatus is also nullable, so a stored NULL comes back as a null Integer rather than a
        // number.
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        // The constructor takes variantParentId fifth, right after itemId, while the insert column
        // list puts it last. Argument order here must follow the constructor, not the table.
        _item = new MediaReportEntity(_tmpId,_tmpEmployeeName,_tmpEmployeeId,_tmpItemId,_tmpVariantParentId,_tmpMediaId,_tmpDate,_tmpStoreNumber,_tmpBrandId,_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even when mapping throws, so neither is
      // left open.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows whose syncStatus equals the given value. A null argument binds NULL, which
  // matches no row, so the result is an empty list.
  @Override
  public List<MediaReportEntity> fetchAllUnsync(final Integer query) {
    final String _sql = "SELECT * FROM MediaReportEntity where syncStatus = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, query);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfEmployeeName = _cursor.getColumnIndexOrThrow("employeeName");
      final int _cursorIndexOfEmployeeId = _cursor.getColumnIndexOrThrow("employeeId");
      final int _cursorIndexOfItemId = _cursor.getColumnIndexOrThrow("itemId");
      final int _cursorIndexOfVariantParentId = _cursor.getColumnIndexOrThrow("variantParentId");
      final int _cursorIndexOfMediaId = _cursor.getColumnIndexOrThrow("mediaId");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfStoreNumber = _cursor.getColumnIndexOrThrow("storeNumber");
      final int _cursorIndexOfBrandId = _cursor.getColumnIndexOrThrow("brandId");
      final int _cursorIndexOfSyncStatus = _cursor.getColumnIndexOrThrow("syncStatus");
      final List<MediaReportEntity> _result = new ArrayList<MediaReportEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaReportEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpEmployeeName;
        _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeeName);
        final String _tmpEmployeeId;
        _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
        final String _tmpItemId;
        _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        final String _tmpVariantParentId;
        _tmpVariantParentId = _cursor.getString(_cursorIndexOfVariantParentId);
        final String _tmpMediaId;
        _tmpMediaId = _cursor.getString(_cursorIndexOfMediaId);
        final Long _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        }
        final String _tmpStoreNumber;
        _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        final String _tmpBrandId;
        _tmpBrandId = _cursor.getString(_cursorIndexOfBrandId);
        final Integer _tmpSyncStatus;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmpSyncStatus = null;
        } else {
          _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
        }
        _item = new MediaReportEntity(_tmpId,_tmpEmployeeName,_tmpEmployeeId,_tmpItemId,_tmpVariantParentId,_tmpMediaId,_tmpDate,_tmpStoreNumber,_tmpBrandId,_tmpSyncStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to four media used most often in report rows for one item and store, most frequent
  // first.
  @Override
  public List<NomeMedia> getMostUsedMedia(final String itemId, final String storeNumber) {
    // The join links each report row to its media by mediaId. The WHERE keeps report rows for the
    // item and store, and GROUP BY folds them to one row per media. Because the WHERE tests report
    // columns, media with no matching report row are dropped. For example, if media m1 is reported
    // three times, m2 five times and m3 once, the order is m2, m1, m3. The relative order of media
    // with equal counts is not fixed by the query.
    final String _sql = "SELECT media.* FROM NomeMedia media LEFT JOIN MediaReportEntity report ON media.id = report.mediaId WHERE report.itemId = ? AND report.storeNumber = ? GROUP BY report.mediaId ORDER BY COUNT(report.mediaId) DESC LIMIT 4 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null itemId or storeNumber binds NULL, which matches no report row, so the result is
    // empty.
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    _argIndex = 2;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final int _cursorIndexOfTenantId = _cursor.getColumnIndexOrThrow("tenantId");
      final int _cursorIndexOfStoreNumber = _cursor.getColumnIndexOrThrow("storeNumber");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
      final int _cursorIndexOfMediaCategoryId = _cursor.getColumnIndexOrThrow("mediaCategoryId");
      final List<NomeMedia> _result = new ArrayList<NomeMedia>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NomeMedia _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final String _tmpTenantId;
        _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        final String _tmpStoreNumber;
        _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final boolean _tmpIsRemoved;
        final int _tmp;
        // isRemoved is read as an integer, and any nonzero value maps to true.
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp != 0;
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final Long _tmpLength;
        // length is nullable, so NULL stays null instead of becoming a number.
        if (_cursor.isNull(_cursorIndexOfLength)) {
          _tmpLength = null;
        } else {
          _tmpLength = _cursor.getLong(_cursorIndexOfLength);
        }
        final String _tmpMediaCategoryId;
        _tmpMediaCategoryId = _cursor.getString(_cursorIndexOfMediaCategoryId);
        // The argument order must match the NomeMedia constructor, not the order in which the
        // columns were looked up.
        _item = new NomeMedia(_tmpId,_tmpName,_tmpFilePath,_tmpTenantId,_tmpStoreNumber,_tmpType,_tmpIsRemoved,_tmpDescription,_tmpLength,_tmpMediaCategoryId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns up to four media linked to the item through NomeMediaItemAssoc, where neither the
  // media row nor the link is marked removed.
  @Override
  public List<NomeMedia> getTopMedias(final String itemId) {
    // The outer ORDER BY id ASC, not the subquery's DESC order, sets the returned order. If the
    // non-removed linked ids are "b", "a", "d", "c" and "e", the result is "a", "b", "c", "d". A
    // media linked to the item by two non-removed association rows appears twice.
    final String _sql = "SELECT media.* FROM (SELECT * FROM NomeMedia ORDER BY id DESC) media LEFT JOIN NomeMediaItemAssoc mediaAssoc ON media.id = mediaAssoc.mediaId WHERE mediaAssoc.itemId = ? AND media.isRemoved = 0 AND mediaAssoc.isRemoved = 0 ORDER BY id ASC LIMIT 4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null itemId binds NULL, so no association row matches and the list is empty.
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final int _cursorIndexOfTenantId = _cursor.getColumnIndexOrThrow("tenantId");
      final int _cursorIndexOfStoreNumber = _cursor.getColumnIndexOrThrow("storeNumber");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfLength = _cursor.getColumnIndexOrThrow("length");
      final int _cursorIndexOfMediaCategoryId = _cursor.getColumnIndexOrThrow("mediaCategoryId");
      final List<NomeMedia> _result = new ArrayList<NomeMedia>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NomeMedia _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final String _tmpTenantId;
        _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        final String _tmpStoreNumber;
        _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final boolean _tmpIsRemoved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        // As in getMostUsedMedia, a nonzero isRemoved reads as true. Rows that reach this point
        // passed media.isRemoved = 0, so the value here is false.
        _tmpIsRemoved = _tmp != 0;
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final Long _tmpLength;
        if (_cursor.isNull(_cursorIndexOfLength)) {
          _tmpLength = null;
        } else {
          _tmpLength = _cursor.getLong(_cursorIndexOfLength);
        }
        final String _tmpMediaCategoryId;
        _tmpMediaCategoryId = _cursor.getString(_cursorIndexOfMediaCategoryId);
        _item = new NomeMedia(_tmpId,_tmpName,_tmpFilePath,_tmpTenantId,_tmpStoreNumber,_tmpType,_tmpIsRemoved,_tmpDescription,_tmpLength,_tmpMediaCategoryId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in every case, including when a column lookup
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
