/*
 * Configures the process-wide XHttpManager and hands out one interactor object per business area.
 * The constructor runs initHttp, which registers on the manager the header and extra-params
 * request interceptors, the sign-and-encrypt submit interceptor, an error listener, the
 * raw-response, token-expiry and retry response interceptors, a response converter and the debug
 * flag. createRequest then builds XRequest objects with fixed retry and minimum-time settings.
 * Each interactor accessor reads a final field holding an XLazy that was given a constructor
 * reference to the matching Impl class, and returns whatever that XLazy's get() yields.
 */
package com.welrovan.cabletv.mode.http;

import com.ant.xfunc.usage.XLazy;
import com.welrovan.cabletv.mode.ModelManager;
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
import com.welrovan.cabletv.mode.http.business.impl.ActorInteractorImpl;
import com.welrovan.cabletv.mode.http.business.impl.CommonUseInteractorImpl;
import com.welrovan.cabletv.mode.http.business.impl.DetailInteractorImpl;
import com.welrovan.cabletv.mode.http.business.impl.HeadLineInteractorImpl;
import com.welrovan.cabletv.mode.http.business.impl.HomeInteractorImpl;
import com.welrovan.cabletv.mode.http.business.impl.LiveInteractorImpl;
import com.welrovan.cabletv.mode.http.business.impl.LoginInteractorImpl;
import com.welrovan.cabletv.mode.http.business.impl.MediaAssetsInteractorImpl;
import com.welrovan.cabletv.mode.http.business.impl.PlayInteractorImpl;
import com.welrovan.cabletv.mode.http.business.impl.SearchInteractorImpl;
import com.welrovan.cabletv.mode.http.business.impl.UserInteractorImpl;
import com.welrovan.cabletv.mode.http.business.impl.VipInteractorImpl;
import com.welrovan.cabletv.mode.http.interceptor.ResponseConverter;
import com.welrovan.cabletv.mode.http.interceptor.request.RequestExtraParamsInterceptor;
import com.welrovan.cabletv.mode.http.interceptor.request.RequestHeaderInterceptor;
import com.welrovan.cabletv.mode.http.interceptor.request.RequestSignAndEncryptInterceptor;
import com.welrovan.cabletv.mode.http.interceptor.request.RequestSyntaxErrorListener;
import com.welrovan.cabletv.mode.http.interceptor.response.OriginResponseEncryptInterceptor;
import com.welrovan.cabletv.mode.http.interceptor.response.RequestRetryResponseInterceptor;
import com.welrovan.cabletv.mode.http.interceptor.response.ResponseTokenExpiresInterceptor;
import com.welrovan.cabletv.utils.Utils;
import com.wangjiegulu.dal.request.XHttpManager;
import com.wangjiegulu.dal.request.core.request.XRequest;

public class HttpInterfaceImpl implements HttpInterface {
    /**
     * Instance field initializers, including every XLazy field below, have already run by the time
     * this body executes, so initHttp works on a fully initialized object; each new instance
     * repeats the whole setup on the same XHttpManager singleton.
     */
    public HttpInterfaceImpl() {
        initHttp();
    }

    /**
     * Changes the shared XHttpManager.getInstance() rather than fields of this object, so its
     * effects outlive this instance. Utils.getApp() and ModelManager.getInstance() are each read
     * once here, so both must already be usable when the constructor runs.
     */
    @Override
    public void initHttp() {
        // The manager setters return the manager, which is what lets all of them chain in one
        // statement. isDebug() is evaluated once and its boolean passed by value, so changing the
        // debug flag later has no effect here unless initHttp runs again.
        XHttpManager.getInstance().setApplication(Utils.getApp())
                .addRequestHeadInterceptor(new RequestHeaderInterceptor())
                .addRequestParamsInterceptor(new RequestExtraParamsInterceptor())
                .setRequestSubmitParamsInterceptor(new RequestSignAndEncryptInterceptor())
                .setOnRequestErrorListener(new RequestSyntaxErrorListener())
                .setOriginResponseInterceptor(new OriginResponseEncryptInterceptor())
                .addResponseInterceptor(new ResponseTokenExpiresInterceptor())
                .setResponseRetryInterceptor(new RequestRetryResponseInterceptor())
                .setResponseConverter(ResponseConverter.create())
                .setDebug(ModelManager.getInstance().isDebug());
    }

