/*
 * Room data-access code for the InventoryTimeInterval table, whose rows link a key to a
 * deadline-time key and a time-schedule key. The constructor builds four statement adapters on the
 * shared RoomDatabase, each binding entity getters to positional parameters.
 * findReportKeysForStore reads rows through CoroutinesRoom and maps each one to an
 * InventoryTimeIntervalKey. insertTimeInterval, also reached through the untyped insert, writes
 * one entity inside a blocking transaction using the replacing adapter.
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

import app.data.entity.InventoryTimeIntervalKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class TimeIntervalDao extends ReportKeyDao
{
    private final RoomDatabase database;
    /**
     * Replacing insert: a row that clashes with a uniqueness constraint is deleted and the new one
     * written in its place.
     */
    private final EntityInsertionAdapter<InventoryTimeIntervalKey> insertAdapter;
    /**
     * Same columns, but a uniqueness clash aborts the statement instead of overwriting the stored
     * row.
     */
    private final EntityInsertionAdapter<InventoryTimeIntervalKey> insertOrAbortAdapter;
    private final EntityDeletionOrUpdateAdapter<InventoryTimeIntervalKey> deleteAdapter;
    private final EntityDeletionOrUpdateAdapter<InventoryTimeIntervalKey> updateAdapter;

    public TimeIntervalDao(RoomDatabase database) {
        super();
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<InventoryTimeIntervalKey>(database) {
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `InventoryTimeInterval` (`key`,`deadlineTimeKey`,`timeScheduleKey`) VALUES (?,?,?)";
            }

            // Parameter order must match the column list in createQuery: 1 key, 2 deadlineTimeKey,
            // 3 timeScheduleKey. All three are bound with no null branch, so the getters are
            // expected to return non-null strings.
            protected void bind(SupportSQLiteStatement statement, InventoryTimeIntervalKey entity) {
                statement.bindString(1, entity.getKey());
                statement.bindString(2, entity.getDeadlineTimeKey());
                statement.bindString(3, entity.getTimeScheduleKey());
            }
        };
        this.insertOrAbortAdapter = new EntityInsertionAdapter<InventoryTimeIntervalKey>(database) {
            protected String createQuery() {
                return "INSERT OR ABORT INTO `InventoryTimeInterval` (`key`,`deadlineTimeKey`,`timeScheduleKey`) VALUES (?,?,?)";
            }

            protected void bind(SupportSQLiteStatement statement, InventoryTimeIntervalKey entity) {
                statement.bindString(1, entity.getKey());
                statement.bindString(2, entity.getDeadlineTimeKey());
                statement.bindString(3, entity.getTimeScheduleKey());
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<InventoryTimeIntervalKey>(database) {
            protected String createQuery() {
                return "DELETE FROM `InventoryTimeInterval` WHERE `key` = ?";
            }

            protected void bind(SupportSQLiteStatement statement, InventoryTimeIntervalKey entity) {
                statement.bindString(1, entity.getKey());
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<InventoryTimeIntervalKey>(database) {
            protected String createQuery() {
                return "UPDATE OR ABORT `InventoryTimeInterval` SET `key` = ?,`deadlineTimeKey` = ?,`timeScheduleKey` = ? WHERE `key` = ?";
            }

            protected void bind(SupportSQLiteStatement statement, InventoryTimeIntervalKey entity) {
                statement.bindString(1, entity.getKey());
                statement.bindString(2, entity.getDeadlineTimeKey());
                statement.bindString(3, entity.getTimeScheduleKey());
                // The key is bound twice, as the SET value and as the WHERE match; both come from
                // the same entity, so the key stays put and only the other two columns are
                // rewritten.
                statement.bindString(4, entity.getKey());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Suspend-style lookup of every interval with the given schedule key; the returned Object is
     * either the list or the coroutine suspension marker.
     */
    public Object findReportKeysForStore(String timeScheduleKey, Continuation<? super List<InventoryTimeIntervalKey>> continuation) {
        // Pooled query with one argument slot, released in the finally block below.
        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM `InventoryTimeInterval` WHERE `timeScheduleKey`=?", 1);
        sql.bindString(1, timeScheduleKey);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        // false runs the query outside a transaction; the signal lets coroutine cancellation
        // interrupt the running query.
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<List<InventoryTimeIntervalKey>>() {
            public List<InventoryTimeIntervalKey> call() {
                Cursor cursor1 = DBUtil.query(database, sql, false, null);
                List resultList;
                try {
                    int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor1, "key");
                    int deadlineTimeKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor1, "deadlineTimeKey");
                    int timeScheduleKeyIndex = CursorUtil.getColumnIndexOrThrow(cursor1, "timeScheduleKey");
                    // Sized from the row count; with no matching rows the loop never runs and an
                    // empty list, not null, is returned.
                    List<InventoryTimeIntervalKey> result = new ArrayList(cursor1.getCount());
                    while(cursor1.moveToNext()) {
                        String key;
                        String deadlineTimeKey;
                        String timeScheduleKey;
                        key = cursor1.getString(keyIndex);
                        deadlineTimeKey = cursor1.getString(deadlineTimeKeyIndex);
                        timeScheduleKey = cursor1.getString(timeScheduleKeyIndex);

                        InventoryTimeIntervalKey item = new InventoryTimeIntervalKey(key, deadlineTimeKey, timeScheduleKey);
                        result.add(item);
                    }

                    resultList = result;
                } finally {
                    // Runs even when mapping throws, so the cursor is closed and the pooled query
                    // released; sql must not be touched after release.
                    cursor1.close();
                    sql.release();
                }

                return resultList;
            }
        }, continuation);
    }

    public void insertTimeInterval(InventoryTimeIntervalKey jobDeadline) {
        // Throws if called from within a suspending Room transaction, where this blocking path is
        // not allowed.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();

        try {
            this.insertAdapter.insert(jobDeadline);
            // Marking success before endTransaction commits the insert; if insert throws, this
            // line is skipped and endTransaction rolls back.
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }

    }

    // Untyped entry point of the DAO interface; forwards to the typed insert.
    @Override
    public void insert(Object entity) {
        // A wrong entity type fails here with ClassCastException before any transaction is opened.
        insertTimeInterval((InventoryTimeIntervalKey) entity);
    }
}
