/*
 * Database task that looks up a finished-download row by package name and version code. If a row
 * is found, its columns are copied into an AdInfo stored in the inherited result field; with no
 * match result is left untouched. cursor and result are fields inherited from DbTask.
 */
package com.common.adwall;

import android.database.sqlite.SQLiteDatabase;

import common.db.DbTask;

final class FinishDownloadLoader extends DbTask {
	
	final AdDatabase dbHelper;
	private final int versionCode;
	private final String packName;

	FinishDownloadLoader(AdDatabase database, String packName, int versionCode) {
		this.dbHelper = database;
		this.packName = packName;
		this.versionCode = versionCode;
	}

	@Override
	public void execute(SQLiteDatabase db) {
		// 包名作为参数绑定，不直接拼接进SQL
		String sql = "select * from file_download_finish where apk_packname = ? and apk_versioncode = " + versionCode;
		cursor = db.rawQuery(sql, new String[] { String.valueOf(packName) });
		// Only the first matching row is read; later rows for the same package and version are
		// ignored.
		if (cursor.moveToNext()) {
			AdInfo adInfo = new AdInfo();
			// getColumnIndex returns -1 for a column the table lacks, so every column named here
			// must exist in file_download_finish.
			adInfo.fileUrl = cursor.getString(cursor.getColumnIndex("file_url"));
			adInfo.fileMd5 = cursor.getString(cursor.getColumnIndex("file_md5"));
			adInfo.packName = cursor.getString(cursor.getColumnIndex("apk_packname"));
			adInfo.versionCode = cursor.getInt(cursor.getColumnIndex("apk_versioncode"));
			adInfo.apkId = cursor.getInt(cursor.getColumnIndex("apk_id"));
			adInfo.state = cursor.getInt(cursor.getColumnIndex("file_state"));
			adInfo.from = cursor.getInt(cursor.getColumnIndex("apk_from"));
			adInfo.coin = cursor.getInt(cursor.getColumnIndex("apk_coin"));
			result = adInfo;
		}
	}

}
