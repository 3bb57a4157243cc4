/*
 * Abstract InventoryDao base declaring a suspend-style lookup of one schedule entity by key and an
 * untyped insert.
 */
package app.inventory2;

import app.data.entity.InventoryTimeScheduleEntity;

import kotlin.coroutines.Continuation;

public abstract class TimeScheduleQueryBase implements InventoryDao {
    public abstract Object getByKey(String key, Continuation<? super InventoryTimeScheduleEntity> continuation);

    public abstract void insert(Object entity);
}
