package com.welrovan.cabletv.base.view;

import com.wangjie.seizerecyclerview.BaseSeizeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A seize adapter over one list of items of one kind; subclasses make the holders.
 */
public abstract class CommonSeizeAdapter<T> extends BaseSeizeAdapter {
    private List<T> list = new ArrayList<>();

    public List<T> getList() {
        return list;
    }

    /**
     * Keeps the list given (null counts as empty).
     */
    public void setList(List<T> list) {
        this.list = list == null ? new ArrayList<>() : list;
    }

    public void addList(List<T> list) {
        if (list != null) {
            this.list.addAll(list);
        }
    }

    /**
     * The item at a position of this part, or null outside the list.
     */
    public T getItem(int position) {
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    @Override
    public int getSourceItemCount() {
        return list.size();
    }
}
