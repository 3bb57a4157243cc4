/*
 * Reads and writes rows of the NomeBatch table for NomeBatchEntity objects, using four
 * prepared-statement adapters that the constructor builds once and the write methods reuse. Each
 * write method wraps a single adapter call in a database transaction, so a failed statement rolls
 * back everything that call wrote. The read methods map cursor rows back into entities, turning
 * the nullable integer columns displayOrder and isRemoved into Integer and Boolean values.
 * observeActiveByMenuId returns LiveData that re-runs its query whenever the NomeBatch table is
 * invalidated.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.nome.models.NomeBatchEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class NomeBatchDaoImpl extends BatchEntityDao {
   private final RoomDatabase database;
   /**
    * Used by insert(entity) and insertAll: a row that hits a uniqueness conflict is replaced
    * rather than raising an error.
    */
   private final EntityInsertionAdapter<NomeBatchEntity> insertOrReplaceAdapter;
   /**
    * Used only by the varargs insert: a conflict aborts the statement and throws, so callers of
    * that overload see duplicates as errors.
    */
   private final EntityInsertionAdapter<NomeBatchEntity> insertAdapter;
   /**
    * Deletes by id alone; the entity's other fields are never bound.
    */
   private final EntityDeletionOrUpdateAdapter<NomeBatchEntity> deleteAdapter;
   /**
    * Writes all five columns, then binds the id again as the sixth parameter for the WHERE clause.
    * The row is therefore found by the id it already has, and the id column is set back to that
    * same value.
    */
   private final EntityDeletionOrUpdateAdapter<NomeBatchEntity> updateAdapter;

   public NomeBatchDaoImpl(RoomDatabase database) {
      super();
      this.database = database;
      this.insertOrReplaceAdapter = new EntityInsertionAdapter<NomeBatchEntity>(database) {
         protected String createQuery() {
            return "INSERT OR REPLACE INTO `NomeBatch` (`id`,`menuId`,`name`,`displayOrder`,`isRemoved`) VALUES (?,?,?,?,?)";
         }

         protected void bind(SupportSQLiteStatement statement, NomeBatchEntity entity) {
            statement.bindString(1, entity.getId());
            statement.bindString(2, entity.getMenuId());
            statement.bindString(3, entity.getName());
            // A null displayOrder becomes SQL NULL; otherwise the int is widened to long for
            // bindLong.
            if (entity.getDisplayOrder() == null) {
               statement.bindNull(4);
            } else {
               statement.bindLong(4, (long)entity.getDisplayOrder().intValue());
            }

            // The Boolean is stored as an integer: true becomes 1, false becomes 0 and null stays
            // NULL.
            Integer removed;
            if (entity.isRemoved() == null) {
               removed = null;
            } else {
               removed = entity.isRemoved() ? 1 : 0;
            }

            if (removed == null) {
               statement.bindNull(5);
            } else {
               statement.bindLong(5, (long)removed.intValue());
            }

         }
      };
      this.insertAdapter = new EntityInsertionAdapter<NomeBatchEntity>(database) {
         protected String createQuery() {
            return "INSERT OR ABORT INTO `NomeBatch` (`id`,`menuId`,`name`,`displayOrder`,`isRemoved`) VALUES (?,?,?,?,?)";
         }

         protected void bind(SupportSQLiteStatement statement, NomeBatchEntity entity) {
            statement.bindString(1, entity.getId());
            statement.bindString(2, entity.getMenuId());
            statement.bindString(3, entity.getName());
            if (entity.getDisplayOrder() == null) {
               statement.bindNull(4);
            } else {
               statement.bindLong(4, (long)entity.getDisplayOrder().intValue());
            }

            Integer removed;
            if (entity.isRemoved() == null) {
               removed = null;
            } else {
               removed = entity.isRemoved() ? 1 : 0;
            }

            if (removed == null) {
               statement.bindNull(5);
            } else {
               statement.bindLong(5, (long)removed.intValue());
            }

         }
      };
      this.deleteAdapter = new EntityDeletionOrUpdateAdapter<NomeBatchEntity>(database) {
         protected String createQuery() {
            return "DELETE FROM `NomeBatch` WHERE `id` = ?";
         }

         protected void bind(SupportSQLiteStatement statement, NomeBatchEntity entity) {
            statement.bindString(1, entity.getId());
         }
      };
      this.updateAdapter = new EntityDeletionOrUpdateAdapter<NomeBatchEntity>(database) {
         protected String createQuery() {
            return "UPDATE OR ABORT `NomeBatch` SET `id` = ?,`menuId` = ?,`name` = ?,`displayOrder` = ?,`isRemoved` = ? WHERE `id` = ?";
         }

         protected void bind(SupportSQLiteStatement statement, NomeBatchEntity entity) {
            statement.bindString(1, entity.getId());
            statement.bindString(2, entity.getMenuId());
            statement.bindString(3, entity.getName());
            if (entity.getDisplayOrder() == null) {
               statement.bindNull(4);
            } else {
               statement.bindLong(4, (long)entity.getDisplayOrder().intValue());
            }

            Integer removed;
            if (entity.isRemoved() == null) {
               removed = null;
            } else {
               removed = entity.isRemoved() ? 1 : 0;
            }

            if (removed == null) {
               statement.bindNull(5);
            } else {
               statement.bindLong(5, (long)removed.intValue());
            }

            statement.bindString(6, entity.getId());
         }
      };
   }

   @Override
   public List getActiveByMenuId(String menuId) {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM NomeBatch WHERE isRemoved = 0 AND menuId = ?", 1);
      if (menuId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, menuId);
      }

      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      List result;
      try {
         Cursor cursor = DBUtil.query(this.database, query, false, null);

         try {
            // Indexes are looked up by name once, before the loop, because SELECT * fixes no
            // column order; a missing column throws here instead of producing misread values.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int menuIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menuId");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int displayOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayOrder");
            int isRemovedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRemoved");
            // The list is presized to the row count, so adding rows never resizes it.
            ArrayList<NomeBatchEntity> batches = new ArrayList<>(cursor.getCount());

            while(cursor.moveToNext()) {
               String id = cursor.getString(idIndex);
               String batchMenuId = cursor.getString(menuIdIndex);
               String name = cursor.getString(nameIndex);
               Integer displayOrder;
               if (cursor.isNull(displayOrderIndex)) {
                  displayOrder = null;
               } else {
                  displayOrder = cursor.getInt(displayOrderIndex);
               }

               Integer removedValue;
               if (cursor.isNull(isRemovedIndex)) {
                  removedValue = null;
               } else {
                  removedValue = cursor.getInt(isRemovedIndex);
               }

               Boolean isRemoved;
               if (removedValue == null) {
                  isRemoved = null;
               } else {
                  // Any non-zero value reads as true, so a stored 2 also counts as removed.
                  isRemoved = removedValue != 0;
               }

               batches.add(new NomeBatchEntity(id, batchMenuId, name, displayOrder, isRemoved));
            }

            // Success is marked only after every row is mapped, so endTransaction commits; an
            // exception skips it and the transaction is rolled back. The inner finally closes the
            // cursor and releases the query in both cases.
            this.database.setTransactionSuccessful();
            result = batches;
         } finally {
            cursor.close();
            query.release();
         }
      } finally {
         this.database.endTransaction();
      }

      return result;
   }

   @Override
   public List getOrphanedMenuIds() {
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT nomeBatch.menuId FROM NomeBatch nomeBatch WHERE nomeBatch.menuId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeMenu nomeMenu WHERE nomeMenu.id = nomeBatch.menuId)", 0);
      this.database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(this.database, query, false, null);

      List result;
      try {
         ArrayList<String> menuIds = new ArrayList<>(cursor.getCount());

         while(cursor.moveToNext()) {
            // Column 0 is the only column the query selects.
            menuIds.add(cursor.getString(0));
         }

         result = menuIds;
      } finally {
         cursor.close();
         query.release();
      }

      return result;
   }

   @Override
   public LiveData observeActiveByMenuId(String menuId) {
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM NomeBatch WHERE isRemoved = 0 AND menuId = ? ORDER BY name, displayOrder", 1);
      if (menuId == null) {
         query.bindNull(1);
      } else {
         query.bindString(1, menuId);
      }

      return this.database.getInvalidationTracker().createLiveData(new String[]{"NomeBatch"}, true, new Callable<List<NomeBatchEntity>>() {
         // The query is shared by every run of call, so it cannot be released after each one; it
         // is freed only when this callable is finalized.
         protected void finalize() {
            query.release();
         }

         // Runs again each time the invalidation tracker reports a change to NomeBatch, mapping
         // rows exactly as getActiveByMenuId does.
         public List<NomeBatchEntity> call() {
            NomeBatchDaoImpl.this.database.beginTransaction();

            List<NomeBatchEntity> result;
            try {
               Cursor cursor = DBUtil.query(NomeBatchDaoImpl.this.database, query, false, null);

               try {
                  int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                  int menuIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "menuId");
                  int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                  int displayOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayOrder");
                  int isRemovedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRemoved");
                  ArrayList<NomeBatchEntity> batches = new ArrayList<>(cursor.getCount());

                  while(cursor.moveToNext()) {
                     String id = cursor.getString(idIndex);
                     String batchMenuId = cursor.getString(menuIdIndex);
                     String name = cursor.getString(nameIndex);
                     Integer displayOrder;
                     if (cursor.isNull(displayOrderIndex)) {
                        displayOrder = null;
                     } else {
                        displayOrder = cursor.getInt(displayOrderIndex);
                     }

                     Integer removedValue;
                     if (cursor.isNull(isRemovedIndex)) {
                        removedValue = null;
                     } else {
                        removedValue = cursor.getInt(isRemovedIndex);
                     }

                     Boolean isRemoved;
                     if (removedValue == null) {
                        isRemoved = null;
                     } else {
                        isRemoved = removedValue != 0;
                     }

                     batches.add(new NomeBatchEntity(id, batchMenuId, name, displayOrder, isRemoved));
                  }

                  // Marks success so endTransaction commits. This query is not released here,
                  // unlike the one-shot reads, because later runs still need it.
                  NomeBatchDaoImpl.this.database.setTransactionSuccessful();
                  result = batches;
               } finally {
                  cursor.close();
               }
            } finally {
               NomeBatchDaoImpl.this.database.endTransaction();
            }

            return result;
         }
      });
   }

   /**
    * Collections.emptyList is immutable, so callers cannot add to the returned list.
    */
   public static List noBatches() {
      return Collections.emptyList();
   }

   /**
    * If no row has the entity's id, the DELETE matches nothing and raises no error.
    */
   @Override
   public void delete(NomeBatchEntity entity) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this.deleteAdapter.handle(entity);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   /**
    * Uses the replacing adapter, so saving an entity whose insert conflicts overwrites the stored
    * row.
    */
   @Override
   public void insert(NomeBatchEntity entity) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this.insertOrReplaceAdapter.insert(entity);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   /**
    * All entities go in one transaction through the aborting adapter. If the third of five
    * conflicts, the exception skips setTransactionSuccessful, and the first two are rolled back as
    * well.
    */
   @Override
   public void insert(NomeBatchEntity... entities) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this.insertAdapter.insert(entities);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   /**
    * Writes the whole list in one transaction with replace-on-conflict, so any exception undoes
    * every row of this call. An empty list commits a transaction that wrote nothing.
    */
   @Override
   public void insertAll(List batches) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this.insertOrReplaceAdapter.insert(batches);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }

   /**
    * An entity whose id matches no row updates nothing. OR ABORT makes a constraint conflict
    * throw, which rolls the transaction back.
    */
   @Override
   public void update(NomeBatchEntity entity) {
      this.database.assertNotSuspendingTransaction();
      this.database.beginTransaction();

      try {
         this.updateAdapter.handle(entity);
         this.database.setTransactionSuccessful();
      } finally {
         this.database.endTransaction();
      }

   }
}
