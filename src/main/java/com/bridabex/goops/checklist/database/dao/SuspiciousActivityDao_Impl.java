/*
 * Maps SuspiciousActivity objects to and from rows of the suspiciousActivity table. The
 * constructor builds five objects once, holding SQL and bind logic: two insert adapters that
 * differ only in conflict handling, a delete-by-key adapter, a full-row update-by-key adapter and
 * a statement that changes syncState in bulk for one locationId. Write methods pass entities to
 * one of these, and read methods bind arguments, run a query through __db and rebuild entities
 * from cursor columns found by name. Every public method runs its work between
 * __db.beginTransaction and endTransaction, and calls setTransactionSuccessful only after the work
 * returns without throwing.
 */
package com.bridabex.goops.checklist.database.dao;

import android.database.Cursor;

import b.q.b_2;
import androidx.room.EntityInsertionAdapter;
import b.q.f_2;
import b.q.i_2;
import b.q.j_2;

import com.bridabex.goops.checklist.database.Converters;
import com.bridabex.goops.checklist.database.SuspiciousActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides the methods of SuspiciousActivityDao. All fields are final and set in the constructor,
 * so one instance serves every call and shares one database handle.
 */
public final class SuspiciousActivityDao_Impl extends SuspiciousActivityDao {
  /**
   * Database handle given to the constructor. Every adapter is built on it, and every method uses
   * it for transactions and queries.
   */
  private final f_2 __db;

  /**
   * Insert adapter whose SQL is INSERT OR REPLACE. A row that breaks a uniqueness constraint
   * replaces the stored row instead of failing. insertAll and the single-object insert use it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSuspiciousActivity;

  /**
   * Second insert adapter with the same columns and binding but INSERT OR ABORT, so a conflicting
   * row makes the insert fail instead of replacing. Only the varargs insert uses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSuspiciousActivity_1;

  /**
   * Delete adapter that filters on the key column alone. The other fields of the passed object
   * play no part.
   */
  private final b_2 __deletionAdapterOfSuspiciousActivity;

  /**
   * Update adapter that rewrites all twelve columns of the row whose key equals the object's key.
   */
  private final b_2 __updateAdapterOfSuspiciousActivity;

  /**
   * Holds the bulk syncState statement that update(int, int, String) acquires and releases on each
   * call.
   */
  private final j_2 __preparedStmtOfUpdate;

