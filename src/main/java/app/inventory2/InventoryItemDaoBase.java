package app.inventory2;

import app.data.entity.NomeLocationStatusEntity;
import java.util.List;
import kotlin.coroutines.Continuation;

/**
 * Both lookups suspend, and their results arrive through the continuation.
 */
public abstract class InventoryItemDaoBase implements InventoryDao {

    public abstract Object getByInventoryKey(String inventoryKey, Continuation<? super List<NomeLocationStatusEntity>> continuation);

    public abstract Object deleteByInventoryKey(String inventoryKey, Continuation continuation);
}
