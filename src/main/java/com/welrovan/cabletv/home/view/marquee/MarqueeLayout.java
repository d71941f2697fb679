/*
 * Container that shows the scrolling marquee text and its mask and positions them from pushed
 * data. It subscribes to two sticky EventBus events. MarqueeEvent passes a marquee bean to the
 * text view and places this layout. The text view's start and end events show and hide it.
 * Registration happens in onFinishInflate, and release() must be called to unregister.
 */
package com.welrovan.cabletv.home.view.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.interfaces.EventState;
import com.welrovan.cabletv.home.model.Marquee;
import com.welrovan.cabletv.home.model.event.MarqueeEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MarqueeLayout extends RelativeLayout implements EventState {
    private static final String TAG = "MarqueeLayout";
    private HorizontalMarqueeTextView mMarqueeTextView;
    private ImageView mMask;
    /**
     * While false, incoming marquee data is ignored.
     */
    private boolean mShouldAnimate = true;

    public MarqueeLayout(Context context) {
        this(context, null);
    }

    public MarqueeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Registration waits for onFinishInflate, once the child views are found.
        LogUtils.i(TAG, "----- init ----------");
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
        // Sticky events posted earlier are delivered straight away. release() undoes the
        // registration.
        initData();
        LogUtils.i(TAG, "----- onFinishInflate ----------");
    }

    public void release() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initView() {
        // The layout stays hidden until the text view posts its start event.
        setVisibility(GONE);
        mMarqueeTextView = findViewById(R.id.marquee);
        mMask = findViewById(R.id.marquee_mark);
    }


    private void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Sticky delivery replays the latest event on registration. The main thread is needed because
     * views are changed.
     */
    @Subscribe(priority = 2, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventUpdateMarqueeText(MarqueeEvent event) {
        if (event != null) {
            Marquee.MarqueeListBean marqueeBean = event.getMarqueeBean();
            if (marqueeBean != null) {
                updateMarqueeData(marqueeBean);
            }
        }
    }

    @Subscribe(priority = 2, sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMarqueeAnimationListener(HorizontalMarqueeTextView.MarqueeAnimationEvent event) {
        if (event != null) {
            // Start is checked first, though each posted event sets only one flag.
            if (event.isStart()) {
                setVisibility(VISIBLE);
            } else if (event.isEnd()) {
                setVisibility(GONE);
            }
        }

    }

    public void setShouldAnimate(boolean shouldAnimate) {
        this.mShouldAnimate = shouldAnimate;
        if (!shouldAnimate) {//停止动画
            // stopAnimator removes listeners, so no end event follows and this layout keeps its
            // visibility. Enabling again only shows the text; the next MarqueeEvent restarts it.
            mMarqueeTextView.stopAnimator();
            mMarqueeTextView.setVisibility(GONE);
        } else {

            mMarqueeTextView.setVisibility(VISIBLE);
        }
    }

    private void updateMarqueeData(Marquee.MarqueeListBean marqueeBean) {
        // The layout is moved only when the text view accepted the data.
        if (mShouldAnimate && mMarqueeTextView.updateData(marqueeBean)) {
            List<Integer> position = marqueeBean.getPosition();
            if (position != null && 4 == position.size()) {
                if (0 != position.get(2) && 0 != position.get(3)) {
                    // Example: position [100, 50, 800, 60] places an 800 by 60 box at left 100,
                    // top 50. New params drop any layout rules set in XML.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(position.get(2), position.get(3));
                    layoutParams.leftMargin = position.get(0);
                    layoutParams.topMargin = position.get(1);
                    setLayoutParams(layoutParams);
                    LogUtils.d(TAG, "layout param: x = " + layoutParams.leftMargin + " ; y = " + layoutParams.topMargin + " ; width = " + layoutParams.width + " ; height = " + layoutParams.height);
                }
            }
        }
    }

    /**
     * Sets one visibility on the layout, the mask and the text together.
     */
    public void setShowOrHide(int visibility) {
        setVisibility(visibility);
        mMask.setVisibility(visibility);
        mMarqueeTextView.setVisibility(visibility);
    }
}
