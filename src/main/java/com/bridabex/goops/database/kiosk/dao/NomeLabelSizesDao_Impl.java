/*
 * Stores and reads label size records in the NomeLabelSizes table through Room, using one shared
 * database handle for every call. The constructor prepares four reusable statement adapters: a
 * replacing insert, an aborting insert, delete by id and update by id. Each write method runs one
 * of them inside its own transaction, which commits only if the statement succeeds. Each read
 * method acquires a pooled query, binds its arguments, walks the cursor and turns each row into an
 * entity with the same fourteen-column mapping of nullable floats, 0/1 flags, nullable strings and
 * a nullable integer. The store-filtered lookups keep only sizes reachable through association,
 * template, item, extra or timer tables and read inside a transaction, while findAll and
 * hasRFIDLabelSizes read without one.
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

import com.bridabex.goops.database.kiosk.NomeLabelSizes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The adapter fields use raw types, so calls such as insert and handle on them are unchecked. The
 * annotation silences those warnings for the whole class, which implements the abstract
 * NomeLabelSizesDao by running SQL against the database handle it receives.
 */
@SuppressWarnings("unchecked")
public final class NomeLabelSizesDao_Impl extends NomeLabelSizesDao {
  /**
   * Every method uses this handle. Write methods and most reads begin, mark and end transactions
   * on it, and every query is executed against it through DBUtil.
   */
  private final RoomDatabase __db;

  /**
   * Adapter for INSERT OR REPLACE, used by the single-item insert and by insertAll. A row that
   * breaks a uniqueness constraint is deleted and the new row written in its place instead of the
   * call throwing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNomeLabelSizes;

  /**
   * Adapter for INSERT OR ABORT, used only by the varargs insert. A constraint conflict makes the
   * statement fail with an exception instead of replacing the stored row.
   */
  private final EntityInsertionAdapter __insertAdapterOfNomeLabelSizes;

