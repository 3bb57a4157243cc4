/*
 * Stores and reads employee off-duty rows in the employeeOffDuty SQLite table for the abstract
 * EmployeeOffDutyDao. The constructor prepares each fixed statement once against the shared __db:
 * two inserts that differ only in conflict handling, a delete and a full-row update that both
 * locate rows by employeeKey plus offDutyDate, and two bulk syncStatus rewrites.
 * removeEmployeesOffDuty builds its SQL on each call. Every write and read does its work between
 * beginTransaction and an endTransaction placed in finally, so an exception skips
 * setTransactionSuccessful. The three reads map cursor rows to EmployeeOffDuty the same way, and
 * getOffEmployeesByDate hands its query to the invalidation tracker to get a LiveData instead of
 * running it at once.
 */
package com.bridabex.goops.database.interfaces;

import org.threeten.bp.LocalDate;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.g0_2;
import androidx.room.k0_2;
import androidx.room.p0_2;
import androidx.room.u_2;
import androidx.room.v_2;

import com.bridabex.goops.database.entity.sync.EmployeeOffDuty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import on.a_2;

import w3.b_2;
import w3.c_2;
import w3.f_2;

import y3.k_2;

@SuppressWarnings("unchecked")
public final class EmployeeOffDutyDao_Impl extends EmployeeOffDutyDao {
  /**
   * Database handle shared by all adapters and statements below; every transaction in this class
   * is begun and ended on it.
   */
  private final g0_2 __db;

  /**
   * REPLACE insert used by insert(EmployeeOffDuty) and insertAll, so a row that conflicts with an
   * existing one replaces it instead of failing.
   */
  private final v_2<EmployeeOffDuty> __insertionAdapterOfEmployeeOffDuty;

  /**
   * ABORT insert used only by the varargs insert; a conflicting row makes the statement fail, and
   * the exception leaves the surrounding transaction unmarked.
   */
  private final v_2<EmployeeOffDuty> __insertionAdapterOfEmployeeOffDuty_1;

  /**
   * Deletes match on employeeKey and offDutyDate only; the key column plays no part here.
   */
  private final u_2<EmployeeOffDuty> __deletionAdapterOfEmployeeOffDuty;

  /**
   * Full-row update whose WHERE pair is read from the same object as the new values, so it can
   * rewrite key, storeNumber, timestamps and syncStatus but cannot move a row to another
   * employeeKey or date.
   */
  private final u_2<EmployeeOffDuty> __updateAdapterOfEmployeeOffDuty;

  /**
   * Reused statement, acquired and released around each call of update(int, int, String).
   */
  private final p0_2 __preparedStmtOfUpdate;

  /**
   * Reused statement, acquired and released around each call of updateEmployeeSyncStatus.
   */
  private final p0_2 __preparedStmtOfUpdateEmployeeSyncStatus;

  /**
   * Builds each adapter and statement once; the placeholder order in every createQuery must stay
   * in step with the index numbers used by its bind method and by the DAO methods that fill it.
   */
  public EmployeeOffDutyDao_Impl(final g0_2 __db) {
    this.__db = __db;
    __insertionAdapterOfEmployeeOffDuty = new v_2<EmployeeOffDuty>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `employeeOffDuty` (`key`,`employeeKey`,`offDutyDate`,`storeNumber`,`createdDateLong`,`updatedDateLong`,`syncStatus`) VALUES (?,?,?,?,?,?,?)";
      }

