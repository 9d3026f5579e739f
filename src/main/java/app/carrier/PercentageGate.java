package app.carrier;

import android.content.Context;

import androidx.annotation.IntRange;

import app.bootstrap.StringDecryptor;

import app.sdk.util.AppInfo;

import java.util.HashMap;
import java.util.zip.CRC32;

public class PercentageGate {
    public static HashMap<String, Integer> bucketCache = new HashMap<String, Integer>(4);

    /**
     * Rollout is the  percentage of users/devices who recieve a product release.
     */
    public static boolean isInRollout(Context context, @IntRange(from = 0, to = 100) int percentage) {
        return isInBucketRange(context, 0, percentage, 100);
    }

    /**
     *  public low level api, can use for percentage/specific module release in batch
     *
     * @param startBound     lower bound of bucket code,
     * @param endBound       upper bound of bucket code
     * @param bucketRange   (0, bucketRange)
     *
     * Notes:
     *   1. bucketRange is the bucket code span for percentage calc
     *   2. startBound and endBound should be in [0 ~ bucketRange], endBound should be >= startBound
     *   3. delta of (endBound,startBound) and bucketRange imply the percentage needed
     */
    public static boolean isInBucketRange(Context context, int startBound, int endBound, int bucketRange) {
        if(bucketRange <= 0 || startBound < 0 || endBound < 0
                || startBound > bucketRange || endBound > bucketRange || startBound > endBound)
            throw new IllegalArgumentException(StringDecryptor.decrypt("") + bucketRange
                    + StringDecryptor.decrypt("") + startBound
                    + StringDecryptor.decrypt("") + endBound);
        else if(endBound == 0)
            return false;

        // bucket code in [1, bucketRange], derived from the app key and cached per range
        String key = "" + bucketRange;
        Integer value = bucketCache.get(key);
        int bucketCode;
        if(value == null) {
            CRC32 crc32 = new CRC32();
            crc32.update(AppInfo.getAppKey().getBytes());
            bucketCode = (int)(crc32.getValue() % (long)bucketRange) + 1;
            bucketCache.put(key, bucketCode);
        } else {
            bucketCode = value;
        }
        return  bucketCode > 0 && bucketCode >= startBound && bucketCode <= endBound;
    }

}
