/*
 * Abstract InventoryDao base declaring a suspend-style lookup of one schedule-time entity by key
 * and an untyped insert.
 */
package app.inventory2;

import app.data.entity.InventoryTimeScheduleTimeEntity;

import kotlin.coroutines.Continuation;

public abstract class TimeScheduleTimeQueryBase implements InventoryDao {
    public abstract Object getByKey(String key, Continuation<? super InventoryTimeScheduleTimeEntity> continuation);

    public abstract void insert(Object entity);
}
