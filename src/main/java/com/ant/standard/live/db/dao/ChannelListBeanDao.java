/*
 * Declares list-based insert and delete of ChannelDetailBean rows, a lookup by category id, and a
 * delete scoped to one category id.
 */
package com.ant.standard.live.db.dao;

import com.ant.standard.live.db.table.ChannelDetailBean;

import java.util.List;

public interface ChannelListBeanDao {

    void insertChannelMenu(List<ChannelDetailBean> channelListBean);

    void deleteChannel(List<ChannelDetailBean> channelListBean);

    List<ChannelDetailBean> getChannelListByCateId(String cateId);

    void deleteChannelBeanExceptChangKan(String cateId);
}
