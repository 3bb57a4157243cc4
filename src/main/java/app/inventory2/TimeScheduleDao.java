/*
 * Room data-access code for the InventoryTimeSchedule table, mapping each
 * InventoryTimeScheduleEntity to eight columns: a string key, integer repetition settings, a
 * nullable day list, a nullable minute count, a cut-off value and two boolean flags. The
 * constructor prepares four statement adapters on the shared RoomDatabase, binding getters to
 * positional parameters in column order. getByKey reads at most one row through CoroutinesRoom and
 * rebuilds the entity. insertTimeSchedule, also reached through the untyped insert, writes one
 * entity in a blocking transaction.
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

import app.data.entity.InventoryTimeScheduleEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class TimeScheduleDao extends TimeScheduleQueryBase
{
    /**
     * Shared handle used by every adapter, by the lookup query and by the transaction calls in
     * insertTimeSchedule.
     */
    private final RoomDatabase database;
    /**
     * Replacing insert used by insertTimeSchedule; on a uniqueness clash the old row is deleted
     * and the entity's values written instead.
     */
    private final EntityInsertionAdapter<InventoryTimeScheduleEntity> insertAdapter;
    /**
     * Same eight-column insert, except a uniqueness clash aborts the statement and leaves the
     * stored row untouched.
     */
    private final EntityInsertionAdapter<InventoryTimeScheduleEntity> insertOrAbortAdapter;
    private final EntityDeletionOrUpdateAdapter<InventoryTimeScheduleEntity> deleteAdapter;
    private final EntityDeletionOrUpdateAdapter<InventoryTimeScheduleEntity> updateAdapter;

    public TimeScheduleDao(RoomDatabase database) {
        super();

        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<InventoryTimeScheduleEntity>(database) {
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `InventoryTimeSchedule` (`key`,`repetitionType`,`dailyRepetitionMask`,`daysOfWeek`,`notifyMinutesBeforeEnd`,`cutOff`,`notifyBeforeStart`,`notifyBeforeEnd`) VALUES (?,?,?,?,?,?,?,?)";
            }

            // Parameters follow the column list of createQuery, 1 through 8; reordering either
            // side without the other would store values in the wrong columns.
            protected void bind(SupportSQLiteStatement statement, InventoryTimeScheduleEntity entity) {
                statement.bindString(1, entity.getKey());
                statement.bindLong(2, (long)entity.getRepetitionType());
                statement.bindLong(3, (long)entity.getDailyRepetitionMask());
                // daysOfWeek is nullable and is written as SQL NULL rather than a string, which
                // getByKey turns back into null.
                if (entity.getDaysOfWeek() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDaysOfWeek());
                }

                // notifyMinutesBeforeEnd is a boxed Integer; the null check must come before the
                // cast, since unboxing null would throw NullPointerException.
                if (entity.getNotifyMinutesBeforeEnd() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, (long)entity.getNotifyMinutesBeforeEnd());
                }

                statement.bindLong(6, (long)entity.getCutOff());
                // Booleans are stored as 1 or 0; for example notifyBeforeStart true and
                // notifyBeforeEnd false bind 1 and 0 at slots 7 and 8.
                statement.bindLong(7, entity.isNotifyBeforeStart() ? 1L : 0L);
                statement.bindLong(8, entity.isNotifyBeforeEnd() ? 1L : 0L);
            }
        };
        this.insertOrAbortAdapter = new EntityInsertionAdapter<InventoryTimeScheduleEntity>(database) {
            protected String createQuery() {
                return "INSERT OR ABORT INTO `InventoryTimeSchedule` (`key`,`repetitionType`,`dailyRepetitionMask`,`daysOfWeek`,`notifyMinutesBeforeEnd`,`cutOff`,`notifyBeforeStart`,`notifyBeforeEnd`) VALUES (?,?,?,?,?,?,?,?)";
            }

            protected void bind(SupportSQLiteStatement statement, InventoryTimeScheduleEntity entity) {
                statement.bindString(1, entity.getKey());
                statement.bindLong(2, (long)entity.getRepetitionType());
                statement.bindLong(3, (long)entity.getDailyRepetitionMask());
                if (entity.getDaysOfWeek() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDaysOfWeek());
                }

                if (entity.getNotifyMinutesBeforeEnd() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, (long)entity.getNotifyMinutesBeforeEnd());
                }

                statement.bindLong(6, (long)entity.getCutOff());
                statement.bindLong(7, entity.isNotifyBeforeStart() ? 1L : 0L);
                statement.bindLong(8, entity.isNotifyBeforeEnd() ? 1L : 0L);
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<InventoryTimeScheduleEntity>(database) {
            protected String createQuery() {
                return "DELETE FROM `InventoryTimeSchedule` WHERE `key` = ?";
            }

            protected void bind(SupportSQLiteStatement statement, InventoryTimeScheduleEntity entity) {
                statement.bindString(1, entity.getKey());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<InventoryTimeScheduleEntity>(database) {
            protected String createQuery() {
                return "UPDATE OR ABORT `InventoryTimeSchedule` SET `key` = ?,`repetitionType` = ?,`dailyRepetitionMask` = ?,`daysOfWeek` = ?,`notifyMinutesBeforeEnd` = ?,`cutOff` = ?,`notifyBeforeStart` = ?,`notifyBeforeEnd` = ? WHERE `key` = ?";
            }

            protected void bind(SupportSQLiteStatement statement, InventoryTimeScheduleEntity entity) {
                statement.bindString(1, entity.getKey());
                statement.bindLong(2, (long)entity.getRepetitionType());
                statement.bindLong(3, (long)entity.getDailyRepetitionMask());
                if (entity.getDaysOfWeek() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDaysOfWeek());
                }

                if (entity.getNotifyMinutesBeforeEnd() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, (long)entity.getNotifyMinutesBeforeEnd());
                }

                statement.bindLong(6, (long)entity.getCutOff());
                statement.bindLong(7, entity.isNotifyBeforeStart() ? 1L : 0L);
                statement.bindLong(8, entity.isNotifyBeforeEnd() ? 1L : 0L);
                // Slot 9 is the WHERE match; it repeats the key from slot 1, so the update
                // rewrites the other seven columns without moving the key.
                statement.bindString(9, entity.getKey());
            }
        };
    }

    /**
     * Empty because every column is a string, a number or a boolean that Room binds without a
     * converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Suspend-style lookup; the delivered result is the matching entity, or null when no row has
     * that key.
     */
    public Object getByKey(String key, Continuation<? super InventoryTimeScheduleEntity> continuation) {
        // Pooled one-argument query, returned to the pool by release in the finally block below.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM `InventoryTimeSchedule` WHERE `key`=?", 1);
        sql.bindString(1, key);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // Runs outside a transaction; the cancellation signal lets a cancelled coroutine interrupt
        // the query.
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<InventoryTimeScheduleEntity>() {
            public InventoryTimeScheduleEntity call() {
                Cursor statementFinalizationThread = DBUtil.query(database, sql, false, null);
                InventoryTimeScheduleEntity result1;
                try {
                    // Indices are resolved by column name, so table column order does not matter;
                    // a missing column throws at once.
                    int columnKey = CursorUtil.getColumnIndexOrThrow(statementFinalizationThread, "key");
                    int columnRepetitionType = CursorUtil.getColumnIndexOrThrow(statementFinalizationThread, "repetitionType");
                    int columnDailyRepetitionMask = CursorUtil.getColumnIndexOrThrow(statementFinalizationThread, "dailyRepetitionMask");
                    int columnDaysOfWeek = CursorUtil.getColumnIndexOrThrow(statementFinalizationThread, "daysOfWeek");
                    int columnNotifyMinutesBeforeEnd = CursorUtil.getColumnIndexOrThrow(statementFinalizationThread, "notifyMinutesBeforeEnd");
                    int columnCutOff = CursorUtil.getColumnIndexOrThrow(statementFinalizationThread, "cutOff");
                    int columnNotifyBeforeStart = CursorUtil.getColumnIndexOrThrow(statementFinalizationThread, "notifyBeforeStart");
                    int columnNotifyBeforeEnd = CursorUtil.getColumnIndexOrThrow(statementFinalizationThread, "notifyBeforeEnd");
                    // Stays null when the cursor is empty, which is how a missing key is reported.
                    InventoryTimeScheduleEntity result = null;
                    // Only the first row is read; any further rows with the same key are ignored.
                    if (statementFinalizationThread.moveToFirst()) {
                        String key;
                        int repetitionType;
                        int repetitionMask;
                        String daysOfWeek;
                        Integer notifyMinutesBeforeEndInt;
                        int cutOff;
                        boolean notifyBeforeStart;
                        boolean notifyBeforeEnd;

                        key = statementFinalizationThread.getString(columnKey);
                        repetitionType = statementFinalizationThread.getInt(columnRepetitionType);
                        repetitionMask = statementFinalizationThread.getInt(columnDailyRepetitionMask);

                        if (statementFinalizationThread.isNull(columnDaysOfWeek)) {
                            daysOfWeek = null;
                        } else {
                            daysOfWeek = statementFinalizationThread.getString(columnDaysOfWeek);
                        }

                        // Read into a boxed Integer only when present, so a NULL column yields
                        // null instead of a number from getInt.
                        if (statementFinalizationThread.isNull(columnNotifyMinutesBeforeEnd)) {
                            notifyMinutesBeforeEndInt = null;
                        } else {
                            notifyMinutesBeforeEndInt = statementFinalizationThread.getInt(columnNotifyMinutesBeforeEnd);
                        }

                        cutOff = statementFinalizationThread.getInt(columnCutOff);
                        // Any nonzero stored value reads as true, so 1 gives true and 0 gives
                        // false, matching how the adapters write the flags.
                        notifyBeforeStart = statementFinalizationThread.getInt(columnNotifyBeforeStart) != 0;
                        notifyBeforeEnd = statementFinalizationThread.getInt(columnNotifyBeforeEnd) != 0;

                        result = new InventoryTimeScheduleEntity(key, repetitionType, repetitionMask, daysOfWeek, notifyMinutesBeforeEndInt, cutOff, notifyBeforeStart, notifyBeforeEnd);
                    }

                    result1 = result;
                } finally {
                    // Runs even if mapping throws: the cursor is closed and the pooled query
                    // released, and sql must not be reused afterwards.
                    statementFinalizationThread.close();
                    sql.release();
                }

                return result1;
            }
        }, continuation);
    }

    /**
     * Blocking write of one schedule through the replacing adapter, so an entity clashing on a
     * unique column overwrites the stored row.
     */
    public void insertTimeSchedule(InventoryTimeScheduleEntity jobTimerData) {
        // Throws if called from within a suspending Room transaction, where this blocking path is
        // not allowed.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.insertAdapter.insert(jobTimerData);
            // Only this line commits; if insert throws it is skipped and endTransaction rolls the
            // transaction back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    // Untyped entry point of the DAO interface; forwards to the typed insert.
    @Override
    public void insert(Object entity) {
        // A non-schedule argument fails here with ClassCastException before the transaction
        // begins.
        insertTimeSchedule((InventoryTimeScheduleEntity) entity);
    }
}
