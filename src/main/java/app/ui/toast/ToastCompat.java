/*
 * Shows toasts while guarding against exceptions from the toast's internal handler on API 24 and
 * 25. On API 25, showToast posts a ToastRunnable to the main thread. The runnable reuses one
 * shared Toast, wraps that toast's internal handler by reflection in a ToastHandlerWrapper that
 * swallows exceptions, sets its position and shows it through ShadowToast. Other versions, API 24
 * included, show a new Toast directly, so no wrapping happens there. The reflected fields are
 * looked up once and cached in static fields.
 */
package app.ui.toast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;

import java.lang.reflect.Field;

/**
 * 接收Toast的WindowManager$BadTokenException
 */

public class ToastCompat {

    /**
     * Shared by every ToastRunnable and reused, so a new message replaces the current text instead
     * of stacking another toast; it is touched only inside run on the main thread.
     */
    public static Toast customToast;
    public static Field toastTnField;
    public static Field handlerField;
    /**
     * Set only after both fields resolve; if a lookup throws, it stays false and the next call
     * tries again.
     */
    public static boolean reflectionReady;

    public static int dipToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds a positive result to the nearest pixel, e.g. 64 dp at density 2.75
        // gives 176.5, truncated to 176.
        return (int) (dpValue * scale + 0.5f);
    }

    public static Toast getCustomToast() {
        return customToast;
    }

    public static Toast setCustomToast(Toast customToast) {
        ToastCompat.customToast = customToast;
        return customToast;
    }


    /**
     * 捕获系统toast抛出的崩溃:
     * 解决方式为hook掉 mHandler, 如果有异常直接吃了(已经显示不出来了)
     */
    public static void hookToast(Toast toast) {
        replaceToastHandler(toast);
    }

    public static boolean isAffectedSdk() {
        return Build.VERSION.SDK_INT == 25 || Build.VERSION.SDK_INT == 24;
    }

    public static void showToast(Context context, CharSequence msg, int duration) {
        if (Build.VERSION.SDK_INT == 25) {
            ToastRunnable toastRunnable = new ToastRunnable(context, msg, duration);
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                // The toast is dropped without notice when the activity is finishing or destroyed.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    activity.runOnUiThread(toastRunnable);
                }
            } else {
                // A Handler on the main looper makes the runnable run on the main thread even when
                // called from a background thread.
                Handler handler = new Handler(context.getMainLooper());
                handler.post(toastRunnable);
            }
        } else {
            ShadowToast.show( Toast.makeText(context, msg, duration) );
        }
    }



    public static void replaceToastHandler(Toast toast) {
        if (!isAffectedSdk()) {
            return;
        }
        try {
            Object tn = null;
            Handler preHandler = null;

            if (!reflectionReady) {
                // Private Toast fields are read by name; if they are missing, the exception is
                // swallowed and the toast is shown unwrapped.
                toastTnField = Toast.class.getDeclaredField("mTN");
                toastTnField.setAccessible(true);
                handlerField = toastTnField.getType()
                        .getDeclaredField("mHandler");
                handlerField.setAccessible(true);
                reflectionReady = true;
            }

            tn = toastTnField.get(toast);
            preHandler = (Handler) handlerField.get(tn);
            // The shared toast is hooked on every run, so this check stops wrappers from nesting
            // around each other.
            if (!(preHandler instanceof ToastHandlerWrapper)) {
                handlerField.set(tn, new ToastHandlerWrapper(preHandler));
            }
        } catch (Exception e) {
        }
    }

    public static int dipToPx2(Context context, float dpValue) {
        return dipToPx(context, dpValue);
    }

    /**
     * Uses Handler's no-argument constructor, so it binds to the looper of the thread that calls
     * replaceToastHandler; when called through ToastRunnable, that is the main thread.
     */
    public static class ToastHandlerWrapper extends Handler {
        public Handler handlerTarget;

        public ToastHandlerWrapper(Handler handlerTarget) {
            this.handlerTarget = handlerTarget;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // dispatchMessage runs a message's own callback or falls through to handleMessage,
                // so this catch also covers posted runnables, which handleMessage never sees.
                super.dispatchMessage(msg);
            } catch (Exception e) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                if (handlerTarget != null) {
                    handlerTarget.handleMessage(msg);//需要委托给原Handler执行
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static class ToastRunnable implements Runnable {
        public CharSequence msg;
        public int duration;
        public Context context;
        public int gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        public int xOffset = 0;
        public int yOffset = 0;

        public ToastRunnable(Context context, CharSequence s, int d) {
            // The default places the toast at bottom centre, lifted by 64 dp converted to pixels
            // for the current screen.
            this(context, s, d, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                    0,
                    ToastCompat.dipToPx2(context, 64));
        }

        public ToastRunnable(Context context, CharSequence s, int d, int gravity, int xOffset, int yOffset) {
            this.msg = s;
            this.context = context;
            this.duration = d;
            this.gravity = gravity;
            this.xOffset = xOffset;
            this.yOffset = yOffset;
        }

        @SuppressLint("ShowToast")
        @Override
        public void run() {
            try {
                if (getCustomToast() == null) {
                    // Created from the application context, so the shared toast does not keep an
                    // activity alive.
                    setCustomToast(Toast.makeText(context.getApplicationContext(), msg, duration));
                } else {
                    getCustomToast().setText(msg);
                    getCustomToast().setDuration(duration);
                }
                hookToast(getCustomToast());
                // Reapplied on every run because the shared toast may still carry another
                // runnable's position.
                getCustomToast().setGravity(gravity, xOffset, yOffset);
                ShadowToast.show( getCustomToast() );
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
