/*
 * Walks the cache directory depth first and deletes every file and subfolder, while keeping the
 * cache folder itself.
 */
package unnamed;

import com.alpha.stream.App;

import java.io.File;

/**
 * Empties the app's cache folder.
 */
public class CacheHelper {
    public static void clear() {
        delete(App.getContext().getCacheDir());
    }

    private static void delete(File folder) {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // A subfolder is emptied first, because File.delete fails on a directory that
                    // still has entries.
                    delete(file);
                }
                file.delete();
            }
        }
    }
}
