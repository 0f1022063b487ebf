/*
 * Shows an about screen titled with the app name, with an info icon and a text made of "V", the
 * installed version name and a stored blurb. The close button finishes the screen through
 * CloseAboutListener.
 */
package cn.elrimex.activities;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.elrimex.livewallpaper.fire.R;

public class AboutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		// The left-icon feature has to be requested before setContentView, and its drawable can
		// only be set after the content exists, so these three calls must keep this order.
		window.requestFeature(Window.FEATURE_LEFT_ICON);
		setContentView(R.layout.about);
		window.setFeatureDrawableResource(Window.FEATURE_LEFT_ICON,
				android.R.drawable.ic_dialog_info);

		PackageInfo pInfo;
		try {
			setTitle(getText(R.string.app_name).toString());
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			((TextView) findViewById(R.id.AboutContent)).setText("V"
					+ pInfo.versionName + getText(R.string.about_content));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		((Button) findViewById(R.id.ChangelogActivity_CloseBtn)).setOnClickListener(new CloseAboutListener(this));		
	}

}
