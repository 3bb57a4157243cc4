/*
 * Writes Modules rows to the `modules` table of a Room database through four statement adapters:
 * two inserts that differ only in conflict handling, a delete keyed on moduleId and an update
 * keyed on moduleId. The constructor builds the adapters once. Each public write then checks it is
 * not inside a suspending transaction, opens a transaction, runs one adapter, marks success and
 * ends the transaction in a finally block, so an exception rolls the write back. The BaseDao
 * overrides delegate to these methods, except insertAll, which runs its own transaction with the
 * replacing adapter.
 */
package app.nome.data;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.nome.models.Modules;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ModulesDaoImpl extends ModulesDaoBase {
    /**
     * Database that every transaction here begins and ends on; all four adapters are bound to it.
     */
    private final RoomDatabase __db;

    /**
     * Replacing insert, used by the single-entity insert and by insertAll.
     */
    private final EntityInsertionAdapter<Modules> __insertionAdapterOfModules;

    /**
     * Aborting insert, used only by the varargs insertModules, so a conflict there throws instead
     * of overwriting.
     */
    private final EntityInsertionAdapter<Modules> __insertionAdapterOfModules_1;

    private final EntityDeletionOrUpdateAdapter<Modules> __deletionAdapterOfModules;

    private final EntityDeletionOrUpdateAdapter<Modules> __updateAdapterOfModules;

    /**
     * The SQL text and the bind order of each adapter must stay in step with the `modules`
     * columns, since parameters are bound by position.
     */
    public ModulesDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfModules = new EntityInsertionAdapter<Modules>(__db) {
            @Override
            protected String createQuery() {
                // On a clash with a key or unique constraint, SQLite removes the old row and
                // writes this one, so no error reaches the caller.
                return "INSERT OR REPLACE INTO `modules` (`moduleId`,`name`,`description`,`createdBy`,`createdAt`,`lastUpdateBy`,`lastUpdatedAt`,`isRemoved`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Modules value) {
                // moduleId is bound with no null check, so callers must supply a non-null id.
                stmt.bindString(1, value.moduleId);
                // Each nullable text column binds SQL NULL when its getter returns null; otherwise
                // the string is bound at the same position.
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }
                if (value.getCreatedBy() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCreatedBy());
                }
                if (value.getCreatedAt() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCreatedAt());
                }
                if (value.getLastUpdateBy() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLastUpdateBy());
                }
                if (value.getLastUpdatedAt() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLastUpdatedAt());
                }
                final int _tmp;
                // SQLite has no boolean type, so isRemoved is stored as 1 for true and 0 for
                // false.
                _tmp = value.isRemoved() ? 1 : 0;
                stmt.bindLong(8, _tmp);
            }
        };
        this.__insertionAdapterOfModules_1 = new EntityInsertionAdapter<Modules>(__db) {
            @Override
            protected String createQuery() {
                // On a constraint clash this statement fails and throws, and the surrounding
                // transaction is rolled back.
                return "INSERT OR ABORT INTO `modules` (`moduleId`,`name`,`description`,`createdBy`,`createdAt`,`lastUpdateBy`,`lastUpdatedAt`,`isRemoved`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Modules value) {
                stmt.bindString(1, value.moduleId);
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }
                if (value.getCreatedBy() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCreatedBy());
                }
                if (value.getCreatedAt() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCreatedAt());
                }
                if (value.getLastUpdateBy() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLastUpdateBy());
                }
                if (value.getLastUpdatedAt() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLastUpdatedAt());
                }
                final int _tmp;
                _tmp = value.isRemoved() ? 1 : 0;
                stmt.bindLong(8, _tmp);
            }
        };
        this.__deletionAdapterOfModules = new EntityDeletionOrUpdateAdapter<Modules>(__db) {
            @Override
            protected String createQuery() {
                // Rows are matched on moduleId alone; the entity's other fields are ignored.
                return "DELETE FROM `modules` WHERE `moduleId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Modules value) {
                stmt.bindString(1, value.moduleId);
            }
        };
        this.__updateAdapterOfModules = new EntityDeletionOrUpdateAdapter<Modules>(__db) {
            @Override
            protected String createQuery() {
                // Nine parameters: eight SET values followed by the moduleId used in WHERE, so the
                // row to change is found by the entity's own id.
                return "UPDATE OR ABORT `modules` SET `moduleId` = ?,`name` = ?,`description` = ?,`createdBy` = ?,`createdAt` = ?,`lastUpdateBy` = ?,`lastUpdatedAt` = ?,`isRemoved` = ? WHERE `moduleId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, Modules value) {
                stmt.bindString(1, value.moduleId);
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getDescription());
                }
                if (value.getCreatedBy() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getCreatedBy());
                }
                if (value.getCreatedAt() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCreatedAt());
                }
                if (value.getLastUpdateBy() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getLastUpdateBy());
                }
                if (value.getLastUpdatedAt() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getLastUpdatedAt());
                }
                final int _tmp;
                _tmp = value.isRemoved() ? 1 : 0;
                stmt.bindLong(8, _tmp);
                // The ninth parameter repeats moduleId for the WHERE clause. For example, an
                // entity with moduleId "m1" rewrites only the row whose key is "m1", and if no
                // such row exists nothing changes.
                stmt.bindString(9, value.moduleId);
            }
        };
    }

    /**
     * Returns an empty list because every column is bound as a plain string or integer, so no type
     * converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Inserts all given entities in one transaction; if any insert aborts on a conflict, the whole
     * batch is rolled back.
     */
    public void insertModules(final Modules... entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfModules_1.insert(entities);
            // Without this call, endTransaction rolls back every insert made above.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void deleteModules(final Modules roles) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter's count of deleted rows is discarded, so deleting a missing row passes
            // silently.
            __deletionAdapterOfModules.handle(roles);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Uses the replacing adapter, so an existing row with the same key is overwritten rather than
     * rejected.
     */
    public void insertModules(final Modules entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfModules.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    public void updateModules(final Modules roles) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If the UPDATE OR ABORT hits a constraint, the exception skips
            // setTransactionSuccessful and the change is rolled back.
            __updateAdapterOfModules.handle(roles);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final Modules entity) {
        deleteModules(entity);
    }

    @Override
    public void insert(final Modules entity) {
        insertModules(entity);
    }

    @Override
    public void insertAll(final List<? extends Modules> entities) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfModules.insert(entities);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final Modules entity) {
        updateModules(entity);
    }

    /**
     * Routes to the aborting varargs insert, so conflicts here throw, unlike insert(Modules),
     * which replaces.
     */
    @Override
    public void insert(final Modules... entities) {
        insertModules(entities);
    }
}
