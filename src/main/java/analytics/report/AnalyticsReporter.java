/*
 * Builds Android Bundle events for playback and status reporting and hands them to
 * AppInfo.reportEvent, with every bundle key and each fixed value taken from
 * StringDecryptor.decrypt. Most senders go through reportBundleEvent, which drops the event when
 * context is null or PercentageGate.isInRollout rejects the app id; reportStatus, reportNamedEvent
 * and reportFourFieldEvent apply the same check themselves, while reportSimpleEvent sends ungated.
 * A list of long ids stored through PreferenceStore links the calls: reportPlayResult appends an
 * id, and reportIdEvent, reportDurationEvent, reportPlaybackDetail and reportPlaybackStats remove
 * it after sending. reportPlaybackStats sends only while its id is still listed, so each append
 * allows at most one such report.
 */
package analytics.report;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.bootstrap.StringDecryptor;
import app.carrier.PercentageGate;
import app.sdk.util.AppInfo;

import java.util.ArrayList;

public class AnalyticsReporter {
  /**
   * Sends j as a string with one fixed value and both strings through the rollout gate in
   * reportBundleEvent; unlike reportIdEvent it leaves the stored id list untouched.
   */
  public static void reportLongIdEvent(Context context, long j, String str, String str2) {
    Bundle reporterBundle = new Bundle();
    reporterBundle.putString(StringDecryptor.decrypt(""), String.valueOf(j));
    reporterBundle.putString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    reporterBundle.putString(StringDecryptor.decrypt(""), str);
    reporterBundle.putString(StringDecryptor.decrypt(""), str2);
    reportBundleEvent(context, reporterBundle);
  }

  public static void reportSimpleEvent(String str) {
    // A null or empty str sends nothing. Otherwise the bundle goes straight to AppInfo.reportEvent
    // with no context check and no rollout gate, unlike reportNamedEvent, which builds a bundle of
    // the same shape.
    if (!TextUtils.isEmpty(str)) {
      Bundle reporterBundle = new Bundle();
      reporterBundle.putString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
      reporterBundle.putString(StringDecryptor.decrypt(""), str);
      AppInfo.reportEvent(StringDecryptor.decrypt(""), 67247477, reporterBundle);
    }
  }

  /**
   * Sums the last three fields of the string as seconds, minutes and hours.
   * A malformed field stops parsing and the sum so far is returned.
   */
  public static int parseDurationSeconds(String str) {
    if (TextUtils.isEmpty(str)) {
      return 0;
    }
    int i = 0;
    try {
      String[] split = str.split(StringDecryptor.decrypt(""));
      // Starting at split.length matches none of the branches, so no index past the end is read.
      // Walking from the end makes the last field the seconds even when fewer than three exist;
      // fields 1, 02, 03 give 3 + 2*60 + 1*3600 = 3723, and fields before the last three are
      // skipped.
      for (int length = split.length; length >= 0; length--) {
        if (length == split.length - 1) {
          i += Integer.valueOf(split[length]).intValue();
        } else if (length == split.length - 2) {
          i += Integer.valueOf(split[length]).intValue() * 60;
        } else if (length == split.length - 3) {
          i += Integer.valueOf(split[length]).intValue() * 60 * 60;
        }
      }
    } catch (Throwable th) {
    }
    // A negative field can leave the sum at zero or below, which every caller treats the same as
    // an empty string and leaves the duration key out.
    return i;
  }

  /**
   * Runs the rollout check itself rather than calling reportBundleEvent because it sends with
   * 67247477 instead of 67240821. A null context sends nothing. The values go in as i, str2, str3,
   * str, str4, not in parameter order.
   */
  public static void reportStatus(Context context, int i, String str, String str2, String str3, String str4) {
    if (context != null) {
      Bundle reporterBundle = new Bundle();
      reporterBundle.putString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
      reporterBundle.putString(StringDecryptor.decrypt(""), String.valueOf(i));
      reporterBundle.putString(StringDecryptor.decrypt(""), str2);
      reporterBundle.putString(StringDecryptor.decrypt(""), str3);
      reporterBundle.putString(StringDecryptor.decrypt(""), str);
      reporterBundle.putString(StringDecryptor.decrypt(""), str4);
      if (PercentageGate.isInRollout(context, AppStub.getAppId(context))) {
        AppInfo.reportEvent(StringDecryptor.decrypt(""), 67247477, reporterBundle);
      }
    }
  }

