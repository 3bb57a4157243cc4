/*
 * Stores and reads NomeItemPrice rows through Room. The constructor builds four adapters on the
 * shared database handle: a replace-insert, an abort-insert, a delete-by-id and an update-by-id.
 * Each adapter pairs a SQL statement with a bind method that copies the entity's fields into the
 * numbered placeholders. Each write method wraps one adapter call in its own transaction.
 * getPrices runs a join query directly and maps each cursor row into a PriceResult.
 */
package com.bridabex.goops.database.kiosk.dao;

import android.database.Cursor;

import androidx.room.d;
import androidx.room.e;
import androidx.room.l_2;
import androidx.room.o_2;
import androidx.room.x.b;
import androidx.room.x.c;

import com.bridabex.goops.database.kiosk.NomeItemPrice;
import com.bridabex.goops.database.kiosk.result.PriceResult;

import g.r.a.f_2;

import java.util.ArrayList;
import java.util.List;

public final class NomeItemPriceDao_Impl extends NomeItemPriceDao {
  /**
   * Database handle shared by all four adapters and by every public method; each transaction below
   * is begun and ended on it.
   */
  private final l_2 __db;

  private final e<NomeItemPrice> __insertionAdapterOfNomeItemPrice;

  /**
   * Abort-on-conflict insert adapter; only the varargs insert uses it, while insertAll and the
   * single insert use the replace adapter above.
   */
  private final e<NomeItemPrice> __insertionAdapterOfNomeItemPrice_1;

  private final d<NomeItemPrice> __deletionAdapterOfNomeItemPrice;

  private final d<NomeItemPrice> __updateAdapterOfNomeItemPrice;

