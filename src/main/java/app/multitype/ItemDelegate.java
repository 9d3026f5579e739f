/*
 * Base class for per-type list item handlers. Subclasses must supply holder creation and full
 * binding, and every other hook has a default. The attach, detach and recycle hooks do nothing,
 * and a failed recycle reports false.
 */
package app.multitype;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 项目代理类
 */
public abstract class ItemDelegate<T, VH extends RecyclerView.ViewHolder> {
    /**
     * 空实现
     */
    public final void registerObserver(AdapterObserver observer) {
    }

    /**
     * 创建视图持有者
     */
    @NonNull
    public abstract VH onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent);

    /**
     * 绑定视图持有者
     */
    public abstract void onBindViewHolder(@NonNull VH holder, @NonNull T item);

    /**
     * 局部更新
     */
    public void onBindViewHolder(@NonNull VH holder, @NonNull T item, @NonNull List<? extends Object> payloads) {
        // Payloads are ignored by default, so a partial update rebinds the whole item through the
        // two-argument bind.
        onBindViewHolder(holder, item);
    }

    /**
     * 回收失败报告
     */
    public boolean onFailedToRecycleView(@NonNull VH holder) {
        return false;
    }

    /**
     * 监听视图挂载
     */
    public void onViewAttached(@NonNull VH holder) {
    }

    /**
     * 监听视图脱离
     */
    public void onViewDetached(@NonNull VH holder) {
    }

    /**
     * 监听视图回收
     */
    public void onViewRecycled(@NonNull VH holder) {
    }

    /**
     * 获得唯一标识Id
     */
    public long getItemId(@NonNull T item) {
        // NO_ID means the item has no stable id; override this when the adapter relies on stable
        // ids.
        return RecyclerView.NO_ID;
    }
}
