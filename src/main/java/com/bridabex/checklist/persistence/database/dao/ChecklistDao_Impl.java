/*
 * Maps Checklist objects to and from rows of the `checklists` table in a RoomDatabase. The
 * constructor builds four statement adapters once and keeps them in final fields. Two of them
 * insert, with REPLACE and with ABORT conflict handling; one deletes by key and one rewrites a
 * whole row by key. The write methods pass objects to those adapters. The read methods bind their
 * arguments to a pooled query, walk the cursor and rebuild each Checklist, using its
 * eight-argument constructor and then setters for the other seven columns. Each DAO method runs in
 * its own transaction, with booleans stored as 0/1 and dates as strings from Converters.
 */
package com.bridabex.checklist.persistence.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.checklist.persistence.database.Converters;
import com.bridabex.checklist.persistence.database.entity.Checklist;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete DAO for Checklist rows. The adapter fields are raw types, so calls such as insert(list)
 * on them are unchecked, and this annotation silences those warnings.
 */
@SuppressWarnings({"unchecked"})
public final class ChecklistDao_Impl extends ChecklistDao {
  // The database that every query, adapter and transaction here goes through. Because the adapters
  // are built on the same instance, their writes join the transaction the calling method opened.
  private final RoomDatabase __db;

  // Inserts with INSERT OR REPLACE. If a new row clashes with a uniqueness constraint, SQLite
  // deletes the existing row and inserts the new one, so the call succeeds instead of throwing.
  // Used by insert(Checklist) and insertAll.
  private final EntityInsertionAdapter __insertionAdapterOfChecklist;

  // Same column list and bindings as the adapter above, but with INSERT OR ABORT, so a constraint
  // clash throws instead of replacing. Only the varargs insert uses this adapter.
  private final EntityInsertionAdapter __insertionAdapterOfChecklist_1;

  // Deletes by key alone. Every other field of the passed object is ignored when picking the row.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfChecklist;

  // Rewrites all fifteen columns of the row whose key equals the object's key. Objects whose key
  // matches no row change nothing.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfChecklist;

