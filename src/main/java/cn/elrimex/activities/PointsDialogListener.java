/*
 * Handler for the confirm button of the failure dialog that PointsFetchTask shows; it holds a
 * reference to that task.
 */
package cn.elrimex.activities;

import android.content.DialogInterface;

final class PointsDialogListener implements DialogInterface.OnClickListener {

	final PointsFetchTask task;

	PointsDialogListener(PointsFetchTask task) {
		this.task = task;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
