/*
 * Toggles a mode through the ModeManager singleton and asks for confirmation before leaving. Back
 * and the close button both open a non-cancelable dialog whose positive button finishes the
 * activity. Tapping the status icon flips the mode, updates the icon, the text and the bound
 * subtitle, and stores true in MmkvStore when the mode turns on. On destroy, the final mode value
 * is posted on the default EventBus as an IntValue, and the manager is then released.
 */
package app.carousel;

import app.bootstrap.StringDecryptor;
import app.kv.store.MmkvStore;
import com.app.main.tabs.DrawableResourceIds;
import app.tabs.IdResourceIds;
import app.tabs.IntValue;
import app.tabs.LayoutIds;
import com.app.main.tabs.ModeManager;
import app.ui.secure.SecureActivity;

import org.greenrobot.eventbus.EventBus;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.LinkedHashMap;
import java.util.Map;

@Route(path = "")
public final class ExitConfirmActivity extends SecureActivity {

    private final Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * Holds the last value returned by toggle; it starts as the On value until the icon is first
     * tapped.
     */
    public int state = ModeManager.Mode.On.VALUE;

    public ImageView statusIcon;
    public TextView statusView;
    public ImageView closeButton;
    public TextView subtitleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_exit_confirm);

        statusIcon = (ImageView) findViewById(IdResourceIds.status_icon);
        ImageView backButton = (ImageView) findViewById(IdResourceIds.back_button);
        closeButton = (ImageView) findViewById(IdResourceIds.close_button);
        statusView = (TextView) findViewById(IdResourceIds.status_view);
        subtitleView = (TextView) findViewById(IdResourceIds.subtitle_view);
        TextView titleView = (TextView) findViewById(IdResourceIds.title_view);
        TextView descView = (TextView) findViewById(IdResourceIds.desc_view);

        if (closeButton != null) {
            closeButton.setOnClickListener(view -> onCloseClicked(this, view));
        }

        if (statusIcon != null) {
            statusIcon.setOnClickListener(view -> onToggleClicked(this, view));
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity here; it defers to the confirmation dialog.
        showExitDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The mode is read from the manager, not from the state field, and it is read before
        // release is called.
        int finalState = ModeManager.getManager().currentState();
        EventBus.getDefault().post(new IntValue(Integer.valueOf(finalState)));
        ModeManager.getManager().release();
    }

    public final void showExitDialog() {
        // Prevents showing a dialog on a finishing or destroyed activity, which the window manager
        // would reject.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        try {
            // setCancelable(false) keeps back presses and outside taps from dismissing the dialog,
            // so a button must be chosen; the negative button only dismisses, as AlertDialog
            // buttons do by default.
            Dialog dialog = new AlertDialog.Builder(this)
                    .setTitle(StringDecryptor.decrypt(""))
                    .setMessage(StringDecryptor.decrypt(""))
                    .setPositiveButton(StringDecryptor.decrypt(""), (dlg, which) -> onConfirmClicked(this, dlg, which))
                    .setNegativeButton(StringDecryptor.decrypt(""), ExitConfirmActivity::onNegativeClicked)
                    .setOnCancelListener(ExitConfirmActivity::onCancelDialog)
                    .setCancelable(false)
                    .create();
            dialog.show();
        } catch (Throwable t) {
            // Showing the dialog is best effort; a failure is ignored.
        }
    }

    //<editor-fold desc="Dialog Callbacks">
    public static final void onConfirmClicked(ExitConfirmActivity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }

    public static final void onNegativeClicked(DialogInterface dialog, int which) {
    }

    public static final void onCancelDialog(DialogInterface dialog) {
    }

    public static final void onCloseClicked(ExitConfirmActivity activity, View view) {
        activity.showExitDialog();
    }

    public static final void onToggleClicked(ExitConfirmActivity activity, View view) {
        // toggle returns the new mode, which selects the branch. The subtitle is bound to the
        // manager each time before enable or disable is called. Only the On branch writes the
        // MmkvStore value; the Off branch leaves it as it was.
        activity.state = ModeManager.getManager().toggle();
        if (activity.state == ModeManager.Mode.On.VALUE) {
            ModeManager.getManager().bind(activity.subtitleView).enable();
            if (activity.statusIcon != null) {
                activity.statusIcon.setImageResource(DrawableResourceIds.ic_mode_on);
            }
            if (activity.statusView != null) {
                activity.statusView.setText(StringDecryptor.decrypt(""));
            }
            MmkvStore.put(StringDecryptor.decrypt(""), true);
        } else {
            ModeManager.getManager().bind(activity.subtitleView).disable();
            if (activity.statusIcon != null) {
                activity.statusIcon.setImageResource(DrawableResourceIds.ic_mode_off);
            }
            if (activity.statusView != null) {
                activity.statusView.setText(StringDecryptor.decrypt(""));
            }
        }
    }
    //</editor-fold>
}
