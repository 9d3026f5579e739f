/*
 * Defines the step counter's ARouter service: current step count, a map of step history keyed by
 * string, and rescheduling by job time.
 */
package com.weldeza.bridge.stepcounter;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.Map;

public interface IStepCounterChannel extends IProvider {

    /**
     * 获取走路的步数
     * @return int类型的步数值
     */
    int getStepCount();

    /**
     * 获取昨天走路步数
     */
    Map<String,Integer> getStepHistory();

    /**
     * 更新定时任务
     */
    void updateStepTime(long jobTime);

    /**
     * 内部步数初始化
     */
    final class StepCounterChannelDefaults {
        /**
         * Has an empty body, so calling it does nothing with the instance or the context.
         */
        public static void init(IStepCounterChannel instance, Context context) {
        }
    }
}
