/*
 * Reads and writes ReportImageEntity rows, each a string imageHash paired with a string image,
 * through the RoomDatabase passed to the constructor. The constructor builds one adapter or shared
 * statement for each shape of write. Each write method runs its statement inside a transaction on
 * that database and marks it successful only after the statement finishes, so an exception rolls
 * it back. Lookups and the hash-based delete bind the hash as their single parameter. The
 * single-entity and list inserts replace a conflicting row, while the varargs insert aborts
 * instead.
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

import com.bridabex.goops.database.kiosk.ReportImageEntities.ReportImageEntity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReportImageDao_Impl extends ReportImageDao {
  private final RoomDatabase __db;

  // Insert adapter whose SQL replaces a conflicting row; insertAll and the single-entity insert
  // use it.
  private final EntityInsertionAdapter __insertionAdapterOfReportImageEntity;

  // Insert adapter whose SQL aborts on a conflict, so the statement fails instead of overwriting;
  // only the varargs insert uses it.
  private final EntityInsertionAdapter __insertionAdapterOfReportImageEntity_1;

  // Deletes by imageHash alone, so the entity's image value plays no part in which row is removed.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfReportImageEntity;

  // Update adapter that rewrites the image of the row matching the entity's hash.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfReportImageEntity;

  // Compiled once and shared across calls to deleteImageByHash; acquire hands it out and release
  // takes it back.
  private final SharedSQLiteStatement __preparedStmtOfDeleteImageByHash;

  public ReportImageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReportImageEntity = new EntityInsertionAdapter<ReportImageEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ReportImageEntity` (`imageHash`,`image`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ReportImageEntity entity) {
        statement.bindString(1, entity.getImageHash());
        statement.bindString(2, entity.getImage());
      }
    };
    this.__insertionAdapterOfReportImageEntity_1 = new EntityInsertionAdapter<ReportImageEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `ReportImageEntity` (`imageHash`,`image`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ReportImageEntity entity) {
        statement.bindString(1, entity.getImageHash());
        statement.bindString(2, entity.getImage());
      }
    };
    this.__deletionAdapterOfReportImageEntity = new EntityDeletionOrUpdateAdapter<ReportImageEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ReportImageEntity` WHERE `imageHash` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ReportImageEntity entity) {
        statement.bindString(1, entity.getImageHash());
      }
    };
    this.__updateAdapterOfReportImageEntity = new EntityDeletionOrUpdateAdapter<ReportImageEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ReportImageEntity` SET `imageHash` = ?,`image` = ? WHERE `imageHash` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ReportImageEntity entity) {
        // Positions 1 and 3 both receive the entity's hash: position 3 picks the row and position
        // 1 writes back the key it already has, so an update can never move a row to a new hash.
        statement.bindString(1, entity.getImageHash());
        statement.bindString(2, entity.getImage());
        statement.bindString(3, entity.getImageHash());
      }
    };
    this.__preparedStmtOfDeleteImageByHash = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ReportImageEntity WHERE imageHash=?";
        return _query;
      }
    };
  }

  // Empty because both columns are plain strings and need no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteImageByHash(final String imageHash) {
    // Room's check that this blocking call is not made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteImageByHash.acquire();
    int _argIndex = 1;
    // A null hash is bound as SQL NULL, and since imageHash=NULL is never true in SQL, such a call
    // deletes nothing.
    if (imageHash == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imageHash);
    }
    // The delete is committed only if setTransactionSuccessful runs; an exception from
    // executeUpdateDelete skips it and endTransaction rolls the delete back.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in the outer finally so the shared statement goes back even when beginTransaction
      // or the delete throws.
      __preparedStmtOfDeleteImageByHash.release(_stmt);
    }
  }

  @Override
  public ReportImageEntity getImageByHash(final String imageHash) {
    final String _sql = "SELECT * FROM ReportImageEntity WHERE imageHash=?";
    // The 1 is the number of bind arguments the pooled query must hold.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in deleteImageByHash, a null hash binds NULL and matches no row, so the method then
    // returns null.
    if (imageHash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, imageHash);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name so the mapping holds whatever column order SELECT *
      // yields; a missing column throws.
      final int _cursorIndexOfImageHash = CursorUtil.getColumnIndexOrThrow(_cursor, "imageHash");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final ReportImageEntity _result;
      // Only the first row is read and any others are ignored; an empty cursor yields null rather
      // than an exception.
      if(_cursor.moveToFirst()) {
        final String _tmpImageHash;
        _tmpImageHash = _cursor.getString(_cursorIndexOfImageHash);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _result = new ReportImageEntity(_tmpImageHash,_tmpImage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen on every path, including a failure while
      // mapping the row.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(final List<? extends ReportImageEntity> images) {
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction, so an exception leaves none of its rows
    // behind; an empty list commits with nothing written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportImageEntity.insert(images);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ReportImageEntity report) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this hash, the delete affects nothing and no error is raised.
      __deletionAdapterOfReportImageEntity.handle(report);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ReportImageEntity report) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this hash, the update changes nothing and does not insert one.
      __updateAdapterOfReportImageEntity.handle(report);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ReportImageEntity report) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the replacing adapter, so inserting an entity whose hash already exists overwrites
      // its stored image.
      __insertionAdapterOfReportImageEntity.insert(report);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ReportImageEntity... images) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the aborting adapter: a conflicting entity makes the insert throw,
      // setTransactionSuccessful is skipped, and rows from earlier entities in the same call are
      // rolled back too.
      __insertionAdapterOfReportImageEntity_1.insert(images);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
