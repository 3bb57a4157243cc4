/*
 * Maps SessionDay objects to and from rows of the SessionDays table through ten columns, with key
 * as the row identity. The constructor builds four statement adapters once: an insert that
 * replaces, an insert that aborts, a delete by key and an update by key. Each write method runs
 * one of these adapters inside its own transaction. The three read methods bind their filters to a
 * pooled query, turn each cursor row into a new SessionDay, and close the cursor and release the
 * query in a finally block. Dates pass through Converters as text, and booleans are stored as 1 or
 * 0.
 */
package com.bridabex.checklist.persistence.database.dao;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.bridabex.checklist.persistence.database.Converters;
import com.bridabex.checklist.persistence.database.entity.SessionDay;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete SessionDayDao whose methods all run synchronously on the calling thread against the
 * database passed to the constructor.
 */
public final class SessionDayDao_Impl extends SessionDayDao {
   /**
    * Database that owns the connections and transactions used by every method here.
    */
   private final RoomDatabase __db;
   /**
    * Insert with OR REPLACE: a row whose key already exists is replaced by the new values. Used by
    * insert(SessionDay) and insertAll.
    */
   private final EntityInsertionAdapter<SessionDay> __insertionAdapterOfSessionDay;
   /**
    * Insert with OR ABORT: a constraint conflict such as a duplicate key aborts the statement and
    * throws. Used only by the varargs insert.
    */
   private final EntityInsertionAdapter<SessionDay> __insertionAdapterOfSessionDayOrAbort;
   /**
    * Deletes by key only; the other fields of the passed object are ignored.
    */
   private final EntityDeletionOrUpdateAdapter<SessionDay> __deletionAdapterOfSessionDay;
   /**
    * Rewrites all ten columns of the row whose key matches the object's key.
    */
   private final EntityDeletionOrUpdateAdapter<SessionDay> __updateAdapterOfSessionDay;

   /**
    * Builds the adapters once so their SQL and bind logic are reused on every call against this
    * same database.
    */
   public SessionDayDao_Impl(RoomDatabase __db) {
      this.__db = __db;
      // Column order in the SQL must match bind positions 1 through 10 below, so adding a column
      // means changing both.
      this.__insertionAdapterOfSessionDay = new EntityInsertionAdapter<SessionDay>(__db) {
         @Override
         protected String createQuery() {
            return "INSERT OR REPLACE INTO `SessionDays` (`key`,`sessionKey`,`day`,`isEnabled`,`createdDate`,`updatedDate`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?)";
         }

         // Binds each field to its numbered placeholder. Nullable object fields become SQL NULL,
         // while day, isRemoved and syncState are primitives and are always bound as numbers.
         @Override
         protected void bind(androidx.sqlite.db.SupportSQLiteStatement statement, SessionDay value) {
            if (value.getKey() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value.getKey());
            }

            if (value.getSessionKey() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getSessionKey());
            }

            // The int day is widened to long, so day 3 is stored as the integer 3.
            statement.bindLong(3, (long)value.getDay());
            Integer isEnabledValue;
            // isEnabled is a nullable Boolean and has three stored states: true becomes 1, false
            // becomes 0 and null becomes NULL. A reader can therefore tell "unset" apart from
            // false.
            if (value.isEnabled() == null) {
               isEnabledValue = null;
            } else {
               isEnabledValue = value.isEnabled() ? 1 : 0;
            }

            if (isEnabledValue == null) {
               statement.bindNull(4);
            } else {
               statement.bindLong(4, (long)isEnabledValue);
            }

            Converters converters = Converters.INSTANCE;
            // Dates are turned into text by Converters.fromDateTime; a null string from the
            // converter is stored as NULL.
            String dateString = Converters.fromDateTime(value.getCreatedDate());
            if (dateString == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, dateString);
            }

