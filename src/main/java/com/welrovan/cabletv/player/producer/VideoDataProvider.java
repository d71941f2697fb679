package com.welrovan.cabletv.player.producer;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.provider.BaseDataProvider;
import com.welrovan.cabletv.mode.http.bean.detail.DetailEntity;
import com.welrovan.cabletv.mode.http.bean.detail.item.VodEntityVm;
import com.welrovan.cabletv.player.baseview.VideoPlayerHelper;
import com.welrovan.cabletv.player.cover.video.bean.VideoInfoBean;
import com.welrovan.cabletv.user.UserManager;
import com.welrovan.cabletv.user.bean.HistoryBean;

/**
 * Description: 作为显示和数据之间的媒介
 */
public class VideoDataProvider extends BaseDataProvider {

    private static final String TAG = "VideoDataProvider";

    /**
     * 是否重置播放记录操作
     */
    private boolean isResetPlayRecordOperate;

    @Override
    public void handleSourceData(DataSource data) {
        // A null source is ignored without sending any event.
        if (data == null)
            return;
        Log.i(TAG, "handleSourceData: " + data);
        VideoInfoBean videoInfo = null;
        // 判断请求视频详情的回调信息是否错误
        if (data.getAny() instanceof VideoInfoBean) {
            videoInfo = (VideoInfoBean) data.getAny();
            String errorType = videoInfo.getErrorType();
            Log.i(TAG, "handleSourceData: errorType = " + errorType);
            if (!TextUtils.isEmpty(errorType)) {
                // 上报错误类型，无法解析时使用默认错误码
                try {
                    // A non-numeric error type such as "abc" throws, and -88012 is reported
                    // instead.
                    onProviderError(Integer.parseInt(errorType), null);
                } catch (Exception e) {
                    onProviderError(-88012, null);
                }

                return;
            }
            DetailEntity detailEntity = videoInfo.getDetailEntity();
            Log.i(TAG, "handleSourceData: detailEntity = " + detailEntity);
            // 判断资源版权
            if (detailEntity != null && !detailEntity.getPlayCopyrightOk()) {
                VideoPlayerHelper.INSTANCE.checkOnReceiverEventListener();
                onProviderError(3200, null);
                return;
            }

        }
        final String playUrl = data.getData();
        if (TextUtils.isEmpty(playUrl)) {
            onProviderError(4020, null);
            return;
        }

        // This stays 0 when there is no video info or no vod entity, which leads to normal
        // playback.
        int vodTryMode = 0;
        if (data.getAny() instanceof VideoInfoBean) {
            videoInfo = (VideoInfoBean) data.getAny();

            if (videoInfo.getVodEntity() != null) {
                VodEntityVm vodEntity = videoInfo.getVodEntity();
                vodTryMode = vodEntity.getTryMode();

                // 如果重置播放记录操作的标识为false
                if (!isResetPlayRecordOperate) {
                    // 判断是否设置了 数据源中的播放起始时间
                    if (data.getStartPos() == 0) {
                        //设置观看记录
                        HistoryBean history = UserManager.getHistory(vodEntity.getModel().getVod_id());
                        // A start position other than 0 is kept. At 0, a saved play time, for
                        // example 95000, becomes both the continue time and the start position,
                        // and a missing record leaves it at 0.
                        if (history != null) {
                            int playTime = history.getPlayTime();
                            vodEntity.setContinueTime(playTime);
                            data.setStartPos(playTime);
                        } else {
                            data.setStartPos(0);
                        }
                    }
                } else {
                    // A pending reset is used up here, so only this source skips the history
                    // lookup and keeps its own start position.
                    isResetPlayRecordOperate = false;
                }
            }
        }

        // 试看模式为2时上报错误并携带视频信息
        if (vodTryMode == 2) {
            // Playback is not started, and listeners get the video info under "serializable_data"
            // with error 4000.
            Bundle bundle = BundlePool.obtain();
            bundle.putSerializable("serializable_data", videoInfo);
            onProviderError(4000, bundle);
        } else {
            // 触发一个数据开始的事件。
            onProviderDataStart();
            //notify BaseVideoView
            onProviderMediaDataSuccess(data);
        }
    }

    /**
     * Reports extra-data code -99053 with 786 and 440 in int_arg1 and int_arg2. The two methods
     * below differ only in their pair.
     */
    public void onProviderExtraDataSmall() {
        Bundle ex = BundlePool.obtain();
        ex.putInt("int_arg1", 786);
        ex.putInt("int_arg2", 440);
        onProviderExtraDataSuccess(-99053, ex);
    }

    public void onProviderExtraDataBig() {
        Bundle ex = BundlePool.obtain();
        ex.putInt("int_arg1", 1920);
        ex.putInt("int_arg2", 1080);
        onProviderExtraDataSuccess(-99053, ex);
    }

    public void onProviderExtraDataTop() {
        Bundle ex = BundlePool.obtain();
        ex.putInt("int_arg1", 384);
        ex.putInt("int_arg2", 216);
        onProviderExtraDataSuccess(-99053, ex);
    }

    /**
     * Cancel requesting the data source playData.
     * 当取消请求数据源时会执行该方法。
     */
    @Override
    public void cancel() {

    }

    /**
     * Destroy the provider, should release resources.
     * 当数据提供者销毁时执行的一个方法。
     */
    @Override
    public void destroy() {
        // Clearing the flag keeps a reset requested before destroy from affecting a later source.
        isResetPlayRecordOperate = false;
    }

    /**
     * 标记重置播放记录操作，
     * 下一次处理数据源时不读取观看记录中的播放进度。
     */
    public void resetPlayRecordOperate() {
        isResetPlayRecordOperate = true;
    }
}
