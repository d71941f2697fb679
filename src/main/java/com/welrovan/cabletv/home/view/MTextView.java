/*
 * A text view that truncates its text to fit a pixel width and remembers both the short and the
 * full string. When the view uses marquee ellipsizing, setSelected swaps in the full text while
 * selected and restores the short text otherwise. Both update paths clear the stored strings
 * first, so text that fits leaves setSelected with default behaviour.
 */
package com.welrovan.cabletv.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 超出宽度时截断文字，选中且为跑马灯时显示完整文字
 */
public class MTextView extends AppCompatTextView {
    protected String TAG = getClass().getSimpleName();

    private static final int sFactor = 95; //取95X/100时
    private static final int sMazFactor = 100;  //最大最大是100
    private String mNomalText;
    private String mFocusText;

    public MTextView(Context context) {
        this(context, null);
    }

    public MTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Shrinks the layout width to the measured text width when the text is narrower. Text
     * measuring 180 px with maxWidth 200 gets width 180. The text is then fitted without the 95%
     * reduction.
     */
    public void updateTextWidthMaxWidth(String text, int maxWidth) {
        if (!TextUtils.isEmpty(text) && maxWidth >= 1) {
            //实际文字的长度
            float measureText = getPaint().measureText(text);

            int realMaxWidth = maxWidth > measureText ? (int) measureText : maxWidth;
            //"计算出当前应该显示的文字的宽度");
            final ViewGroup.LayoutParams params = getLayoutParams();
            if (params != null) {
                params.width = realMaxWidth;
                setLayoutParams(params);
            }

            updateTextImp(text, realMaxWidth, false);
        }
    }

    public void updateText(String text, int maxWidth) {
        updateTextImp(text, maxWidth, true);
    }

    private void updateTextImp(String text, int maxWidth, boolean isScaleWidth) {
        // Reset on every call, so text that fits, or empty text, turns off the selected-state
        // swapping.
        mNomalText = null;
        mFocusText = null;
        if (TextUtils.isEmpty(text)) {
            return;
        }

        // A non-positive width means no limit, and the full text is shown.
        if (maxWidth < 1) {
            setText(text);
            return;
        }

        //实际文字的长度
        float measureText = getPaint().measureText(text);
        //计算出当前TextView所能显示的文字的宽度，95X/100
        if (isScaleWidth) {
            // Integer math truncates, so 199 becomes 18905 / 100 = 189.
            maxWidth = maxWidth * sFactor / sMazFactor;
        }

        if (measureText <= maxWidth) {
            setText(text);
            return;
        }

        mNomalText = text;
        mFocusText = text;
        //逐字截断直到宽度合适
        for (int i = mNomalText.length() - 2; i > 0; i--) {
            mNomalText = mNomalText.substring(0, i);
            if (getPaint().measureText(mNomalText) <= maxWidth) {
                break;
            }
        }

        setText(mNomalText);
    }

    @Override
    public void setSelected(boolean selected) {
        if (mFocusText == null || mNomalText == null) {
            super.setSelected(selected);
            return;
        }

        if (getEllipsize() == TextUtils.TruncateAt.MARQUEE) {
            if (selected) {
                // The contentEquals checks avoid resetting text that is already shown, which would
                // trigger another layout.
                if (!mFocusText.contentEquals(getText())) {
                    setText(mFocusText);
                }
            } else {
                if (!mNomalText.contentEquals(getText())) {
                    setText(mNomalText);
                }
            }
        } else {
            if (!mNomalText.contentEquals(getText())) {
                setText(mNomalText);
            }
        }
        super.setSelected(selected);
    }
}
