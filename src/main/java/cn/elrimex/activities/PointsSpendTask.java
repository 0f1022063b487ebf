/*
 * Second step of turning ads off, started by PointsFetchTask once the count reaches 50. While a
 * progress dialog is showing, doInBackground registers this object with TapjoyHelper as an event
 * listener and polls every 50 ms until a() or a(String) sets spent. On success, showResult stores
 * "nad" as true, checks the box and offers confirm and rate-us buttons. On failure it shows a
 * dialog containing the error text.
 */
package cn.elrimex.activities;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.CheckBoxPreference;
import android.util.Log;

import cn.elrimex.adsUtils.TapjoyHelper;
import cn.elrimex.livewallpaper.fire.R;

import com.tapjoy.ab;

final class PointsSpendTask extends AsyncTask implements ab {

	private ProgressDialog progressDialog;
	private CheckBoxPreference preference;
	Context context;
	/**
	 * Stays null unless a(String) runs; any non-null value sends showResult to the failure branch.
	 */
	private String error = null;
	private boolean spent;

	public PointsSpendTask(Context context, CheckBoxPreference pref) {
		this.preference = pref;
		this.context = context;
		progressDialog = new ProgressDialog(context);
		progressDialog.setTitle(R.string.tj_progress_spend_point_title);
		progressDialog.setMessage(context.getText(R.string.tj_progress_spend_point_content));
	}

	private void showResult(Void result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		String message;
		if (error == null) {
			// "nad" is the same key PreferenceFactory gives the disable-ads checkbox, and
			// setChecked updates the visible box directly, since AdsToggleListener rejected the
			// original change.
			SharedPreferences prefs = App.getInstance().getSharedPreferences("fire", Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putBoolean("nad", true);
			this.preference.setChecked(true);
			edit.commit();
			new AlertDialog.Builder(context)
					.setTitle(R.string.tj_spend_point_success_title)
					.setMessage(R.string.tj_spend_point_success_content)
					.setPositiveButton(R.string.confirm,
							new SpendSuccessListener(this))
					.setNeutralButton(R.string.setting_rateUs,
							new SpendRateUsListener(this)).show();
		} else {
			// The error is wrapped in brackets and passed as the single format argument.
			message = String.format(context.getString(R.string.tj_spend_point_fail), " : ( " + this.error + " ) ");
			new AlertDialog.Builder(context).setTitle(R.string.tj_fail_title)
					.setMessage(message)
					.setPositiveButton(R.string.confirm, new SpendFailListener(this)).show();
		}
	}

	private Void spendPoints() {
		TapjoyHelper.getInstance().addEventListener(this);
		while (!spent) {
			try {
				Thread.sleep(50);
			} catch (Exception e) {
			}
		}
		return null;
	}

	@Override
	public final void a() {
		Log.i("SettingUtils", "Spend point succeeds.");
		this.spent = true;
	}

	@Override
	public final void a(String error) {
		this.error = error;
		this.spent = true;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return spendPoints();
	}

	@Override
	protected final void onCancelled() {
		super.onCancelled();
		progressDialog.dismiss();
	}

	@Override
	protected final void onCancelled(Object result) {
		showResult((Void) result);
	}

	@Override
	protected final void onPostExecute(Object result) {
		showResult((Void) result);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		progressDialog.show();
	}
}
