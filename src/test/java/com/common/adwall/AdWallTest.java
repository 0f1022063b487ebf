/*
 * Robolectric tests for `AdWebBridge`, the object a web page calls to list, download, install and
 * open advertised apps. A stub ad server serves APK files and records install notices, and the
 * shadow package manager fakes installed packages; the bridge's replies to the page are
 * `javascript:` URLs, captured in order by overriding the web view's `loadUrl`. Coins and the
 * remove price live in the "ad" preferences, and a package install listener credits coins once for
 * a downloaded app. The `download` helper runs a full queued download and checks its toasts, so
 * later tests can start from an APK already on disk and recorded.
 */
package com.common.adwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.common.download.DownloadQueue;
import com.common.net.AdServer;
import com.common.net.StubAdServer;
import com.common.receiver.StateChangeReceiver;
import com.common.service.WS;

import common.io.FileDigest;
import common.io.file.FileUtils;
import common.util.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdWallTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final Prefs ad = new Prefs(activity, "ad");
	/** What the bridge tells the page. */
	private final List<String> page = new ArrayList<String>();
	/**
	 * Records each URL instead of loading it, so `page` lists the bridge's calls to the page in
	 * the order they were made.
	 */
	private final WebView webView = new WebView(activity) {
		@Override
		public void loadUrl(String url) {
			page.add(url);
		}
	};
	private StubAdServer server;
	private AdWebBridge bridge;

	@Before
	public void open() throws Exception {
		server = new StubAdServer();
		// The static base URL sends every server call made during the test to the stub.
		AdServer.baseUrl = server.baseUrl();
		// 30 is the coin price that `remove` asks for in its dialog.
		ad.putInt("maxcoins", 30);
		bridge = new AdWebBridge(activity, webView);
	}

	@After
	public void close() {
		// Stops the stub after every test, passed or failed.
		server.stop();
	}

	private static void idle() {
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Registers a fake installed package; `apkPath` becomes the package's public source path, and
	 * null means no file.
	 */
	private void install(String packName, int versionCode, String apkPath) {
		PackageInfo info = new PackageInfo();
		info.packageName = packName;
		info.versionCode = versionCode;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packName;
		info.applicationInfo.publicSourceDir = apkPath;
		Shadows.shadowOf(activity.getPackageManager()).installPackage(info);
	}

	/** Downloads an APK of the stand-in server through the page's call and waits for it to land. */
	private File download(String packName, String content) throws Exception {
		server.serve(packName + ".apk", content.getBytes("UTF-8"));
		String url = server.baseUrl() + "files/" + packName + ".apk";
		// Calling twice with the same URL makes the second call find the download already queued,
		// which produces the toast checked below; the trailing arguments "4", "12" and "15" come
		// back as version 4, ad id 12 and 15 coins in the download test.
		bridge.downloadApk(url, packName, "", "App", "4", "12", "15");
		bridge.downloadApk(url, packName, "", "App", "4", "12", "15");
		idle();
		assertEquals("已在下载队列", ShadowToast.getTextOfLatestToast());
		// The queue entry for this URL disappears when the download ends; polls every 20 ms for up
		// to 5 s.
		for (long end = System.currentTimeMillis() + 5000; DownloadQueue.find(url) != null;) {
			assertTrue("download timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
		idle();
		assertEquals("下载完成", ShadowToast.getTextOfLatestToast());
		// State 1 for this URL and package is the last thing the page hears once the file has
		// landed.
		assertEquals("javascript:change('" + url + "','" + packName + "',1)", page.get(page.size() - 1));
		return FileUtils.getFile(url);
	}

	@Test
	public void sendMarksInstalledAppsThenShowsTheCoins() {
		install("pkgA", 3, null);
		install("pkgB", 2, null);
		ad.putInt("coins", 7);
		// pkgA is installed at its requested version 3 and gets state 2; pkgB is installed at 2
		// while 5 is requested and gets state 3; pkgC is not installed and gets no call; the coin
		// count goes last.
		bridge.send("pkgA,pkgB,pkgC", "3,5,7");
		idle();
		assertEquals(Arrays.asList("javascript:change('','pkgA',2)", "javascript:change('','pkgB',3)",
				"javascript:coin('7')"), page);

		page.clear();
		bridge.send("pkgA,pkgB", "3,"); // split drops the trailing empty version
		idle();
		// pkgB now has no version to compare, so only pkgA and the coins are reported.
		assertEquals(Arrays.asList("javascript:change('','pkgA',2)", "javascript:coin('7')"), page);
	}

	@Test
	public void downloadLandsIsRecordedAndFailuresAreToasted() throws Exception {
		File apk = download("pkgD", "apk D");
		AdInfo recorded = new AdDatabase(activity).getAdInfoByPackage("pkgD", 4);
		// The recorded MD5 is that of the file on disk, so a different build of the same package
		// can be told apart later.
		assertEquals(FileDigest.digest(apk.getPath(), "MD5"), recorded.fileMd5);
		assertEquals(15, recorded.coin);
		assertEquals(12, recorded.apkId);

		// none.apk is never served, so the download fails; the loop idles the main looper each
		// time so the failure toast gets posted.
		bridge.downloadApk(server.baseUrl() + "files/none.apk", "pkgN", "", "App", "1", "2", "3");
		for (long end = System.currentTimeMillis() + 5000; !"下载中断".equals(ShadowToast.getTextOfLatestToast());) {
			assertTrue("no interrupted toast", System.currentTimeMillis() < end);
			Thread.sleep(20);
			idle();
		}
	}

	@Test
	public void installCreditsTheDownloadedAppOnceAndNotifiesTheServer() throws Exception {
		File apk = download("pkgD", "apk D");
		install("pkgD", 4, apk.getPath());
		ad.putInt("coins", 5);
		page.clear();
		PackageInstallListener listener = new PackageInstallListener();
		listener.onInstalled(activity, activity.getPackageManager().getPackageInfo("pkgD", 0));
		idle();
		// 5 coins held plus the ad's 15 gives 20, and the page hears state 2 for pkgD.
		assertEquals(Arrays.asList("javascript:change('','pkgD',2)", "javascript:coin('20')"), page);
		for (long end = System.currentTimeMillis() + 5000; server.notices.isEmpty();) {
			assertTrue("no install notice", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
		// The notice carries the user id, this app's package and the ad id 12 recorded at
		// download.
		assertEquals("aer_install.php?userid=" + com.common.ad.AdManager.getUserId(activity) + "&product="
				+ activity.getPackageName() + "&ad=12", server.notices.get(0));

		// A second install event for the same package adds no coins and sends nothing to the page.
		listener.onInstalled(activity, activity.getPackageManager().getPackageInfo("pkgD", 0));
		idle();
		assertEquals(20, ad.getInt("coins", 0));
		assertEquals(2, page.size());

		// Downloading the same APK again after its install was credited does not allow a second
		// credit or a second notice.
		download("pkgD", "apk D"); // again, after its install was credited
		page.clear();
		listener.onInstalled(activity, activity.getPackageManager().getPackageInfo("pkgD", 0));
		idle();
		assertEquals(20, ad.getInt("coins", 0));
		assertTrue(page.isEmpty());
		assertEquals(1, server.notices.size());
	}

	@Test
	public void installOfAnotherBuildIsCreditedByPackageAndUnknownAppsChangeNothing() throws Exception {
		download("pkgE", "apk E");
		// Different bytes from the downloaded APK, so its MD5 will not match the recorded one.
		File other = new File(activity.getCacheDir(), "other.apk");
		try (FileOutputStream out = new FileOutputStream(other)) {
			out.write("a store build of E".getBytes("UTF-8"));
		}
		install("pkgE", 4, other.getPath());
		install("pkgZ", 1, other.getPath());
		page.clear();
		// pkgZ was never downloaded through the wall, so its install earns nothing and the page
		// hears nothing.
		new PackageInstallListener().onInstalled(activity, activity.getPackageManager().getPackageInfo("pkgZ", 0));
		idle();
		assertEquals(0, ad.getInt("coins", 0));
		assertTrue(page.isEmpty());

		// pkgE's installed file differs from the download, yet the install is credited by package
		// name: 15 coins and state 2.
		new PackageInstallListener().onInstalled(activity, activity.getPackageManager().getPackageInfo("pkgE", 0));
		idle();
		assertEquals(15, ad.getInt("coins", 0));
		assertEquals("javascript:change('','pkgE',2)", page.get(0));
	}

	@Test
	public void installOpenUninstallChangeFinishAndUnregisterDoWhatTheyName() throws Exception {
		download("pkgA", "apk A");
		page.clear();
		bridge.installApk(server.baseUrl() + "files/pkgA.apk", "pkgA");
		bridge.openApk("Me", activity.getPackageName());
		bridge.uninstallApk("A", "pkgA");
		bridge.change("pkgA", "7", 3);
		idle();
		Intent uninstall = Shadows.shadowOf(activity).getNextStartedActivity(); // the latest first
		assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
		assertEquals("package:pkgA", uninstall.getDataString());
		// Next comes the launch of this app, opened by its own package name.
		assertEquals(activity.getPackageName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
		Intent installer = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertEquals("file", installer.getData().getScheme());
		// The installer is pointed at the downloaded file itself, whose bytes are the served "apk
		// A".
		assertEquals("apk A", new String(Files.readAllBytes(new File(installer.getData().getPath()).toPath()), "UTF-8"));
		// `change` passes its three arguments straight to the page, in the same order.
		assertEquals(Arrays.asList("javascript:change('pkgA','7',3)"), page);

		bridge.openApk("None", "pkgNone");
		idle();
		// A package with no launch intent shows an alert dialog instead of starting anything.
		assertEquals("此应用程序没有界面", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		bridge.unregisterReceiver();
		AdInfo installed = new AdInfo();
		installed.state = 4;
		installed.packName = "pkgA";
		// State 4 for pkgA, sent as a state-change broadcast after unregistering, must no longer
		// reach the page, so it still holds one call.
		StateChangeReceiver.sendStateChanged(activity, installed);
		idle();
		assertEquals(1, page.size());

		bridge.finish();
		idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void removeNeedsEnoughCoinsThenClearsTheAdsAndStopsTheService() throws Exception {
		// 10 coins is below the price of 30: the dialog shows the price and the current balance,
		// and confirming only toasts, leaving the activity open.
		ad.putInt("coins", 10);
		bridge.remove();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String message = Shadows.shadowOf(dialog).getMessage().toString();
		assertTrue(message, message.contains("30积分") && message.endsWith("您的当前积分：10"));
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("您的积分不足", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		// With 40 coins, confirming sets the balance to 0 rather than 40 − 30 = 10, finishes the
		// activity and stops the `WS` service.
		ad.putInt("coins", 40);
		bridge.remove();
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0, ad.getInt("coins", 0));
		assertTrue(activity.isFinishing());
		activity.getPackageManager().getServiceInfo(new ComponentName(activity, WS.class), 0); // declared
		assertEquals(WS.class.getName(), Shadows.shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());
	}
}
