/*
 * Stores and reads NomeLabelSizeDows rows in SQLite through Room. Each row is keyed by labelSizeId
 * and holds two float coordinates, seven text columns named for weekdays, and the isRemoved and
 * isDownloaded status columns. The constructor builds four statement adapters over one shared
 * RoomDatabase: writes hand entities to these adapters, while reads run fixed SELECT strings and
 * map each cursor row back through the twelve-argument NomeLabelSizeDows constructor. Every
 * database method except findLabelSizeForeignKey wraps its work in an explicit transaction that
 * commits only once setTransactionSuccessful is reached. isRemoved is stored as 1, 0 or NULL and
 * is rebuilt as a nullable Boolean.
 */
package com.bridabex.goops.database.kiosk.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.kiosk.NomeLabelSizeDows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements the abstract DAO against the RoomDatabase passed to the constructor. Every blocking
 * method first asserts that it is not running inside a suspending transaction, and throws
 * IllegalStateException if it is.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NomeLabelSizeDowsDao_Impl extends NomeLabelSizeDowsDao {
  // Shared by all four adapters and every query; its begin, success and end transaction calls
  // bracket each method body.
  private final RoomDatabase __db;

  // INSERT OR REPLACE adapter: a row that violates a uniqueness constraint is deleted and the new
  // one written instead of failing. insertAll and the single-entity insert use it.
  private final EntityInsertionAdapter __insertionAdapterOfNomeLabelSizeDows;

  // Same columns and binding as the adapter above, but INSERT OR ABORT: a constraint conflict
  // throws, the enclosing transaction is not marked successful, and endTransaction rolls back
  // everything that call wrote. Only the varargs insert uses it.
  private final EntityInsertionAdapter __insertionAdapterOfNomeLabelSizeDows_1;

  // Deletes by labelSizeId alone; every other field of the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNomeLabelSizeDows;

  // UPDATE OR ABORT adapter that rewrites all twelve columns of the row found by labelSizeId.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNomeLabelSizeDows;

  public NomeLabelSizeDowsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeLabelSizeDows = new EntityInsertionAdapter<NomeLabelSizeDows>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 12 follow this column list, so bind below must fill them in exactly
        // this order.
        return "INSERT OR REPLACE INTO `NomeLabelSizeDows` (`labelSizeId`,`x`,`y`,`mon`,`tue`,`wed`,`thu`,`fri`,`sat`,`sun`,`isRemoved`,`isDownloaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NomeLabelSizeDows value) {
        // labelSizeId has no null branch, unlike every other column, so the entity must carry a
        // non-null id; Android's bindString rejects null with IllegalArgumentException.
        stmt.bindString(1, value.getLabelSizeId());
        if (value.getX() == null) {
          stmt.bindNull(2);
        } else {
          // x and y are Float values, widened to double for binding; the reads narrow them back
          // with getFloat.
          stmt.bindDouble(2, value.getX());
        }
        if (value.getY() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getY());
        }
        // Each weekday column stores its String unchanged, or NULL when the field is null.
        if (value.getMon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMon());
        }
        if (value.getTue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTue());
        }
        if (value.getWed() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWed());
        }
        if (value.getThu() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getThu());
        }
        if (value.getFri() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFri());
        }
        if (value.getSat() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSat());
        }
        if (value.getSun() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSun());
        }
        // isRemoved becomes an integer column: true is stored as 1, false as 0, and null stays
        // NULL, so the table keeps three distinct states.
        final Integer _tmp;
        if (value.isRemoved() == null) {
          _tmp = null;
        } else {
          _tmp = value.isRemoved() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        // isDownloaded is already an Integer and is bound without conversion, so 7 is stored as 7.
        if (value.isDownloaded() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.isDownloaded());
        }
      }
    };
    // Any change to the column list or binding must be mirrored in the REPLACE adapter above and
    // in the update adapter below, or the three writers will store rows differently.
    this.__insertionAdapterOfNomeLabelSizeDows_1 = new EntityInsertionAdapter<NomeLabelSizeDows>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `NomeLabelSizeDows` (`labelSizeId`,`x`,`y`,`mon`,`tue`,`wed`,`thu`,`fri`,`sat`,`sun`,`isRemoved`,`isDownloaded`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NomeLabelSizeDows value) {
        // Same parameter order as the REPLACE adapter: id first, then the coordinates, the
        // weekdays, and the two status columns.
        stmt.bindString(1, value.getLabelSizeId());
        if (value.getX() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindDouble(2, value.getX());
        }
        if (value.getY() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getY());
        }
        if (value.getMon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMon());
        }
        if (value.getTue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTue());
        }
        if (value.getWed() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWed());
        }
        if (value.getThu() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getThu());
        }
        if (value.getFri() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFri());
        }
        if (value.getSat() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSat());
        }
        if (value.getSun() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSun());
        }
        final Integer _tmp;
        if (value.isRemoved() == null) {
          _tmp = null;
        } else {
          // Same Boolean to 1/0/NULL mapping as the other writers, so all three adapters store
          // isRemoved identically.
          _tmp = value.isRemoved() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        if (value.isDownloaded() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.isDownloaded());
        }
      }
    };
    this.__deletionAdapterOfNomeLabelSizeDows = new EntityDeletionOrUpdateAdapter<NomeLabelSizeDows>(__db) {
      @Override
      public String createQuery() {
        // A missing id deletes nothing and raises no error.
        return "DELETE FROM `NomeLabelSizeDows` WHERE `labelSizeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NomeLabelSizeDows value) {
        // The only placeholder is the WHERE key.
        stmt.bindString(1, value.getLabelSizeId());
      }
    };
    this.__updateAdapterOfNomeLabelSizeDows = new EntityDeletionOrUpdateAdapter<NomeLabelSizeDows>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 12 set the columns and placeholder 13 selects the row.
        return "UPDATE OR ABORT `NomeLabelSizeDows` SET `labelSizeId` = ?,`x` = ?,`y` = ?,`mon` = ?,`tue` = ?,`wed` = ?,`thu` = ?,`fri` = ?,`sat` = ?,`sun` = ?,`isRemoved` = ?,`isDownloaded` = ? WHERE `labelSizeId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NomeLabelSizeDows value) {
        stmt.bindString(1, value.getLabelSizeId());
        if (value.getX() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindDouble(2, value.getX());
        }
        if (value.getY() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindDouble(3, value.getY());
        }
        if (value.getMon() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMon());
        }
        if (value.getTue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTue());
        }
        if (value.getWed() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWed());
        }
        if (value.getThu() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getThu());
        }
        if (value.getFri() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFri());
        }
        if (value.getSat() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSat());
        }
        if (value.getSun() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSun());
        }
        final Integer _tmp;
        if (value.isRemoved() == null) {
          _tmp = null;
        } else {
          // true becomes 1 and false 0, matching the insert adapters.
          _tmp = value.isRemoved() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        if (value.isDownloaded() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.isDownloaded());
        }
        // The WHERE key is bound to the same labelSizeId as placeholder 1. Update therefore finds
        // the row by the entity's current id and can never move a row to another id. If no row has
        // that id, nothing changes.
        stmt.bindString(13, value.getLabelSizeId());
      }
    };
  }

  // No type converters are registered because the only non-SQLite type, Boolean, is converted
  // inline to and from 1/0.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts every list element on one compiled REPLACE statement inside a single transaction. An
  // empty list commits an empty transaction and changes nothing.
  @Override
  public void insertAll(final List<? extends NomeLabelSizeDows> labelSizes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeLabelSizeDows.insert(labelSizes);
      // Reached only after every element was written; if any insert throws, this is skipped and
      // endTransaction rolls all of them back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row whose labelSizeId equals the entity's id.
  @Override
  public void delete(final NomeLabelSizeDows labelSizeDows) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, which is discarded, so deleting an absent id is
      // a silent no-op.
      __deletionAdapterOfNomeLabelSizeDows.handle(labelSizeDows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the stored row that shares the entity's labelSizeId.
  @Override
  public void update(final NomeLabelSizeDows labelSizeDows) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is discarded; an ABORT conflict throws instead, and the transaction
      // then rolls back.
      __updateAdapterOfNomeLabelSizeDows.handle(labelSizeDows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row whose isRemoved is stored as 0.
  @Override
  public List<NomeLabelSizeDows> findAll() {
    // isRemoved = 0 drops rows holding 1, and also rows holding NULL, because NULL = 0 is not true
    // in SQL. Every returned item therefore has isRemoved false.
    final String _sql = "SELECT * FROM NomeLabelSizeDows WHERE isRemoved = 0";
    // The query is taken from a pool with zero bind arguments and must be released after use,
    // which the inner finally does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The SELECT and all row mapping run inside one transaction, which commits only after the last
    // row is built.
    __db.beginTransaction();
    try {
      // false asks for no cursor copy and null passes no cancellation signal.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Indexes are looked up by name because SELECT * fixes no column order. A column missing
        // from the table makes getColumnIndexOrThrow throw IllegalArgumentException before any row
        // is read.
        final int _cursorIndexOfLabelSizeId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelSizeId");
        final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
        final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
        final int _cursorIndexOfMon = CursorUtil.getColumnIndexOrThrow(_cursor, "mon");
        final int _cursorIndexOfTue = CursorUtil.getColumnIndexOrThrow(_cursor, "tue");
        final int _cursorIndexOfWed = CursorUtil.getColumnIndexOrThrow(_cursor, "wed");
        final int _cursorIndexOfThu = CursorUtil.getColumnIndexOrThrow(_cursor, "thu");
        final int _cursorIndexOfFri = CursorUtil.getColumnIndexOrThrow(_cursor, "fri");
        final int _cursorIndexOfSat = CursorUtil.getColumnIndexOrThrow(_cursor, "sat");
        final int _cursorIndexOfSun = CursorUtil.getColumnIndexOrThrow(_cursor, "sun");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
        // getCount pre-sizes the list; when no row matches, an empty list is returned, never null.
        final List<NomeLabelSizeDows> _result = new ArrayList<NomeLabelSizeDows>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final NomeLabelSizeDows _item;
          final String _tmpLabelSizeId;
          // Read without a NULL check; the adapters in this class always bind a non-null id.
          _tmpLabelSizeId = _cursor.getString(_cursorIndexOfLabelSizeId);
          final Float _tmpX;
          // isNull is tested first because getFloat would turn a NULL into 0.0f, making a missing
          // coordinate indistinguishable from a real zero.
          if (_cursor.isNull(_cursorIndexOfX)) {
            _tmpX = null;
          } else {
            _tmpX = _cursor.getFloat(_cursorIndexOfX);
          }
          final Float _tmpY;
          if (_cursor.isNull(_cursorIndexOfY)) {
            _tmpY = null;
          } else {
            _tmpY = _cursor.getFloat(_cursorIndexOfY);
          }
          final String _tmpMon;
          if (_cursor.isNull(_cursorIndexOfMon)) {
            _tmpMon = null;
          } else {
            _tmpMon = _cursor.getString(_cursorIndexOfMon);
          }
          final String _tmpTue;
          if (_cursor.isNull(_cursorIndexOfTue)) {
            _tmpTue = null;
          } else {
            _tmpTue = _cursor.getString(_cursorIndexOfTue);
          }
          final String _tmpWed;
          if (_cursor.isNull(_cursorIndexOfWed)) {
            _tmpWed = null;
          } else {
            _tmpWed = _cursor.getString(_cursorIndexOfWed);
          }
          final String _tmpThu;
          if (_cursor.isNull(_cursorIndexOfThu)) {
            _tmpThu = null;
          } else {
            _tmpThu = _cursor.getString(_cursorIndexOfThu);
          }
          final String _tmpFri;
          if (_cursor.isNull(_cursorIndexOfFri)) {
            _tmpFri = null;
          } else {
            _tmpFri = _cursor.getString(_cursorIndexOfFri);
          }
          final String _tmpSat;
          if (_cursor.isNull(_cursorIndexOfSat)) {
            _tmpSat = null;
          } else {
            _tmpSat = _cursor.getString(_cursorIndexOfSat);
          }
          final String _tmpSun;
          if (_cursor.isNull(_cursorIndexOfSun)) {
            _tmpSun = null;
          } else {
            _tmpSun = _cursor.getString(_cursorIndexOfSun);
          }
          final Boolean _tmpIsRemoved;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          // Any non-zero integer reads back as true, so a stored 2 becomes true, while NULL stays
          // null.
          _tmpIsRemoved = _tmp == null ? null : _tmp != 0;
          final Integer _tmpIsDownloaded;
          if (_cursor.isNull(_cursorIndexOfIsDownloaded)) {
            _tmpIsDownloaded = null;
          } else {
            _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
          }
          // Arguments are passed positionally. Swapping two weekday Strings would still compile
          // but would store each day's value under the wrong day.
          _item = new NomeLabelSizeDows(_tmpLabelSizeId,_tmpX,_tmpY,_tmpMon,_tmpTue,_tmpWed,_tmpThu,_tmpFri,_tmpSat,_tmpSun,_tmpIsRemoved,_tmpIsDownloaded);
          _result.add(_item);
        }
        // Only ends the read transaction; no data was changed.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed before the pooled statement is released, and both happen even if
        // mapping throws.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Lists labelSizeId values that have no matching id in the NomeLabelSizes table.
  @Override
  public List<String> findLabelSizeForeignKey() {
    // A row whose labelSizeId is "a" is listed when no NomeLabelSizes row has id "a". IS NOT NULL
    // keeps NULL ids out of the result.
    final String _sql = "SELECT nomeLabelSizeDows.labelSizeId FROM NomeLabelSizeDows nomeLabelSizeDows WHERE nomeLabelSizeDows.labelSizeId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeLabelSizes nomeLabelSizes WHERE nomeLabelSizes.id = nomeLabelSizeDows.labelSizeId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Unlike the other reads, this one runs without an explicit transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Only one column is selected, so it is read by position 0.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row with the given labelSizeId if its isRemoved is 0, otherwise null.
  @Override
  public NomeLabelSizeDows getLabelSizeDowsById(final String id) {
    final String _sql = "SELECT * FROM NomeLabelSizeDows WHERE isRemoved = 0 AND labelSizeId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, and labelSizeId = NULL is never true in SQL, so a null argument
    // always yields null.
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
        final int _cursorIndexOfLabelSizeId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelSizeId");
        final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
        final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
        final int _cursorIndexOfMon = CursorUtil.getColumnIndexOrThrow(_cursor, "mon");
        final int _cursorIndexOfTue = CursorUtil.getColumnIndexOrThrow(_cursor, "tue");
        final int _cursorIndexOfWed = CursorUtil.getColumnIndexOrThrow(_cursor, "wed");
        final int _cursorIndexOfThu = CursorUtil.getColumnIndexOrThrow(_cursor, "thu");
        final int _cursorIndexOfFri = CursorUtil.getColumnIndexOrThrow(_cursor, "fri");
        final int _cursorIndexOfSat = CursorUtil.getColumnIndexOrThrow(_cursor, "sat");
        final int _cursorIndexOfSun = CursorUtil.getColumnIndexOrThrow(_cursor, "sun");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
        final NomeLabelSizeDows _result;
        // Only the first matching row is mapped. No match, including a row whose isRemoved is 1 or
        // NULL, returns null.
        if(_cursor.moveToFirst()) {
          final String _tmpLabelSizeId;
          _tmpLabelSizeId = _cursor.getString(_cursorIndexOfLabelSizeId);
          final Float _tmpX;
          if (_cursor.isNull(_cursorIndexOfX)) {
            _tmpX = null;
          } else {
            _tmpX = _cursor.getFloat(_cursorIndexOfX);
          }
          final Float _tmpY;
          if (_cursor.isNull(_cursorIndexOfY)) {
            _tmpY = null;
          } else {
            _tmpY = _cursor.getFloat(_cursorIndexOfY);
          }
          final String _tmpMon;
          if (_cursor.isNull(_cursorIndexOfMon)) {
            _tmpMon = null;
          } else {
            _tmpMon = _cursor.getString(_cursorIndexOfMon);
          }
          final String _tmpTue;
          if (_cursor.isNull(_cursorIndexOfTue)) {
            _tmpTue = null;
          } else {
            _tmpTue = _cursor.getString(_cursorIndexOfTue);
          }
          final String _tmpWed;
          if (_cursor.isNull(_cursorIndexOfWed)) {
            _tmpWed = null;
          } else {
            _tmpWed = _cursor.getString(_cursorIndexOfWed);
          }
          final String _tmpThu;
          if (_cursor.isNull(_cursorIndexOfThu)) {
            _tmpThu = null;
          } else {
            _tmpThu = _cursor.getString(_cursorIndexOfThu);
          }
          final String _tmpFri;
          if (_cursor.isNull(_cursorIndexOfFri)) {
            _tmpFri = null;
          } else {
            _tmpFri = _cursor.getString(_cursorIndexOfFri);
          }
          final String _tmpSat;
          if (_cursor.isNull(_cursorIndexOfSat)) {
            _tmpSat = null;
          } else {
            _tmpSat = _cursor.getString(_cursorIndexOfSat);
          }
          final String _tmpSun;
          if (_cursor.isNull(_cursorIndexOfSun)) {
            _tmpSun = null;
          } else {
            _tmpSun = _cursor.getString(_cursorIndexOfSun);
          }
          final Boolean _tmpIsRemoved;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          // Non-zero means true; because the query requires 0, a row that gets here always reads
          // back with isRemoved false.
          _tmpIsRemoved = _tmp == null ? null : _tmp != 0;
          final Integer _tmpIsDownloaded;
          if (_cursor.isNull(_cursorIndexOfIsDownloaded)) {
            _tmpIsDownloaded = null;
          } else {
            _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
          }
          _result = new NomeLabelSizeDows(_tmpLabelSizeId,_tmpX,_tmpY,_tmpMon,_tmpTue,_tmpWed,_tmpThu,_tmpFri,_tmpSat,_tmpSun,_tmpIsRemoved,_tmpIsDownloaded);
        } else {
          _result = null;
        }
        // Reached on both the found and the not-found path, so the read transaction ends normally
        // either way.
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

  // Writes one entity with REPLACE, so an existing conflicting row is overwritten instead of
  // causing an error.
  @Override
  public void insert(final NomeLabelSizeDows labelSizeDows) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeLabelSizeDows.insert(labelSizeDows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes all given entities with the ABORT adapter. If any of them violates a uniqueness
  // constraint, the call throws and none of the passed entities are kept, because
  // setTransactionSuccessful is skipped.
  @Override
  public void insert(NomeLabelSizeDows... labelSizesDows) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Zero arguments leave the table untouched and commit an empty transaction.
      __insertionAdapterOfNomeLabelSizeDows_1.insert(labelSizesDows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns rows not marked removed whose isDownloaded is anything other than 7.
  @Override
  public List<NomeLabelSizeDows> getAllLabelSizesDowsNotDownloaded() {
    // The explicit NULL test is needed because NULL != 7 evaluates to NULL, which WHERE treats as
    // false. With it, rows holding NULL, 0 or 3 are returned and only 7 is skipped.
    final String _sql = "SELECT * FROM NomeLabelSizeDows WHERE isRemoved = 0 AND (isDownloaded is NULL OR isDownloaded != 7)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfLabelSizeId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelSizeId");
        final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
        final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
        final int _cursorIndexOfMon = CursorUtil.getColumnIndexOrThrow(_cursor, "mon");
        final int _cursorIndexOfTue = CursorUtil.getColumnIndexOrThrow(_cursor, "tue");
        final int _cursorIndexOfWed = CursorUtil.getColumnIndexOrThrow(_cursor, "wed");
        final int _cursorIndexOfThu = CursorUtil.getColumnIndexOrThrow(_cursor, "thu");
        final int _cursorIndexOfFri = CursorUtil.getColumnIndexOrThrow(_cursor, "fri");
        final int _cursorIndexOfSat = CursorUtil.getColumnIndexOrThrow(_cursor, "sat");
        final int _cursorIndexOfSun = CursorUtil.getColumnIndexOrThrow(_cursor, "sun");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
        // Pre-sized from the row count; no match returns an empty list.
        final List<NomeLabelSizeDows> _result = new ArrayList<NomeLabelSizeDows>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final NomeLabelSizeDows _item;
          final String _tmpLabelSizeId;
          _tmpLabelSizeId = _cursor.getString(_cursorIndexOfLabelSizeId);
          final Float _tmpX;
          if (_cursor.isNull(_cursorIndexOfX)) {
            _tmpX = null;
          } else {
            _tmpX = _cursor.getFloat(_cursorIndexOfX);
          }
          final Float _tmpY;
          if (_cursor.isNull(_cursorIndexOfY)) {
            _tmpY = null;
          } else {
            _tmpY = _cursor.getFloat(_cursorIndexOfY);
          }
          final String _tmpMon;
          if (_cursor.isNull(_cursorIndexOfMon)) {
            _tmpMon = null;
          } else {
            _tmpMon = _cursor.getString(_cursorIndexOfMon);
          }
          final String _tmpTue;
          if (_cursor.isNull(_cursorIndexOfTue)) {
            _tmpTue = null;
          } else {
            _tmpTue = _cursor.getString(_cursorIndexOfTue);
          }
          final String _tmpWed;
          if (_cursor.isNull(_cursorIndexOfWed)) {
            _tmpWed = null;
          } else {
            _tmpWed = _cursor.getString(_cursorIndexOfWed);
          }
          final String _tmpThu;
          if (_cursor.isNull(_cursorIndexOfThu)) {
            _tmpThu = null;
          } else {
            _tmpThu = _cursor.getString(_cursorIndexOfThu);
          }
          final String _tmpFri;
          if (_cursor.isNull(_cursorIndexOfFri)) {
            _tmpFri = null;
          } else {
            _tmpFri = _cursor.getString(_cursorIndexOfFri);
          }
          final String _tmpSat;
          if (_cursor.isNull(_cursorIndexOfSat)) {
            _tmpSat = null;
          } else {
            _tmpSat = _cursor.getString(_cursorIndexOfSat);
          }
          final String _tmpSun;
          if (_cursor.isNull(_cursorIndexOfSun)) {
            _tmpSun = null;
          } else {
            _tmpSun = _cursor.getString(_cursorIndexOfSun);
          }
          final Boolean _tmpIsRemoved;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          // Rows here were selected with isRemoved = 0, so this always yields false.
          _tmpIsRemoved = _tmp == null ? null : _tmp != 0;
          final Integer _tmpIsDownloaded;
          if (_cursor.isNull(_cursorIndexOfIsDownloaded)) {
            _tmpIsDownloaded = null;
          } else {
            // Any stored value other than 7 can appear here, including negative numbers; NULL
            // stays null.
            _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
          }
          _item = new NomeLabelSizeDows(_tmpLabelSizeId,_tmpX,_tmpY,_tmpMon,_tmpTue,_tmpWed,_tmpThu,_tmpFri,_tmpSat,_tmpSun,_tmpIsRemoved,_tmpIsDownloaded);
          _result.add(_item);
        }
        // Commits a transaction that only read data.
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

  // Returns rows marked removed whose isDownloaded is a positive number.
  @Override
  public List<NomeLabelSizeDows> getAllRemovedAndDownloadedDows() {
    // isRemoved must equal exactly 1, so a stored 2 is excluded here even though the mapping below
    // would read it as true. isDownloaded must be greater than 0, so rows holding NULL, 0 or a
    // negative value are left out.
    final String _sql = "SELECT * FROM NomeLabelSizeDows WHERE isRemoved = 1 AND (isDownloaded is NOT NULL AND isDownloaded > 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfLabelSizeId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelSizeId");
        final int _cursorIndexOfX = CursorUtil.getColumnIndexOrThrow(_cursor, "x");
        final int _cursorIndexOfY = CursorUtil.getColumnIndexOrThrow(_cursor, "y");
        final int _cursorIndexOfMon = CursorUtil.getColumnIndexOrThrow(_cursor, "mon");
        final int _cursorIndexOfTue = CursorUtil.getColumnIndexOrThrow(_cursor, "tue");
        final int _cursorIndexOfWed = CursorUtil.getColumnIndexOrThrow(_cursor, "wed");
        final int _cursorIndexOfThu = CursorUtil.getColumnIndexOrThrow(_cursor, "thu");
        final int _cursorIndexOfFri = CursorUtil.getColumnIndexOrThrow(_cursor, "fri");
        final int _cursorIndexOfSat = CursorUtil.getColumnIndexOrThrow(_cursor, "sat");
        final int _cursorIndexOfSun = CursorUtil.getColumnIndexOrThrow(_cursor, "sun");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
        // An empty list, not null, is returned when nothing qualifies.
        final List<NomeLabelSizeDows> _result = new ArrayList<NomeLabelSizeDows>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final NomeLabelSizeDows _item;
          final String _tmpLabelSizeId;
          _tmpLabelSizeId = _cursor.getString(_cursorIndexOfLabelSizeId);
          final Float _tmpX;
          if (_cursor.isNull(_cursorIndexOfX)) {
            _tmpX = null;
          } else {
            _tmpX = _cursor.getFloat(_cursorIndexOfX);
          }
          final Float _tmpY;
          if (_cursor.isNull(_cursorIndexOfY)) {
            _tmpY = null;
          } else {
            _tmpY = _cursor.getFloat(_cursorIndexOfY);
          }
          final String _tmpMon;
          if (_cursor.isNull(_cursorIndexOfMon)) {
            _tmpMon = null;
          } else {
            _tmpMon = _cursor.getString(_cursorIndexOfMon);
          }
          final String _tmpTue;
          if (_cursor.isNull(_cursorIndexOfTue)) {
            _tmpTue = null;
          } else {
            _tmpTue = _cursor.getString(_cursorIndexOfTue);
          }
          final String _tmpWed;
          if (_cursor.isNull(_cursorIndexOfWed)) {
            _tmpWed = null;
          } else {
            _tmpWed = _cursor.getString(_cursorIndexOfWed);
          }
          final String _tmpThu;
          if (_cursor.isNull(_cursorIndexOfThu)) {
            _tmpThu = null;
          } else {
            _tmpThu = _cursor.getString(_cursorIndexOfThu);
          }
          final String _tmpFri;
          if (_cursor.isNull(_cursorIndexOfFri)) {
            _tmpFri = null;
          } else {
            _tmpFri = _cursor.getString(_cursorIndexOfFri);
          }
          final String _tmpSat;
          if (_cursor.isNull(_cursorIndexOfSat)) {
            _tmpSat = null;
          } else {
            _tmpSat = _cursor.getString(_cursorIndexOfSat);
          }
          final String _tmpSun;
          if (_cursor.isNull(_cursorIndexOfSun)) {
            _tmpSun = null;
          } else {
            _tmpSun = _cursor.getString(_cursorIndexOfSun);
          }
          final Boolean _tmpIsRemoved;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          // Always true for rows returned here, since the query demands 1.
          _tmpIsRemoved = _tmp == null ? null : _tmp != 0;
          final Integer _tmpIsDownloaded;
          if (_cursor.isNull(_cursorIndexOfIsDownloaded)) {
            _tmpIsDownloaded = null;
          } else {
            // Always positive here because of the isDownloaded > 0 filter.
            _tmpIsDownloaded = _cursor.getInt(_cursorIndexOfIsDownloaded);
          }
          _item = new NomeLabelSizeDows(_tmpLabelSizeId,_tmpX,_tmpY,_tmpMon,_tmpTue,_tmpWed,_tmpThu,_tmpFri,_tmpSat,_tmpSun,_tmpIsRemoved,_tmpIsDownloaded);
          _result.add(_item);
        }
        // Reached only after every qualifying row has been mapped.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Cleanup runs before endTransaction in the outer finally, so the cursor never outlives
        // the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
