package app.tracking;

import com.bridabex.goops.manager.LabelDataCache;
import com.bridabex.goops.manager.MediaDataCache;

/**
 * Process-wide tracker of what is held in memory for the selected store. StoreActivity resets it
 * when a store with another number is picked, so the label and media data kept for the previous
 * store are dropped, as logout drops them.
 */
public class StoreChangeTracker {

    private static final StoreChangeTracker sharedInstance = new StoreChangeTracker();

    public static StoreChangeTracker getSharedInstance() {
        return sharedInstance;
    }

    public void reset() {
        LabelDataCache.INSTANCE.clear();
        MediaDataCache.INSTANCE.clear();
    }
}
