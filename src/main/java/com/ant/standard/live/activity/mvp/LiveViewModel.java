/*
 * Shared state for the live screen: LiveData streams for full-keyboard operations, the stored
 * reservation list and the selected second-level channel, plus plain fields for the current play
 * bean and whether the channel supports playback. The video view is held through a WeakReference,
 * so playback queries return 0 or false once it is gone instead of keeping it alive.
 */
package com.ant.standard.live.activity.mvp;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ant.standard.live.db.table.ChannelDetailBean;
import com.ant.standard.live.db.table.LocalChannelSubScribeBean;
import com.ant.standard.live.event.play.FullOperateParam;
import com.ant.standard.live.livemanager.bean.CommonChannelPlayBean;
import com.welrovan.cabletv.player.baseview.LiveVideoViewNew;

import java.lang.ref.WeakReference;
import java.util.List;

public class LiveViewModel extends ViewModel {

    /**
     * Plain field, not LiveData, so setting it notifies no observer.
     */
    private CommonChannelPlayBean commonChannelPlayBean;
    //播放实体
    private WeakReference<LiveVideoViewNew> weakReferenceLiveVideoView;
    //判断频道是否支持回看
    private boolean isSupportPlayBack;

    /**
     * 全键盘操作控制器
     */
    private final MutableLiveData<FullOperateParam> liveDataFullOperate = new MutableLiveData<>();

    public MutableLiveData<FullOperateParam> getLiveDataFullOperate() {
        return liveDataFullOperate;
    }

    public void setLiveDataFullOperate(FullOperateParam liveDataFullOperate) {
        // postValue may run on any thread; the value reaches observers later on the main thread,
        // and of several posts made before that only the last is delivered.
        this.liveDataFullOperate.postValue(liveDataFullOperate);
    }

    /**
     * 当前数据库频道预约信息
     */
    private final MutableLiveData<List<LocalChannelSubScribeBean>> localSubScribeList = new MutableLiveData<>();

    public MutableLiveData<List<LocalChannelSubScribeBean>> getLocalSubScribeList() {
        return localSubScribeList;
    }

    public void setLocalSubScribeList(List<LocalChannelSubScribeBean> subscribeBeans){
        // Same postValue behaviour; getValue may still return the old list right after this call.
        this.localSubScribeList.postValue(subscribeBeans);
    }


    /**
     * 选中第二层频道
     */
    private final MutableLiveData<ChannelDetailBean> channelSecondSelect = new MutableLiveData<>();

    public MutableLiveData<ChannelDetailBean> getChannelSecondSelect() {
        return channelSecondSelect;
    }

    public void setChannelSecondSelect(ChannelDetailBean bean) {
        channelSecondSelect.postValue(bean);
    }


    public long getCurrentPlayTime() {
        // Falls back to 0 once the video view has been garbage-collected.
        return weakReferenceLiveVideoView.get() != null ?
                weakReferenceLiveVideoView.get().getCurrentPosition()
                : 0;
    }

    public void setPlayVideoView(LiveVideoViewNew liveVideoView){
        // Replaces any earlier view; the weak reference lets the view be collected with its
        // screen.
        this.weakReferenceLiveVideoView = new WeakReference<>(liveVideoView);
    }

    public CommonChannelPlayBean getCommonChannelPlayBean() {
        return commonChannelPlayBean;
    }

    public void setCommonChannelPlayBean(CommonChannelPlayBean commonChannelPlayBean) {
        this.commonChannelPlayBean = commonChannelPlayBean;
    }

    public boolean isPlaying() {
        // Also false before setPlayVideoView is first called.
        LiveVideoViewNew liveVideoView = this.weakReferenceLiveVideoView != null ? this.weakReferenceLiveVideoView.get() : null;
        return liveVideoView != null && liveVideoView.isPlaying();
    }

    public void setSupportPlayBack(boolean supportPlayBack) {
        isSupportPlayBack = supportPlayBack;
    }

    public boolean getIsSupportPlayBack() {
        return isSupportPlayBack;
    }
}
