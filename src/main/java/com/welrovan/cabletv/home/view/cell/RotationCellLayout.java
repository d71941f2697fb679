/*
 * Lays out one cell in a horizontally moving row. It takes its pixel size and position straight
 * from the cell's span and cell coordinates, and never takes focus itself. move shifts the cell's
 * X in the model and animates translationX from the old X to the new one. Focus background, focus
 * change, state setup and click handling do nothing beyond logging.
 */
package com.welrovan.cabletv.home.view.cell;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.model.Cell;

public class RotationCellLayout extends CellLayout {

    private ObjectAnimator mMoveAnimator;

    public RotationCellLayout(Context context) {
        this(context, null);
    }

    public RotationCellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotationCellLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Focus is turned off so another component handles it; children and, from API 21, the outline
     * are clipped to the cell's bounds, and setWillNotDraw skips this view's own onDraw.
     */
    @Override
    protected void initEvent() {
        //手动控制负责
        setFocusable(false);
        setFocusableInTouchMode(false);
        setWillNotDraw(true);
        setClipChildren(true);
        setClipToPadding(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClipToOutline(true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        LogUtils.i(TAG, "-------onAttachedToWindow---");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void setupPostImage(Cell cell) {
        super.setupPostImage(cell);
    }

    @Override
    protected void adjustPiexlsPosition() {
        // Span values are used directly as pixel width and height, and the cell coordinates as the
        // position.
        this.mWidth = mCell.getSpanX();
        this.mHeight = mCell.getSpanY();
        this.mX = mCell.getCellX();
        this.mY = mCell.getCellY();
    }

    @Override
    public void refreshView() {
        if (mCell == null) {
            return;
        }

        // Only X is reapplied here, since move changes only the horizontal coordinate.
        this.mOption = mCell.getOption();

        adjustPiexlsPosition();
        setX(mX);

        setupOption();
        setupPostImage(mCell);
    }

    @Override
    public void updateView() {
        // setupLabel runs after the parent update, so its false argument takes effect last.
        super.updateView();
        setupLabel(false);
    }

    @Override
    protected void setupState() {
    }

    @Override
    public void setupPosition() {
        adjustPiexlsPosition();
        setX(mX);
        setY(mY);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mWidth, mHeight);
        setLayoutParams(layoutParams);
    }

    /**
     * 水平移动子View
     *
     * @param distance
     */
    public int move(int distance, long duration) {
        // The model X is updated before animating, so later refreshes use the new position; e.g.
        // lastX 100 and distance -300 give cellX -200, animating translationX from 100 to -200.
        int lastX = mCell.getCellX();

        //设置单元格X坐标
        mCell.setCellX(lastX + distance);

        // A running animation is ended, jumping it to its final value before the new one starts
        // from lastX.
        if (mMoveAnimator != null && mMoveAnimator.isRunning()) {
            mMoveAnimator.end();
        }
        LogUtils.i(TAG, "move ; " + mCell.getAssetName() + " lastX = " + lastX + " ；getCellX = " + mCell.getCellX());
        mMoveAnimator = ObjectAnimator.ofFloat(this, "translationX", lastX, mCell.getCellX()).setDuration(duration);
        mMoveAnimator.start();

        //可显示的焦点  跟单元格分布有关
        switch (mCell.getCellX()) {
            case 0:
                return 5;
            default:
                return 11;
        }
    }

    @Override
    protected void exceFocusBg(boolean isFocus) {
    }

    @Override
    protected void executeFocusChanged(boolean isFocus, int direction) {
    }


    @Override
    public boolean performClick() {
        // Clicks are only logged and reported as handled.
        LogUtils.i(TAG, "---------- performClick ----------- " + (mCell == null ? "" : mCell.getAssetName()));
        return true;
    }

}