  public NomeItemPriceDao_Impl(l_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeItemPrice = new e<NomeItemPrice>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a constraint conflict removes the clashing row and writes this one in
        // its place, instead of raising an error.
        return "INSERT OR REPLACE INTO `NomeItemPrice` (`id`,`itemId`,`price`,`tenantId`,`name`,`secName`,`barcode`,`displayOrder`,`currencyId`,`isRemoved`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 statement, NomeItemPrice value) {
        // Placeholder slots 1 to 10 follow the column list in createQuery, so adding or reordering
        // a column means changing both in step.
        if (value.getId() == null) {
          statement.d(1);
        } else {
          statement.a(1, value.getId());
        }
        if (value.getItemId() == null) {
          statement.d(2);
        } else {
          statement.a(2, value.getItemId());
        }
        if (value.getPrice() == null) {
          statement.d(3);
        } else {
          statement.a(3, value.getPrice());
        }
        if (value.getTenantId() == null) {
          statement.d(4);
        } else {
          statement.a(4, value.getTenantId());
        }
        if (value.getName() == null) {
          statement.d(5);
        } else {
          statement.a(5, value.getName());
        }
        if (value.getSecName() == null) {
          statement.d(6);
        } else {
          statement.a(6, value.getSecName());
        }
        if (value.getBarcode() == null) {
          statement.d(7);
        } else {
          statement.a(7, value.getBarcode());
        }
        if (value.getDisplayOrder() == null) {
          statement.d(8);
        } else {
          statement.a(8, value.getDisplayOrder());
        }
        if (value.getCurrencyId() == null) {
          statement.d(9);
        } else {
          statement.a(9, value.getCurrencyId());
        }
        // The Boolean is stored as an integer: true becomes 1, false becomes 0, and null stays
        // null. getPrices filters on isRemoved = 0, and in SQL NULL = 0 is not true, so a row with
        // a null isRemoved is never returned there.
        final Integer _tmp;
        if (value.isRemoved() == null) {
          _tmp = null;
        } else {
          _tmp = value.isRemoved() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.d(10);
        } else {
          statement.a(10, _tmp);
        }
      }
    };
    this.__insertionAdapterOfNomeItemPrice_1 = new e<NomeItemPrice>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a conflicting row fail the statement with an exception instead of
        // overwriting it.
        return "INSERT OR ABORT INTO `NomeItemPrice` (`id`,`itemId`,`price`,`tenantId`,`name`,`secName`,`barcode`,`displayOrder`,`currencyId`,`isRemoved`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(f_2 statement, NomeItemPrice value) {
        if (value.getId() == null) {
          statement.d(1);
        } else {
          statement.a(1, value.getId());
        }
        if (value.getItemId() == null) {
          statement.d(2);
        } else {
          statement.a(2, value.getItemId());
        }
        if (value.getPrice() == null) {
          statement.d(3);
        } else {
          statement.a(3, value.getPrice());
        }
        if (value.getTenantId() == null) {
          statement.d(4);
        } else {
          statement.a(4, value.getTenantId());
        }
        if (value.getName() == null) {
          statement.d(5);
        } else {
          statement.a(5, value.getName());
        }
        if (value.getSecName() == null) {
          statement.d(6);
        } else {
          statement.a(6, value.getSecName());
        }
        if (value.getBarcode() == null) {
          statement.d(7);
        } else {
          statement.a(7, value.getBarcode());
        }
        if (value.getDisplayOrder() == null) {
          statement.d(8);
        } else {
          statement.a(8, value.getDisplayOrder());
        }
        if (value.getCurrencyId() == null) {
          statement.d(9);
        } else {
          statement.a(9, value.getCurrencyId());
        }
        final Integer _tmp;
        if (value.isRemoved() == null) {
          _tmp = null;
        } else {
          _tmp = value.isRemoved() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.d(10);
        } else {
          statement.a(10, _tmp);
        }
      }
    };
    this.__deletionAdapterOfNomeItemPrice = new d<NomeItemPrice>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so the other fields of the passed entity have no effect on which
        // row is deleted.
        return "DELETE FROM `NomeItemPrice` WHERE `id` = ?";
      }

      @Override
      public void bind(f_2 statement, NomeItemPrice value) {
        if (value.getId() == null) {
          statement.d(1);
        } else {
          statement.a(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfNomeItemPrice = new d<NomeItemPrice>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: in SET as slot 1 and in WHERE as slot 11. Both come from the same
        // getter, so with id "p1" the row matching "p1" is rewritten and keeps "p1" as its id.
        return "UPDATE OR ABORT `NomeItemPrice` SET `id` = ?,`itemId` = ?,`price` = ?,`tenantId` = ?,`name` = ?,`secName` = ?,`barcode` = ?,`displayOrder` = ?,`currencyId` = ?,`isRemoved` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(f_2 statement, NomeItemPrice value) {
        if (value.getId() == null) {
          statement.d(1);
        } else {
          statement.a(1, value.getId());
        }
        if (value.getItemId() == null) {
          statement.d(2);
        } else {
          statement.a(2, value.getItemId());
        }
        if (value.getPrice() == null) {
          statement.d(3);
        } else {
          statement.a(3, value.getPrice());
        }
        if (value.getTenantId() == null) {
          statement.d(4);
        } else {
          statement.a(4, value.getTenantId());
        }
        if (value.getName() == null) {
          statement.d(5);
        } else {
          statement.a(5, value.getName());
        }
        if (value.getSecName() == null) {
          statement.d(6);
        } else {
          statement.a(6, value.getSecName());
        }
        if (value.getBarcode() == null) {
          statement.d(7);
        } else {
          statement.a(7, value.getBarcode());
        }
        if (value.getDisplayOrder() == null) {
          statement.d(8);
        } else {
          statement.a(8, value.getDisplayOrder());
        }
        if (value.getCurrencyId() == null) {
          statement.d(9);
        } else {
          statement.a(9, value.getCurrencyId());
        }
        final Integer _tmp;
        if (value.isRemoved() == null) {
          _tmp = null;
        } else {
          _tmp = value.isRemoved() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.d(10);
        } else {
          statement.a(10, _tmp);
        }
        // Slot 11 feeds the WHERE clause; if it were left out, the statement's last placeholder
        // would have no value.
        if (value.getId() == null) {
          statement.d(11);
        } else {
          statement.a(11, value.getId());
        }
      }
    };
  }

  @Override
  public List<PriceResult> getPrices(final String itemId) {
    // The inner join drops any price whose currencyId matches no NomeCurrency row. A price is also
    // dropped when either the price row or its currency row has isRemoved other than 0. The
    // currency column is the currency's code, not its id.
    final String _sql = "SELECT prices.id as id, prices.price as price, prices.displayOrder as displayOrder, currencies.code as currency,prices.barcode as barcode FROM NomeItemPrice prices INNER JOIN NomeCurrency currencies ON prices.currencyId = currencies.id  WHERE prices.itemId=? AND prices.isRemoved = 0 AND currencies.isRemoved = 0";
    final o_2 _statement = o_2.b(_sql, 1);
    // The query has one placeholder, so the item id is always bound at index 1.
    int _argIndex = 1;
    if (itemId == null) {
      _statement.d(_argIndex);
    } else {
      _statement.a(_argIndex, itemId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = c.a(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = b.a(_cursor, "id");
      final int _cursorIndexOfPrice = b.a(_cursor, "price");
      final int _cursorIndexOfDisplayOrder = b.a(_cursor, "displayOrder");
      final int _cursorIndexOfCurrency = b.a(_cursor, "currency");
      final int _cursorIndexOfBarcode = b.a(_cursor, "barcode");
      // Presizing to the row count avoids growing the list while reading; an item with no matching
      // prices yields an empty list, never null.
      final List<PriceResult> _result = new ArrayList<PriceResult>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final float _tmpPrice;
        // Price is read as a float, so a stored null price comes back as 0 rather than null.
        _tmpPrice = _cursor.getFloat(_cursorIndexOfPrice);
        final Integer _tmpDisplayOrder;
        // displayOrder is checked for null first because getInt would turn a null into 0, which
        // would look like a real display order.
        if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
          _tmpDisplayOrder = null;
        } else {
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        }
        final String _tmpCurrencySymbol;
        // The value read under the currency alias fills the PriceResult argument held here as a
        // currency symbol.
        _tmpCurrencySymbol = _cursor.getString(_cursorIndexOfCurrency);
        final String _tmpBarcode;
        _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
        _result.add(new PriceResult(_tmpId,_tmpPrice,_tmpDisplayOrder,_tmpCurrencySymbol,_tmpBarcode));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.b();
    }
  }

  @Override
  public void insertAll(List<? extends NomeItemPrice> values) {
    // The assertion runs before any transaction starts; a call from inside a suspending
    // transaction fails at once, before anything is written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeItemPrice.insert(values);
      // A transaction is marked successful only after every insert returns. If an insert throws,
      // endTransaction runs without that mark and the whole list is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(NomeItemPrice price) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An entity whose id matches no row deletes nothing, and the transaction still completes
      // normally.
      __deletionAdapterOfNomeItemPrice.handle(price);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(NomeItemPrice nomeItemPrice) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // UPDATE OR ABORT affects only the row whose id matches; if the new values break a
      // constraint, the exception skips setTransactionSuccessful and the update is rolled back.
      __updateAdapterOfNomeItemPrice.handle(nomeItemPrice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(NomeItemPrice value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The single-entity insert uses the replace adapter, so an entity that conflicts with an
      // existing row overwrites it.
      __insertionAdapterOfNomeItemPrice.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(NomeItemPrice... values) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The varargs insert uses the abort adapter. If one entity conflicts, the exception prevents
      // the success mark, so none of the entities in the call are kept.
      __insertionAdapterOfNomeItemPrice_1.insert(values);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
