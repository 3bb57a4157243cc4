/*
 * Declares abstract statistics queries, scoped by tenantId and storeNumber, that yield
 * InventoryTemplateEntity rows, plus an upsert and two sync-status updates.
 */
package app.inventory2;

import java.util.List;

import app.data.entity.InventoryTemplateEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every member suspends through its Continuation except upsertInserted, which is a plain blocking
 * call.
 */
public abstract class ProductionStatsDao implements InventoryDao {
    public abstract Object getStatsForStore(String tenantId, String storeNumber, Continuation<? super List<InventoryTemplateEntity>> continuation);

    /**
     * Returns one entity instead of a list, selected by key within the store.
     */
    public abstract Object getItemStatsForReport(String tenantId, String storeNumber, String key, Continuation<? super InventoryTemplateEntity> continuation);

    public abstract Object getStatsForCategory(String tenantId, String storeNumber, Continuation<? super List<InventoryTemplateEntity>> continuation);

    public abstract Object getStatsForItem(String tenantId, String storeNumber, Continuation<? super List<InventoryTemplateEntity>> continuation);

    public abstract void upsertInserted(InventoryTemplateEntity inventoryTemplateEntity);

    /**
     * The overload below adds a storeKey argument; this one takes only the from and to status
     * codes.
     */
    public abstract Object updateSyncStatus(int from, int to, Continuation<? super Unit> continuation);

    public abstract Object updateSyncStatus(String storeKey, int from, int to, Continuation<? super Unit> continuation);
}
