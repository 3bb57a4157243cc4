/*
 * Stores Scale rows for ConnectedScaleDao's callers and turns rows back into Scale objects. The
 * constructor only pairs SQL text with the database: six shared statements for the fixed deletes
 * and status updates, and three adapters that bind a whole Scale for insert, update and delete.
 * Each read takes a pooled query, binds its arguments, walks the cursor into new Scale objects,
 * then closes the cursor and releases the query in finally. Each write runs in its own
 * transaction, which commits only when the statement finishes without throwing. Every method
 * blocks its caller and first checks that it is not inside a suspending Room transaction.
 */
package app.scale;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.bridabex.goops.scale.entities.Scale;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The unchecked warning comes from insertAll, which casts a raw List to a list of Scale without
 * checking any element at that point.
 */
@SuppressWarnings({"unchecked", "deprecation"})
/**
 * Room implementation of ConnectedScaleDao over the Scale table, as AppDatabase_Impl builds it.
 */
public final class ScaleDao extends ConnectedScaleDao {
  // The one database that every query, shared statement, adapter and transaction here runs on; the
  // constructor sets it once.
  private final RoomDatabase __db;

  // A SharedSQLiteStatement hands out its compiled statement on acquire and takes it back on
  // release; while that statement is in use, acquire compiles a fresh one instead. Each method
  // therefore releases in finally, so the shared copy stays reusable even after a failed call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteScale;
  private final SharedSQLiteStatement __preparedStmtOfDeleteByState;
  // Backs clearAll, the only shared statement here that takes no parameters.
  private final SharedSQLiteStatement __preparedStmtOfClearAll;
  // Backs updateConnectedScales, the only shared statement whose WHERE tests connectionStatus
  // instead of deviceAddress.
  private final SharedSQLiteStatement __preparedStmtOfUpdateConnectedScales;
  // Backs updateScaleStatus; the next field backs updateScaleState with the same SQL text, and
  // each is compiled on its own.
  private final SharedSQLiteStatement __preparedStmtOfUpdateScaleStatus;
  private final SharedSQLiteStatement __preparedStmtOfUpdateScaleState;
  // Used by both insert overloads and by insertAll, so all three write the same nine columns in
  // the same order.
  private final EntityInsertionAdapter<Scale> __insertionAdapterOfScale;
  // Used by update; it rewrites all nine columns of the row found by the entity's deviceAddress.
  private final EntityDeletionOrUpdateAdapter<Scale> __updateAdapterOfScale;
  // Used by delete; only the entity's deviceAddress is read, so the other fields have no say in
  // which row is removed.
  private final EntityDeletionOrUpdateAdapter<Scale> __deletionAdapterOfScale;

