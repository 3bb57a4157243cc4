/*
 * Maps TaskStep objects to and from rows of the TaskStep table in a Room database. The constructor
 * builds four statement adapters, each binding a TaskStep's fields (or, for delete, only its key)
 * to SQL placeholders in column order. Every write method wraps one adapter call in a transaction
 * that commits only if the call returns normally. getSteps is the one read path: it binds a task
 * key and location id, runs as a suspending call, and rebuilds each row into a TaskStep, turning
 * date strings and the 0/1 removal flag back into values. Single and list inserts replace
 * conflicting rows, while the varargs insert aborts on conflict.
 */
package com.bridabex.checklist.persistence.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.checklist.persistence.database.Converters;
import com.bridabex.checklist.persistence.database.entity.SyncEntity;
import com.bridabex.checklist.persistence.database.entity.TaskStep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class TaskStepDao_Impl extends TaskStepDao {
    /**
     * Every adapter and query below runs against this database, and every write method opens and
     * closes its transaction on it.
     */
    private final RoomDatabase __db;
    /**
     * Used by insert(TaskStep) and insertAll; its INSERT OR REPLACE statement overwrites a
     * conflicting row instead of failing.
     */
    private final EntityInsertionAdapter<TaskStep> __insertionAdapterOfTaskStep;
    /**
     * Used only by the varargs insert; its INSERT OR ABORT statement throws on a constraint
     * conflict.
     */
    private final EntityInsertionAdapter<TaskStep> __insertionAdapterOfTaskStep_1;
    private final EntityDeletionOrUpdateAdapter<TaskStep> __deletionAdapterOfTaskStep;
    private final EntityDeletionOrUpdateAdapter<TaskStep> __updateAdapterOfTaskStep;

    public TaskStepDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        // Binding order must match the column list in the query: placeholder 1 is key, through
        // placeholder 12 for syncState.
        this.__insertionAdapterOfTaskStep = new EntityInsertionAdapter<TaskStep>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE deletes any existing row that breaks a uniqueness constraint for the
                // new one, then inserts, so re-inserting a step with an existing key overwrites
                // it.
                return "INSERT OR REPLACE INTO `TaskStep` (`key`,`displayOrder`,`taskKey`,`desc`,`durationInMinutes`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, TaskStep entity) {
                // Nullable object fields get an explicit bindNull, because bindString does not
                // accept null; the same pattern repeats for every reference-typed column.
                if (entity.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getKey());
                }
                // displayOrder, durationInMinutes and syncState are bound with no null check, so
                // the getters hand back primitive numbers.
                statement.bindLong(2, entity.getDisplayOrder());
                if (entity.getTaskKey() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTaskKey());
                }
                if (entity.getDesc() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDesc());
                }
                statement.bindLong(5, entity.getDurationInMinutes());
                Converters converters = Converters.INSTANCE;
                // Dates are stored as the strings Converters.fromDateTime produces; a null result
                // is stored as SQL NULL, and getSteps reverses this with Converters.toDateTime.
                String fromDateTime = Converters.fromDateTime(entity.getCreatedDate());
                if (fromDateTime == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, fromDateTime);
                }
                String fromDateTime2 = Converters.fromDateTime(entity.getUpdatedDate());
                if (fromDateTime2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, fromDateTime2);
                }
                if (entity.getCreatedBy() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCreatedBy());
                }
                if (entity.getLocationId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getLocationId());
                }
                // The removal flag is stored as an integer: true becomes 1 and false becomes 0.
                statement.bindLong(10, entity.isRemoved() ? 1L : 0L);
                if (entity.getMappedVersion() == null) {
                    statement.bindNull(11);
                } else {
                    // mappedVersion is a boxed Integer, so null stays NULL in the column instead
                    // of being stored as 0.
                    statement.bindLong(11, entity.getMappedVersion().intValue());
                }
                statement.bindLong(12, entity.getSyncState());
            }
        };
        // Same column order and binding as the replacing adapter; only the conflict clause
        // differs.
        this.__insertionAdapterOfTaskStep_1 = new EntityInsertionAdapter<TaskStep>(__db) {
            @Override
            protected String createQuery() {
                // OR ABORT stops the statement on a constraint conflict and throws, leaving
                // earlier rows of the same statement untouched by it; the caller's transaction
                // then rolls back.
                return "INSERT OR ABORT INTO `TaskStep` (`key`,`displayOrder`,`taskKey`,`desc`,`durationInMinutes`,`createdDate`,`updatedDate`,`createdBy`,`locationId`,`isRemoved`,`mappedVersion`,`syncState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, TaskStep entity) {
                if (entity.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getKey());
                }
                statement.bindLong(2, entity.getDisplayOrder());
                if (entity.getTaskKey() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTaskKey());
                }
                if (entity.getDesc() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDesc());
                }
                statement.bindLong(5, entity.getDurationInMinutes());
                Converters converters = Converters.INSTANCE;
                String fromDateTime = Converters.fromDateTime(entity.getCreatedDate());
                if (fromDateTime == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, fromDateTime);
                }
                String fromDateTime2 = Converters.fromDateTime(entity.getUpdatedDate());
                if (fromDateTime2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, fromDateTime2);
                }
                if (entity.getCreatedBy() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCreatedBy());
                }
                if (entity.getLocationId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getLocationId());
                }
                statement.bindLong(10, entity.isRemoved() ? 1L : 0L);
                if (entity.getMappedVersion() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getMappedVersion().intValue());
                }
                statement.bindLong(12, entity.getSyncState());
            }
        };
        // Rows are matched only by key, so the other fields of the passed object do not affect
        // which row is deleted.
        this.__deletionAdapterOfTaskStep = new EntityDeletionOrUpdateAdapter<TaskStep>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `TaskStep` WHERE `key` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, TaskStep entity) {
                // A null key binds NULL, and since key = NULL is never true in SQL, no row is
                // deleted.
                if (entity.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getKey());
                }
            }
        };
        this.__updateAdapterOfTaskStep = new EntityDeletionOrUpdateAdapter<TaskStep>(__db) {
            @Override
            protected String createQuery() {
                // key is both set and matched, with the same value bound to placeholders 1 and 13,
                // so an update rewrites every other column of the row with that key and never
                // moves a row to a new key.
                return "UPDATE OR ABORT `TaskStep` SET `key` = ?,`displayOrder` = ?,`taskKey` = ?,`desc` = ?,`durationInMinutes` = ?,`createdDate` = ?,`updatedDate` = ?,`createdBy` = ?,`locationId` = ?,`isRemoved` = ?,`mappedVersion` = ?,`syncState` = ? WHERE `key` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, TaskStep entity) {
                if (entity.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getKey());
                }
                statement.bindLong(2, entity.getDisplayOrder());
                if (entity.getTaskKey() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getTaskKey());
                }
                if (entity.getDesc() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDesc());
                }
                statement.bindLong(5, entity.getDurationInMinutes());
                Converters converters = Converters.INSTANCE;
                String fromDateTime = Converters.fromDateTime(entity.getCreatedDate());
                if (fromDateTime == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, fromDateTime);
                }
                String fromDateTime2 = Converters.fromDateTime(entity.getUpdatedDate());
                if (fromDateTime2 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, fromDateTime2);
                }
                if (entity.getCreatedBy() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCreatedBy());
                }
                if (entity.getLocationId() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getLocationId());
                }
                // The same 1/0 mapping as the insert adapters keeps stored flags consistent across
                // inserts and updates.
                statement.bindLong(10, entity.isRemoved() ? 1L : 0L);
                if (entity.getMappedVersion() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, entity.getMappedVersion().intValue());
                }
                statement.bindLong(12, entity.getSyncState());
                // WHERE clause key
                if (entity.getKey() == null) {
                    // With a null key the WHERE clause matches nothing, so the update changes no
                    // row.
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getKey());
                }
            }
        };
    }

    /**
     * Returns an immutable empty list, so no converter classes are reported as required for this
     * DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object getSteps(String taskKey, String locationId, Continuation<? super List<TaskStep>> continuation) {
        // The 2 sizes the pooled query for two bound arguments, which must match the two
        // placeholders in the SQL.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM TaskStep WHERE taskKey = ?  AND locationId = ? ORDER BY displayOrder ASC", 2);
        // Binding NULL here means the comparison taskKey = NULL, which SQL never treats as true,
        // so a null taskKey or locationId yields an empty list.
        if (taskKey == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, taskKey);
        }
        if (locationId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, locationId);
        }
        // The true flag has Room run the callable on its transaction executor, away from the
        // caller's thread, so the blocking query below does not run where the call was made.
        return CoroutinesRoom.execute(this.__db, true, DBUtil.createCancellationSignal(), new Callable<List<TaskStep>>() {
            @Override
            public List<TaskStep> call() throws Exception {
                String createdDate;
                // Reading inside a transaction keeps all rows from one consistent state of the
                // table while the cursor is walked.
                TaskStepDao_Impl.this.__db.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(TaskStepDao_Impl.this.__db, query, false, null);
                    try {
                        // Column indexes are looked up once by name before the loop and throw if a
                        // column is missing, so a schema without one of these columns fails here
                        // rather than mid-row.
                        int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                        int displayOrderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayOrder");
                        int taskKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taskKey");
                        int descIndex = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
                        int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "durationInMinutes");
                        int createdDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdDate");
                        int updatedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedDate");
                        int createdByIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdBy");
                        int locationIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "locationId");
                        int isRemovedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRemoved");
                        int mappedVersionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mappedVersion");
                        int syncStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "syncState");
                        // Pre-sizing to the cursor's row count avoids regrowing the list; zero
                        // matching rows gives an empty list, never null.
                        ArrayList arrayList = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            String key = cursor.isNull(keyIndex) ? null : cursor.getString(keyIndex);
                            int displayOrder = cursor.getInt(displayOrderIndex);
                            String stepTaskKey = cursor.isNull(taskKeyIndex) ? null : cursor.getString(taskKeyIndex);
                            String desc = cursor.isNull(descIndex) ? null : cursor.getString(descIndex);
                            int durationInMinutes = cursor.getInt(durationIndex);
                            // Only the five step-specific fields go through the constructor; the
                            // shared sync fields are set afterwards through setters.
                            SyncEntity taskStep = new TaskStep(key, displayOrder, stepTaskKey, desc, durationInMinutes);
                            if (cursor.isNull(createdDateIndex)) {
                                createdDate = null;
                            } else {
                                createdDate = cursor.getString(createdDateIndex);
                            }
                            // A NULL createdDate column is passed to toDateTime as null rather
                            // than read as a string.
                            taskStep.setCreatedDate(Converters.toDateTime(createdDate));
                            taskStep.setUpdatedDate(Converters.toDateTime(cursor.isNull(updatedDateIndex) ? null : cursor.getString(updatedDateIndex)));
                            taskStep.setCreatedBy(cursor.isNull(createdByIndex) ? null : cursor.getString(createdByIndex));
                            taskStep.setLocationId(cursor.isNull(locationIdIndex) ? null : cursor.getString(locationIdIndex));
                            // Any nonzero stored value reads as removed; for example, 1 gives true
                            // and 0 gives false.
                            taskStep.setRemoved(cursor.getInt(isRemovedIndex) != 0);
                            // isNull is checked first because getInt reads NULL as 0, which would
                            // make a missing mappedVersion look like version 0.
                            taskStep.setMappedVersion(cursor.isNull(mappedVersionIndex) ? null : Integer.valueOf(cursor.getInt(mappedVersionIndex)));
                            taskStep.setSyncState(cursor.getInt(syncStateIndex));
                            arrayList.add(taskStep);
                        }
                        // Marks the read transaction successful before returning, so
                        // endTransaction commits instead of rolling back.
                        TaskStepDao_Impl.this.__db.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        cursor.close();
                        // Returns the query object to Room's shared pool; it must not be used
                        // after this, so it is released only once the cursor is closed.
                        query.release();
                    }
                } finally {
                    TaskStepDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public void insertAll(List<? extends TaskStep> objects) {
        // Throws if a suspending transaction is active, since these blocking methods must not run
        // inside one.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list goes through the replacing adapter in one transaction, so a failure
            // partway leaves none of the rows written.
            this.__insertionAdapterOfTaskStep.insert((Iterable) objects);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void updateAll(List<? extends TaskStep> objects) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Each object is matched by key; objects with no matching row are skipped without
            // error, and a constraint failure aborts and rolls back the whole batch.
            this.__updateAdapterOfTaskStep.handleMultiple(objects);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(TaskStep obj) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The count of deleted rows returned by handle is discarded, so deleting a step that
            // is not stored does nothing and raises no error.
            this.__deletionAdapterOfTaskStep.handle(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(TaskStep obj) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // As with updateAll, a step whose key has no row leaves the table unchanged, and the
            // affected-row count is not returned.
            this.__updateAdapterOfTaskStep.handle(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(TaskStep obj) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Uses the replacing adapter, so inserting a step that conflicts with a stored one
            // overwrites the stored row.
            this.__insertionAdapterOfTaskStep.insert(obj);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(TaskStep... objects) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Unlike the single and list inserts, this one uses the aborting adapter: a
            // conflicting step throws, and because setTransactionSuccessful is then skipped, none
            // of the passed steps stay inserted.
            this.__insertionAdapterOfTaskStep_1.insert(objects);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
