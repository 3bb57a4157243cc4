/*
 * Adds a whole-table read of NomeStoreSettings to the BaseDao operations.
 */
package app.scale;

import com.bridabex.goops.database.interfaces.BaseDao;
import com.bridabex.goops.database.entity.sync.kiosk.NomeStoreSettings;

import java.util.List;

public abstract class NomeStoreSettingsListDao implements BaseDao {
  public static final int $stable = 0;

  public abstract List<NomeStoreSettings> getAll();
}
