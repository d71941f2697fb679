/*
 * Provides the timeline strip under each seven-day replay cell: it inflates a line, date and title
 * texts and a circle image, and offers setters for the title and date plus showing or hiding the
 * date. The owning cell positions it through updateLayoutParams, which also sizes the inner line
 * and offsets the title's margins. The strip can't take focus and doesn't clip its children.
 */
package com.welrovan.cabletv.home.view.cell;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.interfaces.IView;
import com.welrovan.cabletv.home.model.Cell;

public class SevenNewLine extends RelativeLayout implements IView<Cell> {

    private LinearLayout mRLLine;
    private TextView mDate;
    private TextView tvTitle;
    private ImageView ivCircle;
    private SevenNewLine mSelf;
    public SevenNewLine(Context context) {
        this(context, null);
    }

    public SevenNewLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SevenNewLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflation runs in the constructor, so the child views exist as soon as the view is
        // built.
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        mSelf = this;
        // Because attachToRoot is true, the inflated children are added directly to this view.
        LayoutInflater.from(getContext()).inflate(R.layout.seven_new_content_line, this, true);
        mRLLine = (LinearLayout) findViewById(R.id.rl_line);
        mDate = (TextView) findViewById(R.id.tv_sevennew_Date);
        tvTitle = (TextView) findViewById(R.id.tv_line_title);
        ivCircle = (ImageView) findViewById(R.id.iv_circle);
    }

    protected void initEvent() {
        // The strip never takes focus itself, so only the owning cell receives focus.
        setFocusable(false);
        setFocusableInTouchMode(false);
        setWillNotDraw(false);
        // Children may draw outside this view's bounds and padding.
        setClipChildren(false);
        setClipToPadding(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClipToOutline(false);
        }
    }

    /**
     * Empty or null input keeps the previous date text, whereas setTitle clears the title.
     */
    public void setDate(String time) {
        if (!TextUtils.isEmpty(time)) {
            mDate.setText(time);
        }
    }

    public void hideLineText() {
        mDate.setVisibility(GONE);

    }

    public void showLineText() {
        mDate.setVisibility(VISIBLE);
    }

    public void setTitle(String time) {
        if (!TextUtils.isEmpty(time)) {
            tvTitle.setText(time);
        }else {
            tvTitle.setText("");
        }
    }
    public void updateLayoutParams(LayoutParams params) {
        setLayoutParams(params);

        //设置中间的直线；
        LayoutParams mRLLineParams = ((LayoutParams) mRLLine.getLayoutParams());
        mRLLineParams.height = params.height/2;
        mRLLine.setLayoutParams(mRLLineParams);

        //设置标题的左右边距；
        LinearLayout.LayoutParams textParams = ((LinearLayout.LayoutParams) tvTitle.getLayoutParams());
        // Undoes the strip's outward extension for the title: strip margins of -30 give the title
        // +30 on each side, keeping it over the poster's width.
        textParams.leftMargin = -params.leftMargin;
        textParams.rightMargin = -params.rightMargin;
        tvTitle.setLayoutParams(textParams);
    }

    @Override
    public void updateData(Cell cell) {

    }

    @Override
    public void refreshView() {

    }

    @Override
    public void updateView() {

    }

    @Override
    public void destroyView() {

    }

    @Override
    public void hotUpdateView() {

    }

    @Override
    public void moveRight() {

    }

    @Override
    public void moveLeft() {

    }

    public void execFocus(boolean hasFocus) {
    }

    @Override
    public boolean isScrollInScreen() {
        return false;
    }

    @Override
    public boolean isScrollInScreenRect(Rect scrollRect) {
        return false;
    }

    @Override
    public String getViewParam() {
        return null;
    }

    @Override
    public int getViewType() {
        return 0;
    }

}
