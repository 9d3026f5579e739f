/*
 * Serializes the default display's properties into one JSON string and stores it as text in the
 * crash report. collectOnCrash gets the display from the window manager and passes it to
 * displayToJson, which runs a fixed series of put helpers. Each helper writes one key into the
 * shared JSONObject and writes nothing on API levels older than the Display call it relies on.
 * putFlags is the only instance helper: it fills the flagNames map from the display class's
 * constant fields, then renders the display's flag bits through flagsToString.
 */
package app.crash.report;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bootstrap.StringDecryptor;
import app.crash.core.CrashHandler;
import app.crash.core.CrashReport2;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DisplayInfoReporter extends CrashHandler {
    public Context context;
    /**
     * Maps a flag constant's int value to its field name. putFlags fills it and flagsToString
     * reads it; entries persist across calls, and a repeated value overwrites the earlier name.
     */
    public final SparseArray<String> flagNames = new SparseArray<>();

    static {
        // Runs one decrypt call when the class loads and discards the result.
        StringDecryptor.decrypt("");
    }

    public DisplayInfoReporter(Context context) {
        this.context = context;
    }

    @NonNull
    public static String rotationName(int rotation) {
        String str = "";
        switch (rotation) {
            case Surface.ROTATION_0: str = ""; break;
            case Surface.ROTATION_90: str = ""; break;
            case Surface.ROTATION_180: str = ""; break;
            case Surface.ROTATION_270: str = ""; break;
            default: return String.valueOf(rotation);
        }
        return StringDecryptor.decrypt(str);
    }

    public static void putIsValid(@NonNull Display display, JSONObject res) throws JSONException {
        // Display.isValid exists from API 17, so older devices get no key at all rather than
        // false.
        if (Build.VERSION.SDK_INT >= 17)
            res.put(StringDecryptor.decrypt(""), display.isValid());
    }

    public static void putSize(@NonNull Display display, JSONObject res) throws JSONException {
        if (Build.VERSION.SDK_INT >= 13) {
            Point point = new Point();
            display.getSize(point);
            // Stored as an [x, y] array, so a 1080 by 1920 area becomes [1080,1920].
            res.put(StringDecryptor.decrypt(""), new JSONArray(Arrays.asList(point.x, point.y)));
        }
    }

    public static void putRealMetrics(@NonNull Display display, JSONObject json) throws JSONException {
        // getRealMetrics exists from API 17; the nested object uses the same seven fields that
        // putDisplayMetrics writes, via putMetricsFields.
        if (Build.VERSION.SDK_INT >= 17) {
            DisplayMetrics metrics = new DisplayMetrics();
            display.getRealMetrics(metrics);
            JSONObject metricsJson = new JSONObject();
            putMetricsFields(metrics, metricsJson);
            json.put(StringDecryptor.decrypt(""), metricsJson);
        }
    }

    public static void putRectSize(@NonNull Display display, JSONObject res) throws JSONException {
        if (Build.VERSION.SDK_INT >= 13) {
            Rect rect = new Rect();
            display.getRectSize(rect);
            // The order is top, left, width, height, with top first, so a rect at the origin sized
            // 1080 by 1920 gives [0,0,1080,1920].
            res.put(StringDecryptor.decrypt(""), new JSONArray(Arrays.asList(rect.top, rect.left, rect.width(), rect.height())));
        }
    }

    public static void putCurrentSizeRange(@NonNull Display display, @NonNull JSONObject json) throws JSONException {
        // Writes a nested object holding two [x, y] pairs, the smallest and the largest size range
        // the display reports.
        if (Build.VERSION.SDK_INT >= 16) {
            Point smallest = new Point();
            Point largest = new Point();
            display.getCurrentSizeRange(smallest, largest);
            JSONObject range = new JSONObject();
            range.put(StringDecryptor.decrypt(""), new JSONArray(Arrays.asList(smallest.x, smallest.y)));
            range.put(StringDecryptor.decrypt(""), new JSONArray(Arrays.asList(largest.x, largest.y)));
            json.put(StringDecryptor.decrypt(""), range);
        }
    }

    public static void putMetricsFields(@NonNull DisplayMetrics metrics, JSONObject json) throws JSONException {
        // Seven fields are written; scaledDensity alone is stored as a string, a decrypted prefix
        // followed by the number, while the others stay JSON numbers.
        json
                .put(StringDecryptor.decrypt(""), metrics.density)
                .put(StringDecryptor.decrypt(""), metrics.densityDpi)
                .put(StringDecryptor.decrypt(""), StringDecryptor.decrypt("") + metrics.scaledDensity)
                .put(StringDecryptor.decrypt(""), metrics.widthPixels)
                .put(StringDecryptor.decrypt(""), metrics.heightPixels)
                .put(StringDecryptor.decrypt(""), metrics.xdpi)
                .put(StringDecryptor.decrypt(""), metrics.ydpi);
    }

    public static void putRotationName(@NonNull Display display, JSONObject json) throws JSONException {
        json.put(StringDecryptor.decrypt(""), rotationName(display.getRotation()));
    }

    public static void putRealSize(@NonNull Display display, JSONObject json) throws JSONException {
        if (Build.VERSION.SDK_INT >= 17) {
            Point point = new Point();
            display.getRealSize(point);
            json.put(StringDecryptor.decrypt(""), new JSONArray(Arrays.asList(point.x, point.y)));
        }
    }

    public static void putName(@NonNull Display display, JSONObject json) throws JSONException {
        if (Build.VERSION.SDK_INT >= 17) {
            json.put(StringDecryptor.decrypt(""), display.getName());
        }
    }

    public static void putDisplayMetrics(@NonNull Display display, JSONObject json) throws JSONException {
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        JSONObject metricsJson = new JSONObject();
        putMetricsFields(metrics, metricsJson);
        json.put(StringDecryptor.decrypt(""), metricsJson);
    }

    @NonNull
    public final String flagsToString(int value) {
        StringBuilder res = new StringBuilder();
        for (int i = 0; i < flagNames.size(); i++) {
            int code = value & flagNames.keyAt(i);
            if (code > 0) {
                if (res.length() > 0)
                    res.append('+');
                res.append(flagNames.get(code));
            }
        }
        return res.toString();
    }

    @Nullable
    public final String displayToJson(@NonNull Display d) {
        DisplayMetrics metrics = new DisplayMetrics();
        d.getMetrics(metrics);
        JSONObject json = new JSONObject();
        try {
            // The helpers run in this fixed order; the first JSONException stops all of them, and
            // the method returns null instead of partial JSON.
            putCurrentSizeRange(d, json);
            putFlags(d, json);
            putDisplayMetrics(d, json);
            putRealMetrics(d, json);
            putName(d, json);
            putRealSize(d, json);
            putRectSize(d, json);
            putSize(d, json);
            putRotationName(d, json);
            putIsValid(d, json);
            // The raw rotation number is stored alongside the label written by putRotationName.
            json.put(StringDecryptor.decrypt(""), d.getRotation()).put(StringDecryptor.decrypt(""), d.getRefreshRate());
            json
                    .put(StringDecryptor.decrypt(""), d.getHeight())
                    .put(StringDecryptor.decrypt(""), d.getWidth())
                    .put(StringDecryptor.decrypt(""), d.getPixelFormat());
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void collectOnCrash(CrashReport2 report, Thread thread, Throwable ex) {
        // The service name is decrypted before lookup, and the result is cast to WindowManager.
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecryptor.decrypt(""));
        Display display = windowManager.getDefaultDisplay();
        // displayToJson may return null, and that value is passed to putText as is.
        report.info().putText(StringDecryptor.decrypt(""), displayToJson(display));
    }

    // Collects the names of the display's public constant fields by value, then writes the set flags
    public final void putFlags(@NonNull Display display, @NonNull JSONObject out) throws JSONException {
        // Display.getFlags exists from API 17; below that neither flagNames nor the flags key is
        // written.
        if (Build.VERSION.SDK_INT >= 17) {
            int flags = display.getFlags();
            // getFields returns public fields, inherited ones included; getInt(null) reads a
            // static field's value, and a field that cannot be read is skipped.
            for (Field field : display.getClass().getFields()) {
                if (field.getName().startsWith(StringDecryptor.decrypt("")))
                    try {
                        flagNames.put(field.getInt(null), field.getName());
                    } catch (IllegalAccessException ignore) {
                    }
            }
            // The flags are rendered only after this call has filled the map, so names found here
            // are used at once.
            out.put(StringDecryptor.decrypt(""), flagsToString(flags));
        }
    }
}
