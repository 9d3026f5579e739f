/*
 * Row holder that keeps the bound item and caches child views by id. findCachedView checks the
 * cache before searching itemView and stores only views it finds, and requireView adds a not-null
 * check on top. The cache is built by ViewsFactory on first lookup.
 */
package SOLVENIA.DCUQDOCU.CCC.viewholder;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public class BaseViewHolder2<T> extends RecyclerView.ViewHolder {
    public final Lazy viewsDelegate;

    public T item;

    // Views already looked up, by id
    public final SparseArray<View> getViews() {
        return (SparseArray) this.viewsDelegate.getValue();
    }

    public BaseViewHolder2(View itemView) {
        super(itemView);
        this.viewsDelegate = LazyKt.lazy(ViewsFactory.INSTANCE);
    }

    public T getItem() {
        return this.item;
    }

    public void setItem(T t) {
        this.item = t;
    }

    public Context getContext() {
        Context context = this.itemView.getContext();
        return context;
    }

    public final <T extends View> T findCachedView(@IdRes int resId) {
        View view = getViews().get(resId);
        // Misses are not cached, so an id absent from the row is searched again on every call.
        if (view == null) {
            view = this.itemView.findViewById(resId);
            if (view != null) {
                getViews().put(resId, view);
            }
        }
        return (T) view;
    }

    public final <T extends View> T requireView(@IdRes int resId) {
        View findCachedView = findCachedView(resId);
        // Throws when the id is not in this row.
        Intrinsics.checkNotNull(findCachedView);
        return (T) findCachedView;
    }
}
