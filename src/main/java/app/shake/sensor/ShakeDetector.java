/*
 * Turns accelerometer samples into a daily shake score. onSensorChanged reduces each event to an
 * acceleration magnitude and passes it to pause, which asks detectPeak for rise-then-fall peaks. A
 * peak spaced far enough from the last one and tall enough against an adaptive threshold becomes a
 * tap in countShakeTap, while pushMagnitude retunes that threshold from recent peak heights. Score
 * and day are loaded from ShakePrefs, persisted on each change and zeroed by checkNewDay when
 * todayKey changes, which is checked at construction, on registered broadcasts and before every
 * score notification.
 */
package app.shake.sensor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import app.bootstrap.StringDecryptor;

import java.util.HashMap;
import java.util.Map;

public class ShakeDetector implements SensorEventListener {


    public StepListener listener;

    public float mLastValues[] = new float[3];//3轴

    public float magnitude = 0.0F;
    public boolean flag = false;// true while the magnitude is rising
    public boolean lastFlag = false;// value of flag before the latest sample
    public int count = 0;
    public int lastCount = 0;// length of the rise that ended with the latest drop
    public float mMagnitudeMax = 0;// magnitude at the last peak
    public float mMagnitudeMin = 0;// magnitude at the start of the last rise

    public float mMagnitudePrevious = 0;
    public long mTimeRecord = 0;
    public long pre_time = 0;
    public long curr_time = 0;
    public int minPeakInterval = 250;
    public Context context;
    public int shakeScore = 0;
    public String currentDay;


    /**
     * Stored score and day are loaded before checkNewDay, so a stored day that differs from today
     * resets the score before the receiver is registered and the listener gets its first value.
     */
    public ShakeDetector(Context context, StepListener stepListener) {
        // result unused
        StringDecryptor.decrypt("");
        this.context = context;
        this.listener = stepListener;

        WakeLockHolder.acquireWakeLock(context);

        shakeScore = (int) ShakePrefs.getScore();
        this.currentDay = ShakePrefs.getDate();

        Map<String, Object> line1 = new HashMap<>();
        line1.put(StringDecryptor.decrypt(""), String.valueOf(shakeScore));
        line1.put(StringDecryptor.decrypt(""), String.valueOf(currentDay));


        checkNewDay();

        registerDateReceiver();
        notifyScoreChanged();
    }

