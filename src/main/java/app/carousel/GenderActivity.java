/*
 * Runs a two-step selection screen. On create, a TabsFragment is put into container idRes078, and
 * its callback reports a selected position. That position is passed to a ValueFragment, which is
 * added or re-shown over the hidden TabsFragment, and the back and skip views become visible. Back
 * navigation pops one fragment step, and only when a single fragment remains does it start the
 * target activity named by ChannelRegistry. The ValueFragment's callback also starts that target.
 * View lookups go through viewCache, which findCachedView fills on demand.
 */
package app.carousel;

import app.analytics.events.ChannelRegistry;
import app.bootstrap.StringDecryptor;
import app.tabs.IdResourceIds;
import app.tabs.StringResourceIds;
import app.ui.fragments.TabsFragment;
import app.ui.fragments.ValueFragment;
import app.ui.secure.SecureActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.LinkedHashMap;
import java.util.Map;

@Route(
        path = "/OQOUQDDwg/GenderActivity"
)
public final class GenderActivity extends SecureActivity {
    /**
     * Created once by showFirstFragment and reused after that, so its selection callback is
     * attached only once; the callback reads it back to know which fragment to hide.
     */
    public TabsFragment firstFragment;
    /**
     * Created lazily by the first showSecondFragment call and reused; its mode is reset on every
     * selection.
     */
    public ValueFragment secondFragment;
    /**
     * Maps view ids to views that were found, and holds only non-null entries.
     */
    public Map<Integer, View> viewCache;

    private final void returnToTarget() {
        this.launchTarget();
    }

    /**
     * Called from onCreate after showFirstFragment; a listener is set only on a view that
     * findCachedView could locate.
     */
    public final void bindClickListeners() {
        ImageView backView = (ImageView)this.findCachedView(IdResourceIds.idRes025);
        if (backView != null) {
            backView.setOnClickListener(view -> onBackClick(this, view));
        }

        TextView skipView = (TextView)this.findCachedView(IdResourceIds.idRes037);
        if (skipView != null) {
            skipView.setOnClickListener(view -> onSkipClick(this, view));
        }

    }

    /**
     * Popping reverses the top back-stack transaction. After a selection, that shows the
     * TabsFragment again and removes the ValueFragment. Unlike onBackPressed, this leaves the skip
     * view's visibility unchanged.
     */
    public static final void onBackClick(GenderActivity activity, View it) {
        activity.getSupportFragmentManager().popBackStack();
        ImageView backView = (ImageView)activity.findCachedView(IdResourceIds.idRes025);
        if (backView != null) {
            backView.setVisibility(View.GONE);
        }
    }

    public static final void onSkipClick(GenderActivity activity, View it) {
        // Launches the target only when the fragment manager holds a fragment under this tag;
        // otherwise the click does nothing.
        if (activity.getSupportFragmentManager().findFragmentByTag(StringDecryptor.decrypt("")) != null) {
            activity.launchTarget();
        }

    }


