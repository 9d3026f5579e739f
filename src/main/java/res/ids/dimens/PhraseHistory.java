package res.ids.dimens;

import android.content.Context;
import android.util.TypedValue;

// dp and sp sizes in pixels, for the views that draw themselves (RangeIndicatorView).
public final class PhraseHistory {

    private PhraseHistory() {
    }

    public static float toDp(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float toSp(Context context, int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
