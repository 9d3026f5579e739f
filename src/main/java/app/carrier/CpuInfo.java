/*
 * Reports the number of CPU cores and a cached, formatted CPU frequency string, both read from
 * system files whose paths come from StringDecryptor. getCpuFrequency first calls countCpuCores to
 * learn how many per-core files to try, and it keeps the highest value it can parse. Only when no
 * per-core file parses does it fall back to scanning one other file with readValueAfterLine and
 * parseDigitsAt. The result is stored in the static cpuFrequencyCache, including the empty string
 * for an unknown frequency, so later calls return it without reading the files again.
 */
package app.carrier;

import app.common.io.util.StreamCloser;
import app.bootstrap.StringDecryptor;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Pattern;

public class CpuInfo {
    /**
     * Null until the first getCpuFrequency call; an empty result is cached as well, so a failed
     * lookup is not retried.
     */
    public static String cpuFrequencyCache;

    public static final int countCpuCores() {
        File dir;
        try {
            dir = new File(StringDecryptor.decrypt(""));
            // CpuDirFilter keeps entries whose names match a decrypted regex; if listFiles returns
            // null because the path is not a readable directory, the resulting
            // NullPointerException selects the availableProcessors fallback.
            return dir.listFiles(new CpuDirFilter()).length;
        } catch (Exception e) {
            return Runtime.getRuntime().availableProcessors();
        }
    }

    // Finds a line starting with the given key and returns the first number on it, or -1.
    public static int readValueAfterLine(String content, FileInputStream fis) throws IOException {
        int pos = 0;
        byte[] buffer = new byte[1024];
        // Only this single read, at most 1024 bytes, is searched, so a key that appears later in
        // the file yields -1.
        int c = fis.read(buffer);
        while (pos < c) {
            // A match may start only at offset 0 or just after a newline byte (10), so the key
            // must begin a line.
            if (buffer[pos] == 10 || pos == 0) {
                if (buffer[pos] == 10) {
                    pos++;
                }
                int j = pos;
                while (j < c) {
                    if (buffer[j] != content.charAt(j - pos)) {
                        break;
                    } else if (j - pos == content.length() - 1) {
                        // j is the key's last byte, so the digit scan starts there; for a line
                        // "key : 2400" the result is 2400.
                        return parseDigitsAt(buffer, j);
                    } else {
                        j++;
                    }
                }
            }
            pos++;
        }
        return -1;
    }

    // Parses the first run of digits before the end of the line, or returns -1.
    public static int parseDigitsAt(byte[] buffer, int start) {
        int i = start;
        while (i < buffer.length && buffer[i] != (byte) 10) {
            if (Character.isDigit(buffer[i])) {
                int endPos = i + 1;
                while (endPos < buffer.length && Character.isDigit(buffer[endPos])) {
                    endPos++;
                }
                // Uses the String(byte[], hibyte, offset, count) constructor with high byte 0 to
                // turn the ASCII digits from i to endPos-1 into text; a run too long for an int
                // makes parseInt throw.
                return Integer.parseInt(new String(buffer, 0, i, endPos - i));
            }
            i++;
        }
        return -1;
    }

    public static String getCpuFrequency() {
        String cpuinfoContent;
        float cpuFreqMhz;
        if (cpuFrequencyCache != null) {
            return cpuFrequencyCache;
        }
        int cpuCores = countCpuCores();
        cpuFreqMhz = -1.0f;
        int coreIndex = 0;
        while (coreIndex < cpuCores) {
            File cpuFreqFile = new File(new StringBuilder(StringDecryptor.decrypt("")).append(coreIndex).append(StringDecryptor.decrypt("")).toString());
            if (cpuFreqFile.exists()) {
                byte[] buffer = new byte[128];
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(cpuFreqFile);
                    fis.read(buffer);
                    int pos = 0;
                    // Keeps only the leading ASCII digits (48 to 57); a file with no leading digit
                    // gives an empty string, parseFloat throws, and that core is skipped.
                    while (buffer[pos] >= (byte) 48 && buffer[pos] <= (byte) 57 && pos < 128) {
                        pos++;
                    }
                    String freqStr = new String(buffer, 0, pos);
                    float currentFreq = Float.parseFloat(freqStr);
                    // Keeps the maximum over all cores after dividing by 1,000,000, so readings of
                    // 1800000 and 2400000 give 2.4.
                    if (currentFreq / 1000000.0f > cpuFreqMhz) {
                        cpuFreqMhz = currentFreq / 1000000.0f;
                    }
                } catch (Exception e) {
                    // unreadable core is skipped
                } finally {
                    StreamCloser.close(fis);
                }
            }
            coreIndex++;
        }
        if (cpuFreqMhz == -1.0f) {
            FileInputStream cpuinfoFis = null;
            try {
                cpuinfoFis = new FileInputStream(StringDecryptor.decrypt(""));
                cpuinfoContent = StringDecryptor.decrypt("");
                // The fallback value is divided by 1000 instead; a missing key gives -1 / 1000 =
                // -0.001, which the negative check below turns into an empty string.
                cpuFreqMhz = ((float) readValueAfterLine(cpuinfoContent, cpuinfoFis)) / 1000.0f;
            } catch (Exception e) {
                // frequency stays unknown
            } finally {
                StreamCloser.close(cpuinfoFis);
            }
        }
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.US);
        // The US locale with at most two fraction digits turns 2.4567 into "2.46" and 1234.5 into
        // "1,234.5", with a grouping comma.
        numberFormat.setMaximumFractionDigits(2);
        if (cpuFreqMhz < 0.0f) {
            cpuinfoContent = "";
        } else {
            cpuinfoContent = numberFormat.format((double) cpuFreqMhz);
        }
        cpuFrequencyCache = cpuinfoContent;
        return cpuFrequencyCache;
    }

    public static class CpuDirFilter implements FileFilter {
        public CpuDirFilter() {
        }

        @Override
        public boolean accept(File file) {
            if (Pattern.matches(StringDecryptor.decrypt(""), file.getName())) {
                return true;
            }
            return false;
        }
    }
}
