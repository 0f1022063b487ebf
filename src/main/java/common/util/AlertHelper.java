package common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A message dialog. With a listener it has a confirm button that calls it and a cancel button;
 * without one, only a button that closes it.
 */
public final class AlertHelper {
    private final Context context;

    public AlertHelper(Context context) {
        this.context = context;
    }

    public AlertDialog show(String message, DialogInterface.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message)
                .setPositiveButton("确定", listener);
        if (listener != null) {
            builder.setNegativeButton("取消", null);
        }
        return builder.show();
    }
}
