/*
 * A single-row list item that inflates one text view and shows selection by swapping that text's
 * background and text colours.
 */
package com.welrovan.cabletv.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrovan.cabletv.home.R;

public class ScrollAutiItem extends LinearLayout {
    private TextView textView;
    public ScrollAutiItem(Context context) {
        this(context, null);
    }

    public ScrollAutiItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollAutiItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_lv_view_scroll_auto, this, true);
        initViews(view);
    }

    private void initViews(View view) {
        textView = view.findViewById(R.id.tv_item);
    }

    @Override
    public void setSelected(boolean selected) {
        // Selected uses the focus background with black text, and unselected uses the unfocus
        // background with white text. super.setSelected is not called, so the view's own selected
        // flag and child states keep their previous values.
        if (selected) {
            textView.setBackgroundColor(getResources().getColor(R.color.scroll_auto_list_focus_color));
            textView.setTextColor(getResources().getColor(R.color.bgColorBlack));
        } else {
            textView.setBackgroundColor(getResources().getColor(R.color.scroll_auto_list_unfocus_color));
            textView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    public void setText(String text) {
        textView.setText(text);
    }

}
