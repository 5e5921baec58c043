/*
 * Holds two fixed directory paths, each ending in a slash: one for images on external storage and
 * one for databases under the data directory.
 */
package unnamed;

import android.os.Environment;

/**
 * @class StoragePaths
 * description : image and database directories
 */
public final class StoragePaths {
    public static final String IMAGE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/data/com.example.app/img/";
    public static final String DATABASE_DIR = Environment.getDataDirectory().getAbsolutePath() + "/data/com.example.app/databases/";

}
