/*
 * Shows a dialog-style activity pinned to the top of the screen, with a title whose first four
 * characters are highlighted, a close button and a tappable content area. Its own close paths (the
 * close button, a content tap and the tracker check in onCreate) all go through
 * dismissAfterLayout. That method posts finish onto the content view's queue instead of finishing
 * at once. A content tap logs an event, routes to another screen through ActivityRouter and then
 * closes; each destroy reports false to ActivityRouter.onToggle.
 */
package app.carousel;

import app.analytics.events.CacheInfo;
import app.analytics.events.ResourceUtilsKt;
import app.activity.ActivityStack.ActivityTracker;
import app.ui.secure.SecureActivity;
import ui.screen.metrics.ScreenSize;
import app.core.feature.router.ActivityRouter;
import app.core.feature.router.ColorIds;
import app.core.feature.router.LayoutIds;
import app.core.feature.router.ViewIds;
import app.bootstrap.StringDecryptor;

import app.sdk.util.AppInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import java.util.LinkedHashMap;
import java.util.Map;

public final class TopDialogActivity extends SecureActivity {
    /**
     * Caches views by id for findCachedView; lookups that return null are not stored.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( LayoutIds.topDialogLayout );
        configureWindow();
        setupTitle();
        bindClicks();

        // When the tracker reports enabled, closing is posted rather than immediate, so onCreate
        // runs to its end and logs the event below before the activity closes.
        if( ActivityTracker.getInstance().getEnabled()){
            dismissAfterLayout();
        }

        // 2046：其余可选参数均取默认值
        CacheInfo.logDetailedEvent$default(StringDecryptor.decrypt(""), null , null,null,null,null,null,
                null,null,null,null,
                2046, null);
    }

    public final void configureWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.TOP; // 约束在顶部
        attributes.width = ScreenSize.instance.getWidth(this) - ResourceUtilsKt.dpToPx(12);
        getWindow().setLayout(-1 , -2);
        getWindow().setAttributes(attributes);
        // 32 is FLAG_NOT_TOUCH_MODAL, so touches outside this window pass to whatever lies behind
        // it.
        getWindow().setFlags(32 , 32);
    }

    public final void setupTitle() {
        String titleString = StringDecryptor.decrypt("");
        SpannableString spannableString = new SpannableString(titleString);
        // Highlights characters 0 to 3, so the title must have at least 4 characters or setSpan
        // throws; flag 33 is SPAN_EXCLUSIVE_INCLUSIVE.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor( this /* context */, ColorIds.highlightColor /* colorId */)), 0, 4, 33);
        TextView textView = (TextView) findCachedView( ViewIds.titleText /* viewId */);
        if (textView != null) {
            textView.setText(spannableString);
        }
    }

    public final void bindClicks() {
        ImageView imageView = (ImageView) findCachedView( ViewIds.closeButton /* viewId */);
        if (imageView != null) {
            imageView.setOnClickListener(v -> onCloseClick(this, v));
        }
        // The whole content area, not a separate button, starts the routing flow.
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView( ViewIds.contentLayout /* viewId */);
        if (constraintLayout != null) {
            constraintLayout.setOnClickListener(v -> onShareClick(this, v));
        }
    }

    // 通过视图 post 延后关闭页面
    public final void dismissAfterLayout() {
        // If the content view is missing, nothing is posted and the activity stays open; otherwise
        // finish runs when the view's message queue reaches the posted task.
        ConstraintLayout constraintLayout = (ConstraintLayout) findCachedView( ViewIds.contentLayout /* viewId */);
        if (constraintLayout != null) {
            constraintLayout.post(() -> closeActivity(this));
        }
    }

    /**
     * Mask 131070 sets bits 1 to 16 for the sixteen nulls, leaving only the event name as a real
     * argument. The extra falls back to an empty string when the intent or the extra is absent,
     * and the close is posted rather than immediate.
     */
    public static final void onShareClick( TopDialogActivity activity , View view) {
        // 131070：其余可选参数均取默认值
        CacheInfo.logExtendedEvent$default(StringDecryptor.decrypt(""), null , null,null,null,null,null,
                null,null,null,null,null,
                null,null,null,null,null,
                131070, null);
        ActivityRouter activityRouter = ActivityRouter.INSTANCE;
        Context context = AppInfo.getContext();
        String string = StringDecryptor.decrypt("");
        Intent intent = activity.getIntent();
        String stringExtra;
        if (intent == null || (stringExtra = intent.getStringExtra(StringDecryptor.decrypt(""))) == null) {
            stringExtra = "";
        }
        activityRouter.launchActivity( context, string, stringExtra );
        activity.dismissAfterLayout();
    }

    public static final void onCloseClick( TopDialogActivity activity , View view) {
        activity.dismissAfterLayout();
    }

    public static final void closeActivity( TopDialogActivity activity) {
        activity.finish();
    }

    public View findCachedView( int i ) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(i);
        if (view == null) {
            view = findViewById(i);
            if (view != null) {
                map.put(i, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityRouter.INSTANCE.onToggle(false);
    }

}
