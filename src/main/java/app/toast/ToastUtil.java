package app.toast;

import android.content.Context;
import android.widget.Toast;

import app.ui.toast.ToastCompat;

/** Shows a short text toast through ToastCompat. */
public final class ToastUtil {

    public static void show(Context context, String message, int duration) {
        ToastCompat.showToast(context, message, duration);
    }

    // bit 4 of mask leaves the duration at Toast.LENGTH_SHORT
    public static void show$default(Context context, String message, int duration, int mask, Object marker) {
        if ((mask & 4) != 0) {
            duration = Toast.LENGTH_SHORT;
        }
        show(context, message, duration);
    }

    // The same toast for a text given by its string resource (the home screen and the home channel).
    public static void show(Context context, int messageId, int duration) {
        show(context, context.getString(messageId), duration);
    }

    public static void show$default(Context context, int messageId, int duration, int mask, Object marker) {
        if ((mask & 4) != 0) {
            duration = Toast.LENGTH_SHORT;
        }
        show(context, messageId, duration);
    }
}
