/*
 * Click handler that holds the AboutActivity it belongs to and finishes that activity when its
 * close button is tapped.
 */
package cn.elrimex.activities;

import android.view.View;

final class CloseAboutListener implements View.OnClickListener {
	final AboutActivity activity;

	CloseAboutListener(AboutActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.finish();
	}
}
