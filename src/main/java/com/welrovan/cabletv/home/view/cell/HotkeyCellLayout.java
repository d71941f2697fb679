/*
 * Shows a hot search keyword in a title cell and, when clicked, turns that keyword into a launch
 * command for the click manager. updateView reads the cell's option and intent, lays out the title
 * and parses a JSON hotkey configuration. refreshViewImp then hides the whole cell when the
 * keyword is empty; otherwise it writes the keyword into both the title and the cell's asset name.
 * While attached to a window the view is registered with the application's proxy subscription.
 */
package com.welrovan.cabletv.home.view.cell;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.MyApplication;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.model.aoCase.HotkeyCase;
import com.welrovan.cabletv.home.utils.DisplayUtils;

import java.util.IllegalFormatException;

/**
 * 快捷键的cell
 */
public class HotkeyCellLayout extends TitleCellLayout {

    protected String TAG = "HotkeyCellLayout";

    //默认方案
    private static  final String DEFAULT_INTENT ="am start -a com.cw.webapp.start --es url http://203.0.113.8/test/allSearch/index.html?keywords=%s";

    //热词配置数据
    private String mHotkey;
    private HotkeyCase mHotkeyCase;

    //为空时使用默认intent
    private String mIntent = "";

    public HotkeyCellLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HotkeyCellLayout(Context context) {
        this(context, null);
    }

    public HotkeyCellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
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
    public void initView() {
        super.initView();
        mTitle.setVisibility(VISIBLE);
        mTitle.setTextColor(Color.WHITE);
        // Single line plus END ellipsis truncates long keywords; exceTitleFocus switches to a
        // scrolling marquee while focused.
        mTitle.setSingleLine();//确保单行
        mTitle.setTextSize(22);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void updateView() {
        if(mCell == null)
            return;
        mOption = mCell.getOption();
        mIntent = mCell.getIntent();

        mTitle.setText(mCell.getAssetName());

        // Fixed order: focus state, title position, option parsing and poster, then refreshViewImp
        // replaces the asset-name title with the keyword.
        setupState();
        setupPosition();
        setupOption();
        setupPostImage(mCell);//初始化背景图

        refreshViewImp();
    }

    @Override
    protected void setupState() {
        //权限判断
        if(!isCanFocus()){
            // Cells without focus permission cannot be reached by key or touch navigation.
            setFocusable(false);
            setFocusableInTouchMode(false);
        }
    }

    @Override
    public void setupPosition() {
        super.setupPosition();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        // Left and right margins are equal and derived from the cell width, while the bottom
        // margin is derived from its height; the title itself is vertically centred.
        int paddingLeft = DisplayUtils.getPartPx(mWidth, 20, 0);
        int paddingBottom = DisplayUtils.getPartPx(mHeight, 20, 0);
        params.setMargins(paddingLeft, 0, paddingLeft, paddingBottom);
        mTitle.setLayoutParams(params);
    }

    @Override
    public void setupOption() {
        if (mOption == null) return;
        String optionString = mOption.getHotkeyCase();
        if (TextUtils.isEmpty(optionString)) {
            return;
        }

        Gson gson = new Gson();
        try {
            // Malformed JSON is caught and logged so a bad option cannot break the cell;
            // mHotkeyCase then keeps its previous value.
            mHotkeyCase = gson.fromJson(optionString, HotkeyCase.class);
        } catch (Exception e) {
            LogUtils.e(TAG, "setupOption : "+e.getMessage());
        }

        if(mHotkeyCase != null){
            LogUtils.i(TAG, mHotkeyCase+"; "+mHotkey);
        }

    }

    @Override
    public void refreshView() {
        super.refreshView();

        if(mHotkeyCase != null){
            LogUtils.i(TAG, "refreshView  hotKey :  "+mHotkey);
        }

        refreshViewImp();
    }

    /**
     * 刷新数据
     */
    private void refreshViewImp() {
        // GONE makes an empty keyword take no space in the row; visibility is only touched when it
        // must change.
        if(TextUtils.isEmpty(mHotkey)){
            setVisibility(GONE);
        } else if(getVisibility()!= VISIBLE){
            setVisibility(VISIBLE);
        }

        mTitle.setText(mHotkey+"");

        // Writing the keyword back into the cell model lets the click manager and other readers
        // see the displayed text.
        mCell.setAssetName(mHotkey+"");//重置cell的数据
    }

    @Override
    protected void exceTitleFocus(boolean gainFocus) {
        // A TextView marquee only scrolls while the view is selected, so selection follows focus.
        mTitle.setSelected(gainFocus);
        //只在title失去焦点单行显示
        if (gainFocus) {
            mTitle.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        } else {
            mTitle.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    @Override
    public boolean performClick() {
        String name = mHotkey;
        // With no keyword the click is reported as not handled.
        if(TextUtils.isEmpty(name)) {
            LogUtils.i(TAG, "---------- performClick ----------- " + name);
            return false;
        }

            // A non-clickable cell consumes the click silently, while a cell needing authorisation
            // shows a toast and reports the click unhandled.
            if (!isCanClick()) {
                LogUtils.i(TAG, name + " can't click");
                return true;
            }
            if (isNeedAuth()) {
                Toast.makeText(getContext(),R.string.auth_toast, Toast.LENGTH_SHORT).show();
                return false;
            }

        LogUtils.i(TAG, "---------- performClick ----------- "+name);

        String  intentString = mIntent;
        //自定义的网页跳转
        if(TextUtils.isEmpty(intentString)){
            intentString = DEFAULT_INTENT;
        }
        try {

            //使用%s来动态匹配字符串
            intentString =  String.format(intentString, mHotkey);

            LogUtils.i(TAG, name+" ; intentString : "+intentString);
        } catch (IllegalFormatException e) {
            LogUtils.e(TAG, ""+e.getMessage());
        }

        mCell.setIntent(intentString);
        mClickManager.clickCell(mCell);

        return true;
    }

    @Override
    public int getViewType() {
        return cell_type_hotkey;
    }
}
