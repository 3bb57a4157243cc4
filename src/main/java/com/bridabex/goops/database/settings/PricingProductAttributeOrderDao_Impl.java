/*
 * Implements PricingProductAttributeOrderDao over a Room database for table
 * PricingProductAttributeOrder. Each row has a text id, a nullable value, a nullable Integer
 * displayOrder and nullable Boolean isRemoved and hidden flags, and deletes and updates match by
 * id. The flags are stored as 1, 0 or NULL. getAttributesAndVisibility returns LiveData that
 * reruns a query over rows with isRemoved = 0 each time the table is invalidated, turning each row
 * into a ProductAttributeResult. The write methods use the adapters built in the constructor, each
 * inside its own transaction. List and single inserts replace on conflict, while the varargs
 * insert aborts.
 */
package com.bridabex.goops.database.settings;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.entity.sync.pricing.PricingProductAttributeOrder;
import com.bridabex.goops.database.settings.result.ProductAttributeResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PricingProductAttributeOrderDao_Impl extends PricingProductAttributeOrderDao {
  // Database shared by the adapters and by the LiveData query, whose invalidation tracker notices
  // writes to the table.
  private final RoomDatabase __db;

  // Replace-on-conflict insert used by insertAll and the single-object insert; an existing id is
  // overwritten in full.
  private final EntityInsertionAdapter __insertionAdapterOfPricingProductAttributeOrder;

  // INSERT OR ABORT variant used only by the varargs insert.
  private final EntityInsertionAdapter __insertionAdapterOfPricingProductAttributeOrder_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPricingProductAttributeOrder;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPricingProductAttributeOrder;

  public PricingProductAttributeOrderDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPricingProductAttributeOrder = new EntityInsertionAdapter<PricingProductAttributeOrder>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, PricingProductAttributeOrder value) {
        statement.bindString(1, value.getId());
        if (value.getValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getValue());
        }
        // An Integer displayOrder binds as NULL when absent, otherwise widened to long for
        // bindLong.
        if (value.getDisplayOrder() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getDisplayOrder());
        }
        // Boolean is first mapped to Integer (true to 1, false to 0, null to null), then bound as
        // long or NULL; for example Boolean.FALSE stores 0, the value the LiveData query selects
        // on.
        final Integer _tmp;
        if (value.isRemoved() == null) {
          _tmp = null;
        } else {
          _tmp = value.isRemoved() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        final Integer _tmp_1;
        // hidden goes through the same Boolean-to-Integer mapping into placeholder 5.
        if (value.getHidden() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getHidden() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `PricingProductAttributeOrder` (`id`,`value`,`displayOrder`,`isRemoved`,`hidden`) VALUES (?,?,?,?,?)";
      }
    };
    this.__insertionAdapterOfPricingProductAttributeOrder_1 = new EntityInsertionAdapter<PricingProductAttributeOrder>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, PricingProductAttributeOrder value) {
        statement.bindString(1, value.getId());
        if (value.getValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getValue());
        }
        if (value.getDisplayOrder() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getDisplayOrder());
        }
        final Integer _tmp;
        if (value.isRemoved() == null) {
          _tmp = null;
        } else {
          _tmp = value.isRemoved() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        final Integer _tmp_1;
        if (value.getHidden() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getHidden() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
      }

      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `PricingProductAttributeOrder` (`id`,`value`,`displayOrder`,`isRemoved`,`hidden`) VALUES (?,?,?,?,?)";
      }
    };
    this.__deletionAdapterOfPricingProductAttributeOrder = new EntityDeletionOrUpdateAdapter<PricingProductAttributeOrder>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, PricingProductAttributeOrder value) {
        // Deletion matches on id only; no other field is bound.
        statement.bindString(1, value.getId());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `PricingProductAttributeOrder` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfPricingProductAttributeOrder = new EntityDeletionOrUpdateAdapter<PricingProductAttributeOrder>(__db) {
      @Override
      protected void bind(SupportSQLiteStatement statement, PricingProductAttributeOrder value) {
        statement.bindString(1, value.getId());
        if (value.getValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getValue());
        }
        if (value.getDisplayOrder() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getDisplayOrder());
        }
        final Integer _tmp;
        if (value.isRemoved() == null) {
          _tmp = null;
        } else {
          _tmp = value.isRemoved() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        final Integer _tmp_1;
        if (value.getHidden() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getHidden() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
        // The WHERE argument comes from the same getId as the SET argument, so the row keeps its
        // id and only the other four columns change.
        statement.bindString(6, value.getId());
      }

      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `PricingProductAttributeOrder` SET `id` = ?,`value` = ?,`displayOrder` = ?,`isRemoved` = ?,`hidden` = ? WHERE `id` = ?";
      }
    };
  }

  // No type converters are registered; Boolean columns are converted inline in each bind method.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData getAttributesAndVisibility() {
    // isRemoved=0 leaves out rows with isRemoved 1 and also rows where it is NULL, because NULL =
    // 0 is not true in SQL.
    final String _sql = "SELECT value, displayOrder, hidden FROM PricingProductAttributeOrder WHERE isRemoved=0";
    // The query is acquired once here and reused by every rerun of the callable below instead of
    // once per call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only changes to the named table trigger a rerun; Room calls the callable off the main
    // thread, and while the LiveData is observed it runs again after each invalidation.
    return __db.getInvalidationTracker().createLiveData(new String[] {"PricingProductAttributeOrder"}, true, new Callable<List<ProductAttributeResult>>() {
      @Override
      public List<ProductAttributeResult> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            // Columns are read by position in SELECT order (value, displayOrder, hidden), so any
            // change to the SELECT list must be matched here.
            final List<ProductAttributeResult> _result = new ArrayList<ProductAttributeResult>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final ProductAttributeResult _item;
              final String _tmpValue;
              _tmpValue = _cursor.getString(0);
              final int _tmpDisplayOrder;
              // displayOrder and hidden are read as primitive ints with no isNull test, unlike the
              // nullable fields on the entity.
              _tmpDisplayOrder = _cursor.getInt(1);
              final boolean _tmpHidden;
              final int _tmp;
              _tmp = _cursor.getInt(2);
              // Any nonzero stored flag means hidden; for example 1 gives true and 0 gives false.
              _tmpHidden = _tmp != 0;
              _item = new ProductAttributeResult(_tmpValue,_tmpDisplayOrder,_tmpHidden);
              _result.add(_item);
            }
            // Marks the read as successful so endTransaction commits; the cursor is closed in the
            // finally block on each run.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The query is reused on every refresh, so it is released only when the callable is collected
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insertAll(final List<? extends PricingProductAttributeOrder> markdowns) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so one failing row rolls back all of them.
      __insertionAdapterOfPricingProductAttributeOrder.insert(markdowns);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final PricingProductAttributeOrder markdowns) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Removes the row with this id; a missing id changes nothing.
      __deletionAdapterOfPricingProductAttributeOrder.handle(markdowns);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final PricingProductAttributeOrder markdowns) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rewrites the row with this id from the object; if no row has that id, no row is created.
      __updateAdapterOfPricingProductAttributeOrder.handle(markdowns);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PricingProductAttributeOrder obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single object goes through the replace adapter, making this an upsert by id.
      __insertionAdapterOfPricingProductAttributeOrder.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PricingProductAttributeOrder... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The abort adapter throws on a duplicate id, and the whole varargs batch is rolled back.
      __insertionAdapterOfPricingProductAttributeOrder_1.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
