/*
 * Abstract BaseDao for scale model types that adds an abstract lookup of one type by id.
 */
package app.scale;

import com.bridabex.goops.database.interfaces.BaseDao;
import com.bridabex.goops.scale.entities.ScaleModelType;

public abstract class ScaleModelTypeDao implements BaseDao {
    public static final int $stable = 0;

    public abstract ScaleModelType findById(String str);
}
