/*
 * Stores, loads and filters menu categories in the NomeCategory table on top of a Room database,
 * implementing the abstract NomeCategoryDao. The constructor builds four statement adapters once,
 * all tied to the shared RoomDatabase: INSERT OR REPLACE, INSERT OR ABORT, DELETE by id, and
 * UPDATE by id. Each write method wraps one adapter call in a transaction that commits only if the
 * call returns normally. Each read method acquires a pooled RoomSQLiteQuery, binds its arguments
 * by position, walks the cursor to build NomeCategory or CategoryResult objects, and then closes
 * the cursor and releases the query in finally blocks. The menu queries join a category to its
 * menu association and optional style, and the filters also join items, presets or custom fields;
 * results are collapsed to one row per category and sorted by the menu's order column.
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

import com.bridabex.goops.database.kiosk.NomeCategory;
import com.bridabex.goops.database.kiosk.result.CategoryResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NomeCategoryDao_Impl extends NomeCategoryDao {
  // The database that every adapter and query in this class runs against. It supplies
  // transactions, the blocking-call check and cursor queries, so every method depends on it being
  // open.
  private final RoomDatabase __db;

  // Upsert adapter used by insertAll and insert(NomeCategory). With OR REPLACE, a row whose id
  // already exists is replaced rather than failing, so re-inserting a category overwrites all six
  // columns.
  private final EntityInsertionAdapter<NomeCategory> __insertionAdapterOfNomeCategory;

  // Strict insert adapter used only by the varargs insert. With OR ABORT, a row whose id already
  // exists makes the statement fail with a constraint error instead of replacing it.
  private final EntityInsertionAdapter<NomeCategory> __insertionAdapterOfNomeCategory_1;

  // Delete adapter that matches rows by id alone, so the other fields of the passed NomeCategory
  // have no effect on which row is removed.
  private final EntityDeletionOrUpdateAdapter<NomeCategory> __deletionAdapterOfNomeCategory;

  // Update adapter that rewrites every column of the row whose id matches the entity's id. It is
  // used by update(NomeCategory).
  private final EntityDeletionOrUpdateAdapter<NomeCategory> __updateAdapterOfNomeCategory;

  // Creates all four adapters eagerly, each holding the same database. Their SQL is fixed here, so
  // a column added to NomeCategory has to be added to every createQuery and bind below, and to
  // every cursor read.
  public NomeCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binding order must match the column list in createQuery: id, name, secName, menuStyleId,
    // parentId, isRemoved at positions 1 to 6.
    this.__insertionAdapterOfNomeCategory = new EntityInsertionAdapter<NomeCategory>(__db) {
      @Override
      protected String createQuery() {
        // Any existing row with the same id is replaced, so this statement works as
        // insert-or-overwrite for a whole category.
        return "INSERT OR REPLACE INTO `NomeCategory` (`id`,`name`,`secName`,`menuStyleId`,`parentId`,`isRemoved`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeCategory entity) {
        // id is bound with no null branch, unlike the four optional text columns below, so each
        // entity is expected to carry an id.
        statement.bindString(1, entity.getId());
        // Each nullable text field is written as SQL NULL when absent, so reads can turn it back
        // into a Java null through isNull.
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
        if (entity.getMenuStyleId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMenuStyleId());
        }
        if (entity.getParentId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getParentId());
        }
        // SQLite has no boolean type, so isRemoved is stored as the integer 1 for true and 0 for
        // false. The queries filter on isRemoved = 0 against this encoding.
        final int _tmp = entity.isRemoved() ? 1 : 0;
        statement.bindLong(6, _tmp);
      }
    };
    // Same binding as the upsert adapter. Only the conflict clause differs, which decides what
    // happens when an id already exists.
    this.__insertionAdapterOfNomeCategory_1 = new EntityInsertionAdapter<NomeCategory>(__db) {
      @Override
      protected String createQuery() {
        // ABORT makes a duplicate id fail the statement. Inside the varargs insert transaction,
        // the exception that follows rolls back the rows already inserted in that call.
        return "INSERT OR ABORT INTO `NomeCategory` (`id`,`name`,`secName`,`menuStyleId`,`parentId`,`isRemoved`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeCategory entity) {
        statement.bindString(1, entity.getId());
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
        if (entity.getMenuStyleId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMenuStyleId());
        }
        if (entity.getParentId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getParentId());
        }
        // Same 1/0 encoding as the upsert adapter, so rows written by either adapter read back
        // identically.
        final int _tmp = entity.isRemoved() ? 1 : 0;
        statement.bindLong(6, _tmp);
      }
    };
    // Deletes go through EntityDeletionOrUpdateAdapter.handle, which runs this statement for one
    // entity. An id with no matching row simply affects zero rows.
    this.__deletionAdapterOfNomeCategory = new EntityDeletionOrUpdateAdapter<NomeCategory>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `NomeCategory` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeCategory entity) {
        // Only the key is bound. For example, a NomeCategory with id "c1" and any name deletes the
        // row whose id is "c1".
        statement.bindString(1, entity.getId());
      }
    };
    // Updates the row found by the WHERE id; positions 1 to 6 carry the new values and position 7
    // carries the key.
    this.__updateAdapterOfNomeCategory = new EntityDeletionOrUpdateAdapter<NomeCategory>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT means a conflict caused by the new values fails the statement instead of
        // replacing another row.
        return "UPDATE OR ABORT `NomeCategory` SET `id` = ?,`name` = ?,`secName` = ?,`menuStyleId` = ?,`parentId` = ?,`isRemoved` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeCategory entity) {
        // Position 1 sets id to the entity's own id, and position 7 matches on that same id, so
        // the key stays the same and only the other five columns change.
        statement.bindString(1, entity.getId());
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
        if (entity.getMenuStyleId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMenuStyleId());
        }
        if (entity.getParentId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getParentId());
        }
        final int _tmp = entity.isRemoved() ? 1 : 0;
        statement.bindLong(6, _tmp);
        // The key for the WHERE clause. An entity whose id is not in the table updates zero rows
        // and raises no error.
        statement.bindString(7, entity.getId());
      }
    };
  }

  // Returns an empty list because every column here maps to a String or to a boolean that is
  // converted inline, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Writes every element of the list through the upsert adapter inside one transaction. Either all
  // rows are stored or, if any insert throws, none are. An empty list commits an empty
  // transaction.
  @Override
  public void insertAll(final List<? extends NomeCategory> nomeCategory) {
    // Room's check that this blocking call is not made while a suspending transaction is active on
    // the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter runs the same prepared statement once per element. Two list entries with the
      // same id leave the later one's values in the table because of OR REPLACE.
      __insertionAdapterOfNomeCategory.insert(nomeCategory);
      // Marking success before endTransaction is what makes the writes commit. If the insert
      // throws, this line is skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs even on an exception, so the transaction started above is always closed.
      __db.endTransaction();
    }
  }

  // Removes the single row whose id matches the argument, inside its own transaction. The number
  // of affected rows is not returned, so a missing row goes unnoticed by the caller.
  @Override
  public void delete(final NomeCategory categories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds only the id through the delete adapter's bind and executes the DELETE once.
      __deletionAdapterOfNomeCategory.handle(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites all columns of the row keyed by the entity's id, inside its own transaction. If no
  // row has that id, nothing changes and no error is raised.
  @Override
  public void update(final NomeCategory nomeCategory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE OR ABORT once. A constraint failure throws here, so
      // setTransactionSuccessful is skipped and the update is rolled back.
      __updateAdapterOfNomeCategory.handle(nomeCategory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Upserts one category. An existing row with the same id is replaced rather than rejected, which
  // differs from the varargs overload below.
  @Override
  public void insert(final NomeCategory nomeCategories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Single-entity insert on the OR REPLACE adapter, so calling this twice with the same id
      // leaves only the second version.
      __insertionAdapterOfNomeCategory.insert(nomeCategories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the given categories with the strict adapter in one transaction. If any id already
  // exists, or repeats within the arguments, the call throws and every row from this call is
  // rolled back.
  @Override
  public void insert(final NomeCategory... nomeCategories) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // OR ABORT adapter. With no arguments the loop does nothing and the empty transaction
      // commits.
      __insertionAdapterOfNomeCategory_1.insert(nomeCategories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every category row, including those marked removed, in the order SQLite scans the
  // table. There is no explicit transaction, so the read is a single query run directly on the
  // database.
  @Override
  public List<NomeCategory> findAll() {
    final String _sql = "SELECT * FROM NomeCategory";
    // Acquires a pooled query object with zero bind arguments. It has to be released in the
    // finally block so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal. The cursor
    // stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name once, before the loop. getColumnIndexOrThrow fails at once
      // if the table lacks a column, so schema drift is caught on the first call rather than
      // producing silent nulls.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSecName = CursorUtil.getColumnIndexOrThrow(_cursor, "secName");
      final int _cursorIndexOfMenuStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuStyleId");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      // The list is presized to the cursor's row count. An empty table yields an empty list, never
      // null.
      final List<NomeCategory> _result = new ArrayList<NomeCategory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeCategory _item;
        final String _tmpId;
        // id is read without a null check, matching the insert side, which always binds it as a
        // string.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        // Nullable text columns are checked with isNull first, so SQL NULL becomes a Java null
        // rather than relying on getString's behavior for null cells.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpSecName;
        if (_cursor.isNull(_cursorIndexOfSecName)) {
          _tmpSecName = null;
        } else {
          _tmpSecName = _cursor.getString(_cursorIndexOfSecName);
        }
        final String _tmpMenuStyleId;
        if (_cursor.isNull(_cursorIndexOfMenuStyleId)) {
          _tmpMenuStyleId = null;
        } else {
          _tmpMenuStyleId = _cursor.getString(_cursorIndexOfMenuStyleId);
        }
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        final boolean _tmpIsRemoved;
        final int _tmp;
        // Any non-zero integer reads as true. For example, a stored 1 gives isRemoved true and 0
        // gives false.
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp != 0;
        // Builds the entity through its six-argument constructor, in the same column order the
        // adapters bind.
        _item = new NomeCategory(_tmpId,_tmpName,_tmpSecName,_tmpMenuStyleId,_tmpParentId,_tmpIsRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor before releasing the query, and does so even if building an entity
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Same mapping as findAll, but the SQL keeps only rows with isRemoved equal to 0, so
  // soft-deleted categories are left out.
  @Override
  public List<NomeCategory> getAllNotRemoved() {
    // Relies on the 1/0 encoding the adapters write. A row stored with isRemoved true has 1 and is
    // excluded.
    final String _sql = "SELECT * FROM NomeCategory WHERE isRemoved = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSecName = CursorUtil.getColumnIndexOrThrow(_cursor, "secName");
      final int _cursorIndexOfMenuStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuStyleId");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final List<NomeCategory> _result = new ArrayList<NomeCategory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeCategory _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpSecName;
        if (_cursor.isNull(_cursorIndexOfSecName)) {
          _tmpSecName = null;
        } else {
          _tmpSecName = _cursor.getString(_cursorIndexOfSecName);
        }
        final String _tmpMenuStyleId;
        if (_cursor.isNull(_cursorIndexOfMenuStyleId)) {
          _tmpMenuStyleId = null;
        } else {
          _tmpMenuStyleId = _cursor.getString(_cursorIndexOfMenuStyleId);
        }
        final String _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        }
        final boolean _tmpIsRemoved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp != 0;
        _item = new NomeCategory(_tmpId,_tmpName,_tmpSecName,_tmpMenuStyleId,_tmpParentId,_tmpIsRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a single category by primary key, whether or not it is marked removed. It returns
  // null when no row matches.
  @Override
  public NomeCategory getCategoryEntityById(final String id) {
    final String _sql = "SELECT * FROM NomeCategory WHERE id = ?";
    // One bind slot for the id placeholder. A null id is bound as SQL NULL, and because id = NULL
    // is never true in SQL, that lookup finds no row and returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    __db.assertNotSuspendingTransaction();
    // Unlike findAll, this read runs inside a transaction that is committed after the row is
    // mapped and closed by the outer finally.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfSecName = CursorUtil.getColumnIndexOrThrow(_cursor, "secName");
        final int _cursorIndexOfMenuStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuStyleId");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final NomeCategory _result;
        // Only the first row is used. Since the WHERE clause matches the key, at most one row is
        // expected.
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpSecName;
          if (_cursor.isNull(_cursorIndexOfSecName)) {
            _tmpSecName = null;
          } else {
            _tmpSecName = _cursor.getString(_cursorIndexOfSecName);
          }
          final String _tmpMenuStyleId;
          if (_cursor.isNull(_cursorIndexOfMenuStyleId)) {
            _tmpMenuStyleId = null;
          } else {
            _tmpMenuStyleId = _cursor.getString(_cursorIndexOfMenuStyleId);
          }
          final String _tmpParentId;
          if (_cursor.isNull(_cursorIndexOfParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
          }
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp != 0;
          _result = new NomeCategory(_tmpId,_tmpName,_tmpSecName,_tmpMenuStyleId,_tmpParentId,_tmpIsRemoved);
        } else {
          // An empty cursor produces null rather than an exception, so callers must handle the
          // missing-category case.
          _result = null;
        }
        // Marked successful only after mapping finishes. An exception while reading skips this
        // line and the read transaction ends without it.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // The outer finally ends the transaction after the inner finally has already closed the
      // cursor and released the query.
      __db.endTransaction();
    }
  }

  // Loads one category as it appears in one menu: its row plus style flags and its position in
  // that menu. It returns null unless the category is not removed and has a non-removed
  // association with the given menu.
  @Override
  public CategoryResult getCategoryById(final String id, final String menuId) {
    // The LEFT JOIN keeps categories with no matching style, which leaves the style columns NULL.
    // The INNER JOIN on the association drops the category entirely if it is not linked to menuId.
    final String _sql = "SELECT category.*,menuStyle.bgColor AS bgColor,menuStyle.txtColor AS txtColor,menuStyle.isBold AS isBold,menuStyle.isItalic AS isItalic,menuStyle.isUnderline AS isUnderline,menuCategoryAssoc.'order' AS 'order' FROM NomeCategory category LEFT JOIN NomeMenuStyle menuStyle ON category.menuStyleId=menuStyle.id INNER JOIN NomeMenuCategoryAssoc menuCategoryAssoc ON category.id=menuCategoryAssoc.categoryId WHERE category.id=? AND category.isRemoved=0 AND menuCategoryAssoc.isRemoved =0 AND menuCategoryAssoc.menuId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // id is bound with bindString and has no null branch here, while menuId below is bound as SQL
    // NULL when absent. A null menuId makes the menuId condition match nothing, so the result is
    // null.
    _statement.bindString(1, id);
    if (menuId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, menuId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs inside the transaction opened just above. Columns from category.* come first in the
      // result, followed by the aliased style and order columns.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfSecName = CursorUtil.getColumnIndexOrThrow(_cursor, "secName");
        final int _cursorIndexOfMenuStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuStyleId");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        // The style columns are found by their AS aliases, so renaming an alias in the SQL must be
        // matched here, or getColumnIndexOrThrow will throw.
        final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
        final int _cursorIndexOfTxtColor = CursorUtil.getColumnIndexOrThrow(_cursor, "txtColor");
        final int _cursorIndexOfIsBold = CursorUtil.getColumnIndexOrThrow(_cursor, "isBold");
        final int _cursorIndexOfIsItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "isItalic");
        final int _cursorIndexOfIsUnderline = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnderline");
        // The alias order also names a column in the association table. It is fetched by name like
        // the others.
        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
        final CategoryResult _result;
        // With several matching association rows, only the first row returned is mapped and the
        // rest are ignored.
        if (_cursor.moveToFirst()) {
          final String _tmpBgColor;
          if (_cursor.isNull(_cursorIndexOfBgColor)) {
            _tmpBgColor = null;
          } else {
            _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
          }
          final String _tmpTxtColor;
          if (_cursor.isNull(_cursorIndexOfTxtColor)) {
            _tmpTxtColor = null;
          } else {
            _tmpTxtColor = _cursor.getString(_cursorIndexOfTxtColor);
          }
          // Style flags pass through a nullable Integer so that a missing style gives null instead
          // of false. For example, with no style row isBold is null, a stored 0 gives false, and a
          // stored 1 gives true.
          final Boolean _tmpIsBold;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsBold)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsBold);
          }
          // The second step turns the Integer into a Boolean. It keeps the tri-state, so callers
          // can tell "not bold" apart from "no style".
          if (_tmp == null) {
            _tmpIsBold = null;
          } else {
            _tmpIsBold = _tmp != 0;
          }
          final Boolean _tmpIsItalic;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsItalic)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsItalic);
          }
          if (_tmp_1 == null) {
            _tmpIsItalic = null;
          } else {
            _tmpIsItalic = _tmp_1 != 0;
          }
          final Boolean _tmpIsUnderline;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsUnderline)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsUnderline);
          }
          if (_tmp_2 == null) {
            _tmpIsUnderline = null;
          } else {
            _tmpIsUnderline = _tmp_2 != 0;
          }
          // order is read as a primitive int, so a NULL in that column would come back as 0 from
          // the cursor instead of null.
          final int _tmpOrder;
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
          final NomeCategory _tmpCategory;
          // A nested NomeCategory is built only if at least one category column is non-null.
          // Because category is the driving table of an inner join, a matched row always has an
          // id, so this branch is normally taken.
          if (!_cursor.isNull(_cursorIndexOfId) || !_cursor.isNull(_cursorIndexOfName) || !_cursor.isNull(_cursorIndexOfSecName) || !_cursor.isNull(_cursorIndexOfMenuStyleId) || !_cursor.isNull(_cursorIndexOfParentId) || !_cursor.isNull(_cursorIndexOfIsRemoved)) {
            final String _tmpId_1;
            _tmpId_1 = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSecName;
            if (_cursor.isNull(_cursorIndexOfSecName)) {
              _tmpSecName = null;
            } else {
              _tmpSecName = _cursor.getString(_cursorIndexOfSecName);
            }
            final String _tmpMenuStyleId;
            if (_cursor.isNull(_cursorIndexOfMenuStyleId)) {
              _tmpMenuStyleId = null;
            } else {
              _tmpMenuStyleId = _cursor.getString(_cursorIndexOfMenuStyleId);
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final boolean _tmpIsRemoved;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
            _tmpIsRemoved = _tmp_3 != 0;
            _tmpCategory = new NomeCategory(_tmpId_1,_tmpName,_tmpSecName,_tmpMenuStyleId,_tmpParentId,_tmpIsRemoved);
          } else {
            // Reached only if every category column is NULL, in which case CategoryResult carries
            // a null category alongside whatever style values were read.
            _tmpCategory = null;
          }
          // Combines the nested category, the three style flags, both colors and the menu position
          // into one result object.
          _result = new CategoryResult(_tmpCategory,_tmpBgColor,_tmpTxtColor,_tmpIsBold,_tmpIsItalic,_tmpIsUnderline,_tmpOrder);
        } else {
          // No row for this id and menu yields null, which can mean the category is missing, is
          // removed, or is not linked to the menu.
          _result = null;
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

  // Lists the categories shown in a menu: each must be non-removed, linked to the menu, and hold
  // at least one non-removed item that is itself linked to the same menu. Results come back in
  // ascending menu order.
  @Override
  public List<CategoryResult> getCategories(final String menuId) {
    // The item and item-menu joins multiply rows, one per qualifying item. GROUP BY category.id
    // collapses them, so a category with three matching items appears once. The ORDER BY then
    // sorts groups by the association's order value.
    final String _sql = "SELECT category.*,menuStyle.bgColor AS bgColor,menuStyle.txtColor AS txtColor,menuStyle.isBold AS isBold,menuStyle.isItalic AS isItalic,menuStyle.isUnderline AS isUnderline,menuCategoryAssoc.'order' AS 'order' FROM NomeCategory category LEFT JOIN NomeMenuStyle menuStyle ON category.menuStyleId=menuStyle.id INNER JOIN NomeMenuCategoryAssoc menuCategoryAssoc ON category.id=menuCategoryAssoc.categoryId INNER JOIN NomeItem item ON category.id=item.categoryId INNER JOIN NomeMenuItemAssoc itemMenuAssoc ON item.id = itemMenuAssoc.itemId AND item.variantParentId = itemMenuAssoc.variantParentId WHERE menuCategoryAssoc.menuId=? AND item.isRemoved = 0 AND category.isRemoved=0 AND menuCategoryAssoc.isRemoved=0 AND itemMenuAssoc.isRemoved= 0 AND itemMenuAssoc.menuId=? GROUP BY category.id ORDER BY menuCategoryAssoc.`order` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The same menuId fills both placeholders: the first restricts the category association and
    // the second restricts the item association, so items linked to other menus do not count.
    _statement.bindString(1, menuId);
    _statement.bindString(2, menuId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfSecName = CursorUtil.getColumnIndexOrThrow(_cursor, "secName");
        final int _cursorIndexOfMenuStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuStyleId");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
        final int _cursorIndexOfTxtColor = CursorUtil.getColumnIndexOrThrow(_cursor, "txtColor");
        final int _cursorIndexOfIsBold = CursorUtil.getColumnIndexOrThrow(_cursor, "isBold");
        final int _cursorIndexOfIsItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "isItalic");
        final int _cursorIndexOfIsUnderline = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnderline");
        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
        // One CategoryResult per grouped category. A menu with no qualifying categories yields an
        // empty list.
        final List<CategoryResult> _result = new ArrayList<CategoryResult>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CategoryResult _item;
          final String _tmpBgColor;
          if (_cursor.isNull(_cursorIndexOfBgColor)) {
            _tmpBgColor = null;
          } else {
            _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
          }
          final String _tmpTxtColor;
          if (_cursor.isNull(_cursorIndexOfTxtColor)) {
            _tmpTxtColor = null;
          } else {
            _tmpTxtColor = _cursor.getString(_cursorIndexOfTxtColor);
          }
          final Boolean _tmpIsBold;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsBold)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsBold);
          }
          if (_tmp == null) {
            _tmpIsBold = null;
          } else {
            _tmpIsBold = _tmp != 0;
          }
          final Boolean _tmpIsItalic;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsItalic)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsItalic);
          }
          if (_tmp_1 == null) {
            _tmpIsItalic = null;
          } else {
            _tmpIsItalic = _tmp_1 != 0;
          }
          final Boolean _tmpIsUnderline;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsUnderline)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsUnderline);
          }
          if (_tmp_2 == null) {
            _tmpIsUnderline = null;
          } else {
            _tmpIsUnderline = _tmp_2 != 0;
          }
          final int _tmpOrder;
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
          final NomeCategory _tmpCategory;
          // This is the same all-null check as in getCategoryById, written as an AND of null tests
          // instead of an OR of non-null tests. A null category appears only if every category
          // column is NULL.
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSecName) && _cursor.isNull(_cursorIndexOfMenuStyleId) && _cursor.isNull(_cursorIndexOfParentId) && _cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmpCategory = null;
          } else {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSecName;
            if (_cursor.isNull(_cursorIndexOfSecName)) {
              _tmpSecName = null;
            } else {
              _tmpSecName = _cursor.getString(_cursorIndexOfSecName);
            }
            final String _tmpMenuStyleId;
            if (_cursor.isNull(_cursorIndexOfMenuStyleId)) {
              _tmpMenuStyleId = null;
            } else {
              _tmpMenuStyleId = _cursor.getString(_cursorIndexOfMenuStyleId);
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final boolean _tmpIsRemoved;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
            _tmpIsRemoved = _tmp_3 != 0;
            _tmpCategory = new NomeCategory(_tmpId,_tmpName,_tmpSecName,_tmpMenuStyleId,_tmpParentId,_tmpIsRemoved);
          }
          // Each result keeps the position from its row, so the list order matches the ORDER BY in
          // the SQL.
          _item = new CategoryResult(_tmpCategory,_tmpBgColor,_tmpTxtColor,_tmpIsBold,_tmpIsItalic,_tmpIsUnderline,_tmpOrder);
          _result.add(_item);
        }
        // Commits the read transaction only after every row has been mapped into the list.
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

  // Filters the menu's categories to those holding a non-removed, menu-linked item whose custom
  // field value matches a LIKE pattern. Only fields that are searchable, or whose name equals the
  // given name, are counted.
  @Override
  public List<CategoryResult> filterCategoriesBySearchQuery(final String menuId,
      final String valuePattern, final String name) {
    // The custom field joins on variantParentId, so a match on any field of an item's variant
    // parent qualifies the category. GROUP BY again yields one row per category, in menu order.
    final String _sql = "SELECT category.*,menuStyle.bgColor AS bgColor,menuStyle.txtColor AS txtColor,menuStyle.isBold AS isBold,menuStyle.isItalic AS isItalic,menuStyle.isUnderline AS isUnderline,menuCategoryAssoc.'order' AS 'order' FROM NomeCategory category LEFT JOIN NomeMenuStyle menuStyle ON category.menuStyleId=menuStyle.id INNER JOIN NomeMenuCategoryAssoc menuCategoryAssoc ON category.id=menuCategoryAssoc.categoryId INNER JOIN NomeItem item ON category.id=item.categoryId  INNER JOIN NomeMenuItemAssoc itemMenuAssoc ON item.id = itemMenuAssoc.itemId AND item.variantParentId = itemMenuAssoc.variantParentId  INNER JOIN NomeCustomFields nomeCustomFields ON nomeCustomFields.variantParentId = item.variantParentId WHERE menuCategoryAssoc.menuId=?  AND nomeCustomFields.value LIKE? AND (nomeCustomFields.isSearchable = 1 OR nomeCustomFields.name = ?) AND nomeCustomFields.isRemoved = 0 AND item.isRemoved = 0 AND category.isRemoved=0   AND menuCategoryAssoc.isRemoved=0  AND itemMenuAssoc.isRemoved= 0 AND itemMenuAssoc.menuId=?  GROUP BY category.id ORDER BY menuCategoryAssoc.`order` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    _statement.bindString(1, menuId);
    // The pattern is bound exactly as given, so the caller must add the wildcards. For example,
    // "%vegan%" matches any value containing "vegan", and for ASCII letters SQLite's LIKE ignores
    // case.
    _statement.bindString(2, valuePattern);
    // Fills the name = ? branch of the OR, which lets one named field match even if it is not
    // marked searchable.
    _statement.bindString(3, name);
    // menuId is repeated for the fourth placeholder, the item-menu association, because positional
    // binding cannot reuse slot 1.
    _statement.bindString(4, menuId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfSecName = CursorUtil.getColumnIndexOrThrow(_cursor, "secName");
        final int _cursorIndexOfMenuStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuStyleId");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
        final int _cursorIndexOfTxtColor = CursorUtil.getColumnIndexOrThrow(_cursor, "txtColor");
        final int _cursorIndexOfIsBold = CursorUtil.getColumnIndexOrThrow(_cursor, "isBold");
        final int _cursorIndexOfIsItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "isItalic");
        final int _cursorIndexOfIsUnderline = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnderline");
        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
        final List<CategoryResult> _result = new ArrayList<CategoryResult>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CategoryResult _item;
          final String _tmpBgColor;
          if (_cursor.isNull(_cursorIndexOfBgColor)) {
            _tmpBgColor = null;
          } else {
            _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
          }
          final String _tmpTxtColor;
          if (_cursor.isNull(_cursorIndexOfTxtColor)) {
            _tmpTxtColor = null;
          } else {
            _tmpTxtColor = _cursor.getString(_cursorIndexOfTxtColor);
          }
          final Boolean _tmpIsBold;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsBold)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsBold);
          }
          if (_tmp == null) {
            _tmpIsBold = null;
          } else {
            _tmpIsBold = _tmp != 0;
          }
          final Boolean _tmpIsItalic;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsItalic)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsItalic);
          }
          if (_tmp_1 == null) {
            _tmpIsItalic = null;
          } else {
            _tmpIsItalic = _tmp_1 != 0;
          }
          final Boolean _tmpIsUnderline;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsUnderline)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsUnderline);
          }
          if (_tmp_2 == null) {
            _tmpIsUnderline = null;
          } else {
            _tmpIsUnderline = _tmp_2 != 0;
          }
          final int _tmpOrder;
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
          final NomeCategory _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSecName) && _cursor.isNull(_cursorIndexOfMenuStyleId) && _cursor.isNull(_cursorIndexOfParentId) && _cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmpCategory = null;
          } else {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSecName;
            if (_cursor.isNull(_cursorIndexOfSecName)) {
              _tmpSecName = null;
            } else {
              _tmpSecName = _cursor.getString(_cursorIndexOfSecName);
            }
            final String _tmpMenuStyleId;
            if (_cursor.isNull(_cursorIndexOfMenuStyleId)) {
              _tmpMenuStyleId = null;
            } else {
              _tmpMenuStyleId = _cursor.getString(_cursorIndexOfMenuStyleId);
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final boolean _tmpIsRemoved;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
            _tmpIsRemoved = _tmp_3 != 0;
            _tmpCategory = new NomeCategory(_tmpId,_tmpName,_tmpSecName,_tmpMenuStyleId,_tmpParentId,_tmpIsRemoved);
          }
          _item = new CategoryResult(_tmpCategory,_tmpBgColor,_tmpTxtColor,_tmpIsBold,_tmpIsItalic,_tmpIsUnderline,_tmpOrder);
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

  // Filters the menu's categories to those with a non-removed config preset whose name matches the
  // pattern and whose location number equals the given value. The preset's variant parent must
  // also have a non-removed link to the menu.
  @Override
  public List<CategoryResult> filterCategoriesByConfigPresets(final String menuId,
      final String namePattern, final String locationNumber) {
    // This variant joins presets instead of items: the preset's categoryId ties it to the
    // category, and its variantParentId ties it to the item-menu association.
    final String _sql = "SELECT category.*,menuStyle.bgColor AS bgColor,menuStyle.txtColor AS txtColor,menuStyle.isBold AS isBold,menuStyle.isItalic AS isItalic,menuStyle.isUnderline AS isUnderline,menuCategoryAssoc.'order' AS 'order' FROM NomeCategory category LEFT JOIN NomeMenuStyle menuStyle ON category.menuStyleId=menuStyle.id INNER JOIN NomeMenuCategoryAssoc menuCategoryAssoc ON category.id=menuCategoryAssoc.categoryId INNER JOIN NomeConfigPreset configPreset ON category.id=configPreset.categoryId  INNER JOIN NomeMenuItemAssoc itemMenuAssoc ON configPreset.variantParentId = itemMenuAssoc.variantParentId  WHERE menuCategoryAssoc.menuId=?  AND configPreset.name LIKE? AND configPreset.locationNumber=? AND configPreset.isRemoved = 0 AND category.isRemoved=0  AND menuCategoryAssoc.isRemoved=0  AND itemMenuAssoc.isRemoved= 0 AND itemMenuAssoc.menuId=?  GROUP BY category.id ORDER BY menuCategoryAssoc.`order` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    _statement.bindString(1, menuId);
    _statement.bindString(2, namePattern);
    // A null locationNumber is bound as SQL NULL, and because configPreset.locationNumber = NULL
    // is never true in SQL, that call returns an empty list.
    if (locationNumber == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, locationNumber);
    }
    // Fourth slot takes menuId again, for the item-menu association condition.
    _statement.bindString(4, menuId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfSecName = CursorUtil.getColumnIndexOrThrow(_cursor, "secName");
        final int _cursorIndexOfMenuStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuStyleId");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
        final int _cursorIndexOfTxtColor = CursorUtil.getColumnIndexOrThrow(_cursor, "txtColor");
        final int _cursorIndexOfIsBold = CursorUtil.getColumnIndexOrThrow(_cursor, "isBold");
        final int _cursorIndexOfIsItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "isItalic");
        final int _cursorIndexOfIsUnderline = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnderline");
        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
        final List<CategoryResult> _result = new ArrayList<CategoryResult>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CategoryResult _item;
          final String _tmpBgColor;
          if (_cursor.isNull(_cursorIndexOfBgColor)) {
            _tmpBgColor = null;
          } else {
            _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
          }
          final String _tmpTxtColor;
          if (_cursor.isNull(_cursorIndexOfTxtColor)) {
            _tmpTxtColor = null;
          } else {
            _tmpTxtColor = _cursor.getString(_cursorIndexOfTxtColor);
          }
          final Boolean _tmpIsBold;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsBold)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsBold);
          }
          if (_tmp == null) {
            _tmpIsBold = null;
          } else {
            _tmpIsBold = _tmp != 0;
          }
          final Boolean _tmpIsItalic;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsItalic)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsItalic);
          }
          if (_tmp_1 == null) {
            _tmpIsItalic = null;
          } else {
            _tmpIsItalic = _tmp_1 != 0;
          }
          final Boolean _tmpIsUnderline;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsUnderline)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsUnderline);
          }
          if (_tmp_2 == null) {
            _tmpIsUnderline = null;
          } else {
            _tmpIsUnderline = _tmp_2 != 0;
          }
          final int _tmpOrder;
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
          final NomeCategory _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSecName) && _cursor.isNull(_cursorIndexOfMenuStyleId) && _cursor.isNull(_cursorIndexOfParentId) && _cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmpCategory = null;
          } else {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSecName;
            if (_cursor.isNull(_cursorIndexOfSecName)) {
              _tmpSecName = null;
            } else {
              _tmpSecName = _cursor.getString(_cursorIndexOfSecName);
            }
            final String _tmpMenuStyleId;
            if (_cursor.isNull(_cursorIndexOfMenuStyleId)) {
              _tmpMenuStyleId = null;
            } else {
              _tmpMenuStyleId = _cursor.getString(_cursorIndexOfMenuStyleId);
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final boolean _tmpIsRemoved;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
            _tmpIsRemoved = _tmp_3 != 0;
            _tmpCategory = new NomeCategory(_tmpId,_tmpName,_tmpSecName,_tmpMenuStyleId,_tmpParentId,_tmpIsRemoved);
          }
          _item = new CategoryResult(_tmpCategory,_tmpBgColor,_tmpTxtColor,_tmpIsBold,_tmpIsItalic,_tmpIsUnderline,_tmpOrder);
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

  // Filters the menu's categories to those containing a non-removed, menu-linked item whose
  // variantParentName matches the LIKE pattern. It returns one result per category in menu order.
  @Override
  public List<CategoryResult> filterCategoriesByItems(final String menuId, final String namePattern) {
    // Same join chain as getCategories, plus a LIKE on the item's variantParentName. A category is
    // included if any one of its items matches.
    final String _sql = "SELECT category.*,menuStyle.bgColor AS bgColor,menuStyle.txtColor AS txtColor,menuStyle.isBold AS isBold,menuStyle.isItalic AS isItalic,menuStyle.isUnderline AS isUnderline,menuCategoryAssoc.'order' AS 'order' FROM NomeCategory category LEFT JOIN NomeMenuStyle menuStyle ON category.menuStyleId=menuStyle.id INNER JOIN NomeMenuCategoryAssoc menuCategoryAssoc ON category.id=menuCategoryAssoc.categoryId INNER JOIN NomeItem item ON category.id=item.categoryId  INNER JOIN NomeMenuItemAssoc itemMenuAssoc ON item.id = itemMenuAssoc.itemId AND item.variantParentId = itemMenuAssoc.variantParentId WHERE menuCategoryAssoc.menuId=?  AND item.variantParentName LIKE?  AND item.isRemoved = 0 AND category.isRemoved=0   AND menuCategoryAssoc.isRemoved=0  AND itemMenuAssoc.isRemoved= 0 AND itemMenuAssoc.menuId=?  GROUP BY category.id ORDER BY menuCategoryAssoc.`order` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindString(1, menuId);
    // Pattern bound as given. For example, "Piz%" matches names starting with "Piz" but not "Deep
    // pizza".
    _statement.bindString(2, namePattern);
    _statement.bindString(3, menuId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfSecName = CursorUtil.getColumnIndexOrThrow(_cursor, "secName");
        final int _cursorIndexOfMenuStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuStyleId");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
        final int _cursorIndexOfTxtColor = CursorUtil.getColumnIndexOrThrow(_cursor, "txtColor");
        final int _cursorIndexOfIsBold = CursorUtil.getColumnIndexOrThrow(_cursor, "isBold");
        final int _cursorIndexOfIsItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "isItalic");
        final int _cursorIndexOfIsUnderline = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnderline");
        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
        final List<CategoryResult> _result = new ArrayList<CategoryResult>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CategoryResult _item;
          final String _tmpBgColor;
          if (_cursor.isNull(_cursorIndexOfBgColor)) {
            _tmpBgColor = null;
          } else {
            _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
          }
          final String _tmpTxtColor;
          if (_cursor.isNull(_cursorIndexOfTxtColor)) {
            _tmpTxtColor = null;
          } else {
            _tmpTxtColor = _cursor.getString(_cursorIndexOfTxtColor);
          }
          final Boolean _tmpIsBold;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsBold)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsBold);
          }
          if (_tmp == null) {
            _tmpIsBold = null;
          } else {
            _tmpIsBold = _tmp != 0;
          }
          final Boolean _tmpIsItalic;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsItalic)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsItalic);
          }
          if (_tmp_1 == null) {
            _tmpIsItalic = null;
          } else {
            _tmpIsItalic = _tmp_1 != 0;
          }
          final Boolean _tmpIsUnderline;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsUnderline)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsUnderline);
          }
          if (_tmp_2 == null) {
            _tmpIsUnderline = null;
          } else {
            _tmpIsUnderline = _tmp_2 != 0;
          }
          final int _tmpOrder;
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
          final NomeCategory _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSecName) && _cursor.isNull(_cursorIndexOfMenuStyleId) && _cursor.isNull(_cursorIndexOfParentId) && _cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmpCategory = null;
          } else {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSecName;
            if (_cursor.isNull(_cursorIndexOfSecName)) {
              _tmpSecName = null;
            } else {
              _tmpSecName = _cursor.getString(_cursorIndexOfSecName);
            }
            final String _tmpMenuStyleId;
            if (_cursor.isNull(_cursorIndexOfMenuStyleId)) {
              _tmpMenuStyleId = null;
            } else {
              _tmpMenuStyleId = _cursor.getString(_cursorIndexOfMenuStyleId);
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final boolean _tmpIsRemoved;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
            _tmpIsRemoved = _tmp_3 != 0;
            _tmpCategory = new NomeCategory(_tmpId,_tmpName,_tmpSecName,_tmpMenuStyleId,_tmpParentId,_tmpIsRemoved);
          }
          _item = new CategoryResult(_tmpCategory,_tmpBgColor,_tmpTxtColor,_tmpIsBold,_tmpIsItalic,_tmpIsUnderline,_tmpOrder);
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

  // Same item-based filter as filterCategoriesByItems, but the pattern is matched against the
  // item's secVariantParentName instead of variantParentName.
  @Override
  public List<CategoryResult> filterCategoriesByItemsSecLanguage(final String menuId,
      final String namePattern) {
    // Apart from the secVariantParentName column in the LIKE clause, the joins, grouping, ordering
    // and placeholders are the same as in filterCategoriesByItems.
    final String _sql = "SELECT category.*,menuStyle.bgColor AS bgColor,menuStyle.txtColor AS txtColor,menuStyle.isBold AS isBold,menuStyle.isItalic AS isItalic,menuStyle.isUnderline AS isUnderline,menuCategoryAssoc.'order' AS 'order' FROM NomeCategory category LEFT JOIN NomeMenuStyle menuStyle ON category.menuStyleId=menuStyle.id INNER JOIN NomeMenuCategoryAssoc menuCategoryAssoc ON category.id=menuCategoryAssoc.categoryId INNER JOIN NomeItem item ON category.id=item.categoryId  INNER JOIN NomeMenuItemAssoc itemMenuAssoc ON item.id = itemMenuAssoc.itemId AND item.variantParentId = itemMenuAssoc.variantParentId WHERE menuCategoryAssoc.menuId=?  AND item.secVariantParentName LIKE?  AND item.isRemoved = 0 AND category.isRemoved=0   AND menuCategoryAssoc.isRemoved=0  AND itemMenuAssoc.isRemoved= 0 AND itemMenuAssoc.menuId=? GROUP BY category.id ORDER BY menuCategoryAssoc.`order` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindString(1, menuId);
    _statement.bindString(2, namePattern);
    _statement.bindString(3, menuId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfSecName = CursorUtil.getColumnIndexOrThrow(_cursor, "secName");
        final int _cursorIndexOfMenuStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuStyleId");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
        final int _cursorIndexOfTxtColor = CursorUtil.getColumnIndexOrThrow(_cursor, "txtColor");
        final int _cursorIndexOfIsBold = CursorUtil.getColumnIndexOrThrow(_cursor, "isBold");
        final int _cursorIndexOfIsItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "isItalic");
        final int _cursorIndexOfIsUnderline = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnderline");
        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
        final List<CategoryResult> _result = new ArrayList<CategoryResult>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CategoryResult _item;
          final String _tmpBgColor;
          if (_cursor.isNull(_cursorIndexOfBgColor)) {
            _tmpBgColor = null;
          } else {
            _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
          }
          final String _tmpTxtColor;
          if (_cursor.isNull(_cursorIndexOfTxtColor)) {
            _tmpTxtColor = null;
          } else {
            _tmpTxtColor = _cursor.getString(_cursorIndexOfTxtColor);
          }
          final Boolean _tmpIsBold;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsBold)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsBold);
          }
          if (_tmp == null) {
            _tmpIsBold = null;
          } else {
            _tmpIsBold = _tmp != 0;
          }
          final Boolean _tmpIsItalic;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsItalic)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsItalic);
          }
          if (_tmp_1 == null) {
            _tmpIsItalic = null;
          } else {
            _tmpIsItalic = _tmp_1 != 0;
          }
          final Boolean _tmpIsUnderline;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsUnderline)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsUnderline);
          }
          if (_tmp_2 == null) {
            _tmpIsUnderline = null;
          } else {
            _tmpIsUnderline = _tmp_2 != 0;
          }
          final int _tmpOrder;
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
          final NomeCategory _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSecName) && _cursor.isNull(_cursorIndexOfMenuStyleId) && _cursor.isNull(_cursorIndexOfParentId) && _cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmpCategory = null;
          } else {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSecName;
            if (_cursor.isNull(_cursorIndexOfSecName)) {
              _tmpSecName = null;
            } else {
              _tmpSecName = _cursor.getString(_cursorIndexOfSecName);
            }
            final String _tmpMenuStyleId;
            if (_cursor.isNull(_cursorIndexOfMenuStyleId)) {
              _tmpMenuStyleId = null;
            } else {
              _tmpMenuStyleId = _cursor.getString(_cursorIndexOfMenuStyleId);
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final boolean _tmpIsRemoved;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
            _tmpIsRemoved = _tmp_3 != 0;
            _tmpCategory = new NomeCategory(_tmpId,_tmpName,_tmpSecName,_tmpMenuStyleId,_tmpParentId,_tmpIsRemoved);
          }
          _item = new CategoryResult(_tmpCategory,_tmpBgColor,_tmpTxtColor,_tmpIsBold,_tmpIsItalic,_tmpIsUnderline,_tmpOrder);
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

  // Filters the menu's categories by the category's own name against a LIKE pattern, still
  // requiring at least one non-removed, menu-linked item so that empty categories are left out.
  @Override
  public List<CategoryResult> filterCategoriesByQuery(final String menuId,
      final String namePattern) {
    // The item joins here serve only as an existence requirement. The GROUP BY removes the
    // duplicate rows they create, so each matching category appears once.
    final String _sql = "SELECT category.*,menuStyle.bgColor AS bgColor,menuStyle.txtColor AS txtColor,menuStyle.isBold AS isBold,menuStyle.isItalic AS isItalic,menuStyle.isUnderline AS isUnderline,menuCategoryAssoc.'order' AS 'order' FROM NomeCategory category LEFT JOIN NomeMenuStyle menuStyle ON category.menuStyleId=menuStyle.id INNER JOIN NomeMenuCategoryAssoc menuCategoryAssoc ON category.id=menuCategoryAssoc.categoryId INNER JOIN NomeItem item ON category.id=item.categoryId  INNER JOIN NomeMenuItemAssoc itemMenuAssoc ON item.id = itemMenuAssoc.itemId AND item.variantParentId = itemMenuAssoc.variantParentId WHERE menuCategoryAssoc.menuId=?  AND category.name LIKE?  AND item.isRemoved = 0 AND category.isRemoved=0   AND menuCategoryAssoc.isRemoved=0 AND itemMenuAssoc.isRemoved= 0 AND itemMenuAssoc.menuId=? GROUP BY category.id ORDER BY menuCategoryAssoc.`order` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindString(1, menuId);
    _statement.bindString(2, namePattern);
    _statement.bindString(3, menuId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfSecName = CursorUtil.getColumnIndexOrThrow(_cursor, "secName");
        final int _cursorIndexOfMenuStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuStyleId");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
        final int _cursorIndexOfTxtColor = CursorUtil.getColumnIndexOrThrow(_cursor, "txtColor");
        final int _cursorIndexOfIsBold = CursorUtil.getColumnIndexOrThrow(_cursor, "isBold");
        final int _cursorIndexOfIsItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "isItalic");
        final int _cursorIndexOfIsUnderline = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnderline");
        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
        final List<CategoryResult> _result = new ArrayList<CategoryResult>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CategoryResult _item;
          final String _tmpBgColor;
          if (_cursor.isNull(_cursorIndexOfBgColor)) {
            _tmpBgColor = null;
          } else {
            _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
          }
          final String _tmpTxtColor;
          if (_cursor.isNull(_cursorIndexOfTxtColor)) {
            _tmpTxtColor = null;
          } else {
            _tmpTxtColor = _cursor.getString(_cursorIndexOfTxtColor);
          }
          final Boolean _tmpIsBold;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsBold)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsBold);
          }
          if (_tmp == null) {
            _tmpIsBold = null;
          } else {
            _tmpIsBold = _tmp != 0;
          }
          final Boolean _tmpIsItalic;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsItalic)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsItalic);
          }
          if (_tmp_1 == null) {
            _tmpIsItalic = null;
          } else {
            _tmpIsItalic = _tmp_1 != 0;
          }
          final Boolean _tmpIsUnderline;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsUnderline)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsUnderline);
          }
          if (_tmp_2 == null) {
            _tmpIsUnderline = null;
          } else {
            _tmpIsUnderline = _tmp_2 != 0;
          }
          final int _tmpOrder;
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
          final NomeCategory _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSecName) && _cursor.isNull(_cursorIndexOfMenuStyleId) && _cursor.isNull(_cursorIndexOfParentId) && _cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmpCategory = null;
          } else {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSecName;
            if (_cursor.isNull(_cursorIndexOfSecName)) {
              _tmpSecName = null;
            } else {
              _tmpSecName = _cursor.getString(_cursorIndexOfSecName);
            }
            final String _tmpMenuStyleId;
            if (_cursor.isNull(_cursorIndexOfMenuStyleId)) {
              _tmpMenuStyleId = null;
            } else {
              _tmpMenuStyleId = _cursor.getString(_cursorIndexOfMenuStyleId);
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final boolean _tmpIsRemoved;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
            _tmpIsRemoved = _tmp_3 != 0;
            _tmpCategory = new NomeCategory(_tmpId,_tmpName,_tmpSecName,_tmpMenuStyleId,_tmpParentId,_tmpIsRemoved);
          }
          _item = new CategoryResult(_tmpCategory,_tmpBgColor,_tmpTxtColor,_tmpIsBold,_tmpIsItalic,_tmpIsUnderline,_tmpOrder);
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

  // Same as filterCategoriesByQuery, but the pattern is matched against the category's secName
  // column instead of name.
  @Override
  public List<CategoryResult> filterCategoriesByQuerySecLanguage(final String menuId,
      final String namePattern) {
    // A category whose secName is NULL never matches, because NULL LIKE any pattern is not true in
    // SQL.
    final String _sql = "SELECT category.*,menuStyle.bgColor AS bgColor,menuStyle.txtColor AS txtColor,menuStyle.isBold AS isBold,menuStyle.isItalic AS isItalic,menuStyle.isUnderline AS isUnderline,menuCategoryAssoc.'order' AS 'order' FROM NomeCategory category LEFT JOIN NomeMenuStyle menuStyle ON category.menuStyleId=menuStyle.id INNER JOIN NomeMenuCategoryAssoc menuCategoryAssoc ON category.id=menuCategoryAssoc.categoryId INNER JOIN NomeItem item ON category.id=item.categoryId  INNER JOIN NomeMenuItemAssoc itemMenuAssoc ON item.id = itemMenuAssoc.itemId AND item.variantParentId = itemMenuAssoc.variantParentId WHERE menuCategoryAssoc.menuId=?  AND category.secName LIKE?  AND item.isRemoved = 0 AND category.isRemoved=0   AND menuCategoryAssoc.isRemoved=0 AND itemMenuAssoc.isRemoved= 0 AND itemMenuAssoc.menuId=? GROUP BY category.id ORDER BY menuCategoryAssoc.`order` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindString(1, menuId);
    _statement.bindString(2, namePattern);
    _statement.bindString(3, menuId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfSecName = CursorUtil.getColumnIndexOrThrow(_cursor, "secName");
        final int _cursorIndexOfMenuStyleId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuStyleId");
        final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfBgColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bgColor");
        final int _cursorIndexOfTxtColor = CursorUtil.getColumnIndexOrThrow(_cursor, "txtColor");
        final int _cursorIndexOfIsBold = CursorUtil.getColumnIndexOrThrow(_cursor, "isBold");
        final int _cursorIndexOfIsItalic = CursorUtil.getColumnIndexOrThrow(_cursor, "isItalic");
        final int _cursorIndexOfIsUnderline = CursorUtil.getColumnIndexOrThrow(_cursor, "isUnderline");
        final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
        final List<CategoryResult> _result = new ArrayList<CategoryResult>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final CategoryResult _item;
          final String _tmpBgColor;
          if (_cursor.isNull(_cursorIndexOfBgColor)) {
            _tmpBgColor = null;
          } else {
            _tmpBgColor = _cursor.getString(_cursorIndexOfBgColor);
          }
          final String _tmpTxtColor;
          if (_cursor.isNull(_cursorIndexOfTxtColor)) {
            _tmpTxtColor = null;
          } else {
            _tmpTxtColor = _cursor.getString(_cursorIndexOfTxtColor);
          }
          final Boolean _tmpIsBold;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfIsBold)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfIsBold);
          }
          if (_tmp == null) {
            _tmpIsBold = null;
          } else {
            _tmpIsBold = _tmp != 0;
          }
          final Boolean _tmpIsItalic;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsItalic)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsItalic);
          }
          if (_tmp_1 == null) {
            _tmpIsItalic = null;
          } else {
            _tmpIsItalic = _tmp_1 != 0;
          }
          final Boolean _tmpIsUnderline;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsUnderline)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsUnderline);
          }
          if (_tmp_2 == null) {
            _tmpIsUnderline = null;
          } else {
            _tmpIsUnderline = _tmp_2 != 0;
          }
          final int _tmpOrder;
          _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
          final NomeCategory _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfSecName) && _cursor.isNull(_cursorIndexOfMenuStyleId) && _cursor.isNull(_cursorIndexOfParentId) && _cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmpCategory = null;
          } else {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpSecName;
            if (_cursor.isNull(_cursorIndexOfSecName)) {
              _tmpSecName = null;
            } else {
              _tmpSecName = _cursor.getString(_cursorIndexOfSecName);
            }
            final String _tmpMenuStyleId;
            if (_cursor.isNull(_cursorIndexOfMenuStyleId)) {
              _tmpMenuStyleId = null;
            } else {
              _tmpMenuStyleId = _cursor.getString(_cursorIndexOfMenuStyleId);
            }
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final boolean _tmpIsRemoved;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
            _tmpIsRemoved = _tmp_3 != 0;
            _tmpCategory = new NomeCategory(_tmpId,_tmpName,_tmpSecName,_tmpMenuStyleId,_tmpParentId,_tmpIsRemoved);
          }
          _item = new CategoryResult(_tmpCategory,_tmpBgColor,_tmpTxtColor,_tmpIsBold,_tmpIsItalic,_tmpIsUnderline,_tmpOrder);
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

  // Returns the menuStyleId values of categories that point to a style id absent from
  // NomeMenuStyle. Removed categories are checked too, and there is no transaction.
  @Override
  public List<String> findMenuStylesForeignKey() {
    // NOT EXISTS keeps only dangling references, and NULL style ids are skipped. With no DISTINCT,
    // the same missing id appears once for each category that uses it.
    final String _sql = "SELECT nomeCategory.menuStyleId FROM NomeCategory nomeCategory WHERE nomeCategory.menuStyleId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeMenuStyle menuStyle WHERE menuStyle.id = nomeCategory.menuStyleId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Empty when every non-null menuStyleId has a matching style row.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // The query selects a single column, so it is read by position 0 instead of looking up its
        // name.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      // The list is returned before the finally block closes the cursor and releases the query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
