/*
 * Declares storage operations for CommonChannelProgramBean: a bulk insert, plus deletes and
 * lookups that take a channel id together with a date string or a millisecond time. They return
 * either lists or single beans for a given time.
 */
package com.ant.standard.live.db.dao;

import com.ant.standard.live.livemanager.bean.CommonChannelProgramBean;

import java.util.List;

public interface ProgramBeanDao {

    void insertProgramBeanList(List<CommonChannelProgramBean> programs);

    void deleteProgramBeanList(String channelId, String mDate);

    List<CommonChannelProgramBean> getProgramBeanListByChannelIdAndTime(String channelId, String mDate);

    CommonChannelProgramBean getCurrentProgramBean(String channelId, String mDate, long currentTimeMillis);

    CommonChannelProgramBean getNextProgramBean(String channelId, String mDate, long currentTimeMillis);

    List<CommonChannelProgramBean> requestProgramBeanList(String channelId, String mDate);

    void deleteOldProgramList(String channelId, long clearLastTimeMillis);
}
