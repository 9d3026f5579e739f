/*
 * Renders one carousel entry by inflating a layout into itself, swapping one child's background to
 * show focus, and showing an item's name with its leading part enlarged and bold. The carousel
 * drives it only through the CacheInfo methods setFocus and setUi, and both skip their work when
 * the child view they need was not found.
 */
package app.carousel;

import app.bootstrap.StringDecryptor;
import app.values.NamedCount;
import app.res.ids.DimenIds;
import app.res.ids.LayoutIds;
import app.res.ids.ResourceIds;
import app.ui.toast.ToastCompat;
import res.ids.widget.focus.CacheInfo;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class CarouselItemView extends FrameLayout implements CacheInfo {

    public TextView titleView;
    public View focusView;

    /**
     * initViews runs inside the constructor, so both child fields are set, or left null if the
     * layout lacks them, before any setFocus or setUi call can arrive.
     */
    public CarouselItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, StringDecryptor.decrypt(""));
        initViews(context);
    }

    public final void initViews(Context context) {
        FrameLayout.inflate(context, LayoutIds.bubbleLayout, this);
        this.focusView = findViewById(ResourceIds.rootViewId);
        this.titleView = (TextView) findViewById(ResourceIds.progressViewId);
    }

    @Override
    public void setFocus(boolean isFocused) {
        // Each state loads its own drawable as the background, and a missing focus view makes the
        // call do nothing.
        if (isFocused) {
            View view = focusView;

            if (view == null) {
                return;
            }

            view.setBackground(getContext().getDrawable(DimenIds.marginDimen));
        } else {
            View view = focusView;

            if (view == null) {
                return;
            }

            view.setBackground(getContext().getDrawable(DimenIds.paddingDimen));
        }
    }

    @Override
    public void setUi(NamedCount item) {
        Intrinsics.checkNotNullParameter(item, StringDecryptor.decrypt(""));

        String title = item.getName();
        SpannableString spannable = new SpannableString(title);
        // The leading part of the title, up to the separator, is drawn larger and bold.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(ToastCompat.dipToPx(getContext(), 24.0f));
        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        // indexOf returns -1 when the separator is absent, and then the whole title stays plain.
        // Otherwise both spans cover characters [0, end), so a separator at index 3 styles the
        // first three characters.
        int end = StringsKt.indexOf((CharSequence) title, StringDecryptor.decrypt(""), 0, false);
        if (end >= 0) {
            spannable.setSpan(sizeSpan, 0, end, 0);
            spannable.setSpan(styleSpan, 0, end, 0);
        }

        if (titleView != null) {
            titleView.setText(spannable);
        }
    }
}
