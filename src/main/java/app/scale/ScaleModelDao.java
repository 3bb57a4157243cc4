/*
 * Declares a lookup of one ScaleModel by string key and a read of all scale models.
 */
package app.scale;

import com.bridabex.goops.database.interfaces.BaseDao;
import com.bridabex.goops.scale.entities.ScaleModel;

import java.util.List;

public abstract class ScaleModelDao implements BaseDao {
  public static final int $stable = 0;

  public abstract ScaleModel getScaleModel(final String key);

  public abstract List<ScaleModel> getAllScaleModels();
}
