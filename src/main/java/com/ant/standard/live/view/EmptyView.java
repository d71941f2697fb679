/*
 * Linear layout that inflates an image, a message line and a reminder line into itself, then fills
 * the image, message text and message colour from XML attributes; callers can later swap the
 * message or show and hide the reminder.
 */
package com.ant.standard.live.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.ant.gonzalez.layout.GonLinearLayout;
import com.ant.standard.live.R;

public class EmptyView extends GonLinearLayout {
    private final ImageView mImageView;
    private final TextView mTextView;
    private final TextView mTvRemind;

    public EmptyView(Context context) {
        this(context,null);
    }

    public EmptyView(Context context,AttributeSet attrs) {
        this(context, attrs,0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout's children directly here, so the
        // findViewById calls below only work after this line.
        LayoutInflater.from(context).inflate(R.layout.view_empty_layout_layout, this);
        mImageView = findViewById(R.id.iv_empty);
        mTextView = findViewById(R.id.tv_empty);
        mTvRemind = findViewById(R.id.tv_remind);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.EmptyView_db_layout);
        // -1 stands for an attribute that was not set, for both resource ids.
        final int img = ta.getResourceId(R.styleable.EmptyView_db_layout_image, -1);
        final int text = ta.getResourceId(R.styleable.EmptyView_db_layout_empty_text, -1);
        // With no colour attribute the default -1 is the int 0xFFFFFFFF, so the message text ends
        // up opaque white.
        final int color = ta.getColor(R.styleable.EmptyView_db_layout_viewColor, -1);
        ta.recycle();

        mImageView.setImageResource(img);
        // The text is only replaced when a resource id was supplied; otherwise the inflated view
        // keeps what it already shows.
        if (text != -1) {
            mTextView.setText(text);
        }
        mTextView.setTextColor(color);
    }

    public void setMessage(int msgId){
        mTextView.setText(msgId);
    }

    /**
     * The text is set even when state is false, so a hidden reminder already holds it when later
     * shown.
     */
    public void setCollectRemind(int collectRemind, boolean state){
        mTvRemind.setVisibility(state?VISIBLE:GONE);
        mTvRemind.setText(collectRemind);
    }
}
