package common.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Short messages to the user and the log.
 */
public final class Feedback {

    public static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void log(Class<?> source, String text) {
        Log.i(source.getSimpleName(), text);
    }
}
