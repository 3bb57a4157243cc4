/*
 * Stores NomeStoreSettings rows, a store number and an optional name, through Room on the given
 * database. The constructor builds four prepared-statement adapters that share that database. Each
 * write method runs one adapter call inside its own transaction, and the untyped overrides cast
 * their argument and forward to the typed methods. getAll also reads every row back into new
 * entities inside a transaction.
 */
package app.scale;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.bridabex.goops.database.entity.sync.kiosk.NomeStoreSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class NomeStoreSettingsDao extends NomeStoreSettingsListDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NomeStoreSettings> __insertAdapterOfNomeStoreSettings;

  /**
   * Identical to the first insert adapter except for INSERT OR ABORT. Only insertSettingsArray
   * uses it, so array inserts fail on a conflicting row, while single and list inserts replace
   * that row.
   */
  private final EntityInsertionAdapter<NomeStoreSettings> __insertAdapterOfNomeStoreSettings_1;

  private final EntityDeletionOrUpdateAdapter<NomeStoreSettings> __deleteAdapterOfNomeStoreSettings;

  private final EntityDeletionOrUpdateAdapter<NomeStoreSettings> __updateAdapterOfNomeStoreSettings;

  public NomeStoreSettingsDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfNomeStoreSettings = new EntityInsertionAdapter<NomeStoreSettings>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final NomeStoreSettings entity) {
        // Positions match the column list in createQuery. storeNumber has no null branch, while a
        // null name is bound as SQL NULL.
        statement.bindString(1, entity.getStoreNumber());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `NomeStoreSettings` (`storeNumber`,`name`) VALUES (?,?)";
      }
    };
    this.__insertAdapterOfNomeStoreSettings_1 = new EntityInsertionAdapter<NomeStoreSettings>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final NomeStoreSettings entity) {
        statement.bindString(1, entity.getStoreNumber());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
      }

      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `NomeStoreSettings` (`storeNumber`,`name`) VALUES (?,?)";
      }
    };
    this.__deleteAdapterOfNomeStoreSettings = new EntityDeletionOrUpdateAdapter<NomeStoreSettings>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final NomeStoreSettings entity) {
        statement.bindString(1, entity.getStoreNumber());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `NomeStoreSettings` WHERE `storeNumber` = ?";
      }
    };
    this.__updateAdapterOfNomeStoreSettings = new EntityDeletionOrUpdateAdapter<NomeStoreSettings>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final NomeStoreSettings entity) {
        statement.bindString(1, entity.getStoreNumber());
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        // The store number is bound twice, as the new value and as the WHERE key, so the key never
        // changes. Entity ("12", "Main") runs SET storeNumber='12', name='Main' WHERE
        // storeNumber='12'.
        statement.bindString(3, entity.getStoreNumber());
      }

      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `NomeStoreSettings` SET `storeNumber` = ?,`name` = ? WHERE `storeNumber` = ?";
      }
    };
  }

  /**
   * Always empty, as both columns bind as plain strings.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<NomeStoreSettings> getAll() {
    final String _sql = "SELECT * FROM NomeStoreSettings";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    final List<NomeStoreSettings> _result;
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _columnIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
        final int _columnIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        // Presized from the cursor's row count; an empty table yields an empty list, never null.
        _result = new ArrayList<NomeStoreSettings>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final NomeStoreSettings _item;
          final String _tmpStoreNumber;
          _tmpStoreNumber = _cursor.getString(_columnIndexOfStoreNumber);
          final String _tmpName;
          if (_cursor.isNull(_columnIndexOfName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_columnIndexOfName);
          }
          _item = new NomeStoreSettings(_tmpStoreNumber,_tmpName);
          _result.add(_item);
        }
        // Marked successful before the cursor closes. If reading throws first, endTransaction
        // rolls back, which changes nothing for a read, and the exception propagates.
        __db.setTransactionSuccessful();
      } finally {
        _cursor.close();
        // Returns the query object to Room's shared pool, so it must not be used afterwards.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
    return _result;
  }

  public void deleteSettings(final NomeStoreSettings entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes by store number only; when no row matches, nothing changes and no error is raised.
      __deleteAdapterOfNomeStoreSettings.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public void insertSettings(final NomeStoreSettings entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfNomeStoreSettings.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Object o) {
    deleteSettings((NomeStoreSettings) o);
  }

  public void insertSettingsArray(final NomeStoreSettings... nomeStoreSettings) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflict on any element throws and setTransactionSuccessful is skipped, so
      // endTransaction rolls back the whole batch, including rows already inserted.
      __insertAdapterOfNomeStoreSettings_1.insert(nomeStoreSettings);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public void updateSettings(final NomeStoreSettings entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNomeStoreSettings.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Object o) {
    insertSettings((NomeStoreSettings) o);
  }

  @Override
  public void insertAll(List list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the REPLACE adapter, unlike the array overload.
      __insertAdapterOfNomeStoreSettings.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Object o) {
    updateSettings((NomeStoreSettings) o);
  }

  @Override
  public void insert(Object[] os) {
    // The cast needs an array whose runtime type is NomeStoreSettings[]; a plain Object[] holding
    // such entities still throws ClassCastException.
    insertSettingsArray((NomeStoreSettings[]) os);
  }
}
