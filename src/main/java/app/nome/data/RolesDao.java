/*
 * Abstract DAO for Roles that adds a list query and a single-row query, both taking a value and a
 * filter string, to BaseDao.
 */
package app.nome.data;

import com.bridabex.goops.database.interfaces.BaseDao;
import com.bridabex.goops.nome.models.Roles;

import java.util.List;

public abstract class RolesDao implements BaseDao<Roles> {
    public abstract List queryRoles(String value, String filter);

    public abstract Roles queryRole(String value, String filter);
}
