/*
 * Maps NomeNutritionalPanel objects to and from the NomeNutritionalPanel table through one
 * RoomDatabase. Its structure matches the fact-detail access class. Four adapters are built in the
 * constructor and reused by the write methods, each write running in its own transaction. The
 * reads acquire a fresh query per call and rebuild panels from the Cursor by column name. All
 * columns except id and isRemoved are nullable strings. The single-panel lookup runs inside a
 * transaction, and the cursor is closed before that transaction ends.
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

import com.bridabex.goops.database.kiosk.NomeNutritionalPanel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NomeNutritionalPanelDao_Impl extends NomeNutritionalPanelDao {
  private final RoomDatabase __db;

  /**
   * Backs insert(single) and insertAll: OR REPLACE overwrites a stored panel that has the same id,
   * replacing all of its columns.
   */
  private final EntityInsertionAdapter<NomeNutritionalPanel> __insertionAdapterOfNomeNutritionalPanel;

  /**
   * Backs only the varargs insert: OR ABORT makes an id clash throw, which skips
   * setTransactionSuccessful and rolls back every panel of that call.
   */
  private final EntityInsertionAdapter<NomeNutritionalPanel> __insertionAdapterOfNomeNutritionalPanel_1;

  /**
   * Deletes by primary key alone; the other fields of the passed panel are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<NomeNutritionalPanel> __deletionAdapterOfNomeNutritionalPanel;

  /**
   * The update is keyed on the panel's current id, so it rewrites the columns of an existing row
   * but never renames it.
   */
  private final EntityDeletionOrUpdateAdapter<NomeNutritionalPanel> __updateAdapterOfNomeNutritionalPanel;

  public NomeNutritionalPanelDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeNutritionalPanel = new EntityInsertionAdapter<NomeNutritionalPanel>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `NomeNutritionalPanel` (`id`,`calories`,`servingPerContainer`,`servingSize`,`ingredients`,`allergens`,`factValues`,`isRemoved`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final NomeNutritionalPanel value) {
        // id is the only text column bound without a null branch, so a panel must carry a non-null
        // id.
        stmt.bindString(1, value.getId());
        // Each nullable text column becomes SQL NULL when its getter returns null; findAll and
        // getNutritionalPanel turn NULL back into null.
        if (value.getCalories() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCalories());
        }
        if (value.getServingPerContainer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getServingPerContainer());
        }
        if (value.getServingSize() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getServingSize());
        }
        if (value.getIngredients() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIngredients());
        }
        if (value.getAllergens() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAllergens());
        }
        if (value.getFactValues() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFactValues());
        }
        // isRemoved is written as 1 for true and 0 for false. Both reads treat any nonzero value
        // as true, and getNutritionalPanel filters on isRemoved=0.
        final int _tmp = value.isRemoved() ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }
    };
    this.__insertionAdapterOfNomeNutritionalPanel_1 = new EntityInsertionAdapter<NomeNutritionalPanel>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `NomeNutritionalPanel` (`id`,`calories`,`servingPerContainer`,`servingSize`,`ingredients`,`allergens`,`factValues`,`isRemoved`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final NomeNutritionalPanel value) {
        // Identical binding to the REPLACE adapter; only the conflict clause of the SQL differs.
        stmt.bindString(1, value.getId());
        if (value.getCalories() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCalories());
        }
        if (value.getServingPerContainer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getServingPerContainer());
        }
        if (value.getServingSize() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getServingSize());
        }
        if (value.getIngredients() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIngredients());
        }
        if (value.getAllergens() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAllergens());
        }
        if (value.getFactValues() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFactValues());
        }
        final int _tmp = value.isRemoved() ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }
    };
    this.__deletionAdapterOfNomeNutritionalPanel = new EntityDeletionOrUpdateAdapter<NomeNutritionalPanel>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `NomeNutritionalPanel` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final NomeNutritionalPanel value) {
        // Only parameter 1, the WHERE key, is bound.
        stmt.bindString(1, value.getId());
      }
    };
    this.__updateAdapterOfNomeNutritionalPanel = new EntityDeletionOrUpdateAdapter<NomeNutritionalPanel>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `NomeNutritionalPanel` SET `id` = ?,`calories` = ?,`servingPerContainer` = ?,`servingSize` = ?,`ingredients` = ?,`allergens` = ?,`factValues` = ?,`isRemoved` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt,
          final NomeNutritionalPanel value) {
        // Parameters 1 to 8 follow the SET list in order.
        stmt.bindString(1, value.getId());
        if (value.getCalories() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCalories());
        }
        if (value.getServingPerContainer() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getServingPerContainer());
        }
        if (value.getServingSize() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getServingSize());
        }
        if (value.getIngredients() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIngredients());
        }
        if (value.getAllergens() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAllergens());
        }
        if (value.getFactValues() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFactValues());
        }
        final int _tmp = value.isRemoved() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        // Parameter 9 is the WHERE key and receives the same id as parameter 1. For example, a
        // panel with id "p1" updates only the row already keyed "p1".
        stmt.bindString(9, value.getId());
      }
    };
  }

  /**
   * Returns an empty list because every column binds directly as a String or boolean, with no
   * converter class involved.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<NomeNutritionalPanel> findAll() {
    // Unlike getNutritionalPanel, this query does not filter on isRemoved, so removed panels are
    // returned too with isRemoved set to true.
    final String _sql = "SELECT * FROM NomeNutritionalPanel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once, before the loop, and reused for every row; a
      // missing column throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
      final int _cursorIndexOfServingPerContainer = CursorUtil.getColumnIndexOrThrow(_cursor, "servingPerContainer");
      final int _cursorIndexOfServingSize = CursorUtil.getColumnIndexOrThrow(_cursor, "servingSize");
      final int _cursorIndexOfIngredients = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients");
      final int _cursorIndexOfAllergens = CursorUtil.getColumnIndexOrThrow(_cursor, "allergens");
      final int _cursorIndexOfFactValues = CursorUtil.getColumnIndexOrThrow(_cursor, "factValues");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      // Presized to the row count; an empty table yields an empty list, not null.
      final List<NomeNutritionalPanel> _result = new ArrayList<NomeNutritionalPanel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeNutritionalPanel _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpCalories;
        if (_cursor.isNull(_cursorIndexOfCalories)) {
          _tmpCalories = null;
        } else {
          _tmpCalories = _cursor.getString(_cursorIndexOfCalories);
        }
        final String _tmpServingPerContainer;
        if (_cursor.isNull(_cursorIndexOfServingPerContainer)) {
          _tmpServingPerContainer = null;
        } else {
          _tmpServingPerContainer = _cursor.getString(_cursorIndexOfServingPerContainer);
        }
        final String _tmpServingSize;
        if (_cursor.isNull(_cursorIndexOfServingSize)) {
          _tmpServingSize = null;
        } else {
          _tmpServingSize = _cursor.getString(_cursorIndexOfServingSize);
        }
        final String _tmpIngredients;
        if (_cursor.isNull(_cursorIndexOfIngredients)) {
          _tmpIngredients = null;
        } else {
          _tmpIngredients = _cursor.getString(_cursorIndexOfIngredients);
        }
        final String _tmpAllergens;
        if (_cursor.isNull(_cursorIndexOfAllergens)) {
          _tmpAllergens = null;
        } else {
          _tmpAllergens = _cursor.getString(_cursorIndexOfAllergens);
        }
        final String _tmpFactValues;
        if (_cursor.isNull(_cursorIndexOfFactValues)) {
          _tmpFactValues = null;
        } else {
          _tmpFactValues = _cursor.getString(_cursorIndexOfFactValues);
        }
        final boolean _tmpIsRemoved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        // A stored 0 gives false; any other integer gives true.
        _tmpIsRemoved = _tmp != 0;
        _item = new NomeNutritionalPanel(_tmpId,_tmpCalories,_tmpServingPerContainer,_tmpServingSize,_tmpIngredients,_tmpAllergens,_tmpFactValues,_tmpIsRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NomeNutritionalPanel getNutritionalPanel(final String id) {
    // Matches only panels that are not flagged removed, so a removed id yields null just like an
    // unknown id.
    final String _sql = "SELECT * FROM NomeNutritionalPanel WHERE id =? AND isRemoved=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL is never true in SQL, so the method then returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction. The cursor and statement are released in the inner
    // finally, and the transaction is ended afterwards in the outer finally.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCalories = CursorUtil.getColumnIndexOrThrow(_cursor, "calories");
        final int _cursorIndexOfServingPerContainer = CursorUtil.getColumnIndexOrThrow(_cursor, "servingPerContainer");
        final int _cursorIndexOfServingSize = CursorUtil.getColumnIndexOrThrow(_cursor, "servingSize");
        final int _cursorIndexOfIngredients = CursorUtil.getColumnIndexOrThrow(_cursor, "ingredients");
        final int _cursorIndexOfAllergens = CursorUtil.getColumnIndexOrThrow(_cursor, "allergens");
        final int _cursorIndexOfFactValues = CursorUtil.getColumnIndexOrThrow(_cursor, "factValues");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final NomeNutritionalPanel _result;
        // Only the first matching row is turned into a panel; no match leaves _result null.
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpCalories;
          if (_cursor.isNull(_cursorIndexOfCalories)) {
            _tmpCalories = null;
          } else {
            _tmpCalories = _cursor.getString(_cursorIndexOfCalories);
          }
          final String _tmpServingPerContainer;
          if (_cursor.isNull(_cursorIndexOfServingPerContainer)) {
            _tmpServingPerContainer = null;
          } else {
            _tmpServingPerContainer = _cursor.getString(_cursorIndexOfServingPerContainer);
          }
          final String _tmpServingSize;
          if (_cursor.isNull(_cursorIndexOfServingSize)) {
            _tmpServingSize = null;
          } else {
            _tmpServingSize = _cursor.getString(_cursorIndexOfServingSize);
          }
          final String _tmpIngredients;
          if (_cursor.isNull(_cursorIndexOfIngredients)) {
            _tmpIngredients = null;
          } else {
            _tmpIngredients = _cursor.getString(_cursorIndexOfIngredients);
          }
          final String _tmpAllergens;
          if (_cursor.isNull(_cursorIndexOfAllergens)) {
            _tmpAllergens = null;
          } else {
            _tmpAllergens = _cursor.getString(_cursorIndexOfAllergens);
          }
          final String _tmpFactValues;
          if (_cursor.isNull(_cursorIndexOfFactValues)) {
            _tmpFactValues = null;
          } else {
            _tmpFactValues = _cursor.getString(_cursorIndexOfFactValues);
          }
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp != 0;
          _result = new NomeNutritionalPanel(_tmpId,_tmpCalories,_tmpServingPerContainer,_tmpServingSize,_tmpIngredients,_tmpAllergens,_tmpFactValues,_tmpIsRemoved);
        } else {
          _result = null;
        }
        // Marked successful only after the row is read, so an exception while mapping columns
        // skips this call and endTransaction rolls back.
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

  @Override
  public void insertAll(final List<? extends NomeNutritionalPanel> facts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the REPLACE adapter: each panel in the list is inserted or overwrites the stored row
      // with the same id, all in one transaction.
      __insertionAdapterOfNomeNutritionalPanel.insert(facts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NomeNutritionalPanel fact) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An id not present in the table deletes nothing and does not throw.
      __deletionAdapterOfNomeNutritionalPanel.handle(fact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NomeNutritionalPanel nomeNutritionalPanel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A panel whose id has no row leaves the table unchanged; OR ABORT only matters when the
      // update breaks a constraint.
      __updateAdapterOfNomeNutritionalPanel.handle(nomeNutritionalPanel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeNutritionalPanel nomeNutritionalPanel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the REPLACE adapter, like insertAll.
      __insertionAdapterOfNomeNutritionalPanel.insert(nomeNutritionalPanel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeNutritionalPanel... fact) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the ABORT adapter, unlike the other two inserts. One clashing id throws and rolls
      // back every panel passed in this call.
      __insertionAdapterOfNomeNutritionalPanel_1.insert(fact);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
