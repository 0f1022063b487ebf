/*
 * Handler for the confirm button of the dialog shown after points are spent and "nad" is saved; it
 * holds the spend task.
 */
package cn.elrimex.activities;

import android.content.DialogInterface;

final class SpendSuccessListener implements DialogInterface.OnClickListener {

	final PointsSpendTask task;

	SpendSuccessListener(PointsSpendTask pointsSpendTask) {
		task = pointsSpendTask;
	}

	public final void onClick(DialogInterface dialog,
			int which) {
	}
}
