/*
 * Shows a list of mixed objects in a RecyclerView by handing each item to the delegate registered
 * for its class. register adds a delegate to the type pool; getItemViewType turns an item's class
 * into its index in that pool, and onCreateViewHolder and onBindViewHolder use that index to fetch
 * the same delegate back. Delegates must be registered before the list is shown, since an item
 * whose class matches no registered type throws UnregisteredTypeException.
 */
package app.multitype;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多类型适配器: each item is shown by the delegate registered for its class.
 */
public class AdapterObserver extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<?> items;
    public final TypePool types = new ListTypePool();

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show through getItemCount
     * and binding.
     */
    public AdapterObserver(List<?> items) {
        this.items = items;
    }

    public <T> void register(Class<T> clazz, ItemDelegate<T, ?> delegate) {
        delegate.registerObserver(this);
        types.register(new ItemType<T>(clazz, delegate, new DefaultTypeLinker<T>()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        int index = types.indexOf(item.getClass());
        if (index == -1) {
            throw new UnregisteredTypeException(item.getClass());
        }
        return index;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDelegate<Object, ?> delegate = types.<Object>getType(viewType).delegate;
        return delegate.onCreateViewHolder(parent.getContext(), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding without payloads goes through the payload version with an empty list.
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        ItemDelegate<Object, RecyclerView.ViewHolder> delegate =
                (ItemDelegate<Object, RecyclerView.ViewHolder>) types.<Object>getType(holder.getItemViewType()).delegate;
        delegate.onBindViewHolder(holder, items.get(position), payloads);
    }

    /** The registered types in order; a class matches its own type or the first type it extends. */
    static final class ListTypePool implements TypePool {
        private final List<ItemType<?>> list = new ArrayList<>();

        @Override
        public boolean isRegistered(Class<?> clazz) {
            return indexOf(clazz) != -1;
        }

        @Override
        public int indexOf(Class<?> clazz) {
            // Exact class matches are tried before supertypes: with Animal registered at 0 and Dog
            // at 1, a Dog item gets 1 and a Cat that extends Animal gets 0; were Dog unregistered,
            // the Dog item would fall to 0.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).type.equals(clazz)) {
                    return i;
                }
            }
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).type.isAssignableFrom(clazz)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> ItemType<T> getType(int index) {
            return (ItemType<T>) list.get(index);
        }

        @Override
        public <T> void register(ItemType<T> type) {
            list.add(type);
        }
    }
}
