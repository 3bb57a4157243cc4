/*
 * Declares the storage contract for user-role rows: lookups by store and tenant or by role id, a
 * full listing, marking removal, clearing every row, counting and fetching unsynced entries.
 * Subclasses supply every query; only the default-argument helper has a body.
 */
package app.nome.data;

import com.bridabex.goops.database.interfaces.BaseDao;
import com.bridabex.goops.nome.models.UsersRoles;

import java.util.List;

public abstract class BaseRolesPermissionsDao implements BaseDao<UsersRoles> {

    public abstract List<UsersRoles> findByStoreAndTenant(String storeNumber, String tenantId);

    public abstract List<UsersRoles> findByRoleId(String roleId);

    public abstract List<UsersRoles> findAll();

    public abstract void markRemoved(String storeNumber, String tenantId);

    public abstract void deleteAllRows();

    public abstract int countUnsynced(Integer userId, Integer storeId);

    public abstract List fetchUnsyncedUserRoles(Integer limit);

    // Applies the default argument (0) when bit 0 of the mask is set.
    public static List fetchUnsyncedUserRoles$default(BaseRolesPermissionsDao baseRolesPermissionsDao, Integer num, int i, Object obj) {
        // A non-null marker means a super call asked for the default, which this helper refuses.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchUnsyncedUserRoles");
        }
        // With mask 1 and num 7, the limit passed on is 0; with mask 0 it stays 7.
        return baseRolesPermissionsDao.fetchUnsyncedUserRoles((i & 1) != 0 ? Integer.valueOf(0) : num);
    }
}
