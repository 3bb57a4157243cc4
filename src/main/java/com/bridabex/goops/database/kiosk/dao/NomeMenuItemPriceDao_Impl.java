/*
 * Maps NomeMenuItemPrice rows to and from a Room SQLite database and answers the price lookups the
 * kiosk code asks for. Writes go through four statement adapters built once in the constructor,
 * each bound column by column from the entity, and every write runs inside its own transaction.
 * Reads acquire a pooled query, walk a Cursor into entities or PriceResult objects, and release
 * both in a finally block. Prices are keyed by the pair id and menuId, and the removal flag
 * travels as an integer 1, 0 or NULL. The price queries join NomeCurrency and keep only rows whose
 * price and currency are both flagged 0.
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

import com.bridabex.goops.database.kiosk.NomeMenuItemPrice;
import com.bridabex.goops.database.kiosk.result.PriceResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NomeMenuItemPriceDao_Impl extends NomeMenuItemPriceDao {
  // Database shared by every adapter and query; all transactions and cursors are opened on it.
  private final RoomDatabase __db;

  // INSERT OR REPLACE adapter used by insertAll and the single-entity insert, so a row with the
  // same key is overwritten rather than rejected.
  private final EntityInsertionAdapter __insertionAdapterOfNomeMenuItemPrice;

  // INSERT OR ABORT adapter used only by the varargs insert, so a key conflict throws instead of
  // replacing.
  private final EntityInsertionAdapter __insertOrAbortAdapterOfNomeMenuItemPrice;

  // Deletes by the composite key; only id and menuId are bound, so other fields of the passed
  // entity are ignored.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNomeMenuItemPrice;

  // Rewrites every column of the row matched by id and menuId.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNomeMenuItemPrice;

  // The adapters are created here because each needs the database to compile its statement; the
  // SQL text is returned by createQuery and bound per entity in bind.
  public NomeMenuItemPriceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Placeholder order 1 to 11 here must match the column list in the SQL, which the three bind
    // methods below repeat.
    this.__insertionAdapterOfNomeMenuItemPrice = new EntityInsertionAdapter<NomeMenuItemPrice>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `NomeMenuItemPrice` (`id`,`menuId`,`itemId`,`price`,`tenantId`,`name`,`secName`,`barcode`,`displayOrder`,`currencyId`,`isRemoved`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final NomeMenuItemPrice entity) {
        // id, menuId and itemId are bound without a null check, so the entity must supply non-null
        // values for them.
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getMenuId());
        stmt.bindString(3, entity.getItemId());
        // Nullable columns bind SQL NULL when the getter returns null; the Float price is widened
        // and bound as a double.
        if (entity.getPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, entity.getPrice());
        }
        if (entity.getTenantId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getTenantId());
        }
        if (entity.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getName());
        }
        if (entity.getSecName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getSecName());
        }
        if (entity.getBarcode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getBarcode());
        }
        if (entity.getDisplayOrder() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, entity.getDisplayOrder());
        }
        // currencyId is also bound without a null check, like the key columns.
        stmt.bindString(10, entity.getCurrencyId());
        // The Boolean removal flag becomes 1 for true, 0 for false and NULL for null, the same
        // encoding findAll reverses.
        final Integer _tmp;
        if (entity.isRemoved() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isRemoved() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
      }
    };
    // Same binding as the replace adapter; only the conflict clause in the SQL differs.
    this.__insertOrAbortAdapterOfNomeMenuItemPrice = new EntityInsertionAdapter<NomeMenuItemPrice>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `NomeMenuItemPrice` (`id`,`menuId`,`itemId`,`price`,`tenantId`,`name`,`secName`,`barcode`,`displayOrder`,`currencyId`,`isRemoved`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final NomeMenuItemPrice entity) {
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getMenuId());
        stmt.bindString(3, entity.getItemId());
        if (entity.getPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, entity.getPrice());
        }
        if (entity.getTenantId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getTenantId());
        }
        if (entity.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getName());
        }
        if (entity.getSecName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getSecName());
        }
        if (entity.getBarcode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getBarcode());
        }
        if (entity.getDisplayOrder() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, entity.getDisplayOrder());
        }
        stmt.bindString(10, entity.getCurrencyId());
        final Integer _tmp;
        if (entity.isRemoved() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isRemoved() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
      }
    };
    // Both placeholders come from the entity, so the passed object must carry the key of the row
    // to remove; if none matches, nothing is deleted.
    this.__deletionAdapterOfNomeMenuItemPrice = new EntityDeletionOrUpdateAdapter<NomeMenuItemPrice>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `NomeMenuItemPrice` WHERE `id` = ? AND `menuId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final NomeMenuItemPrice entity) {
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getMenuId());
      }
    };
    // The WHERE clause reuses the entity's own id and menuId, so the key columns are set to the
    // values they already have; a row whose key differs from the entity is not touched.
    this.__updateAdapterOfNomeMenuItemPrice = new EntityDeletionOrUpdateAdapter<NomeMenuItemPrice>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `NomeMenuItemPrice` SET `id` = ?,`menuId` = ?,`itemId` = ?,`price` = ?,`tenantId` = ?,`name` = ?,`secName` = ?,`barcode` = ?,`displayOrder` = ?,`currencyId` = ?,`isRemoved` = ? WHERE `id` = ? AND `menuId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          @NonNull final NomeMenuItemPrice entity) {
        stmt.bindString(1, entity.getId());
        stmt.bindString(2, entity.getMenuId());
        stmt.bindString(3, entity.getItemId());
        if (entity.getPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, entity.getPrice());
        }
        if (entity.getTenantId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, entity.getTenantId());
        }
        if (entity.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getName());
        }
        if (entity.getSecName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, entity.getSecName());
        }
        if (entity.getBarcode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, entity.getBarcode());
        }
        if (entity.getDisplayOrder() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, entity.getDisplayOrder());
        }
        stmt.bindString(10, entity.getCurrencyId());
        final Integer _tmp;
        if (entity.isRemoved() == null) {
          _tmp = null;
        } else {
          _tmp = entity.isRemoved() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp);
        }
        // Placeholders 12 and 13 repeat the values bound at 1 and 2, which is why the key cannot
        // be changed through update.
        stmt.bindString(12, entity.getId());
        stmt.bindString(13, entity.getMenuId());
      }
    };
  }

  // No type converters are needed; the only non-primitive mapping, Boolean to integer, is written
  // out inline in the adapters and findAll.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // The whole list is written in one transaction; if any row throws, endTransaction runs without
  // setTransactionSuccessful and the entire batch rolls back.
  @Override
  public void insertAll(final List<? extends NomeMenuItemPrice> nomeMenuItemPrice) {
    // Room's guard against calling this blocking method from a thread that holds a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeMenuItemPrice.insert(nomeMenuItemPrice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the single delete in a transaction so it follows the same commit-or-rollback pattern as
  // the other writes.
  @Override
  public void delete(final NomeMenuItemPrice nomeMenuItemPrice) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNomeMenuItemPrice.handle(nomeMenuItemPrice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // setTransactionSuccessful is reached only if handle returns, so an abort on a constraint leaves
  // the table unchanged.
  @Override
  public void update(final NomeMenuItemPrice nomeMenuItemPrice) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNomeMenuItemPrice.handle(nomeMenuItemPrice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-entity insert uses the REPLACE adapter, unlike the varargs overload below.
  @Override
  public void insert(final NomeMenuItemPrice nomeMenuItemPrice) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeMenuItemPrice.insert(nomeMenuItemPrice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the ABORT adapter: if any of the given entities clashes with an existing key, an
  // exception propagates and all inserts from this call are rolled back.
  @Override
  public void insert(final NomeMenuItemPrice... nomeMenuItemPrice) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertOrAbortAdapterOfNomeMenuItemPrice.insert(nomeMenuItemPrice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row, including those flagged as removed, in whatever order SQLite returns them.
  @Override
  public List<NomeMenuItemPrice> findAll() {
    final String _sql = "SELECT * FROM NomeMenuItemPrice";
    // Zero bound arguments; the query object comes from a pool and must be released, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name because SELECT * order follows the table
      // definition; a missing column throws here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndexOrThrow(_cursor, "menuId");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSecName = CursorUtil.getColumnIndexOrThrow(_cursor, "secName");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
      final int _cursorIndexOfCurrencyId = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyId");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      // The cursor count presizes the list, so an empty table yields an empty list, never null.
      final List<NomeMenuItemPrice> _result = new ArrayList<NomeMenuItemPrice>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeMenuItemPrice _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpMenuId;
        _tmpMenuId = _cursor.getString(_cursorIndexOfMenuId);
        final String _tmpItemId;
        _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        // Price comes back through getFloat although it is written with bindDouble, so the value
        // returned is the stored number narrowed to float precision.
        final Float _tmpPrice;
        if (_cursor.isNull(_cursorIndexOfPrice)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
        }
        final String _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        }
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
        final String _tmpBarcode;
        if (_cursor.isNull(_cursorIndexOfBarcode)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        }
        final Integer _tmpDisplayOrder;
        if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
          _tmpDisplayOrder = null;
        } else {
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        }
        final String _tmpCurrencyId;
        // currencyId, like the three key columns, is read without an isNull check.
        _tmpCurrencyId = _cursor.getString(_cursorIndexOfCurrencyId);
        // The constructor takes ten values; isRemoved is not among them and is applied afterwards
        // through the setter.
        _item = new NomeMenuItemPrice(_tmpId,_tmpMenuId,_tmpItemId,_tmpPrice,_tmpTenantId,_tmpName,_tmpSecName,_tmpBarcode,_tmpDisplayOrder,_tmpCurrencyId);
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        }
        final Boolean _tmp_1;
        if (_tmp == null) {
          _tmp_1 = null;
        } else {
          // Any non-zero stored value maps to true, for example 1 gives true and 0 gives false,
          // while NULL stays null.
          _tmp_1 = _tmp != 0;
        }
        _item.setIsRemoved(_tmp_1);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled statement are freed even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists each currencyId that points to no NomeCurrency row; one entry is produced per price row,
  // so the same dangling id can appear several times.
  @Override
  public List<String> findCurrencyForeignKeys() {
    final String _sql = "SELECT nomeMenuItemPrice.currencyId FROM NomeMenuItemPrice nomeMenuItemPrice WHERE nomeMenuItemPrice.currencyId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeCurrency nomeCurrency WHERE nomeCurrency.id = nomeMenuItemPrice.currencyId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // No arguments are bound; only the first column of each row is read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same check for menuId against NomeMenu: returns menu ids referenced by prices but absent from
  // that table, with repeats kept.
  @Override
  public List<String> findMenuForeignKeys() {
    final String _sql = "SELECT nomeMenuItemPrice.menuId FROM NomeMenuItemPrice nomeMenuItemPrice WHERE nomeMenuItemPrice.menuId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeMenu nomeMenu WHERE nomeMenu.id = nomeMenuItemPrice.menuId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first matching row mapped to a PriceResult, or null when no active price matches
  // all three ids.
  @Override
  public PriceResult getPriceById(final String itemId, final String priceId, final String menuId) {
    // Rows are kept only where both flags equal 0; a NULL flag does not satisfy "= 0" in SQL, so
    // such rows are excluded too.
    final String _sql = "SELECT prices.id as id, prices.price as price, prices.displayOrder as displayOrder, currencies.code as currency,prices.barcode as barcode, prices.name as name, prices.secName as secName FROM NomeMenuItemPrice prices INNER JOIN NomeCurrency currencies ON prices.currencyId = currencies.id  WHERE prices.menuId=? AND prices.itemId=? AND prices.id=? AND prices.isRemoved = 0 AND currencies.isRemoved = 0 GROUP BY prices.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Binding follows the placeholder order in the SQL, menuId then itemId then id, not the order
    // of the method parameters.
    if (menuId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, menuId);
    }
    if (itemId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, itemId);
    }
    if (priceId == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, priceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final PriceResult _result;
      // Only the first row is used; GROUP BY prices.id together with the id filter leaves at most
      // one group.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(0)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(0);
        }
        final Float _tmpPrice;
        if (_cursor.isNull(1)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getFloat(1);
        }
        final Integer _tmpDisplayOrder;
        if (_cursor.isNull(2)) {
          _tmpDisplayOrder = null;
        } else {
          _tmpDisplayOrder = _cursor.getInt(2);
        }
        final String _tmpCurrency;
        if (_cursor.isNull(3)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(3);
        }
        final String _tmpBarcode;
        if (_cursor.isNull(4)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(4);
        }
        final String _tmpName;
        if (_cursor.isNull(5)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(5);
        }
        final String _tmpSecName;
        if (_cursor.isNull(6)) {
          _tmpSecName = null;
        } else {
          _tmpSecName = _cursor.getString(6);
        }
        // The seventh and eighth constructor arguments are always null here; only the seven
        // selected columns are filled.
        _result = new PriceResult(_tmpId,_tmpPrice,_tmpDisplayOrder,_tmpCurrency,_tmpBarcode,_tmpName,null,null,_tmpSecName);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all active prices of one item within one menu, with the currency code taken from the
  // joined NomeCurrency row.
  @Override
  public List<PriceResult> getPrices(final String itemId, final String menuId) {
    // The INNER JOIN drops any price whose currencyId has no NomeCurrency row, the case
    // findCurrencyForeignKeys reports.
    final String _sql = "SELECT prices.id as id, prices.price as price, prices.displayOrder as displayOrder, currencies.code as currency,prices.barcode as barcode, prices.name as name, prices.secName as secName FROM NomeMenuItemPrice prices INNER JOIN NomeCurrency currencies ON prices.currencyId = currencies.id  WHERE prices.menuId=? AND prices.itemId=? AND prices.isRemoved = 0 AND currencies.isRemoved = 0 GROUP BY prices.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null menuId binds NULL, and "menuId = NULL" matches nothing, so the result is then empty.
    if (menuId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, menuId);
    }
    if (itemId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, itemId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are read by position 0 to 6, matching the SELECT aliases id, price, displayOrder,
      // currency, barcode, name, secName.
      final List<PriceResult> _result = new ArrayList<PriceResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PriceResult _item;
        final String _tmpId;
        if (_cursor.isNull(0)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(0);
        }
        final Float _tmpPrice;
        if (_cursor.isNull(1)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getFloat(1);
        }
        final Integer _tmpDisplayOrder;
        if (_cursor.isNull(2)) {
          _tmpDisplayOrder = null;
        } else {
          _tmpDisplayOrder = _cursor.getInt(2);
        }
        final String _tmpCurrency;
        if (_cursor.isNull(3)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(3);
        }
        final String _tmpBarcode;
        if (_cursor.isNull(4)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(4);
        }
        final String _tmpName;
        if (_cursor.isNull(5)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(5);
        }
        final String _tmpSecName;
        if (_cursor.isNull(6)) {
          _tmpSecName = null;
        } else {
          _tmpSecName = _cursor.getString(6);
        }
        // Each row becomes a PriceResult with the same two null arguments as getPriceById.
        _item = new PriceResult(_tmpId,_tmpPrice,_tmpDisplayOrder,_tmpCurrency,_tmpBarcode,_tmpName,null,null,_tmpSecName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Like the two-argument overload but across all menus, filtering only on itemId.
  @Override
  public List<PriceResult> getPrices(final String itemId) {
    // Because the key is id plus menuId, the same price id can exist in several menus; GROUP BY
    // prices.id folds those into one row, and SQLite then takes the other columns from one row of
    // the group.
    final String _sql = "SELECT prices.id as id, prices.price as price, prices.displayOrder as displayOrder, currencies.code as currency,prices.barcode as barcode, prices.name as name, prices.secName as secName FROM NomeMenuItemPrice prices INNER JOIN NomeCurrency currencies ON prices.currencyId = currencies.id  WHERE prices.itemId=? AND prices.isRemoved = 0 AND currencies.isRemoved = 0 GROUP BY prices.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Only one placeholder here, so acquire is sized 1.
    if (itemId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, itemId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<PriceResult> _result = new ArrayList<PriceResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PriceResult _item;
        final String _tmpId;
        if (_cursor.isNull(0)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(0);
        }
        final Float _tmpPrice;
        if (_cursor.isNull(1)) {
          _tmpPrice = null;
        } else {
          _tmpPrice = _cursor.getFloat(1);
        }
        final Integer _tmpDisplayOrder;
        if (_cursor.isNull(2)) {
          _tmpDisplayOrder = null;
        } else {
          _tmpDisplayOrder = _cursor.getInt(2);
        }
        final String _tmpCurrency;
        if (_cursor.isNull(3)) {
          _tmpCurrency = null;
        } else {
          _tmpCurrency = _cursor.getString(3);
        }
        final String _tmpBarcode;
        if (_cursor.isNull(4)) {
          _tmpBarcode = null;
        } else {
          _tmpBarcode = _cursor.getString(4);
        }
        final String _tmpName;
        if (_cursor.isNull(5)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(5);
        }
        final String _tmpSecName;
        if (_cursor.isNull(6)) {
          _tmpSecName = null;
        } else {
          _tmpSecName = _cursor.getString(6);
        }
        // Mapping matches the other overload: positional columns, null checks on each and nulls
        // for arguments seven and eight.
        _item = new PriceResult(_tmpId,_tmpPrice,_tmpDisplayOrder,_tmpCurrency,_tmpBarcode,_tmpName,null,null,_tmpSecName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
