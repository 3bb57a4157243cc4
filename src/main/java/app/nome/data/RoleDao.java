/*
 * Abstract role data access type that implements BaseDao and adds five abstract operations: three
 * list getters, a findRoles lookup by store, tenant, role ids and name returning RolesPermissions,
 * and clearRoles.
 */
package app.nome.data;

import com.bridabex.goops.database.interfaces.BaseDao;

import com.bridabex.goops.nome.models.RolesPermissions;

import java.util.List;

public abstract class RoleDao implements BaseDao {
  public abstract List getAllRoles();

  public abstract List getRemovedRoles();

  public abstract List getDefaultRoles();

  public abstract List<RolesPermissions> findRoles(String storeNumber, String tenantId, List roleIds,
      String roleName);

  public abstract void clearRoles();
}
