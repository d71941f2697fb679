/*
 * A titled cell that shows a live program entry: the channel name as title, the program title as
 * subtitle, and a poster loaded with Glide. setupOption parses the option's epgCase JSON into
 * mEpgCase, which decides whether the cover or the first poster is used. On click, the cell fills
 * an intent template with the service id and channel name and hands the cell to the click manager
 * with that string set only for the call. The cell subscribes to the application proxy while it is
 * attached to a window.
 */
package com.welrovan.cabletv.home.view.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.google.gson.Gson;
import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.MyApplication;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.model.Cell;
import com.welrovan.cabletv.home.model.aoCase.EpgCase;
import com.welrovan.cabletv.home.model.live.Epg;
import com.welrovan.cabletv.home.view.GlideRoundTransform;

import java.util.IllegalFormatException;
import java.util.List;

public class EpgCellLayout extends TitleCellLayout{
    /**
     * Has a single %s, so String.format fills it with the service id and ignores the extra
     * channel-name argument; a service id of 101 gives ...serviceId=101;end.
     */
    protected static final String DEFAULT_INTENT = "#Intent;action=com.cw.webapp.start;S.url=file:///android_asset/index.html?serviceId=%s;end";

    protected ImageView mLogo;
    protected Epg mEpg;
    protected String mIntent = "";
    protected EpgCase mEpgCase;

    public EpgCellLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EpgCellLayout(Context context) {
        this(context, null);
    }

    public EpgCellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unsubscribe in onDetachedFromWindow, so the cell is subscribed only
        // while attached.
        MyApplication.getApplication().subscribeProxy(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MyApplication.getApplication().unSubscribeProxy(this);
    }

    @Override
    public void initView() {
        super.initView();
        mLogo = findViewById(R.id.logo);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.epg_content_cell;
    }

    @Override
    public void updateView() {
        super.updateView();
        if(mCell != null){
            // Taken from the cell before refreshView so a later click formats the cell's current
            // template, not a stale one.
            mIntent = mCell.getIntent();
        }
        refreshView();

    }

    @Override
    protected void setupPostImage(Cell cell) {
        // The cell's own poster logic runs only when both the program entry and the parsed case
        // exist; otherwise the parent's handling is used.
        if(mEpg != null && mEpgCase != null){
            String url = "";
            // Image type 0 picks the cover; any other value picks the first poster, and falls back
            // to the cover when the poster list is null or empty.
            if(mEpgCase.getImageType() == 0){
                url = mEpg.getCover();
            }else {
                List<String> posters = mEpg.getPosters();
                if(posters == null || posters.size() == 0){
                    url = mEpg.getCover();
                }else {
                    url = posters.get(0);
                }
            }
            LogUtils.i(TAG, "name : " + mEpg.getTitle() + " ; posturl : " + url + " ; logo : " + mEpg.getChannelLogo());
            // An empty URL or a size not yet known, with zero width or height, loads the default
            // image chosen by aspect ratio instead of a network image.
            if(TextUtils.isEmpty(url) || mWidth == 0 || mHeight == 0){
                Glide.with(getContext()).load(getDefaultResourceIdByRatio())
                        .transform(new GlideRoundTransform(mRadius))
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(bindBgTarget());
            }else {
                // The header is attached to each request, and both branches skip the memory and
                // disk caches, so every bind fetches the image again.
                GlideUrl glideUrl = new GlideUrl(url, new LazyHeaders.Builder().addHeader("Connection",  "false").build());
                Glide.with(getContext()).load(glideUrl)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(new GlideRoundTransform(mRadius))
                        .into(bindBgTarget());
            }

        }else{
            super.setupPostImage(cell);
        }
    }

