/*
 * Abstract InventoryDao base declaring two suspend-style lookups, by key and by time-schedule key,
 * with raw continuations.
 */
package app.inventory2;

import kotlin.coroutines.Continuation;

public abstract class TimeIntervalQueryBase implements InventoryDao {
    public abstract Object getByKey(String key, Continuation continuation);

    public abstract Object getByTimeScheduleKey(String timeScheduleKey, Continuation continuation);
}
