/*
 * Opens a settings screen for this app, chosen by the device manufacturer.
 * openSettingsByManufacturer picks one launcher per recognised manufacturer name and falls back to
 * openAppDetailsByVersion for a null or unrecognised name. Each launcher builds an Intent carrying
 * the package name. If startActivity throws, the launcher falls back to openAppDetailsSettings,
 * which swallows its own failure. openAppDetailsByVersion has no such guard, so an exception there
 * reaches the caller.
 */
package app.settings.permission;

import app.bootstrap.StringDecryptor;

import kotlin.text.StringsKt;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

public final class PermissionSettingsOpener {

   public static final PermissionSettingsOpener instance;

   static {
      instance = new PermissionSettingsOpener();
   }

   public final void openSettingsByManufacturer(Activity activity) {
      String manufacturer = Build.MANUFACTURER;
      // A null manufacturer skips the switch and goes straight to the default screen.
      if (manufacturer != null) {
         // Match on the name's hash first, then confirm with equals
         switch (manufacturer.hashCode()) {
            // When the hash matches but equals fails, break leaves the switch and the default
            // screen opens.
            case -1675632421:
               if (manufacturer.equals(StringDecryptor.decrypt(""))) {
                  this.launchComponent(activity);
                  return;
               }
               break;

            case 2427:
               if (manufacturer.equals(StringDecryptor.decrypt(""))) {
                  this.launchFlaggedComponent(activity);
                  return;
               }
               break;

            case 2432928:
               if (manufacturer.equals(StringDecryptor.decrypt(""))) {
                  this.launchDefaultComponent(activity);
                  return;
               }
               break;

            case 2582855:
               if (manufacturer.equals(StringDecryptor.decrypt(""))) {
                  this.launchPackageComponent(activity);
                  return;
               }
               break;

            case 3620012:
               if (manufacturer.equals(StringDecryptor.decrypt(""))) {
                  this.launchModelSpecificSettings(activity);
                  return;
               }
               break;

            case 74224812:
               if (manufacturer.equals(StringDecryptor.decrypt(""))) {
                  this.launchCategoryIntent(activity);
                  return;
               }
               break;

            case 2141820391:
               if (manufacturer.equals(StringDecryptor.decrypt(""))) {
                  this.launchComponentWithAppInfo(activity);
                  return;
               }
               break;
         }
      }

      // Reached for a null name, an unlisted hash, or a hash match whose string differs.
      this.openAppDetailsByVersion(activity);
   }

