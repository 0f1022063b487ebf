/*
 * Handler for the cancel button of the not-enough-points dialog that PointsFetchTask builds; it
 * holds that task.
 */
package cn.elrimex.activities;

import android.content.DialogInterface;

final class PointsCancelListener implements DialogInterface.OnClickListener {

	final PointsFetchTask task;

	PointsCancelListener(PointsFetchTask task) {
		this.task = task;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
