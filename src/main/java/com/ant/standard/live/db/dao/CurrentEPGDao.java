/*
 * Declares storage operations for current-programme beans: batch insert, delete, update, delete
 * all, list all, and lookup by channel id.
 */
package com.ant.standard.live.db.dao;

import com.ant.standard.live.db.table.CurrentEPGBean;

import java.util.List;

public interface CurrentEPGDao {

    void insertEPGBeanList(List<CurrentEPGBean> currentEPGBeans);

    void deleteChannelMenu(CurrentEPGBean... currentEPGBeans);

    void update(CurrentEPGBean... currentEPGBeans);

    void deleteAll();

    List<CurrentEPGBean> getCurrentEPGBeanList();

    CurrentEPGBean getCurrentEpgBean(String channelId);
}
