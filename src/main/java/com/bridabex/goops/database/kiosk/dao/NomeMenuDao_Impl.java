/*
 * Implements the NomeMenu data-access contract on a Room database by mapping NomeMenu objects to
 * and from rows of the NomeMenu table. The constructor builds four statement adapters: two inserts
 * with different conflict policies, a delete by id and an update by id. Each write method runs its
 * adapter inside its own transaction. Read methods run plain SELECTs, resolve column positions by
 * name, and rebuild each row into a NomeMenu, turning SQL NULL into Java null and stored integers
 * into booleans. Each overridden DAO method first asserts it is not called from inside a
 * suspending transaction, and always releases its cursor and pooled query in finally blocks.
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

import com.bridabex.goops.database.kiosk.NomeMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The adapter fields are raw types, so calls on them raise unchecked warnings; this annotation
 * silences those warnings for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NomeMenuDao_Impl extends NomeMenuDao {
  // Shared by every adapter and query below; all transactions begin and end on this one database
  // object.
  private final RoomDatabase __db;

  // INSERT OR REPLACE adapter, used by insert(NomeMenu) and insertAll. When a new row breaks a
  // uniqueness constraint, SQLite deletes the conflicting row and writes the new one instead of
  // failing.
  private final EntityInsertionAdapter __insertionAdapterOfNomeMenu;

  // INSERT OR ABORT adapter, used only by the varargs insert. A constraint conflict makes the
  // statement fail and throw, instead of replacing the existing row.
  private final EntityInsertionAdapter __insertionAdapterOfNomeMenu_1;

  // Binds only the id, so a delete matches on id alone.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNomeMenu;

  // Binds all thirteen columns plus the id again for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNomeMenu;

  public NomeMenuDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeMenu = new EntityInsertionAdapter<NomeMenu>(__db) {
      @Override
      protected String createQuery() {
        // Column order here fixes the parameter numbers used in bind: id is 1 and tenantId is 13.
        // Adding or reordering a column means changing this list, the placeholder count and every
        // bind index together.
        return "INSERT OR REPLACE INTO `NomeMenu` (`id`,`name`,`secName`,`nbOfColumns`,`isRemoved`,`primaryLang`,`secondaryLang`,`primaryLangRegion`,`secondaryLangRegion`,`isSortedAlphabetically`,`killDateShelfLife`,`storeNumber`,`tenantId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NomeMenu value) {
        // The id is bound without a null check, so every NomeMenu passed to this adapter must
        // carry a non-null id.
        stmt.bindString(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getSecName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSecName());
        }
        if (value.getNbOfColumns() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getNbOfColumns());
        }
        final int _tmp;
        // isRemoved is a primitive boolean, so it is always stored as 1 or 0 and never as NULL;
        // for example, true is written as 1.
        _tmp = value.isRemoved() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getPrimaryLang() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPrimaryLang());
        }
        if (value.getSecondaryLang() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSecondaryLang());
        }
        if (value.getPrimaryLangRegion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPrimaryLangRegion());
        }
        if (value.getSecondaryLangRegion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSecondaryLangRegion());
        }
        final Integer _tmp_1;
        // isSortedAlphabetically is a nullable Boolean with three states: null is stored as NULL,
        // true as 1 and false as 0. The intermediate Integer keeps null apart from false.
        if (value.isSortedAlphabetically() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isSortedAlphabetically() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        if (value.getKillDateShelfLife() == null) {
          stmt.bindNull(11);
        } else {
          // The Integer value is widened to long for bindLong; NULL is bound only when the field
          // itself is null.
          stmt.bindLong(11, value.getKillDateShelfLife());
        }
        if (value.getStoreNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStoreNumber());
        }
        if (value.getTenantId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTenantId());
        }
      }
    };
    // Binds exactly like the REPLACE adapter above; only the conflict clause in its SQL differs.
    this.__insertionAdapterOfNomeMenu_1 = new EntityInsertionAdapter<NomeMenu>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `NomeMenu` (`id`,`name`,`secName`,`nbOfColumns`,`isRemoved`,`primaryLang`,`secondaryLang`,`primaryLangRegion`,`secondaryLangRegion`,`isSortedAlphabetically`,`killDateShelfLife`,`storeNumber`,`tenantId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NomeMenu value) {
        stmt.bindString(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getSecName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSecName());
        }
        if (value.getNbOfColumns() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getNbOfColumns());
        }
        final int _tmp;
        _tmp = value.isRemoved() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getPrimaryLang() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPrimaryLang());
        }
        if (value.getSecondaryLang() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSecondaryLang());
        }
        if (value.getPrimaryLangRegion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPrimaryLangRegion());
        }
        if (value.getSecondaryLangRegion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSecondaryLangRegion());
        }
        final Integer _tmp_1;
        if (value.isSortedAlphabetically() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isSortedAlphabetically() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        if (value.getKillDateShelfLife() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getKillDateShelfLife());
        }
        if (value.getStoreNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStoreNumber());
        }
        if (value.getTenantId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTenantId());
        }
      }
    };
    this.__deletionAdapterOfNomeMenu = new EntityDeletionOrUpdateAdapter<NomeMenu>(__db) {
      @Override
      protected String createQuery() {
        // Rows are matched by id only, so the other fields of the passed menu are ignored. A menu
        // whose id has no row deletes nothing and raises no error.
        return "DELETE FROM `NomeMenu` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NomeMenu value) {
        stmt.bindString(1, value.getId());
      }
    };
    this.__updateAdapterOfNomeMenu = new EntityDeletionOrUpdateAdapter<NomeMenu>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint conflict during the update fail and throw instead of
        // replacing another row.
        return "UPDATE OR ABORT `NomeMenu` SET `id` = ?,`name` = ?,`secName` = ?,`nbOfColumns` = ?,`isRemoved` = ?,`primaryLang` = ?,`secondaryLang` = ?,`primaryLangRegion` = ?,`secondaryLangRegion` = ?,`isSortedAlphabetically` = ?,`killDateShelfLife` = ?,`storeNumber` = ?,`tenantId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NomeMenu value) {
        stmt.bindString(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getSecName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSecName());
        }
        if (value.getNbOfColumns() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getNbOfColumns());
        }
        final int _tmp;
        _tmp = value.isRemoved() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        if (value.getPrimaryLang() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPrimaryLang());
        }
        if (value.getSecondaryLang() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSecondaryLang());
        }
        if (value.getPrimaryLangRegion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPrimaryLangRegion());
        }
        if (value.getSecondaryLangRegion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSecondaryLangRegion());
        }
        final Integer _tmp_1;
        if (value.isSortedAlphabetically() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isSortedAlphabetically() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        if (value.getKillDateShelfLife() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getKillDateShelfLife());
        }
        if (value.getStoreNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStoreNumber());
        }
        if (value.getTenantId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTenantId());
        }
        // Parameter 14 fills the WHERE clause. Because it repeats the value bound to parameter 1,
        // the id column is rewritten with its own value. An object whose id matches no row updates
        // nothing.
        stmt.bindString(14, value.getId());
      }
    };
  }

  // Returns an empty list because every field is converted by the plain string, integer and
  // boolean mappings in this class, with no type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<NomeMenu> findAll() {
    // Unlike getMenuById and getMenus, this query does not filter on isRemoved, so removed rows
    // are returned too.
    final String _sql = "SELECT * FROM NomeMenu";
    // Acquires a pooled query with zero parameters; it must be handed back with release, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // This read runs without an explicit transaction, unlike getMenuById and getMenus.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * gives no guaranteed column order, so each position is looked up by name once,
      // before the loop. A column missing from the table makes getColumnIndexOrThrow throw before
      // any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSecName = CursorUtil.getColumnIndexOrThrow(_cursor, "secName");
      final int _cursorIndexOfNbOfColumns = CursorUtil.getColumnIndexOrThrow(_cursor, "nbOfColumns");
      final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
      final int _cursorIndexOfPrimaryLang = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryLang");
      final int _cursorIndexOfSecondaryLang = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryLang");
      final int _cursorIndexOfPrimaryLangRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryLangRegion");
      final int _cursorIndexOfSecondaryLangRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryLangRegion");
      final int _cursorIndexOfIsSortedAlphabetically = CursorUtil.getColumnIndexOrThrow(_cursor, "isSortedAlphabetically");
      final int _cursorIndexOfKillDateShelfLife = CursorUtil.getColumnIndexOrThrow(_cursor, "killDateShelfLife");
      final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      // Sizing the list to the row count avoids regrowing it; with no rows the list is returned
      // empty, not null.
      final List<NomeMenu> _result = new ArrayList<NomeMenu>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NomeMenu _item;
        final String _tmpId;
        // The id is read without an isNull check, matching the write side, which always binds a
        // value for it.
        _tmpId = _cursor.getString(_cursorIndexOfId);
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
        final Integer _tmpNbOfColumns;
        // The isNull check comes first so that a stored NULL comes back as null rather than
        // whatever getInt returns for NULL.
        if (_cursor.isNull(_cursorIndexOfNbOfColumns)) {
          _tmpNbOfColumns = null;
        } else {
          _tmpNbOfColumns = _cursor.getInt(_cursorIndexOfNbOfColumns);
        }
        final boolean _tmpIsRemoved;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
        // Any nonzero value reads as true, so both 1 and 2 give true and only 0 gives false.
        _tmpIsRemoved = _tmp != 0;
        final String _tmpPrimaryLang;
        if (_cursor.isNull(_cursorIndexOfPrimaryLang)) {
          _tmpPrimaryLang = null;
        } else {
          _tmpPrimaryLang = _cursor.getString(_cursorIndexOfPrimaryLang);
        }
        final String _tmpSecondaryLang;
        if (_cursor.isNull(_cursorIndexOfSecondaryLang)) {
          _tmpSecondaryLang = null;
        } else {
          _tmpSecondaryLang = _cursor.getString(_cursorIndexOfSecondaryLang);
        }
        final String _tmpPrimaryLangRegion;
        if (_cursor.isNull(_cursorIndexOfPrimaryLangRegion)) {
          _tmpPrimaryLangRegion = null;
        } else {
          _tmpPrimaryLangRegion = _cursor.getString(_cursorIndexOfPrimaryLangRegion);
        }
        final String _tmpSecondaryLangRegion;
        if (_cursor.isNull(_cursorIndexOfSecondaryLangRegion)) {
          _tmpSecondaryLangRegion = null;
        } else {
          _tmpSecondaryLangRegion = _cursor.getString(_cursorIndexOfSecondaryLangRegion);
        }
        final Boolean _tmpIsSortedAlphabetically;
        final Integer _tmp_1;
        // Reverses the three-state encoding: NULL becomes null, 0 becomes false and any other
        // integer becomes true.
        if (_cursor.isNull(_cursorIndexOfIsSortedAlphabetically)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsSortedAlphabetically);
        }
        if (_tmp_1 == null) {
          _tmpIsSortedAlphabetically = null;
        } else {
          _tmpIsSortedAlphabetically = _tmp_1 != 0;
        }
        final Integer _tmpKillDateShelfLife;
        if (_cursor.isNull(_cursorIndexOfKillDateShelfLife)) {
          _tmpKillDateShelfLife = null;
        } else {
          _tmpKillDateShelfLife = _cursor.getInt(_cursorIndexOfKillDateShelfLife);
        }
        // The constructor takes only the first eleven columns. Store number and tenant id are
        // applied through setters afterwards, so those two reads must stay after this call.
        _item = new NomeMenu(_tmpId,_tmpName,_tmpSecName,_tmpNbOfColumns,_tmpIsRemoved,_tmpPrimaryLang,_tmpSecondaryLang,_tmpPrimaryLangRegion,_tmpSecondaryLangRegion,_tmpIsSortedAlphabetically,_tmpKillDateShelfLife);
        final String _tmpStoreNumber;
        if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
          _tmpStoreNumber = null;
        } else {
          _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
        }
        _item.setStoreNumber(_tmpStoreNumber);
        final String _tmpTenantId;
        if (_cursor.isNull(_cursorIndexOfTenantId)) {
          _tmpTenantId = null;
        } else {
          _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
        }
        _item.setTenantId(_tmpTenantId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement happen here, so both are freed even
      // when a column lookup or read throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NomeMenu getMenuById(String id) {
    // Rows with isRemoved set are excluded, so a removed menu gives null as if it were absent. A
    // null id is bound as NULL, and id = NULL is never true in SQL, so a null id also gives null.
    final String _sql = "SELECT * FROM NomeMenu Where id=? AND isRemoved=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // The read runs inside a transaction that is marked successful just before returning and is
    // ended in the outer finally.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfSecName = CursorUtil.getColumnIndexOrThrow(_cursor, "secName");
        final int _cursorIndexOfNbOfColumns = CursorUtil.getColumnIndexOrThrow(_cursor, "nbOfColumns");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfPrimaryLang = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryLang");
        final int _cursorIndexOfSecondaryLang = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryLang");
        final int _cursorIndexOfPrimaryLangRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryLangRegion");
        final int _cursorIndexOfSecondaryLangRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryLangRegion");
        final int _cursorIndexOfIsSortedAlphabetically = CursorUtil.getColumnIndexOrThrow(_cursor, "isSortedAlphabetically");
        final int _cursorIndexOfKillDateShelfLife = CursorUtil.getColumnIndexOrThrow(_cursor, "killDateShelfLife");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        final NomeMenu _result;
        // Only the first matching row is used; any further rows with the same id are ignored, and
        // no rows give a null result.
        if(_cursor.moveToFirst()) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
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
          final Integer _tmpNbOfColumns;
          if (_cursor.isNull(_cursorIndexOfNbOfColumns)) {
            _tmpNbOfColumns = null;
          } else {
            _tmpNbOfColumns = _cursor.getInt(_cursorIndexOfNbOfColumns);
          }
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp != 0;
          final String _tmpPrimaryLang;
          if (_cursor.isNull(_cursorIndexOfPrimaryLang)) {
            _tmpPrimaryLang = null;
          } else {
            _tmpPrimaryLang = _cursor.getString(_cursorIndexOfPrimaryLang);
          }
          final String _tmpSecondaryLang;
          if (_cursor.isNull(_cursorIndexOfSecondaryLang)) {
            _tmpSecondaryLang = null;
          } else {
            _tmpSecondaryLang = _cursor.getString(_cursorIndexOfSecondaryLang);
          }
          final String _tmpPrimaryLangRegion;
          if (_cursor.isNull(_cursorIndexOfPrimaryLangRegion)) {
            _tmpPrimaryLangRegion = null;
          } else {
            _tmpPrimaryLangRegion = _cursor.getString(_cursorIndexOfPrimaryLangRegion);
          }
          final String _tmpSecondaryLangRegion;
          if (_cursor.isNull(_cursorIndexOfSecondaryLangRegion)) {
            _tmpSecondaryLangRegion = null;
          } else {
            _tmpSecondaryLangRegion = _cursor.getString(_cursorIndexOfSecondaryLangRegion);
          }
          final Boolean _tmpIsSortedAlphabetically;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsSortedAlphabetically)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSortedAlphabetically);
          }
          if (_tmp_1 == null) {
            _tmpIsSortedAlphabetically = null;
          } else {
            _tmpIsSortedAlphabetically = _tmp_1 != 0;
          }
          final Integer _tmpKillDateShelfLife;
          if (_cursor.isNull(_cursorIndexOfKillDateShelfLife)) {
            _tmpKillDateShelfLife = null;
          } else {
            _tmpKillDateShelfLife = _cursor.getInt(_cursorIndexOfKillDateShelfLife);
          }
          _result = new NomeMenu(_tmpId,_tmpName,_tmpSecName,_tmpNbOfColumns,_tmpIsRemoved,_tmpPrimaryLang,_tmpSecondaryLang,_tmpPrimaryLangRegion,_tmpSecondaryLangRegion,_tmpIsSortedAlphabetically,_tmpKillDateShelfLife);
          final String _tmpStoreNumber;
          if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
            _tmpStoreNumber = null;
          } else {
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
          }
          _result.setStoreNumber(_tmpStoreNumber);
          final String _tmpTenantId;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmpTenantId = null;
          } else {
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
          }
          _result.setTenantId(_tmpTenantId);
        } else {
          _result = null;
        }
        // The transaction is marked successful only when reading finishes without an exception. If
        // a read throws, endTransaction still runs and the transaction is not committed.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      // The inner finally has already closed the cursor by the time the transaction ends here.
      __db.endTransaction();
    }
  }

  @Override
  public List<NomeMenu> getMenus(String storeNumber) {
    // Returns only rows for the given store number that are not removed. A null store number is
    // bound as NULL, matches nothing and gives an empty list.
    final String _sql = "SELECT * FROM NomeMenu Where storeNumber=? AND isRemoved=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (storeNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, storeNumber);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfSecName = CursorUtil.getColumnIndexOrThrow(_cursor, "secName");
        final int _cursorIndexOfNbOfColumns = CursorUtil.getColumnIndexOrThrow(_cursor, "nbOfColumns");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfPrimaryLang = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryLang");
        final int _cursorIndexOfSecondaryLang = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryLang");
        final int _cursorIndexOfPrimaryLangRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryLangRegion");
        final int _cursorIndexOfSecondaryLangRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryLangRegion");
        final int _cursorIndexOfIsSortedAlphabetically = CursorUtil.getColumnIndexOrThrow(_cursor, "isSortedAlphabetically");
        final int _cursorIndexOfKillDateShelfLife = CursorUtil.getColumnIndexOrThrow(_cursor, "killDateShelfLife");
        final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
        // The result is never null: no matching rows give an empty list.
        final List<NomeMenu> _result = new ArrayList<NomeMenu>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final NomeMenu _item;
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId);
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
          final Integer _tmpNbOfColumns;
          if (_cursor.isNull(_cursorIndexOfNbOfColumns)) {
            _tmpNbOfColumns = null;
          } else {
            _tmpNbOfColumns = _cursor.getInt(_cursorIndexOfNbOfColumns);
          }
          final boolean _tmpIsRemoved;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
          _tmpIsRemoved = _tmp != 0;
          final String _tmpPrimaryLang;
          if (_cursor.isNull(_cursorIndexOfPrimaryLang)) {
            _tmpPrimaryLang = null;
          } else {
            _tmpPrimaryLang = _cursor.getString(_cursorIndexOfPrimaryLang);
          }
          final String _tmpSecondaryLang;
          if (_cursor.isNull(_cursorIndexOfSecondaryLang)) {
            _tmpSecondaryLang = null;
          } else {
            _tmpSecondaryLang = _cursor.getString(_cursorIndexOfSecondaryLang);
          }
          final String _tmpPrimaryLangRegion;
          if (_cursor.isNull(_cursorIndexOfPrimaryLangRegion)) {
            _tmpPrimaryLangRegion = null;
          } else {
            _tmpPrimaryLangRegion = _cursor.getString(_cursorIndexOfPrimaryLangRegion);
          }
          final String _tmpSecondaryLangRegion;
          if (_cursor.isNull(_cursorIndexOfSecondaryLangRegion)) {
            _tmpSecondaryLangRegion = null;
          } else {
            _tmpSecondaryLangRegion = _cursor.getString(_cursorIndexOfSecondaryLangRegion);
          }
          final Boolean _tmpIsSortedAlphabetically;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIsSortedAlphabetically)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSortedAlphabetically);
          }
          if (_tmp_1 == null) {
            _tmpIsSortedAlphabetically = null;
          } else {
            _tmpIsSortedAlphabetically = _tmp_1 != 0;
          }
          final Integer _tmpKillDateShelfLife;
          if (_cursor.isNull(_cursorIndexOfKillDateShelfLife)) {
            _tmpKillDateShelfLife = null;
          } else {
            _tmpKillDateShelfLife = _cursor.getInt(_cursorIndexOfKillDateShelfLife);
          }
          // As in findAll, store number and tenant id are filled in through setters after the
          // constructor.
          _item = new NomeMenu(_tmpId,_tmpName,_tmpSecName,_tmpNbOfColumns,_tmpIsRemoved,_tmpPrimaryLang,_tmpSecondaryLang,_tmpPrimaryLangRegion,_tmpSecondaryLangRegion,_tmpIsSortedAlphabetically,_tmpKillDateShelfLife);
          final String _tmpStoreNumber;
          if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
            _tmpStoreNumber = null;
          } else {
            _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
          }
          _item.setStoreNumber(_tmpStoreNumber);
          final String _tmpTenantId;
          if (_cursor.isNull(_cursorIndexOfTenantId)) {
            _tmpTenantId = null;
          } else {
            _tmpTenantId = _cursor.getString(_cursorIndexOfTenantId);
          }
          _item.setTenantId(_tmpTenantId);
          _result.add(_item);
        }
        // Committing the read transaction here keeps the whole list read as one consistent step.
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

  @Override
  public int getRowCount() {
    // Counts every row, removed ones included, so it can be higher than the number of menus
    // getMenus returns.
    final String _sql = "SELECT COUNT(*) FROM NomeMenu";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row; the else branch yields 0 if the cursor turns out empty.
      if(_cursor.moveToFirst()) {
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

  @Override
  public void insertAll(List<? extends NomeMenu> menus) {
    // Uses the REPLACE adapter. The whole list is inserted inside one transaction, so an exception
    // part-way through leaves none of the list's rows committed, and an empty list writes nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeMenu.insert(menus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(NomeMenu menu) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter returns how many rows were deleted, but that count is discarded, so callers
      // cannot tell whether a row matched.
      __deletionAdapterOfNomeMenu.handle(menu);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(NomeMenu menu) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the count of updated rows is discarded; an id with no row is a silent
      // no-op.
      __updateAdapterOfNomeMenu.handle(menu);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(NomeMenu menu) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single menu goes through the REPLACE adapter, so inserting an id that already exists
      // overwrites that row.
      __insertionAdapterOfNomeMenu.insert(menu);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(NomeMenu... menu) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Java resolves a call with one NomeMenu to the single-object overload, so this ABORT path
      // runs for calls with zero, two or more menus or an explicit array. For example, insert(a,
      // b) where b conflicts throws, and because setTransactionSuccessful is skipped, a is rolled
      // back as well.
      __insertionAdapterOfNomeMenu_1.insert(menu);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
