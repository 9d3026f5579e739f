/*
 * A screen with a text input, a back button and a confirm button, backed by CommonVM. bindLayout
 * inflates the AppStub binding, and initView needs it already set; every later read of the binding
 * throws if it is still null. Typing switches the confirm button between an enabled and a disabled
 * look. Back finishes the screen, and confirm shows a DelayedCloseDialog only when the input is
 * non-empty. The nested IntentCompanion builds the launch intent.
 */
package com.pribetix.garlafen.ui;

import app.core.res.Drawables;
import app.core.res.binding.AppStub;

import app.base.ui.BaseVmActivity;
import app.ui.dialog.DelayedCloseDialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.pribetix.garlafen.vm.CommonVM;

import java.util.LinkedHashMap;

public final class AddInfoActivity extends BaseVmActivity<CommonVM> {
    /**
     * The single static helper used to build intents for this screen.
     */
    public static final IntentCompanion companion = new IntentCompanion(null);
    /**
     * Null until bindLayout assigns it; readers throw an UninitializedPropertyAccessException
     * before that.
     */
    public AppStub binding;

    public AddInfoActivity() {
        super();
        // A view cache map is allocated but never kept.
        new LinkedHashMap<>();
    }

    /**
     * Static helper that receives the activity explicitly; the back listener calls it.
     */
    public static final void onCancelClick(AddInfoActivity addInfoActivity, View view) {
        Intrinsics.checkNotNullParameter(addInfoActivity, "this$0");
        addInfoActivity.finish();
    }

    public static final void onConfirmClick(AddInfoActivity addInfoActivity, View view) {
        Intrinsics.checkNotNullParameter(addInfoActivity, "this$0");
        AppStub current = addInfoActivity.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        CharSequence text = current.inputEdit.getText().toString();
        // With empty input, confirm does nothing: no dialog appears and nothing is stored here.
        if (text == null || text.length() == 0) {
            return;
        }
        // The activity is passed as both constructor arguments.
        new DelayedCloseDialog(addInfoActivity, addInfoActivity).show();
    }

    @Override // app.base.ui.BaseVmActivity
    public void bindLayout() {
        // The binding is stored before setContentView so the views exist for initView.
        AppStub inflated = AppStub.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        this.binding = inflated;
        if (inflated == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        setContentView(inflated.getRoot());
    }

    @Override // app.base.ui.BaseVmActivity
    public void initView() {
        AppStub current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Restyles the confirm button on every text change. Until the first change, the button
        // keeps the look set in the layout.
        current.inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int c, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TextView textView;
                int i;
                CharSequence text = s;
                AppStub viewBinding;
                // Non-empty text gets the enabled drawable and colour -1, which as an ARGB int is
                // 0xFFFFFFFF, opaque white.
                if (text != null && text.length() != 0) {
                    viewBinding = AddInfoActivity.this.binding;
                    if (viewBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    viewBinding.confirmButton.setBackgroundDrawable(AddInfoActivity.this.getResources().getDrawable(Drawables.bgButtonEnabled));
                    viewBinding = AddInfoActivity.this.binding;
                    if (viewBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    textView = viewBinding.confirmButton;
                    i = -1;
                } else {
                    viewBinding = AddInfoActivity.this.binding;
                    if (viewBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Empty text gets the disabled drawable and Integer.MAX_VALUE, which is
                    // 0x7FFFFFFF: white with alpha 0x7F, about half transparent.
                    viewBinding.confirmButton.setBackgroundDrawable(AddInfoActivity.this.getResources().getDrawable(Drawables.bgButtonDisabled));
                    viewBinding = AddInfoActivity.this.binding;
                    if (viewBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    textView = viewBinding.confirmButton;
                    i = Integer.MAX_VALUE;
                }
                // One call applies whichever colour the branch chose.
                textView.setTextColor(i);
            }
        });
        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Back closes the screen without saving anything.
        current.backButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AddInfoActivity.onCancelClick(AddInfoActivity.this, view);
            }
        });
        current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Confirm checks the input text before showing the dialog.
        current.confirmButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                AddInfoActivity.onConfirmClick(AddInfoActivity.this, view);
            }
        });
    }

    @Override // app.base.ui.BaseVmActivity
    public void initData() {
    }

    @Override // app.base.ui.BaseVmActivity
    public Class<CommonVM> getViewModelClass() {
        return CommonVM.class;
    }

    public static final class IntentCompanion {
        public IntentCompanion() {
        }

        public /* synthetic */ IntentCompanion(DefaultConstructorMarker defaults) {
            this();
        }

        /**
         * Builds an explicit intent for AddInfoActivity, and throws if the context is null.
         */
        public final Intent newIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, AddInfoActivity.class);
        }
    }
}