    @Override
    public void onBackPressed() {
        // Counts the fragments that are currently added. After one selection, both TabsFragment
        // and ValueFragment are present, so the size is 2 and back returns to the tabs step; with
        // only the TabsFragment, back leaves for the target instead.
        if (this.getSupportFragmentManager().getFragments().size() > 1) {
            this.getSupportFragmentManager().popBackStack();
            ImageView backView = (ImageView)this.findCachedView(IdResourceIds.idRes025);
            if (backView != null) {
                backView.setVisibility(View.GONE);
            }

            TextView skipView = (TextView)this.findCachedView(IdResourceIds.idRes037);
            if (skipView != null) {
                skipView.setVisibility(View.GONE);
            }
        } else {
            // Starts the target without calling finish, so this activity stays on the task's
            // stack.
            this.launchTarget();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(StringResourceIds.stringRes07);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // The fragment is placed before the listeners are bound; the listeners only use views from
        // the layout set above.
        this.showFirstFragment();
        this.bindClickListeners();
    }

    /**
     * Uses replace, so whatever sits in idRes078 is swapped for the TabsFragment. The back-stack
     * entry is named by the fragment's simple class name. commitAllowingStateLoss lets this run
     * even after state is saved, though the transaction can then be lost on restore.
     */
    public final void showFirstFragment() {
        TabsFragment tabsFragment = this.firstFragment;
        if (tabsFragment == null) {
            tabsFragment = new TabsFragment();
            final class SelectionCallback extends Lambda implements Function1 {
                SelectionCallback() {
                    super(1);
                }

                /**
                 * Shows the value step for this position, then reveals the back and skip views
                 * that onBackPressed hides.
                 */
                public final void onPageSelected(int position) {
                    TabsFragment first = GenderActivity.this.firstFragment;
                    if (first != null) {
                        GenderActivity.this.showSecondFragment(position, first);
                    }

                    ImageView backView = (ImageView)GenderActivity.this.findCachedView(IdResourceIds.idRes025);
                    if (backView != null) {
                        backView.setVisibility(View.VISIBLE);
                    }

                    ((TextView)GenderActivity.this.findCachedView(IdResourceIds.idRes037)).setVisibility(View.VISIBLE);

                }

                @Override
                public Object invoke(Object value) {
                    // Bridges the Kotlin Function1 call: the boxed position is unboxed through
                    // Number and Unit is returned.
                    this.onPageSelected(((Number)value).intValue());
                    return Unit.INSTANCE;
                }
            }
            tabsFragment.setCallback(new SelectionCallback());
            this.firstFragment = tabsFragment;
        }

        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        String tag = StringDecryptor.decrypt("");
        transaction.replace(IdResourceIds.idRes078, tabsFragment, tag).addToBackStack(Reflection.getOrCreateKotlinClass(TabsFragment.class).getSimpleName()).commitAllowingStateLoss();
    }

    /**
     * Builds an explicit intent for this package and the class supplied by the WP channel. The
     * resolveActivity check makes the launch a silent no-op when no matching activity component
     * resolves.
     */
    public final void launchTarget() {
        Intent intent = new Intent();
        Class<?> targetClass = ChannelRegistry.getWPChannel().getWpClass();
        intent.setComponent(new ComponentName(getPackageName(), targetClass.getName()));
        if (intent.resolveActivity(this.getPackageManager()) != null) {
            this.startActivity(intent);
        }

    }

    /**
     * setMode runs on every call, before the transaction, so a reused ValueFragment reflects the
     * latest position. The fragment is added with a tag the first time, or merely shown if it is
     * already added. In both cases the TabsFragment is hidden in the same back-stack entry, so a
     * single pop undoes both.
     */
    public final void showSecondFragment(int position, TabsFragment firstFragment) {
        ValueFragment valueFragment = this.secondFragment;
        if (valueFragment == null) {
            valueFragment = new ValueFragment();
            final class DismissCallback extends Lambda implements Function1 {
                DismissCallback() {
                    super(1);
                }

                /**
                 * The dismiss value is ignored; any selection leads to the target activity.
                 */
                public final void onDismissed(int value) {
                    GenderActivity.this.returnToTarget();
                }

                @Override
                public Object invoke(Object value) {
                    this.onDismissed(((Number)value).intValue());
                    return Unit.INSTANCE;
                }
            }
            valueFragment.setOnSelected(new DismissCallback());
            this.secondFragment = valueFragment;
        }
        valueFragment.setMode(position);

        FragmentTransaction transaction;
        if (!valueFragment.isAdded()) {
            transaction = this.getSupportFragmentManager().beginTransaction()
                    .add(IdResourceIds.idRes078, valueFragment, StringDecryptor.decrypt(""));
        } else {
            transaction = this.getSupportFragmentManager().beginTransaction().show(valueFragment);
        }

        transaction.hide(firstFragment)
                .addToBackStack(Reflection.getOrCreateKotlinClass(ValueFragment.class).getSimpleName())
                .commitAllowingStateLoss();
    }

    public GenderActivity() {
        this.viewCache = new LinkedHashMap<>();
    }

    /**
     * Memoizes findViewById. For example, the first call for idRes025 searches the hierarchy and
     * caches the result, and later calls read the map. A missing view is not cached, so it is
     * searched again on each call.
     */
    public View findCachedView(int id) {
        Map<Integer, View> viewsCache = viewCache;
        View cachedView = viewsCache.get(id);
        if (cachedView == null) {
            cachedView = findViewById(id);
            if (cachedView != null) {
                viewsCache.put(id, cachedView);
            }
        }
        return cachedView;
    }

}
