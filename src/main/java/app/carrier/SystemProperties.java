/*
 * Loads key/value properties from a file under the system root directory into a lazily created
 * singleton. It also offers a lookup that first asks a shell command for the value. getInstance
 * uses double-checked locking on the volatile field, so the file is read once per process.
 * getPropertyOrDefault prefers the command's first output line and falls back to the loaded file,
 * and then to the default, when that line is empty or missing.
 */
package app.carrier;

import android.os.Environment;
import android.text.TextUtils;

import app.bootstrap.StringDecryptor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class SystemProperties {
    public static volatile SystemProperties instance;
    public final Properties properties;

    /**
     * If the file is missing or unreadable, the exception is ignored and properties stays empty,
     * so getProperty returns null for every key.
     */
    public SystemProperties() {
        properties = new Properties();
        InputStream stream = null;
        try {
            stream = new FileInputStream(
                    new File(Environment.getRootDirectory(),
                            StringDecryptor.decrypt("")));
            properties.load(stream);
        } catch (Exception ignored) {
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Runs the StringDecryptor prefix followed by propName through Runtime.exec and returns the
     * first line the command prints. Returns null on any exception or when there is no output.
     */
    public static String readShellOutput(String propName) {
        Process process = null;
        BufferedReader reader = null;
        try {
            String command = StringDecryptor.decrypt("") + propName;
            process = Runtime.getRuntime().exec(command);
            reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()), 1024);
            return reader.readLine();
        } catch (Exception ignored) {
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return null;

    }

    public static SystemProperties getInstance() {
        if (instance == null) {
            synchronized (SystemProperties.class) {
                if (instance == null) {
                    instance = new SystemProperties();
                }
            }
        }
        return instance;
    }

    public String getProperty(String key) {
        return properties.getProperty(key);
    }

    public String getPropertyOrDefault(String key, String def) {
        // Starts a new process on every call; only the file lookup uses the in-memory Properties.
        String shellOutput = readShellOutput(key);
        return TextUtils.isEmpty(shellOutput) ? properties.getProperty(key, def) : shellOutput;
    }
}
