/*
 * Delegate base that swaps the context-based creation hook for an inflater-based one.
 * onCreateViewHolder is final: it builds a LayoutInflater from the given context and passes it,
 * with the parent, to createViewHolder, which subclasses implement.
 */
package app.multitype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 挂载项目代理
 */
public abstract class InflatingItemDelegate<T, VH extends RecyclerView.ViewHolder> extends ItemDelegate<T, VH> {

    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return createViewHolder(inflater, parent);
    }

    /**
     * 创建视图持有者
     */
    @NonNull
    public abstract VH createViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);
}
