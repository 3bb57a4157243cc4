package app.scale;

import com.bridabex.goops.database.BaseDao;

/**
 * An abstract base that declares no members beyond the BaseDao contract.
 */
public abstract class BaseScaleDao implements BaseDao {
    public static final int $stable = 0;
}
