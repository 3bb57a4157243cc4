/*
 * Stores TaskLocation objects in the `locations` table and reads one back by key. The constructor
 * builds four anonymous statement objects, each pairing a SQL string from createQuery with a bind
 * method that copies the entity's fields into numbered parameters. Every public method wraps one
 * adapter call or one query in a beginTransaction / setTransactionSuccessful / endTransaction
 * sequence on __db. Dates travel through Converters as text in both directions and the removed
 * flag as an integer. The two insert paths differ only in conflict handling: REPLACE for single
 * and list inserts, ABORT for the varargs insert.
 */
package com.bridabex.goops.checklist.database.dao;

import android.database.Cursor;

import b.q.b_2;
import androidx.room.EntityInsertionAdapter;
import b.q.f_2;
import b.q.i_2;

import com.bridabex.goops.checklist.database.Converters;
import com.bridabex.goops.checklist.database.TaskLocation;

import java.util.List;

/**
 * Implements the abstract TaskLocationDao methods by delegating writes to the objects built in the
 * constructor and mapping reads from a cursor by hand; every field is final and set there, so no
 * per-call state is kept on the instance.
 */
@SuppressWarnings("unchecked")
public final class TaskLocationDao_Impl extends TaskLocationDao {
  /**
   * Passed to all four statement objects in the constructor and used directly by each method for
   * its transaction calls and, in getLocation, for the query itself.
   */
  private final f_2 __db;

  /**
   * Uses INSERT OR REPLACE, so under SQLite rules a row that breaks a uniqueness constraint
   * replaces the conflicting row instead of failing; insert(TaskLocation) and insertAll go through
   * it.
   */
  private final EntityInsertionAdapter<TaskLocation> __insertionAdapterOfTaskLocation;

  /**
   * Same column list and identical bind as the REPLACE adapter but with INSERT OR ABORT; only the
   * varargs insert uses it, so a uniqueness conflict there raises an error rather than
   * overwriting.
   */
  private final EntityInsertionAdapter<TaskLocation> __insertionAdapterOfTaskLocation_1;

  /**
   * Deletes by key alone; its bind reads no other field of the entity.
   */
  private final b_2<TaskLocation> __deletionAdapterOfTaskLocation;

  /**
   * Rewrites all nine columns of the row matched by key; its bind fills ten parameters, the tenth
   * repeating the key for the WHERE clause.
   */
  private final b_2<TaskLocation> __updateAdapterOfTaskLocation;

