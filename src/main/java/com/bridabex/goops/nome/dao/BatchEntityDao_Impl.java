/*
 * Persists NomeBatch rows through Room. The constructor builds four statement adapters that turn a
 * NomeBatchEntity into bound SQL: insert-or-replace, insert-or-abort, delete by id and update by
 * id. Each write method wraps one adapter call in a transaction on the shared RoomDatabase. Reads
 * run raw queries and map each cursor row back into an entity, with the isRemoved Boolean stored
 * as an integer 1, 0 or NULL. getBatchLiveData reuses the list query, so observers get a fresh
 * list whenever the NomeBatch table changes.
 */
package com.bridabex.goops.nome.dao;

import android.database.Cursor;
import androidx.lifecycle.LiveData;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.nome.models.NomeBatchEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class BatchEntityDao_Impl extends BatchEntityDao {
  private final RoomDatabase __db;

  /**
   * Replace-on-conflict writer used by the single insert and by insertAll, so a row that clashes
   * with an existing one overwrites it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNomeBatchEntity;

  /**
   * Abort-on-conflict writer used only by the varargs insert; a clash throws instead of
   * overwriting.
   */
  private final EntityInsertionAdapter __insertionAdapterOfNomeBatchEntity_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNomeBatchEntity;

  /**
   * Update writer that matches rows by the entity's id, so an entity whose id matches no stored
   * row changes nothing and raises no error.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfNomeBatchEntity;

  public BatchEntityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNomeBatchEntity = new EntityInsertionAdapter<NomeBatchEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `NomeBatch`(`id`,`menuId`,`name`,`isRemoved`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NomeBatchEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getMenuId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMenuId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        // Stores the Boolean as 1 for true, 0 for false and NULL when unset, matching how
        // getAllNomeBatch reads it back.
        final Integer _tmp = value.isRemoved() == null ? null : (value.isRemoved() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
      }
    };
    this.__insertionAdapterOfNomeBatchEntity_1 = new EntityInsertionAdapter<NomeBatchEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `NomeBatch`(`id`,`menuId`,`name`,`isRemoved`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NomeBatchEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getMenuId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMenuId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final Integer _tmp = value.isRemoved() == null ? null : (value.isRemoved() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
      }
    };
    this.__deletionAdapterOfNomeBatchEntity = new EntityDeletionOrUpdateAdapter<NomeBatchEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `NomeBatch` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NomeBatchEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfNomeBatchEntity = new EntityDeletionOrUpdateAdapter<NomeBatchEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `NomeBatch` SET `id` = ?,`menuId` = ?,`name` = ?,`isRemoved` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NomeBatchEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getMenuId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMenuId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        final Integer _tmp = value.isRemoved() == null ? null : (value.isRemoved() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        // Parameter 5 is the WHERE id, and parameter 1 sets id to that same value, so the key
        // itself never changes through this statement.
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId());
        }
      }
    };
  }

  @Override
  public void insert(final NomeBatchEntity nomeName) {
    // The commit happens only if insert returns; if it throws, endTransaction runs without
    // setTransactionSuccessful and the write is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNomeBatchEntity.insert(nomeName); 
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final NomeBatchEntity... nomeNames) {
    __db.beginTransaction();
    try {
      // With INSERT OR ABORT, a conflict on any element throws, and because the whole array runs
      // in this one transaction, rows already inserted by the same call are rolled back too.
      __insertionAdapterOfNomeBatchEntity_1.insert(nomeNames); 
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends NomeBatchEntity> nomeNames) {
    __db.beginTransaction();
    try {
      // Uses the replace adapter, unlike the varargs insert, so a list with clashing rows
      // overwrites them rather than failing.
      __insertionAdapterOfNomeBatchEntity.insert(nomeNames); 
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final NomeBatchEntity nomeName) {
    __db.beginTransaction();
    try {
      // Matches by id only and ignores the entity's other fields; an id that matches no row
      // deletes nothing.
      __deletionAdapterOfNomeBatchEntity.handle(nomeName); 
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NomeBatchEntity nomeName) {
    __db.beginTransaction();
    try {
      __updateAdapterOfNomeBatchEntity.handle(nomeName); 
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final List<? extends NomeBatchEntity> nomeBatches) {
    __db.beginTransaction();
    try {
      // All updates share one transaction, so either every element is applied or, if one throws,
      // none are kept.
      __updateAdapterOfNomeBatchEntity.handleMultiple(nomeBatches); 
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<NomeBatchEntity> getAllNomeBatch(final String _menuId) {
    // In SQL, NULL = 0 is not true, so rows with isRemoved NULL are excluded along with removed
    // ones. For the same reason, a null menuId binds NULL, matches no row and gives an empty list.
    final String _sql = "SELECT * FROM NomeBatch WHERE isRemoved = 0 AND menuId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (_menuId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _menuId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMenuId = _cursor.getColumnIndexOrThrow("menuId");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfRemoved = _cursor.getColumnIndexOrThrow("isRemoved");
      final List<NomeBatchEntity> _result = new ArrayList<NomeBatchEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NomeBatchEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpMenuId;
        _tmpMenuId = _cursor.getString(_cursorIndexOfMenuId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Boolean _tmpRemoved;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfRemoved)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfRemoved);
        }
        // Any nonzero integer reads as true, e.g. a stored 2 becomes true, while a stored NULL
        // stays null.
        _tmpRemoved = _tmp == null ? null : _tmp != 0;
        // This mapping always passes null as the fourth constructor argument.
        _item = new NomeBatchEntity(_tmpId,_tmpMenuId,_tmpName,null,_tmpRemoved);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement in finally keeps both from leaking,
      // even when getColumnIndexOrThrow throws for a missing column.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<NomeBatchEntity>> getBatchLiveData(final String _menuId) {
    // Room's invalidation tracker reruns getAllNomeBatch with the same menuId whenever NomeBatch
    // is written and delivers the new list to active observers. The false flag means the query is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"NomeBatch"}, false, () -> getAllNomeBatch(_menuId));
  }

  @Override
  public List<String> findMenuForeignKey() {
    // Returns the menuId of every batch whose menuId is set but has no NomeMenu row with that id.
    // There is no DISTINCT, so two batches pointing at the same missing menu yield that id twice.
    final String _sql = "SELECT nomeBatch.menuId FROM NomeBatch nomeBatch WHERE nomeBatch.menuId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeMenu nomeMenu WHERE nomeMenu.id = nomeBatch.menuId)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails fast if the current thread is inside a coroutine-based transaction, where this
    // blocking query must not run.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        // Column 0 is the only selected column, nomeBatch.menuId.
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Empty because the Boolean flag is converted inline and every other field is a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
