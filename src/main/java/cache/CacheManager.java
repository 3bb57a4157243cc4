package cache;

import android.content.Context;

import com.bridabex.goops.manager.CacheManagerBase;
import com.bridabex.goops.manager.LabelDataCache;
import com.bridabex.goops.manager.MediaDataCache;

import java.io.File;

/**
 * The app's caches: clear empties the in-memory label and media data, reset empties the cache
 * folder on disk.
 */
public class CacheManager extends CacheManagerBase {

    public static void clear(Context context) {
        LabelDataCache.INSTANCE.clear();
        MediaDataCache.INSTANCE.clear();
    }

    public static void reset(Context context) {
        delete(context.getCacheDir(), false);
    }

    private static void delete(File file, boolean self) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child, true);
            }
        }
        if (self) {
            file.delete();
        }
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