  /**
   * All four objects are created here eagerly, so the methods below can use them without null
   * checks.
   */
  public TaskLocationDao_Impl(f_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskLocation = new EntityInsertionAdapter<TaskLocation>(__db) {
      @Override
      public String createQuery() {
        // Parameter positions 1 to 9 follow this column list in order; adding or reordering a
        // column means changing both the list and every index in bind, in this adapter and in the
        // ABORT one.
        return "INSERT OR REPLACE INTO `locations`(`key`,`name`,`desc`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskLocation value) {
        // Each nullable String field is tested first; a null value takes the b branch and a
        // non-null one the a branch, both at the same position number.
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
        if (value.getDesc() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getDesc());
        }
        // The null test is on the String returned by Converters.fromDateTime, not on the date
        // itself, so whatever the converter returns null for also takes the b branch.
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.b(4);
        } else {
          stmt.a(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.b(5);
        } else {
          stmt.a(5, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(6);
        } else {
          stmt.a(6, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(7);
        } else {
          stmt.a(7, value.getLocationId());
        }
        final int _tmp_2;
        // isRemoved is stored as an integer: true becomes 1 and false becomes 0.
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.a(8, _tmp_2);
        // syncState is bound directly with no null check, unlike the String fields.
        stmt.a(9, value.getSyncState());
      }
    };
    this.__insertionAdapterOfTaskLocation_1 = new EntityInsertionAdapter<TaskLocation>(__db) {
      @Override
      public String createQuery() {
        // Differs from the REPLACE query only in OR ABORT; the bind below is a copy, so column
        // changes must be mirrored in both.
        return "INSERT OR ABORT INTO `locations`(`key`,`name`,`desc`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskLocation value) {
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
        if (value.getDesc() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getDesc());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.b(4);
        } else {
          stmt.a(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.b(5);
        } else {
          stmt.a(5, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(6);
        } else {
          stmt.a(6, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(7);
        } else {
          stmt.a(7, value.getLocationId());
        }
        final int _tmp_2;
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.a(8, _tmp_2);
        stmt.a(9, value.getSyncState());
      }
    };
    this.__deletionAdapterOfTaskLocation = new b_2<TaskLocation>(__db) {
      @Override
      public String createQuery() {
        // Only position 1 is used, so an entity whose key is null goes through the b branch and
        // its other fields play no part.
        return "DELETE FROM `locations` WHERE `key` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskLocation value) {
        if (value.getKey() == null) {
          stmt.b(1);
        } else {
          stmt.a(1, value.getKey());
        }
      }
    };
    this.__updateAdapterOfTaskLocation = new b_2<TaskLocation>(__db) {
      @Override
      public String createQuery() {
        // The SET list writes key again at position 1, so the row keeps the key the entity
        // carries, while position 10 in the WHERE clause chooses the row; for an entity with key
        // "k1", "k1" is bound at both 1 and 10 and only the other columns of that row change.
        return "UPDATE OR ABORT `locations` SET `key` = ?,`name` = ?,`desc` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`syncState` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(b.r.a.f_2 stmt, TaskLocation value) {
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
        if (value.getDesc() == null) {
          stmt.b(3);
        } else {
          stmt.a(3, value.getDesc());
        }
        final String _tmp;
        _tmp = Converters.fromDateTime(value.getCreatedDate());
        if (_tmp == null) {
          stmt.b(4);
        } else {
          stmt.a(4, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromDateTime(value.getUpdatedDate());
        if (_tmp_1 == null) {
          stmt.b(5);
        } else {
          stmt.a(5, _tmp_1);
        }
        if (value.getCreatedBy() == null) {
          stmt.b(6);
        } else {
          stmt.a(6, value.getCreatedBy());
        }
        if (value.getLocationId() == null) {
          stmt.b(7);
        } else {
          stmt.a(7, value.getLocationId());
        }
        final int _tmp_2;
        _tmp_2 = value.isRemoved() ? 1 : 0;
        stmt.a(8, _tmp_2);
        stmt.a(9, value.getSyncState());
        // Position 10 feeds the WHERE clause; it has to repeat the key because positions 1 to 9
        // are already taken by the SET list.
        if (value.getKey() == null) {
          stmt.b(10);
        } else {
          stmt.a(10, value.getKey());
        }
      }
    };
  }

  /**
   * Returns the first row whose key equals the argument, mapped to a TaskLocation, or null when
   * none matches; any further matching rows are ignored.
   */
  @Override
  public TaskLocation getLocation(final String key) {
    final String _sql = "SELECT * FROM locations WHERE `key` = ?";
    // The 1 equals the number of ? placeholders in _sql.
    final i_2 _statement = i_2.b(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.b(_argIndex);
    } else {
      _statement.a(_argIndex, key);
    }
    // The read runs inside a transaction; setTransactionSuccessful is reached only when mapping
    // finishes without an exception, and endTransaction runs in the outer finally either way.
    __db.beginTransaction();
    try {
      final Cursor _cursor = __db.query(_statement);
      try {
        // Positions are looked up by column name before reading, so the mapping does not depend on
        // the order SELECT * returns; Cursor.getColumnIndexOrThrow throws if a column is absent.
        final int _cursorIndexOfKey = _cursor.getColumnIndexOrThrow("key");
        final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
        final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
        final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("createdDate");
        final int _cursorIndexOfUpdatedDate = _cursor.getColumnIndexOrThrow("updatedDate");
        final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
        final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("locationId");
        final int _cursorIndexOfIsRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
        final int _cursorIndexOfSyncState = _cursor.getColumnIndexOrThrow("syncState");
        final TaskLocation _result;
        // moveToFirst returns false on an empty result, which leads to the null return below.
        if(_cursor.moveToFirst()) {
          final String _tmpKey;
          _tmpKey = _cursor.getString(_cursorIndexOfKey);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpDesc;
          _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
          // Only key, name and desc go through the constructor; the other six columns are applied
          // afterwards through setters.
          _result = new TaskLocation(_tmpKey,_tmpName,_tmpDesc);
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfCreatedDate);
          // Converters.toDateTime turns the stored text back into a date, the reverse of
          // fromDateTime on the write path.
          _result.setCreatedDate(Converters.toDateTime(_tmp));
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedDate);
          _result.setUpdatedDate(Converters.toDateTime(_tmp_1));
          final String _tmpCreatedBy;
          _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
          _result.setCreatedBy(_tmpCreatedBy);
          final String _tmpLocationId;
          _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
          _result.setLocationId(_tmpLocationId);
          final boolean _tmpIsRemoved;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          // Any nonzero integer reads as true: a stored 1 or 2 gives removed, and only 0 gives not
          // removed.
          _tmpIsRemoved = _tmp_2 != 0;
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
        // The cursor is closed before the statement's b call, and both happen before the outer
        // finally ends the transaction.
        _cursor.close();
        _statement.b();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list through the REPLACE adapter inside one transaction; if any row throws,
   * setTransactionSuccessful is skipped before endTransaction.
   */
  @Override
  public void insertAll(final List<? extends TaskLocation> task) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskLocation.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Passes the whole list to handleMultiple on the update object inside one transaction; despite
   * its name the parameter holds the entities to update.
   */
  @Override
  public void updateAll(final List<? extends TaskLocation> location) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskLocation.handleMultiple(location);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Hands the entity to the deletion object, whose bind matches rows by key only.
   */
  @Override
  public void delete(final TaskLocation task) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTaskLocation.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same wrapping as updateAll, but one entity through handle.
   */
  @Override
  public void update(final TaskLocation task) {
    __db.beginTransaction();
    try {
      __updateAdapterOfTaskLocation.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The single insert uses the REPLACE adapter, unlike the varargs overload below.
   */
  @Override
  public void insert(final TaskLocation task) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskLocation.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The only path through the ABORT adapter; by Java overload rules a call with exactly one
   * TaskLocation resolves to the single-entity REPLACE overload, so only two or more arguments or
   * an explicit array reach this method.
   */
  @Override
  public void insert(final TaskLocation... task) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskLocation_1.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
