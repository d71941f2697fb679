/*
 * Renders one tab of a home-screen tab bar: a title, an optional icon and a background whose
 * color, alpha, text size and image depend on three states: unselected, selected without focus,
 * and selected with focus. updateData stores a Tab and updateView applies its size, alpha and
 * color. setupBgStyle copies the per-state styles into fields that exeSelected reads whenever
 * setSelected or focusChanged changes the state. dispatchKeyEvent throttles key handling through a
 * main-looper handler, tracks a fixed key sequence that toggles a debug overlay, and turns Enter
 * on a live tab into an EventBus request carrying a channel id.
 */
package com.welrovan.cabletv.home.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.ixroria.log.LogUtils;
import com.welrovan.cable.live_protocol.ILiveProtocol;
import com.welrovan.cabletv.bridgemanager.ModuleBridgeManager;
import com.welrovan.cabletv.home.MyApplication;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.constants.Constant;
import com.welrovan.cabletv.home.interfaces.CellInterface;
import com.welrovan.cabletv.home.interfaces.IView;
import com.welrovan.cabletv.home.model.SystemParams;
import com.welrovan.cabletv.home.model.Tab;
import com.welrovan.cabletv.home.model.TabStatusStyle;
import com.welrovan.cabletv.home.model.live.LastChannelInfo;
import com.welrovan.cabletv.home.utils.Utils;
import com.welrovan.cabletv.utils.AdaptScreenUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The type Tab host cell.
 */
public class TabHostCell extends RelativeLayout implements IView<Tab>, CellInterface {

    /**
     * The Is tab switch.
     */
    protected boolean isTabSwitch = true;

    /**
     * The Tab title.
     */
    protected TextView mTitle;

    /**
     * The Bg.
     */
    protected ImageView mBg;

    /**
     * The Focus bg.
     */
    protected ImageView focusBg;

    /**
     * The Icon.
     */
    protected ImageView mIcon;

    /**
     * The Is build in.
     */
    protected boolean isBuildIn = false;

    /**
     * The Tab info.
     */
    protected Tab mTab;

    /**
     * The Max scale.
     */
    protected float mMaxScale = 1.1f;

    //当前文字大小
    protected float mOriginalTextSize = 38f;

    /**
     * The Has focus.
     */
    protected boolean hasFocus = false;

    /**
     * The Default color.
     */
    protected int mDefaultColor;

    /**
     * The Default focus selected.
     */
    protected int mDefaultFocusSelectedResourceId;

    /**
     * The Select focus.
     */
    protected String selectFocusBg;

    /**
     * The Select un focus.
     */
    protected String selectUnFocusBg;

    /**
     * The Un select un focus.
     */
    protected String UnSelectUnFocusBg;


    /**
     * Per-state title colors as strings. An empty value makes exeSelected fall back to a color
     * resource or, for the unselected state, to a nonzero mDefaultColor.
     */
    protected String selectFocusColor;
    protected String selectUnFocusColor;
    protected String UnSelectUnFocusColor;


    /**
     * Alphas on a 0 to 255 scale. Only 1 through 255 is honoured; any other value renders the
     * title fully opaque.
     */
    protected int selectFocusAlpha;
    protected int selectUnFocusAlpha;
    protected int UnSelectUnFocusAlpha;

    /**
     * Text sizes before homePx scaling. Zero or a negative value falls back to mOriginalTextSize.
     */
    protected int selectFocusSize;
    protected int selectUnFocusSize;
    protected int UnSelectUnFocusSize;

    /**
     * Debug overlay created by the key sequence in dispatchKeyEvent. It is null whenever no
     * overlay is shown.
     */
    protected MTextView mTabInfo;

    /**
     * Set to false for 200 ms after each accepted key event, then set back to true by handler
     * message 8.
     */
    private boolean enableKeyFlag = true;

    /**
     * Created in onAttachedToWindow, so dispatchKeyEvent depends on the cell having been attached
     * at least once.
     */
    protected TabHostCellHandler mHandler;

    /**
     * Index of the next expected key in BACK_SHOW_CELL_INFO. It returns to 0 when the sequence
     * completes, or through message 7 one second after the last matching key.
     */
    private int mBackShowCellInfo = 0;