  /**
   * Builds every adapter and the prepared statement once, before any method can run. Later calls
   * reuse them instead of building SQL again.
   */
  public SuspiciousActivityDao_Impl(f_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfSuspiciousActivity = new EntityInsertionAdapter<SuspiciousActivity>(__db) {
      @Override
      public String createQuery() {
        // Twelve columns and twelve placeholders, in the order bind() fills indexes 1 to 12.
        // Adding a column means changing the column list, the VALUES count and bind together, or
        // values land in the wrong columns.
        return "INSERT OR REPLACE INTO `suspiciousActivity`(`key`,`taskExecutionKey`,`longitude`,`latitude`,`type`,`appInstanceId`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, SuspiciousActivity value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getTaskExecutionKey() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getTaskExecutionKey());
        }
        if (value.getLongitude() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getLongitude());
        }
        if (value.getLatitude() == null) {
          stmt.b(4);
        } else {
          stmt.a(4, value.getLatitude());
        }
        if (value.getType() == null) {
          stmt.b(5);
        } else {
          stmt.a(5, value.getType());
        }
        if (value.getAppInstanceId() == null) {
          stmt.b(6);
        } else {
          stmt.a(6, value.getAppInstanceId());
        }
        final String _tmp;
        // The date is converted to a string by Converters.fromDateTime before binding. The null
        // check is on the converted string, so a date that converts to null takes the b(7) branch.
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.b(7);
        } else {
          stmt.a(7, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.b(8);
        } else {
          stmt.a(8, _tmp_1);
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
        final int _tmp_2;
        // isRemoved is stored as an integer: true is bound as 1 and false as 0. The readers below
        // treat any non-zero value as true.
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.a(11, _tmp_2);
        // syncState is bound with no null check, unlike the nullable fields above.
        stmt.a(12, value.getSyncState());
      }
    };
    this.__insertionAdapterOfSuspiciousActivity_1 = new EntityInsertionAdapter<SuspiciousActivity>(__db) {
      @Override
      public String createQuery() {
        // Same column list and placeholder order as the REPLACE adapter. Only the conflict clause
        // differs.
        return "INSERT OR ABORT INTO `suspiciousActivity`(`key`,`taskExecutionKey`,`longitude`,`latitude`,`type`,`appInstanceId`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, SuspiciousActivity value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getTaskExecutionKey() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getTaskExecutionKey());
        }
        if (value.getLongitude() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getLongitude());
        }
        if (value.getLatitude() == null) {
          stmt.b(4);
        } else {
          stmt.a(4, value.getLatitude());
        }
        if (value.getType() == null) {
          stmt.b(5);
        } else {
          stmt.a(5, value.getType());
        }
        if (value.getAppInstanceId() == null) {
          stmt.b(6);
        } else {
          stmt.a(6, value.getAppInstanceId());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.b(7);
        } else {
          stmt.a(7, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.b(8);
        } else {
          stmt.a(8, _tmp_1);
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
        final int _tmp_2;
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.a(11, _tmp_2);
        stmt.a(12, value.getSyncState());
      }
    };
    this.__deletionAdapterOfSuspiciousActivity = new b_2<SuspiciousActivity>(__db) {
      @Override
      public String createQuery() {
        // Filters on key alone, so deleting an object removes every row stored under that key,
        // whatever its locationId.
        return "DELETE FROM `suspiciousActivity` WHERE `key` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, SuspiciousActivity value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfSuspiciousActivity = new b_2<SuspiciousActivity>(__db) {
      @Override
      public String createQuery() {
        // Thirteen placeholders: 1 to 12 set the new column values and 13 is the key in the WHERE
        // clause. OR ABORT makes an update that breaks a uniqueness constraint fail instead of
        // replacing a row.
        return "UPDATE OR ABORT `suspiciousActivity` SET `key` = ?,`taskExecutionKey` = ?,`longitude` = ?,`latitude` = ?,`type` = ?,`appInstanceId` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, SuspiciousActivity value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
        if (value.getTaskExecutionKey() == null) {
          stmt.b(2);
        } else {
          stmt.a(2, value.getTaskExecutionKey());
        }
        if (value.getLongitude() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getLongitude());
        }
        if (value.getLatitude() == null) {
          stmt.b(4);
        } else {
          stmt.a(4, value.getLatitude());
        }
        if (value.getType() == null) {
          stmt.b(5);
        } else {
          stmt.a(5, value.getType());
        }
        if (value.getAppInstanceId() == null) {
          stmt.b(6);
        } else {
          stmt.a(6, value.getAppInstanceId());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.b(7);
        } else {
          stmt.a(7, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.b(8);
        } else {
          stmt.a(8, _tmp_1);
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
        final int _tmp_2;
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.a(11, _tmp_2);
        stmt.a(12, value.getSyncState());
        // The key is bound a second time, for placeholder 13. Placeholder 1 writes that same key
        // back, so an object with key K only updates the row already stored under K. If no such
        // row exists, nothing changes.
        if (value.getKey() == null) {
          stmt.b(13);
        } else {
          stmt.a(13, value.getKey());
        }
      }
    };
    this.__preparedStmtOfUpdate = new j_2(__db) {
      @Override
      public String createQuery() {
        // The SQL writes syncstate while the table column is syncState. SQLite compares column
        // names without regard to case, so both name the same column. Placeholders run new state,
        // old state, then locationId.
        final String _query = "UPDATE suspiciousActivity set syncstate=? WHERE syncstate=? AND locationId = ?";
        return _query;
      }
    };
  }

  @Override
  public SuspiciousActivity get(final String key, final String locationId) {
    final String _sql = "SELECT * FROM suspiciousActivity WHERE `key`=?  AND locationId = ?";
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
    // The query and the row mapping both run inside the transaction. Success is marked only after
    // the entity is fully built.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Column positions are looked up by name once, before any row is read.
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent from the
        // result, so a renamed column fails here instead of reading wrong data.
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfTaskExecutionKey = _cursor.getColumnIndexOrThrow("taskExecutionKey");
        final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
        final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
        final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
        final int _cursorIndexOfAppInstanceId = _cursor.getColumnIndexOrThrow("appInstanceId");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final SuspiciousActivity _result;
        // moveToFirst returns false on an empty result, which leads to the null return. If several
        // rows match, only the first is read.
        if(_cursor.moveToFirst()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final String _tmpTaskExecutionKey;
          _tmpTaskExecutionKey = _cursor.getString(_cursorIndexOfTaskExecutionKey);
          final Double _tmpLongitude;
          // Longitude, latitude and type are boxed and may be null, so isNull is checked first.
          // Reading a NULL through getDouble or getInt would give a number instead of null.
          if (_cursor.isNull(_cursorIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          }
          final Double _tmpLatitude;
          if (_cursor.isNull(_cursorIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          }
          final Integer _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          final String _tmpAppInstanceId;
          _tmpAppInstanceId = _cursor.getString(_cursorIndexOfAppInstanceId);
          // The constructor takes only the first six columns. The remaining six are applied
          // through setters right after it.
          _result = new SuspiciousActivity(_tmpKey,_tmpTaskExecutionKey,_tmpLongitude,_tmpLatitude,_tmpType,_tmpAppInstanceId);
          // Converters.toDateTime parses the stored strings back into dates, the reverse of
          // fromDateTime used when binding.
          _result.setCreatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate)));
          _result.setUpdatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate)));
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _result.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _result.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          // Any non-zero stored value reads as true. For example, 1 gives true and 0 gives false.
          _tmpIsRemoved = _tmp != 0;
          _result.setRemoved(_tmpIsRemoved);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
        } else {
          _result = null;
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
  public List<SuspiciousActivity> getBy(final int syncType, final String locationId) {
    final String _sql = "SELECT * FROM suspiciousActivity WHERE syncState=? AND  locationId = ?";
    final i_2 _statement = i_2.b(_sql, 2);
    int _argIndex = 1;
    // syncType is a primitive int, so it is bound directly with no null branch.
    _statement.a(_argIndex, syncType);
    _argIndex = 2;
    if (locationId == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationId);
    }
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfTaskExecutionKey = _cursor.getColumnIndexOrThrow("taskExecutionKey");
        final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
        final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
        final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
        final int _cursorIndexOfAppInstanceId = _cursor.getColumnIndexOrThrow("appInstanceId");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        // The list is sized to the cursor's row count. A fresh cursor sits before the first row,
        // so the moveToNext loop visits each row exactly once.
        final List<SuspiciousActivity> _result = new ArrayList<SuspiciousActivity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final SuspiciousActivity _item;
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final String _tmpTaskExecutionKey;
          _tmpTaskExecutionKey = _cursor.getString(_cursorIndexOfTaskExecutionKey);
          final Double _tmpLongitude;
          if (_cursor.isNull(_cursorIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          }
          final Double _tmpLatitude;
          if (_cursor.isNull(_cursorIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          }
          final Integer _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          final String _tmpAppInstanceId;
          _tmpAppInstanceId = _cursor.getString(_cursorIndexOfAppInstanceId);
          _item = new SuspiciousActivity(_tmpKey,_tmpTaskExecutionKey,_tmpLongitude,_tmpLatitude,_tmpType,_tmpAppInstanceId);
          _item.setCreatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate)));
          _item.setUpdatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate)));
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp != 0;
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
  public List<SuspiciousActivity> getByTaskExecutionKey(final String taskExecutionKey,
      final String locationId) {
    // The SQL spells the column taskExecutionkey. SQLite matches it to taskExecutionKey because
    // column names are not case-sensitive.
    final String _sql = "SELECT * FROM suspiciousActivity WHERE `taskExecutionkey`=?  AND locationId = ?";
    final i_2 _statement = i_2.b(_sql, 2);
    int _argIndex = 1;
    if (taskExecutionKey == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, taskExecutionKey);
    }
    _argIndex = 2;
    if (locationId == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, locationId);
    }
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfTaskExecutionKey = _cursor.getColumnIndexOrThrow("taskExecutionKey");
        final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
        final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
        final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
        final int _cursorIndexOfAppInstanceId = _cursor.getColumnIndexOrThrow("appInstanceId");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final List<SuspiciousActivity> _result = new ArrayList<SuspiciousActivity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final SuspiciousActivity _item;
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final String _tmpTaskExecutionKey;
          _tmpTaskExecutionKey = _cursor.getString(_cursorIndexOfTaskExecutionKey);
          final Double _tmpLongitude;
          if (_cursor.isNull(_cursorIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          }
          final Double _tmpLatitude;
          if (_cursor.isNull(_cursorIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          }
          final Integer _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          final String _tmpAppInstanceId;
          _tmpAppInstanceId = _cursor.getString(_cursorIndexOfAppInstanceId);
          _item = new SuspiciousActivity(_tmpKey,_tmpTaskExecutionKey,_tmpLongitude,_tmpLatitude,_tmpType,_tmpAppInstanceId);
          _item.setCreatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate)));
          _item.setUpdatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate)));
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp != 0;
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
  public List<SuspiciousActivity> getUnsyncedSuspiciousActivities() {
    final String _sql = "SELECT * FROM suspiciousActivity WHERE syncState=0";
    // The 0 is written into the SQL text, so the statement is created with zero arguments and
    // nothing is bound.
    final i_2 _statement = i_2.b(_sql, 0);
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfTaskExecutionKey = _cursor.getColumnIndexOrThrow("taskExecutionKey");
        final int _cursorIndexOfLongitude = _cursor.getColumnIndexOrThrow("longitude");
        final int _cursorIndexOfLatitude = _cursor.getColumnIndexOrThrow("latitude");
        final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
        final int _cursorIndexOfAppInstanceId = _cursor.getColumnIndexOrThrow("appInstanceId");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final List<SuspiciousActivity> _result = new ArrayList<SuspiciousActivity>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final SuspiciousActivity _item;
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final String _tmpTaskExecutionKey;
          _tmpTaskExecutionKey = _cursor.getString(_cursorIndexOfTaskExecutionKey);
          final Double _tmpLongitude;
          if (_cursor.isNull(_cursorIndexOfLongitude)) {
            _tmpLongitude = null;
          } else {
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
          }
          final Double _tmpLatitude;
          if (_cursor.isNull(_cursorIndexOfLatitude)) {
            _tmpLatitude = null;
          } else {
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
          }
          final Integer _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getInt(_cursorIndexOfType);
          }
          final String _tmpAppInstanceId;
          _tmpAppInstanceId = _cursor.getString(_cursorIndexOfAppInstanceId);
          _item = new SuspiciousActivity(_tmpKey,_tmpTaskExecutionKey,_tmpLongitude,_tmpLatitude,_tmpType,_tmpAppInstanceId);
          _item.setCreatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfCreatedDate)));
          _item.setUpdatedDate(Converters.toDateTime(_cursor.getString(_cursorIndexOfUpdatedDate)));
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _item.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _item.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp != 0;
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
  public void insertAll(final List<? extends SuspiciousActivity> suspiciousActivities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSuspiciousActivity.insert(suspiciousActivities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends SuspiciousActivity> suspiciousActivities) {
    __db.beginTransaction();
    try {
      __updateAdapterOfSuspiciousActivity.handleMultiple(suspiciousActivities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SuspiciousActivity suspiciousActivity) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfSuspiciousActivity.handle(suspiciousActivity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SuspiciousActivity suspiciousActivity) {
    __db.beginTransaction();
    try {
      __updateAdapterOfSuspiciousActivity.handle(suspiciousActivity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final SuspiciousActivity suspiciousActivity) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSuspiciousActivity.insert(suspiciousActivity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final int oldState, final int newState, final String locationId) {
    // The statement is acquired before the transaction begins and released in the finally block
    // after endTransaction, so it is handed back even when binding or running throws.
    final b.r.a.f_2 _stmt = __preparedStmtOfUpdate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // newState goes to placeholder 1 because SET comes before WHERE in the SQL. Swapping these
      // two bindings would move rows in the opposite direction.
      _stmt.a(_argIndex, newState);
      _argIndex = 2;
      _stmt.a(_argIndex, oldState);
      _argIndex = 3;
      if (locationId == null) {
        _stmt.b(_argIndex);
      } else {
        _stmt.a(_argIndex, locationId);
      }
      // H() is called on the fully bound statement, and success is marked only after it returns.
      _stmt.H();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  @Override
  public void insert(final SuspiciousActivity... objects) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSuspiciousActivity_1.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