    public final void registerDateReceiver() {
        IntentFilter dateFilter = new IntentFilter();
        dateFilter.addAction(StringDecryptor.decrypt(""));
        dateFilter.addAction(StringDecryptor.decrypt(""));
        BroadcastReceiver dateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Either of the two registered actions re-runs the day check, so a rollover is
                // handled without waiting for a shake.
                if (StringDecryptor.decrypt("").equals(intent.getAction()) || StringDecryptor.decrypt("").equals(intent.getAction())) {
                    checkNewDay();
                }
            }
        };
        context.registerReceiver(dateReceiver, dateFilter);
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        if (Sensor.TYPE_ACCELEROMETER == event.sensor.getType()) {
            for (int i = 0; i < 3; i++) {
                this.mLastValues[i] = event.values[i];
            }
            float[] values = this.mLastValues;
            // Euclidean norm of the three axes; a device lying still reads about gravity, e.g. (0,
            // 0, 9.81) gives 9.81.
            this.magnitude = (float) Math.sqrt(values[0] * values[0] + values[1] * values[1] + values[2] * values[2]);
            this.pause(this.magnitude);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    public final void pause(float magnitude) {
        // The first sample only seeds the previous value; a sample of exactly 0 also re-seeds
        // instead of being compared.
        if (this.mMagnitudePrevious == 0.0F) {
            this.mMagnitudePrevious = magnitude;
        } else if (detectPeak(magnitude, this.mMagnitudePrevious)) {
            this.pre_time = this.mTimeRecord;
            long now = System.currentTimeMillis();
            this.curr_time = now;
            // A peak is a tap when at least minPeakInterval (250 ms) passed since the last
            // accepted peak and the rise meets shakeThreshold, e.g. min 9.8 and max 13.0 give 3.2
            // ≥ 2.0.
            if (curr_time - pre_time >= minPeakInterval && (mMagnitudeMax - mMagnitudeMin) >= shakeThreshold) {
                this.mTimeRecord = curr_time;
                countShakeTap();
            }
            //  检查是否在数组尾部添加
            if (curr_time - pre_time >= minPeakInterval && (mMagnitudeMax - mMagnitudeMin) >= 1.3f) {
                this.mTimeRecord = curr_time;
                shakeThreshold = pushMagnitude(mMagnitudeMax - mMagnitudeMin);
            }
        }
        this.mMagnitudePrevious = magnitude;
    }

    /**
     * flag marks a rising sample, with ties counting as rising. Trace with previous 9.8: 10.5
     * starts a rise (min = 9.8, count 1), 12 makes count 2, then 11 falls with lastCount 2, so max
     * = 12 and a peak with rise 2.2 is reported. A one-sample rise is a peak only if its top is at
     * least 20.
     */
    public final boolean detectPeak(float newMagnitude, float oldMagnitude) {
        lastFlag = flag;

        if (newMagnitude >= oldMagnitude) {
            flag = true;
            count++;
        } else {
            lastCount = count;
            count = 0;
            flag = false;
        }

        if (!flag && lastFlag && (lastCount >= 2 || oldMagnitude >= 20)) {
            mMagnitudeMax = oldMagnitude;
            return true;
        } else if (!lastFlag && flag) {
            mMagnitudeMin = oldMagnitude;
        }
        return false;
    }


    public float shakeThreshold = 2f;

    public float[] magnitudeValues = new float[4];
    public int magnitudeIndex = 0; // 当前数组中有效元素的数量

    /**
     * The first four rises fill the buffer and leave the threshold unchanged. After that, the
     * threshold is taken from the four stored rises before the oldest is dropped and the new one
     * appended, so each rise affects the threshold only on a later call.
     */
    public final float pushMagnitude(float newMagnitude) {
        // 使用平均值计算的 p2
        float p2 = shakeThreshold;

        if (magnitudeIndex >= 4) {
            // 滑动数组并计算新的 p2
            p2 = averageToFactor(magnitudeValues, 4);
            // 向左移动数组元素
            for (int i = 1; i < 4; i++) {
                magnitudeValues[i - 1] = magnitudeValues[i];
            }
            // 将新的 mMagnitudeMax - mMagnitudeMin 添加到最后一个索引
            magnitudeValues[3] = newMagnitude;
        } else {
            // 当数组尚未填满时，逐步添加元素
            magnitudeValues[magnitudeIndex] = newMagnitude;
            magnitudeIndex++;
        }
        return p2;
    }

    public final float averageToFactor(float[] array, int length) {
        float sum = 0;
        for (int i = 0; i < length; i++) {
            sum += array[i];
        }
        // The sum is divided by 4 whatever length is; e.g. rises 5, 6, 7, 8 average 6.5, which
        // falls in the 4–7 band and gives 2.3.
        float average = sum / 4;
        if (average >= 8) {
            return 4.3f;
        } else if (average >= 7 && average < 8) {
            return 3.3f;
        } else if (average >= 4 && average < 7) {
            return 2.3f;
        } else if (average >= 3 && average < 4) {
            return 2f;
        } else {
            return 1.3f;
        }
    }

    public long lastTapTime = 0L;
    public long previousTapTime = 0L;
    // 定义变量来存储摇动次数和摇动分数
    public int shakeCount =0;
    public int getShakeScore() {
        return shakeScore;
    }

    /**
     * Clears the tap run as well, so the next tap starts a fresh run.
     */
    public final void setShakeScore(int shakeScore) {
        this.shakeScore = shakeScore;
        shakeCount = 0;
        previousTapTime = 0L;
        lastTapTime = 0L;
    }

    /**
     * Taps no more than 3000 ms apart form a run. The first tap sees a gap from 0 and sets the
     * count to 1; taps two to nine only count, the tenth adds 10 to the score at once, and each
     * later tap in the run adds 1. A longer gap restarts the run at 1.
     */
    public final void countShakeTap() {

        // 更新上一次设备被摇动的时间戳
        this.previousTapTime = lastTapTime;
        this.lastTapTime = System.currentTimeMillis();
        // 判断两次摇动间隔是否在3s内
        if (lastTapTime - previousTapTime <= 3000) {
            if (shakeCount < 9) {
                shakeCount++;
            } else if (shakeCount == 9) {
                shakeScore += (++shakeCount);
                ShakePrefs.setScore(shakeScore);
                notifyScoreChanged();
            } else {
                shakeScore++;
                ShakePrefs.setScore(shakeScore);

                notifyScoreChanged();
            }
        } else {
            // 摇动间隔超过3s，摇动次数重置为1
            shakeCount = 1;
        }
    }


    /**
     * Synchronized because both the broadcast receiver and the score paths call it. On a new day
     * it zeroes the in-memory and stored score, stores the new day, clears the run through
     * setShakeScore(0), re-acquires the wake lock and tells the listener through onReset.
     */
    public final synchronized void checkNewDay() {
        String today = this.todayKey();
        if (!today.equals(this.currentDay)) {
            WakeLockHolder.acquireWakeLock(this.context);
            shakeScore = 0;
            ShakePrefs.setScore(0);
            this.currentDay = todayKey();
            ShakePrefs.setDate(this.currentDay);
            setShakeScore(0);
            if (this.listener != null) {
                this.listener.onReset();
            }
        }
    }

    public final String todayKey() {
        return DateUtils.formatNow(StringDecryptor.decrypt(""));
    }

    /**
     * The day check runs first, so a score earned after a rollover is zeroed and the listener
     * receives 0.
     */
    public final void notifyScoreChanged() {
        checkNewDay();
        if (this.listener != null) {
            this.listener.onStepsUpdated(this.shakeScore);
        }
    }

    /**
     * Stamping today's day alongside the score keeps the next checkNewDay from wiping an
     * externally set value.
     */
    public void updateScore(int score) {
        this.setShakeScore(score);
        this.shakeScore = score;
        ShakePrefs.setScore(score);
        this.currentDay = todayKey();
        ShakePrefs.setDate(this.currentDay);
        if (this.listener != null) {
            this.listener.onStepsUpdated(this.shakeScore);
        }

    }

}
