package app.multitype;

import androidx.annotation.IntRange;

/**
 * 链接器
 */
public interface TypeLinker<T> {
    /**
     * Get view type
     *
     * @param position 列表位置
     * @param item     该项数据
     * @return return view type to help select delegate.
     */
    @IntRange(from = 0)
    int getViewType(int position, T item);
}
