package cache;

import android.content.Context;

import device.StorageCleaner;

/**
 * The app's cache directory: clear empties it, reset makes sure it stands again for later writers.
 */
public final class CacheManager {

    public static void clear(Context context) {
        new StorageCleaner(context).clean();
    }

    public static void reset(Context context) {
        context.getCacheDir().mkdirs();
    }
}
