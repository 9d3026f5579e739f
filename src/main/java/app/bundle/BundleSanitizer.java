/*
 * Validates the entries of an Android Bundle and rewrites them in place. A key is first checked
 * for emptiness and a 60-character limit; then a suffix on the key decides which value type is
 * required, and the value is stored again, through the matching typed Bundle putter, under the key
 * minus that suffix. There are two paths: validateAndTruncate runs checkKeyLength, then
 * truncateStringValue, which calls sanitizeKeyValue. validateAndSanitizeExtras runs
 * checkKeyLength, then truncateStringValueWithExtras, which calls sanitizeKeyValueWithArray, a
 * variant that also turns a string list into JSON array text. A string that is too long is
 * replaced by its first 50 characters plus text ending in the original length. Failures return
 * false, most after an EventReporter report, except an overlong key, which throws AppException.
 */
package app.bundle;

import app.bootstrap.StringDecryptor;

import app.exception.AppException;

import app.info.impl.EventReporter;

import app.stats.util.BundleTypes;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;

import org.json.JSONArray;

@SuppressLint("LongLogTag")
public class BundleSanitizer {

    /**
     * Returns true only for Number, String or Boolean instances; null is an instance of none of
     * them, so truncateStringValue tests for null separately before calling this.
     */
    public static boolean isSupportedType(Object value) {
        if (value instanceof Number) return true;
        if (value instanceof String) return true;
        if (value instanceof Boolean) return true;
        return false;
    }

