/*
 * Handler for the retry button of the not-enough-points dialog. It calls loadOffers on the shared
 * TapjoyHelper, the same call the offer preference makes.
 */
package cn.elrimex.activities;

import android.content.DialogInterface;

import cn.elrimex.adsUtils.TapjoyHelper;

final class PointsRetryListener implements DialogInterface.OnClickListener {
	final PointsFetchTask task;

	PointsRetryListener(PointsFetchTask task) {
		this.task = task;
	}

	public final void onClick(DialogInterface dialog, int which) {
		TapjoyHelper.getInstance().loadOffers();
	}
}