  /**
   * After sending, removes j from the stored id list, so a later reportPlaybackStats for j is
   * skipped unless reportPlayResult appends it again.
   */
  public static void reportIdEvent(Context context, long j, int i, String str, String str2) {
    Bundle reporterBundle = new Bundle();
    reporterBundle.putString(StringDecryptor.decrypt(""), String.valueOf(j));
    reporterBundle.putString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    reporterBundle.putString(StringDecryptor.decrypt(""), String.valueOf(i));
    reporterBundle.putString(StringDecryptor.decrypt(""), str);
    reporterBundle.putString(StringDecryptor.decrypt(""), str2);
    reportBundleEvent(context, reporterBundle);
    updateFavoriteIds(context, j, false);
  }

  public static void reportDurationEvent(Context context, long j, int i, String str, String str2, String str3, long j2, long j3, int i2, String str4, int i3) {
    Bundle reporterBundle = new Bundle();
    reporterBundle.putString(StringDecryptor.decrypt(""), String.valueOf(j));
    reporterBundle.putString(StringDecryptor.decrypt(""), String.valueOf(i));
    reporterBundle.putString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    reporterBundle.putString(StringDecryptor.decrypt(""), str);
    reporterBundle.putString(StringDecryptor.decrypt(""), str2);
    reporterBundle.putString(StringDecryptor.decrypt(""), str3);
    reporterBundle.putLong(StringDecryptor.decrypt(""), j2);
    reporterBundle.putInt(StringDecryptor.decrypt(""), i3);
    // An empty str4, or one whose parsed sum is not positive, leaves this key out of the bundle
    // rather than sending 0.
    int parseDurationSeconds = parseDurationSeconds(str4);
    if (parseDurationSeconds > 0) {
      reporterBundle.putString(StringDecryptor.decrypt(""), String.valueOf(parseDurationSeconds));
    }
    // j3 is added only when i differs from 200; with i == 200 the bundle has no entry under that
    // key.
    if (i != 200) {
      reporterBundle.putLong(StringDecryptor.decrypt(""), j3);
    }
    String defaultFlag = StringDecryptor.decrypt("");
    // Only i2 == 1 selects the alternate value; every other i2, including 0 and negatives, sends
    // the default flag.
    reporterBundle.putString(StringDecryptor.decrypt(""), i2 == 1 ? StringDecryptor.decrypt("") : defaultFlag);
    reportBundleEvent(context, reporterBundle);
    updateFavoriteIds(context, j, false);
  }

  /**
   * Unlike reportPlaybackStats, sends whether or not j is in the stored list, and i2 only chooses
   * the flag value instead of also being sent as a string.
   */
  public static void reportPlaybackDetail(Context context, long j, String str, long j2, long j3, double d, int i, int i2, String str2, String str3, String str4) {
    Bundle reporterBundle = new Bundle();
    reporterBundle.putString(StringDecryptor.decrypt(""), String.valueOf(j));
    reporterBundle.putString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    reporterBundle.putString(StringDecryptor.decrypt(""), str);
    reporterBundle.putLong(StringDecryptor.decrypt(""), j2);
    reporterBundle.putLong(StringDecryptor.decrypt(""), j3);
    reporterBundle.putDouble(StringDecryptor.decrypt(""), d);
    reporterBundle.putInt(StringDecryptor.decrypt(""), i);
    reporterBundle.putString(StringDecryptor.decrypt(""), str2);
    reporterBundle.putString(StringDecryptor.decrypt(""), str3);
    int parseDurationSeconds = parseDurationSeconds(str4);
    if (parseDurationSeconds > 0) {
      reporterBundle.putString(StringDecryptor.decrypt(""), String.valueOf(parseDurationSeconds));
    }
    String defaultFlag = StringDecryptor.decrypt("");
    reporterBundle.putString(StringDecryptor.decrypt(""), i2 == 1 ? StringDecryptor.decrypt("") : defaultFlag);
    reportBundleEvent(context, reporterBundle);
    updateFavoriteIds(context, j, false);
  }

