/*
 * Static type checks for bundle values, plus copyBundle. copyBundle passes each key and value of
 * the source bundle, together with both bundles, to BundleValidator.validateEntryPair, which
 * decides what happens to each entry.
 */
package app.stats.util;

import app.bootstrap.StringDecryptor;
import app.bundle.BundleValidator;

import android.os.Bundle;

import java.util.ArrayList;

public class BundleTypes
{
  static
  {
    // Runs once when the class loads, calling StringDecryptor.decrypt five times and keeping none
    // of the results.
    StringDecryptor.decrypt("OVs=");
    StringDecryptor.decrypt("OVM=");
    StringDecryptor.decrypt("OVU=");
    StringDecryptor.decrypt("OUQ=");
    StringDecryptor.decrypt("OUQ1");
  }
  
  public static boolean isFloatingPoint(Object value)
  {
    return ((value instanceof Double)) || ((value instanceof Float));
  }
  
  public static boolean isArrayList(Object value)
  {
    return value instanceof ArrayList;
  }
  
  public static boolean isString(Object value)
  {
    return value instanceof String;
  }
  
  public static void noop(int code, String eventName) {}
  
  public static void copyBundle(Bundle toBundle, Bundle fromBundle)
  {
    // An empty source bundle makes no validateEntryPair calls.
    for (String key : fromBundle.keySet()) {
      BundleValidator.validateEntryPair(key, fromBundle.get(key), toBundle, fromBundle);
    }
  }
  
  public static boolean isBoolean(Object value)
  {
    return value instanceof Boolean;
  }
  
  public static boolean isInteger(Object value)
  {
    // Long counts as integer here, just as Float counts as floating point in isFloatingPoint.
    return ((value instanceof Integer)) || ((value instanceof Long));
  }
}
