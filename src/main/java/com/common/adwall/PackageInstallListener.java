/*
 * Reacts to a package install by matching it to a recorded ad download. An install whose MD5 has
 * not been recorded yet is handled by MD5 and returns at once. Only when that MD5 is already
 * recorded does it fall back to the package name plus version code. Each path records the install
 * so repeats are not counted, broadcasts state 4 so an open StateChangeListener updates the page,
 * credits coins for sources 0 and 2, and posts a server notice whose endpoint depends on the
 * source.
 */
package com.common.adwall;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.common.ad.AdManager;
import com.common.net.AdServer;
import com.common.receiver.StateChangeReceiver;

import common.app.AppUtils;
import common.app.receiver.listener.InstallListener;
import common.io.FileDigest;
import common.util.Feedback;
import common.util.Prefs;

public final class PackageInstallListener implements InstallListener {

    @Override
    public void onInstalled(Context context, PackageInfo packageInfo) {
        if(packageInfo == null) return;
        String apkPath = packageInfo.applicationInfo.publicSourceDir;
        String installedPackName = packageInfo.packageName;
        int installedVersioncode = packageInfo.versionCode;
        // Hash of the installed APK file at publicSourceDir, compared with the MD5 stored for
        // downloads.
        String md5 = FileDigest.digest(apkPath, "MD5");
        // 首先通过md5
        AdDatabase dbHelper = new AdDatabase(context);
        if (!dbHelper.isInstallRecordedByMd5(md5)) {
            // The install is recorded before coins are added, so a repeated callback for the same
            // file skips this block.
            dbHelper.recordInstallByMd5(md5);
            AdInfo adInfo = dbHelper.getAdInfoByMd5(md5);
            adInfo.state = 4;
            StateChangeReceiver.sendStateChanged(context, adInfo);
            // Sources 0 and 2 earn coins and use the aer endpoint; any other source earns nothing
            // and uses announce. E.g. coin 30 on a stored balance of 50 stores 80.
            if(adInfo.from == 0 || adInfo.from == 2) {
                Prefs prefs = new Prefs(context, "ad");
                int coins = prefs.getInt("coins", 0);
                prefs.putInt("coins", coins + adInfo.coin);
                postInstallNotice(context, adInfo.apkId, false);
            } else {
                postInstallNotice(context, adInfo.apkId, true);
            }
            Feedback.log(getClass(), "install by md5：" + installedPackName);
            return;
        }
        // md5检测不到，再通过packname
        if (!dbHelper.isInstallRecordedByPackage(installedPackName, installedVersioncode)) {
            // Recorded per package and version pair, so a later version of the same package can be
            // credited again.
            dbHelper.recordInstallByPackage(installedPackName, installedVersioncode);
            AdInfo adInfo = dbHelper.getAdInfoByPackage(installedPackName, installedVersioncode);
            adInfo.state = 4;
            StateChangeReceiver.sendStateChanged(context, adInfo);
            if(adInfo.from == 0 || adInfo.from == 2) {
                Prefs prefs = new Prefs(context, "ad");
                int coins = prefs.getInt("coins", 0);
                prefs.putInt("coins", coins + adInfo.coin);
                postInstallNotice(context, adInfo.apkId, false);
            } else {
                postInstallNotice(context, adInfo.apkId, true);
            }
            Feedback.log(getClass(), "install by packName：" + installedPackName);
        }
    }
    
    private void postInstallNotice(Context context, int id, boolean lighthouse) {
    	String[] appInfo = AppUtils.getProductInfo(context);
    	// E.g. lighthouse true gives baseUrl followed by announce_install.php with userid, product
    	// set to appInfo[0], and ad set to the id.
    	String url = AdServer.baseUrl + (lighthouse ? "announce" : "aer") + "_install.php?userid="
        		+ AdManager.getUserId(context) + "&product=" + appInfo[0] + "&ad=" + id;
        // The request runs on a new thread and onInstalled returns without waiting for it.
        new InstallNotifyThread(this, url).start();
    }
}
