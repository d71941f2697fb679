/*
 * Full-screen activity that plays a list of highlight clips passed in as JSON and returns the
 * current clip index to its caller. onCreate creates a WonderfulPointPresenter bound to this view,
 * builds a PlayerHelper3 on the video view, then parses the intent extras and asks the presenter
 * for the starting clip's play address. The presenter answers in onGetPlayUrl, which builds a
 * VideoInfoBean from the list and the reported position and starts playback. Player callbacks for
 * the next clip or a chosen clip go back to the presenter, and finish() returns the presenter's
 * current position as the result.
 */
package com.welrovan.cabletv.detail.business.ui.detail;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSONObject;
import com.ant.store.provider.dal.util.collection.CollectionUtil;
import com.welrovan.cabletv.base.BaseActivity;
import com.welrovan.cabletv.detail.business.R;
import com.welrovan.cabletv.detail.business.ui.detail.vm.TwoData;
import com.welrovan.cabletv.mode.http.bean.detail.WatchEntity;
import com.welrovan.cabletv.mode.http.bean.detail.item.ItemWonderful;
import com.welrovan.cabletv.mode.http.bean.detail.item.VodEntityVm;
import com.welrovan.cabletv.mode.http.bean.play.Protocol;
import com.welrovan.cabletv.player.OnHandleListener;
import com.welrovan.cabletv.player.baseview.MediaAssetsVideoView;
import com.welrovan.cabletv.player.baseview.VideoPlayerHelper;
import com.welrovan.cabletv.player.cover.video.bean.VideoInfoBean;
import com.welrovan.cabletv.user.UserManager;
import com.welrovan.cabletv.utils.TextUtil;
import com.wangjie.rapidrouter.api.annotations.RRParam;
import com.wangjie.rapidrouter.api.annotations.RRUri;

import java.util.List;

@RRUri(uri = "cable://com.cable.tv.full.screen", params = {
        @RRParam(name = "key_wonderful_position"),
        @RRParam(name = "key_wonderful_position"),
        @RRParam(name = "key_source_type")
})
public class WonderFulPointActivity extends BaseActivity implements WonderFulContract.IWonderFulViewer, OnHandleListener {
    // Result code that finish() passes to setResult.
    public final int BACK_TO_SMALL_SCREEN = 1;
    private static final String TAG = WonderFulPointActivity.class.getSimpleName();

    private VideoInfoBean videoInfoBean;
    private PlayerHelper3 playerHelper;
    private WonderfulPointPresenter mPresenter;
    // Parsed from the "wonderful_play_bean" extra; it stays null when that extra is empty, and
    // then no request is made.
    private List<WatchEntity> wonderfulList;

