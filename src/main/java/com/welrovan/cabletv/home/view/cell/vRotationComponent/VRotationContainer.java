/*
 * Builds a two-part cell: an image layout on the left shows the selected child's poster, and a
 * title layout on the right lists the children. updateData hands the child list and a config
 * parsed from the slide style to the title layout. updateView then splits the width between the
 * two parts and shows the first child. The title layout calls back through onSelect to change the
 * poster, and while the view is attached a main-thread timer posts an UpdateRotationEvent every
 * interval.
 */
package com.welrovan.cabletv.home.view.cell.vRotationComponent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.model.Cell;
import com.welrovan.cabletv.home.model.SlideStyle;
import com.welrovan.cabletv.home.view.cell.CellLayout;
import com.welrovan.cabletv.home.view.cell.vRotationComponent.interfaces.IRotation;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Vertical rotation cell (rotation slide type 1): the poster of the selected row on the left and
 * the list of row titles on the right. The title list takes widthRatio/1000 of the width; moving
 * the selection, by key or every intervalTime seconds, slides the next poster in.
 */
public class VRotationContainer extends CellLayout implements IRotation {

    /**
     * Fallback interval in seconds, used when the slide style gives no interval or a non-positive
     * one.
     */
    private static final int DEFAULT_INTERVAL_TIME = 5;
    /**
     * Fallback share of the width for the title list, used when widthRatio is missing or out of
     * range.
     */
    private static final float DEFAULT_TITLE_RATIO = 0.3f;

    private VRotationImageLayout mImageLayout;
    private VRotationTitleLayout mTitleLayout;
    private VRotationTitleConfig mConfig;
    /**
     * Bound to the main looper, so the timer task runs on the UI thread.
     */
    private final Handler mRotationHandler = new Handler(Looper.getMainLooper());

    private final Runnable mRotationTask = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new UpdateRotationEvent(true));
            // The delay is read again on each cycle, so a new config takes effect from the next
            // post.
            mRotationHandler.postDelayed(this, getIntervalMillis());
        }
    };

    public VRotationContainer(Context context) {
        this(context, null);
    }

    public VRotationContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VRotationContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        mSelf = this;
        mImageLayout = new VRotationImageLayout(getContext());
        mTitleLayout = new VRotationTitleLayout(getContext());
        // Zero-size placeholders until updateView sizes both parts.
        mImageLayout.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
        mTitleLayout.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
        addView(mImageLayout);
        addView(mTitleLayout);
        // Lets the title layout report a newly selected row back through onSelect.
        mTitleLayout.setIRotation(this);
    }

    @Override
    public void updateData(Cell data) {
        super.updateData(data);
        if (mCell == null) {
            return;
        }
        // The config is built before the title layout receives it; a null slide style yields a new
        // config with no values copied in.
        mConfig = createConfig(mCell.getSlideStyle());
        mTitleLayout.updateData(mCell.getChildList(), mConfig);
    }

    @Override
    public void updateView() {
        if (mCell == null) {
            return;
        }
        setupState();
        setupPosition();
        float ratio = parseRatio(mConfig == null ? null : mConfig.getWidthRatio());
        // With mWidth 600 and widthRatio "300", titleWidth is 180, the image gets 420 and the
        // title list starts at leftMargin 420, so the two sit side by side.
        int titleWidth = (int) (mWidth * ratio);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(mWidth - titleWidth, mHeight);
        mImageLayout.setLayoutParams(imageParams);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(titleWidth, mHeight);
        titleParams.leftMargin = mWidth - titleWidth;
        mTitleLayout.setLayoutParams(titleParams);
        mTitleLayout.refreshView();
        List<Cell> children = mCell.getChildList();
        // Shows the first child's poster; with no children, no poster is set.
        if (children != null && !children.isEmpty()) {
            onSelect(android.view.Gravity.BOTTOM, children.get(0));
        }
    }

    @Override
    public void onSelect(int section, Cell cell) {
        if (cell == null) {
            return;
        }
        mImageLayout.refreshVectorView(section, cell);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Up and down move the selected row inside the title list.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            // If the title list does not use the key, it goes on to the normal handling.
            if (mTitleLayout.dispatchKeyEvent(event)) {
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean performClick() {
        // A click on the cell is passed to the title layout, and its result is returned.
        return mTitleLayout.performClick();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing the task first keeps a second attach from running two timers.
        mRotationHandler.removeCallbacks(mRotationTask);
        mRotationHandler.postDelayed(mRotationTask, getIntervalMillis());
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer, so no events are posted once the view is detached.
        mRotationHandler.removeCallbacks(mRotationTask);
        super.onDetachedFromWindow();
    }

    private long getIntervalMillis() {
        int seconds = mConfig == null ? 0 : mConfig.getIntervalTime();
        // An intervalTime of 8 gives 8000 ms; 0, a bad value or no config gives 5000 ms. The long
        // literal keeps the product in long.
        return (seconds > 0 ? seconds : DEFAULT_INTERVAL_TIME) * 1000L;
    }

    /**
     * widthRatio is in thousandths of the cell width: "300" gives 0.3.
     */
    private static float parseRatio(String widthRatio) {
        if (!TextUtils.isEmpty(widthRatio)) {
            try {
                float ratio = Float.parseFloat(widthRatio) / 1000f;
                // Both bounds are strict: "1000" gives 1.0 and "0" gives 0, and both fall back to
                // 0.3.
                if (ratio > 0 && ratio < 1) {
                    return ratio;
                }
            } catch (NumberFormatException e) {
                LogUtils.e("VRotationContainer", "widthRatio : " + widthRatio);
            }
        }
        return DEFAULT_TITLE_RATIO;
    }

    /**
     * Trims before parsing; null, empty or non-numeric text becomes 0.
     */
    private static int parseInt(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static VRotationTitleConfig createConfig(SlideStyle style) {
        VRotationTitleConfig config = new VRotationTitleConfig();
        if (style == null) {
            return config;
        }
        config.setTitleSize(parseInt(style.getTitleSize()));
        config.setTitleColor(style.getTitleColor());
        config.setTitleColorFocus(style.getTitleColorFocus());
        config.setTitleBgColor(style.getTitleBgColor());
        config.setTitleBgColorFocus(style.getTitleBgColorFocus());
        config.setTitleBgColorSelect(style.getTitleBgColorSelect());
        config.setShowNum(parseInt(style.getShowNum()));
        // widthRatio stays as text here and is parsed by parseRatio in updateView.
        config.setWidthRatio(style.getWidthRatio());
        config.setIntervalTime(parseInt(style.getIntervalTime()));
        return config;
    }
}
