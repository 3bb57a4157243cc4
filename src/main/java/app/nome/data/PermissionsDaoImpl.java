/*
 * Writes Permissions rows to the `permissions` table of a Room database. It holds a replacing
 * insert, an aborting insert, a delete and an update, where the last two match rows on
 * permissionId. The id is bound as an integer, and the six other columns are text or a 0/1 flag.
 * Each public write wraps one adapter call in a transaction that is committed only after the call
 * returns, and the finally block ends it either way. The BaseDao methods forward to these, with
 * insertAll running its own transaction on the replacing adapter.
 */
package app.nome.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.nome.models.Permissions;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class PermissionsDaoImpl extends PermissionsDaoBase {
    /**
     * Database whose transactions bracket every write in this class.
     */
    private final RoomDatabase __db;

    /**
     * Replacing insert, used by the single-entity insert and insertAll.
     */
    private final EntityInsertionAdapter<Permissions> __insertionAdapterOfPermissions;

    /**
     * Aborting insert, reached only through the varargs insertPermissions.
     */
    private final EntityInsertionAdapter<Permissions> __insertionAdapterOfPermissions_1;

    private final EntityDeletionOrUpdateAdapter<Permissions> __deletionAdapterOfPermissions;

    private final EntityDeletionOrUpdateAdapter<Permissions> __updateAdapterOfPermissions;

    public PermissionsDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPermissions = new EntityInsertionAdapter<Permissions>(__db) {
            @Override
            protected String createQuery() {
                // Seven columns bound by position. permissionId is first, and a conflicting row is
                // replaced silently.
                return "INSERT OR REPLACE INTO `permissions` (`permissionId`,`name`,`createdBy`,`createdAt`,`lastUpdateBy`,`lastUpdatedAt`,`isRemoved`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Permissions value) {
                // The id goes in as an integer, so it needs no null branch like the text columns
                // below.
                stmt.bindLong(1, value.getPermissionId());
                // A null text field binds SQL NULL at its position; otherwise the string is bound
                // there.
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getCreatedBy() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCreatedBy());
                }
                if (value.getCreatedAt() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCreatedAt());
                }
                if (value.getLastUpdateBy() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLastUpdateBy());
                }
                if (value.getLastUpdatedAt() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLastUpdatedAt());
                }
                final int _tmp;
                // The flag is stored as 1 for removed and 0 otherwise.
                _tmp = value.isRemoved() ? 1 : 0;
                stmt.bindLong(7, _tmp);
            }
        };
        this.__insertionAdapterOfPermissions_1 = new EntityInsertionAdapter<Permissions>(__db) {
            @Override
            protected String createQuery() {
                // On a constraint clash this insert throws and rolls back the caller's
                // transaction.
                return "INSERT OR ABORT INTO `permissions` (`permissionId`,`name`,`createdBy`,`createdAt`,`lastUpdateBy`,`lastUpdatedAt`,`isRemoved`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Permissions value) {
                stmt.bindLong(1, value.getPermissionId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getCreatedBy() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCreatedBy());
                }
                if (value.getCreatedAt() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCreatedAt());
                }
                if (value.getLastUpdateBy() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLastUpdateBy());
                }
                if (value.getLastUpdatedAt() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLastUpdatedAt());
                }
                final int _tmp;
                _tmp = value.isRemoved() ? 1 : 0;
                stmt.bindLong(7, _tmp);
            }
        };
        this.__deletionAdapterOfPermissions = new EntityDeletionOrUpdateAdapter<Permissions>(__db) {
            @Override
            protected String createQuery() {
                // Deletion compares permissionId only; the other fields of the entity play no
                // part.
                return "DELETE FROM `permissions` WHERE `permissionId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Permissions value) {
                stmt.bindLong(1, value.getPermissionId());
            }
        };
        this.__updateAdapterOfPermissions = new EntityDeletionOrUpdateAdapter<Permissions>(__db) {
            @Override
            protected String createQuery() {
                // Eight parameters: seven SET values, then the id for the WHERE clause.
                return "UPDATE OR ABORT `permissions` SET `permissionId` = ?,`name` = ?,`createdBy` = ?,`createdAt` = ?,`lastUpdateBy` = ?,`lastUpdatedAt` = ?,`isRemoved` = ? WHERE `permissionId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Permissions value) {
                stmt.bindLong(1, value.getPermissionId());
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getCreatedBy() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCreatedBy());
                }
                if (value.getCreatedAt() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCreatedAt());
                }
                if (value.getLastUpdateBy() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLastUpdateBy());
                }
                if (value.getLastUpdatedAt() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLastUpdatedAt());
                }
                final int _tmp;
                _tmp = value.isRemoved() ? 1 : 0;
                stmt.bindLong(7, _tmp);
                // For example, a permission with id 7 binds 7 at both positions 1 and 8, so row 7
                // is rewritten in place. An id with no row updates nothing.
                stmt.bindLong(8, value.getPermissionId());
            }
        };
    }

    /**
     * No converters are needed because every bound value is a string or a long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * All entities are inserted in one transaction, so one aborted insert discards the whole
     * batch.
     */
    public void insertPermissions(final Permissions... entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPermissions_1.insert(entities);
            // Must run before endTransaction, or the inserts are rolled back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void deletePermissions(final Permissions permission) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The affected-row count is discarded, so deleting an absent id raises no error.
            __deletionAdapterOfPermissions.handle(permission);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Replacing insert: an existing row with the same id is overwritten.
     */
    public void insertPermissions(final Permissions entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPermissions.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void updatePermissions(final Permissions permission) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A constraint failure throws past setTransactionSuccessful, and the update is undone.
            __updateAdapterOfPermissions.handle(permission);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final Permissions entity) {
        deletePermissions(entity);
    }

    @Override
    public void insert(final Permissions entity) {
        insertPermissions(entity);
    }

    @Override
    public void insertAll(final List<? extends Permissions> entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPermissions.insert(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final Permissions entity) {
        updatePermissions(entity);
    }

    @Override
    public void insert(final Permissions... entities) {
        insertPermissions(entities);
    }
}
