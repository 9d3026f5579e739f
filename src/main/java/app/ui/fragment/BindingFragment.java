/*
 * Base fragment that inflates a view binding in onCreateView and keeps it in binding while the
 * view exists. onViewCreated passes the binding to onViewBound, and onDestroyView clears it.
 * Subclasses supply createBinding and onViewBound; overrides of the CallSuper methods must call
 * super so that the field is set and cleared.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

public abstract class BindingFragment<T extends ViewBinding> extends Fragment {
    @Nullable
    public T binding;

    @NonNull
    public abstract T createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    public abstract void onViewBound(@NonNull T binding, @Nullable Bundle savedInstanceState);

    @CallSuper
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        // The binding's root becomes the fragment's view.
        return binding.getRoot();
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        // Cleared before super so the fragment does not hold the destroyed view hierarchy.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // binding is null here only if onCreateView did not set it; in that case onViewBound is
        // skipped.
        if (binding != null) {
            onViewBound(binding, savedInstanceState);
        }
    }

}
