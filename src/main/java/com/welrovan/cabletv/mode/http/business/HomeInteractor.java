/*
 * Declares the RxJava calls behind the home screen: operation data, headlines, VIP state, focus
 * media, exit info, tab layouts, live tab URLs, weather and director info. Most parameters are
 * Strings, paging values included, so the compiler cannot catch arguments passed in the wrong
 * order.
 */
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
     * page_index and page_size are passed as Strings, not ints.
     */
    Observable<List<OperationInfo>> requestOperationDataList(String dyKey, String page_index, String page_size, String machine_name, String version, String func, String nns_user_id);

    /**
     * Nine parameters, all Strings except the boolean nns_need_top_item, so their order must match
     * the declaration exactly.
     */
    Observable<List<HeadLineInfo>> requestHeadLineList(String nnsFunc, String nnsVersion, String nnsUserCard, String nnsLogId, String nnsScene, boolean nns_need_top_item, String nnsMachine, String nnsColumnId, String nnsOutputType);

    Observable<List<HomeVipStateInfo>> requestVipStateInfo(String deviceId, String deviceType, String contentId);

    Observable<List<HomeFocusMediaInfo>> requestMediaFocus(String nnsOutputType, String version, String nns_import_ids);

    /**
     * The watched titles of the focus list (same answer as requestMediaFocus).
     */
    Observable<List<HomeFocusMediaInfo>> requestFocusWatch(String outType, String version, String importIds);

    /**
     * page_size is a String here as well, and the call emits one ExitInfo rather than a list.
     */
    Observable<ExitInfo> requestHomeExitInfo(String cat_id, String version, String page_size, String machine);

    /**
     * tabId comes before planId and both are Strings; getHomeInfo takes them as ints, with planId
     * first.
     */
    Observable<String> requestHomeTabCell(String tabId, String planId, String interfaceVer, String isTest, String machine);

    /**
     * The cells of one tab of a layout plan (same answer as requestHomeTabCell).
     */
    Observable<String> getHomeInfo(String areaCode, String interfaceVer, String isTest, int planId, int tabId, String machine);

    /**
     * Emits a plain String, so any structure in the tab list must be read by the caller.
     */
    Observable<String> getHomeTabs(String areaCode, String machine, String terminalType, String interfaceVer, String cmsAreaCode, String productType, String groupId, String isTest);

    /**
     * type is the only int parameter.
     */
    Observable<String> requestLiveTabUrl(String playId, int type);
    Observable<String> requestWeatherInfo(String wAdcode);

    /**
     * Takes no arguments and emits a single DirectorInfoResponse.
     */
    Observable<DirectorInfoResponse> requestDirectorInfo();
}
