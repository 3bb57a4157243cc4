/*
 * Stores printer device records in the OpsPrinterDevice table of a Room database and reads them
 * back as OpsPrinterDevice objects. The constructor builds one reusable adapter or shared
 * statement for each write. Each write method acquires its statement, binds arguments by position,
 * runs inside a database transaction and releases the statement in a finally block. Each read
 * binds into a pooled RoomSQLiteQuery, looks up column indexes once and maps SQL NULL, 0/1
 * integers and serialized tray text back onto the entity. delete removes a row outright, while the
 * deleteDevice methods only set isRemoved to 1, and most reads filter such rows out.
 */
package com.bridabex.goops.database.interfaces;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.printer.OpsPrinterDevice;
import com.bridabex.goops.typeconverters.TrayConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The adapter fields below use raw types, so calling them with OpsPrinterDevice values raises
 * unchecked warnings. This annotation silences those warnings and any deprecation warnings from
 * the Room calls used in the class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OpsPrinterDeviceDao_Impl extends OpsPrinterDeviceDao {
  // The database handle shared by every adapter, statement and query here. Each method brackets
  // its work with beginTransaction and endTransaction on it. The LiveData reads also use its
  // invalidation tracker to learn when the OpsPrinterDevice table changes.
  private final RoomDatabase __db;

  // Insert statement with an OR REPLACE conflict clause, used by the single-object insert and by
  // insertAll. When a new row collides with an existing one on a unique or primary-key constraint,
  // SQLite deletes the old row and writes the new one. Inserting the same device twice therefore
  // leaves one row with the second call's values instead of failing.
  private final EntityInsertionAdapter __insertionAdapterOfOpsPrinterDevice;

  // Insert statement with an OR ABORT conflict clause, used only by the varargs insert. A
  // constraint collision makes the statement throw instead of overwriting. Because the exception
  // escapes before setTransactionSuccessful, the whole batch's transaction is rolled back.
  private final EntityInsertionAdapter __insertionAdapterOfOpsPrinterDevice_1;

  // Physical delete keyed on deviceAddress, used by delete(device). The deleteDevice statements
  // only flag rows through isRemoved; this one removes the row. After it runs, the row is gone
  // even from getDeviceByAddress and getAllNotSynced, which do not filter on isRemoved.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfOpsPrinterDevice;

  // Full-row update used by update(device). All twenty columns are rewritten from the object, and
  // the row is chosen by the object's own deviceAddress.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfOpsPrinterDevice;

  // Shared statement behind updatePrinterSyncState. It moves every row with one syncState value to
  // another value in a single statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePrinterSyncState;

  // Shared statement behind deleteDevice. It is a soft delete that flags one address as removed
  // and stamps its name, update time and sync state from the arguments.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDevice;

  // Shared statement behind deleteDeviceByPrid. It performs the same soft delete as deleteDevice,
  // but the row must match both the address and the PRID.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDeviceByPrid;

  // Shared statement behind deleteDeviceByAddress. Its SQL differs from the deleteDevice statement
  // only in whitespace, so both methods change the table in the same way.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDeviceByAddress;

  // Shared statement behind updateDevice(address, ...). It rewrites autoConnect, connectionStatus,
  // update time and sync state for one address.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDevice;

  // Shared statement behind the PRID-qualified updateDevice overload. It matches on address and
  // PRID together, so a matching address alone is not enough.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDevice_1;

  // Shared statement behind updateDeviceConnection. It changes connectionStatus alone.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDeviceConnection;

  // One converter instance serves every binder and every row read in this class. It turns the
  // entity's trays value into the text stored in the trays column, and turns that text back into
  // trays on read. It is created here rather than supplied from outside, so getRequiredConverters
  // can report an empty list.
  private final TrayConverter __trayConverter = new TrayConverter();

  // Only builds the adapters and statements. Each one compiles its SQL against the database
  // lazily, on its first acquire, so constructing the DAO does not touch the database. Every
  // member keeps a reference to the same database object passed in here.
  public OpsPrinterDeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // EntityInsertionAdapter supplies the acquire, bind, execute and release cycle. This subclass
    // supplies only the SQL text and how one device fills its placeholders. Passing an array or a
    // list makes the adapter run that cycle once per element on the same acquired statement.
    this.__insertionAdapterOfOpsPrinterDevice = new EntityInsertionAdapter<OpsPrinterDevice>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes bind positions 1 to 20: deviceName is 1, deviceAddress 2,
        // and so on up to feedButtonMode at 20. Adding, removing or reordering a column means
        // editing this list, the placeholder count and every later index in bind together.
        // Otherwise values land in the wrong columns without any error.
        return "INSERT OR REPLACE INTO `OpsPrinterDevice` (`deviceName`,`deviceAddress`,`friendlyName`,`connectionStatus`,`type`,`printerTypeId`,`location`,`PRID`,`trays`,`portNumber`,`connectedWithIpAddress`,`networkMacAddress`,`isRemoved`,`updatedDateLong`,`createdDateLong`,`syncState`,`isBLEDevice`,`autoConnect`,`triggerMode`,`feedButtonMode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one device into the twenty placeholders. Nullable object fields get a null check and
      // become SQL NULL. Boolean fields pass through an Integer, so null, false and true map to
      // NULL, 0 and 1. The trays value is serialized to text before it is bound.
      @Override
      public void bind(SupportSQLiteStatement stmt, OpsPrinterDevice value) {
        // deviceName is optional text. A null name stores NULL, and the readers restore it as null
        // instead of an empty string.
        if (value.getDeviceName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceName());
        }
        // deviceAddress is bound without a null branch, unlike the fields around it, so every
        // device written here needs a non-null address. The platform's bindString rejects null
        // with an IllegalArgumentException, which aborts the insert and rolls back the surrounding
        // transaction. The delete and update adapters also find rows by this field.
        stmt.bindString(2, value.getDeviceAddress());
        if (value.getFriendlyName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFriendlyName());
        }
        if (value.getConnectionStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getConnectionStatus());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        // printerTypeId, like type and location, is stored as plain nullable text. No value is
        // checked or normalised on the way in, so readers get back exactly what was written.
        if (value.getPrinterTypeId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPrinterTypeId());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocation());
        }
        // PRID is bound as a long from its boxed value, and null stays SQL NULL. A row stored with
        // a NULL PRID can never be found by the PRID lookups, because PRID = ? is never true
        // against NULL.
        if (value.getPRID() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getPRID());
        }
        // The trays value is serialized by the shared converter and bound with no null branch.
        // serialize must therefore return a non-null string for every device written, including
        // one whose trays are unset. A null here fails the bind the same way a null address does.
        final String _tmp = __trayConverter.serialize(value.getTrays());
        stmt.bindString(9, _tmp);
        // portNumber is bound as a long from its boxed value. An unset port stays NULL and reads
        // back as null, not as port 0.
        if (value.getPortNumber() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getPortNumber());
        }
        // Boolean flags are stored as integers through a nullable temporary: null becomes NULL,
        // true becomes 1 and false becomes 0. For example, a device with connectedWithIpAddress
        // set to false stores 0 in column 11, and the readers turn that back into false rather
        // than null.
        final Integer _tmp_1;
        if(value.getConnectedWithIpAddress() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getConnectedWithIpAddress() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        // networkMacAddress is optional text stored as given. Nothing here validates its format.
        if (value.getNetworkMacAddress() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNetworkMacAddress());
        }
        // isRemoved uses the same mapping into column 13. Inserting a device whose isRemoved is
        // null stores NULL, and such a row fails the isRemoved = 0 filter used by most reads. It
        // is therefore hidden from them just like a removed device.
        final Integer _tmp_2;
        if(value.getIsRemoved() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getIsRemoved() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_2);
        }
        // Timestamps are bound as longs and stay NULL when unset. Nothing in this class fills them
        // in on insert, so callers must set updatedDateLong and createdDateLong themselves.
        if (value.getUpdatedDateLong() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getUpdatedDateLong());
        }
        if (value.getCreatedDateLong() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getCreatedDateLong());
        }
        // syncState is bound directly with no null branch, so this binder always writes a number
        // to the column. getAllNotSynced and updatePrinterSyncState select rows by this value.
        stmt.bindLong(16, value.getSyncState());
        final Integer _tmp_3;
        if(value.getIsBLEDevice() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getIsBLEDevice() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_3);
        }
        // autoConnect lands in column 18 and may be NULL here. The updateDevice statements write
        // the same column from a primitive boolean and so never store NULL there.
        final Integer _tmp_4;
        if(value.getAutoConnect() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getAutoConnect() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_4);
        }
        // triggerMode and feedButtonMode close the column list as plain nullable text at positions
        // 19 and 20. They must stay last to match the column order in createQuery.
        if (value.getTriggerMode() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTriggerMode());
        }
        if (value.getFeedButtonMode() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFeedButtonMode());
        }
      }
    };
    // Second insert adapter over the same table and columns. It is kept separate so that the
    // varargs insert can reject duplicates while the other insert paths overwrite them.
    this.__insertionAdapterOfOpsPrinterDevice_1 = new EntityInsertionAdapter<OpsPrinterDevice>(__db) {
      @Override
      public String createQuery() {
        // The columns and their order match the REPLACE adapter; only the conflict clause differs.
        // With OR ABORT, a duplicate key throws a constraint exception out of insert, and the
        // existing row is left as it was.
        return "INSERT OR ABORT INTO `OpsPrinterDevice` (`deviceName`,`deviceAddress`,`friendlyName`,`connectionStatus`,`type`,`printerTypeId`,`location`,`PRID`,`trays`,`portNumber`,`connectedWithIpAddress`,`networkMacAddress`,`isRemoved`,`updatedDateLong`,`createdDateLong`,`syncState`,`isBLEDevice`,`autoConnect`,`triggerMode`,`feedButtonMode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // This binder repeats the REPLACE adapter's binder, position for position. A change to
      // either binder must be mirrored in the other, or the two insert paths will store different
      // data for the same device.
      @Override
      public void bind(SupportSQLiteStatement stmt, OpsPrinterDevice value) {
        if (value.getDeviceName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceName());
        }
        stmt.bindString(2, value.getDeviceAddress());
        if (value.getFriendlyName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFriendlyName());
        }
        if (value.getConnectionStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getConnectionStatus());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getPrinterTypeId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPrinterTypeId());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocation());
        }
        if (value.getPRID() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getPRID());
        }
        final String _tmp = __trayConverter.serialize(value.getTrays());
        stmt.bindString(9, _tmp);
        if (value.getPortNumber() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getPortNumber());
        }
        final Integer _tmp_1;
        if(value.getConnectedWithIpAddress() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getConnectedWithIpAddress() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        if (value.getNetworkMacAddress() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNetworkMacAddress());
        }
        final Integer _tmp_2;
        if(value.getIsRemoved() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getIsRemoved() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_2);
        }
        if (value.getUpdatedDateLong() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getUpdatedDateLong());
        }
        if (value.getCreatedDateLong() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getCreatedDateLong());
        }
        stmt.bindLong(16, value.getSyncState());
        final Integer _tmp_3;
        if(value.getIsBLEDevice() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getIsBLEDevice() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_3);
        }
        final Integer _tmp_4;
        if(value.getAutoConnect() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getAutoConnect() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_4);
        }
        if (value.getTriggerMode() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTriggerMode());
        }
        if (value.getFeedButtonMode() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFeedButtonMode());
        }
      }
    };
    // Deletion adapter. Its handle method binds one device, executes the DELETE and returns the
    // number of rows removed.
    this.__deletionAdapterOfOpsPrinterDevice = new EntityDeletionOrUpdateAdapter<OpsPrinterDevice>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched by deviceAddress only. A device object whose other fields differ from
        // the stored row still deletes that row. An address with no row deletes nothing and raises
        // no error.
        return "DELETE FROM `OpsPrinterDevice` WHERE `deviceAddress` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OpsPrinterDevice value) {
        // Only the address is bound; the statement ignores the rest of the object. A null address
        // would fail in bindString, just as in the insert binders.
        stmt.bindString(1, value.getDeviceAddress());
      }
    };
    // Update adapter. Its handle method binds a whole device, executes the UPDATE and returns the
    // number of rows changed.
    this.__updateAdapterOfOpsPrinterDevice = new EntityDeletionOrUpdateAdapter<OpsPrinterDevice>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure during the update throw instead of being resolved
        // silently. The WHERE clause adds a twenty-first placeholder after the twenty SET values.
        return "UPDATE OR ABORT `OpsPrinterDevice` SET `deviceName` = ?,`deviceAddress` = ?,`friendlyName` = ?,`connectionStatus` = ?,`type` = ?,`printerTypeId` = ?,`location` = ?,`PRID` = ?,`trays` = ?,`portNumber` = ?,`connectedWithIpAddress` = ?,`networkMacAddress` = ?,`isRemoved` = ?,`updatedDateLong` = ?,`createdDateLong` = ?,`syncState` = ?,`isBLEDevice` = ?,`autoConnect` = ?,`triggerMode` = ?,`feedButtonMode` = ? WHERE `deviceAddress` = ?";
      }

      // Binds the same twenty values in the same order as the insert binders, then binds the
      // address again at position 21 for the WHERE clause.
      @Override
      public void bind(SupportSQLiteStatement stmt, OpsPrinterDevice value) {
        if (value.getDeviceName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceName());
        }
        stmt.bindString(2, value.getDeviceAddress());
        if (value.getFriendlyName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFriendlyName());
        }
        if (value.getConnectionStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getConnectionStatus());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getPrinterTypeId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPrinterTypeId());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocation());
        }
        if (value.getPRID() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getPRID());
        }
        final String _tmp = __trayConverter.serialize(value.getTrays());
        stmt.bindString(9, _tmp);
        if (value.getPortNumber() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getPortNumber());
        }
        final Integer _tmp_1;
        if(value.getConnectedWithIpAddress() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getConnectedWithIpAddress() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_1);
        }
        if (value.getNetworkMacAddress() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getNetworkMacAddress());
        }
        final Integer _tmp_2;
        if(value.getIsRemoved() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getIsRemoved() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_2);
        }
        if (value.getUpdatedDateLong() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getUpdatedDateLong());
        }
        if (value.getCreatedDateLong() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getCreatedDateLong());
        }
        stmt.bindLong(16, value.getSyncState());
        final Integer _tmp_3;
        if(value.getIsBLEDevice() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getIsBLEDevice() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, _tmp_3);
        }
        final Integer _tmp_4;
        if(value.getAutoConnect() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getAutoConnect() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_4);
        }
        if (value.getTriggerMode() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTriggerMode());
        }
        if (value.getFeedButtonMode() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFeedButtonMode());
        }
        // Position 21 reuses the object's deviceAddress, the same value written at position 2. The
        // row is therefore found by the address it already has, and the address is rewritten
        // unchanged. This adapter cannot give a device a new address. An object whose address has
        // no stored row changes nothing.
        stmt.bindString(21, value.getDeviceAddress());
      }
    };
    // A SharedSQLiteStatement keeps one compiled statement for reuse across calls. The method that
    // uses it rebinds every placeholder on each call, so values left over from an earlier call
    // never leak into a later one.
    this.__preparedStmtOfUpdatePrinterSyncState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first placeholder is the new value and the second selects the rows.
        // updatePrinterSyncState binds its where argument first and its syncState argument second.
        // Rows whose syncState equals the syncState argument are therefore rewritten to the where
        // argument.
        final String _query = "UPDATE OpsPrinterDevice set syncState = ? WHERE syncState = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDevice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Soft delete: the row stays in the table with isRemoved = 1. Reads that filter on
        // isRemoved = 0 stop returning it, while getDeviceByAddress and getAllNotSynced still see
        // it. The placeholders, in order, are friendlyName, updatedDateLong, syncState and
        // deviceAddress.
        final String _query = "Update OpsPrinterDevice set isRemoved = 1, friendlyName = ?, updatedDateLong=?, syncState = ?  where deviceAddress =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDeviceByPrid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The same soft delete with a fifth placeholder for PRID. A row whose address matches but
        // whose PRID differs, or is NULL, is left alone.
        final String _query = "Update OpsPrinterDevice set isRemoved = 1, friendlyName = ?, updatedDateLong=?, syncState = ? where deviceAddress =? AND PRID =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDeviceByAddress = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Identical in effect to the deleteDevice SQL, with the same four placeholders in the same
        // order.
        final String _query = "Update OpsPrinterDevice set isRemoved = 1, friendlyName = ?, updatedDateLong=?, syncState = ? where deviceAddress =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDevice = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholders, in order, are autoConnect, connectionStatus, updatedDateLong,
        // syncState and deviceAddress. friendlyName and isRemoved are not touched, so a
        // soft-deleted row updated here stays removed.
        final String _query = "Update OpsPrinterDevice set autoConnect =?, connectionStatus =?, updatedDateLong=?, syncState = ? where deviceAddress =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDevice_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Adds PRID as a sixth placeholder. Both the address and the PRID must match for the row
        // to change.
        final String _query = "Update OpsPrinterDevice set autoConnect =?, connectionStatus =?, updatedDateLong=?, syncState = ? where deviceAddress =? AND PRID =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDeviceConnection = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only two placeholders, the status then the address. No timestamp or sync state is
        // written, so this change leaves updatedDateLong and syncState as they were.
        final String _query = "Update OpsPrinterDevice set connectionStatus =? where deviceAddress =?";
        return _query;
      }
    };
  }

  // Single-object insert through the OR REPLACE adapter, in its own transaction.
  // setTransactionSuccessful is reached only if insert returns. endTransaction in the finally
  // block then commits, or rolls back if anything threw.
  @Override
  public void insert(final OpsPrinterDevice device) {
    // Room throws IllegalStateException here when the call comes from a coroutine context
    // inherited from a suspending transaction that this thread is not part of. Each method that
    // touches the database on the caller's thread starts with this check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter acquires its statement, binds the device, executes the insert and releases the
      // statement before returning. A conflict on an existing key replaces that row rather than
      // throwing.
      __insertionAdapterOfOpsPrinterDevice.insert(device);
      __db.setTransactionSuccessful();
    } finally {
      // Ending the outermost transaction also lets Room's invalidation tracker check the table for
      // changes. This is what wakes the LiveData queries below after a write.
      __db.endTransaction();
    }
  }

  // Varargs insert, the only path through the OR ABORT adapter. All devices are written in one
  // transaction. If any one collides with an existing row, the exception skips
  // setTransactionSuccessful, and the devices already written in this call are rolled back too. An
  // empty array inserts nothing.
  @Override
  public void insert(final OpsPrinterDevice... devices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter inserts the elements in array order on one acquired statement, rebinding all
      // twenty positions for each device.
      __insertionAdapterOfOpsPrinterDevice_1.insert(devices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List insert through the OR REPLACE adapter, unlike the varargs overload, so colliding rows are
  // overwritten rather than rejected. The whole list is written in one transaction. A failure
  // part-way, such as a device with a null address, leaves none of the list stored.
  @Override
  public void insertAll(final List<? extends OpsPrinterDevice> devices) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The same adapter as the single insert. Within one list, a later device with the same key
      // as an earlier one replaces it, so the last occurrence wins.
      __insertionAdapterOfOpsPrinterDevice.insert(devices);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Hard delete by the object's deviceAddress, in its own transaction. The row count returned by
  // handle is dropped, so callers cannot tell whether a row existed.
  @Override
  public void delete(final OpsPrinterDevice device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds only the address and executes the DELETE. The rest of the passed object has
      // no effect on which row goes.
      __deletionAdapterOfOpsPrinterDevice.handle(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites every column of the row whose deviceAddress equals the object's, inside one
  // transaction. Fields the caller left null are written as NULL rather than kept from the stored
  // row. The updated-row count is discarded, so a missing row goes unnoticed.
  @Override
  public void update(final OpsPrinterDevice device) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all twenty values plus the address for the WHERE clause, so the object must
      // be complete before this call. A partially filled object wipes the stored values it lacks.
      __updateAdapterOfOpsPrinterDevice.handle(device);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Moves rows from one sync state to another and returns how many changed. Traced through the
  // binds, updatePrinterSyncState(1, 0) binds 0 to the SET placeholder and 1 to the WHERE
  // placeholder. Every row with syncState 1 becomes 0, and the result counts those rows. A null
  // argument binds NULL, and a NULL selector matches no rows, so the call then returns 0.
  @Override
  public int updatePrinterSyncState(final Integer syncState, final Integer where) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement if no other caller holds it, otherwise a newly
    // compiled one. Either way it must go back through release, which the outer finally block
    // does.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePrinterSyncState.acquire();
    int _argIndex = 1;
    // Position 1 is the SET value. It takes the parameter named where, and a null value stores
    // NULL into syncState for every selected row.
    if (where == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, where);
    }
    _argIndex = 2;
    if (syncState == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, syncState);
    }
    // Binding happens before the try blocks, and the transaction is nested inside the try whose
    // finally block releases the statement. If execution throws, endTransaction runs first without
    // the success mark, which rolls back. Only after that is the statement released.
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows changed. The value is captured before the
        // commit and returned once endTransaction has run in the finally block.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Releasing returns the shared statement for the next caller. Without it, each later call
      // would have to compile a new statement.
      __preparedStmtOfUpdatePrinterSyncState.release(_stmt);
    }
  }

  // Soft-deletes the row with the given address: it sets isRemoved to 1 and overwrites
  // friendlyName, updatedDateLong and syncState with the arguments. Arguments are bound in SQL
  // placeholder order, not parameter order, so friendlyName, the last parameter, goes to position
  // 1.
  @Override
  public void deleteDevice(final String deviceAddress, final long updatedDateLong,
      final int syncState, final String friendlyName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDevice.acquire();
    int _argIndex = 1;
    // friendlyName has no null check and is bound with bindString, so it must be non-null. The
    // platform rejects a null bind value with an IllegalArgumentException before any transaction
    // starts.
    _stmt.bindString(_argIndex, friendlyName);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, updatedDateLong);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, syncState);
    _argIndex = 4;
    // A null address binds NULL, and deviceAddress = NULL is never true in SQL. The call then
    // changes no rows and returns normally.
    if (deviceAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceAddress);
    }
    try {
      __db.beginTransaction();
      try {
        // The changed-row count is ignored. Soft-deleting an address that has no row completes
        // normally.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The statement goes back to the shared slot whether or not the update succeeded.
      __preparedStmtOfDeleteDevice.release(_stmt);
    }
  }

  // Soft delete that also requires the stored PRID to equal prid. For example,
  // deleteDeviceByPrid(7, addr, t, s, name) flags the row for addr only if its PRID is 7. A row
  // with the same address and PRID 8 keeps its isRemoved value.
  @Override
  public void deleteDeviceByPrid(final Integer prid, final String deviceAddress,
      final long updatedDateLong, final int syncState, final String friendlyName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeviceByPrid.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, friendlyName);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, updatedDateLong);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, syncState);
    _argIndex = 4;
    if (deviceAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceAddress);
    }
    _argIndex = 5;
    // A null prid binds NULL, which no PRID comparison matches, so the whole call then changes
    // nothing.
    if (prid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, prid);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDeviceByPrid.release(_stmt);
    }
  }

  // Runs SQL equivalent to deleteDevice's, with the same argument order and the same requirement
  // that friendlyName be non-null.
  @Override
  public void deleteDeviceByAddress(final String deviceAddress, final long updatedDateLong,
      final int syncState, final String friendlyName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeviceByAddress.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, friendlyName);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, updatedDateLong);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, syncState);
    _argIndex = 4;
    if (deviceAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceAddress);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDeviceByAddress.release(_stmt);
    }
  }

  // Sets autoConnect, connectionStatus, updatedDateLong and syncState for one address. Bind
  // positions follow the SQL, so the boolean parameter, last in the signature, fills position 1.
  @Override
  public void updateDevice(final String deviceAddress, final String connectionStatus,
      final long updatedDateLong, final int syncState, final boolean autoConnect) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDevice.acquire();
    int _argIndex = 1;
    // The primitive boolean becomes 1 or 0. Unlike the entity binders there is no null case here,
    // so this method never stores NULL in autoConnect.
    final int _tmp = autoConnect ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // connectionStatus may be null here and is then stored as SQL NULL. Such a row no longer
    // matches getDevices, getDevicesLiveData or the two-argument getByPrid for any status, since
    // connectionStatus = ? is never true against NULL.
    if (connectionStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, connectionStatus);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, updatedDateLong);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, syncState);
    _argIndex = 5;
    if (deviceAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceAddress);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateDevice.release(_stmt);
    }
  }

  // The same update as the address-only overload, limited to the row whose PRID also equals prid.
  // Bindings 1 to 5 are identical to that overload, and PRID takes position 6.
  @Override
  public void updateDevice(final Integer prid, final String deviceAddress,
      final String connectionStatus, final long updatedDateLong, final int syncState,
      final boolean autoConnect) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDevice_1.acquire();
    int _argIndex = 1;
    final int _tmp = autoConnect ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (connectionStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, connectionStatus);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, updatedDateLong);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, syncState);
    _argIndex = 5;
    if (deviceAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceAddress);
    }
    _argIndex = 6;
    // With a null prid the WHERE clause cannot match, so nothing is updated and no error is
    // raised.
    if (prid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, prid);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateDevice_1.release(_stmt);
    }
  }

  // Changes only connectionStatus for one address, in its own transaction, with no other column
  // touched.
  @Override
  public void updateDeviceConnection(final String deviceAddress,
      final String connectionStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDeviceConnection.acquire();
    // The status is bound first and the address second, matching the SQL. Both may be null: a null
    // status stores NULL, and a null address updates no row.
    int _argIndex = 1;
    if (connectionStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, connectionStatus);
    }
    _argIndex = 2;
    if (deviceAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceAddress);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateDeviceConnection.release(_stmt);
    }
  }

  // Returns every device not flagged as removed, ordered by connectionStatus and then
  // friendlyName. Rows are read inside a transaction, so the whole cursor comes from one
  // consistent state of the table. The transaction is marked successful only after all rows are
  // built.
  @Override
  public List<OpsPrinterDevice> getAll() {
    // isRemoved = 0 also drops rows whose isRemoved is NULL. Ordering compares text: within each
    // status, names sort ascending, and SQLite places NULL statuses or names before any non-null
    // value.
    final String _sql = "SELECT * FROM OpsPrinterDevice WHERE isRemoved = 0 ORDER BY connectionStatus,friendlyName ";
    // RoomSQLiteQuery objects come from a shared pool chosen by bind-slot count. This one needs no
    // slots and goes back to the pool through release in the inner finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The false flag leaves the cursor uncopied, and the null argument means no cancellation
      // signal is used. The nested finally blocks close the cursor before the outer one ends the
      // transaction.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up once per query, not once per row. getColumnIndexOrThrow
        // throws IllegalArgumentException if a name is missing, so a schema lacking any of these
        // twenty columns fails here before any row is read.
        final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
        final int _cursorIndexOfDeviceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAddress");
        final int _cursorIndexOfFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyName");
        final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfPrinterTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "printerTypeId");
        final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
        final int _cursorIndexOfPRID = CursorUtil.getColumnIndexOrThrow(_cursor, "PRID");
        final int _cursorIndexOfTrays = CursorUtil.getColumnIndexOrThrow(_cursor, "trays");
        final int _cursorIndexOfPortNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "portNumber");
        final int _cursorIndexOfConnectedWithIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedWithIpAddress");
        final int _cursorIndexOfNetworkMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "networkMacAddress");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
        final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final int _cursorIndexOfIsBLEDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isBLEDevice");
        final int _cursorIndexOfAutoConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "autoConnect");
        final int _cursorIndexOfTriggerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerMode");
        final int _cursorIndexOfFeedButtonMode = CursorUtil.getColumnIndexOrThrow(_cursor, "feedButtonMode");
        // The list is presized to the cursor's row count. An empty table yields an empty list,
        // never null.
        final List<OpsPrinterDevice> _result = new ArrayList<OpsPrinterDevice>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final OpsPrinterDevice _item;
          // Each row builds a new entity through the no-argument constructor and its setters. No
          // instance is shared between rows or between calls.
          _item = new OpsPrinterDevice();
          final String _tmpDeviceName;
          // For text columns, getString already yields null on SQL NULL, so this check only makes
          // that case explicit. For the numeric columns below the same check matters, because
          // getInt and getLong do not return null for a NULL value.
          if (_cursor.isNull(_cursorIndexOfDeviceName)) {
            _tmpDeviceName = null;
          } else {
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
          }
          _item.setDeviceName(_tmpDeviceName);
          final String _tmpDeviceAddress;
          // deviceAddress is read without an isNull check, matching the binders, which never write
          // NULL there.
          _tmpDeviceAddress = _cursor.getString(_cursorIndexOfDeviceAddress);
          _item.setDeviceAddress(_tmpDeviceAddress);
          final String _tmpFriendlyName;
          if (_cursor.isNull(_cursorIndexOfFriendlyName)) {
            _tmpFriendlyName = null;
          } else {
            _tmpFriendlyName = _cursor.getString(_cursorIndexOfFriendlyName);
          }
          _item.setFriendlyName(_tmpFriendlyName);
          final String _tmpConnectionStatus;
          if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
            _tmpConnectionStatus = null;
          } else {
            _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
          }
          _item.setConnectionStatus(_tmpConnectionStatus);
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          _item.setType(_tmpType);
          final String _tmpPrinterTypeId;
          if (_cursor.isNull(_cursorIndexOfPrinterTypeId)) {
            _tmpPrinterTypeId = null;
          } else {
            _tmpPrinterTypeId = _cursor.getString(_cursorIndexOfPrinterTypeId);
          }
          _item.setPrinterTypeId(_tmpPrinterTypeId);
          final String _tmpLocation;
          if (_cursor.isNull(_cursorIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
          }
          _item.setLocation(_tmpLocation);
          final Integer _tmpPRID;
          if (_cursor.isNull(_cursorIndexOfPRID)) {
            _tmpPRID = null;
          } else {
            // PRID is read as a 32-bit int. The binders store it with bindLong from the same boxed
            // Integer, so values round-trip unchanged.
            _tmpPRID = _cursor.getInt(_cursorIndexOfPRID);
          }
          _item.setPRID(_tmpPRID);
          final String _tmp;
          // trays is read without an isNull check and handed straight to the shared converter.
          // deserialize receives whatever getString yields for this column, and its output becomes
          // the entity's trays.
          _tmp = _cursor.getString(_cursorIndexOfTrays);
          _item.setTrays(__trayConverter.deserialize(_tmp));
          final Integer _tmpPortNumber;
          if (_cursor.isNull(_cursorIndexOfPortNumber)) {
            _tmpPortNumber = null;
          } else {
            _tmpPortNumber = _cursor.getInt(_cursorIndexOfPortNumber);
          }
          _item.setPortNumber(_tmpPortNumber);
          final Boolean _tmpConnectedWithIpAddress;
          final Integer _tmp_1;
          // Boolean columns are decoded in two steps: NULL stays null, and any other integer
          // becomes true unless it is 0. A stored 1 reads as true and 0 as false, and a stray 2
          // would also read as true.
          if (_cursor.isNull(_cursorIndexOfConnectedWithIpAddress)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfConnectedWithIpAddress);
          }
          if(_tmp_1 == null) {
            _tmpConnectedWithIpAddress = null;
          } else {
            _tmpConnectedWithIpAddress = _tmp_1 != 0;
          }
          _item.setConnectedWithIpAddress(_tmpConnectedWithIpAddress);
          final String _tmpNetworkMacAddress;
          if (_cursor.isNull(_cursorIndexOfNetworkMacAddress)) {
            _tmpNetworkMacAddress = null;
          } else {
            _tmpNetworkMacAddress = _cursor.getString(_cursorIndexOfNetworkMacAddress);
          }
          _item.setNetworkMacAddress(_tmpNetworkMacAddress);
          final Boolean _tmpIsRemoved;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          if(_tmp_2 == null) {
            _tmpIsRemoved = null;
          } else {
            _tmpIsRemoved = _tmp_2 != 0;
          }
          _item.setIsRemoved(_tmpIsRemoved);
          // Timestamps come back as boxed Long, so an unset time stays null. A stored 0 is kept
          // distinct from a missing value.
          final Long _tmpUpdatedDateLong;
          if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
            _tmpUpdatedDateLong = null;
          } else {
            _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
          }
          _item.setUpdatedDateLong(_tmpUpdatedDateLong);
          final Long _tmpCreatedDateLong;
          if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
            _tmpCreatedDateLong = null;
          } else {
            _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
          }
          _item.setCreatedDateLong(_tmpCreatedDateLong);
          final int _tmpSyncState;
          // syncState is read with getInt and no isNull check, so the entity always receives a
          // plain int from this column.
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
          final Boolean _tmpIsBLEDevice;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsBLEDevice)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsBLEDevice);
          }
          if(_tmp_3 == null) {
            _tmpIsBLEDevice = null;
          } else {
            _tmpIsBLEDevice = _tmp_3 != 0;
          }
          _item.setIsBLEDevice(_tmpIsBLEDevice);
          final Boolean _tmpAutoConnect;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfAutoConnect)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfAutoConnect);
          }
          if(_tmp_4 == null) {
            _tmpAutoConnect = null;
          } else {
            _tmpAutoConnect = _tmp_4 != 0;
          }
          _item.setAutoConnect(_tmpAutoConnect);
          final String _tmpTriggerMode;
          if (_cursor.isNull(_cursorIndexOfTriggerMode)) {
            _tmpTriggerMode = null;
          } else {
            _tmpTriggerMode = _cursor.getString(_cursorIndexOfTriggerMode);
          }
          _item.setTriggerMode(_tmpTriggerMode);
          final String _tmpFeedButtonMode;
          if (_cursor.isNull(_cursorIndexOfFeedButtonMode)) {
            _tmpFeedButtonMode = null;
          } else {
            _tmpFeedButtonMode = _cursor.getString(_cursorIndexOfFeedButtonMode);
          }
          _item.setFeedButtonMode(_tmpFeedButtonMode);
          _result.add(_item);
        }
        // Marking success after a pure read commits nothing new. It lets endTransaction finish
        // normally instead of rolling back. If building any entity throws, this line is skipped
        // and the read transaction is rolled back, which leaves the table unchanged either way.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query returned to the pool before the outer finally block
        // ends the transaction, on both the normal and the exception path.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // The transaction opened before the query is always ended here, even when column lookup or
      // mapping throws.
      __db.endTransaction();
    }
  }

  // Returns a LiveData over the same query as getAll; nothing runs on the calling thread. Room
  // computes the list later, on its executor, while the LiveData has active observers. It
  // recomputes the list whenever the invalidation tracker reports a change to OpsPrinterDevice.
  @Override
  public LiveData<List<OpsPrinterDevice>> getAllLiveData() {
    final String _sql = "SELECT * FROM OpsPrinterDevice WHERE isRemoved = 0 ORDER BY connectionStatus,friendlyName ";
    // The query is acquired once here and reused by every recomputation, so it is not released
    // after each run. The finalize method below returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array names what to observe: any write to OpsPrinterDevice through this database,
    // including the writes in this class, marks the data stale. The true flag makes Room run the
    // callable on its transaction executor, matching the transaction opened inside call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"OpsPrinterDevice"}, true, new Callable<List<OpsPrinterDevice>>() {
      @Override
      public List<OpsPrinterDevice> call() throws Exception {
        // Each recomputation opens its own transaction on Room's executor thread. The query and
        // its mapping are the same as getAll's.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfDeviceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAddress");
            final int _cursorIndexOfFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyName");
            final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPrinterTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "printerTypeId");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfPRID = CursorUtil.getColumnIndexOrThrow(_cursor, "PRID");
            final int _cursorIndexOfTrays = CursorUtil.getColumnIndexOrThrow(_cursor, "trays");
            final int _cursorIndexOfPortNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "portNumber");
            final int _cursorIndexOfConnectedWithIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedWithIpAddress");
            final int _cursorIndexOfNetworkMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "networkMacAddress");
            final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
            final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
            final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
            final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
            final int _cursorIndexOfIsBLEDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isBLEDevice");
            final int _cursorIndexOfAutoConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "autoConnect");
            final int _cursorIndexOfTriggerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerMode");
            final int _cursorIndexOfFeedButtonMode = CursorUtil.getColumnIndexOrThrow(_cursor, "feedButtonMode");
            final List<OpsPrinterDevice> _result = new ArrayList<OpsPrinterDevice>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final OpsPrinterDevice _item;
              _item = new OpsPrinterDevice();
              final String _tmpDeviceName;
              if (_cursor.isNull(_cursorIndexOfDeviceName)) {
                _tmpDeviceName = null;
              } else {
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
              }
              _item.setDeviceName(_tmpDeviceName);
              final String _tmpDeviceAddress;
              _tmpDeviceAddress = _cursor.getString(_cursorIndexOfDeviceAddress);
              _item.setDeviceAddress(_tmpDeviceAddress);
              final String _tmpFriendlyName;
              if (_cursor.isNull(_cursorIndexOfFriendlyName)) {
                _tmpFriendlyName = null;
              } else {
                _tmpFriendlyName = _cursor.getString(_cursorIndexOfFriendlyName);
              }
              _item.setFriendlyName(_tmpFriendlyName);
              final String _tmpConnectionStatus;
              if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
                _tmpConnectionStatus = null;
              } else {
                _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
              }
              _item.setConnectionStatus(_tmpConnectionStatus);
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              _item.setType(_tmpType);
              final String _tmpPrinterTypeId;
              if (_cursor.isNull(_cursorIndexOfPrinterTypeId)) {
                _tmpPrinterTypeId = null;
              } else {
                _tmpPrinterTypeId = _cursor.getString(_cursorIndexOfPrinterTypeId);
              }
              _item.setPrinterTypeId(_tmpPrinterTypeId);
              final String _tmpLocation;
              if (_cursor.isNull(_cursorIndexOfLocation)) {
                _tmpLocation = null;
              } else {
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
              }
              _item.setLocation(_tmpLocation);
              final Integer _tmpPRID;
              if (_cursor.isNull(_cursorIndexOfPRID)) {
                _tmpPRID = null;
              } else {
                _tmpPRID = _cursor.getInt(_cursorIndexOfPRID);
              }
              _item.setPRID(_tmpPRID);
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfTrays);
              _item.setTrays(__trayConverter.deserialize(_tmp));
              final Integer _tmpPortNumber;
              if (_cursor.isNull(_cursorIndexOfPortNumber)) {
                _tmpPortNumber = null;
              } else {
                _tmpPortNumber = _cursor.getInt(_cursorIndexOfPortNumber);
              }
              _item.setPortNumber(_tmpPortNumber);
              final Boolean _tmpConnectedWithIpAddress;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfConnectedWithIpAddress)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfConnectedWithIpAddress);
              }
              if(_tmp_1 == null) {
                _tmpConnectedWithIpAddress = null;
              } else {
                _tmpConnectedWithIpAddress = _tmp_1 != 0;
              }
              _item.setConnectedWithIpAddress(_tmpConnectedWithIpAddress);
              final String _tmpNetworkMacAddress;
              if (_cursor.isNull(_cursorIndexOfNetworkMacAddress)) {
                _tmpNetworkMacAddress = null;
              } else {
                _tmpNetworkMacAddress = _cursor.getString(_cursorIndexOfNetworkMacAddress);
              }
              _item.setNetworkMacAddress(_tmpNetworkMacAddress);
              final Boolean _tmpIsRemoved;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
              }
              if(_tmp_2 == null) {
                _tmpIsRemoved = null;
              } else {
                _tmpIsRemoved = _tmp_2 != 0;
              }
              _item.setIsRemoved(_tmpIsRemoved);
              final Long _tmpUpdatedDateLong;
              if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
                _tmpUpdatedDateLong = null;
              } else {
                _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
              }
              _item.setUpdatedDateLong(_tmpUpdatedDateLong);
              final Long _tmpCreatedDateLong;
              if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
                _tmpCreatedDateLong = null;
              } else {
                _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
              }
              _item.setCreatedDateLong(_tmpCreatedDateLong);
              final int _tmpSyncState;
              _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
              _item.setSyncState(_tmpSyncState);
              final Boolean _tmpIsBLEDevice;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfIsBLEDevice)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsBLEDevice);
              }
              if(_tmp_3 == null) {
                _tmpIsBLEDevice = null;
              } else {
                _tmpIsBLEDevice = _tmp_3 != 0;
              }
              _item.setIsBLEDevice(_tmpIsBLEDevice);
              final Boolean _tmpAutoConnect;
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfAutoConnect)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfAutoConnect);
              }
              if(_tmp_4 == null) {
                _tmpAutoConnect = null;
              } else {
                _tmpAutoConnect = _tmp_4 != 0;
              }
              _item.setAutoConnect(_tmpAutoConnect);
              final String _tmpTriggerMode;
              if (_cursor.isNull(_cursorIndexOfTriggerMode)) {
                _tmpTriggerMode = null;
              } else {
                _tmpTriggerMode = _cursor.getString(_cursorIndexOfTriggerMode);
              }
              _item.setTriggerMode(_tmpTriggerMode);
              final String _tmpFeedButtonMode;
              if (_cursor.isNull(_cursorIndexOfFeedButtonMode)) {
                _tmpFeedButtonMode = null;
              } else {
                _tmpFeedButtonMode = _cursor.getString(_cursorIndexOfFeedButtonMode);
              }
              _item.setFeedButtonMode(_tmpFeedButtonMode);
              _result.add(_item);
            }
            // Each recomputation commits its own short read transaction, so a list delivered to
            // observers is one consistent snapshot. A write that lands after a run triggers
            // another run.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            // Only the cursor is closed after each run. The pooled query stays held for the next
            // recomputation.
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Returns the pooled query to the pool when this callable is garbage-collected. That happens
      // only once the LiveData and its callable are unreachable, and until then the query stays
      // out of the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Substring search over friendlyName among non-removed devices, sorted like getAll. The argument
  // is wrapped as '%' || arg || '%'. So getAllByDefaultName("Lab") matches "Lab 2" and "Main lab",
  // because SQLite LIKE ignores ASCII case by default.
  @Override
  public List<OpsPrinterDevice> getAllByDefaultName(final String defaultName) {
    // No ESCAPE clause is given, so % and _ inside the argument act as LIKE wildcards, not as
    // literal characters. Rows whose friendlyName is NULL never match.
    final String _sql = "SELECT * FROM OpsPrinterDevice WHERE friendlyName LIKE '%' || ? || '%' AND isRemoved = 0 ORDER BY connectionStatus,friendlyName";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument makes the pattern '%' || NULL || '%', which is NULL. LIKE against NULL is
    // never true, so the method then returns an empty list.
    if (defaultName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, defaultName);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The query runs only after the argument is bound. The pooled statement holds that binding
      // until release in the finally block.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
        final int _cursorIndexOfDeviceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAddress");
        final int _cursorIndexOfFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyName");
        final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfPrinterTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "printerTypeId");
        final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
        final int _cursorIndexOfPRID = CursorUtil.getColumnIndexOrThrow(_cursor, "PRID");
        final int _cursorIndexOfTrays = CursorUtil.getColumnIndexOrThrow(_cursor, "trays");
        final int _cursorIndexOfPortNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "portNumber");
        final int _cursorIndexOfConnectedWithIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedWithIpAddress");
        final int _cursorIndexOfNetworkMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "networkMacAddress");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
        final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final int _cursorIndexOfIsBLEDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isBLEDevice");
        final int _cursorIndexOfAutoConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "autoConnect");
        final int _cursorIndexOfTriggerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerMode");
        final int _cursorIndexOfFeedButtonMode = CursorUtil.getColumnIndexOrThrow(_cursor, "feedButtonMode");
        final List<OpsPrinterDevice> _result = new ArrayList<OpsPrinterDevice>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final OpsPrinterDevice _item;
          _item = new OpsPrinterDevice();
          final String _tmpDeviceName;
          if (_cursor.isNull(_cursorIndexOfDeviceName)) {
            _tmpDeviceName = null;
          } else {
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
          }
          _item.setDeviceName(_tmpDeviceName);
          final String _tmpDeviceAddress;
          _tmpDeviceAddress = _cursor.getString(_cursorIndexOfDeviceAddress);
          _item.setDeviceAddress(_tmpDeviceAddress);
          final String _tmpFriendlyName;
          if (_cursor.isNull(_cursorIndexOfFriendlyName)) {
            _tmpFriendlyName = null;
          } else {
            _tmpFriendlyName = _cursor.getString(_cursorIndexOfFriendlyName);
          }
          _item.setFriendlyName(_tmpFriendlyName);
          final String _tmpConnectionStatus;
          if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
            _tmpConnectionStatus = null;
          } else {
            _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
          }
          _item.setConnectionStatus(_tmpConnectionStatus);
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          _item.setType(_tmpType);
          final String _tmpPrinterTypeId;
          if (_cursor.isNull(_cursorIndexOfPrinterTypeId)) {
            _tmpPrinterTypeId = null;
          } else {
            _tmpPrinterTypeId = _cursor.getString(_cursorIndexOfPrinterTypeId);
          }
          _item.setPrinterTypeId(_tmpPrinterTypeId);
          final String _tmpLocation;
          if (_cursor.isNull(_cursorIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
          }
          _item.setLocation(_tmpLocation);
          final Integer _tmpPRID;
          if (_cursor.isNull(_cursorIndexOfPRID)) {
            _tmpPRID = null;
          } else {
            _tmpPRID = _cursor.getInt(_cursorIndexOfPRID);
          }
          _item.setPRID(_tmpPRID);
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfTrays);
          _item.setTrays(__trayConverter.deserialize(_tmp));
          final Integer _tmpPortNumber;
          if (_cursor.isNull(_cursorIndexOfPortNumber)) {
            _tmpPortNumber = null;
          } else {
            _tmpPortNumber = _cursor.getInt(_cursorIndexOfPortNumber);
          }
          _item.setPortNumber(_tmpPortNumber);
          final Boolean _tmpConnectedWithIpAddress;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfConnectedWithIpAddress)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfConnectedWithIpAddress);
          }
          if(_tmp_1 == null) {
            _tmpConnectedWithIpAddress = null;
          } else {
            _tmpConnectedWithIpAddress = _tmp_1 != 0;
          }
          _item.setConnectedWithIpAddress(_tmpConnectedWithIpAddress);
          final String _tmpNetworkMacAddress;
          if (_cursor.isNull(_cursorIndexOfNetworkMacAddress)) {
            _tmpNetworkMacAddress = null;
          } else {
            _tmpNetworkMacAddress = _cursor.getString(_cursorIndexOfNetworkMacAddress);
          }
          _item.setNetworkMacAddress(_tmpNetworkMacAddress);
          final Boolean _tmpIsRemoved;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          if(_tmp_2 == null) {
            _tmpIsRemoved = null;
          } else {
            _tmpIsRemoved = _tmp_2 != 0;
          }
          _item.setIsRemoved(_tmpIsRemoved);
          final Long _tmpUpdatedDateLong;
          if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
            _tmpUpdatedDateLong = null;
          } else {
            _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
          }
          _item.setUpdatedDateLong(_tmpUpdatedDateLong);
          final Long _tmpCreatedDateLong;
          if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
            _tmpCreatedDateLong = null;
          } else {
            _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
          }
          _item.setCreatedDateLong(_tmpCreatedDateLong);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
          final Boolean _tmpIsBLEDevice;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsBLEDevice)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsBLEDevice);
          }
          if(_tmp_3 == null) {
            _tmpIsBLEDevice = null;
          } else {
            _tmpIsBLEDevice = _tmp_3 != 0;
          }
          _item.setIsBLEDevice(_tmpIsBLEDevice);
          final Boolean _tmpAutoConnect;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfAutoConnect)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfAutoConnect);
          }
          if(_tmp_4 == null) {
            _tmpAutoConnect = null;
          } else {
            _tmpAutoConnect = _tmp_4 != 0;
          }
          _item.setAutoConnect(_tmpAutoConnect);
          final String _tmpTriggerMode;
          if (_cursor.isNull(_cursorIndexOfTriggerMode)) {
            _tmpTriggerMode = null;
          } else {
            _tmpTriggerMode = _cursor.getString(_cursorIndexOfTriggerMode);
          }
          _item.setTriggerMode(_tmpTriggerMode);
          final String _tmpFeedButtonMode;
          if (_cursor.isNull(_cursorIndexOfFeedButtonMode)) {
            _tmpFeedButtonMode = null;
          } else {
            _tmpFeedButtonMode = _cursor.getString(_cursorIndexOfFeedButtonMode);
          }
          _item.setFeedButtonMode(_tmpFeedButtonMode);
          _result.add(_item);
        }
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

  // Looks up one device by address without the isRemoved filter, so soft-deleted rows are returned
  // too. Callers can check isRemoved on the result to tell them apart. The method returns null
  // when no row has that address.
  @Override
  public OpsPrinterDevice getDeviceByAddress(final String deviceAddress) {
    final String _sql = "SELECT * FROM OpsPrinterDevice WHERE deviceAddress =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceAddress);
    }
    // The check comes after binding, so building the query does not depend on the database state.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
        final int _cursorIndexOfDeviceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAddress");
        final int _cursorIndexOfFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyName");
        final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfPrinterTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "printerTypeId");
        final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
        final int _cursorIndexOfPRID = CursorUtil.getColumnIndexOrThrow(_cursor, "PRID");
        final int _cursorIndexOfTrays = CursorUtil.getColumnIndexOrThrow(_cursor, "trays");
        final int _cursorIndexOfPortNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "portNumber");
        final int _cursorIndexOfConnectedWithIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedWithIpAddress");
        final int _cursorIndexOfNetworkMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "networkMacAddress");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
        final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final int _cursorIndexOfIsBLEDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isBLEDevice");
        final int _cursorIndexOfAutoConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "autoConnect");
        final int _cursorIndexOfTriggerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerMode");
        final int _cursorIndexOfFeedButtonMode = CursorUtil.getColumnIndexOrThrow(_cursor, "feedButtonMode");
        final OpsPrinterDevice _result;
        // Only the first row is mapped, and any further rows are ignored. With no rows the method
        // returns null instead of throwing.
        if(_cursor.moveToFirst()) {
          _result = new OpsPrinterDevice();
          final String _tmpDeviceName;
          if (_cursor.isNull(_cursorIndexOfDeviceName)) {
            _tmpDeviceName = null;
          } else {
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
          }
          _result.setDeviceName(_tmpDeviceName);
          final String _tmpDeviceAddress;
          _tmpDeviceAddress = _cursor.getString(_cursorIndexOfDeviceAddress);
          _result.setDeviceAddress(_tmpDeviceAddress);
          final String _tmpFriendlyName;
          if (_cursor.isNull(_cursorIndexOfFriendlyName)) {
            _tmpFriendlyName = null;
          } else {
            _tmpFriendlyName = _cursor.getString(_cursorIndexOfFriendlyName);
          }
          _result.setFriendlyName(_tmpFriendlyName);
          final String _tmpConnectionStatus;
          if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
            _tmpConnectionStatus = null;
          } else {
            _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
          }
          _result.setConnectionStatus(_tmpConnectionStatus);
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          _result.setType(_tmpType);
          final String _tmpPrinterTypeId;
          if (_cursor.isNull(_cursorIndexOfPrinterTypeId)) {
            _tmpPrinterTypeId = null;
          } else {
            _tmpPrinterTypeId = _cursor.getString(_cursorIndexOfPrinterTypeId);
          }
          _result.setPrinterTypeId(_tmpPrinterTypeId);
          final String _tmpLocation;
          if (_cursor.isNull(_cursorIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
          }
          _result.setLocation(_tmpLocation);
          final Integer _tmpPRID;
          if (_cursor.isNull(_cursorIndexOfPRID)) {
            _tmpPRID = null;
          } else {
            _tmpPRID = _cursor.getInt(_cursorIndexOfPRID);
          }
          _result.setPRID(_tmpPRID);
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfTrays);
          _result.setTrays(__trayConverter.deserialize(_tmp));
          final Integer _tmpPortNumber;
          if (_cursor.isNull(_cursorIndexOfPortNumber)) {
            _tmpPortNumber = null;
          } else {
            _tmpPortNumber = _cursor.getInt(_cursorIndexOfPortNumber);
          }
          _result.setPortNumber(_tmpPortNumber);
          final Boolean _tmpConnectedWithIpAddress;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfConnectedWithIpAddress)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfConnectedWithIpAddress);
          }
          if(_tmp_1 == null) {
            _tmpConnectedWithIpAddress = null;
          } else {
            _tmpConnectedWithIpAddress = _tmp_1 != 0;
          }
          _result.setConnectedWithIpAddress(_tmpConnectedWithIpAddress);
          final String _tmpNetworkMacAddress;
          if (_cursor.isNull(_cursorIndexOfNetworkMacAddress)) {
            _tmpNetworkMacAddress = null;
          } else {
            _tmpNetworkMacAddress = _cursor.getString(_cursorIndexOfNetworkMacAddress);
          }
          _result.setNetworkMacAddress(_tmpNetworkMacAddress);
          final Boolean _tmpIsRemoved;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          if(_tmp_2 == null) {
            _tmpIsRemoved = null;
          } else {
            _tmpIsRemoved = _tmp_2 != 0;
          }
          _result.setIsRemoved(_tmpIsRemoved);
          final Long _tmpUpdatedDateLong;
          if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
            _tmpUpdatedDateLong = null;
          } else {
            _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
          }
          _result.setUpdatedDateLong(_tmpUpdatedDateLong);
          final Long _tmpCreatedDateLong;
          if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
            _tmpCreatedDateLong = null;
          } else {
            _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
          }
          _result.setCreatedDateLong(_tmpCreatedDateLong);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
          final Boolean _tmpIsBLEDevice;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsBLEDevice)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsBLEDevice);
          }
          if(_tmp_3 == null) {
            _tmpIsBLEDevice = null;
          } else {
            _tmpIsBLEDevice = _tmp_3 != 0;
          }
          _result.setIsBLEDevice(_tmpIsBLEDevice);
          final Boolean _tmpAutoConnect;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfAutoConnect)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfAutoConnect);
          }
          if(_tmp_4 == null) {
            _tmpAutoConnect = null;
          } else {
            _tmpAutoConnect = _tmp_4 != 0;
          }
          _result.setAutoConnect(_tmpAutoConnect);
          final String _tmpTriggerMode;
          if (_cursor.isNull(_cursorIndexOfTriggerMode)) {
            _tmpTriggerMode = null;
          } else {
            _tmpTriggerMode = _cursor.getString(_cursorIndexOfTriggerMode);
          }
          _result.setTriggerMode(_tmpTriggerMode);
          final String _tmpFeedButtonMode;
          if (_cursor.isNull(_cursorIndexOfFeedButtonMode)) {
            _tmpFeedButtonMode = null;
          } else {
            _tmpFeedButtonMode = _cursor.getString(_cursorIndexOfFeedButtonMode);
          }
          _result.setFeedButtonMode(_tmpFeedButtonMode);
        } else {
          // No row matched, and null is the only signal of that. Callers must check for it before
          // using the result.
          _result = null;
        }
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

  // Finds a non-removed device by PRID, or returns null. The SQL is the same as getDeviceById's,
  // so the two methods return the same row for the same id.
  @Override
  public OpsPrinterDevice getByPrid(final Integer prid) {
    final String _sql = "SELECT * FROM OpsPrinterDevice WHERE PRID =? AND isRemoved = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null prid binds NULL, and PRID = NULL is never true. The result is then null even if some
    // rows have a NULL PRID.
    if (prid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, prid);
    }
    __db.assertNotSuspendingTransaction();
    // The read uses the same transaction bracket as the other single-row lookups. The transaction
    // is committed only after the optional row has been mapped.
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
        final int _cursorIndexOfDeviceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAddress");
        final int _cursorIndexOfFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyName");
        final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfPrinterTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "printerTypeId");
        final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
        final int _cursorIndexOfPRID = CursorUtil.getColumnIndexOrThrow(_cursor, "PRID");
        final int _cursorIndexOfTrays = CursorUtil.getColumnIndexOrThrow(_cursor, "trays");
        final int _cursorIndexOfPortNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "portNumber");
        final int _cursorIndexOfConnectedWithIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedWithIpAddress");
        final int _cursorIndexOfNetworkMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "networkMacAddress");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
        final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final int _cursorIndexOfIsBLEDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isBLEDevice");
        final int _cursorIndexOfAutoConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "autoConnect");
        final int _cursorIndexOfTriggerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerMode");
        final int _cursorIndexOfFeedButtonMode = CursorUtil.getColumnIndexOrThrow(_cursor, "feedButtonMode");
        final OpsPrinterDevice _result;
        if(_cursor.moveToFirst()) {
          _result = new OpsPrinterDevice();
          final String _tmpDeviceName;
          if (_cursor.isNull(_cursorIndexOfDeviceName)) {
            _tmpDeviceName = null;
          } else {
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
          }
          _result.setDeviceName(_tmpDeviceName);
          final String _tmpDeviceAddress;
          _tmpDeviceAddress = _cursor.getString(_cursorIndexOfDeviceAddress);
          _result.setDeviceAddress(_tmpDeviceAddress);
          final String _tmpFriendlyName;
          if (_cursor.isNull(_cursorIndexOfFriendlyName)) {
            _tmpFriendlyName = null;
          } else {
            _tmpFriendlyName = _cursor.getString(_cursorIndexOfFriendlyName);
          }
          _result.setFriendlyName(_tmpFriendlyName);
          final String _tmpConnectionStatus;
          if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
            _tmpConnectionStatus = null;
          } else {
            _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
          }
          _result.setConnectionStatus(_tmpConnectionStatus);
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          _result.setType(_tmpType);
          final String _tmpPrinterTypeId;
          if (_cursor.isNull(_cursorIndexOfPrinterTypeId)) {
            _tmpPrinterTypeId = null;
          } else {
            _tmpPrinterTypeId = _cursor.getString(_cursorIndexOfPrinterTypeId);
          }
          _result.setPrinterTypeId(_tmpPrinterTypeId);
          final String _tmpLocation;
          if (_cursor.isNull(_cursorIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
          }
          _result.setLocation(_tmpLocation);
          final Integer _tmpPRID;
          if (_cursor.isNull(_cursorIndexOfPRID)) {
            _tmpPRID = null;
          } else {
            _tmpPRID = _cursor.getInt(_cursorIndexOfPRID);
          }
          _result.setPRID(_tmpPRID);
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfTrays);
          _result.setTrays(__trayConverter.deserialize(_tmp));
          final Integer _tmpPortNumber;
          if (_cursor.isNull(_cursorIndexOfPortNumber)) {
            _tmpPortNumber = null;
          } else {
            _tmpPortNumber = _cursor.getInt(_cursorIndexOfPortNumber);
          }
          _result.setPortNumber(_tmpPortNumber);
          final Boolean _tmpConnectedWithIpAddress;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfConnectedWithIpAddress)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfConnectedWithIpAddress);
          }
          if(_tmp_1 == null) {
            _tmpConnectedWithIpAddress = null;
          } else {
            _tmpConnectedWithIpAddress = _tmp_1 != 0;
          }
          _result.setConnectedWithIpAddress(_tmpConnectedWithIpAddress);
          final String _tmpNetworkMacAddress;
          if (_cursor.isNull(_cursorIndexOfNetworkMacAddress)) {
            _tmpNetworkMacAddress = null;
          } else {
            _tmpNetworkMacAddress = _cursor.getString(_cursorIndexOfNetworkMacAddress);
          }
          _result.setNetworkMacAddress(_tmpNetworkMacAddress);
          final Boolean _tmpIsRemoved;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          if(_tmp_2 == null) {
            _tmpIsRemoved = null;
          } else {
            _tmpIsRemoved = _tmp_2 != 0;
          }
          _result.setIsRemoved(_tmpIsRemoved);
          final Long _tmpUpdatedDateLong;
          if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
            _tmpUpdatedDateLong = null;
          } else {
            _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
          }
          _result.setUpdatedDateLong(_tmpUpdatedDateLong);
          final Long _tmpCreatedDateLong;
          if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
            _tmpCreatedDateLong = null;
          } else {
            _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
          }
          _result.setCreatedDateLong(_tmpCreatedDateLong);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
          final Boolean _tmpIsBLEDevice;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsBLEDevice)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsBLEDevice);
          }
          if(_tmp_3 == null) {
            _tmpIsBLEDevice = null;
          } else {
            _tmpIsBLEDevice = _tmp_3 != 0;
          }
          _result.setIsBLEDevice(_tmpIsBLEDevice);
          final Boolean _tmpAutoConnect;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfAutoConnect)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfAutoConnect);
          }
          if(_tmp_4 == null) {
            _tmpAutoConnect = null;
          } else {
            _tmpAutoConnect = _tmp_4 != 0;
          }
          _result.setAutoConnect(_tmpAutoConnect);
          final String _tmpTriggerMode;
          if (_cursor.isNull(_cursorIndexOfTriggerMode)) {
            _tmpTriggerMode = null;
          } else {
            _tmpTriggerMode = _cursor.getString(_cursorIndexOfTriggerMode);
          }
          _result.setTriggerMode(_tmpTriggerMode);
          final String _tmpFeedButtonMode;
          if (_cursor.isNull(_cursorIndexOfFeedButtonMode)) {
            _tmpFeedButtonMode = null;
          } else {
            _tmpFeedButtonMode = _cursor.getString(_cursorIndexOfFeedButtonMode);
          }
          _result.setFeedButtonMode(_tmpFeedButtonMode);
        } else {
          _result = null;
        }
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

  // Finds a non-removed device whose PRID and connectionStatus both match, or returns null. For
  // example, getByPrid(5, s) returns the device with PRID 5 only while its stored status equals s
  // exactly.
  @Override
  public OpsPrinterDevice getByPrid(final Integer prid, final String connectionStatus) {
    final String _sql = "SELECT * FROM OpsPrinterDevice WHERE PRID =? AND connectionStatus =? AND isRemoved = 0";
    // Two bind slots are requested: PRID at position 1 and the status at position 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (prid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, prid);
    }
    _argIndex = 2;
    // connectionStatus goes through bindString with no null branch, so a null status fails the
    // bind instead of searching for NULL. This method cannot find devices whose status is unset.
    _statement.bindString(_argIndex, connectionStatus);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
        final int _cursorIndexOfDeviceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAddress");
        final int _cursorIndexOfFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyName");
        final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfPrinterTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "printerTypeId");
        final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
        final int _cursorIndexOfPRID = CursorUtil.getColumnIndexOrThrow(_cursor, "PRID");
        final int _cursorIndexOfTrays = CursorUtil.getColumnIndexOrThrow(_cursor, "trays");
        final int _cursorIndexOfPortNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "portNumber");
        final int _cursorIndexOfConnectedWithIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedWithIpAddress");
        final int _cursorIndexOfNetworkMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "networkMacAddress");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
        final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final int _cursorIndexOfIsBLEDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isBLEDevice");
        final int _cursorIndexOfAutoConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "autoConnect");
        final int _cursorIndexOfTriggerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerMode");
        final int _cursorIndexOfFeedButtonMode = CursorUtil.getColumnIndexOrThrow(_cursor, "feedButtonMode");
        final OpsPrinterDevice _result;
        if(_cursor.moveToFirst()) {
          _result = new OpsPrinterDevice();
          final String _tmpDeviceName;
          if (_cursor.isNull(_cursorIndexOfDeviceName)) {
            _tmpDeviceName = null;
          } else {
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
          }
          _result.setDeviceName(_tmpDeviceName);
          final String _tmpDeviceAddress;
          _tmpDeviceAddress = _cursor.getString(_cursorIndexOfDeviceAddress);
          _result.setDeviceAddress(_tmpDeviceAddress);
          final String _tmpFriendlyName;
          if (_cursor.isNull(_cursorIndexOfFriendlyName)) {
            _tmpFriendlyName = null;
          } else {
            _tmpFriendlyName = _cursor.getString(_cursorIndexOfFriendlyName);
          }
          _result.setFriendlyName(_tmpFriendlyName);
          final String _tmpConnectionStatus;
          if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
            _tmpConnectionStatus = null;
          } else {
            _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
          }
          _result.setConnectionStatus(_tmpConnectionStatus);
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          _result.setType(_tmpType);
          final String _tmpPrinterTypeId;
          if (_cursor.isNull(_cursorIndexOfPrinterTypeId)) {
            _tmpPrinterTypeId = null;
          } else {
            _tmpPrinterTypeId = _cursor.getString(_cursorIndexOfPrinterTypeId);
          }
          _result.setPrinterTypeId(_tmpPrinterTypeId);
          final String _tmpLocation;
          if (_cursor.isNull(_cursorIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
          }
          _result.setLocation(_tmpLocation);
          final Integer _tmpPRID;
          if (_cursor.isNull(_cursorIndexOfPRID)) {
            _tmpPRID = null;
          } else {
            _tmpPRID = _cursor.getInt(_cursorIndexOfPRID);
          }
          _result.setPRID(_tmpPRID);
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfTrays);
          _result.setTrays(__trayConverter.deserialize(_tmp));
          final Integer _tmpPortNumber;
          if (_cursor.isNull(_cursorIndexOfPortNumber)) {
            _tmpPortNumber = null;
          } else {
            _tmpPortNumber = _cursor.getInt(_cursorIndexOfPortNumber);
          }
          _result.setPortNumber(_tmpPortNumber);
          final Boolean _tmpConnectedWithIpAddress;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfConnectedWithIpAddress)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfConnectedWithIpAddress);
          }
          if(_tmp_1 == null) {
            _tmpConnectedWithIpAddress = null;
          } else {
            _tmpConnectedWithIpAddress = _tmp_1 != 0;
          }
          _result.setConnectedWithIpAddress(_tmpConnectedWithIpAddress);
          final String _tmpNetworkMacAddress;
          if (_cursor.isNull(_cursorIndexOfNetworkMacAddress)) {
            _tmpNetworkMacAddress = null;
          } else {
            _tmpNetworkMacAddress = _cursor.getString(_cursorIndexOfNetworkMacAddress);
          }
          _result.setNetworkMacAddress(_tmpNetworkMacAddress);
          final Boolean _tmpIsRemoved;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          if(_tmp_2 == null) {
            _tmpIsRemoved = null;
          } else {
            _tmpIsRemoved = _tmp_2 != 0;
          }
          _result.setIsRemoved(_tmpIsRemoved);
          final Long _tmpUpdatedDateLong;
          if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
            _tmpUpdatedDateLong = null;
          } else {
            _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
          }
          _result.setUpdatedDateLong(_tmpUpdatedDateLong);
          final Long _tmpCreatedDateLong;
          if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
            _tmpCreatedDateLong = null;
          } else {
            _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
          }
          _result.setCreatedDateLong(_tmpCreatedDateLong);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
          final Boolean _tmpIsBLEDevice;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsBLEDevice)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsBLEDevice);
          }
          if(_tmp_3 == null) {
            _tmpIsBLEDevice = null;
          } else {
            _tmpIsBLEDevice = _tmp_3 != 0;
          }
          _result.setIsBLEDevice(_tmpIsBLEDevice);
          final Boolean _tmpAutoConnect;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfAutoConnect)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfAutoConnect);
          }
          if(_tmp_4 == null) {
            _tmpAutoConnect = null;
          } else {
            _tmpAutoConnect = _tmp_4 != 0;
          }
          _result.setAutoConnect(_tmpAutoConnect);
          final String _tmpTriggerMode;
          if (_cursor.isNull(_cursorIndexOfTriggerMode)) {
            _tmpTriggerMode = null;
          } else {
            _tmpTriggerMode = _cursor.getString(_cursorIndexOfTriggerMode);
          }
          _result.setTriggerMode(_tmpTriggerMode);
          final String _tmpFeedButtonMode;
          if (_cursor.isNull(_cursorIndexOfFeedButtonMode)) {
            _tmpFeedButtonMode = null;
          } else {
            _tmpFeedButtonMode = _cursor.getString(_cursorIndexOfFeedButtonMode);
          }
          _result.setFeedButtonMode(_tmpFeedButtonMode);
        } else {
          _result = null;
        }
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

  // Lists every non-removed device with exactly the given connectionStatus. No order is declared:
  // without ORDER BY, rows come back in whatever order SQLite's chosen scan yields.
  @Override
  public List<OpsPrinterDevice> getDevices(final String connectionStatus) {
    final String _sql = "SELECT * FROM OpsPrinterDevice WHERE connectionStatus =? AND isRemoved = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The status is bound without a null check and must be non-null, as in the two-argument
    // getByPrid.
    _statement.bindString(_argIndex, connectionStatus);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
        final int _cursorIndexOfDeviceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAddress");
        final int _cursorIndexOfFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyName");
        final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfPrinterTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "printerTypeId");
        final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
        final int _cursorIndexOfPRID = CursorUtil.getColumnIndexOrThrow(_cursor, "PRID");
        final int _cursorIndexOfTrays = CursorUtil.getColumnIndexOrThrow(_cursor, "trays");
        final int _cursorIndexOfPortNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "portNumber");
        final int _cursorIndexOfConnectedWithIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedWithIpAddress");
        final int _cursorIndexOfNetworkMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "networkMacAddress");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
        final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final int _cursorIndexOfIsBLEDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isBLEDevice");
        final int _cursorIndexOfAutoConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "autoConnect");
        final int _cursorIndexOfTriggerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerMode");
        final int _cursorIndexOfFeedButtonMode = CursorUtil.getColumnIndexOrThrow(_cursor, "feedButtonMode");
        // An empty list is returned when no device has the status; the caller never gets null.
        final List<OpsPrinterDevice> _result = new ArrayList<OpsPrinterDevice>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final OpsPrinterDevice _item;
          _item = new OpsPrinterDevice();
          final String _tmpDeviceName;
          if (_cursor.isNull(_cursorIndexOfDeviceName)) {
            _tmpDeviceName = null;
          } else {
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
          }
          _item.setDeviceName(_tmpDeviceName);
          final String _tmpDeviceAddress;
          _tmpDeviceAddress = _cursor.getString(_cursorIndexOfDeviceAddress);
          _item.setDeviceAddress(_tmpDeviceAddress);
          final String _tmpFriendlyName;
          if (_cursor.isNull(_cursorIndexOfFriendlyName)) {
            _tmpFriendlyName = null;
          } else {
            _tmpFriendlyName = _cursor.getString(_cursorIndexOfFriendlyName);
          }
          _item.setFriendlyName(_tmpFriendlyName);
          final String _tmpConnectionStatus;
          if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
            _tmpConnectionStatus = null;
          } else {
            _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
          }
          _item.setConnectionStatus(_tmpConnectionStatus);
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          _item.setType(_tmpType);
          final String _tmpPrinterTypeId;
          if (_cursor.isNull(_cursorIndexOfPrinterTypeId)) {
            _tmpPrinterTypeId = null;
          } else {
            _tmpPrinterTypeId = _cursor.getString(_cursorIndexOfPrinterTypeId);
          }
          _item.setPrinterTypeId(_tmpPrinterTypeId);
          final String _tmpLocation;
          if (_cursor.isNull(_cursorIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
          }
          _item.setLocation(_tmpLocation);
          final Integer _tmpPRID;
          if (_cursor.isNull(_cursorIndexOfPRID)) {
            _tmpPRID = null;
          } else {
            _tmpPRID = _cursor.getInt(_cursorIndexOfPRID);
          }
          _item.setPRID(_tmpPRID);
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfTrays);
          _item.setTrays(__trayConverter.deserialize(_tmp));
          final Integer _tmpPortNumber;
          if (_cursor.isNull(_cursorIndexOfPortNumber)) {
            _tmpPortNumber = null;
          } else {
            _tmpPortNumber = _cursor.getInt(_cursorIndexOfPortNumber);
          }
          _item.setPortNumber(_tmpPortNumber);
          final Boolean _tmpConnectedWithIpAddress;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfConnectedWithIpAddress)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfConnectedWithIpAddress);
          }
          if(_tmp_1 == null) {
            _tmpConnectedWithIpAddress = null;
          } else {
            _tmpConnectedWithIpAddress = _tmp_1 != 0;
          }
          _item.setConnectedWithIpAddress(_tmpConnectedWithIpAddress);
          final String _tmpNetworkMacAddress;
          if (_cursor.isNull(_cursorIndexOfNetworkMacAddress)) {
            _tmpNetworkMacAddress = null;
          } else {
            _tmpNetworkMacAddress = _cursor.getString(_cursorIndexOfNetworkMacAddress);
          }
          _item.setNetworkMacAddress(_tmpNetworkMacAddress);
          final Boolean _tmpIsRemoved;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          if(_tmp_2 == null) {
            _tmpIsRemoved = null;
          } else {
            _tmpIsRemoved = _tmp_2 != 0;
          }
          _item.setIsRemoved(_tmpIsRemoved);
          final Long _tmpUpdatedDateLong;
          if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
            _tmpUpdatedDateLong = null;
          } else {
            _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
          }
          _item.setUpdatedDateLong(_tmpUpdatedDateLong);
          final Long _tmpCreatedDateLong;
          if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
            _tmpCreatedDateLong = null;
          } else {
            _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
          }
          _item.setCreatedDateLong(_tmpCreatedDateLong);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
          final Boolean _tmpIsBLEDevice;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsBLEDevice)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsBLEDevice);
          }
          if(_tmp_3 == null) {
            _tmpIsBLEDevice = null;
          } else {
            _tmpIsBLEDevice = _tmp_3 != 0;
          }
          _item.setIsBLEDevice(_tmpIsBLEDevice);
          final Boolean _tmpAutoConnect;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfAutoConnect)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfAutoConnect);
          }
          if(_tmp_4 == null) {
            _tmpAutoConnect = null;
          } else {
            _tmpAutoConnect = _tmp_4 != 0;
          }
          _item.setAutoConnect(_tmpAutoConnect);
          final String _tmpTriggerMode;
          if (_cursor.isNull(_cursorIndexOfTriggerMode)) {
            _tmpTriggerMode = null;
          } else {
            _tmpTriggerMode = _cursor.getString(_cursorIndexOfTriggerMode);
          }
          _item.setTriggerMode(_tmpTriggerMode);
          final String _tmpFeedButtonMode;
          if (_cursor.isNull(_cursorIndexOfFeedButtonMode)) {
            _tmpFeedButtonMode = null;
          } else {
            _tmpFeedButtonMode = _cursor.getString(_cursorIndexOfFeedButtonMode);
          }
          _item.setFeedButtonMode(_tmpFeedButtonMode);
          _result.add(_item);
        }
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

  // LiveData form of getDevices. The status is bound once, at call time, and every later
  // recomputation reuses that binding. Observing a different status needs a new call and a new
  // LiveData.
  @Override
  public LiveData<List<OpsPrinterDevice>> getDevicesLiveData(final String status) {
    final String _sql = "SELECT * FROM OpsPrinterDevice WHERE connectionStatus =? AND isRemoved = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, status);
    // This observes the whole table, like getAllLiveData. A write to any row, even one with
    // another status, reruns this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"OpsPrinterDevice"}, true, new Callable<List<OpsPrinterDevice>>() {
      @Override
      public List<OpsPrinterDevice> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
            final int _cursorIndexOfDeviceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAddress");
            final int _cursorIndexOfFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyName");
            final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfPrinterTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "printerTypeId");
            final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
            final int _cursorIndexOfPRID = CursorUtil.getColumnIndexOrThrow(_cursor, "PRID");
            final int _cursorIndexOfTrays = CursorUtil.getColumnIndexOrThrow(_cursor, "trays");
            final int _cursorIndexOfPortNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "portNumber");
            final int _cursorIndexOfConnectedWithIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedWithIpAddress");
            final int _cursorIndexOfNetworkMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "networkMacAddress");
            final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
            final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
            final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
            final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
            final int _cursorIndexOfIsBLEDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isBLEDevice");
            final int _cursorIndexOfAutoConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "autoConnect");
            final int _cursorIndexOfTriggerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerMode");
            final int _cursorIndexOfFeedButtonMode = CursorUtil.getColumnIndexOrThrow(_cursor, "feedButtonMode");
            final List<OpsPrinterDevice> _result = new ArrayList<OpsPrinterDevice>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final OpsPrinterDevice _item;
              _item = new OpsPrinterDevice();
              final String _tmpDeviceName;
              if (_cursor.isNull(_cursorIndexOfDeviceName)) {
                _tmpDeviceName = null;
              } else {
                _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
              }
              _item.setDeviceName(_tmpDeviceName);
              final String _tmpDeviceAddress;
              _tmpDeviceAddress = _cursor.getString(_cursorIndexOfDeviceAddress);
              _item.setDeviceAddress(_tmpDeviceAddress);
              final String _tmpFriendlyName;
              if (_cursor.isNull(_cursorIndexOfFriendlyName)) {
                _tmpFriendlyName = null;
              } else {
                _tmpFriendlyName = _cursor.getString(_cursorIndexOfFriendlyName);
              }
              _item.setFriendlyName(_tmpFriendlyName);
              final String _tmpConnectionStatus;
              if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
                _tmpConnectionStatus = null;
              } else {
                _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
              }
              _item.setConnectionStatus(_tmpConnectionStatus);
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              _item.setType(_tmpType);
              final String _tmpPrinterTypeId;
              if (_cursor.isNull(_cursorIndexOfPrinterTypeId)) {
                _tmpPrinterTypeId = null;
              } else {
                _tmpPrinterTypeId = _cursor.getString(_cursorIndexOfPrinterTypeId);
              }
              _item.setPrinterTypeId(_tmpPrinterTypeId);
              final String _tmpLocation;
              if (_cursor.isNull(_cursorIndexOfLocation)) {
                _tmpLocation = null;
              } else {
                _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
              }
              _item.setLocation(_tmpLocation);
              final Integer _tmpPRID;
              if (_cursor.isNull(_cursorIndexOfPRID)) {
                _tmpPRID = null;
              } else {
                _tmpPRID = _cursor.getInt(_cursorIndexOfPRID);
              }
              _item.setPRID(_tmpPRID);
              final String _tmp;
              _tmp = _cursor.getString(_cursorIndexOfTrays);
              _item.setTrays(__trayConverter.deserialize(_tmp));
              final Integer _tmpPortNumber;
              if (_cursor.isNull(_cursorIndexOfPortNumber)) {
                _tmpPortNumber = null;
              } else {
                _tmpPortNumber = _cursor.getInt(_cursorIndexOfPortNumber);
              }
              _item.setPortNumber(_tmpPortNumber);
              final Boolean _tmpConnectedWithIpAddress;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfConnectedWithIpAddress)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfConnectedWithIpAddress);
              }
              if(_tmp_1 == null) {
                _tmpConnectedWithIpAddress = null;
              } else {
                _tmpConnectedWithIpAddress = _tmp_1 != 0;
              }
              _item.setConnectedWithIpAddress(_tmpConnectedWithIpAddress);
              final String _tmpNetworkMacAddress;
              if (_cursor.isNull(_cursorIndexOfNetworkMacAddress)) {
                _tmpNetworkMacAddress = null;
              } else {
                _tmpNetworkMacAddress = _cursor.getString(_cursorIndexOfNetworkMacAddress);
              }
              _item.setNetworkMacAddress(_tmpNetworkMacAddress);
              final Boolean _tmpIsRemoved;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
              }
              if(_tmp_2 == null) {
                _tmpIsRemoved = null;
              } else {
                _tmpIsRemoved = _tmp_2 != 0;
              }
              _item.setIsRemoved(_tmpIsRemoved);
              final Long _tmpUpdatedDateLong;
              if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
                _tmpUpdatedDateLong = null;
              } else {
                _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
              }
              _item.setUpdatedDateLong(_tmpUpdatedDateLong);
              final Long _tmpCreatedDateLong;
              if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
                _tmpCreatedDateLong = null;
              } else {
                _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
              }
              _item.setCreatedDateLong(_tmpCreatedDateLong);
              final int _tmpSyncState;
              _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
              _item.setSyncState(_tmpSyncState);
              final Boolean _tmpIsBLEDevice;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfIsBLEDevice)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsBLEDevice);
              }
              if(_tmp_3 == null) {
                _tmpIsBLEDevice = null;
              } else {
                _tmpIsBLEDevice = _tmp_3 != 0;
              }
              _item.setIsBLEDevice(_tmpIsBLEDevice);
              final Boolean _tmpAutoConnect;
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfAutoConnect)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfAutoConnect);
              }
              if(_tmp_4 == null) {
                _tmpAutoConnect = null;
              } else {
                _tmpAutoConnect = _tmp_4 != 0;
              }
              _item.setAutoConnect(_tmpAutoConnect);
              final String _tmpTriggerMode;
              if (_cursor.isNull(_cursorIndexOfTriggerMode)) {
                _tmpTriggerMode = null;
              } else {
                _tmpTriggerMode = _cursor.getString(_cursorIndexOfTriggerMode);
              }
              _item.setTriggerMode(_tmpTriggerMode);
              final String _tmpFeedButtonMode;
              if (_cursor.isNull(_cursorIndexOfFeedButtonMode)) {
                _tmpFeedButtonMode = null;
              } else {
                _tmpFeedButtonMode = _cursor.getString(_cursorIndexOfFeedButtonMode);
              }
              _item.setFeedButtonMode(_tmpFeedButtonMode);
              _result.add(_item);
            }
            // As in getAllLiveData, each run commits a read-only transaction before its list is
            // delivered.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every row whose syncState equals oldSyncState, including soft-deleted rows, because
  // there is no isRemoved filter. A row flagged by a deleteDevice call therefore still appears
  // here with the syncState that call wrote.
  @Override
  public List<OpsPrinterDevice> getAllNotSynced(final int oldSyncState) {
    final String _sql = "SELECT * FROM OpsPrinterDevice WHERE syncState =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The primitive int is bound directly, so this query always compares against a number and
    // never against NULL. Rows with a NULL syncState are never returned.
    _statement.bindLong(_argIndex, oldSyncState);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
        final int _cursorIndexOfDeviceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAddress");
        final int _cursorIndexOfFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyName");
        final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfPrinterTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "printerTypeId");
        final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
        final int _cursorIndexOfPRID = CursorUtil.getColumnIndexOrThrow(_cursor, "PRID");
        final int _cursorIndexOfTrays = CursorUtil.getColumnIndexOrThrow(_cursor, "trays");
        final int _cursorIndexOfPortNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "portNumber");
        final int _cursorIndexOfConnectedWithIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedWithIpAddress");
        final int _cursorIndexOfNetworkMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "networkMacAddress");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
        final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final int _cursorIndexOfIsBLEDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isBLEDevice");
        final int _cursorIndexOfAutoConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "autoConnect");
        final int _cursorIndexOfTriggerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerMode");
        final int _cursorIndexOfFeedButtonMode = CursorUtil.getColumnIndexOrThrow(_cursor, "feedButtonMode");
        final List<OpsPrinterDevice> _result = new ArrayList<OpsPrinterDevice>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final OpsPrinterDevice _item;
          _item = new OpsPrinterDevice();
          final String _tmpDeviceName;
          if (_cursor.isNull(_cursorIndexOfDeviceName)) {
            _tmpDeviceName = null;
          } else {
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
          }
          _item.setDeviceName(_tmpDeviceName);
          final String _tmpDeviceAddress;
          _tmpDeviceAddress = _cursor.getString(_cursorIndexOfDeviceAddress);
          _item.setDeviceAddress(_tmpDeviceAddress);
          final String _tmpFriendlyName;
          if (_cursor.isNull(_cursorIndexOfFriendlyName)) {
            _tmpFriendlyName = null;
          } else {
            _tmpFriendlyName = _cursor.getString(_cursorIndexOfFriendlyName);
          }
          _item.setFriendlyName(_tmpFriendlyName);
          final String _tmpConnectionStatus;
          if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
            _tmpConnectionStatus = null;
          } else {
            _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
          }
          _item.setConnectionStatus(_tmpConnectionStatus);
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          _item.setType(_tmpType);
          final String _tmpPrinterTypeId;
          if (_cursor.isNull(_cursorIndexOfPrinterTypeId)) {
            _tmpPrinterTypeId = null;
          } else {
            _tmpPrinterTypeId = _cursor.getString(_cursorIndexOfPrinterTypeId);
          }
          _item.setPrinterTypeId(_tmpPrinterTypeId);
          final String _tmpLocation;
          if (_cursor.isNull(_cursorIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
          }
          _item.setLocation(_tmpLocation);
          final Integer _tmpPRID;
          if (_cursor.isNull(_cursorIndexOfPRID)) {
            _tmpPRID = null;
          } else {
            _tmpPRID = _cursor.getInt(_cursorIndexOfPRID);
          }
          _item.setPRID(_tmpPRID);
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfTrays);
          _item.setTrays(__trayConverter.deserialize(_tmp));
          final Integer _tmpPortNumber;
          if (_cursor.isNull(_cursorIndexOfPortNumber)) {
            _tmpPortNumber = null;
          } else {
            _tmpPortNumber = _cursor.getInt(_cursorIndexOfPortNumber);
          }
          _item.setPortNumber(_tmpPortNumber);
          final Boolean _tmpConnectedWithIpAddress;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfConnectedWithIpAddress)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfConnectedWithIpAddress);
          }
          if(_tmp_1 == null) {
            _tmpConnectedWithIpAddress = null;
          } else {
            _tmpConnectedWithIpAddress = _tmp_1 != 0;
          }
          _item.setConnectedWithIpAddress(_tmpConnectedWithIpAddress);
          final String _tmpNetworkMacAddress;
          if (_cursor.isNull(_cursorIndexOfNetworkMacAddress)) {
            _tmpNetworkMacAddress = null;
          } else {
            _tmpNetworkMacAddress = _cursor.getString(_cursorIndexOfNetworkMacAddress);
          }
          _item.setNetworkMacAddress(_tmpNetworkMacAddress);
          final Boolean _tmpIsRemoved;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          if(_tmp_2 == null) {
            _tmpIsRemoved = null;
          } else {
            _tmpIsRemoved = _tmp_2 != 0;
          }
          _item.setIsRemoved(_tmpIsRemoved);
          final Long _tmpUpdatedDateLong;
          if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
            _tmpUpdatedDateLong = null;
          } else {
            _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
          }
          _item.setUpdatedDateLong(_tmpUpdatedDateLong);
          final Long _tmpCreatedDateLong;
          if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
            _tmpCreatedDateLong = null;
          } else {
            _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
          }
          _item.setCreatedDateLong(_tmpCreatedDateLong);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item.setSyncState(_tmpSyncState);
          final Boolean _tmpIsBLEDevice;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsBLEDevice)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsBLEDevice);
          }
          if(_tmp_3 == null) {
            _tmpIsBLEDevice = null;
          } else {
            _tmpIsBLEDevice = _tmp_3 != 0;
          }
          _item.setIsBLEDevice(_tmpIsBLEDevice);
          final Boolean _tmpAutoConnect;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfAutoConnect)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfAutoConnect);
          }
          if(_tmp_4 == null) {
            _tmpAutoConnect = null;
          } else {
            _tmpAutoConnect = _tmp_4 != 0;
          }
          _item.setAutoConnect(_tmpAutoConnect);
          final String _tmpTriggerMode;
          if (_cursor.isNull(_cursorIndexOfTriggerMode)) {
            _tmpTriggerMode = null;
          } else {
            _tmpTriggerMode = _cursor.getString(_cursorIndexOfTriggerMode);
          }
          _item.setTriggerMode(_tmpTriggerMode);
          final String _tmpFeedButtonMode;
          if (_cursor.isNull(_cursorIndexOfFeedButtonMode)) {
            _tmpFeedButtonMode = null;
          } else {
            _tmpFeedButtonMode = _cursor.getString(_cursorIndexOfFeedButtonMode);
          }
          _item.setFeedButtonMode(_tmpFeedButtonMode);
          _result.add(_item);
        }
        // The list may mix removed and active devices. Callers that need only active ones must
        // check isRemoved on each entity.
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

  // Fetches non-removed devices whose PRID is in the given list. The SQL text is built on each
  // call, with one placeholder per element, bound in list order. Result order follows SQLite's
  // scan, not the order of prids, and ids with no row are simply absent.
  @Override
  public List<OpsPrinterDevice> getDevicesByIds(final List<Integer> prids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM OpsPrinterDevice WHERE PRID IN (");
    // prids must be non-null. size() on a null list throws NullPointerException before any SQL is
    // built.
    final int _inputSize = prids.size();
    // appendPlaceholders writes n comma-separated question marks. For three ids the text becomes
    // "... PRID IN (?,?,?) AND isRemoved = 0". An empty list yields IN (), which SQLite accepts as
    // an empty set, so the method then returns an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND isRemoved = 0");
    final String _sql = _stringBuilder.toString();
    // The query is sized by the element count, so lists of different lengths draw differently
    // sized RoomSQLiteQuery objects from the pool.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : prids) {
      // Each Integer is unboxed for bindLong, so a null element throws NullPointerException.
      // Duplicate ids only bind the same value twice, and the matching row is returned once.
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
        final int _cursorIndexOfDeviceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAddress");
        final int _cursorIndexOfFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyName");
        final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfPrinterTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "printerTypeId");
        final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
        final int _cursorIndexOfPRID = CursorUtil.getColumnIndexOrThrow(_cursor, "PRID");
        final int _cursorIndexOfTrays = CursorUtil.getColumnIndexOrThrow(_cursor, "trays");
        final int _cursorIndexOfPortNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "portNumber");
        final int _cursorIndexOfConnectedWithIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedWithIpAddress");
        final int _cursorIndexOfNetworkMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "networkMacAddress");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
        final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final int _cursorIndexOfIsBLEDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isBLEDevice");
        final int _cursorIndexOfAutoConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "autoConnect");
        final int _cursorIndexOfTriggerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerMode");
        final int _cursorIndexOfFeedButtonMode = CursorUtil.getColumnIndexOrThrow(_cursor, "feedButtonMode");
        final List<OpsPrinterDevice> _result = new ArrayList<OpsPrinterDevice>(_cursor.getCount());
        // Rows are mapped exactly as in the other list readers; only the local variable for the
        // entity has a different name.
        while(_cursor.moveToNext()) {
          final OpsPrinterDevice _item_1;
          _item_1 = new OpsPrinterDevice();
          final String _tmpDeviceName;
          if (_cursor.isNull(_cursorIndexOfDeviceName)) {
            _tmpDeviceName = null;
          } else {
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
          }
          _item_1.setDeviceName(_tmpDeviceName);
          final String _tmpDeviceAddress;
          _tmpDeviceAddress = _cursor.getString(_cursorIndexOfDeviceAddress);
          _item_1.setDeviceAddress(_tmpDeviceAddress);
          final String _tmpFriendlyName;
          if (_cursor.isNull(_cursorIndexOfFriendlyName)) {
            _tmpFriendlyName = null;
          } else {
            _tmpFriendlyName = _cursor.getString(_cursorIndexOfFriendlyName);
          }
          _item_1.setFriendlyName(_tmpFriendlyName);
          final String _tmpConnectionStatus;
          if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
            _tmpConnectionStatus = null;
          } else {
            _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
          }
          _item_1.setConnectionStatus(_tmpConnectionStatus);
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          _item_1.setType(_tmpType);
          final String _tmpPrinterTypeId;
          if (_cursor.isNull(_cursorIndexOfPrinterTypeId)) {
            _tmpPrinterTypeId = null;
          } else {
            _tmpPrinterTypeId = _cursor.getString(_cursorIndexOfPrinterTypeId);
          }
          _item_1.setPrinterTypeId(_tmpPrinterTypeId);
          final String _tmpLocation;
          if (_cursor.isNull(_cursorIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
          }
          _item_1.setLocation(_tmpLocation);
          final Integer _tmpPRID;
          if (_cursor.isNull(_cursorIndexOfPRID)) {
            _tmpPRID = null;
          } else {
            _tmpPRID = _cursor.getInt(_cursorIndexOfPRID);
          }
          _item_1.setPRID(_tmpPRID);
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfTrays);
          _item_1.setTrays(__trayConverter.deserialize(_tmp));
          final Integer _tmpPortNumber;
          if (_cursor.isNull(_cursorIndexOfPortNumber)) {
            _tmpPortNumber = null;
          } else {
            _tmpPortNumber = _cursor.getInt(_cursorIndexOfPortNumber);
          }
          _item_1.setPortNumber(_tmpPortNumber);
          final Boolean _tmpConnectedWithIpAddress;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfConnectedWithIpAddress)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfConnectedWithIpAddress);
          }
          if(_tmp_1 == null) {
            _tmpConnectedWithIpAddress = null;
          } else {
            _tmpConnectedWithIpAddress = _tmp_1 != 0;
          }
          _item_1.setConnectedWithIpAddress(_tmpConnectedWithIpAddress);
          final String _tmpNetworkMacAddress;
          if (_cursor.isNull(_cursorIndexOfNetworkMacAddress)) {
            _tmpNetworkMacAddress = null;
          } else {
            _tmpNetworkMacAddress = _cursor.getString(_cursorIndexOfNetworkMacAddress);
          }
          _item_1.setNetworkMacAddress(_tmpNetworkMacAddress);
          final Boolean _tmpIsRemoved;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          if(_tmp_2 == null) {
            _tmpIsRemoved = null;
          } else {
            _tmpIsRemoved = _tmp_2 != 0;
          }
          _item_1.setIsRemoved(_tmpIsRemoved);
          final Long _tmpUpdatedDateLong;
          if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
            _tmpUpdatedDateLong = null;
          } else {
            _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
          }
          _item_1.setUpdatedDateLong(_tmpUpdatedDateLong);
          final Long _tmpCreatedDateLong;
          if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
            _tmpCreatedDateLong = null;
          } else {
            _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
          }
          _item_1.setCreatedDateLong(_tmpCreatedDateLong);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _item_1.setSyncState(_tmpSyncState);
          final Boolean _tmpIsBLEDevice;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsBLEDevice)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsBLEDevice);
          }
          if(_tmp_3 == null) {
            _tmpIsBLEDevice = null;
          } else {
            _tmpIsBLEDevice = _tmp_3 != 0;
          }
          _item_1.setIsBLEDevice(_tmpIsBLEDevice);
          final Boolean _tmpAutoConnect;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfAutoConnect)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfAutoConnect);
          }
          if(_tmp_4 == null) {
            _tmpAutoConnect = null;
          } else {
            _tmpAutoConnect = _tmp_4 != 0;
          }
          _item_1.setAutoConnect(_tmpAutoConnect);
          final String _tmpTriggerMode;
          if (_cursor.isNull(_cursorIndexOfTriggerMode)) {
            _tmpTriggerMode = null;
          } else {
            _tmpTriggerMode = _cursor.getString(_cursorIndexOfTriggerMode);
          }
          _item_1.setTriggerMode(_tmpTriggerMode);
          final String _tmpFeedButtonMode;
          if (_cursor.isNull(_cursorIndexOfFeedButtonMode)) {
            _tmpFeedButtonMode = null;
          } else {
            _tmpFeedButtonMode = _cursor.getString(_cursorIndexOfFeedButtonMode);
          }
          _item_1.setFeedButtonMode(_tmpFeedButtonMode);
          _result.add(_item_1);
        }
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

  // The argument, named friendlyName, is compared with the deviceAddress column, and only
  // non-removed rows qualify. For example, getBySerial(a) returns the same device as
  // getDeviceByAddress(a) unless that device is soft-deleted, in which case this method returns
  // null.
  @Override
  public OpsPrinterDevice getBySerial(final String friendlyName) {
    final String _sql = "Select * FROM OpsPrinterDevice where deviceAddress =? AND isRemoved = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, which matches no address, so the lookup then returns null.
    if (friendlyName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, friendlyName);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
        final int _cursorIndexOfDeviceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAddress");
        final int _cursorIndexOfFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyName");
        final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfPrinterTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "printerTypeId");
        final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
        final int _cursorIndexOfPRID = CursorUtil.getColumnIndexOrThrow(_cursor, "PRID");
        final int _cursorIndexOfTrays = CursorUtil.getColumnIndexOrThrow(_cursor, "trays");
        final int _cursorIndexOfPortNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "portNumber");
        final int _cursorIndexOfConnectedWithIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedWithIpAddress");
        final int _cursorIndexOfNetworkMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "networkMacAddress");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
        final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final int _cursorIndexOfIsBLEDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isBLEDevice");
        final int _cursorIndexOfAutoConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "autoConnect");
        final int _cursorIndexOfTriggerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerMode");
        final int _cursorIndexOfFeedButtonMode = CursorUtil.getColumnIndexOrThrow(_cursor, "feedButtonMode");
        final OpsPrinterDevice _result;
        if(_cursor.moveToFirst()) {
          _result = new OpsPrinterDevice();
          final String _tmpDeviceName;
          if (_cursor.isNull(_cursorIndexOfDeviceName)) {
            _tmpDeviceName = null;
          } else {
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
          }
          _result.setDeviceName(_tmpDeviceName);
          final String _tmpDeviceAddress;
          _tmpDeviceAddress = _cursor.getString(_cursorIndexOfDeviceAddress);
          _result.setDeviceAddress(_tmpDeviceAddress);
          final String _tmpFriendlyName;
          if (_cursor.isNull(_cursorIndexOfFriendlyName)) {
            _tmpFriendlyName = null;
          } else {
            _tmpFriendlyName = _cursor.getString(_cursorIndexOfFriendlyName);
          }
          _result.setFriendlyName(_tmpFriendlyName);
          final String _tmpConnectionStatus;
          if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
            _tmpConnectionStatus = null;
          } else {
            _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
          }
          _result.setConnectionStatus(_tmpConnectionStatus);
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          _result.setType(_tmpType);
          final String _tmpPrinterTypeId;
          if (_cursor.isNull(_cursorIndexOfPrinterTypeId)) {
            _tmpPrinterTypeId = null;
          } else {
            _tmpPrinterTypeId = _cursor.getString(_cursorIndexOfPrinterTypeId);
          }
          _result.setPrinterTypeId(_tmpPrinterTypeId);
          final String _tmpLocation;
          if (_cursor.isNull(_cursorIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
          }
          _result.setLocation(_tmpLocation);
          final Integer _tmpPRID;
          if (_cursor.isNull(_cursorIndexOfPRID)) {
            _tmpPRID = null;
          } else {
            _tmpPRID = _cursor.getInt(_cursorIndexOfPRID);
          }
          _result.setPRID(_tmpPRID);
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfTrays);
          _result.setTrays(__trayConverter.deserialize(_tmp));
          final Integer _tmpPortNumber;
          if (_cursor.isNull(_cursorIndexOfPortNumber)) {
            _tmpPortNumber = null;
          } else {
            _tmpPortNumber = _cursor.getInt(_cursorIndexOfPortNumber);
          }
          _result.setPortNumber(_tmpPortNumber);
          final Boolean _tmpConnectedWithIpAddress;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfConnectedWithIpAddress)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfConnectedWithIpAddress);
          }
          if(_tmp_1 == null) {
            _tmpConnectedWithIpAddress = null;
          } else {
            _tmpConnectedWithIpAddress = _tmp_1 != 0;
          }
          _result.setConnectedWithIpAddress(_tmpConnectedWithIpAddress);
          final String _tmpNetworkMacAddress;
          if (_cursor.isNull(_cursorIndexOfNetworkMacAddress)) {
            _tmpNetworkMacAddress = null;
          } else {
            _tmpNetworkMacAddress = _cursor.getString(_cursorIndexOfNetworkMacAddress);
          }
          _result.setNetworkMacAddress(_tmpNetworkMacAddress);
          final Boolean _tmpIsRemoved;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          if(_tmp_2 == null) {
            _tmpIsRemoved = null;
          } else {
            _tmpIsRemoved = _tmp_2 != 0;
          }
          _result.setIsRemoved(_tmpIsRemoved);
          final Long _tmpUpdatedDateLong;
          if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
            _tmpUpdatedDateLong = null;
          } else {
            _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
          }
          _result.setUpdatedDateLong(_tmpUpdatedDateLong);
          final Long _tmpCreatedDateLong;
          if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
            _tmpCreatedDateLong = null;
          } else {
            _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
          }
          _result.setCreatedDateLong(_tmpCreatedDateLong);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
          final Boolean _tmpIsBLEDevice;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsBLEDevice)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsBLEDevice);
          }
          if(_tmp_3 == null) {
            _tmpIsBLEDevice = null;
          } else {
            _tmpIsBLEDevice = _tmp_3 != 0;
          }
          _result.setIsBLEDevice(_tmpIsBLEDevice);
          final Boolean _tmpAutoConnect;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfAutoConnect)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfAutoConnect);
          }
          if(_tmp_4 == null) {
            _tmpAutoConnect = null;
          } else {
            _tmpAutoConnect = _tmp_4 != 0;
          }
          _result.setAutoConnect(_tmpAutoConnect);
          final String _tmpTriggerMode;
          if (_cursor.isNull(_cursorIndexOfTriggerMode)) {
            _tmpTriggerMode = null;
          } else {
            _tmpTriggerMode = _cursor.getString(_cursorIndexOfTriggerMode);
          }
          _result.setTriggerMode(_tmpTriggerMode);
          final String _tmpFeedButtonMode;
          if (_cursor.isNull(_cursorIndexOfFeedButtonMode)) {
            _tmpFeedButtonMode = null;
          } else {
            _tmpFeedButtonMode = _cursor.getString(_cursorIndexOfFeedButtonMode);
          }
          _result.setFeedButtonMode(_tmpFeedButtonMode);
        } else {
          _result = null;
        }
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

  // Same query and result as the one-argument getByPrid: the non-removed device with this PRID, or
  // null. A null id matches nothing.
  @Override
  public OpsPrinterDevice getDeviceById(final Integer id) {
    final String _sql = "SELECT * FROM OpsPrinterDevice WHERE PRID =? AND isRemoved = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
        final int _cursorIndexOfDeviceAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceAddress");
        final int _cursorIndexOfFriendlyName = CursorUtil.getColumnIndexOrThrow(_cursor, "friendlyName");
        final int _cursorIndexOfConnectionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionStatus");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfPrinterTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "printerTypeId");
        final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
        final int _cursorIndexOfPRID = CursorUtil.getColumnIndexOrThrow(_cursor, "PRID");
        final int _cursorIndexOfTrays = CursorUtil.getColumnIndexOrThrow(_cursor, "trays");
        final int _cursorIndexOfPortNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "portNumber");
        final int _cursorIndexOfConnectedWithIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedWithIpAddress");
        final int _cursorIndexOfNetworkMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "networkMacAddress");
        final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
        final int _cursorIndexOfUpdatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDateLong");
        final int _cursorIndexOfCreatedDateLong = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDateLong");
        final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
        final int _cursorIndexOfIsBLEDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isBLEDevice");
        final int _cursorIndexOfAutoConnect = CursorUtil.getColumnIndexOrThrow(_cursor, "autoConnect");
        final int _cursorIndexOfTriggerMode = CursorUtil.getColumnIndexOrThrow(_cursor, "triggerMode");
        final int _cursorIndexOfFeedButtonMode = CursorUtil.getColumnIndexOrThrow(_cursor, "feedButtonMode");
        final OpsPrinterDevice _result;
        if(_cursor.moveToFirst()) {
          _result = new OpsPrinterDevice();
          final String _tmpDeviceName;
          if (_cursor.isNull(_cursorIndexOfDeviceName)) {
            _tmpDeviceName = null;
          } else {
            _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
          }
          _result.setDeviceName(_tmpDeviceName);
          final String _tmpDeviceAddress;
          _tmpDeviceAddress = _cursor.getString(_cursorIndexOfDeviceAddress);
          _result.setDeviceAddress(_tmpDeviceAddress);
          final String _tmpFriendlyName;
          if (_cursor.isNull(_cursorIndexOfFriendlyName)) {
            _tmpFriendlyName = null;
          } else {
            _tmpFriendlyName = _cursor.getString(_cursorIndexOfFriendlyName);
          }
          _result.setFriendlyName(_tmpFriendlyName);
          final String _tmpConnectionStatus;
          if (_cursor.isNull(_cursorIndexOfConnectionStatus)) {
            _tmpConnectionStatus = null;
          } else {
            _tmpConnectionStatus = _cursor.getString(_cursorIndexOfConnectionStatus);
          }
          _result.setConnectionStatus(_tmpConnectionStatus);
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          _result.setType(_tmpType);
          final String _tmpPrinterTypeId;
          if (_cursor.isNull(_cursorIndexOfPrinterTypeId)) {
            _tmpPrinterTypeId = null;
          } else {
            _tmpPrinterTypeId = _cursor.getString(_cursorIndexOfPrinterTypeId);
          }
          _result.setPrinterTypeId(_tmpPrinterTypeId);
          final String _tmpLocation;
          if (_cursor.isNull(_cursorIndexOfLocation)) {
            _tmpLocation = null;
          } else {
            _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
          }
          _result.setLocation(_tmpLocation);
          final Integer _tmpPRID;
          if (_cursor.isNull(_cursorIndexOfPRID)) {
            _tmpPRID = null;
          } else {
            _tmpPRID = _cursor.getInt(_cursorIndexOfPRID);
          }
          _result.setPRID(_tmpPRID);
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfTrays);
          _result.setTrays(__trayConverter.deserialize(_tmp));
          final Integer _tmpPortNumber;
          if (_cursor.isNull(_cursorIndexOfPortNumber)) {
            _tmpPortNumber = null;
          } else {
            _tmpPortNumber = _cursor.getInt(_cursorIndexOfPortNumber);
          }
          _result.setPortNumber(_tmpPortNumber);
          final Boolean _tmpConnectedWithIpAddress;
          final Integer _tmp_1;
          if (_cursor.isNull(_cursorIndexOfConnectedWithIpAddress)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getInt(_cursorIndexOfConnectedWithIpAddress);
          }
          if(_tmp_1 == null) {
            _tmpConnectedWithIpAddress = null;
          } else {
            _tmpConnectedWithIpAddress = _tmp_1 != 0;
          }
          _result.setConnectedWithIpAddress(_tmpConnectedWithIpAddress);
          final String _tmpNetworkMacAddress;
          if (_cursor.isNull(_cursorIndexOfNetworkMacAddress)) {
            _tmpNetworkMacAddress = null;
          } else {
            _tmpNetworkMacAddress = _cursor.getString(_cursorIndexOfNetworkMacAddress);
          }
          _result.setNetworkMacAddress(_tmpNetworkMacAddress);
          final Boolean _tmpIsRemoved;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsRemoved)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRemoved);
          }
          if(_tmp_2 == null) {
            _tmpIsRemoved = null;
          } else {
            _tmpIsRemoved = _tmp_2 != 0;
          }
          _result.setIsRemoved(_tmpIsRemoved);
          final Long _tmpUpdatedDateLong;
          if (_cursor.isNull(_cursorIndexOfUpdatedDateLong)) {
            _tmpUpdatedDateLong = null;
          } else {
            _tmpUpdatedDateLong = _cursor.getLong(_cursorIndexOfUpdatedDateLong);
          }
          _result.setUpdatedDateLong(_tmpUpdatedDateLong);
          final Long _tmpCreatedDateLong;
          if (_cursor.isNull(_cursorIndexOfCreatedDateLong)) {
            _tmpCreatedDateLong = null;
          } else {
            _tmpCreatedDateLong = _cursor.getLong(_cursorIndexOfCreatedDateLong);
          }
          _result.setCreatedDateLong(_tmpCreatedDateLong);
          final int _tmpSyncState;
          _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
          _result.setSyncState(_tmpSyncState);
          final Boolean _tmpIsBLEDevice;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfIsBLEDevice)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsBLEDevice);
          }
          if(_tmp_3 == null) {
            _tmpIsBLEDevice = null;
          } else {
            _tmpIsBLEDevice = _tmp_3 != 0;
          }
          _result.setIsBLEDevice(_tmpIsBLEDevice);
          final Boolean _tmpAutoConnect;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfAutoConnect)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfAutoConnect);
          }
          if(_tmp_4 == null) {
            _tmpAutoConnect = null;
          } else {
            _tmpAutoConnect = _tmp_4 != 0;
          }
          _result.setAutoConnect(_tmpAutoConnect);
          final String _tmpTriggerMode;
          if (_cursor.isNull(_cursorIndexOfTriggerMode)) {
            _tmpTriggerMode = null;
          } else {
            _tmpTriggerMode = _cursor.getString(_cursorIndexOfTriggerMode);
          }
          _result.setTriggerMode(_tmpTriggerMode);
          final String _tmpFeedButtonMode;
          if (_cursor.isNull(_cursorIndexOfFeedButtonMode)) {
            _tmpFeedButtonMode = null;
          } else {
            _tmpFeedButtonMode = _cursor.getString(_cursorIndexOfFeedButtonMode);
          }
          _result.setFeedButtonMode(_tmpFeedButtonMode);
        } else {
          // Reached when no non-removed row has the id. A soft-deleted device with this PRID also
          // ends here.
          _result = null;
        }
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

  // Reports that no type converter instances have to be given to the database builder for this
  // DAO. TrayConverter is constructed directly in a field of this class instead.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
