/*
 * Counts steps in the background and keeps the latest value in a static field, which callers read
 * through getSteps or the IStepCounterInterface binder. onCreate obtains the SensorManager. Each
 * onStartCommand reads two boolean flags and an optional numeric string from the intent, then
 * calls startSensors. startSensors uses the hardware step-counter sensor on KitKat and later when
 * present, and otherwise falls back to an accelerometer-based ShakeDetector. Listeners are created
 * once; later starts only re-acquire the wake lock and refresh the count. onDestroy unregisters
 * both listeners and the StepCounter's date receiver.
 */
package app.carousel;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import app.bootstrap.StringDecryptor;
import app.shake.sensor.ExpiryChecker;
import app.shake.sensor.ShakeDetector;
import app.shake.sensor.StepCounter;
import app.shake.sensor.StepListener;
import app.shake.sensor.WakeLockHolder;

import com.weldeza.stepcount.stepcounter.IStepCounterInterface;

/**
 * 计步器服务 - 在后台跟踪步数
 * <p>
 * 优先使用计步传感器，不可用时回退到加速度传感器，
 * 并提供IPC接口以供其他组件检索步数计数。
 */
public class StepCounterService extends Service {

    /**
     * 传给StepCounter的两个布尔标志的Intent键
     */
    public static final String EXTRA_FLAG_ONE =
            StringDecryptor.decrypt("");
    /**
     * Both flag keys are read in onStartCommand with a default of false, and only reach a
     * StepCounter when it is first constructed.
     */
    public static final String EXTRA_FLAG_TWO =
            StringDecryptor.decrypt("");

    /**
     * 在服务启动期间可选提供步数值的Extra键
     */
    public static final String EXTRA_STEP_VALUE =
            StringDecryptor.decrypt("");

    /**
     * 存储当前步数计数的静态字段，以便跨
     * 不同组件（IPC客户端等）快速访问
     */
    public static int stepCount = 0;

    /**
     * 由来自意图的EXTRA_FLAG_ONE控制，传给StepCounter
     */
    public boolean resetOnStart = false;

    /**
     * 由来自意图的EXTRA_FLAG_TWO控制，传给StepCounter
     */
    public boolean isKeepAlive = false;

    /**
     * 用于获取传感器并注册监听的传感器管理器
     */
    public SensorManager sensorManager;

    /**
     * 计步传感器和加速度传感器的事件监听器
     */
    public StepCounter stepCounterListener;
    /**
     * One startSensors call creates at most one of these two listeners, depending on sensor
     * availability.
     */
    public ShakeDetector stepDetectorListener;

    /**
     * 步数事件的回调，负责更新静态计数
     */
    public StepListener stepCallback = new StepListener() {
        @Override
        public void onStepsUpdated(int steps) {
            // 仅在ExpiryChecker允许时更新静态字段
            if (ExpiryChecker.isWithinWindow()) {
                // Step updates outside the ExpiryChecker window are dropped, and the last stored
                // count stays in place.
                setSteps(steps);
            }
        }

        @Override
        public void onReset() {
            // A reset bypasses the window check and always writes 0.
            setSteps(0);
        }
    };

    /**
     * 用于通过IPC接口检索步数的Binder实现
     */
    public final IStepCounterInterface.Stub binder = new IStepCounterInterface.Stub() {
        @Override
        public int getStepCount() {
            // Bound clients get the static value, so every binding sees the same count.
            return StepCounterService.getSteps();
        }
    };

    /**
     * 设置静态步数计数器值
     * @param count 要设置的新计数
     * @return 分配的计数
     */
    public static int setSteps(int count) {
        stepCount = count;
        return stepCount;
    }

    /**
     * 获取当前步数计数
     * @return 当前步数计数
     */
    public static int getSteps() {
        return stepCount;
    }

    /**
     * 启动计步传感器监听，监听只创建一次
     * 处理重复调用和可用性检查
     */
    public final void startStepCounter() {
        // 如果监听已存在则只刷新计数
        if (stepCounterListener != null) {
            // On a repeat start the listener is already registered and is not registered again.
            // New resetOnStart or isKeepAlive values have no effect, because they are passed only
            // to the constructor.
            WakeLockHolder.acquireWakeLock(this);
            stepCount = this.stepCounterListener.readSteps();
            return;
        }

        // 获取计步传感器
        Sensor stepCounter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // startSensors calls this only after hasStepCounterSensor is true, so this null return
        // guards direct calls.
        if (stepCounter == null) {
            return;
        }

        // 创建监听实例
        stepCounterListener = new StepCounter(getApplicationContext(), stepCallback,
                resetOnStart, isKeepAlive);
        // Seeds the static count before registering, so getSteps has a value before the first
        // sensor event arrives.
        stepCount = stepCounterListener.readSteps();
        // 将监听注册到事件流
        sensorManager.registerListener(stepCounterListener, stepCounter,
                SensorManager.SENSOR_DELAY_FASTEST);
    }

