package com.welrovan.cabletv.detail.business.ui.detail.vm;

/**
 * One row of the detail list: its model and its view type (DetailAdapter.ITEM_DETAIL_*).
 */
public class DetailVM<T> {

    private final T model;
    private final int viewType;

    public DetailVM(T model, int viewType) {
        this.model = model;
        this.viewType = viewType;
    }

    public T getModel() {
        return model;
    }

    public int getViewType() {
        return viewType;
    }

    /**
     * The row's type: the view type it was made with.
     */
    public int getType() {
        return viewType;
    }
}
