package com.common.list.adapter;

import SOLVENIA.DCUQDOCU.CCC.viewholder.BaseViewHolder2;
import app.multitype.ItemDelegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * A list cell of the multi-type adapter (app.multitype.AdapterObserver): inflates its layout into a
 * BaseViewHolder2, lets the subclass add its click listeners once per holder, and binds each item.
 */
public abstract class BaseListAdapter<T> extends ItemDelegate<T, BaseViewHolder2<T>> {
    @LayoutRes
    public final int layoutRes;

    public BaseListAdapter(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
    }

    public abstract void bindItem(BaseViewHolder2<T> holder, T item);

    public void addOnClicks(BaseViewHolder2<T> holder) {
    }

    @NonNull
    @Override
    public BaseViewHolder2<T> onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup parent) {
        BaseViewHolder2<T> holder = new BaseViewHolder2<>(LayoutInflater.from(context).inflate(layoutRes, parent, false));
        addOnClicks(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder2<T> holder, @NonNull T item) {
        holder.setItem(item);
        bindItem(holder, item);
    }
}