    //记录精彩看点在list里面的位置
    private int listPosition;
    //原播放资源的类型
    private int keySourceType;
    // Position last reported by the presenter in onGetPlayUrl; startPlayResource uses it to pick
    // the WatchEntity it attaches.
    private int currentPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_full_screen);
        // The presenter is created and bound before initData runs, because initData sends the
        // first request through it.
        mPresenter = new WonderfulPointPresenter(this);
        mPresenter.bind(this);
        initView();
        initData();
    }

    private void initView() {
        MediaAssetsVideoView mediaAssetsVideoView = findViewById(R.id.topic_full_screen_video_view);
        playerHelper = new PlayerHelper3(mediaAssetsVideoView, this);
        // Here the helper is bound before any URL is known; SimpleScreenActivity binds only after
        // calling startPlay.
        playerHelper.bindToPlayer();

    }

    /**
     * 初始化基本数据
     */
    private void initData() {
        // This value is only logged; the address actually played comes from the presenter's
        // response.
        String playUrl = getIntent().getStringExtra("play_url");
        // Integer.parseInt throws NumberFormatException on a missing or non-numeric extra, so both
        // the position and the source type must arrive as decimal strings.
        listPosition = Integer.parseInt(getIntent().getStringExtra("key_wonderful_position"));
        keySourceType = Integer.parseInt(getIntent().getStringExtra("key_source_type"));
        String watchListJson = getIntent().getStringExtra("wonderful_play_bean");
        if (TextUtil.isNotEmpty(watchListJson)) {
            wonderfulList = JSONObject.parseArray(watchListJson, WatchEntity.class);
            if (!CollectionUtil.isEmpty(wonderfulList)) {
                // Only a non-empty parsed list triggers a request; otherwise nothing plays.
                mPresenter.requestWonderfulListPlayUrl(listPosition, wonderfulList);
                Log.d("956415754", "current  play Position=== " + listPosition + " list.size== " + wonderfulList.toString() + " url===" + playUrl);
            }
        }
    }

    @Override
    public void showErrorDialog(String errorCode, String huanTip, boolean showHuanTip) {

    }

    /**
     * 播放地址返回
     *
     * @param detailType     当前类型
     * @param twoData        储存播放地址数据 包含 地址和是否错误信息
     * @param isChoose       是否是选集中
     * @param currentPosition  下级目录的选集中
     */
    @Override
    public void onGetPlayUrl(int detailType, TwoData twoData, boolean isChoose, int currentPosition) {
        // Stored before startPlayResource runs, because that method reads the field rather than a
        // parameter.
        this.currentPosition = currentPosition;
        Log.e("onRequestPlayUrl", "isVip : " + twoData.isVip());
        String errorType = twoData.getErrorType();
        Protocol protocol = twoData.getProtocol();
        // Stays empty when the protocol or its temporary transcode is missing, as on the
        // presenter's error path where TwoData carries only the error type; the player still gets
        // that error type.
        String playPath = "";
        if (protocol != null && protocol.getMTempTranscode() != null) {
            playPath = protocol.getMTempTranscode().getUrl();
        }
        startPlayResource(errorType, playPath);
    }

    /**
     * @param errorType 当前列表选中的精彩看点的播放资源的播放错误信息
     * @param playPath  精彩看点的播放资源的播放地址
     */
    private void startPlayResource(String errorType, String playPath) {
        videoInfoBean = new VideoInfoBean();
        ItemWonderful itemWonderful = new ItemWonderful();
        itemWonderful.setWatchList(wonderfulList);

        // The stored position indexes wonderfulList directly, which holds because the presenter
        // requests only positions where CollectionUtil.getSafe found an entry. The type is
        // keySourceType from the intent, not the presenter's detail type.
        videoInfoBean.setCurrentWonderfulListPosition(mPresenter.getCurrentWonderfulPosition()).setType(keySourceType).setErrorType(errorType).setWatchEntity(wonderfulList.get(currentPosition)).setItemWonderful(itemWonderful).setIsWonderful(true);
        Log.d(TAG, "startPlayResource: videoInfoBean==" + videoInfoBean);

        playerHelper.switchBig(false);
        playerHelper.startPlayWonderful(playPath, videoInfoBean, 0);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // Each key handler lets the shared VideoPlayerHelper consume the event first and uses the
        // default handling only when it returns false.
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
    public boolean onToggleScreen(int position) {
        // Closing goes through finish(), so the current position is always sent back.
        finish();
        return true;
    }

    @Override
    public void finish() {
        // The result carries the presenter's position under "list_item_position"; it is -1 if no
        // request with a non-negative position was ever made.
        Intent intent = new Intent();
        intent.putExtra("list_item_position", mPresenter.getCurrentWonderfulPosition());
        setResult(BACK_TO_SMALL_SCREEN, intent);
        super.finish();
    }

    @Override
    public void onPlayNext(int playType) {
        // Passes the bean built last in startPlayResource; the presenter reads the type and clip
        // list from it.
        mPresenter.requestPlayNextWonderFulVideo(videoInfoBean);
    }

    @Override
    public void onUp(int playType) {

    }

    @Override
    public void addHistory(VideoInfoBean videoInfoBean, int currentPosition, boolean withCurrentPosition) {

    }

    @Override
    public void clearHistory(VideoInfoBean videoInfoBean) {
        // A null bean is ignored; otherwise the vod id of the bean's VodEntity model is removed
        // from history through UserManager.
        if (videoInfoBean == null) {
            return;
        }
        UserManager.clearHistory(videoInfoBean.getVodEntity().getModel().getVod_id());
    }

    @Override
    public void onDown(int playType) {

    }

    @Override
    public void onBack() {

    }

    @Override
    public void onStartVip(int playType) {

    }

    @Override
    public void onPlaySelect(VodEntityVm itemVodEntity, int currentPosition) {
        // A selection from the player restarts the request for that position on the same list.
        mPresenter.requestWonderfulListPlayUrl(currentPosition, wonderfulList);
    }

    @Override
    public void onHandlerAgainPlay(int playType) {

    }

    @Override
    public void onRequestPlayFailed() {

    }

    @Override
    public void onRequestNoNextVideo() {

    }
}
