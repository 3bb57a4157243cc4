/*
 * Maps NomeStore entities to and from the NomeStore SQLite table through Room. It offers reads by
 * ops store number, id and storeTypeId, plus inserts, updates, deletes and a full wipe. The
 * constructor builds one statement adapter per kind of write, all bound to the same RoomDatabase,
 * and each write method wraps its adapter call in a transaction that commits only when the call
 * returns without throwing. Each read method acquires a pooled query, binds its argument, walks
 * the cursor and rebuilds entities column by column, then releases the cursor and the query in a
 * finally block. Booleans travel as 0/1 integers, so no type converters are needed.
 */
package com.bridabex.goops.database.kiosk.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.database.entity.sync.kiosk.NomeStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each public method overrides a member of NomeStoreDao. The SQL strings and the column order in
 * the bind methods must stay in step with the NomeStore table layout, because reads look columns
 * up by name and throw if one is renamed.
 */
public final class NomeStoreDao_Impl extends NomeStoreDao {
  /**
   * Database handle shared by every adapter and query below: all reads run against it and all
   * writes open their transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter using INSERT OR REPLACE, used by insertAll and the single-item insert; a row
   * whose key already exists is replaced instead of raising a conflict.
   */
  private final EntityInsertionAdapter<NomeStore> __insertionAdapterOfNomeStore;

  /**
   * Second insert adapter using INSERT OR ABORT, used only by the varargs insert; a key conflict
   * makes the statement throw, which then rolls back the surrounding transaction.
   */
  private final EntityInsertionAdapter<NomeStore> __insertionAdapterOfNomeStore_1;

  /**
   * Deletes one row matched on id; only the id of the passed entity is read, and its other fields
   * are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<NomeStore> __deletionAdapterOfNomeStore;

  /**
   * Rewrites every column of the row whose id equals the entity's id, with OR ABORT conflict
   * handling.
   */
  private final EntityDeletionOrUpdateAdapter<NomeStore> __updateAdapterOfNomeStore;

