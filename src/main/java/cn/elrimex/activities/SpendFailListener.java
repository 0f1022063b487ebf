/*
 * Handler for the confirm button of the spend-failure dialog that PointsSpendTask builds; it holds
 * that task.
 */
package cn.elrimex.activities;

import android.content.DialogInterface;

final class SpendFailListener implements DialogInterface.OnClickListener {
	final PointsSpendTask task;

	SpendFailListener(PointsSpendTask pointsSpendTask) {
		task = pointsSpendTask;
	}

	public final void onClick(DialogInterface dialog, int which) {
	}
}
