package com.welrovan.cabletv.mode.http.business;

import com.welrovan.cabletv.mode.http.bean.home.DirectorInfoResponse;
import com.welrovan.cabletv.mode.http.bean.home.HeadLineInfo;
import com.welrovan.cabletv.mode.http.bean.home.HomeFocusMediaInfo;
import com.welrovan.cabletv.mode.http.bean.home.HomeVipStateInfo;
import com.welrovan.cabletv.mode.http.bean.home.OperationInfo;
import com.welrovan.cabletv.mode.http.bean.home.exit.ExitInfo;

import io.reactivex.Observable;

import java.util.List;

public interface HomeInteractor {
    /**
     * Takes areaId before versionNumber, while requestHeadLineList reverses that order. Both are
     * Strings, so a swap compiles without warning.
     */
    Observable<List<OperationInfo>> requestOperationDataList(String deviceId, String deviceType, String appId, String fromId, String superscript, String areaId, String versionNumber);

    Observable<List<HeadLineInfo>> requestHeadLineList(String deviceId, String deviceType, String appId, String fromId, String superscript, boolean vodType, String mail, String versionNumber, String areaId);

    Observable<List<HomeVipStateInfo>> requestVipStateInfo(String deviceId, String deviceType, String contentId);

    Observable<List<HomeFocusMediaInfo>> requestMediaFocus(String deviceId, String deviceType, String contentId);

    /**
     * The watched titles of the focus list (same answer as requestMediaFocus).
     */
    Observable<List<HomeFocusMediaInfo>> requestFocusWatch(String outType, String version, String importIds);

    Observable<ExitInfo> requestHomeExitInfo(String areaId, String deviceId, String deviceType, String contentId);

    /**
     * This call and getHomeTabs emit raw Strings instead of beans, so the caller must interpret
     * the content.
     */
    Observable<String> requestHomeTabCell(String deviceId, String deviceType, String layoutId, String type, String chanId);

    /**
     * The cells of one tab of a layout plan (same answer as requestHomeTabCell).
     */
    Observable<String> getHomeInfo(String areaCode, String interfaceVer, String isTest, int planId, int tabId, String machine);

    Observable<String> getHomeTabs(String deviceId, String deviceType, String areaId, String layoutId, String type, String chanId, String area, String mail);

    /**
     * The only method here that takes an int, a position, next to the city id.
     */
    Observable<String> requestLiveTabUrl(String cityId, int position);
    Observable<String> requestWeatherInfo(String cityId);

    Observable<DirectorInfoResponse> requestDirectorInfo();
}
