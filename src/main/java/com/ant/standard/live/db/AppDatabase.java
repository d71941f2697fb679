/*
 * Abstract Room database with one accessor per DAO, covering category menus, subscriptions,
 * channel lists, the current EPG, programs and changkan lists. A concrete subclass supplies the
 * DAO instances.
 */
package com.ant.standard.live.db;

import androidx.room.RoomDatabase;

import com.ant.standard.live.db.dao.CateListBeanDao;
import com.ant.standard.live.db.dao.ChannelChangKanListBeanDao;
import com.ant.standard.live.db.dao.ChannelListBeanDao;
import com.ant.standard.live.db.dao.ChannelSubscribeBeanDao;
import com.ant.standard.live.db.dao.CurrentEPGDao;
import com.ant.standard.live.db.dao.ProgramBeanDao;

/**
 * App数据库
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract CateListBeanDao getCateListBeanDao();

    public abstract ChannelSubscribeBeanDao getSubscribeBeanDao();

    public abstract ChannelListBeanDao getChannelListBeanDao();

    public abstract CurrentEPGDao getCurrentEPGDao();

    public abstract ProgramBeanDao getProgramBeanDao();

    public abstract ChannelChangKanListBeanDao getChangKanListDao();

}
