/*
 * Maintains ReportImageTemplateHistoryAssoc rows, each linking a numeric templateHistoryId to a
 * reportImageId string, and finds the report images that only one template history links to. The
 * constructor builds insert, delete and update adapters keyed on the numeric id, plus a shared
 * statement that deletes every link for one template history. getReportImagesToDelete reads
 * ReportImageEntity rows through a join with this link table, so it must run before
 * deleteByTemplateHistoryId for the same history. Once those links are gone it returns an empty
 * list. Writes run inside transactions on the database given to the constructor.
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
import com.bridabex.goops.database.kiosk.ReportImageEntities.ReportImageTemplateHistoryAssoc;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReportImageTemplateHistoryDao_Impl extends ReportImageTemplateHistoryDao {
  private final RoomDatabase __db;

  // Replacing insert adapter; insertAll and the single-entity insert use it.
  private final EntityInsertionAdapter __insertionAdapterOfReportImageTemplateHistoryAssoc;

  // Aborting insert adapter; only the varargs insert uses it.
  private final EntityInsertionAdapter __insertionAdapterOfReportImageTemplateHistoryAssoc_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfReportImageTemplateHistoryAssoc;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfReportImageTemplateHistoryAssoc;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByTemplateHistoryId;

  public ReportImageTemplateHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReportImageTemplateHistoryAssoc = new EntityInsertionAdapter<ReportImageTemplateHistoryAssoc>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so an association whose id is still 0 is
        // inserted without that value in the id column; any other id is written as given.
        return "INSERT OR REPLACE INTO `ReportImageTemplateHistoryAssoc` (`id`,`templateHistoryId`,`reportImageId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ReportImageTemplateHistoryAssoc entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getTemplateHistoryId());
        statement.bindString(3, entity.getReportImageId());
      }
    };
    this.__insertionAdapterOfReportImageTemplateHistoryAssoc_1 = new EntityInsertionAdapter<ReportImageTemplateHistoryAssoc>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `ReportImageTemplateHistoryAssoc` (`id`,`templateHistoryId`,`reportImageId`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ReportImageTemplateHistoryAssoc entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getTemplateHistoryId());
        statement.bindString(3, entity.getReportImageId());
      }
    };
    this.__deletionAdapterOfReportImageTemplateHistoryAssoc = new EntityDeletionOrUpdateAdapter<ReportImageTemplateHistoryAssoc>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id only; the two link columns of the entity are not consulted.
        return "DELETE FROM `ReportImageTemplateHistoryAssoc` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          ReportImageTemplateHistoryAssoc entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfReportImageTemplateHistoryAssoc = new EntityDeletionOrUpdateAdapter<ReportImageTemplateHistoryAssoc>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ReportImageTemplateHistoryAssoc` SET `id` = ?,`templateHistoryId` = ?,`reportImageId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          ReportImageTemplateHistoryAssoc entity) {
        // Positions 1 and 4 both carry the id, so an update keeps the row's id and rewrites only
        // its two link columns.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getTemplateHistoryId());
        statement.bindString(3, entity.getReportImageId());
        statement.bindLong(4, entity.getId());
      }
    };
    // Compiled once and shared by every call to deleteByTemplateHistoryId.
    this.__preparedStmtOfDeleteByTemplateHistoryId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ReportImageTemplateHistoryAssoc WHERE templateHistoryId=?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteByTemplateHistoryId(final int templateHistoryId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTemplateHistoryId.acquire();
    int _argIndex = 1;
    // The int argument is widened to long for binding.
    _stmt.bindLong(_argIndex, templateHistoryId);
    try {
      __db.beginTransaction();
      try {
        // Removes every link for this template history in one transaction; the statement touches
        // only the link table, so the ReportImageEntity rows themselves stay in place.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in the outer finally so the shared statement goes back even if the transaction
      // calls throw.
      __preparedStmtOfDeleteByTemplateHistoryId.release(_stmt);
    }
  }

  @Override
  public List<ReportImageEntity> getReportImagesToDelete(final int templateHistoryId) {
    // The outer join keeps images linked to templateHistoryId, and the NOT IN subquery drops any
    // image also linked to a different history. Example: image A linked to histories 5 and 7,
    // image B only to 5; for 5 the subquery yields A, so only B is returned. An image linked twice
    // to 5 and nowhere else comes back twice, since nothing removes duplicates.
    final String _sql = "SELECT reportImages.* FROM ReportImageEntity reportImages INNER JOIN reportImageTemplateHistoryAssoc reportImageAssoc ON reportImages.imageHash=reportImageAssoc.reportImageId AND reportImageAssoc.templateHistoryId =? AND reportImages.imageHash NOT IN (SELECT reportImages.imageHash FROM ReportImageEntity reportImages INNER JOIN reportImageTemplateHistoryAssoc reportImageAssoc ON reportImages.imageHash=reportImageAssoc.reportImageId AND reportImageAssoc.templateHistoryId <>? )";
    // Two bind arguments, both the same templateHistoryId: position 1 for the outer match and
    // position 2 for the subquery's inequality.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, templateHistoryId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, templateHistoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfImageHash = CursorUtil.getColumnIndexOrThrow(_cursor, "imageHash");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      // Presized from the cursor's row count; with no matching rows the method returns an empty
      // list, never null.
      final List<ReportImageEntity> _result = new ArrayList<ReportImageEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportImageEntity _item;
        final String _tmpImageHash;
        _tmpImageHash = _cursor.getString(_cursorIndexOfImageHash);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item = new ReportImageEntity(_tmpImageHash,_tmpImage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed on every path, including a failure while mapping rows.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAll(
      final List<? extends ReportImageTemplateHistoryAssoc> reportImageTemplateHistoryAssocList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction through the replacing adapter; an exception rolls
      // back every row from this call.
      __insertionAdapterOfReportImageTemplateHistoryAssoc.insert(reportImageTemplateHistoryAssocList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ReportImageTemplateHistoryAssoc report) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The delete runs in its own transaction and, if no row has this id, changes nothing without
      // raising an error.
      __deletionAdapterOfReportImageTemplateHistoryAssoc.handle(report);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ReportImageTemplateHistoryAssoc report) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this id the update changes nothing and inserts nothing.
      __updateAdapterOfReportImageTemplateHistoryAssoc.handle(report);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ReportImageTemplateHistoryAssoc report) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Replacing adapter, so a conflicting row is overwritten rather than causing an error.
      __insertionAdapterOfReportImageTemplateHistoryAssoc.insert(report);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ReportImageTemplateHistoryAssoc... reportImageTemplateHistoryAssocs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Aborting adapter: one conflicting association makes the call throw, and because
      // setTransactionSuccessful is skipped the earlier ones from this call are rolled back.
      __insertionAdapterOfReportImageTemplateHistoryAssoc_1.insert(reportImageTemplateHistoryAssocs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
