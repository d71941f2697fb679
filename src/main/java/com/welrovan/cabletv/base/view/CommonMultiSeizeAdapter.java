package com.welrovan.cabletv.base.view;

import com.wangjie.seizerecyclerview.attacher.MultiSeizeAdapter;

/**
 * The app's multi-type seize adapter: one holder owner per item type.
 */
public class CommonMultiSeizeAdapter<T> extends MultiSeizeAdapter<T> {
}
