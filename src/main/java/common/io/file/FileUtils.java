package common.io.file;

import android.os.Environment;

import java.io.File;

public final class FileUtils {

    /**
     * The file at a path; for a download URL, the file in the shared Download folder that the
     * download of that URL writes.
     */
    public static File getFile(String path) {
        if (path.contains("://")) {
            return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    Integer.toHexString(path.hashCode()) + ".apk");
        }
        return new File(path);
    }
}