   public final void openAppDetailsByVersion(Activity activity) {
      Intent appIntent = new Intent();
      // addFlags keeps any flags already set, unlike setFlags in most launchers below.
      appIntent.addFlags(268435456);
      int sdkInt = Build.VERSION.SDK_INT;
      // SDK 9 and above address the app through a Uri built from a fixed scheme and the package
      // name; older releases pass the package name as an extra to a named class.
      if (sdkInt >= 9) {
         appIntent.setAction(StringDecryptor.decrypt(""));
         appIntent.setData(Uri.fromParts(StringDecryptor.decrypt(""), activity.getPackageName(), null));
      } else if (sdkInt <= 8) {
         appIntent.setAction(StringDecryptor.decrypt(""));
         appIntent.setClassName(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
         appIntent.putExtra(StringDecryptor.decrypt(""), activity.getPackageName());
      }
      // Not wrapped in try/catch: if no activity handles the intent, startActivity throws to the
      // caller.
      activity.startActivity(appIntent);
   }

   public final void launchModelSpecificSettings(Activity activity) {
      try {
         String currentModel = Build.MODEL;
         Intent intent;
         // The model decides which of the two settings components is opened
         if ((StringsKt.contains((CharSequence) currentModel, (CharSequence) StringDecryptor.decrypt(""), false)
               && !StringsKt.contains((CharSequence) Build.MODEL, (CharSequence) StringDecryptor.decrypt(""), false))
             || StringsKt.contains((CharSequence) Build.MODEL, (CharSequence) StringDecryptor.decrypt(""), false)) {
            // Taken when the model contains the first text but not the second, or contains the
            // third; each check is case-sensitive because ignoreCase is false.
            intent = new Intent();
            intent.setClassName(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            intent.putExtra(StringDecryptor.decrypt(""), activity.getPackageName());
            // This branch adds a second extra with a fixed value; the other branch sets an action
            // instead.
            intent.putExtra(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            activity.startActivity(intent);
         } else {
            intent = new Intent();
            intent.setClassName(StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            intent.setAction(StringDecryptor.decrypt(""));
            intent.putExtra(StringDecryptor.decrypt(""), activity.getPackageName());
            activity.startActivity(intent);
         }
      } catch (Exception e) {
         // Any failure, including no activity for the component, falls back to the app details
         // screen.
         e.printStackTrace();
         this.openAppDetailsSettings(activity);
      }
   }

   /**
    * Action-based intent aimed at an explicit component, with its flags replaced by setFlags
    * before it starts.
    */
   public final void launchFlaggedComponent(Activity activity) {
      try {
         Intent intent = new Intent(StringDecryptor.decrypt(""));
         intent.setFlags(268435456);
         intent.putExtra(StringDecryptor.decrypt(""), activity.getPackageName());
         intent.setComponent(new ComponentName(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
         activity.startActivity(intent);
      } catch (Exception e) {
         e.printStackTrace();
         this.openAppDetailsSettings(activity);
      }
   }

   /**
    * Resolved by action and category alone, with no component, so the system picks the handler.
    */
   public final void launchCategoryIntent(Activity activity) {
      try {
         Intent intent = new Intent(StringDecryptor.decrypt(""));
         intent.addCategory(StringDecryptor.decrypt(""));
         intent.putExtra(StringDecryptor.decrypt(""), activity.getPackageName());
         activity.startActivity(intent);
      } catch (Exception e) {
         e.printStackTrace();
         this.openAppDetailsSettings(activity);
      }
   }

   /**
    * Same shape as launchDefaultComponent, but takes the package name from getApplicationInfo().
    */
   public final void launchComponentWithAppInfo(Activity activity) {
      try {
         Intent intent = new Intent();
         intent.setFlags(268435456);
         intent.putExtra(StringDecryptor.decrypt(""), activity.getApplicationInfo().packageName);
         intent.setComponent(new ComponentName(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
         activity.startActivity(intent);
      } catch (Exception e) {
         e.printStackTrace();
         this.openAppDetailsSettings(activity);
      }
   }

   public final void launchDefaultComponent(Activity activity) {
      try {
         Intent intent = new Intent();
         intent.setFlags(268435456);
         intent.putExtra(StringDecryptor.decrypt(""), activity.getPackageName());
         intent.setComponent(new ComponentName(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
         activity.startActivity(intent);
      } catch (Exception e) {
         e.printStackTrace();
         this.openAppDetailsSettings(activity);
      }
   }

   /**
    * Differs from launchDefaultComponent only in the strings passed to decrypt.
    */
   public final void launchPackageComponent(Activity activity) {
      try {
         Intent intent = new Intent();
         intent.setFlags(268435456);
         intent.putExtra(StringDecryptor.decrypt(""), activity.getPackageName());
         intent.setComponent(new ComponentName(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
         activity.startActivity(intent);
      } catch (Exception e) {
         e.printStackTrace();
         this.openAppDetailsSettings(activity);
      }
   }

   /**
    * Unlike the other component launchers, it sets no flags on the intent.
    */
   public final void launchComponent(Activity activity) {
      try {
         Intent intent = new Intent(StringDecryptor.decrypt(""));
         intent.putExtra(StringDecryptor.decrypt(""), activity.getPackageName());
         intent.setComponent(new ComponentName(StringDecryptor.decrypt(""), StringDecryptor.decrypt("")));
         activity.startActivity(intent);
      } catch (Exception e) {
         e.printStackTrace();
         this.openAppDetailsSettings(activity);
      }
   }

   /**
    * Last fallback for every launcher; its own failure is only printed, so a device with no
    * matching screen opens nothing.
    */
   public final void openAppDetailsSettings(Activity activity) {
      Intent intent = new Intent(StringDecryptor.decrypt(""));
      intent.setData(Uri.fromParts(StringDecryptor.decrypt(""), activity.getPackageName(), null));

      try {
         activity.startActivity(intent);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
