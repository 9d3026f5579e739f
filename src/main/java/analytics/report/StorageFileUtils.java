/*
 * Works out the file name a download should get and locates storage volumes. resolveFileName first
 * takes a name from the Content-Disposition header through parseFileName. If that fails, it uses
 * the last path segment of the decoded URL, and after that a fixed default. It then settles the
 * extension against the MIME type through MimeTypeMap. The volume getters return the first
 * CarrierInfo entry of a given type, and isStorageMounted uses the secondary one to find a
 * matching external files directory.
 */
package analytics.report;

import app.bootstrap.StringDecryptor;
import app.carrier.CarrierInfo;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * storage file utilities.
 */
public class StorageFileUtils
{
	/**
	 * Compiled once and matched case-insensitively; parseFileName reads the name from its second
	 * capture group.
	 */
	public static final Pattern fileNamePattern = Pattern.compile(StringDecryptor.decrypt(""), Pattern.CASE_INSENSITIVE);

	public static String getPrimaryVolumePath(Context context)
	{
		String volume = null;
		// Returns the value of the first PRIMARY entry, or null when there is none.
		for (CarrierInfo.Entry entry : CarrierInfo.getEntries(context))
		{
			if (entry.type == CarrierInfo.Entry.Type.PRIMARY)
			{
				volume = entry.value;
				break;
			}
		}
		return volume;
	}

	public static String resolveFileName(String url, String contentDisposition, String mimeType)
	{
		String fileName = null;
		boolean useContentDisp = false;
		if (contentDisposition != null)
		{
			fileName = parseFileName(contentDisposition);
			if (fileName != null)
			{
				// When this flag is set, a name that already has an extension is later returned
				// unchanged.
				useContentDisp = contentDisposition.contains(StringDecryptor.decrypt(""));
				// lastIndexOf gives -1 without a slash, so idx is 0 and the name stays whole;
				// "a/b.txt" becomes "b.txt".
				int idx = fileName.lastIndexOf('/') + 1;
				if (idx > 0)
				{
					fileName = fileName.substring(idx);
				}
			}
		}

		if (fileName == null)
		{
			url = Uri.decode(url);
			if (url != null)
			{
				// Cuts off the query string; a '?' at index 0 leaves the URL as it is.
				int idx = url.indexOf('?');
				if (idx > 0)
				{
					url = url.substring(0, idx);
				}
				if (!url.endsWith(StringDecryptor.decrypt("")))
				{
					int idx2 = url.lastIndexOf('/') + 1;
					if (idx2 > 0)
					{
						fileName = url.substring(idx2);
					}
				}
			}
		}

		if (fileName == null)
		{
			fileName = StringDecryptor.decrypt("");
		}

		String extension = null;
		// Without a dot, the extension comes from the MIME type; otherwise the existing one is
		// kept unless the MIME type maps elsewhere.
		int dotIndex = fileName.lastIndexOf('.');
		if (dotIndex < 0)
		{
			if (mimeType != null)
			{
				extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
				if (extension != null)
				{
					extension = StringDecryptor.decrypt("") + extension;
				}
			}
			if (extension == null)
			{
				if (mimeType != null && mimeType.toLowerCase(Locale.ROOT).startsWith(StringDecryptor.decrypt("")))
				{
					mimeType = mimeType.equalsIgnoreCase(StringDecryptor.decrypt("")) ? "" : "";
				}
				else
				{
					mimeType = "";
				}
				extension = StringDecryptor.decrypt(mimeType);
			}
		}
		else
		{
			if (mimeType != null)
			{
				if (useContentDisp
					|| StringDecryptor.decrypt("").equals(mimeType)
					|| StringDecryptor.decrypt("").equals(mimeType))
				{
					return fileName;
				}

				String typeFromExt = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(dotIndex + 1));
				// A replacement extension is used only when the suffix's own MIME type is known
				// and differs from the supplied type.
				if (typeFromExt != null && !typeFromExt.equalsIgnoreCase(mimeType))
				{
					String extFromType = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
					if (extFromType != null)
					{
						String fileExt = fileName.substring(dotIndex + 1);
						if (!fileExt.equals(StringDecryptor.decrypt("")) || !extFromType.equals(StringDecryptor.decrypt("")))
						{
							extension = StringDecryptor.decrypt("") + extFromType;
						}
					}
				}
			}
			if (extension == null)
			{
				extension = fileName.substring(dotIndex);
			}
			// The base name is cut before the dot, so the chosen extension is appended exactly
			// once.
			fileName = fileName.substring(0, dotIndex);
		}
		return fileName + extension;
	}

	public static String getSecondaryVolumePath(Context context)
	{
		String volume = null;
		for (CarrierInfo.Entry entry : CarrierInfo.getEntries(context))
		{
			if (entry.type == CarrierInfo.Entry.Type.SECONDARY)
			{
				volume = entry.value;
				break;
			}
		}
		return volume;
	}

	/**
	 * Tries the shared pattern first, then a second pattern, and returns null when neither
	 * matches.
	 */
	public static String parseFileName(String contentDisposition)
	{
		try
		{
			Matcher m = fileNamePattern.matcher(contentDisposition);
			if (m.find())
			{
				return m.group(2);
			}

			m = Pattern.compile(StringDecryptor.decrypt(""))
				.matcher(contentDisposition);
			if (m.find())
			{
				return m.group(1);
			}
		}
		catch (IllegalStateException ex)
		{
			// This function is defined as returning null when it can't parse the name
		}
		return null;
	}

	/**
	 * Guesses canonical filename that a download would have, using the URL and
	 * contentDisposition. File extension, if not defined, is added based on the
	 * mimetype.
	 *
	 * @param url URL to the content
	 * @param contentDisposition Content-Disposition HTTP header or null
	 * @param mimeType Mime-type of the content or null
	 * @return suggested filename
	 */
	public static String buildFileName(String url, String contentDisposition, String mimeType)
	{
		return resolveFileName(url, contentDisposition, mimeType);
	}

	/**
	 * Returns false when there is no secondary path. From API 19 it is true only if an external
	 * files directory under that path reports the expected state. Below 19 it is true without any
	 * check.
	 */
	public static boolean isStorageMounted(Context mContext)
	{
		String volume = getSecondaryVolumePath(mContext);
		if (TextUtils.isEmpty(volume))
		{
			return false;
		}

		if (Build.VERSION.SDK_INT >= 19)
		{
			File[] externalDirs = mContext.getExternalFilesDirs(null);
			if (externalDirs != null)
			{
				for (File externalDir : externalDirs)
				{
					if (externalDir != null && externalDir.getAbsolutePath().contains(volume))
					{
						String storageState = StringDecryptor.decrypt("");
						if (Build.VERSION.SDK_INT >= 21)
						{
							storageState = Environment.getExternalStorageState(externalDir);
						}
						else if (Build.VERSION.SDK_INT >= 19)
						{
							storageState = Environment.getStorageState(externalDir);
						}
						if (storageState.equals(StringDecryptor.decrypt("")))
						{
							return true;
						}
					}
				}
			}
			return false;
		}
		else
		{
			return true;
		}
	}
}
