package cn.elrimex.activities;

import android.content.DialogInterface;

/**
 * The rate us button of the spend-success dialog: opens this app's page in the app store.
 */
final class SpendRateUsListener implements DialogInterface.OnClickListener {
	final PointsSpendTask task;

	SpendRateUsListener(PointsSpendTask pointsSpendTask) {
		task = pointsSpendTask;
	}

	public final void onClick(DialogInterface dialog, int which) {
		AppStore.openDetails(task.context, task.context.getPackageName());
	}
}
