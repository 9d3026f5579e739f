/*
 * Shows three text blocks, each with a button that switches its text between a 3-line and a
 * 20-line limit. createContentView inflates the layout and stores the binding, setupViews then
 * attaches a click listener to each button, and each listener calls one of three static toggles
 * that read and rewrite that button's own label. The label is the only record of whether a block
 * is open; no field holds expand state. Every binding read throws if createContentView has not run
 * yet.
 */
package app.home.ui;

import app.base.ui.BaseVmFragment;
import app.main.home.databinding.ExpandableTextBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pribetix.garlafen.vm.CommonVM;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ExpandableTextFragment extends BaseVmFragment<CommonVM> {

    /**
     * Builds fragments with no arguments bundle; FACTORY below is the shared instance callers use.
     */
    public static final class Factory {
        public Factory() {}

        /**
         * The marker argument is ignored and only delegates to the no-argument constructor.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final ExpandableTextFragment newInstance() {
            return new ExpandableTextFragment();
        }
    }

    /**
     * Set in createContentView. Every access checks for null and does not go on past the
     * Intrinsics.throwUninitializedPropertyAccessException call.
     */
    public ExpandableTextBinding binding;

    public static final Factory FACTORY = new Factory(null);

    @Override
    public void initData() {}

    /**
     * Needs binding already assigned by createContentView. Each lambda passes this fragment as the
     * first argument, so the static toggle acts on the fragment whose button was clicked; the View
     * argument is never read by the toggles.
     */
    @Override
    public void setupViews() {
        ExpandableTextBinding current = binding;
        if (current == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
        current.secondButton.setOnClickListener(v -> toggleExpandSecond(this, v));
        ExpandableTextBinding current1 = binding;
        if (current1 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
        current1.firstButton.setOnClickListener(v -> toggleExpandFirst(this, v));
        ExpandableTextBinding current2 = binding;
        if (current2 == null) { Intrinsics.throwUninitializedPropertyAccessException("binding"); throw null; }
        current2.thirdButton.setOnClickListener(v -> toggleExpandThird(this, v));
    }

    /**
     * Matches the CommonVM type argument given to BaseVmFragment.
     */
    @Override
    public Class<CommonVM> getViewModelClass() {
        return CommonVM.class;
    }
    

    /**
     * Decides from the label alone: if it equals 展开更多 the text counts as collapsed, so it gets up
     * to 20 lines and the label becomes 收起; any other label counts as open and yields 3 lines and
     * 展开更多. Example: label 展开更多, tap gives 20 lines and 收起; a second tap gives 3 lines and 展开更多.
     */
    public static final void toggleExpandFirst(ExpandableTextFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        boolean isCollapsed;
        ExpandableTextBinding current = fragment.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Exact string match, so a label the layout sets to any other text, trimmed or translated,
        // never matches and the first tap collapses to 3 lines.
        isCollapsed = Intrinsics.areEqual(current.firstButton.getText().toString(), "展开更多");

        if (isCollapsed) {
            ExpandableTextBinding current1 = fragment.binding;
            if (current1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            current1.firstText.setMaxLines(20);
            ExpandableTextBinding current2 = fragment.binding;
            if (current2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            current2.firstButton.setText("收起");
        } else {
            ExpandableTextBinding current1 = fragment.binding;
            if (current1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            current1.firstText.setMaxLines(3);
            ExpandableTextBinding current2 = fragment.binding;
            if (current2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            current2.firstButton.setText("展开更多");
        }
    }

    /**
     * Same label-driven logic as toggleExpandFirst, applied to secondButton and secondText.
     */
    public static final void toggleExpandSecond(ExpandableTextFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        boolean isCollapsed;
        ExpandableTextBinding current = fragment.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        isCollapsed = Intrinsics.areEqual(current.secondButton.getText().toString(), "展开更多");

        if (isCollapsed) {
            ExpandableTextBinding current1 = fragment.binding;
            if (current1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            current1.secondText.setMaxLines(20);
            ExpandableTextBinding current2 = fragment.binding;
            if (current2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            current2.secondButton.setText("收起");
        } else {
            ExpandableTextBinding current1 = fragment.binding;
            if (current1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            current1.secondText.setMaxLines(3);
            ExpandableTextBinding current2 = fragment.binding;
            if (current2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            current2.secondButton.setText("展开更多");
        }
    }

    /**
     * Same label-driven logic as toggleExpandFirst, applied to thirdButton and thirdText.
     */
    public static final void toggleExpandThird(ExpandableTextFragment fragment, View view) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        boolean isCollapsed;
        ExpandableTextBinding current = fragment.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        isCollapsed = Intrinsics.areEqual(current.thirdButton.getText().toString(), "展开更多");

        if (isCollapsed) {
            ExpandableTextBinding current1 = fragment.binding;
            if (current1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            current1.thirdText.setMaxLines(20);
            ExpandableTextBinding current2 = fragment.binding;
            if (current2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            current2.thirdButton.setText("收起");
        } else {
            ExpandableTextBinding current1 = fragment.binding;
            if (current1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            current1.thirdText.setMaxLines(3);
            ExpandableTextBinding current2 = fragment.binding;
            if (current2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            current2.thirdButton.setText("展开更多");
        }
    }
    
    /**
     * The only place binding is assigned, so it must run before setupViews and before any toggle
     * fires. Inflating with attachToParent false leaves the tree detached; the returned root is
     * what the caller places into container.
     */
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ExpandableTextBinding inflate = ExpandableTextBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        LinearLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    
    /**
     * super runs first, then the cached views are dropped so they are not held past the destroyed
     * view tree.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    @Override
    public void clearViews() {
        viewCache.clear();
    }

    /**
     * Keyed by integer with insertion order kept; emptied by clearViews whenever the view is
     * destroyed.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
}
