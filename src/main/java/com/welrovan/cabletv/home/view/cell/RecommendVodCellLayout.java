/*
 * Shows one recommended video on the home screen: a poster with a title bar under it, and a click
 * action. updateView reads the cell's option and intent, sizes the view, sets the title from the
 * cell, and parses the option's recommend case from JSON. Then refreshView fills in the title from
 * the media content or the VodBean, and setupPostImage picks the image. Cells with no media
 * content subscribe to the application proxy while attached to a window. A click forwards the cell
 * directly when media content is present; otherwise it fills the vod id into the intent template
 * first.
 */
package com.welrovan.cabletv.home.view.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.MyApplication;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.model.Cell;
import com.welrovan.cabletv.home.model.MediaContent;
import com.welrovan.cabletv.home.model.Option;
import com.welrovan.cabletv.home.model.aoCase.RecommendCase;
import com.welrovan.cabletv.home.model.vod.VodBean;
import com.welrovan.cabletv.home.view.GlideRoundTransform;

import java.util.List;

public class RecommendVodCellLayout extends TitleCellLayout {
    private String TAG = RecommendVodCellLayout.class.getSimpleName();

    /**
     * Intent template taken from the cell in updateView; performClick inserts the vod id into it
     * and keeps this field unchanged, so every click formats from the original template.
     */
    private String mIntent = "";

    /**
     * Parsed in setupOption; while null, refreshViewImp does nothing and setupPostImage falls back
     * to the parent's image handling.
     */
    private RecommendCase mRecommendCase;

    /**
     * Video data for this cell; when null, the parent's image handling is used, and performClick
     * fails unless media content is present.
     */
    private VodBean mVodBean;

    private Option mOption;

    public RecommendVodCellLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RecommendVodCellLayout(Context context) {
        this(context, null);
    }

    public RecommendVodCellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only cells without media content subscribe to the application proxy;
        // onDetachedFromWindow unsubscribes under the same test.
        if (mMediaContent == null) {
            MyApplication.getApplication().subscribeProxy(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mMediaContent == null) {
            MyApplication.getApplication().unSubscribeProxy(this);
        }
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.recommend_cell;
    }

    @Override
    public String getViewParam() {
        // Null until setupOption has parsed a recommend case.
        if (mRecommendCase == null) {
            return null;
        }
        return mRecommendCase.getTag();
    }

    @Override
    public void updateView() {
        if (mCell == null) {
            return;
        }
        // Option and intent must be read first, because setupOption and performClick use these
        // fields; the title set from the asset name may later be replaced by the video title in
        // refreshView.
        this.mOption = mCell.getOption();
        this.mIntent = mCell.getIntent();

        setupState();
        setupPosition();
        mTitle.setText(mCell.getAssetName());
        mTitle.setVisibility(VISIBLE);
        setupOption();
        refreshView();
    }

    @Override
    public void setupPosition() {
        // Pixel plans and grid plans compute position and size differently; the layout params
        // below read mX, mY, mWidth and mHeight after that step.
        if (mCell.isPixelsPlan()) {
            adjustPiexlsPosition();
        } else {
            adjustGridPosition();
        }

        // The view is taller than the image by the title bar: a 300x200 image with a 40 px title
        // bar gives a 300x240 cell, the background keeps 300x200, and the title is 300x40.
        RelativeLayout.LayoutParams vLP = new RelativeLayout.LayoutParams(this.mWidth, this.mHeight + this.mTitleBarHeight);
        vLP.leftMargin = this.mX;
        vLP.topMargin = this.mY;
        setLayoutParams(vLP);

        if (mBg != null) {
            RelativeLayout.LayoutParams vLP_bg = (RelativeLayout.LayoutParams) mBg.getLayoutParams();
            vLP_bg.width = this.mWidth;
            vLP_bg.height = this.mHeight;
            mBg.setLayoutParams(vLP_bg);
        }

        if (mTitle != null) {
            RelativeLayout.LayoutParams tLP = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
            tLP.width = this.mWidth;
            tLP.height = mTitleBarHeight;
            mTitle.setLayoutParams(tLP);
        }
    }

    @Override
    public void setupOption() {
        if (mOption == null) {
            return;
        }

        // Empty or missing recommend-case JSON leaves mRecommendCase as it was.
        String option = mOption.getRecommendCase();
        if (TextUtils.isEmpty(option)) {
            return;
        }

        Gson gson = new Gson();
        try {
            // On malformed JSON the exception is only logged, and mRecommendCase keeps its
            // previous value (null if never set); the info log below runs either way.
            mRecommendCase = gson.fromJson(option, RecommendCase.class);
        } catch (Exception e) {
            LogUtils.e(TAG, "setupOption : " + e.getMessage());
        }

        LogUtils.i(TAG, "setupOption customCase : " + mCell.getAssetName() + " ; " + option);
    }

    private void refreshViewImp() {
        if (mRecommendCase == null) {
            return;
        }

        // Media content takes precedence over the VodBean when both exist.
        if (mMediaContent != null) {
            refreshViewImpFromMediaContent(mMediaContent);
        } else {
            refreshViewImpFromVodBean(mVodBean);
        }
    }

