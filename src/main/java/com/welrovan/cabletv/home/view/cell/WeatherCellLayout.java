/*
 * Shows a three-day weather cell that asks for weather data over EventBus and fills three
 * WeatherItemLayout slots from the reply. refreshView posts a request message at once and then
 * every four hours through an RxJava interval. The interval's Disposable is kept in mDisposable,
 * so a later refresh or detaching from the window stops it. Replies arrive on the main thread in
 * onEventUpdateWeather as a sticky subscription, so a reply posted as sticky before registration
 * is still delivered. The view registers with EventBus when constructed. When detached, it
 * unregisters, disposes the timer and calls unSubscribeProxy.
 */
package com.welrovan.cabletv.home.view.cell;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.MyApplication;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.constants.Constant;
import com.welrovan.cabletv.home.model.Cell;
import com.welrovan.cabletv.home.model.weather.AreaWeather;
import com.welrovan.cabletv.home.model.weather.WeatherBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description : 天气
 */

public class WeatherCellLayout extends CellLayout {
    /**
     * Forecast slots filled from weather list entries 0, 1 and 2.
     */
    private WeatherItemLayout todayLy;
    private WeatherItemLayout tomorrowLy;
    private WeatherItemLayout dayAfterTomorrowLy;
    /**
     * Handle of the running four-hour timer. It is null until the first refreshView.
     */
    private Disposable mDisposable;

    public WeatherCellLayout(Context context) {
        this(context, null);
    }

    public WeatherCellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherCellLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int getViewType() {
        return cell_type_weather;
    }

    @Override
    public String getViewParam() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        todayLy = findViewById(R.id.weather_today);
        tomorrowLy = findViewById(R.id.weather_tomorrow);
        dayAfterTomorrowLy = findViewById(R.id.weather_aftertoday);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MyApplication.getApplication().subscribeProxy(this);
        setClickable(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mDisposable != null) mDisposable.dispose();
        MyApplication.getApplication().unSubscribeProxy(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void setTabPosition(int mTabPosition) {
        super.setTabPosition(mTabPosition);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.weather_content_cell;
    }

    /**
     * Skips super.updateView and does nothing without a cell. Every update restarts the weather
     * request timer through refreshView.
     */
    @Override
    public void updateView() {
        if (mCell == null) {
            return;
        }
        mOption = mCell.getOption();

        setupPostImage(mCell);

        setupOption();
        setupPosition();
        refreshView();
    }


    @Override
    protected void executeFocusChanged(boolean hasFocus, int direction) {
        super.executeFocusChanged(hasFocus, direction);
        LogUtils.i(TAG, "executeFocusChanged: " + hasFocus);
    }


    @Override
    protected void setupPostImage(Cell cell) {
        LogUtils.i(TAG, "setupPostImage: " + (mBg == null));
        if (mBg == null) return;

        setWeatherBackImg();
    }

    @Override
    public void setupPosition() {
        if (mCell.isPixelsPlan()) {
            adjustPiexlsPosition();
        } else {
            adjustGridPosition();
        }

        // Replaces the layout params outright with ones built from mWidth, mHeight, mX and mY, so
        // earlier params on this view are discarded.
        RelativeLayout.LayoutParams paramsRoot = new RelativeLayout.LayoutParams(mWidth, mHeight);
        paramsRoot.leftMargin = mX;
        paramsRoot.topMargin = mY;
        setLayoutParams(paramsRoot);
    }

    /**
     * Priority 2 delivers this event ahead of lower-priority subscribers on the same thread mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 2, sticky = true)
    public void onEventUpdateWeather(Message message) {
        // Only messages carrying the weather-info what code are handled. Their obj must be a
        // WeatherBean or null for the cast to succeed.
        if (message.what == Constant.MsgEvent.HOME_WEATHER_REQUEST_INFO_WHAT) {
            updateWeatherUI((WeatherBean) message.obj);
        }
    }

    private void updateWeatherUI(WeatherBean mWeather) {
        // Nothing changes unless all three slots are bound and the list has entries. Entries map
        // by index to today, tomorrow and the day after. With 5 entries only the first three are
        // shown; with 1 entry the other two slots keep their previous content.
        if (mWeather != null && todayLy != null && tomorrowLy != null && dayAfterTomorrowLy != null && mWeather.getWeather() != null && mWeather.getWeather().size() != 0) {
            List<AreaWeather> weatherBeans = mWeather.getWeather();
            LogUtils.i(TAG, "onEventUpdateWeather:weatherBeans.size() = " + weatherBeans.size());
            for (int i = 0; i < weatherBeans.size(); i++) {
                AreaWeather weatherBean = weatherBeans.get(i);
                LogUtils.i(TAG, "onEventUpdateWeather: " + weatherBean.toString());
                switch (i) {
                    case 0:
                        todayLy.updateContent("今天", weatherBean.getDate(), weatherBean.getDayweather(), weatherBean.getDaytemp(), weatherBean.getIcon());
                        break;
                    case 1:
                        tomorrowLy.updateContent("明天", weatherBean.getDate(), weatherBean.getDayweather(), weatherBean.getDaytemp(), weatherBean.getIcon());
                        break;
                    case 2:
                        dayAfterTomorrowLy.updateContent("后天", weatherBean.getDate(), weatherBean.getDayweather(), weatherBean.getDaytemp(), weatherBean.getIcon());
                        break;
                    default:
                        break;
                }
            }
        }
    }


    /**
     * Posts a non-sticky request. The reply is expected back as the weather-info message handled
     * above.
     */
    private void sendUpdateWeather() {
        Message message = Message.obtain();
        message.what = Constant.MsgEvent.HOME_WEATHER_REQUEST_WHAT;
        EventBus.getDefault().post(message);
    }


    /**
     * 设置天气信息 4小时1次
     */
    @Override
    public void refreshView() {
        //立刻向天气查询服务发布天气消息请求
        sendUpdateWeather();
        // Disposing first keeps only one timer alive when refreshView runs again.
        // Observable.interval waits a full period before its first tick, which is why a request is
        // sent right away above. Ticks run on RxJava's computation scheduler and are moved to the
        // main thread before posting.
        if (mDisposable != null) mDisposable.dispose();
        Observable.interval(4, TimeUnit.HOURS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> mDisposable = disposable)
                .doOnNext(aLong -> sendUpdateWeather())
                .subscribe();
    }


    private void setWeatherBackImg() {
        super.setupPostImage(mCell);
    }

    /**
     * Builds a Glide target that puts the loaded bitmap into mBg and shows the placeholder when
     * the load is cleared. Each callback first clears the stored request and skips drawing if mBg
     * is null.
     */
    private CustomTarget<Bitmap> bindMaskTarget() {
        return new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                setRequest(null);
                LogUtils.i(TAG, "-------onResourceReady------- ");
                if (mBg == null) {
                    return;
                }
                mBg.setImageBitmap(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
                setRequest(null);
                if (placeholder != null && mBg != null) {
                    mBg.setImageDrawable(placeholder);
                }
            }
        };
    }
}
