/*
 * Declares insert, delete-all and read-all operations for stored CommonCategoryListBean category
 * menu rows.
 */
package com.ant.standard.live.db.dao;

import com.ant.standard.live.db.table.CommonCategoryListBean;

import java.util.List;

public interface CateListBeanDao {

    void insertChannelMenu(CommonCategoryListBean menuBean);

    void deleteChannelMenu();

    List<CommonCategoryListBean> getAllChannelMenu();

}