  /**
   * Reusable compiled DELETE of the whole table, acquired and released by nukeTable so that
   * repeated calls reuse one statement object.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  /**
   * Builds every adapter once, up front. Each adapter gets its SQL from createQuery and fills the
   * placeholders from a NomeStore through its bind method.
   */
  public NomeStoreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binding order here is the contract with the column list in createQuery: the n-th placeholder
    // receives the value of the n-th named column.
    this.__insertionAdapterOfNomeStore = new EntityInsertionAdapter<NomeStore>(__db) {
      @Override
      protected String createQuery() {
        // Eighteen columns and eighteen placeholders. A new entity column has to be added here, in
        // every bind method, in the update statement and in every read loop.
        return "INSERT OR REPLACE INTO `NomeStore` (`id`,`name`,`description`,`storeNumber`,`phoneNumber`,`addressLine1`,`addressLine2`,`city`,`state`,`zipCode`,`country`,`phoneNumberCountryCode`,`countryISOCode`,`email`,`storeTypeId`,`storeType`,`isRemoved`,`opsStoreNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeStore value) {
        // The id is bound without a null branch. Every later column checks its getter first and
        // binds NULL when it returns null, so an absent name or address is stored as SQL NULL
        // rather than an empty string.
        statement.bindString(1, value.getId());
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDescription());
        }
        if (value.getStoreNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getStoreNumber());
        }
        if (value.getPhoneNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getPhoneNumber());
        }
        if (value.getAddressLine1() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getAddressLine1());
        }
        if (value.getAddressLine2() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getAddressLine2());
        }
        if (value.getCity() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getCity());
        }
        if (value.getState() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getState());
        }
        if (value.getZipCode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getZipCode());
        }
        if (value.getCountry() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getCountry());
        }
        if (value.getPhoneNumberCountryCode() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getPhoneNumberCountryCode());
        }
        if (value.getCountryISOCode() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getCountryISOCode());
        }
        if (value.getEmail() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getEmail());
        }
        // storeTypeId and isRemoved are the only numeric columns. The getter's value is bound as a
        // long, and reads bring it back with getInt into an Integer.
        if (value.getStoreTypeId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, value.getStoreTypeId());
        }
        if (value.getStoreType() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getStoreType());
        }
        final Integer _tmp;
        // Tri-state encoding of isRemoved: true gives 1, false gives 0, and null stays null, so
        // placeholder 17 receives NULL.
        _tmp = value.isRemoved() == null ? null : (value.isRemoved() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp);
        }
        // The last placeholder, 18, holds opsStoreNumber, the column that the filtered read
        // queries match on.
        if (value.getOpsStoreNumber() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getOpsStoreNumber());
        }
      }
    };
    // Same column list and binding as the REPLACE adapter; only the conflict clause in the SQL
    // differs, so the two bind bodies must be edited together.
    this.__insertionAdapterOfNomeStore_1 = new EntityInsertionAdapter<NomeStore>(__db) {
      @Override
      protected String createQuery() {
        // With OR ABORT, inserting an entity whose key already exists fails the statement instead
        // of overwriting the stored row.
        return "INSERT OR ABORT INTO `NomeStore` (`id`,`name`,`description`,`storeNumber`,`phoneNumber`,`addressLine1`,`addressLine2`,`city`,`state`,`zipCode`,`country`,`phoneNumberCountryCode`,`countryISOCode`,`email`,`storeTypeId`,`storeType`,`isRemoved`,`opsStoreNumber`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeStore value) {
        // Binding mirrors the REPLACE adapter step for step, including the null-to-NULL handling
        // of every column after id.
        statement.bindString(1, value.getId());
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDescription());
        }
        if (value.getStoreNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getStoreNumber());
        }
        if (value.getPhoneNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getPhoneNumber());
        }
        if (value.getAddressLine1() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getAddressLine1());
        }
        if (value.getAddressLine2() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getAddressLine2());
        }
        if (value.getCity() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getCity());
        }
        if (value.getState() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getState());
        }
        if (value.getZipCode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getZipCode());
        }
        if (value.getCountry() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getCountry());
        }
        if (value.getPhoneNumberCountryCode() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getPhoneNumberCountryCode());
        }
        if (value.getCountryISOCode() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getCountryISOCode());
        }
        if (value.getEmail() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getEmail());
        }
        if (value.getStoreTypeId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, value.getStoreTypeId());
        }
        if (value.getStoreType() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getStoreType());
        }
        final Integer _tmp;
        // Same isRemoved encoding as the REPLACE adapter: true becomes 1, false becomes 0, and
        // null becomes NULL.
        _tmp = value.isRemoved() == null ? null : (value.isRemoved() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp);
        }
        if (value.getOpsStoreNumber() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getOpsStoreNumber());
        }
      }
    };
    // Delete adapter: handle binds the entity and runs the statement. If no row has that id,
    // nothing is removed and no error is raised, as with any SQL DELETE that matches nothing.
    this.__deletionAdapterOfNomeStore = new EntityDeletionOrUpdateAdapter<NomeStore>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `NomeStore` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeStore value) {
        // There is only one placeholder, and it is filled with the entity's id.
        statement.bindString(1, value.getId());
      }
    };
    // Update adapter: the SET list covers all eighteen columns and the WHERE clause picks the row
    // by id, giving nineteen placeholders in total.
    this.__updateAdapterOfNomeStore = new EntityDeletionOrUpdateAdapter<NomeStore>(__db) {
      @Override
      protected String createQuery() {
        // Placeholder 19 sits in the WHERE clause. SET also writes id from the same entity, so the
        // key is rewritten with its current value and stays unchanged.
        return "UPDATE OR ABORT `NomeStore` SET `id` = ?,`name` = ?,`description` = ?,`storeNumber` = ?,`phoneNumber` = ?,`addressLine1` = ?,`addressLine2` = ?,`city` = ?,`state` = ?,`zipCode` = ?,`country` = ?,`phoneNumberCountryCode` = ?,`countryISOCode` = ?,`email` = ?,`storeTypeId` = ?,`storeType` = ?,`isRemoved` = ?,`opsStoreNumber` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, NomeStore value) {
        // Placeholders 1 to 18 follow the same order and null handling as the insert adapters.
        statement.bindString(1, value.getId());
        if (value.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getName());
        }
        if (value.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getDescription());
        }
        if (value.getStoreNumber() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getStoreNumber());
        }
        if (value.getPhoneNumber() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getPhoneNumber());
        }
        if (value.getAddressLine1() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getAddressLine1());
        }
        if (value.getAddressLine2() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getAddressLine2());
        }
        if (value.getCity() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getCity());
        }
        if (value.getState() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getState());
        }
        if (value.getZipCode() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getZipCode());
        }
        if (value.getCountry() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, value.getCountry());
        }
        if (value.getPhoneNumberCountryCode() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, value.getPhoneNumberCountryCode());
        }
        if (value.getCountryISOCode() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, value.getCountryISOCode());
        }
        if (value.getEmail() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, value.getEmail());
        }
        if (value.getStoreTypeId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, value.getStoreTypeId());
        }
        if (value.getStoreType() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getStoreType());
        }
        final Integer _tmp;
        // isRemoved is encoded as 1, 0 or NULL, exactly as on insert.
        _tmp = value.isRemoved() == null ? null : (value.isRemoved() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp);
        }
        if (value.getOpsStoreNumber() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getOpsStoreNumber());
        }
        // The id is bound a second time for the WHERE clause; an entity whose id matches no row
        // updates nothing.
        statement.bindString(19, value.getId());
      }
    };
    // Shared statement holding the table wipe. SharedSQLiteStatement hands out one compiled
    // statement and expects each acquire to be paired with a release.
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row goes, including rows with isRemoved set or NULL.
        final String _query = "DELETE FROM NomeStore";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list because no column needs a custom type converter. The only field that is
   * neither text nor integer, the Boolean isRemoved, is turned into an integer inline.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns every row as a fresh list, including rows whose isRemoved is true or NULL. An empty
   * table yields an empty list rather than null.
   */
  @Override
  public List<NomeStore> findAll() {
    final String _sql = "SELECT * FROM NomeStore";
    // Zero bind arguments. acquire takes the query object from Room's pool, so the release in the
    // finally block has to run on every path.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if called from inside a suspending transaction, where Room does not allow a blocking
    // query on this thread.
    __db.assertNotSuspendingTransaction();
    // Runs the query and returns a cursor. The cursor is closed in the finally block even if
    // building an entity throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter. A missing
      // column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine1");
      final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine2");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfPhoneNumberCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberCountryCode");
      final int _cursorIndexOfCountryISOCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryISOCode");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfStoreTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeTypeId");
      final int _cursorIndexOfStoreType = CursorUtil.getColumnIndexOrThrow(_cursor, "storeType");
      final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfOpsStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "opsStoreNumber");
      // The list is sized to the row count up front, so it does not need to grow while rows are
      // added.
      final List<NomeStore> _result = new ArrayList<NomeStore>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits each row once and is skipped
      // entirely on an empty result.
      while(_cursor.moveToNext()) {
        final NomeStore _item;
        final String _tmpId;
        // id is read with getString and no NULL check. Every other text column is checked with
        // isNull first, so that SQL NULL becomes Java null.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final String _tmpAddressLine1;
        if (_cursor.isNull(_cursorIndexOfAddressLine1)) {
          _tmpAddressLine1 = null;
        } else {
          _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
        }
        final String _tmpAddressLine2;
        if (_cursor.isNull(_cursorIndexOfAddressLine2)) {
          _tmpAddressLine2 = null;
        } else {
          _tmpAddressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpZipCode;
        if (_cursor.isNull(_cursorIndexOfZipCode)) {
          _tmpZipCode = null;
        } else {
          _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        }
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        final String _tmpPhoneNumberCountryCode;
        if (_cursor.isNull(_cursorIndexOfPhoneNumberCountryCode)) {
          _tmpPhoneNumberCountryCode = null;
        } else {
          _tmpPhoneNumberCountryCode = _cursor.getString(_cursorIndexOfPhoneNumberCountryCode);
        }
        final String _tmpCountryISOCode;
        if (_cursor.isNull(_cursorIndexOfCountryISOCode)) {
          _tmpCountryISOCode = null;
        } else {
          _tmpCountryISOCode = _cursor.getString(_cursorIndexOfCountryISOCode);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final Integer _tmpStoreTypeId;
        if (_cursor.isNull(_cursorIndexOfStoreTypeId)) {
          _tmpStoreTypeId = null;
        } else {
          // Read with getInt into an Integer, with NULL staying null, mirroring the long binding
          // on write.
          _tmpStoreTypeId = _cursor.getInt(_cursorIndexOfStoreTypeId);
        }
        final String _tmpStoreType;
        if (_cursor.isNull(_cursorIndexOfStoreType)) {
          _tmpStoreType = null;
        } else {
          _tmpStoreType = _cursor.getString(_cursorIndexOfStoreType);
        }
        // Decoding goes through an Integer first, so that a NULL column can be told apart from 0.
        final Boolean _tmpRemoved;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRemoved)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRemoved);
        }
        // Turns the integer back into a Boolean: NULL gives null, 0 gives false, and any other
        // value gives true. A stored 1 and a stored 2 both read as true.
        _tmpRemoved = _tmp == null ? null : _tmp != 0;
        final String _tmpOpsStoreNumber;
        if (_cursor.isNull(_cursorIndexOfOpsStoreNumber)) {
          _tmpOpsStoreNumber = null;
        } else {
          _tmpOpsStoreNumber = _cursor.getString(_cursorIndexOfOpsStoreNumber);
        }
        // Constructor arguments follow the table's column order. Swapping two String arguments
        // would still compile but would put values into the wrong fields.
        _item = new NomeStore(_tmpId,_tmpName,_tmpDescription,_tmpStoreNumber,_tmpPhoneNumber,_tmpAddressLine1,_tmpAddressLine2,_tmpCity,_tmpState,_tmpZipCode,_tmpCountry,_tmpPhoneNumberCountryCode,_tmpCountryISOCode,_tmpEmail,_tmpStoreTypeId,_tmpStoreType,_tmpRemoved,_tmpOpsStoreNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on success and on exception
      // alike.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up at most one row for the given ops store number whose isRemoved is 0 and whose
   * storeTypeId is 1, and returns null when none matches.
   */
  @Override
  public NomeStore getMainStore(final String opsStoreNumber) {
    // isRemoved = 0 excludes rows where isRemoved is NULL as well as rows set to 1, because
    // comparing NULL with 0 is never true in SQL.
    final String _sql = "SELECT * FROM NomeStore WHERE opsStoreNumber=? AND isRemoved = 0 AND storeTypeId=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as NULL, and opsStoreNumber = NULL matches no row, so a null input
    // yields a null result.
    if (opsStoreNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, opsStoreNumber);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine1");
      final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine2");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfPhoneNumberCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberCountryCode");
      final int _cursorIndexOfCountryISOCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryISOCode");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfStoreTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeTypeId");
      final int _cursorIndexOfStoreType = CursorUtil.getColumnIndexOrThrow(_cursor, "storeType");
      final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfOpsStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "opsStoreNumber");
      final NomeStore _result;
      // Only the first row is used. The query has no ORDER BY, so when several rows match, SQLite
      // decides which one comes back.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final String _tmpAddressLine1;
        if (_cursor.isNull(_cursorIndexOfAddressLine1)) {
          _tmpAddressLine1 = null;
        } else {
          _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
        }
        final String _tmpAddressLine2;
        if (_cursor.isNull(_cursorIndexOfAddressLine2)) {
          _tmpAddressLine2 = null;
        } else {
          _tmpAddressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpZipCode;
        if (_cursor.isNull(_cursorIndexOfZipCode)) {
          _tmpZipCode = null;
        } else {
          _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        }
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        final String _tmpPhoneNumberCountryCode;
        if (_cursor.isNull(_cursorIndexOfPhoneNumberCountryCode)) {
          _tmpPhoneNumberCountryCode = null;
        } else {
          _tmpPhoneNumberCountryCode = _cursor.getString(_cursorIndexOfPhoneNumberCountryCode);
        }
        final String _tmpCountryISOCode;
        if (_cursor.isNull(_cursorIndexOfCountryISOCode)) {
          _tmpCountryISOCode = null;
        } else {
          _tmpCountryISOCode = _cursor.getString(_cursorIndexOfCountryISOCode);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final Integer _tmpStoreTypeId;
        if (_cursor.isNull(_cursorIndexOfStoreTypeId)) {
          _tmpStoreTypeId = null;
        } else {
          _tmpStoreTypeId = _cursor.getInt(_cursorIndexOfStoreTypeId);
        }
        final String _tmpStoreType;
        if (_cursor.isNull(_cursorIndexOfStoreType)) {
          _tmpStoreType = null;
        } else {
          _tmpStoreType = _cursor.getString(_cursorIndexOfStoreType);
        }
        final Boolean _tmpRemoved;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRemoved)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRemoved);
        }
        _tmpRemoved = _tmp == null ? null : _tmp != 0;
        final String _tmpOpsStoreNumber;
        if (_cursor.isNull(_cursorIndexOfOpsStoreNumber)) {
          _tmpOpsStoreNumber = null;
        } else {
          _tmpOpsStoreNumber = _cursor.getString(_cursorIndexOfOpsStoreNumber);
        }
        // The single-row path builds the entity exactly as the list queries do, so a column change
        // has to be made in all four read methods.
        _result = new NomeStore(_tmpId,_tmpName,_tmpDescription,_tmpStoreNumber,_tmpPhoneNumber,_tmpAddressLine1,_tmpAddressLine2,_tmpCity,_tmpState,_tmpZipCode,_tmpCountry,_tmpPhoneNumberCountryCode,_tmpCountryISOCode,_tmpEmail,_tmpStoreTypeId,_tmpStoreType,_tmpRemoved,_tmpOpsStoreNumber);
      } else {
        // No matching row leaves the result null, and callers need to handle that.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Fetches the row with this id only if its isRemoved is 0. A row marked removed, or one with
   * isRemoved NULL, gives null, just like an unknown id.
   */
  @Override
  public NomeStore getStoreById(final String storeId) {
    final String _sql = "SELECT * FROM NomeStore WHERE id=? AND isRemoved=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which id = NULL never matches, so the method returns null.
    if (storeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine1");
      final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine2");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfPhoneNumberCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberCountryCode");
      final int _cursorIndexOfCountryISOCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryISOCode");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfStoreTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeTypeId");
      final int _cursorIndexOfStoreType = CursorUtil.getColumnIndexOrThrow(_cursor, "storeType");
      final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfOpsStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "opsStoreNumber");
      final NomeStore _result;
      // At most one row is read. Since delete and update also locate rows by id alone, one match
      // is the expected case.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final String _tmpAddressLine1;
        if (_cursor.isNull(_cursorIndexOfAddressLine1)) {
          _tmpAddressLine1 = null;
        } else {
          _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
        }
        final String _tmpAddressLine2;
        if (_cursor.isNull(_cursorIndexOfAddressLine2)) {
          _tmpAddressLine2 = null;
        } else {
          _tmpAddressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpZipCode;
        if (_cursor.isNull(_cursorIndexOfZipCode)) {
          _tmpZipCode = null;
        } else {
          _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        }
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        final String _tmpPhoneNumberCountryCode;
        if (_cursor.isNull(_cursorIndexOfPhoneNumberCountryCode)) {
          _tmpPhoneNumberCountryCode = null;
        } else {
          _tmpPhoneNumberCountryCode = _cursor.getString(_cursorIndexOfPhoneNumberCountryCode);
        }
        final String _tmpCountryISOCode;
        if (_cursor.isNull(_cursorIndexOfCountryISOCode)) {
          _tmpCountryISOCode = null;
        } else {
          _tmpCountryISOCode = _cursor.getString(_cursorIndexOfCountryISOCode);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final Integer _tmpStoreTypeId;
        if (_cursor.isNull(_cursorIndexOfStoreTypeId)) {
          _tmpStoreTypeId = null;
        } else {
          _tmpStoreTypeId = _cursor.getInt(_cursorIndexOfStoreTypeId);
        }
        final String _tmpStoreType;
        if (_cursor.isNull(_cursorIndexOfStoreType)) {
          _tmpStoreType = null;
        } else {
          _tmpStoreType = _cursor.getString(_cursorIndexOfStoreType);
        }
        final Boolean _tmpRemoved;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRemoved)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRemoved);
        }
        _tmpRemoved = _tmp == null ? null : _tmp != 0;
        final String _tmpOpsStoreNumber;
        if (_cursor.isNull(_cursorIndexOfOpsStoreNumber)) {
          _tmpOpsStoreNumber = null;
        } else {
          _tmpOpsStoreNumber = _cursor.getString(_cursorIndexOfOpsStoreNumber);
        }
        _result = new NomeStore(_tmpId,_tmpName,_tmpDescription,_tmpStoreNumber,_tmpPhoneNumber,_tmpAddressLine1,_tmpAddressLine2,_tmpCity,_tmpState,_tmpZipCode,_tmpCountry,_tmpPhoneNumberCountryCode,_tmpCountryISOCode,_tmpEmail,_tmpStoreTypeId,_tmpStoreType,_tmpRemoved,_tmpOpsStoreNumber);
      } else {
        // Null here covers both an unknown id and a store that is removed or has no isRemoved
        // value.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists every store for an ops store number whose isRemoved equals 0, whatever its storeTypeId.
   * The result therefore covers the rows of getMainStore and getSubLocations as well as any other
   * type.
   */
  @Override
  public List<NomeStore> getStores(final String opsStoreNumber) {
    // Same filter as getMainStore, without the storeTypeId condition.
    final String _sql = "SELECT * FROM NomeStore WHERE opsStoreNumber=? AND isRemoved = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL and therefore returns an empty list, not null.
    if (opsStoreNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, opsStoreNumber);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine1");
      final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine2");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfPhoneNumberCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberCountryCode");
      final int _cursorIndexOfCountryISOCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryISOCode");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfStoreTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeTypeId");
      final int _cursorIndexOfStoreType = CursorUtil.getColumnIndexOrThrow(_cursor, "storeType");
      final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfOpsStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "opsStoreNumber");
      // The list is created even when no rows match, so callers always receive a non-null list.
      final List<NomeStore> _result = new ArrayList<NomeStore>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NomeStore _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final String _tmpAddressLine1;
        if (_cursor.isNull(_cursorIndexOfAddressLine1)) {
          _tmpAddressLine1 = null;
        } else {
          _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
        }
        final String _tmpAddressLine2;
        if (_cursor.isNull(_cursorIndexOfAddressLine2)) {
          _tmpAddressLine2 = null;
        } else {
          _tmpAddressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpZipCode;
        if (_cursor.isNull(_cursorIndexOfZipCode)) {
          _tmpZipCode = null;
        } else {
          _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        }
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        final String _tmpPhoneNumberCountryCode;
        if (_cursor.isNull(_cursorIndexOfPhoneNumberCountryCode)) {
          _tmpPhoneNumberCountryCode = null;
        } else {
          _tmpPhoneNumberCountryCode = _cursor.getString(_cursorIndexOfPhoneNumberCountryCode);
        }
        final String _tmpCountryISOCode;
        if (_cursor.isNull(_cursorIndexOfCountryISOCode)) {
          _tmpCountryISOCode = null;
        } else {
          _tmpCountryISOCode = _cursor.getString(_cursorIndexOfCountryISOCode);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final Integer _tmpStoreTypeId;
        if (_cursor.isNull(_cursorIndexOfStoreTypeId)) {
          _tmpStoreTypeId = null;
        } else {
          _tmpStoreTypeId = _cursor.getInt(_cursorIndexOfStoreTypeId);
        }
        final String _tmpStoreType;
        if (_cursor.isNull(_cursorIndexOfStoreType)) {
          _tmpStoreType = null;
        } else {
          _tmpStoreType = _cursor.getString(_cursorIndexOfStoreType);
        }
        final Boolean _tmpRemoved;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRemoved)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRemoved);
        }
        _tmpRemoved = _tmp == null ? null : _tmp != 0;
        final String _tmpOpsStoreNumber;
        if (_cursor.isNull(_cursorIndexOfOpsStoreNumber)) {
          _tmpOpsStoreNumber = null;
        } else {
          _tmpOpsStoreNumber = _cursor.getString(_cursorIndexOfOpsStoreNumber);
        }
        // The query requires isRemoved = 0, so every entity built here carries isRemoved false.
        _item = new NomeStore(_tmpId,_tmpName,_tmpDescription,_tmpStoreNumber,_tmpPhoneNumber,_tmpAddressLine1,_tmpAddressLine2,_tmpCity,_tmpState,_tmpZipCode,_tmpCountry,_tmpPhoneNumberCountryCode,_tmpCountryISOCode,_tmpEmail,_tmpStoreTypeId,_tmpStoreType,_tmpRemoved,_tmpOpsStoreNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as getStores, but limited to rows whose storeTypeId is 2.
   */
  @Override
  public List<NomeStore> getSubLocations(final String opsStoreNumber) {
    // Rows with a NULL storeTypeId are left out, because NULL = 2 is not true in SQL.
    final String _sql = "SELECT * FROM NomeStore WHERE opsStoreNumber=? AND isRemoved = 0 AND storeTypeId=2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (opsStoreNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, opsStoreNumber);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfAddressLine1 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine1");
      final int _cursorIndexOfAddressLine2 = CursorUtil.getColumnIndexOrThrow(_cursor, "addressLine2");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipCode");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfPhoneNumberCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumberCountryCode");
      final int _cursorIndexOfCountryISOCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryISOCode");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfStoreTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeTypeId");
      final int _cursorIndexOfStoreType = CursorUtil.getColumnIndexOrThrow(_cursor, "storeType");
      final int _cursorIndexOfRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfOpsStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "opsStoreNumber");
      // Result order follows whatever order SQLite returns, since the query has no ORDER BY.
      final List<NomeStore> _result = new ArrayList<NomeStore>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NomeStore _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        final String _tmpPhoneNumber;
        if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
          _tmpPhoneNumber = null;
        } else {
          _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        }
        final String _tmpAddressLine1;
        if (_cursor.isNull(_cursorIndexOfAddressLine1)) {
          _tmpAddressLine1 = null;
        } else {
          _tmpAddressLine1 = _cursor.getString(_cursorIndexOfAddressLine1);
        }
        final String _tmpAddressLine2;
        if (_cursor.isNull(_cursorIndexOfAddressLine2)) {
          _tmpAddressLine2 = null;
        } else {
          _tmpAddressLine2 = _cursor.getString(_cursorIndexOfAddressLine2);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpZipCode;
        if (_cursor.isNull(_cursorIndexOfZipCode)) {
          _tmpZipCode = null;
        } else {
          _tmpZipCode = _cursor.getString(_cursorIndexOfZipCode);
        }
        final String _tmpCountry;
        if (_cursor.isNull(_cursorIndexOfCountry)) {
          _tmpCountry = null;
        } else {
          _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        }
        final String _tmpPhoneNumberCountryCode;
        if (_cursor.isNull(_cursorIndexOfPhoneNumberCountryCode)) {
          _tmpPhoneNumberCountryCode = null;
        } else {
          _tmpPhoneNumberCountryCode = _cursor.getString(_cursorIndexOfPhoneNumberCountryCode);
        }
        final String _tmpCountryISOCode;
        if (_cursor.isNull(_cursorIndexOfCountryISOCode)) {
          _tmpCountryISOCode = null;
        } else {
          _tmpCountryISOCode = _cursor.getString(_cursorIndexOfCountryISOCode);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final Integer _tmpStoreTypeId;
        if (_cursor.isNull(_cursorIndexOfStoreTypeId)) {
          _tmpStoreTypeId = null;
        } else {
          _tmpStoreTypeId = _cursor.getInt(_cursorIndexOfStoreTypeId);
        }
        final String _tmpStoreType;
        if (_cursor.isNull(_cursorIndexOfStoreType)) {
          _tmpStoreType = null;
        } else {
          _tmpStoreType = _cursor.getString(_cursorIndexOfStoreType);
        }
        final Boolean _tmpRemoved;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRemoved)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRemoved);
        }
        _tmpRemoved = _tmp == null ? null : _tmp != 0;
        final String _tmpOpsStoreNumber;
        if (_cursor.isNull(_cursorIndexOfOpsStoreNumber)) {
          _tmpOpsStoreNumber = null;
        } else {
          _tmpOpsStoreNumber = _cursor.getString(_cursorIndexOfOpsStoreNumber);
        }
        _item = new NomeStore(_tmpId,_tmpName,_tmpDescription,_tmpStoreNumber,_tmpPhoneNumber,_tmpAddressLine1,_tmpAddressLine2,_tmpCity,_tmpState,_tmpZipCode,_tmpCountry,_tmpPhoneNumberCountryCode,_tmpCountryISOCode,_tmpEmail,_tmpStoreTypeId,_tmpStoreType,_tmpRemoved,_tmpOpsStoreNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes the whole list with the REPLACE adapter in one transaction. Existing ids are
   * overwritten, and if any row fails, the whole batch is rolled back.
   */
  @Override
  public void insertAll(final List<? extends NomeStore> items) {
    // Throws before any write if called within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is bound and executed in turn. An empty list runs no insert and commits an
      // empty transaction.
      __insertionAdapterOfNomeStore.insert(items);
      // Success is marked only after every insert has run, so an exception skips this call and
      // endTransaction rolls the batch back.
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction on every path; the transaction commits or rolls back depending on
      // whether success was marked.
      __db.endTransaction();
    }
  }

  /**
   * Empties the table inside a transaction. The inner and outer finally blocks close the
   * transaction and release the shared statement even if the delete throws.
   */
  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in the outer finally
    // block, so it goes back to the shared holder whatever happens inside.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    try {
      // The transaction begins inside the outer try block, so a failure to begin still releases
      // the statement.
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows removed; that count is not used here.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returns the statement to the SharedSQLiteStatement so that the next nukeTable call can
      // reuse it.
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }

  /**
   * Removes the row whose id equals item's id, in its own transaction. The count returned by
   * handle is discarded, so a missing row goes unnoticed.
   */
  @Override
  public void delete(final NomeStore item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds only the id and executes the DELETE.
      __deletionAdapterOfNomeStore.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row matching item's id with all of item's fields, nulls included, so a
   * field left null in item clears that column.
   */
  @Override
  public void update(final NomeStore item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Under OR ABORT, a constraint violation throws out of handle and skips
      // setTransactionSuccessful, so the change is rolled back.
      __updateAdapterOfNomeStore.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts or replaces one entity using the REPLACE adapter. Calling it twice with the same id
   * leaves one row holding the second call's values.
   */
  @Override
  public void insert(final NomeStore item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This single-entity overload shares its adapter with insertAll, not with the varargs
      // overload.
      __insertionAdapterOfNomeStore.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The varargs insert uses the ABORT adapter, unlike the other two inserts. If any item's id
   * already exists, the insert throws and every item from this call is rolled back.
   */
  @Override
  public void insert(final NomeStore... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Items are inserted in array order. An empty array inserts nothing, and the transaction
      // still commits.
      __insertionAdapterOfNomeStore_1.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      // Closes the transaction; it commits only if setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }
}
