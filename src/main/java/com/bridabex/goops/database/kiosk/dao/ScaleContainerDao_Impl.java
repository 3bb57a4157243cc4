/*
 * Stores and reads ScaleContainer records in the SQLite table `ScaleContainer` through Room,
 * implementing the abstract ScaleContainerDao. The constructor builds three statement adapters
 * (insert, update, delete), and each binds an entity's fields to positional parameters. The write
 * methods run one adapter call inside a database transaction. Each read method takes a pooled
 * RoomSQLiteQuery, binds its arguments, and runs it through DBUtil.query. It then maps every
 * cursor row to a ScaleContainer by column name, and its finally block closes the cursor and
 * releases the statement. The isRemoved flag is stored as 1, 0 or NULL, read back as a nullable
 * Boolean, and applied with setRemoved after the object is constructed.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.bridabex.goops.database.kiosk.ScaleContainer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete DAO bound to one RoomDatabase. Every read and write in this class goes through the
 * `__db` field and the three adapters built in the constructor.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScaleContainerDao_Impl extends ScaleContainerDao {
  // Shared by every query method and by all three adapters. It supplies the connection, the
  // transaction calls and the statement pool.
  private final RoomDatabase __db;

  // Compiles the INSERT OR ABORT statement once and binds each entity into it. A constraint
  // conflict aborts the statement and surfaces as an exception, and the surrounding transaction is
  // then never marked successful.
  private final EntityInsertionAdapter<ScaleContainer> __insertionAdapterOfScaleContainer;
  // Updates the row whose `id` matches the entity's id, rewriting all nine columns from the
  // entity.
  private final EntityDeletionOrUpdateAdapter<ScaleContainer> __updateAdapterOfScaleContainer;
  // Deletes rows by `id` only, so no other field of the passed entity matters.
  private final EntityDeletionOrUpdateAdapter<ScaleContainer> __deletionAdapterOfScaleContainer;

  // Takes the database that owns the `ScaleContainer` table. The adapters keep this database so
  // their compiled statements run on the same connection pool as the queries.
  public ScaleContainerDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScaleContainer = new EntityInsertionAdapter<ScaleContainer>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes the parameter indices used in bind below: id=1, name=2,
        // secName=3, comments=4, weight=5, uom=6, imageUrl=7, displayOrder=8, isRemoved=9.
        // Reordering either side without the other stores values in the wrong columns.
        return "INSERT OR ABORT INTO `ScaleContainer` (`id`,`name`,`secName`,`comments`,`weight`,`uom`,`imageUrl`,`displayOrder`,`isRemoved`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ScaleContainer entity) {
        // Each nullable field is checked first and bound as SQL NULL when absent, because a null
        // cannot go to bindString. The same null-or-value pattern repeats for the string fields
        // that follow.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getSecName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSecName());
        }
        if (entity.getComments() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getComments());
        }
        // weight comes from getWeight as a String and is stored as text, not as a numeric column
        // value.
        if (entity.getWeight() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getWeight());
        }
        if (entity.getUom() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUom());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getImageUrl());
        }
        // displayOrder is an Integer and is bound as a long. A null value leaves the column NULL
        // instead of 0.
        if (entity.getDisplayOrder() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getDisplayOrder());
        }
        // Turns the three-state Boolean into an integer: true becomes 1, false becomes 0, and null
        // stays null so the column gets NULL. For example, isRemoved() == false is bound as 0.
        final Integer _tmp_isRemoved = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (_tmp_isRemoved == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_isRemoved);
        }
      }
    };
    this.__updateAdapterOfScaleContainer = new EntityDeletionOrUpdateAdapter<ScaleContainer>(__db) {
      @Override
      protected String createQuery() {
        // SET includes `id` itself, and the WHERE clause takes the tenth parameter. Both receive
        // the same entity id, so the key value is rewritten to itself. An id that matches no row
        // changes nothing and raises no error.
        return "UPDATE OR ABORT `ScaleContainer` SET `id` = ?,`name` = ?,`secName` = ?,`comments` = ?,`weight` = ?,`uom` = ?,`imageUrl` = ?,`displayOrder` = ?,`isRemoved` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ScaleContainer entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getSecName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSecName());
        }
        if (entity.getComments() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getComments());
        }
        if (entity.getWeight() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getWeight());
        }
        if (entity.getUom() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUom());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getImageUrl());
        }
        if (entity.getDisplayOrder() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getDisplayOrder());
        }
        final Integer _tmp_isRemoved = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (_tmp_isRemoved == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_isRemoved);
        }
        // Parameter 10 repeats the entity's id for the WHERE clause. A null id binds NULL, and `id
        // = NULL` is never true in SQL, so no row is updated.
        if (entity.getId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getId());
        }
      }
    };
    this.__deletionAdapterOfScaleContainer = new EntityDeletionOrUpdateAdapter<ScaleContainer>(__db) {
      @Override
      protected String createQuery() {
        // Only the key is bound. A null id binds NULL, which matches no row, so nothing is
        // deleted.
        return "DELETE FROM `ScaleContainer` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final ScaleContainer entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
  }

  // Returns the single ScaleContainer whose id equals the argument, or null when no row matches.
  @Override
  public ScaleContainer findById(final String id) {
    final String _sql = "SELECT * FROM ScaleContainer WHERE id = ?";
    final int _argCount = 1;
    // The statement comes from Room's shared pool sized for one argument. The finally block at the
    // end must release it, or the pool entry is never returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null id binds NULL. Because `id = NULL` never matches, the method returns null instead of
    // throwing.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    _argIndex++;
    // Room's guard runs before any database access. It checks that a blocking query is allowed
    // from the current transaction context.
    __db.assertNotSuspendingTransaction();
    // The two trailing arguments mean the cursor is not copied into memory and no cancellation
    // signal is passed. The cursor therefore stays open on the database until the finally block
    // closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, and a missing column gives -1. Each field below then keeps
      // its default instead of reading an invalid index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfSecName = CursorUtil.getColumnIndex(_cursor, "secName");
      final int _cursorIndexOfComments = CursorUtil.getColumnIndex(_cursor, "comments");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndex(_cursor, "weight");
      final int _cursorIndexOfUom = CursorUtil.getColumnIndex(_cursor, "uom");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndex(_cursor, "imageUrl");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndex(_cursor, "displayOrder");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
      final ScaleContainer _result;
      // Only the first row is read. The SQL has no LIMIT, so any further matching rows are
      // ignored. An empty result yields null.
      if (_cursor.moveToFirst()) {
        // id defaults to the empty string only when the column is absent from the cursor, while
        // the other fields default to null. A present column holding NULL still gives a null id.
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
        String _tmpSecName = null;
        if (_cursorIndexOfSecName != -1) {
          final String _tmpSecName_c;
          if (_cursor.isNull(_cursorIndexOfSecName)) {
            _tmpSecName_c = null;
          } else {
            _tmpSecName_c = _cursor.getString(_cursorIndexOfSecName);
          }
          _tmpSecName = _tmpSecName_c;
        }
        String _tmpComments = null;
        if (_cursorIndexOfComments != -1) {
          final String _tmpComments_c;
          if (_cursor.isNull(_cursorIndexOfComments)) {
            _tmpComments_c = null;
          } else {
            _tmpComments_c = _cursor.getString(_cursorIndexOfComments);
          }
          _tmpComments = _tmpComments_c;
        }
        String _tmpWeight = null;
        if (_cursorIndexOfWeight != -1) {
          final String _tmpWeight_c;
          if (_cursor.isNull(_cursorIndexOfWeight)) {
            _tmpWeight_c = null;
          } else {
            _tmpWeight_c = _cursor.getString(_cursorIndexOfWeight);
          }
          _tmpWeight = _tmpWeight_c;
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
        String _tmpImageUrl = null;
        if (_cursorIndexOfImageUrl != -1) {
          final String _tmpImageUrl_c;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl_c = null;
          } else {
            _tmpImageUrl_c = _cursor.getString(_cursorIndexOfImageUrl);
          }
          _tmpImageUrl = _tmpImageUrl_c;
        }
        Integer _tmpDisplayOrder = null;
        if (_cursorIndexOfDisplayOrder != -1) {
          final Integer _tmpDisplayOrder_c;
          if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
            _tmpDisplayOrder_c = null;
          } else {
            // Read with getInt, which is enough for displayOrder because it travels as an Integer
            // in both directions.
            _tmpDisplayOrder_c = _cursor.getInt(_cursorIndexOfDisplayOrder);
          }
          _tmpDisplayOrder = _tmpDisplayOrder_c;
        }
        Boolean _tmpIsRemoved = null;
        if (_cursorIndexOfIsRemoved != -1) {
          final Integer _tmpIsRemoved_c_int;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmpIsRemoved_c_int = null;
          } else {
            _tmpIsRemoved_c_int = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          // Any nonzero stored value counts as true, so 1 or 2 gives true, 0 gives false, and NULL
          // gives null.
          final Boolean _tmpIsRemoved_c = _tmpIsRemoved_c_int == null ? null : _tmpIsRemoved_c_int != 0;
          _tmpIsRemoved = _tmpIsRemoved_c;
        }
        // The constructor takes eight values. isRemoved is not among them, so it is set separately
        // right afterwards.
        _result = new ScaleContainer(_tmpId, _tmpName, _tmpSecName, _tmpComments, _tmpWeight, _tmpUom, _tmpImageUrl, _tmpDisplayOrder);
        _result.setRemoved(_tmpIsRemoved);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and then returning the statement to the pool runs on every exit path,
      // including when the mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose id appears in the given list, building the SQL at call time because
  // the placeholder count depends on the list size.
  @Override
  public List<ScaleContainer> findByIds(final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ScaleContainer WHERE id IN (");
    // One placeholder is appended per element. For ids ["a","b","c"] the SQL becomes `SELECT *
    // FROM ScaleContainer WHERE id IN (?,?,?)` with three arguments. A null list still gets one
    // placeholder so the SQL stays valid.
    final int _inputSize0 = ids == null ? 1 : ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // With a null list, the single placeholder is bound to NULL. `id IN (NULL)` matches nothing,
    // so the result is an empty list.
    if (ids == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      // Elements are bound in list order from index 1. A null element binds NULL and matches
      // nothing. A duplicate id returns its row only once, because IN tests membership.
      for (String _item : ids) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    // The query has no ORDER BY, so the returned order follows SQLite's scan and not the order of
    // ids.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfSecName = CursorUtil.getColumnIndex(_cursor, "secName");
      final int _cursorIndexOfComments = CursorUtil.getColumnIndex(_cursor, "comments");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndex(_cursor, "weight");
      final int _cursorIndexOfUom = CursorUtil.getColumnIndex(_cursor, "uom");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndex(_cursor, "imageUrl");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndex(_cursor, "displayOrder");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
      // The list is pre-sized to the cursor's row count to avoid regrowth while rows are appended.
      final List<ScaleContainer> _result = new ArrayList<ScaleContainer>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row and stops after the
      // last. An empty result skips the loop.
      while (_cursor.moveToNext()) {
        final ScaleContainer _item;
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
        String _tmpSecName = null;
        if (_cursorIndexOfSecName != -1) {
          final String _tmpSecName_c;
          if (_cursor.isNull(_cursorIndexOfSecName)) {
            _tmpSecName_c = null;
          } else {
            _tmpSecName_c = _cursor.getString(_cursorIndexOfSecName);
          }
          _tmpSecName = _tmpSecName_c;
        }
        String _tmpComments = null;
        if (_cursorIndexOfComments != -1) {
          final String _tmpComments_c;
          if (_cursor.isNull(_cursorIndexOfComments)) {
            _tmpComments_c = null;
          } else {
            _tmpComments_c = _cursor.getString(_cursorIndexOfComments);
          }
          _tmpComments = _tmpComments_c;
        }
        String _tmpWeight = null;
        if (_cursorIndexOfWeight != -1) {
          final String _tmpWeight_c;
          if (_cursor.isNull(_cursorIndexOfWeight)) {
            _tmpWeight_c = null;
          } else {
            _tmpWeight_c = _cursor.getString(_cursorIndexOfWeight);
          }
          _tmpWeight = _tmpWeight_c;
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
        String _tmpImageUrl = null;
        if (_cursorIndexOfImageUrl != -1) {
          final String _tmpImageUrl_c;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl_c = null;
          } else {
            _tmpImageUrl_c = _cursor.getString(_cursorIndexOfImageUrl);
          }
          _tmpImageUrl = _tmpImageUrl_c;
        }
        Integer _tmpDisplayOrder = null;
        if (_cursorIndexOfDisplayOrder != -1) {
          final Integer _tmpDisplayOrder_c;
          if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
            _tmpDisplayOrder_c = null;
          } else {
            _tmpDisplayOrder_c = _cursor.getInt(_cursorIndexOfDisplayOrder);
          }
          _tmpDisplayOrder = _tmpDisplayOrder_c;
        }
        Boolean _tmpIsRemoved = null;
        if (_cursorIndexOfIsRemoved != -1) {
          final Integer _tmpIsRemoved_c_int;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmpIsRemoved_c_int = null;
          } else {
            _tmpIsRemoved_c_int = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          final Boolean _tmpIsRemoved_c = _tmpIsRemoved_c_int == null ? null : _tmpIsRemoved_c_int != 0;
          _tmpIsRemoved = _tmpIsRemoved_c;
        }
        // Built the same way as in findById: eight constructor values, then the removed flag
        // through setRemoved.
        _item = new ScaleContainer(_tmpId, _tmpName, _tmpSecName, _tmpComments, _tmpWeight, _tmpUom, _tmpImageUrl, _tmpDisplayOrder);
        _item.setRemoved(_tmpIsRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row in the table with no filter. Rows whose isRemoved is true are included, and
  // order is whatever SQLite returns.
  @Override
  public List<ScaleContainer> findAll() {
    final String _sql = "SELECT * FROM ScaleContainer";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    // No arguments are bound because the SQL has no placeholders. The statement is still acquired
    // and released through the pool.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfSecName = CursorUtil.getColumnIndex(_cursor, "secName");
      final int _cursorIndexOfComments = CursorUtil.getColumnIndex(_cursor, "comments");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndex(_cursor, "weight");
      final int _cursorIndexOfUom = CursorUtil.getColumnIndex(_cursor, "uom");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndex(_cursor, "imageUrl");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndex(_cursor, "displayOrder");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
      final List<ScaleContainer> _result = new ArrayList<ScaleContainer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ScaleContainer _item;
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
        String _tmpSecName = null;
        if (_cursorIndexOfSecName != -1) {
          final String _tmpSecName_c;
          if (_cursor.isNull(_cursorIndexOfSecName)) {
            _tmpSecName_c = null;
          } else {
            _tmpSecName_c = _cursor.getString(_cursorIndexOfSecName);
          }
          _tmpSecName = _tmpSecName_c;
        }
        String _tmpComments = null;
        if (_cursorIndexOfComments != -1) {
          final String _tmpComments_c;
          if (_cursor.isNull(_cursorIndexOfComments)) {
            _tmpComments_c = null;
          } else {
            _tmpComments_c = _cursor.getString(_cursorIndexOfComments);
          }
          _tmpComments = _tmpComments_c;
        }
        String _tmpWeight = null;
        if (_cursorIndexOfWeight != -1) {
          final String _tmpWeight_c;
          if (_cursor.isNull(_cursorIndexOfWeight)) {
            _tmpWeight_c = null;
          } else {
            _tmpWeight_c = _cursor.getString(_cursorIndexOfWeight);
          }
          _tmpWeight = _tmpWeight_c;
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
        String _tmpImageUrl = null;
        if (_cursorIndexOfImageUrl != -1) {
          final String _tmpImageUrl_c;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl_c = null;
          } else {
            _tmpImageUrl_c = _cursor.getString(_cursorIndexOfImageUrl);
          }
          _tmpImageUrl = _tmpImageUrl_c;
        }
        Integer _tmpDisplayOrder = null;
        if (_cursorIndexOfDisplayOrder != -1) {
          final Integer _tmpDisplayOrder_c;
          if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
            _tmpDisplayOrder_c = null;
          } else {
            _tmpDisplayOrder_c = _cursor.getInt(_cursorIndexOfDisplayOrder);
          }
          _tmpDisplayOrder = _tmpDisplayOrder_c;
        }
        Boolean _tmpIsRemoved = null;
        if (_cursorIndexOfIsRemoved != -1) {
          final Integer _tmpIsRemoved_c_int;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmpIsRemoved_c_int = null;
          } else {
            _tmpIsRemoved_c_int = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          final Boolean _tmpIsRemoved_c = _tmpIsRemoved_c_int == null ? null : _tmpIsRemoved_c_int != 0;
          _tmpIsRemoved = _tmpIsRemoved_c;
        }
        // Each row becomes a new ScaleContainer, added to the list in cursor order.
        _item = new ScaleContainer(_tmpId, _tmpName, _tmpSecName, _tmpComments, _tmpWeight, _tmpUom, _tmpImageUrl, _tmpDisplayOrder);
        _item.setRemoved(_tmpIsRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same SQL with the same row mapping as findAll, so for the same table contents both
  // return equal lists.
  @Override
  public List<ScaleContainer> getAllContainers() {
    final String _sql = "SELECT * FROM ScaleContainer";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfSecName = CursorUtil.getColumnIndex(_cursor, "secName");
      final int _cursorIndexOfComments = CursorUtil.getColumnIndex(_cursor, "comments");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndex(_cursor, "weight");
      final int _cursorIndexOfUom = CursorUtil.getColumnIndex(_cursor, "uom");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndex(_cursor, "imageUrl");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndex(_cursor, "displayOrder");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
      final List<ScaleContainer> _result = new ArrayList<ScaleContainer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ScaleContainer _item;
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
        String _tmpSecName = null;
        if (_cursorIndexOfSecName != -1) {
          final String _tmpSecName_c;
          if (_cursor.isNull(_cursorIndexOfSecName)) {
            _tmpSecName_c = null;
          } else {
            _tmpSecName_c = _cursor.getString(_cursorIndexOfSecName);
          }
          _tmpSecName = _tmpSecName_c;
        }
        String _tmpComments = null;
        if (_cursorIndexOfComments != -1) {
          final String _tmpComments_c;
          if (_cursor.isNull(_cursorIndexOfComments)) {
            _tmpComments_c = null;
          } else {
            _tmpComments_c = _cursor.getString(_cursorIndexOfComments);
          }
          _tmpComments = _tmpComments_c;
        }
        String _tmpWeight = null;
        if (_cursorIndexOfWeight != -1) {
          final String _tmpWeight_c;
          if (_cursor.isNull(_cursorIndexOfWeight)) {
            _tmpWeight_c = null;
          } else {
            _tmpWeight_c = _cursor.getString(_cursorIndexOfWeight);
          }
          _tmpWeight = _tmpWeight_c;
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
        String _tmpImageUrl = null;
        if (_cursorIndexOfImageUrl != -1) {
          final String _tmpImageUrl_c;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl_c = null;
          } else {
            _tmpImageUrl_c = _cursor.getString(_cursorIndexOfImageUrl);
          }
          _tmpImageUrl = _tmpImageUrl_c;
        }
        Integer _tmpDisplayOrder = null;
        if (_cursorIndexOfDisplayOrder != -1) {
          final Integer _tmpDisplayOrder_c;
          if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
            _tmpDisplayOrder_c = null;
          } else {
            _tmpDisplayOrder_c = _cursor.getInt(_cursorIndexOfDisplayOrder);
          }
          _tmpDisplayOrder = _tmpDisplayOrder_c;
        }
        Boolean _tmpIsRemoved = null;
        if (_cursorIndexOfIsRemoved != -1) {
          final Integer _tmpIsRemoved_c_int;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmpIsRemoved_c_int = null;
          } else {
            _tmpIsRemoved_c_int = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          final Boolean _tmpIsRemoved_c = _tmpIsRemoved_c_int == null ? null : _tmpIsRemoved_c_int != 0;
          _tmpIsRemoved = _tmpIsRemoved_c;
        }
        // Same construction as the other readers: isRemoved is applied after the constructor
        // because it is not a constructor argument.
        _item = new ScaleContainer(_tmpId, _tmpName, _tmpSecName, _tmpComments, _tmpWeight, _tmpUom, _tmpImageUrl, _tmpDisplayOrder);
        _item.setRemoved(_tmpIsRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Inserts one entity in its own transaction. setTransactionSuccessful is reached only if the
  // insert does not throw, so a conflict rolls it back and the exception propagates.
  @Override
  public void insert(final ScaleContainer obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScaleContainer.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All varargs entities are inserted in one transaction. If any one aborts on a conflict, none of
  // them are kept.
  @Override
  public void insert(final ScaleContainer... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScaleContainer.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same all-or-nothing batch as the varargs insert, but for a List. Entities are inserted in list
  // iteration order.
  @Override
  public void insertAll(final List<? extends ScaleContainer> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScaleContainer.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The adapter's handle returns the number of rows changed, which is discarded here. Updating an
  // id with no row completes silently.
  @Override
  public void update(final ScaleContainer obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfScaleContainer.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by the entity's id inside a transaction. A missing row completes without error,
  // because the affected-row count from handle is ignored.
  @Override
  public void delete(final ScaleContainer obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfScaleContainer.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list. Every field maps directly to String, Integer or Boolean storage, so
  // Room needs no type converter for this DAO.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
