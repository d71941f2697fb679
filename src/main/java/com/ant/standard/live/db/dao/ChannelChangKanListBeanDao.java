/*
 * Declares storage for ChangKanChannelDetailBean rows: varargs insert, update and delete, a list
 * filtered by category type, and a lookup of one stored row by id.
 */
package com.ant.standard.live.db.dao;

import com.ant.standard.live.db.table.ChangKanChannelDetailBean;

import java.util.List;

public interface ChannelChangKanListBeanDao {

    void insertChangKanBean(ChangKanChannelDetailBean... bean);

    void updateChangKanBean(ChangKanChannelDetailBean... bean);

    /**
     * 根据类型分类
     */
    List<ChangKanChannelDetailBean> getChangKanListByCateType(String cateType);

    ChangKanChannelDetailBean getStoredChangKanChannel(String id);

    void deleteChangKanBean(ChangKanChannelDetailBean... bean);

}
