/*
 * Shows a prompt that a subscribed program is starting, with confirm and cancel buttons, and hides
 * itself once the user chooses. The caller fills the text with setPlayingSourceContent, sets the
 * listener and calls show(). Both buttons send clicks and focus changes back to this view. Confirm
 * calls the listener and then hides the view, cancel only hides it, and the back key hides it and
 * is consumed.
 */
package com.ant.standard.live.view.live;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.ant.gonzalez.GonScreenAdapter;
import com.ant.gonzalez.layout.GonConstraintLayout;
import com.ant.standard.live.R;
import com.ant.standard.live.util.DateUtil;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.utils.KeyCodeHelper;
import com.welrovan.cabletv.utils.ResUtil;

public class LiveSubscribeView extends GonConstraintLayout implements View.OnFocusChangeListener, View.OnClickListener {

    /**
     * Without a listener, pressing confirm does nothing at all, and the view does not hide either.
     */
    public void setSubscribeToLiveListener(SubscribeToLiveListener subscribeToLiveListener) {
        this.mSubscribeToLiveListener = subscribeToLiveListener;
    }

    private SubscribeToLiveListener mSubscribeToLiveListener;

    private Context mContext;

    private ASTextView tvContent;

    public LiveSubscribeView(@NonNull Context context) {
        this(context, null);
    }

    public LiveSubscribeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveSubscribeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext = context;
        LayoutInflater.from(context).inflate(R.layout.layout_live_subscribe, this, true);

        tvContent = findViewById(R.id.live_subscribe_content);
        ASTextView tvConfirm = findViewById(R.id.tv_live_subscribe_confirm);
        ASTextView tvCancel = findViewById(R.id.tv_live_subscribe_cancel);

        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        tvConfirm.setOnFocusChangeListener(this);
        tvCancel.setOnFocusChangeListener(this);
        // Confirm takes focus first, so a remote's OK key lands on it by default.
        tvConfirm.requestFocus();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The focused button grows to 1.1 times its size and returns to 1 when focus leaves, with
        // translationZ 1 lifting it while animating.
        ViewCompat.animate(v).scaleX(hasFocus ? 1.1f : 1f).scaleY(hasFocus ? 1.1f : 1f).translationZ(1).start();
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * The text joins the subscribe label and the formatted time, then the channel name and source,
     * then "15" and the reminder string, then the go-and-see string, each part on its own line.
     */
    public void setPlayingSourceContent(String channelName,String subscribeTime,String playingSource) {
        String content = ResUtil.getString(R.string.user_subscribe) + "\r"
                + DateUtil.getChannelSubscribeTime(subscribeTime) + "\n"
                + channelName+ " " + playingSource  + "\n"
                +"15"  + "\r" + ResUtil.getString(R.string.subscribe_time_remind)+ "\n" + ResUtil.getString(R.string.go_and_see);

        // The spans below depend on this index, so the reminder text must contain this character
        // after the "15".
        int secondsCharIndex = content.indexOf("秒");
        SpannableString mSpannableString = new SpannableString(content);
        // 将 secondsCharIndex-3 到 secondsCharIndex-1 位置的字符设置为高亮颜色和放大字号
        ForegroundColorSpan span = new ForegroundColorSpan(ResUtil.getColor(mContext, R.color.color_26B5FF));
        // SPAN_EXCLUSIVE_EXCLUSIVE with an exclusive end marks exactly the three characters before
        // the found index.
        mSpannableString.setSpan(span, secondsCharIndex-3, secondsCharIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The 50 size is passed through the screen adapter's scaleX, so the highlighted digits
        // scale with the display.
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(GonScreenAdapter.getInstance().scaleX(50));
        mSpannableString.setSpan(absoluteSizeSpan, secondsCharIndex-3, secondsCharIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(mSpannableString);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_live_subscribe_confirm) {
            if (mSubscribeToLiveListener != null) {
                mSubscribeToLiveListener.confirmJumpToLive();
                // Hiding happens only after the listener has run and only if one is set.
                setVisibility(GONE);
            }
        } else if (view.getId() == R.id.tv_live_subscribe_cancel) {
            setVisibility(GONE);
        }
    }

    public interface SubscribeToLiveListener {

        void confirmJumpToLive();
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is always consumed, even when the view is already gone, so it never reaches
        // the parent's handling. Other keys go through normal dispatch.
        if(KeyCodeHelper.isBack(event.getKeyCode())) {
            if (getVisibility() == VISIBLE) {
                setVisibility(View.GONE);
            }
            return true;
        }else {
            return super.dispatchKeyEvent(event);
        }
    }
}
