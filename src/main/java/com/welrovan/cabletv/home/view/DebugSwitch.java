/*
 * Builds a labelled on/off switch by inflating a layout into this RelativeLayout and reading an
 * optional label from the DebugSwitch styleable attributes. Checked changes on the inner Switch
 * are relayed to one registered listener, with this whole view as the source. A focus listener on
 * the inner Switch paints its background white while focused and black otherwise.
 */
package com.welrovan.cabletv.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.welrovan.cabletv.home.R;

/**
 * 一个有文案的开关按钮
 *
 */
public class DebugSwitch extends RelativeLayout {

    private TextView textView;
    /**
     * Inner switch; both the checked relay and the focus coloring are attached to it, not to the
     * composite view.
     */
    private Switch   mSitch;
    /**
     * Single external listener; it is null until setOnCheckedChangeListener is called and is
     * checked on each change, so an unset listener is simply skipped.
     */
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public DebugSwitch(Context context) {
        this(context,null);
    }

    public DebugSwitch(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DebugSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        // With this as the root, the layout's views are attached under this RelativeLayout and the
        // returned view is this, so the lookups below search it.
        View inflate = inflater.inflate(R.layout.view_debug_switch, this);

        textView = (TextView) inflate.findViewById(R.id.tv_item);
        mSitch = (Switch) inflate.findViewById(R.id.ietm_switch_button);

        // attrs is null when built from code through the one-argument constructor; the array then
        // yields no text and the layout's own label stays.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DebugSwitch);
        // 第一个自定义属性为文案
        String str = typedArray.getString(R.styleable.DebugSwitch_debugSwitchText);

        // An empty or missing attribute keeps whatever text the layout defines.
        if (!TextUtils.isEmpty(str)) {
            textView.setText(str);
        }

        mSitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mOnCheckedChangeListener != null) {
                    // Passes DebugSwitch.this rather than buttonView, so receivers see the
                    // composite view and not the inner Switch.
                    mOnCheckedChangeListener.onCheckedChanged(DebugSwitch.this, isChecked);
                }
            }
        });

        // Recycled only after the text has been read; the array must not be touched after this.
        typedArray.recycle();

        mSitch.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 设置白色的背景
                    mSitch.setBackgroundColor(Color.WHITE);
                } else {
                    // 设置黑色的背景
                    mSitch.setBackgroundColor(Color.BLACK);
                }
            }
        });
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View view, boolean checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        // Replaces any earlier listener; passing null stops the relay.
        mOnCheckedChangeListener = listener;
    }

    /**
     * 设置状态
     * @param isOn
     */
    public void setCheck(boolean isOn) {
        // Goes through the inner Switch, so its listener relays the change just as for a user
        // toggle whenever the value differs from the current one.
        mSitch.setChecked(isOn);
    }
}
