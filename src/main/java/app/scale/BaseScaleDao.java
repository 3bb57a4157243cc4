/*
 * Abstract base that implements BaseDao and adds only the $stable constant.
 */
package app.scale;

import com.bridabex.goops.database.interfaces.BaseDao;

public abstract class BaseScaleDao implements BaseDao {
    public static final int $stable = 0;
}
