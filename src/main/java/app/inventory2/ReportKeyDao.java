package app.inventory2;

import kotlin.coroutines.Continuation;

public abstract class ReportKeyDao implements InventoryDao {
    /**
     * The result is delivered through the Continuation.
     */
    public abstract Object findReportKeysForStore(String storeNumber, Continuation continuation);
}