            dateString = Converters.fromDateTime(value.getUpdatedDate());
            if (dateString == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, dateString);
            }

            if (value.getLocationId() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, value.getLocationId());
            }

            // isRemoved is a primitive flag, so it is never NULL: true binds 1 and false binds 0.
            statement.bindLong(8, (long)(value.isRemoved() ? 1 : 0));
            // mappedVersion is a nullable Integer and is bound as NULL when absent, not as 0.
            if (value.getMappedVersion() == null) {
               statement.bindNull(9);
            } else {
               statement.bindLong(9, (long)value.getMappedVersion());
            }

            // syncState is a primitive int and is always bound as a number.
            statement.bindLong(10, (long)value.getSyncState());
         }
      };
      // Same bindings as the replacing adapter; only the conflict clause in its SQL differs.
      this.__insertionAdapterOfSessionDayOrAbort = new EntityInsertionAdapter<SessionDay>(__db) {
         @Override
         protected String createQuery() {
            return "INSERT OR ABORT INTO `SessionDays` (`key`,`sessionKey`,`day`,`isEnabled`,`createdDate`,`updatedDate`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?)";
         }

         @Override
         protected void bind(androidx.sqlite.db.SupportSQLiteStatement statement, SessionDay value) {
            if (value.getKey() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value.getKey());
            }

            if (value.getSessionKey() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getSessionKey());
            }

            statement.bindLong(3, (long)value.getDay());
            Integer isEnabledValue;
            if (value.isEnabled() == null) {
               isEnabledValue = null;
            } else {
               isEnabledValue = value.isEnabled() ? 1 : 0;
            }

            if (isEnabledValue == null) {
               statement.bindNull(4);
            } else {
               statement.bindLong(4, (long)isEnabledValue);
            }

            Converters converters = Converters.INSTANCE;
            String dateString = Converters.fromDateTime(value.getCreatedDate());
            if (dateString == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, dateString);
            }

            dateString = Converters.fromDateTime(value.getUpdatedDate());
            if (dateString == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, dateString);
            }

            if (value.getLocationId() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, value.getLocationId());
            }

            statement.bindLong(8, (long)(value.isRemoved() ? 1 : 0));
            if (value.getMappedVersion() == null) {
               statement.bindNull(9);
            } else {
               statement.bindLong(9, (long)value.getMappedVersion());
            }

            statement.bindLong(10, (long)value.getSyncState());
         }
      };
      this.__deletionAdapterOfSessionDay = new EntityDeletionOrUpdateAdapter<SessionDay>(__db) {
         @Override
         protected String createQuery() {
            // Only the key is bound, so deleting an object whose key matches no row changes
            // nothing. A null key binds NULL, and key = NULL matches no row in SQL.
            return "DELETE FROM `SessionDays` WHERE `key` = ?";
         }

         @Override
         protected void bind(androidx.sqlite.db.SupportSQLiteStatement statement, SessionDay value) {
            if (value.getKey() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value.getKey());
            }

         }
      };
      this.__updateAdapterOfSessionDay = new EntityDeletionOrUpdateAdapter<SessionDay>(__db) {
         @Override
         protected String createQuery() {
            // The eleventh placeholder is the WHERE key. Because key is also in the SET list, the
            // key is rewritten to the same value. A row with that key must already exist,
            // otherwise nothing is updated, and OR ABORT makes a constraint conflict throw.
            return "UPDATE OR ABORT `SessionDays` SET `key` = ?,`sessionKey` = ?,`day` = ?,`isEnabled` = ?,`createdDate` = ?,`updatedDate` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
         }

         @Override
         protected void bind(androidx.sqlite.db.SupportSQLiteStatement statement, SessionDay value) {
            if (value.getKey() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, value.getKey());
            }

            if (value.getSessionKey() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value.getSessionKey());
            }

            statement.bindLong(3, (long)value.getDay());
            Integer isEnabledValue;
            if (value.isEnabled() == null) {
               isEnabledValue = null;
            } else {
               isEnabledValue = value.isEnabled() ? 1 : 0;
            }

            if (isEnabledValue == null) {
               statement.bindNull(4);
            } else {
               statement.bindLong(4, (long)isEnabledValue);
            }

            Converters converters = Converters.INSTANCE;
            String dateString = Converters.fromDateTime(value.getCreatedDate());
            if (dateString == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, dateString);
            }

            dateString = Converters.fromDateTime(value.getUpdatedDate());
            if (dateString == null) {
               statement.bindNull(6);
            } else {
               statement.bindString(6, dateString);
            }

            if (value.getLocationId() == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, value.getLocationId());
            }

            statement.bindLong(8, (long)(value.isRemoved() ? 1 : 0));
            if (value.getMappedVersion() == null) {
               statement.bindNull(9);
            } else {
               statement.bindLong(9, (long)value.getMappedVersion());
            }

            statement.bindLong(10, (long)value.getSyncState());
            // Position 11 repeats the key for the WHERE clause. It is bound after the ten SET
            // values because placeholders are numbered left to right.
            if (value.getKey() == null) {
               statement.bindNull(11);
            } else {
               statement.bindString(11, value.getKey());
            }

         }
      };
   }

   /**
    * No converter classes need to be supplied to the database for this DAO; Converters methods are
    * called statically instead.
    */
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   /**
    * Returns every session day for one location, including rows with isRemoved set, since the
    * query filters on locationId only.
    */
   @Override
   public List<SessionDay> getAll(String locationId) {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SessionDays WHERE locationId = ?", 1);
      // A null locationId binds NULL. Since locationId = NULL is never true in SQL, the result is
      // then an empty list, not the rows that have no location.
      if (locationId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, locationId);
      }

      // Throws if called from inside a suspending transaction, where a blocking query on this
      // thread is not allowed.
      this.__db.assertNotSuspendingTransaction();
      // The false flag returns the cursor directly without copying it into memory, and the null
      // means no cancellation signal.
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      try {
         // Column positions are looked up by name once, before the loop. A missing column throws
         // here instead of causing a wrong value to be read later.
         int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
         int _cursorIndexOfSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionKey");
         int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
         int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
         int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
         int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
         int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
         int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
         int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
         int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
         // The list is sized to the row count up front, so a query with no matches gives an empty
         // list, never null.
         ArrayList _result = new ArrayList(_cursor.getCount());

         // The outer loop never runs a second time. The inner loop ends only by returning the list
         // once moveToNext reports no more rows.
         while(true) {
            Boolean _tmpIsEnabled;
            String _tmpKey;
            while(true) {
               // Advances before reading, so the first call moves onto row one; an empty cursor
               // returns the empty list at once.
               if (!_cursor.moveToNext()) {
                  return _result;
               }

               _tmpKey = _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
               String _tmpSessionKey;
               if (_cursor.isNull(_cursorIndexOfSessionKey)) {
                  _tmpSessionKey = null;
               } else {
                  _tmpSessionKey = _cursor.getString(_cursorIndexOfSessionKey);
               }

               // day is read as a plain int, so a NULL in this column would come back as 0, not
               // null.
               int _tmpDay = _cursor.getInt(_cursorIndexOfDay);
               Integer _tmp;
               if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
                  _tmp = null;
               } else {
                  _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
               }

               if (_tmp == null) {
                  _tmpIsEnabled = null;
               } else {
                  // Any non-zero stored value reads as true, so 1 and also 2 give true, 0 gives
                  // false, and NULL stays null.
                  _tmpIsEnabled = _tmp != 0;
               }

               // Only key, sessionKey, day and isEnabled go through the constructor; the other six
               // columns are applied by setters afterwards.
               SessionDay _item = new SessionDay(_tmpKey, _tmpSessionKey, _tmpDay, _tmpIsEnabled);
               _item.setCreatedDate(Converters.toDateTime(_cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate)));
               _item.setUpdatedDate(Converters.toDateTime(_cursor.isNull(_cursorIndexOfUpdatedDate) ? null : _cursor.getString(_cursorIndexOfUpdatedDate)));
               String _tmpLocationId;
               if (_cursor.isNull(_cursorIndexOfLocationId)) {
                  _tmpLocationId = null;
               } else {
                  _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
               }

               _item.setLocationId(_tmpLocationId);
               boolean _tmpIsRemoved;
               // isRemoved is read without a null check, so a NULL here reads as 0 and becomes
               // false.
               if (_cursor.getInt(_cursorIndexOfIsRemoved) != 0) {
                  _tmpIsRemoved = true;
               } else {
                  _tmpIsRemoved = false;
               }

               _item.setRemoved(_tmpIsRemoved);
               Integer _tmpMappedVersion;
               if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
                  _tmpMappedVersion = null;
               } else {
                  _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
               }

               _item.setMappedVersion(_tmpMappedVersion);
               // syncState is read as a primitive int with no null check, matching how it is
               // always bound on write.
               _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
               _result.add(_item);
            }
         }
      } finally {
         // Runs on return and on exception alike. The cursor is closed before the query object
         // goes back to the shared pool, and neither may be used after this point.
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Same row mapping as getAll, narrowed to one day. For example, locationId "A" with day 2
    * returns only rows where both columns match.
    */
   @Override
   public List<SessionDay> getAllByDay(String locationId, int day) {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM SessionDays WHERE locationId = ? AND day = ?", 2);
      if (locationId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, locationId);
      }

      // day is a primitive, so it is always bound; only locationId can bind NULL, which again
      // gives an empty list.
      _statement.bindLong(2, (long)day);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      try {
         int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
         int _cursorIndexOfSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionKey");
         int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "day");
         int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
         int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
         int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
         int _cursorIndexOfLocationId = CursorUtil.getColumnIndexOrThrow(_cursor, "locationId");
         int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
         int _cursorIndexOfMappedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "mappedVersion");
         int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
         ArrayList _result = new ArrayList(_cursor.getCount());

         while(true) {
            Boolean _tmpIsEnabled;
            String _tmpKey;
            while(true) {
               if (!_cursor.moveToNext()) {
                  return _result;
               }

               _tmpKey = _cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey);
               String _tmpSessionKey;
               if (_cursor.isNull(_cursorIndexOfSessionKey)) {
                  _tmpSessionKey = null;
               } else {
                  _tmpSessionKey = _cursor.getString(_cursorIndexOfSessionKey);
               }

               int _tmpDay = _cursor.getInt(_cursorIndexOfDay);
               Integer _tmp;
               if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
                  _tmp = null;
               } else {
                  _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
               }

               if (_tmp == null) {
                  _tmpIsEnabled = null;
               } else {
                  _tmpIsEnabled = _tmp != 0;
               }

               SessionDay _item = new SessionDay(_tmpKey, _tmpSessionKey, _tmpDay, _tmpIsEnabled);
               _item.setCreatedDate(Converters.toDateTime(_cursor.isNull(_cursorIndexOfCreatedDate) ? null : _cursor.getString(_cursorIndexOfCreatedDate)));
               _item.setUpdatedDate(Converters.toDateTime(_cursor.isNull(_cursorIndexOfUpdatedDate) ? null : _cursor.getString(_cursorIndexOfUpdatedDate)));
               String _tmpLocationId;
               if (_cursor.isNull(_cursorIndexOfLocationId)) {
                  _tmpLocationId = null;
               } else {
                  _tmpLocationId = _cursor.getString(_cursorIndexOfLocationId);
               }

               _item.setLocationId(_tmpLocationId);
               boolean _tmpIsRemoved;
               if (_cursor.getInt(_cursorIndexOfIsRemoved) != 0) {
                  _tmpIsRemoved = true;
               } else {
                  _tmpIsRemoved = false;
               }

               _item.setRemoved(_tmpIsRemoved);
               Integer _tmpMappedVersion;
               if (_cursor.isNull(_cursorIndexOfMappedVersion)) {
                  _tmpMappedVersion = null;
               } else {
                  _tmpMappedVersion = _cursor.getInt(_cursorIndexOfMappedVersion);
               }

               _item.setMappedVersion(_tmpMappedVersion);
               _item.setSyncState(_cursor.getInt(_cursorIndexOfSyncState));
               _result.add(_item);
            }
         }
      } finally {
         _cursor.close();
         _statement.release();
      }
   }

   /**
    * Lists the key of every row in the table, whatever its location or removal flag.
    */
   @Override
   public List<String> getAllKeys() {
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `key` FROM SessionDays", 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

      try {
         ArrayList _result = new ArrayList(_cursor.getCount());

         while(_cursor.moveToNext()) {
            String _item;
            // The query selects a single column, so it is always at index 0. A NULL key is kept in
            // the list as null, not skipped.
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

   /**
    * Writes the whole list in one transaction. If any row throws, endTransaction rolls back the
    * rows already written, so either all are stored or none.
    */
   @Override
   public void insertAll(List<? extends SessionDay> value) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         // Uses the replacing adapter, so an existing key is overwritten instead of causing a
         // failure.
         this.__insertionAdapterOfSessionDay.insert((Iterable)value);
         // Marking success must come last in the try block. A throw before it leaves the
         // transaction unmarked, and endTransaction then discards it.
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Applies the update adapter to each item inside one transaction. Items whose key matches no
    * row are passed over without error, while a conflict aborts and rolls back the whole batch.
    */
   @Override
   public void updateAll(List<? extends SessionDay> value) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__updateAdapterOfSessionDay.handleMultiple((Iterable)value);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Removes the row whose key equals the item's key, in its own transaction.
    */
   @Override
   public void delete(SessionDay item) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__deletionAdapterOfSessionDay.handle(item);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Rewrites one row by key. The count of changed rows from handle is not returned to the caller.
    */
   @Override
   public void update(SessionDay item) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__updateAdapterOfSessionDay.handle(item);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Single-item insert that replaces any existing row with the same key. Java overload rules pick
    * this method for any call with exactly one SessionDay argument.
    */
   @Override
   public void insert(SessionDay item) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfSessionDay.insert(item);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   /**
    * Uses the aborting adapter, unlike insert(SessionDay); it is chosen for calls with zero, two
    * or more items or an array. A duplicate key throws and rolls back the whole batch, including
    * items this call already inserted.
    */
   @Override
   public void insert(SessionDay... items) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         // Inserts the items in array order within the single transaction opened above.
         this.__insertionAdapterOfSessionDayOrAbort.insert(items);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }
}
