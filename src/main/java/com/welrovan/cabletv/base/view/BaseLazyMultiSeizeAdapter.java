/*
 * Deprecated subclass of CommonMultiSeizeAdapter whose only override passes attachToRecyclerView
 * straight to the superclass.
 */
package com.welrovan.cabletv.base.view;

import androidx.recyclerview.widget.RecyclerView;

@Deprecated
public class BaseLazyMultiSeizeAdapter<T> extends CommonMultiSeizeAdapter<T> {


    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
    }

}
