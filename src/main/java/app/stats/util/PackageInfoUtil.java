/*
 * Static helpers that read this app's own package record through PackageManager, plus the device
 * model from Build. The record gives signature bytes, install times and the label. Every lookup
 * method except getAppLabel returns null, 0 or false when the lookup fails instead of throwing.
 */
package app.stats.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import androidx.annotation.Nullable;

public class PackageInfoUtil
{
  public static byte[] getSignatureBytes(Context context)
  {
    try
    {
      // The result holds the first 16 bytes of the first entry in the signatures array.
      byte[] result = new byte[16];
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 64);
      
      Signature[] signatures = packageInfo.signatures;
      if (signatures != null)
      {
        System.arraycopy(signatures[0].toByteArray(), 0, result, 0, result.length);
        return result;
      }
    }
    catch (PackageManager.NameNotFoundException e) {}
    // Null comes back when the package lookup fails or the signatures array is null.
    return null;
  }
  
  @Nullable
  public static PackageInfo getPackageInfo(Context context)
  {
    try
    {
      // Catches any exception, not just NameNotFoundException, and returns null for it.
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 16384);
    }
    catch (Exception e) {}
    return null;
  }
  
  public static boolean isFreshInstall(Context context)
  {
    boolean result = false;
    try
    {
      PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      
      // True when the first install time equals the last update time, meaning the app has not been
      // updated since installation. It is also false when the lookup fails.
      result = packageInfo.firstInstallTime == packageInfo.lastUpdateTime;
    }
    catch (PackageManager.NameNotFoundException e) {}
    return result;
  }
  
  public static long getFirstInstallTime(Context context)
  {
    PackageInfo info = getPackageInfo(context);
    if (info != null) {
      return info.firstInstallTime;
    }
    // 0 stands for an unavailable package record.
    return 0L;
  }
  
  public static String getDeviceModel()
  {
    return Build.MODEL;
  }
  
  public static String getAppLabel(Context context)
  {
    // labelRes is a string resource id, which is resolved through this app's own resources.
    int applicationLabel = getPackageInfo(context).applicationInfo.labelRes;
    return context.getResources().getString(applicationLabel);
  }
}
