package common.app.receiver.listener;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Told of each package installed.
 */
public interface InstallListener {
    void onInstalled(Context context, PackageInfo packageInfo);
}
