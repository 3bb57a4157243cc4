/*
 * Declares a suspending lookup of InventoryTimeIntervalKey rows by schedule key and a blocking
 * insert that accepts any object.
 */
package app.inventory2;

import java.util.List;

import app.data.entity.InventoryTimeIntervalKey;

import kotlin.coroutines.Continuation;

public abstract class ReportKeyDao implements InventoryDao {
    public abstract Object findReportKeysForStore(String timeScheduleKey, Continuation<? super List<InventoryTimeIntervalKey>> continuation);

    public abstract void insert(Object entity);
}
