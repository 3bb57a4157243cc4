/*
 * The abstract DAO of NomeInventoryItem rows. Each method takes a Kotlin Continuation as its last
 * parameter, which is how a suspend function looks from Java, and returns Object so that an
 * implementation can either suspend or return its result directly.
 */
package app.inventory2;

import java.util.List;

import app.data.entity.NomeInventoryItemEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspending reads and writes of NomeInventoryItem rows, grouped by the owning inventory's key.
 */
public abstract class NomeInventoryItemDao implements InventoryDao {
    public abstract Object insert(Object entity, Continuation<? super Unit> continuation);

    public abstract Object delete(Object entity, Continuation<? super Unit> continuation);

    public abstract Object update(Object entity, Continuation<? super Unit> continuation);

    public abstract Object deleteByInventoryKey(String inventoryKey, Continuation<? super Unit> continuation);

    public abstract Object getByInventoryKey(String inventoryKey, Continuation<? super List<NomeInventoryItemEntity>> continuation);
}
