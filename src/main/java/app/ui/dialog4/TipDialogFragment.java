/*
 * Shows a full-width, centered tip dialog whose title is a formatted string resource and which the
 * close icon or the back key dismisses. onCreateView sets up the dialog window and the key
 * listener before it inflates the layout. onViewCreated then finds the icon and the title through
 * a view cache kept by the fragment, and onDestroyView empties that cache. Every dismissal goes
 * through createSettings, and show swallows exceptions, so a failed show never reaches the caller.
 */
package app.ui.dialog4;

import app.ui.resources.LayoutIds;
import app.ui.resources.MenuIds;
import app.ui.resources.ViewIds;
import app.bootstrap.StringDecryptor;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public final class TipDialogFragment extends DialogFragment {

    /**
     * Maps view ids to views found in the current root view. It holds references into that
     * hierarchy, so it is only valid between onViewCreated and onDestroyView.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Click handler for the close icon; the clicked view itself is not used.
     */
    public static final void onCloseClicked(TipDialogFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, StringDecryptor.decrypt(""));
        fragment.createSettings();
    }

    // The back key (4) dismisses the dialog; every key event is consumed.
    public static final boolean onKeyDismiss(TipDialogFragment fragment, DialogInterface dialog, int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(fragment, StringDecryptor.decrypt(""));
        if (keyCode == 4) {
            fragment.createSettings();
        }
        return true;
    }

    /**
     * Uses dismissAllowingStateLoss so the dialog can be dismissed even after the state has been
     * saved, where a plain dismiss would throw an IllegalStateException.
     */
    public final void createSettings() {
        dismissAllowingStateLoss();
    }

    // Finds a view in the fragment's root view, caching every hit by id.
    public View findCachedView(int resId) {
        Map<Integer, View> map = viewCache;
        View view = map.get(resId);
        if (view == null) {
            View view2 = getView();
            // With no root view, either before creation or after destruction, null is returned and
            // nothing is cached.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(resId);
            // Misses are not cached, so a later call searches the hierarchy again.
            if (view == null) {
                return null;
            }
            viewCache.put(resId, view);
        }
        return view;
    }

    public void clearCachedViews() {
        viewCache.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, StringDecryptor.decrypt(""));
        Dialog noTitleDialog = getDialog();
        if (noTitleDialog != null) {
            // Asks for the no-title feature (1), which must be requested before the dialog's
            // content view is set.
            noTitleDialog.requestWindowFeature(1);
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // Full width, wrapped height, centered, transparent background.
                window.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = -1;
                layoutParams.height = -2;
                layoutParams.gravity = 17;
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }
        Dialog keyDialog = getDialog();
        if (keyDialog != null) {
            keyDialog.setOnKeyListener((dialogInterface, i, keyEvent) ->
                    onKeyDismiss(this, dialogInterface, i, keyEvent));
        }
        // The view is inflated without attaching it to the container; the dialog hosts the
        // returned view.
        return inflater.inflate(LayoutIds.footerLayoutId, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the cached views once the hierarchy is torn down, so a recreated view is looked up
        // afresh instead of returning detached views.
        clearCachedViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, StringDecryptor.decrypt(""));
        super.onViewCreated(view, savedInstanceState);
        // The cast expects this id to be an ImageView in the inflated layout. If the view is
        // missing, the icon simply gets no close listener.
        ImageView imageView = (ImageView) findCachedView(ViewIds.iconView);
        if (imageView != null) {
            imageView.setOnClickListener(v ->
                    onCloseClicked(this, v));
        }
        TextView textView = (TextView) findCachedView(ViewIds.titleView);
        if (textView != null) {
            StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
            // The resource is used as a format pattern filled with one decrypted constant.
            // String.format applies the default locale.
            String string = view.getContext().getString(MenuIds.menuShare);
            Intrinsics.checkNotNullExpressionValue(string, StringDecryptor.decrypt(""));
            String text = String.format(string, Arrays.copyOf(new Object[]{StringDecryptor.decrypt("")}, 1));
            Intrinsics.checkNotNullExpressionValue(text, StringDecryptor.decrypt(""));
            textView.setText(text);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        Intrinsics.checkNotNullParameter(manager, StringDecryptor.decrypt(""));
        try {
            super.show(manager, tag);
        } catch (Exception unused) {
            // Errors while showing are ignored.
        }
    }
}
