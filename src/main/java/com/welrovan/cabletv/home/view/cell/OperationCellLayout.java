/*
 * Displays an operation slot whose title and artwork arrive at run time through EventBus rather
 * than from the cell itself. While attached, the view receives Message events, and
 * onOperationEvent passes HOME_OPERATION_DATA_WHAT messages on to updateItemData. updateItemData
 * acts only when msg.arg1 equals the slot index parsed from the cell option's operationLive JSON.
 * A match sets the cell intent, styles the title and loads the artwork, whose bottom strip is
 * blurred into bluImg. Clicking opens the live route for the stored OperationInfo's import id.
 */
package com.welrovan.cabletv.home.view.cell;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.constants.Constant;
import com.welrovan.cabletv.home.model.Cell;
import com.welrovan.cabletv.home.view.GlideRoundTransform;
import com.welrovan.cabletv.mode.http.bean.home.ArgInfo;
import com.welrovan.cabletv.mode.http.bean.home.OperationInfo;
import com.welrovan.cabletv.mode.router.JumpConfig;
import com.welrovan.cabletv.mode.router.RouterHelper;
import com.welrovan.cabletv.utils.AdaptScreenUtils;
import com.welrovan.cabletv.utils.ImageUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class OperationCellLayout extends CellLayout {

    private ASTextView title;
    private OperationInfo mOperationInfo;
    /**
     * Slot index read from the "index" key of operationLive. Once it is non-empty, it is never
     * parsed again for this view.
     */
    private String position;

    public OperationCellLayout(Context context) {
        this(context, null);
    }

    public OperationCellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OperationCellLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Strip over the lower part of the cell that shows a blurred copy of the artwork's bottom
     * edge; its measured height sets how much of the image is blurred.
     */
    private AppCompatImageView bluImg;

    /**
     * Views are looked up after super.initView. The title is ellipsized and kept still until focus
     * starts its marquee.
     */
    @Override
    public void initView() {
        super.initView();
        bluImg = (AppCompatImageView) findViewById(R.id.content_operation_bg);
        title = (ASTextView) findViewById(R.id.operation_title);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.stopMarquee();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.content_operation_cell;
    }

    /**
     * Registering on attach means only attached cells receive operation data. The isRegistered
     * check avoids EventBus rejecting a second register call for the same subscriber.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The slot index is looked for each time data arrives, but only until one has been found.
     */
    @Override
    public void updateData(Cell cell) {
        super.updateData(cell);
        updateOperationPosition();
    }

    @Override
    public void updateView() {
        super.updateView();
    }

    /**
     * JSON like {"index":"3"} gives "3". A missing key yields an empty string, and a parse error
     * leaves the field unchanged, so either case is tried again on the next call.
     */
    private void updateOperationPosition() {
        if (!com.wangjie.rapidrouter.core.utils.TextUtils.isEmpty(position)) return;
        if (mCell != null && mCell.getOption() != null && !com.wangjie.rapidrouter.core.utils.TextUtils.isEmpty(mCell.getOption().getOperationLive())) {
            String result = mCell.getOption().getOperationLive();
            try {
                JSONObject jsonObject = new JSONObject(result);
                position = jsonObject.optString("index");//推荐位位置
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the artwork as a bitmap scaled to the cell size with rounded corners. A URL equal to
     * the last request is skipped, and a radius of 0 on the cell is replaced by 8. The load is
     * dropped when the activity is finishing or destroyed, since Glide rejects destroyed
     * activities. The context cast means the cell must live in a FragmentActivity.
     */
    private void setBackgroundImg(String icon) {
        if (mBg == null) return;
        if (com.wangjie.rapidrouter.core.utils.TextUtils.isEmpty(icon)) return;
        if (TextUtils.equals(icon, bgUrl)) return;
        bgUrl = icon;
        FragmentActivity activity = (FragmentActivity) getContext();
        if (activity.isFinishing() || activity.isDestroyed()) return;

        if (mCell.getRadius() == 0) {
            mCell.setRadius(8);
        }
        Glide.with(activity)
                .asBitmap()
                .load(icon)
                .priority(mPriority)
                .transform(new GlideRoundTransform(mCell.getRadius()))
                .dontAnimate()
                .override(mWidth, mHeight)
                .into(imageTarget);
    }

    private String bgUrl;
    /**
     * One target is shared by every load of this view, so a newer request on it replaces an older
     * one.
     */
    private SimpleTarget<Bitmap> imageTarget = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            if (resource == null) {
                return;
            }
            mBg.setImageBitmap(resource);
            // Until bluImg has been measured there is no strip height, so only the main image is
            // shown.
            if (bluImg.getMeasuredHeight() <= 0) return;
            // Clips a band as tall as bluImg from the bottom of the bitmap, blurs it with radius
            // 25 and rounds it, e.g. a 400 px bitmap and an 80 px strip give y 320 and height 80.
            // The first four radii are zero and the last four mRadius, which in the usual corner
            // order rounds only the bottom corners.
            bluImg.post(() -> {
                Bitmap clip = ImageUtils.clip(resource, 0, resource.getHeight() - bluImg.getMeasuredHeight(),
                        resource.getWidth(), bluImg.getMeasuredHeight());
                if (clip != null) {
                    Bitmap bitmap = ImageUtils.stackBlur(clip, 25, true);
                    if (mCell != null && mCell.getRadius() == 0) {
                        mCell.setRadius(8);
                    }
                    float[] rids = new float[]{0, 0, 0, 0, mRadius, mRadius, mRadius, mRadius};
                    bitmap = ImageUtils.toRoundCorner(bitmap, rids, 0, Color.TRANSPARENT);
                    if (bluImg != null) {
                        bluImg.setBackgroundDrawable(new BitmapDrawable(bitmap));
                        bluImg.setImageResource(R.mipmap.home_live_operation_bg);
                    }
                }
            });
        }
    };

    /**
     * Both indices are compared as strings, so a view whose slot index was never parsed ignores
     * every message.
     */
    private void updateItemData(int position, OperationInfo operationInfo) {
        updateOperationPosition();
        if (TextUtils.equals(String.valueOf(position), this.position)) {
            mOperationInfo = operationInfo;
            LogUtils.i("updateOperationItem", "updateOperationItem position -> " + this.position);
            String halfTitle = "";
            if (operationInfo.getArg_info() != null) {
                ArgInfo argInfo = operationInfo.getArg_info();
                mCell.setIntent(argInfo.getIntent());
                halfTitle = argInfo.getTitle();
            }
            // Title is the name alone, or name + " | " + arg title. With "News" and "Live" the
            // text is "News | Live". The bold span covers 0..5 ("News "), and the size span starts
            // at name length + 1 = 5, so "| Live" is drawn smaller.
            String text;
            if (!com.wangjie.rapidrouter.core.utils.TextUtils.isEmpty(halfTitle)) {
                text = operationInfo.getName() + " | " + halfTitle;
            } else {
                text = operationInfo.getName();
            }
            SpannableString spannableString = new SpannableString(text);
            title.setVisibility(View.VISIBLE);
            if (com.wangjie.rapidrouter.core.utils.TextUtils.isEmpty(halfTitle)) {
                StyleSpan bold = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(bold, 0, operationInfo.getName().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            } else {
                int indexLength = text.indexOf("|");
                StyleSpan bold = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(bold, 0, indexLength, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                int subTitleStart = operationInfo.getName().length() + 1;
                // 32 is scaled by homePx and then read as points, so the subtitle's pixel size
                // depends on both screen adaptation and display density.
                int subTitleSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, AdaptScreenUtils.homePx(32.0F), getResources().getDisplayMetrics());
                AbsoluteSizeSpan subTitle = new AbsoluteSizeSpan(subTitleSize);
                spannableString.setSpan(subTitle, subTitleStart, text.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            title.setText(spannableString);

            ArgInfo argInfo = operationInfo.getArg_info();
            if (argInfo != null) {
                setBackgroundImg(argInfo.getImg_h());
            }
        }
    }

    @Override
    protected void executeFocusChanged(boolean gainFocus, int direction) {
        super.executeFocusChanged(gainFocus, direction);
        // The title scrolls only while the cell has focus; losing focus stops it.
        if (gainFocus) {
            title.startMarquee();
        } else {
            title.stopMarquee();
        }
    }

    @Override
    public void setupPosition() {
        super.setupPosition();
    }

    /**
     * Delivered on the main thread. Every attached instance receives each message, and
     * updateItemData keeps only the one whose slot matches arg1. A null payload is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOperationEvent(Message msg) {
        if (msg.what == Constant.MsgEvent.HOME_OPERATION_DATA_WHAT) {
            OperationInfo operationInfo = (OperationInfo) msg.obj;
            if (operationInfo == null) return;
            updateItemData(msg.arg1, operationInfo);
        }
    }

    /**
     * Without operation data the click is consumed without navigating. Otherwise the live route
     * opens with an empty cateId and the import id as channelId, and then the base click runs.
     */
    @Override
    public boolean performClick() {
        if (mOperationInfo == null || mOperationInfo.getArg_info() == null) return true;
        String import_id = mOperationInfo.getArg_info().getImport_id();
        RouterHelper.startActivity(getContext(), new JumpConfig("cable://com.cable.tv.live")
                .addParameter("cateId", "")
                .addParameter("channelId", import_id));
        return super.performClick();
    }
}