  /**
   * Deletes by id alone. Every other field of the entity passed in is ignored when the row is
   * matched.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNomeLabelSizes;

  /**
   * Rewrites all fourteen columns of the row whose id equals the entity's id, failing the
   * statement with an exception on a constraint conflict.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNomeLabelSizes;

  /**
   * Builds the four adapters once per instance. Each keeps its SQL text and its binding rule and
   * is reused for every later call, so the binding order written here must stay in step with the
   * column lists in the SQL.
   */
  public NomeLabelSizesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeLabelSizes = new EntityInsertionAdapter<NomeLabelSizes>(__db) {
      @Override
      protected String createQuery() {
        // The column list fixes the placeholder indexes that bind uses: 1 is id, 2 to 7 are the
        // six size values, 8 and 9 the two flags, 10 and 11 store and tenant, 12 the label type,
        // 13 and 14 the two names. Moving a column here without moving its bind call shifts every
        // later value into the wrong column.
        return "INSERT OR REPLACE INTO `NomeLabelSizes` (`id`,`width`,`height`,`displayWidth`,`displayHeight`,`displayWidthMm`,`displayHeightMm`,`isRemoved`,`isRfid`,`storeNumber`,`tenantId`,`labelType`,`labelName`,`labelNameMm`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeLabelSizes entity) {
        // The id is bound with no null branch, unlike every other object field below. Each entity
        // written through this adapter is expected to carry an id.
        statement.bindString(1, entity.getId());
        // Float sizes are widened to double for binding. Widening a float to double is exact, so
        // the getFloat call in the readers gets back the same value: a width of 2.5f is stored as
        // 2.5 and read back as 2.5f. A null width is stored as NULL rather than 0.
        if (entity.getWidth() == null) {
          statement.bindNull(2);
        } else {
          statement.bindDouble(2, entity.getWidth());
        }
        if (entity.getHeight() == null) {
          statement.bindNull(3);
        } else {
          statement.bindDouble(3, entity.getHeight());
        }
        if (entity.getDisplayWidth() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getDisplayWidth());
        }
        if (entity.getDisplayHeight() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getDisplayHeight());
        }
        if (entity.getDisplayWidthMm() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getDisplayWidthMm());
        }
        if (entity.getDisplayHeightMm() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getDisplayHeightMm());
        }
        // Booleans are stored as the integers 1 and 0. The readers treat any nonzero value as
        // true, so a row written elsewhere with 2 in this column still reads back as removed.
        final int _tmp = entity.isRemoved() ? 1 : 0;
        statement.bindLong(8, _tmp);
        final int _tmp_1 = entity.isRfid() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        if (entity.getStoreNumber() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getStoreNumber());
        }
        if (entity.getTenantId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getTenantId());
        }
        // labelType is a nullable Integer bound as a long. An unset type stays NULL in the table
        // and comes back as null, not as 0.
        if (entity.getLabelType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getLabelType());
        }
        if (entity.getLabelName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getLabelName());
        }
        if (entity.getLabelNameMm() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getLabelNameMm());
        }
      }
    };
    this.__insertAdapterOfNomeLabelSizes = new EntityInsertionAdapter<NomeLabelSizes>(__db) {
      @Override
      protected String createQuery() {
        // Same columns and placeholders as the replacing insert; only the conflict clause differs.
        // With ABORT, a row that breaks a uniqueness constraint makes this statement fail with an
        // exception and leaves the existing row untouched.
        return "INSERT OR ABORT INTO `NomeLabelSizes` (`id`,`width`,`height`,`displayWidth`,`displayHeight`,`displayWidthMm`,`displayHeightMm`,`isRemoved`,`isRfid`,`storeNumber`,`tenantId`,`labelType`,`labelName`,`labelNameMm`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeLabelSizes entity) {
        // The binding repeats the replacing adapter field by field. A change to the columns has to
        // be made in all three full binders and in every row reader, or values land in the wrong
        // places.
        statement.bindString(1, entity.getId());
        if (entity.getWidth() == null) {
          statement.bindNull(2);
        } else {
          statement.bindDouble(2, entity.getWidth());
        }
        if (entity.getHeight() == null) {
          statement.bindNull(3);
        } else {
          statement.bindDouble(3, entity.getHeight());
        }
        if (entity.getDisplayWidth() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getDisplayWidth());
        }
        if (entity.getDisplayHeight() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getDisplayHeight());
        }
        if (entity.getDisplayWidthMm() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getDisplayWidthMm());
        }
        if (entity.getDisplayHeightMm() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getDisplayHeightMm());
        }
        final int _tmp = entity.isRemoved() ? 1 : 0;
        statement.bindLong(8, _tmp);
        final int _tmp_1 = entity.isRfid() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        if (entity.getStoreNumber() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getStoreNumber());
        }
        if (entity.getTenantId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getTenantId());
        }
        if (entity.getLabelType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getLabelType());
        }
        if (entity.getLabelName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getLabelName());
        }
        if (entity.getLabelNameMm() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getLabelNameMm());
        }
      }
    };
    this.__deletionAdapterOfNomeLabelSizes = new EntityDeletionOrUpdateAdapter<NomeLabelSizes>(__db) {
      @Override
      protected String createQuery() {
        // Matches rows by id only. An entity whose id is not in the table deletes nothing and
        // raises no error; the adapter just affects zero rows.
        return "DELETE FROM `NomeLabelSizes` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeLabelSizes entity) {
        // Only placeholder 1 exists in the DELETE, so only the id is needed from the entity.
        statement.bindString(1, entity.getId());
      }
    };
    this.__updateAdapterOfNomeLabelSizes = new EntityDeletionOrUpdateAdapter<NomeLabelSizes>(__db) {
      @Override
      protected String createQuery() {
        // Placeholders 1 to 14 set the columns in the same order as the insert adapters, and
        // placeholder 15 selects the row. The id is set to the same value the WHERE clause
        // matched, so the row keeps its key.
        return "UPDATE OR ABORT `NomeLabelSizes` SET `id` = ?,`width` = ?,`height` = ?,`displayWidth` = ?,`displayHeight` = ?,`displayWidthMm` = ?,`displayHeightMm` = ?,`isRemoved` = ?,`isRfid` = ?,`storeNumber` = ?,`tenantId` = ?,`labelType` = ?,`labelName` = ?,`labelNameMm` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeLabelSizes entity) {
        // Indexes 1 to 14 repeat the insert binding exactly, so the SET list receives values in
        // column order.
        statement.bindString(1, entity.getId());
        if (entity.getWidth() == null) {
          statement.bindNull(2);
        } else {
          statement.bindDouble(2, entity.getWidth());
        }
        if (entity.getHeight() == null) {
          statement.bindNull(3);
        } else {
          statement.bindDouble(3, entity.getHeight());
        }
        if (entity.getDisplayWidth() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getDisplayWidth());
        }
        if (entity.getDisplayHeight() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getDisplayHeight());
        }
        if (entity.getDisplayWidthMm() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getDisplayWidthMm());
        }
        if (entity.getDisplayHeightMm() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, entity.getDisplayHeightMm());
        }
        final int _tmp = entity.isRemoved() ? 1 : 0;
        statement.bindLong(8, _tmp);
        final int _tmp_1 = entity.isRfid() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        if (entity.getStoreNumber() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getStoreNumber());
        }
        if (entity.getTenantId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getTenantId());
        }
        if (entity.getLabelType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, entity.getLabelType());
        }
        if (entity.getLabelName() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getLabelName());
        }
        if (entity.getLabelNameMm() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getLabelNameMm());
        }
        // The WHERE placeholder takes the entity's id a second time. If no stored row has that id,
        // the update changes nothing and no exception is raised.
        statement.bindString(15, entity.getId());
      }
    };
  }

  /**
   * Writes one entity with the replacing adapter, so a stored row in conflict with it is
   * overwritten rather than making the call fail.
   */
  @Override
  public void insert(final NomeLabelSizes item) {
    // Room throws here if this blocking call is made while a suspending transaction is active on
    // the database, before any SQL runs.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeLabelSizes.insert(item);
      // Reached only when the insert returned normally. If it throws, this line is skipped and
      // endTransaction below rolls the transaction back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes any number of entities with the aborting adapter inside one transaction. With items A,
   * B and C where B conflicts with a stored row, B's insert throws, the success mark is skipped
   * and endTransaction undoes A as well, so nothing from the call is kept and the exception
   * reaches the caller. An empty array runs no statements and commits an empty transaction.
   */
  @Override
  public void insert(final NomeLabelSizes... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The cast hands the whole array to the adapter's array overload, which binds and executes
      // each element in turn.
      __insertAdapterOfNomeLabelSizes.insert((Object[]) items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id matches the entity, inside its own transaction.
   */
  @Override
  public void delete(final NomeLabelSizes item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, which is discarded here. The caller cannot
      // tell whether a row actually existed.
      __deletionAdapterOfNomeLabelSizes.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the stored row with the entity's current values, inside its own transaction. A
   * conflict makes the adapter throw, and the transaction is then rolled back.
   */
  @Override
  public void update(final NomeLabelSizes item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of updated rows returned by handle is dropped, so an update of a missing id
      // looks the same to the caller as a successful one.
      __updateAdapterOfNomeLabelSizes.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes a list with the replacing adapter in one transaction. When two entries conflict on a
   * unique key, the later one wins because it replaces the row the earlier one wrote. If any
   * insert throws, every row from the list is rolled back. An empty list commits with no writes.
   */
  @Override
  public void insertAll(final List<? extends NomeLabelSizes> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter iterates the list in order and executes one insert per element with the same
      // compiled statement.
      __insertionAdapterOfNomeLabelSizes.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every stored row, from every store and including rows flagged as removed. It is a
   * single-table read, so it runs without a transaction.
   */
  @Override
  public List<NomeLabelSizes> findAll() {
    final String _sql = "SELECT * FROM NomeLabelSizes";
    // The pooled query takes zero argument slots because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false flag asks DBUtil not to copy the cursor into memory first, and null means no
    // cancellation signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the row loop. A missing column makes
      // this throw immediately, so a renamed column fails here instead of feeding wrong values
      // into entities.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfDisplayWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidth");
      final int _cursorIndexOfDisplayHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeight");
      final int _cursorIndexOfDisplayWidthMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidthMm");
      final int _cursorIndexOfDisplayHeightMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeightMm");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfIsRfid = CursorUtil.getColumnIndexOrThrow(_cursor, "isRfid");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
      final int _cursorIndexOfLabelName = CursorUtil.getColumnIndexOrThrow(_cursor, "labelName");
      final int _cursorIndexOfLabelNameMm = CursorUtil.getColumnIndexOrThrow(_cursor, "labelNameMm");
      // The cursor's row count is used as the initial list capacity. An empty table gives an empty
      // list, never null.
      final List<NomeLabelSizes> _result = new ArrayList<NomeLabelSizes>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeLabelSizes _item;
        final String _tmpId;
        // The id is read without an isNull check, matching the writers, which always bind a string
        // there.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final Float _tmpWidth;
        // isNull is checked before reading because getFloat alone would not tell a NULL apart from
        // a stored 0. A missing width therefore stays null in the entity.
        if (_cursor.isNull(_cursorIndexOfWidth)) {
          _tmpWidth = null;
        } else {
          _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
        }
        final Float _tmpHeight;
        if (_cursor.isNull(_cursorIndexOfHeight)) {
          _tmpHeight = null;
        } else {
          _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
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
        final Float _tmpDisplayWidthMm;
        if (_cursor.isNull(_cursorIndexOfDisplayWidthMm)) {
          _tmpDisplayWidthMm = null;
        } else {
          _tmpDisplayWidthMm = _cursor.getFloat(_cursorIndexOfDisplayWidthMm);
        }
        final Float _tmpDisplayHeightMm;
        if (_cursor.isNull(_cursorIndexOfDisplayHeightMm)) {
          _tmpDisplayHeightMm = null;
        } else {
          _tmpDisplayHeightMm = _cursor.getFloat(_cursorIndexOfDisplayHeightMm);
        }
        final boolean _tmpIsRemoved;
        final int _tmp;
        // The flag is read with getInt and no null check. Any nonzero value becomes true, for
        // example 1 gives removed and 0 gives not removed.
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp != 0;
        final boolean _tmpIsRfid;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsRfid);
        _tmpIsRfid = _tmp_1 != 0;
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        }
        // The label type follows the same null rule as the floats, keeping an unset type as null
        // rather than 0.
        final Integer _tmpLabelType;
        if (_cursor.isNull(_cursorIndexOfLabelType)) {
          _tmpLabelType = null;
        } else {
          _tmpLabelType = _cursor.getInt(_cursorIndexOfLabelType);
        }
        final String _tmpLabelName;
        if (_cursor.isNull(_cursorIndexOfLabelName)) {
          _tmpLabelName = null;
        } else {
          _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
        }
        final String _tmpLabelNameMm;
        if (_cursor.isNull(_cursorIndexOfLabelNameMm)) {
          _tmpLabelNameMm = null;
        } else {
          _tmpLabelNameMm = _cursor.getString(_cursorIndexOfLabelNameMm);
        }
        // Values are passed to the constructor by position. Their order has to match the
        // constructor's parameter order, not the column order of the table.
        _item = new NomeLabelSizes(_tmpId,_tmpWidth,_tmpHeight,_tmpDisplayWidth,_tmpDisplayHeight,_tmpDisplayWidthMm,_tmpDisplayHeightMm,_tmpIsRemoved,_tmpIsRfid,_tmpStoreNumber,_tmpTenantId,_tmpLabelType,_tmpLabelName,_tmpLabelNameMm);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released back to Room's pool. Both steps sit in
      // finally, so an exception while mapping a row leaks neither.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the sizes of one store that are reachable from a sold item: an active size-template
   * link, an active item that uses that template and an active menu entry for that item. Only the
   * size row's columns are read back.
   */
  @Override
  public List<NomeLabelSizes> getLabelSizesForItems(final String storeNumber) {
    final String _sql = "SELECT labelSizes.* FROM NomeLabelSizes labelSizes WHERE labelSizes.storeNumber = ? AND EXISTS ( SELECT 1 FROM NomeLabelSizeAssoc labelSizesAssoc WHERE labelSizesAssoc.labelSizeId = labelSizes.id AND labelSizesAssoc.isRemoved = 0 AND EXISTS ( SELECT 1 FROM NomeITEM nomeItem WHERE nomeItem.labelTemplateId = labelSizesAssoc.labelTemplateId AND nomeItem.isRemoved = 0 AND EXISTS ( SELECT 1 FROM NomeMenuItemAssoc nomeMenuItemAssoc WHERE nomeMenuItemAssoc.itemId = nomeItem.id AND nomeMenuItemAssoc.isRemoved = 0 )))GROUP BY labelSizes.id";
    // One argument slot is reserved for the single store placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null store is bound as NULL. In SQL, storeNumber = NULL is never true, so a null argument
    // yields an empty list rather than every store.
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    __db.assertNotSuspendingTransaction();
    // The read runs in a transaction so the query, which touches four tables, and the walk over
    // its cursor both see one state of the database.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
        final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
        final int _cursorIndexOfDisplayWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidth");
        final int _cursorIndexOfDisplayHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeight");
        final int _cursorIndexOfDisplayWidthMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidthMm");
        final int _cursorIndexOfDisplayHeightMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeightMm");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfIsRfid = CursorUtil.getColumnIndexOrThrow(_cursor, "isRfid");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
        final int _cursorIndexOfLabelName = CursorUtil.getColumnIndexOrThrow(_cursor, "labelName");
        final int _cursorIndexOfLabelNameMm = CursorUtil.getColumnIndexOrThrow(_cursor, "labelNameMm");
        // After grouping there is one row per size id, so the count here is the number of distinct
        // matching sizes.
        final List<NomeLabelSizes> _result = new ArrayList<NomeLabelSizes>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NomeLabelSizes _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final Float _tmpWidth;
          if (_cursor.isNull(_cursorIndexOfWidth)) {
            _tmpWidth = null;
          } else {
            _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
          }
          final Float _tmpHeight;
          if (_cursor.isNull(_cursorIndexOfHeight)) {
            _tmpHeight = null;
          } else {
            _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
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
          final Float _tmpDisplayWidthMm;
          if (_cursor.isNull(_cursorIndexOfDisplayWidthMm)) {
            _tmpDisplayWidthMm = null;
          } else {
            _tmpDisplayWidthMm = _cursor.getFloat(_cursorIndexOfDisplayWidthMm);
          }
          final Float _tmpDisplayHeightMm;
          if (_cursor.isNull(_cursorIndexOfDisplayHeightMm)) {
            _tmpDisplayHeightMm = null;
          } else {
            _tmpDisplayHeightMm = _cursor.getFloat(_cursorIndexOfDisplayHeightMm);
          }
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp != 0;
          final boolean _tmpIsRfid;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsRfid);
          _tmpIsRfid = _tmp_1 != 0;
          final String _tmpStoreNumber;
          if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
            _tmpStoreNumber = null;
          } else {
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
          }
          final String _tmpTenantId;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmpTenantId = null;
          } else {
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
          }
          final Integer _tmpLabelType;
          if (_cursor.isNull(_cursorIndexOfLabelType)) {
            _tmpLabelType = null;
          } else {
            _tmpLabelType = _cursor.getInt(_cursorIndexOfLabelType);
          }
          final String _tmpLabelName;
          if (_cursor.isNull(_cursorIndexOfLabelName)) {
            _tmpLabelName = null;
          } else {
            _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
          }
          final String _tmpLabelNameMm;
          if (_cursor.isNull(_cursorIndexOfLabelNameMm)) {
            _tmpLabelNameMm = null;
          } else {
            _tmpLabelNameMm = _cursor.getString(_cursorIndexOfLabelNameMm);
          }
          // The same fourteen-value mapping as in findAll. A column added to the entity has to be
          // read in every method of this class.
          _item = new NomeLabelSizes(_tmpId,_tmpWidth,_tmpHeight,_tmpDisplayWidth,_tmpDisplayHeight,_tmpDisplayWidthMm,_tmpDisplayHeightMm,_tmpIsRemoved,_tmpIsRfid,_tmpStoreNumber,_tmpTenantId,_tmpLabelType,_tmpLabelName,_tmpLabelNameMm);
          _result.add(_item);
        }
        // The transaction is marked successful only after every row has been mapped. Nothing is
        // written here, so the mark lets endTransaction finish normally.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query released in the inner finally, before endTransaction
        // runs in the outer one, so the cursor is never left open past the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the sizes of one store that are reachable through the item-template link table instead
   * of through a template id held on the item. An active size-template association, an existing
   * template, a link row for that template, a matching active item and an active menu entry for
   * that item are all required.
   */
  @Override
  public List<NomeLabelSizes> getLabelSizesForItemsWithDual(final String storeNumber) {
    final String _sql = "SELECT labelSizes.* FROM NomeLabelSizes labelSizes WHERE labelSizes.storeNumber = ? AND EXISTS (" +
            " SELECT 1 FROM NomeLabelSizeAssoc labelSizesAssoc" +
            " WHERE labelSizesAssoc.labelSizeId = labelSizes.id" +
            " AND labelSizesAssoc.isRemoved = 0" +
            " AND EXISTS (" +
            " SELECT 1 FROM NomeLabelTemplate nomeLabelTemplate" +
            " WHERE nomeLabelTemplate.id = labelSizesAssoc.labelTemplateId" +
            " AND EXISTS (" +
            " SELECT 1 FROM NomeItemLabelTemplate nomeItemLabelTemplate" +
            " WHERE nomeItemLabelTemplate.labelTemplateKey = nomeLabelTemplate.id" +
            " AND EXISTS (" +
            " SELECT 1 FROM NomeItem nomeItem" +
            " WHERE nomeItem.id = nomeItemLabelTemplate.itemKey" +
            " AND nomeItem.variantParentId = nomeItemLabelTemplate.variantParentId" +
            " AND nomeItem.isRemoved = 0" +
            " AND EXISTS (" +
            " SELECT 1 FROM NomeMenuItemAssoc nomeMenuItemAssoc" +
            " WHERE nomeMenuItemAssoc.itemId = nomeItem.id" +
            " AND nomeMenuItemAssoc.isRemoved = 0" +
            " )" +
            " )" +
            " )" +
            " )" +
            " )" +
            " GROUP BY labelSizes.id";

    // One slot for the store placeholder, the only argument this query takes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null store is bound as NULL, which matches no row, so the result is an empty list.
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    __db.assertNotSuspendingTransaction();
    // The transaction keeps the five-table lookup and the cursor walk on one consistent state of
    // the database.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
        final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
        final int _cursorIndexOfDisplayWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidth");
        final int _cursorIndexOfDisplayHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeight");
        final int _cursorIndexOfDisplayWidthMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidthMm");
        final int _cursorIndexOfDisplayHeightMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeightMm");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfIsRfid = CursorUtil.getColumnIndexOrThrow(_cursor, "isRfid");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
        final int _cursorIndexOfLabelName = CursorUtil.getColumnIndexOrThrow(_cursor, "labelName");
        final int _cursorIndexOfLabelNameMm = CursorUtil.getColumnIndexOrThrow(_cursor, "labelNameMm");
        // One row per size id after grouping, so the capacity equals the number of distinct sizes
        // found.
        final List<NomeLabelSizes> _result = new ArrayList<NomeLabelSizes>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NomeLabelSizes _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final Float _tmpWidth;
          if (_cursor.isNull(_cursorIndexOfWidth)) {
            _tmpWidth = null;
          } else {
            _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
          }
          final Float _tmpHeight;
          if (_cursor.isNull(_cursorIndexOfHeight)) {
            _tmpHeight = null;
          } else {
            _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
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
          final Float _tmpDisplayWidthMm;
          if (_cursor.isNull(_cursorIndexOfDisplayWidthMm)) {
            _tmpDisplayWidthMm = null;
          } else {
            _tmpDisplayWidthMm = _cursor.getFloat(_cursorIndexOfDisplayWidthMm);
          }
          final Float _tmpDisplayHeightMm;
          if (_cursor.isNull(_cursorIndexOfDisplayHeightMm)) {
            _tmpDisplayHeightMm = null;
          } else {
            _tmpDisplayHeightMm = _cursor.getFloat(_cursorIndexOfDisplayHeightMm);
          }
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp != 0;
          final boolean _tmpIsRfid;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsRfid);
          _tmpIsRfid = _tmp_1 != 0;
          final String _tmpStoreNumber;
          if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
            _tmpStoreNumber = null;
          } else {
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
          }
          final String _tmpTenantId;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmpTenantId = null;
          } else {
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
          }
          final Integer _tmpLabelType;
          if (_cursor.isNull(_cursorIndexOfLabelType)) {
            _tmpLabelType = null;
          } else {
            _tmpLabelType = _cursor.getInt(_cursorIndexOfLabelType);
          }
          final String _tmpLabelName;
          if (_cursor.isNull(_cursorIndexOfLabelName)) {
            _tmpLabelName = null;
          } else {
            _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
          }
          final String _tmpLabelNameMm;
          if (_cursor.isNull(_cursorIndexOfLabelNameMm)) {
            _tmpLabelNameMm = null;
          } else {
            _tmpLabelNameMm = _cursor.getString(_cursorIndexOfLabelNameMm);
          }
          // Entity built positionally, exactly as in the other readers.
          _item = new NomeLabelSizes(_tmpId,_tmpWidth,_tmpHeight,_tmpDisplayWidth,_tmpDisplayHeight,_tmpDisplayWidthMm,_tmpDisplayHeightMm,_tmpIsRemoved,_tmpIsRfid,_tmpStoreNumber,_tmpTenantId,_tmpLabelType,_tmpLabelName,_tmpLabelNameMm);
          _result.add(_item);
        }
        // The success mark comes after the loop, so an exception while reading a row skips it and
        // the transaction is rolled back.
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

  /**
   * Returns the sizes of one store whose template is used by an active extra that is itself
   * linked, through an active row, to an item. The size must also have an active association.
   */
  @Override
  public List<NomeLabelSizes> getLabelSizesForAddons(final String storeNumber) {
    // The joins are LEFT JOINs, but the WHERE tests on the joined tables drop any size without the
    // full chain. When no extra matches, nomeExtra.isRemoved is NULL, NULL = 0 is not true, and
    // the row is excluded. Example: size S in store "12" whose template is used by two active
    // extras gives two joined rows, and GROUP BY turns them into one S.
    final String _sql = "SELECT labelSizes.* FROM NomeLabelSizes labelSizes LEFT JOIN NomeLabelSizeAssoc labelSizesAssoc ON labelSizes.id = labelSizesAssoc.labelSizeId LEFT JOIN NomeExtra nomeExtra ON labelSizesAssoc.labelTemplateId = nomeExtra.labelTemplateId LEFT JOIN NomeItemExtraAssoc nomeItemExtraAssoc on nomeItemExtraAssoc.extraId = nomeExtra.id WHERE labelSizesAssoc.isRemoved = 0 " + "AND labelSizes.storeNumber = ? AND nomeExtra.isRemoved =0  AND nomeItemExtraAssoc.isRemoved= 0 " + "GROUP BY labelSizes.id ";
    // One argument slot for the store placeholder in the middle of the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null store is bound as NULL and matches nothing, giving an empty list.
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    __db.assertNotSuspendingTransaction();
    // The read is wrapped in a transaction so the four joined tables are read as one state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
        final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
        final int _cursorIndexOfDisplayWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidth");
        final int _cursorIndexOfDisplayHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeight");
        final int _cursorIndexOfDisplayWidthMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidthMm");
        final int _cursorIndexOfDisplayHeightMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeightMm");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfIsRfid = CursorUtil.getColumnIndexOrThrow(_cursor, "isRfid");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
        final int _cursorIndexOfLabelName = CursorUtil.getColumnIndexOrThrow(_cursor, "labelName");
        final int _cursorIndexOfLabelNameMm = CursorUtil.getColumnIndexOrThrow(_cursor, "labelNameMm");
        // Grouping by size id means duplicate joined rows are already merged, so each size appears
        // once here.
        final List<NomeLabelSizes> _result = new ArrayList<NomeLabelSizes>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NomeLabelSizes _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final Float _tmpWidth;
          if (_cursor.isNull(_cursorIndexOfWidth)) {
            _tmpWidth = null;
          } else {
            _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
          }
          final Float _tmpHeight;
          if (_cursor.isNull(_cursorIndexOfHeight)) {
            _tmpHeight = null;
          } else {
            _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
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
          final Float _tmpDisplayWidthMm;
          if (_cursor.isNull(_cursorIndexOfDisplayWidthMm)) {
            _tmpDisplayWidthMm = null;
          } else {
            _tmpDisplayWidthMm = _cursor.getFloat(_cursorIndexOfDisplayWidthMm);
          }
          final Float _tmpDisplayHeightMm;
          if (_cursor.isNull(_cursorIndexOfDisplayHeightMm)) {
            _tmpDisplayHeightMm = null;
          } else {
            _tmpDisplayHeightMm = _cursor.getFloat(_cursorIndexOfDisplayHeightMm);
          }
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp != 0;
          final boolean _tmpIsRfid;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsRfid);
          _tmpIsRfid = _tmp_1 != 0;
          final String _tmpStoreNumber;
          if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
            _tmpStoreNumber = null;
          } else {
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
          }
          final String _tmpTenantId;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmpTenantId = null;
          } else {
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
          }
          final Integer _tmpLabelType;
          if (_cursor.isNull(_cursorIndexOfLabelType)) {
            _tmpLabelType = null;
          } else {
            _tmpLabelType = _cursor.getInt(_cursorIndexOfLabelType);
          }
          final String _tmpLabelName;
          if (_cursor.isNull(_cursorIndexOfLabelName)) {
            _tmpLabelName = null;
          } else {
            _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
          }
          final String _tmpLabelNameMm;
          if (_cursor.isNull(_cursorIndexOfLabelNameMm)) {
            _tmpLabelNameMm = null;
          } else {
            _tmpLabelNameMm = _cursor.getString(_cursorIndexOfLabelNameMm);
          }
          // Constructor arguments are passed in the fixed positional order shared by every reader
          // in this class.
          _item = new NomeLabelSizes(_tmpId,_tmpWidth,_tmpHeight,_tmpDisplayWidth,_tmpDisplayHeight,_tmpDisplayWidthMm,_tmpDisplayHeightMm,_tmpIsRemoved,_tmpIsRfid,_tmpStoreNumber,_tmpTenantId,_tmpLabelType,_tmpLabelName,_tmpLabelNameMm);
          _result.add(_item);
        }
        // The success mark is set once every row has become an entity; endTransaction in the outer
        // finally then closes the transaction.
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

  /**
   * Returns the sizes of one store whose template is used by an active timer template, through an
   * active size-template association.
   */
  @Override
  public List<NomeLabelSizes> getLabelSizesForTimers(final String storeNumber) {
    // As with the add-on query, the WHERE test on timerTemplate.isRemoved excludes sizes with no
    // timer template, because the LEFT JOIN leaves that column NULL and NULL = 0 is not true.
    // Several timer templates on one label template give repeated rows, which GROUP BY collapses
    // to one per size id.
    final String _sql = "SELECT labelSizes.* FROM NomeLabelSizes labelSizes LEFT JOIN NomeLabelSizeAssoc labelSizesAssoc ON labelSizes.id = labelSizesAssoc.labelSizeId LEFT JOIN TimerTemplate timerTemplate ON labelSizesAssoc.labelTemplateId = timerTemplate.labelTemplateId WHERE labelSizesAssoc.isRemoved = 0 " + "AND labelSizes.storeNumber = ? AND timerTemplate.isRemoved =0 " + "GROUP BY labelSizes.id ";
    // One slot for the store argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null store becomes NULL in the comparison and no rows match.
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    __db.assertNotSuspendingTransaction();
    // The transaction covers both the three-table query and the loop over its rows.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
        final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
        final int _cursorIndexOfDisplayWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidth");
        final int _cursorIndexOfDisplayHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeight");
        final int _cursorIndexOfDisplayWidthMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidthMm");
        final int _cursorIndexOfDisplayHeightMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeightMm");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfIsRfid = CursorUtil.getColumnIndexOrThrow(_cursor, "isRfid");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
        final int _cursorIndexOfLabelName = CursorUtil.getColumnIndexOrThrow(_cursor, "labelName");
        final int _cursorIndexOfLabelNameMm = CursorUtil.getColumnIndexOrThrow(_cursor, "labelNameMm");
        // One row per size id after grouping.
        final List<NomeLabelSizes> _result = new ArrayList<NomeLabelSizes>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NomeLabelSizes _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final Float _tmpWidth;
          if (_cursor.isNull(_cursorIndexOfWidth)) {
            _tmpWidth = null;
          } else {
            _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
          }
          final Float _tmpHeight;
          if (_cursor.isNull(_cursorIndexOfHeight)) {
            _tmpHeight = null;
          } else {
            _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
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
          final Float _tmpDisplayWidthMm;
          if (_cursor.isNull(_cursorIndexOfDisplayWidthMm)) {
            _tmpDisplayWidthMm = null;
          } else {
            _tmpDisplayWidthMm = _cursor.getFloat(_cursorIndexOfDisplayWidthMm);
          }
          final Float _tmpDisplayHeightMm;
          if (_cursor.isNull(_cursorIndexOfDisplayHeightMm)) {
            _tmpDisplayHeightMm = null;
          } else {
            _tmpDisplayHeightMm = _cursor.getFloat(_cursorIndexOfDisplayHeightMm);
          }
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp != 0;
          final boolean _tmpIsRfid;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsRfid);
          _tmpIsRfid = _tmp_1 != 0;
          final String _tmpStoreNumber;
          if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
            _tmpStoreNumber = null;
          } else {
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
          }
          final String _tmpTenantId;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmpTenantId = null;
          } else {
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
          }
          final Integer _tmpLabelType;
          if (_cursor.isNull(_cursorIndexOfLabelType)) {
            _tmpLabelType = null;
          } else {
            _tmpLabelType = _cursor.getInt(_cursorIndexOfLabelType);
          }
          final String _tmpLabelName;
          if (_cursor.isNull(_cursorIndexOfLabelName)) {
            _tmpLabelName = null;
          } else {
            _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
          }
          final String _tmpLabelNameMm;
          if (_cursor.isNull(_cursorIndexOfLabelNameMm)) {
            _tmpLabelNameMm = null;
          } else {
            _tmpLabelNameMm = _cursor.getString(_cursorIndexOfLabelNameMm);
          }
          // Built by position in the same order as every other reader.
          _item = new NomeLabelSizes(_tmpId,_tmpWidth,_tmpHeight,_tmpDisplayWidth,_tmpDisplayHeight,_tmpDisplayWidthMm,_tmpDisplayHeightMm,_tmpIsRemoved,_tmpIsRfid,_tmpStoreNumber,_tmpTenantId,_tmpLabelType,_tmpLabelName,_tmpLabelNameMm);
          _result.add(_item);
        }
        // Marked successful after mapping completes; the outer finally ends the transaction.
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

  /**
   * Returns the sizes of one store that have at least one active association, whether or not any
   * item, extra or timer uses them.
   */
  @Override
  public List<NomeLabelSizes> getLabelSizes(final String storeNumber) {
    // The INNER JOIN drops sizes with no association at all, and the isRemoved test drops those
    // whose only associations are removed. Grouping by labelSizeId, which equals the size id
    // through the join condition, leaves one row per size. SELECT * returns the association's
    // columns as well, and the reader picks the size columns by name.
    final String _sql = "SELECT * FROM NomeLabelSizes labelSizes INNER JOIN NomeLabelSizeAssoc labelSizesAssoc ON labelSizes.id = labelSizesAssoc.labelSizeId WHERE labelSizesAssoc.isRemoved = 0 AND labelSizes.storeNumber = ? GROUP BY labelSizesAssoc.labelSizeId";
    // One slot for the store placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null store matches no row, so the result is an empty list.
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    __db.assertNotSuspendingTransaction();
    // The join is read inside a transaction so both tables are seen in one state.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
        final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
        final int _cursorIndexOfDisplayWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidth");
        final int _cursorIndexOfDisplayHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeight");
        final int _cursorIndexOfDisplayWidthMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidthMm");
        final int _cursorIndexOfDisplayHeightMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeightMm");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfIsRfid = CursorUtil.getColumnIndexOrThrow(_cursor, "isRfid");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
        final int _cursorIndexOfLabelName = CursorUtil.getColumnIndexOrThrow(_cursor, "labelName");
        final int _cursorIndexOfLabelNameMm = CursorUtil.getColumnIndexOrThrow(_cursor, "labelNameMm");
        // After grouping, each size id appears once in the cursor.
        final List<NomeLabelSizes> _result = new ArrayList<NomeLabelSizes>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NomeLabelSizes _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final Float _tmpWidth;
          if (_cursor.isNull(_cursorIndexOfWidth)) {
            _tmpWidth = null;
          } else {
            _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
          }
          final Float _tmpHeight;
          if (_cursor.isNull(_cursorIndexOfHeight)) {
            _tmpHeight = null;
          } else {
            _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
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
          final Float _tmpDisplayWidthMm;
          if (_cursor.isNull(_cursorIndexOfDisplayWidthMm)) {
            _tmpDisplayWidthMm = null;
          } else {
            _tmpDisplayWidthMm = _cursor.getFloat(_cursorIndexOfDisplayWidthMm);
          }
          final Float _tmpDisplayHeightMm;
          if (_cursor.isNull(_cursorIndexOfDisplayHeightMm)) {
            _tmpDisplayHeightMm = null;
          } else {
            _tmpDisplayHeightMm = _cursor.getFloat(_cursorIndexOfDisplayHeightMm);
          }
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp != 0;
          final boolean _tmpIsRfid;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsRfid);
          _tmpIsRfid = _tmp_1 != 0;
          final String _tmpStoreNumber;
          if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
            _tmpStoreNumber = null;
          } else {
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
          }
          final String _tmpTenantId;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmpTenantId = null;
          } else {
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
          }
          final Integer _tmpLabelType;
          if (_cursor.isNull(_cursorIndexOfLabelType)) {
            _tmpLabelType = null;
          } else {
            _tmpLabelType = _cursor.getInt(_cursorIndexOfLabelType);
          }
          final String _tmpLabelName;
          if (_cursor.isNull(_cursorIndexOfLabelName)) {
            _tmpLabelName = null;
          } else {
            _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
          }
          final String _tmpLabelNameMm;
          if (_cursor.isNull(_cursorIndexOfLabelNameMm)) {
            _tmpLabelNameMm = null;
          } else {
            _tmpLabelNameMm = _cursor.getString(_cursorIndexOfLabelNameMm);
          }
          // Entity assembled positionally, as in the other readers.
          _item = new NomeLabelSizes(_tmpId,_tmpWidth,_tmpHeight,_tmpDisplayWidth,_tmpDisplayHeight,_tmpDisplayWidthMm,_tmpDisplayHeightMm,_tmpIsRemoved,_tmpIsRfid,_tmpStoreNumber,_tmpTenantId,_tmpLabelType,_tmpLabelName,_tmpLabelNameMm);
          _result.add(_item);
        }
        // The success mark follows the loop, so a failure while reading any row rolls the
        // transaction back.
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

  /**
   * Looks up one size by id within one store. It returns the size only if it has at least one
   * active association, and returns null otherwise.
   */
  @Override
  public NomeLabelSizes getLabelSize(final String labelSizeId, final String storeNumber) {
    // Same join and filters as getLabelSizes, with an extra test on the size id. Grouping leaves
    // at most one row because the id is fixed.
    final String _sql = "SELECT * FROM NomeLabelSizes labelSizes INNER JOIN NomeLabelSizeAssoc labelSizesAssoc ON labelSizes.id = labelSizesAssoc.labelSizeId WHERE labelSizesAssoc.isRemoved = 0 AND labelSizes.storeNumber = ? AND labelSizes.id = ? GROUP BY labelSizesAssoc.labelSizeId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholders follow their order in the SQL, store first and id second, which is the reverse
    // of the method's parameter order. Swapping these two bindings would compare the store column
    // against the id.
    int _argIndex = 1;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    // The index is set to 2 for the labelSizeId placeholder.
    _argIndex = 2;
    // A null id is bound as NULL, which matches no row, so the method returns null.
    if (labelSizeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, labelSizeId);
    }
    __db.assertNotSuspendingTransaction();
    // The join is read inside a transaction, as in the list variants.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
        final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
        final int _cursorIndexOfDisplayWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidth");
        final int _cursorIndexOfDisplayHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeight");
        final int _cursorIndexOfDisplayWidthMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayWidthMm");
        final int _cursorIndexOfDisplayHeightMm = CursorUtil.getColumnIndexOrThrow(_cursor, "displayHeightMm");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfIsRfid = CursorUtil.getColumnIndexOrThrow(_cursor, "isRfid");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final int _cursorIndexOfLabelType = CursorUtil.getColumnIndexOrThrow(_cursor, "labelType");
        final int _cursorIndexOfLabelName = CursorUtil.getColumnIndexOrThrow(_cursor, "labelName");
        final int _cursorIndexOfLabelNameMm = CursorUtil.getColumnIndexOrThrow(_cursor, "labelNameMm");
        final NomeLabelSizes _result;
        // Only the first row is read. A store, id or active-association mismatch leaves the cursor
        // empty.
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final Float _tmpWidth;
          if (_cursor.isNull(_cursorIndexOfWidth)) {
            _tmpWidth = null;
          } else {
            _tmpWidth = _cursor.getFloat(_cursorIndexOfWidth);
          }
          final Float _tmpHeight;
          if (_cursor.isNull(_cursorIndexOfHeight)) {
            _tmpHeight = null;
          } else {
            _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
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
          final Float _tmpDisplayWidthMm;
          if (_cursor.isNull(_cursorIndexOfDisplayWidthMm)) {
            _tmpDisplayWidthMm = null;
          } else {
            _tmpDisplayWidthMm = _cursor.getFloat(_cursorIndexOfDisplayWidthMm);
          }
          final Float _tmpDisplayHeightMm;
          if (_cursor.isNull(_cursorIndexOfDisplayHeightMm)) {
            _tmpDisplayHeightMm = null;
          } else {
            _tmpDisplayHeightMm = _cursor.getFloat(_cursorIndexOfDisplayHeightMm);
          }
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp != 0;
          final boolean _tmpIsRfid;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsRfid);
          _tmpIsRfid = _tmp_1 != 0;
          final String _tmpStoreNumber;
          if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
            _tmpStoreNumber = null;
          } else {
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
          }
          final String _tmpTenantId;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmpTenantId = null;
          } else {
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
          }
          final Integer _tmpLabelType;
          if (_cursor.isNull(_cursorIndexOfLabelType)) {
            _tmpLabelType = null;
          } else {
            _tmpLabelType = _cursor.getInt(_cursorIndexOfLabelType);
          }
          final String _tmpLabelName;
          if (_cursor.isNull(_cursorIndexOfLabelName)) {
            _tmpLabelName = null;
          } else {
            _tmpLabelName = _cursor.getString(_cursorIndexOfLabelName);
          }
          final String _tmpLabelNameMm;
          if (_cursor.isNull(_cursorIndexOfLabelNameMm)) {
            _tmpLabelNameMm = null;
          } else {
            _tmpLabelNameMm = _cursor.getString(_cursorIndexOfLabelNameMm);
          }
          // The single result is built with the same positional mapping as the list readers.
          _result = new NomeLabelSizes(_tmpId,_tmpWidth,_tmpHeight,_tmpDisplayWidth,_tmpDisplayHeight,_tmpDisplayWidthMm,_tmpDisplayHeightMm,_tmpIsRemoved,_tmpIsRfid,_tmpStoreNumber,_tmpTenantId,_tmpLabelType,_tmpLabelName,_tmpLabelNameMm);
        } else {
          // No matching row gives null rather than an exception; callers have to check for it.
          _result = null;
        }
        // Marked successful whether or not a row was found, since nothing was written.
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

  /**
   * Reports whether any non-removed RFID size exists in the whole table, without filtering by
   * store.
   */
  @Override
  public boolean hasRFIDLabelSizes() {
    // SQLite matches column names without regard to case, so isRFID here refers to the isRfid
    // column. EXISTS yields exactly one row whose single value is 1 if a match exists and 0 if
    // not.
    final String _sql = "SELECT EXISTS (Select 1 FROM NomeLabelSizes where isRFID = 1 and isRemoved = 0)";
    // No argument slots are needed because the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // A single-table read, run without a transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        // Column 0 is the only column the EXISTS query returns. 1 becomes true and 0 becomes
        // false.
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        // A fallback for a cursor with no rows, answering false.
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Every entity field maps directly onto an SQLite string, number or integer flag, so no type
   * converters are needed and the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
