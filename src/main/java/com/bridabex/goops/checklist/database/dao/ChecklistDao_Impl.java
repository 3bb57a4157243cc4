/*
 * Maps Checklist objects to and from rows of the checklists table through a single database
 * handle, __db. The constructor builds four statement adapters on that handle: two inserts that
 * differ only in their conflict clause, a delete matched on key, and an update that rewrites every
 * column of the row matched on key. Each write method wraps one adapter call in a transaction.
 * Each read method binds its arguments, runs a query, and turns cursor rows back into Checklist
 * objects using the same column names and conversions the adapters use when writing. Every method
 * after the constructor follows the same order: begin a transaction, do the work, mark success,
 * then end the transaction in a finally block.
 */
package com.bridabex.goops.checklist.database.dao;

import android.database.Cursor;

import b.q.b_2;
import androidx.room.EntityInsertionAdapter;
import b.q.f_2;
import b.q.i_2;

import com.bridabex.goops.checklist.database.Checklist;
import com.bridabex.goops.checklist.database.Converters;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ChecklistDao_Impl extends ChecklistDao {
  /**
   * Shared by all four adapters, and used directly by the read methods for transactions and
   * queries.
   */
  private final f_2 __db;

  /**
   * Uses INSERT OR REPLACE, so a row whose key already exists is overwritten rather than rejected.
   * It serves insert(Checklist) and insertAll.
   */
  private final EntityInsertionAdapter<Checklist> __insertionAdapterOfChecklist;

  /**
   * Uses INSERT OR ABORT and serves only the varargs insert, so a duplicate key there raises an
   * error instead of overwriting the existing row.
   */
  private final EntityInsertionAdapter<Checklist> __insertAbortAdapterOfChecklist;

  /**
   * Removes a row by key only; fields of the passed Checklist other than the key play no part.
   */
  private final b_2<Checklist> __deletionAdapterOfChecklist;

  /**
   * Rewrites all twelve columns of the row whose key matches the object's key.
   */
  private final b_2<Checklist> __updateAdapterOfChecklist;

  public ChecklistDao_Impl(f_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfChecklist = new EntityInsertionAdapter<Checklist>(__db) {
      @Override
      public String createQuery() {
        // The column order in this list must match bind slots 1 to 12. Adding a column means
        // changing this string, the other two write queries, all three bind methods and both row
        // readers.
        return "INSERT OR REPLACE INTO `checklists`(`key`,`name`,`assignee`,`manager`,`categoryKey`,`isEnabled`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, Checklist value) {
        // Each nullable text field takes one of two calls on the statement, chosen by whether the
        // getter returns null, so a null value never reaches the value-taking call.
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getName() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getName());
        }
        if (value.getAssignee() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getAssignee());
        }
        if (value.getManager() == null) {
          stmt.b(4);
        } else {
          stmt.a(4, value.getManager());
        }
        if (value.getCategoryKey() == null) {
          stmt.b(5);
        } else {
          stmt.a(5, value.getCategoryKey());
        }
        // Booleans are stored as integers, with true written as 1 and false as 0.
        final int _tmp;
        _tmp = value.isEnabled() ? 1 : 0;
        stmt.a(6, _tmp);
        // Dates are written as strings produced by Converters. The null check applies to the
        // converted string, not to the original date.
        final String _tmp_1 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_1 == null) {
          stmt.b(7);
        } else {
          stmt.a(7, _tmp_1);
        }
        final String _tmp_2 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_2 == null) {
          stmt.b(8);
        } else {
          stmt.a(8, _tmp_2);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(9);
        } else {
          stmt.a(9, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(10);
        } else {
          stmt.a(10, value.getLocationId());
        }
        final int _tmp_3;
        _tmp_3 = value.isRemoved() ? 1 : 0;
        stmt.a(11, _tmp_3);
        // syncState is bound as an int, with no null branch.
        stmt.a(12, value.getSyncState());
      }
    };
    this.__insertAbortAdapterOfChecklist = new EntityInsertionAdapter<Checklist>(__db) {
      @Override
      public String createQuery() {
        // Binds slot for slot exactly like the replace adapter. Only the conflict clause differs,
        // so changes to one bind method must be copied to the other.
        return "INSERT OR ABORT INTO `checklists`(`key`,`name`,`assignee`,`manager`,`categoryKey`,`isEnabled`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, Checklist value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getName() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getName());
        }
        if (value.getAssignee() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getAssignee());
        }
        if (value.getManager() == null) {
          stmt.b(4);
        } else {
          stmt.a(4, value.getManager());
        }
        if (value.getCategoryKey() == null) {
          stmt.b(5);
        } else {
          stmt.a(5, value.getCategoryKey());
        }
        final int _tmp;
        _tmp = value.isEnabled() ? 1 : 0;
        stmt.a(6, _tmp);
        final String _tmp_1 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_1 == null) {
          stmt.b(7);
        } else {
          stmt.a(7, _tmp_1);
        }
        final String _tmp_2 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_2 == null) {
          stmt.b(8);
        } else {
          stmt.a(8, _tmp_2);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(9);
        } else {
          stmt.a(9, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(10);
        } else {
          stmt.a(10, value.getLocationId());
        }
        final int _tmp_3;
        _tmp_3 = value.isRemoved() ? 1 : 0;
        stmt.a(11, _tmp_3);
        stmt.a(12, value.getSyncState());
      }
    };
    this.__deletionAdapterOfChecklist = new b_2<Checklist>(__db) {
      @Override
      public String createQuery() {
        // Only the key selects the row to delete.
        return "DELETE FROM `checklists` WHERE `key` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, Checklist value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfChecklist = new b_2<Checklist>(__db) {
      @Override
      public String createQuery() {
        // There are thirteen placeholders: 1 to 12 set the columns and 13 selects the row. Slots 1
        // and 13 both take getKey(), so the key column is rewritten with its own value, and an
        // update can never change a checklist's key.
        return "UPDATE OR ABORT `checklists` SET `key` = ?,`name` = ?,`assignee` = ?,`manager` = ?,`categoryKey` = ?,`isEnabled` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, Checklist value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getName() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getName());
        }
        if (value.getAssignee() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getAssignee());
        }
        if (value.getManager() == null) {
          stmt.b(4);
        } else {
          stmt.a(4, value.getManager());
        }
        if (value.getCategoryKey() == null) {
          stmt.b(5);
        } else {
          stmt.a(5, value.getCategoryKey());
        }
        final int _tmp;
        _tmp = value.isEnabled() ? 1 : 0;
        stmt.a(6, _tmp);
        final String _tmp_1 = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp_1 == null) {
          stmt.b(7);
        } else {
          stmt.a(7, _tmp_1);
        }
        final String _tmp_2 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_2 == null) {
          stmt.b(8);
        } else {
          stmt.a(8, _tmp_2);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(9);
        } else {
          stmt.a(9, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(10);
        } else {
          stmt.a(10, value.getLocationId());
        }
        final int _tmp_3;
        _tmp_3 = value.isRemoved() ? 1 : 0;
        stmt.a(11, _tmp_3);
        stmt.a(12, value.getSyncState());
        // Slot 13 reuses the key for the WHERE clause. Without this binding, the WHERE placeholder
        // would receive no value of its own.
        if (value.getKey() == null) {
          stmt.b(13);
        } else {
          stmt.a(13, value.getKey());
        }
      }
    };
  }

  @Override
  public Checklist get(final String key, final String locationId) {
    final String _sql = "SELECT * FROM checklists WHERE `key` = ? AND locationId = ? ";
    // The 2 is the number of placeholders in the query, and it must match the two bound slots
    // below.
    final i_2 _statement = i_2.b(_sql, 2);
    int _argIndex = 1;
    if (key == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, key);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationId);
    }
    // The query and the mapping of the row both run inside one transaction.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Column positions are looked up by name once, before any row is read.
        // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks any of these
        // columns.
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
        final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assignee");
        final int _cursorIndexOfManager = _cursor.getColumnIndexOrThrow("manager");
        final int _cursorIndexOfCategoryKey = _cursor.getColumnIndexOrThrow("categoryKey");
        final int _cursorIndexOfIsEnabled = _cursor.getColumnIndexOrThrow("isEnabled");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final Checklist _result;
        // moveToFirst returns false on an empty cursor, which leads to the null result below.
        if(_cursor.moveToFirst()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpAssignee;
          _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
          final String _tmpManager;
          _tmpManager = _cursor.getString(_cursorIndexOfManager);
          final String _tmpCategoryKey;
          _tmpCategoryKey = _cursor.getString(_cursorIndexOfCategoryKey);
          final boolean _tmpIsEnabled;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
          // Any nonzero stored value reads as true. For example, 1 and 2 both give true, and only
          // 0 gives false.
          _tmpIsEnabled = _tmp != 0;
          // Only the first six fields go through the constructor. Dates, creator, location,
          // removal flag and sync state are applied afterwards through setters.
          _result = new Checklist(_tmpKey,_tmpName,_tmpAssignee,_tmpManager,_tmpCategoryKey,_tmpIsEnabled);
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
          _result.setCreatedDate(Converters.toDateTime(_tmp_1));
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedDate);
          _result.setUpdatedDate(Converters.toDateTime(_tmp_2));
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _result.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _result.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_3 != 0;
          _result.setRemoved(_tmpIsRemoved);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
        } else {
          _result = null;
        }
        // Success is marked only after the row is fully mapped, so an exception during mapping
        // skips this call.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The inner finally closes the cursor and makes the statement's closing call before the
        // outer finally ends the transaction, and both happen even when mapping throws.
        _cursor.close();
        _statement.b();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Checklist> getByLocationKey(final String locationKey) {
    final String _sql = "SELECT * FROM checklists WHERE `locationId` = ?";
    final i_2 _statement = i_2.b(_sql, 1);
    int _argIndex = 1;
    if (locationKey == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationKey);
    }
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
        final int _cursorIndexOfAssignee = _cursor.getColumnIndexOrThrow("assignee");
        final int _cursorIndexOfManager = _cursor.getColumnIndexOrThrow("manager");
        final int _cursorIndexOfCategoryKey = _cursor.getColumnIndexOrThrow("categoryKey");
        final int _cursorIndexOfIsEnabled = _cursor.getColumnIndexOrThrow("isEnabled");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        // The list is sized from the row count up front. For example, a cursor with 3 rows gives a
        // list with capacity 3.
        final List<Checklist> _result = new ArrayList<Checklist>(_cursor.getCount());
        // moveToNext starts from the position before the first row, so each row is visited exactly
        // once and an empty cursor skips the loop.
        while(_cursor.moveToNext()) {
          final Checklist _item;
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpAssignee;
          _tmpAssignee = _cursor.getString(_cursorIndexOfAssignee);
          final String _tmpManager;
          _tmpManager = _cursor.getString(_cursorIndexOfManager);
          final String _tmpCategoryKey;
          _tmpCategoryKey = _cursor.getString(_cursorIndexOfCategoryKey);
          final boolean _tmpIsEnabled;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
          _tmpIsEnabled = _tmp != 0;
          _item = new Checklist(_tmpKey,_tmpName,_tmpAssignee,_tmpManager,_tmpCategoryKey,_tmpIsEnabled);
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfCreatedDate);
          _item.setCreatedDate(Converters.toDateTime(_tmp_1));
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfUpdatedDate);
          _item.setUpdatedDate(Converters.toDateTime(_tmp_2));
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_3 != 0;
          _item.setRemoved(_tmpIsRemoved);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.b();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int getChecklistCount(final String locationKey) {
    final String _sql = "SELECT Count(*) FROM checklists WHERE `locationId` = ?";
    final i_2 _statement = i_2.b(_sql, 1);
    int _argIndex = 1;
    if (locationKey == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationKey);
    }
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _result;
        // COUNT(*) without GROUP BY returns exactly one row, so the fallback of 0 applies only if
        // the cursor comes back empty.
        if(_cursor.moveToFirst()) {
          _result = _cursor.getInt(0);
        } else {
          _result = 0;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.b();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends Checklist> checklists) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklist.insert(checklists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends Checklist> checklists) {
    __db.beginTransaction();
    try {
      __updateAdapterOfChecklist.handleMultiple(checklists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Checklist checklist) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfChecklist.handle(checklist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Checklist checklist) {
    __db.beginTransaction();
    try {
      __updateAdapterOfChecklist.handle(checklist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Checklist checklist) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfChecklist.insert(checklist);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Checklist... checklists) {
    __db.beginTransaction();
    try {
      __insertAbortAdapterOfChecklist.insert(checklists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