  // Only wires SQL text and binding code to the database; no statement runs and nothing is read
  // while the object is built.
  public ScaleDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteScale = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Used by deleteScale; a null key binds SQL NULL, and deviceAddress = NULL is never true,
        // so such a call removes nothing.
        final String _query = "DELETE FROM Scale WHERE deviceAddress = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Scale WHERE deviceAddress = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so clearAll empties the whole table in one statement.
        final String _query = "DELETE FROM Scale";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateConnectedScales = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The SET value is the first parameter and the matched status is the second, so the order
        // in which the caller binds decides which status gets replaced.
        final String _query = "UPDATE Scale SET connectionStatus = ? WHERE connectionStatus = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateScaleStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first parameter is the new status and the second is the device address of the row to
        // change.
        final String _query = "UPDATE Scale SET connectionStatus = ? WHERE deviceAddress = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateScaleState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Scale SET connectionStatus = ? WHERE deviceAddress = ?";
        return _query;
      }
    };
    this.__insertionAdapterOfScale = new EntityInsertionAdapter<Scale>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation on the new row throw and undo this statement; the
        // calling method's transaction is then never marked successful, so it rolls back as well.
        return "INSERT OR ABORT INTO `Scale` (`deviceAddress`,`deviceName`,`friendlyName`,`connectionStatus`,`scaleTypeId`,`connectionType`,`baudRate`,`uomId`,`isDefault`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Scale entity) {
        if (entity.getDeviceAddress() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDeviceAddress());
        }
        if (entity.getDeviceName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDeviceName());
        }
        if (entity.getFriendlyName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFriendlyName());
        }
        if (entity.getConnectionStatus() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getConnectionStatus());
        }
        if (entity.getScaleTypeId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getScaleTypeId());
        }
        if (entity.getConnectionType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getConnectionType());
        }
        if (entity.getBaudRate() == null) {
          statement.bindNull(7);
        } else {
          // The Integer is unboxed and widened to long; the null branch above keeps a missing baud
          // rate from throwing NullPointerException here.
          statement.bindLong(7, entity.getBaudRate());
        }
        if (entity.getUomId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUomId());
        }
        // SQLite has no boolean type. Example: Boolean.TRUE binds 1, Boolean.FALSE binds 0 and
        // null binds NULL; reads turn any non-zero value back into true.
        final Integer _tmp_isDefault = entity.isDefault() == null ? null : (entity.isDefault() ? 1 : 0);
        if (_tmp_isDefault == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_isDefault);
        }
      }
    };
    this.__updateAdapterOfScale = new EntityDeletionOrUpdateAdapter<Scale>(__db) {
      @Override
      protected String createQuery() {
        // The tenth parameter is the WHERE key; the nine before it repeat the insert's column
        // order.
        return "UPDATE OR ABORT `Scale` SET `deviceAddress` = ?,`deviceName` = ?,`friendlyName` = ?,`connectionStatus` = ?,`scaleTypeId` = ?,`connectionType` = ?,`baudRate` = ?,`uomId` = ?,`isDefault` = ? WHERE `deviceAddress` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Scale entity) {
        if (entity.getDeviceAddress() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDeviceAddress());
        }
        if (entity.getDeviceName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDeviceName());
        }
        if (entity.getFriendlyName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getFriendlyName());
        }
        if (entity.getConnectionStatus() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getConnectionStatus());
        }
        if (entity.getScaleTypeId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getScaleTypeId());
        }
        if (entity.getConnectionType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getConnectionType());
        }
        if (entity.getBaudRate() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getBaudRate());
        }
        if (entity.getUomId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getUomId());
        }
        final Integer _tmp_isDefault = entity.isDefault() == null ? null : (entity.isDefault() ? 1 : 0);
        if (_tmp_isDefault == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_isDefault);
        }
        // The WHERE key is the entity's current deviceAddress, the same value SET writes, so
        // update cannot move a row to a new address: a Scale whose address changed from X to Y
        // updates the row stored under Y, or no row if none is stored under Y.
        if (entity.getDeviceAddress() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDeviceAddress());
        }
      }
    };
    this.__deletionAdapterOfScale = new EntityDeletionOrUpdateAdapter<Scale>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `Scale` WHERE `deviceAddress` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Scale entity) {
        // A null address binds NULL, which equals nothing, so deleting such an entity removes no
        // row.
        if (entity.getDeviceAddress() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDeviceAddress());
        }
      }
    };
  }

  // Returns the scale stored under key, or null when there is none; LIMIT 1 stops at the first
  // match, and a null key returns null because = NULL is never true.
  @Override
  public Scale getScale(final String key) {
    final String _sql = "SELECT * FROM Scale WHERE deviceAddress = ? LIMIT 1";
    final int _argCount = 1;
    // Takes a query object with one argument slot from Room's pool; the finally below hands it
    // back with release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Parameters are numbered from 1, as SQLite's binding API requires.
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    _argIndex++;
    // Throws IllegalStateException when called under the context of a suspending Room transaction;
    // every method in this class starts with this check.
    __db.assertNotSuspendingTransaction();
    // The false tells DBUtil not to copy the cursor into memory first, so rows are read straight
    // from the live cursor, which must be closed in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name, before any row is read; a column missing from
      // the result throws IllegalArgumentException, so a renamed column fails here instead of
      // reading the wrong data.
      final int _cursorIndexOfDeviceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAddress");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyName");
      final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
      final int _cursorIndexOfScaleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleTypeId");
      final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionType");
      final int _cursorIndexOfBaudRate = CursorUtil.getColumnIndexOrThrow(_cursor, "baudRate");
      final int _cursorIndexOfUomId = CursorUtil.getColumnIndexOrThrow(_cursor, "uomId");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final Scale _result;
      // An empty result leaves the cursor before its first row, so moveToFirst is false and the
      // method returns null.
      if (_cursor.moveToFirst()) {
        final String _tmpDeviceAddress;
        // Each string column is checked for NULL first, so a NULL cell always becomes null in the
        // Scale, whatever getString would return for it.
        if (_cursor.isNull(_cursorIndexOfDeviceAddress)) {
          _tmpDeviceAddress = null;
        } else {
          _tmpDeviceAddress = _cursor.getString(_cursorIndexOfDeviceAddress);
        }
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        final String _tmpFriendlyName;
        if (_cursor.isNull(_cursorIndexOfFriendlyName)) {
          _tmpFriendlyName = null;
        } else {
          _tmpFriendlyName = _cursor.getString(_cursorIndexOfFriendlyName);
        }
        final String _tmpConnectionStatus;
        if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
          _tmpConnectionStatus = null;
        } else {
          _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
        }
        final String _tmpScaleTypeId;
        if (_cursor.isNull(_cursorIndexOfScaleTypeId)) {
          _tmpScaleTypeId = null;
        } else {
          _tmpScaleTypeId = _cursor.getString(_cursorIndexOfScaleTypeId);
        }
        final String _tmpConnectionType;
        if (_cursor.isNull(_cursorIndexOfConnectionType)) {
          _tmpConnectionType = null;
        } else {
          _tmpConnectionType = _cursor.getString(_cursorIndexOfConnectionType);
        }
        final Integer _tmpBaudRate;
        // The isNull check matters most for integers: getInt on a NULL cell can give 0, so without
        // it a missing baud rate would read as 0 instead of null.
        if (_cursor.isNull(_cursorIndexOfBaudRate)) {
          _tmpBaudRate = null;
        } else {
          _tmpBaudRate = _cursor.getInt(_cursorIndexOfBaudRate);
        }
        final String _tmpUomId;
        if (_cursor.isNull(_cursorIndexOfUomId)) {
          _tmpUomId = null;
        } else {
          _tmpUomId = _cursor.getString(_cursorIndexOfUomId);
        }
        final Integer _tmpIsDefault_int;
        if (_cursor.isNull(_cursorIndexOfIsDefault)) {
          _tmpIsDefault_int = null;
        } else {
          _tmpIsDefault_int = _cursor.getInt(_cursorIndexOfIsDefault);
        }
        // Any non-zero stored value reads as true: 1 or 2 give true, 0 gives false and NULL gives
        // null.
        final Boolean _tmpIsDefault = _tmpIsDefault_int == null ? null : _tmpIsDefault_int != 0;
        // The arguments follow the Scale constructor's order, which is also the column order the
        // insert adapter binds.
        _result = new Scale(_tmpDeviceAddress, _tmpDeviceName, _tmpFriendlyName, _tmpConnectionStatus, _tmpScaleTypeId, _tmpConnectionType, _tmpBaudRate, _tmpUomId, _tmpIsDefault);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even when reading throws, so the cursor is closed on every path.
      _cursor.close();
      // Returns the query object to Room's pool for later reads; like close, it must run on every
      // path, including after an exception.
      _statement.release();
    }
  }

  // Returns every row; with no ORDER BY the order is whatever SQLite yields, and an empty table
  // gives an empty list, not null.
  @Override
  public List<Scale> getAllScales() {
    final String _sql = "SELECT * FROM Scale";
    final int _argCount = 0;
    // Zero argument slots, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAddress");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyName");
      final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
      final int _cursorIndexOfScaleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleTypeId");
      final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionType");
      final int _cursorIndexOfBaudRate = CursorUtil.getColumnIndexOrThrow(_cursor, "baudRate");
      final int _cursorIndexOfUomId = CursorUtil.getColumnIndexOrThrow(_cursor, "uomId");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      // Sized from the cursor's row count, so adding the rows never makes the list grow.
      final List<Scale> _result = new ArrayList<Scale>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext both advances and ends the loop
      // after the last row; each pass builds one Scale the same way getScale does.
      while (_cursor.moveToNext()) {
        final Scale _item;
        final String _tmpDeviceAddress;
        if (_cursor.isNull(_cursorIndexOfDeviceAddress)) {
          _tmpDeviceAddress = null;
        } else {
          _tmpDeviceAddress = _cursor.getString(_cursorIndexOfDeviceAddress);
        }
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        final String _tmpFriendlyName;
        if (_cursor.isNull(_cursorIndexOfFriendlyName)) {
          _tmpFriendlyName = null;
        } else {
          _tmpFriendlyName = _cursor.getString(_cursorIndexOfFriendlyName);
        }
        final String _tmpConnectionStatus;
        if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
          _tmpConnectionStatus = null;
        } else {
          _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
        }
        final String _tmpScaleTypeId;
        if (_cursor.isNull(_cursorIndexOfScaleTypeId)) {
          _tmpScaleTypeId = null;
        } else {
          _tmpScaleTypeId = _cursor.getString(_cursorIndexOfScaleTypeId);
        }
        final String _tmpConnectionType;
        if (_cursor.isNull(_cursorIndexOfConnectionType)) {
          _tmpConnectionType = null;
        } else {
          _tmpConnectionType = _cursor.getString(_cursorIndexOfConnectionType);
        }
        final Integer _tmpBaudRate;
        if (_cursor.isNull(_cursorIndexOfBaudRate)) {
          _tmpBaudRate = null;
        } else {
          _tmpBaudRate = _cursor.getInt(_cursorIndexOfBaudRate);
        }
        final String _tmpUomId;
        if (_cursor.isNull(_cursorIndexOfUomId)) {
          _tmpUomId = null;
        } else {
          _tmpUomId = _cursor.getString(_cursorIndexOfUomId);
        }
        final Integer _tmpIsDefault_int;
        if (_cursor.isNull(_cursorIndexOfIsDefault)) {
          _tmpIsDefault_int = null;
        } else {
          _tmpIsDefault_int = _cursor.getInt(_cursorIndexOfIsDefault);
        }
        final Boolean _tmpIsDefault = _tmpIsDefault_int == null ? null : _tmpIsDefault_int != 0;
        _item = new Scale(_tmpDeviceAddress, _tmpDeviceName, _tmpFriendlyName, _tmpConnectionStatus, _tmpScaleTypeId, _tmpConnectionType, _tmpBaudRate, _tmpUomId, _tmpIsDefault);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the rows whose connectionStatus equals connection; a null connection matches no row,
  // so the list is empty.
  @Override
  public List<Scale> getConnectedScales(final String connection) {
    final String _sql = "SELECT * FROM Scale WHERE connectionStatus = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (connection == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, connection);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAddress");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyName");
      final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
      final int _cursorIndexOfScaleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleTypeId");
      final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionType");
      final int _cursorIndexOfBaudRate = CursorUtil.getColumnIndexOrThrow(_cursor, "baudRate");
      final int _cursorIndexOfUomId = CursorUtil.getColumnIndexOrThrow(_cursor, "uomId");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final List<Scale> _result = new ArrayList<Scale>(_cursor.getCount());
      // Each pass maps one row exactly as getAllScales does; the SQL filter, not this loop,
      // decides which rows appear.
      while (_cursor.moveToNext()) {
        final Scale _item;
        final String _tmpDeviceAddress;
        if (_cursor.isNull(_cursorIndexOfDeviceAddress)) {
          _tmpDeviceAddress = null;
        } else {
          _tmpDeviceAddress = _cursor.getString(_cursorIndexOfDeviceAddress);
        }
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        final String _tmpFriendlyName;
        if (_cursor.isNull(_cursorIndexOfFriendlyName)) {
          _tmpFriendlyName = null;
        } else {
          _tmpFriendlyName = _cursor.getString(_cursorIndexOfFriendlyName);
        }
        final String _tmpConnectionStatus;
        if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
          _tmpConnectionStatus = null;
        } else {
          _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
        }
        final String _tmpScaleTypeId;
        if (_cursor.isNull(_cursorIndexOfScaleTypeId)) {
          _tmpScaleTypeId = null;
        } else {
          _tmpScaleTypeId = _cursor.getString(_cursorIndexOfScaleTypeId);
        }
        final String _tmpConnectionType;
        if (_cursor.isNull(_cursorIndexOfConnectionType)) {
          _tmpConnectionType = null;
        } else {
          _tmpConnectionType = _cursor.getString(_cursorIndexOfConnectionType);
        }
        final Integer _tmpBaudRate;
        if (_cursor.isNull(_cursorIndexOfBaudRate)) {
          _tmpBaudRate = null;
        } else {
          _tmpBaudRate = _cursor.getInt(_cursorIndexOfBaudRate);
        }
        final String _tmpUomId;
        if (_cursor.isNull(_cursorIndexOfUomId)) {
          _tmpUomId = null;
        } else {
          _tmpUomId = _cursor.getString(_cursorIndexOfUomId);
        }
        final Integer _tmpIsDefault_int;
        if (_cursor.isNull(_cursorIndexOfIsDefault)) {
          _tmpIsDefault_int = null;
        } else {
          _tmpIsDefault_int = _cursor.getInt(_cursorIndexOfIsDefault);
        }
        final Boolean _tmpIsDefault = _tmpIsDefault_int == null ? null : _tmpIsDefault_int != 0;
        _item = new Scale(_tmpDeviceAddress, _tmpDeviceName, _tmpFriendlyName, _tmpConnectionStatus, _tmpScaleTypeId, _tmpConnectionType, _tmpBaudRate, _tmpUomId, _tmpIsDefault);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the same SQL as getConnectedScales, so both return the same rows for the same argument.
  @Override
  public List<Scale> getScalesWereConnected(final String connection) {
    final String _sql = "SELECT * FROM Scale WHERE connectionStatus = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (connection == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, connection);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAddress");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyName");
      final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
      final int _cursorIndexOfScaleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleTypeId");
      final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionType");
      final int _cursorIndexOfBaudRate = CursorUtil.getColumnIndexOrThrow(_cursor, "baudRate");
      final int _cursorIndexOfUomId = CursorUtil.getColumnIndexOrThrow(_cursor, "uomId");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final List<Scale> _result = new ArrayList<Scale>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Scale _item;
        final String _tmpDeviceAddress;
        if (_cursor.isNull(_cursorIndexOfDeviceAddress)) {
          _tmpDeviceAddress = null;
        } else {
          _tmpDeviceAddress = _cursor.getString(_cursorIndexOfDeviceAddress);
        }
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        final String _tmpFriendlyName;
        if (_cursor.isNull(_cursorIndexOfFriendlyName)) {
          _tmpFriendlyName = null;
        } else {
          _tmpFriendlyName = _cursor.getString(_cursorIndexOfFriendlyName);
        }
        final String _tmpConnectionStatus;
        if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
          _tmpConnectionStatus = null;
        } else {
          _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
        }
        final String _tmpScaleTypeId;
        if (_cursor.isNull(_cursorIndexOfScaleTypeId)) {
          _tmpScaleTypeId = null;
        } else {
          _tmpScaleTypeId = _cursor.getString(_cursorIndexOfScaleTypeId);
        }
        final String _tmpConnectionType;
        if (_cursor.isNull(_cursorIndexOfConnectionType)) {
          _tmpConnectionType = null;
        } else {
          _tmpConnectionType = _cursor.getString(_cursorIndexOfConnectionType);
        }
        final Integer _tmpBaudRate;
        if (_cursor.isNull(_cursorIndexOfBaudRate)) {
          _tmpBaudRate = null;
        } else {
          _tmpBaudRate = _cursor.getInt(_cursorIndexOfBaudRate);
        }
        final String _tmpUomId;
        if (_cursor.isNull(_cursorIndexOfUomId)) {
          _tmpUomId = null;
        } else {
          _tmpUomId = _cursor.getString(_cursorIndexOfUomId);
        }
        final Integer _tmpIsDefault_int;
        if (_cursor.isNull(_cursorIndexOfIsDefault)) {
          _tmpIsDefault_int = null;
        } else {
          _tmpIsDefault_int = _cursor.getInt(_cursorIndexOfIsDefault);
        }
        final Boolean _tmpIsDefault = _tmpIsDefault_int == null ? null : _tmpIsDefault_int != 0;
        _item = new Scale(_tmpDeviceAddress, _tmpDeviceName, _tmpFriendlyName, _tmpConnectionStatus, _tmpScaleTypeId, _tmpConnectionType, _tmpBaudRate, _tmpUomId, _tmpIsDefault);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // A null argument binds NULL, which equals nothing, so the call returns an empty list.
  @Override
  public List<Scale> getScalesByState(final String state) {
    final String _sql = "SELECT * FROM Scale WHERE deviceAddress = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (state == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, state);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAddress");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyName");
      final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
      final int _cursorIndexOfScaleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleTypeId");
      final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionType");
      final int _cursorIndexOfBaudRate = CursorUtil.getColumnIndexOrThrow(_cursor, "baudRate");
      final int _cursorIndexOfUomId = CursorUtil.getColumnIndexOrThrow(_cursor, "uomId");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final List<Scale> _result = new ArrayList<Scale>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Scale _item;
        final String _tmpDeviceAddress;
        if (_cursor.isNull(_cursorIndexOfDeviceAddress)) {
          _tmpDeviceAddress = null;
        } else {
          _tmpDeviceAddress = _cursor.getString(_cursorIndexOfDeviceAddress);
        }
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        final String _tmpFriendlyName;
        if (_cursor.isNull(_cursorIndexOfFriendlyName)) {
          _tmpFriendlyName = null;
        } else {
          _tmpFriendlyName = _cursor.getString(_cursorIndexOfFriendlyName);
        }
        final String _tmpConnectionStatus;
        if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
          _tmpConnectionStatus = null;
        } else {
          _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
        }
        final String _tmpScaleTypeId;
        if (_cursor.isNull(_cursorIndexOfScaleTypeId)) {
          _tmpScaleTypeId = null;
        } else {
          _tmpScaleTypeId = _cursor.getString(_cursorIndexOfScaleTypeId);
        }
        final String _tmpConnectionType;
        if (_cursor.isNull(_cursorIndexOfConnectionType)) {
          _tmpConnectionType = null;
        } else {
          _tmpConnectionType = _cursor.getString(_cursorIndexOfConnectionType);
        }
        final Integer _tmpBaudRate;
        if (_cursor.isNull(_cursorIndexOfBaudRate)) {
          _tmpBaudRate = null;
        } else {
          _tmpBaudRate = _cursor.getInt(_cursorIndexOfBaudRate);
        }
        final String _tmpUomId;
        if (_cursor.isNull(_cursorIndexOfUomId)) {
          _tmpUomId = null;
        } else {
          _tmpUomId = _cursor.getString(_cursorIndexOfUomId);
        }
        final Integer _tmpIsDefault_int;
        if (_cursor.isNull(_cursorIndexOfIsDefault)) {
          _tmpIsDefault_int = null;
        } else {
          _tmpIsDefault_int = _cursor.getInt(_cursorIndexOfIsDefault);
        }
        final Boolean _tmpIsDefault = _tmpIsDefault_int == null ? null : _tmpIsDefault_int != 0;
        _item = new Scale(_tmpDeviceAddress, _tmpDeviceName, _tmpFriendlyName, _tmpConnectionStatus, _tmpScaleTypeId, _tmpConnectionType, _tmpBaudRate, _tmpUomId, _tmpIsDefault);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same SQL as getConnectedScales and getScalesWereConnected; for the same argument all three
  // return the same rows.
  @Override
  public List<Scale> getScalesByStatus(final String status) {
    final String _sql = "SELECT * FROM Scale WHERE connectionStatus = ?";
    final int _argCount = 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    _argIndex++;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAddress");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyName");
      final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
      final int _cursorIndexOfScaleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleTypeId");
      final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionType");
      final int _cursorIndexOfBaudRate = CursorUtil.getColumnIndexOrThrow(_cursor, "baudRate");
      final int _cursorIndexOfUomId = CursorUtil.getColumnIndexOrThrow(_cursor, "uomId");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final List<Scale> _result = new ArrayList<Scale>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Scale _item;
        final String _tmpDeviceAddress;
        if (_cursor.isNull(_cursorIndexOfDeviceAddress)) {
          _tmpDeviceAddress = null;
        } else {
          _tmpDeviceAddress = _cursor.getString(_cursorIndexOfDeviceAddress);
        }
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        final String _tmpFriendlyName;
        if (_cursor.isNull(_cursorIndexOfFriendlyName)) {
          _tmpFriendlyName = null;
        } else {
          _tmpFriendlyName = _cursor.getString(_cursorIndexOfFriendlyName);
        }
        final String _tmpConnectionStatus;
        if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
          _tmpConnectionStatus = null;
        } else {
          _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
        }
        final String _tmpScaleTypeId;
        if (_cursor.isNull(_cursorIndexOfScaleTypeId)) {
          _tmpScaleTypeId = null;
        } else {
          _tmpScaleTypeId = _cursor.getString(_cursorIndexOfScaleTypeId);
        }
        final String _tmpConnectionType;
        if (_cursor.isNull(_cursorIndexOfConnectionType)) {
          _tmpConnectionType = null;
        } else {
          _tmpConnectionType = _cursor.getString(_cursorIndexOfConnectionType);
        }
        final Integer _tmpBaudRate;
        if (_cursor.isNull(_cursorIndexOfBaudRate)) {
          _tmpBaudRate = null;
        } else {
          _tmpBaudRate = _cursor.getInt(_cursorIndexOfBaudRate);
        }
        final String _tmpUomId;
        if (_cursor.isNull(_cursorIndexOfUomId)) {
          _tmpUomId = null;
        } else {
          _tmpUomId = _cursor.getString(_cursorIndexOfUomId);
        }
        final Integer _tmpIsDefault_int;
        if (_cursor.isNull(_cursorIndexOfIsDefault)) {
          _tmpIsDefault_int = null;
        } else {
          _tmpIsDefault_int = _cursor.getInt(_cursorIndexOfIsDefault);
        }
        final Boolean _tmpIsDefault = _tmpIsDefault_int == null ? null : _tmpIsDefault_int != 0;
        _item = new Scale(_tmpDeviceAddress, _tmpDeviceName, _tmpFriendlyName, _tmpConnectionStatus, _tmpScaleTypeId, _tmpConnectionType, _tmpBaudRate, _tmpUomId, _tmpIsDefault);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the deviceAddress column by position 0, since the query selects nothing else; a NULL
  // address adds a null element rather than being skipped.
  @Override
  public List<String> getAllScaleKeys() {
    final String _sql = "SELECT deviceAddress FROM Scale";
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

  // Returns every row as a Scale, sorted by deviceName; in ascending order SQLite puts NULL names
  // before all the others.
  @Override
  public List<Scale> getScaleCount() {
    final String _sql = "SELECT * FROM Scale ORDER BY deviceName";
    final int _argCount = 0;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAddress");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyName");
      final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
      final int _cursorIndexOfScaleTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "scaleTypeId");
      final int _cursorIndexOfConnectionType = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionType");
      final int _cursorIndexOfBaudRate = CursorUtil.getColumnIndexOrThrow(_cursor, "baudRate");
      final int _cursorIndexOfUomId = CursorUtil.getColumnIndexOrThrow(_cursor, "uomId");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final List<Scale> _result = new ArrayList<Scale>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Scale _item;
        final String _tmpDeviceAddress;
        if (_cursor.isNull(_cursorIndexOfDeviceAddress)) {
          _tmpDeviceAddress = null;
        } else {
          _tmpDeviceAddress = _cursor.getString(_cursorIndexOfDeviceAddress);
        }
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        final String _tmpFriendlyName;
        if (_cursor.isNull(_cursorIndexOfFriendlyName)) {
          _tmpFriendlyName = null;
        } else {
          _tmpFriendlyName = _cursor.getString(_cursorIndexOfFriendlyName);
        }
        final String _tmpConnectionStatus;
        if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
          _tmpConnectionStatus = null;
        } else {
          _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
        }
        final String _tmpScaleTypeId;
        if (_cursor.isNull(_cursorIndexOfScaleTypeId)) {
          _tmpScaleTypeId = null;
        } else {
          _tmpScaleTypeId = _cursor.getString(_cursorIndexOfScaleTypeId);
        }
        final String _tmpConnectionType;
        if (_cursor.isNull(_cursorIndexOfConnectionType)) {
          _tmpConnectionType = null;
        } else {
          _tmpConnectionType = _cursor.getString(_cursorIndexOfConnectionType);
        }
        final Integer _tmpBaudRate;
        if (_cursor.isNull(_cursorIndexOfBaudRate)) {
          _tmpBaudRate = null;
        } else {
          _tmpBaudRate = _cursor.getInt(_cursorIndexOfBaudRate);
        }
        final String _tmpUomId;
        if (_cursor.isNull(_cursorIndexOfUomId)) {
          _tmpUomId = null;
        } else {
          _tmpUomId = _cursor.getString(_cursorIndexOfUomId);
        }
        final Integer _tmpIsDefault_int;
        if (_cursor.isNull(_cursorIndexOfIsDefault)) {
          _tmpIsDefault_int = null;
        } else {
          _tmpIsDefault_int = _cursor.getInt(_cursorIndexOfIsDefault);
        }
        final Boolean _tmpIsDefault = _tmpIsDefault_int == null ? null : _tmpIsDefault_int != 0;
        _item = new Scale(_tmpDeviceAddress, _tmpDeviceName, _tmpFriendlyName, _tmpConnectionStatus, _tmpScaleTypeId, _tmpConnectionType, _tmpBaudRate, _tmpUomId, _tmpIsDefault);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Pairs each scale with the unit symbol, division and capacity limits of its scale model's unit
  // assignments, for one address or, when deviceAddress is null, for every scale.
  @Override
  public List<ScaleWithUom> getScalesWithUom(final String deviceAddress) {
    // LEFT JOIN keeps a scale with no live assignment and gives it null unit fields, and it
    // repeats a scale once per live assignment; an assignment with isRemoved NULL or 0 counts as
    // live. Example: with scale S1 having no assignment and S2 having two live ones, a null
    // address yields three rows, S1 once and S2 twice.
    final String _sql = "SELECT Scale.*, u.uoMSymbol, u.division, u.minCapacity, u.maxCapacity FROM Scale LEFT JOIN ScaleModelAssignedUoM u ON u.scaleModelKey = Scale.scaleTypeId AND (u.isRemoved IS NULL OR u.isRemoved = 0) WHERE ? IS NULL OR Scale.deviceAddress = ? ORDER BY Scale.deviceName";
    // Two slots, because the address appears twice in the SQL: once in the IS NULL test and once
    // in the equality.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Both slots get the same value: null makes ? IS NULL true for every row, while an address
    // makes it false and leaves the equality to do the filtering.
    for (int _argIndex = 1; _argIndex <= 2; _argIndex++) {
      if (deviceAddress == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, deviceAddress);
      }
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is read directly, as in the other reads, and the finally below closes it and
    // releases the query.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // One entry per joined row, not per scale, so the list can hold the same scale more than
      // once.
      final List<ScaleWithUom> _result = new ArrayList<ScaleWithUom>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Columns are read by name through the helpers, which look up each index again on every
        // row; isDefault is read twice, once to test for NULL and once for its value, and any
        // non-zero value gives true.
        final Scale _scale = new Scale(getString(_cursor, "deviceAddress"), getString(_cursor, "deviceName"),
            getString(_cursor, "friendlyName"), getString(_cursor, "connectionStatus"), getString(_cursor, "scaleTypeId"),
            getString(_cursor, "connectionType"), (Integer) getNumber(_cursor, "baudRate", false),
            getString(_cursor, "uomId"), getNumber(_cursor, "isDefault", false) == null ? null : ((Integer) getNumber(_cursor, "isDefault", false)) != 0);
        // The four unit columns come from the joined assignment, with the limits read as doubles;
        // a scale with no live assignment gets null for all four.
        _result.add(new ScaleWithUom(_scale, getString(_cursor, "uoMSymbol"), (Double) getNumber(_cursor, "division", true),
            (Double) getNumber(_cursor, "minCapacity", true), (Double) getNumber(_cursor, "maxCapacity", true)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns null for a NULL cell and the string otherwise; throws IllegalArgumentException if the
  // result has no column by that name.
  private static String getString(final Cursor cursor, final String column) {
    final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    return cursor.isNull(index) ? null : cursor.getString(index);
  }

  // The real flag picks getDouble and a boxed Double; without it the helper uses getInt and a
  // boxed Integer. The caller's cast must match the flag, so reading baudRate with real set to
  // true would fail at the Integer cast with ClassCastException. Example: a stored 9600 read with
  // false gives Integer 9600.
  private static Object getNumber(final Cursor cursor, final String column, final boolean real) {
    final int index = CursorUtil.getColumnIndexOrThrow(cursor, column);
    // A NULL cell returns null before any getter runs, so a missing number stays null instead of
    // becoming 0 or 0.0.
    if (cursor.isNull(index)) {
      return null;
    }
    return real ? (Object) cursor.getDouble(index) : (Object) cursor.getInt(index);
  }

  // Removes the row stored under scaleKey; it binds and runs the shared statement, and releases it
  // even if the delete throws.
  @Override
  public void deleteScale(final String scaleKey) {
    __db.assertNotSuspendingTransaction();
    // From this acquire on, the statement has to reach the release in the outer finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScale.acquire();
    int _argIndex = 1;
    // A null key binds NULL, which matches no row, so nothing is removed.
    if (scaleKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, scaleKey);
    }
    _argIndex++;
    try {
      // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
      // rolls the delete back; the outer finally still releases the statement.
      __db.beginTransaction();
      try {
        // The count of affected rows that executeUpdateDelete returns is dropped, so callers
        // cannot tell whether a row existed.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteScale.release(_stmt);
    }
  }

  @Override
  public void deleteByState(final String state) {
    // Binds state into the shared statement's only parameter and runs it in its own transaction,
    // the same way deleteScale does.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByState.acquire();
    int _argIndex = 1;
    if (state == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, state);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteByState.release(_stmt);
    }
  }

  // Empties the Scale table; the statement has no parameters, so nothing is bound before it runs.
  @Override
  public void clearAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearAll.acquire();
    int _argIndex = 1;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearAll.release(_stmt);
    }
  }

  // fromState fills the SET slot and currentState the WHERE slot, so every row whose
  // connectionStatus is currentState is changed to fromState. Example: updateConnectedScales("A",
  // "B") turns all B rows into A rows, and a null currentState matches no row.
  @Override
  public void updateConnectedScales(final String fromState, final String currentState) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConnectedScales.acquire();
    int _argIndex = 1;
    if (fromState == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fromState);
    }
    _argIndex++;
    if (currentState == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, currentState);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        // As in the other writes, the update commits only if it runs without throwing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateConnectedScales.release(_stmt);
    }
  }

  // status is bound first for SET and scaleKey second for WHERE, the reverse of the parameter
  // order. Example: updateScaleStatus("S1", "connected") binds connected first and S1 second, so
  // only S1's row changes; a key with no row changes nothing and does not throw.
  @Override
  public void updateScaleStatus(final String scaleKey, final String status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateScaleStatus.acquire();
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex++;
    if (scaleKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, scaleKey);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateScaleStatus.release(_stmt);
    }
  }

  // Uses the same SQL as updateScaleStatus through its own shared statement, so
  // updateScaleState(key, s) has the same effect as updateScaleStatus(key, s).
  @Override
  public void updateScaleState(final String scaleKey, final String state) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateScaleState.acquire();
    int _argIndex = 1;
    if (state == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, state);
    }
    _argIndex++;
    if (scaleKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, scaleKey);
    }
    _argIndex++;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateScaleState.release(_stmt);
    }
  }

  // The cast throws ClassCastException for anything but a Scale before a row is written; the
  // transaction then ends without being marked successful.
  @Override
  public void insert(final Object obj) {
    __db.assertNotSuspendingTransaction();
    // The transaction opens before the cast, so a failing cast still reaches endTransaction in the
    // finally block.
    __db.beginTransaction();
    try {
      __insertionAdapterOfScale.insert((Scale) obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Arrays.copyOf into a Scale array throws ArrayStoreException if any element is not a Scale,
  // before anything is inserted. All rows share one transaction, so one aborted row also undoes
  // the rows inserted before it.
  @Override
  public void insert(final Object... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScale.insert((Scale[]) java.util.Arrays.copyOf(obj, obj.length, Scale[].class));
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The raw cast checks no element; a non-Scale element fails only when the adapter binds it, and
  // the shared transaction then undoes the whole list. An empty list commits with no rows written.
  @Override
  public void insertAll(final List list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfScale.insert((List<? extends Scale>) list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Changes the row whose deviceAddress matches the entity's; if none matches, nothing changes and
  // no error is raised.
  @Override
  public void update(final Object obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds the entity and runs UPDATE OR ABORT; a constraint violation throws and
      // rolls the transaction back.
      __updateAdapterOfScale.handle((Scale) obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row stored under the entity's deviceAddress; a missing row is no error and changes
  // nothing.
  @Override
  public void delete(final Object obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfScale.handle((Scale) obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Empty because every column maps straight to a string or integer type, so no type converters
  // are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
