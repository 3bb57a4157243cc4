/*
 * Abstract Room DAO type for Permissions that takes its write operations from BaseDao.
 */
package app.nome.data;

import com.bridabex.goops.database.interfaces.BaseDao;
import com.bridabex.goops.nome.models.Permissions;

public abstract class PermissionsDaoBase implements BaseDao<Permissions> {
}
