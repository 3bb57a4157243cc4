/*
 * Maps NomeItemRecipeAssoc objects to and from rows of the NomeItemRecipeAssoc SQLite table
 * through Room's runtime helpers. The constructor builds four statement adapters: a replacing
 * insert, an aborting insert, a delete and an update. The write methods hand entities to these
 * adapters inside a transaction on the shared RoomDatabase. Each read method binds its arguments
 * into a pooled RoomSQLiteQuery, runs it with DBUtil.query and turns cursor rows into entities,
 * strings or ItemRecipeCount values, closing the cursor and releasing the query in a finally
 * block. Nullable Booleans travel as 0/1 integers in both directions, and isRemoved is always
 * applied through a setter after the entity is constructed.
 */
package com.bridabex.goops.database.kiosk.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

import com.bridabex.goops.database.kiosk.NomeItemRecipeAssoc;
import com.bridabex.goops.database.kiosk.result.ItemRecipeCount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete implementation of the abstract NomeItemRecipeAssocDao. Every overriding method first
 * calls assertNotSuspendingTransaction, so all calls are blocking and belong off a coroutine-held
 * transaction.
 */
@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class NomeItemRecipeAssocDao_Impl extends NomeItemRecipeAssocDao {
  // The database every adapter and query in this class runs against. It supplies transactions and
  // query execution, so all reads and writes go through this single handle.
  private final RoomDatabase __db;

  // Insert adapter whose SQL uses INSERT OR REPLACE. It serves insertAll and the single-entity
  // insert: on a uniqueness conflict SQLite deletes the clashing row and writes the new one
  // instead of failing.
  private final EntityInsertionAdapter<NomeItemRecipeAssoc> __insertionAdapterOfNomeItemRecipeAssoc;

  // Insert adapter with the same column binding but INSERT OR ABORT. Only the varargs insert uses
  // it, so on that path a conflicting row raises an error instead of overwriting.
  private final EntityInsertionAdapter<NomeItemRecipeAssoc> __insertionAdapterOfNomeItemRecipeAssoc_1;

  // Delete adapter that matches rows by id alone; no other field of the passed entity affects
  // which row goes.
  private final EntityDeletionOrUpdateAdapter<NomeItemRecipeAssoc> __deletionAdapterOfNomeItemRecipeAssoc;

  // Update adapter that rewrites all seventeen columns of the row whose id matches the entity's
  // id.
  private final EntityDeletionOrUpdateAdapter<NomeItemRecipeAssoc> __updateAdapterOfNomeItemRecipeAssoc;

  // The adapters are created once per DAO instance and reused on every call, so their SQL text and
  // bind order are fixed for the DAO's lifetime.
  public NomeItemRecipeAssocDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeItemRecipeAssoc = new EntityInsertionAdapter<NomeItemRecipeAssoc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The column list fixes the bind positions used below: id is 1, recipeId 2, and so on up
        // to isRemoved at 17. Adding or reordering a column means changing both this list and
        // every bind index.
        return "INSERT OR REPLACE INTO `NomeItemRecipeAssoc` (`id`,`recipeId`,`displayName`,`servingDisplayName`,`secDisplayName`,`itemId`,`caption`,`printName`,`secPrintName`,`displayOrder`,`enableForScale`,`scalePricePerUoM`,`scaleCurrencyKey`,`scaleWeight`,`scaleUoM`,`scaleBarcode`,`isRemoved`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final NomeItemRecipeAssoc entity) {
        // id and recipeId (1 and 2), and itemId (6) further down, are bound with bindString and no
        // null branch. These three columns are therefore written only as non-null text through
        // this adapter.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getRecipeId());
        // Each nullable text column follows the same rule: a Java null becomes SQL NULL, anything
        // else is bound as text at that column's fixed position.
        if (entity.getDisplayName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDisplayName());
        }
        if (entity.getServingDisplayName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getServingDisplayName());
        }
        if (entity.getSecDisplayName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSecDisplayName());
        }
        statement.bindString(6, entity.getItemId());
        if (entity.getCaption() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCaption());
        }
        if (entity.getPrintName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPrintName());
        }
        if (entity.getSecPrintName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSecPrintName());
        }
        // displayOrder is a nullable Integer widened to a long for binding. For example, 5 is
        // stored as INTEGER 5 and null as NULL.
        if (entity.getDisplayOrder() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getDisplayOrder());
        }
        // Booleans are stored as 0/1 integers
        final Integer _tmp;
        // Three-state conversion: null stays NULL, true becomes 1 and false becomes 0. A nullable
        // column thus keeps "unknown" apart from "false".
        if (entity.getEnableForScale() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getEnableForScale() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp);
        }
        // The scale price and, at position 14, the scale weight are nullable Doubles bound as REAL
        // values with bindDouble.
        if (entity.getScalePricePerUoM() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getScalePricePerUoM());
        }
        if (entity.getScaleCurrencyKey() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getScaleCurrencyKey());
        }
        if (entity.getScaleWeight() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.getScaleWeight());
        }
        if (entity.getScaleUoM() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getScaleUoM());
        }
        if (entity.getScaleBarcode() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getScaleBarcode());
        }
        // isRemoved goes through the same three-state 0/1 conversion. The read queries below that
        // filter on isRemoved = 0 will only see rows written with false.
        final Integer _tmp_1;
        if (entity.isRemoved() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isRemoved() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_1);
        }
      }
    };
    // Identical binding to the replacing adapter; only the conflict clause in createQuery differs.
    // Any column change has to be made in both blocks, and in the update adapter too.
    this.__insertionAdapterOfNomeItemRecipeAssoc_1 = new EntityInsertionAdapter<NomeItemRecipeAssoc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // With OR ABORT, a constraint conflict stops the current statement and raises an error.
        // The caller's transaction then ends without being marked successful.
        return "INSERT OR ABORT INTO `NomeItemRecipeAssoc` (`id`,`recipeId`,`displayName`,`servingDisplayName`,`secDisplayName`,`itemId`,`caption`,`printName`,`secPrintName`,`displayOrder`,`enableForScale`,`scalePricePerUoM`,`scaleCurrencyKey`,`scaleWeight`,`scaleUoM`,`scaleBarcode`,`isRemoved`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final NomeItemRecipeAssoc entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getRecipeId());
        if (entity.getDisplayName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDisplayName());
        }
        if (entity.getServingDisplayName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getServingDisplayName());
        }
        if (entity.getSecDisplayName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSecDisplayName());
        }
        statement.bindString(6, entity.getItemId());
        if (entity.getCaption() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCaption());
        }
        if (entity.getPrintName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPrintName());
        }
        if (entity.getSecPrintName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSecPrintName());
        }
        if (entity.getDisplayOrder() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getDisplayOrder());
        }
        final Integer _tmp;
        if (entity.getEnableForScale() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getEnableForScale() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp);
        }
        if (entity.getScalePricePerUoM() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getScalePricePerUoM());
        }
        if (entity.getScaleCurrencyKey() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getScaleCurrencyKey());
        }
        if (entity.getScaleWeight() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.getScaleWeight());
        }
        if (entity.getScaleUoM() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getScaleUoM());
        }
        if (entity.getScaleBarcode() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getScaleBarcode());
        }
        final Integer _tmp_1;
        if (entity.isRemoved() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isRemoved() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_1);
        }
      }
    };
    // Only the key is bound here. An entity whose other fields are stale still deletes the row
    // that has its id.
    this.__deletionAdapterOfNomeItemRecipeAssoc = new EntityDeletionOrUpdateAdapter<NomeItemRecipeAssoc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // When no row has the given id, the statement affects zero rows and no error arises.
        return "DELETE FROM `NomeItemRecipeAssoc` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final NomeItemRecipeAssoc entity) {
        // The single placeholder receives the entity's id as text.
        statement.bindString(1, entity.getId());
      }
    };
    // Binding for the UPDATE statement: seventeen SET values followed by one WHERE value, eighteen
    // placeholders in all.
    this.__updateAdapterOfNomeItemRecipeAssoc = new EntityDeletionOrUpdateAdapter<NomeItemRecipeAssoc>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The SET list also assigns id. Because the WHERE clause is bound from the same getter,
        // the row keeps its id, and an entity whose id is not in the table changes nothing.
        return "UPDATE OR ABORT `NomeItemRecipeAssoc` SET `id` = ?,`recipeId` = ?,`displayName` = ?,`servingDisplayName` = ?,`secDisplayName` = ?,`itemId` = ?,`caption` = ?,`printName` = ?,`secPrintName` = ?,`displayOrder` = ?,`enableForScale` = ?,`scalePricePerUoM` = ?,`scaleCurrencyKey` = ?,`scaleWeight` = ?,`scaleUoM` = ?,`scaleBarcode` = ?,`isRemoved` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final NomeItemRecipeAssoc entity) {
        // Positions 1 to 17 repeat the insert binding exactly, including the null and 0/1 Boolean
        // rules.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getRecipeId());
        if (entity.getDisplayName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDisplayName());
        }
        if (entity.getServingDisplayName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getServingDisplayName());
        }
        if (entity.getSecDisplayName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getSecDisplayName());
        }
        statement.bindString(6, entity.getItemId());
        if (entity.getCaption() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCaption());
        }
        if (entity.getPrintName() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPrintName());
        }
        if (entity.getSecPrintName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSecPrintName());
        }
        if (entity.getDisplayOrder() == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, entity.getDisplayOrder());
        }
        final Integer _tmp;
        if (entity.getEnableForScale() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getEnableForScale() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp);
        }
        if (entity.getScalePricePerUoM() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getScalePricePerUoM());
        }
        if (entity.getScaleCurrencyKey() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getScaleCurrencyKey());
        }
        if (entity.getScaleWeight() == null) {
          statement.bindNull(14);
        } else {
          statement.bindDouble(14, entity.getScaleWeight());
        }
        if (entity.getScaleUoM() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getScaleUoM());
        }
        if (entity.getScaleBarcode() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getScaleBarcode());
        }
        final Integer _tmp_1;
        if (entity.isRemoved() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = entity.isRemoved() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_1);
        }
        // Position 18 is the WHERE id value. It must match the entity's key; otherwise a different
        // row, or none, would be updated.
        statement.bindString(18, entity.getId());
      }
    };
  }

  // No type converters are needed, because every field maps directly to a text, integer or real
  // column.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Returns every row in the table as an entity, whether or not isRemoved is set. An empty table
  // gives an empty list, never null.
  @Override
  public List<NomeItemRecipeAssoc> findAll() {
    final String _sql = "SELECT * FROM NomeItemRecipeAssoc";
    // acquire takes a statement object from Room's shared pool, sized for zero arguments. The
    // finally block returns it with release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if the calling thread holds a suspending transaction, which keeps this blocking read
    // from running inside one.
    __db.assertNotSuspendingTransaction();
    // The false argument asks DBUtil not to copy the cursor into memory, and null means no
    // cancellation signal, so rows are read straight from the open cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws here
      // rather than yielding wrong data on each row.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeId");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfServingDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "servingDisplayName");
      final int _cursorIndexOfSecDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "secDisplayName");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
      final int _cursorIndexOfPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "printName");
      final int _cursorIndexOfSecPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "secPrintName");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
      final int _cursorIndexOfEnableForScale = CursorUtil.getColumnIndexOrThrow(_cursor, "enableForScale");
      final int _cursorIndexOfScalePricePerUoM = CursorUtil.getColumnIndexOrThrow(_cursor, "scalePricePerUoM");
      final int _cursorIndexOfScaleCurrencyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleCurrencyKey");
      final int _cursorIndexOfScaleWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleWeight");
      final int _cursorIndexOfScaleUoM = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleUoM");
      final int _cursorIndexOfScaleBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleBarcode");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      // Capacity is taken from the cursor's row count so the list does not grow while rows are
      // added.
      final List<NomeItemRecipeAssoc> _result = new ArrayList<NomeItemRecipeAssoc>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NomeItemRecipeAssoc _item;
        final String _tmpId;
        // id, recipeId and itemId are read with getString and no isNull check, matching their
        // non-null binding on write.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpRecipeId;
        _tmpRecipeId = _cursor.getString(_cursorIndexOfRecipeId);
        final String _tmpDisplayName;
        // For every nullable column the isNull check comes first. Without it, getString on a NULL
        // cell would hand back null anyway, but the numeric getters would return 0, losing the
        // difference between NULL and zero.
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpServingDisplayName;
        if (_cursor.isNull(_cursorIndexOfServingDisplayName)) {
          _tmpServingDisplayName = null;
        } else {
          _tmpServingDisplayName = _cursor.getString(_cursorIndexOfServingDisplayName);
        }
        final String _tmpSecDisplayName;
        if (_cursor.isNull(_cursorIndexOfSecDisplayName)) {
          _tmpSecDisplayName = null;
        } else {
          _tmpSecDisplayName = _cursor.getString(_cursorIndexOfSecDisplayName);
        }
        final String _tmpItemId;
        _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        final String _tmpCaption;
        if (_cursor.isNull(_cursorIndexOfCaption)) {
          _tmpCaption = null;
        } else {
          _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
        }
        final String _tmpPrintName;
        if (_cursor.isNull(_cursorIndexOfPrintName)) {
          _tmpPrintName = null;
        } else {
          _tmpPrintName = _cursor.getString(_cursorIndexOfPrintName);
        }
        final String _tmpSecPrintName;
        if (_cursor.isNull(_cursorIndexOfSecPrintName)) {
          _tmpSecPrintName = null;
        } else {
          _tmpSecPrintName = _cursor.getString(_cursorIndexOfSecPrintName);
        }
        final Integer _tmpDisplayOrder;
        if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
          _tmpDisplayOrder = null;
        } else {
          // displayOrder is read with getInt into a nullable Integer. NULL stays null, and 7
          // becomes Integer 7.
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        }
        final Boolean _tmpEnableForScale;
        final Integer _tmp;
        // The 0/1 column is read into an Integer first so that NULL can map to a null Boolean.
        if (_cursor.isNull(_cursorIndexOfEnableForScale)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfEnableForScale);
        }
        if (_tmp == null) {
          _tmpEnableForScale = null;
        } else {
          // Any nonzero value counts as true. A stored 0 gives false, while 1, or even 2, gives
          // true.
          _tmpEnableForScale = _tmp != 0;
        }
        final Double _tmpScalePricePerUoM;
        if (_cursor.isNull(_cursorIndexOfScalePricePerUoM)) {
          _tmpScalePricePerUoM = null;
        } else {
          // Read with getDouble only when not NULL; otherwise 0.0 would be reported for a missing
          // price.
          _tmpScalePricePerUoM = _cursor.getDouble(_cursorIndexOfScalePricePerUoM);
        }
        final String _tmpScaleCurrencyKey;
        if (_cursor.isNull(_cursorIndexOfScaleCurrencyKey)) {
          _tmpScaleCurrencyKey = null;
        } else {
          _tmpScaleCurrencyKey = _cursor.getString(_cursorIndexOfScaleCurrencyKey);
        }
        final Double _tmpScaleWeight;
        if (_cursor.isNull(_cursorIndexOfScaleWeight)) {
          _tmpScaleWeight = null;
        } else {
          _tmpScaleWeight = _cursor.getDouble(_cursorIndexOfScaleWeight);
        }
        final String _tmpScaleUoM;
        if (_cursor.isNull(_cursorIndexOfScaleUoM)) {
          _tmpScaleUoM = null;
        } else {
          _tmpScaleUoM = _cursor.getString(_cursorIndexOfScaleUoM);
        }
        final String _tmpScaleBarcode;
        if (_cursor.isNull(_cursorIndexOfScaleBarcode)) {
          _tmpScaleBarcode = null;
        } else {
          _tmpScaleBarcode = _cursor.getString(_cursorIndexOfScaleBarcode);
        }
        // The constructor takes sixteen values in column order, leaving out isRemoved, which is
        // set just below.
        _item = new NomeItemRecipeAssoc(_tmpId,_tmpRecipeId,_tmpDisplayName,_tmpServingDisplayName,_tmpSecDisplayName,_tmpItemId,_tmpCaption,_tmpPrintName,_tmpSecPrintName,_tmpDisplayOrder,_tmpEnableForScale,_tmpScalePricePerUoM,_tmpScaleCurrencyKey,_tmpScaleWeight,_tmpScaleUoM,_tmpScaleBarcode);
        final Boolean _tmpIsRemoved;
        final Integer _tmp_1;
        // isRemoved is decoded the same way as enableForScale: NULL to null, 0 to false, nonzero
        // to true.
        if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoved);
        }
        if (_tmp_1 == null) {
          _tmpIsRemoved = null;
        } else {
          _tmpIsRemoved = _tmp_1 != 0;
        }
        // Applied after construction because the constructor has no isRemoved parameter. Leaving
        // out this call would give every loaded entity the constructor's default for that field.
        _item.setIsRemoved(_tmpIsRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement returns to the pool. This runs on both normal
      // return and exceptions.
      _cursor.close();
      _statement.release();
    }
  }

  // Pages through the whole table, removed rows included. For example, take 20 and skip 40 gives
  // at most rows 41 to 60. There is no ORDER BY, so the rows come in whatever order SQLite scans
  // them.
  @Override
  public List<NomeItemRecipeAssoc> findAllLimitOffset(final int take, final int skip) {
    final String _sql = "SELECT * FROM NomeItemRecipeAssoc LIMIT ? OFFSET ?";
    // Sized for the two placeholders, LIMIT and OFFSET, in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // take fills the LIMIT slot. In SQLite a negative LIMIT means no limit, so take of -1 returns
    // every row after the skipped ones.
    _statement.bindLong(_argIndex, take);
    _argIndex = 2;
    // skip fills the OFFSET slot. A skip at or past the row count gives an empty list.
    _statement.bindLong(_argIndex, skip);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeId");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfServingDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "servingDisplayName");
      final int _cursorIndexOfSecDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "secDisplayName");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
      final int _cursorIndexOfPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "printName");
      final int _cursorIndexOfSecPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "secPrintName");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
      final int _cursorIndexOfEnableForScale = CursorUtil.getColumnIndexOrThrow(_cursor, "enableForScale");
      final int _cursorIndexOfScalePricePerUoM = CursorUtil.getColumnIndexOrThrow(_cursor, "scalePricePerUoM");
      final int _cursorIndexOfScaleCurrencyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleCurrencyKey");
      final int _cursorIndexOfScaleWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleWeight");
      final int _cursorIndexOfScaleUoM = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleUoM");
      final int _cursorIndexOfScaleBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleBarcode");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final List<NomeItemRecipeAssoc> _result = new ArrayList<NomeItemRecipeAssoc>(_cursor.getCount());
      // Row decoding here repeats findAll exactly. A change to the entity's columns has to be
      // mirrored in every such block in this class.
      while (_cursor.moveToNext()) {
        final NomeItemRecipeAssoc _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpRecipeId;
        _tmpRecipeId = _cursor.getString(_cursorIndexOfRecipeId);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpServingDisplayName;
        if (_cursor.isNull(_cursorIndexOfServingDisplayName)) {
          _tmpServingDisplayName = null;
        } else {
          _tmpServingDisplayName = _cursor.getString(_cursorIndexOfServingDisplayName);
        }
        final String _tmpSecDisplayName;
        if (_cursor.isNull(_cursorIndexOfSecDisplayName)) {
          _tmpSecDisplayName = null;
        } else {
          _tmpSecDisplayName = _cursor.getString(_cursorIndexOfSecDisplayName);
        }
        final String _tmpItemId;
        _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        final String _tmpCaption;
        if (_cursor.isNull(_cursorIndexOfCaption)) {
          _tmpCaption = null;
        } else {
          _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
        }
        final String _tmpPrintName;
        if (_cursor.isNull(_cursorIndexOfPrintName)) {
          _tmpPrintName = null;
        } else {
          _tmpPrintName = _cursor.getString(_cursorIndexOfPrintName);
        }
        final String _tmpSecPrintName;
        if (_cursor.isNull(_cursorIndexOfSecPrintName)) {
          _tmpSecPrintName = null;
        } else {
          _tmpSecPrintName = _cursor.getString(_cursorIndexOfSecPrintName);
        }
        final Integer _tmpDisplayOrder;
        if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
          _tmpDisplayOrder = null;
        } else {
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        }
        final Boolean _tmpEnableForScale;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfEnableForScale)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfEnableForScale);
        }
        if (_tmp == null) {
          _tmpEnableForScale = null;
        } else {
          _tmpEnableForScale = _tmp != 0;
        }
        final Double _tmpScalePricePerUoM;
        if (_cursor.isNull(_cursorIndexOfScalePricePerUoM)) {
          _tmpScalePricePerUoM = null;
        } else {
          _tmpScalePricePerUoM = _cursor.getDouble(_cursorIndexOfScalePricePerUoM);
        }
        final String _tmpScaleCurrencyKey;
        if (_cursor.isNull(_cursorIndexOfScaleCurrencyKey)) {
          _tmpScaleCurrencyKey = null;
        } else {
          _tmpScaleCurrencyKey = _cursor.getString(_cursorIndexOfScaleCurrencyKey);
        }
        final Double _tmpScaleWeight;
        if (_cursor.isNull(_cursorIndexOfScaleWeight)) {
          _tmpScaleWeight = null;
        } else {
          _tmpScaleWeight = _cursor.getDouble(_cursorIndexOfScaleWeight);
        }
        final String _tmpScaleUoM;
        if (_cursor.isNull(_cursorIndexOfScaleUoM)) {
          _tmpScaleUoM = null;
        } else {
          _tmpScaleUoM = _cursor.getString(_cursorIndexOfScaleUoM);
        }
        final String _tmpScaleBarcode;
        if (_cursor.isNull(_cursorIndexOfScaleBarcode)) {
          _tmpScaleBarcode = null;
        } else {
          _tmpScaleBarcode = _cursor.getString(_cursorIndexOfScaleBarcode);
        }
        // The same sixteen-argument constructor as in findAll, with isRemoved applied afterwards.
        _item = new NomeItemRecipeAssoc(_tmpId,_tmpRecipeId,_tmpDisplayName,_tmpServingDisplayName,_tmpSecDisplayName,_tmpItemId,_tmpCaption,_tmpPrintName,_tmpSecPrintName,_tmpDisplayOrder,_tmpEnableForScale,_tmpScalePricePerUoM,_tmpScaleCurrencyKey,_tmpScaleWeight,_tmpScaleUoM,_tmpScaleBarcode);
        final Boolean _tmpIsRemoved;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoved);
        }
        if (_tmp_1 == null) {
          _tmpIsRemoved = null;
        } else {
          _tmpIsRemoved = _tmp_1 != 0;
        }
        // Without this setter, paged entities would lose their stored removal flag.
        _item.setIsRemoved(_tmpIsRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the recipeId of each association row that points at no NomeRecipe row. There is no
  // DISTINCT, so two rows naming the same missing recipe yield that id twice. An empty list means
  // every non-null recipeId resolves.
  @Override
  public List<String> findRecipeForeignKey() {
    // The correlated NOT EXISTS probes NomeRecipe once per association row. The IS NOT NULL test
    // keeps NULL recipe ids out of the result.
    final String _sql = "SELECT nomeItemRecipeAssoc.recipeId FROM NomeItemRecipeAssoc nomeItemRecipeAssoc WHERE nomeItemRecipeAssoc.recipeId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeRecipe nomeRecipe WHERE nomeRecipe.id = nomeItemRecipeAssoc.recipeId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The select has a single column, so each row contributes one string.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Position 0 is the only selected column, recipeId. It is read without a null check
        // because NULLs are already filtered out by the WHERE clause.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one live association (isRemoved = 0) for the item, or null if there is none. With
  // LIMIT 1 and no ORDER BY, which row wins among several matches is up to SQLite.
  @Override
  public NomeItemRecipeAssoc getItemRecipe(final String itemId) {
    // Rows whose isRemoved is NULL fail the = 0 test, just as rows marked 1 do, so neither kind is
    // returned.
    final String _sql = "SELECT * FROM NomeItemRecipeAssoc WHERE itemId = ? AND isRemoved = 0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null itemId is bound as SQL NULL. Since itemId = NULL is never true in SQL, that call
    // always returns null.
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    __db.assertNotSuspendingTransaction();
    // The read runs inside an explicit transaction. The cursor is opened and fully read before the
    // transaction ends.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeId");
        final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
        final int _cursorIndexOfServingDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "servingDisplayName");
        final int _cursorIndexOfSecDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "secDisplayName");
        final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
        final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
        final int _cursorIndexOfPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "printName");
        final int _cursorIndexOfSecPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "secPrintName");
        final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
        final int _cursorIndexOfEnableForScale = CursorUtil.getColumnIndexOrThrow(_cursor, "enableForScale");
        final int _cursorIndexOfScalePricePerUoM = CursorUtil.getColumnIndexOrThrow(_cursor, "scalePricePerUoM");
        final int _cursorIndexOfScaleCurrencyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleCurrencyKey");
        final int _cursorIndexOfScaleWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleWeight");
        final int _cursorIndexOfScaleUoM = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleUoM");
        final int _cursorIndexOfScaleBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleBarcode");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final NomeItemRecipeAssoc _result;
        // moveToFirst returns false on an empty result, which leads to the null return below.
        // Otherwise only the first row is decoded.
        if (_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpRecipeId;
          _tmpRecipeId = _cursor.getString(_cursorIndexOfRecipeId);
          final String _tmpDisplayName;
          if (_cursor.isNull(_cursorIndexOfDisplayName)) {
            _tmpDisplayName = null;
          } else {
            _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
          }
          final String _tmpServingDisplayName;
          if (_cursor.isNull(_cursorIndexOfServingDisplayName)) {
            _tmpServingDisplayName = null;
          } else {
            _tmpServingDisplayName = _cursor.getString(_cursorIndexOfServingDisplayName);
          }
          final String _tmpSecDisplayName;
          if (_cursor.isNull(_cursorIndexOfSecDisplayName)) {
            _tmpSecDisplayName = null;
          } else {
            _tmpSecDisplayName = _cursor.getString(_cursorIndexOfSecDisplayName);
          }
          final String _tmpItemId;
          _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
          final String _tmpCaption;
          if (_cursor.isNull(_cursorIndexOfCaption)) {
            _tmpCaption = null;
          } else {
            _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
          }
          final String _tmpPrintName;
          if (_cursor.isNull(_cursorIndexOfPrintName)) {
            _tmpPrintName = null;
          } else {
            _tmpPrintName = _cursor.getString(_cursorIndexOfPrintName);
          }
          final String _tmpSecPrintName;
          if (_cursor.isNull(_cursorIndexOfSecPrintName)) {
            _tmpSecPrintName = null;
          } else {
            _tmpSecPrintName = _cursor.getString(_cursorIndexOfSecPrintName);
          }
          final Integer _tmpDisplayOrder;
          if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
            _tmpDisplayOrder = null;
          } else {
            _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
          }
          final Boolean _tmpEnableForScale;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfEnableForScale)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfEnableForScale);
          }
          if (_tmp == null) {
            _tmpEnableForScale = null;
          } else {
            _tmpEnableForScale = _tmp != 0;
          }
          final Double _tmpScalePricePerUoM;
          if (_cursor.isNull(_cursorIndexOfScalePricePerUoM)) {
            _tmpScalePricePerUoM = null;
          } else {
            _tmpScalePricePerUoM = _cursor.getDouble(_cursorIndexOfScalePricePerUoM);
          }
          final String _tmpScaleCurrencyKey;
          if (_cursor.isNull(_cursorIndexOfScaleCurrencyKey)) {
            _tmpScaleCurrencyKey = null;
          } else {
            _tmpScaleCurrencyKey = _cursor.getString(_cursorIndexOfScaleCurrencyKey);
          }
          final Double _tmpScaleWeight;
          if (_cursor.isNull(_cursorIndexOfScaleWeight)) {
            _tmpScaleWeight = null;
          } else {
            _tmpScaleWeight = _cursor.getDouble(_cursorIndexOfScaleWeight);
          }
          final String _tmpScaleUoM;
          if (_cursor.isNull(_cursorIndexOfScaleUoM)) {
            _tmpScaleUoM = null;
          } else {
            _tmpScaleUoM = _cursor.getString(_cursorIndexOfScaleUoM);
          }
          final String _tmpScaleBarcode;
          if (_cursor.isNull(_cursorIndexOfScaleBarcode)) {
            _tmpScaleBarcode = null;
          } else {
            _tmpScaleBarcode = _cursor.getString(_cursorIndexOfScaleBarcode);
          }
          // Decodes the single row with the same rules as the list queries.
          _result = new NomeItemRecipeAssoc(_tmpId,_tmpRecipeId,_tmpDisplayName,_tmpServingDisplayName,_tmpSecDisplayName,_tmpItemId,_tmpCaption,_tmpPrintName,_tmpSecPrintName,_tmpDisplayOrder,_tmpEnableForScale,_tmpScalePricePerUoM,_tmpScaleCurrencyKey,_tmpScaleWeight,_tmpScaleUoM,_tmpScaleBarcode);
          final Boolean _tmpIsRemoved;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          if (_tmp_1 == null) {
            _tmpIsRemoved = null;
          } else {
            _tmpIsRemoved = _tmp_1 != 0;
          }
          // isRemoved is set here too, although the WHERE clause admits only rows stored as 0, so
          // a returned entity always carries false.
          _result.setIsRemoved(_tmpIsRemoved);
        } else {
          // Null is how callers learn that the item has no live association.
          _result = null;
        }
        // Marked successful before returning. The outer finally's endTransaction then commits
        // rather than rolls back, and the inner finally has already closed the cursor.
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

  // Counts the item's live association rows. For example, three rows with isRemoved 0 and one with
  // isRemoved 1 give 3. COUNT(*) always produces one row, so the result is 0, not null, when
  // nothing matches.
  @Override
  public Integer getItemRecipeCount(final String itemId) {
    final String _sql = "SELECT Count(*) FROM NomeItemRecipeAssoc WHERE itemId = ? AND isRemoved=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null itemId binds NULL, which matches nothing, so the count comes back 0.
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final Integer _result;
        // The null branches below cover the cursor API's possibilities. An aggregate count yields
        // exactly one non-null value.
        if (_cursor.moveToFirst()) {
          final Integer _tmp;
          if (_cursor.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(0);
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        // Committing, rather than leaving the transaction unmarked, only ends the read cleanly;
        // this query makes no changes.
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

  // Counts live associations for many items in one query and returns one ItemRecipeCount per item
  // that has at least one. For example, itemIds ["a","b"] where only "a" has two live rows yields
  // just ("a", 2); "b" is left out rather than reported as 0.
  @Override
  public List<ItemRecipeCount> getItemRecipeCounts(final List<String> itemIds) {
    // The SQL is assembled at call time because the number of IN placeholders depends on the list
    // size.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("\n");
    _stringBuilder.append("        SELECT itemId, COUNT(id) as count FROM NomeItemRecipeAssoc");
    _stringBuilder.append("\n");
    _stringBuilder.append("        WHERE itemId IN (");
    // The list size sets both the placeholder count and the argument count, so the two always
    // agree.
    final int _inputSize = itemIds.size();
    // Appends one comma-separated "?" per element. Three ids give "?,?,?".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND isRemoved = 0");
    _stringBuilder.append("\n");
    _stringBuilder.append("        GROUP BY itemId");
    _stringBuilder.append("\n");
    // The line breaks and indentation only reproduce the query's layout; SQLite ignores them.
    _stringBuilder.append("    ");
    final String _sql = _stringBuilder.toString();
    // The IN placeholders are the only arguments, so the count equals the list size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments are bound in list order starting at position 1. A null element binds NULL, which
    // never equals any itemId. A repeated id adds a placeholder but still yields one grouped row.
    for (String _item : itemIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ItemRecipeCount> _result = new ArrayList<ItemRecipeCount>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpItemId;
        // Columns are read by position: 0 is itemId and 1 is the count alias. Reordering the
        // SELECT list would break these reads.
        _tmpItemId = _cursor.getString(0);
        final int _tmpCount;
        // The count is read as a primitive int. Because of GROUP BY, every returned group has a
        // count of at least 1.
        _tmpCount = _cursor.getInt(1);
        _result.add(new ItemRecipeCount(_tmpItemId, _tmpCount));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads the entities whose id appears in the list, removed rows included. Ids with no row are
  // simply absent. Rows come in SQLite's order, not input order, and an id repeated in the list
  // still gives one row.
  @Override
  public List<NomeItemRecipeAssoc> getNomeItemRecipeAssocFromIds(final List<String> ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The parentheses around id form an ordinary single-column IN test.
    _stringBuilder.append("SELECT * FROM NomeItemRecipeAssoc WHERE (id) IN (");
    final int _inputSize = ids.size();
    // One placeholder per requested id, in list order.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      // Ids are bound with bindString, one per placeholder. The positions run 1 to n, matching the
      // placeholders appended above.
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRecipeId = CursorUtil.getColumnIndexOrThrow(_cursor, "recipeId");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfServingDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "servingDisplayName");
      final int _cursorIndexOfSecDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "secDisplayName");
      final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
      final int _cursorIndexOfCaption = CursorUtil.getColumnIndexOrThrow(_cursor, "caption");
      final int _cursorIndexOfPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "printName");
      final int _cursorIndexOfSecPrintName = CursorUtil.getColumnIndexOrThrow(_cursor, "secPrintName");
      final int _cursorIndexOfDisplayOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "displayOrder");
      final int _cursorIndexOfEnableForScale = CursorUtil.getColumnIndexOrThrow(_cursor, "enableForScale");
      final int _cursorIndexOfScalePricePerUoM = CursorUtil.getColumnIndexOrThrow(_cursor, "scalePricePerUoM");
      final int _cursorIndexOfScaleCurrencyKey = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleCurrencyKey");
      final int _cursorIndexOfScaleWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleWeight");
      final int _cursorIndexOfScaleUoM = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleUoM");
      final int _cursorIndexOfScaleBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleBarcode");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final List<NomeItemRecipeAssoc> _result = new ArrayList<NomeItemRecipeAssoc>(_cursor.getCount());
      // Each row is decoded with the same null and 0/1 rules as findAll. The loop variable is
      // named _item_1 because _item is already the binding loop's variable.
      while (_cursor.moveToNext()) {
        final NomeItemRecipeAssoc _item_1;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpRecipeId;
        _tmpRecipeId = _cursor.getString(_cursorIndexOfRecipeId);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpServingDisplayName;
        if (_cursor.isNull(_cursorIndexOfServingDisplayName)) {
          _tmpServingDisplayName = null;
        } else {
          _tmpServingDisplayName = _cursor.getString(_cursorIndexOfServingDisplayName);
        }
        final String _tmpSecDisplayName;
        if (_cursor.isNull(_cursorIndexOfSecDisplayName)) {
          _tmpSecDisplayName = null;
        } else {
          _tmpSecDisplayName = _cursor.getString(_cursorIndexOfSecDisplayName);
        }
        final String _tmpItemId;
        _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
        final String _tmpCaption;
        if (_cursor.isNull(_cursorIndexOfCaption)) {
          _tmpCaption = null;
        } else {
          _tmpCaption = _cursor.getString(_cursorIndexOfCaption);
        }
        final String _tmpPrintName;
        if (_cursor.isNull(_cursorIndexOfPrintName)) {
          _tmpPrintName = null;
        } else {
          _tmpPrintName = _cursor.getString(_cursorIndexOfPrintName);
        }
        final String _tmpSecPrintName;
        if (_cursor.isNull(_cursorIndexOfSecPrintName)) {
          _tmpSecPrintName = null;
        } else {
          _tmpSecPrintName = _cursor.getString(_cursorIndexOfSecPrintName);
        }
        final Integer _tmpDisplayOrder;
        if (_cursor.isNull(_cursorIndexOfDisplayOrder)) {
          _tmpDisplayOrder = null;
        } else {
          _tmpDisplayOrder = _cursor.getInt(_cursorIndexOfDisplayOrder);
        }
        final Boolean _tmpEnableForScale;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfEnableForScale)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfEnableForScale);
        }
        if (_tmp == null) {
          _tmpEnableForScale = null;
        } else {
          _tmpEnableForScale = _tmp != 0;
        }
        final Double _tmpScalePricePerUoM;
        if (_cursor.isNull(_cursorIndexOfScalePricePerUoM)) {
          _tmpScalePricePerUoM = null;
        } else {
          _tmpScalePricePerUoM = _cursor.getDouble(_cursorIndexOfScalePricePerUoM);
        }
        final String _tmpScaleCurrencyKey;
        if (_cursor.isNull(_cursorIndexOfScaleCurrencyKey)) {
          _tmpScaleCurrencyKey = null;
        } else {
          _tmpScaleCurrencyKey = _cursor.getString(_cursorIndexOfScaleCurrencyKey);
        }
        final Double _tmpScaleWeight;
        if (_cursor.isNull(_cursorIndexOfScaleWeight)) {
          _tmpScaleWeight = null;
        } else {
          _tmpScaleWeight = _cursor.getDouble(_cursorIndexOfScaleWeight);
        }
        final String _tmpScaleUoM;
        if (_cursor.isNull(_cursorIndexOfScaleUoM)) {
          _tmpScaleUoM = null;
        } else {
          _tmpScaleUoM = _cursor.getString(_cursorIndexOfScaleUoM);
        }
        final String _tmpScaleBarcode;
        if (_cursor.isNull(_cursorIndexOfScaleBarcode)) {
          _tmpScaleBarcode = null;
        } else {
          _tmpScaleBarcode = _cursor.getString(_cursorIndexOfScaleBarcode);
        }
        _item_1 = new NomeItemRecipeAssoc(_tmpId,_tmpRecipeId,_tmpDisplayName,_tmpServingDisplayName,_tmpSecDisplayName,_tmpItemId,_tmpCaption,_tmpPrintName,_tmpSecPrintName,_tmpDisplayOrder,_tmpEnableForScale,_tmpScalePricePerUoM,_tmpScaleCurrencyKey,_tmpScaleWeight,_tmpScaleUoM,_tmpScaleBarcode);
        final Boolean _tmpIsRemoved;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsRemoved);
        }
        if (_tmp_1 == null) {
          _tmpIsRemoved = null;
        } else {
          _tmpIsRemoved = _tmp_1 != 0;
        }
        // Applies the stored removal flag, which the constructor does not take.
        _item_1.setIsRemoved(_tmpIsRemoved);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Writes the whole list through the replacing adapter in one transaction. Rows that clash with
  // existing ones replace them, and an error part-way rolls the entire batch back.
  @Override
  public void insertAll(final List<? extends NomeItemRecipeAssoc> nomeItemRecipeAssocs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The cast to a raw Iterable lets a list of a NomeItemRecipeAssoc subtype be passed to the
      // adapter's insert method.
      __insertionAdapterOfNomeItemRecipeAssoc.insert((Iterable)nomeItemRecipeAssocs);
      // Reached only if every row was written. An exception skips it, so endTransaction rolls
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row with this entity's id. A missing row is not an error.
  @Override
  public void delete(final NomeItemRecipeAssoc nomeItemRecipeAssoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the shared DELETE statement.
      __deletionAdapterOfNomeItemRecipeAssoc.handle(nomeItemRecipeAssoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites every column of the row with the entity's id. If no such row exists, nothing is
  // written and nothing is inserted.
  @Override
  public void update(final NomeItemRecipeAssoc nomeItemRecipeAssoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds eighteen values and runs the UPDATE once.
      __updateAdapterOfNomeItemRecipeAssoc.handle(nomeItemRecipeAssoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-entity insert using the replacing adapter, so writing an entity whose row already
  // exists overwrites that row instead of failing.
  @Override
  public void insert(final NomeItemRecipeAssoc nomeItemRecipeAssoc) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeItemRecipeAssoc.insert(nomeItemRecipeAssoc);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The varargs form uses the aborting adapter, unlike the single and list inserts. A conflicting
  // entity throws, and since the transaction is never marked successful, none of the entities
  // passed in this call are kept.
  @Override
  public void insert(final NomeItemRecipeAssoc... nomeItemRecipeAssocs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter loops over the array, executing its shared insert statement once per entity
      // within the open transaction.
      __insertionAdapterOfNomeItemRecipeAssoc_1.insert(nomeItemRecipeAssocs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
