package common.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * One piece of database work: execute leaves its answer in result, and the cursor it opened for
 * its runner to close.
 */
public abstract class DbTask {
    public Cursor cursor;
    public Object result;

    public abstract void execute(SQLiteDatabase db);
}
