/*
 * Keeps one SQLite table, keyed by download URL, of ads whose download finished. Callers find a
 * row by file MD5 or by package name and version code, ask whether its install is still
 * uncredited, and then mark it credited. The check and the mark for each key use the same where
 * clause, so the update selects exactly the rows the query saw.
 */
package com.common.adwall;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import common.db.DbTask;

/**
 * The finished downloads of the ad wall. file_state is 1 once a download has finished and 4 once
 * its install is recorded, so each install is credited once; an install with no finished download
 * has nothing to record and counts as recorded. A new download of an ad whose install is recorded
 * keeps its row as it is.
 */
public final class AdDatabase extends SQLiteOpenHelper {

    public AdDatabase(Context context) {
        super(context, "adwall.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table file_download_finish (file_url text primary key, file_md5 text, "
                + "app_name text, apk_packname text, apk_versioncode integer, apk_id integer, "
                + "file_state integer, apk_from integer, apk_coin integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void recordDownloadFinished(AdInfo adInfo) {
        ContentValues values = new ContentValues();
        values.put("file_url", adInfo.fileUrl);
        values.put("file_md5", adInfo.fileMd5);
        values.put("app_name", adInfo.appName);
        values.put("apk_packname", adInfo.packName);
        values.put("apk_versioncode", adInfo.versionCode);
        values.put("apk_id", adInfo.apkId);
        values.put("file_state", 1);
        values.put("apk_from", adInfo.from);
        values.put("apk_coin", adInfo.coin);
        SQLiteDatabase db = getWritableDatabase();
        // When the update matched nothing, either the URL is new or its row is already in state 4;
        // because file_url is the primary key, the insert with CONFLICT_IGNORE adds the first case
        // and silently drops the second.
        if (db.update("file_download_finish", values, "file_url = ? and file_state != 4",
                new String[] { adInfo.fileUrl }) == 0) {
            db.insertWithOnConflict("file_download_finish", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    public boolean isInstallRecordedByMd5(String md5) {
        // String.valueOf turns a null md5 into the text "null", so a string is still bound and the
        // query matches nothing, which makes the answer true.
        return !hasUnrecordedInstall("file_md5 = ?", String.valueOf(md5));
    }

    public void recordInstallByMd5(String md5) {
        recordInstall("file_md5 = ?", String.valueOf(md5));
    }

    public AdInfo getAdInfoByMd5(String md5) {
        Cursor cursor = getReadableDatabase().query("file_download_finish",
                new String[] { "apk_packname", "apk_versioncode" }, "file_md5 = ?",
                new String[] { String.valueOf(md5) }, null, null, null);
        try {
            // Only the first matching row is used; its package and version are then looked up
            // again through getAdInfoByPackage, whose loader result is returned.
            return cursor.moveToFirst() ? getAdInfoByPackage(cursor.getString(0), cursor.getInt(1)) : null;
        } finally {
            cursor.close();
        }
    }

    public boolean isInstallRecordedByPackage(String packName, int versionCode) {
        return !hasUnrecordedInstall("apk_packname = ? and apk_versioncode = ?",
                String.valueOf(packName), String.valueOf(versionCode));
    }

    public void recordInstallByPackage(String packName, int versionCode) {
        recordInstall("apk_packname = ? and apk_versioncode = ?", String.valueOf(packName),
                String.valueOf(versionCode));
    }

    public AdInfo getAdInfoByPackage(String packName, int versionCode) {
        return (AdInfo) run(new FinishDownloadLoader(this, packName, versionCode));
    }

    private boolean hasUnrecordedInstall(String where, String... args) {
        Cursor cursor = getReadableDatabase().query("file_download_finish", new String[] { "file_url" },
                where + " and file_state != 4", args, null, null, null);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    private void recordInstall(String where, String... args) {
        ContentValues values = new ContentValues();
        values.put("file_state", 4);
        // Every matching row becomes state 4 whatever its current state; with no match nothing
        // changes.
        getWritableDatabase().update("file_download_finish", values, where, args);
    }

    /**
     * Runs the task on the readable database and closes the cursor it opened even when execute
     * throws, then returns the task's result; an exception from execute propagates instead.
     */
    private Object run(DbTask task) {
        try {
            task.execute(getReadableDatabase());
        } finally {
            if (task.cursor != null) {
                task.cursor.close();
            }
        }
        return task.result;
    }
}
