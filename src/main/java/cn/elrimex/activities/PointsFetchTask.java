/*
 * First step of turning ads off, run as a background task. While a progress dialog is showing,
 * doInBackground registers this object with TapjoyHelper as a currency listener. It then polls
 * every 50 ms until a(int) or a(String) sets finished. On the UI thread, showResult then does one
 * of three things: shows a failure dialog, starts a PointsSpendTask when the count reaches 50, or
 * shows a not-enough-points dialog with retry and cancel buttons.
 */
package cn.elrimex.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.preference.CheckBoxPreference;
import android.util.Log;

import cn.elrimex.adsUtils.TapjoyHelper;
import cn.elrimex.livewallpaper.fire.R;

import com.tapjoy.aa;

final class PointsFetchTask extends AsyncTask implements aa {

	private ProgressDialog progressDialog;
	private CheckBoxPreference preference;
	private Context context;
	boolean finished;
	/**
	 * Empty until a(String) stores a message; showResult checks for both null and empty before
	 * putting the text into the failure message.
	 */
	String error = "";
	/**
	 * -1 marks a failed request, set by a(String); any other value is the count stored by a(int)
	 * and compared against 50.
	 */
	int points;

	public PointsFetchTask(Context context, CheckBoxPreference pref) {
		this.context = context;
		this.preference = pref;
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle(R.string.tj_progress_get_point_title);
		progressDialog.setMessage(context.getText(R.string.tj_progress_get_point_content));
	}

	private Void fetchPoints() {
		TapjoyHelper.getInstance().addCurrencyListener(this);
		while (!this.finished) {
			try {
				Thread.sleep(50L);
			} catch (Exception e) {
			}
		}
		return null;
	}

	private void showResult(Void result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		String message;
		// Three outcomes. For example, a count of 30 fails both of the first two tests and gives
		// the not-enough dialog with 30 and 50 filled in, while 50 or more goes straight to the
		// spend step.
		if (this.points == -1) {
			message = context.getString(R.string.tj_get_point_fail);
			if ((error != null) && (error.length() > 0)) {
				// The message takes exactly one format argument: the error wrapped in brackets, or
				// an empty string when no error text came back.
				message = String.format(message, ": ( " + error + " ).");
			} else {
				message = String.format(message, "");
			}
			new AlertDialog.Builder(context)
					.setTitle(R.string.tj_fail_title)
					.setMessage(message)
					.setPositiveButton(R.string.confirm,
							new PointsDialogListener(this)).show();
		} else if (points >= 50) {
			new PointsSpendTask(context, this.preference).execute(new Void[]{null});
		} else if (points < 50) {
			message = String.format(
					context.getString(R.string.tj_point_not_enough_content),
					points, 50);
			new AlertDialog.Builder(context)
					.setTitle(R.string.tj_point_not_enough_title)
					.setMessage(message)
					.setPositiveButton(R.string.confirm,
							new PointsRetryListener(this))
					.setNegativeButton(R.string.cancel,
							new PointsCancelListener(this)).show();
		}
	}

	@Override
	public final void a(int earnedPoints) {
		this.points = earnedPoints;
		this.finished = true;
	}

	@Override
	public final void a(String errText) {
		Log.i("SettingUtils", "getPoints error: " + errText);
		this.points = -1;
		this.error = errText;
		this.finished = true;
	}

	protected final Object doInBackground(Object[] params) {
		return fetchPoints();
	}

	protected final void onCancelled() {
		super.onCancelled();
		progressDialog.dismiss();
	}

	protected final void onCancelled(Object result) {
		showResult((Void) result);
	}

	protected final void onPostExecute(Object result) {
		showResult((Void) result);
	}

	protected final void onPreExecute() {
		super.onPreExecute();
		progressDialog.show();
	}
}