    private void refreshViewImpFromMediaContent(MediaContent mediaContent) {
        if (mediaContent == null) {
            return;
        }

        // With media content the title comes from the cell's asset name, not from the content.
        String title = mCell.getAssetName();
        LogUtils.i(TAG, "vodBean title : " + title + "  sp : " + mediaContent.getSp());

        if (!TextUtils.isEmpty(title)) {
            mTitle.setText("" + title);
        }

        String score = mediaContent.getAverage();
    }

    private void refreshViewImpFromVodBean(VodBean vodBean) {
        if (vodBean == null) {
            return;
        }

        String title = vodBean.getTitle();
        LogUtils.i(TAG, "vodBean title : " + title + "  sp : " + vodBean.getSp());

        // An empty video title leaves the current title; a non-empty one is also written to the
        // cell, so later logs and clicks see the video's name.
        if (!TextUtils.isEmpty(title)) {
            mTitle.setText("" + title);
            mCell.setAssetName("" + title);
        }
    }

    @Override
    public void refreshView() {
        refreshViewImp();
        // The image is set after the text refresh, using the recommend case parsed just before.
        setupPostImage(mCell);
    }

    @Override
    protected void setupPostImage(Cell cell) {
        String imageUrl;

        if (mVodBean == null || mRecommendCase == null) {
            super.setupPostImage(cell);
            return;
        }

        // Image type 0 uses the cover; any other value uses the first poster, falling back to the
        // cover when the poster list is null or empty; e.g. type 1 with posters [a, b] loads a.
        if (mRecommendCase.getImageType() == 0) {
            imageUrl = mVodBean.getCover();
        } else {
            List<String> posters = mVodBean.getPosters();
            if (posters == null || posters.size() == 0) {
                imageUrl = mVodBean.getCover();
            } else {
                imageUrl = posters.get(0);
            }
        }

        // An empty URL or a zero size loads the bundled default background instead, also uncached.
        if (TextUtils.isEmpty(imageUrl) || mWidth == 0 || mHeight == 0) {
            Glide.with(getContext())
                    .load(R.mipmap.default_cell_bg)
                    .transform(new GlideRoundTransform(mRadius))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(bindBgTarget());
            return;
        }

        // Memory and disk caching are both off, so every refresh fetches the image again.
        GlideUrl url = new GlideUrl(imageUrl, new LazyHeaders.Builder()
                .addHeader("Connection", "false")
                .build());

        Glide.with(getContext())
                .load(url)
                .dontAnimate()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(mRadius))
                .into(bindBgTarget());
    }

    @Override
    protected void exceTitleFocus(boolean isFocus) {
        // Marquee ellipsizing only scrolls while the TextView is selected, so setSelected at the
        // end starts or stops the scrolling along with the colour change.
        if (isFocus) {
            mTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            mSubTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            mTitle.setTextColor(getResources().getColor(R.color.tabSvenNewColor));
        } else {
            mTitle.setEllipsize(null);
            mSubTitle.setEllipsize(null);
            mTitle.setTextColor(getResources().getColor(R.color.vod_title_unfocus_tv));
        }

        mTitle.setSelected(isFocus);
        mSubTitle.setSelected(isFocus);
    }

    @Override
    public boolean performClick() {
        String name = mCell.getAssetName();

        // Returns true when the cell can't be clicked, so the click is consumed; the failure cases
        // below return false.
        if (!isCanClick()) {
            LogUtils.i(TAG, name + " can't click");
            return true;
        }

        if (isNeedAuth()) {
            Toast.makeText(getContext(), R.string.auth_toast, Toast.LENGTH_SHORT).show();
            return false;
        }

        // Media content clicks skip intent formatting and pass the cell as it is.
        if (mMediaContent != null) {
            mClickManager.clickCell(mCell);
            return true;
        }

        if (mVodBean == null) {
            LogUtils.i(TAG, "---------- performClick ----------- " + name + " ; but vodBean was null !");
            return false;
        }
        String title = mVodBean.getTitle();
        LogUtils.i(TAG, "---------- performClick ----------- " + title);

        String intentString = mIntent;
        if (TextUtils.isEmpty(intentString)) {
            LogUtils.e(TAG, "intent was null !");
            return false;
        }

        if (TextUtils.isEmpty(mVodBean.getVod_id())) {
            LogUtils.e(TAG, title + "  vod id was null !");
            return false;
        }

        //add the vod id
        try {
            // The intent is a format string; a template ending in %s with vod id 123 ends in 123.
            // If formatting throws, the unformatted template is still sent.
            intentString = String.format(intentString, mVodBean.getVod_id());
        } catch (Exception e) {
            LogUtils.e(TAG, "" + e.getMessage());
        }

        LogUtils.i(TAG, title + " ; intentString : " + intentString);

        // The formatted intent is stored on the cell because the click manager receives the cell,
        // not the string.
        mCell.setIntent(intentString);
        mClickManager.clickCell(mCell);
        return true;
    }

    @Override
    public int getViewType() {
        return cell_type_vod;
    }

}
