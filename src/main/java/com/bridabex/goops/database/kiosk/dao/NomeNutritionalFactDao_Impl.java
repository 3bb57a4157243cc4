/*
 * Maps NomeNutritionalFact objects to rows of the NomeNutritionalFact table through Room, and rows
 * back to objects. The constructor builds three statement adapters around the shared RoomDatabase.
 * Each insert, update and delete method runs one of those adapters inside its own transaction, so
 * a failed write is rolled back. The query methods acquire a pooled query, bind any argument, walk
 * the cursor row by row and rebuild each entity from up to twelve columns, then close the cursor
 * and release the query in finally. One query also lists panel ids held in this table that have no
 * matching NomeNutritionalPanel row.
 */
package com.bridabex.goops.database.kiosk.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.bridabex.goops.database.kiosk.NomeNutritionalFact;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NomeNutritionalFactDao_Impl extends NomeNutritionalFactDao {
  // Database handle used by every method to open transactions and run queries; it is also passed
  // to each adapter so their statements are compiled on it.
  private final RoomDatabase __db;

  // Holds the INSERT OR ABORT statement and its binding of all twelve columns; built once in the
  // constructor and shared by both insert overloads and insertAll.
  private final EntityInsertionAdapter<NomeNutritionalFact> __insertionAdapterOfNomeNutritionalFact;
  // Rewrites every column of the row whose id equals the entity's id; only update uses it.
  private final EntityDeletionOrUpdateAdapter<NomeNutritionalFact> __updateAdapterOfNomeNutritionalFact;
  // Removes the row matched by id alone; no other field of the entity passed in is read.
  private final EntityDeletionOrUpdateAdapter<NomeNutritionalFact> __deletionAdapterOfNomeNutritionalFact;

  // Only stores the database and builds the adapters; no SQL runs until a DAO method is called.
  public NomeNutritionalFactDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeNutritionalFact = new EntityInsertionAdapter<NomeNutritionalFact>(__db) {
      @Override
      protected String createQuery() {
        // The column list fixes placeholder positions 1 to 12 that bind fills. Adding or moving a
        // column means changing this list and every bind index together. OR ABORT makes a
        // constraint violation, such as a duplicate key, throw and undo just this statement.
        return "INSERT OR ABORT INTO `NomeNutritionalFact` (`id`,`percentage`,`value`,`name`,`type`,`level`,`uom`,`order`,`style`,`nutritionalPanelId`,`simplified`,`isRemoved`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NomeNutritionalFact entity) {
        // Binding is by position. Each nullable field binds SQL NULL when absent and its typed
        // value otherwise, so index n must stay matched to the n-th column named in createQuery.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getPercentage() == null) {
          statement.bindNull(2);
        } else {
          // The Float percentage is widened to double for SQLite; the readers narrow it back with
          // getFloat, so 12.5f is stored as 12.5 and read back as 12.5f.
          statement.bindDouble(2, entity.getPercentage());
        }
        if (entity.getValue() == null) {
          statement.bindNull(3);
        } else {
          statement.bindDouble(3, entity.getValue());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getType() == null) {
          statement.bindNull(5);
        } else {
          // Integer fields such as type, level and order are bound through bindLong, widening int
          // to long; they are read back with getInt.
          statement.bindLong(5, entity.getType());
        }
        if (entity.getLevel() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getLevel());
        }
        if (entity.getUom() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUom());
        }
        if (entity.getOrder() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getOrder());
        }
        if (entity.getStyle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getStyle());
        }
        if (entity.getNutritionalPanelId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getNutritionalPanelId());
        }
        // Booleans are stored as integers: true binds 1 and false binds 0. These two fields have
        // no null branch, unlike the ten above.
        final int _tmp_simplified = entity.getSimplified() ? 1 : 0;
        statement.bindLong(11, _tmp_simplified);
        final int _tmp_isRemoved = entity.isRemoved() ? 1 : 0;
        statement.bindLong(12, _tmp_isRemoved);
      }
    };
    this.__updateAdapterOfNomeNutritionalFact = new EntityDeletionOrUpdateAdapter<NomeNutritionalFact>(__db) {
      @Override
      protected String createQuery() {
        // The id appears twice, at position 1 as the new value and at position 13 in WHERE. Both
        // take the same entity id, so an update finds the row by its current id, never moves it to
        // another id, and overwrites all its other columns.
        return "UPDATE OR ABORT `NomeNutritionalFact` SET `id` = ?,`percentage` = ?,`value` = ?,`name` = ?,`type` = ?,`level` = ?,`uom` = ?,`order` = ?,`style` = ?,`nutritionalPanelId` = ?,`simplified` = ?,`isRemoved` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NomeNutritionalFact entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getPercentage() == null) {
          statement.bindNull(2);
        } else {
          statement.bindDouble(2, entity.getPercentage());
        }
        if (entity.getValue() == null) {
          statement.bindNull(3);
        } else {
          statement.bindDouble(3, entity.getValue());
        }
        if (entity.getName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getName());
        }
        if (entity.getType() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getType());
        }
        if (entity.getLevel() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getLevel());
        }
        if (entity.getUom() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUom());
        }
        if (entity.getOrder() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getOrder());
        }
        if (entity.getStyle() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getStyle());
        }
        if (entity.getNutritionalPanelId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getNutritionalPanelId());
        }
        final int _tmp_simplified = entity.getSimplified() ? 1 : 0;
        statement.bindLong(11, _tmp_simplified);
        final int _tmp_isRemoved = entity.isRemoved() ? 1 : 0;
        statement.bindLong(12, _tmp_isRemoved);
        // Binds the WHERE id. With a null id the test id = NULL is never true in SQL, so no row
        // changes and no error is raised.
        if (entity.getId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getId());
        }
      }
    };
    this.__deletionAdapterOfNomeNutritionalFact = new EntityDeletionOrUpdateAdapter<NomeNutritionalFact>(__db) {
      @Override
      protected String createQuery() {
        // Only the primary match on id matters here; the other fields of the entity may hold
        // anything.
        return "DELETE FROM `NomeNutritionalFact` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NomeNutritionalFact entity) {
        // A null id binds NULL, which matches no row, so the delete changes nothing.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
  }

  // Reads the whole table with no filter and no ORDER BY, so row order is whatever SQLite returns.
  // An empty table yields an empty list, not null.
  @Override
  public List<NomeNutritionalFact> findAll() {
    final String _sql = "SELECT * FROM NomeNutritionalFact";
    final int _argCount = 0;
    // acquire takes a query object from Room's shared pool sized for the argument count. The
    // finally block releases it after the cursor closes, which returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Room's check that this blocking call is not made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // false asks for the live cursor rather than an in-memory copy, and null passes no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is looked up by name once, before the loop. getColumnIndex gives -1 for a
      // column the query did not return, and each field check below then keeps its default.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfPercentage = CursorUtil.getColumnIndex(_cursor, "percentage");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndex(_cursor, "value");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndex(_cursor, "level");
      final int _cursorIndexOfUom = CursorUtil.getColumnIndex(_cursor, "uom");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndex(_cursor, "order");
      final int _cursorIndexOfStyle = CursorUtil.getColumnIndex(_cursor, "style");
      final int _cursorIndexOfNutritionalPanelId = CursorUtil.getColumnIndex(_cursor, "nutritionalPanelId");
      final int _cursorIndexOfSimplified = CursorUtil.getColumnIndex(_cursor, "simplified");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
      // getCount presizes the list to the number of rows returned.
      final List<NomeNutritionalFact> _result = new ArrayList<NomeNutritionalFact>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeNutritionalFact _item;
        // The empty-string default applies only when the id column is missing. A present but NULL
        // id still ends up null, because the branch below overwrites the default.
        String _tmpId = "";
        if (_cursorIndexOfId != -1) {
          final String _tmpId_c;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId_c = null;
          } else {
            _tmpId_c = _cursor.getString(_cursorIndexOfId);
          }
          _tmpId = _tmpId_c;
        }
        // Nullable numeric and text fields start as null and stay null both when the column is
        // absent and when the cell is NULL, so callers cannot tell those two cases apart.
        Float _tmpPercentage = null;
        if (_cursorIndexOfPercentage != -1) {
          final Float _tmpPercentage_c;
          if (_cursor.isNull(_cursorIndexOfPercentage)) {
            _tmpPercentage_c = null;
          } else {
            _tmpPercentage_c = _cursor.getFloat(_cursorIndexOfPercentage);
          }
          _tmpPercentage = _tmpPercentage_c;
        }
        Float _tmpValue = null;
        if (_cursorIndexOfValue != -1) {
          final Float _tmpValue_c;
          if (_cursor.isNull(_cursorIndexOfValue)) {
            _tmpValue_c = null;
          } else {
            _tmpValue_c = _cursor.getFloat(_cursorIndexOfValue);
          }
          _tmpValue = _tmpValue_c;
        }
        String _tmpName = null;
        if (_cursorIndexOfName != -1) {
          final String _tmpName_c;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName_c = null;
          } else {
            _tmpName_c = _cursor.getString(_cursorIndexOfName);
          }
          _tmpName = _tmpName_c;
        }
        Integer _tmpType = null;
        if (_cursorIndexOfType != -1) {
          final Integer _tmpType_c;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType_c = null;
          } else {
            _tmpType_c = _cursor.getInt(_cursorIndexOfType);
          }
          _tmpType = _tmpType_c;
        }
        Integer _tmpLevel = null;
        if (_cursorIndexOfLevel != -1) {
          final Integer _tmpLevel_c;
          if (_cursor.isNull(_cursorIndexOfLevel)) {
            _tmpLevel_c = null;
          } else {
            _tmpLevel_c = _cursor.getInt(_cursorIndexOfLevel);
          }
          _tmpLevel = _tmpLevel_c;
        }
        String _tmpUom = null;
        if (_cursorIndexOfUom != -1) {
          final String _tmpUom_c;
          if (_cursor.isNull(_cursorIndexOfUom)) {
            _tmpUom_c = null;
          } else {
            _tmpUom_c = _cursor.getString(_cursorIndexOfUom);
          }
          _tmpUom = _tmpUom_c;
        }
        Integer _tmpOrder = null;
        if (_cursorIndexOfOrder != -1) {
          final Integer _tmpOrder_c;
          if (_cursor.isNull(_cursorIndexOfOrder)) {
            _tmpOrder_c = null;
          } else {
            _tmpOrder_c = _cursor.getInt(_cursorIndexOfOrder);
          }
          _tmpOrder = _tmpOrder_c;
        }
        String _tmpStyle = null;
        if (_cursorIndexOfStyle != -1) {
          final String _tmpStyle_c;
          if (_cursor.isNull(_cursorIndexOfStyle)) {
            _tmpStyle_c = null;
          } else {
            _tmpStyle_c = _cursor.getString(_cursorIndexOfStyle);
          }
          _tmpStyle = _tmpStyle_c;
        }
        String _tmpNutritionalPanelId = null;
        if (_cursorIndexOfNutritionalPanelId != -1) {
          final String _tmpNutritionalPanelId_c;
          if (_cursor.isNull(_cursorIndexOfNutritionalPanelId)) {
            _tmpNutritionalPanelId_c = null;
          } else {
            _tmpNutritionalPanelId_c = _cursor.getString(_cursorIndexOfNutritionalPanelId);
          }
          _tmpNutritionalPanelId = _tmpNutritionalPanelId_c;
        }
        // Boolean columns default to false and are read with getInt, without a NULL check. Only
        // zero maps to false, so a stored 2 reads as true.
        boolean _tmpSimplified = false;
        if (_cursorIndexOfSimplified != -1) {
          final boolean _tmpSimplified_c;
          final int _tmpSimplified_c_int = _cursor.getInt(_cursorIndexOfSimplified);
          _tmpSimplified_c = _tmpSimplified_c_int != 0;
          _tmpSimplified = _tmpSimplified_c;
        }
        boolean _tmpIsRemoved = false;
        if (_cursorIndexOfIsRemoved != -1) {
          final boolean _tmpIsRemoved_c;
          final int _tmpIsRemoved_c_int = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved_c = _tmpIsRemoved_c_int != 0;
          _tmpIsRemoved = _tmpIsRemoved_c;
        }
        // Arguments are passed in the entity's constructor order, regardless of where each column
        // sits in the cursor.
        _item = new NomeNutritionalFact(_tmpId, _tmpPercentage, _tmpValue, _tmpName, _tmpType, _tmpLevel, _tmpUom, _tmpOrder, _tmpStyle, _tmpNutritionalPanelId, _tmpSimplified, _tmpIsRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when reading throws: the cursor is closed first, then the pooled query goes back
      // to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the facts of one panel, ascending by their order column.
  @Override
  public List<NomeNutritionalFact> getNutritionalFacts(final String nutritionalPanelId) {
    // order is quoted with backticks because ORDER is an SQL keyword. In SQLite, rows with a NULL
    // order sort before all numbered rows in ascending order.
    final String _sql = "SELECT * FROM NomeNutritionalFact WHERE nutritionalPanelId == ? ORDER BY `order` ASC";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null panel id binds NULL, and nutritionalPanelId == NULL is never true, so the result is
    // an empty list rather than the facts that have no panel.
    if (nutritionalPanelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nutritionalPanelId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Uses the same name-based lookup as findAll. With SELECT * all twelve columns are present,
      // so no field falls back to its default.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfPercentage = CursorUtil.getColumnIndex(_cursor, "percentage");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndex(_cursor, "value");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndex(_cursor, "level");
      final int _cursorIndexOfUom = CursorUtil.getColumnIndex(_cursor, "uom");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndex(_cursor, "order");
      final int _cursorIndexOfStyle = CursorUtil.getColumnIndex(_cursor, "style");
      final int _cursorIndexOfNutritionalPanelId = CursorUtil.getColumnIndex(_cursor, "nutritionalPanelId");
      final int _cursorIndexOfSimplified = CursorUtil.getColumnIndex(_cursor, "simplified");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
      final List<NomeNutritionalFact> _result = new ArrayList<NomeNutritionalFact>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeNutritionalFact _item;
        String _tmpId = "";
        if (_cursorIndexOfId != -1) {
          final String _tmpId_c;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId_c = null;
          } else {
            _tmpId_c = _cursor.getString(_cursorIndexOfId);
          }
          _tmpId = _tmpId_c;
        }
        Float _tmpPercentage = null;
        if (_cursorIndexOfPercentage != -1) {
          final Float _tmpPercentage_c;
          if (_cursor.isNull(_cursorIndexOfPercentage)) {
            _tmpPercentage_c = null;
          } else {
            _tmpPercentage_c = _cursor.getFloat(_cursorIndexOfPercentage);
          }
          _tmpPercentage = _tmpPercentage_c;
        }
        Float _tmpValue = null;
        if (_cursorIndexOfValue != -1) {
          final Float _tmpValue_c;
          if (_cursor.isNull(_cursorIndexOfValue)) {
            _tmpValue_c = null;
          } else {
            _tmpValue_c = _cursor.getFloat(_cursorIndexOfValue);
          }
          _tmpValue = _tmpValue_c;
        }
        String _tmpName = null;
        if (_cursorIndexOfName != -1) {
          final String _tmpName_c;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName_c = null;
          } else {
            _tmpName_c = _cursor.getString(_cursorIndexOfName);
          }
          _tmpName = _tmpName_c;
        }
        Integer _tmpType = null;
        if (_cursorIndexOfType != -1) {
          final Integer _tmpType_c;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType_c = null;
          } else {
            _tmpType_c = _cursor.getInt(_cursorIndexOfType);
          }
          _tmpType = _tmpType_c;
        }
        Integer _tmpLevel = null;
        if (_cursorIndexOfLevel != -1) {
          final Integer _tmpLevel_c;
          if (_cursor.isNull(_cursorIndexOfLevel)) {
            _tmpLevel_c = null;
          } else {
            _tmpLevel_c = _cursor.getInt(_cursorIndexOfLevel);
          }
          _tmpLevel = _tmpLevel_c;
        }
        String _tmpUom = null;
        if (_cursorIndexOfUom != -1) {
          final String _tmpUom_c;
          if (_cursor.isNull(_cursorIndexOfUom)) {
            _tmpUom_c = null;
          } else {
            _tmpUom_c = _cursor.getString(_cursorIndexOfUom);
          }
          _tmpUom = _tmpUom_c;
        }
        Integer _tmpOrder = null;
        if (_cursorIndexOfOrder != -1) {
          final Integer _tmpOrder_c;
          if (_cursor.isNull(_cursorIndexOfOrder)) {
            _tmpOrder_c = null;
          } else {
            _tmpOrder_c = _cursor.getInt(_cursorIndexOfOrder);
          }
          _tmpOrder = _tmpOrder_c;
        }
        String _tmpStyle = null;
        if (_cursorIndexOfStyle != -1) {
          final String _tmpStyle_c;
          if (_cursor.isNull(_cursorIndexOfStyle)) {
            _tmpStyle_c = null;
          } else {
            _tmpStyle_c = _cursor.getString(_cursorIndexOfStyle);
          }
          _tmpStyle = _tmpStyle_c;
        }
        String _tmpNutritionalPanelId = null;
        if (_cursorIndexOfNutritionalPanelId != -1) {
          final String _tmpNutritionalPanelId_c;
          if (_cursor.isNull(_cursorIndexOfNutritionalPanelId)) {
            _tmpNutritionalPanelId_c = null;
          } else {
            _tmpNutritionalPanelId_c = _cursor.getString(_cursorIndexOfNutritionalPanelId);
          }
          _tmpNutritionalPanelId = _tmpNutritionalPanelId_c;
        }
        boolean _tmpSimplified = false;
        if (_cursorIndexOfSimplified != -1) {
          final boolean _tmpSimplified_c;
          final int _tmpSimplified_c_int = _cursor.getInt(_cursorIndexOfSimplified);
          _tmpSimplified_c = _tmpSimplified_c_int != 0;
          _tmpSimplified = _tmpSimplified_c;
        }
        boolean _tmpIsRemoved = false;
        if (_cursorIndexOfIsRemoved != -1) {
          final boolean _tmpIsRemoved_c;
          final int _tmpIsRemoved_c_int = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved_c = _tmpIsRemoved_c_int != 0;
          _tmpIsRemoved = _tmpIsRemoved_c;
        }
        // Each row becomes a new entity. The list keeps the ORDER BY sequence, and rows with equal
        // order values appear in whatever order SQLite returns them.
        _item = new NomeNutritionalFact(_tmpId, _tmpPercentage, _tmpValue, _tmpName, _tmpType, _tmpLevel, _tmpUom, _tmpOrder, _tmpStyle, _tmpNutritionalPanelId, _tmpSimplified, _tmpIsRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released whether the loop finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Same filter and ordering as getNutritionalFacts, but the SQL selects only name, uom and
  // percentage. The mapping below still looks up all twelve columns.
  @Override
  public List<NomeNutritionalFact> getSimplifiedNutritionalFacts(final String nutritionalPanelId) {
    // Example: a row with name Fat, uom g and percentage 5.0 yields an entity that carries exactly
    // those three values, while every other field takes its default.
    final String _sql = "SELECT name, uom, percentage FROM NomeNutritionalFact WHERE nutritionalPanelId == ? ORDER BY `order` ASC";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null panel id matches nothing here either, giving an empty list.
    if (nutritionalPanelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nutritionalPanelId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // For this projection, getColumnIndex returns -1 for id, value, type, level, order, style,
      // nutritionalPanelId, simplified and isRemoved. Every field whose check fails keeps the
      // default set just before it.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfPercentage = CursorUtil.getColumnIndex(_cursor, "percentage");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndex(_cursor, "value");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndex(_cursor, "level");
      final int _cursorIndexOfUom = CursorUtil.getColumnIndex(_cursor, "uom");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndex(_cursor, "order");
      final int _cursorIndexOfStyle = CursorUtil.getColumnIndex(_cursor, "style");
      final int _cursorIndexOfNutritionalPanelId = CursorUtil.getColumnIndex(_cursor, "nutritionalPanelId");
      final int _cursorIndexOfSimplified = CursorUtil.getColumnIndex(_cursor, "simplified");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
      final List<NomeNutritionalFact> _result = new ArrayList<NomeNutritionalFact>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeNutritionalFact _item;
        // The id column is never returned by this query, so each entity receives the empty-string
        // default as its id.
        String _tmpId = "";
        if (_cursorIndexOfId != -1) {
          final String _tmpId_c;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId_c = null;
          } else {
            _tmpId_c = _cursor.getString(_cursorIndexOfId);
          }
          _tmpId = _tmpId_c;
        }
        // percentage, name and uom are the only columns this query supplies, so they are the only
        // fields actually read from the cursor.
        Float _tmpPercentage = null;
        if (_cursorIndexOfPercentage != -1) {
          final Float _tmpPercentage_c;
          if (_cursor.isNull(_cursorIndexOfPercentage)) {
            _tmpPercentage_c = null;
          } else {
            _tmpPercentage_c = _cursor.getFloat(_cursorIndexOfPercentage);
          }
          _tmpPercentage = _tmpPercentage_c;
        }
        Float _tmpValue = null;
        if (_cursorIndexOfValue != -1) {
          final Float _tmpValue_c;
          if (_cursor.isNull(_cursorIndexOfValue)) {
            _tmpValue_c = null;
          } else {
            _tmpValue_c = _cursor.getFloat(_cursorIndexOfValue);
          }
          _tmpValue = _tmpValue_c;
        }
        String _tmpName = null;
        if (_cursorIndexOfName != -1) {
          final String _tmpName_c;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName_c = null;
          } else {
            _tmpName_c = _cursor.getString(_cursorIndexOfName);
          }
          _tmpName = _tmpName_c;
        }
        Integer _tmpType = null;
        if (_cursorIndexOfType != -1) {
          final Integer _tmpType_c;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType_c = null;
          } else {
            _tmpType_c = _cursor.getInt(_cursorIndexOfType);
          }
          _tmpType = _tmpType_c;
        }
        Integer _tmpLevel = null;
        if (_cursorIndexOfLevel != -1) {
          final Integer _tmpLevel_c;
          if (_cursor.isNull(_cursorIndexOfLevel)) {
            _tmpLevel_c = null;
          } else {
            _tmpLevel_c = _cursor.getInt(_cursorIndexOfLevel);
          }
          _tmpLevel = _tmpLevel_c;
        }
        String _tmpUom = null;
        if (_cursorIndexOfUom != -1) {
          final String _tmpUom_c;
          if (_cursor.isNull(_cursorIndexOfUom)) {
            _tmpUom_c = null;
          } else {
            _tmpUom_c = _cursor.getString(_cursorIndexOfUom);
          }
          _tmpUom = _tmpUom_c;
        }
        Integer _tmpOrder = null;
        if (_cursorIndexOfOrder != -1) {
          final Integer _tmpOrder_c;
          if (_cursor.isNull(_cursorIndexOfOrder)) {
            _tmpOrder_c = null;
          } else {
            _tmpOrder_c = _cursor.getInt(_cursorIndexOfOrder);
          }
          _tmpOrder = _tmpOrder_c;
        }
        String _tmpStyle = null;
        if (_cursorIndexOfStyle != -1) {
          final String _tmpStyle_c;
          if (_cursor.isNull(_cursorIndexOfStyle)) {
            _tmpStyle_c = null;
          } else {
            _tmpStyle_c = _cursor.getString(_cursorIndexOfStyle);
          }
          _tmpStyle = _tmpStyle_c;
        }
        // The rows were filtered by panel id, but that column is not selected, so
        // nutritionalPanelId stays null on every returned entity.
        String _tmpNutritionalPanelId = null;
        if (_cursorIndexOfNutritionalPanelId != -1) {
          final String _tmpNutritionalPanelId_c;
          if (_cursor.isNull(_cursorIndexOfNutritionalPanelId)) {
            _tmpNutritionalPanelId_c = null;
          } else {
            _tmpNutritionalPanelId_c = _cursor.getString(_cursorIndexOfNutritionalPanelId);
          }
          _tmpNutritionalPanelId = _tmpNutritionalPanelId_c;
        }
        // simplified and isRemoved are not selected, so both stay false whatever the table holds.
        boolean _tmpSimplified = false;
        if (_cursorIndexOfSimplified != -1) {
          final boolean _tmpSimplified_c;
          final int _tmpSimplified_c_int = _cursor.getInt(_cursorIndexOfSimplified);
          _tmpSimplified_c = _tmpSimplified_c_int != 0;
          _tmpSimplified = _tmpSimplified_c;
        }
        boolean _tmpIsRemoved = false;
        if (_cursorIndexOfIsRemoved != -1) {
          final boolean _tmpIsRemoved_c;
          final int _tmpIsRemoved_c_int = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved_c = _tmpIsRemoved_c_int != 0;
          _tmpIsRemoved = _tmpIsRemoved_c;
        }
        // Because the id is the empty-string default, passing one of these entities to update or
        // delete targets the row whose id is the empty string, not the row it was read from.
        _item = new NomeNutritionalFact(_tmpId, _tmpPercentage, _tmpValue, _tmpName, _tmpType, _tmpLevel, _tmpUom, _tmpOrder, _tmpStyle, _tmpNutritionalPanelId, _tmpSimplified, _tmpIsRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when reading throws: the cursor is closed, then the pooled query is released.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> findNutritionalPanelForeignKey() {
    // Lists the panel ids referenced by facts whose NomeNutritionalPanel row does not exist. The
    // NOT EXISTS subquery keeps a fact only when no panel has an id equal to its
    // nutritionalPanelId, and IS NOT NULL drops facts with no panel id. There is no DISTINCT, so
    // three facts pointing at one missing panel return that id three times.
    final String _sql = "SELECT nomeNutritionalFact.nutritionalPanelId FROM NomeNutritionalFact nomeNutritionalFact WHERE nomeNutritionalFact.nutritionalPanelId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeNutritionalPanel nomeNutritionalPanel WHERE nomeNutritionalPanel.id = nomeNutritionalFact.nutritionalPanelId)";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is presized to the number of rows returned; an empty list means every panel id
      // held in this table has a matching panel.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // The query returns one column, so each value is read at position 0; a NULL cell would
        // become a null list element.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every exit path.
      _cursor.close();
      _statement.release();
    }
  }

  // setTransactionSuccessful is reached only if the insert returns. On an OR ABORT conflict,
  // endTransaction in finally rolls back and the exception reaches the caller.
  @Override
  public void insert(final NomeNutritionalFact obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeNutritionalFact.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the whole array in one transaction. If any element fails, no row from the array is
  // kept; an empty array writes nothing.
  @Override
  public void insert(final NomeNutritionalFact... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeNutritionalFact.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same all-or-nothing behaviour as the array insert. Elements are written in the list's
  // iteration order.
  @Override
  public void insertAll(final List<? extends NomeNutritionalFact> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeNutritionalFact.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handle runs the UPDATE for this entity and returns the number of rows changed, which this
  // method discards. An id with no matching row therefore completes without error.
  @Override
  public void update(final NomeNutritionalFact obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNomeNutritionalFact.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the DELETE inside a transaction. As with update, the row count from handle is discarded,
  // so deleting an id that is not present completes without error.
  @Override
  public void delete(final NomeNutritionalFact obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNomeNutritionalFact.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reports that this DAO needs no type converters: every field maps directly to a text, integer
  // or real column.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
