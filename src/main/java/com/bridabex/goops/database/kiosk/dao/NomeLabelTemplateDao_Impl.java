/*
 * Stores and loads NomeLabelTemplate rows through Room: each method turns a call into SQL on the
 * NomeLabelTemplate table and maps rows to and from NomeLabelTemplate objects. The constructor
 * builds four statement adapters: two inserts with different conflict rules, a delete by id and a
 * full-row update. The write methods run those adapters inside their own transactions. The read
 * methods acquire a pooled query, bind any arguments, walk the cursor and rebuild each object
 * column by column, then close the cursor and release the query in finally blocks. Nullable flags
 * are stored as 1, 0 or NULL, and the RFID settings are stored as text through one converter
 * instance that every write and read shares.
 */
package com.bridabex.goops.database.kiosk.dao;

import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.kiosk.NomeLabelTemplate;
import com.bridabex.goops.entity.RfidSettings;
import com.bridabex.goops.typeconverters.RfidSettingsConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The "unchecked" suppression covers the cast in insertAll from List<? extends NomeLabelTemplate>
 * to Iterable<NomeLabelTemplate>. The class is final and only overrides the abstract methods of
 * NomeLabelTemplateDao, so callers reach it through that type.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NomeLabelTemplateDao_Impl extends NomeLabelTemplateDao {
  // Every transaction in this class begins and ends on this database, so a caller's outer
  // transaction on the same database encloses these calls.
  private final RoomDatabase __db;

  // INSERT OR REPLACE adapter used by insertAll and by the single-object insert. When the id
  // already exists, SQLite deletes the old row and writes the new one, so every column takes the
  // new object's values.
  private final EntityInsertionAdapter<NomeLabelTemplate> __insertionAdapterOfNomeLabelTemplate;

  // INSERT OR ABORT adapter used only by the varargs insert. A row whose id already exists makes
  // the statement fail instead of overwriting the stored row.
  private final EntityInsertionAdapter<NomeLabelTemplate> __insertionAdapterOfNomeLabelTemplate_1;

  // Deletes by primary key. Only the id of the passed object matters, so a stale or partly filled
  // object still removes the matching row.
  private final EntityDeletionOrUpdateAdapter<NomeLabelTemplate> __deletionAdapterOfNomeLabelTemplate;

  // Rewrites all fifteen columns of the row whose id matches, taking every value, including nulls,
  // from the passed object.
  private final EntityDeletionOrUpdateAdapter<NomeLabelTemplate> __updateAdapterOfNomeLabelTemplate;

  // One converter instance serves every bind and every read in this class. serialize produces the
  // text for the rfidSettings column, and deserialize rebuilds the object from it.
  private final RfidSettingsConverter __rfidSettingsConverter = new RfidSettingsConverter();

  // The constructor only builds adapters that hold SQL text and binding code. No statement runs
  // against the database until one of the methods below uses an adapter.
  public NomeLabelTemplateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeLabelTemplate = new EntityInsertionAdapter<NomeLabelTemplate>(__db) {
      @Override
      protected String createQuery() {
        // The column list fixes bind positions 1 to 15 in this order. Adding or reordering a
        // column means changing this SQL, both insert binds, the update bind and every row-mapping
        // block below.
        return "INSERT OR REPLACE INTO `NomeLabelTemplate` (`id`,`name`,`size`,`json`,`jsonUrl`,`contentIsPath`,`jsonIsPath`,`isLabelDownloaded`,`isRemoved`,`numberOfAttempts`,`commissionRFID`,`isAvailableForRemotePrinting`,`rfidSettings`,`isContinuous`,`isAvailableForInventory`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NomeLabelTemplate value) {
        // The id is the only text column bound without a null branch. The four text columns after
        // it bind NULL when their getter returns null.
        stmt.bindString(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getSize() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSize());
        }
        if (value.getJson() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getJson());
        }
        if (value.getJsonUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getJsonUrl());
        }
        // A nullable Boolean becomes 1, 0 or NULL: true binds 1, false binds 0, and null binds
        // NULL. Keeping NULL apart from 0 lets the reads tell an unset flag from a false one.
        final Integer _tmp = value.getContentIsPath() == null ? null : (value.getContentIsPath() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final Integer _tmp_1 = value.getJsonIsPath() == null ? null : (value.getJsonIsPath() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        // The stored isLabelDownloaded value drives the download queries below. NULL and 0 both
        // count as not downloaded there, and only 1 counts as downloaded.
        final Integer _tmp_2 = value.isLabelDownloaded() == null ? null : (value.isLabelDownloaded() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        // isRemoved is a primitive boolean, so this column always gets 0 or 1 and never NULL.
        final int _tmp_3 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        // numberOfAttempts is bound as a long when present. getAllLabelsNotDownloadedFiveTimes
        // treats NULL the same as a count below five.
        if (value.getNumberOfAttempts() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getNumberOfAttempts());
        }
        // commissionRFID is also primitive and always binds 0 or 1.
        final int _tmp_4 = value.getCommissionRFID() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        final Integer _tmp_5 = value.isAvailableForRemotePrinting() == null ? null : (value.isAvailableForRemotePrinting() ? 1 : 0);
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_5);
        }
        // The RFID settings go through the shared converter first. Whatever text it returns is
        // stored, and a null result stores NULL in the column.
        final String _tmp_6 = __rfidSettingsConverter.serialize(value.getRfidSettings());
        if (_tmp_6 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_6);
        }
        final Integer _tmp_7 = value.isContinuous() == null ? null : (value.isContinuous() ? 1 : 0);
        if (_tmp_7 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_7);
        }
        final Integer _tmp_8 = value.isAvailableForInventory() == null ? null : (value.isAvailableForInventory() ? 1 : 0);
        if (_tmp_8 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_8);
        }
      }
    };
    this.__insertionAdapterOfNomeLabelTemplate_1 = new EntityInsertionAdapter<NomeLabelTemplate>(__db) {
      @Override
      protected String createQuery() {
        // Same columns and positions as the REPLACE adapter. The OR ABORT conflict rule makes a
        // duplicate id raise an error instead of replacing the existing row.
        return "INSERT OR ABORT INTO `NomeLabelTemplate` (`id`,`name`,`size`,`json`,`jsonUrl`,`contentIsPath`,`jsonIsPath`,`isLabelDownloaded`,`isRemoved`,`numberOfAttempts`,`commissionRFID`,`isAvailableForRemotePrinting`,`rfidSettings`,`isContinuous`,`isAvailableForInventory`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NomeLabelTemplate value) {
        // This bind body matches the REPLACE adapter's bind position for position. Change both
        // together, or the two insert paths will store different data for the same object.
        stmt.bindString(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getSize() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSize());
        }
        if (value.getJson() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getJson());
        }
        if (value.getJsonUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getJsonUrl());
        }
        final Integer _tmp = value.getContentIsPath() == null ? null : (value.getContentIsPath() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final Integer _tmp_1 = value.getJsonIsPath() == null ? null : (value.getJsonIsPath() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        final Integer _tmp_2 = value.isLabelDownloaded() == null ? null : (value.isLabelDownloaded() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        final int _tmp_3 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        if (value.getNumberOfAttempts() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getNumberOfAttempts());
        }
        final int _tmp_4 = value.getCommissionRFID() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        final Integer _tmp_5 = value.isAvailableForRemotePrinting() == null ? null : (value.isAvailableForRemotePrinting() ? 1 : 0);
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_5);
        }
        final String _tmp_6 = __rfidSettingsConverter.serialize(value.getRfidSettings());
        if (_tmp_6 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_6);
        }
        final Integer _tmp_7 = value.isContinuous() == null ? null : (value.isContinuous() ? 1 : 0);
        if (_tmp_7 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_7);
        }
        final Integer _tmp_8 = value.isAvailableForInventory() == null ? null : (value.isAvailableForInventory() ? 1 : 0);
        if (_tmp_8 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_8);
        }
      }
    };
    this.__deletionAdapterOfNomeLabelTemplate = new EntityDeletionOrUpdateAdapter<NomeLabelTemplate>(__db) {
      @Override
      protected String createQuery() {
        // The WHERE clause uses the id alone. A label whose id is absent from the table deletes
        // nothing and raises no error.
        return "DELETE FROM `NomeLabelTemplate` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NomeLabelTemplate value) {
        // The single placeholder takes the object's id. None of the other fields is read.
        stmt.bindString(1, value.getId());
      }
    };
    this.__updateAdapterOfNomeLabelTemplate = new EntityDeletionOrUpdateAdapter<NomeLabelTemplate>(__db) {
      @Override
      protected String createQuery() {
        // Sixteen placeholders: positions 1 to 15 set every column, and position 16 is the WHERE
        // id. An object whose id matches no row changes nothing.
        return "UPDATE OR ABORT `NomeLabelTemplate` SET `id` = ?,`name` = ?,`size` = ?,`json` = ?,`jsonUrl` = ?,`contentIsPath` = ?,`jsonIsPath` = ?,`isLabelDownloaded` = ?,`isRemoved` = ?,`numberOfAttempts` = ?,`commissionRFID` = ?,`isAvailableForRemotePrinting` = ?,`rfidSettings` = ?,`isContinuous` = ?,`isAvailableForInventory` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NomeLabelTemplate value) {
        // Position 1 sets the id column to getId(), the same value bound at position 16 for the
        // WHERE clause. The row therefore keeps its id, and this path cannot rename a key.
        stmt.bindString(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getSize() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSize());
        }
        if (value.getJson() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getJson());
        }
        if (value.getJsonUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getJsonUrl());
        }
        final Integer _tmp = value.getContentIsPath() == null ? null : (value.getContentIsPath() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final Integer _tmp_1 = value.getJsonIsPath() == null ? null : (value.getJsonIsPath() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        final Integer _tmp_2 = value.isLabelDownloaded() == null ? null : (value.isLabelDownloaded() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        final int _tmp_3 = value.isRemoved() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        if (value.getNumberOfAttempts() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getNumberOfAttempts());
        }
        final int _tmp_4 = value.getCommissionRFID() ? 1 : 0;
        stmt.bindLong(11, _tmp_4);
        final Integer _tmp_5 = value.isAvailableForRemotePrinting() == null ? null : (value.isAvailableForRemotePrinting() ? 1 : 0);
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_5);
        }
        final String _tmp_6 = __rfidSettingsConverter.serialize(value.getRfidSettings());
        if (_tmp_6 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_6);
        }
        final Integer _tmp_7 = value.isContinuous() == null ? null : (value.isContinuous() ? 1 : 0);
        if (_tmp_7 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_7);
        }
        final Integer _tmp_8 = value.isAvailableForInventory() == null ? null : (value.isAvailableForInventory() ? 1 : 0);
        if (_tmp_8 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_8);
        }
        // The trailing bind fills the WHERE id placeholder. Without it the statement would run
        // with an unbound parameter, and the WHERE clause would not select the intended row.
        stmt.bindString(16, value.getId());
      }
    };
  }

  // Writes the whole list in one transaction using REPLACE semantics. For example, with three
  // labels where the second already exists, all three end up stored and the second's old row is
  // overwritten. If any insert throws, setTransactionSuccessful is skipped and endTransaction
  // rolls back the inserts done so far.
  @Override
  public void insertAll(final List<? extends NomeLabelTemplate> labels) {
    // Guards against running this blocking write from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The cast only widens the view of the list for the adapter's Iterable overload. No element
      // is changed or copied by the cast.
      __insertionAdapterOfNomeLabelTemplate.insert((Iterable<NomeLabelTemplate>) labels);
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction commits only when setTransactionSuccessful ran first, and rolls back
      // otherwise. Placing it in finally means an exception still ends the transaction.
      __db.endTransaction();
    }
  }

  // Runs the id-only delete inside its own transaction. When called within a caller's transaction,
  // the delete commits or rolls back with that outer transaction.
  @Override
  public void delete(final NomeLabelTemplate label) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the label's id and executes the DELETE once.
      __deletionAdapterOfNomeLabelTemplate.handle(label);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the stored row that has the label's id with all of the label's fields. The OR ABORT
  // rule means a constraint failure throws, and the finally block then rolls the update back.
  @Override
  public void update(final NomeLabelTemplate label) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNomeLabelTemplate.handle(label);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The single-object insert uses the REPLACE adapter, so calling it with an existing id
  // overwrites that row instead of failing.
  @Override
  public void insert(final NomeLabelTemplate label) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeLabelTemplate.insert(label);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The varargs insert uses the ABORT adapter, unlike the two methods above. For example, in
  // insert(a, b) where b's id is already stored, b's insert throws, a's insert is rolled back with
  // it, and the table stays as it was.
  @Override
  public void insert(final NomeLabelTemplate... labels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeLabelTemplate_1.insert(labels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every row, including those flagged isRemoved. There is no ORDER BY, so the list
  // follows whatever order SQLite returns.
  @Override
  public List<NomeLabelTemplate> findAll() {
    final String _sql = "SELECT * FROM NomeLabelTemplate";
    // Acquires a query from Room's shared pool with zero arguments. The finally block must release
    // it exactly once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The cursor is read outside any transaction here. The single-row and id-list lookups further
    // down wrap their reads in one.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before the loop. getColumnIndexOrThrow fails
      // fast if the table lacks a column the mapping expects.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfJsonUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonUrl");
      final int _cursorIndexOfContentIsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "contentIsPath");
      final int _cursorIndexOfJsonIsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonIsPath");
      final int _cursorIndexOfIsLabelDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isLabelDownloaded");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAttempts");
      final int _cursorIndexOfCommissionRFID = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionRFID");
      final int _cursorIndexOfIsAvailableForRemotePrinting = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableForRemotePrinting");
      final int _cursorIndexOfRfidSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "rfidSettings");
      final int _cursorIndexOfIsContinuous = CursorUtil.getColumnIndexOrThrow(_cursor, "isContinuous");
      final int _cursorIndexOfIsAvailableForInventory = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableForInventory");
      // Sizing the list to the cursor's row count avoids regrowing it while rows are added.
      final List<NomeLabelTemplate> _result = new ArrayList<NomeLabelTemplate>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NomeLabelTemplate _item;
        final String _tmpId;
        // The id is read without an isNull check, matching how the insert adapters bind it without
        // a null branch.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        // Each nullable text column is checked with isNull first, so a stored NULL becomes a Java
        // null.
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getString(_cursorIndexOfSize);
        }
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        final String _tmpJsonUrl;
        if (_cursor.isNull(_cursorIndexOfJsonUrl)) {
          _tmpJsonUrl = null;
        } else {
          _tmpJsonUrl = _cursor.getString(_cursorIndexOfJsonUrl);
        }
        // Nullable flags are decoded in two steps: NULL becomes null, and any stored integer
        // becomes true unless it is 0. For example, a stored 2 reads back as true, 0 as false and
        // NULL as null.
        final Boolean _tmpContentIsPath;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfContentIsPath)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfContentIsPath);
        }
        _tmpContentIsPath = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpJsonIsPath;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfJsonIsPath)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfJsonIsPath);
        }
        _tmpJsonIsPath = _tmp_1 == null ? null : _tmp_1 != 0;
        final Boolean _tmpIsLabelDownloaded;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsLabelDownloaded)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsLabelDownloaded);
        }
        _tmpIsLabelDownloaded = _tmp_2 == null ? null : _tmp_2 != 0;
        final boolean _tmpIsRemoved;
        final int _tmp_3;
        // isRemoved is read directly as an int with no isNull branch, because the entity field is
        // a primitive boolean; any non-zero value reads as true.
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_3 != 0;
        final Integer _tmpNumberOfAttempts;
        if (_cursor.isNull(_cursorIndexOfNumberOfAttempts)) {
          _tmpNumberOfAttempts = null;
        } else {
          // numberOfAttempts keeps NULL as a null Integer, so it cannot be mistaken for a real
          // count of zero.
          _tmpNumberOfAttempts = _cursor.getInt(_cursorIndexOfNumberOfAttempts);
        }
        final boolean _tmpCommissionRFID;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCommissionRFID);
        _tmpCommissionRFID = _tmp_4 != 0;
        final Boolean _tmpIsAvailableForRemotePrinting;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsAvailableForRemotePrinting)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsAvailableForRemotePrinting);
        }
        _tmpIsAvailableForRemotePrinting = _tmp_5 == null ? null : _tmp_5 != 0;
        final RfidSettings _tmpRfidSettings;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfRfidSettings)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfRfidSettings);
        }
        // The raw text, or null for a NULL column, goes straight to the shared converter. Whatever
        // deserialize returns becomes the object's RFID settings.
        _tmpRfidSettings = __rfidSettingsConverter.deserialize(_tmp_6);
        final Boolean _tmpIsContinuous;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsContinuous)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsContinuous);
        }
        _tmpIsContinuous = _tmp_7 == null ? null : _tmp_7 != 0;
        final Boolean _tmpIsAvailableForInventory;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIsAvailableForInventory)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsAvailableForInventory);
        }
        _tmpIsAvailableForInventory = _tmp_8 == null ? null : _tmp_8 != 0;
        // The constructor arguments follow the table's column order. A change to the
        // NomeLabelTemplate constructor signature must be mirrored in every mapping block in this
        // class.
        _item = new NomeLabelTemplate(_tmpId,_tmpName,_tmpSize,_tmpJson,_tmpJsonUrl,_tmpContentIsPath,_tmpJsonIsPath,_tmpIsLabelDownloaded,_tmpIsRemoved,_tmpNumberOfAttempts,_tmpCommissionRFID,_tmpIsAvailableForRemotePrinting,_tmpRfidSettings,_tmpIsContinuous,_tmpIsAvailableForInventory);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, and both happen in finally, so
      // an exception during mapping still frees them.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists labels whose content is a path, that have a URL, and whose download flag is NULL or 0.
  @Override
  public List<NomeLabelTemplate> getAllLabelsNotDownloaded() {
    // In SQL, a NULL contentIsPath fails "= 1", so only rows storing exactly 1 qualify. For
    // example, the values (contentIsPath 1, jsonUrl set, isLabelDownloaded NULL) match, while the
    // same row with isLabelDownloaded 1 or jsonUrl NULL does not. isRemoved is not part of the
    // filter.
    final String _sql = "SELECT * FROM NomeLabelTemplate where contentIsPath = 1 AND jsonUrl is NOT null AND (isLabelDownloaded is Null OR isLabelDownloaded = 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // No arguments are bound, since the filter values are fixed in the SQL text.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfJsonUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonUrl");
      final int _cursorIndexOfContentIsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "contentIsPath");
      final int _cursorIndexOfJsonIsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonIsPath");
      final int _cursorIndexOfIsLabelDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isLabelDownloaded");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAttempts");
      final int _cursorIndexOfCommissionRFID = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionRFID");
      final int _cursorIndexOfIsAvailableForRemotePrinting = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableForRemotePrinting");
      final int _cursorIndexOfRfidSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "rfidSettings");
      final int _cursorIndexOfIsContinuous = CursorUtil.getColumnIndexOrThrow(_cursor, "isContinuous");
      final int _cursorIndexOfIsAvailableForInventory = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableForInventory");
      // The list starts sized to the cursor's row count. An empty result returns an empty list,
      // never null.
      final List<NomeLabelTemplate> _result = new ArrayList<NomeLabelTemplate>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NomeLabelTemplate _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getString(_cursorIndexOfSize);
        }
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        final String _tmpJsonUrl;
        if (_cursor.isNull(_cursorIndexOfJsonUrl)) {
          _tmpJsonUrl = null;
        } else {
          _tmpJsonUrl = _cursor.getString(_cursorIndexOfJsonUrl);
        }
        final Boolean _tmpContentIsPath;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfContentIsPath)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfContentIsPath);
        }
        // The same 0, non-zero or NULL decoding as in findAll applies. A row returned by this
        // query always decodes contentIsPath as true and isLabelDownloaded as null or false.
        _tmpContentIsPath = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpJsonIsPath;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfJsonIsPath)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfJsonIsPath);
        }
        _tmpJsonIsPath = _tmp_1 == null ? null : _tmp_1 != 0;
        final Boolean _tmpIsLabelDownloaded;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsLabelDownloaded)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsLabelDownloaded);
        }
        _tmpIsLabelDownloaded = _tmp_2 == null ? null : _tmp_2 != 0;
        final boolean _tmpIsRemoved;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_3 != 0;
        final Integer _tmpNumberOfAttempts;
        if (_cursor.isNull(_cursorIndexOfNumberOfAttempts)) {
          _tmpNumberOfAttempts = null;
        } else {
          _tmpNumberOfAttempts = _cursor.getInt(_cursorIndexOfNumberOfAttempts);
        }
        final boolean _tmpCommissionRFID;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCommissionRFID);
        _tmpCommissionRFID = _tmp_4 != 0;
        final Boolean _tmpIsAvailableForRemotePrinting;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsAvailableForRemotePrinting)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsAvailableForRemotePrinting);
        }
        _tmpIsAvailableForRemotePrinting = _tmp_5 == null ? null : _tmp_5 != 0;
        final RfidSettings _tmpRfidSettings;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfRfidSettings)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfRfidSettings);
        }
        // The RFID settings are rebuilt through the same converter instance the writes used, so
        // text written by serialize comes back through deserialize.
        _tmpRfidSettings = __rfidSettingsConverter.deserialize(_tmp_6);
        final Boolean _tmpIsContinuous;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsContinuous)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsContinuous);
        }
        _tmpIsContinuous = _tmp_7 == null ? null : _tmp_7 != 0;
        final Boolean _tmpIsAvailableForInventory;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIsAvailableForInventory)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsAvailableForInventory);
        }
        _tmpIsAvailableForInventory = _tmp_8 == null ? null : _tmp_8 != 0;
        // Rows are rebuilt whole, so callers get every field even though the query only filtered
        // on four columns.
        _item = new NomeLabelTemplate(_tmpId,_tmpName,_tmpSize,_tmpJson,_tmpJsonUrl,_tmpContentIsPath,_tmpJsonIsPath,_tmpIsLabelDownloaded,_tmpIsRemoved,_tmpNumberOfAttempts,_tmpCommissionRFID,_tmpIsAvailableForRemotePrinting,_tmpRfidSettings,_tmpIsContinuous,_tmpIsAvailableForInventory);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Same selection as getAllLabelsNotDownloaded, further limited to rows with fewer than five
  // recorded attempts or no count at all.
  @Override
  public List<NomeLabelTemplate> getAllLabelsNotDownloadedFiveTimes() {
    // Worked cases for an otherwise matching row: numberOfAttempts NULL, 0 or 4 is returned, while
    // 5 or 6 is left out. The parentheses keep the OR from escaping the surrounding AND
    // conditions.
    final String _sql = "SELECT * FROM NomeLabelTemplate where contentIsPath = 1 AND (numberOfAttempts < 5 OR numberOfAttempts is Null) AND jsonUrl is NOT null AND (isLabelDownloaded is Null OR isLabelDownloaded = 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs without a transaction, like the other list queries that take no arguments.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfJsonUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonUrl");
      final int _cursorIndexOfContentIsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "contentIsPath");
      final int _cursorIndexOfJsonIsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonIsPath");
      final int _cursorIndexOfIsLabelDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isLabelDownloaded");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAttempts");
      final int _cursorIndexOfCommissionRFID = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionRFID");
      final int _cursorIndexOfIsAvailableForRemotePrinting = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableForRemotePrinting");
      final int _cursorIndexOfRfidSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "rfidSettings");
      final int _cursorIndexOfIsContinuous = CursorUtil.getColumnIndexOrThrow(_cursor, "isContinuous");
      final int _cursorIndexOfIsAvailableForInventory = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableForInventory");
      final List<NomeLabelTemplate> _result = new ArrayList<NomeLabelTemplate>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NomeLabelTemplate _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getString(_cursorIndexOfSize);
        }
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        final String _tmpJsonUrl;
        if (_cursor.isNull(_cursorIndexOfJsonUrl)) {
          _tmpJsonUrl = null;
        } else {
          _tmpJsonUrl = _cursor.getString(_cursorIndexOfJsonUrl);
        }
        final Boolean _tmpContentIsPath;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfContentIsPath)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfContentIsPath);
        }
        _tmpContentIsPath = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpJsonIsPath;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfJsonIsPath)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfJsonIsPath);
        }
        _tmpJsonIsPath = _tmp_1 == null ? null : _tmp_1 != 0;
        final Boolean _tmpIsLabelDownloaded;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsLabelDownloaded)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsLabelDownloaded);
        }
        _tmpIsLabelDownloaded = _tmp_2 == null ? null : _tmp_2 != 0;
        final boolean _tmpIsRemoved;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_3 != 0;
        final Integer _tmpNumberOfAttempts;
        if (_cursor.isNull(_cursorIndexOfNumberOfAttempts)) {
          _tmpNumberOfAttempts = null;
        } else {
          // The attempt count is passed through as stored. Nothing in this query changes it.
          _tmpNumberOfAttempts = _cursor.getInt(_cursorIndexOfNumberOfAttempts);
        }
        final boolean _tmpCommissionRFID;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCommissionRFID);
        _tmpCommissionRFID = _tmp_4 != 0;
        final Boolean _tmpIsAvailableForRemotePrinting;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsAvailableForRemotePrinting)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsAvailableForRemotePrinting);
        }
        _tmpIsAvailableForRemotePrinting = _tmp_5 == null ? null : _tmp_5 != 0;
        final RfidSettings _tmpRfidSettings;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfRfidSettings)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfRfidSettings);
        }
        _tmpRfidSettings = __rfidSettingsConverter.deserialize(_tmp_6);
        final Boolean _tmpIsContinuous;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsContinuous)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsContinuous);
        }
        _tmpIsContinuous = _tmp_7 == null ? null : _tmp_7 != 0;
        final Boolean _tmpIsAvailableForInventory;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIsAvailableForInventory)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsAvailableForInventory);
        }
        _tmpIsAvailableForInventory = _tmp_8 == null ? null : _tmp_8 != 0;
        // Each qualifying row becomes a new object; the method does not change the stored rows.
        _item = new NomeLabelTemplate(_tmpId,_tmpName,_tmpSize,_tmpJson,_tmpJsonUrl,_tmpContentIsPath,_tmpJsonIsPath,_tmpIsLabelDownloaded,_tmpIsRemoved,_tmpNumberOfAttempts,_tmpCommissionRFID,_tmpIsAvailableForRemotePrinting,_tmpRfidSettings,_tmpIsContinuous,_tmpIsAvailableForInventory);
        _result.add(_item);
      }
      // Returns an empty list when every pending label has reached five attempts.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts exactly the rows that getAllLabelsNotDownloaded returns, using the same three
  // conditions, without loading them.
  @Override
  public int getNumberOfLabelsNotDownloaded() {
    // COUNT(*) over the same predicate. Keep this WHERE clause identical to
    // getAllLabelsNotDownloaded's, or the count and the list will disagree.
    final String _sql = "SELECT COUNT(*) FROM NomeLabelTemplate WHERE contentIsPath = 1 AND jsonUrl is NOT null AND (isLabelDownloaded is Null OR isLabelDownloaded = 0)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // A COUNT(*) query yields one row even when nothing matches, so the first column is normally
      // read. The 0 fallback covers a cursor with no row.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts every label with contentIsPath 1 and a URL, whatever its download flag. For example,
  // ten such rows of which three store isLabelDownloaded 1 give 10 here and 7 from
  // getNumberOfLabelsNotDownloaded.
  @Override
  public int getTotalNumberOfLabelsToDownload() {
    // Dropping the isLabelDownloaded test makes this total at least as large as the not-downloaded
    // count for the same table state.
    final String _sql = "SELECT COUNT(*) FROM NomeLabelTemplate WHERE contentIsPath = 1 AND jsonUrl is NOT null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Finds the label template referenced by one NomeExtra row, or returns null when the extra is
  // missing, flagged removed, or references no stored template.
  @Override
  public NomeLabelTemplate getExtraLabelTemplate(final String extraId) {
    // The inner join keeps only templates whose id equals extra.labelTemplateId. The filter
    // excludes extras with isRemoved set, but not templates with isRemoved set. GROUP BY
    // labelTemplate.id collapses duplicate join rows to one per template.
    final String _sql = "SELECT labelTemplate.* FROM NomeLabelTemplate labelTemplate INNER JOIN NomeExtra extra ON labelTemplate.id = extra.labelTemplateId WHERE extra.id=? AND extra.isRemoved=0 GROUP BY labelTemplate.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The extra id is bound as text without a null branch, unlike the other single-argument
    // lookups in this class.
    _statement.bindString(_argIndex, extraId);
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction begun here, so it joins a caller's surrounding
    // transaction when one is open.
    __db.beginTransaction();
    try {
      // The cursor is opened inside the transaction, and its inner finally runs before the outer
      // endTransaction.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
        final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
        final int _cursorIndexOfJsonUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonUrl");
        final int _cursorIndexOfContentIsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "contentIsPath");
        final int _cursorIndexOfJsonIsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonIsPath");
        final int _cursorIndexOfIsLabelDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isLabelDownloaded");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAttempts");
        final int _cursorIndexOfCommissionRFID = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionRFID");
        final int _cursorIndexOfIsAvailableForRemotePrinting = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableForRemotePrinting");
        final int _cursorIndexOfRfidSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "rfidSettings");
        final int _cursorIndexOfIsContinuous = CursorUtil.getColumnIndexOrThrow(_cursor, "isContinuous");
        final int _cursorIndexOfIsAvailableForInventory = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableForInventory");
        final NomeLabelTemplate _result;
        // Only the first row is mapped. Because of the GROUP BY, further rows could only come from
        // several templates sharing the extra, and those are ignored.
        if(_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpSize;
          if (_cursor.isNull(_cursorIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _cursor.getString(_cursorIndexOfSize);
          }
          final String _tmpJson;
          if (_cursor.isNull(_cursorIndexOfJson)) {
            _tmpJson = null;
          } else {
            _tmpJson = _cursor.getString(_cursorIndexOfJson);
          }
          final String _tmpJsonUrl;
          if (_cursor.isNull(_cursorIndexOfJsonUrl)) {
            _tmpJsonUrl = null;
          } else {
            _tmpJsonUrl = _cursor.getString(_cursorIndexOfJsonUrl);
          }
          final Boolean _tmpContentIsPath;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfContentIsPath)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfContentIsPath);
          }
          // Decoding follows the same rules as the list queries: 0 is false, non-zero is true,
          // NULL is null.
          _tmpContentIsPath = _tmp == null ? null : _tmp != 0;
          final Boolean _tmpJsonIsPath;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfJsonIsPath)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfJsonIsPath);
          }
          _tmpJsonIsPath = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpIsLabelDownloaded;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsLabelDownloaded)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsLabelDownloaded);
          }
          _tmpIsLabelDownloaded = _tmp_2 == null ? null : _tmp_2 != 0;
          final boolean _tmpIsRemoved;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_3 != 0;
          final Integer _tmpNumberOfAttempts;
          if (_cursor.isNull(_cursorIndexOfNumberOfAttempts)) {
            _tmpNumberOfAttempts = null;
          } else {
            _tmpNumberOfAttempts = _cursor.getInt(_cursorIndexOfNumberOfAttempts);
          }
          final boolean _tmpCommissionRFID;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfCommissionRFID);
          _tmpCommissionRFID = _tmp_4 != 0;
          final Boolean _tmpIsAvailableForRemotePrinting;
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfIsAvailableForRemotePrinting)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsAvailableForRemotePrinting);
          }
          _tmpIsAvailableForRemotePrinting = _tmp_5 == null ? null : _tmp_5 != 0;
          final RfidSettings _tmpRfidSettings;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfRfidSettings)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfRfidSettings);
          }
          // The settings text comes from the joined template row, not from the extra.
          _tmpRfidSettings = __rfidSettingsConverter.deserialize(_tmp_6);
          final Boolean _tmpIsContinuous;
          final Integer _tmp_7;
          if (_cursor.isNull(_cursorIndexOfIsContinuous)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsContinuous);
          }
          _tmpIsContinuous = _tmp_7 == null ? null : _tmp_7 != 0;
          final Boolean _tmpIsAvailableForInventory;
          final Integer _tmp_8;
          if (_cursor.isNull(_cursorIndexOfIsAvailableForInventory)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsAvailableForInventory);
          }
          _tmpIsAvailableForInventory = _tmp_8 == null ? null : _tmp_8 != 0;
          // Builds the single result from the first row. The else branch below leaves it null when
          // the join produced no row.
          _result = new NomeLabelTemplate(_tmpId,_tmpName,_tmpSize,_tmpJson,_tmpJsonUrl,_tmpContentIsPath,_tmpJsonIsPath,_tmpIsLabelDownloaded,_tmpIsRemoved,_tmpNumberOfAttempts,_tmpCommissionRFID,_tmpIsAvailableForRemotePrinting,_tmpRfidSettings,_tmpIsContinuous,_tmpIsAvailableForInventory);
        } else {
          _result = null;
        }
        // The read is marked successful before returning. If mapping throws first, the transaction
        // is rolled back, which changes nothing for a read.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the transaction after the cursor and query have been freed by the inner finally.
      __db.endTransaction();
    }
  }

  // Looks up the template referenced by a NomeItem row identified by both its id and its
  // variantParentId, skipping items flagged removed. Returns null when nothing matches.
  @Override
  public NomeLabelTemplate getItemLabelTemplate(final String itemId, final String parentId) {
    // Both item conditions must hold. The GROUP BY reduces any duplicate join rows for one
    // template to a single row.
    final String _sql = "SELECT labelTemplate.* FROM NomeLabelTemplate labelTemplate INNER JOIN NomeItem item ON labelTemplate.id = item.labelTemplateId WHERE item.id=? AND item.variantParentId=? AND item.isRemoved=0 GROUP BY labelTemplate.id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null itemId binds NULL, and "item.id = NULL" is never true in SQL, so a null id finds
    // nothing.
    if (itemId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemId);
    }
    _argIndex = 2;
    // The same holds for parentId: binding NULL makes "item.variantParentId = NULL" unknown, so
    // items whose parent column is NULL cannot be matched through this method.
    if (parentId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parentId);
    }
    __db.assertNotSuspendingTransaction();
    // As with the extra lookup, the read runs inside a transaction that commits only once the
    // first row has been mapped.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
        final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
        final int _cursorIndexOfJsonUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonUrl");
        final int _cursorIndexOfContentIsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "contentIsPath");
        final int _cursorIndexOfJsonIsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonIsPath");
        final int _cursorIndexOfIsLabelDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isLabelDownloaded");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAttempts");
        final int _cursorIndexOfCommissionRFID = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionRFID");
        final int _cursorIndexOfIsAvailableForRemotePrinting = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableForRemotePrinting");
        final int _cursorIndexOfRfidSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "rfidSettings");
        final int _cursorIndexOfIsContinuous = CursorUtil.getColumnIndexOrThrow(_cursor, "isContinuous");
        final int _cursorIndexOfIsAvailableForInventory = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableForInventory");
        final NomeLabelTemplate _result;
        // Only the first row is read. An empty cursor yields null, not an exception.
        if(_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpSize;
          if (_cursor.isNull(_cursorIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _cursor.getString(_cursorIndexOfSize);
          }
          final String _tmpJson;
          if (_cursor.isNull(_cursorIndexOfJson)) {
            _tmpJson = null;
          } else {
            _tmpJson = _cursor.getString(_cursorIndexOfJson);
          }
          final String _tmpJsonUrl;
          if (_cursor.isNull(_cursorIndexOfJsonUrl)) {
            _tmpJsonUrl = null;
          } else {
            _tmpJsonUrl = _cursor.getString(_cursorIndexOfJsonUrl);
          }
          final Boolean _tmpContentIsPath;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfContentIsPath)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfContentIsPath);
          }
          _tmpContentIsPath = _tmp == null ? null : _tmp != 0;
          final Boolean _tmpJsonIsPath;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfJsonIsPath)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfJsonIsPath);
          }
          _tmpJsonIsPath = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpIsLabelDownloaded;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsLabelDownloaded)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsLabelDownloaded);
          }
          _tmpIsLabelDownloaded = _tmp_2 == null ? null : _tmp_2 != 0;
          final boolean _tmpIsRemoved;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_3 != 0;
          final Integer _tmpNumberOfAttempts;
          if (_cursor.isNull(_cursorIndexOfNumberOfAttempts)) {
            _tmpNumberOfAttempts = null;
          } else {
            _tmpNumberOfAttempts = _cursor.getInt(_cursorIndexOfNumberOfAttempts);
          }
          final boolean _tmpCommissionRFID;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfCommissionRFID);
          _tmpCommissionRFID = _tmp_4 != 0;
          final Boolean _tmpIsAvailableForRemotePrinting;
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfIsAvailableForRemotePrinting)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsAvailableForRemotePrinting);
          }
          _tmpIsAvailableForRemotePrinting = _tmp_5 == null ? null : _tmp_5 != 0;
          final RfidSettings _tmpRfidSettings;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfRfidSettings)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfRfidSettings);
          }
          _tmpRfidSettings = __rfidSettingsConverter.deserialize(_tmp_6);
          final Boolean _tmpIsContinuous;
          final Integer _tmp_7;
          if (_cursor.isNull(_cursorIndexOfIsContinuous)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsContinuous);
          }
          _tmpIsContinuous = _tmp_7 == null ? null : _tmp_7 != 0;
          final Boolean _tmpIsAvailableForInventory;
          final Integer _tmp_8;
          if (_cursor.isNull(_cursorIndexOfIsAvailableForInventory)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsAvailableForInventory);
          }
          _tmpIsAvailableForInventory = _tmp_8 == null ? null : _tmp_8 != 0;
          // Maps the template columns only. No column from the joined item row is selected, so the
          // object carries none of the item's data.
          _result = new NomeLabelTemplate(_tmpId,_tmpName,_tmpSize,_tmpJson,_tmpJsonUrl,_tmpContentIsPath,_tmpJsonIsPath,_tmpIsLabelDownloaded,_tmpIsRemoved,_tmpNumberOfAttempts,_tmpCommissionRFID,_tmpIsAvailableForRemotePrinting,_tmpRfidSettings,_tmpIsContinuous,_tmpIsAvailableForInventory);
        } else {
          _result = null;
        }
        // Marks the read successful, so endTransaction commits instead of rolling back.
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

  // Lists each template referenced by at least one timerTemplate row, ordered by name.
  @Override
  public List<NomeLabelTemplate> getAllLabelsAssignedToTimers() {
    // DISTINCT is needed because a template used by several timers produces one join row per
    // timer. For example, a template referenced by three timers would otherwise appear three
    // times. SQLite sorts NULL names first in ascending order.
    final String _sql = "SELECT DISTINCT NomeLabelTemplate.* FROM NomeLabelTemplate INNER JOIN timerTemplate ON NomeLabelTemplate.id=timerTemplate.labelTemplateId ORDER BY NomeLabelTemplate.name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // A plain read with no transaction, since there are no arguments to bind.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
      final int _cursorIndexOfJsonUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonUrl");
      final int _cursorIndexOfContentIsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "contentIsPath");
      final int _cursorIndexOfJsonIsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonIsPath");
      final int _cursorIndexOfIsLabelDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isLabelDownloaded");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAttempts");
      final int _cursorIndexOfCommissionRFID = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionRFID");
      final int _cursorIndexOfIsAvailableForRemotePrinting = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableForRemotePrinting");
      final int _cursorIndexOfRfidSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "rfidSettings");
      final int _cursorIndexOfIsContinuous = CursorUtil.getColumnIndexOrThrow(_cursor, "isContinuous");
      final int _cursorIndexOfIsAvailableForInventory = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableForInventory");
      // The list follows the cursor order, which keeps the ORDER BY on name.
      final List<NomeLabelTemplate> _result = new ArrayList<NomeLabelTemplate>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NomeLabelTemplate _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpSize;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmpSize = null;
        } else {
          _tmpSize = _cursor.getString(_cursorIndexOfSize);
        }
        final String _tmpJson;
        if (_cursor.isNull(_cursorIndexOfJson)) {
          _tmpJson = null;
        } else {
          _tmpJson = _cursor.getString(_cursorIndexOfJson);
        }
        final String _tmpJsonUrl;
        if (_cursor.isNull(_cursorIndexOfJsonUrl)) {
          _tmpJsonUrl = null;
        } else {
          _tmpJsonUrl = _cursor.getString(_cursorIndexOfJsonUrl);
        }
        final Boolean _tmpContentIsPath;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfContentIsPath)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfContentIsPath);
        }
        // The same tri-state decoding applies to flags read through the join.
        _tmpContentIsPath = _tmp == null ? null : _tmp != 0;
        final Boolean _tmpJsonIsPath;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfJsonIsPath)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfJsonIsPath);
        }
        _tmpJsonIsPath = _tmp_1 == null ? null : _tmp_1 != 0;
        final Boolean _tmpIsLabelDownloaded;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsLabelDownloaded)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsLabelDownloaded);
        }
        _tmpIsLabelDownloaded = _tmp_2 == null ? null : _tmp_2 != 0;
        final boolean _tmpIsRemoved;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
        _tmpIsRemoved = _tmp_3 != 0;
        final Integer _tmpNumberOfAttempts;
        if (_cursor.isNull(_cursorIndexOfNumberOfAttempts)) {
          _tmpNumberOfAttempts = null;
        } else {
          _tmpNumberOfAttempts = _cursor.getInt(_cursorIndexOfNumberOfAttempts);
        }
        final boolean _tmpCommissionRFID;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfCommissionRFID);
        _tmpCommissionRFID = _tmp_4 != 0;
        final Boolean _tmpIsAvailableForRemotePrinting;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsAvailableForRemotePrinting)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsAvailableForRemotePrinting);
        }
        _tmpIsAvailableForRemotePrinting = _tmp_5 == null ? null : _tmp_5 != 0;
        final RfidSettings _tmpRfidSettings;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfRfidSettings)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfRfidSettings);
        }
        // The converter receives the stored text, or null when the column is NULL.
        _tmpRfidSettings = __rfidSettingsConverter.deserialize(_tmp_6);
        final Boolean _tmpIsContinuous;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsContinuous)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsContinuous);
        }
        _tmpIsContinuous = _tmp_7 == null ? null : _tmp_7 != 0;
        final Boolean _tmpIsAvailableForInventory;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIsAvailableForInventory)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsAvailableForInventory);
        }
        _tmpIsAvailableForInventory = _tmp_8 == null ? null : _tmp_8 != 0;
        // Removed templates are not filtered, so a template flagged isRemoved still appears when a
        // timer references it.
        _item = new NomeLabelTemplate(_tmpId,_tmpName,_tmpSize,_tmpJson,_tmpJsonUrl,_tmpContentIsPath,_tmpJsonIsPath,_tmpIsLabelDownloaded,_tmpIsRemoved,_tmpNumberOfAttempts,_tmpCommissionRFID,_tmpIsAvailableForRemotePrinting,_tmpRfidSettings,_tmpIsContinuous,_tmpIsAvailableForInventory);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Fetches one template by primary key, whether or not it is flagged removed. Returns null when
  // no row has that id.
  @Override
  public NomeLabelTemplate getLabelTemplateById(final String id) {
    final String _sql = "SELECT * FROM NomeLabelTemplate WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and "id = NULL" matches no row, so the method returns null for a null
    // argument.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // The lookup runs in its own transaction, matching the other single-row reads.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
        final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
        final int _cursorIndexOfJsonUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonUrl");
        final int _cursorIndexOfContentIsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "contentIsPath");
        final int _cursorIndexOfJsonIsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonIsPath");
        final int _cursorIndexOfIsLabelDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isLabelDownloaded");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAttempts");
        final int _cursorIndexOfCommissionRFID = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionRFID");
        final int _cursorIndexOfIsAvailableForRemotePrinting = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableForRemotePrinting");
        final int _cursorIndexOfRfidSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "rfidSettings");
        final int _cursorIndexOfIsContinuous = CursorUtil.getColumnIndexOrThrow(_cursor, "isContinuous");
        final int _cursorIndexOfIsAvailableForInventory = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableForInventory");
        final NomeLabelTemplate _result;
        // The primary key makes at most one row possible, so moveToFirst is enough.
        if(_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpSize;
          if (_cursor.isNull(_cursorIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _cursor.getString(_cursorIndexOfSize);
          }
          final String _tmpJson;
          if (_cursor.isNull(_cursorIndexOfJson)) {
            _tmpJson = null;
          } else {
            _tmpJson = _cursor.getString(_cursorIndexOfJson);
          }
          final String _tmpJsonUrl;
          if (_cursor.isNull(_cursorIndexOfJsonUrl)) {
            _tmpJsonUrl = null;
          } else {
            _tmpJsonUrl = _cursor.getString(_cursorIndexOfJsonUrl);
          }
          final Boolean _tmpContentIsPath;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfContentIsPath)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfContentIsPath);
          }
          _tmpContentIsPath = _tmp == null ? null : _tmp != 0;
          final Boolean _tmpJsonIsPath;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfJsonIsPath)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfJsonIsPath);
          }
          _tmpJsonIsPath = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpIsLabelDownloaded;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsLabelDownloaded)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsLabelDownloaded);
          }
          _tmpIsLabelDownloaded = _tmp_2 == null ? null : _tmp_2 != 0;
          final boolean _tmpIsRemoved;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_3 != 0;
          final Integer _tmpNumberOfAttempts;
          if (_cursor.isNull(_cursorIndexOfNumberOfAttempts)) {
            _tmpNumberOfAttempts = null;
          } else {
            _tmpNumberOfAttempts = _cursor.getInt(_cursorIndexOfNumberOfAttempts);
          }
          final boolean _tmpCommissionRFID;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfCommissionRFID);
          _tmpCommissionRFID = _tmp_4 != 0;
          final Boolean _tmpIsAvailableForRemotePrinting;
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfIsAvailableForRemotePrinting)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsAvailableForRemotePrinting);
          }
          _tmpIsAvailableForRemotePrinting = _tmp_5 == null ? null : _tmp_5 != 0;
          final RfidSettings _tmpRfidSettings;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfRfidSettings)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfRfidSettings);
          }
          _tmpRfidSettings = __rfidSettingsConverter.deserialize(_tmp_6);
          final Boolean _tmpIsContinuous;
          final Integer _tmp_7;
          if (_cursor.isNull(_cursorIndexOfIsContinuous)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsContinuous);
          }
          _tmpIsContinuous = _tmp_7 == null ? null : _tmp_7 != 0;
          final Boolean _tmpIsAvailableForInventory;
          final Integer _tmp_8;
          if (_cursor.isNull(_cursorIndexOfIsAvailableForInventory)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsAvailableForInventory);
          }
          _tmpIsAvailableForInventory = _tmp_8 == null ? null : _tmp_8 != 0;
          // Builds the object with every column, including the removal flag, so callers can check
          // isRemoved themselves.
          _result = new NomeLabelTemplate(_tmpId,_tmpName,_tmpSize,_tmpJson,_tmpJsonUrl,_tmpContentIsPath,_tmpJsonIsPath,_tmpIsLabelDownloaded,_tmpIsRemoved,_tmpNumberOfAttempts,_tmpCommissionRFID,_tmpIsAvailableForRemotePrinting,_tmpRfidSettings,_tmpIsContinuous,_tmpIsAvailableForInventory);
        } else {
          _result = null;
        }
        // Committing the read-only transaction before returning releases it cleanly on the success
        // path.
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

  // Finds a template by name among rows not flagged removed, returning null when none matches.
  @Override
  public NomeLabelTemplate getLabelTemplateByName(final String name) {
    // lower(name) lowers the stored name before it is compared with the argument, which is bound
    // exactly as given. For example, a stored "Shelf" is compared as "shelf". When several rows
    // match, the first row the cursor returns is used.
    final String _sql = "SELECT * FROM NomeLabelTemplate WHERE lower(name)=? AND isRemoved=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, which matches nothing under "=", so the result is null.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
        final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
        final int _cursorIndexOfJsonUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonUrl");
        final int _cursorIndexOfContentIsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "contentIsPath");
        final int _cursorIndexOfJsonIsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonIsPath");
        final int _cursorIndexOfIsLabelDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isLabelDownloaded");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAttempts");
        final int _cursorIndexOfCommissionRFID = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionRFID");
        final int _cursorIndexOfIsAvailableForRemotePrinting = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableForRemotePrinting");
        final int _cursorIndexOfRfidSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "rfidSettings");
        final int _cursorIndexOfIsContinuous = CursorUtil.getColumnIndexOrThrow(_cursor, "isContinuous");
        final int _cursorIndexOfIsAvailableForInventory = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableForInventory");
        final NomeLabelTemplate _result;
        // Only the first matching row is mapped, and any further matches are dropped.
        if(_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpSize;
          if (_cursor.isNull(_cursorIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _cursor.getString(_cursorIndexOfSize);
          }
          final String _tmpJson;
          if (_cursor.isNull(_cursorIndexOfJson)) {
            _tmpJson = null;
          } else {
            _tmpJson = _cursor.getString(_cursorIndexOfJson);
          }
          final String _tmpJsonUrl;
          if (_cursor.isNull(_cursorIndexOfJsonUrl)) {
            _tmpJsonUrl = null;
          } else {
            _tmpJsonUrl = _cursor.getString(_cursorIndexOfJsonUrl);
          }
          final Boolean _tmpContentIsPath;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfContentIsPath)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfContentIsPath);
          }
          _tmpContentIsPath = _tmp == null ? null : _tmp != 0;
          final Boolean _tmpJsonIsPath;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfJsonIsPath)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfJsonIsPath);
          }
          _tmpJsonIsPath = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpIsLabelDownloaded;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsLabelDownloaded)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsLabelDownloaded);
          }
          _tmpIsLabelDownloaded = _tmp_2 == null ? null : _tmp_2 != 0;
          final boolean _tmpIsRemoved;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_3 != 0;
          final Integer _tmpNumberOfAttempts;
          if (_cursor.isNull(_cursorIndexOfNumberOfAttempts)) {
            _tmpNumberOfAttempts = null;
          } else {
            _tmpNumberOfAttempts = _cursor.getInt(_cursorIndexOfNumberOfAttempts);
          }
          final boolean _tmpCommissionRFID;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfCommissionRFID);
          _tmpCommissionRFID = _tmp_4 != 0;
          final Boolean _tmpIsAvailableForRemotePrinting;
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfIsAvailableForRemotePrinting)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsAvailableForRemotePrinting);
          }
          _tmpIsAvailableForRemotePrinting = _tmp_5 == null ? null : _tmp_5 != 0;
          final RfidSettings _tmpRfidSettings;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfRfidSettings)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfRfidSettings);
          }
          _tmpRfidSettings = __rfidSettingsConverter.deserialize(_tmp_6);
          final Boolean _tmpIsContinuous;
          final Integer _tmp_7;
          if (_cursor.isNull(_cursorIndexOfIsContinuous)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsContinuous);
          }
          _tmpIsContinuous = _tmp_7 == null ? null : _tmp_7 != 0;
          final Boolean _tmpIsAvailableForInventory;
          final Integer _tmp_8;
          if (_cursor.isNull(_cursorIndexOfIsAvailableForInventory)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsAvailableForInventory);
          }
          _tmpIsAvailableForInventory = _tmp_8 == null ? null : _tmp_8 != 0;
          // The name field keeps its stored capitalisation; only the comparison used the lowered
          // form.
          _result = new NomeLabelTemplate(_tmpId,_tmpName,_tmpSize,_tmpJson,_tmpJsonUrl,_tmpContentIsPath,_tmpJsonIsPath,_tmpIsLabelDownloaded,_tmpIsRemoved,_tmpNumberOfAttempts,_tmpCommissionRFID,_tmpIsAvailableForRemotePrinting,_tmpRfidSettings,_tmpIsContinuous,_tmpIsAvailableForInventory);
        } else {
          _result = null;
        }
        // Marked successful before returning, so the transaction commits.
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

  // Loads every template whose id appears in the list, within one transaction. Ids with no row are
  // skipped, and repeated ids still yield one object per row.
  @Override
  public List<NomeLabelTemplate> getLabelTemplatesByIds(final List<String> ids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN clause is built at run time with one placeholder per element. For three ids the SQL
    // ends "id IN (?,?,?)" and three arguments are bound in list order.
    _stringBuilder.append("SELECT * FROM NomeLabelTemplate WHERE id IN (");
    // The list size is read once and used for both the placeholders and the argument count, so the
    // two always agree.
    final int _inputSize = ids.size();
    // With an empty list no placeholders are appended and the clause reads "IN ()". SQLite accepts
    // this and matches no rows, so the result is an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The leading 0 is the number of fixed arguments in the query; the list supplies all of them.
    final int _argCount = 0 + _inputSize;
    // The pooled query is acquired with room for exactly _argCount arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments bind from position 1 in the list's iteration order. Each element is bound as text
    // without a null branch.
    for (String _item : ids) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
        final int _cursorIndexOfJson = CursorUtil.getColumnIndexOrThrow(_cursor, "json");
        final int _cursorIndexOfJsonUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonUrl");
        final int _cursorIndexOfContentIsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "contentIsPath");
        final int _cursorIndexOfJsonIsPath = CursorUtil.getColumnIndexOrThrow(_cursor, "jsonIsPath");
        final int _cursorIndexOfIsLabelDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isLabelDownloaded");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfNumberOfAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAttempts");
        final int _cursorIndexOfCommissionRFID = CursorUtil.getColumnIndexOrThrow(_cursor, "commissionRFID");
        final int _cursorIndexOfIsAvailableForRemotePrinting = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableForRemotePrinting");
        final int _cursorIndexOfRfidSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "rfidSettings");
        final int _cursorIndexOfIsContinuous = CursorUtil.getColumnIndexOrThrow(_cursor, "isContinuous");
        final int _cursorIndexOfIsAvailableForInventory = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailableForInventory");
        // There is no ORDER BY, so results come back in the database's order, not the order of the
        // ids argument.
        final List<NomeLabelTemplate> _result = new ArrayList<NomeLabelTemplate>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          // _item_1 is named apart from the loop variable _item in the binding loop above.
          final NomeLabelTemplate _item_1;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName);
          }
          final String _tmpSize;
          if (_cursor.isNull(_cursorIndexOfSize)) {
            _tmpSize = null;
          } else {
            _tmpSize = _cursor.getString(_cursorIndexOfSize);
          }
          final String _tmpJson;
          if (_cursor.isNull(_cursorIndexOfJson)) {
            _tmpJson = null;
          } else {
            _tmpJson = _cursor.getString(_cursorIndexOfJson);
          }
          final String _tmpJsonUrl;
          if (_cursor.isNull(_cursorIndexOfJsonUrl)) {
            _tmpJsonUrl = null;
          } else {
            _tmpJsonUrl = _cursor.getString(_cursorIndexOfJsonUrl);
          }
          final Boolean _tmpContentIsPath;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfContentIsPath)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfContentIsPath);
          }
          _tmpContentIsPath = _tmp == null ? null : _tmp != 0;
          final Boolean _tmpJsonIsPath;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfJsonIsPath)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfJsonIsPath);
          }
          _tmpJsonIsPath = _tmp_1 == null ? null : _tmp_1 != 0;
          final Boolean _tmpIsLabelDownloaded;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsLabelDownloaded)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsLabelDownloaded);
          }
          _tmpIsLabelDownloaded = _tmp_2 == null ? null : _tmp_2 != 0;
          final boolean _tmpIsRemoved;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp_3 != 0;
          final Integer _tmpNumberOfAttempts;
          if (_cursor.isNull(_cursorIndexOfNumberOfAttempts)) {
            _tmpNumberOfAttempts = null;
          } else {
            _tmpNumberOfAttempts = _cursor.getInt(_cursorIndexOfNumberOfAttempts);
          }
          final boolean _tmpCommissionRFID;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfCommissionRFID);
          _tmpCommissionRFID = _tmp_4 != 0;
          final Boolean _tmpIsAvailableForRemotePrinting;
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfIsAvailableForRemotePrinting)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsAvailableForRemotePrinting);
          }
          _tmpIsAvailableForRemotePrinting = _tmp_5 == null ? null : _tmp_5 != 0;
          final RfidSettings _tmpRfidSettings;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfRfidSettings)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfRfidSettings);
          }
          _tmpRfidSettings = __rfidSettingsConverter.deserialize(_tmp_6);
          final Boolean _tmpIsContinuous;
          final Integer _tmp_7;
          if (_cursor.isNull(_cursorIndexOfIsContinuous)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsContinuous);
          }
          _tmpIsContinuous = _tmp_7 == null ? null : _tmp_7 != 0;
          final Boolean _tmpIsAvailableForInventory;
          final Integer _tmp_8;
          if (_cursor.isNull(_cursorIndexOfIsAvailableForInventory)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getInt(_cursorIndexOfIsAvailableForInventory);
          }
          _tmpIsAvailableForInventory = _tmp_8 == null ? null : _tmp_8 != 0;
          // Each row becomes a full object, with flags decoded as in the other reads.
          _item_1 = new NomeLabelTemplate(_tmpId,_tmpName,_tmpSize,_tmpJson,_tmpJsonUrl,_tmpContentIsPath,_tmpJsonIsPath,_tmpIsLabelDownloaded,_tmpIsRemoved,_tmpNumberOfAttempts,_tmpCommissionRFID,_tmpIsAvailableForRemotePrinting,_tmpRfidSettings,_tmpIsContinuous,_tmpIsAvailableForInventory);
          _result.add(_item_1);
        }
        // Commits the read-only transaction once every row has been mapped.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the transaction whether mapping succeeded or threw.
      __db.endTransaction();
    }
  }

  // Loads a light projection of every row: the id, jsonUrl, isRemoved and commissionRFID, and
  // nothing else.
  @Override
  public List<NomeLabelTemplate> getIdAndUrlForAll() {
    // Listing the columns keeps the cursor small. Removed rows are included, since the query has
    // no WHERE clause.
    final String _sql = "SELECT id, jsonUrl, isRemoved, commissionRFID FROM NomeLabelTemplate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // This read runs without a transaction and with no arguments.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are not looked up by name, because the SELECT list fixes the positions.
      final List<NomeLabelTemplate> _result = new ArrayList<NomeLabelTemplate>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NomeLabelTemplate _item;
        final String _tmpId;
        // Positions 0 to 3 follow the SELECT list order. Reordering the columns in the SQL would
        // read the wrong columns here without any error.
        _tmpId = _cursor.getString(0);
        final String _tmpJsonUrl;
        // jsonUrl may be NULL and keeps that as a Java null.
        if (_cursor.isNull(1)) {
          _tmpJsonUrl = null;
        } else {
          _tmpJsonUrl = _cursor.getString(1);
        }
        final boolean _tmpIsRemoved;
        final int _tmp;
        // isRemoved is decoded directly as non-zero for true, since the entity field is primitive.
        _tmp = _cursor.getInt(2);
        _tmpIsRemoved = _tmp != 0;
        final boolean _tmpCommissionRFID;
        final int _tmp_1;
        // commissionRFID follows the same rule as isRemoved.
        _tmp_1 = _cursor.getInt(3);
        _tmpCommissionRFID = _tmp_1 != 0;
        // Only the selected columns are filled; every other field stays null.
        _item = new NomeLabelTemplate(_tmpId,null,null,null,_tmpJsonUrl,null,null,null,_tmpIsRemoved,null,_tmpCommissionRFID,null,null,null,null);
        // Each partial object is added as soon as it is built. Writing one of these back through
        // update or a REPLACE insert would store the nulls in place of the other columns.
        _result.add(_item);
      }
      // An empty table yields an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that no converter has to be supplied from outside for this DAO. The RFID converter it
  // needs is the field this class creates itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
