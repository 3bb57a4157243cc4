/*
 * Persists ScaleModelAssignedUoM rows through Room. Each row is a string id with a scale model
 * key, unit symbol, division, minimum and maximum capacity and a removed flag. The constructor
 * prepares REPLACE and ABORT insert adapters plus delete and update adapters keyed on id, all on
 * one database. Each public write runs one adapter call in its own transaction, and the
 * Object-typed overrides cast and forward to the typed methods.
 */
package app.scale;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import com.bridabex.goops.scale.entities.ScaleModelAssignedUoM;

import java.util.Collections;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ScaleModelAssignedUoMDao extends BaseScaleDao {
  private final RoomDatabase __db;

  /**
   * The REPLACE adapter, used by insertEntity and insertAll; a conflicting row is overwritten.
   */
  private final EntityInsertionAdapter<ScaleModelAssignedUoM> __insertAdapterOfScaleModelAssignedUoM;

  /**
   * The ABORT twin of the adapter above, used only by insertEntities, so a conflict there throws
   * instead of replacing the row.
   */
  private final EntityInsertionAdapter<ScaleModelAssignedUoM> __insertAdapterOfScaleModelAssignedUoM_1;

  private final EntityDeletionOrUpdateAdapter<ScaleModelAssignedUoM> __deleteAdapterOfScaleModelAssignedUoM;

  private final EntityDeletionOrUpdateAdapter<ScaleModelAssignedUoM> __updateAdapterOfScaleModelAssignedUoM;

  public ScaleModelAssignedUoMDao(final RoomDatabase __db) {
    super();
    this.__db = __db;
    this.__insertAdapterOfScaleModelAssignedUoM = new EntityInsertionAdapter<ScaleModelAssignedUoM>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final ScaleModelAssignedUoM entity) {
        // Placeholders follow the column list in createQuery. id has no null branch, while every
        // other column binds SQL NULL when its value is null.
        statement.bindString(1, entity.getId());
        if (entity.getScaleModelKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getScaleModelKey());
        }
        if (entity.getUoMSymbol() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUoMSymbol());
        }
        if (entity.getDivision() == null) {
          statement.bindNull(4);
        } else {
          // Division and the two capacities are nullable boxed numbers bound as doubles; they are
          // unboxed only in the non-null branch.
          statement.bindDouble(4, entity.getDivision());
        }
        if (entity.getMinCapacity() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getMinCapacity());
        }
        if (entity.getMaxCapacity() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getMaxCapacity());
        }
        // The nullable flag is stored as an integer: true binds 1, false binds 0 and null binds
        // SQL NULL, which keeps three distinct states in the column.
        final Integer tmp = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, tmp);
        }
      }

      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ScaleModelAssignedUoM` (`id`,`scaleModelKey`,`uoMSymbol`,`division`,`minCapacity`,`maxCapacity`,`isRemoved`) VALUES (?,?,?,?,?,?,?)";
      }
    };
    this.__insertAdapterOfScaleModelAssignedUoM_1 = new EntityInsertionAdapter<ScaleModelAssignedUoM>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final ScaleModelAssignedUoM entity) {
        statement.bindString(1, entity.getId());
        if (entity.getScaleModelKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getScaleModelKey());
        }
        if (entity.getUoMSymbol() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUoMSymbol());
        }
        if (entity.getDivision() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getDivision());
        }
        if (entity.getMinCapacity() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getMinCapacity());
        }
        if (entity.getMaxCapacity() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getMaxCapacity());
        }
        final Integer tmp = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, tmp);
        }
      }

      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `ScaleModelAssignedUoM` (`id`,`scaleModelKey`,`uoMSymbol`,`division`,`minCapacity`,`maxCapacity`,`isRemoved`) VALUES (?,?,?,?,?,?,?)";
      }
    };
    this.__deleteAdapterOfScaleModelAssignedUoM = new EntityDeletionOrUpdateAdapter<ScaleModelAssignedUoM>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final ScaleModelAssignedUoM entity) {
        // Only the id is bound; the entity's other fields play no part in a delete.
        statement.bindString(1, entity.getId());
      }

      @Override
      protected String createQuery() {
        return "DELETE FROM `ScaleModelAssignedUoM` WHERE `id` = ?";
      }
    };
    this.__updateAdapterOfScaleModelAssignedUoM = new EntityDeletionOrUpdateAdapter<ScaleModelAssignedUoM>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final ScaleModelAssignedUoM entity) {
        statement.bindString(1, entity.getId());
        if (entity.getScaleModelKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getScaleModelKey());
        }
        if (entity.getUoMSymbol() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUoMSymbol());
        }
        if (entity.getDivision() == null) {
          statement.bindNull(4);
        } else {
          statement.bindDouble(4, entity.getDivision());
        }
        if (entity.getMinCapacity() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getMinCapacity());
        }
        if (entity.getMaxCapacity() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, entity.getMaxCapacity());
        }
        final Integer tmp = entity.isRemoved() == null ? null : (entity.isRemoved() ? 1 : 0);
        if (tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, tmp);
        }
        // Position 8 repeats the id for the WHERE clause, so the row is found by id and its id is
        // rewritten to the same value. An entity with no stored row updates nothing.
        statement.bindString(8, entity.getId());
      }

      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `ScaleModelAssignedUoM` SET `id` = ?,`scaleModelKey` = ?,`uoMSymbol` = ?,`division` = ?,`minCapacity` = ?,`maxCapacity` = ?,`isRemoved` = ? WHERE `id` = ?";
      }
    };
  }

  /**
   * Always empty; no column here needs a type converter, since the flag is converted inline.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  public void deleteEntity(final ScaleModelAssignedUoM entity) {
    // Room's check that this blocking call is not made inside a suspending transaction; every
    // write method below opens with the same check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deleteAdapterOfScaleModelAssignedUoM.handle(entity);
      // Reached only if handle returns normally. On an exception, endTransaction rolls back, so a
      // failed write leaves the table as it was.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public void insertEntity(final ScaleModelAssignedUoM entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfScaleModelAssignedUoM.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public void insertEntities(final ScaleModelAssignedUoM... scaleModelAssignedUom) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A conflict on any element throws and rolls back the whole varargs batch, including rows
      // inserted before it.
      __insertAdapterOfScaleModelAssignedUoM_1.insert(scaleModelAssignedUom);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Object o) {
    // Any argument that is not a ScaleModelAssignedUoM throws ClassCastException before a
    // transaction opens.
    deleteEntity((ScaleModelAssignedUoM) o);
  }

  public void updateEntity(final ScaleModelAssignedUoM entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfScaleModelAssignedUoM.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(Object o) {
    insertEntity((ScaleModelAssignedUoM) o);
  }

  @Override
  public void insertAll(List list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The list path uses the REPLACE adapter, so conflicting rows are overwritten rather than
      // aborting the batch.
      __insertAdapterOfScaleModelAssignedUoM.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(Object o) {
    updateEntity((ScaleModelAssignedUoM) o);
  }

  @Override
  public void insert(Object[] os) {
    // Needs an array whose runtime type is ScaleModelAssignedUoM[]; an Object[] holding such
    // entities throws ClassCastException.
    insertEntities((ScaleModelAssignedUoM[]) os);
  }
}
