/*
 * Shows toasts while shielding Android 7.x from exceptions thrown inside the toast's internal
 * handler. showToast shows a plain toast on every API level except 25. On 25 it posts a
 * ToastRunnable to the UI thread, which reuses the static currentToast, hooks it and shows it
 * through ShadowToast. hookHandler reflects into the toast's inner object and caches both Field
 * handles after the first successful lookup. It then replaces that object's Handler with a
 * SafeToastHandler that wraps the old handler and swallows exceptions.
 */
package app.toast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;

import app.bootstrap.StringDecryptor;

import java.lang.reflect.Field;

/**
 * 显示Toast的工具类
 */
public class ToastUtils2 {


    public static Toast currentToast;

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. 64 dp at density 2.0 gives
        // 128.5, which becomes 128; 1.5 dp at density 1.5 gives 2.75, which becomes 2.
        return (int) ((dp * context.getResources().getDisplayMetrics().density) + 0.5f);
    }


    public static void hookToast(Toast toast) {
        hookHandler(toast);
    }

    public static boolean isAffectedApiLevel() {
        // True only for API 24 and 25. hookHandler returns without changing anything on every
        // other level.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.N;
    }




    public static final String toastInnerFieldName;
    public static final String handlerFieldName;
    /**
     * Becomes true only after both Field lookups succeed, so a failed lookup is retried on the
     * next hook call instead of being remembered.
     */
    public static boolean reflectionReady;
    public static Field toastInnerField;
    public static Field handlerField;

    static {
        StringDecryptor.decrypt("");
        // Both reflection field names are fixed once, when the class is loaded.
        toastInnerFieldName = StringDecryptor.decrypt("");
        handlerFieldName = StringDecryptor.decrypt("");
    }

    public static void hookHandler(Toast toast) {
        if (!isAffectedApiLevel()) {
            return;
        }
        try {
            if (!reflectionReady) {
                toastInnerField = Toast.class.getDeclaredField(toastInnerFieldName);
                toastInnerField.setAccessible(true);

                handlerField = toastInnerField.getType().getDeclaredField(handlerFieldName);
                handlerField.setAccessible(true);

                reflectionReady = true;
            }

            // Reads the inner object of this particular toast, so each Toast instance must be
            // hooked separately. Any reflection failure is swallowed and the toast keeps its
            // original handler.
            Object toastInner = toastInnerField.get(toast);
            Handler preHandler = (Handler) handlerField.get(toastInner);

            // The no-argument Handler constructor binds to the calling thread's Looper, so this
            // needs a thread with a Looper. On the showToast path that thread is the UI thread.
            Handler SecureHandler = new SafeToastHandler(preHandler);
            handlerField.set(toastInner, SecureHandler);
        } catch (Exception ignored) {
            //异常不处理
        }
    }

    public static class SafeToastHandler extends Handler {

        public Handler target;

        public SafeToastHandler(Handler target) {
            this.target = target;
        }

        @Override
        public void dispatchMessage(Message msg) {
            // 捕获消息分发时抛出的异常
            try {
                // super.dispatchMessage sends messages without their own callback to handleMessage
                // below, which forwards them to the wrapped handler. Anything thrown along that
                // path is discarded here.
                super.dispatchMessage(msg);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                //需要委托给原Handler执行
                if (target != null) {
                    // Calls the original handler's handleMessage directly within this dispatch
                    // rather than posting again. A null target drops the message.
                    target.handleMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class ToastRunnable implements Runnable {
        public Context context;
        public CharSequence message;
        public int duration;
        /**
         * Defaults to bottom centre. The three-argument constructor also lifts the toast 64 dp
         * above the bottom edge through dp2px.
         */
        public int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        public int xOffset = 0;
        public int yOffset = 0;

        public ToastRunnable(Context context, CharSequence message, int duration) {
            this(context, message, duration, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, ToastUtils2.dp2px(context, 64f));
        }

        public ToastRunnable(Context context, CharSequence message, int duration, int gravity, int xOffset, int yOffset) {
            this.context = context;
            this.message = message;
            this.duration = duration;
            this.gravity=gravity;
            this.xOffset=xOffset;
            this.yOffset=yOffset;
        }

        @SuppressLint("ShowToast")
        @Override
        public void run() {
            try {
                // One static toast is reused across calls, and only its text and duration change,
                // so repeated messages do not create more Toast objects.
                if (getToast() == null) {
                    Toast toast = Toast.makeText(context, message, duration);
                    setToast(toast);
                } else {
                    getToast().setText(message);
                    getToast().setDuration(duration);
                }
                ToastUtils2.hookToast(getToast());
                getToast().setGravity(gravity, xOffset, yOffset);
                ShadowToast.show(getToast());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }


    public static Toast getToast() {
        return currentToast;
    }

    public static Toast setToast(Toast currentToast) {
        ToastUtils2.currentToast = currentToast;
        return currentToast;
    }

    public static void showToast(final Context context, final CharSequence message, final int duration) {
        // API 25 alone takes the posted, hooked path. API 24, although isAffectedApiLevel matches
        // it, is shown here without the hook.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) {
            ShadowToast.show(Toast.makeText(context, message, duration));
        } else {
            //Android7.1专用处理
            ToastRunnable toastRunnable = new ToastRunnable(context, message, duration);
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // A finishing or destroyed activity cannot host the toast, so the call is dropped.
                // isDestroyed exists only from API 17 onward.
                if (Build.VERSION.SDK_INT >= 17 && activity.isDestroyed()) {
                    return;
                }
                activity.runOnUiThread(toastRunnable);
            } else {
                // Contexts that are not activities post to their main looper, which lets this be
                // called from any thread.
                new Handler(context.getMainLooper()).post(toastRunnable);
            }
        }

    }

}
