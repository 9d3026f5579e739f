/*
 * Supplies a fresh SparseArray on every invoke, so the one shared INSTANCE still gives each
 * BaseViewHolder2 its own view cache.
 */
package SOLVENIA.DCUQDOCU.CCC.viewholder;

import android.util.SparseArray;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Creates the empty view cache of a BaseViewHolder2
public final class ViewsFactory extends Lambda<SparseArray<View>> implements Function0<SparseArray<View>> {
    public static final ViewsFactory INSTANCE = new ViewsFactory();

    public ViewsFactory() {
        // Arity 0 matches Function0.
        super(0);
    }

    @Override
    public final SparseArray<View> invoke() {
        return new SparseArray<>();
    }
}
