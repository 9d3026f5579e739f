/*
 * Measures ambient sound level. Each onResume starts a new AudioRecorder writing to the cache file
 * temp.amr and queues message 4097, which AmplitudeHandler handles every 100 ms. The handler reads
 * the recorder's peak amplitude, converts it to decibels and smooths it through the static
 * AmplitudeSmoother fields. It then updates the current, max and average text fields and rotates
 * the needle. onPause stops the recorder, deletes the file and removes queued polls, and onDestroy
 * clears all handler messages. bindViews must have set handler and needleView before recording
 * starts, because startRecording and rotateNeedle use both.
 */
package app.carousel;

import app.res.ids.LayoutIds;
import app.res.ids.ResourceIds;
import app.ui.toast.ToastCompat;
import app.sdk.util.AppInfo;

import toolbox.AmplitudeSmoother;
import toolbox.AudioRecorder;
import toolbox.BaseToolActivity;
import toolbox.CacheFiles;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.lang.ref.WeakReference;

// 声音测量仪Activity，继承自BaseToolActivity，用于测量环境声音
public class SoundMeterActivity extends BaseToolActivity {
    // 用于处理振幅测量结果的Handler
    public Handler handler;
    // 音频录制器实例
    public AudioRecorder recorder;
    // 标题栏控件
    public TitleBarView titleBar;
    // 当前指针角度
    public float currentAngle = 0;
    // 平均分贝值
    public float averageDb = 0;
    // 上一次的振幅值
    public float lastAmplitude;
    // 平均分贝值文本显示控件
    public TextView avgText;
    // 当前分贝值文本显示控件
    public TextView currentText;
    // 最大分贝值文本显示控件
    public TextView maxText;
    // 指针图片显示控件
    public ImageView needleView;
    // 计算平均分贝值所需的样本数量
    public float sampleCount = 0;
    // 当前的分贝值
    public float currentDb = 0;
    // 最大分贝值
    public float maxDb = 0;
    // 所有测量值的总和，用于计算平均值
    public float sumDb = 0;

    // 始终返回true
    @Override
    public boolean isNeedleEnabled() {
        return true;
    }

