/*
 * Renders one cell of a seven-day replay row on the TV home screen: a poster with a title below it
 * and a timeline strip (SevenNewLine) carrying title and date. updateView resets state, positions
 * the view, parses a SevenNewCase JSON from the cell's option and calls refreshView, which fills
 * text from custom info, media content or a VodBean, in that priority, and then loads the poster.
 * When focused, a cell lying past the content layout's right edge posts one left-move event, and
 * it posts a right-move event when it loses focus. moveLeft and moveRight shift the cell by its
 * width or restore the X recorded in updateData.
 */
package com.welrovan.cabletv.home.view.cell;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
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
import com.welrovan.cabletv.home.model.CustomInfo;
import com.welrovan.cabletv.home.model.MediaContent;
import com.welrovan.cabletv.home.model.Option;
import com.welrovan.cabletv.home.model.SystemParams;
import com.welrovan.cabletv.home.model.aoCase.SevenNewCase;
import com.welrovan.cabletv.home.model.event.MoveSevenNewViewEvent;
import com.welrovan.cabletv.home.model.fromAo.VodArg;
import com.welrovan.cabletv.home.model.fromAo.VodBean;
import com.welrovan.cabletv.home.utils.DateUtils;
import com.welrovan.cabletv.home.view.GlideRoundTransform;

import org.greenrobot.eventbus.EventBus;

/** 七日回看专用的布局；
 *
 *  没有图片的则使用默认图片；
 * **/
public class SevenNewCellLayout extends TitleCellLayout {
    protected String TAG = "SevenNewCellLayout";
    private boolean isOnRow = true;
    private Context mContext;

    /** 记录七日回看的数据，可能是自定义数据，可能是VodBean类型；**/
    private CustomInfo mCustomInfo;
    private VodBean mVodBean;
    /**
     * Intent template copied from the cell in updateView; performClick formats the VOD original id
     * into it before handing the cell to the click manager.
     */
    private String mIntent = "";

    /** 记录cell对象的单列配置参数；**/
    private Option mOption;
    /**
     * Parsed in setupOption; while null, refreshViewImp draws nothing and setupPostImage uses the
     * parent's image loading.
     */
    private SevenNewCase mSevenNewCase;

    /**
     * Looked up in initView, so every method that touches the strip needs initView to have run
     * first.
     */
    private SevenNewLine line;

    /**
     * Action codes for MoveSevenNewViewEvent, posted by showIfScroll to shift the row left or back
     * right.
     */
    public static final int ACTION_MOVE_LEFT = 110;
    public static final int ACTION_MOVE_RIGHT = 111;

    /**
     * X of the cell recorded in updateData; while it is -1, moveLeft and moveRight only reposition
     * without changing the cell's X.
     */
    private int originalX = -1;
    public SevenNewCellLayout(Context context) {
        this(context, null);
    }

