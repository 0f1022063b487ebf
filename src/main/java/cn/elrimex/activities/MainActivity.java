/*
 * Launcher screen that shows a long toast telling the user to select this live wallpaper. It then
 * opens the system live wallpaper chooser and finishes itself at once, so only the chooser stays
 * open.
 */
package cn.elrimex.activities;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.elrimex.livewallpaper.fire.R;

public class MainActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Toast toast = Toast.makeText(this, String.format(getString(R.string.select_lwp), getString(R.string.app_name)), Toast.LENGTH_LONG);
		toast.show();
		showLiveWallpaperChooser();
		finish();
	}

	private void showLiveWallpaperChooser() {
		Intent intent = new Intent();
		intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		startActivity(intent);		
	}

}
