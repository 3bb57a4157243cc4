/*
 * Declares the sync-status queries for PricingReportEntity on top of BaseDao: status moves for all
 * rows or for listed ids, reads by status, an existence check, a suspending delete of old rows and
 * a full clear. The static helpers fill omitted arguments from mask bits before delegating to the
 * abstract methods, and refuse a non-null marker.
 */
package app.dao;

import com.bridabex.goops.database.interfaces.BaseDao;
import com.bridabex.goops.nome.models.PricingReportEntity;

import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class SyncStatusDao implements BaseDao<PricingReportEntity> {
    public static final int $stable = 0;

    // Default-argument bridge: status defaults to 1
    public static List fetchAllNotSynced$default(SyncStatusDao dao, Integer status, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchAllNotSynced");
        }
        // With mask bit 1 set the status becomes 1, so fetchAllNotSynced$default(dao, null, 1,
        // null) asks for status 1.
        return dao.fetchAllNotSynced((mask & 1) != 0 ? Integer.valueOf(1) : status);
    }

    // Default-argument bridge: status defaults to 2
    public static List fetchAllSyncing$default(SyncStatusDao dao, Integer status, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchAllSyncing");
        }
        // Unlike the helper above, the omitted status here becomes 2.
        return dao.fetchAllSyncing((mask & 1) != 0 ? Integer.valueOf(2) : status);
    }

    // Default-argument bridge: statuses default to 0 and 2
    public static boolean hasUnsyncedData$default(SyncStatusDao dao, int em, int st, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: hasUnsyncedData");
        }
        // mask 3 replaces both values, giving hasUnsyncedData(0, 2); mask 0 keeps the caller's
        // values.
        return dao.hasUnsyncedData((mask & 1) != 0 ? 0 : em, (mask & 2) != 0 ? 2 : st);
    }

    public abstract int updateSyncStatus(Integer update, Integer current);

    public abstract List fetchAllSyncing(Integer status);

    public abstract List fetchAllNotSynced(Integer status);

    public abstract int updateSyncStatusForIds(
            List<String> ids,
            Integer update,
            Integer current);

    /**
     * Are there any reports still waiting to be sent to the server?
     */
    public abstract boolean hasUnsyncedData(int em, int st);

    /**
     * Suspending form: the Continuation receives completion, and the returned Object is either
     * Unit or the signal that the call suspended.
     */
    public abstract Object deleteSyncedBefore(Date cutoff, Continuation<? super Unit> $completion);

    public abstract void clearAll();
}
