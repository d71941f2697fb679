/*
 * Full-screen player opened through a router URI that turns the "video_id" extra into a stream
 * address over HTTP and plays it in one video view. onCreate builds the view binding and a
 * SimplePlayerHelper, then requestPlayUrl shows a loading state, fetches the protocol list and
 * passes the first transcode URL to startPlay, which wraps it in a minimal VideoInfoBean. The
 * single disposable field holds the running request, so a retry or onDestroy can cancel it. Key
 * events go first to the shared VideoPlayerHelper, and the player's OnHandleListener callbacks
 * either close the screen or retry the request.
 */
package com.welrovan.cabletv.detail.business.ui.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.welrovan.cabletv.base.AdapterBaseActivity;
import com.welrovan.cabletv.detail.business.databinding.ActivitySimpleScreenBinding;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.mode.http.bean.detail.DetailEntity;
import com.welrovan.cabletv.mode.http.bean.detail.VodEntity;
import com.welrovan.cabletv.mode.http.bean.detail.item.VodEntityVm;
import com.welrovan.cabletv.mode.http.bean.play.Protocol;
import com.welrovan.cabletv.mode.utils.SerializableUtils;
import com.welrovan.cabletv.player.OnHandleListener;
import com.welrovan.cabletv.player.baseview.VideoPlayerHelper;
import com.welrovan.cabletv.player.cover.video.bean.VideoInfoBean;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;
import com.welrovan.cabletv.utils.ToastUtils;
import com.welrovan.support.bridge.compat.RxCompatObserver;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;
import com.wangjie.rapidrouter.api.annotations.RRParam;
import com.wangjie.rapidrouter.api.annotations.RRUri;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RRUri(uri = "cable://com.cable.tv.simple.screen",
        params = {@RRParam(name = "video_id"),
        @RRParam(name = "type_id")})
public class SimpleScreenActivity extends AdapterBaseActivity implements OnHandleListener {

    private ActivitySimpleScreenBinding binding;
    private SimplePlayerHelper playerHelper3;
    // Subscription of the current play-address request; it is replaced on each request and
    // disposed before a new one and in onDestroy.
    private Disposable disposable;
    // The raw "video_id" extra, kept so onHandlerAgainPlay can repeat exactly the same request.
    private String playUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySimpleScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The helper is created before the empty check, so it exists even when no request is made;
        // finish() calls onDestroy2 on it without a null check.
        playerHelper3 = new SimplePlayerHelper(binding.activitySimpleScreenVideoView, this);

        playUrl = getIntent().getStringExtra("video_id");
        // A null or empty extra only shows a short toast; the screen stays open, no request is
        // made and the state layout stays as inflated.
        if (TextUtils.isEmpty(playUrl)) {
            ToastUtils.showShort("播放地址为空");
            return;
        }

        requestPlayUrl(playUrl);
    }

    @Override
    public void finish() {
        super.finish();

        // The activity is finished first, then the helper is torn down on the main thread and
        // super.finish() is called again from onNextCompat; Observable.just emits at once, so the
        // one-second timeout does not fire on this path.
        Observable.just("")
                .timeout(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        playerHelper3.onDestroy2();
                    }
                })
                .subscribe(new RxCompatObserver<String>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {

                    }

                    @Override
                    public void onNextCompat(String s) {
                        SimpleScreenActivity.super.finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * 播放地址
     *
     * @param url 播放地址相关参数
     */
    private void requestPlayUrl(String url) {
        // Puts the state layout into loading before any network work; the error or success
        // callback later replaces it with the empty or content state.
        binding.activitySimpleStateLayout.showLoading(null, false, false);

        // Disposing the previous subscription keeps an older response from reaching startPlay
        // after a retry has started a new request.
        if (disposable != null) {
            disposable.dispose();
        }

        // The same id is passed as both of the first two arguments, and the emitted list is held
        // back one second before it is mapped.
        ModelManager.getInstance().getHttpInterface().playInteractor()
                .requestPlayUrl(url, url, false)
                .delay(1, TimeUnit.SECONDS)
                .map(new Function<List<Protocol>, Protocol>() {
                    @Override
                    public Protocol apply(List<Protocol> list) {
                        // Only the first protocol is used; an empty list makes get(0) throw, and
                        // that exception travels down the stream as an error.
                        return list.get(0);
                    }
                })
                .map(new Function<Protocol, String>() {
                    @Override
                    public String apply(Protocol protocol) {
                        // Likewise only the URL of the first transcode is played.
                        return protocol.getTranscodes().get(0).getUrl();
                    }
                })
                .observeOn(ProviderSchedulers.main())
                .subscribe(new RxCompatObserver<String>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        // On any failure the empty state replaces loading and nothing is played.
                        binding.activitySimpleStateLayout.showEmpty(null);
                    }

                    @Override
                    public void onNextCompat(String s) {
                        binding.activitySimpleStateLayout.showContent(null);
                        startPlay(s);
                    }
                });
    }

    private void startPlay(String url) {
        VideoInfoBean videoInfoBean = new VideoInfoBean();

        VodEntity vodEntity = new VodEntity();
        VodEntityVm itemVodEntity = new VodEntityVm(vodEntity);
        itemVodEntity.setTryMode(0);

        // The bean receives the object returned by SerializableUtils.copy, not itemVodEntity
        // itself.
        VodEntityVm vodEntityVm = (VodEntityVm) SerializableUtils.copy(itemVodEntity);

        DetailEntity detailEntity = new DetailEntity();
        detailEntity.setPlayCopyright(3);

        videoInfoBean.setDetailEntity(detailEntity)
                .setCurrentEpisodesPosition(0)
                .setVodEntity(vodEntityVm)
                .setType(0);

        playerHelper3.startPlay(url, videoInfoBean);
        playerHelper3.bindToPlayer();
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // Each key handler lets the shared VideoPlayerHelper consume the event first and falls
        // back to the default Activity handling only when it returns false.
        if (VideoPlayerHelper.INSTANCE.onKeyLongPress(keyCode, event)) {
            return true;
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (VideoPlayerHelper.INSTANCE.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (VideoPlayerHelper.INSTANCE.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void addHistory(VideoInfoBean videoInfoBean, int currentPosition, boolean withCurrentPosition) {

    }

    @Override
    public boolean onToggleScreen(int position) {
        finish();
        return true;
    }

    @Override
    public void onPlayNext(int type) {
        ToastUtils.showShort("播放结束");
        finish();
    }

    @Override
    public void onUp(int type) {

    }

    @Override
    public void onDown(int type) {

    }

    @Override
    public void onBack() {

    }

    @Override
    public void onStartVip(int type) {

    }

    @Override
    public void onPlaySelect(VodEntityVm vodEntityVm, int type) {

    }

    @Override
    public void clearHistory(VideoInfoBean videoInfoBean) {

    }

    @Override
    public void onHandlerAgainPlay(int type) {
        requestPlayUrl(playUrl);
    }
}
