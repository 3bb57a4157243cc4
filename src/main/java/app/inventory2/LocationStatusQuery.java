package app.inventory2;

import java.util.Date;
import java.util.List;

import kotlin.coroutines.Continuation;

public abstract class LocationStatusQuery implements BaseDao {
    /**
     * Each method suspends; the result arrives through the continuation, and the returned Object
     * is either that result or a suspension marker.
     */
    public abstract Object deleteByInventoryKey(String inventoryKey, Continuation continuation);

    public abstract Object findByInventoryKeyAndLocation(
            String inventoryKey,
            String locationNumber,
            Continuation continuation);

    public abstract Object deleteOlderThan(Date date, Continuation continuation);

    /**
     * The limit and offset values are passed through unchanged to the implementation.
     */
    public abstract Object findPaged(
            String inventoryKey,
            String locationNumber,
            int limit,
            int offset,
            Continuation continuation);

    public abstract Object findFiltered(
            String inventoryKey,
            String locationNumber,
            List keys,
            int limit,
            int offset,
            Continuation continuation);
}