  public static void reportPlaybackStats(Context context, long j, String str, long j2, long j3, double d, int i, int i2, String str2, String str3, int i3, String str4) {
    // When j is not listed, nothing is sent and the list is left as is. Because a send then
    // removes j, a second call for the same id does nothing until reportPlayResult appends it
    // again.
    if (containsFavoriteId(context, j)) {
      Bundle reporterBundle = new Bundle();
      reporterBundle.putString(StringDecryptor.decrypt(""), String.valueOf(j));
      reporterBundle.putString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
      reporterBundle.putString(StringDecryptor.decrypt(""), str);
      reporterBundle.putLong(StringDecryptor.decrypt(""), j2);
      reporterBundle.putLong(StringDecryptor.decrypt(""), j3);
      reporterBundle.putString(StringDecryptor.decrypt(""), String.valueOf(i2));
      reporterBundle.putDouble(StringDecryptor.decrypt(""), d);
      reporterBundle.putInt(StringDecryptor.decrypt(""), i);
      reporterBundle.putString(StringDecryptor.decrypt(""), str2);
      reporterBundle.putString(StringDecryptor.decrypt(""), str3);
      int parseDurationSeconds = parseDurationSeconds(str4);
      if (parseDurationSeconds > 0) {
        reporterBundle.putString(StringDecryptor.decrypt(""), String.valueOf(parseDurationSeconds));
      }
      String defaultFlag = StringDecryptor.decrypt("");
      // Here i3 chooses the flag, while i2 is sent above as a string.
      reporterBundle.putString(StringDecryptor.decrypt(""), i3 == 1 ? StringDecryptor.decrypt("") : defaultFlag);
      reportBundleEvent(context, reporterBundle);
      updateFavoriteIds(context, j, false);
    }
  }

  /**
   * Sends without reading or changing the stored id list.
   */
  public static void reportPlayEvent(Context context, long j, String str, String str2) {
    Bundle reporterBundle = new Bundle();
    reporterBundle.putString(StringDecryptor.decrypt(""), String.valueOf(j));
    reporterBundle.putString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    reporterBundle.putString(StringDecryptor.decrypt(""), str);
    reporterBundle.putString(StringDecryptor.decrypt(""), str2);
    reportBundleEvent(context, reporterBundle);
  }

  /**
   * j2 goes in as a long and i2 as an int, while i only chooses the flag; the stored id list is
   * not changed.
   */
  public static void reportTimedEvent(Context context, long j, String str, String str2, long j2, int i, String str3, int i2) {
    Bundle reporterBundle = new Bundle();
    reporterBundle.putString(StringDecryptor.decrypt(""), String.valueOf(j));
    reporterBundle.putString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    reporterBundle.putString(StringDecryptor.decrypt(""), str);
    reporterBundle.putString(StringDecryptor.decrypt(""), str2);
    reporterBundle.putLong(StringDecryptor.decrypt(""), j2);
    reporterBundle.putInt(StringDecryptor.decrypt(""), i2);
    int parseDurationSeconds = parseDurationSeconds(str3);
    if (parseDurationSeconds > 0) {
      reporterBundle.putString(StringDecryptor.decrypt(""), String.valueOf(parseDurationSeconds));
    }
    String defaultFlag = StringDecryptor.decrypt("");
    reporterBundle.putString(StringDecryptor.decrypt(""), i == 1 ? StringDecryptor.decrypt("") : defaultFlag);
    reportBundleEvent(context, reporterBundle);
  }

  /**
   * The only sender that passes true to updateFavoriteIds, so it is what makes j eligible for a
   * later reportPlaybackStats. The list is updated even if the rollout gate dropped the event.
   */
  public static void reportPlayResult(Context context, long j, String str, String str2, String str3, int i, long j2, String str4) {
    Bundle reporterBundle = new Bundle();
    reporterBundle.putString(StringDecryptor.decrypt(""), String.valueOf(j));
    reporterBundle.putString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
    reporterBundle.putString(StringDecryptor.decrypt(""), str);
    reporterBundle.putString(StringDecryptor.decrypt(""), str2);
    reporterBundle.putString(StringDecryptor.decrypt(""), str3);
    reporterBundle.putLong(StringDecryptor.decrypt(""), j2);
    int parseDurationSeconds = parseDurationSeconds(str4);
    if (parseDurationSeconds > 0) {
      reporterBundle.putString(StringDecryptor.decrypt(""), String.valueOf(parseDurationSeconds));
    }
    String defaultFlag = StringDecryptor.decrypt("");
    reporterBundle.putString(StringDecryptor.decrypt(""), i == 1 ? StringDecryptor.decrypt("") : defaultFlag);
    reportBundleEvent(context, reporterBundle);
    updateFavoriteIds(context, j, true);
  }

