package com.welrovan.cabletv.base.presenter;

/**
 * Abstract presenter adding nothing to RxBasePresenter, so only subclasses can be created.
 */
public abstract class BasePresenter extends RxBasePresenter {

}
