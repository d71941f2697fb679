/*
 * Process-wide holder for live playback state: program lists cached per channel id, the channel
 * detail picked for a switch, and the current play bean. getInstance lazily creates the single
 * object with double-checked locking on a volatile field, and clearLiveData drops that object so
 * the next call builds a fresh one.
 */
package com.ant.standard.live.instance;

import com.ant.standard.live.db.table.ChannelDetailBean;
import com.ant.standard.live.livemanager.bean.CommonChannelPlayBean;
import com.ant.standard.live.livemanager.bean.CommonChannelProgramBean;

import java.util.HashMap;
import java.util.List;

public class LiveDataInstance {
    private HashMap<String, List<CommonChannelProgramBean>> programBeanListMap = new HashMap<>();
    private ChannelDetailBean switchDetailBean;
    private CommonChannelPlayBean commonChannelPlayBean;

    private static volatile LiveDataInstance instance = null;

    public static LiveDataInstance getInstance() {
        if (instance == null) {
            synchronized (LiveDataInstance.class) {
                if (instance == null) {
                    instance = new LiveDataInstance();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null both for an unknown channel id and once clearLiveData has nulled this object's
     * map.
     */
    public List<CommonChannelProgramBean> getProgramListByChannelId(final String channelId) {
        return programBeanListMap != null ? programBeanListMap.get(channelId) : null;
    }

    public void setLiveDataChannelProgramBean(final String channelId, final List<CommonChannelProgramBean> commonChannelProgramBean) {
        // After clearLiveData, puts on the old object are skipped, so code still holding it loses
        // these writes.
        if (programBeanListMap != null) programBeanListMap.put(channelId, commonChannelProgramBean);
    }

    public ChannelDetailBean getSwitchDetailBean() {
        return this.switchDetailBean;
    }

    public void setSwitchDetailBean(ChannelDetailBean switchDetailBean) {
        this.switchDetailBean = switchDetailBean;
    }

    public CommonChannelPlayBean getCommonChannelPlayBean() {
        return commonChannelPlayBean;
    }

    public void setCommonChannelPlayBean(CommonChannelPlayBean commonChannelPlayBean) {
        this.commonChannelPlayBean = commonChannelPlayBean;
    }

    /**
     * Nulling instance makes the next getInstance return a new object with an empty map, while
     * references already held keep this emptied one; switchDetailBean is not cleared here.
     */
    public void clearLiveData() {
        programBeanListMap = null;
        instance = null;
        this.commonChannelPlayBean = null;
    }
}
