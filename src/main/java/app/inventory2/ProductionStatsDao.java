package app.inventory2;

import app.data.entity.InventoryTemplateEntity;

import kotlin.coroutines.Continuation;

/**
 * Every member suspends through its Continuation except upsertStats, which is a plain blocking
 * call.
 */
public abstract class ProductionStatsDao implements LogRequestService {
    public abstract Object getItemStatsForStore(String tenantId, String storeNumber, Continuation continuation);

    public abstract Object getItemStatsForReport(String tenantId, String storeNumber, String reportKey, Continuation continuation);

    public abstract Object getStatsForCategory(String storeNumber, String categoryKey, Continuation continuation);

    public abstract Object getStatsForItem(String storeNumber, String itemId, Continuation continuation);

    /**
     * This is the only non-suspending member of this class, so it must not run on a thread that
     * must stay responsive.
     */
    public abstract void upsertStats(InventoryTemplateEntity inventoryTemplateEntity);

    public abstract Object getStatsCountByRange(int minAppearances, int maxAppearances, Continuation continuation);

    public abstract Object getStatsForStorePage(String storeNumber, int page, int pageSize, Continuation continuation);
}
