/*
 * A focusable home-screen tile view binds a Cell model, works out its pixel size and position,
 * loads a rounded poster into its background image with Glide, and changes its watch-point text,
 * episode text, focus frame, halo and scale as focus moves. updateData must run first: it stores
 * the model, fixes the corner radius and picks a load priority. updateView then runs the setup
 * steps in a fixed order, and focus changes later go through executeFocusChanged. While attached,
 * the view is registered with EventBus and with an application proxy, and it owns a CellHandler on
 * the main looper for delayed work; detaching releases all three and drops the model. When a media
 * info is marked dynamic, setupText posts a request Message on EventBus, and eventMsg applies the
 * matching response.
 */
package com.welrovan.cabletv.home.view.cell;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.home.MyApplication;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.constants.Constant;
import com.welrovan.cabletv.home.constants.LayoutConstants;
import com.welrovan.cabletv.home.control.ViewFactory;
import com.welrovan.cabletv.home.interfaces.ICell;
import com.welrovan.cabletv.home.interfaces.IView;
import com.welrovan.cabletv.home.model.Cell;
import com.welrovan.cabletv.home.model.CellMediaInfo;
import com.welrovan.cabletv.home.model.MediaContent;
import com.welrovan.cabletv.home.model.MediaType;
import com.welrovan.cabletv.home.model.Option;
import com.welrovan.cabletv.home.model.SystemParams;
import com.welrovan.cabletv.home.utils.CellFocusUtil;
import com.welrovan.cabletv.home.utils.CellSourceStateUtil;
import com.welrovan.cabletv.home.utils.ClickManager;
import com.welrovan.cabletv.home.utils.Utils;
import com.welrovan.cabletv.home.view.DeckImageView;
import com.welrovan.cabletv.home.view.GlideRoundTransform;
import com.welrovan.cabletv.home.view.HaloImageView;
import com.welrovan.cabletv.home.view.LabelView;
import com.welrovan.cabletv.home.view.MTextView;
import com.welrovan.cabletv.utils.AdaptScreenUtils;
import com.welrovan.cabletv.utils.ViewUtil;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base tile for the home grid. The empty protected hooks (setupOption, updateChildFocus,
 * smoothScrollFromTab, smoothScrollFromMainBody, setupBadge) and setLayoutId are the points where
 * tile variants change behaviour.
 */
public class CellLayout extends ICell implements IView<Cell> {

    //显示cell信息手势
    private static final int[] BACK_SHOW_CELL_INFO = {KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_MENU,
            KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_MENU};

    //item-cell cell信息view
    protected MTextView mCellInfo;
    private int mTabLayoutPosition;
    /**
     * Set by updateData and nulled on detach. performClick, setupPosition, isPixelsPlan and the
     * state-bit tests read it without a null check, so they assume updateData has already run.
     */
    public Cell mCell;
    protected Option mOption;
    protected MediaContent mMediaContent;
    //header 高度
    protected int mTitleSmoothTopWhenSwitchTab = 0;
    /**
     * Taken from ClickManager.getInstance() in initData and again on attach, because detach sets
     * it to null; performClick hands clicks to it.
     */
    protected ClickManager mClickManager;
    protected boolean mShowDefalutImage = false;
    /**
     * Width and height of the image area in pixels, set by adjustPiexlsPosition or
     * adjustGridPosition. The view's own layout height adds mTitleBarHeight below this area.
     */
    protected int mWidth;
    protected int mHeight;
    /**
     * mWidth / mHeight, or 0 when either is zero; for example 400 x 225 gives about 1.78.
     */
    protected float mAspectRatio = 0.0f;//宽高比 默认为0
    protected String mBackgroundUrl;
    /**
     * Corner radius in pixels after updateData. A model radius of 0 is replaced by 8 before the
     * homePx scaling.
     */
    protected int mRadius = 0;
    /**
     * The focus frame's outer rectangle reaches this many pixels past each edge of the image area.
     */
    protected int mFocusPadingGap = 3;
    /**
     * Created on each focus gain and removed and dropped on focus loss.
     */
    protected HaloImageView mFocusHaloView;
    /**
     * Exists only while attached; the delaySmoothScroll methods and the key gate do nothing when
     * it is null.
     */
    protected CellHandler mHandler;
    protected DeckImageView mFocusBg;
    /**
     * Cell rectangle relative to its parent plate, in pixels. It is set to null on detach, after
     * which getMarginParentPlateRect returns null.
     */
    private Rect mMarginChildCell = new Rect(0, 0, 0, 0);
    /**
     * Starts as this view's hashCode, so a cell with no plate info only matches itself in
     * isInSameParentPlate (barring a hash collision).
     */
    protected int mParentPlateId;
    /**
     * Target object of both scale animators; nulled on detach.
     */
    protected CellLayout mSelf;
    /**
     * Pixel left and top margins computed by the adjust methods. execScroll moves the layout
     * without changing these, which is how resetPosition can restore the original spot.
     */
    protected int mX;
    protected int mY;

    /**
     * Index into BACK_SHOW_CELL_INFO, the six-entry key sequence for the debug overlay.
     * dispatchKeyEvent advances it on each matching key event. It goes back to 0 after six
     * matches, or through handler message 7 when a second passes without another match.
     */
    private int mBackShowCellInfo = 0;
    /**
     * Cleared for 200 ms after each key event that reaches the gesture counter; handler message 8
     * sets it back.
     */
    protected boolean enableKeyFlag = true;

    //加载优先级
    protected Priority mPriority = Priority.HIGH;

    protected ASTextView mTitle;
    /**
     * Watch-point line; it may be absent from the inflated layout, which is why most uses check it
     * for null.
     */
    protected ASTextView mScrollTV;  //跑马灯

    /**
     * Episode description line; it sits above the watch line when both are shown.
     */
    protected ASTextView albumDesc;

    /**
     * Gap in pixels that canScrollFixed keeps between a focused cell's right edge and the screen
     * edge.
     */
    private final int HORIZONTAL_SPACING = AdaptScreenUtils.homePx(60.0f);

    protected String title;
    /**
     * Latest watch-focus text from the media info. It is reapplied to mScrollTV each time the
     * watch line is shown, so a marquee or style change cannot leave stale text.
     */
    protected String watch;

    /**
     * Current corner label. setupLabel removes the old one before adding a new one, so repeated
     * updates do not stack labels.
     */
    private LabelView mLabel;

    /**
     * 底部文本部分是否是内置
     */
    protected boolean isBuildIn = false;

    /**
     * 底部标题栏高度
     */
    protected int mTitleBarHeight = bottomTitleBarHeight;
    protected int mTitleInsideBarHeight = insideTitleBarHeight;
    protected int mMultiLabelTitleInsideBarHeight = multiLabelTitleinsideBarHeight;

