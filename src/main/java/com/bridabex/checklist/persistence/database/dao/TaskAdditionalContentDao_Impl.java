/*
 * Persists additional task content, each row holding a title, subtitle and HTML description tied
 * to a task key, through Room against the `TaskAdditionalContent` table. Three adapters built in
 * the constructor turn entities into bound insert, update and delete statements. Every write runs
 * inside its own transaction on the shared database and commits only if the adapter returns
 * normally. The single read looks up one row by task key and location and rebuilds it through the
 * cursor converter at the end. The column order of the SQL strings fixes the bind indexes, so any
 * change to one must be made to both.
 */
package com.bridabex.checklist.persistence.database.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.bridabex.checklist.persistence.database.Converters;
import com.bridabex.checklist.persistence.database.entity.NomeTaskAdditionalContent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.threeten.bp.LocalDateTime;

/**
 * Room DAO implementation for TaskAdditionalContentDao, in the form Room's processor gives it: the
 * `TaskAdditionalContent` table's insert (OR REPLACE), update and delete adapters and the queries
 * TaskAdditionalContentDao declares, written against the table's columns.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskAdditionalContentDao_Impl extends TaskAdditionalContentDao {
  // Shared database used for every statement and transaction in this DAO.
  private final RoomDatabase __db;

  // Insert adapter. OR REPLACE overwrites a stored row that clashes on a unique constraint instead
  // of failing the insert.
  private final EntityInsertionAdapter<NomeTaskAdditionalContent> __insertionAdapterOfNomeTaskAdditionalContent;

  // Delete adapter that identifies the row by `key` only.
  private final EntityDeletionOrUpdateAdapter<NomeTaskAdditionalContent> __deletionAdapterOfNomeTaskAdditionalContent;

  // Update adapter that rewrites all eleven columns of the row found by `key`.
  private final EntityDeletionOrUpdateAdapter<NomeTaskAdditionalContent> __updateAdapterOfNomeTaskAdditionalContent;

  public TaskAdditionalContentDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeTaskAdditionalContent = new EntityInsertionAdapter<NomeTaskAdditionalContent>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `TaskAdditionalContent` (`key`,`taskKey`,`title`,`subTitle`,`htmlDescription`,`createdDate`,`updatedDate`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final NomeTaskAdditionalContent value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getTaskKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskKey());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getSubTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubTitle());
        }
        if (value.getHtmlDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHtmlDescription());
        }
        // Dates are stored as text from Converters.fromDateTime; a null result is stored as NULL.
        final String _tmpCreatedDate = Converters.fromDateTime(value.getCreatedDate());
        if (_tmpCreatedDate == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmpCreatedDate);
        }
        final String _tmpUpdatedDate = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmpUpdatedDate == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmpUpdatedDate);
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocationId());
        }
        // The removed flag is stored as 1 for true and 0 for false.
        stmt.bindLong(9, (value.isRemoved() ? 1 : 0));
        // mappedVersion is a nullable number and is checked for null before unboxing.
        if (value.getMappedVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getMappedVersion());
        }
        // syncState is a primitive int, so this column is never bound as NULL.
        stmt.bindLong(11, value.getSyncState());
      }
    };
    this.__deletionAdapterOfNomeTaskAdditionalContent = new EntityDeletionOrUpdateAdapter<NomeTaskAdditionalContent>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // A null key makes the WHERE clause `key` = NULL, which matches no row.
        return "DELETE FROM `TaskAdditionalContent` WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final NomeTaskAdditionalContent value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfNomeTaskAdditionalContent = new EntityDeletionOrUpdateAdapter<NomeTaskAdditionalContent>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT turns a constraint violation into an exception, and the surrounding transaction
        // then rolls back.
        return "UPDATE OR ABORT `TaskAdditionalContent` SET `key` = ?,`taskKey` = ?,`title` = ?,`subTitle` = ?,`htmlDescription` = ?,`createdDate` = ?,`updatedDate` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final NomeTaskAdditionalContent value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getTaskKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTaskKey());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getSubTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubTitle());
        }
        if (value.getHtmlDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getHtmlDescription());
        }
        final String _tmpCreatedDate = Converters.fromDateTime(value.getCreatedDate());
        if (_tmpCreatedDate == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmpCreatedDate);
        }
        final String _tmpUpdatedDate = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmpUpdatedDate == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmpUpdatedDate);
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLocationId());
        }
        stmt.bindLong(9, (value.isRemoved() ? 1 : 0));
        if (value.getMappedVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getMappedVersion());
        }
        stmt.bindLong(11, value.getSyncState());
        if (value.getKey() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getKey());
        }
      }
    };
  }

  @Override
  public void insert(final NomeTaskAdditionalContent obj) {
    // Throws if called within a suspending transaction, because this method blocks.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeTaskAdditionalContent.insert(obj);
      // Skipped if the insert throws, so endTransaction then rolls back instead of committing.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends NomeTaskAdditionalContent> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so one failing row discards every row of
      // the call.
      __insertionAdapterOfNomeTaskAdditionalContent.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NomeTaskAdditionalContent obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The updated-row count from handle is discarded; an entity with an unknown key fails
      // silently as zero rows.
      __updateAdapterOfNomeTaskAdditionalContent.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends NomeTaskAdditionalContent> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A batch update with all-or-nothing behaviour, like insertAll.
      __updateAdapterOfNomeTaskAdditionalContent.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NomeTaskAdditionalContent obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by key alone; whether a row was removed is not reported.
      __deletionAdapterOfNomeTaskAdditionalContent.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeTaskAdditionalContent... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Varargs counterpart of insertAll, with the same single transaction.
      __insertionAdapterOfNomeTaskAdditionalContent.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public NomeTaskAdditionalContent getByTaskKey(final String locationId, final String taskKey) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM TaskAdditionalContent WHERE taskKey = ? AND locationId = ?", 2);
    int _argIndex = 1;
    if (taskKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskKey);
    }
    _argIndex++;
    // A null locationId binds NULL, which matches no row, so the result is then null.
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The first matching row is returned. Without ORDER BY the SQL does not decide which row
      // that is when a task has several in one location.
      if (_cursor.moveToFirst()) {
        return __entityCursorConverterNomeTaskAdditionalContent(_cursor);
      }
      // No match yields null.
      return null;
    } finally {
      // Closes the cursor, then returns the pooled statement; both happen even if conversion
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Rebuilds a NomeTaskAdditionalContent from the current row by looking each column up by name. A
  // column absent from the cursor has index -1 and gives null, false or 0, and a NULL text or
  // number column reads as null.
  private NomeTaskAdditionalContent __entityCursorConverterNomeTaskAdditionalContent(@NonNull final Cursor _cursor) {
    final int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor, "key");
    final int _cursorIndexOfTaskKey = CursorUtil.getColumnIndex(_cursor, "taskKey");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
    final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndex(_cursor, "subTitle");
    final int _cursorIndexOfHtmlDescription = CursorUtil.getColumnIndex(_cursor, "htmlDescription");
    final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndex(_cursor, "createdDate");
    final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndex(_cursor, "updatedDate");
    final int _cursorIndexOfLocationId = CursorUtil.getColumnIndex(_cursor, "locationId");
    final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
    final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndex(_cursor, "mappedVersion");
    final int _cursorIndexOfSyncState = CursorUtil.getColumnIndex(_cursor, "syncState");
    final String _tmpKey;
    _tmpKey = _cursorIndexOfKey == -1 || _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
    final String _tmpTaskKey;
    _tmpTaskKey = _cursorIndexOfTaskKey == -1 || _cursor.isNull(_cursorIndexOfTaskKey) ? null : _cursor.getString(_cursorIndexOfTaskKey);
    final String _tmpTitle;
    _tmpTitle = _cursorIndexOfTitle == -1 || _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
    final String _tmpSubTitle;
    _tmpSubTitle = _cursorIndexOfSubTitle == -1 || _cursor.isNull(_cursorIndexOfSubTitle) ? null : _cursor.getString(_cursorIndexOfSubTitle);
    final String _tmpHtmlDescription;
    _tmpHtmlDescription = _cursorIndexOfHtmlDescription == -1 || _cursor.isNull(_cursorIndexOfHtmlDescription) ? null : _cursor.getString(_cursorIndexOfHtmlDescription);
    final LocalDateTime _tmpCreatedDate;
    // For a present column, NULL is passed on as null and Converters.toDateTime decides the
    // result; an absent column skips the converter.
    _tmpCreatedDate = _cursorIndexOfCreatedDate == -1 ? null : Converters.toDateTime(_cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate));
    final LocalDateTime _tmpUpdatedDate;
    _tmpUpdatedDate = _cursorIndexOfUpdatedDate == -1 ? null : Converters.toDateTime(_cursor.isNull(_cursorIndexOfUpdatedDate) ? null : _cursor.getString(_cursorIndexOfUpdatedDate));
    final String _tmpLocationId;
    _tmpLocationId = _cursorIndexOfLocationId == -1 || _cursor.isNull(_cursorIndexOfLocationId) ? null : _cursor.getString(_cursorIndexOfLocationId);
    final boolean _tmpIsRemoved;
    // Nonzero reads as true, matching the 1 and 0 the adapters write.
    _tmpIsRemoved = _cursorIndexOfIsRemoved == -1 ? false : _cursor.getInt(_cursorIndexOfIsRemoved) != 0;
    final Integer _tmpMappedVersion;
    // A NULL version stays null instead of turning into 0.
    _tmpMappedVersion = _cursorIndexOfMappedVersion == -1 || _cursor.isNull(_cursorIndexOfMappedVersion) ? null : _cursor.getInt(_cursorIndexOfMappedVersion);
    final int _tmpSyncState;
    _tmpSyncState = _cursorIndexOfSyncState == -1 ? 0 : _cursor.getInt(_cursorIndexOfSyncState);
    // The constructor takes the five content fields; the six bookkeeping fields are set
    // afterwards.
    final NomeTaskAdditionalContent _entity = new NomeTaskAdditionalContent(_tmpKey, _tmpTaskKey, _tmpTitle, _tmpSubTitle, _tmpHtmlDescription);
    _entity.setCreatedDate(_tmpCreatedDate);
    _entity.setUpdatedDate(_tmpUpdatedDate);
    _entity.setLocationId(_tmpLocationId);
    _entity.setRemoved(_tmpIsRemoved);
    _entity.setMappedVersion(_tmpMappedVersion);
    _entity.setSyncState(_tmpSyncState);
    return _entity;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converter classes are reported; Converters is reached through static methods.
    return Collections.emptyList();
  }
}
