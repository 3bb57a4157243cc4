/*
 * Declares suspending inventory operations: insert and delete on untyped objects, lookups by
 * store, key or report date, and a delete that takes two integer arguments.
 */
package app.inventory2;

import java.util.Date;
import java.util.List;

import app.data.entity.InventoryEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class ReportSyncDao implements InventoryDao {
    /**
     * The parameter is typed Object, so no entity type is enforced where this is called.
     */
    public abstract Object insert(Object inventoryEntity, Continuation<? super Unit> continuation);

    public abstract Object delete(Object inventoryEntity, Continuation<? super Unit> continuation);

    public abstract Object getInventoriesToPost(String tenantId, String storeNumber, Continuation<? super List<InventoryEntity>> continuation);

    public abstract Object getByKey(String tenantId, String storeNumber, String key, Continuation<? super InventoryEntity> continuation);

    public abstract Object getByReportDate(String tenantId, String storeNumber, String inventoryTemplateKey, Date reportDate, Continuation<? super List<InventoryEntity>> continuation);

    public abstract Object deleteOldReports(int from, int to, Continuation<? super Unit> continuation);
}
