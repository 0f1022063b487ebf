package common.io.file;

import java.io.File;

public final class FileUtils {

    public static File getFile(String path) {
        return new File(path);
    }
}
