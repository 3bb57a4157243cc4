/*
 * Stores and reads NomeMenuItemAssoc rows in SQLite through the Room runtime. Three statement
 * adapters built in the constructor handle insert, update and delete. The query methods borrow a
 * pooled RoomSQLiteQuery, bind arguments by position, read the Cursor by column name and turn each
 * row into an entity or a string. Every write runs in its own transaction on the shared
 * RoomDatabase, so a thrown SQLite error rolls that whole call back. Reads fall back to defaults
 * for any column the SELECT leaves out, which is why the price and order lookups return only
 * partly filled entities. Three finder queries report references from this table that match no row
 * in NomeMenu, NomeItemRecipeSizeAssoc or NomeItem.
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
import com.bridabex.goops.database.kiosk.NomeMenuItemAssoc;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every query and write goes through the one RoomDatabase given to the constructor. Apart from
 * that reference and the three adapters, the instance keeps no mutable state, so all calls follow
 * that database's connection and transaction rules.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NomeMenuItemAssocDao_Impl extends NomeMenuItemAssocDao {
  // Shared by every method: it opens the transactions for the writes and runs the cursors for the
  // reads.
  private final RoomDatabase __db;

  // Keeps the INSERT statement and rebinds it for each entity, so a batch insert reuses one
  // statement instead of compiling one per row.
  private final EntityInsertionAdapter<NomeMenuItemAssoc> __insertionAdapterOfNomeMenuItemAssoc;
  // Matches rows by id. Its handle() returns how many rows changed, and this class discards that
  // count.
  private final EntityDeletionOrUpdateAdapter<NomeMenuItemAssoc> __updateAdapterOfNomeMenuItemAssoc;
  // Deletes by id only, using the same adapter type as the update.
  private final EntityDeletionOrUpdateAdapter<NomeMenuItemAssoc> __deletionAdapterOfNomeMenuItemAssoc;

  // Only builds the three adapters around the database reference. No statement runs until a write
  // method is called.
  public NomeMenuItemAssocDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The 14 placeholders follow the column list in order, and bind() must fill positions 1 to 14
    // in exactly that order. Adding or moving a column means changing the SQL and the bind
    // sequence together.
    this.__insertionAdapterOfNomeMenuItemAssoc = new EntityInsertionAdapter<NomeMenuItemAssoc>(__db) {
      @Override
      protected String createQuery() {
        // With OR ABORT, a constraint violation stops this statement and throws. The caller's
        // transaction is then rolled back.
        return "INSERT OR ABORT INTO `NomeMenuItemAssoc` (`id`,`itemId`,`variantParentId`,`menuId`,`price`,`unitPrice`,`section`,`position`,`positionSecondary`,`sizeId`,`barcode`,`weight`,`uoM`,`isRemoved`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NomeMenuItemAssoc entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getItemId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getItemId());
        }
        if (entity.getVariantParentId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getVariantParentId());
        }
        if (entity.getMenuId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMenuId());
        }
        if (entity.getPrice() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getPrice());
        }
        if (entity.getUnitPrice() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUnitPrice());
        }
        if (entity.getSection() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getSection());
        }
        if (entity.getPosition() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getPosition());
        }
        if (entity.getPositionSecondary() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getPositionSecondary());
        }
        if (entity.getSizeId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSizeId());
        }
        if (entity.getBarcode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getBarcode());
        }
        if (entity.getWeight() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getWeight());
        }
        if (entity.getUoM() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getUoM());
        }
        // The boolean has no NULL form: it is always written as 1 for true or 0 for false, and the
        // reads below treat any non-zero value as true.
        final int _tmp_isRemoved = entity.isRemoved() ? 1 : 0;
        statement.bindLong(14, _tmp_isRemoved);
      }
    };
    // The SET list repeats all 14 columns, and a 15th placeholder feeds the WHERE clause.
    // Positions 1 and 15 both bind getId(), so the id column is rewritten with its own value and
    // the row is found by the entity's current id.
    this.__updateAdapterOfNomeMenuItemAssoc = new EntityDeletionOrUpdateAdapter<NomeMenuItemAssoc>(__db) {
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT: if the new values break a constraint, the statement throws rather than
        // skipping or replacing the conflicting row.
        return "UPDATE OR ABORT `NomeMenuItemAssoc` SET `id` = ?,`itemId` = ?,`variantParentId` = ?,`menuId` = ?,`price` = ?,`unitPrice` = ?,`section` = ?,`position` = ?,`positionSecondary` = ?,`sizeId` = ?,`barcode` = ?,`weight` = ?,`uoM` = ?,`isRemoved` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NomeMenuItemAssoc entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getItemId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getItemId());
        }
        if (entity.getVariantParentId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getVariantParentId());
        }
        if (entity.getMenuId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMenuId());
        }
        if (entity.getPrice() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getPrice());
        }
        if (entity.getUnitPrice() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUnitPrice());
        }
        if (entity.getSection() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getSection());
        }
        if (entity.getPosition() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getPosition());
        }
        if (entity.getPositionSecondary() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getPositionSecondary());
        }
        if (entity.getSizeId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSizeId());
        }
        if (entity.getBarcode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getBarcode());
        }
        if (entity.getWeight() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getWeight());
        }
        if (entity.getUoM() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getUoM());
        }
        final int _tmp_isRemoved = entity.isRemoved() ? 1 : 0;
        statement.bindLong(14, _tmp_isRemoved);
        // Binds the WHERE id. A null id binds NULL, and id = NULL is never true in SQL, so an
        // entity without an id updates no row.
        if (entity.getId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getId());
        }
      }
    };
    this.__deletionAdapterOfNomeMenuItemAssoc = new EntityDeletionOrUpdateAdapter<NomeMenuItemAssoc>(__db) {
      @Override
      protected String createQuery() {
        // Only the id is read from the passed entity; its other fields play no part. A copy with
        // outdated values still removes the current row with that id, and a null id removes
        // nothing.
        return "DELETE FROM `NomeMenuItemAssoc` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final NomeMenuItemAssoc entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
      }
    };
  }

  @Override
  public List<NomeMenuItemAssoc> findAll() {
    final String _sql = "SELECT * FROM NomeMenuItemAssoc";
    final int _argCount = 0;
    // acquire borrows a query object from Room's pool, sized for zero arguments. The finally block
    // at the end must release it back after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Room's check against blocking access from a coroutine context inherited from a suspending
    // transaction. It throws in that case, before any query runs.
    __db.assertNotSuspendingTransaction();
    // Runs the query synchronously on the calling thread. No cancellation signal is passed, so the
    // scan cannot be interrupted from outside.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. CursorUtil returns -1 for a
      // column the result lacks, and every read below checks for -1 before touching the cursor.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndex(_cursor, "itemId");
      final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndex(_cursor, "variantParentId");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndex(_cursor, "menuId");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
      final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndex(_cursor, "unitPrice");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndex(_cursor, "section");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(_cursor, "position");
      final int _cursorIndexOfPositionSecondary = CursorUtil.getColumnIndex(_cursor, "positionSecondary");
      final int _cursorIndexOfSizeId = CursorUtil.getColumnIndex(_cursor, "sizeId");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndex(_cursor, "barcode");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndex(_cursor, "weight");
      final int _cursorIndexOfUoM = CursorUtil.getColumnIndex(_cursor, "uoM");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
      // getCount presizes the list to the row count, so adding rows never has to grow it.
      final List<NomeMenuItemAssoc> _result = new ArrayList<NomeMenuItemAssoc>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeMenuItemAssoc _item;
        // The four id-like fields start as the empty string, but become null when the column
        // exists and holds NULL. An entity can therefore carry null here, and the empty string
        // survives only when the column is absent from the result.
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
        String _tmpMenuId = "";
        if (_cursorIndexOfMenuId != -1) {
          final String _tmpMenuId_c;
          if (_cursor.isNull(_cursorIndexOfMenuId)) {
            _tmpMenuId_c = null;
          } else {
            _tmpMenuId_c = _cursor.getString(_cursorIndexOfMenuId);
          }
          _tmpMenuId = _tmpMenuId_c;
        }
        // The remaining nullable fields default to null, so a missing column and a NULL value give
        // the same result.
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
        String _tmpUnitPrice = null;
        if (_cursorIndexOfUnitPrice != -1) {
          final String _tmpUnitPrice_c;
          if (_cursor.isNull(_cursorIndexOfUnitPrice)) {
            _tmpUnitPrice_c = null;
          } else {
            _tmpUnitPrice_c = _cursor.getString(_cursorIndexOfUnitPrice);
          }
          _tmpUnitPrice = _tmpUnitPrice_c;
        }
        Integer _tmpSection = null;
        if (_cursorIndexOfSection != -1) {
          final Integer _tmpSection_c;
          if (_cursor.isNull(_cursorIndexOfSection)) {
            _tmpSection_c = null;
          } else {
            _tmpSection_c = _cursor.getInt(_cursorIndexOfSection);
          }
          _tmpSection = _tmpSection_c;
        }
        Integer _tmpPosition = null;
        if (_cursorIndexOfPosition != -1) {
          final Integer _tmpPosition_c;
          if (_cursor.isNull(_cursorIndexOfPosition)) {
            _tmpPosition_c = null;
          } else {
            _tmpPosition_c = _cursor.getInt(_cursorIndexOfPosition);
          }
          _tmpPosition = _tmpPosition_c;
        }
        Integer _tmpPositionSecondary = null;
        if (_cursorIndexOfPositionSecondary != -1) {
          final Integer _tmpPositionSecondary_c;
          if (_cursor.isNull(_cursorIndexOfPositionSecondary)) {
            _tmpPositionSecondary_c = null;
          } else {
            _tmpPositionSecondary_c = _cursor.getInt(_cursorIndexOfPositionSecondary);
          }
          _tmpPositionSecondary = _tmpPositionSecondary_c;
        }
        String _tmpSizeId = null;
        if (_cursorIndexOfSizeId != -1) {
          final String _tmpSizeId_c;
          if (_cursor.isNull(_cursorIndexOfSizeId)) {
            _tmpSizeId_c = null;
          } else {
            _tmpSizeId_c = _cursor.getString(_cursorIndexOfSizeId);
          }
          _tmpSizeId = _tmpSizeId_c;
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
        Double _tmpWeight = null;
        if (_cursorIndexOfWeight != -1) {
          final Double _tmpWeight_c;
          if (_cursor.isNull(_cursorIndexOfWeight)) {
            _tmpWeight_c = null;
          } else {
            _tmpWeight_c = _cursor.getDouble(_cursorIndexOfWeight);
          }
          _tmpWeight = _tmpWeight_c;
        }
        String _tmpUoM = null;
        if (_cursorIndexOfUoM != -1) {
          final String _tmpUoM_c;
          if (_cursor.isNull(_cursorIndexOfUoM)) {
            _tmpUoM_c = null;
          } else {
            _tmpUoM_c = _cursor.getString(_cursorIndexOfUoM);
          }
          _tmpUoM = _tmpUoM_c;
        }
        // Read with getInt and no NULL check: 0 maps to false, and any other value, for example 1
        // or 2, maps to true. A missing column leaves false.
        boolean _tmpIsRemoved = false;
        if (_cursorIndexOfIsRemoved != -1) {
          final boolean _tmpIsRemoved_c;
          final int _tmpIsRemoved_c_int = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved_c = _tmpIsRemoved_c_int != 0;
          _tmpIsRemoved = _tmpIsRemoved_c;
        }
        // The constructor takes the values in table column order. Swapping two arguments of the
        // same type, such as itemId and menuId, would still compile and would mix up the fields.
        _item = new NomeMenuItemAssoc(_tmpId, _tmpItemId, _tmpVariantParentId, _tmpMenuId, _tmpPrice, _tmpUnitPrice, _tmpSection, _tmpPosition, _tmpPositionSecondary, _tmpSizeId, _tmpBarcode, _tmpWeight, _tmpUoM, _tmpIsRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> findMenuForeignKeys() {
    // Lists the menuId of each row whose menu reference is set but matches no NomeMenu id. No
    // DISTINCT is applied: three rows pointing to the same absent menu give that id three times.
    // Rows with a NULL menuId are excluded by the IS NOT NULL test.
    final String _sql = "SELECT nomeMenuItemAssoc.menuId FROM NomeMenuItemAssoc nomeMenuItemAssoc WHERE nomeMenuItemAssoc.menuId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeMenu nomeMenu WHERE nomeMenu.id = nomeMenuItemAssoc.menuId)";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Reads by position 0 because the query selects a single column, so no name lookup is
        // needed.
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
  public List<String> findRecipeSizeForeignKey() {
    // Same check for sizeId against NomeItemRecipeSizeAssoc ids. Rows without a size are skipped,
    // and each row whose size matches nothing is listed, duplicates included.
    final String _sql = "SELECT nomeMenuItemAssoc.sizeId FROM NomeMenuItemAssoc nomeMenuItemAssoc WHERE nomeMenuItemAssoc.sizeId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeItemRecipeSizeAssoc nomeItemRecipeSizeAssoc WHERE nomeItemRecipeSizeAssoc.id = nomeMenuItemAssoc.sizeId)";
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
  public List<NomeItemFKResult> findMenuItemForeignKeys() {
    // Reports itemId and variantParentId pairs with no NomeItem row matching both values at once.
    // Unlike the two finders above, there is no IS NOT NULL filter, and equality with NULL is
    // never true. Any row with a NULL itemId or variantParentId is therefore always reported. For
    // example, a row with itemId A and a null variantParentId is listed even if NomeItem holds id
    // A with a null variantParentId.
    final String _sql = "SELECT nomeMenuItemAssoc.itemId as itemId, nomeMenuItemAssoc.variantParentId as variantParentId FROM NomeMenuItemAssoc nomeMenuItemAssoc WHERE NOT EXISTS ( SELECT 1 FROM NomeItem nomeItem WHERE nomeMenuItemAssoc.itemId = nomeItem.id AND nomeMenuItemAssoc.variantParentId = nomeItem.variantParentId)";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The aliases in the SELECT give the result these exact names, so both lookups find their
      // column. If a name did not match, the -1 checks would keep the empty-string defaults.
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndex(_cursor, "itemId");
      final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndex(_cursor, "variantParentId");
      final List<NomeItemFKResult> _result = new ArrayList<NomeItemFKResult>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeItemFKResult _item;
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
        // Built from the two values only, in itemId then variantParentId order.
        _item = new NomeItemFKResult(_tmpItemId, _tmpVariantParentId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NomeMenuItemAssoc getNomeItemPrice(final String menuId, final String itemId, final String variantParentId) {
    // Selects only price and unitPrice from the row matching all three keys, then maps that into a
    // full entity. Every other column is absent from the cursor, so its index is -1 and the entity
    // keeps the defaults: empty strings for id, itemId, variantParentId and menuId, null for the
    // rest, and false for isRemoved. Only price and unitPrice in the result come from the
    // database.
    final String _sql = "SELECT price, unitPrice FROM NomeMenuItemAssoc WHERE menuId = ? AND itemId = ? AND variantParentId = ?";
    // Three arguments, bound in the order of the placeholders: menuId, itemId, then
    // variantParentId.
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and column = NULL is never true. A null key therefore
    // matches no row, and the method returns null.
    if (menuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuId);
    }
    _argIndex++;
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    _argIndex++;
    if (variantParentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, variantParentId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndex(_cursor, "itemId");
      final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndex(_cursor, "variantParentId");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndex(_cursor, "menuId");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
      final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndex(_cursor, "unitPrice");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndex(_cursor, "section");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(_cursor, "position");
      final int _cursorIndexOfPositionSecondary = CursorUtil.getColumnIndex(_cursor, "positionSecondary");
      final int _cursorIndexOfSizeId = CursorUtil.getColumnIndex(_cursor, "sizeId");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndex(_cursor, "barcode");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndex(_cursor, "weight");
      final int _cursorIndexOfUoM = CursorUtil.getColumnIndex(_cursor, "uoM");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
      final NomeMenuItemAssoc _result;
      // The query has no LIMIT. If several rows match, moveToFirst takes the first one SQLite
      // returns and ignores the rest; with no match the result is null.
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
        String _tmpMenuId = "";
        if (_cursorIndexOfMenuId != -1) {
          final String _tmpMenuId_c;
          if (_cursor.isNull(_cursorIndexOfMenuId)) {
            _tmpMenuId_c = null;
          } else {
            _tmpMenuId_c = _cursor.getString(_cursorIndexOfMenuId);
          }
          _tmpMenuId = _tmpMenuId_c;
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
        String _tmpUnitPrice = null;
        if (_cursorIndexOfUnitPrice != -1) {
          final String _tmpUnitPrice_c;
          if (_cursor.isNull(_cursorIndexOfUnitPrice)) {
            _tmpUnitPrice_c = null;
          } else {
            _tmpUnitPrice_c = _cursor.getString(_cursorIndexOfUnitPrice);
          }
          _tmpUnitPrice = _tmpUnitPrice_c;
        }
        Integer _tmpSection = null;
        if (_cursorIndexOfSection != -1) {
          final Integer _tmpSection_c;
          if (_cursor.isNull(_cursorIndexOfSection)) {
            _tmpSection_c = null;
          } else {
            _tmpSection_c = _cursor.getInt(_cursorIndexOfSection);
          }
          _tmpSection = _tmpSection_c;
        }
        Integer _tmpPosition = null;
        if (_cursorIndexOfPosition != -1) {
          final Integer _tmpPosition_c;
          if (_cursor.isNull(_cursorIndexOfPosition)) {
            _tmpPosition_c = null;
          } else {
            _tmpPosition_c = _cursor.getInt(_cursorIndexOfPosition);
          }
          _tmpPosition = _tmpPosition_c;
        }
        Integer _tmpPositionSecondary = null;
        if (_cursorIndexOfPositionSecondary != -1) {
          final Integer _tmpPositionSecondary_c;
          if (_cursor.isNull(_cursorIndexOfPositionSecondary)) {
            _tmpPositionSecondary_c = null;
          } else {
            _tmpPositionSecondary_c = _cursor.getInt(_cursorIndexOfPositionSecondary);
          }
          _tmpPositionSecondary = _tmpPositionSecondary_c;
        }
        String _tmpSizeId = null;
        if (_cursorIndexOfSizeId != -1) {
          final String _tmpSizeId_c;
          if (_cursor.isNull(_cursorIndexOfSizeId)) {
            _tmpSizeId_c = null;
          } else {
            _tmpSizeId_c = _cursor.getString(_cursorIndexOfSizeId);
          }
          _tmpSizeId = _tmpSizeId_c;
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
        Double _tmpWeight = null;
        if (_cursorIndexOfWeight != -1) {
          final Double _tmpWeight_c;
          if (_cursor.isNull(_cursorIndexOfWeight)) {
            _tmpWeight_c = null;
          } else {
            _tmpWeight_c = _cursor.getDouble(_cursorIndexOfWeight);
          }
          _tmpWeight = _tmpWeight_c;
        }
        String _tmpUoM = null;
        if (_cursorIndexOfUoM != -1) {
          final String _tmpUoM_c;
          if (_cursor.isNull(_cursorIndexOfUoM)) {
            _tmpUoM_c = null;
          } else {
            _tmpUoM_c = _cursor.getString(_cursorIndexOfUoM);
          }
          _tmpUoM = _tmpUoM_c;
        }
        boolean _tmpIsRemoved = false;
        if (_cursorIndexOfIsRemoved != -1) {
          final boolean _tmpIsRemoved_c;
          final int _tmpIsRemoved_c_int = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved_c = _tmpIsRemoved_c_int != 0;
          _tmpIsRemoved = _tmpIsRemoved_c;
        }
        // Of the fourteen values passed here, only price and unitPrice were read from the row; the
        // rest are the defaults set above.
        _result = new NomeMenuItemAssoc(_tmpId, _tmpItemId, _tmpVariantParentId, _tmpMenuId, _tmpPrice, _tmpUnitPrice, _tmpSection, _tmpPosition, _tmpPositionSecondary, _tmpSizeId, _tmpBarcode, _tmpWeight, _tmpUoM, _tmpIsRemoved);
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
  public NomeMenuItemAssoc getNomeItemOrder(final String menuId, final String itemId, final String variantParentId) {
    // Same three-key lookup as getNomeItemPrice, but it selects position and positionSecondary
    // with LIMIT 1. Only those two fields in the entity come from the row. Price and unitPrice
    // stay null, and the id-like fields stay empty strings.
    final String _sql = "SELECT position, positionSecondary FROM NomeMenuItemAssoc WHERE menuId = ? AND itemId = ? AND variantParentId = ? LIMIT 1";
    final int _argCount = 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // As in getNomeItemPrice, any null key binds NULL, matches no row and yields a null result.
    if (menuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, menuId);
    }
    _argIndex++;
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    _argIndex++;
    if (variantParentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, variantParentId);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndex(_cursor, "itemId");
      final int _cursorIndexOfVariantParentId = CursorUtil.getColumnIndex(_cursor, "variantParentId");
      final int _cursorIndexOfMenuId = CursorUtil.getColumnIndex(_cursor, "menuId");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndex(_cursor, "price");
      final int _cursorIndexOfUnitPrice = CursorUtil.getColumnIndex(_cursor, "unitPrice");
      final int _cursorIndexOfSection = CursorUtil.getColumnIndex(_cursor, "section");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndex(_cursor, "position");
      final int _cursorIndexOfPositionSecondary = CursorUtil.getColumnIndex(_cursor, "positionSecondary");
      final int _cursorIndexOfSizeId = CursorUtil.getColumnIndex(_cursor, "sizeId");
      final int _cursorIndexOfBarcode = CursorUtil.getColumnIndex(_cursor, "barcode");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndex(_cursor, "weight");
      final int _cursorIndexOfUoM = CursorUtil.getColumnIndex(_cursor, "uoM");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndex(_cursor, "isRemoved");
      final NomeMenuItemAssoc _result;
      // With no match, moveToFirst returns false and the method returns null rather than an empty
      // entity.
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
        String _tmpMenuId = "";
        if (_cursorIndexOfMenuId != -1) {
          final String _tmpMenuId_c;
          if (_cursor.isNull(_cursorIndexOfMenuId)) {
            _tmpMenuId_c = null;
          } else {
            _tmpMenuId_c = _cursor.getString(_cursorIndexOfMenuId);
          }
          _tmpMenuId = _tmpMenuId_c;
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
        String _tmpUnitPrice = null;
        if (_cursorIndexOfUnitPrice != -1) {
          final String _tmpUnitPrice_c;
          if (_cursor.isNull(_cursorIndexOfUnitPrice)) {
            _tmpUnitPrice_c = null;
          } else {
            _tmpUnitPrice_c = _cursor.getString(_cursorIndexOfUnitPrice);
          }
          _tmpUnitPrice = _tmpUnitPrice_c;
        }
        Integer _tmpSection = null;
        if (_cursorIndexOfSection != -1) {
          final Integer _tmpSection_c;
          if (_cursor.isNull(_cursorIndexOfSection)) {
            _tmpSection_c = null;
          } else {
            _tmpSection_c = _cursor.getInt(_cursorIndexOfSection);
          }
          _tmpSection = _tmpSection_c;
        }
        Integer _tmpPosition = null;
        if (_cursorIndexOfPosition != -1) {
          final Integer _tmpPosition_c;
          if (_cursor.isNull(_cursorIndexOfPosition)) {
            _tmpPosition_c = null;
          } else {
            _tmpPosition_c = _cursor.getInt(_cursorIndexOfPosition);
          }
          _tmpPosition = _tmpPosition_c;
        }
        Integer _tmpPositionSecondary = null;
        if (_cursorIndexOfPositionSecondary != -1) {
          final Integer _tmpPositionSecondary_c;
          if (_cursor.isNull(_cursorIndexOfPositionSecondary)) {
            _tmpPositionSecondary_c = null;
          } else {
            _tmpPositionSecondary_c = _cursor.getInt(_cursorIndexOfPositionSecondary);
          }
          _tmpPositionSecondary = _tmpPositionSecondary_c;
        }
        String _tmpSizeId = null;
        if (_cursorIndexOfSizeId != -1) {
          final String _tmpSizeId_c;
          if (_cursor.isNull(_cursorIndexOfSizeId)) {
            _tmpSizeId_c = null;
          } else {
            _tmpSizeId_c = _cursor.getString(_cursorIndexOfSizeId);
          }
          _tmpSizeId = _tmpSizeId_c;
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
        Double _tmpWeight = null;
        if (_cursorIndexOfWeight != -1) {
          final Double _tmpWeight_c;
          if (_cursor.isNull(_cursorIndexOfWeight)) {
            _tmpWeight_c = null;
          } else {
            _tmpWeight_c = _cursor.getDouble(_cursorIndexOfWeight);
          }
          _tmpWeight = _tmpWeight_c;
        }
        String _tmpUoM = null;
        if (_cursorIndexOfUoM != -1) {
          final String _tmpUoM_c;
          if (_cursor.isNull(_cursorIndexOfUoM)) {
            _tmpUoM_c = null;
          } else {
            _tmpUoM_c = _cursor.getString(_cursorIndexOfUoM);
          }
          _tmpUoM = _tmpUoM_c;
        }
        boolean _tmpIsRemoved = false;
        if (_cursorIndexOfIsRemoved != -1) {
          final boolean _tmpIsRemoved_c;
          final int _tmpIsRemoved_c_int = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved_c = _tmpIsRemoved_c_int != 0;
          _tmpIsRemoved = _tmpIsRemoved_c;
        }
        // position and positionSecondary hold the stored values or null. Every other argument is a
        // default, because its column was not selected.
        _result = new NomeMenuItemAssoc(_tmpId, _tmpItemId, _tmpVariantParentId, _tmpMenuId, _tmpPrice, _tmpUnitPrice, _tmpSection, _tmpPosition, _tmpPositionSecondary, _tmpSizeId, _tmpBarcode, _tmpWeight, _tmpUoM, _tmpIsRemoved);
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
  public void insert(final NomeMenuItemAssoc obj) {
    // Checked before the transaction opens, so a misuse fails before any write starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeMenuItemAssoc.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeMenuItemAssoc... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeMenuItemAssoc.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends NomeMenuItemAssoc> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeMenuItemAssoc.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NomeMenuItemAssoc obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNomeMenuItemAssoc.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NomeMenuItemAssoc obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfNomeMenuItemAssoc.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
