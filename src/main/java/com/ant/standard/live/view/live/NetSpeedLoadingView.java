/*
 * Shows a loading indicator made of a looping Lottie animation and a live network speed readout.
 * The first call to showNetSpeedLoadView shows it at once, and later calls wait 4 seconds through
 * a posted runnable. hideNetSpeedLoadingView cancels any pending show, stops speed measuring and
 * hides the view. The speed handler is kept for the life of the view, while the speed measurer is
 * rebuilt on each show after a hide.
 */
package com.ant.standard.live.view.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ant.gonzalez.layout.GonLinearLayout;
import com.ant.standard.live.R;
import com.ant.standard.live.util.live.netspeed.NetWorkSpeedUtils;
import com.ant.standard.live.util.live.netspeed.SpeedWeakHandler;
import com.ant.standard.live.view.GonLottieAnimationView;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.utils.LottieHelper;

public class NetSpeedLoadingView extends GonLinearLayout {
    private final GonLottieAnimationView lottieView;
    private final ASTextView tvNetSpeed;
    private NetWorkSpeedUtils loadingNetworkSpeed;
    private boolean isPlaying;
    /**
     * Stays true only until the first show request, and is never set back.
     */
    private boolean isFirstPlaying = true;
    private SpeedWeakHandler loadingHandler;

    public NetSpeedLoadingView(@NonNull Context context) {
        this(context, null);
    }

    public NetSpeedLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_net_speed_loading_layout, this);
        lottieView = findViewById(R.id.view_net_speed_loading_lottie);
        tvNetSpeed = findViewById(R.id.view_net_speed_loading_tv_speed);

        lottieView.setImageAssetsFolder(LottieHelper.getLottieImageFolder());
        lottieView.setAnimation(LottieHelper.loadLottieFile("data.json"));
        // Integer.MAX_VALUE repeats make the animation loop for as long as it plays.
        lottieView.setRepeatCount(Integer.MAX_VALUE);
    }


    public void showNetSpeedLoadView() {
        if (isFirstPlaying) {
            startPlaying();
            isFirstPlaying = false;
        } else {
            // Removing the runnable before posting makes repeated calls restart the 4 second wait
            // instead of queuing several shows.
            lottieView.removeCallbacks(showLoadingViewRunnable);
            lottieView.postDelayed(showLoadingViewRunnable, 4000);
        }
    }

    private final Runnable showLoadingViewRunnable = this::startPlaying;

    private void startPlaying() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            bringToFront();
        }

        // The handler is built once and keeps writing speed text into tvNetSpeed.
        if (loadingHandler == null) {
            loadingHandler = new SpeedWeakHandler(tvNetSpeed);
        }
        // hide sets this to null after cancel, so each new show starts a new measurer and does not
        // reuse a stopped one.
        if (loadingNetworkSpeed == null) {
            loadingNetworkSpeed = new NetWorkSpeedUtils(getContext(), loadingHandler);
            loadingNetworkSpeed.startShowNetSpeed();
        }
        tvNetSpeed.setVisibility(VISIBLE);

        // isPlaying stops playAnimation from being called again while the animation already runs.
        if (!isPlaying) {
            lottieView.playAnimation();
            isPlaying = true;
        }
    }

    public void hideNetSpeedLoadingView() {
        lottieView.removeCallbacks(showLoadingViewRunnable);
        if (loadingNetworkSpeed != null) {
            loadingNetworkSpeed.cancel();
            loadingNetworkSpeed = null;
        }
        // The view is reset only when it is visible, and only this reset clears isPlaying.
        if (isShowing()) {
            tvNetSpeed.setText("");
            tvNetSpeed.setVisibility(GONE);
            setVisibility(GONE);
            isPlaying = false;
        }
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A show that is still pending would otherwise fire after the view has left the window.
        lottieView.removeCallbacks(showLoadingViewRunnable);
    }
}
