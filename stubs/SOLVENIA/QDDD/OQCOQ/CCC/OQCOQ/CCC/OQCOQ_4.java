/*
 * Stand-in for the status-bar helper BaseActivity calls under this obfuscated name (its library is
 * not known): sets the status bar's colour, and dark icons on it when asked.
 */
package SOLVENIA.QDDD.OQCOQ.CCC.OQCOQ.CCC;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public final class OQCOQ_4 {
    private OQCOQ_4() {
    }

    public static void OQCOQ(Activity activity, boolean darkIcons, int color) {
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
