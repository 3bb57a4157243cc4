/*
 * Stores, updates, deletes and looks up size rows that link items to recipes, using Room over an
 * Android SQLite database. The constructor builds three reusable statement adapters (insert,
 * update, delete) on one shared RoomDatabase, and every write method wraps one adapter call in a
 * transaction. Each read method takes a pooled RoomSQLiteQuery, binds its arguments in placeholder
 * order, runs it through DBUtil.query and maps cursor columns by name into
 * NomeItemRecipeSizeAssoc, PriceResult or BarcodeSearchResult objects. Cursors are closed and
 * queries released in finally blocks, so a failed read still gives its pooled statement back.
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
import com.bridabex.goops.database.kiosk.NomeItemRecipeSizeAssoc;
import com.bridabex.goops.database.kiosk.result.BarcodeSearchResult;
import com.bridabex.goops.database.kiosk.result.PriceResult;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete DAO whose only state is the database handle and three adapters, all set once in the
 * constructor and never reassigned. The queries are plain SQL strings, so Room's column mapping
 * runs at read time: a column the projection lacks resolves to index -1, and the matching field
 * falls back to a default.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NomeItemRecipeSizeAssocDao_Impl extends NomeItemRecipeSizeAssocDao {
  // Shared by all adapters and queries; every method runs its SQL and transaction calls against
  // this handle.
  private final RoomDatabase __db;

  // Holds the compiled INSERT for the entity; the adapter binds one entity per execution and can
  // be fed a single object, an array or a list.
  private final EntityInsertionAdapter<NomeItemRecipeSizeAssoc> __insertionAdapterOfNomeItemRecipeSizeAssoc;
  // Runs the UPDATE keyed on id; handle() binds all fourteen columns plus the id again for the
  // WHERE clause.
  private final EntityDeletionOrUpdateAdapter<NomeItemRecipeSizeAssoc> __updateAdapterOfNomeItemRecipeSizeAssoc;
  // Runs the DELETE keyed on id; only the id of the entity passed in is read.
  private final EntityDeletionOrUpdateAdapter<NomeItemRecipeSizeAssoc> __deletionAdapterOfNomeItemRecipeSizeAssoc;

  // All three adapters take the same database, so their statements join whatever transaction the
  // calling write method has opened on it.
  public NomeItemRecipeSizeAssocDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeItemRecipeSizeAssoc = new EntityInsertionAdapter<NomeItemRecipeSizeAssoc>(__db) {
      @Override
      protected String createQuery() {
        // The fourteen column names and the fourteen placeholders line up one to one with bind
        // indices 1 to 14 below. OR ABORT makes a constraint clash, such as a repeated primary
        // key, fail this statement with an exception instead of replacing or skipping the row.
        return "INSERT OR ABORT INTO `NomeItemRecipeSizeAssoc` (`id`,`recipeId`,`itemId`,`itemAssignedRecipeId`,`name`,`caption`,`secCaption`,`value`,`price`,`currencyId`,`barcode`,`displayOrder`,`uom`,`isRemoved`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NomeItemRecipeSizeAssoc entity) {
        // Each nullable getter is checked first and bound as SQL NULL when it returns null,
        // because the typed bind calls take non-null values; the same pattern repeats for every
        // column.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getRecipeId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRecipeId());
        }
        if (entity.getItemId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getItemId());
        }
        if (entity.getItemAssignedRecipeId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getItemAssignedRecipeId());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        if (entity.getCaption() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCaption());
        }
        if (entity.getSecCaption() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSecCaption());
        }
        // value and price are Float objects widened to double for bindDouble; a stored 2.5f binds
        // as 2.5 and reads back through getFloat as 2.5f again.
        if (entity.getValue() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getValue());
        }
        if (entity.getPrice() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getPrice());
        }
        if (entity.getCurrencyId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCurrencyId());
        }
        if (entity.getBarcode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getBarcode());
        }
        // displayOrder is an Integer bound through bindLong, so 7 is stored as the integer 7;
        // reads narrow it back with getInt.
        if (entity.getDisplayOrder() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getDisplayOrder());
        }
        if (entity.getUom() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getUom());
        }
        // isRemoved is tri-state: null stays NULL, true becomes 1 and false becomes 0, so the
        // column can tell an unset flag apart from false.
        final Integer _tmp_isRemoved = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (_tmp_isRemoved == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_isRemoved);
        }
      }
    };
    this.__updateAdapterOfNomeItemRecipeSizeAssoc = new EntityDeletionOrUpdateAdapter<NomeItemRecipeSizeAssoc>(__db) {
      @Override
      protected String createQuery() {
        // Fifteen placeholders: fourteen SET values in the same order as the insert, then the id
        // once more for WHERE. The row is found by its current id, and the same id is written
        // back, so the key does not change.
        return "UPDATE OR ABORT `NomeItemRecipeSizeAssoc` SET `id` = ?,`recipeId` = ?,`itemId` = ?,`itemAssignedRecipeId` = ?,`name` = ?,`caption` = ?,`secCaption` = ?,`value` = ?,`price` = ?,`currencyId` = ?,`barcode` = ?,`displayOrder` = ?,`uom` = ?,`isRemoved` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NomeItemRecipeSizeAssoc entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getRecipeId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getRecipeId());
        }
        if (entity.getItemId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getItemId());
        }
        if (entity.getItemAssignedRecipeId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getItemAssignedRecipeId());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        if (entity.getCaption() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCaption());
        }
        if (entity.getSecCaption() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSecCaption());
        }
        if (entity.getValue() == null) {
          statement.bindNull(8);
        } else {
          statement.bindDouble(8, entity.getValue());
        }
        if (entity.getPrice() == null) {
          statement.bindNull(9);
        } else {
          statement.bindDouble(9, entity.getPrice());
        }
        if (entity.getCurrencyId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCurrencyId());
        }
        if (entity.getBarcode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getBarcode());
        }
        if (entity.getDisplayOrder() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getDisplayOrder());
        }
        if (entity.getUom() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getUom());
        }
        final Integer _tmp_isRemoved = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (_tmp_isRemoved == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_isRemoved);
        }
        // Index 15 feeds the WHERE clause. If the id is null, `id = NULL` is not true for any row,
        // so the update changes nothing and raises no error.
        if (entity.getId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getId());
        }
      }
    };
    this.__deletionAdapterOfNomeItemRecipeSizeAssoc = new EntityDeletionOrUpdateAdapter<NomeItemRecipeSizeAssoc>(__db) {
      @Override
      protected String createQuery() {
        // Rows are deleted by primary key alone; the entity's other fields play no part.
        return "DELETE FROM `NomeItemRecipeSizeAssoc` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NomeItemRecipeSizeAssoc entity) {
        // A null id binds NULL, which equals no row, so the delete removes nothing.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
  }

  @Override
  public List<NomeItemRecipeSizeAssoc> findAll() {
    // Reads every row of nome_item_recipe_size_assoc with no filter or ordering, so rows come back
    // in whatever order SQLite scans them.
    final String _sql = "SELECT * FROM nome_item_recipe_size_assoc";
    final int _argCount = 0;
    // acquire takes a statement from Room's shared pool sized for the argument count; it must be
    // handed back with release once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Room throws here if the calling thread is inside a suspending transaction, because a
    // blocking query at this point could deadlock.
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal and returns a cursor positioned before the first
    // row.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the row loop; a name missing from the
      // result set yields -1, which the per-field checks use to skip that column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndex(_cursor, "recipeId");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndex(_cursor, "itemId");
      final int _cursorIndexOfItemAssignedRecipeId = CursorUtil.getColumnIndex(_cursor, "itemAssignedRecipeId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfCaption = CursorUtil.getColumnIndex(_cursor, "caption");
      final int _cursorIndexOfSecCaption = CursorUtil.getColumnIndex(_cursor, "secCaption");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndex(_cursor, "value");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
      final int _cursorIndexOfCurrencyId = CursorUtil.getColumnIndex(_cursor, "currencyId");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndex(_cursor, "barcode");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndex(_cursor, "displayOrder");
      final int _cursorIndexOfUom = CursorUtil.getColumnIndex(_cursor, "uom");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
      // The list is sized to the cursor's row count, so adding every row needs no regrowth; zero
      // rows gives an empty list, not null.
      final List<NomeItemRecipeSizeAssoc> _result = new ArrayList<NomeItemRecipeSizeAssoc>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeItemRecipeSizeAssoc _item;
        // The four id-like fields start as an empty string, so an absent column hands "" to the
        // constructor. A present column holding SQL NULL overrides that with null.
        String _tmpId = "";
        if (_cursorIndexOfId != -1) {
          final String _tmpId_c;
          // isNull is checked before getString so a SQL NULL becomes a Java null rather than
          // depending on what getString returns for NULL.
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId_c = null;
          } else {
            _tmpId_c = _cursor.getString(_cursorIndexOfId);
          }
          _tmpId = _tmpId_c;
        }
        String _tmpRecipeId = "";
        if (_cursorIndexOfRecipeId != -1) {
          final String _tmpRecipeId_c;
          if (_cursor.isNull(_cursorIndexOfRecipeId)) {
            _tmpRecipeId_c = null;
          } else {
            _tmpRecipeId_c = _cursor.getString(_cursorIndexOfRecipeId);
          }
          _tmpRecipeId = _tmpRecipeId_c;
        }
        String _tmpItemId = "";
        if (_cursorIndexOfItemId != -1) {
          final String _tmpItemId_c;
          if (_cursor.isNull(_cursorIndexOfItemId)) {
            _tmpItemId_c = null;
          } else {
            _tmpItemId_c = _cursor.getString(_cursorIndexOfItemId);
          }
          _tmpItemId = _tmpItemId_c;
        }
        String _tmpItemAssignedRecipeId = "";
        if (_cursorIndexOfItemAssignedRecipeId != -1) {
          final String _tmpItemAssignedRecipeId_c;
          if (_cursor.isNull(_cursorIndexOfItemAssignedRecipeId)) {
            _tmpItemAssignedRecipeId_c = null;
          } else {
            _tmpItemAssignedRecipeId_c = _cursor.getString(_cursorIndexOfItemAssignedRecipeId);
          }
          _tmpItemAssignedRecipeId = _tmpItemAssignedRecipeId_c;
        }
        // Unlike the id fields, descriptive fields start as null, so an absent column and a NULL
        // column both reach the constructor as null.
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
        String _tmpCaption = null;
        if (_cursorIndexOfCaption != -1) {
          final String _tmpCaption_c;
          if (_cursor.isNull(_cursorIndexOfCaption)) {
            _tmpCaption_c = null;
          } else {
            _tmpCaption_c = _cursor.getString(_cursorIndexOfCaption);
          }
          _tmpCaption = _tmpCaption_c;
        }
        String _tmpSecCaption = null;
        if (_cursorIndexOfSecCaption != -1) {
          final String _tmpSecCaption_c;
          if (_cursor.isNull(_cursorIndexOfSecCaption)) {
            _tmpSecCaption_c = null;
          } else {
            _tmpSecCaption_c = _cursor.getString(_cursorIndexOfSecCaption);
          }
          _tmpSecCaption = _tmpSecCaption_c;
        }
        // getFloat narrows the stored REAL to float; a value stored as 1.25 comes back as 1.25f,
        // while values with more precision than float holds are rounded.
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
        Float _tmpPrice = null;
        if (_cursorIndexOfPrice != -1) {
          final Float _tmpPrice_c;
          if (_cursor.isNull(_cursorIndexOfPrice)) {
            _tmpPrice_c = null;
          } else {
            _tmpPrice_c = _cursor.getFloat(_cursorIndexOfPrice);
          }
          _tmpPrice = _tmpPrice_c;
        }
        String _tmpCurrencyId = null;
        if (_cursorIndexOfCurrencyId != -1) {
          final String _tmpCurrencyId_c;
          if (_cursor.isNull(_cursorIndexOfCurrencyId)) {
            _tmpCurrencyId_c = null;
          } else {
            _tmpCurrencyId_c = _cursor.getString(_cursorIndexOfCurrencyId);
          }
          _tmpCurrencyId = _tmpCurrencyId_c;
        }
        String _tmpBarcode = null;
        if (_cursorIndexOfBarcode != -1) {
          final String _tmpBarcode_c;
          if (_cursor.isNull(_cursorIndexOfBarcode)) {
            _tmpBarcode_c = null;
          } else {
            _tmpBarcode_c = _cursor.getString(_cursorIndexOfBarcode);
          }
          _tmpBarcode = _tmpBarcode_c;
        }
        // Read as a 32-bit int, matching the Integer field that the insert and update bind through
        // bindLong.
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
        // Decodes the tri-state flag: NULL stays null, 0 becomes false and any other integer, for
        // example 1 or 2, becomes true.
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
        // The constructor takes thirteen values; isRemoved is not among them, so it is applied
        // afterwards through setRemoved.
        _item = new NomeItemRecipeSizeAssoc(_tmpId, _tmpRecipeId, _tmpItemId, _tmpItemAssignedRecipeId, _tmpName, _tmpCaption, _tmpSecCaption, _tmpValue, _tmpPrice, _tmpCurrencyId, _tmpBarcode, _tmpDisplayOrder, _tmpUom);
        _item.setRemoved(_tmpIsRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement frees the SQLite resources first, then
      // returns the query object to the pool; this runs whether mapping succeeded or threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> findItemRecipeAssocForeignKey() {
    // Finds itemAssignedRecipeId values that are non-null but match no NomeItemRecipeAssoc id.
    // There is no DISTINCT, so if three rows point at the same missing id, that id appears three
    // times.
    final String _sql = "SELECT nomeItemRecipeSizeAssoc.itemAssignedRecipeId FROM NomeItemRecipeSizeAssoc nomeItemRecipeSizeAssoc WHERE nomeItemRecipeSizeAssoc.itemAssignedRecipeId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeItemRecipeAssoc nomeItemRecipeAssoc WHERE nomeItemRecipeAssoc.id = nomeItemRecipeSizeAssoc.itemAssignedRecipeId)";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Result rows carry a single column, read by position 0 rather than by name.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // The WHERE clause already excludes NULL here, so this branch guards the read rather than
        // expecting null entries.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> findRecipeForeignKey() {
    // Same dangling-reference check as the previous query, but for recipeId against NomeRecipe
    // ids; rows whose recipeId is NULL are left out by the IS NOT NULL filter.
    final String _sql = "SELECT nomeItemRecipeSizeAssoc.recipeId FROM NomeItemRecipeSizeAssoc nomeItemRecipeSizeAssoc WHERE nomeItemRecipeSizeAssoc.recipeId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeRecipe nomeRecipe WHERE nomeRecipe.id = nomeItemRecipeSizeAssoc.recipeId)";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NomeItemRecipeSizeAssoc> getItemRecipeSizeAssocsByIds(final List<String> assocIds) {
    // The SQL is built at call time because the IN list needs one placeholder per id in the
    // argument list.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM nome_item_recipe_size_assoc WHERE item_recipe_assoc_id IN (");
    // A null list still gets one placeholder, bound to NULL below; an empty list gets none, giving
    // `IN ()`, which SQLite accepts and which matches no row.
    final int _inputSize0 = assocIds == null ? 1 : assocIds.size();
    // For three ids this appends "?,?,?", so the finished clause reads `item_recipe_assoc_id IN
    // (?,?,?)` and the argument count is 3.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The pooled statement must be acquired with exactly as many arguments as placeholders were
    // written, so this reuses the computed size.
    final int _argCount = _inputSize0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // With a null list the single placeholder is bound to NULL; `x IN (NULL)` is never true, so
    // the method returns an empty list.
    if (assocIds == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      // Ids are bound in list order starting at index 1; a null element binds NULL and matches
      // nothing, and repeated ids do not repeat result rows because IN is a set test.
      for (String _item : assocIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Mapping is the same as in findAll: columns are looked up by entity field name, and any
      // missing from the result keep the defaults described there.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndex(_cursor, "recipeId");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndex(_cursor, "itemId");
      final int _cursorIndexOfItemAssignedRecipeId = CursorUtil.getColumnIndex(_cursor, "itemAssignedRecipeId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfCaption = CursorUtil.getColumnIndex(_cursor, "caption");
      final int _cursorIndexOfSecCaption = CursorUtil.getColumnIndex(_cursor, "secCaption");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndex(_cursor, "value");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
      final int _cursorIndexOfCurrencyId = CursorUtil.getColumnIndex(_cursor, "currencyId");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndex(_cursor, "barcode");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndex(_cursor, "displayOrder");
      final int _cursorIndexOfUom = CursorUtil.getColumnIndex(_cursor, "uom");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
      final List<NomeItemRecipeSizeAssoc> _result = new ArrayList<NomeItemRecipeSizeAssoc>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeItemRecipeSizeAssoc _item;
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
        String _tmpRecipeId = "";
        if (_cursorIndexOfRecipeId != -1) {
          final String _tmpRecipeId_c;
          if (_cursor.isNull(_cursorIndexOfRecipeId)) {
            _tmpRecipeId_c = null;
          } else {
            _tmpRecipeId_c = _cursor.getString(_cursorIndexOfRecipeId);
          }
          _tmpRecipeId = _tmpRecipeId_c;
        }
        String _tmpItemId = "";
        if (_cursorIndexOfItemId != -1) {
          final String _tmpItemId_c;
          if (_cursor.isNull(_cursorIndexOfItemId)) {
            _tmpItemId_c = null;
          } else {
            _tmpItemId_c = _cursor.getString(_cursorIndexOfItemId);
          }
          _tmpItemId = _tmpItemId_c;
        }
        String _tmpItemAssignedRecipeId = "";
        if (_cursorIndexOfItemAssignedRecipeId != -1) {
          final String _tmpItemAssignedRecipeId_c;
          if (_cursor.isNull(_cursorIndexOfItemAssignedRecipeId)) {
            _tmpItemAssignedRecipeId_c = null;
          } else {
            _tmpItemAssignedRecipeId_c = _cursor.getString(_cursorIndexOfItemAssignedRecipeId);
          }
          _tmpItemAssignedRecipeId = _tmpItemAssignedRecipeId_c;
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
        String _tmpCaption = null;
        if (_cursorIndexOfCaption != -1) {
          final String _tmpCaption_c;
          if (_cursor.isNull(_cursorIndexOfCaption)) {
            _tmpCaption_c = null;
          } else {
            _tmpCaption_c = _cursor.getString(_cursorIndexOfCaption);
          }
          _tmpCaption = _tmpCaption_c;
        }
        String _tmpSecCaption = null;
        if (_cursorIndexOfSecCaption != -1) {
          final String _tmpSecCaption_c;
          if (_cursor.isNull(_cursorIndexOfSecCaption)) {
            _tmpSecCaption_c = null;
          } else {
            _tmpSecCaption_c = _cursor.getString(_cursorIndexOfSecCaption);
          }
          _tmpSecCaption = _tmpSecCaption_c;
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
        Float _tmpPrice = null;
        if (_cursorIndexOfPrice != -1) {
          final Float _tmpPrice_c;
          if (_cursor.isNull(_cursorIndexOfPrice)) {
            _tmpPrice_c = null;
          } else {
            _tmpPrice_c = _cursor.getFloat(_cursorIndexOfPrice);
          }
          _tmpPrice = _tmpPrice_c;
        }
        String _tmpCurrencyId = null;
        if (_cursorIndexOfCurrencyId != -1) {
          final String _tmpCurrencyId_c;
          if (_cursor.isNull(_cursorIndexOfCurrencyId)) {
            _tmpCurrencyId_c = null;
          } else {
            _tmpCurrencyId_c = _cursor.getString(_cursorIndexOfCurrencyId);
          }
          _tmpCurrencyId = _tmpCurrencyId_c;
        }
        String _tmpBarcode = null;
        if (_cursorIndexOfBarcode != -1) {
          final String _tmpBarcode_c;
          if (_cursor.isNull(_cursorIndexOfBarcode)) {
            _tmpBarcode_c = null;
          } else {
            _tmpBarcode_c = _cursor.getString(_cursorIndexOfBarcode);
          }
          _tmpBarcode = _tmpBarcode_c;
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
        // Each row becomes a new entity, and its removed flag is set from the decoded tri-state
        // value.
        _item = new NomeItemRecipeSizeAssoc(_tmpId, _tmpRecipeId, _tmpItemId, _tmpItemAssignedRecipeId, _tmpName, _tmpCaption, _tmpSecCaption, _tmpValue, _tmpPrice, _tmpCurrencyId, _tmpBarcode, _tmpDisplayOrder, _tmpUom);
        _item.setRemoved(_tmpIsRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NomeItemRecipeSizeAssoc> getSizes(final String variantParentId) {
    // Walks size row to item-recipe link to recipe, and left-joins the size table so rows without
    // a size still appear. Each CASE prefers the size table's display_name or value and falls back
    // to the row's own when that is NULL. ORDER BY value uses the CASE alias and sorts
    // case-insensitively for ASCII letters.
    final String _sql = "SELECT nris.label_template_id, nris.size_delta, nris.size_id, nris.id,  CASE WHEN ns.display_name IS NULL THEN nris.display_name ELSE ns.display_name END AS display_name,  nris.updated_date,  CASE WHEN ns.value IS NULL THEN nris.value ELSE ns.value END AS value  FROM nome_item_recipe_size_assoc nris INNER JOIN nome_item_recipe_assoc niris  ON nris.item_recipe_assoc_id = niris.id  INNER JOIN nome_recipe nr  ON niris.recipe_id = nr.id  LEFT OUTER JOIN nome_size ns  ON ns.id = nris.size_id  WHERE niris.variant_parent_id == ? ORDER by value COLLATE NOCASE ";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The single placeholder is the variant_parent_id match; binding NULL there makes `== NULL`
    // never true, so a null argument yields no rows.
    if (variantParentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, variantParentId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Only the columns this SELECT names can match; other fields resolve to -1 and keep their
      // defaults ("" for id-like fields, null for the rest).
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndex(_cursor, "recipeId");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndex(_cursor, "itemId");
      final int _cursorIndexOfItemAssignedRecipeId = CursorUtil.getColumnIndex(_cursor, "itemAssignedRecipeId");
      // The entity's name field is filled from the display_name alias, which holds the size
      // table's display name when present and otherwise the row's own.
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "display_name");
      final int _cursorIndexOfCaption = CursorUtil.getColumnIndex(_cursor, "caption");
      final int _cursorIndexOfSecCaption = CursorUtil.getColumnIndex(_cursor, "secCaption");
      // value here is the CASE alias, so it carries the resolved value, not necessarily the row's
      // stored one; getFloat below converts it.
      final int _cursorIndexOfValue = CursorUtil.getColumnIndex(_cursor, "value");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
      final int _cursorIndexOfCurrencyId = CursorUtil.getColumnIndex(_cursor, "currencyId");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndex(_cursor, "barcode");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndex(_cursor, "displayOrder");
      final int _cursorIndexOfUom = CursorUtil.getColumnIndex(_cursor, "uom");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
      final List<NomeItemRecipeSizeAssoc> _result = new ArrayList<NomeItemRecipeSizeAssoc>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeItemRecipeSizeAssoc _item;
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
        String _tmpRecipeId = "";
        if (_cursorIndexOfRecipeId != -1) {
          final String _tmpRecipeId_c;
          if (_cursor.isNull(_cursorIndexOfRecipeId)) {
            _tmpRecipeId_c = null;
          } else {
            _tmpRecipeId_c = _cursor.getString(_cursorIndexOfRecipeId);
          }
          _tmpRecipeId = _tmpRecipeId_c;
        }
        String _tmpItemId = "";
        if (_cursorIndexOfItemId != -1) {
          final String _tmpItemId_c;
          if (_cursor.isNull(_cursorIndexOfItemId)) {
            _tmpItemId_c = null;
          } else {
            _tmpItemId_c = _cursor.getString(_cursorIndexOfItemId);
          }
          _tmpItemId = _tmpItemId_c;
        }
        String _tmpItemAssignedRecipeId = "";
        if (_cursorIndexOfItemAssignedRecipeId != -1) {
          final String _tmpItemAssignedRecipeId_c;
          if (_cursor.isNull(_cursorIndexOfItemAssignedRecipeId)) {
            _tmpItemAssignedRecipeId_c = null;
          } else {
            _tmpItemAssignedRecipeId_c = _cursor.getString(_cursorIndexOfItemAssignedRecipeId);
          }
          _tmpItemAssignedRecipeId = _tmpItemAssignedRecipeId_c;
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
        String _tmpCaption = null;
        if (_cursorIndexOfCaption != -1) {
          final String _tmpCaption_c;
          if (_cursor.isNull(_cursorIndexOfCaption)) {
            _tmpCaption_c = null;
          } else {
            _tmpCaption_c = _cursor.getString(_cursorIndexOfCaption);
          }
          _tmpCaption = _tmpCaption_c;
        }
        String _tmpSecCaption = null;
        if (_cursorIndexOfSecCaption != -1) {
          final String _tmpSecCaption_c;
          if (_cursor.isNull(_cursorIndexOfSecCaption)) {
            _tmpSecCaption_c = null;
          } else {
            _tmpSecCaption_c = _cursor.getString(_cursorIndexOfSecCaption);
          }
          _tmpSecCaption = _tmpSecCaption_c;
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
        Float _tmpPrice = null;
        if (_cursorIndexOfPrice != -1) {
          final Float _tmpPrice_c;
          if (_cursor.isNull(_cursorIndexOfPrice)) {
            _tmpPrice_c = null;
          } else {
            _tmpPrice_c = _cursor.getFloat(_cursorIndexOfPrice);
          }
          _tmpPrice = _tmpPrice_c;
        }
        String _tmpCurrencyId = null;
        if (_cursorIndexOfCurrencyId != -1) {
          final String _tmpCurrencyId_c;
          if (_cursor.isNull(_cursorIndexOfCurrencyId)) {
            _tmpCurrencyId_c = null;
          } else {
            _tmpCurrencyId_c = _cursor.getString(_cursorIndexOfCurrencyId);
          }
          _tmpCurrencyId = _tmpCurrencyId_c;
        }
        String _tmpBarcode = null;
        if (_cursorIndexOfBarcode != -1) {
          final String _tmpBarcode_c;
          if (_cursor.isNull(_cursorIndexOfBarcode)) {
            _tmpBarcode_c = null;
          } else {
            _tmpBarcode_c = _cursor.getString(_cursorIndexOfBarcode);
          }
          _tmpBarcode = _tmpBarcode_c;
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
        // The mapped entity is built exactly as in the other list reads.
        _item = new NomeItemRecipeSizeAssoc(_tmpId, _tmpRecipeId, _tmpItemId, _tmpItemAssignedRecipeId, _tmpName, _tmpCaption, _tmpSecCaption, _tmpValue, _tmpPrice, _tmpCurrencyId, _tmpBarcode, _tmpDisplayOrder, _tmpUom);
        _item.setRemoved(_tmpIsRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NomeItemRecipeSizeAssoc getItemRecipeSizeAssocById(final String itemRecipeSizeAssocId) {
    // `IN (?)` with a single argument acts as equality; LIMIT 1 keeps only the first match.
    final String _sql = "SELECT * FROM nome_item_recipe_size_assoc WHERE id IN (?) LIMIT 1";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (itemRecipeSizeAssocId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemRecipeSizeAssocId);
    }
    _argIndex++;
    // The only bound argument is the id; passing null binds NULL, matches no row and leads to a
    // null return.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndex(_cursor, "recipeId");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndex(_cursor, "itemId");
      final int _cursorIndexOfItemAssignedRecipeId = CursorUtil.getColumnIndex(_cursor, "itemAssignedRecipeId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfCaption = CursorUtil.getColumnIndex(_cursor, "caption");
      final int _cursorIndexOfSecCaption = CursorUtil.getColumnIndex(_cursor, "secCaption");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndex(_cursor, "value");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
      final int _cursorIndexOfCurrencyId = CursorUtil.getColumnIndex(_cursor, "currencyId");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndex(_cursor, "barcode");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndex(_cursor, "displayOrder");
      final int _cursorIndexOfUom = CursorUtil.getColumnIndex(_cursor, "uom");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
      final NomeItemRecipeSizeAssoc _result;
      // moveToFirst returns false when there are no rows, which selects the null branch below
      // instead of building an entity.
      if (_cursor.moveToFirst()) {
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
        String _tmpRecipeId = "";
        if (_cursorIndexOfRecipeId != -1) {
          final String _tmpRecipeId_c;
          if (_cursor.isNull(_cursorIndexOfRecipeId)) {
            _tmpRecipeId_c = null;
          } else {
            _tmpRecipeId_c = _cursor.getString(_cursorIndexOfRecipeId);
          }
          _tmpRecipeId = _tmpRecipeId_c;
        }
        String _tmpItemId = "";
        if (_cursorIndexOfItemId != -1) {
          final String _tmpItemId_c;
          if (_cursor.isNull(_cursorIndexOfItemId)) {
            _tmpItemId_c = null;
          } else {
            _tmpItemId_c = _cursor.getString(_cursorIndexOfItemId);
          }
          _tmpItemId = _tmpItemId_c;
        }
        String _tmpItemAssignedRecipeId = "";
        if (_cursorIndexOfItemAssignedRecipeId != -1) {
          final String _tmpItemAssignedRecipeId_c;
          if (_cursor.isNull(_cursorIndexOfItemAssignedRecipeId)) {
            _tmpItemAssignedRecipeId_c = null;
          } else {
            _tmpItemAssignedRecipeId_c = _cursor.getString(_cursorIndexOfItemAssignedRecipeId);
          }
          _tmpItemAssignedRecipeId = _tmpItemAssignedRecipeId_c;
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
        String _tmpCaption = null;
        if (_cursorIndexOfCaption != -1) {
          final String _tmpCaption_c;
          if (_cursor.isNull(_cursorIndexOfCaption)) {
            _tmpCaption_c = null;
          } else {
            _tmpCaption_c = _cursor.getString(_cursorIndexOfCaption);
          }
          _tmpCaption = _tmpCaption_c;
        }
        String _tmpSecCaption = null;
        if (_cursorIndexOfSecCaption != -1) {
          final String _tmpSecCaption_c;
          if (_cursor.isNull(_cursorIndexOfSecCaption)) {
            _tmpSecCaption_c = null;
          } else {
            _tmpSecCaption_c = _cursor.getString(_cursorIndexOfSecCaption);
          }
          _tmpSecCaption = _tmpSecCaption_c;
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
        Float _tmpPrice = null;
        if (_cursorIndexOfPrice != -1) {
          final Float _tmpPrice_c;
          if (_cursor.isNull(_cursorIndexOfPrice)) {
            _tmpPrice_c = null;
          } else {
            _tmpPrice_c = _cursor.getFloat(_cursorIndexOfPrice);
          }
          _tmpPrice = _tmpPrice_c;
        }
        String _tmpCurrencyId = null;
        if (_cursorIndexOfCurrencyId != -1) {
          final String _tmpCurrencyId_c;
          if (_cursor.isNull(_cursorIndexOfCurrencyId)) {
            _tmpCurrencyId_c = null;
          } else {
            _tmpCurrencyId_c = _cursor.getString(_cursorIndexOfCurrencyId);
          }
          _tmpCurrencyId = _tmpCurrencyId_c;
        }
        String _tmpBarcode = null;
        if (_cursorIndexOfBarcode != -1) {
          final String _tmpBarcode_c;
          if (_cursor.isNull(_cursorIndexOfBarcode)) {
            _tmpBarcode_c = null;
          } else {
            _tmpBarcode_c = _cursor.getString(_cursorIndexOfBarcode);
          }
          _tmpBarcode = _tmpBarcode_c;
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
        // Built from the first row only; any later rows are ignored, and LIMIT 1 already caps the
        // result at one.
        _result = new NomeItemRecipeSizeAssoc(_tmpId, _tmpRecipeId, _tmpItemId, _tmpItemAssignedRecipeId, _tmpName, _tmpCaption, _tmpSecCaption, _tmpValue, _tmpPrice, _tmpCurrencyId, _tmpBarcode, _tmpDisplayOrder, _tmpUom);
        _result.setRemoved(_tmpIsRemoved);
      } else {
        // No matching row gives null, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PriceResult getPriceForRecipeSize(final String itemRecipeSizeAssocId, final String menuId) {
    // Joins size link, recipe size, recipe and currency tables, keeping the currency whose id is
    // bound first. The recipe must be the one referenced by the link's item_recipe_assoc_id. LIMIT
    // 1 keeps one row. The projection holds price, rate and taxable (from is_taxable).
    final String _sql = "SELECT v.price, c.rate, r.is_taxable AS taxable FROM nome_item_recipe_size_assoc a, nome_recipe_size v, nome_recipe r, nome_currency c WHERE c.id IN (?) AND v.id == a.recipe_size_id AND a.id == ? AND r.id IN (SELECT recipe_id FROM nome_item_recipe_assoc WHERE id == a.item_recipe_assoc_id) LIMIT 1";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Argument order follows placeholder order, not parameter order: menuId fills the first `?`,
    // used as the currency id in `c.id IN (?)`.
    if (menuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuId);
    }
    _argIndex++;
    // itemRecipeSizeAssocId fills the second `?`, the `a.id == ?` match on the link row.
    if (itemRecipeSizeAssocId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemRecipeSizeAssocId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indices are resolved by name against the three-column projection; a name the cursor lacks
      // yields -1 and that field stays null, so only columns whose names match, such as price, are
      // filled.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndex(_cursor, "displayOrder");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndex(_cursor, "currency");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndex(_cursor, "barcode");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfCaption = CursorUtil.getColumnIndex(_cursor, "caption");
      final int _cursorIndexOfSecCaption = CursorUtil.getColumnIndex(_cursor, "secCaption");
      final int _cursorIndexOfSecName = CursorUtil.getColumnIndex(_cursor, "secName");
      final PriceResult _result;
      if (_cursor.moveToFirst()) {
        String _tmpId = null;
        if (_cursorIndexOfId != -1) {
          final String _tmpId_c;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId_c = null;
          } else {
            _tmpId_c = _cursor.getString(_cursorIndexOfId);
          }
          _tmpId = _tmpId_c;
        }
        Float _tmpPrice = null;
        if (_cursorIndexOfPrice != -1) {
          final Float _tmpPrice_c;
          if (_cursor.isNull(_cursorIndexOfPrice)) {
            _tmpPrice_c = null;
          } else {
            _tmpPrice_c = _cursor.getFloat(_cursorIndexOfPrice);
          }
          _tmpPrice = _tmpPrice_c;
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
        String _tmpCurrency = null;
        if (_cursorIndexOfCurrency != -1) {
          final String _tmpCurrency_c;
          if (_cursor.isNull(_cursorIndexOfCurrency)) {
            _tmpCurrency_c = null;
          } else {
            _tmpCurrency_c = _cursor.getString(_cursorIndexOfCurrency);
          }
          _tmpCurrency = _tmpCurrency_c;
        }
        String _tmpBarcode = null;
        if (_cursorIndexOfBarcode != -1) {
          final String _tmpBarcode_c;
          if (_cursor.isNull(_cursorIndexOfBarcode)) {
            _tmpBarcode_c = null;
          } else {
            _tmpBarcode_c = _cursor.getString(_cursorIndexOfBarcode);
          }
          _tmpBarcode = _tmpBarcode_c;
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
        String _tmpCaption = null;
        if (_cursorIndexOfCaption != -1) {
          final String _tmpCaption_c;
          if (_cursor.isNull(_cursorIndexOfCaption)) {
            _tmpCaption_c = null;
          } else {
            _tmpCaption_c = _cursor.getString(_cursorIndexOfCaption);
          }
          _tmpCaption = _tmpCaption_c;
        }
        String _tmpSecCaption = null;
        if (_cursorIndexOfSecCaption != -1) {
          final String _tmpSecCaption_c;
          if (_cursor.isNull(_cursorIndexOfSecCaption)) {
            _tmpSecCaption_c = null;
          } else {
            _tmpSecCaption_c = _cursor.getString(_cursorIndexOfSecCaption);
          }
          _tmpSecCaption = _tmpSecCaption_c;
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
        // PriceResult takes nine values in this order; fields whose column was not found are
        // passed as null.
        _result = new PriceResult(_tmpId, _tmpPrice, _tmpDisplayOrder, _tmpCurrency, _tmpBarcode, _tmpName, _tmpCaption, _tmpSecCaption, _tmpSecName);
      } else {
        // An empty result, for instance an unknown id or a currency id that matches no currency
        // row, produces null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PriceResult getPriceForRecipeSizeNoMenu(final String itemRecipeSizeAssocId) {
    // Same join as the menu variant, but the currency row is chosen by the truthy isDefault flag,
    // so only the link id is bound; with more than one default currency, LIMIT 1 keeps whichever
    // row SQLite yields first.
    final String _sql = "SELECT v.price, c.rate, r.is_taxable AS taxable FROM nome_item_recipe_size_assoc a, nome_recipe_size v, nome_recipe r, nome_currency c WHERE c.isDefault AND v.id == a.recipe_size_id AND a.id == ? AND r.id IN (SELECT recipe_id FROM nome_item_recipe_assoc WHERE id == a.item_recipe_assoc_id) LIMIT 1";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null id binds NULL to `a.id == ?`, which matches nothing, so the method returns null.
    if (itemRecipeSizeAssocId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemRecipeSizeAssocId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndex(_cursor, "displayOrder");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndex(_cursor, "currency");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndex(_cursor, "barcode");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfCaption = CursorUtil.getColumnIndex(_cursor, "caption");
      final int _cursorIndexOfSecCaption = CursorUtil.getColumnIndex(_cursor, "secCaption");
      final int _cursorIndexOfSecName = CursorUtil.getColumnIndex(_cursor, "secName");
      final PriceResult _result;
      if (_cursor.moveToFirst()) {
        String _tmpId = null;
        if (_cursorIndexOfId != -1) {
          final String _tmpId_c;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId_c = null;
          } else {
            _tmpId_c = _cursor.getString(_cursorIndexOfId);
          }
          _tmpId = _tmpId_c;
        }
        Float _tmpPrice = null;
        if (_cursorIndexOfPrice != -1) {
          final Float _tmpPrice_c;
          if (_cursor.isNull(_cursorIndexOfPrice)) {
            _tmpPrice_c = null;
          } else {
            _tmpPrice_c = _cursor.getFloat(_cursorIndexOfPrice);
          }
          _tmpPrice = _tmpPrice_c;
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
        String _tmpCurrency = null;
        if (_cursorIndexOfCurrency != -1) {
          final String _tmpCurrency_c;
          if (_cursor.isNull(_cursorIndexOfCurrency)) {
            _tmpCurrency_c = null;
          } else {
            _tmpCurrency_c = _cursor.getString(_cursorIndexOfCurrency);
          }
          _tmpCurrency = _tmpCurrency_c;
        }
        String _tmpBarcode = null;
        if (_cursorIndexOfBarcode != -1) {
          final String _tmpBarcode_c;
          if (_cursor.isNull(_cursorIndexOfBarcode)) {
            _tmpBarcode_c = null;
          } else {
            _tmpBarcode_c = _cursor.getString(_cursorIndexOfBarcode);
          }
          _tmpBarcode = _tmpBarcode_c;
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
        String _tmpCaption = null;
        if (_cursorIndexOfCaption != -1) {
          final String _tmpCaption_c;
          if (_cursor.isNull(_cursorIndexOfCaption)) {
            _tmpCaption_c = null;
          } else {
            _tmpCaption_c = _cursor.getString(_cursorIndexOfCaption);
          }
          _tmpCaption = _tmpCaption_c;
        }
        String _tmpSecCaption = null;
        if (_cursorIndexOfSecCaption != -1) {
          final String _tmpSecCaption_c;
          if (_cursor.isNull(_cursorIndexOfSecCaption)) {
            _tmpSecCaption_c = null;
          } else {
            _tmpSecCaption_c = _cursor.getString(_cursorIndexOfSecCaption);
          }
          _tmpSecCaption = _tmpSecCaption_c;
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
        _result = new PriceResult(_tmpId, _tmpPrice, _tmpDisplayOrder, _tmpCurrency, _tmpBarcode, _tmpName, _tmpCaption, _tmpSecCaption, _tmpSecName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NomeItemRecipeSizeAssoc> getSizesForItemIds(final List<String> itemIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Same size query as getSizes, but it also projects niris.variant_parent_id and matches a list
    // of parent ids instead of one.
    _stringBuilder.append("SELECT nris.label_template_id, nris.size_delta, nris.size_id, nris.id, CASE WHEN ns.display_name IS NULL THEN nris.display_name ELSE ns.display_name END AS display_name, nris.updated_date, CASE WHEN ns.value IS NULL THEN nris.value ELSE ns.value END AS value, niris.variant_parent_id FROM nome_item_recipe_size_assoc nris INNER JOIN nome_item_recipe_assoc niris ON nris.item_recipe_assoc_id = niris.id INNER JOIN nome_recipe nr ON niris.recipe_id = nr.id LEFT OUTER JOIN nome_size ns ON ns.id = nris.size_id WHERE niris.variant_parent_id IN (");
    // Placeholder count follows the list size; a null list gets one NULL-bound placeholder, and an
    // empty list gets none, so the IN list is empty and matches nothing.
    final int _inputSize0 = itemIds == null ? 1 : itemIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize0);
    // Sorting by parent id first keeps each item's sizes together, and within one item they run by
    // resolved value, case-insensitively for ASCII; for parents A and B, A's sizes come before
    // B's.
    _stringBuilder.append(") ORDER BY niris.variant_parent_id, value COLLATE NOCASE");
    final String _sql = _stringBuilder.toString();
    final int _argCount = _inputSize0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The null list binds its one placeholder to NULL, so the query returns no rows and the list
    // comes back empty.
    if (itemIds == null) {
      _statement.bindNull(_argIndex);
      _argIndex++;
    } else {
      // Ids fill placeholders 1..n in list order; null entries bind NULL and contribute no rows.
      for (String _item : itemIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Fields are matched to this projection by name; the projected variant_parent_id matches
      // none of the looked-up names, so it affects only ordering, not the mapped entities.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndex(_cursor, "recipeId");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndex(_cursor, "itemId");
      final int _cursorIndexOfItemAssignedRecipeId = CursorUtil.getColumnIndex(_cursor, "itemAssignedRecipeId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(_cursor, "name");
      final int _cursorIndexOfCaption = CursorUtil.getColumnIndex(_cursor, "caption");
      final int _cursorIndexOfSecCaption = CursorUtil.getColumnIndex(_cursor, "secCaption");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndex(_cursor, "value");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
      final int _cursorIndexOfCurrencyId = CursorUtil.getColumnIndex(_cursor, "currencyId");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndex(_cursor, "barcode");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndex(_cursor, "displayOrder");
      final int _cursorIndexOfUom = CursorUtil.getColumnIndex(_cursor, "uom");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
      final List<NomeItemRecipeSizeAssoc> _result = new ArrayList<NomeItemRecipeSizeAssoc>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeItemRecipeSizeAssoc _item;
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
        String _tmpRecipeId = "";
        if (_cursorIndexOfRecipeId != -1) {
          final String _tmpRecipeId_c;
          if (_cursor.isNull(_cursorIndexOfRecipeId)) {
            _tmpRecipeId_c = null;
          } else {
            _tmpRecipeId_c = _cursor.getString(_cursorIndexOfRecipeId);
          }
          _tmpRecipeId = _tmpRecipeId_c;
        }
        String _tmpItemId = "";
        if (_cursorIndexOfItemId != -1) {
          final String _tmpItemId_c;
          if (_cursor.isNull(_cursorIndexOfItemId)) {
            _tmpItemId_c = null;
          } else {
            _tmpItemId_c = _cursor.getString(_cursorIndexOfItemId);
          }
          _tmpItemId = _tmpItemId_c;
        }
        String _tmpItemAssignedRecipeId = "";
        if (_cursorIndexOfItemAssignedRecipeId != -1) {
          final String _tmpItemAssignedRecipeId_c;
          if (_cursor.isNull(_cursorIndexOfItemAssignedRecipeId)) {
            _tmpItemAssignedRecipeId_c = null;
          } else {
            _tmpItemAssignedRecipeId_c = _cursor.getString(_cursorIndexOfItemAssignedRecipeId);
          }
          _tmpItemAssignedRecipeId = _tmpItemAssignedRecipeId_c;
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
        String _tmpCaption = null;
        if (_cursorIndexOfCaption != -1) {
          final String _tmpCaption_c;
          if (_cursor.isNull(_cursorIndexOfCaption)) {
            _tmpCaption_c = null;
          } else {
            _tmpCaption_c = _cursor.getString(_cursorIndexOfCaption);
          }
          _tmpCaption = _tmpCaption_c;
        }
        String _tmpSecCaption = null;
        if (_cursorIndexOfSecCaption != -1) {
          final String _tmpSecCaption_c;
          if (_cursor.isNull(_cursorIndexOfSecCaption)) {
            _tmpSecCaption_c = null;
          } else {
            _tmpSecCaption_c = _cursor.getString(_cursorIndexOfSecCaption);
          }
          _tmpSecCaption = _tmpSecCaption_c;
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
        Float _tmpPrice = null;
        if (_cursorIndexOfPrice != -1) {
          final Float _tmpPrice_c;
          if (_cursor.isNull(_cursorIndexOfPrice)) {
            _tmpPrice_c = null;
          } else {
            _tmpPrice_c = _cursor.getFloat(_cursorIndexOfPrice);
          }
          _tmpPrice = _tmpPrice_c;
        }
        String _tmpCurrencyId = null;
        if (_cursorIndexOfCurrencyId != -1) {
          final String _tmpCurrencyId_c;
          if (_cursor.isNull(_cursorIndexOfCurrencyId)) {
            _tmpCurrencyId_c = null;
          } else {
            _tmpCurrencyId_c = _cursor.getString(_cursorIndexOfCurrencyId);
          }
          _tmpCurrencyId = _tmpCurrencyId_c;
        }
        String _tmpBarcode = null;
        if (_cursorIndexOfBarcode != -1) {
          final String _tmpBarcode_c;
          if (_cursor.isNull(_cursorIndexOfBarcode)) {
            _tmpBarcode_c = null;
          } else {
            _tmpBarcode_c = _cursor.getString(_cursorIndexOfBarcode);
          }
          _tmpBarcode = _tmpBarcode_c;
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
        // Each row maps to one entity; isRemoved is set only after construction, as in the other
        // reads.
        _item = new NomeItemRecipeSizeAssoc(_tmpId, _tmpRecipeId, _tmpItemId, _tmpItemAssignedRecipeId, _tmpName, _tmpCaption, _tmpSecCaption, _tmpValue, _tmpPrice, _tmpCurrencyId, _tmpBarcode, _tmpDisplayOrder, _tmpUom);
        _item.setRemoved(_tmpIsRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BarcodeSearchResult> getItemByRecipeBarcode(final String barcode, final String menuId) {
    // Finds menu item links whose recipe name contains the searched text, compared in lower case.
    // Rows need a positive price, _deleted = 0 and the bound menu id. CASE columns turn empty or
    // NULL variant, size and addon fields into 0 and others into 1. LIMIT 1 after name ordering
    // keeps at most one row.
    final String _sql = "SELECT mi.menu_id, mi.id as item_id, mi.item_id as item_variant_id, mi.cat_id as category_id, mi.display_name as item_display_name, mi.display_image as item_display_image, mi.descriptor_message as item_subtitle, mi.price as item_price, mi.display_price as item_display_price, CASE WHEN mi._variant IS NULL OR mi._variant = '' THEN 0 ELSE 1 END AS item_has_variants, CASE WHEN mi._recipe_size IS NULL OR mi._recipe_size = '' THEN 0 ELSE 1 END AS item_has_sizes, CASE WHEN mi._addon IS NULL OR mi._addon = '' THEN 0 ELSE 1 END AS item_has_addons, CASE WHEN mi.repeatable = 1 THEN 1 ELSE 0 END AS item_allow_duplicates, mi.index_value as item_index_value, '' as category_name, '' as category_description, mi.calorie_info as item_calorie_info, 1 as category_index, '' as category_display_name, '' as category_display_image FROM nome_menu_item_assoc mi INNER JOIN nome_item_recipe_assoc niris ON niris.variant_parent_id = mi.item_id INNER JOIN nome_item_recipe_size_assoc nris ON nris.item_recipe_assoc_id = niris.id INNER JOIN nome_recipe nr ON niris.recipe_id = nr.id WHERE mi.price > 0 AND instr(lower(nr.name), lower(?)) > 0 AND mi._deleted = 0 AND mi.menu_id = ? ORDER BY nr.name COLLATE NOCASE LIMIT 1";
    final int _argCount = 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // The first argument goes into instr(lower(nr.name), lower(?)); instr returns the 1-based
    // match position, so "Latte Large" searched with "LATTE" gives 1 and passes `> 0`. A NULL
    // argument makes instr NULL and no row qualifies.
    if (barcode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, barcode);
    }
    _argIndex++;
    // The second argument filters mi.menu_id; a null menu id binds NULL, matches no menu and
    // yields an empty list.
    if (menuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // item_id is the alias for mi.id, and item_variant_id is the alias for mi.item_id, which the
      // join ties to the item-recipe link's variant_parent_id.
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndex(_cursor, "item_id");
      final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndex(_cursor, "item_variant_id");
      // Looked up by name like the others; an index of -1 leaves this field null in every result.
      final int _cursorIndexOfItemRecipeSizeAssocId = CursorUtil.getColumnIndex(_cursor, "itemRecipeSizeAssocId");
      // Because of LIMIT 1 the list holds zero or one element, though the return type is a list.
      final List<BarcodeSearchResult> _result = new ArrayList<BarcodeSearchResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BarcodeSearchResult _item;
        // As with the entity reads, the two id fields default to "" when their column is absent
        // and to null when the column holds NULL.
        String _tmpItemId = "";
        if (_cursorIndexOfItemId != -1) {
          final String _tmpItemId_c;
          if (_cursor.isNull(_cursorIndexOfItemId)) {
            _tmpItemId_c = null;
          } else {
            _tmpItemId_c = _cursor.getString(_cursorIndexOfItemId);
          }
          _tmpItemId = _tmpItemId_c;
        }
        String _tmpVariantParentId = "";
        if (_cursorIndexOfVariantParentId != -1) {
          final String _tmpVariantParentId_c;
          if (_cursor.isNull(_cursorIndexOfVariantParentId)) {
            _tmpVariantParentId_c = null;
          } else {
            _tmpVariantParentId_c = _cursor.getString(_cursorIndexOfVariantParentId);
          }
          _tmpVariantParentId = _tmpVariantParentId_c;
        }
        String _tmpItemRecipeSizeAssocId = null;
        if (_cursorIndexOfItemRecipeSizeAssocId != -1) {
          final String _tmpItemRecipeSizeAssocId_c;
          if (_cursor.isNull(_cursorIndexOfItemRecipeSizeAssocId)) {
            _tmpItemRecipeSizeAssocId_c = null;
          } else {
            _tmpItemRecipeSizeAssocId_c = _cursor.getString(_cursorIndexOfItemRecipeSizeAssocId);
          }
          _tmpItemRecipeSizeAssocId = _tmpItemRecipeSizeAssocId_c;
        }
        // BarcodeSearchResult takes the menu item link id, the item id and the size link id, in
        // that order.
        _item = new BarcodeSearchResult(_tmpItemId, _tmpVariantParentId, _tmpItemRecipeSizeAssocId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final NomeItemRecipeSizeAssoc obj) {
    // Write methods run the same guard, then open a transaction so the adapter's statement and any
    // nested work commit or roll back together.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes the INSERT for one entity; a constraint clash throws here, skipping
      // setTransactionSuccessful.
      __insertionAdapterOfNomeItemRecipeSizeAssoc.insert(obj);
      // Marks the transaction for commit; it is reached only if the insert did not throw.
      __db.setTransactionSuccessful();
    } finally {
      // Commits if marked successful, otherwise rolls back; this runs even when the insert threw,
      // and the exception still reaches the caller.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeItemRecipeSizeAssoc... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the entities one after another inside one transaction; if any one aborts, the
      // exception skips the commit mark and all earlier inserts in this call are rolled back.
      __insertionAdapterOfNomeItemRecipeSizeAssoc.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends NomeItemRecipeSizeAssoc> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Same all-or-nothing batch as the varargs insert, taking any list of the entity or its
      // subtypes; an empty list commits an empty transaction.
      __insertionAdapterOfNomeItemRecipeSizeAssoc.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NomeItemRecipeSizeAssoc obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and runs the keyed UPDATE; a row whose id is missing from the
      // table is not inserted, the call just changes nothing.
      __updateAdapterOfNomeItemRecipeSizeAssoc.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NomeItemRecipeSizeAssoc obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by the entity's id inside the transaction; an unknown or null id removes no row
      // and does not throw.
      __deletionAdapterOfNomeItemRecipeSizeAssoc.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns an empty list because every column here is bound and read through built-in cursor and
  // statement types, with no type converter classes.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
