/*
 * Declares one callback that reports an error code and message against a Context.
 */
package app.login.flow;

import android.content.Context;

public interface ErrorReporter {

    // ========== 错误上报抽象 ==========
    void report(Context context, int code, String msg);
}
