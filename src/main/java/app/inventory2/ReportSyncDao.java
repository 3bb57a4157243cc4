package app.inventory2;

import java.util.Date;

import kotlin.coroutines.Continuation;

/**
 * Every method here is suspending and delivers its result through the Continuation.
 */
public abstract class ReportSyncDao implements LogRequestService {
    public abstract Object markReportSynced(String tenantId, String reportKey, Continuation continuation);

    public abstract Object markReportFailed(String tenantId, String storeNumber, String reportKey, Continuation continuation);

    public abstract Object updateReportSyncTime(String tenantId, String storeNumber, String reportKey, Date syncTime, Continuation continuation);

    public abstract Object deleteOldReports(int from, int to, Continuation continuation);
}
