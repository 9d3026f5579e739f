/*
 * Keeps a static registry of named volume entries, filled once in the static initializer through
 * register. Each register call writes three maps together: label to VolumeInfo, bucket to id, and
 * bucket to label. findVolume and getLabel look up the upper-cased text after the last separator
 * in a key. getExternalStorageRoot appends a suffix to the external storage directory path.
 * closeQuietly closes a stream and prints any IOException instead of throwing it.
 */
package analytics.report;

import app.bootstrap.StringDecryptor;

import android.content.Context;
import android.os.Environment;

import java.io.Closeable;
import java.io.IOException;
import java.util.HashMap;

/**
 * Storage volumes
 */
public class StorageVolumes
{
	/**
	 * findVolume upper-cases its key before the lookup, so a label registered with lowercase
	 * letters is never found.
	 */
	public static HashMap<String, VolumeInfo> volumesByName = new HashMap<>();
	public static HashMap<String, Integer> idsByName = new HashMap<>();
	public static HashMap<String, String> namesByKey = new HashMap<>();
	static
	{
		// HashMap.put replaces earlier entries, so a repeated label or bucket keeps only its last
		// registration; several ids are registered more than once.
		register(StringDecryptor.decrypt(""), 0, StringDecryptor.decrypt(""));
		register(StringDecryptor.decrypt(""), 1, StringDecryptor.decrypt(""));
		register(StringDecryptor.decrypt(""), 2, StringDecryptor.decrypt(""));
		register(StringDecryptor.decrypt(""), 3, StringDecryptor.decrypt(""));
		register(StringDecryptor.decrypt(""), 4, StringDecryptor.decrypt(""));
		register(StringDecryptor.decrypt(""), 5, StringDecryptor.decrypt(""));
		register(StringDecryptor.decrypt(""), 6, StringDecryptor.decrypt(""));
		register(StringDecryptor.decrypt(""), 7, StringDecryptor.decrypt(""));
		register(StringDecryptor.decrypt(""), 11, StringDecryptor.decrypt(""));
		register(StringDecryptor.decrypt(""), 11, StringDecryptor.decrypt(""));
		register(StringDecryptor.decrypt(""), 11, StringDecryptor.decrypt(""));
		register(StringDecryptor.decrypt(""), 12, StringDecryptor.decrypt(""));
		register(StringDecryptor.decrypt(""), 13, StringDecryptor.decrypt(""));
		register(StringDecryptor.decrypt(""), 21, StringDecryptor.decrypt(""));
		register(StringDecryptor.decrypt(""), 22, StringDecryptor.decrypt(""));
		register(StringDecryptor.decrypt(""), 23, StringDecryptor.decrypt(""));
		register(StringDecryptor.decrypt(""), 23, StringDecryptor.decrypt(""));
		register(StringDecryptor.decrypt(""), 24, StringDecryptor.decrypt(""));
		register(StringDecryptor.decrypt(""), 24, StringDecryptor.decrypt(""));
		register(StringDecryptor.decrypt(""), 25, StringDecryptor.decrypt(""));
		register(StringDecryptor.decrypt(""), 26, StringDecryptor.decrypt(""));
		register(StringDecryptor.decrypt(""), 31, StringDecryptor.decrypt(""));
		register(StringDecryptor.decrypt(""), 31, StringDecryptor.decrypt(""));
		register(StringDecryptor.decrypt(""), 32, StringDecryptor.decrypt(""));
		register(StringDecryptor.decrypt(""), 33, StringDecryptor.decrypt(""));
		register(StringDecryptor.decrypt(""), 34, StringDecryptor.decrypt(""));
		register(StringDecryptor.decrypt(""), 35, StringDecryptor.decrypt(""));
		register(StringDecryptor.decrypt(""), 36, StringDecryptor.decrypt(""));
		register(StringDecryptor.decrypt(""), 41, StringDecryptor.decrypt(""));
		register(StringDecryptor.decrypt(""), 42, StringDecryptor.decrypt(""));
		register(StringDecryptor.decrypt(""), 43, StringDecryptor.decrypt(""));

		StringBuilder labels = new StringBuilder();
		// Joins the labels with commas in HashMap iteration order, which is unspecified.
		for (String name : volumesByName.keySet())
		{
			if (labels.length() > 0)
			{
				labels.append(',');
			}
			labels.append(name);
		}
		labels.toString();
	}

	/**
	 * The id goes only to idsByName, because VolumeInfo keeps just the bucket.
	 */
	public static void register(String label, int id, String bucket)
	{
		volumesByName.put(label, new VolumeInfo(id, bucket));
		idsByName.put(bucket, id);
		namesByKey.put(bucket, label);
	}

	public static VolumeInfo findVolume(String key)
	{
		if (key == null)
		{
			return null;
		}

		int idx = key.lastIndexOf(StringDecryptor.decrypt(""));
		// Rejects a key with no separator, and one where the separator is the final character,
		// since no name would follow it.
		if (idx < 0 || idx >= key.length() - 1)
		{
			return null;
		}

		// If the last separator sits at index 4 of a 9-character key, characters 5 to 8 are
		// upper-cased and looked up.
		String name = key.substring(idx + 1).toUpperCase();
		return volumesByName.get(name);
	}

	public static String getExternalStorageRoot(Context context)
	{
		return Environment.getExternalStorageDirectory().getAbsolutePath() + StringDecryptor.decrypt("");
	}

	public static String getLabel(String key)
	{
		VolumeInfo info = findVolume(key);
		// Returns null for a null key and for an unknown key alike.
		return (info == null) ? null : info.label;
	}

	public static void closeQuietly(Closeable closeable)
	{
		// Null is ignored, and an IOException is printed rather than rethrown, so callers cannot
		// tell that closing failed.
		if (closeable != null)
		{
			try
			{
				closeable.close();
			}
			catch (IOException rethrown)
			{
				rethrown.printStackTrace();
			}
		}
	}

	/**
	 * Keeps only the bucket string, stored as label.
	 */
	public static class VolumeInfo
	{
		public String label;

		public VolumeInfo(int id, String bucket)
		{
			label = bucket;
		}
	}
}
