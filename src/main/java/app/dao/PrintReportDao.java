/*
 * Declares the print-report queries a concrete DAO must supply: status updates, reads by status,
 * sequence, key, id and date range, LiveData views, counts, and suspending deletes and range
 * loads. Its static helpers let callers omit arguments: a bit in mask marks each omitted argument,
 * the helper substitutes the default and then calls the abstract method, and a non-null marker is
 * refused with an exception. Subclasses supply the queries; this class holds no state besides the
 * $stable constant.
 */
package app.dao;

import androidx.lifecycle.LiveData;

import com.bridabex.goops.nome.models.PrintReportEntity;

import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class PrintReportDao implements BatchDao<PrintReportEntity> {

    public static final int $stable = 0;

    // Default-argument bridge: status defaults to 2
    public static List fetchAllSyncing$default(PrintReportDao dao, Integer status, int mask, Object marker) {
        // A non-null marker signals a super call with defaults, which is refused before any query
        // runs.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchAllSyncing");
        }
        // Bit 1 of mask means the status was left out, so mask 1 calls fetchAllSyncing(2) while
        // mask 0 passes status through unchanged, even when it is null.
        return dao.fetchAllSyncing((mask & 1) != 0 ? Integer.valueOf(2) : status);
    }

    // Default-argument bridge: statuses default to 0 and 2
    public static boolean hasUnsyncedData$default(PrintReportDao dao, int em, int st, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: hasUnsyncedData");
        }
        // Each argument has its own bit: mask 1 gives (0, st), mask 2 gives (em, 2) and mask 3
        // gives (0, 2).
        return dao.hasUnsyncedData((mask & 1) != 0 ? 0 : em, (mask & 2) != 0 ? 2 : st);
    }

    public abstract void clearAll();

    public abstract int updateSyncStatus(Integer update, Integer current);

    public abstract List<PrintReportEntity> fetchAllSyncing(Integer status);

    public abstract List<PrintReportEntity> fetchAllNotSynced(Integer status);

    public abstract int updateSyncStatusForIds(
            List<String> ids,
            Integer update,
            Integer current);

    /**
     * Suspending form: callers pass a Continuation, and the returned Object carries either the
     * result or the signal that the call suspended.
     */
    public abstract Object deleteOlderThan(
            Date cutoff, Continuation<? super Unit> $completion);

    public abstract List<PrintReportEntity> fetchByStatusExpiredBefore(int status, long since);

    public abstract LiveData observeAllLive();


    /**
     * Are there any reports still waiting to be sent to the server?
     */
    public abstract boolean hasUnsyncedData(int em, int st);

    public abstract Object loadInRange(
            String tenantId, String storeNumber,
            Date startDate, Date endDate,
            Continuation<? super List<PrintReportEntity>> $completion);

    public abstract LiveData<List<PrintReportEntity>> observeInRange(
            String tenantId, String storeNumber,
            Date startDate, Date endDate);

    public abstract List<PrintReportEntity> fetchAfter(long afterSeq, String tenantId);

    public abstract List<PrintReportEntity> fetchBefore(long beforeSeq, String tenantId);

    public abstract PrintReportEntity findByKey(String key);

    public abstract PrintReportEntity findById(String id);

    public abstract PrintReportEntity findInRange(
            String userName, String nomeField1, Date startDate, Date endDate);

    public abstract int countAll();

    public abstract PrintReportEntity findLatest(
            String userName, String nomeField1, Date date);
}
