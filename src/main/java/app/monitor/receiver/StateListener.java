/*
 * Callback that receives the connected flag on each state change.
 */
package app.monitor.receiver;

import androidx.annotation.UiThread;

/**
 * 状态广播监听
 */
public interface StateListener {

    @UiThread
    void onChanged(boolean connected); //状态改变

}
