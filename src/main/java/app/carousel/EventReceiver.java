/*
 * Sets the wake flag in ShakePrefs to true when a broadcast arrives whose action equals the string
 * StringDecryptor returns; any other action is ignored.
 */
package app.carousel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.bootstrap.StringDecryptor;
import app.shake.sensor.ShakePrefs;

// 广播接收者类
public class EventReceiver extends BroadcastReceiver {

    // 广播接收到时的回调处理
    @Override
    public void onReceive(Context context, Intent intent) {
        // 检查广播的action是否匹配
        if (intent.getAction().equals(StringDecryptor.decrypt(""))) {
            ShakePrefs.setWake(true);
        }
    }
}
