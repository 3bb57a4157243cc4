/*
 * Room data access for the rolesPermissions table, built around one RoomDatabase. The constructor
 * prepares five reusable statements: insert-or-replace, insert-or-abort, delete by id, update by
 * id, and an unconditional clear. All of them bind their values through one shared column-binding
 * routine, except delete, which binds only the id. Three read methods list ids in rolesPermissions
 * whose parent row is absent from Modules, Permissions or Roles. findRoles builds its SQL at call
 * time so that the role-id IN list has one placeholder per id. Every write, and findRoles too,
 * runs between beginTransaction, setTransactionSuccessful and endTransaction, so a failure rolls
 * that call back.
 */
package app.nome.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bridabex.goops.nome.models.RolesPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RolesPermissionsDao extends RoleDao {
    /**
     * Shared by all adapters and queries; every transaction in this class is opened on it.
     */
    private final RoomDatabase database;
    /**
     * Used for single inserts and insertAll: a row that conflicts with an existing one replaces
     * it.
     */
    private final EntityInsertionAdapter<RolesPermissions> insertOrReplaceAdapter;
    /**
     * Used only for the varargs insert: a conflict aborts the statement, and the open transaction
     * is then rolled back.
     */
    private final EntityInsertionAdapter<RolesPermissions> insertOrAbortAdapter;
    /**
     * Removes rows matching the entity's id; other fields are ignored.
     */
    private final EntityDeletionOrUpdateAdapter<RolesPermissions> deletionAdapter;
    /**
     * Rewrites all eleven columns of the row whose id matches.
     */
    private final EntityDeletionOrUpdateAdapter<RolesPermissions> updateAdapter;
    /**
     * Shared statement that is acquired, run and released in clearRoles.
     */
    private final SharedSQLiteStatement clearStatement;

    public RolesPermissionsDao(RoomDatabase database) {
        this.database = database;
        insertOrReplaceAdapter = new EntityInsertionAdapter<RolesPermissions>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `rolesPermissions` (`id`,`permissionId`,`roleId`,`moduleId`,`tenantId`,`storeNumber`,`createdBy`,`createdAt`,`lastUpdateBy`,`lastUpdatedAt`,`isRemoved`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RolesPermissions permissions) {
                bindAllColumns(statement, permissions);
            }
        };
        insertOrAbortAdapter = new EntityInsertionAdapter<RolesPermissions>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `rolesPermissions` (`id`,`permissionId`,`roleId`,`moduleId`,`tenantId`,`storeNumber`,`createdBy`,`createdAt`,`lastUpdateBy`,`lastUpdatedAt`,`isRemoved`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RolesPermissions permissions) {
                bindAllColumns(statement, permissions);
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter<RolesPermissions>(database) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `rolesPermissions` WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RolesPermissions permissions) {
                // Only the id is bound, so it must be non-null.
                statement.bindString(1, permissions.id);
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<RolesPermissions>(database) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `rolesPermissions` SET `id` = ?,`permissionId` = ?,`roleId` = ?,`moduleId` = ?,`tenantId` = ?,`storeNumber` = ?,`createdBy` = ?,`createdAt` = ?,`lastUpdateBy` = ?,`lastUpdatedAt` = ?,`isRemoved` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, RolesPermissions permissions) {
                bindAllColumns(statement, permissions);
                // Position 12 is the WHERE id, after the eleven SET values, so the id being SET
                // equals the id being matched and cannot change through this path.
                statement.bindString(12, permissions.id);
            }
        };
        clearStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row is deleted.
                return "DELETE FROM rolesPermissions";
            }
        };
    }

    // Binds the eleven entity columns at positions 1..11.
    private static void bindAllColumns(SupportSQLiteStatement statement, RolesPermissions permissions) {
        // id, roleId and moduleId are bound without null checks and must be set; the six nullable
        // strings below become SQL NULL when absent.
        statement.bindString(1, permissions.id);
        statement.bindLong(2, permissions.getPermissionId());
        statement.bindString(3, permissions.roleId);
        statement.bindString(4, permissions.moduleId);
        if (permissions.getTenantId() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, permissions.getTenantId());
        }
        if (permissions.getStoreNumber() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, permissions.getStoreNumber());
        }
        if (permissions.getCreatedBy() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, permissions.getCreatedBy());
        }
        if (permissions.getCreatedAt() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, permissions.getCreatedAt());
        }
        if (permissions.getLastUpdateBy() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, permissions.getLastUpdateBy());
        }
        if (permissions.getLastUpdatedAt() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, permissions.getLastUpdatedAt());
        }
        // The boolean is stored as 0 or 1 and read back as non-zero in findRoles.
        statement.bindLong(11, permissions.isRemoved() ? 1 : 0);
    }

    /**
     * The entity needs no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Module ids referenced here that have no row in Modules.
    @Override
    public List<String> getAllRoles() {
        // The correlated NOT EXISTS keeps only ids with no matching Modules row. With no DISTINCT,
        // two rows sharing orphan module M yield M twice.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT rolesPermissions.moduleId FROM rolesPermissions rolesPermissions WHERE rolesPermissions.moduleId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM Modules modules WHERE modules.moduleId = rolesPermissions.moduleId)",
                0);
        // Guards against being run from inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // The row count presizes the list.
            List<String> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0));
            }
            return result;
        } finally {
            // The cursor is closed and the pooled query is returned even when reading throws.
            cursor.close();
            query.release();
        }
    }

    // Permission ids referenced here that have no row in Permissions.
    @Override
    public List<Integer> getRemovedRoles() {
        // Same orphan check against Permissions; ids are read with getInt and boxed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT rolesPermissions.permissionId FROM rolesPermissions rolesPermissions WHERE rolesPermissions.permissionId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM Permissions permissions WHERE permissions.permissionId = rolesPermissions.permissionId)",
                0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            List<Integer> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(Integer.valueOf(cursor.getInt(0)));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    // Role ids referenced here that have no row in Roles.
    @Override
    public List<String> getDefaultRoles() {
        // Same orphan check against Roles, returning roleId strings.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT rolesPermissions.roleId FROM rolesPermissions rolesPermissions WHERE rolesPermissions.roleId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM Roles roles WHERE roles.roleId = rolesPermissions.roleId)",
                0);
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            List<String> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(cursor.getString(0));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns non-removed rows for one store, tenant and module whose roleId is in roleIds,
     * mapping each cursor row into a new RolesPermissions.
     */
    @Override
    public List<RolesPermissions> findRoles(String storeNumber, String tenantId, List roleIds, String moduleId) {
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT * FROM rolesPermissions WHERE isRemoved=0 AND storeNumber=");
        builder.append("?");
        builder.append(" AND tenantId =");
        builder.append("?");
        builder.append(" AND moduleId=");
        builder.append("?");
        builder.append(" AND roleId in (");
        int roleIdCount;
        // A null list still gets one placeholder, later bound to NULL, and roleId IN (NULL)
        // matches no row.
        if (roleIds == null) {
            roleIdCount = 1;
        } else {
            roleIdCount = roleIds.size();
        }
        StringUtil.appendPlaceholders(builder, roleIdCount);
        // Three fixed arguments plus one per role id: with two ids the SQL ends "roleId in (?,?)"
        // and takes 5 arguments, with store, tenant and module at 1 to 3 and the ids at 4 and 5.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), roleIdCount + 3);
        if (storeNumber == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, storeNumber);
        }
        if (tenantId == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, tenantId);
        }
        // moduleId is bound without a null check, so callers must pass a value.
        query.bindString(3, moduleId);
        int index = 4;
        if (roleIds == null) {
            query.bindNull(4);
        } else {
            // The raw list is treated as strings; each element fills the next position from 4 up,
            // null elements becoming NULL.
            for (String roleId : (List<String>) roleIds) {
                if (roleId == null) {
                    query.bindNull(index);
                } else {
                    query.bindString(index, roleId);
                }
                index++;
            }
        }
        database.assertNotSuspendingTransaction();
        // The read runs inside a transaction, so the query sees one consistent state.
        database.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                // Column positions are found by name once, before the loop; a missing column
                // throws before any row is read.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int permissionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "permissionId");
                int roleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "roleId");
                int moduleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "moduleId");
                int tenantIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tenantId");
                int storeNumberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "storeNumber");
                int createdByIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdBy");
                int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
                int lastUpdateByIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdateBy");
                int lastUpdatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastUpdatedAt");
                int isRemovedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isRemoved");
                List<RolesPermissions> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    RolesPermissions permissions = new RolesPermissions();
                    permissions.id = cursor.getString(idIndex);
                    permissions.setPermissionId(cursor.getInt(permissionIdIndex));
                    permissions.roleId = cursor.getString(roleIdIndex);
                    permissions.moduleId = cursor.getString(moduleIdIndex);
                    permissions.setTenantId(cursor.isNull(tenantIdIndex) ? null : cursor.getString(tenantIdIndex));
                    permissions.setStoreNumber(cursor.isNull(storeNumberIndex) ? null : cursor.getString(storeNumberIndex));
                    permissions.setCreatedBy(cursor.isNull(createdByIndex) ? null : cursor.getString(createdByIndex));
                    permissions.setCreatedAt(cursor.isNull(createdAtIndex) ? null : cursor.getString(createdAtIndex));
                    permissions.setLastUpdateBy(cursor.isNull(lastUpdateByIndex) ? null : cursor.getString(lastUpdateByIndex));
                    permissions.setLastUpdatedAt(cursor.isNull(lastUpdatedAtIndex) ? null : cursor.getString(lastUpdatedAtIndex));
                    permissions.setRemoved(cursor.getInt(isRemovedIndex) != 0);
                    result.add(permissions);
                }
                // Marked successful only after every row has been mapped, so endTransaction
                // commits instead of rolling back.
                database.setTransactionSuccessful();
                return result;
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(Object o) {
        deleteRolePermission((RolesPermissions) o);
    }

    @Override
    public void clearRoles() {
        // The statement is acquired before the transaction and released in the outer finally, so
        // it is returned even if the delete fails.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = clearStatement.acquire();
        try {
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            clearStatement.release(statement);
        }
    }

    public void deleteRolePermission(RolesPermissions rolesPermissions) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // An entity whose id matches no row deletes nothing and does not throw.
            deletionAdapter.handle(rolesPermissions);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void insertRolePermission(RolesPermissions rolesPermissions) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // A conflicting existing row is replaced, not reported.
            insertOrReplaceAdapter.insert(rolesPermissions);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void insertRolePermissions(RolesPermissions... rolesPermissions) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // If any entity conflicts, the exception skips setTransactionSuccessful, so none of
            // the batch is kept.
            insertOrAbortAdapter.insert(rolesPermissions);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insert(Object o) {
        insertRolePermission((RolesPermissions) o);
    }

    @Override
    public void insertAll(List list) {
        // The whole list goes in one transaction with replace-on-conflict, so a failure part way
        // rolls back every row of the call.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertOrReplaceAdapter.insert(list);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void updateRolePermission(RolesPermissions rolesPermissions) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // If no row has the entity's id, nothing changes and no error is raised.
            updateAdapter.handle(rolesPermissions);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(Object o) {
        updateRolePermission((RolesPermissions) o);
    }

    @Override
    public void insert(Object[] os) {
        // The array's runtime type must be RolesPermissions[], not just hold such elements, or the
        // cast throws.
        insertRolePermissions((RolesPermissions[]) os);
    }
}
