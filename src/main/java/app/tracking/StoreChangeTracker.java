package app.tracking;

import com.bridabex.goops.manager.LabelDataCache;
import com.bridabex.goops.manager.MediaDataCache;
import com.bridabex.goops.manager.SettingsRepository;

/**
 * Process-wide tracker of what is held in memory for the selected store. StoreActivity resets it
 * when a store with another number is picked, so the new store's settings, labels and media are
 * read again instead of the previous store's.
 */
public class StoreChangeTracker {

    private static final StoreChangeTracker sharedInstance = new StoreChangeTracker();

    public static StoreChangeTracker getSharedInstance() {
        return sharedInstance;
    }

    public void reset() {
        SettingsRepository.INSTANCE.clearSettingsCache();
        LabelDataCache.INSTANCE.clear();
        MediaDataCache.INSTANCE.clear();
    }
}
