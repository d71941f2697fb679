/*
 * Contract for the app's HTTP layer: one call that sets up the shared request configuration, a
 * factory that builds a request for a path, and one accessor per business area that returns that
 * area's interactor. HttpInterfaceImpl implements it and runs initHttp from its own constructor,
 * so code holding that implementation gets an already configured manager.
 */
package com.welrovan.cabletv.mode.http;

import com.welrovan.cabletv.mode.http.business.ActorInteractor;
import com.welrovan.cabletv.mode.http.business.CommonUseInteractor;
import com.welrovan.cabletv.mode.http.business.DetailInteractor;
import com.welrovan.cabletv.mode.http.business.HeadLineInteractor;
import com.welrovan.cabletv.mode.http.business.HomeInteractor;
import com.welrovan.cabletv.mode.http.business.LiveInteractor;
import com.welrovan.cabletv.mode.http.business.LoginInteractor;
import com.welrovan.cabletv.mode.http.business.MediaAssetsInteractor;
import com.welrovan.cabletv.mode.http.business.PlayInteractor;
import com.welrovan.cabletv.mode.http.business.SearchInteractor;
import com.welrovan.cabletv.mode.http.business.UserInteractor;
import com.welrovan.cabletv.mode.http.business.VipInteractor;
import com.wangjiegulu.dal.request.core.request.XRequest;

//请求管理，放置对外请求接口
public interface HttpInterface {
    /**
     * HttpInterfaceImpl calls this from its constructor, so callers of that class do not need to
     * call it themselves.
     */
    void initHttp();

    /**
     * Returns a fresh request for the given path; in HttpInterfaceImpl every such request carries
     * retry count 4 and minimum request time 300.
     */
    XRequest createRequest(String path);

    //媒资相关
    MediaAssetsInteractor MediaAssetsInteractor();

    //播放相关
    PlayInteractor playInteractor();

    //用户相关
    UserInteractor userInteractor();

    //演员、主持人相关
    ActorInteractor actorInteractor();

    //搜索相关
    SearchInteractor searchInteractor();

    //主页相关
    HomeInteractor homeInteractor();

    //会员充值相关
    VipInteractor vipInteractor();

    //登陆
    LoginInteractor loginInteractor();

    //详情
    DetailInteractor detailInteractor();

    //通用方法

    CommonUseInteractor commonUseInteractor();

    //头条

    HeadLineInteractor headLineInteractor();

    //直播

    LiveInteractor liveInteractor();
}