    @Override
    public boolean performClick() {
        String assetName = mCell.getAssetName();
        // Returns false with no program entry. It returns true, meaning the click is consumed,
        // when clicking is disabled. It returns false after the auth toast, and false when the
        // service id or channel name is empty.
        if(mEpg == null){
            LogUtils.i(TAG, "---------- performClick ----------- " + assetName);
            return false;
        }
        if (!isCanClick()) {
            LogUtils.i(TAG, assetName + " can't click");
            return true;
        }
        if(isNeedAuth()){
            Toast.makeText(getContext(), R.string.auth_toast, Toast.LENGTH_SHORT).show();
            return false;
        }

        String title = mEpg.getTitle();
        String tmpIntentString = mIntent;
        // An empty cell intent falls back to DEFAULT_INTENT.
        if(TextUtils.isEmpty(tmpIntentString)){
            tmpIntentString = DEFAULT_INTENT;
        }
        if (TextUtils.isEmpty(mEpg.getServiceId())){
            LogUtils.e(TAG, title+" service id was null !");
            return false;
        }else if (TextUtils.isEmpty(mEpg.getChannelName())){
            LogUtils.e(TAG, title+"    channel name was null !");
            return false;
        }else {
            LogUtils.i(TAG, title + " ; tmpIntentString : " + tmpIntentString + " ; serviceId : " + mEpg.getServiceId() + " ; title = "+mEpg.getTitle()+" ; channelName = "+mEpg.getChannelName());
            String intentString = tmpIntentString;
            try {
                // The first %s gets the service id and the second the channel name, so
                // "serviceId=%s&name=%s" with 101 and News gives "serviceId=101&name=News". If
                // formatting throws, the unformatted template is used.
                intentString = String.format(tmpIntentString, mEpg.getServiceId(), mEpg.getChannelName());
                LogUtils.i(TAG, title + " ; intentString : " + intentString);
            } catch (IllegalFormatException e) {
                LogUtils.e(TAG, "" + e.getMessage());
            }
            // The cell's intent holds the formatted string only for this click, then the template
            // is put back so a later bind formats it again.
            String cellIntent = mCell.getIntent();
            mCell.setIntent(intentString);
            mClickManager.clickCell(mCell);
            mCell.setIntent(cellIntent);
            return true;
        }
    }

    @Override
    public void setupOption() {
        // With no option, no epgCase text, or a parse failure, mEpgCase keeps its previous value.
        if(mOption == null){
            return;
        }
        String epgCase = mOption.getEpgCase();
        if(TextUtils.isEmpty(epgCase)){
            return;
        }
        Gson gson = new Gson();
        try {
            mEpgCase = gson.fromJson(epgCase, EpgCase.class);
        }catch (Exception ex){
            LogUtils.e(TAG, "setupOption : " + ex.getMessage());
        }
    }

    protected void fetchData(){
        if(mEpgCase == null){

        }else {

        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
        fetchData();
        if(mEpg != null){
            // The asset name becomes the channel name, which is what performClick writes to its
            // log lines.
            mCell.setAssetName(""+ mEpg.getChannelName());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
            if(layoutParams == null || mWidth <= 0){
                mTitle.setText("" + mEpg.getChannelName());
            }else {
                mTitle.setText("" + mEpg.getChannelName());
            }

            RelativeLayout.LayoutParams layoutParamsSubtitle = (RelativeLayout.LayoutParams) mSubTitle.getLayoutParams();
            if(layoutParamsSubtitle == null || mWidth <= 0){
                mSubTitle.setText("" + mEpg.getTitle());
            }else {
                mSubTitle.setText("" + mEpg.getTitle());
            }
        }

        // Runs on every refresh; without a program entry it defers to the parent's poster
        // handling.
        setupPostImage(mCell);
    }



    @Override
    protected void exceTitleFocus(boolean hasFocus) {
        // A TextView marquee scrolls only with MARQUEE ellipsize and the selected state, so focus
        // sets both. Losing focus clears the ellipsize and the selection, which stops the
        // scrolling.
        if(hasFocus){
            mTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            mSubTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        }else{
            mTitle.setEllipsize(null);
            mSubTitle.setEllipsize(null);
        }
        mTitle.setSelected(hasFocus);
        mSubTitle.setSelected(hasFocus);
    }

    @Override
    public void setupPosition() {
        // The plan type chooses pixel or grid adjustment, and the resulting mWidth, mHeight, mX
        // and mY become the cell's size and left and top margins.
        if(mCell.isPixelsPlan()){
            adjustPiexlsPosition();
        }else{
            adjustGridPosition();
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mWidth, mHeight);
        layoutParams.leftMargin = mX;
        layoutParams.topMargin = mY;
        setLayoutParams(layoutParams);

        if(mBg != null){
            // The background is resized to the full cell and placed at its origin, so it always
            // matches the cell bounds.
            layoutParams = (RelativeLayout.LayoutParams) mBg.getLayoutParams();
            layoutParams.width = mWidth;
            layoutParams.height = mHeight;
            layoutParams.leftMargin = 0;
            layoutParams.topMargin = 0;
            mBg.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getViewType() {
        return cell_type_epg;
    }
}