      // Positions follow the column list: 1 key, 2 employeeKey, 3 offDutyDate, 4 storeNumber, 5
      // createdDateLong, 6 updatedDateLong, 7 syncStatus. Each nullable getter is tested first, so
      // a null field takes the k2 branch rather than reaching A or E1.
      @Override
      public void bind(final k_2 statement, final EmployeeOffDuty value) {
        if (value.getKey() == null) {
          statement.k2(1);
        } else {
          statement.A(1, value.getKey());
        }
        if (value.getEmployeeKey() == null) {
          statement.k2(2);
        } else {
          statement.A(2, value.getEmployeeKey());
        }
        // The LocalDate is stored as the String a_2.b returns for it, and a null result takes the
        // same k2 branch as a null field. The same call prepares the date argument in
        // getOffEmployeesByDate, which keeps the stored and queried forms alike.
        final String _tmp = a_2.b(value.getOffDutyDate());
        if (_tmp == null) {
          statement.k2(3);
        } else {
          statement.A(3, _tmp);
        }
        if (value.getStoreNumber() == null) {
          statement.k2(4);
        } else {
          statement.A(4, value.getStoreNumber());
        }
        if (value.getCreatedDateLong() == null) {
          statement.k2(5);
        } else {
          statement.E1(5, value.getCreatedDateLong());
        }
        if (value.getUpdatedDateLong() == null) {
          statement.k2(6);
        } else {
          statement.E1(6, value.getUpdatedDateLong());
        }
        if (value.getSyncStatus() == null) {
          statement.k2(7);
        } else {
          statement.E1(7, value.getSyncStatus());
        }
      }
    };
    __insertionAdapterOfEmployeeOffDuty_1 = new v_2<EmployeeOffDuty>(__db) {
      @Override
      public String createQuery() {
        // The bindings below copy the REPLACE adapter exactly and only the conflict clause
        // differs, so a column change must be made in both bind bodies and in the update adapter.
        return "INSERT OR ABORT INTO `employeeOffDuty` (`key`,`employeeKey`,`offDutyDate`,`storeNumber`,`createdDateLong`,`updatedDateLong`,`syncStatus`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final k_2 statement, final EmployeeOffDuty value) {
        if (value.getKey() == null) {
          statement.k2(1);
        } else {
          statement.A(1, value.getKey());
        }
        if (value.getEmployeeKey() == null) {
          statement.k2(2);
        } else {
          statement.A(2, value.getEmployeeKey());
        }
        final String _tmp = a_2.b(value.getOffDutyDate());
        if (_tmp == null) {
          statement.k2(3);
        } else {
          statement.A(3, _tmp);
        }
        if (value.getStoreNumber() == null) {
          statement.k2(4);
        } else {
          statement.A(4, value.getStoreNumber());
        }
        if (value.getCreatedDateLong() == null) {
          statement.k2(5);
        } else {
          statement.E1(5, value.getCreatedDateLong());
        }
        if (value.getUpdatedDateLong() == null) {
          statement.k2(6);
        } else {
          statement.E1(6, value.getUpdatedDateLong());
        }
        if (value.getSyncStatus() == null) {
          statement.k2(7);
        } else {
          statement.E1(7, value.getSyncStatus());
        }
      }
    };
    __deletionAdapterOfEmployeeOffDuty = new u_2<EmployeeOffDuty>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `employeeOffDuty` WHERE `employeeKey` = ? AND `offDutyDate` = ?";
      }

      @Override
      public void bind(final k_2 statement, final EmployeeOffDuty value) {
        // Indices 1 and 2 match the two WHERE placeholders; the object's other fields are not
        // read.
        if (value.getEmployeeKey() == null) {
          statement.k2(1);
        } else {
          statement.A(1, value.getEmployeeKey());
        }
        final String _tmp = a_2.b(value.getOffDutyDate());
        if (_tmp == null) {
          statement.k2(2);
        } else {
          statement.A(2, _tmp);
        }
      }
    };
    __updateAdapterOfEmployeeOffDuty = new u_2<EmployeeOffDuty>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `employeeOffDuty` SET `key` = ?,`employeeKey` = ?,`offDutyDate` = ?,`storeNumber` = ?,`createdDateLong` = ?,`updatedDateLong` = ?,`syncStatus` = ? WHERE `employeeKey` = ? AND `offDutyDate` = ?";
      }

      @Override
      public void bind(final k_2 statement, final EmployeeOffDuty value) {
        if (value.getKey() == null) {
          statement.k2(1);
        } else {
          statement.A(1, value.getKey());
        }
        if (value.getEmployeeKey() == null) {
          statement.k2(2);
        } else {
          statement.A(2, value.getEmployeeKey());
        }
        final String _tmp = a_2.b(value.getOffDutyDate());
        if (_tmp == null) {
          statement.k2(3);
        } else {
          statement.A(3, _tmp);
        }
        if (value.getStoreNumber() == null) {
          statement.k2(4);
        } else {
          statement.A(4, value.getStoreNumber());
        }
        if (value.getCreatedDateLong() == null) {
          statement.k2(5);
        } else {
          statement.E1(5, value.getCreatedDateLong());
        }
        if (value.getUpdatedDateLong() == null) {
          statement.k2(6);
        } else {
          statement.E1(6, value.getUpdatedDateLong());
        }
        if (value.getSyncStatus() == null) {
          statement.k2(7);
        } else {
          statement.E1(7, value.getSyncStatus());
        }
        // Positions 8 and 9 fill the WHERE clause from the same employeeKey and date already given
        // at 2 and 3. Example: an object with employeeKey E7 and a new storeNumber updates the E7
        // row for that date and leaves the pair itself unchanged.
        if (value.getEmployeeKey() == null) {
          statement.k2(8);
        } else {
          statement.A(8, value.getEmployeeKey());
        }
        final String _tmp_1 = a_2.b(value.getOffDutyDate());
        if (_tmp_1 == null) {
          statement.k2(9);
        } else {
          statement.A(9, _tmp_1);
        }
      }
    };
    __preparedStmtOfUpdate = new p0_2(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new status and the second the status being replaced, which
        // is the reverse of the parameter order of update(int, int, String).
        final String _query = "UPDATE `employeeOffDuty` set syncStatus = ? WHERE syncStatus = ? AND storeNumber = ?";
        return _query;
      }
    };
    __preparedStmtOfUpdateEmployeeSyncStatus = new p0_2(__db) {
      @Override
      public String createQuery() {
        // Same rewrite as the statement above but with no storeNumber filter, so rows of every
        // store are touched.
        final String _query = "UPDATE `employeeOffDuty` set syncStatus = ? WHERE syncStatus = ?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list: this DAO declares no converter classes as required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * All elements go through the ABORT adapter inside one transaction; if a later element throws,
   * setTransactionSuccessful is skipped and endTransaction discards the elements already inserted
   * too. Java picks the single-argument overload for insert(x), so only calls with several
   * arguments or an array reach this path.
   */
  @Override
  public void insert(EmployeeOffDuty... offDuty) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEmployeeOffDuty_1.insert(offDuty);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * A single object goes through the REPLACE adapter, so a conflicting row is replaced here,
   * whereas passing the same object with a second one to the varargs overload would abort.
   */
  @Override
  public void insert(EmployeeOffDuty offDuty) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEmployeeOffDuty.insert(offDuty);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the rows matching the object's employeeKey and offDutyDate; an object whose pair has
   * no row changes nothing.
   */
  @Override
  public void delete(EmployeeOffDuty offDuty) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEmployeeOffDuty.handle(offDuty);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The row is found by the object's employeeKey and offDutyDate; with no match the UPDATE affects
   * zero rows and no error is raised.
   */
  @Override
  public void update(EmployeeOffDuty offDuty) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEmployeeOffDuty.handle(offDuty);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The statement is acquired and filled before the transaction starts, and release sits in the
   * same finally as endTransaction so it is returned even when execution throws. Example:
   * update(0, 2, "S1") puts 2 at index 1 and 0 at index 2, so the SQL reads SET syncStatus = 2
   * WHERE syncStatus = 0 AND storeNumber = 'S1'.
   */
  @Override
  public void update(int syncStatusToReplace, int newSyncStatus, String currentDeveloperStore) {
    __db.assertNotSuspendingTransaction();
    final k_2 _stmt = __preparedStmtOfUpdate.acquire();
    int _argIndex = 1;
    _stmt.E1(_argIndex, newSyncStatus);
    _argIndex = 2;
    _stmt.E1(_argIndex, syncStatusToReplace);
    _argIndex = 3;
    if (currentDeveloperStore == null) {
      _stmt.k2(_argIndex);
    } else {
      _stmt.A(_argIndex, currentDeveloperStore);
    }
    __db.beginTransaction();
    try {
      _stmt.U();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate.release(_stmt);
    }
  }

  /**
   * Both arguments are boxed, so a null status takes the k2 branch instead of E1. The int returned
   * is what U gives for the executed statement, captured before setTransactionSuccessful and
   * returned only if nothing throws first.
   */
  @Override
  public int updateEmployeeSyncStatus(Integer syncStatusToReplace, Integer newSyncStatus) {
    __db.assertNotSuspendingTransaction();
    final k_2 _stmt = __preparedStmtOfUpdateEmployeeSyncStatus.acquire();
    int _argIndex = 1;
    if (newSyncStatus == null) {
      _stmt.k2(_argIndex);
    } else {
      _stmt.E1(_argIndex, newSyncStatus);
    }
    _argIndex = 2;
    if (syncStatusToReplace == null) {
      _stmt.k2(_argIndex);
    } else {
      _stmt.E1(_argIndex, syncStatusToReplace);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.U();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEmployeeSyncStatus.release(_stmt);
    }
  }

  /**
   * Uses the REPLACE adapter like the single insert, so a list may overwrite conflicting rows
   * where the varargs insert would abort; the whole list commits or rolls back together.
   */
  @Override
  public void insertAll(List<? extends EmployeeOffDuty> offDutyList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEmployeeOffDuty.insert(offDutyList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<EmployeeOffDuty>> getOffEmployeesByDate(String storeNumber, LocalDate date) {
    // SQLite's date() reduces both the stored text and the argument to a plain day, so a stored
    // value with a time part still matches its day; a value date() cannot parse gives NULL and
    // matches nothing.
    final String _sql = "SELECT * FROM `employeeOffDuty` WHERE date(`offDutyDate`) = date(?) AND `storeNumber` = ?";
    final k0_2 _statement = k0_2.i(_sql, 2);
    int _argIndex = 1;
    final String _tmp = a_2.b(date);
    if (_tmp == null) {
      _statement.k2(_argIndex);
    } else {
      _statement.A(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (storeNumber == null) {
      _statement.k2(_argIndex);
    } else {
      _statement.A(_argIndex, storeNumber);
    }
    // The statement is filled once here and captured by the Callable; the tracker call receives
    // the table name, and the Callable is the part that queries, opening its own transaction each
    // time it runs.
    return __db.getInvalidationTracker().e(new String[]{"employeeOffDuty"}, true, new Callable<List<EmployeeOffDuty>>() {
      @Override
      public List<EmployeeOffDuty> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = c_2.c(__db, _statement, false, null);
          try {
            // Column indices are looked up by name once per run and reused for every row.
            final int _cursorIndexOfKey = b_2.e(_cursor, "key");
            final int _cursorIndexOfEmployeeKey = b_2.e(_cursor, "employeeKey");
            final int _cursorIndexOfOffDutyDate = b_2.e(_cursor, "offDutyDate");
            final int _cursorIndexOfStoreNumber = b_2.e(_cursor, "storeNumber");
            final int _cursorIndexOfCreatedDateLong = b_2.e(_cursor, "createdDateLong");
            final int _cursorIndexOfUpdatedDateLong = b_2.e(_cursor, "updatedDateLong");
            final int _cursorIndexOfSyncStatus = b_2.e(_cursor, "syncStatus");
            // The list is sized from the cursor's row count; an empty result gives an empty list,
            // not null.
            final List<EmployeeOffDuty> _result = new ArrayList<EmployeeOffDuty>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final EmployeeOffDuty _item;
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfKey)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfKey);
              }
              final String _tmpEmployeeKey;
              if (_cursor.isNull(_cursorIndexOfEmployeeKey)) {
                _tmpEmployeeKey = null;
              } else {
                _tmpEmployeeKey = _cursor.getString(_cursorIndexOfEmployeeKey);
              }
              final LocalDate _tmpOffDutyDate;
              final String _tmp_1;
              // Each column is checked with isNull first so a SQL NULL becomes a Java null rather
              // than a value read through getString, getLong or getInt.
              if (_cursor.isNull(_cursorIndexOfOffDutyDate)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfOffDutyDate);
              }
              _tmpOffDutyDate = a_2.f(_tmp_1);
              // Only key, employeeKey and the date go through the constructor; storeNumber, the
              // two timestamps and syncStatus are set afterwards through setters.
              _item = new EmployeeOffDuty(_tmpKey,_tmpEmployeeKey,_tmpOffDutyDate);
              final String _tmpStoreNumber;
              if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
                _tmpStoreNumber = null;
              } else {
                _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
              }
              _item.setStoreNumber(_tmpStoreNumber);
              final Long _tmpCreatedDateLong;
              if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
                _tmpCreatedDateLong = null;
              } else {
                _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
              }
              _item.setCreatedDateLong(_tmpCreatedDateLong);
              final Long _tmpUpdatedDateLong;
              if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
                _tmpUpdatedDateLong = null;
              } else {
                _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
              }
              _item.setUpdatedDateLong(_tmpUpdatedDateLong);
              final Integer _tmpSyncStatus;
              if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
                _tmpSyncStatus = null;
              } else {
                _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
              }
              _item.setSyncStatus(_tmpSyncStatus);
              _result.add(_item);
            }
            // The cursor closes in the inner finally before endTransaction runs in the outer one,
            // so the read never outlives its transaction.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        // The statement cannot be released after a run because the Callable reuses it on every
        // call, so it is released only when this Callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public List<EmployeeOffDuty> getAllEmployees() {
    // Reads every row with no filter and no ORDER BY, so row order is whatever SQLite returns.
    final String _sql = "SELECT * FROM employeeOffDuty";
    final k0_2 _statement = k0_2.i(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same cursor-to-object mapping as getOffEmployeesByDate and fetchUnsyncedEmployees; a
      // change to the column list or the entity constructor must be mirrored in all three reads.
      final Cursor _cursor = c_2.c(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = b_2.e(_cursor, "key");
        final int _cursorIndexOfEmployeeKey = b_2.e(_cursor, "employeeKey");
        final int _cursorIndexOfOffDutyDate = b_2.e(_cursor, "offDutyDate");
        final int _cursorIndexOfStoreNumber = b_2.e(_cursor, "storeNumber");
        final int _cursorIndexOfCreatedDateLong = b_2.e(_cursor, "createdDateLong");
        final int _cursorIndexOfUpdatedDateLong = b_2.e(_cursor, "updatedDateLong");
        final int _cursorIndexOfSyncStatus = b_2.e(_cursor, "syncStatus");
        final List<EmployeeOffDuty> _result = new ArrayList<EmployeeOffDuty>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final EmployeeOffDuty _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpEmployeeKey;
          if (_cursor.isNull(_cursorIndexOfEmployeeKey)) {
            _tmpEmployeeKey = null;
          } else {
            _tmpEmployeeKey = _cursor.getString(_cursorIndexOfEmployeeKey);
          }
          final LocalDate _tmpOffDutyDate;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfOffDutyDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfOffDutyDate);
          }
          _tmpOffDutyDate = a_2.f(_tmp);
          _item = new EmployeeOffDuty(_tmpKey,_tmpEmployeeKey,_tmpOffDutyDate);
          final String _tmpStoreNumber;
          if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
            _tmpStoreNumber = null;
          } else {
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
          }
          _item.setStoreNumber(_tmpStoreNumber);
          final Long _tmpCreatedDateLong;
          if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
            _tmpCreatedDateLong = null;
          } else {
            _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
          }
          _item.setCreatedDateLong(_tmpCreatedDateLong);
          final Long _tmpUpdatedDateLong;
          if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
            _tmpUpdatedDateLong = null;
          } else {
            _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
          }
          _item.setUpdatedDateLong(_tmpUpdatedDateLong);
          final Integer _tmpSyncStatus;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          _item.setSyncStatus(_tmpSyncStatus);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Unlike the LiveData query, this statement serves a single run, so it is released in the
        // same finally that closes the cursor.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<EmployeeOffDuty> fetchUnsyncedEmployees(Integer unsyncedStatus,
      Integer updatedStatus) {
    // Returns rows whose syncStatus equals either argument. Example: fetchUnsyncedEmployees(0, 1)
    // returns rows with status 0 or 1, and passing the same value twice matches just that one
    // status.
    final String _sql = "SELECT * FROM `employeeOffDuty` WHERE (syncStatus = ? OR syncStatus = ?)";
    final k0_2 _statement = k0_2.i(_sql, 2);
    int _argIndex = 1;
    if (unsyncedStatus == null) {
      _statement.k2(_argIndex);
    } else {
      _statement.E1(_argIndex, unsyncedStatus);
    }
    _argIndex = 2;
    if (updatedStatus == null) {
      _statement.k2(_argIndex);
    } else {
      _statement.E1(_argIndex, updatedStatus);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = c_2.c(__db, _statement, false, null);
      try {
        final int _cursorIndexOfKey = b_2.e(_cursor, "key");
        final int _cursorIndexOfEmployeeKey = b_2.e(_cursor, "employeeKey");
        final int _cursorIndexOfOffDutyDate = b_2.e(_cursor, "offDutyDate");
        final int _cursorIndexOfStoreNumber = b_2.e(_cursor, "storeNumber");
        final int _cursorIndexOfCreatedDateLong = b_2.e(_cursor, "createdDateLong");
        final int _cursorIndexOfUpdatedDateLong = b_2.e(_cursor, "updatedDateLong");
        final int _cursorIndexOfSyncStatus = b_2.e(_cursor, "syncStatus");
        final List<EmployeeOffDuty> _result = new ArrayList<EmployeeOffDuty>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final EmployeeOffDuty _item;
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfKey)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
          }
          final String _tmpEmployeeKey;
          if (_cursor.isNull(_cursorIndexOfEmployeeKey)) {
            _tmpEmployeeKey = null;
          } else {
            _tmpEmployeeKey = _cursor.getString(_cursorIndexOfEmployeeKey);
          }
          final LocalDate _tmpOffDutyDate;
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfOffDutyDate)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfOffDutyDate);
          }
          _tmpOffDutyDate = a_2.f(_tmp);
          _item = new EmployeeOffDuty(_tmpKey,_tmpEmployeeKey,_tmpOffDutyDate);
          final String _tmpStoreNumber;
          if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
            _tmpStoreNumber = null;
          } else {
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
          }
          _item.setStoreNumber(_tmpStoreNumber);
          final Long _tmpCreatedDateLong;
          if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
            _tmpCreatedDateLong = null;
          } else {
            _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
          }
          _item.setCreatedDateLong(_tmpCreatedDateLong);
          final Long _tmpUpdatedDateLong;
          if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
            _tmpUpdatedDateLong = null;
          } else {
            _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
          }
          _item.setUpdatedDateLong(_tmpUpdatedDateLong);
          final Integer _tmpSyncStatus;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          _item.setSyncStatus(_tmpSyncStatus);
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

  /**
   * The SQL is built on each call because the IN list follows keys.size(); keys must not be null,
   * since size() is read before anything is bound.
   */
  @Override
  public void removeEmployeesOffDuty(final String storeNumber, final List<String> keys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = f_2.b();
    _stringBuilder.append("DELETE FROM `employeeOffDuty` WHERE `storeNumber` = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND `key` IN(");
    final int _inputSize = keys.size();
    // The loop below fills indices 2 through keys.size() + 1, one per key, so whatever f_2.a adds
    // here must match that count.
    f_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final k_2 _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (storeNumber == null) {
      _stmt.k2(_argIndex);
    } else {
      _stmt.A(_argIndex, storeNumber);
    }
    _argIndex = 2;
    // Index 1 holds storeNumber, so keys start at 2. Example: store S1 with keys [a, b, c] puts S1
    // at 1 and a, b, c at 2, 3, 4, deleting at most those three rows of store S1.
    for (String _item : keys) {
      if (_item == null) {
        _stmt.k2(_argIndex);
      } else {
        _stmt.A(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding finishes before the transaction opens; the statement runs inside it, and the delete
    // is kept only if no exception reaches the finally.
    __db.beginTransaction();
    try {
      _stmt.U();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