  /** Adds or removes an id in the delimited id list kept in preferences. */
  public static void updateFavoriteIds(Context context, long j, boolean z) {
    String key = StringDecryptor.decrypt("");
    String str = "";
    // A missing preference defaults to an empty string, which yields an empty list.
    String preference = PreferenceStore.getPreference(context, key, "");
    ArrayList arrayList = new ArrayList();
    if (!TextUtils.isEmpty(preference)) {
      String[] split = preference.split(StringDecryptor.decrypt(""));
      if (split != null) {
        for (int i = 0; i < split.length; i++) {
          if (!TextUtils.isEmpty(split[i])) {
            // Long.parseLong is not wrapped, so a stored part that is not a decimal long throws
            // NumberFormatException to the caller and nothing is written back. Empty parts, such
            // as the one after the trailing delimiter, are skipped.
            arrayList.add(Long.valueOf(Long.parseLong(split[i])));
          }
        }
      }
    }
    // Adding does not check for an existing entry, so repeated adds store duplicates. Removing
    // with a Long picks ArrayList.remove(Object), which drops only the first equal entry and does
    // nothing when j is absent.
    if (z) {
      arrayList.add(Long.valueOf(j));
    } else {
      arrayList.remove(Long.valueOf(j));
    }
    // Each id is followed by the delimiter, so ids 5 and 9 become 5, delimiter, 9, delimiter. An
    // empty list writes an empty string, which reads back as no ids.
    for (int i2 = 0; i2 < arrayList.size(); i2++) {
      str = str + arrayList.get(i2) + StringDecryptor.decrypt("");
    }
    PreferenceStore.putPreference(context, StringDecryptor.decrypt(""), str);
  }

  public static void reportBundleEvent(Context context, Bundle bundle) {
    // Shared send path for eight methods; a null context or an app id outside the rollout drops
    // the event silently, while callers still update the id list afterwards.
    if (context != null && PercentageGate.isInRollout(context, AppStub.getAppId(context))) {
      AppInfo.reportEvent(StringDecryptor.decrypt(""), 67240821, bundle);
    }
  }

  public static void reportNamedEvent(Context context, String str) {
    // Context is checked before AppStub.getAppId and the rollout gate use it; a null context sends
    // nothing.
    if (context != null) {
      Bundle reporterBundle = new Bundle();
      reporterBundle.putString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
      reporterBundle.putString(StringDecryptor.decrypt(""), str);
      if (PercentageGate.isInRollout(context, AppStub.getAppId(context))) {
        AppInfo.reportEvent(StringDecryptor.decrypt(""), 67247477, reporterBundle);
      }
    }
  }

  /**
   * Sends the four strings in parameter order through the same gate and numeric id as
   * reportStatus.
   */
  public static void reportFourFieldEvent(Context context, String str, String str2, String str3, String str4) {
    if (context != null) {
      Bundle reporterBundle = new Bundle();
      reporterBundle.putString(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
      reporterBundle.putString(StringDecryptor.decrypt(""), str);
      reporterBundle.putString(StringDecryptor.decrypt(""), str2);
      reporterBundle.putString(StringDecryptor.decrypt(""), str3);
      reporterBundle.putString(StringDecryptor.decrypt(""), str4);
      if (PercentageGate.isInRollout(context, AppStub.getAppId(context))) {
        AppInfo.reportEvent(StringDecryptor.decrypt(""), 67247477, reporterBundle);
      }
    }
  }

  public static boolean containsFavoriteId(Context context, long j) {
    // Parses the list the same way as updateFavoriteIds, so a malformed stored part throws
    // NumberFormatException here too, and a missing or empty preference returns false.
    String preference = PreferenceStore.getPreference(context, StringDecryptor.decrypt(""), "");
    ArrayList arrayList = new ArrayList();
    if (!TextUtils.isEmpty(preference)) {
      String[] split = preference.split(StringDecryptor.decrypt(""));
      if (split != null) {
        for (int i = 0; i < split.length; i++) {
          if (!TextUtils.isEmpty(split[i])) {
            arrayList.add(Long.valueOf(Long.parseLong(split[i])));
          }
        }
      }
    }
    return arrayList.contains(Long.valueOf(j));
  }
}
