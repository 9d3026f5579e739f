/*
 * Computes message digests of a file, a stream or a byte array with an algorithm the caller names,
 * returning the raw digest bytes or null on any failure. digestFile opens the file, passes it to
 * digestStream and closes it in finally. digestStream itself leaves its input open.
 */
package app.carrier;

import app.bootstrap.StringDecryptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class DigestUtils {

    public static byte[] digestFile(final String algorithm, final File file) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            return digestStream(algorithm, in);
        } catch (Exception e) {
            // ignored
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    // ignored
                }
            }
        }
        return null;
    }

    public static byte[] digestStream(final String algorithm, final InputStream in) {
        byte[] buffer = new byte[1024];
        try {
            MessageDigest digester = MessageDigest.getInstance(algorithm);
            // Reads in 1024-byte chunks until read returns -1; zero-length reads add nothing to
            // the digest.
            for (int len = in.read(buffer); len != -1; len = in.read(buffer)) {
                if (len > 0) {
                    digester.update(buffer, 0, len);
                }
            }
            return digester.digest();
        } catch (Exception e) {
            // ignored
        }
        return null;
    }

    /**
     * A null array or an unavailable algorithm throws inside the try, and the result is null.
     */
    public static byte[] digestBytes(final String algorithm, final byte[] bytes) {
        try {
            MessageDigest digester = MessageDigest.getInstance(algorithm);
            digester.update(bytes);
            return digester.digest();
        } catch (Exception e) {
            // ignored
        }
        return null;
    }

    static {
        StringDecryptor.decrypt("");
        StringDecryptor.decrypt("");
    }
}