    /**
     * Keys with the skip prefix are accepted as they are; for any other key, the first matching
     * suffix fixes the required value type. On a match, the suffixed entry is replaced by one
     * under the key shortened by the suffix length. For example, a 12-character key with a
     * 4-character suffix is stored again under its first 8 characters. The code argument only
     * labels reports.
     */
    public static boolean sanitizeKeyValue(String code, int index, String key, Object rawValue, Bundle bundle) {
        // A prefixed key returns true before any suffix test, so its value stays untouched in the
        // bundle.
        if (key.startsWith(StringDecryptor.decrypt(""))) {
            return true;
        }
        if (key.endsWith(StringDecryptor.decrypt(""))) {
            if (BundleTypes.isString(rawValue)) {
                // Removing the suffixed key before the put renames the entry rather than leaving
                // two copies.
                bundle.remove(key);
                bundle.putString(key.substring(0, key.length() - StringDecryptor.decrypt("").length()), (String) rawValue);
                return true;
            } else if (rawValue == null) {
                bundle.remove(key);
                bundle.putString(key.substring(0, key.length() - StringDecryptor.decrypt("").length()), null);
                return true;
            } else {
                // A value that is neither a string nor null is reported and rejected, and the
                // bundle keeps the entry unchanged.
                EventReporter.reportTextEvent(code, key, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                return false;
            }
        } else if (key.endsWith(StringDecryptor.decrypt(""))) {
            if (BundleTypes.isInteger(rawValue)) {
                bundle.remove(key);
                // The boxed class of the value picks putInt or putLong, so the stored width
                // matches the value.
                if (rawValue instanceof Integer) {
                    bundle.putInt(key.substring(0, key.length() - StringDecryptor.decrypt("").length()), (Integer) rawValue);
                } else if (rawValue instanceof Long) {
                    bundle.putLong(key.substring(0, key.length() - StringDecryptor.decrypt("").length()), (Long) rawValue);
                }
                return true;
            } else {
                EventReporter.reportTextEvent(code, key, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                return false;
            }
        } else if (key.endsWith(StringDecryptor.decrypt(""))) {
            if (BundleTypes.isFloatingPoint(rawValue)) {
                bundle.remove(key);
                // The boxed class of the value picks putDouble or putFloat, so the stored
                // precision matches the value.
                if (rawValue instanceof Double) {
                    bundle.putDouble(key.substring(0, key.length() - StringDecryptor.decrypt("").length()), (Double) rawValue);
                } else if (rawValue instanceof Float) {
                    bundle.putFloat(key.substring(0, key.length() - StringDecryptor.decrypt("").length()), (Float) rawValue);
                }
                return true;
            } else {
                EventReporter.reportTextEvent(code, key, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                return false;
            }
        } else if (key.endsWith(StringDecryptor.decrypt(""))) {
            if (BundleTypes.isBoolean(rawValue)) {
                bundle.remove(key);
                bundle.putBoolean(key.substring(0, key.length() - StringDecryptor.decrypt("").length()), (Boolean) rawValue);
                return true;
            } else {
                EventReporter.reportTextEvent(code, key, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                return false;
            }
        } else {
            // A key that matches neither the prefix nor any suffix is reported and rejected, and
            // the bundle is not modified.
            EventReporter.reportTextEvent(code, key, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return false;
        }
    }

    /**
     * A null or empty key is reported, with tag as the last argument, and returns false. A key
     * longer than 60 characters throws AppException with the code, the key, the limit and the
     * actual length joined by decrypted separators; for a 75-character key the message ends in 60,
     * a separator and 75.
     */
    public static boolean checkKeyLength(String code, String key, Object value, String tag) {
        if (TextUtils.isEmpty(key)) {
            EventReporter.reportTextEvent(code, key, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), tag);
            return false;
        }
        int length = key.length();
        // The limit is strict: a key of exactly 60 characters passes.
        if (length > 60) {
            throw new AppException(code + StringDecryptor.decrypt("") + key + StringDecryptor.decrypt("") + "60" + StringDecryptor.decrypt("") + length);
        }
        return true;
    }

    /**
     * The && short-circuit keeps the order: the value is sanitized only after the key passes. This
     * means sanitizeKeyValue never calls startsWith on a null key, and an overlong key throws
     * before the bundle is changed.
     */
    public static boolean validateAndTruncate(String code, int callerCode, String key, Object value, Bundle payload, boolean isPrivileged) {
        return checkKeyLength(code, key, value, StringDecryptor.decrypt("")) &&
                truncateStringValue(code, callerCode, key, value, payload, isPrivileged);
    }

    /**
     * An unsupported non-null type returns false without a report. Otherwise the entry is renamed
     * through sanitizeKeyValue, and then the string length is capped at 1024 characters, or 10240
     * when isPrivileged is set. For example, a 2000-character value that is not privileged is
     * reported and becomes its first 50 characters, three decrypted strings and "2000".
     */
    public static boolean truncateStringValue(String code, int callerCode, String key, Object value, Bundle payload, boolean isPrivileged) {
        if (value != null && !isSupportedType(value)) {
            return false;
        }
        if (!sanitizeKeyValue(code, callerCode, key, value, payload)) {
            return false;
        }
        // Only String values are length-checked; numbers and booleans have nothing more to do once
        // they are renamed.
        if (value instanceof String) {
            String textValue = (String) value;
            int length = textValue.length();
            // The privileged flag only raises the threshold; the shortened form is built the same
            // way in both branches.
            if (!isPrivileged) {
                if (length > 1024) {
                    EventReporter.reportTextEvent(code, key, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    // The write goes to the stripped key and replaces the full string that
                    // sanitizeKeyValue just stored there.
                    payload.putString(key.substring(0, key.length() - StringDecryptor.decrypt("").length()),
                            textValue.substring(0, 50) + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + length);
                }
            } else {
                if (length > 10240) {
                    EventReporter.reportTextEvent(code, key, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                    payload.putString(key.substring(0, key.length() - StringDecryptor.decrypt("").length()),
                            textValue.substring(0, 50) + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + length);
                }
            }
        }
        return true;
    }

    /**
     * A null item is reported and returns false, which makes the caller drop it. A non-null item
     * over 1024 characters is reported and overwritten at index with its 50-character head plus
     * the length text, and it still returns true so it is kept.
     */
    public static boolean truncateListItem(String code, String key, int index, String item, List<String> list) {
        if (item == null) {
            EventReporter.reportTextEvent(code, key, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return false;
        } else {
            int length = item.length();
            if (length > 1024) {
                EventReporter.reportTextEvent(code, key, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                list.set(index, item.substring(0, 50) + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + length);
            }
        }
        return true;
    }

    /**
     * Applies the same key check as validateAndTruncate, but the value step can read a string list
     * from output, and the string limit is always 1024 with no privileged case.
     */
    public static boolean validateAndSanitizeExtras(String code, String key, Object value, Bundle extras, Bundle output) {
        return checkKeyLength(code, key, value, StringDecryptor.decrypt("")) &&
                truncateStringValueWithExtras(code, key, value, extras, output);
    }

    /**
     * Sanitizing runs first, so a valid value has already been renamed. The truncated string is
     * then written under key if key is still present, as happens for prefix-skipped keys, and
     * under the stripped key otherwise.
     */
    public static boolean truncateStringValueWithExtras(String code, String key, Object value, Bundle extras, Bundle output) {
        if (!sanitizeKeyValueWithArray(code, key, value, extras, output)) {
            return false;
        }
        if (value instanceof String) {
            String textValue = (String) value;
            int length = textValue.length();
            if (length > 1024) {
                EventReporter.reportTextEvent(code, key, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                extras.putString(extras.containsKey(key) ? key : key.substring(0, key.length() - StringDecryptor.decrypt("").length()),
                        textValue.substring(0, 50) + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + StringDecryptor.decrypt("") + length);
            }
        }
        return true;
    }

    /**
     * Uses the same suffix dispatch as sanitizeKeyValue and writes into source, with one more
     * suffix branch in which a string list taken from output is stored as JSON array text.
     */
    public static boolean sanitizeKeyValueWithArray(String code, String key, Object rawValue, Bundle source, Bundle output) {
        if (key.startsWith(StringDecryptor.decrypt(""))) return true;

        if (key.endsWith(StringDecryptor.decrypt(""))) {
            if (BundleTypes.isString(rawValue)) {
                source.remove(key);
                source.putString(key.substring(0, key.length() - StringDecryptor.decrypt("").length()), (String) rawValue);
                return true;
            } else if (rawValue == null) {
                source.remove(key);
                source.putString(key.substring(0, key.length() - StringDecryptor.decrypt("").length()), null);
                return true;
            } else {
                EventReporter.reportTextEvent(code, key, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                return false;
            }
        } else if (key.endsWith(StringDecryptor.decrypt(""))) {
            if (BundleTypes.isInteger(rawValue)) {
                source.remove(key);
                if (rawValue instanceof Integer) {
                    source.putInt(key.substring(0, key.length() - StringDecryptor.decrypt("").length()), (Integer) rawValue);
                } else if (rawValue instanceof Long) {
                    source.putLong(key.substring(0, key.length() - StringDecryptor.decrypt("").length()), (Long) rawValue);
                }
                return true;
            } else {
                EventReporter.reportTextEvent(code, key, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                return false;
            }
        } else if (key.endsWith(StringDecryptor.decrypt(""))) {
            if (BundleTypes.isFloatingPoint(rawValue)) {
                source.remove(key);
                if (rawValue instanceof Double) {
                    source.putDouble(key.substring(0, key.length() - StringDecryptor.decrypt("").length()), (Double) rawValue);
                } else if (rawValue instanceof Float) {
                    source.putFloat(key.substring(0, key.length() - StringDecryptor.decrypt("").length()), (Float) rawValue);
                }
                return true;
            } else {
                EventReporter.reportTextEvent(code, key, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                return false;
            }
        } else if (key.endsWith(StringDecryptor.decrypt(""))) {
            if (BundleTypes.isBoolean(rawValue)) {
                source.remove(key);
                source.putBoolean(key.substring(0, key.length() - StringDecryptor.decrypt("").length()), (Boolean) rawValue);
                return true;
            } else {
                EventReporter.reportTextEvent(code, key, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                return false;
            }
        } else if (key.endsWith(StringDecryptor.decrypt(""))) {
            // The list is looked up in output under the unstripped key. If it is missing, null is
            // stored under the stripped key and the method returns true before rawValue is
            // examined.
            List<String> list = output.getStringArrayList(key);
            JSONArray array = new JSONArray();
            if (list == null) {
                source.remove(key);
                source.putString(key.substring(0, key.length() - StringDecryptor.decrypt("").length()), null);
                return true;
            }
            int listSize = list.size();
            // Each item goes through truncateListItem, which may shorten it inside the list, so
            // list.get(i) is read again afterwards. Null items are left out, so ["a", null, "b"]
            // becomes the text ["a","b"].
            for (int i = 0; i < listSize; i++) {
                String item = list.get(i);
                if (truncateListItem(code, key, i, item, list)) {
                    array.put(list.get(i));
                }
            }
            // The JSON text is stored only when BundleTypes.isArrayList accepts rawValue; a null
            // rawValue stores null instead, and any other type is reported and rejected.
            if (BundleTypes.isArrayList(rawValue)) {
                source.remove(key);
                source.putString(key.substring(0, key.length() - StringDecryptor.decrypt("").length()), array.toString());
                return true;
            } else if (rawValue == null) {
                source.remove(key);
                source.putString(key.substring(0, key.length() - StringDecryptor.decrypt("").length()), null);
                return true;
            } else {
                EventReporter.reportTextEvent(code, key, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
                return false;
            }
        } else {
            // A key with no matching prefix or suffix is reported and rejected, and source is not
            // changed.
            EventReporter.reportTextEvent(code, key, StringDecryptor.decrypt(""), StringDecryptor.decrypt(""), StringDecryptor.decrypt(""));
            return false;
        }
    }
}
