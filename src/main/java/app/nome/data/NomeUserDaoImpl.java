/*
 * Stores NomeUser records in the SQLite table nomeUsers through a Room database. Each of the
 * entity's seventeen fields maps to a column of the same name. The constructor builds every write
 * helper up front: two insertion adapters that differ only in conflict handling, a delete-by-id
 * adapter, a full-row update adapter and five reusable parameterised statements. Public write
 * methods borrow these helpers, bind values in column order and run them inside a begin,
 * mark-successful, end transaction. Read methods bind their filters to a pooled query, look up
 * column indices by name and build a new NomeUser for each cursor row. A soft-delete flag
 * (isRemoved) and two integer sync-state columns drive most filters, and several methods move rows
 * from one sync state to another while skipping one excluded type.
 */
package app.nome.data;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.nome.models.NomeUser;
import com.bridabex.goops.typeconverters.DateTimeConverters;

import org.threeten.bp.LocalDateTime;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The suppressed unchecked warnings come from the raw adapter fields below and from the raw List
 * taken by insertAll. On those paths the element type is checked only at runtime, when each
 * element is passed to an adapter's bind method typed on NomeUser and is cast there.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NomeUserDaoImpl extends NomeUserDao {
    // All transactions, queries and statement compilations in this class go through this instance.
    // Every adapter and shared statement built in the constructor was created against it as well,
    // so the transaction each public method opens covers the work its helper does.
    private final RoomDatabase __db;

    // Insert helper that replaces on conflict. insertUser, insertAll and insertUserList write
    // through it, so in those paths a conflicting incoming row overwrites the stored one instead
    // of throwing.
    private final EntityInsertionAdapter __insertionAdapterOfNomeUser;

    // Insert helper whose statement aborts on conflict. Only insertUsers uses it, and
    // insert(Object[]) reaches it through insertUsers. A duplicate therefore raises an exception
    // that the surrounding transaction turns into a rollback of the whole batch.
    private final EntityInsertionAdapter __insertionAdapterOfNomeUser_1;

    // Delete helper that matches rows only by id. It is used by deleteUser, which delete(Object)
    // calls after a cast. Every other field of the entity passed in is ignored.
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfNomeUser;

    // Update helper that rewrites all seventeen columns of the row whose id matches the entity's
    // id. It is used by updateUser, which update(Object) calls after a cast.
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfNomeUser;

    // Reusable statement for deleteAllUsers. Each use must be bracketed by acquire and release so
    // that the compiled statement can be handed out again on the next call.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllUsers;

    // Reusable statement for markRemoved. It sets the removal flag, both sync columns and the
    // update time of one row by id, leaving the row in the table.
    private final SharedSQLiteStatement __preparedStmtOfMarkRemoved;

    // Reusable statement for updateSyncState. It bulk-moves syncState from one value to another
    // for every row whose type differs from the excluded one.
    private final SharedSQLiteStatement __preparedStmtOfUpdateSyncState;

    // Reusable statement for updateNomeSyncState. It is the counterpart of the syncState bulk
    // move, applied to the nomeSyncState column.
    private final SharedSQLiteStatement __preparedStmtOfUpdateNomeSyncState;

    // Reusable statement for updateNomeSyncStateById. It applies the same old-to-new move as
    // updateNomeSyncState, but only to the row with a given id.
    private final SharedSQLiteStatement __preparedStmtOfUpdateNomeSyncStateById;

    // Nothing runs against the database here. The constructor only creates helper objects that
    // supply their SQL through createQuery, and Room compiles a helper's statement when it is
    // first acquired, so a malformed query would surface on first use rather than at construction.
    public NomeUserDaoImpl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        // The column list in createQuery fixes the placeholder order. Position 1 is id and
        // position 17 is keyDash, and bindUser below must bind in exactly that order.
        this.__insertionAdapterOfNomeUser = new EntityInsertionAdapter<NomeUser>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // INSERT OR REPLACE makes SQLite delete any existing row that conflicts on a
                // uniqueness constraint before inserting the new one. The new row replaces every
                // column; fields are not merged with the old row.
                return "INSERT OR REPLACE INTO `nomeUsers` (`id`,`firstName`,`lastName`,`role`,`roleType`,`employeeId`,`pin`,`serialNumber`,`type`,`isRemoved`,`storeNumber`,`syncState`,`nomeSyncState`,`isCreatedByApp`,`createdDate`,`updatedDate`,`keyDash`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Room calls bind once per entity, just before running the insert. Delegating to
            // bindUser keeps the seventeen bindings in one place within this adapter.
            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final NomeUser entity) {
                bindUser(statement, entity);
            }

            // Binds one NomeUser to the seventeen placeholders in column order. Nullable object
            // fields become SQL NULL, while the primitive fields isRemoved, syncState and
            // nomeSyncState always receive a number.
            protected void bindUser(@NonNull final SupportSQLiteStatement statement, @NonNull final NomeUser item) {
                // The id is bound with bindString and no null check, unlike every other text field
                // here, so an entity reaching this adapter must carry an id.
                statement.bindString(1, item.getId());
                if (item.getFirstName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, item.getFirstName());
                }
                if (item.getLastName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, item.getLastName());
                }
                if (item.getRole() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, item.getRole());
                }
                // roleType is an Integer that is widened to a long for bindLong. A null roleType
                // stores NULL rather than 0, which later lets queries tell "no role type" apart
                // from a zero value.
                if (item.getRoleType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, item.getRoleType());
                }
                if (item.getEmployeeId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, item.getEmployeeId());
                }
                if (item.getPin() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, item.getPin());
                }
                if (item.getSerialNumber() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, item.getSerialNumber());
                }
                // type is handled the same way. Keep in mind that a NULL type never satisfies the
                // "type != ?" filters used by several queries below, so such rows drop out of
                // those results.
                if (item.getType() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, item.getType());
                }
                // isRemoved is a primitive boolean, so it is always stored as 1 or 0 and never as
                // NULL. The read paths turn any non-zero value back into true.
                final int _tmp = item.isRemoved() ? 1 : 0;
                statement.bindLong(10, _tmp);
                if (item.getStoreNumber() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, item.getStoreNumber());
                }
                // Both sync columns come from primitive ints and are bound directly with no null
                // branch. A freshly built entity therefore stores whatever default the model gives
                // these fields.
                statement.bindLong(12, item.getSyncState());
                statement.bindLong(13, item.getNomeSyncState());
                // Three states are kept distinct: null binds NULL, true binds 1 and false binds 0.
                // For example, a user with isCreatedByApp() == false is stored as 0, not NULL, and
                // reads back as Boolean.FALSE.
                final Integer _tmp_1 = item.isCreatedByApp() == null ? null : (item.isCreatedByApp() ? 1 : 0);
                if (_tmp_1 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, _tmp_1);
                }
                // Date fields are turned into text by DateTimeConverters.formatDateTime. When that
                // call returns null, the column is stored as NULL, and the read paths hand the
                // same text back to parseDateTime.
                final String _tmp_2 = DateTimeConverters.formatDateTime(item.getCreatedDate());
                if (_tmp_2 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, _tmp_2);
                }
                final String _tmp_3 = DateTimeConverters.formatDateTime(item.getUpdatedDate());
                if (_tmp_3 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_3);
                }
                // keyDash is the last bound value, at index 17. Adding a column means updating the
                // column list, the placeholder count, each bindUser below and the NomeUser
                // constructor calls in every read method.
                if (item.getKeyDash() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, item.getKeyDash());
                }
            }
        };
        // This adapter matches the replace adapter in columns and binding and differs only in its
        // conflict clause, so the two bindUser bodies must change together.
        this.__insertionAdapterOfNomeUser_1 = new EntityInsertionAdapter<NomeUser>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // With OR ABORT, a uniqueness conflict stops the current statement and raises an
                // exception to the caller. Rows inserted earlier in the same transaction are kept
                // only if the transaction is still marked successful, which insertUsers never does
                // after an exception.
                return "INSERT OR ABORT INTO `nomeUsers` (`id`,`firstName`,`lastName`,`role`,`roleType`,`employeeId`,`pin`,`serialNumber`,`type`,`isRemoved`,`storeNumber`,`syncState`,`nomeSyncState`,`isCreatedByApp`,`createdDate`,`updatedDate`,`keyDash`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final NomeUser entity) {
                bindUser(statement, entity);
            }

            // This mirrors the replace adapter's binding index for index. If the two drift apart,
            // values will silently land in the wrong columns for one insert path but not the
            // other.
            protected void bindUser(@NonNull final SupportSQLiteStatement statement, @NonNull final NomeUser item) {
                statement.bindString(1, item.getId());
                if (item.getFirstName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, item.getFirstName());
                }
                if (item.getLastName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, item.getLastName());
                }
                if (item.getRole() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, item.getRole());
                }
                if (item.getRoleType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, item.getRoleType());
                }
                if (item.getEmployeeId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, item.getEmployeeId());
                }
                if (item.getPin() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, item.getPin());
                }
                if (item.getSerialNumber() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, item.getSerialNumber());
                }
                if (item.getType() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, item.getType());
                }
                final int _tmp = item.isRemoved() ? 1 : 0;
                statement.bindLong(10, _tmp);
                if (item.getStoreNumber() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, item.getStoreNumber());
                }
                statement.bindLong(12, item.getSyncState());
                statement.bindLong(13, item.getNomeSyncState());
                final Integer _tmp_1 = item.isCreatedByApp() == null ? null : (item.isCreatedByApp() ? 1 : 0);
                if (_tmp_1 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, _tmp_1);
                }
                final String _tmp_2 = DateTimeConverters.formatDateTime(item.getCreatedDate());
                if (_tmp_2 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, _tmp_2);
                }
                final String _tmp_3 = DateTimeConverters.formatDateTime(item.getUpdatedDate());
                if (_tmp_3 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_3);
                }
                if (item.getKeyDash() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, item.getKeyDash());
                }
            }
        };
        // Deletion needs only the key. The adapter binds a single value, and any other state held
        // by the entity has no effect on which row is removed.
        this.__deletionAdapterOfNomeUser = new EntityDeletionOrUpdateAdapter<NomeUser>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // The delete matches by id alone. For example, passing a NomeUser whose id is "u1"
                // but whose other fields are stale still removes the stored "u1" row, and an id
                // with no stored row deletes nothing.
                return "DELETE FROM `nomeUsers` WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final NomeUser entity) {
                bindUser(statement, entity);
            }

            protected void bindUser(@NonNull final SupportSQLiteStatement statement, @NonNull final NomeUser item) {
                // The only parameter is the id at index 1. A null entity would fail here when
                // getId() is called, before any SQL runs.
                statement.bindString(1, item.getId());
            }
        };
        // Update helper that overwrites every column, so a caller wanting to change one field must
        // first load the full entity, or the other columns will take whatever the passed object
        // holds.
        this.__updateAdapterOfNomeUser = new EntityDeletionOrUpdateAdapter<NomeUser>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // There are eighteen placeholders: seventeen SET values in column order, then the
                // id again in the WHERE clause. UPDATE OR ABORT raises an exception if the new
                // values break a constraint, leaving the row unchanged.
                return "UPDATE OR ABORT `nomeUsers` SET `id` = ?,`firstName` = ?,`lastName` = ?,`role` = ?,`roleType` = ?,`employeeId` = ?,`pin` = ?,`serialNumber` = ?,`type` = ?,`isRemoved` = ?,`storeNumber` = ?,`syncState` = ?,`nomeSyncState` = ?,`isCreatedByApp` = ?,`createdDate` = ?,`updatedDate` = ?,`keyDash` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement,
                    @NonNull final NomeUser entity) {
                bindUser(statement, entity);
            }

            // Indices 1 to 17 are bound exactly as in the insertion adapters, then the key is
            // bound once more at index 18 for the WHERE clause.
            protected void bindUser(@NonNull final SupportSQLiteStatement statement, @NonNull final NomeUser item) {
                statement.bindString(1, item.getId());
                if (item.getFirstName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, item.getFirstName());
                }
                if (item.getLastName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, item.getLastName());
                }
                if (item.getRole() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, item.getRole());
                }
                if (item.getRoleType() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, item.getRoleType());
                }
                if (item.getEmployeeId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, item.getEmployeeId());
                }
                if (item.getPin() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, item.getPin());
                }
                if (item.getSerialNumber() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, item.getSerialNumber());
                }
                if (item.getType() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, item.getType());
                }
                final int _tmp = item.isRemoved() ? 1 : 0;
                statement.bindLong(10, _tmp);
                if (item.getStoreNumber() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, item.getStoreNumber());
                }
                statement.bindLong(12, item.getSyncState());
                statement.bindLong(13, item.getNomeSyncState());
                final Integer _tmp_1 = item.isCreatedByApp() == null ? null : (item.isCreatedByApp() ? 1 : 0);
                if (_tmp_1 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, _tmp_1);
                }
                final String _tmp_2 = DateTimeConverters.formatDateTime(item.getCreatedDate());
                if (_tmp_2 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, _tmp_2);
                }
                final String _tmp_3 = DateTimeConverters.formatDateTime(item.getUpdatedDate());
                if (_tmp_3 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_3);
                }
                if (item.getKeyDash() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, item.getKeyDash());
                }
                // Because the same id fills both SET id and WHERE id, this helper cannot move a
                // row to a new key. An entity whose id has no stored row changes nothing: for
                // example, updating id "u9" when only "u1" exists leaves the table as it was.
                statement.bindString(18, item.getId());
            }
        };
        // Statement for clearing the whole table. It has no parameters, so it is acquired and
        // released without any binding.
        this.__preparedStmtOfDeleteAllUsers = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // With no WHERE clause, every row is deleted, including rows already flagged by
                // isRemoved.
                final String _query = "DELETE FROM nomeUsers";
                return _query;
            }
        };
        // Statement behind markRemoved. It soft-deletes a row instead of deleting it, so the
        // record stays visible to queries that do not filter on isRemoved.
        this.__preparedStmtOfMarkRemoved = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Soft delete. After this runs, the row is skipped by getAllActive,
                // findActiveByStore, findActiveByStoreAndNotType, findManagersByStore,
                // countManagers, findByStorePinAndId and findByIdsAndStore. It is still returned
                // by getAll, findByStore, findById, findByType, findBySyncStates and
                // findByNomeSyncState.
                final String _query = "UPDATE nomeUsers set isRemoved = 1, syncState = ?, nomeSyncState = ?, updatedDate = ? WHERE id=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateSyncState = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Placeholder order is new value, old value, excluded type. Rows whose type is
                // NULL never match "type != ?", so they keep their syncState.
                final String _query = "UPDATE nomeUsers set syncState = ? WHERE syncState = ? AND type != ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateNomeSyncState = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Same shape as the syncState move, applied to nomeSyncState. A NULL bound for the
                // old state or the excluded type matches no rows, because comparisons with NULL
                // are never true in SQL.
                final String _query = "UPDATE nomeUsers set nomeSyncState = ? WHERE nomeSyncState = ? AND type != ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateNomeSyncStateById = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The id is the second placeholder, between the new value and the old value.
                // updateNomeSyncStateById binds in this order, not in the order of its own
                // parameters.
                final String _query = "UPDATE nomeUsers set nomeSyncState = ? WHERE `id` = ? AND nomeSyncState = ? AND type != ?";
                return _query;
            }
        };
    }

    // Removes the row matching the user's id inside its own transaction. The affected-row count
    // that handle returns is discarded, so callers cannot tell whether a row existed.
    public void deleteUser(final NomeUser user) {
        // This is Room's guard against running this blocking call from inside a suspending
        // transaction. If that is the case, it throws before any database work begins.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__deletionAdapterOfNomeUser.handle(user);
            // The transaction commits only if this line is reached. An exception from handle skips
            // it, and endTransaction in the finally block then rolls the delete back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // Inserts or replaces a single user within a transaction, using the replace adapter, so
    // calling it twice with the same id leaves one row holding the second call's values.
    public void insertUser(final NomeUser user) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // With the replace clause, a conflicting existing row is removed first, so columns not
            // set on the new entity become NULL or default rather than keeping the old values.
            this.__insertionAdapterOfNomeUser.insert(user);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // Uses the INSERT OR ABORT adapter, so an existing id fails instead of being replaced.
    public void insertUsers(final NomeUser... users) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole array is inserted within one transaction. If, say, the second of three
            // users conflicts, the exception skips setTransactionSuccessful, and endTransaction
            // rolls back the first user's insert too, so no rows are added.
            this.__insertionAdapterOfNomeUser_1.insert(users);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // Overwrites all columns of the stored row with the user's id inside a transaction. The count
    // of updated rows is discarded, so updating a missing id passes silently.
    public void updateUser(final NomeUser user) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle binds the eighteen parameters and runs the UPDATE once. A constraint
            // violation throws here and, through the finally block, rolls back.
            this.__updateAdapterOfNomeUser.handle(user);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // Soft-deletes one user by id, writing both sync columns and the update time in the same
    // statement, so the flag and the timestamps always change together.
    @Override
    public void markRemoved(final String id, final int syncState, final LocalDateTime now) {
        this.__db.assertNotSuspendingTransaction();
        // The shared statement is checked out before binding. It must reach release in the outer
        // finally block, or later calls would have to compile a fresh statement instead of reusing
        // this one.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfMarkRemoved.acquire();
        // The single syncState argument is written to both sync columns. For example,
        // markRemoved("u1", 2, now) leaves row u1 with isRemoved 1, syncState 2 and nomeSyncState
        // 2.
        _stmt.bindLong(1, syncState);
        _stmt.bindLong(2, syncState);
        // The timestamp is converted with the same formatter the insert path uses, so stored and
        // read dates share one text form. A null result stores NULL in updatedDate.
        final String _tmp = DateTimeConverters.formatDateTime(now);
        if (_tmp == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindString(3, _tmp);
        }
        // A null id binds NULL, and "WHERE id=NULL" is never true, so the update touches no rows
        // and the method returns without error.
        if (id == null) {
            _stmt.bindNull(4);
        } else {
            _stmt.bindString(4, id);
        }
        // Binding happens before the try blocks. The outer finally returns the statement to the
        // pool, while the inner finally ends the transaction, so both clean-ups run even if
        // execution throws.
        try {
            this.__db.beginTransaction();
            try {
                // The number of rows affected is ignored here. Unlike the sync-state updaters
                // below, this method gives no signal when no row matched the id.
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            // Once released, the statement may be handed to the next markRemoved call. Its old
            // bindings are replaced by whatever that call binds, so it must not be used after this
            // point.
            this.__preparedStmtOfMarkRemoved.release(_stmt);
        }
    }

    // Lists users in one nomeSyncState, excluding one type. The query runs without a transaction
    // and without an isRemoved filter, so soft-deleted rows are returned as well.
    @Override
    public List<NomeUser> findByNomeSyncState(final Integer nomeSyncState,
            final Integer excludedType) {
        // Both filters must hold. A null excludedType matches nothing, and rows whose own type is
        // NULL are never returned, so, for example, (1, 3) returns rows with nomeSyncState 1 and a
        // non-null type other than 3.
        final String _sql = "SELECT * FROM nomeUsers WHERE nomeSyncState = ? AND type != ? ";
        // The query object comes from a shared pool sized for two arguments. It must be released
        // after the cursor is closed, which the finally block below does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (nomeSyncState == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, nomeSyncState);
        }
        if (excludedType == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, excludedType);
        }
        this.__db.assertNotSuspendingTransaction();
        // This runs the query directly, without copying the cursor into memory and with no
        // cancellation signal, so rows are read lazily while the loop advances.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indices are looked up once per query by column name, so the column order of SELECT *
            // does not matter. A missing column throws right away instead of giving wrong values.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
            final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
            final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
            final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
            final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
            final int _cursorIndexOfNomeSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "nomeSyncState");
            final int _cursorIndexOfIsCreatedByApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreatedByApp");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
            final int _cursorIndexOfKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDash");
            // The list is pre-sized to the row count. An empty result gives an empty list, never
            // null.
            final List<NomeUser> _result = new ArrayList<NomeUser>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NomeUser _item;
                final String _tmpId;
                // The id column is read with no isNull check, unlike the nullable text columns
                // that follow.
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _tmpFirstName = null;
                } else {
                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _tmpLastName = null;
                } else {
                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                }
                final String _tmpRole;
                if (_cursor.isNull(_cursorIndexOfRole)) {
                    _tmpRole = null;
                } else {
                    _tmpRole = _cursor.getString(_cursorIndexOfRole);
                }
                final Integer _tmpRoleType;
                if (_cursor.isNull(_cursorIndexOfRoleType)) {
                    _tmpRoleType = null;
                } else {
                    _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
                }
                final String _tmpEmployeeId;
                if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
                    _tmpEmployeeId = null;
                } else {
                    _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
                }
                final String _tmpPin;
                if (_cursor.isNull(_cursorIndexOfPin)) {
                    _tmpPin = null;
                } else {
                    _tmpPin = _cursor.getString(_cursorIndexOfPin);
                }
                final String _tmpSerialNumber;
                if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
                    _tmpSerialNumber = null;
                } else {
                    _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                }
                final Integer _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getInt(_cursorIndexOfType);
                }
                final boolean _tmpIsRemoved;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
                // The stored integer is turned into a boolean by comparing with zero, so 1 and any
                // other non-zero value both read as removed.
                _tmpIsRemoved = _tmp != 0;
                final String _tmpStoreNumber;
                if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
                    _tmpStoreNumber = null;
                } else {
                    _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
                }
                final int _tmpSyncState;
                // Both sync columns are read as primitive ints with no isNull branch, matching how
                // the insert path always binds them.
                _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
                final int _tmpNomeSyncState;
                _tmpNomeSyncState = _cursor.getInt(_cursorIndexOfNomeSyncState);
                final Boolean _tmpIsCreatedByApp;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsCreatedByApp)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsCreatedByApp);
                }
                // The Boolean is rebuilt in three steps: a NULL column stays null, 0 becomes
                // false, and any other integer becomes true. This round-trips the values bound by
                // the insertion adapters.
                _tmpIsCreatedByApp = _tmp_1 == null ? null : _tmp_1 != 0;
                final LocalDateTime _tmpCreatedDate;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                // The raw text, or null for a NULL column, is passed to
                // DateTimeConverters.parseDateTime. Any failure to parse the stored text surfaces
                // from that call.
                _tmpCreatedDate = DateTimeConverters.parseDateTime(_tmp_2);
                final LocalDateTime _tmpUpdatedDate;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
                }
                _tmpUpdatedDate = DateTimeConverters.parseDateTime(_tmp_3);
                final String _tmpKeyDash;
                if (_cursor.isNull(_cursorIndexOfKeyDash)) {
                    _tmpKeyDash = null;
                } else {
                    _tmpKeyDash = _cursor.getString(_cursorIndexOfKeyDash);
                }
                // The constructor arguments follow the same order as the insert column list, from
                // id through keyDash. Reordering NomeUser's constructor means updating this call
                // in every read method.
                _item = new NomeUser(_tmpId,_tmpFirstName,_tmpLastName,_tmpRole,_tmpRoleType,_tmpEmployeeId,_tmpPin,_tmpSerialNumber,_tmpType,_tmpIsRemoved,_tmpStoreNumber,_tmpSyncState,_tmpNomeSyncState,_tmpIsCreatedByApp,_tmpCreatedDate,_tmpUpdatedDate,_tmpKeyDash);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, and both happen even when
            // mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    // Generic entry point that casts to NomeUser and deletes by id. An object of any other class
    // throws ClassCastException, and null passes the cast but fails when its id is read during
    // binding.
    @Override
    public void delete(final Object o) {
        deleteUser((NomeUser) o);
    }

    // Lists users whose syncState equals either argument, including soft-deleted rows. The whole
    // read is wrapped in a transaction.
    @Override
    public List<NomeUser> findBySyncStates(final Integer syncState, final Integer syncState2) {
        // The two values are OR-ed. For example, (1, 3) returns rows in state 1 or 3; (1, null)
        // returns only state 1, because the NULL comparison is never true; (1, 1) behaves like a
        // single-state filter.
        final String _sql = "SELECT * FROM nomeUsers WHERE (syncState = ? OR syncState = ?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        if (syncState == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, syncState);
        }
        if (syncState2 == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, syncState2);
        }
        this.__db.assertNotSuspendingTransaction();
        // A transaction is begun before the query and marked successful only after every row has
        // been mapped. Any exception during mapping still reaches endTransaction through the outer
        // finally block.
        this.__db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
                final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
                final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
                final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
                final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
                final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
                final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
                final int _cursorIndexOfNomeSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "nomeSyncState");
                final int _cursorIndexOfIsCreatedByApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreatedByApp");
                final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
                final int _cursorIndexOfKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDash");
                final List<NomeUser> _result = new ArrayList<NomeUser>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final NomeUser _item;
                    final String _tmpId;
                    // Here too the id is taken as a plain string. Every other text column goes
                    // through isNull first.
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final String _tmpFirstName;
                    if (_cursor.isNull(_cursorIndexOfFirstName)) {
                        _tmpFirstName = null;
                    } else {
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                    }
                    final String _tmpLastName;
                    if (_cursor.isNull(_cursorIndexOfLastName)) {
                        _tmpLastName = null;
                    } else {
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                    }
                    final String _tmpRole;
                    if (_cursor.isNull(_cursorIndexOfRole)) {
                        _tmpRole = null;
                    } else {
                        _tmpRole = _cursor.getString(_cursorIndexOfRole);
                    }
                    final Integer _tmpRoleType;
                    if (_cursor.isNull(_cursorIndexOfRoleType)) {
                        _tmpRoleType = null;
                    } else {
                        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
                    }
                    final String _tmpEmployeeId;
                    if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
                        _tmpEmployeeId = null;
                    } else {
                        _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
                    }
                    final String _tmpPin;
                    if (_cursor.isNull(_cursorIndexOfPin)) {
                        _tmpPin = null;
                    } else {
                        _tmpPin = _cursor.getString(_cursorIndexOfPin);
                    }
                    final String _tmpSerialNumber;
                    if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
                        _tmpSerialNumber = null;
                    } else {
                        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                    }
                    final Integer _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                    }
                    final boolean _tmpIsRemoved;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
                    // isRemoved decides nothing in this query. The flag is carried through to the
                    // entity, so callers can tell soft-deleted rows apart themselves.
                    _tmpIsRemoved = _tmp != 0;
                    final String _tmpStoreNumber;
                    if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
                        _tmpStoreNumber = null;
                    } else {
                        _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
                    }
                    final int _tmpSyncState;
                    _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
                    final int _tmpNomeSyncState;
                    _tmpNomeSyncState = _cursor.getInt(_cursorIndexOfNomeSyncState);
                    final Boolean _tmpIsCreatedByApp;
                    final Integer _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfIsCreatedByApp)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCreatedByApp);
                    }
                    _tmpIsCreatedByApp = _tmp_1 == null ? null : _tmp_1 != 0;
                    final LocalDateTime _tmpCreatedDate;
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
                    }
                    _tmpCreatedDate = DateTimeConverters.parseDateTime(_tmp_2);
                    final LocalDateTime _tmpUpdatedDate;
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
                    }
                    _tmpUpdatedDate = DateTimeConverters.parseDateTime(_tmp_3);
                    final String _tmpKeyDash;
                    if (_cursor.isNull(_cursorIndexOfKeyDash)) {
                        _tmpKeyDash = null;
                    } else {
                        _tmpKeyDash = _cursor.getString(_cursorIndexOfKeyDash);
                    }
                    _item = new NomeUser(_tmpId,_tmpFirstName,_tmpLastName,_tmpRole,_tmpRoleType,_tmpEmployeeId,_tmpPin,_tmpSerialNumber,_tmpType,_tmpIsRemoved,_tmpStoreNumber,_tmpSyncState,_tmpNomeSyncState,_tmpIsCreatedByApp,_tmpCreatedDate,_tmpUpdatedDate,_tmpKeyDash);
                    _result.add(_item);
                }
                // Success is marked just before returning. The inner finally then closes the
                // cursor and releases the query, and only afterwards does the outer finally end
                // the transaction.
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

    // Lists active users of one store whose type differs from the excluded one. All three
    // conditions must hold, and the read runs in a transaction.
    @Override
    public List<NomeUser> findActiveByStoreAndNotType(final String storeNumber,
            final Integer excludedType) {
        // Example: findActiveByStoreAndNotType("12", 4) returns rows with storeNumber "12",
        // isRemoved 0 and a non-null type other than 4. A row of store "12" with type NULL or
        // isRemoved 1 is left out.
        final String _sql = "SELECT * FROM nomeUsers WHERE storeNumber = ? and type != ? AND isRemoved=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // A null store number binds NULL, and "storeNumber = NULL" never holds, so the method then
        // returns an empty list instead of matching rows that lack a store.
        if (storeNumber == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, storeNumber);
        }
        if (excludedType == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindLong(2, excludedType);
        }
        this.__db.assertNotSuspendingTransaction();
        // The transaction begins only after binding and the suspending-transaction check, so a
        // failure while binding leaves no transaction to end.
        this.__db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
                final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
                final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
                final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
                final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
                final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
                final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
                final int _cursorIndexOfNomeSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "nomeSyncState");
                final int _cursorIndexOfIsCreatedByApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreatedByApp");
                final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
                final int _cursorIndexOfKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDash");
                // The capacity comes from getCount, which makes the cursor count its rows before
                // the mapping loop starts.
                final List<NomeUser> _result = new ArrayList<NomeUser>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final NomeUser _item;
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final String _tmpFirstName;
                    if (_cursor.isNull(_cursorIndexOfFirstName)) {
                        _tmpFirstName = null;
                    } else {
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                    }
                    final String _tmpLastName;
                    if (_cursor.isNull(_cursorIndexOfLastName)) {
                        _tmpLastName = null;
                    } else {
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                    }
                    final String _tmpRole;
                    if (_cursor.isNull(_cursorIndexOfRole)) {
                        _tmpRole = null;
                    } else {
                        _tmpRole = _cursor.getString(_cursorIndexOfRole);
                    }
                    final Integer _tmpRoleType;
                    if (_cursor.isNull(_cursorIndexOfRoleType)) {
                        _tmpRoleType = null;
                    } else {
                        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
                    }
                    final String _tmpEmployeeId;
                    if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
                        _tmpEmployeeId = null;
                    } else {
                        _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
                    }
                    final String _tmpPin;
                    if (_cursor.isNull(_cursorIndexOfPin)) {
                        _tmpPin = null;
                    } else {
                        _tmpPin = _cursor.getString(_cursorIndexOfPin);
                    }
                    final String _tmpSerialNumber;
                    if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
                        _tmpSerialNumber = null;
                    } else {
                        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                    }
                    final Integer _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                    }
                    final boolean _tmpIsRemoved;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
                    // Because the SQL keeps only isRemoved=0, every entity built here carries
                    // false in this field.
                    _tmpIsRemoved = _tmp != 0;
                    final String _tmpStoreNumber;
                    if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
                        _tmpStoreNumber = null;
                    } else {
                        _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
                    }
                    final int _tmpSyncState;
                    _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
                    final int _tmpNomeSyncState;
                    _tmpNomeSyncState = _cursor.getInt(_cursorIndexOfNomeSyncState);
                    final Boolean _tmpIsCreatedByApp;
                    final Integer _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfIsCreatedByApp)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCreatedByApp);
                    }
                    // A stored 0 in isCreatedByApp gives Boolean.FALSE, and NULL gives null.
                    // Callers comparing this value must handle all three outcomes.
                    _tmpIsCreatedByApp = _tmp_1 == null ? null : _tmp_1 != 0;
                    final LocalDateTime _tmpCreatedDate;
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
                    }
                    _tmpCreatedDate = DateTimeConverters.parseDateTime(_tmp_2);
                    final LocalDateTime _tmpUpdatedDate;
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
                    }
                    _tmpUpdatedDate = DateTimeConverters.parseDateTime(_tmp_3);
                    final String _tmpKeyDash;
                    if (_cursor.isNull(_cursorIndexOfKeyDash)) {
                        _tmpKeyDash = null;
                    } else {
                        _tmpKeyDash = _cursor.getString(_cursorIndexOfKeyDash);
                    }
                    _item = new NomeUser(_tmpId,_tmpFirstName,_tmpLastName,_tmpRole,_tmpRoleType,_tmpEmployeeId,_tmpPin,_tmpSerialNumber,_tmpType,_tmpIsRemoved,_tmpStoreNumber,_tmpSyncState,_tmpNomeSyncState,_tmpIsCreatedByApp,_tmpCreatedDate,_tmpUpdatedDate,_tmpKeyDash);
                    _result.add(_item);
                }
                // Success is marked only after the last row is added. An exception from
                // parseDateTime on any row skips it, and the list is not returned.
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

    // Lists active users of one store, whatever their type. Unlike findActiveByStoreAndNotType,
    // rows with a NULL type are included here.
    @Override
    public List<NomeUser> findActiveByStore(final String storeNumber) {
        // The only filters are store and isRemoved. For example, findActiveByStore("12") returns
        // every non-removed row of store "12", including those whose type or roleType is NULL.
        final String _sql = "SELECT * FROM nomeUsers WHERE storeNumber = ? AND isRemoved=0";
        // One bound argument is reserved in the pooled query, matching the single placeholder in
        // the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (storeNumber == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, storeNumber);
        }
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The cursor opens within the transaction begun above, and both are cleaned up by
            // nested finally blocks in reverse order of opening.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
                final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
                final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
                final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
                final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
                final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
                final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
                final int _cursorIndexOfNomeSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "nomeSyncState");
                final int _cursorIndexOfIsCreatedByApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreatedByApp");
                final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
                final int _cursorIndexOfKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDash");
                final List<NomeUser> _result = new ArrayList<NomeUser>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final NomeUser _item;
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final String _tmpFirstName;
                    if (_cursor.isNull(_cursorIndexOfFirstName)) {
                        _tmpFirstName = null;
                    } else {
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                    }
                    final String _tmpLastName;
                    if (_cursor.isNull(_cursorIndexOfLastName)) {
                        _tmpLastName = null;
                    } else {
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                    }
                    final String _tmpRole;
                    if (_cursor.isNull(_cursorIndexOfRole)) {
                        _tmpRole = null;
                    } else {
                        _tmpRole = _cursor.getString(_cursorIndexOfRole);
                    }
                    final Integer _tmpRoleType;
                    if (_cursor.isNull(_cursorIndexOfRoleType)) {
                        _tmpRoleType = null;
                    } else {
                        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
                    }
                    final String _tmpEmployeeId;
                    if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
                        _tmpEmployeeId = null;
                    } else {
                        _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
                    }
                    final String _tmpPin;
                    if (_cursor.isNull(_cursorIndexOfPin)) {
                        _tmpPin = null;
                    } else {
                        _tmpPin = _cursor.getString(_cursorIndexOfPin);
                    }
                    final String _tmpSerialNumber;
                    if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
                        _tmpSerialNumber = null;
                    } else {
                        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                    }
                    final Integer _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                    }
                    final boolean _tmpIsRemoved;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
                    // As in the other active-only queries, every entity returned here has
                    // isRemoved false.
                    _tmpIsRemoved = _tmp != 0;
                    final String _tmpStoreNumber;
                    if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
                        _tmpStoreNumber = null;
                    } else {
                        _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
                    }
                    final int _tmpSyncState;
                    _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
                    final int _tmpNomeSyncState;
                    _tmpNomeSyncState = _cursor.getInt(_cursorIndexOfNomeSyncState);
                    final Boolean _tmpIsCreatedByApp;
                    final Integer _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfIsCreatedByApp)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCreatedByApp);
                    }
                    _tmpIsCreatedByApp = _tmp_1 == null ? null : _tmp_1 != 0;
                    final LocalDateTime _tmpCreatedDate;
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
                    }
                    _tmpCreatedDate = DateTimeConverters.parseDateTime(_tmp_2);
                    final LocalDateTime _tmpUpdatedDate;
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
                    }
                    _tmpUpdatedDate = DateTimeConverters.parseDateTime(_tmp_3);
                    final String _tmpKeyDash;
                    if (_cursor.isNull(_cursorIndexOfKeyDash)) {
                        _tmpKeyDash = null;
                    } else {
                        _tmpKeyDash = _cursor.getString(_cursorIndexOfKeyDash);
                    }
                    _item = new NomeUser(_tmpId,_tmpFirstName,_tmpLastName,_tmpRole,_tmpRoleType,_tmpEmployeeId,_tmpPin,_tmpSerialNumber,_tmpType,_tmpIsRemoved,_tmpStoreNumber,_tmpSyncState,_tmpNomeSyncState,_tmpIsCreatedByApp,_tmpCreatedDate,_tmpUpdatedDate,_tmpKeyDash);
                    _result.add(_item);
                }
                // The read transaction ends normally here. It changes no data, so marking it
                // successful only lets endTransaction finish without rolling back.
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

    // Generic single-entity insert that casts to NomeUser and uses the replace path. A
    // non-NomeUser argument throws ClassCastException before any transaction opens.
    @Override
    public void insert(final Object o) {
        insertUser((NomeUser) o);
    }

    // Inserts every element of a raw list with replace-on-conflict inside one transaction. An
    // element that is not a NomeUser fails its cast inside the adapter, which rolls back the
    // elements already written.
    @Override
    public void insertAll(final List list) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The adapter loops over the list and reuses one compiled statement for each element.
            // An empty list runs no insert and commits an empty transaction.
            this.__insertionAdapterOfNomeUser.insert(list);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // Lists every row that is not soft-deleted, across all stores and types, within a transaction.
    @Override
    public List<NomeUser> getAllActive() {
        final String _sql = "SELECT * FROM nomeUsers WHERE isRemoved=0";
        // The pooled query needs no arguments, since the only filter, isRemoved=0, is written into
        // the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The same mapping as the other list queries follows. Only the WHERE clause
            // distinguishes this method from getAll.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
                final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
                final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
                final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
                final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
                final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
                final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
                final int _cursorIndexOfNomeSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "nomeSyncState");
                final int _cursorIndexOfIsCreatedByApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreatedByApp");
                final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
                final int _cursorIndexOfKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDash");
                final List<NomeUser> _result = new ArrayList<NomeUser>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final NomeUser _item;
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final String _tmpFirstName;
                    if (_cursor.isNull(_cursorIndexOfFirstName)) {
                        _tmpFirstName = null;
                    } else {
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                    }
                    final String _tmpLastName;
                    if (_cursor.isNull(_cursorIndexOfLastName)) {
                        _tmpLastName = null;
                    } else {
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                    }
                    final String _tmpRole;
                    if (_cursor.isNull(_cursorIndexOfRole)) {
                        _tmpRole = null;
                    } else {
                        _tmpRole = _cursor.getString(_cursorIndexOfRole);
                    }
                    final Integer _tmpRoleType;
                    if (_cursor.isNull(_cursorIndexOfRoleType)) {
                        _tmpRoleType = null;
                    } else {
                        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
                    }
                    final String _tmpEmployeeId;
                    if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
                        _tmpEmployeeId = null;
                    } else {
                        _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
                    }
                    final String _tmpPin;
                    if (_cursor.isNull(_cursorIndexOfPin)) {
                        _tmpPin = null;
                    } else {
                        _tmpPin = _cursor.getString(_cursorIndexOfPin);
                    }
                    final String _tmpSerialNumber;
                    if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
                        _tmpSerialNumber = null;
                    } else {
                        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                    }
                    final Integer _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                    }
                    final boolean _tmpIsRemoved;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
                    // Since the SQL keeps only isRemoved=0 rows, this value is false for every
                    // returned user.
                    _tmpIsRemoved = _tmp != 0;
                    final String _tmpStoreNumber;
                    if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
                        _tmpStoreNumber = null;
                    } else {
                        _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
                    }
                    final int _tmpSyncState;
                    _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
                    final int _tmpNomeSyncState;
                    _tmpNomeSyncState = _cursor.getInt(_cursorIndexOfNomeSyncState);
                    final Boolean _tmpIsCreatedByApp;
                    final Integer _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfIsCreatedByApp)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCreatedByApp);
                    }
                    _tmpIsCreatedByApp = _tmp_1 == null ? null : _tmp_1 != 0;
                    final LocalDateTime _tmpCreatedDate;
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
                    }
                    _tmpCreatedDate = DateTimeConverters.parseDateTime(_tmp_2);
                    final LocalDateTime _tmpUpdatedDate;
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
                    }
                    _tmpUpdatedDate = DateTimeConverters.parseDateTime(_tmp_3);
                    final String _tmpKeyDash;
                    if (_cursor.isNull(_cursorIndexOfKeyDash)) {
                        _tmpKeyDash = null;
                    } else {
                        _tmpKeyDash = _cursor.getString(_cursorIndexOfKeyDash);
                    }
                    _item = new NomeUser(_tmpId,_tmpFirstName,_tmpLastName,_tmpRole,_tmpRoleType,_tmpEmployeeId,_tmpPin,_tmpSerialNumber,_tmpType,_tmpIsRemoved,_tmpStoreNumber,_tmpSyncState,_tmpNomeSyncState,_tmpIsCreatedByApp,_tmpCreatedDate,_tmpUpdatedDate,_tmpKeyDash);
                    _result.add(_item);
                }
                // A table with no active rows still reaches this line and returns an empty,
                // successfully finished result.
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

    // Returns every row in the table, soft-deleted ones included, inside a transaction.
    @Override
    public List<NomeUser> getAll() {
        // There is no filter. Rows with isRemoved 1 appear alongside active ones, so callers that
        // need only live users should use getAllActive.
        final String _sql = "SELECT * FROM nomeUsers";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
                final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
                final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
                final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
                final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
                final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
                final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
                final int _cursorIndexOfNomeSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "nomeSyncState");
                final int _cursorIndexOfIsCreatedByApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreatedByApp");
                final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
                final int _cursorIndexOfKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDash");
                // The list is pre-sized from the cursor count, which here equals the total number
                // of rows in the table.
                final List<NomeUser> _result = new ArrayList<NomeUser>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final NomeUser _item;
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final String _tmpFirstName;
                    if (_cursor.isNull(_cursorIndexOfFirstName)) {
                        _tmpFirstName = null;
                    } else {
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                    }
                    final String _tmpLastName;
                    if (_cursor.isNull(_cursorIndexOfLastName)) {
                        _tmpLastName = null;
                    } else {
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                    }
                    final String _tmpRole;
                    if (_cursor.isNull(_cursorIndexOfRole)) {
                        _tmpRole = null;
                    } else {
                        _tmpRole = _cursor.getString(_cursorIndexOfRole);
                    }
                    final Integer _tmpRoleType;
                    if (_cursor.isNull(_cursorIndexOfRoleType)) {
                        _tmpRoleType = null;
                    } else {
                        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
                    }
                    final String _tmpEmployeeId;
                    if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
                        _tmpEmployeeId = null;
                    } else {
                        _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
                    }
                    final String _tmpPin;
                    if (_cursor.isNull(_cursorIndexOfPin)) {
                        _tmpPin = null;
                    } else {
                        _tmpPin = _cursor.getString(_cursorIndexOfPin);
                    }
                    final String _tmpSerialNumber;
                    if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
                        _tmpSerialNumber = null;
                    } else {
                        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                    }
                    final Integer _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                    }
                    final boolean _tmpIsRemoved;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
                    // In this query the flag can be either value. It is the only way callers of
                    // getAll can separate soft-deleted users from live ones.
                    _tmpIsRemoved = _tmp != 0;
                    final String _tmpStoreNumber;
                    if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
                        _tmpStoreNumber = null;
                    } else {
                        _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
                    }
                    final int _tmpSyncState;
                    _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
                    final int _tmpNomeSyncState;
                    _tmpNomeSyncState = _cursor.getInt(_cursorIndexOfNomeSyncState);
                    final Boolean _tmpIsCreatedByApp;
                    final Integer _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfIsCreatedByApp)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCreatedByApp);
                    }
                    _tmpIsCreatedByApp = _tmp_1 == null ? null : _tmp_1 != 0;
                    final LocalDateTime _tmpCreatedDate;
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
                    }
                    _tmpCreatedDate = DateTimeConverters.parseDateTime(_tmp_2);
                    final LocalDateTime _tmpUpdatedDate;
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
                    }
                    _tmpUpdatedDate = DateTimeConverters.parseDateTime(_tmp_3);
                    final String _tmpKeyDash;
                    if (_cursor.isNull(_cursorIndexOfKeyDash)) {
                        _tmpKeyDash = null;
                    } else {
                        _tmpKeyDash = _cursor.getString(_cursorIndexOfKeyDash);
                    }
                    _item = new NomeUser(_tmpId,_tmpFirstName,_tmpLastName,_tmpRole,_tmpRoleType,_tmpEmployeeId,_tmpPin,_tmpSerialNumber,_tmpType,_tmpIsRemoved,_tmpStoreNumber,_tmpSyncState,_tmpNomeSyncState,_tmpIsCreatedByApp,_tmpCreatedDate,_tmpUpdatedDate,_tmpKeyDash);
                    _result.add(_item);
                }
                // Ending the read transaction successfully commits nothing, since this method
                // writes nothing, but it keeps the begin and end calls balanced.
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

    // Returns all users of one store, removed or not, in a transaction. A null store number yields
    // an empty list.
    @Override
    public List<NomeUser> findByStore(final String storeNumber) {
        // Compared with findActiveByStore, this query drops the isRemoved condition. For example,
        // a store with three rows, one soft-deleted, returns all three here and two there.
        final String _sql = "SELECT * FROM nomeUsers WHERE storeNumber = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (storeNumber == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, storeNumber);
        }
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The query runs inside the transaction opened on the line above, and its cursor is
            // closed before that transaction ends.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
                final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
                final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
                final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
                final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
                final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
                final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
                final int _cursorIndexOfNomeSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "nomeSyncState");
                final int _cursorIndexOfIsCreatedByApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreatedByApp");
                final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
                final int _cursorIndexOfKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDash");
                final List<NomeUser> _result = new ArrayList<NomeUser>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final NomeUser _item;
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final String _tmpFirstName;
                    if (_cursor.isNull(_cursorIndexOfFirstName)) {
                        _tmpFirstName = null;
                    } else {
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                    }
                    final String _tmpLastName;
                    if (_cursor.isNull(_cursorIndexOfLastName)) {
                        _tmpLastName = null;
                    } else {
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                    }
                    final String _tmpRole;
                    if (_cursor.isNull(_cursorIndexOfRole)) {
                        _tmpRole = null;
                    } else {
                        _tmpRole = _cursor.getString(_cursorIndexOfRole);
                    }
                    final Integer _tmpRoleType;
                    if (_cursor.isNull(_cursorIndexOfRoleType)) {
                        _tmpRoleType = null;
                    } else {
                        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
                    }
                    final String _tmpEmployeeId;
                    if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
                        _tmpEmployeeId = null;
                    } else {
                        _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
                    }
                    final String _tmpPin;
                    if (_cursor.isNull(_cursorIndexOfPin)) {
                        _tmpPin = null;
                    } else {
                        _tmpPin = _cursor.getString(_cursorIndexOfPin);
                    }
                    final String _tmpSerialNumber;
                    if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
                        _tmpSerialNumber = null;
                    } else {
                        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                    }
                    final Integer _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                    }
                    final boolean _tmpIsRemoved;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
                    // In this query the flag can be either value, so callers decide how to treat
                    // soft-deleted rows of the store.
                    _tmpIsRemoved = _tmp != 0;
                    final String _tmpStoreNumber;
                    if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
                        _tmpStoreNumber = null;
                    } else {
                        _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
                    }
                    final int _tmpSyncState;
                    _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
                    final int _tmpNomeSyncState;
                    _tmpNomeSyncState = _cursor.getInt(_cursorIndexOfNomeSyncState);
                    final Boolean _tmpIsCreatedByApp;
                    final Integer _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfIsCreatedByApp)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCreatedByApp);
                    }
                    _tmpIsCreatedByApp = _tmp_1 == null ? null : _tmp_1 != 0;
                    final LocalDateTime _tmpCreatedDate;
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
                    }
                    _tmpCreatedDate = DateTimeConverters.parseDateTime(_tmp_2);
                    final LocalDateTime _tmpUpdatedDate;
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
                    }
                    _tmpUpdatedDate = DateTimeConverters.parseDateTime(_tmp_3);
                    final String _tmpKeyDash;
                    if (_cursor.isNull(_cursorIndexOfKeyDash)) {
                        _tmpKeyDash = null;
                    } else {
                        _tmpKeyDash = _cursor.getString(_cursorIndexOfKeyDash);
                    }
                    _item = new NomeUser(_tmpId,_tmpFirstName,_tmpLastName,_tmpRole,_tmpRoleType,_tmpEmployeeId,_tmpPin,_tmpSerialNumber,_tmpType,_tmpIsRemoved,_tmpStoreNumber,_tmpSyncState,_tmpNomeSyncState,_tmpIsCreatedByApp,_tmpCreatedDate,_tmpUpdatedDate,_tmpKeyDash);
                    _result.add(_item);
                }
                // As in the other transactional reads, success is marked only after every row has
                // been turned into an entity.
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

    // Lists active users of one store who either have the given roleType or whose role text is
    // exactly 'Manager'.
    @Override
    public List<NomeUser> findManagersByStore(final String storeNumber, final Integer roleType) {
        // Parentheses group the OR before the AND conditions apply. For example, with roleType
        // null, "roleType = NULL" is never true, so only rows with role 'Manager' in that store
        // and not removed are returned; with roleType 2, rows with roleType 2 are added.
        final String _sql = "SELECT * from nomeUsers WHERE (roleType = ? OR role= 'Manager') AND storeNumber = ? AND isRemoved=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // The bind order follows the SQL, with roleType first and storeNumber second, which is the
        // reverse of the method's parameter order.
        if (roleType == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, roleType);
        }
        // A null store number matches no row, whatever the role conditions give.
        if (storeNumber == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, storeNumber);
        }
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Apart from the WHERE clause, this read runs exactly like the other transactional
            // list queries.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
                final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
                final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
                final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
                final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
                final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
                final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
                final int _cursorIndexOfNomeSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "nomeSyncState");
                final int _cursorIndexOfIsCreatedByApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreatedByApp");
                final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
                final int _cursorIndexOfKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDash");
                final List<NomeUser> _result = new ArrayList<NomeUser>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final NomeUser _item;
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final String _tmpFirstName;
                    if (_cursor.isNull(_cursorIndexOfFirstName)) {
                        _tmpFirstName = null;
                    } else {
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                    }
                    final String _tmpLastName;
                    if (_cursor.isNull(_cursorIndexOfLastName)) {
                        _tmpLastName = null;
                    } else {
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                    }
                    final String _tmpRole;
                    if (_cursor.isNull(_cursorIndexOfRole)) {
                        _tmpRole = null;
                    } else {
                        _tmpRole = _cursor.getString(_cursorIndexOfRole);
                    }
                    final Integer _tmpRoleType;
                    if (_cursor.isNull(_cursorIndexOfRoleType)) {
                        _tmpRoleType = null;
                    } else {
                        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
                    }
                    final String _tmpEmployeeId;
                    if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
                        _tmpEmployeeId = null;
                    } else {
                        _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
                    }
                    final String _tmpPin;
                    if (_cursor.isNull(_cursorIndexOfPin)) {
                        _tmpPin = null;
                    } else {
                        _tmpPin = _cursor.getString(_cursorIndexOfPin);
                    }
                    final String _tmpSerialNumber;
                    if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
                        _tmpSerialNumber = null;
                    } else {
                        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                    }
                    final Integer _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                    }
                    final boolean _tmpIsRemoved;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
                    // Removed rows are filtered out by the SQL, so every manager returned here
                    // reads false.
                    _tmpIsRemoved = _tmp != 0;
                    final String _tmpStoreNumber;
                    if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
                        _tmpStoreNumber = null;
                    } else {
                        _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
                    }
                    final int _tmpSyncState;
                    _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
                    final int _tmpNomeSyncState;
                    _tmpNomeSyncState = _cursor.getInt(_cursorIndexOfNomeSyncState);
                    final Boolean _tmpIsCreatedByApp;
                    final Integer _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfIsCreatedByApp)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCreatedByApp);
                    }
                    _tmpIsCreatedByApp = _tmp_1 == null ? null : _tmp_1 != 0;
                    final LocalDateTime _tmpCreatedDate;
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
                    }
                    _tmpCreatedDate = DateTimeConverters.parseDateTime(_tmp_2);
                    final LocalDateTime _tmpUpdatedDate;
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
                    }
                    _tmpUpdatedDate = DateTimeConverters.parseDateTime(_tmp_3);
                    final String _tmpKeyDash;
                    if (_cursor.isNull(_cursorIndexOfKeyDash)) {
                        _tmpKeyDash = null;
                    } else {
                        _tmpKeyDash = _cursor.getString(_cursorIndexOfKeyDash);
                    }
                    _item = new NomeUser(_tmpId,_tmpFirstName,_tmpLastName,_tmpRole,_tmpRoleType,_tmpEmployeeId,_tmpPin,_tmpSerialNumber,_tmpType,_tmpIsRemoved,_tmpStoreNumber,_tmpSyncState,_tmpNomeSyncState,_tmpIsCreatedByApp,_tmpCreatedDate,_tmpUpdatedDate,_tmpKeyDash);
                    _result.add(_item);
                }
                // The transaction ends only after all matched rows are mapped, as in the other
                // list reads.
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

    // Counts the rows findManagersByStore would return for the same arguments, without building
    // the entities.
    @Override
    public int countManagers(final String storeNumber, final Integer roleType) {
        // The WHERE clause is the same as in findManagersByStore, so, called with the same
        // arguments and no write in between, the count equals that list's size.
        final String _sql = "SELECT COUNT(*) FROM nomeUsers WHERE (roleType = ? OR role= 'Manager') AND storeNumber = ? AND isRemoved=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Arguments are bound in the SQL's order, roleType then storeNumber, so swapping the
        // parameters changes the result.
        if (roleType == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, roleType);
        }
        if (storeNumber == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, storeNumber);
        }
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final int _result;
                // COUNT(*) always yields one row, so this branch is normally taken. The zero
                // fallback only covers a cursor with no row at all.
                if (_cursor.moveToFirst()) {
                    final int _tmp;
                    // Column 0 is the only column in the result, the count itself, so no name
                    // lookup is needed.
                    _tmp = _cursor.getInt(0);
                    _result = _tmp;
                } else {
                    _result = 0;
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

    // Returns the user with this id, or null when none exists. It runs without a transaction and
    // does not check isRemoved, so a soft-deleted user is still found.
    @Override
    public NomeUser findById(final String id) {
        final String _sql = "SELECT * FROM nomeUsers WHERE id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The id is bound with bindString and no null check, unlike the other string filters in
        // this class, so callers must pass a real id.
        _statement.bindString(1, id);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
            final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
            final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
            final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
            final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
            final int _cursorIndexOfNomeSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "nomeSyncState");
            final int _cursorIndexOfIsCreatedByApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreatedByApp");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
            final int _cursorIndexOfKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDash");
            final NomeUser _result;
            // Only the first row is read. A missing id leaves the cursor empty, and the method
            // returns null instead of throwing.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _tmpFirstName = null;
                } else {
                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _tmpLastName = null;
                } else {
                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                }
                final String _tmpRole;
                if (_cursor.isNull(_cursorIndexOfRole)) {
                    _tmpRole = null;
                } else {
                    _tmpRole = _cursor.getString(_cursorIndexOfRole);
                }
                final Integer _tmpRoleType;
                if (_cursor.isNull(_cursorIndexOfRoleType)) {
                    _tmpRoleType = null;
                } else {
                    _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
                }
                final String _tmpEmployeeId;
                if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
                    _tmpEmployeeId = null;
                } else {
                    _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
                }
                final String _tmpPin;
                if (_cursor.isNull(_cursorIndexOfPin)) {
                    _tmpPin = null;
                } else {
                    _tmpPin = _cursor.getString(_cursorIndexOfPin);
                }
                final String _tmpSerialNumber;
                if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
                    _tmpSerialNumber = null;
                } else {
                    _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                }
                final Integer _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getInt(_cursorIndexOfType);
                }
                final boolean _tmpIsRemoved;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
                // isRemoved is not filtered by this query, so a caller looking up a user must
                // check this flag to know whether the user is still active.
                _tmpIsRemoved = _tmp != 0;
                final String _tmpStoreNumber;
                if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
                    _tmpStoreNumber = null;
                } else {
                    _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
                }
                final int _tmpSyncState;
                _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
                final int _tmpNomeSyncState;
                _tmpNomeSyncState = _cursor.getInt(_cursorIndexOfNomeSyncState);
                final Boolean _tmpIsCreatedByApp;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsCreatedByApp)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsCreatedByApp);
                }
                _tmpIsCreatedByApp = _tmp_1 == null ? null : _tmp_1 != 0;
                final LocalDateTime _tmpCreatedDate;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _tmpCreatedDate = DateTimeConverters.parseDateTime(_tmp_2);
                final LocalDateTime _tmpUpdatedDate;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
                }
                _tmpUpdatedDate = DateTimeConverters.parseDateTime(_tmp_3);
                final String _tmpKeyDash;
                if (_cursor.isNull(_cursorIndexOfKeyDash)) {
                    _tmpKeyDash = null;
                } else {
                    _tmpKeyDash = _cursor.getString(_cursorIndexOfKeyDash);
                }
                _result = new NomeUser(_tmpId,_tmpFirstName,_tmpLastName,_tmpRole,_tmpRoleType,_tmpEmployeeId,_tmpPin,_tmpSerialNumber,_tmpType,_tmpIsRemoved,_tmpStoreNumber,_tmpSyncState,_tmpNomeSyncState,_tmpIsCreatedByApp,_tmpCreatedDate,_tmpUpdatedDate,_tmpKeyDash);
            } else {
                // With no matching row, the result is null. The cursor and the pooled query are
                // still released by the finally block.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Lists every user of one type, including soft-deleted ones, without a transaction. The type
    // is a primitive int, so it is never bound as NULL.
    @Override
    public List<NomeUser> findByType(final int type) {
        // Rows whose stored type is NULL never equal the bound value. For example, findByType(3)
        // returns only rows whose type column holds 3.
        final String _sql = "SELECT * FROM nomeUsers WHERE type =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, type);
        this.__db.assertNotSuspendingTransaction();
        // The cursor is opened without a surrounding transaction, as in the other
        // non-transactional reads in this class.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
            final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
            final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
            final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
            final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
            final int _cursorIndexOfNomeSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "nomeSyncState");
            final int _cursorIndexOfIsCreatedByApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreatedByApp");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
            final int _cursorIndexOfKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDash");
            final List<NomeUser> _result = new ArrayList<NomeUser>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final NomeUser _item;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _tmpFirstName = null;
                } else {
                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _tmpLastName = null;
                } else {
                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                }
                final String _tmpRole;
                if (_cursor.isNull(_cursorIndexOfRole)) {
                    _tmpRole = null;
                } else {
                    _tmpRole = _cursor.getString(_cursorIndexOfRole);
                }
                final Integer _tmpRoleType;
                if (_cursor.isNull(_cursorIndexOfRoleType)) {
                    _tmpRoleType = null;
                } else {
                    _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
                }
                final String _tmpEmployeeId;
                if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
                    _tmpEmployeeId = null;
                } else {
                    _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
                }
                final String _tmpPin;
                if (_cursor.isNull(_cursorIndexOfPin)) {
                    _tmpPin = null;
                } else {
                    _tmpPin = _cursor.getString(_cursorIndexOfPin);
                }
                final String _tmpSerialNumber;
                if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
                    _tmpSerialNumber = null;
                } else {
                    _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                }
                final Integer _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getInt(_cursorIndexOfType);
                }
                final boolean _tmpIsRemoved;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
                // A type match says nothing about removal, so this flag may be true for some
                // returned users.
                _tmpIsRemoved = _tmp != 0;
                final String _tmpStoreNumber;
                if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
                    _tmpStoreNumber = null;
                } else {
                    _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
                }
                final int _tmpSyncState;
                _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
                final int _tmpNomeSyncState;
                _tmpNomeSyncState = _cursor.getInt(_cursorIndexOfNomeSyncState);
                final Boolean _tmpIsCreatedByApp;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsCreatedByApp)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsCreatedByApp);
                }
                _tmpIsCreatedByApp = _tmp_1 == null ? null : _tmp_1 != 0;
                final LocalDateTime _tmpCreatedDate;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _tmpCreatedDate = DateTimeConverters.parseDateTime(_tmp_2);
                final LocalDateTime _tmpUpdatedDate;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
                }
                _tmpUpdatedDate = DateTimeConverters.parseDateTime(_tmp_3);
                final String _tmpKeyDash;
                if (_cursor.isNull(_cursorIndexOfKeyDash)) {
                    _tmpKeyDash = null;
                } else {
                    _tmpKeyDash = _cursor.getString(_cursorIndexOfKeyDash);
                }
                _item = new NomeUser(_tmpId,_tmpFirstName,_tmpLastName,_tmpRole,_tmpRoleType,_tmpEmployeeId,_tmpPin,_tmpSerialNumber,_tmpType,_tmpIsRemoved,_tmpStoreNumber,_tmpSyncState,_tmpNomeSyncState,_tmpIsCreatedByApp,_tmpCreatedDate,_tmpUpdatedDate,_tmpKeyDash);
                _result.add(_item);
            }
            // The list is returned straight from the try block. The finally block then closes the
            // cursor and releases the query before control leaves the method.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Returns the active user matching store, pin and id, or null. Every argument takes part in
    // the match, and all are bound with null checks.
    @Override
    public NomeUser findByStorePinAndId(final String storeNumber, final String pin,
            final String id) {
        // All four conditions must hold. For example, the right id and pin with the wrong store,
        // or a soft-deleted row, returns null. With no ORDER BY, which of several matching rows
        // comes first is not fixed.
        final String _sql = "SELECT * FROM nomeUsers WHERE storeNumber = ? AND pin = ? AND id = ? AND isRemoved=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        if (storeNumber == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, storeNumber);
        }
        // A null pin binds NULL, and "pin = NULL" never holds, so a null pin can never produce a
        // match, even for a row whose pin is NULL.
        if (pin == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, pin);
        }
        if (id == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, id);
        }
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
                final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
                final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
                final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
                final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
                final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
                final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
                final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
                final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
                final int _cursorIndexOfNomeSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "nomeSyncState");
                final int _cursorIndexOfIsCreatedByApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreatedByApp");
                final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
                final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
                final int _cursorIndexOfKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDash");
                final NomeUser _result;
                // Only the first row of the cursor is used, so the method never returns more than
                // one user.
                if (_cursor.moveToFirst()) {
                    final String _tmpId;
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                    final String _tmpFirstName;
                    if (_cursor.isNull(_cursorIndexOfFirstName)) {
                        _tmpFirstName = null;
                    } else {
                        _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                    }
                    final String _tmpLastName;
                    if (_cursor.isNull(_cursorIndexOfLastName)) {
                        _tmpLastName = null;
                    } else {
                        _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                    }
                    final String _tmpRole;
                    if (_cursor.isNull(_cursorIndexOfRole)) {
                        _tmpRole = null;
                    } else {
                        _tmpRole = _cursor.getString(_cursorIndexOfRole);
                    }
                    final Integer _tmpRoleType;
                    if (_cursor.isNull(_cursorIndexOfRoleType)) {
                        _tmpRoleType = null;
                    } else {
                        _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
                    }
                    final String _tmpEmployeeId;
                    if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
                        _tmpEmployeeId = null;
                    } else {
                        _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
                    }
                    final String _tmpPin;
                    if (_cursor.isNull(_cursorIndexOfPin)) {
                        _tmpPin = null;
                    } else {
                        _tmpPin = _cursor.getString(_cursorIndexOfPin);
                    }
                    final String _tmpSerialNumber;
                    if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
                        _tmpSerialNumber = null;
                    } else {
                        _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                    }
                    final Integer _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    } else {
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                    }
                    final boolean _tmpIsRemoved;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
                    // Since isRemoved=0 is part of the filter, a returned user always has this
                    // flag false.
                    _tmpIsRemoved = _tmp != 0;
                    final String _tmpStoreNumber;
                    if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
                        _tmpStoreNumber = null;
                    } else {
                        _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
                    }
                    final int _tmpSyncState;
                    _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
                    final int _tmpNomeSyncState;
                    _tmpNomeSyncState = _cursor.getInt(_cursorIndexOfNomeSyncState);
                    final Boolean _tmpIsCreatedByApp;
                    final Integer _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfIsCreatedByApp)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsCreatedByApp);
                    }
                    _tmpIsCreatedByApp = _tmp_1 == null ? null : _tmp_1 != 0;
                    final LocalDateTime _tmpCreatedDate;
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
                    }
                    _tmpCreatedDate = DateTimeConverters.parseDateTime(_tmp_2);
                    final LocalDateTime _tmpUpdatedDate;
                    final String _tmp_3;
                    if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
                        _tmp_3 = null;
                    } else {
                        _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
                    }
                    _tmpUpdatedDate = DateTimeConverters.parseDateTime(_tmp_3);
                    final String _tmpKeyDash;
                    if (_cursor.isNull(_cursorIndexOfKeyDash)) {
                        _tmpKeyDash = null;
                    } else {
                        _tmpKeyDash = _cursor.getString(_cursorIndexOfKeyDash);
                    }
                    _result = new NomeUser(_tmpId,_tmpFirstName,_tmpLastName,_tmpRole,_tmpRoleType,_tmpEmployeeId,_tmpPin,_tmpSerialNumber,_tmpType,_tmpIsRemoved,_tmpStoreNumber,_tmpSyncState,_tmpNomeSyncState,_tmpIsCreatedByApp,_tmpCreatedDate,_tmpUpdatedDate,_tmpKeyDash);
                } else {
                    _result = null;
                }
                // The transaction is marked successful in both the found and the not-found case.
                // Only an exception skips this line.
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

    // Returns active users of one store whose id is in the given list. The SQL is built at call
    // time, because the number of placeholders depends on the list size.
    @Override
    public List<NomeUser> findByIdsAndStore(final List<String> ids, final String storeNumber) {
        // StringUtil supplies the builder and the placeholder helper that fill in the variable IN
        // list.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM nomeUsers WHERE id in (");
        // The list is dereferenced here, so a null list throws before any SQL is built.
        final int _inputSize = ids.size();
        // One "?" is added per id, separated by commas. For three ids the text becomes "SELECT *
        // FROM nomeUsers WHERE id in (?,?,?) AND storeNumber = ? AND isRemoved = 0". With an empty
        // list the IN clause has no entries and matches no row.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        _stringBuilder.append(" AND storeNumber = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND isRemoved = 0");
        final String _sql = _stringBuilder.toString();
        // The argument count is the list size plus one for the store. For example, three ids give
        // four parameters, with the store at index 4. The total must stay within SQLite's limit on
        // bound parameters.
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : ids) {
            // Ids fill indices 1 to n in list order, each through bindString with no null check,
            // so the list must not contain null entries.
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        // The store index is set to n plus 1 explicitly, which matches where the loop stopped and
        // keeps the store placeholder after the last id.
        _argIndex = 1 + _inputSize;
        if (storeNumber == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, storeNumber);
        }
        this.__db.assertNotSuspendingTransaction();
        // This query runs without a transaction, like findById and findByType.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "firstName");
            final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "lastName");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
            final int _cursorIndexOfRoleType = CursorUtil.getColumnIndexOrThrow(_cursor, "roleType");
            final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
            final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
            final int _cursorIndexOfSerialNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "serialNumber");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfIsRemoved = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemoved");
            final int _cursorIndexOfStoreNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "storeNumber");
            final int _cursorIndexOfSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "syncState");
            final int _cursorIndexOfNomeSyncState = CursorUtil.getColumnIndexOrThrow(_cursor, "nomeSyncState");
            final int _cursorIndexOfIsCreatedByApp = CursorUtil.getColumnIndexOrThrow(_cursor, "isCreatedByApp");
            final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
            final int _cursorIndexOfUpdatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedDate");
            final int _cursorIndexOfKeyDash = CursorUtil.getColumnIndexOrThrow(_cursor, "keyDash");
            // Duplicate ids in the input do not duplicate rows, since IN only tests membership.
            // Ids with no stored row add nothing.
            final List<NomeUser> _result = new ArrayList<NomeUser>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // This variable is named _item_1 because _item is already the loop variable over
                // the input ids earlier in the method.
                final NomeUser _item_1;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpFirstName;
                if (_cursor.isNull(_cursorIndexOfFirstName)) {
                    _tmpFirstName = null;
                } else {
                    _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
                }
                final String _tmpLastName;
                if (_cursor.isNull(_cursorIndexOfLastName)) {
                    _tmpLastName = null;
                } else {
                    _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
                }
                final String _tmpRole;
                if (_cursor.isNull(_cursorIndexOfRole)) {
                    _tmpRole = null;
                } else {
                    _tmpRole = _cursor.getString(_cursorIndexOfRole);
                }
                final Integer _tmpRoleType;
                if (_cursor.isNull(_cursorIndexOfRoleType)) {
                    _tmpRoleType = null;
                } else {
                    _tmpRoleType = _cursor.getInt(_cursorIndexOfRoleType);
                }
                final String _tmpEmployeeId;
                if (_cursor.isNull(_cursorIndexOfEmployeeId)) {
                    _tmpEmployeeId = null;
                } else {
                    _tmpEmployeeId = _cursor.getString(_cursorIndexOfEmployeeId);
                }
                final String _tmpPin;
                if (_cursor.isNull(_cursorIndexOfPin)) {
                    _tmpPin = null;
                } else {
                    _tmpPin = _cursor.getString(_cursorIndexOfPin);
                }
                final String _tmpSerialNumber;
                if (_cursor.isNull(_cursorIndexOfSerialNumber)) {
                    _tmpSerialNumber = null;
                } else {
                    _tmpSerialNumber = _cursor.getString(_cursorIndexOfSerialNumber);
                }
                final Integer _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getInt(_cursorIndexOfType);
                }
                final boolean _tmpIsRemoved;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsRemoved);
                // The SQL filter keeps only isRemoved = 0 rows, so this value is false for every
                // returned user.
                _tmpIsRemoved = _tmp != 0;
                final String _tmpStoreNumber;
                if (_cursor.isNull(_cursorIndexOfStoreNumber)) {
                    _tmpStoreNumber = null;
                } else {
                    _tmpStoreNumber = _cursor.getString(_cursorIndexOfStoreNumber);
                }
                final int _tmpSyncState;
                _tmpSyncState = _cursor.getInt(_cursorIndexOfSyncState);
                final int _tmpNomeSyncState;
                _tmpNomeSyncState = _cursor.getInt(_cursorIndexOfNomeSyncState);
                final Boolean _tmpIsCreatedByApp;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsCreatedByApp)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsCreatedByApp);
                }
                _tmpIsCreatedByApp = _tmp_1 == null ? null : _tmp_1 != 0;
                final LocalDateTime _tmpCreatedDate;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfCreatedDate)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfCreatedDate);
                }
                _tmpCreatedDate = DateTimeConverters.parseDateTime(_tmp_2);
                final LocalDateTime _tmpUpdatedDate;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfUpdatedDate)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedDate);
                }
                _tmpUpdatedDate = DateTimeConverters.parseDateTime(_tmp_3);
                final String _tmpKeyDash;
                if (_cursor.isNull(_cursorIndexOfKeyDash)) {
                    _tmpKeyDash = null;
                } else {
                    _tmpKeyDash = _cursor.getString(_cursorIndexOfKeyDash);
                }
                _item_1 = new NomeUser(_tmpId,_tmpFirstName,_tmpLastName,_tmpRole,_tmpRoleType,_tmpEmployeeId,_tmpPin,_tmpSerialNumber,_tmpType,_tmpIsRemoved,_tmpStoreNumber,_tmpSyncState,_tmpNomeSyncState,_tmpIsCreatedByApp,_tmpCreatedDate,_tmpUpdatedDate,_tmpKeyDash);
                _result.add(_item_1);
            }
            // Rows come back in whatever order SQLite produces, not in the order of the input ids.
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Tells whether any row is in either of two nomeSyncState values while having a type other
    // than the excluded one. All arguments are primitive ints, so none are bound as NULL.
    @Override
    public boolean hasPendingNomeSync(final int nomeSyncState, final int excludedType,
            final int nomeSyncState2) {
        // EXISTS yields a single 0 or 1 and can stop at the first matching row. The isRemoved flag
        // is not checked, so soft-deleted rows count.
        final String _sql = "SELECT EXISTS(SELECT 1 FROM `nomeUsers` WHERE (nomeSyncState = ? OR nomeSyncState = ?) AND type != ?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // Parameters are bound in the SQL's order, not the method's. nomeSyncState goes to 1,
        // nomeSyncState2 to 2 and excludedType to 3; for example, (1, 5, 2) asks whether any row
        // with a non-null type other than 5 has state 1 or 2.
        int _argIndex = 1;
        _statement.bindLong(_argIndex, nomeSyncState);
        _argIndex = 2;
        _statement.bindLong(_argIndex, nomeSyncState2);
        _argIndex = 3;
        _statement.bindLong(_argIndex, excludedType);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final boolean _result;
            // EXISTS always returns one row, so the false fallback applies only to a cursor with
            // no row at all.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                // A stored 1 means at least one row matched. Any non-zero integer is treated as
                // true.
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Generic update that casts to NomeUser and overwrites the matching row. A non-NomeUser
    // argument throws ClassCastException before the transaction starts.
    @Override
    public void update(final Object o) {
        updateUser((NomeUser) o);
    }

    // Typed counterpart of insertAll. It uses replace-on-conflict inside one transaction, so the
    // whole list either lands or, after any exception, is rolled back.
    @Override
    public void insertUserList(final List<NomeUser> users) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The replace adapter runs once per element, reusing its compiled statement. An empty
            // list writes nothing.
            this.__insertionAdapterOfNomeUser.insert(users);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    // Deletes every row in the table, active or soft-deleted, inside a transaction. It uses the
    // shared parameterless statement.
    @Override
    public void deleteAllUsers() {
        this.__db.assertNotSuspendingTransaction();
        // No binding is needed, but the statement is still checked out and returned, so concurrent
        // callers do not share one compiled statement.
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllUsers.acquire();
        try {
            this.__db.beginTransaction();
            try {
                // The count of deleted rows is discarded. An empty table runs the statement and
                // commits with nothing removed.
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteAllUsers.release(_stmt);
        }
    }

    // Moves syncState from oldState to newState for every row whose type differs from excludeType,
    // and returns the number of rows changed.
    @Override
    public int updateSyncState(final Integer oldState, final Integer newState,
            final Integer excludeType) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateSyncState.acquire();
        // The new value fills the SET placeholder at index 1, and the old value fills the WHERE
        // placeholder at index 2, which is the reverse of the method's parameter order.
        if (newState == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, newState);
        }
        if (oldState == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindLong(2, oldState);
        }
        // A null excludeType binds NULL, and since "type != NULL" never holds, the update then
        // changes no rows and returns 0.
        if (excludeType == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindLong(3, excludeType);
        }
        try {
            this.__db.beginTransaction();
            try {
                // The value returned is the number of rows changed. For example, if three rows
                // have syncState 1 with types 0, 0 and 5, updateSyncState(1, 2, 5) changes the
                // first two and returns 2.
                final int _result = _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfUpdateSyncState.release(_stmt);
        }
    }

    // Moves every row from oldState to newState, whatever its type; a null oldState matches no row.
    @Override
    public void updateSync(final Integer oldState, final Integer newState) {
        this.__db.assertNotSuspendingTransaction();
        // The SQL is compiled on every call instead of coming from a shared statement, so this
        // method owns the statement and closes it itself.
        final SupportSQLiteStatement _stmt = this.__db.compileStatement("UPDATE nomeUsers set syncState = ? WHERE syncState = ?");
        // The new value goes to index 1 and the old value to index 2, the reverse of the parameter
        // order.
        if (newState == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, newState);
        }
        if (oldState == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindLong(2, oldState);
        }
        try {
            this.__db.beginTransaction();
            try {
                // Unlike updateSyncState, the count of changed rows is discarded, and no type is
                // excluded.
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            try {
                // The statement is closed once the transaction has ended. The IOException that
                // close is declared to throw is ignored, so a failed close never hides the
                // update's own outcome.
                _stmt.close();
            } catch (IOException ignored) {
            }
        }
    }

    // Moves nomeSyncState from oldState to newState for every row of a non-excluded type,
    // returning the number of rows changed. It runs the same way as updateSyncState, on the other
    // sync column.
    @Override
    public int updateNomeSyncState(final Integer oldState, final Integer newState,
            final Integer excludeType) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateNomeSyncState.acquire();
        // Index 1 takes the new value and index 2 the old value, matching the SET-before-WHERE
        // order of the SQL.
        if (newState == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, newState);
        }
        if (oldState == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindLong(2, oldState);
        }
        if (excludeType == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindLong(3, excludeType);
        }
        try {
            this.__db.beginTransaction();
            try {
                // The count comes straight from executeUpdateDelete. For example, with no row in
                // oldState, the transaction still commits and the method returns 0.
                final int _result = _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfUpdateNomeSyncState.release(_stmt);
        }
    }

    // Moves one row's nomeSyncState from oldState to newState, only if the row is in oldState and
    // its type is not excluded. It returns how many rows changed.
    @Override
    public int updateNomeSyncStateById(final String id, final Integer oldState,
            final Integer newState, final Integer excludeType) {
        this.__db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateNomeSyncStateById.acquire();
        // The binding order follows the SQL: newState at 1, id at 2, oldState at 3, excludeType at
        // 4. For example, ("u1", 1, 2, 5) sets u1 to 2 only if u1 is in state 1 and has a non-null
        // type other than 5.
        if (newState == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, newState);
        }
        // The id is bound with bindString and no null check, unlike the three Integer arguments
        // around it.
        _stmt.bindString(2, id);
        if (oldState == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindLong(3, oldState);
        }
        if (excludeType == null) {
            _stmt.bindNull(4);
        } else {
            _stmt.bindLong(4, excludeType);
        }
        try {
            this.__db.beginTransaction();
            try {
                // A result of 0 means the id was missing, the row was not in oldState, or its type
                // was NULL or equal to excludeType. Callers can use this to see whether their move
                // took effect.
                final int _result = _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
                return _result;
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfUpdateNomeSyncStateById.release(_stmt);
        }
    }

    // Generic array insert that goes through insertUsers and therefore aborts on conflict. This
    // differs from insert(Object), which replaces.
    @Override
    public void insert(final Object[] os) {
        // The cast checks the array's runtime type. An array created as NomeUser[] passes, but an
        // Object[] that merely holds NomeUser elements throws ClassCastException.
        insertUsers((NomeUser[]) os);
    }

    // Returns the shared immutable empty list from Collections, so adding to the result throws
    // UnsupportedOperationException.
    public static List<NomeUser> emptyUserList() {
        return Collections.emptyList();
    }

    // Returns an empty list of converter classes. The date conversions in this class call
    // DateTimeConverters only through static methods, so no converter instance is listed here.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
