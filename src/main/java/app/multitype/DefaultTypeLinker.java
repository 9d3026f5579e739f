/*
 * Type linker that maps every position and item to view type 0.
 */
package app.multitype;

/**
 * 链接器
 * 默认返回0
 */
public final class DefaultTypeLinker<T> implements TypeLinker<T> {
    @Override
    public int getViewType(int position, T item) {
        return 0;
    }
}
