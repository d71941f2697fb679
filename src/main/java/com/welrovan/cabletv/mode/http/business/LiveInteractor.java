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
     * @param categoryId
     */
    Observable<ChannelInfoHttpResponse> requestChannelList(String categoryId);

    /**
     * 请求节目单信息
     *
     * @param channelId
     * @param date
     * @return
     */
    Observable<EpgInfoHttpResponse> requestProgramList(String channelId, String date);

    /**
     * Takes startTime and endTime as longs, while requestProgramList takes a date as a String.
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
