// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library): a RecyclerView.Adapter over a list, bound
// through convert(), with item and item-child clicks and expand/collapse of AbstractExpandableItem rows.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    protected Context mContext;
    protected List<T> mData;
    private final int mLayoutResId;
    private OnItemClickListener onItemClickListener;
    OnItemChildClickListener onItemChildClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false);
        // Always builds a plain BaseViewHolder. The library instead creates the K subclass by
        // reflection, so a K with extra members gets the wrong type here.
        K holder = (K) new BaseViewHolder(view);
        holder.adapter = this;
        view.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                onItemClickListener.onItemClick(this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        // Positions are raw list indexes. There are no header, footer, empty or load-more views,
        // which the library counts in and offsets positions by.
        return mData.size();
    }

    public List<T> getData() {
        return mData;
    }

    /** The item at the position, or null when there is none. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void setData(int index, T data) {
        mData.set(index, data);
        notifyItemChanged(index);
    }

    public void addData(Collection<? extends T> newData) {
        int start = mData.size();
        mData.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, mData.size() - position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    /** Opens the row: its sub-items, and theirs where already open, follow it. Returns how many were added. */
    public int expand(int position, boolean animate) {
        // animate is ignored and item-level notifications are always sent; the library calls
        // notifyDataSetChanged when animate is false.
        int count = expandAt(position);
        notifyItemChanged(position);
        notifyItemRangeInserted(position + 1, count);
        return count;
    }

    /** Opens every row, sub-rows included. */
    public void expandAll() {
        for (int i = 0; i < mData.size(); i++) {
            expandAt(i);
        }
        notifyDataSetChanged();
    }

    /** Closes the row and removes all its descendants shown below it. Returns how many were removed. */
    public int collapse(int position, boolean animate) {
        T item = getItem(position);
        if (!(item instanceof AbstractExpandableItem) || !((AbstractExpandableItem<?>) item).isExpanded()) {
            return 0;
        }
        ((AbstractExpandableItem<?>) item).setExpanded(false);
        Set<Object> below = new HashSet<>();
        addDescendants((AbstractExpandableItem<?>) item, below);
        int count = 0;
        while (position + 1 < mData.size() && below.contains(mData.get(position + 1))) {
            mData.remove(position + 1);
            count++;
        }
        notifyItemChanged(position);
        // As in expand, animate has no effect here, unlike the library.
        notifyItemRangeRemoved(position + 1, count);
        return count;
    }

    private int expandAt(int position) {
        T item = getItem(position);
        if (!(item instanceof AbstractExpandableItem) || ((AbstractExpandableItem<?>) item).isExpanded()) {
            return 0;
        }
        ((AbstractExpandableItem<?>) item).setExpanded(true);
        return insertSubItems(position, (AbstractExpandableItem<?>) item);
    }

    @SuppressWarnings("unchecked")
    private int insertSubItems(int position, AbstractExpandableItem<?> parent) {
        int count = 0;
        if (parent.getSubItems() != null) {
            for (Object sub : parent.getSubItems()) {
                mData.add(position + 1 + count++, (T) sub);
                if (sub instanceof AbstractExpandableItem && ((AbstractExpandableItem<?>) sub).isExpanded()) {
                    count += insertSubItems(position + count, (AbstractExpandableItem<?>) sub);
                }
            }
        }
        return count;
    }

    private void addDescendants(AbstractExpandableItem<?> parent, Set<Object> out) {
        if (parent.getSubItems() != null) {
            for (Object sub : parent.getSubItems()) {
                out.add(sub);
                if (sub instanceof AbstractExpandableItem) {
                    addDescendants((AbstractExpandableItem<?>) sub, out);
                }
            }
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