  // Builds all four adapters against the given database, so all writes share one connection and
  // its transaction state. Each adapter pairs a SQL string with a bind routine that fills that
  // SQL's placeholders from a Checklist.
  public ChecklistDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChecklist = new EntityInsertionAdapter<Checklist>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Fifteen placeholders, matched one to one and in order to bind indexes 1 through 15
        // below. Adding or reordering a column means changing the column list, the placeholders
        // and the bind calls together, in every adapter.
        return "INSERT OR REPLACE INTO `checklists` (`key`,`name`,`assignee`,`manager`,`categoryKey`,`isEnabled`,`isPerEmployee`,`isGoTemp`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Checklist value) {
        // Each nullable string field binds SQL NULL when null. bindString is never handed a null
        // value.
        if (value.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getKey());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getAssignee() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAssignee());
        }
        if (value.getManager() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getManager());
        }
        if (value.getCategoryKey() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCategoryKey());
        }
        final int _tmp;
        // isEnabled is a primitive boolean, so it is always stored as 1 or 0 and never as NULL.
        _tmp = value.isEnabled() ? 1 : 0;
        statement.bindLong(6, _tmp);
        // isPerEmployee is a nullable Boolean with three stored states: null becomes NULL, true
        // becomes 1 and false becomes 0. For example, isPerEmployee = null with isGoTemp = true
        // binds parameter 7 to NULL and parameter 8 to 1.
        final Integer _tmp_1;
        if (value.isPerEmployee() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isPerEmployee() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isGoTemp() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isGoTemp() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_2);
        }
        // Dates are turned into strings by Converters.fromDateTime, and that string is what the
        // column holds. When the converter returns null, the column gets NULL.
        final String _tmp_3 = Converters.INSTANCE.fromDateTime(value.getCreatedDate());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_3);
        }
        final String _tmp_4 = Converters.INSTANCE.fromDateTime(value.getUpdatedDate());
        if (_tmp_4 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_4);
        }
        if (value.getCreatedBy() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getLocationId());
        }
        final int _tmp_5;
        // isRemoved is primitive like isEnabled, so parameter 13 is always 0 or 1.
        _tmp_5 = value.isRemoved() ? 1 : 0;
        statement.bindLong(13, _tmp_5);
        // mappedVersion is a nullable Integer. It is widened to long for binding, and null becomes
        // NULL.
        if (value.getMappedVersion() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, value.getMappedVersion());
        }
        // syncState is a primitive int and is always bound. No null case exists here.
        statement.bindLong(15, value.getSyncState());
      }
    };
    this.__insertionAdapterOfChecklist_1 = new EntityInsertionAdapter<Checklist>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT: a constraint violation raises an exception from this statement instead of
        // replacing the existing row.
        return "INSERT OR ABORT INTO `checklists` (`key`,`name`,`assignee`,`manager`,`categoryKey`,`isEnabled`,`isPerEmployee`,`isGoTemp`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Checklist value) {
        // Parameters 1 to 15 are bound exactly as in the REPLACE adapter. Keep the two routines
        // identical, or the varargs insert will store rows differently from the other inserts.
        if (value.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getKey());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getAssignee() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAssignee());
        }
        if (value.getManager() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getManager());
        }
        if (value.getCategoryKey() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCategoryKey());
        }
        final int _tmp;
        _tmp = value.isEnabled() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final Integer _tmp_1;
        if (value.isPerEmployee() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isPerEmployee() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isGoTemp() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isGoTemp() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_2);
        }
        final String _tmp_3 = Converters.INSTANCE.fromDateTime(value.getCreatedDate());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_3);
        }
        final String _tmp_4 = Converters.INSTANCE.fromDateTime(value.getUpdatedDate());
        if (_tmp_4 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_4);
        }
        if (value.getCreatedBy() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getLocationId());
        }
        final int _tmp_5;
        _tmp_5 = value.isRemoved() ? 1 : 0;
        statement.bindLong(13, _tmp_5);
        if (value.getMappedVersion() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, value.getMappedVersion());
        }
        statement.bindLong(15, value.getSyncState());
      }
    };
    this.__deletionAdapterOfChecklist = new EntityDeletionOrUpdateAdapter<Checklist>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The row is matched by key only. A null key binds NULL, and `key` = NULL is never true in
        // SQL, so such an object deletes nothing.
        return "DELETE FROM `checklists` WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Checklist value) {
        if (value.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfChecklist = new EntityDeletionOrUpdateAdapter<Checklist>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // SET lists every column, key included, and the WHERE clause then picks the row by key,
        // for sixteen placeholders in total. OR ABORT makes a constraint violation throw instead
        // of being skipped silently.
        return "UPDATE OR ABORT `checklists` SET `key` = ?,`name` = ?,`assignee` = ?,`manager` = ?,`categoryKey` = ?,`isEnabled` = ?,`isPerEmployee` = ?,`isGoTemp` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Checklist value) {
        // Parameters 1 to 15 follow the insert bindings. Only the extra WHERE parameter at the end
        // is new.
        if (value.getKey() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getKey());
        }
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getAssignee() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAssignee());
        }
        if (value.getManager() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getManager());
        }
        if (value.getCategoryKey() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCategoryKey());
        }
        final int _tmp;
        _tmp = value.isEnabled() ? 1 : 0;
        statement.bindLong(6, _tmp);
        final Integer _tmp_1;
        if (value.isPerEmployee() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isPerEmployee() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.isGoTemp() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isGoTemp() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_2);
        }
        final String _tmp_3 = Converters.INSTANCE.fromDateTime(value.getCreatedDate());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_3);
        }
        final String _tmp_4 = Converters.INSTANCE.fromDateTime(value.getUpdatedDate());
        if (_tmp_4 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_4);
        }
        if (value.getCreatedBy() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getLocationId());
        }
        final int _tmp_5;
        _tmp_5 = value.isRemoved() ? 1 : 0;
        statement.bindLong(13, _tmp_5);
        if (value.getMappedVersion() == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, value.getMappedVersion());
        }
        statement.bindLong(15, value.getSyncState());
        // Parameter 16 is the WHERE key, taken from the same getKey() as parameter 1, so the key
        // column is rewritten with its own value. For example, key "c-7" is bound to both 1 and
        // 16. A null key matches no row, and the update does nothing.
        if (value.getKey() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getKey());
        }
      }
    };
  }

  // No converter instances have to be supplied at runtime, because Converters is used directly
  // through its static INSTANCE. The list is therefore empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns the row whose key and locationId both match, or null when none does. Only the first
  // row the cursor yields is mapped, and the SQL sets no order, so if several rows match, which
  // one is returned is not defined. A null argument binds NULL, which never compares equal, so the
  // result is then null.
  @Override
  public Checklist get(final String key, final String locationId) {
    final String _sql = "SELECT * FROM checklists WHERE `key` = ? AND locationId = ? ";
    // acquire takes a statement object from Room's shared pool, sized for two arguments. It has to
    // go back to the pool through release() in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Argument indexes follow the order of the ? marks in the SQL: the key first, then the
    // locationId.
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    // Room throws here if this blocking call is made while a suspending transaction is active on a
    // thread that does not own it. This stops the blocking read from running outside that
    // transaction's connection.
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction. The outer finally calls endTransaction whether mapping
    // succeeds or throws, so the transaction never stays open; without setTransactionSuccessful it
    // rolls back.
    __db.beginTransaction();
    try {
      // false means the cursor is not copied into memory before it is returned. null means no
      // cancellation signal, so the query cannot be stopped midway.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up once by name, before any row is read.
        // getColumnIndexOrThrow throws if a column is missing, so a renamed or dropped column
        // fails loudly here instead of yielding default values.
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfAssignee = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee");
        final int _cursorIndexOfManager = CursorUtil.getColumnIndexOrThrow(_cursor, "manager");
        final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryKey");
        final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
        final int _cursorIndexOfIsPerEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "isPerEmployee");
        final int _cursorIndexOfIsGoTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "isGoTemp");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final Checklist _result;
        // moveToFirst returns false for an empty result, which leads to the null return below.
        if (_cursor.moveToFirst()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpAssignee;
          if (_cursor.isNull(_cursorIndexOfAssignee)) {
            _tmpAssignee = null;
          } else {
            _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
          }
          final String _tmpManager;
          if (_cursor.isNull(_cursorIndexOfManager)) {
            _tmpManager = null;
          } else {
            _tmpManager = _cursor.getString(_cursorIndexOfManager);
          }
          final String _tmpCategoryKey;
          if (_cursor.isNull(_cursorIndexOfCategoryKey)) {
            _tmpCategoryKey = null;
          } else {
            _tmpCategoryKey = _cursor.getString(_cursorIndexOfCategoryKey);
          }
          final boolean _tmpIsEnabled;
          final int _tmp;
          // isEnabled is read without a null check. Any nonzero integer counts as true, so a
          // stored 2 reads back as true.
          _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
          _tmpIsEnabled = _tmp != 0;
          // Nullable booleans come back in three states: NULL stays null, 0 becomes false and
          // anything else becomes true. For example, a NULL isPerEmployee yields null rather than
          // false.
          final Boolean _tmpIsPerEmployee;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsPerEmployee)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPerEmployee);
          }
          if (_tmp_1 == null) {
            _tmpIsPerEmployee = null;
          } else {
            _tmpIsPerEmployee = _tmp_1 != 0;
          }
          final Boolean _tmpIsGoTemp;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsGoTemp)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsGoTemp);
          }
          if (_tmp_2 == null) {
            _tmpIsGoTemp = null;
          } else {
            _tmpIsGoTemp = _tmp_2 != 0;
          }
          // The constructor takes the first eight columns, and the other seven are filled in by
          // the setters that follow. A field added to Checklist needs both a new column read and a
          // matching setter call in every mapping block here.
          _result = new Checklist(_tmpKey,_tmpName,_tmpAssignee,_tmpManager,_tmpCategoryKey,_tmpIsEnabled,_tmpIsPerEmployee,_tmpIsGoTemp);
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          // Converters.toDateTime parses the stored string. A NULL column hands it null.
          _result.setCreatedDate(Converters.INSTANCE.toDateTime(_tmp_3));
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _result.setUpdatedDate(Converters.INSTANCE.toDateTime(_tmp_4));
          final String _tmpCreatedBy;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          _result.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          if (_cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          }
          _result.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_5;
          // isRemoved is read like isEnabled: no null check, and any nonzero value means true.
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_5 != 0;
          _result.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            // mappedVersion stays null for a NULL column. Otherwise it is read as an int, which
            // matches the Integer it was written from.
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _result.setMappedVersion(_tmpMappedVersion);
          final int _tmpSyncState;
          // syncState is read without a null check, the same as its non-null write.
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
        } else {
          _result = null;
        }
        // Marking success only after the result is fully built makes endTransaction commit rather
        // than roll back. Any exception thrown earlier skips this call.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the pooled statement released even when mapping throws. The
        // statement is released last, after nothing here still needs it, because it may be handed
        // to another query.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the transaction opened above, committing when success was marked and rolling back
      // otherwise.
      __db.endTransaction();
    }
  }

  // Returns every row for one locationId in the order SQLite yields them, with removed and
  // disabled rows included. When nothing matches, including when locationId is null, the result is
  // an empty list, never null.
  @Override
  public List<Checklist> getAll(final String locationId) {
    final String _sql = "SELECT * FROM checklists WHERE locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    // The same suspending-transaction guard as in get, applied before the transaction opens.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfAssignee = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee");
        final int _cursorIndexOfManager = CursorUtil.getColumnIndexOrThrow(_cursor, "manager");
        final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryKey");
        final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
        final int _cursorIndexOfIsPerEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "isPerEmployee");
        final int _cursorIndexOfIsGoTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "isGoTemp");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        // The list is presized to the cursor's row count, so filling it never triggers a resize.
        final List<Checklist> _result = new ArrayList<Checklist>(_cursor.getCount());
        // The cursor starts before the first row, so moveToNext both advances and checks for the
        // end. An empty result skips the loop entirely.
        while (_cursor.moveToNext()) {
          final Checklist _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpAssignee;
          if (_cursor.isNull(_cursorIndexOfAssignee)) {
            _tmpAssignee = null;
          } else {
            _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
          }
          final String _tmpManager;
          if (_cursor.isNull(_cursorIndexOfManager)) {
            _tmpManager = null;
          } else {
            _tmpManager = _cursor.getString(_cursorIndexOfManager);
          }
          final String _tmpCategoryKey;
          if (_cursor.isNull(_cursorIndexOfCategoryKey)) {
            _tmpCategoryKey = null;
          } else {
            _tmpCategoryKey = _cursor.getString(_cursorIndexOfCategoryKey);
          }
          final boolean _tmpIsEnabled;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
          _tmpIsEnabled = _tmp != 0;
          final Boolean _tmpIsPerEmployee;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsPerEmployee)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPerEmployee);
          }
          if (_tmp_1 == null) {
            _tmpIsPerEmployee = null;
          } else {
            _tmpIsPerEmployee = _tmp_1 != 0;
          }
          final Boolean _tmpIsGoTemp;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsGoTemp)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsGoTemp);
          }
          if (_tmp_2 == null) {
            _tmpIsGoTemp = null;
          } else {
            _tmpIsGoTemp = _tmp_2 != 0;
          }
          // Each row gets its own new Checklist, so changing one returned object does not affect
          // the others.
          _item = new Checklist(_tmpKey,_tmpName,_tmpAssignee,_tmpManager,_tmpCategoryKey,_tmpIsEnabled,_tmpIsPerEmployee,_tmpIsGoTemp);
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _item.setCreatedDate(Converters.INSTANCE.toDateTime(_tmp_3));
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _item.setUpdatedDate(Converters.INSTANCE.toDateTime(_tmp_4));
          final String _tmpCreatedBy;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          if (_cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          }
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_5 != 0;
          _item.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _item.setMappedVersion(_tmpMappedVersion);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
          // Rows are appended in cursor order. Any row whose mapping throws aborts the whole call,
          // and no partial list is returned.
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

  // Lists the key of every row in the whole table, across all locations, whether removed or not. A
  // NULL key is added as a null element, not skipped.
  @Override
  public List<String> getAllKeys() {
    final String _sql = "SELECT `key` FROM checklists";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Uses the same presizing as the other list queries. An empty table gives an empty list.
        final List<String> _result = new ArrayList<String>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final String _item;
          // The query selects a single column, so its position is always 0 and no lookup by name
          // is needed.
          if (_cursor.isNull(0)) {
            _item = null;
          } else {
            _item = _cursor.getString(0);
          }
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

  // Applies the same filter as getAll under a different parameter name. Backtick quoting of
  // locationId does not change the SQL's meaning, so both methods return the same rows.
  @Override
  public List<Checklist> getByLocationKey(final String locationKey) {
    final String _sql = "SELECT * FROM checklists WHERE `locationId` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (locationKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationKey);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Lookups by name make the mapping independent of the column order SELECT * returns from
        // the table.
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfAssignee = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee");
        final int _cursorIndexOfManager = CursorUtil.getColumnIndexOrThrow(_cursor, "manager");
        final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryKey");
        final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
        final int _cursorIndexOfIsPerEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "isPerEmployee");
        final int _cursorIndexOfIsGoTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "isGoTemp");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final List<Checklist> _result = new ArrayList<Checklist>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Checklist _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpAssignee;
          if (_cursor.isNull(_cursorIndexOfAssignee)) {
            _tmpAssignee = null;
          } else {
            _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
          }
          final String _tmpManager;
          if (_cursor.isNull(_cursorIndexOfManager)) {
            _tmpManager = null;
          } else {
            _tmpManager = _cursor.getString(_cursorIndexOfManager);
          }
          final String _tmpCategoryKey;
          if (_cursor.isNull(_cursorIndexOfCategoryKey)) {
            _tmpCategoryKey = null;
          } else {
            _tmpCategoryKey = _cursor.getString(_cursorIndexOfCategoryKey);
          }
          final boolean _tmpIsEnabled;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
          _tmpIsEnabled = _tmp != 0;
          final Boolean _tmpIsPerEmployee;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsPerEmployee)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPerEmployee);
          }
          if (_tmp_1 == null) {
            _tmpIsPerEmployee = null;
          } else {
            _tmpIsPerEmployee = _tmp_1 != 0;
          }
          final Boolean _tmpIsGoTemp;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsGoTemp)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsGoTemp);
          }
          if (_tmp_2 == null) {
            _tmpIsGoTemp = null;
          } else {
            _tmpIsGoTemp = _tmp_2 != 0;
          }
          // The construction order is the same as in get and getAll, with constructor fields first
          // and setters after, so a change to Checklist's constructor must be made in each of
          // these blocks.
          _item = new Checklist(_tmpKey,_tmpName,_tmpAssignee,_tmpManager,_tmpCategoryKey,_tmpIsEnabled,_tmpIsPerEmployee,_tmpIsGoTemp);
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _item.setCreatedDate(Converters.INSTANCE.toDateTime(_tmp_3));
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _item.setUpdatedDate(Converters.INSTANCE.toDateTime(_tmp_4));
          final String _tmpCreatedBy;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          if (_cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          }
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_5 != 0;
          _item.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _item.setMappedVersion(_tmpMappedVersion);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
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

  // Counts the rows for one location, removed and disabled ones included. A null locationKey
  // matches nothing and yields 0.
  @Override
  public int getChecklistCount(final String locationKey) {
    final String _sql = "SELECT Count(*) FROM checklists WHERE `locationId` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (locationKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationKey);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _result;
        // COUNT(*) returns exactly one row even when nothing matches, and that row holds 0. The
        // else branch only guards against a cursor with no rows.
        if (_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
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

  // Returns the rows of one location whose stored isPerEmployee and isEnabled are exactly 1 and
  // whose isRemoved is exactly 0. Rows with a NULL isPerEmployee are excluded, because NULL=1 is
  // not true. The writers here store only 0 or 1, so these exact comparisons agree with the
  // nonzero-is-true reading below.
  @Override
  public List<Checklist> getChecklistPerEmployee(final String locationId) {
    final String _sql = "SELECT * FROM  checklists WHERE isPerEmployee=1 AND isEnabled=1 AND isRemoved =0 AND locationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (locationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, locationId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // All fifteen columns are still mapped even though the WHERE clause fixes three flags, so
        // the returned objects are complete and can be passed straight to update.
        final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfAssignee = CursorUtil.getColumnIndexOrThrow(_cursor, "assignee");
        final int _cursorIndexOfManager = CursorUtil.getColumnIndexOrThrow(_cursor, "manager");
        final int _cursorIndexOfCategoryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryKey");
        final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
        final int _cursorIndexOfIsPerEmployee = CursorUtil.getColumnIndexOrThrow(_cursor, "isPerEmployee");
        final int _cursorIndexOfIsGoTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "isGoTemp");
        final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
        final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
        final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "createdBy");
        final int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final List<Checklist> _result = new ArrayList<Checklist>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Checklist _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpAssignee;
          if (_cursor.isNull(_cursorIndexOfAssignee)) {
            _tmpAssignee = null;
          } else {
            _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
          }
          final String _tmpManager;
          if (_cursor.isNull(_cursorIndexOfManager)) {
            _tmpManager = null;
          } else {
            _tmpManager = _cursor.getString(_cursorIndexOfManager);
          }
          final String _tmpCategoryKey;
          if (_cursor.isNull(_cursorIndexOfCategoryKey)) {
            _tmpCategoryKey = null;
          } else {
            _tmpCategoryKey = _cursor.getString(_cursorIndexOfCategoryKey);
          }
          final boolean _tmpIsEnabled;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
          _tmpIsEnabled = _tmp != 0;
          final Boolean _tmpIsPerEmployee;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsPerEmployee)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsPerEmployee);
          }
          if (_tmp_1 == null) {
            _tmpIsPerEmployee = null;
          } else {
            _tmpIsPerEmployee = _tmp_1 != 0;
          }
          final Boolean _tmpIsGoTemp;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsGoTemp)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsGoTemp);
          }
          if (_tmp_2 == null) {
            _tmpIsGoTemp = null;
          } else {
            _tmpIsGoTemp = _tmp_2 != 0;
          }
          // Built the same way as in the other queries. The flags in this result always read
          // isPerEmployee true, isEnabled true and isRemoved false for rows written through this
          // DAO.
          _item = new Checklist(_tmpKey,_tmpName,_tmpAssignee,_tmpManager,_tmpCategoryKey,_tmpIsEnabled,_tmpIsPerEmployee,_tmpIsGoTemp);
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfCreatedDate);
          }
          _item.setCreatedDate(Converters.INSTANCE.toDateTime(_tmp_3));
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfUpdatedDate);
          }
          _item.setUpdatedDate(Converters.INSTANCE.toDateTime(_tmp_4));
          final String _tmpCreatedBy;
          if (_cursor.isNull(_cursorIndexOfCreatedBy)) {
            _tmpCreatedBy = null;
          } else {
            _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          }
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          if (_cursor.isNull(_cursorIndexOfLocationId)) {
            _tmpLocationId = null;
          } else {
            _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          }
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_5 != 0;
          _item.setRemoved(_tmpIsRemoved);
          final Integer _tmpMappedVersion;
          if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
            _tmpMappedVersion = null;
          } else {
            _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
          }
          _item.setMappedVersion(_tmpMappedVersion);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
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

  // Inserts each item with INSERT OR REPLACE inside one transaction, so the list is stored
  // completely, or not at all if any statement throws. An empty list opens and commits an empty
  // transaction.
  @Override
  public void insertAll(final List<? extends Checklist> checklist) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reuses one compiled statement, rebinding and executing it once per element in
      // list order. If the list holds two items with the same key, the later one replaces the
      // earlier.
      __insertionAdapterOfChecklist.insert(checklist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each item by key within one transaction. Items whose key matches no row change nothing
  // and raise no error, and the total of affected rows is discarded.
  @Override
  public void updateAll(final List<? extends Checklist> checklist) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the sixteen-parameter update once per item, in iteration order. An
      // exception from any item skips the commit below and rolls back the items already updated.
      __updateAdapterOfChecklist.handleMultiple(checklist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row with the object's key. A missing row or a null key deletes nothing and does
  // not fail.
  @Override
  public void delete(final Checklist checklist) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The number of affected rows returned by handle is dropped, so callers cannot tell whether
      // a row existed.
      __deletionAdapterOfChecklist.handle(checklist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites the stored row that has this object's key. If no such row exists, nothing is written,
  // and this method does not insert one.
  @Override
  public void update(final Checklist persistedObject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is discarded. A constraint violation raised by OR ABORT
      // propagates and rolls back.
      __updateAdapterOfChecklist.handle(persistedObject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-object insert using INSERT OR REPLACE, so storing an object whose key clashes
  // overwrites the existing row instead of failing.
  @Override
  public void insert(final Checklist persistedObject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklist.insert(persistedObject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Unlike the single-object and list inserts, this one uses INSERT OR ABORT. A clash on any
  // element throws, setTransactionSuccessful is skipped and endTransaction rolls back the elements
  // already written. For example, with three objects where the second clashes, none of the three
  // remain, and an empty array writes nothing.
  @Override
  public void insert(final Checklist... persistedObject) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter loops over the array with one reused statement, so elements are inserted in
      // argument order until the first failure.
      __insertionAdapterOfChecklist_1.insert(persistedObject);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
