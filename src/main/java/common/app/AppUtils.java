package common.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public final class AppUtils {

    /** The installed package, or null when it is not installed. */
    public static PackageInfo getPackageInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** This app: its package name and version name. */
    public static String[] getProductInfo(Context context) {
        PackageInfo info = getPackageInfo(context, context.getPackageName());
        return new String[] { context.getPackageName(), info == null ? "" : info.versionName };
    }
}
