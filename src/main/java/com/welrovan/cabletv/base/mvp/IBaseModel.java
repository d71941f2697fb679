package com.welrovan.cabletv.base.mvp;

/**
 * Marker interface with no members, implemented by model classes such as BaseMvpModel.
 */
public interface IBaseModel {


}
