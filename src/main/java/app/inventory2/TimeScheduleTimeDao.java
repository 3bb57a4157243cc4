/*
 * Room data-access code for the InventoryTimeScheduleTime table, whose rows hold a string key and
 * six optional integer time fields: minute, hour, dayOfWeek, day, month and second. The
 * constructor prepares four statement adapters on the shared RoomDatabase, each binding a present
 * field as a long and an absent one as SQL NULL. getByKey reads at most one row through
 * CoroutinesRoom and rebuilds the entity, mapping NULL back to null field by field.
 * insertTimeScheduleTime, also reached through the untyped insert, writes one entity inside a
 * blocking transaction using the replacing adapter.
 */
package app.inventory2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.entity.InventoryTimeScheduleTimeEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class TimeScheduleTimeDao extends TimeScheduleTimeQueryBase
{
    /**
     * Shared handle for all adapters, the lookup query and the insert transaction.
     */
    private final RoomDatabase database;
    /**
     * Replacing insert used by insertTimeScheduleTime; a uniqueness clash deletes the old row and
     * writes this entity in its place.
     */
    private final EntityInsertionAdapter<InventoryTimeScheduleTimeEntity> insertAdapter;
    /**
     * Same seven-column insert, but a uniqueness clash aborts the statement instead of replacing
     * the row.
     */
    private final EntityInsertionAdapter<InventoryTimeScheduleTimeEntity> insertOrAbortAdapter;
    /**
     * Deletes by key alone; the time fields of the passed entity play no part in choosing the row.
     */
    private final EntityDeletionOrUpdateAdapter<InventoryTimeScheduleTimeEntity> deleteAdapter;
    private final EntityDeletionOrUpdateAdapter<InventoryTimeScheduleTimeEntity> updateAdapter;

    public TimeScheduleTimeDao(RoomDatabase database) {
        super();

        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<InventoryTimeScheduleTimeEntity>(database) {
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `InventoryTimeScheduleTime` (`key`,`minute`,`hour`,`dayOfWeek`,`day`,`month`,`second`) VALUES (?,?,?,?,?,?,?)";
            }

            // Parameters follow the column list: 1 key, then 2 minute, 3 hour, 4 dayOfWeek, 5 day,
            // 6 month, 7 second.
            protected void bind(SupportSQLiteStatement statement, InventoryTimeScheduleTimeEntity entity) {
                statement.bindString(1, entity.getKey());
                // Each time field is a boxed Integer tested for null before conversion, because
                // unboxing null would throw. Example: hour 8, minute 30 and nothing else binds 30
                // at slot 2, 8 at slot 3 and NULL at slots 4 to 7.
                if (entity.getMinute() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long)entity.getMinute());
                }

                if (entity.getHour() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, (long)entity.getHour());
                }

                if (entity.getDayOfWeek() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, (long)entity.getDayOfWeek());
                }

                if (entity.getDay() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, (long)entity.getDay());
                }

                if (entity.getMonth() == null) {
                    statement.bindNull(6);
                } else {
                    // longValue gives the same result as the cast used for the other fields.
                    statement.bindLong(6, entity.getMonth().longValue());
                }

                if (entity.getSecond() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, (long)entity.getSecond());
                }
            }
        };
        // Binding mirrors the replacing adapter exactly; only the conflict rule in the SQL
        // differs.
        this.insertOrAbortAdapter = new EntityInsertionAdapter<InventoryTimeScheduleTimeEntity>(database) {
            protected String createQuery() {
                return "INSERT OR ABORT INTO `InventoryTimeScheduleTime` (`key`,`minute`,`hour`,`dayOfWeek`,`day`,`month`,`second`) VALUES (?,?,?,?,?,?,?)";
            }

            protected void bind(SupportSQLiteStatement statement, InventoryTimeScheduleTimeEntity entity) {
                statement.bindString(1, entity.getKey());
                if (entity.getMinute() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long)entity.getMinute());
                }

                if (entity.getHour() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, (long)entity.getHour());
                }

                if (entity.getDayOfWeek() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, (long)entity.getDayOfWeek());
                }

                if (entity.getDay() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, (long)entity.getDay());
                }

                if (entity.getMonth() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getMonth().longValue());
                }

                if (entity.getSecond() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, (long)entity.getSecond());
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<InventoryTimeScheduleTimeEntity>(database) {
            protected String createQuery() {
                return "DELETE FROM `InventoryTimeScheduleTime` WHERE `key` = ?";
            }

            protected void bind(SupportSQLiteStatement statement, InventoryTimeScheduleTimeEntity entity) {
                statement.bindString(1, entity.getKey());
            }
        };
        // Update by key that rewrites every time field, including setting absent ones back to
        // NULL.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<InventoryTimeScheduleTimeEntity>(database) {
            protected String createQuery() {
                return "UPDATE OR ABORT `InventoryTimeScheduleTime` SET `key` = ?,`minute` = ?,`hour` = ?,`dayOfWeek` = ?,`day` = ?,`month` = ?,`second` = ? WHERE `key` = ?";
            }

            protected void bind(SupportSQLiteStatement statement, InventoryTimeScheduleTimeEntity entity) {
                statement.bindString(1, entity.getKey());
                if (entity.getMinute() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long)entity.getMinute());
                }

                if (entity.getHour() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, (long)entity.getHour());
                }

                if (entity.getDayOfWeek() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, (long)entity.getDayOfWeek());
                }

                if (entity.getDay() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, (long)entity.getDay());
                }

                if (entity.getMonth() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getMonth().longValue());
                }

                if (entity.getSecond() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, (long)entity.getSecond());
                }

                // Slot 8 is the WHERE match and repeats the key from slot 1, so the row keeps its
                // key while its six time fields are overwritten.
                statement.bindString(8, entity.getKey());
            }
        };
    }

    /**
     * Empty because the columns are only strings and integers, which Room binds directly.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Suspend-style lookup whose delivered result is the matching entity, or null when no row has
     * the key.
     */
    public Object getByKey(String key, Continuation<? super InventoryTimeScheduleTimeEntity> continuation) {
        // Pooled one-argument query; it is handed back by release in the finally block, after
        // which sql must not be reused.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM `InventoryTimeScheduleTime` WHERE `key`=?", 1);
        sql.bindString(1, key);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // Runs outside a transaction; the signal lets coroutine cancellation interrupt the query.
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<InventoryTimeScheduleTimeEntity>() {
            public InventoryTimeScheduleTimeEntity call() {
                Cursor statementFinalizationThread = DBUtil.query(database, sql, false, null);
                InventoryTimeScheduleTimeEntity result1;
                try {
                    // Column indices are resolved by name, so the table's column order is
                    // irrelevant; getColumnIndexOrThrow throws if a column is missing.
                    int columnKey = CursorUtil.getColumnIndexOrThrow(statementFinalizationThread, "key");
                    int columnMinute = CursorUtil.getColumnIndexOrThrow(statementFinalizationThread, "minute");
                    int columnHour = CursorUtil.getColumnIndexOrThrow(statementFinalizationThread, "hour");
                    int columnDayOfWeek = CursorUtil.getColumnIndexOrThrow(statementFinalizationThread, "dayOfWeek");
                    int columnDay = CursorUtil.getColumnIndexOrThrow(statementFinalizationThread, "day");
                    int columnMonth = CursorUtil.getColumnIndexOrThrow(statementFinalizationThread, "month");
                    int columnSecond = CursorUtil.getColumnIndexOrThrow(statementFinalizationThread, "second");
                    // Remains null for an empty cursor, which is how a missing key reaches the
                    // caller.
                    InventoryTimeScheduleTimeEntity result = null;
                    // Only the first row is mapped; extra rows would be ignored.
                    if (statementFinalizationThread.moveToFirst()) {
                        Integer hour;
                        Integer second;
                        Integer month;
                        Integer day;
                        Integer dayOfWeek;
                        Integer minute;
                        String key;

                        key = statementFinalizationThread.getString(columnKey);
                        // Each field checks isNull before getInt so that a stored NULL comes back
                        // as null rather than as a number; for example a row with only hour 8
                        // yields minute, dayOfWeek, day, month and second as null.
                        if (statementFinalizationThread.isNull(columnMinute)) {
                            minute = null;
                        } else {
                            minute = statementFinalizationThread.getInt(columnMinute);
                        }

                        if (statementFinalizationThread.isNull(columnHour)) {
                            hour = null;
                        } else {
                            hour = statementFinalizationThread.getInt(columnHour);
                        }

                        if (statementFinalizationThread.isNull(columnDayOfWeek)) {
                            dayOfWeek = null;
                        } else {
                            dayOfWeek = statementFinalizationThread.getInt(columnDayOfWeek);
                        }

                        if (statementFinalizationThread.isNull(columnDay)) {
                            day = null;
                        } else {
                            day = statementFinalizationThread.getInt(columnDay);
                        }

                        if (statementFinalizationThread.isNull(columnMonth)) {
                            month = null;
                        } else {
                            month = statementFinalizationThread.getInt(columnMonth);
                        }

                        if (statementFinalizationThread.isNull(columnSecond)) {
                            second = null;
                        } else {
                            second = statementFinalizationThread.getInt(columnSecond);
                        }

                        // Arguments follow column order, not the order of the local declarations
                        // above: key, minute, hour, dayOfWeek, day, month, second.
                        result = new InventoryTimeScheduleTimeEntity(key, minute, hour, dayOfWeek, day, month, second);
                    }

                    result1 = result;
                } finally {
                    // Runs even when mapping throws, so the cursor is always closed and the pooled
                    // query always released.
                    statementFinalizationThread.close();
                    sql.release();
                }

                return result1;
            }
        }, continuation);
    }

    /**
     * Blocking write of one schedule time through the replacing adapter, so a clash on a unique
     * column overwrites the stored row.
     */
    public void insertTimeScheduleTime(InventoryTimeScheduleTimeEntity jobTimerData) {
        // Throws if called from within a suspending Room transaction, where this blocking path is
        // not allowed.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.insertAdapter.insert(jobTimerData);
            // Only this line commits; if insert throws it is skipped and endTransaction rolls
            // back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    // Untyped entry point of the DAO interface; forwards to the typed insert.
    @Override
    public void insert(Object entity) {
        // A wrong argument type fails here with ClassCastException before any transaction starts.
        insertTimeScheduleTime((InventoryTimeScheduleTimeEntity) entity);
    }
}
