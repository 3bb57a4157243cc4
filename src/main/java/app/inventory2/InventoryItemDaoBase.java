/*
 * Declares abstract calls that read or delete rows sharing an inventory key and insert one entity.
 */
package app.inventory2;

import app.data.entity.NomeLocationStatusEntity;
import java.util.List;
import kotlin.coroutines.Continuation;

/**
 * Every call suspends, and its result arrives through the continuation.
 */
public abstract class InventoryItemDaoBase implements InventoryDao {

    public abstract Object getByInventoryKey(String inventoryKey, Continuation<? super List<NomeLocationStatusEntity>> continuation);

    public abstract Object deleteByInventoryKey(String inventoryKey, Continuation continuation);

    /**
     * The entity is untyped, so each subclass decides which row class it casts to.
     */
    public abstract Object insert(Object entity, Continuation<? super kotlin.Unit> continuation);
}
