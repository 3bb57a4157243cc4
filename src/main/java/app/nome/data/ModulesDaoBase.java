/*
 * Abstract Room DAO type for Modules that takes its write operations from BaseDao.
 */
package app.nome.data;

import com.bridabex.goops.database.interfaces.BaseDao;
import com.bridabex.goops.nome.models.Modules;

public abstract class ModulesDaoBase implements BaseDao<Modules> {
}