    public CellLayout(Context context) {
        this(context, null);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The constructor runs initView, then initEvent, then initData, all from the super constructor
     * chain. A subclass overriding these hooks therefore runs them before its own field
     * initializers.
     */
    public CellLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
        initEvent();
        initData();
    }

    /**
     * Clipping is turned off so the scale animation, the focus frame's negative outer rectangle
     * and the halo can draw outside the cell's bounds; setWillNotDraw(false) makes sure onDraw is
     * called.
     */
    protected void initEvent() {
        setFocusable(true);
        setFocusableInTouchMode(false);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClipToOutline(false);
        }
    }

    /**
     * 计算实际的cell rect，高度取cell的真实高度
     *
     * @param oldRect
     * @return
     */
    public Rect computeRealRect(Rect oldRect) {
        // Keeps left, top and right, and replaces bottom with top + mHeight so the title bar is
        // left out. For example (0,0,400,281) with mHeight 225 becomes (0,0,400,225). A null input
        // returns null.
        if (oldRect == null) {
            return null;
        }
        return new Rect(oldRect.left, oldRect.top, oldRect.right, oldRect.top + mHeight);
    }

    /**
     * mSelf is set before anything can animate. The layout from setLayoutId is inflated into this
     * view and must contain a HaloImageView with id bg; the watch and episode views may be missing
     * and then stay null.
     */
    @Override
    public void initView() {
        mSelf = this;
        LayoutInflater.from(getContext()).inflate(setLayoutId(), this, true);
        mBg = (HaloImageView) findViewById(R.id.bg);
        mScrollTV = findViewById(R.id.scroll_title);
        albumDesc = findViewById(R.id.album_desc);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.content_cell;
    }

    /**
     * Rebuilds the handler and click manager that a previous detach set to null, so a re-attached
     * view works again. enableKeyFlag is reset only together with a new handler, because release
     * dropped any pending re-enable message. The isRegistered guard is needed because EventBus
     * throws when the same subscriber registers twice.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        MyApplication.getApplication().subscribeProxy(this);
        if (mHandler == null) {
            mHandler = new CellHandler(this);
            enableKeyFlag = true;
        }
        if (mClickManager == null) {
            mClickManager = ClickManager.getInstance();
        }

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    /**
     * Focus is cleared and the handler released before the model and other references are dropped,
     * so no delayed message runs against a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        if (hasFocus()) {
            clearFocus();
        }

        MyApplication.getApplication().unSubscribeProxy(this);
        if (mHandler != null) {
            mHandler.release();
            mHandler = null;
        }
        LogUtils.d(TAG, "onDetachedFromWindow ; ");
        super.onDetachedFromWindow();

        // After this point, methods that dereference mCell need updateData to run again first.
        mCell = null;

        mBackgroundUrl = null;
        mClickManager = null;
        mSelf = null;
        mMediaContent = null;
        mMarginChildCell = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Default plate id and click manager for a cell that no plate has configured yet.
     */
    protected void initData() {
        mParentPlateId = hashCode();
        mClickManager = ClickManager.getInstance();
    }

    /**
     * 板块父布局信息（已是像素值）
     *
     * @param parent_plate_id
     * @param marginLeft
     * @param marginTop
     * @param width
     * @param height
     */
    public void updatePlateRelease(int parent_plate_id, int marginLeft, int marginTop, int width, int height) {
        // The values are already pixels. For example marginLeft 10 and width 200 give left 10 and
        // right 210.
        mMarginChildCell.left = marginLeft;
        mMarginChildCell.top = marginTop;
        mMarginChildCell.right = marginLeft + width;
        mMarginChildCell.bottom = marginTop + height;
        mParentPlateId = parent_plate_id;
    }

    /**
     * 板块父布局信息
     *
     * @param parent_plate_id
     * @param marginLeft
     * @param marginTop
     * @param width
     * @param height
     */
    public void updatePlate(int parent_plate_id, int marginLeft, int marginTop, int width, int height) {
        // Each edge goes through homePx on its own; right and bottom convert the summed design
        // value instead of adding two converted parts.
        mMarginChildCell.left = AdaptScreenUtils.homePx(marginLeft);
        mMarginChildCell.top = AdaptScreenUtils.homePx(marginTop);
        mMarginChildCell.right = AdaptScreenUtils.homePx(marginLeft + width);
        mMarginChildCell.bottom = AdaptScreenUtils.homePx(marginTop + height);
        mParentPlateId = parent_plate_id;
    }

    public Rect getMarginParentPlateRect() {
        return mMarginChildCell;
    }

    public int getParentPlateId() {
        return mParentPlateId;
    }

    public boolean isInSameParentPlate(CellLayout otherCell) {
        if (otherCell == null) {
            return false;
        }
        return mParentPlateId == otherCell.getParentPlateId();
    }

    public void setTabPosition(int pos) {
        this.mTabLayoutPosition = pos;
    }

    public int getTabLayoutPosition() {
        return mTabLayoutPosition;
    }

    /**
     * Returns an empty string when no model is bound.
     */
    public String getName() {
        return mCell == null ? "" : mCell.getAssetName();
    }

    protected void setName(String name) {
        if (mCell == null) {
            return;
        }
        mCell.setAssetName(name);
    }

    /**
     * These four getters convert the model's design values to pixels with homePx and return 0
     * without a model. Both the pixel and the grid placement use them.
     */
    public int getCellX() {
        return mCell == null ? 0 : AdaptScreenUtils.homePx(mCell.getCellX());
    }

    public int getCellY() {
        return mCell == null ? 0 : AdaptScreenUtils.homePx(mCell.getCellY());
    }

    public int getSpanX() {
        return mCell == null ? 0 : AdaptScreenUtils.homePx(mCell.getSpanX());
    }

    public int getSpanY() {
        return mCell == null ? 0 : AdaptScreenUtils.homePx(mCell.getSpanY());
    }

    /**
     * A null argument is ignored and the previous model stays bound.
     */
    @Override
    public void updateData(Cell data) {
        if (data == null) {
            return;
        }
        this.mCell = data;
        isBuildIn = mCell.isBuildIn();
        mMediaContent = mCell.getMediaContent();

        mRadius = data.getRadius();
        if (data.getRadius() == 0) {//如果contentCell没设置radius或者等于0，那么radius默认=8
            mRadius = 8;
        }
        //根据像素适配缩放
        mRadius = AdaptScreenUtils.homePx(mRadius);

        if (mCell == null) return;

        // Boot-tab and home-tab cells load at HIGH priority. Other cells load by their pixel top:
        // below 1080 is NORMAL, anything lower on the page is LOW. For example a top of 500 gives
        // NORMAL and 1500 gives LOW.
        int bootTabId = SystemParams.getInstance().getBootTabId();
        int homeTabId = SystemParams.getInstance().getHomeTabId();
        if (mCell.getTabId() == bootTabId) {
            LogUtils.w(TAG, "this cell is in boot id : " + mCell.getTabId());
            mPriority = Priority.HIGH;
        } else if (mCell.getTabId() == homeTabId) {
            LogUtils.w(TAG, "this cell is in boot id : " + mCell.getTabId());
            mPriority = Priority.HIGH;
        } else if (getCellY() < 1080) {
            mPriority = Priority.NORMAL;
        } else if (getCellY() < 2160) {
            mPriority = Priority.LOW;
        } else {
            mPriority = Priority.LOW;
        }

    }

    /**
     * The order matters. setupPosition sets mWidth and mHeight before setupPostImage uses them for
     * the Glide override size and calculateAspectRatio divides them, and setupText runs last so
     * its visibility pass sees the final layout.
     */
    @Override
    public void updateView() {

        if (mCell == null) {
            return;
        }

        mOption = mCell.getOption();
        //初始化布局参数
        setupState();

        //焦点参数
        setupOption();

        //固定位移固定zindex
        setupPosition();

        //封面
        setupPostImage(mCell);

        calculateAspectRatio();

        //角标
        setupBadge();

        //标签
        setupLabel(true);

        //标题、看点、剧集
        setupText();

    }

    /**
     * Fills the watch and episode text from the media info and then reapplies the focused or
     * unfocused display. A dynamic entry only posts a request here; its text arrives later through
     * eventMsg.
     */
    protected void setupText() {

        if (mCell.getMediaType() == MediaType.BOTTOM_INFO.ordinal()) {//底部文本
            LogUtils.e("setupBottomCellLayout", "setupBottomCellLayout --------..... ");
            mBg.setBackgroundResource(mCell.getPostUrlResourceId());
        }

        //是否有子看点
        CellMediaInfo mediaInfo = mCell.getMediaInfo();
        if (mediaInfo != null) {

            // Values of getIsDy other than 0 and 1 leave the text as it was.
            switch (mediaInfo.getIsDy()) {

                case 1:     //是动态看点

                    //兼容动态
                    String importId = mediaInfo.getImportId();

                    if (!TextUtils.isEmpty(importId)) {
                        //请求动态看点数据
                        Message msgLog = Message.obtain();
                        msgLog.what = Constant.MsgEvent.HOME_MEDIA_INFO_REQUEST_WHAT;   //开始动态请求的消息
                        // The importId travels in obj and is compared again in eventMsg, so only
                        // the cell that asked takes the reply.
                        msgLog.obj = importId;
                        EventBus.getDefault().post(msgLog);
                    }
                    break;

                case 0: //不是

                    if (albumDesc != null) {
                        albumDesc.setText(mediaInfo.getIndexDesc());
                    }

                    if (mScrollTV != null) {
                        watch = mediaInfo.getWatchFocus();
                        mScrollTV.setText(mediaInfo.getWatchFocus());
                    }
                    break;
            }
        }
        exceBgChange(isFocused());
    }

    //标签
    protected void setupLabel(boolean isBottomTitle) {

        // Drops any earlier label view, then adds a new one only when the model asks for a label
        // and gives an image URL and a non-zero position.
        if (mLabel != null) {
            removeView(mLabel);
            mLabel = null;
        }

        if (mCell != null && mCell.isShowLabel() && mCell.getLabelNode() != null
                && !TextUtils.isEmpty(mCell.getLabelNode().getLabelUrl())
                && mCell.getLabelNode().getPosition() != 0) {

            mLabel = (LabelView) ViewFactory.obtainView(ViewFactory.ViewType.CELL_LABEL, getContext());
            mLabel.setVisibility(View.VISIBLE);
            // bringToFront on a view that is not yet a child has no effect; the label is drawn
            // above earlier children because addView puts it last.
            mLabel.bringToFront();
            addView(mLabel);

            if (mLabel != null) {
                RelativeLayout.LayoutParams lp = (LayoutParams) mLabel.getLayoutParams();

                if (isBottomTitle) {
                    // With a bottom title bar, the bottom margin lifts a bottom-aligned label
                    // above the bar.
                    lp.bottomMargin = mTitleBarHeight;
                }

                // 5 design units converted to pixels, used as the inset from the corner.
                int margin = AdaptScreenUtils.homePx(5.0f);
                switch (mCell.getLabelNode().getPosition()) { //左上，右上，左下，右下
                    case 1:
                        lp.leftMargin = margin;
                        lp.topMargin = margin;
                        break;
                    case 2:
                        lp.addRule(RelativeLayout.ALIGN_PARENT_END);
                        lp.rightMargin = margin;
                        lp.topMargin = margin;
                        break;
                    case 3:
                        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.bg);
                        lp.rightMargin = margin;
                        lp.topMargin = margin;
                        break;
                    case 4:
                        lp.addRule(RelativeLayout.ALIGN_PARENT_END);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, R.id.bg);
                        lp.rightMargin = margin;
                        lp.topMargin = margin;
                        break;

                }
                mLabel.loadImage(mCell.getLabelNode().getLabelUrl(), mCell.isBuildIn());
                mLabel.setLayoutParams(lp);
            }
        }
    }

    /**
     * Refresh only re-runs the badge setup, which is empty in this class.
     */
    @Override
    public void refreshView() {
        //重置角标
        setupBadge();
    }

    /**
     * 控制模板封面的显示与否
     *
     * @param isShow
     */
    public void setShowCoverView(boolean isShow) {
        // Stored inverted: hiding the cover sets the flag to true.
        mShowDefalutImage = !isShow;
    }

    /**
     * 重新计算封面
     */
    public void updateCoverView() {
        // Reloads the poster with the current model and the current mWidth and mHeight.
        setupPostImage(mCell);
    }

    /**
     * 设置底部title高度
     */
    public void setTitleBarHeight(int height) {
        mTitleBarHeight = height;
    }

    /**
     * Builds a rectangle from the window position plus getSpanX and getSpanY, and tests it against
     * a rectangle at the origin with the screen size.
     */
    @Override
    public boolean isScrollInScreen() {
        int[] location = new int[2];
        getLocationInWindow(location);
        Rect rect = new Rect(location[0], location[1], location[0] + getSpanX(), location[1] + getSpanY());
        return rect.intersects(0, 0, MyApplication.getApplication().getScreenWidth(), MyApplication.getApplication().getScreenHeight());
    }

    /**
     * intersect changes only the temporary rectangle; the caller's rect is not modified. A null
     * rect returns false.
     */
    @Override
    public boolean isScrollInScreenRect(Rect rect) {
        if (rect == null) {
            return false;
        }
        int[] location = new int[2];
        getLocationInWindow(location);
        return new Rect(location[0], location[1], location[0] + getSpanX(), location[1] + getSpanY()).intersect(rect);
    }

    /**
     * Cells without a model or name ignore focus changes.
     */
    @Override
    protected void executeFocusChanged(boolean gainFocus, int direction) {
        LogUtils.i(TAG, "executeFocusChanged, gainFocus=" + gainFocus + ", direction=" + direction + "");

        if (mCell == null || TextUtils.isEmpty(mCell.getAssetName())) {
            return;
        }

        if (gainFocus) {
            // Brings the cell to the top of its parent's drawing order so the enlarged tile covers
            // its neighbours.
            bringToFront();
            onFocusAnimator();
        } else {
            onUnFocusAnimator();
            hideCellInfo();
        }


        exceScroll(gainFocus);
        // The halo is added before the focus frame, so the frame, added later, draws on top of it.
        exceHalo(gainFocus);
        exceFocusBg(gainFocus);
        exceBgChange(gainFocus);
    }

    /**
     * 比如 cell 高度变成了 48*2 ; 那么底部 episode 不再浮现这 title ，而是按照 48 高度下移
     */
    protected void changeUpdateDataLocation(boolean hasFocus) {

        // Lifts albumDesc above the watch line when that line is visible. The bottom margin is 48
        // points, which converts at xdpi / 72, so about 107 px at 160 dpi, and 0 otherwise.
        // albumDesc is used without a null check once mScrollTV exists.
        if (mScrollTV != null) {

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) albumDesc.getLayoutParams();

            int scrollTitleVisible = 0;
            //假如 scrollTitle 是显示的，albumdesc需要增加一个高度

            if (mScrollTV.getVisibility() == View.VISIBLE) {
                scrollTitleVisible = 48;
            }

            // The rounded background is used when the episode line is at the bottom on its own;
            // the square one is used when the watch line, or a visible title while focused, sits
            // next to it.
            if (scrollTitleVisible == 0) {
                albumDesc.setBackgroundResource(R.drawable.home_media_episode_radius_bg);
            } else {
                albumDesc.setBackgroundResource(R.drawable.home_media_episode_bg);
            }

            if (mTitle != null && hasFocus) {

                if (mTitle.getVisibility() == View.VISIBLE) {
                    albumDesc.setBackgroundResource(R.drawable.home_media_episode_bg);
                }
            }

            // Changes the existing LayoutParams object in place.
            params.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT,
                    scrollTitleVisible, getContext().getResources().getDisplayMetrics());
        }
    }

    /**
     * 根据聚焦或非聚焦状态确定看点和剧集的显示形式
     */
    protected void focusElementShowContent(boolean isFoucs) {

        // CellSourceStateUtil decides from the cell-state bits which lines each state shows.
        // Focused and unfocused cells use separate tests, and a line is only made visible when its
        // text is non-empty.
        String msg = isFoucs ? "focused" : "noFocus";

        if (isFoucs) { //聚焦状态 content

            if (CellSourceStateUtil.isFocusShowWatch(mCell.getCellState())) {

                LogUtils.e("CellSourceStateUtil", msg + " 显示看点 : content : " + mCell.getMediaInfo());

                // Focused watch line: focus background, running marquee and black text. If the
                // text is empty, its visibility is left as it was.
                if (mScrollTV != null && isTvContentNotEmpty(mScrollTV)) {
                    mScrollTV.setBackgroundResource(R.drawable.focus_watch_focus);
                    mScrollTV.setVisibility(View.VISIBLE);
                    //跑马灯
                    mScrollTV.startMarquee();
                    //看点默认黑色
                    mScrollTV.setTextColor(Color.BLACK);

                    if (!TextUtils.isEmpty(watch)) {
                        mScrollTV.setText(watch);
                    }
                }

            } else {
                //不显示 content
                LogUtils.e("CellSourceStateUtil", msg + " 不显示看点" + mCell.getMediaInfo());

                if (mScrollTV != null) {
                    mScrollTV.setVisibility(View.INVISIBLE);
                    mScrollTV.stopMarquee();
                }
            }

            if (CellSourceStateUtil.isFocusEpisode(mCell.getCellState())) {

                //显示剧集
                LogUtils.e("CellSourceStateUtil", msg + " 显示剧集" + mCell.getMediaInfo());


                if (albumDesc != null && isTvContentNotEmpty(albumDesc)) {
                    albumDesc.setVisibility(View.VISIBLE);
                    albumDesc.startMarquee();
                    changeUpdateDataLocation(isFoucs);
                }
            } else {
                //不显示剧集
                LogUtils.e("CellSourceStateUtil", msg + " 不显示剧集" + mCell.getMediaInfo());

                if (albumDesc != null) {
                    albumDesc.setVisibility(View.INVISIBLE);
                    albumDesc.stopMarquee();
                }
            }

        } else { //非聚焦状态

            //可显示
            if (CellSourceStateUtil.isDefaultShowWatch(mCell.getCellState())) {

                LogUtils.e("CellSourceStateUtil", msg + " 显示看点" + mCell.getMediaInfo() + " ; watch : " + watch);

                // Puts the saved watch text back before the emptiness check, so a line emptied
                // earlier can show again.
                if (!TextUtils.isEmpty(watch)) {
                    mScrollTV.setText(watch);
                }

                if (mScrollTV != null && isTvContentNotEmpty(mScrollTV)) {

                    //这是定义标题类型的cell.  title和watch不共存
                    if (this.getClass().getSimpleName().equals(TitleCellLayout.class.getSimpleName())) {
                        mScrollTV.setVisibility(View.INVISIBLE);
                    } else {
                        mScrollTV.setVisibility(View.VISIBLE);
                    }
                    //跑马灯
                    mScrollTV.stopMarquee();

                    // Resource style 0 gives white text on a transparent background, 2 gives white
                    // text on a drawable, and 1 keeps whatever style the line already has.
                    switch (mCell.getResourceStyle()) {
                        case 0:
                            mScrollTV.setBackgroundColor(Color.TRANSPARENT);
                            //看点默认白色
                            mScrollTV.setTextColor(Color.WHITE);
                            break;
                        case 1:

                            break;
                        case 2:
                            mScrollTV.setBackgroundResource(R.drawable.home_focus_watch_bg);
                            mScrollTV.setTextColor(Color.WHITE);
                            break;
                    }
                }
            } else {
                //不显示 content
                LogUtils.e("CellSourceStateUtil", msg + " 不显示看点" + mCell.getMediaInfo());

                //必须把之前显示的 content 消失
                if (mScrollTV != null && isTvContentNotEmpty(mScrollTV)) {
                    mScrollTV.setVisibility(View.INVISIBLE);
                    mScrollTV.stopMarquee();
                }
            }

            if (CellSourceStateUtil.isDefaultEpisode(mCell.getCellState())) {

                //显示剧集
                LogUtils.e("CellSourceStateUtil", msg + " 显示剧集" + mCell.getMediaInfo());


                if (albumDesc != null && isTvContentNotEmpty(albumDesc)) {
                    albumDesc.setVisibility(View.VISIBLE);
                    albumDesc.startMarquee();
                    changeUpdateDataLocation(isFoucs);
                }
            } else {
                //不显示剧集
                LogUtils.e("CellSourceStateUtil", msg + " 不显示剧集" + mCell.getMediaInfo());

                if (albumDesc != null) {
                    albumDesc.setVisibility(View.INVISIBLE);
                    albumDesc.stopMarquee();
                }
            }
        }
    }

    /**
     * Hides the watch line and moves the episode line down to match. mScrollTV must exist.
     */
    protected void hideDefaultWatchLocation() {

        if (mScrollTV.getVisibility() == View.VISIBLE) {
            mScrollTV.setVisibility(View.INVISIBLE);
            mScrollTV.stopMarquee();
        }

        changeUpdateDataLocation(isFocused());
    }

    /**
     * Shared by focus changes, setupText and eventMsg, so every text update ends with the same
     * visibility pass followed by the subclass hook.
     */
    private void exceBgChange(boolean gainFocus) {
        if (mCell == null) {
            return;
        }

        if (gainFocus) {
            CellFocusUtil.canFocusStyle(mCell, false);
        }

        focusElementShowContent(gainFocus);

        updateChildFocus(gainFocus);
    }

    private boolean isTvContentNotEmpty(TextView textView) {
        if (TextUtils.isEmpty(textView.getText()))
            return false;
        return true;
    }

    /**
     * Hook for subclasses to restyle their own children on focus change; it does nothing here.
     */
    protected void updateChildFocus(boolean gainFocus) {
    }



    /**
     * Returns the negative horizontal shift that brings the cell's right edge plus
     * HORIZONTAL_SPACING inside the screen, or 0. For example, with screen 1920, mX 1700, mWidth
     * 300 and spacing 60, the result is -(1700+300-1920+60) = -140. A negative current leftMargin,
     * or a screen width of 0 or less (1920 is then assumed), changes the result. It needs the
     * RelativeLayout params set by setupPosition.
     */
    protected int canScrollFixed() {
        int screenWidth = MyApplication.getApplication().getScreenWidth();
        if (screenWidth <= 0) {
            screenWidth = 1920;//默认值 1920
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        LogUtils.i(TAG, "cell layout leftMargin=" + params.leftMargin + ",mx=" + mX);
        if (params.leftMargin < 0) {
            return 0;
        }

        if (mX + mWidth + HORIZONTAL_SPACING >= screenWidth && mCell != null) {
            return -(mX + mWidth - screenWidth + HORIZONTAL_SPACING);
        }

        return 0;
    }

    /**
     * Returns false only when the cell starts at or right of the screen's left edge and its
     * computed right edge mX + mWidth is inside the screen width; otherwise it returns whether a
     * model is bound. For example mX 1800 and width 300 on 1920 returns true.
     */
    protected boolean canScroll() {
        int screenWidth = MyApplication.getApplication().getScreenWidth();
        if (screenWidth <= 0) {
            screenWidth = 1920;//默认值 1920
        }
        int location[] = new int[2];
        getLocationOnScreen(location);
        LogUtils.i(TAG, "canScroll location x=" + location[0] + " ,y=" + location[1]);
        if (location[0] >= 0) {
            if (mX + mWidth < screenWidth) {
                return false;
            }
        }

        return mCell != null;
    }

    /**
     * On focus gain, the shift (possibly 0) goes to the application for every cell under the same
     * parent id; on focus loss it is only logged.
     */
    private void exceScroll(boolean gainFocus) {

        int distance = canScrollFixed();
        LogUtils.w(TAG, mCell.getAssetName() + "获焦需要滑动,distance=" + distance + ", gainFocus=" + gainFocus + ", mX " + mX + "，mWidth" + mWidth +
                "，getScreenWidth" + MyApplication.getApplication().getScreenWidth());

        if (gainFocus) {
            LogUtils.w(TAG, mCell.getAssetName() + " 获焦需要滑动，滑动距离为 " + distance);
            MyApplication.getApplication().scrollTargetCellls(mCell.getParentCellId(), distance);
        } else {
            if (distance != 0) {
                LogUtils.w(TAG, mCell.getAssetName() + " 失焦需要重置位置");
            }
        }


    }

    /**
     * Placeholder and error image for focusable cells; subclasses can choose one by aspect ratio.
     */
    protected int getDefaultResourceIdByRatio() {
        return R.drawable.home_default_cell_bg;
    }

    /**
     * 隐藏cell信息
     */
    protected void hideCellInfo() {
        // The debug view is made GONE and the reference dropped while it stays a child, so the
        // next gesture creates and adds a fresh one.
        if (mCellInfo != null) {
            mCellInfo.setVisibility(View.GONE);
            mCellInfo = null;
        }
    }

    /**
     * 焦点效果
     */
    protected void exceFocusBg(boolean gainFocus) {
        // The inner rectangle is the image area and the outer one grows by mFocusPadingGap on each
        // side. For example a 400 x 225 span with gap 3 gives an outer rectangle of
        // (-3,-3,403,228). The frame is sized to the image area, leaving out the title bar.
        if (gainFocus) {
            mFocusBg = (DeckImageView) ViewFactory.obtainView(ViewFactory.ViewType.CELL_FOCUS, getContext());
            if (mFocusBg == null) return;

            RectF innerRect = new RectF(0, 0, getSpanX(), 0 + getSpanY());
            RectF outerRect = new RectF(0 - mFocusPadingGap, 0 - mFocusPadingGap, getSpanX() + mFocusPadingGap, 0 + getSpanY() + mFocusPadingGap);

            mFocusBg.setRectF(innerRect, outerRect);
            mFocusBg.setRadius(mRadius);
            addView(mFocusBg);
            LayoutParams params = (LayoutParams) mFocusBg.getLayoutParams();
            params.width = mWidth;
            params.height = mHeight;
            mFocusBg.setLayoutParams(params);
        } else {
            if (mFocusBg != null) {
                removeView(mFocusBg);
                mFocusBg.setRadius(0);
                mFocusBg.setRectF(null, null);
                mFocusBg = null;
            }
        }
    }

    /**
     * 光晕效果
     *
     * @param gainFocus
     */
    protected void exceHalo(boolean gainFocus) {

        // The halo is sized to the image area and starts from whatever drawable mBg holds at that
        // moment, which can still be the placeholder if the poster has not loaded.
        if (gainFocus) {
            mFocusHaloView = (HaloImageView) ViewFactory.obtainView(ViewFactory.ViewType.CELL_HALO, getContext());
            if (mFocusHaloView == null) return;

            addView(mFocusHaloView);
            LayoutParams params = (LayoutParams) mFocusHaloView.getLayoutParams();
            params.width = mWidth;
            params.height = mHeight;
            mFocusHaloView.setLayoutParams(params);

            mFocusHaloView.onFocusChanged(mCell.getAssetName(), true);

            Drawable drawable = mBg.getDrawable();
            mFocusHaloView.startHalo(drawable, getSpanX(), getSpanY());
        } else {
            if (mFocusHaloView != null) {
                removeView(mFocusHaloView);
                mFocusHaloView = null;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Child lock and a missing click bit both consume the click silently. A cell that needs
     * authorisation shows a toast and returns false. Only the remaining cells reach ClickManager.
     */
    @Override
    public boolean performClick() {
        LogUtils.i(TAG, "---------- performClick ----------- " + mCell.getAssetName());
        if (SystemParams.getInstance().isInChildLock()) { //童锁判断
            LogUtils.i(TAG, "is in child lock");
            return true;
        }
        if (!isCanClick()) {
            LogUtils.i(TAG, mCell.getAssetName() + " can't click");
            return true;
        }
        if (isNeedAuth()) {
            Toast.makeText(getContext(), R.string.auth_toast, Toast.LENGTH_SHORT).show();
            return false;
        }
        //点击后的操作
        mClickManager.clickCell(mCell);
        return true;
    }

    /**
     * Cancels the grow animation first so the two animators do not fight. The shrink animator is
     * built once with only the end value 1, so it starts from whatever scale the grow animation
     * had reached.
     */
    @Override
    protected void onUnFocusAnimator() {

        if (mFocusObjectAnimator != null) {
            mFocusObjectAnimator.cancel();
        }

        if (mUnFocusObjectAnimator != null) {
            mUnFocusObjectAnimator.cancel();
        } else {
            PropertyValuesHolder scaleXValueHolder = PropertyValuesHolder.ofFloat(SCALE_X.getName(), 1f);
            PropertyValuesHolder scaleYValueHolder = PropertyValuesHolder.ofFloat(SCALE_Y.getName(), 1f);
            mUnFocusObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(mSelf, scaleXValueHolder, scaleYValueHolder);
            mUnFocusObjectAnimator.setDuration(300);
        }

        mUnFocusObjectAnimator.start();
    }

    /**
     * Runs only while the view really holds focus. The animator is built once and reused, so its
     * scale comes from the span at the first focus.
     */
    @Override
    protected void onFocusAnimator() {

        if (!isFocused()) {
            return;
        }

        if (mUnFocusObjectAnimator != null) {
            mUnFocusObjectAnimator.cancel();
        }

        if (mFocusObjectAnimator != null) {
            mFocusObjectAnimator.cancel();
        } else {

            // In pixel layouts the longer side is divided by CELL_WIDTH to count cell widths; with
            // an integer result of 0 and mTargetScale above 1, the float division gives infinity
            // and the cap below applies.
            int maxLength = Math.max(getSpanX(), getSpanY());

            if (mCell.isPixelsPlan()) {
                maxLength = maxLength / LayoutConstants.CELL_WIDTH;
            }

            // Bigger cells grow less. With mTargetScale 1.1, a longest side of 4 gives 1 + 0.2/4 =
            // 1.05, while a side of 1 gives 1.2, which is capped to 1.1.
            float scaleValue = 1f + 2f * (mTargetScale - 1f) / (float) maxLength;

            if (scaleValue > mTargetScale) {
                scaleValue = mTargetScale;
            }

            LogUtils.e("scaleAnimValue", "scaleValue : " + scaleValue + " ; maxLength : " + maxLength + " ; cellWidth : " + LayoutConstants.CELL_WIDTH);
            if (mFocusHaloView != null) {
                // The 150 ms halo delay matches the grow duration below.
                mFocusHaloView.updateDelayDrawTime(150);
            }
            PropertyValuesHolder scaleXValueHolder = PropertyValuesHolder.ofFloat(SCALE_X.getName(), 1f, scaleValue);
            PropertyValuesHolder scaleYValueHolder = PropertyValuesHolder.ofFloat(SCALE_Y.getName(), 1f, scaleValue);
            mFocusObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(mSelf, scaleXValueHolder, scaleYValueHolder);
            mFocusObjectAnimator.setDuration(150);

        }

        if (mFocusObjectAnimator != null)
            mFocusObjectAnimator.start();
    }

    /**
     * cell 是否是按照像素定位
     *
     * @return
     */
    public boolean isPixelsPlan() {
        // Needs a bound model.
        return mCell.isPixelsPlan();
    }


    /**
     * 初始化布局参数
     */
    protected void setupState() {

        // Only turns focus off for cells whose state lacks the focus bit; nothing here turns it
        // back on.
        if (!isCanFocus()) {
            //防止获得焦点
            setFocusable(false);
            setFocusableInTouchMode(false);
        }
    }

    /**
     * 固定位移固定zindex
     */
    public void setupPosition() {

        // The layout height is the image height plus mTitleBarHeight. rightMargin is set only when
        // canScroll is true, as screen width minus the right edge; for example mX 1800, width 300
        // and screen 1920 give -180. The focus frame and background are then resized to the image
        // area alone.
        if (mCell.isPixelsPlan()) {
            adjustPiexlsPosition();
        } else {
            adjustGridPosition();
        }

        //这里的高度是内部真实高度加上了标题栏高度 mTitleBarHeight
        LayoutParams params = new LayoutParams(mWidth, mHeight + mTitleBarHeight);
        params.leftMargin = mX;

        if (canScroll()) { //判断可否滚动，不可以直接中间值0
            params.rightMargin = MyApplication.getApplication().getScreenWidth() - (mX + mWidth);
        }

        params.topMargin = mY;
        setLayoutParams(params);

        if (mFocusBg != null) {
            LayoutParams fParams = (LayoutParams) mFocusBg.getLayoutParams();
            fParams.width = mWidth;
            fParams.height = mHeight;//按照真实高度
            mFocusBg.setLayoutParams(fParams);
        }

        if (mBg != null) {
            LayoutParams bgLayoutParams = (LayoutParams) mBg.getLayoutParams();
            bgLayoutParams.width = mWidth;
            bgLayoutParams.height = mHeight;//按照真实高度
            mBg.setLayoutParams(bgLayoutParams);
        }
    }

    /**
     * 计算宽高比例
     */
    protected void calculateAspectRatio() {
        // Zero sizes are handled before dividing, giving a ratio of 0.
        if (mWidth == 0 || mHeight == 0) {
            mAspectRatio = 0.0f;
        } else {
            try {
                mAspectRatio = (float) mWidth / (float) mHeight;
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.i(TAG, e.toString());
                mAspectRatio = 0.0f;
            }
        }
    }


    /**
     * In pixel layouts the span values are the width and height themselves.
     */
    protected void adjustPiexlsPosition() {
        mWidth = getSpanX();
        mHeight = getSpanY();
        mX = getCellX();
        mY = getCellY();
    }

    /**
     * Width is n cells plus n-1 gaps, and x is cellX times (cell + gap) plus left padding. If
     * CELL_WIDTH were 100, CELL_GAP 10 and PADDING_LEFT 20, span 3 gives 3*100+2*10 = 320 and
     * cellX 2 gives 2*100+2*10+20 = 240.
     */
    protected void adjustGridPosition() {
        mWidth = getSpanX() * LayoutConstants.CELL_WIDTH + (getSpanX() - 1) * LayoutConstants.CELL_GAP;
        mHeight = getSpanY() * LayoutConstants.CELL_HEIGHT + (getSpanY() - 1) * LayoutConstants.CELL_GAP;
        mX = getCellX() * LayoutConstants.CELL_WIDTH + getCellX() * LayoutConstants.CELL_GAP + LayoutConstants.PADDING_LEFT;
        mY = getCellY() * LayoutConstants.CELL_HEIGHT + getCellY() * LayoutConstants.CELL_GAP + LayoutConstants.PADDING_TOP;
    }

    /**
     * Skips empty URLs and finishing or destroyed activities, because Glide rejects a destroyed
     * activity. This path sets no placeholder or priority.
     */
    protected void setupPostImage(String postUrl) {
        if (TextUtils.isEmpty(postUrl)) return;

        LogUtils.d(TAG, "setupPostImage ; url = " + postUrl);
        Activity activity = ViewUtil.getActivityFromView(this);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

        Glide.with(activity)
                .load(postUrl)
                .transform(new GlideRoundTransform(mRadius))
                .override(mWidth, mHeight)
                .into(mBg);

    }

    /**
     * Focusable cells show the default drawable while loading and on error; other cells show a
     * transparent colour. Memory caching is skipped, so each call decodes again, and dontAnimate
     * shows the result without a crossfade. The override size needs setupPosition to have run
     * first.
     */
    protected void setupPostImage(Cell cell) {
        if (mBg == null) {
            return;
        }
        if (cell == null) {
            return;
        }

        String url = cell.getPosterUrl();
        Activity activity = ViewUtil.getActivityFromView(this);
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        //焦点cell
        if (isCanFocus()) {
            Glide.with(activity)
                    .load(url)
                    .placeholder(getDefaultResourceIdByRatio())
                    .error(getDefaultResourceIdByRatio())
                    .priority(mPriority)
                    .transform(new GlideRoundTransform(mRadius))
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .override(mWidth, mHeight)
                    .into(mBg)
            ;
        } else {
            Glide.with(activity)
                    .load(url)
                    .placeholder(new ColorDrawable(Color.TRANSPARENT))//默认图固定值
                    .error(new ColorDrawable(Color.TRANSPARENT))
                    .priority(mPriority)
                    .transform(new GlideRoundTransform(mRadius))
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .override(mWidth, mHeight)
                    .into(mBg)
            ;
        }
    }

    /**
     * 加载图片
     *
     * @return
     */
    protected SimpleTarget<Drawable> bindBgTarget() {
        // A target that clears its stored request when done and writes the result or error
        // drawable into mBg, if mBg still exists.
        return new SimpleTarget<Drawable>() {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                setRequest(null);
                if (errorDrawable != null && mBg != null) {
                    mBg.setImageDrawable(errorDrawable);
                }
            }

            @Override
            public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                setRequest(null);
                if (mBg == null) {
                    return;
                }
                mBg.setImageDrawable(drawable);
            }
        };
    }


    /**
     * 加载图片
     *
     * @return
     */
    protected SimpleTarget<Bitmap> bindBgTarget2() {
        // The Bitmap version of the same target; a success sets the bitmap and a failure shows the
        // error drawable.
        return new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> glideAnimation) {
                setRequest(null);
                LogUtils.i(TAG, "-------onResourceReady------- ");
                if (mBg == null) {
                    return;
                }
                mBg.setImageBitmap(resource);
                LogUtils.i(TAG, "-------setImageBitmap------- ");
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                setRequest(null);
                LogUtils.i(TAG, "-------onLoadFailed------- ");
                if (errorDrawable != null && mBg != null)
                    mBg.setImageDrawable(errorDrawable);
            }
        };
    }

    /**
     * After a key event passes through, the counter ignores further events for 200 ms, though they
     * are still delivered to super. Key-down and key-up both count because the action is not
     * checked. Each match restarts a one-second reset timer, and the sixth match in a row toggles
     * the debug overlay, but only in debug mode. Without a handler, events pass through uncounted.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtils.i(TAG, "dispatchKeyEvent name : " + getName() + " ; action : " + event.getAction() + "; keyCode : " + event.getKeyCode() + " enableKeyFlag : " + enableKeyFlag);

        if (!enableKeyFlag) {
            return super.dispatchKeyEvent(event);
        }

        if (mHandler == null) {
            LogUtils.i(TAG, "dispatchKeyEvent mHandler == null ...");
            return super.dispatchKeyEvent(event);
        }

        enableKeyFlag = false;

        //200ms后恢复按键响应
        mHandler.removeMessages(8);

        mHandler.sendEmptyMessageDelayed(8, 200L);

        if (event.getKeyCode() == BACK_SHOW_CELL_INFO[mBackShowCellInfo]) {
            //1s内未继续按键则重置计数
            mHandler.removeMessages(7);
            mHandler.sendEmptyMessageDelayed(7, 1000L);
            if (++mBackShowCellInfo == BACK_SHOW_CELL_INFO.length) {
                mBackShowCellInfo = 0; // 重置

                //是否为调试版本 如果是 显示 Cell 的信息
                if (SystemParams.getInstance().isDebugMode()){
                    LogUtils.e(TAG, "---- show cellInfo --- ");
                    if (mCellInfo == null) {
                        mCellInfo = (MTextView) ViewFactory.obtainView(ViewFactory.ViewType.CELL_INFO, getContext());
                        if (mCellInfo != null) {
                            mCellInfo.setText(updateCellsInfo());
                            addView(mCellInfo);
                        }
                    } else {
                        hideCellInfo();
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Text shown in the debug overlay.
     */
    protected String updateCellsInfo() {
        return Utils.getCellsInfo(TAG, mCell);
    }

    @Override
    public void moveLeft() {

    }

    @Override
    public void moveRight() {

    }

    @Override
    public void hotUpdateView() {

    }

    @Override
    public boolean gatherTransparentRegion(Region region) {
        return true;
    }

    /**
     * Holds the view weakly so queued messages do not keep a detached tile alive, and runs on the
     * main looper so handlers can touch views.
     */
    public static class CellHandler extends Handler {

        WeakReference<CellLayout> cellLayout;

        public CellHandler(CellLayout cellLayout) {
            super(Looper.getMainLooper());
            this.cellLayout = new WeakReference<>(cellLayout);
        }

        /**
         * Any pending message with the same id is replaced, so only the latest delay applies. The
         * from value is carried in arg1.
         */
        public void send(int msgId, Object obj, int delay, int from) {
            if (hasMessages(msgId)) {
                removeMessages(msgId);
            }

            Message msg = obtainMessage();
            msg.obj = obj;
            msg.what = msgId;
            msg.arg1 = from;
            sendMessageDelayed(msg, delay);
        }

        public void remove(int msgId) {
            if (hasMessages(msgId)) {
                removeMessages(msgId);
            }
        }

        /**
         * Clears the reference and drops every pending message so nothing fires after detach.
         */
        public void release() {
            cellLayout.clear();
            removeCallbacksAndMessages(null);
        }

        @Override
        public void handleMessage(Message msg) {
            CellLayout instance = cellLayout.get();
            // Messages that arrive after release or collection are ignored.
            if (instance == null) return;
            switch (msg.what) {
                case 8: //恢复按键响应
                    instance.enableKeyFlag = true;
                    break;
                case 5: //header 移动
                    instance.smoothScrollFromTab();
                    break;
                case 6: //主体内容区移动
                    instance.smoothScrollFromMainBody();
                    break;
                case 9: //更新封面
                    // Drops any other queued reload so only this model's poster is loaded.
                    removeMessages(9);
                    instance.setupPostImage((Cell) msg.obj);
                    break;
                case 7: //重置显示cell信息的按键计数
                    instance.mBackShowCellInfo = 0;
                    break;
            }
        }
    }

    public void setupOption() {
    }

    public void setSwitchTabToPadingY(int y) {
        mTitleSmoothTopWhenSwitchTab = y;
    }

    /**
     * header 移动
     */
    protected void smoothScrollFromTab() {
    }

    /**
     * header 移动
     */
    public void preSmoothScrollFromTab() {
    }

    /**
     * Debounced through message id 5; it does nothing while detached.
     */
    public void delaySmoothScrollFromTab(int delayms) {
        if (mHandler == null) {
            return;
        }
        mHandler.send(5, null, delayms, 0);
    }

    /**
     * 主体内容区 移动，暂时无效果，放在这里占坑
     */
    protected void smoothScrollFromMainBody() {
    }

    /**
     * Debounced through message id 6; it does nothing while detached.
     */
    public void delaySmoothScrollFromMainBody(int delayms) {
        if (mHandler == null) {
            return;
        }
        mHandler.send(6, null, delayms, 0);
    }

    /**
     * 更新角标数目或开关
     */
    @Deprecated
    public void setupBadge() {
    }

    /**
     * Bit tests on the model's state mask; for example a state of 0x401 passes the 0x400 test in
     * isNeedAuth. This one returns false without a model; the three below need one.
     */
    public boolean isCanFocus() {
        if (mCell == null) {
            return false;
        }
        return (mCell.getCellState() & focus_state) != 0;
    }

    protected boolean isNeedFocusShowTitle() {
        return (mCell.getCellState() & focus_show_state) != 0;
    }

    protected boolean isCanClick() {
        return (mCell.getCellState() & click_state) != 0;
    }

    protected boolean isNeedAuth() {
        return (mCell.getCellState() & 0x400) != 0;
    }




    /**
     * cell所属索引
     */
    private int parentIndex;

    public int getParentIndex() {
        return parentIndex;
    }

    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }

    /**
     * 判断此cell的父布局是否为target
     * @param target
     * @return
     */
    public boolean findTarget(String target){
        // Exact string match on the parent cell id; an empty target, a missing model or an empty
        // parent id returns false.
        if(TextUtils.isEmpty(target)){
            return false;
        }
        if(mCell == null || TextUtils.isEmpty(mCell.getParentCellId())){
            return false;
        }
        if(mCell.getParentCellId().equals(target)){
            return true;
        }
        return false;
    }

    /**
     * 此cell位置修改
     * distance为滑动距离
     * @param distance
     */
    public void execScroll(int distance){

        // Only focusable cells move. The layout is rebuilt from mX plus distance and mX itself is
        // kept, so for example mX 1700 with distance -140 gives a leftMargin of 1560 and
        // resetPosition can later restore 1700.
        if (mCell == null || !isCanFocus()) {
            return;
        }

        LogUtils.w(TAG, mCell.getAssetName() + " 设置前的leftMargin = " + mX);

        LayoutParams params = new LayoutParams(mWidth, mHeight + mTitleBarHeight);
        //leftMargin
        params.leftMargin = mX + distance;

        if (canScroll()) { //判断可否滚动，不可以直接中间值0
            params.rightMargin = MyApplication.getApplication().getScreenWidth() - (mX + mWidth) + distance;
        }

        //topMargin
        params.topMargin = mY;
        setLayoutParams(params);

        LogUtils.w(TAG, mCell.getAssetName() + " 设置后的leftMargin = "+ (mX + distance));
    }

    /**
     * 此cell位置重置
     */
    public void resetPosition(){

        // Reapplies the layout from setupPosition without recomputing the size or resizing the
        // children.
        if (mCell == null || !isCanFocus()) {
            return;
        }

        //left
        LayoutParams params = new LayoutParams(mWidth, mHeight + mTitleBarHeight);
        params.leftMargin = mX;

        if (canScroll()) { //判断可否滚动，不可以直接中间值0
            params.rightMargin = MyApplication.getApplication().getScreenWidth() - (mX + mWidth);
        }

        //topMargin
        params.topMargin = mY;
        setLayoutParams(params);
    }

    @Override
    public void destroyView() {

    }

    /**
     * Always false: a plain cell offers no inner child to move focus into.
     */
    @Override
    public boolean findCanFocusInLayout(int direction) {
        return false;
    }

    @Override
    public int getViewType() {
        return cell_type_commom;
    }

    @Override
    public String getViewParam() {
        return null;
    }

    //动态接口数据获取之后的事件接收处理
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMsg(Message event) {

        // Every attached cell receives every posted Message on the main thread. Only a cell whose
        // current media info has the same importId takes the response, and every such cell does.
        // The model must still be bound, which holds while the cell is registered.
        if (event.what == Constant.MsgEvent.HOME_MEDIA_INFO_RESPONSE_WHAT) { //动态数据获取成功
            LogUtils.e("eventMsg", "收到值了 ...  ");

            CellMediaInfo newMediaInfo = (CellMediaInfo)event.obj;

            if (newMediaInfo != null) {

                if (mCell.getMediaInfo() != null && TextUtils.equals(newMediaInfo.getImportId(), mCell.getMediaInfo().getImportId())) {
                    LogUtils.e("eventMsg", "更新值 ...  ");

                    //更新 mcell 的 mediainfo
                    mCell.setMediaInfo(newMediaInfo);

                    if (albumDesc != null) {
                        albumDesc.setText(newMediaInfo.getIndexDesc());
                    }

                    if (mScrollTV != null) {
                        watch = newMediaInfo.getWatchFocus();
                        mScrollTV.setText(newMediaInfo.getWatchFocus());
                    }

                    // Reapplies the focused or unfocused display so the new text appears at once.
                    exceBgChange(isFocused());
                }
            }
        }
    }

}
