/*
 * Shows a message as a short toast through ToastUtils, with no format arguments.
 */
package SOLVENIA.DCUQDOCU.CCC.util;

import com.blankj.utilcode.util.ToastUtils;

public final class ToastHelper {
    public static final ToastHelper INSTANCE = new ToastHelper();

    public final void show(String message) {
        ToastUtils.showShort(message, new Object[0]);
    }
}
