/*
 * Static helpers for crash reports: copying files and streams, MD5 hashes of files, bytes, strings
 * and signing certificates written as lowercase hex, recursive deletion, quiet closing, and text
 * about the device build and the app's install. Most failures come back as a value rather than an
 * exception: -1, null, an empty array or an empty string. Only copyFile and deleteRecursively
 * declare IOException.
 */
package app.enums;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** File, hash and build helpers of the crash reports (app.cache.backup.CacheBackup, app.crash.report). */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * Try-with-resources closes both streams even when the copy fails; an existing destination
     * file is overwritten.
     */
    public static void copyFile(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            copyStream(in, out);
        }
    }

    /** Copies the stream and closes the input; an error ends the copy. */
    public static void copy(InputStream in, OutputStream out) {
        // An IOException ends the copy silently, so the caller gets no sign of how much was
        // copied; the input is closed in every case, but the output is left open for the caller.
        try {
            copyStream(in, out);
        } catch (IOException ignored) {
        } finally {
            closeQuietly(in);
        }
    }

    /**
     * Reads in 8 KB chunks until read returns fewer than one byte, and writes exactly the count
     * read each time.
     */
    private static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) > 0) {
            out.write(buffer, 0, count);
        }
    }

    public static int getAppVersionCode(Context context) {
        try {
            // -1 stands for a failed package lookup.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /** The MD5 of the file, hex; null if it cannot be read. */
    public static String hashFile(File file) {
        return getFileHash(file);
    }

    public static String getFileHash(File file) {
        try (InputStream in = new FileInputStream(file)) {
            // The file is hashed in 8 KB chunks, so it never has to sit whole in memory; a missing
            // or unreadable file gives null.
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                md5.update(buffer, 0, count);
            }
            return toHex(md5.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static String hashBytes(byte[] bytes) {
        return toHex(md5(bytes));
    }

    public static String hashString(String text) {
        return hashBytes(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The MD5 over all the signatures' bytes. */
    public static byte[] hashSignatures(Signature[] signatures) {
        // Signatures go into one digest in array order, so the same certificates in another order
        // hash differently; an empty array gives the MD5 of no bytes.
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            for (Signature signature : signatures) {
                md5.update(signature.toByteArray());
            }
            return md5.digest();
        } catch (NoSuchAlgorithmException e) {
            return new byte[0];
        }
    }

    private static byte[] md5(byte[] bytes) {
        try {
            return MessageDigest.getInstance("MD5").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            return new byte[0];
        }
    }

    /**
     * Each byte becomes two lowercase hex digits, high nibble first: 0xAF (-81 as a signed byte)
     * gives 0xa, then 0xf, so "af"; the 0xf mask drops the sign bits that the shift carries in.
     */
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    /**
     * Deletes depth-first, children before their directory; listFiles is null for a plain file or
     * an unreadable directory, so only the path itself is tried, and a path that is already gone
     * raises no error.
     */
    public static void deleteRecursively(File file) throws IOException {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        if (file.exists() && !file.delete()) {
            throw new IOException("cannot delete " + file);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }

    /** The device and system build the crash happened on. */
    public static String getSystemInfo() {
        // Gives manufacturer and model, then the release with the SDK level in parentheses, then
        // the build fingerprint.
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (" + Build.VERSION.SDK_INT + "), " + Build.FINGERPRINT;
    }

    /** When the app was first installed and last updated (ms), "first/last". */
    public static String getInstallInfo(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.firstInstallTime + "/" + info.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