    /**
     * Every request from this factory starts with retry count 4 and minimum request time 300; a
     * caller that needs other values must change them on the returned request before sending it.
     */
    @Override
    public XRequest createRequest(String path) {
        XRequest request = XRequest.create(path)
                .setRetryCount(4);
        request.setMinRequestTime(300);
        return request;
    }

    /**
     * Only a constructor reference is stored, so this line itself builds no
     * MediaAssetsInteractorImpl; creating the Impl is left to XLazy. The same pattern is used for
     * every interactor field in this class.
     */
    private final XLazy<MediaAssetsInteractor> mediaAssetsInteractorXLazy = new XLazy<>(MediaAssetsInteractorImpl::new);

    @Override
    public MediaAssetsInteractor MediaAssetsInteractor() {
        return mediaAssetsInteractorXLazy.get();
    }

    private final XLazy<PlayInteractor> playInteractorXLazy = new XLazy<>(PlayInteractorImpl::new);

    @Override
    public PlayInteractor playInteractor() {
        return playInteractorXLazy.get();
    }

    /**
     * Declared here but read only by liveInteractor(), which sits at the end of the class.
     */
    private final XLazy<LiveInteractor> liveInteractorXLazy = new XLazy<>(LiveInteractorImpl::new);

    private final XLazy<UserInteractor> userInteractorXLazy = new XLazy<>(UserInteractorImpl::new);

    @Override
    public UserInteractor userInteractor() {
        return userInteractorXLazy.get();
    }

    private final XLazy<ActorInteractor> actorInteractorXLazy = new XLazy<>(ActorInteractorImpl::new);

    @Override
    public ActorInteractor actorInteractor() {
        return actorInteractorXLazy.get();
    }

    private final XLazy<SearchInteractor> searchInteractor = new XLazy<>(SearchInteractorImpl::new);

    @Override
    public SearchInteractor searchInteractor() {
        return searchInteractor.get();
    }

    private final XLazy<HomeInteractor> homeInteractor = new XLazy<>(HomeInteractorImpl::new);

    @Override
    public HomeInteractor homeInteractor() {
        return homeInteractor.get();
    }

    private final XLazy<VipInteractor> vipInteractorXLazy = new XLazy<>(VipInteractorImpl::new);

    @Override
    public VipInteractor vipInteractor() {
        return vipInteractorXLazy.get();
    }

    private final XLazy<LoginInteractor> loginInteractorXLazy = new XLazy<>(LoginInteractorImpl::new);

    @Override
    public LoginInteractor loginInteractor() {
        return loginInteractorXLazy.get();
    }

    private final XLazy<DetailInteractor> detailInteractorXLazy = new XLazy<>(DetailInteractorImpl::new);

    @Override
    public DetailInteractor detailInteractor() {
        return detailInteractorXLazy.get();
    }

    private final XLazy<CommonUseInteractor> commonUseInteractorXLazy = new XLazy<>(CommonUseInteractorImpl::new);

    @Override
    public CommonUseInteractor commonUseInteractor() {
        return commonUseInteractorXLazy.get();
    }

    private final XLazy<HeadLineInteractor> headLineInteractorXLazy = new XLazy<>(HeadLineInteractorImpl::new);

    @Override
    public HeadLineInteractor headLineInteractor() {
        return headLineInteractorXLazy.get();
    }

    /**
     * Reads the liveInteractorXLazy field declared near the top, after playInteractorXLazy.
     */
    @Override
    public LiveInteractor liveInteractor() {
        return liveInteractorXLazy.get();
    }
}
