/*
 * Immutable record tying a class to the delegate that renders it and the linker that picks its
 * view type. Equality and hashing cover all three fields and tolerate nulls, so two instances are
 * equal only when class, delegate and linker are each equal.
 */
package app.multitype;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * 项目类型类
 */
public final class ItemType<T> {
    /**
     * 列表类型
     */
    public final Class<? extends T> type;
    /**
     * 项目代理
     */
    public final ItemDelegate<T, ?> delegate;
    /**
     * 类型链接
     */
    public final TypeLinker<T> linker;

    public ItemType(Class<? extends T> clazz, ItemDelegate<T, ?> delegate, TypeLinker<T> linker) {
        this.type = clazz;
        this.delegate = delegate;
        this.linker = linker;
    }

    public final ItemDelegate<T, ?> getDelegate() {
        return delegate;
    }

    public final Class<? extends T> getType() {
        return type;
    }

    public final TypeLinker<T> getLinker() {
        return linker;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof ItemType) {
                ItemType<?> item = (ItemType<?>) other;
                // Generic arguments are erased at runtime, so only the three field values decide
                // equality.
                return Objects.equals(this.type, item.type) && Objects.equals(this.delegate, item.delegate) && Objects.equals(this.linker, item.linker);
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination, and a null field adds 0. For example, hashes
        // 7, 2 and 3 give (7*31+2)*31+3 = 6792.
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (delegate != null ? delegate.hashCode() : 0);
        result = 31 * result + (linker != null ? linker.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Type(clazz=" + this.type + ", delegate=" + this.delegate + ", linker=" + this.linker + ")";
    }
}
