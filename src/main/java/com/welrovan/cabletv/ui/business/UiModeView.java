package com.welrovan.cabletv.ui.business;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ant.gonzalez.layout.GonLinearLayout;
import com.ant.gonzalez.view.GonImageView;
import com.ant.gonzalez.view.GonTextView;
import com.welrovan.cabletv.ui.R;
import com.welrovan.cabletv.utils.ImageUtil.glideUtil.GlideUtils;
import com.welrovan.cabletv.utils.ResUtil;
import com.zenderex.pandora.impl.ScaleActionHandler;

/**
 * A poster card: the image over its title. It zooms while focused, and the title then scrolls.
 */
public class UiModeView extends GonLinearLayout {
    private static final float DEFAULT_SCALE = 1.1f;
    private static final int SCALE_DURATION = 150;

    private GonImageView imageView;
    private GonTextView titleView;
    private GonImageView tagView;
    private float focusScale = DEFAULT_SCALE;
    private final ScaleActionHandler scaleHandler = new ScaleActionHandler()
            .setScaleType(ScaleActionHandler.SCALE_TYPE_CENTER).setValue(DEFAULT_SCALE);

    public UiModeView(Context context) {
        super(context);
        init();
    }

    public UiModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UiModeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setFocusable(true);
        setClickable(true);
        scaleHandler.setDuration(SCALE_DURATION);
        imageView = new GonImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        imageView.setGonSize(240, 360);
        titleView = new GonTextView(getContext());
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleView.setMarqueeRepeatLimit(-1);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(ResUtil.getColor(getContext(), R.color.white));
        addView(titleView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        titleView.setGonTextSize(28);
        titleView.setGonMarginTop(16);
    }

    /**
     * The image size in screen px; the card is as wide as its image.
     */
    public void setImageHeightAndWidth(int height, int width) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        params.height = height;
        params.width = width;
        imageView.setLayoutParams(params);
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        titleParams.width = width;
        titleView.setLayoutParams(titleParams);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void loadImage(String url) {
        GlideUtils.loadImageViewDefaultRound(url, imageView);
    }

    /**
     * The VIP corner image at the poster's top right; an empty url hides it.
     */
    public void setIvTagVip(String url) {
        if (TextUtils.isEmpty(url)) {
            if (tagView != null) {
                tagView.setVisibility(GONE);
            }
            return;
        }
        if (tagView == null) {
            tagView = new GonImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.END;
            addView(tagView, 0, params);
            tagView.setGonSize(80, 40);
            // Takes no room of its own: it lies over the poster's top right, drawn above it.
            tagView.setGonMarginBottom(-40);
            tagView.setTranslationZ(1);
        }
        tagView.setVisibility(VISIBLE);
        GlideUtils.loadImageViewDefault(url, tagView);
    }

    /**
     * Empties the card for reuse: no title, no poster, no corner image.
     */
    public void clear() {
        titleView.setText("");
        GlideUtils.clearImageLoaded(imageView);
        if (tagView != null) {
            GlideUtils.clearImageLoaded(tagView);
            tagView.setVisibility(GONE);
        }
    }

    /**
     * The zoom while focused (1.1 unless set).
     */
    public void setScale(float scale) {
        focusScale = scale;
        scaleHandler.setValue(scale);
    }

    /**
     * The poster of the exit dialog's recommendation; an empty url shows the default image.
     */
    public void loadExitImage(String url) {
        loadImage(url);
    }

    /**
     * The image of an item in the exit dialog's list.
     */
    public void loadAppExitImage(String url) {
        loadImage(url);
    }

    /**
     * Turns the zoom while focused on (the set scale) or off.
     */
    public void scaleAnimState(boolean enable) {
        scaleHandler.setValue(enable ? focusScale : 1f);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        scaleHandler.onViewActionOccur(this, gainFocus);
        titleView.setSelected(gainFocus);
    }
}