    /**
     * 基于设备功能启动步数监听
     * 自动选择可用的传感器
     */
    public final void startSensors() {
        // 配置计步器监听
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && hasStepCounterSensor()) {
            // Returning here keeps the accelerometer detector from also starting on devices with a
            // step counter.
            startStepCounter();
            return;
        }
        // 回退到加速度传感器
        startStepDetector();
    }

    /**
     * 为不支持专用步数计数器的设备
     * 使用加速度传感器启动监听
     */
    public final void startStepDetector() {
        // The same create-once pattern as startStepCounter: a later call only re-acquires the wake
        // lock and re-reads the score.
        if (stepDetectorListener != null) {
            WakeLockHolder.acquireWakeLock(this);
            stepCount = stepDetectorListener.getShakeScore();
            return;
        }

        Sensor stepDetector = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (stepDetector == null) {
            return;
        }

        stepDetectorListener = new ShakeDetector(this, stepCallback);
        stepCount = stepDetectorListener.getShakeScore();
        // 将探测器监听注册到流
        sensorManager.registerListener(stepDetectorListener, stepDetector, SensorManager.SENSOR_DELAY_FASTEST);
    }

    /**
     * 将步数传给加速度传感器的监听（如已创建）
     * @param steps 要通知的步数
     */
    public final void notifyDetectorStep(int steps) {
        // onStartCommand calls this before startSensors, so on the first start the detector is
        // still null and the supplied value is dropped.
        if (stepDetectorListener != null) {
            stepDetectorListener.updateScore(steps);
        }
    }

    /**
     * 检查设备是否支持专用步数计数器传感器
     * @return 如果设备有步数计数器传感器则为true
     */
    public final boolean hasStepCounterSensor() {
        boolean hasCounter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null;
        return hasCounter;
    }

    /**
     * 创建IPC通信的绑定
     * @param intent 绑定意图
     * @return 步数计数器接口的Binder
     */
    @Override
    public IBinder onBind(Intent intent) {
        // The result of asBinder is discarded; the stub itself is returned as the IBinder.
        binder.asBinder();
        return binder;
    }

    /**
     * 服务创建 - 初始化传感器管理器
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // The other methods use sensorManager without a null check, so they depend on onCreate
        // having run first, which Android does before onStartCommand.
        sensorManager = (SensorManager) getSystemService(StringDecryptor.decrypt(""));
    }

    /**
     * 服务销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (sensorManager != null) {
            sensorManager.unregisterListener(stepCounterListener);
            sensorManager.unregisterListener(stepDetectorListener);
        }
        if (stepCounterListener != null) {
            // The StepCounter's date receiver is registered on its own context, so it has to be
            // unregistered here or it outlives the service.
            stepCounterListener.context.unregisterReceiver(stepCounterListener.dateReceiver);
        }
    }

    /**
     * 服务启动 - 解析传入的可选控制标志和
     * 步数计数，然后启动传感器监听。
     * @param intent 启动意图，可选包含控制标志
     * @param flags Intent标志
     * @param startId 此启动请求的唯一ID
     * @return START_STICKY以获得重启时的恢复
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A START_STICKY restart can deliver a null intent, and then the flags keep their current
        // field values.
        if (intent != null) {
            resetOnStart = intent.getBooleanExtra(EXTRA_FLAG_ONE, false);
            isKeepAlive = intent.getBooleanExtra(EXTRA_FLAG_TWO, false);
            // 在服务启动期间可选接收步数
            String stepStr = intent.getStringExtra(EXTRA_STEP_VALUE);
            // isEmpty covers both a missing extra and an empty string; a non-numeric value is
            // logged and ignored.
            if (!TextUtils.isEmpty(stepStr)) {
                try {
                    int sc = Integer.parseInt(stepStr);
                    // 将提供的值传给加速度传感器的监听
                    notifyDetectorStep(sc);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        // 开始根据设备能力路由的传感器监听
        startSensors();
        // START_STICKY asks the system to recreate the service after it is killed, and that
        // restart reruns startSensors.
        return START_STICKY;
    }

    /**
     * 服务解绑 - 调用超类实现
     * @param intent 解绑意图
     * @return 超类解绑result
     */
    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }
}
