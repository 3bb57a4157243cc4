/*
 * Generic form of the sync-status queries over BaseDao for any entity type T: bulk and id-limited
 * status moves, a read by status and an existence check. The static helpers supply defaults for
 * arguments flagged as omitted in mask, then call the abstract methods.
 */
package app.dao;

import com.bridabex.goops.database.interfaces.BaseDao;

import java.util.List;

public abstract class SyncStatusQueryDao<T> implements BaseDao<T> {

    public static final int $stable = 0;

    // Default-argument bridge: status defaults to 2
    public static List fetchAllSyncing$default(SyncStatusQueryDao dao, Integer status, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchAllSyncing");
        }
        // mask 1 turns whatever status was passed into 2; a non-null marker has already been
        // refused above.
        return dao.fetchAllSyncing((mask & 1) != 0 ? Integer.valueOf(2) : status);
    }

    // Default-argument bridge: statuses default to 0 and 2
    public static boolean hasUnsyncedData$default(SyncStatusQueryDao dao, int em, int st, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: hasUnsyncedData");
        }
        // mask 2 alone keeps em and sets st to 2, while mask 1 alone sets em to 0 and keeps st.
        return dao.hasUnsyncedData((mask & 1) != 0 ? 0 : em, (mask & 2) != 0 ? 2 : st);
    }

    public abstract int updateSyncStatus(Integer update, Integer current);

    public abstract List fetchAllSyncing(Integer status);

    /**
     * Are there any reports still waiting to be sent to the server?
     */
    public abstract boolean hasUnsyncedData(int em, int st);

    public abstract int updateSyncStatusForIds(
            List<String> ids,
            Integer update,
            Integer current
    );

}
