/*
 * Stores PricingReportEntity rows in a Room-managed SQLite table and reads them back. Whole rows
 * are inserted, updated and deleted by id. Rows can be read, moved or purged according to their
 * syncStatus value. The constructor builds every reusable statement once against one RoomDatabase,
 * and each public method uses those statements. Every write and both list reads run inside a
 * transaction that is marked successful only after the statement completes, so an exception rolls
 * the change back. Prices pass as text through one shared BigDecimalConverter, and the purge
 * cutoff is turned into a long by DateTimeConverters.
 */
package app.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.nome.models.PricingReportEntity;
import com.bridabex.goops.typeconverters.BigDecimalConverter;
import com.bridabex.goops.typeconverters.DateTimeConverters;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements the SyncStatusDao methods for the table named PricingReportEntity. One instance is
 * tied to the single RoomDatabase given to its constructor, and its reusable statements belong to
 * that database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PricingReportDaoImpl extends SyncStatusDao {
  // Database that every statement is compiled against and every transaction is opened on.
  private final RoomDatabase __db;

  // Insert adapter using INSERT OR REPLACE, so a row whose id already exists is replaced by the
  // new one. Used by insert(entity) and insertAll.
  private final EntityInsertionAdapter<PricingReportEntity> __insertAdapterOfPricingReportEntity;

  // Second insert adapter with the same binding but INSERT OR ABORT, so a duplicate id raises a
  // constraint error instead of overwriting. Used only by the varargs insert.
  private final EntityInsertionAdapter<PricingReportEntity> __insertAdapterOfPricingReportEntity_1;

  // Deletes by primary key alone; the other fields of the passed entity take no part.
  private final EntityDeletionOrUpdateAdapter<PricingReportEntity> __deleteAdapterOfPricingReportEntity;

  // Rewrites all 19 columns of the row whose id equals the entity's id. If no row matches, nothing
  // changes.
  private final EntityDeletionOrUpdateAdapter<PricingReportEntity> __updateAdapterOfPricingReportEntity;

  // One converter instance shared by the three bind methods and both list readers. It turns
  // currentPrice and originalPrice into the text stored in the table and back again.
  private final BigDecimalConverter converters = new BigDecimalConverter();

  // Reusable statement that moves every row from one syncStatus to another. It is acquired and
  // released by updateSyncStatus.
  private final SharedSQLiteStatement __updateSyncStatusStatement;

  // Reusable purge statement with status 1 fixed in its text and one placeholder for the date
  // cutoff. Used by deleteSyncedBefore.
  private final SharedSQLiteStatement __deleteSyncedStatement;

  // Reusable statement that removes every row; acquired and released by clearAll.
  private final SharedSQLiteStatement __deleteAllStatement;

  // Only builds the adapters and statements; no SQL runs here. The anonymous classes reach this
  // instance's converters field from their bind methods, so converters must be initialized before
  // any of them binds.
  public PricingReportDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfPricingReportEntity = new EntityInsertionAdapter<PricingReportEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // This column order fixes the placeholder numbers 1 to 19 that bind fills. Adding or
        // moving a column means changing the query and every bind method together.
        return "INSERT OR REPLACE INTO `PricingReportEntity` (`id`,`caption`,`barcode`,`productId`,`employeeName`,`count`,`printMode`,`storeNumber`,`printSessionId`,`subLocationNumber`,`currentPrice`,`originalPrice`,`date`,`displayWidth`,`displayHeight`,`currency`,`labelId`,`printingScheme`,`syncStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PricingReportEntity entity) {
        // Unlike every other column, id has no null branch: it is always passed straight to
        // bindString.
        statement.bindString(1, entity.getId());
        if (entity.getCaption() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCaption());
        }
        if (entity.getBarcode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getBarcode());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProductId());
        }
        if (entity.getEmployeeName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEmployeeName());
        }
        // count is an Integer widened to long for binding; the readers narrow it back with getInt.
        if (entity.getCount() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getCount());
        }
        if (entity.getPrintMode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPrintMode());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getStoreNumber());
        }
        if (entity.getPrintSessionId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPrintSessionId());
        }
        if (entity.getSubLocationNumber() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSubLocationNumber());
        }
        // Prices are stored in the converter's string form. Whenever serialize returns null, the
        // column gets SQL NULL.
        final String _tmp = converters.serialize(entity.getCurrentPrice());
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp);
        }
        final String _tmp_1 = converters.serialize(entity.getOriginalPrice());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_1);
        }
        // date is already a Long on the entity, so no converter is needed here, unlike the Date
        // cutoff in deleteSyncedBefore.
        if (entity.getDate() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getDate());
        }
        // Float widths are stored through bindDouble and read back with getFloat, so a value such
        // as 1.5f round-trips unchanged.
        if (entity.getDisplayWidth() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.getDisplayWidth());
        }
        if (entity.getDisplayHeight() == null) {
          statement.bindNull(15);
        } else {
          statement.bindDouble(15, entity.getDisplayHeight());
        }
        if (entity.getCurrency() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getCurrency());
        }
        if (entity.getLabelId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getLabelId());
        }
        if (entity.getPrintingScheme() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getPrintingScheme());
        }
        // The sync queries below compare against this column with = or !=. A NULL stored here is
        // matched by none of those filters.
        if (entity.getSyncStatus() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getSyncStatus());
        }
      }
    };
    this.__insertAdapterOfPricingReportEntity_1 = new EntityInsertionAdapter<PricingReportEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same 19 columns in the same order as the REPLACE adapter; only the conflict rule
        // differs.
        return "INSERT OR ABORT INTO `PricingReportEntity` (`id`,`caption`,`barcode`,`productId`,`employeeName`,`count`,`printMode`,`storeNumber`,`printSessionId`,`subLocationNumber`,`currentPrice`,`originalPrice`,`date`,`displayWidth`,`displayHeight`,`currency`,`labelId`,`printingScheme`,`syncStatus`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PricingReportEntity entity) {
        // Binding is identical to the REPLACE adapter's bind method; the two must stay in step
        // when columns change.
        statement.bindString(1, entity.getId());
        if (entity.getCaption() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCaption());
        }
        if (entity.getBarcode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getBarcode());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProductId());
        }
        if (entity.getEmployeeName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEmployeeName());
        }
        if (entity.getCount() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getCount());
        }
        if (entity.getPrintMode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPrintMode());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getStoreNumber());
        }
        if (entity.getPrintSessionId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPrintSessionId());
        }
        if (entity.getSubLocationNumber() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSubLocationNumber());
        }
        final String _tmp = converters.serialize(entity.getCurrentPrice());
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp);
        }
        final String _tmp_1 = converters.serialize(entity.getOriginalPrice());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_1);
        }
        if (entity.getDate() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getDate());
        }
        if (entity.getDisplayWidth() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.getDisplayWidth());
        }
        if (entity.getDisplayHeight() == null) {
          statement.bindNull(15);
        } else {
          statement.bindDouble(15, entity.getDisplayHeight());
        }
        if (entity.getCurrency() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getCurrency());
        }
        if (entity.getLabelId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getLabelId());
        }
        if (entity.getPrintingScheme() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getPrintingScheme());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getSyncStatus());
        }
      }
    };
    this.__deleteAdapterOfPricingReportEntity = new EntityDeletionOrUpdateAdapter<PricingReportEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Only the primary key takes part in the match.
        return "DELETE FROM `PricingReportEntity` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PricingReportEntity entity) {
        statement.bindString(1, entity.getId());
      }
    };
    this.__updateAdapterOfPricingReportEntity = new EntityDeletionOrUpdateAdapter<PricingReportEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholders 1 to 19 set the columns and placeholder 20 selects the row. Both take id
        // from the same entity, so an update never moves a row to a new id. With OR ABORT, a
        // constraint failure throws rather than being skipped.
        return "UPDATE OR ABORT `PricingReportEntity` SET `id` = ?,`caption` = ?,`barcode` = ?,`productId` = ?,`employeeName` = ?,`count` = ?,`printMode` = ?,`storeNumber` = ?,`printSessionId` = ?,`subLocationNumber` = ?,`currentPrice` = ?,`originalPrice` = ?,`date` = ?,`displayWidth` = ?,`displayHeight` = ?,`currency` = ?,`labelId` = ?,`printingScheme` = ?,`syncStatus` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final PricingReportEntity entity) {
        // Columns 1 to 19 are bound exactly as the insert adapters bind them.
        statement.bindString(1, entity.getId());
        if (entity.getCaption() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCaption());
        }
        if (entity.getBarcode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getBarcode());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getProductId());
        }
        if (entity.getEmployeeName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEmployeeName());
        }
        if (entity.getCount() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getCount());
        }
        if (entity.getPrintMode() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getPrintMode());
        }
        if (entity.getStoreNumber() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getStoreNumber());
        }
        if (entity.getPrintSessionId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPrintSessionId());
        }
        if (entity.getSubLocationNumber() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getSubLocationNumber());
        }
        final String _tmp = converters.serialize(entity.getCurrentPrice());
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp);
        }
        final String _tmp_1 = converters.serialize(entity.getOriginalPrice());
        if (_tmp_1 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_1);
        }
        if (entity.getDate() == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, entity.getDate());
        }
        if (entity.getDisplayWidth() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.getDisplayWidth());
        }
        if (entity.getDisplayHeight() == null) {
          statement.bindNull(15);
        } else {
          statement.bindDouble(15, entity.getDisplayHeight());
        }
        if (entity.getCurrency() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getCurrency());
        }
        if (entity.getLabelId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getLabelId());
        }
        if (entity.getPrintingScheme() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getPrintingScheme());
        }
        if (entity.getSyncStatus() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getSyncStatus());
        }
        // Twentieth placeholder: the id used by the WHERE clause, taken from the same entity as
        // column 1.
        statement.bindString(20, entity.getId());
      }
    };
    this.__updateSyncStatusStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder 1 is the new status and placeholder 2 the status being replaced;
        // updateSyncStatus binds them in that order.
        final String _query = "UPDATE PricingReportEntity SET syncStatus = ? WHERE syncStatus = ?";
        return _query;
      }
    };
    this.__deleteSyncedStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only rows with syncStatus 1 are eligible. The strict < keeps a row whose date equals the
        // cutoff exactly.
        final String _query = "DELETE FROM `PricingReportEntity` WHERE `syncStatus`=1 AND `date`<?";
        return _query;
      }
    };
    this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM PricingReportEntity";
        return _query;
      }
    };
  }

  // Writes one entity with replace-on-conflict inside its own transaction. If the adapter throws,
  // setTransactionSuccessful is skipped and endTransaction rolls the insert back.
  @Override
  public void insert(final PricingReportEntity report) {
    // Room's check that this blocking call is not made from within a suspending transaction; it
    // throws otherwise. Each blocking method calls it before opening a transaction or cursor.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfPricingReportEntity.insert(report);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All entities are inserted in one transaction, so a failure on any of them rolls back the whole
  // list. Two entities with the same id replace one another in turn, so the later one is what
  // remains. An empty list commits an empty transaction.
  @Override
  public void insertAll(final List<? extends PricingReportEntity> reports) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfPricingReportEntity.insert(reports);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Abort-on-conflict insert. If any entity's id already exists, or two entities share an id, the
  // constraint error propagates and the transaction rolls back, so none of the entities is kept.
  @Override
  public void insert(final PricingReportEntity... entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfPricingReportEntity_1.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the stored row that matches entity.getId(). The changed-row count returned by
  // handle is discarded, so a missing row goes unnoticed by the caller.
  @Override
  public void update(final PricingReportEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfPricingReportEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empties the table in one transaction and returns nothing. The outer finally releases the
  // shared statement for reuse even if the delete or the transaction throws.
  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __deleteAllStatement.release(_stmt);
    }
  }

  // Returns every row whose syncStatus differs from the argument, fully copied into a list. Under
  // SQL comparison rules, rows with a NULL syncStatus never match !=. A null argument binds NULL
  // and so always yields an empty list. Example: stored statuses 0, 1, 2 with argument 1 return
  // the rows holding 0 and 2.
  @Override
  public List<PricingReportEntity> fetchAllNotSynced(final Integer statusToExclude) {
    final String _sql = "SELECT * FROM PricingReportEntity WHERE syncStatus !=?";
    // Pooled query object with one argument slot; it is released in the inner finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (statusToExclude == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, statusToExclude);
    }
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction, and setTransactionSuccessful is reached only after every
    // row has been copied.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up once by name before the loop. getColumnIndexOrThrow
        // throws if a name is absent, so these names must match the table's columns.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
        final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
        final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
        final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
        final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
        final int _cursorIndexOfPrintMode = CursorUtil.getColumnIndexOrThrow(_cursor, "printMode");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfPrintSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "printSessionId");
        final int _cursorIndexOfSubLocationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "subLocationNumber");
        final int _cursorIndexOfCurrentPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPrice");
        final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPrice");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfDisplayWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidth");
        final int _cursorIndexOfDisplayHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeight");
        final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
        final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelId");
        final int _cursorIndexOfPrintingScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "printingScheme");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        // Sized to the cursor's row count so the list does not need to grow while rows are copied.
        final List<PricingReportEntity> _result = new ArrayList<PricingReportEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PricingReportEntity _item;
          final String _tmpId;
          // id is read without an isNull check, in line with its write path, which always binds it
          // through bindString.
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpCaption;
          if (_cursor.isNull(_cursorIndexOfCaption)) {
            _tmpCaption = null;
          } else {
            _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
          }
          final String _tmpBarcode;
          if (_cursor.isNull(_cursorIndexOfBarcode)) {
            _tmpBarcode = null;
          } else {
            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
          }
          final String _tmpProductId;
          if (_cursor.isNull(_cursorIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
          }
          final String _tmpEmployeeName;
          if (_cursor.isNull(_cursorIndexOfEmployeeName)) {
            _tmpEmployeeName = null;
          } else {
            _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeeName);
          }
          final Integer _tmpCount;
          if (_cursor.isNull(_cursorIndexOfCount)) {
            _tmpCount = null;
          } else {
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
          }
          final String _tmpPrintMode;
          if (_cursor.isNull(_cursorIndexOfPrintMode)) {
            _tmpPrintMode = null;
          } else {
            _tmpPrintMode = _cursor.getString(_cursorIndexOfPrintMode);
          }
          final String _tmpStoreNumber;
          if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
            _tmpStoreNumber = null;
          } else {
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
          }
          final String _tmpPrintSessionId;
          if (_cursor.isNull(_cursorIndexOfPrintSessionId)) {
            _tmpPrintSessionId = null;
          } else {
            _tmpPrintSessionId = _cursor.getString(_cursorIndexOfPrintSessionId);
          }
          final String _tmpSubLocationNumber;
          if (_cursor.isNull(_cursorIndexOfSubLocationNumber)) {
            _tmpSubLocationNumber = null;
          } else {
            _tmpSubLocationNumber = _cursor.getString(_cursorIndexOfSubLocationNumber);
          }
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCurrentPrice)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCurrentPrice);
          }
          // The converter receives the raw string, null included, so its own handling decides what
          // a NULL price becomes.
          final BigDecimal _tmpCurrentPrice = converters.deserialize(_tmp);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfOriginalPrice)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfOriginalPrice);
          }
          final BigDecimal _tmpOriginalPrice = converters.deserialize(_tmp_1);
          final Long _tmpDate;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          }
          final Float _tmpDisplayWidth;
          if (_cursor.isNull(_cursorIndexOfDisplayWidth)) {
            _tmpDisplayWidth = null;
          } else {
            // getFloat narrows the stored double back to float.
            _tmpDisplayWidth = _cursor.getFloat(_cursorIndexOfDisplayWidth);
          }
          final Float _tmpDisplayHeight;
          if (_cursor.isNull(_cursorIndexOfDisplayHeight)) {
            _tmpDisplayHeight = null;
          } else {
            _tmpDisplayHeight = _cursor.getFloat(_cursorIndexOfDisplayHeight);
          }
          final String _tmpCurrency;
          if (_cursor.isNull(_cursorIndexOfCurrency)) {
            _tmpCurrency = null;
          } else {
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
          }
          final String _tmpLabelId;
          if (_cursor.isNull(_cursorIndexOfLabelId)) {
            _tmpLabelId = null;
          } else {
            _tmpLabelId = _cursor.getString(_cursorIndexOfLabelId);
          }
          final String _tmpPrintingScheme;
          if (_cursor.isNull(_cursorIndexOfPrintingScheme)) {
            _tmpPrintingScheme = null;
          } else {
            _tmpPrintingScheme = _cursor.getString(_cursorIndexOfPrintingScheme);
          }
          final Integer _tmpSyncStatus;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          // Arguments follow the entity constructor's parameter order, which matches the column
          // order used when binding.
          _item = new PricingReportEntity(_tmpId,_tmpCaption,_tmpBarcode,_tmpProductId,_tmpEmployeeName,_tmpCount,_tmpPrintMode,_tmpStoreNumber,_tmpPrintSessionId,_tmpSubLocationNumber,_tmpCurrentPrice,_tmpOriginalPrice,_tmpDate,_tmpDisplayWidth,_tmpDisplayHeight,_tmpCurrency,_tmpLabelId,_tmpPrintingScheme,_tmpSyncStatus);
          _result.add(_item);
        }
        // The transaction is marked successful before returning. The finally blocks then close the
        // cursor, release the query and end the transaction, in that order.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // These run even if reading a column or building an entity throws, so the cursor and the
        // pooled query are never leaked on that path.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Same copying read as fetchAllNotSynced, but it keeps rows whose syncStatus equals the
  // argument. A null argument yields an empty list, since = NULL matches nothing. Example: stored
  // statuses 2, 2, 0 with argument 2 return two rows.
  @Override
  public List<PricingReportEntity> fetchAllSyncing(final Integer status) {
    final String _sql = "SELECT * FROM PricingReportEntity WHERE syncStatus =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (status == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, status);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Cursor handling, index lookup and row mapping are identical to fetchAllNotSynced, so a
      // column change must be applied to both readers.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
        final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
        final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
        final int _cursorIndexOfEmployeeName = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeName");
        final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
        final int _cursorIndexOfPrintMode = CursorUtil.getColumnIndexOrThrow(_cursor, "printMode");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfPrintSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "printSessionId");
        final int _cursorIndexOfSubLocationNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "subLocationNumber");
        final int _cursorIndexOfCurrentPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPrice");
        final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPrice");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
        final int _cursorIndexOfDisplayWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidth");
        final int _cursorIndexOfDisplayHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeight");
        final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
        final int _cursorIndexOfLabelId = CursorUtil.getColumnIndexOrThrow(_cursor, "labelId");
        final int _cursorIndexOfPrintingScheme = CursorUtil.getColumnIndexOrThrow(_cursor, "printingScheme");
        final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "syncStatus");
        // As above, the list is presized from the cursor count and filled in cursor order.
        final List<PricingReportEntity> _result = new ArrayList<PricingReportEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final PricingReportEntity _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpCaption;
          if (_cursor.isNull(_cursorIndexOfCaption)) {
            _tmpCaption = null;
          } else {
            _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
          }
          final String _tmpBarcode;
          if (_cursor.isNull(_cursorIndexOfBarcode)) {
            _tmpBarcode = null;
          } else {
            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
          }
          final String _tmpProductId;
          if (_cursor.isNull(_cursorIndexOfProductId)) {
            _tmpProductId = null;
          } else {
            _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
          }
          final String _tmpEmployeeName;
          if (_cursor.isNull(_cursorIndexOfEmployeeName)) {
            _tmpEmployeeName = null;
          } else {
            _tmpEmployeeName = _cursor.getString(_cursorIndexOfEmployeeName);
          }
          final Integer _tmpCount;
          if (_cursor.isNull(_cursorIndexOfCount)) {
            _tmpCount = null;
          } else {
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
          }
          final String _tmpPrintMode;
          if (_cursor.isNull(_cursorIndexOfPrintMode)) {
            _tmpPrintMode = null;
          } else {
            _tmpPrintMode = _cursor.getString(_cursorIndexOfPrintMode);
          }
          final String _tmpStoreNumber;
          if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
            _tmpStoreNumber = null;
          } else {
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
          }
          final String _tmpPrintSessionId;
          if (_cursor.isNull(_cursorIndexOfPrintSessionId)) {
            _tmpPrintSessionId = null;
          } else {
            _tmpPrintSessionId = _cursor.getString(_cursorIndexOfPrintSessionId);
          }
          final String _tmpSubLocationNumber;
          if (_cursor.isNull(_cursorIndexOfSubLocationNumber)) {
            _tmpSubLocationNumber = null;
          } else {
            _tmpSubLocationNumber = _cursor.getString(_cursorIndexOfSubLocationNumber);
          }
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfCurrentPrice)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfCurrentPrice);
          }
          // The price string, null or not, goes through the same shared converter used on write.
          final BigDecimal _tmpCurrentPrice = converters.deserialize(_tmp);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfOriginalPrice)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfOriginalPrice);
          }
          final BigDecimal _tmpOriginalPrice = converters.deserialize(_tmp_1);
          final Long _tmpDate;
          if (_cursor.isNull(_cursorIndexOfDate)) {
            _tmpDate = null;
          } else {
            _tmpDate = _cursor.getLong(_cursorIndexOfDate);
          }
          final Float _tmpDisplayWidth;
          if (_cursor.isNull(_cursorIndexOfDisplayWidth)) {
            _tmpDisplayWidth = null;
          } else {
            _tmpDisplayWidth = _cursor.getFloat(_cursorIndexOfDisplayWidth);
          }
          final Float _tmpDisplayHeight;
          if (_cursor.isNull(_cursorIndexOfDisplayHeight)) {
            _tmpDisplayHeight = null;
          } else {
            _tmpDisplayHeight = _cursor.getFloat(_cursorIndexOfDisplayHeight);
          }
          final String _tmpCurrency;
          if (_cursor.isNull(_cursorIndexOfCurrency)) {
            _tmpCurrency = null;
          } else {
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
          }
          final String _tmpLabelId;
          if (_cursor.isNull(_cursorIndexOfLabelId)) {
            _tmpLabelId = null;
          } else {
            _tmpLabelId = _cursor.getString(_cursorIndexOfLabelId);
          }
          final String _tmpPrintingScheme;
          if (_cursor.isNull(_cursorIndexOfPrintingScheme)) {
            _tmpPrintingScheme = null;
          } else {
            _tmpPrintingScheme = _cursor.getString(_cursorIndexOfPrintingScheme);
          }
          final Integer _tmpSyncStatus;
          if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
            _tmpSyncStatus = null;
          } else {
            _tmpSyncStatus = _cursor.getInt(_cursorIndexOfSyncStatus);
          }
          _item = new PricingReportEntity(_tmpId,_tmpCaption,_tmpBarcode,_tmpProductId,_tmpEmployeeName,_tmpCount,_tmpPrintMode,_tmpStoreNumber,_tmpPrintSessionId,_tmpSubLocationNumber,_tmpCurrentPrice,_tmpOriginalPrice,_tmpDate,_tmpDisplayWidth,_tmpDisplayHeight,_tmpCurrency,_tmpLabelId,_tmpPrintingScheme,_tmpSyncStatus);
          _result.add(_item);
        }
        // Committed only after the last row is copied; the finally blocks clean up exactly as in
        // fetchAllNotSynced.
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

  // Moves the listed rows from currentStatus to newStatus and returns how many changed. Listed
  // rows whose status is not currentStatus stay as they are, and ids absent from the table are
  // ignored. The SQL is rebuilt on each call because the IN list length depends on ids.size().
  @Override
  public int updateSyncStatusForIds(final List<String> ids, final Integer currentStatus,
      final Integer newStatus) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE PricingReportEntity SET syncStatus = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE syncStatus = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND `id` IN (");
    // ids is dereferenced here, and its size fixes the number of IN placeholders.
    final int _inputSize = ids.size();
    // Example: two ids append "?,?", giving "IN (?,?)"; zero ids append no placeholders.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call rather than taken from a shared statement, because the SQL text
    // varies with the list length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Binding follows placeholder order in the SQL, not parameter order: newStatus first for SET,
    // then currentStatus for WHERE, then the ids from index 3. Example: ids ["a","b"],
    // currentStatus 0 and newStatus 1 bind 1, 0, "a", "b" at indexes 1 to 4.
    int _argIndex = 1;
    if (newStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, newStatus);
    }
    _argIndex = 2;
    if (currentStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, currentStatus);
    }
    _argIndex = 3;
    // Each id takes the next index, so the last id lands at index 2 + ids.size().
    for (String _item : ids) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    // The transaction opens only after all binding is done, so a binding error never leaves a
    // transaction open.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Moves every row with syncStatus equal to currentStatus to newStatus and returns the number of
  // rows changed. Example: stored statuses 0, 0, 2 and a call with (0, 1) leave 1, 1, 2 and return
  // 2. A null currentStatus matches no row and returns 0.
  @Override
  public int updateSyncStatus(final Integer currentStatus, final Integer newStatus) {
    __db.assertNotSuspendingTransaction();
    // Acquired before binding. The outer finally releases it even if the transaction throws, so
    // the shared statement stays reusable.
    final SupportSQLiteStatement _stmt = __updateSyncStatusStatement.acquire();
    int _argIndex = 1;
    if (newStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, newStatus);
    }
    _argIndex = 2;
    if (currentStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, currentStatus);
    }
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __updateSyncStatusStatement.release(_stmt);
    }
  }

  // Returns true when at least one row has a syncStatus equal to either argument; this read is not
  // wrapped in a transaction. Example: stored statuses 1 and 2 with arguments (0, 2) give true,
  // and with (0, 3) give false.
  @Override
  public boolean hasUnsyncedData(final int notStatus1, final int notStatus2) {
    // EXISTS always produces exactly one row holding 0 or 1.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM `PricingReportEntity` WHERE syncStatus = ? OR syncStatus = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The int parameters cannot be null, so they are bound with bindLong without a null branch.
    _statement.bindLong(1, notStatus1);
    _statement.bindLong(2, notStatus2);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      // The else branch treats a cursor with no rows as false.
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Suspending purge of rows with syncStatus 1 and a date earlier than cutoff.
  // CoroutinesRoom.execute runs the Callable through Room's coroutine support with the transaction
  // flag set, then resumes $completion with Unit once the Callable finishes.
  @Override
  public Object deleteSyncedBefore(final Date cutoff,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The shared purge statement is acquired inside the Callable, so binding happens on
        // whatever thread Room runs the block on.
        final SupportSQLiteStatement _stmt = __deleteSyncedStatement.acquire();
        int _argIndex = 1;
        // The Date is converted to the long form stored in the date column. If the converter
        // returns null, NULL is bound, date < NULL matches no row, and nothing is deleted.
        final Long _tmp = DateTimeConverters.INSTANCE.dateToLong(cutoff);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        try {
          // Opened inside the Callable and ended before the statement is released in the outer
          // finally.
          __db.beginTransaction();
          try {
            // The deleted-row count is discarded; the caller only learns that the purge completed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __deleteSyncedStatement.release(_stmt);
        }
      }
    }, $completion);
  }

  // Removes the row whose id equals report.getId() in its own transaction. An absent row is not
  // treated as an error.
  @Override
  public void delete(PricingReportEntity report) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deleteAdapterOfPricingReportEntity.handle(report);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the shared immutable empty list, so callers must not add to it.
  @NonNull
  public static List<PricingReportEntity> emptyReportList() {
    return Collections.emptyList();
  }

  // Returns an immutable empty list: no converter classes are declared as required here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
