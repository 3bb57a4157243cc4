package config;

import android.os.Environment;

/**
 * Where the push SDK keeps its files: the root of external storage, ending in a separator so a
 * package folder can follow.
 */
public abstract class StorageConstants {
    public static final String EXTERNAL_STORAGE_DIRECTORY =
            Environment.getExternalStorageDirectory().getPath() + "/";
}
