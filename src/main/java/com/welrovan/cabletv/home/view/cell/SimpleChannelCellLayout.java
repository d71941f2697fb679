/*
 * Lays out a channel cell. It sizes the cell and its background from the cell's geometry, then
 * picks one of two text layouts by aspect ratio and scales the title and subtitle margins and text
 * sizes from the cell's height and width. Refresh puts the channel name in the title and the
 * current program title in the subtitle, both taken from the fetched EPG entry, and also stores
 * that program title as the cell's asset name. The poster is loaded with rounded corners and falls
 * back to a bundled default image. Focus turns both text lines into a scrolling marquee.
 */
package com.welrovan.cabletv.home.view.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.model.Cell;
import com.welrovan.cabletv.home.view.GlideRoundTransform;

public class SimpleChannelCellLayout extends ChannelCellLayout {
    private boolean isRightAlignment;

    public SimpleChannelCellLayout(Context context) {
        this(context,null);
    }

    public SimpleChannelCellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleChannelCellLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.channel_content_cell;
    }

    @Override
    public void setupPosition() {

        // Pixel or grid placement fills mX, mY, mWidth and mHeight, and every size below is
        // derived from them, so this must run first.
        if(mCell.isPixelsPlan()){
            adjustPiexlsPosition();
        }else {
            adjustGridPosition();
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(mWidth,mHeight);
        lp.leftMargin = mX;
        lp.topMargin = mY;
        setLayoutParams(lp);

        if(mBg != null){
            RelativeLayout.LayoutParams bgLp = (RelativeLayout.LayoutParams)mBg.getLayoutParams();
            bgLp.width = mWidth;
            bgLp.height = mHeight;
            mBg.setLayoutParams(bgLp);
        }

        //动态调整文字的位置
        isRightAlignment = false;
        // This is integer division, so mHeight must be non-zero. A 300x200 cell gives 1 and takes
        // the right-aligned layout, while a 400x200 cell gives 2 and keeps the left-aligned one.
        if(mWidth/mHeight < 2){
            isRightAlignment = true;
        }
        LogUtils.i(TAG, "------- isRightAlignment :  : "+isRightAlignment );

        RelativeLayout.LayoutParams titleLp = (RelativeLayout.LayoutParams)mTitle.getLayoutParams();
        if(titleLp != null){
            if(!isRightAlignment){
                // In the left-aligned layout with a height of 200, the title gets a left margin of
                // 184, a top margin of 40 and a text size of 38.
                titleLp.leftMargin = (int) (mHeight*0.92);
                titleLp.topMargin = (int) (mHeight*0.2);
                titleLp.width = mWidth*4/7;
                mTitle.setTextSize((int) (mHeight*0.19));
            }else{
                titleLp.rightMargin = (int) (mWidth*0.14);
                titleLp.leftMargin = mWidth/10;
                titleLp.topMargin = (int) (mHeight*0.2);
                titleLp.width = mWidth*6/7;
                mTitle.setGravity(Gravity.END);
                // Shifting right by three divides the height by eight, so a 200-high cell gets a
                // text size of 25.
                mTitle.setTextSize(mHeight>>3);
            }
            mTitle.setLayoutParams(titleLp);
        }

        RelativeLayout.LayoutParams sublp = (RelativeLayout.LayoutParams)mSubTitle.getLayoutParams();
        if(sublp != null){
            if(!isRightAlignment){
                sublp.leftMargin = (int) (mHeight*0.91);
                sublp.topMargin = (int) (mHeight*0.04);
                sublp.width = mWidth*5/7;
                // The subtitle's text size is height/7 here (28 for a height of 200) and height/11
                // on the right-aligned side (18).
                mSubTitle.setTextSize(mHeight/7);

            }else{
                sublp.topMargin = (int) (mHeight*0.04);
                sublp.rightMargin = (int) (mWidth*0.14);
                sublp.leftMargin = mWidth/10;
                sublp.width = mWidth*6/7;
                mSubTitle.setGravity(Gravity.END);
                mSubTitle.setTextSize(mHeight/11);
            }
            mSubTitle.setLayoutParams(sublp);
        }

    }



    /**
     * If fetchData leaves mEpg null, the method returns without touching the labels, so the
     * previous text stays. Appending an empty string turns a null channel name or program title
     * into the text "null".
     */
    private void refreshViewImp() {
        fetchData();
        if (mEpg == null) {
            return;
        }
        LogUtils.i(TAG, "refreshViewImp : name = "+mEpg.getChannelName()+" ; programName = "+mEpg.getTitle());
        String programName = mEpg.getTitle();
        mCell.setAssetName(programName+"");
        ViewGroup.LayoutParams titleLp = mTitle.getLayoutParams();
        if (titleLp != null && titleLp.width > 0) {
            mTitle.setText(mEpg.getChannelName() + "");
        } else {
            mTitle.setText(mEpg.getChannelName() + "");
        }

        ViewGroup.LayoutParams sublp = mSubTitle.getLayoutParams();
        if (sublp != null && sublp.width > 0) {
            mSubTitle.setText(programName+"");
        } else {
            mSubTitle.setText(programName + "");
        }
    }

    @Override
    public void refreshView() {

        refreshViewImp();
    }

    @Override
    protected void setupPostImage(Cell cell) {

        String bgurl = mCell.getPosterUrl();

        // A network load needs a non-empty poster URL and a known size; otherwise the default
        // image is used. Both loads skip the memory and disk caches, so the image is fetched again
        // on every call.
        if(!TextUtils.isEmpty(bgurl)&&mWidth!=0&&mHeight!=0){
            mBackgroundUrl = bgurl;
            GlideUrl glideUrl = new GlideUrl(mBackgroundUrl, new LazyHeaders.Builder()
                    .addHeader("Connection", "false")
                    .build());
            Glide.with(getContext())
                    .load(glideUrl)
                    .transform(new GlideRoundTransform(mRadius))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(bindBgTarget());
        }else {
            Glide
                    .with(getContext())
                    .load(R.mipmap.default_cell_bg)
                    .transform(new GlideRoundTransform(mRadius))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(bindBgTarget());
        }

    }

    @Override
    protected void exceTitleFocus(boolean focus) {
        // A marquee only scrolls while its TextView is selected, so the ellipsize mode and the
        // selection are switched together; clearing the ellipsize mode on blur stops the
        // scrolling.
        if(focus){
            mTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            mSubTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);

        }else{
            mTitle.setEllipsize(null);
            mSubTitle.setEllipsize(null);
        }

        mTitle.setSelected(focus);
        mSubTitle.setSelected(focus);
    }

    @Override
    public int getViewType() {
        return cell_type_channel;
    }
}
