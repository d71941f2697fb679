/*
 * Declares RxJava calls for playback: requestPlayUrl emits a list of Protocol, and three
 * requestContentAuthentication overloads each emit a Boolean.
 */
package com.welrovan.cabletv.mode.http.business;

import com.welrovan.cabletv.mode.http.bean.detail.DetailEntity;
import com.welrovan.cabletv.mode.http.bean.detail.VodEntity;
import com.welrovan.cabletv.mode.http.bean.play.Protocol;

import io.reactivex.Observable;

import java.util.List;

public interface PlayInteractor {
    /**
     * 播放时请求播放内容
     *
     * @param vodId
     * @param cpId
     * @return
     */
    Observable<List<Protocol>> requestPlayUrl(String vodId, String cpId, boolean isPpv);

    /**
     * 请求能不能看内容
     *
     * @param vodId
     * @param cpId
     * @return
     */
    Observable<Boolean> requestContentAuthentication(String vodId, String cpId);
    /**
     * The overload is chosen at compile time by its argument list; this form adds only the isPpv
     * flag to the two-argument call.
     */
    Observable<Boolean> requestContentAuthentication(String vodId, String cpId, boolean isPpv);

    /**
     * 请求能不能看内容
     *
     * @param vodId
     * @param cpId
     * @return
     */
    Observable<Boolean> requestContentAuthentication(String vodId, String cpId, VodEntity vodEntity, DetailEntity detailEntity, boolean isPpv);
}
