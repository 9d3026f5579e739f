/*
 * Static accessors over PrefsHelper for two long values, one int and an enabled flag. The flag is
 * read from preferences once, defaulting to true, and is then served from the static field.
 * setEnabled always updates the field but writes to preferences only when
 * AppInfo.isPrivacyGranted() returns true.
 */
package app.stats.util;

import app.bootstrap.StringDecryptor;
import app.sdk.util.AppInfo;

public class PrefsStore
{
  /**
   * Cached flag, meaningful only once loaded is true.
   */
  public static boolean enabled = true;
  public static boolean loaded = false;
  
  public static void setSavedLong(long savedLong)
  {
    PrefsHelper.putLong(StringDecryptor.decrypt(""), savedLong);
  }
  
  public static synchronized boolean isEnabled()
  {
    // The read happens under the class lock, so concurrent first calls load the preference once.
    if (!loaded)
    {
      enabled = PrefsHelper.getBoolean(StringDecryptor.decrypt(""), true);
      loaded = true;
    }
    return enabled;
  }
  
  public static long getSavedLong()
  {
    return PrefsHelper.getLong(StringDecryptor.decrypt(""), 0L);
  }
  
  public static int getSavedInt()
  {
    return PrefsHelper.getInt(StringDecryptor.decrypt(""), 0);
  }
  
  public static void setSavedInt(int value)
  {
    PrefsHelper.putInt(StringDecryptor.decrypt(""), value);
  }
  
  public static void setOtherSavedLong(long value)
  {
    PrefsHelper.putLong(StringDecryptor.decrypt(""), value);
  }
  
  public static synchronized void setEnabled(boolean pEnabled)
  {
    // Without privacy consent the new value lives only in this process; a later process reads the
    // stored value, or true if none was stored.
    if (AppInfo.isPrivacyGranted()) {
      PrefsHelper.putBoolean(StringDecryptor.decrypt(""), pEnabled);
    }
    enabled = pEnabled;
    loaded = true;
  }
  
  public static long getOtherSavedLong()
  {
    long result = PrefsHelper.getLong(StringDecryptor.decrypt(""), 0L);
    
    return result;
  }
}
