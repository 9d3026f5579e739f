/*
 * Reads and writes string values in one private SharedPreferences file, reached through the
 * application context and named by a StringDecryptor value.
 */
package analytics.report;

import app.bootstrap.StringDecryptor;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore
{
	public static String getPreference(Context context, String key, String def)
	{
		SharedPreferences sp = getPreferences(context);
		return sp.getString(key, def);
	}

	public static SharedPreferences getPreferences(Context context)
	{
		// Going through the application context gives every caller the same file, whatever Context
		// it passes.
		return context.getApplicationContext().getSharedPreferences(StringDecryptor.decrypt(""), Context.MODE_PRIVATE);
	}

	public static void putPreference(Context context, String key, String value)
	{
		SharedPreferences sp = getPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		// apply writes to disk asynchronously, but reads in the same process see the value at
		// once.
		editor.apply();
	}
}