    protected View mView;

    /**
     * Six key codes that must arrive in order. A key that does not match leaves the index where it
     * is instead of restarting the sequence.
     */
    private static final int[] BACK_SHOW_CELL_INFO = {
            KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_9, KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_8,
            KeyEvent.KEYCODE_6, KeyEvent.KEYCODE_8};

    protected String TAG = "[module_ui]" + getClass().getSimpleName();

    public TabHostCell(Context context, AttributeSet attrs,
                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView runs after this class's field initializers, so mOriginalTextSize and TAG
        // already hold their values, while the style fields are still null or 0.
        initView();
    }

    /**
     * Instantiates a new Tab host cell.
     *
     * @param context the context
     */
    public TabHostCell(Context context) {
        this(context, null);
    }

    /**
     * Instantiates a new Tab host cell.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public TabHostCell(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The subscription is paired with the unsubscribe in onDetachedFromWindow. The handler is
        // created only once and is kept across later detach and reattach.
        MyApplication.getApplication().subscribeProxy(this);
        if (mHandler == null) {
            mHandler = new TabHostCellHandler(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MyApplication.getApplication().unSubscribeProxy(this);
    }

    /**
     * Is tab switch boolean.
     *
     * @return the boolean
     */
    public boolean isTabSwitch() {
        return isTabSwitch;
    }

    /**
     * Sets tab switch.
     *
     * @param tabSwitch the tab switch
     */
    public void setTabSwitch(boolean tabSwitch) {
        isTabSwitch = tabSwitch;
    }

