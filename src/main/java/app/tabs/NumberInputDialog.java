/*
 * A dialog that reads two numbers from text fields and can only be closed by its buttons. Confirm
 * rejects an empty field or a first value below 1000 with a toast and keeps the dialog open.
 * Otherwise it stores both numbers in the key-value store, passes them to onConfirm and dismisses.
 * Cancel runs onCancel, if present, and dismisses.
 */
package app.tabs;

import app.analytics.events.ResourceUtilsKt;
import com.example.app.common.widget.dialog.BaseDialog;
import app.bootstrap.StringDecryptor;
import app.kv.store.MmkvStore;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.ui.toast.ToastCompat;

public final class NumberInputDialog extends BaseDialog {
    public final Context context;
    public final Function0<Unit> onCancel;
    public final Function2<Integer, Integer, Unit> onConfirm;

    public NumberInputDialog(Context context, Function2<? super Integer, ? super Integer, Unit> callback2, Function0<Unit> action) {
        super(context, inflateView(context), -1, 0, 0, 24, null);
        this.context = context;
        this.onConfirm = (Function2<Integer, Integer, Unit>) callback2;
        this.onCancel = action;
    }

    public NumberInputDialog(Context context, Function2<? super Integer, ? super Integer, Unit> callback2, Function0<Unit> action, int i, DefaultConstructorMarker marker) {
        // Bit 2 of i drops callback2 and bit 4 drops action. For example, i = 6 leaves both null,
        // so the buttons only save or dismiss.
        this(context, ((i & 2) == 0) ? callback2 : null, ((i & 4) == 0) ? action : null);
    }

    private static View inflateView(Context context) {
        View view = View.inflate(context, StringResourceIds.stringRes04, new FrameLayout(context));
        return view;
    }

    public static final void onConfirmClicked$lambda$0(NumberInputDialog this$0, View it) {
        Editable text;
        Editable text2;
        EditText lenEt = (EditText) this$0.findViewById(IdResourceIds.idRes083);
        String len = String.valueOf((lenEt == null || (text = lenEt.getText()) == null) ? null : text);
        EditText countEt = (EditText) this$0.findViewById(IdResourceIds.idRes066);
        String count = String.valueOf((countEt == null || (text2 = countEt.getText()) == null) ? null : text2);
        // Each failed check returns before dismiss, so the user can correct the input in place.
        if (TextUtils.isEmpty(len)) {
            ToastCompat.showToast(this$0.context, StringDecryptor.decrypt(""), 0);
            return;
        }
        if (TextUtils.isEmpty(count)) {
            ToastCompat.showToast(this$0.context, StringDecryptor.decrypt(""), 0);
            return;
        }
        int lenInt = ResourceUtilsKt.parseIntOrZero(len);
        // For example, 999 is rejected here and 1000 passes; the second field has no lower bound.
        if (lenInt < 1000) {
            ToastCompat.showToast(this$0.context, StringDecryptor.decrypt(""), 0);
            return;
        }
        // Both values are saved before the callback runs, so a callback that reads the store sees
        // the new numbers.
        MmkvStore.accessor.putInt(StringDecryptor.decrypt(""), ResourceUtilsKt.parseIntOrZero(len));
        MmkvStore.accessor.putInt(StringDecryptor.decrypt(""), ResourceUtilsKt.parseIntOrZero(count));
        Function2<Integer, Integer, Unit> callback2 = this$0.onConfirm;
        if (callback2 != null) {
            // The callback receives the second field's number first and the first field's number
            // second, the reverse of the order in which they are read and stored.
            callback2.invoke(ResourceUtilsKt.parseIntOrZero(count), ResourceUtilsKt.parseIntOrZero(len));
        }
        this$0.dismiss();
    }

    public static final void onCancelClicked$lambda$1(NumberInputDialog this$0, View it) {
        Function0<Unit> action = this$0.onCancel;
        if (action != null) {
            action.invoke();
        }
        this$0.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches cannot close the dialog, so every exit goes through the
        // confirm or cancel handlers.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView confirm = findViewById(IdResourceIds.idRes023);
        // Listeners are attached only when the inflated view contains these ids; a missing button
        // leaves no way to close the dialog.
        if (confirm != null) {
            confirm.setOnClickListener(v -> onConfirmClicked$lambda$0(this, v));
        }
        TextView cancel = findViewById(IdResourceIds.idRes021);
        if (cancel != null) {
            cancel.setOnClickListener(v -> onCancelClicked$lambda$1(this, v));
        }
    }
}
