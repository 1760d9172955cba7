package util;

import android.os.Build;

import java.io.File;

/**
 * Whether the device is rooted: a test-keys build, or an su binary on the system paths.
 */
public class TestModeChecker {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/su/bin/su"};

    public static boolean isEnabled() {
        // Any tag list containing test-keys counts, e.g. "release-keys,test-keys".
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            // Only the file's existence is checked. It is never run.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
