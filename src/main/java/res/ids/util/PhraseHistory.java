package res.ids.util;

import android.content.Context;
import android.util.TypedValue;

/** Screen-size helpers: density-independent pixels to pixels. */
public final class PhraseHistory {
    private PhraseHistory() {
    }

    public static int toPixels(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
