package com.welrovan.cabletv.mode.http.business;

import com.welrovan.cabletv.mode.http.bean.live.ChannelInfoHttpResponse;
import com.welrovan.cabletv.mode.http.bean.live.CurrentLivingChannelInfoResponse;
import com.welrovan.cabletv.mode.http.bean.live.EpgInfoHttpResponse;
import com.welrovan.cabletv.mode.http.bean.mediaassets.MediaAssetsTypeHttpResponse;
import com.welrovan.cabletv.mode.http.bean.play.PlayInfoHttpResponse;

import io.reactivex.Observable;

public interface LiveInteractor {
    /**
     * 请求直播频道列表信息
     *
     * @param genre
     */
    Observable<ChannelInfoHttpResponse> requestChannelList(String genre);

    /**
     * 请求节目单信息
     *
     * @param channelId
     * @param start_time
     * @return
     */
    Observable<EpgInfoHttpResponse> requestProgramList(String channelId, String start_time);

    /**
     * Takes startTime and endTime as longs, while requestProgramList takes start_time as a String.
     * The time values are passed in two different forms.
     */
    Observable<PlayInfoHttpResponse> requestProgramPlayUrl(String contentId, String channelId, String type, long startTime, long endTime);

    /**
     * 请求 当前正在直播的频道信息
     *
     * @return
     */
    Observable<CurrentLivingChannelInfoResponse> requestLivingChannelInfo();

    /**
     * 请求电视节目类型分类信息
     *
     * @return
     */
    Observable<MediaAssetsTypeHttpResponse> requestCateList();
}