    public SevenNewCellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SevenNewCellLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
    }

    /**
     * Shared scroll state: setupOption writes isOutLayout, showIfScroll sets hasScroll and
     * moveRight clears it.
     */
    private UpScreenParam upScreenParam = new UpScreenParam();

    @Override
    public void initView() {
        super.initView();
        line = (SevenNewLine) findViewById(R.id.seven_new_line);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.seven_new_content_cell;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unSubscribeProxy in onDetachedFromWindow, so the subscription lasts only
        // while the view is attached.
        MyApplication.getApplication().subscribeProxy(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MyApplication.getApplication().unSubscribeProxy(this);
    }

    @Override
    public String getViewParam() {
        if(mCustomInfo == null && mMediaContent == null) {
            //这时候不做自定义参数处理；
            return null;
        }else {
            return "false";
        }
    }
    @Override
    public void updateView() {

        if (mCell == null) {
            return;
        }
        // Reset so that showOrHideText ignores focus until a refresh path has filled in the title.
        isGotData = false;
        // setupPosition derives the view height (x2.5), the strip's offset (x0.85) and the strip's
        // height (x1.5) from this value, so it must be set before setupPosition runs.
        mTitleBarHeight = 52;
        mOption = mCell.getOption();
        mIntent = mCell.getIntent();
        setupState();
        // Must run before setupOption, which reads the mX and mWidth computed here.
        setupPosition();

        mTitle.setText(mCell.getAssetName());
        line.setTitle(mCell.getAssetName());

        setupOption();
        refreshView();
    }

    @Override
    public void updateData(Cell cell) {
        super.updateData(cell);
        if(mCell != null) {
            originalX = mCell.getCellX();
        }
    }

    @Override
    public void setupPosition() {

        // Places the cell in pixel or grid units before mX, mY, mWidth and mHeight are read below.
        if (mCell.isPixelsPlan()) {
            adjustPiexlsPosition();
        } else {
            adjustGridPosition();
        }

        // Extra height below the poster holds the title and the strip: with mHeight 200 and a bar
        // height of 52 the view is 200 + 130 = 330 tall.
        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(mWidth, mHeight + (int)(mTitleBarHeight*2.5));
        ((RelativeLayout.LayoutParams) params).leftMargin = mX;
        ((RelativeLayout.LayoutParams) params).topMargin = mY;
        setLayoutParams(params);

        if (mBg != null) {
            ViewGroup.LayoutParams bgParams = mBg.getLayoutParams();

            ((RelativeLayout.LayoutParams) bgParams).width = mWidth;
            ((RelativeLayout.LayoutParams) bgParams).height = mHeight;
            mBg.setLayoutParams(bgParams);
        }
        // The date is shown again on every reposition; setupOption hides it afterwards for cells
        // past the right edge.
        line.showLineText();
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) mTitle.getLayoutParams();
        titleParams.topMargin = mHeight;
        titleParams.height = mTitleBarHeight;
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setLayoutParams(titleParams);

        RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams) line.getLayoutParams();

        // Example: with mWidth 300 both margins become -30, so the strip spans 360 px centred on
        // the poster.
        if(mX > 50) {
            //不在最左侧时，线向两边各延伸十分之一宽度；
            lineParams.leftMargin =  -mWidth/10;
            lineParams.rightMargin = -mWidth/10;
        }else {
            lineParams.leftMargin = 0;
            lineParams.rightMargin = 0;
        }

        // With mHeight 200 and a bar height of 52, the strip starts at 200 + 44 = 244 and is 78
        // tall, so it overlaps the lower part of the title bar.
        lineParams.topMargin = mHeight +(int)(0.85 * mTitleBarHeight);
        lineParams.height = (int)(mTitleBarHeight * 1.5);
        // Besides setting these params, the strip also resizes its inner line and its title
        // margins from them.
        line.updateLayoutParams(lineParams);
    }

    @Override
    public void setupOption() {
        if ( mOption == null ) {
            return;
        }
        // When this is missing or empty, mSevenNewCase and mCustomInfo keep whatever an earlier
        // update left in them.
        String sevenNewCase = mOption.getSevenNewCase();

        if (TextUtils.isEmpty(sevenNewCase)) {
            return;
        }

        Gson gson = new Gson();
        // A parse failure is only logged. mSevenNewCase and mCustomInfo are cleared.
        try {
            this.mSevenNewCase = gson.fromJson(sevenNewCase, SevenNewCase.class);
        }catch (Exception e) {
            this.mSevenNewCase = null;
            mCustomInfo = null;
            LogUtils.e(TAG, "setupOption : " + e.getMessage());
            e.printStackTrace();
        }
        LogUtils.i(TAG, "setupOption customCase : "+ mCell.getAssetName() + " ; " +mSevenNewCase);
        if (mSevenNewCase == null) {
            return;
        }
        // May be null; refreshViewImp then falls back to media content or the VodBean.
        mCustomInfo = mSevenNewCase.getCustomInfo();

        // Example: mX 1700 plus mWidth 300 is 2000, which exceeds a layout width of 1920, so the
        // cell is marked out of layout and its date is hidden.
        if ((mX + mWidth) > (SystemParams.getInstance().getContentLayoutWidth())) {
            upScreenParam.isOutLayout = true;
            line.hideLineText();
        } else {
            upScreenParam.isOutLayout = false;
        }
    }

    /**
     * Priority is custom info, then media content, then the VodBean; nothing is drawn unless a
     * SevenNewCase was parsed.
     */
    private void refreshViewImp() {

        if (mSevenNewCase == null) {
            return;
        }
        if(mCustomInfo != null) {
            String title = mCustomInfo.getTitle();
            if(!TextUtils.isEmpty(title)) {
                // The custom title replaces the cell's asset name, so the title, the strip and the
                // click log all use it.
                mCell.setAssetName(title);
            }
            // Custom info is adapted into a fresh MediaContent so that both sources share one
            // rendering path.
            MediaContent mediaContent = new MediaContent();
            mediaContent.setSchTime(mCustomInfo.getSchTime());
            mediaContent.setAverage(mCustomInfo.getScore());

            refreshViewFromMediaContentImp(mediaContent);
        }else if(mMediaContent != null){
            refreshViewFromMediaContentImp(mMediaContent);
        }else {
            LogUtils.i(TAG, "fetchData ： " + mVodBean);
            refreshViewFromVodBeanImp(mVodBean);
        }
    }

    private void refreshViewFromMediaContentImp(MediaContent mediaContent) {

        // Marks data as present, which enables the focus styling in showOrHideText.
        isGotData = true;
        String assetName = mCell.getAssetName();
        mTitle.setText(assetName);
        line.setTitle(assetName);
        mTitle.setVisibility(VISIBLE);

        String schTime = mediaContent.getSchTime();
        // An empty schTime leaves the strip's previous date unchanged.
        if (!TextUtils.isEmpty(schTime)) {
            String time = DateUtils.replaceDateYMD(schTime);
            LogUtils.i(TAG, "name : " + mCell.getAssetName() + " ; schTime = "  + schTime + " ; time = " + time);
            line.setDate(time);
        }

        mediaContent.getAverage();
    }

    private void refreshViewFromVodBeanImp(VodBean vodBean) {

        // A null bean leaves isGotData false, so focus changes then leave the title styling alone.
        if(vodBean == null) {
            return;
        }
        isGotData = true;
        String name = vodBean.getName();
        mTitle.setText(name);
        if(mCell != null) {
            mCell.setAssetName(name);
        }
        line.setTitle(name);
        mTitle.setVisibility(VISIBLE);
        mCell.setAssetName("" + name);
        VodArg vodArg = vodBean.getArg_list();
        // Without an arg list the name is shown but no date is set.
        if (vodArg == null) {
            return;
        }

        String assists_create_time = vodArg.getAssists_create_time();

        if (!TextUtils.isEmpty(assists_create_time)) {
            String time = DateUtils.replaceDateYMDHms(assists_create_time);
            line.setDate(time);
        }

        vodArg.getDouban_score();
    }

    @Override
    public void refreshView() {
        // Order matters: the parent refresh runs first, then this class's text, and the poster is
        // loaded last.
        super.refreshView();
        refreshViewImp();
        setupPostImage(mCell);
    }

    @Override
    protected void setupPostImage(Cell cell) {
        // The rounded VodBean poster path is taken only when a VodBean and a parsed case exist and
        // neither custom info nor media content is set.
        if(mCustomInfo != null || mMediaContent != null || mVodBean == null || mSevenNewCase == null) {
            //自定义数据或没有点播数据时，使用父类的方式刷新图片；
            super.setupPostImage(cell);
        }else {
            //这时候对图片进行圆角处理；
            String postUrl = mVodBean.getImg_v();
            LogUtils.i(TAG, mVodBean.getName() + " ; postUrl : " + postUrl+ " ; width = " + mWidth);
            // An empty URL falls back to the rounded default background.
            if (TextUtils.isEmpty(postUrl)) {
                Glide.with(getContext()).load(R.mipmap.default_cell_bg)
                        .transform(new GlideRoundTransform(mRadius))
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(bindBgTarget());
                return;
            }
            GlideUrl glideUrl = new GlideUrl(postUrl, new LazyHeaders.Builder()
                    .addHeader("Connection","false")
                    .build());

            // Both caches are skipped, so every refresh reloads the poster; a load error shows the
            // default background.
            Glide.with(getContext()).load(glideUrl).dontAnimate()
                    .error(R.mipmap.default_cell_bg)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(new GlideRoundTransform(mRadius))
                    .into(bindBgTarget());
        }
    }

    @Override
    protected void executeFocusChanged(boolean hasFocus,int direction) {
        // Cells without an asset name ignore focus entirely: no animation, halo, text styling or
        // scroll.
        if (mCell == null || TextUtils.isEmpty(mCell.getAssetName())) {
            return;
        }
        if (hasFocus) {
            // Lets the focused cell draw above its sibling views.
            bringToFront();
            onFocusAnimator();
        } else {
            onUnFocusAnimator();
        }
        exceHalo(hasFocus);
        showOrHideText(hasFocus);
        showIfScroll(hasFocus);
        exceFocusBg(hasFocus);
    }

    private void execBgScaleType(boolean hasFocus) {
        if (hasFocus) {
            line.showLineText();
        }else {
            if (mSevenNewCase != null  && mSevenNewCase.getIndex() >= 7) {
                line.hideLineText();
            }
        }
    }

    //是否需要移动这个view；
    private void showIfScroll(boolean hasFocus) {
        if (hasFocus) {
            // hasScroll stops the left move from being posted twice; only moveRight clears it, so
            // another left move needs moveRight to have run first.
            if (!upScreenParam.isOutLayout || upScreenParam.hasScroll) {
                return;
            }
            upScreenParam.hasScroll = true;

            //移动view
            MoveSevenNewViewEvent event = new MoveSevenNewViewEvent();
            event.setAction(ACTION_MOVE_LEFT);
            EventBus.getDefault().post(event);
        }else {
            if (upScreenParam.isOutLayout && upScreenParam.hasScroll) {
                //恢复view
                MoveSevenNewViewEvent event = new MoveSevenNewViewEvent();
                event.setAction(ACTION_MOVE_RIGHT);
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * Set by the refresh paths once the title has data, and reset in updateView.
     */
    private boolean isGotData = false;
    //是否显示text；
    private void showOrHideText(boolean hasFocus) {
        if(!isGotData)
            return;

        if(hasFocus) {
            // Marquee text scrolls only while the TextView is selected, which setSelected below
            // provides.
            mTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            mTitle.setTextColor(getResources().getColor(R.color.tabSvenNewColor));
        }else {
            mTitle.setEllipsize(null);
            mTitle.setTextColor(getResources().getColor(R.color.vod_title_unfocus_tv));
        }

        line.execFocus(hasFocus);
        mTitle.setSelected(hasFocus);
        mSubTitle.setSelected(hasFocus);
    }

    @Override
    public int getViewType() {
        return cell_type_7new;
    }

    @Override
    public boolean performClick() {
        String titleName = mCell.getAssetName();
        // A cell that can't be clicked only logs, and the method still returns true.
        if (!isCanClick()) {
            LogUtils.i(TAG, titleName + " can't click");
        } else if (isNeedAuth()) {
            Toast.makeText(getContext(),R.string.auth_toast, Toast.LENGTH_SHORT).show();
            return false;
        }else {
            // Custom and media-content cells are clicked with the cell's stored intent left
            // unchanged.
            if(mCustomInfo != null || mMediaContent != null) {
                LogUtils.i(TAG, titleName + " is custom seven new cell .");
                mClickManager.clickCell(mCell);
                return true;
            }
            if(mVodBean == null) {
                LogUtils.i(TAG, "---------- performClick -----------mVodBean = null,titleName = " + titleName);
                return false;
            }
            VodArg vodArg = mVodBean.getArg_list();
            if(vodArg == null) {
                return false;
            }

            String name = mVodBean.getName();
            String original_id = vodArg.getOriginal_id();
            // Without an original id or an intent template the click is refused by returning
            // false.
            if (TextUtils.isEmpty(original_id)) {
                return false;
            }

            String intentString = mIntent;
            if(TextUtils.isEmpty(intentString)) {
                return false;
            }

            // The template's format placeholder receives the original id; if formatting throws,
            // the unformatted template is still stored and clicked.
            try {
                intentString = String.format(intentString, original_id);
            } catch (Exception e) {
                LogUtils.e(TAG, name + " ; " + e.getMessage());
            }
            LogUtils.i(TAG, name + " ; intentString : " + intentString);
            // Overwrites the cell's intent with the formatted string before the click manager
            // reads it.
            mCell.setIntent(intentString);
            mClickManager.clickCell(mCell);


        }
        return true;
    }

    /**
     * Holds isOutLayout, set when the cell passes the layout's right edge, and hasScroll, set once
     * a left move has been posted.
     */
    private class UpScreenParam {
        private boolean isOutLayout = false;
        private boolean hasScroll = false;
    }

    @Override
    public void moveLeft() {
        // Subtracts mWidth from the current cell X; e.g. X 1700 with width 300 becomes 1400.
        if (originalX != -1) {
            mCell.setCellX(getCellX()-mWidth);
        }
        setupPosition();
        // A cell pushed past the left edge is hidden with the dismiss animation.
        if (mX < 0) {
            setVisibility(GONE);
            setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_seven_dismiss));
        }
    }

    @Override
    public void moveRight() {
        // Clearing hasScroll lets the next focus on an out-of-layout cell post another left move.
        upScreenParam.hasScroll = false;
        if (originalX != -1) {
            mCell.setCellX(originalX);
        }
        setupPosition();
        // Only a cell hidden by moveLeft is shown again, using the show animation.
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
            setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_saven_show));
        }

    }
}