    @Override
    public void initView() {
        // Inflation must come first, because the setSelected(false) below already runs
        // exeSelected. With no styles loaded, that hides both backgrounds and gives the title the
        // commonUnFocus color, since mDefaultColor is still 0.
        LayoutInflater.from(getContext()).inflate(R.layout.tab_host_cell, this, true);
        mView = findViewById(R.id.layout);
        mIcon = (ImageView) findViewById(R.id.icon);
        mTitle = findViewById(R.id.title);
        mBg = (ImageView) findViewById(R.id.bg_tab);
        focusBg = findViewById(R.id.focus_bg);
        //默认未选中状态
        setSelected(false);
        hasFocus = false;
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, AdaptScreenUtils.homePx(mOriginalTextSize));
        // Clipping is turned off so that children drawn beyond the cell bounds stay visible.
        setClipChildren(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClipToOutline(false);
        }
        setClipToPadding(false);
    }

    /**
     * Sets text size.
     *
     * @param size the size
     */
    public void setTextSize(int size) {
        // The new size becomes the fallback for any state or tab whose own size is not positive.
        mOriginalTextSize = size;
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, AdaptScreenUtils.homePx(mOriginalTextSize));
    }

    /**
     * Sets text color.
     *
     * @param color the color
     */
    public void setTextColor(int color) {
        LogUtils.i(TAG, "setTextColor : " + color);
        // The color is also stored as mDefaultColor, which exeSelected uses for the unselected
        // state when no unselected style color is set.
        this.mDefaultColor = color;
        mTitle.setTextColor(color);
    }

    /**
     * Gets name.
     *
     * @return the name
     */
    public String getName() {
        // Returns an empty string until updateData has supplied a tab.
        if (mTab == null) {
            return "";
        }
        return mTab.getTabName();
    }

    /**
     * Sets default focus selected resource id.
     *
     * @param resId the res id
     */
    public void setDefaultFocusSelectedResourceId(int resId) {
        this.mDefaultFocusSelectedResourceId = resId;
    }

    @Override
    public void setSelected(boolean selected) {
        // Because the overlay is hidden first, losing selection always removes the debug info,
        // including through focusChanged(false).
        if (!selected) {   //如果取消选中状态，则隐藏tab信息
            hideTabInfo();
        }
        super.setSelected(selected);
        // exeSelected runs after super so the styles follow the new state. It reads hasFocus,
        // which focusChanged sets before calling here.
        exeSelected(selected);
    }

    /**
     * Exe selected.
     *
     * @param selected the selected
     */
    protected void exeSelected(boolean selected) {
        LogUtils.i(TAG, "TabHostCell ===================" + mTitle.getText() + "selected : " + selected + " ; hasFocus = " + hasFocus);
        // There are three cases. Selected with focus uses the status-2 styles and a default focus
        // image resource. Selected without focus uses the status-3 styles. Unselected uses the
        // status-1 styles. For example, selected with hasFocus false and no status-3 image calls
        // setBackground(null, -1), which hides both backgrounds.
        if (selected) {
            if (hasFocus) {
                // A resource id of 0 means none was set, so the built-in focus-selected image is
                // filled in lazily and then kept.
                if (mDefaultFocusSelectedResourceId == 0) {
                    mDefaultFocusSelectedResourceId = R.mipmap.cell_default_focus_selected_bg;
                }
                //选中状态，有焦点
                setBackground(selectFocusBg, mDefaultFocusSelectedResourceId);
                setColorAndAlphaAndSize(selectFocusColor, R.color.tabColorFocus, 0, selectFocusAlpha, selectFocusSize);
            } else {   //未焦点，选中状态
                setBackground(selectUnFocusBg, -1);
                setColorAndAlphaAndSize(selectUnFocusColor, R.color.color_4b75ff, 0, selectUnFocusAlpha, selectUnFocusSize);
            }
        } else {  //未选中状态，无焦点，透明背景
            setBackground(UnSelectUnFocusBg, -1);
            setColorAndAlphaAndSize(UnSelectUnFocusColor, R.color.commonUnFocus, mDefaultColor, UnSelectUnFocusAlpha, UnSelectUnFocusSize);
        }
    }

    /**
     * Sets color and alpha and size.
     *
     * @param colorStr     the color str
     * @param defaultColor the default color
     * @param defaultTabColor the default tab color
     * @param alpha        the alpha
     * @param size         the size
     */
    protected void setColorAndAlphaAndSize(String colorStr, int defaultColor,int defaultTabColor, int alpha, int size) {
        LogUtils.i(TAG, (mTab != null ? mTab.getTabName() : " ") + "setColorAndAlphaAndSize : color : " + colorStr + " alpha : " + alpha + "  defaultColor : " + defaultColor + " size : " + size +"  defaultTabColor ： " + defaultTabColor);
        // Color.parseColor throws on a malformed string. That case is logged and the alpha and
        // size updates below still run.
        try {
            // Color priority: a parseable colorStr wins. An unparseable one is logged and leaves
            // the current color unchanged. Only an empty one falls back, first to defaultTabColor
            // if it is nonzero, otherwise to the defaultColor resource.
            if (!TextUtils.isEmpty(colorStr)) {
                try {
                    mTitle.setTextColor(Color.parseColor(colorStr));
                } catch (IllegalArgumentException e) {
                    LogUtils.e(TAG, e.toString());
                }
            }else {
                if (defaultTabColor != 0){
                    mTitle.setTextColor(defaultTabColor);
                }else {
                    mTitle.setTextColor(getResources()
                            .getColor(defaultColor));
                }

            }
            float a = 1f;
            // Example: an alpha of 128 gives 128/255, about 0.50. A value of 0, a negative value
            // or one above 255 gives 1, fully opaque.
            if (alpha > 0 && alpha <= 255) {
                a = (float) alpha / 255;
            }
            mTitle.setAlpha(a);

            float s = size;
            // A style without a size therefore keeps the cell's base text size instead of
            // shrinking to zero.
            if (s <= 0) {
                s = mOriginalTextSize;
            }
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, AdaptScreenUtils.homePx(s));
        } catch (Exception e) {
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * Sets background.
     *
     * @param bgUrl      the bg url
     * @param defaultRes the default res
     */
    protected void setBackground(String bgUrl, int defaultRes) {
        LogUtils.i(TAG, "setBackground ; " + bgUrl + " ; " + defaultRes);
        // Precondition: the cell's context must be a FragmentActivity, or this cast throws.
        FragmentActivity fragmentActivity = (FragmentActivity) getContext();
        // isDestroyed exists only from API 17, hence the version check. A finishing or destroyed
        // activity skips the whole update and leaves the previous background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (fragmentActivity.isFinishing() || fragmentActivity.isDestroyed()) {
                return;
            }
        }
        // A URL is loaded into mBg through Glide, with defaultRes as placeholder and error image,
        // and focusBg visibility is left as it was. A defaultRes of -1 means no default, and both
        // image views are hidden. Any other id is shown directly together with the default focus
        // image.
        if (!TextUtils.isEmpty(bgUrl)) {
            mBg.setVisibility(VISIBLE);
            Glide.with(fragmentActivity)
                    .load(bgUrl)
                    .placeholder(defaultRes)
                    .error(defaultRes)
                    .into(mBg);
        } else if (defaultRes == -1) {
            mBg.setVisibility(GONE);
            focusBg.setVisibility(GONE);
        } else {
            mBg.setVisibility(VISIBLE);
            focusBg.setVisibility(VISIBLE);
            mBg.setImageResource(defaultRes);
            focusBg.setImageResource(R.drawable.default_focus_bg);
        }
    }

    @Override
    public int getViewType() {
        // Tab cells report type 1, while StatusHost reports 0.
        return 1;
    }

    @Override
    public String getViewParam() {
        return null;
    }

    @Override
    public void updateData(Tab data) {
        // A null tab is ignored and the previous one kept. updateView must be called afterwards to
        // render the change.
        if (data == null) {
            return;
        }
        this.mTab = data;
        isBuildIn = this.mTab.isBuildIn();
    }

    @Override
    public void updateView() {
        if (mTab == null) {//保护
            return;
        }
        // A tab size of 0 or less falls back to mOriginalTextSize.
        if (mTab.getSize() > 0) {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, AdaptScreenUtils.homePx(mTab.getSize()));
        } else {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, AdaptScreenUtils.homePx(mOriginalTextSize));
        }
        // Unlike in setColorAndAlphaAndSize, this alpha applies to the whole cell and not only the
        // title. For example, 51 gives 51/255 = 0.2.
        int alpha = mTab.getAlpha();
        float f = 1f;
        if (alpha > 0 && alpha <= 255) {
            f = (float) alpha / 255;
        }
        setAlpha(f);
        // The color goes through setTextColor, so it also becomes mDefaultColor for the unselected
        // state. An unparseable string is logged and ignored.
        if (!TextUtils.isEmpty(mTab.getColor())) {//保护
            try {
                LogUtils.i(TAG, " txtColor : " + mTab.getColor());
                setTextColor(Color.parseColor(mTab.getColor()));
            } catch (IllegalArgumentException e) {
                LogUtils.e(TAG, e.getMessage());
            }
        }
        setupPostImage(mTab.getTabIconUrl());
        // setupBgStyle only stores the per-state styles, which take effect at the next
        // setSelected. The picture-only branch below is the exception: it applies the
        // selected-unfocused style at once.
        setupBgStyle(mTab.getTabStatusStyle());
        // A tab counts as image-only when getIsMenuPicture returns 1 or its name is empty. In that
        // case the title is hidden and the icon is given wrap-content layout params.
        if (mTab.getIsMenuPicture() != 1 && !TextUtils.isEmpty(mTab.getTabName())){
            mTitle.setVisibility(View.VISIBLE);
        }else {  //如果tab文字为空，即图片按钮，隐藏text
            mTitle.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            mIcon.setLayoutParams(lp);
            setBackground(selectUnFocusBg, -1);
            setColorAndAlphaAndSize(selectUnFocusColor, R.color.tabColorFocus, 0, selectUnFocusAlpha, selectUnFocusSize);
        }
        // The name is set even when the title is hidden, so the log in exeSelected still shows it.
        mTitle.setText(mTab.getTabName());

    }

    /**
     * Hide tab info.
     */
    protected void hideTabInfo() {
        // Nulling the field makes the next completed key sequence build a fresh overlay instead of
        // toggling this one.
        if (mTabInfo != null) {
            mTabInfo.setVisibility(View.GONE);
            mTabInfo = null;
        }
    }

    private void setupBgStyle(List<TabStatusStyle> tabStatusStyle) {
        // Status 2 means selected and focused, 3 selected and unfocused, and 1 unselected. Null
        // entries and other status values are skipped, and a later entry with the same status
        // overwrites an earlier one. States missing from the list keep their previous values.
        if (tabStatusStyle != null && tabStatusStyle.size() > 0) {
            LogUtils.i(TAG, "setupBgStyle ; tabStatusStyle : " + tabStatusStyle.toString());
            for (TabStatusStyle style : tabStatusStyle) {
                if (style == null) {
                    continue;
                }
                LogUtils.i(TAG, "tabStatusStyle ; status : " + style.getStatus() + "  bg : " + style.getBgImage());
                switch (style.getStatus()) {
                    case 2:  //选中有焦点
                        selectFocusBg = style.getBgImage();
                        selectFocusColor = style.getColor();
                        selectFocusAlpha = style.getAlpha();
                        selectFocusSize = style.getSize();
                        break;
                    case 3: //选中 无焦点
                        selectUnFocusBg = style.getBgImage();
                        selectUnFocusColor = style.getColor();
                        selectUnFocusAlpha = style.getAlpha();
                        selectUnFocusSize = style.getSize();
                        break;
                    case 1:  //未选中，无焦点
                        UnSelectUnFocusBg = style.getBgImage();
                        UnSelectUnFocusColor = style.getColor();
                        UnSelectUnFocusAlpha = style.getAlpha();
                        UnSelectUnFocusSize = style.getSize();
                        break;
                }
            }
        }
    }

    @Override
    public boolean isScrollInScreen() {
        return true;
    }

    public Tab getTab() {
        return mTab;
    }

    public void destroyView() {

    }

    public void focusChanged(boolean hasFocus) {
        // hasFocus is stored before setSelected so exeSelected picks the focused or unfocused
        // styles. Gaining focus always selects the cell and losing it always deselects it. mTab
        // must be non-null here because of the log calls.
        this.hasFocus = hasFocus;
        if (hasFocus) {   //焦点放上去，选中
            setSelected(true);
            LogUtils.i(TAG, "name : " + mTab.getTabName() + " ; focused true");
        } else {
            LogUtils.i(TAG, "name : " + mTab.getTabName() + " ; focused false");
            setSelected(false);
        }
    }


    /**
     * Setup post image.
     *
     * @param tabIconUrl the tab icon url
     */
    protected void setupPostImage(final String tabIconUrl) {
        // Only makes the icon visible, and only for a non-empty URL. An empty URL leaves the
        // icon's visibility unchanged, and no image is loaded here.
        if (TextUtils.isEmpty(tabIconUrl)) {
            return;
        }
        if (mIcon.getVisibility() != View.VISIBLE) {
            mIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtils.i(TAG,
                "dispatchKeyEvent name : " + this.getName() + " ; action : " + event.getAction() + "; keyCode : "
                        + event.getKeyCode() + " enableKeyFlag : " + enableKeyFlag);
        // While the flag is false, events bypass the sequence check and Enter handling and go
        // straight to super. Each accepted event, whether down or up, closes the gate for 200 ms.
        // For example, an up event arriving 50 ms after its down is passed to super only.
        if (!enableKeyFlag) {
            return super.dispatchKeyEvent(event);
        }
        enableKeyFlag = false;
        mHandler.removeMessages(8);
        mHandler.sendEmptyMessageDelayed(8, 200);


        //按键连续按下功能，当连续按下规定的键，则显示界面的info
        if (event.getKeyCode() == BACK_SHOW_CELL_INFO[mBackShowCellInfo]) {
            mHandler.removeMessages(7);
            mHandler.sendEmptyMessageDelayed(7, 1000);
            mBackShowCellInfo++;
            if (mBackShowCellInfo == BACK_SHOW_CELL_INFO.length) { //输入正确按键
                mBackShowCellInfo = 0;
                if (SystemParams.getInstance().isDebugMode()) {
                    if (mTabInfo == null) {  //显示
                        mTabInfo = new MTextView(getContext());
                        mTabInfo.setTextAppearance(getContext(), R.style.CellLayoutInfoStyle);
                        mTabInfo.setBackgroundColor(getResources().getColor(R.color.bgColorBlack02));
                        String tabInfo = Utils.getTabInfo(mTab);
                        mTabInfo.setText(tabInfo);
                        mTabInfo.setVisibility(View.VISIBLE);
                        // The overlay is added as a new child and raised so it is drawn above the
                        // tab content.
                        this.addView(mTabInfo);  //添加到界面
                        mTabInfo.bringToFront();
                    } else {  //隐藏
                        hideTabInfo();
                    }
                }
            }
        }
        //直播点击换台
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Enter and D-pad center are consumed on key down only; their up events still reach
            // super.
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    enterAction();
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Gets last channel info.
     *
     * @return the last channel info
     */
    private LastChannelInfo getLastChannelInfo() {
        LastChannelInfo lastChannelInfo = null;
        // Returns null unless the live module is registered, the user is logged in and is a VIP,
        // and the last-channel map has a non-empty channelId. cateId is copied as is and may be
        // null.
        ILiveProtocol liveProtocolApi = ModuleBridgeManager.getInstance().getModuleProtocol(ILiveProtocol.class);
        if (liveProtocolApi == null) {
            return null;
        }
        //加判断，如果是vip用户，则使用上次观看频道
        if (!liveProtocolApi.isLogin() || !liveProtocolApi.isVip() || liveProtocolApi.getLastChannelId() == null
                || TextUtils.isEmpty(liveProtocolApi.getLastChannelId().get("channelId"))) {
            return null;
        }
        lastChannelInfo = new LastChannelInfo();
        lastChannelInfo.setChannelId(liveProtocolApi.getLastChannelId().get("channelId"));
        lastChannelInfo.setCateId(liveProtocolApi.getLastChannelId().get("cateId"));
        return lastChannelInfo;
    }

    /**
     * Enter action.
     */
    private void enterAction() {
        if (mTab == null) {
            return;
        }
        // The first Enter on an unfocused cell only requests focus; the action runs on a later
        // press.
        if (!isFocused()) {  //如果没有焦点，调用view自身focus
            requestFocus();
            return;
        }
        // Only background type 1 acts. The tab's bgContent is the default channel, replaced by the
        // last watched channel when getLastChannelInfo returns one. If no channel id is left,
        // nothing is posted.
        if (mTab.getBgType() == 1) { //直播，跳转直播界面
            String channelId = mTab.getBgContent();
            String cateId  = "";
            //获取上次观看频道
            LastChannelInfo lastChannelInfo = getLastChannelInfo();
            if (lastChannelInfo != null){
                channelId = lastChannelInfo.getChannelId();
                cateId = lastChannelInfo.getCateId();
            }
            if (TextUtils.isEmpty(channelId)) {
                return;
            }
            // The Message only carries the request to EventBus and is not sent through a Handler.
            Message message = Message.obtain();
            // Receivers on the EventBus recognize this request by HOME_LIVE_PLAYER_STOP_WHAT and
            // read the bundle keys set below.
            message.what = Constant.MsgEvent.HOME_LIVE_PLAYER_STOP_WHAT;
            Bundle data = new Bundle();
            data.putString("live_url", "cable://com.cable.tv.live");
            data.putString("cateId", cateId);
            data.putString("channelId", channelId);
            data.putBoolean("jump_to_live", true);
            message.setData(data);
            EventBus.getDefault().post(message);
        }
    }


    /**
     * Runs on the main looper and holds the cell through a weak reference, so pending delayed
     * messages do not keep the cell reachable. If the cell has been collected, the message is
     * dropped.
     */
    private static class TabHostCellHandler extends Handler {
        private WeakReference<TabHostCell> tabHostCell;

        private TabHostCellHandler(TabHostCell te) {
            super(Looper.getMainLooper());
            tabHostCell = new WeakReference<>(te);
        }

        @Override
        public void handleMessage(Message msg) {
            TabHostCell te = tabHostCell.get();
            if (te == null) {
                return;
            }
            switch (msg.what) {
                // Message 7 means no matching key arrived for one second, so the sequence starts
                // over.
                case 7:
                    te.mBackShowCellInfo = 0;
                    break;
                case 8:  //200ms内，keydown事件只执行一次
                    te.enableKeyFlag = true;
                    break;
            }
        }

    }

    @Override
    public boolean isScrollInScreenRect(Rect visibleFrame) {
        // Always false here, even though isScrollInScreen returns true.
        return false;
    }

    @Override
    public void moveRight() {

    }

    @Override
    public void moveLeft() {

    }

    @Override
    public void hotUpdateView() {

    }

    @Override
    public void refreshView() {

    }
}