    // 设置事件监听器，包括返回按钮的点击事件处理
    @Override
    public void setupListeners() {
        titleBar.setLeftIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundMeterActivity.this.finish();
            }
        });
    }

    // 开始录音，初始化录音器并启动录音过程
    @Override
    public void startRecording() {
        rotateNeedle(-90.0);
        recorder = new AudioRecorder();
        // The same file name is reused on every start, so each recording overwrites the previous
        // temporary file.
        File originalFile = CacheFiles.cacheFile("temp.amr");
        Log.v("file", "file =" + originalFile.getAbsolutePath());
        try {
            recorder.outputFile = originalFile;
            // Only a successful start schedules the first poll; after a failure no message is
            // queued and the meter stays idle until the next onResume.
            if (recorder.start()) {
                handler.sendEmptyMessageDelayed(4097, 100);
            } else {
                ToastCompat.showToast(AppInfo.getContext(), "\u542f\u52a8\u5f55\u97f3\u5931\u8d25", 0);
            }
        } catch (Exception e) {
            // Any exception while assigning the file or starting the recorder also leaves polling
            // unscheduled, and shows a different toast.
            ToastCompat.showToast(AppInfo.getContext(),
                    "\u5f55\u97f3\u673a\u5df2\u88ab\u5360\u7528\u6216\u5f55\u97f3\u6743\u9650\u88ab\u7981\u6b62", 0);
            e.printStackTrace();
        }
    }

    // 根据分贝值旋转指针角度
    public final void rotateNeedle(double db) {
        // Values above 120 dB are clamped, so the needle never turns past the end of its scale.
        if (db > 120.0) {
            db = 120.0;
        }
        // The int cast drops the fraction, so 60.9 dB becomes 60. Example: 60 gives 60/120*180 =
        // 90, minus 90 is 0 degrees. A value of 120 gives 90 degrees, and 0 stays at 0 because the
        // subtraction is skipped.
        float current = (int) db / 120.0f * 180.0f;
        if (current != 0.0f) {
            current -= 90.0f;
        }
        // Pivot types 1 are relative to the view, so the needle turns around the point 50% across
        // and 82.4% down its own bounds.
        RotateAnimation animation = new RotateAnimation(this.currentAngle, current, 1, 0.5f, 1, 0.824f);
        this.currentAngle = current;
        animation.setDuration(2000);
        // Each animation starts from the previous target angle, not from where the 2000 ms
        // animation currently is. New polls every 100 ms therefore restart the motion from the
        // last target.
        animation.setFillAfter(true);
        this.needleView.startAnimation(animation);
    }

    // 获取布局资源ID
    @Override
    public int getLayoutId() {
        return LayoutIds.soundMeter;
    }

    // 绑定视图组件并初始化处理器
    @Override
    public void bindViews() {
        // AmplitudeHandler keeps only a weak reference to the activity, so queued messages do not
        // keep a destroyed activity alive.
        handler = new AmplitudeHandler(this);
        titleBar = ((TitleBarView) this.findViewById(ResourceIds.titleBar));
        avgText = ((TextView) this.findViewById(ResourceIds.avgText));
        currentText = ((TextView) this.findViewById(ResourceIds.currentText));
        maxText = ((TextView) this.findViewById(ResourceIds.maxText));
        needleView = ((ImageView) this.findViewById(ResourceIds.needleView));
    }

    // Activity销毁时释放资源
    @Override
    public void onDestroy() {
        // A null token removes every pending message and callback, not just the 4097 polls.
        this.handler.removeCallbacksAndMessages(null);
        this.handler = null;
        AudioRecorder audioRecorder = this.recorder;
        // onPause has normally already stopped this recorder and cleared outputFile, so the file
        // branch here usually finds null.
        audioRecorder.stop();
        File file = audioRecorder.outputFile;
        if (file != null) {
            file.delete();
            audioRecorder.outputFile = null;
        }
        super.onDestroy();
    }

    // Activity暂停时停止录音
    @Override
    public void onPause() {
        super.onPause();
        AudioRecorder audioRecorder = this.recorder;
        audioRecorder.stop();
        File file = audioRecorder.outputFile;
        if (file != null) {
            file.delete();
            audioRecorder.outputFile = null;
        }
        // Removing the pending 4097 ends the polling loop. The next onResume restarts it with a
        // fresh recorder through startRecording.
        this.handler.removeMessages(4097);
    }

    // Activity恢复时重新开始录音
    @Override
    public void onResume() {
        super.onResume();
        // Each resume creates a new AudioRecorder. The decibel statistics are not reset, so the
        // average and max keep accumulating across pause and resume.
        startRecording();
    }

    // 名为AmplitudeHandler的静态内部类，继承自Handler
    public static class AmplitudeHandler extends Handler {
        // 弱引用指向SoundMeterActivity，防止内存泄漏
        public WeakReference<SoundMeterActivity> activityRef;

        public AmplitudeHandler(SoundMeterActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        // 处理接收到的消息
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WeakReference<SoundMeterActivity> reference = activityRef;
            // The hasMessages check drops this message if another poll is already queued, which
            // stops two polling chains from running at once after a quick pause and resume.
            if (reference != null && reference.get() != null && !activityRef.get().isDestroyed()
                    && !hasMessages(4097)) {
                SoundMeterActivity activity = activityRef.get();
                MediaRecorder mediaRecorder = activity.recorder.mediaRecorder;
                float maxAmplitude;

                if (mediaRecorder == null) {
                    // Without a MediaRecorder a fixed amplitude of 5 is used, which gives about
                    // 20*log10(5) ≈ 14 dB.
                    maxAmplitude = 5.0f;
                } else {
                    try {
                        maxAmplitude = mediaRecorder.getMaxAmplitude();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        // A zero amplitude falls outside the valid range below, so this sample
                        // skips the display update.
                        maxAmplitude = 0.0f;
                    }
                }

                activity.lastAmplitude = maxAmplitude;

                // 仅在振幅有效时更新显示
                if (maxAmplitude > 0.0f && maxAmplitude < 1000000.0f) {
                    // Converts peak amplitude to decibels; for example, an amplitude of 1000 gives
                    // 20*3 = 60 dB, and 32767 gives about 90.3 dB.
                    float db = (float) Math.log10(maxAmplitude) * 20.0f;

                    // Each step is at least 0.5 in either direction before the 0.2 factor, so
                    // level moves by no less than 0.1 dB per sample. Example: level 40 and reading
                    // 60 give delta 20, so level becomes 44. A reading equal to level takes the
                    // else branch and lowers level by 0.1.
                    if (db > AmplitudeSmoother.level) {
                        float delta = db - AmplitudeSmoother.level;
                        if (delta > 0.5f) {
                            AmplitudeSmoother.delta = delta;
                        } else {
                            AmplitudeSmoother.delta = 0.5f;
                        }
                    } else {
                        float delta = db - AmplitudeSmoother.level;
                        if (delta < -0.5f) {
                            AmplitudeSmoother.delta = delta;
                        } else {
                            AmplitudeSmoother.delta = -0.5f;
                        }
                    }

                    // level, delta and smoothedDb are static, so the smoothed value carries over
                    // into later instances of this activity.
                    AmplitudeSmoother.level = AmplitudeSmoother.smoothedDb =
                            AmplitudeSmoother.level + AmplitudeSmoother.delta * 0.2f;

                    activity.currentDb = AmplitudeSmoother.smoothedDb;
                    activity.maxDb = Math.max(activity.currentDb, activity.maxDb);

                    // sampleCount counts only valid samples, so the average is taken over
                    // displayed readings since the activity was created.
                    activity.sampleCount += 1.0f;
                    activity.sumDb += activity.currentDb;
                    activity.averageDb = activity.sumDb / activity.sampleCount;

                    activity.avgText.setText("" + Math.round(activity.averageDb));
                    activity.currentText.setText("" + Math.round(activity.currentDb));
                    activity.maxText.setText("" + Math.round(activity.maxDb));
                    activity.rotateNeedle(AmplitudeSmoother.smoothedDb);
                }
                // The next poll is scheduled whether or not this sample was valid, so polling
                // continues through zero or out-of-range readings.
                activity.handler.sendEmptyMessageDelayed(4097, 100);
                return;
            }
        }
    }
}
