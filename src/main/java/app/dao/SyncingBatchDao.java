package app.dao;

import java.util.Date;
import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Common DAO base for batch entities that support syncing.
 */
public abstract class SyncingBatchDao implements BatchDao  {

    // Applies the default argument of fetchAllSyncing when bit 0 of the mask is set.
    public static List fetchAllSyncing$default(SyncingBatchDao dao, Integer deviceId, int mask, Object marker) {
        // A non-null marker means a super call with default arguments, which this helper rejects.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchAllSyncing");
        }
        // For example, mask 1 calls fetchAllSyncing(2) whatever deviceId was passed, and mask 0
        // passes deviceId through.
        return dao.fetchAllSyncing((mask & 1) != 0 ? Integer.valueOf(2) : deviceId);
    }

    // Applies the default arguments of hasUnsyncedData selected by the bits of the mask.
    public static boolean hasUnsyncedData$default(SyncingBatchDao dao, int deviceId, int ownerId, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: hasUnsyncedData");
        }
        // Bit 0 replaces deviceId with 0, and bit 1 replaces ownerId with 2. For example, mask 3
        // gives (0, 2), and mask 2 keeps deviceId and uses ownerId 2.
        return dao.hasUnsyncedData((mask & 1) != 0 ? 0 : deviceId, (mask & 2) != 0 ? 2 : ownerId);
    }

    /**
     * Purge batches created before the given cutoff date.
     *
     * @param cutoffDate Delete batches created before this date
     */
    public abstract Object purgeBefore(Date cutoffDate, Continuation continuation);


    /**
     * Find batches by device, owner and sync status.
     *
     * @param deviceId Device ID to filter by
     * @param ownerUserId Owner to filter by
     * @param syncedStatus Sync status to filter by
     * @return List of matching batches
     */
    public abstract List findBatches(String deviceId, String ownerUserId, String syncedStatus);

    /**
     * Fetch all syncing batches.
     *
     * @param deviceId The device ID to fetch batches for
     * @return List of matching batches
     */
    public abstract List fetchAllSyncing(Integer deviceId);


    public abstract boolean hasUnsyncedData(int deviceId, int ownerId);

    // ═══════════════════════════════════════════════════════════════════════════
    // Generic Sync Queries
    // ═══════════════════════════════════════════════════════════════════════════

    public abstract int countIn(List ids, Integer deviceId, Integer ownerId);

    public abstract int countUnsynced(Integer deviceId, Integer ownerId);

}
