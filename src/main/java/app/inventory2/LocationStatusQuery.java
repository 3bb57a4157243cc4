/*
 * Declares coroutine-style data access on top of InventoryDao for SyncedBriroBexItemEntity rows,
 * addressed by inventory key and location number. Each method takes a Continuation and returns
 * Object, the shape Kotlin suspend functions have when seen from Java.
 */
package app.inventory2;

import java.util.Date;
import java.util.List;

import app.data.entity.SyncedBriroBexItemEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class LocationStatusQuery implements InventoryDao {
    public abstract Object insertItem(SyncedBriroBexItemEntity entity, Continuation<? super Unit> continuation);

    public abstract Object deleteByInventoryKey(String inventoryKey, Continuation<? super Unit> continuation);

    public abstract Object findByInventoryKeyAndLocation(
            String inventoryKey,
            String locationNumber,
            Continuation<? super List<SyncedBriroBexItemEntity>> continuation);

    public abstract Object deleteOlderThan(Date date, Continuation<? super Unit> continuation);

    public abstract Object findPaged(
            String inventoryKey,
            String locationNumber,
            int limit,
            int offset,
            Continuation<? super Unit> continuation);

    /**
     * Adds a list of keys to the paged lookup's arguments; how the list, limit and offset are
     * applied is left to the implementing subclass.
     */
    public abstract Object findFiltered(
            String inventoryKey,
            String locationNumber,
            List<String> keys,
            int limit,
            int offset,
            Continuation<? super Unit> continuation);
}
