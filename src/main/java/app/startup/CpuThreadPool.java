/*
 * Builds one shared executor when the class loads, sized from the processor count; with 4 CPUs
 * that is 5 core and 9 maximum threads. The queue is an unbounded LinkedBlockingQueue, so the pool
 * never grows past the core size, and idle threads, core threads included, end after 10 seconds.
 */
package app.startup;

import app.bootstrap.StringDecryptor;

import android.annotation.SuppressLint;

import com.didiglobal.booster.instrument.ShadowThreadPoolExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CpuThreadPool {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;

    public static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;

    /**
     * Declared after the size constants, so static initialization has already set them when
     * createExecutor runs.
     */
    public static final ThreadPoolExecutor EXECUTOR = createExecutor();

    public static ThreadPoolExecutor createExecutor() {
        final ThreadPoolExecutor threadPoolExecutor = new ShadowThreadPoolExecutor(CORE_POOL_SIZE,
                MAXIMUM_POOL_SIZE,
                10L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                StringDecryptor.decrypt(""),
                true);
        // Allows core thread to time out
        setCoreThreadTimeOut(threadPoolExecutor, true);
        return threadPoolExecutor;
    }

    @SuppressLint("NewApi")
    public static void setCoreThreadTimeOut(ThreadPoolExecutor threadPoolExecutor, boolean value) {
            threadPoolExecutor.allowCoreThreadTimeOut(value);

    }
}
