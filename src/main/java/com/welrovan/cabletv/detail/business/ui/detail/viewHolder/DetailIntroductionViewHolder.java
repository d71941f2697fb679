/*
 * Binds the header row of a detail page: title, episode index, pay tier, time, actors, kind tag,
 * summary, collect icon, an optional recommendation banner, and a container handed out for the
 * video player. The full bind fills every view from the adapter's model at the row's position. The
 * payload bind applies partial updates: a TwoData of type 1 starts playback with its transcode
 * URL, a TwoData of type 2 sets the collect state, and a DetailIntroductionVM replaces the model.
 * mIntroduction and isCollect are shared between binding and click handling, so clicks and type-2
 * payloads need a bind to have set mIntroduction first.
 */
package com.welrovan.cabletv.detail.business.ui.detail.viewHolder;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ant.xfunc.func.XFunc1;
import com.ant.xfunc.func.XFunc2;
import com.welrovan.cabletv.base.baseview.ASImageView;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.base.baseview.ASView;
import com.welrovan.cabletv.detail.business.DetailModelManager;
import com.welrovan.cabletv.detail.business.R;
import com.welrovan.cabletv.detail.business.ui.detail.adapter.DetailAdapter;
import com.welrovan.cabletv.detail.business.ui.detail.vm.DetailIntroductionVM;
import com.welrovan.cabletv.detail.business.ui.detail.vm.TwoData;
import com.welrovan.cabletv.detail.business.widget.ScaleLinearLayout;
import com.welrovan.cabletv.mode.http.bean.detail.item.ItemIntroduction;
import com.welrovan.cabletv.mode.http.bean.play.Protocol;
import com.welrovan.cabletv.mode.http.bean.user.MyRecommendHttpResponseInfo;
import com.welrovan.cabletv.mode.router.RouterHelper;
import com.welrovan.cabletv.player.baseview.VideoPlayerHelper;
import com.welrovan.cabletv.user.UserManager;
import com.welrovan.cabletv.utils.ImageUtil.glideUtil.GlideHelper;
import com.welrovan.cabletv.utils.ImageUtil.glideUtil.GlideUtils;
import com.welrovan.cabletv.utils.KeyCodeHelper;
import com.welrovan.cabletv.utils.ResUtil;
import com.welrovan.cabletv.utils.TextUtil;
import com.welrovan.cabletv.utils.ViewUtil;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import java.util.List;

public class DetailIntroductionViewHolder extends BaseViewHolder implements View.OnClickListener {
    private final DetailAdapter mAdapter;
    private final Context mContext;
    private final DetailAdapter.DetailListener mListener;

    private final ASTextView tvName, tvIndex, tvPayFlag;
    private final ASTextView tvTime, tvActor;
    private final ASView vIndexDivision, vTimeDivision, vActorDivision;
    private final ASTextView tvFlag, tvIntroduction;
    private final ScaleLinearLayout sslFullScreen;
    private final ScaleLinearLayout sslAdvertising;
    private final ASImageView ivCollectIcon;
    private final ASImageView ivAdvertisingBanner;
    /**
     * Public so the owner can reach the player container; the constructor also passes it to
     * callBack.
     */
    public ViewGroup detailPlayerContentFl;

    private ItemIntroduction mIntroduction;
    /**
     * Mirrors whether mIntroduction.getIsCollected() is 1; the collect click sends its negation as
     * the requested new state.
     */
    private boolean isCollect = false;
    /**
     * Holds whichever of the collect, full-screen or member buttons last changed focus, and stays
     * null until one of them does.
     */
    private View mTempFocus;

    public DetailIntroductionViewHolder(View view, DetailAdapter mAdapter, DetailAdapter.DetailListener listener, XFunc2<ViewGroup, ImageView> callBack, XFunc1<Boolean> playerFocusFunc) {
        // Inflated against the parent for layout params with attachToRoot false, because the
        // recycler attaches the item view itself.
        super(LayoutInflater.from(view.getContext()).inflate(R.layout.layout_detail_player, (ViewGroup) view, false));
        this.mAdapter = mAdapter;
        this.mContext = view.getContext();
        this.mListener = listener;

        tvName = itemView.findViewById(R.id.layout_detail_name_tv);
        tvIndex = itemView.findViewById(R.id.layout_detail_index_tv);
        tvPayFlag = itemView.findViewById(R.id.layout_detail_flag_pay_tv);

        tvTime = itemView.findViewById(R.id.layout_detail_time_tv);
        tvActor = itemView.findViewById(R.id.layout_detail_actor_tv);

        tvFlag = itemView.findViewById(R.id.layout_detail_flag_tv);
        vIndexDivision = itemView.findViewById(R.id.layout_detail_index_division_v);
        vTimeDivision = itemView.findViewById(R.id.layout_detail_time_division_v);
        vActorDivision = itemView.findViewById(R.id.layout_detail_actor_division_v);
        tvIntroduction = itemView.findViewById(R.id.layout_detail_introduction_tv);
        sslFullScreen = itemView.findViewById(R.id.layout_detail_full_screen_ssl);
        ScaleLinearLayout sslMember = itemView.findViewById(R.id.layout_detail_member_ssl);
        ScaleLinearLayout sslCollect = itemView.findViewById(R.id.layout_detail_collect_ssl);
        sslAdvertising = itemView.findViewById(R.id.layout_detail_advertising_ssl);

        ivCollectIcon = itemView.findViewById(R.id.layout_detail_collect_iv);
        ivAdvertisingBanner = itemView.findViewById(R.id.layout_detail_advertising_iv);

        detailPlayerContentFl = itemView.findViewById(R.id.layout_detail_player_content);

        View playerFl = itemView.findViewById(R.id.layout_detail_player_fl);
        playerFl.setOnClickListener(this);
        // Reports every focus gain or loss of the player frame to playerFocusFunc.
        playerFl.setOnFocusChangeListener((v, hasFocus) -> {
            playerFocusFunc.call(hasFocus);
        });

        detailPlayerContentFl.setOnClickListener(this);
        tvIntroduction.setOnClickListener(this);
        sslFullScreen.setOnClickListener(this);
        sslMember.setOnClickListener(this);
        sslCollect.setOnClickListener(this);
        sslAdvertising.setOnClickListener(this);

        tvIntroduction.setOnKeyListener((v, keyCode, event) -> {
            // Only key-down events count, so the matching key-up does not move focus a second
            // time.
            if (KeyCodeHelper.isActionDown(event)) {
                if (KeyCodeHelper.isDown(keyCode)) {
                    if (mTempFocus == null) {
                        ViewUtil.requestFocus(sslFullScreen);
                    } else {
                        ViewUtil.requestFocus(mTempFocus);
                    }
                    // Returning true consumes DOWN, so the default focus search does not pick
                    // another target; other keys return false and keep normal handling.
                    return true;
                }
            }
            return false;
        });

        // Fires on both gain and loss, so mTempFocus records the button most recently entered or
        // left, and DOWN from the summary goes back to it.
        View.OnFocusChangeListener focusChangeListener = (v, hasFocus) -> mTempFocus = v;
        sslCollect.setOnFocusChangeListener(focusChangeListener);
        sslFullScreen.setOnFocusChangeListener(focusChangeListener);
        sslMember.setOnFocusChangeListener(focusChangeListener);
        // The member button takes initial focus, so onFocusChange runs for it and mTempFocus
        // starts out pointing at it.
        sslMember.requestFocus();
        // Hands the player container to the callback, with null for the image argument.
        callBack.call(detailPlayerContentFl, null);
        // Posted to the view's queue, so screenPlayerAction runs after the constructor has
        // returned rather than during it.
        playerFl.post(this::screenPlayerAction);
    }

    public void screenPlayerAction() {
    }

    public void startFullScreenPlay() {
    }

    public void startPlay(String errorType, boolean isVip, String url) {

    }

    public void collectOperate(String vodId, boolean isCollect) {

    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition, List<Object> payloads) {
        super.onBindViewHolder(holder, seizePosition, payloads);
        Log.i("xqy11111", "7");
        // Payloads are handled in list order, so a later payload can overwrite state set by an
        // earlier one.
        for (Object payload : payloads) {
            //播放数据组合
            if (payload instanceof TwoData) {
                TwoData playData = (TwoData) payload;
                if (playData.getType() == 1) {
                    startPlayFrom(playData);
                    // The break skips every payload after a play request; for payloads [TwoData
                    // type 1, DetailIntroductionVM], the view model is never applied.
                    break;
                } else if (playData.getType() == 2) {
                    if (playData.isCollect()) {
                        isCollect = true;
                        ivCollectIcon.setImageResource(R.drawable.icon_collected);
                    } else {
                        isCollect = false;
                        ivCollectIcon.setImageResource(R.drawable.icon_not_collect);
                    }
                    // Writes the state back to the model so a later full bind shows the same icon;
                    // this needs mIntroduction to be set already.
                    mIntroduction.setIsCollected(isCollect ? 1 : 0);
                }
            } else if (payload instanceof DetailIntroductionVM) {
                // Replaces the model and refreshes only the collect icon; the other text views
                // keep what the last full bind wrote.
                mIntroduction = ((DetailIntroductionVM) payload).getModel();
                if (mIntroduction.getIsCollected() == 1) {
                    isCollect = true;
                    ivCollectIcon.setImageResource(R.drawable.icon_collected);
                } else {
                    isCollect = false;
                    ivCollectIcon.setImageResource(R.drawable.icon_not_collect);
                }
            }
        }
    }

    public void startPlayFrom(TwoData data) {
        Protocol protocol = data.getProtocol();
        // Stays the empty string when the protocol or its transcode is null, and startPlay is
        // still called with it.
        String url = "";
        if (protocol != null
                && protocol.getMTempTranscode() != null) {
            if (protocol.getMTempTranscode() != null) {
                url = protocol.getMTempTranscode().getUrl();
            }
        }
        //1. 发起合并参数播放
        startPlay(data.getErrorType(), data.isVip(), url);
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        // Attach and detach are forwarded to the listener so the page can follow the player row
        // entering and leaving the window; a null listener is skipped.
        if (mListener != null) {
            mListener.onPlayerAttachedToWindow();
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        if (mListener != null) {
            mListener.onPlayerDetachedFromWindow();
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, SeizePosition seize) {
        int subSourcePosition = seize.getSubSourcePosition();
        DetailIntroductionVM detailIntroductionVM = (DetailIntroductionVM) mAdapter.getItem(subSourcePosition);
        // A missing view model returns early and leaves this recycled view showing the previous
        // item's data.
        if (detailIntroductionVM == null) {
            return;
        }

        mIntroduction = detailIntroductionVM.getModel();
        tvName.setText(mIntroduction.getName());

        // Each optional field hides its divider together with its text, so no separator is left
        // next to a hidden field.
        if (TextUtil.isNotEmpty(mIntroduction.getIndex())) {
            tvIndex.setText(mIntroduction.getIndex());
            tvIndex.setVisibility(View.VISIBLE);
            vIndexDivision.setVisibility(View.VISIBLE);
        } else {
            tvIndex.setVisibility(View.GONE);
            vIndexDivision.setVisibility(View.GONE);
        }

        // Only pay marks 0, 1 and 2 set text; any other value leaves whatever a previous bind
        // wrote on this recycled view.
        if (mIntroduction.getPayMark() == 0) {
            tvPayFlag.setText(ResUtil.getString(R.string.detail_free));
        } else if (mIntroduction.getPayMark() == 1) {
            tvPayFlag.setText(ResUtil.getString(R.string.detail_vip));
        } else if (mIntroduction.getPayMark() == 2) {
            tvPayFlag.setText(ResUtil.getString(R.string.detail_once));
        }

        if (TextUtil.isNotEmpty(mIntroduction.getTime())) {
            tvTime.setText(mIntroduction.getTime());
            tvTime.setVisibility(View.VISIBLE);
            vTimeDivision.setVisibility(View.VISIBLE);
        } else {
            tvTime.setVisibility(View.GONE);
            vTimeDivision.setVisibility(View.GONE);
        }

        if (TextUtil.isNotEmpty(mIntroduction.getActors())) {
            tvActor.setText(mIntroduction.getActors());
            tvActor.setVisibility(View.VISIBLE);
            vActorDivision.setVisibility(View.VISIBLE);
        } else {
            tvActor.setVisibility(View.GONE);
            vActorDivision.setVisibility(View.GONE);
        }

        // The kind tag has no divider of its own, so only the tag is shown or hidden.
        if (TextUtil.isNotEmpty(mIntroduction.getKind())) {
            tvFlag.setText(mIntroduction.getKind());
            tvFlag.setVisibility(View.VISIBLE);
        } else {
            tvFlag.setVisibility(View.GONE);
        }

        tvIntroduction.setText(mIntroduction.getSummary());

        if (mIntroduction.getIsCollected() == 1) {
            isCollect = true;
            ivCollectIcon.setImageResource(R.drawable.icon_collected);
        } else {
            isCollect = false;
            ivCollectIcon.setImageResource(R.drawable.icon_not_collect);
        }

        MyRecommendHttpResponseInfo myRecommendHttpResponseInfo = mIntroduction.getMyRecommendHttpResponseInfo();

        // The banner is shown only when recommendation info exists; its poster loads into the
        // banner with a default placeholder, FIT_XY scaling and rounded corners.
        if (myRecommendHttpResponseInfo != null) {
            GlideUtils.loadImageViewDefault(myRecommendHttpResponseInfo.getArg_info().getPoster(), ivAdvertisingBanner,
                    R.drawable.item_img_default_bg_normal, ImageView.ScaleType.FIT_XY, GlideHelper.ROUND_10);
            ViewUtil.showView(sslAdvertising);
        } else {
            ViewUtil.hideView(sslAdvertising);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Opens the summary page with the model from the most recent bind.
        if (id == R.id.layout_detail_introduction_tv) { // 打开简介页面
            DetailModelManager.INSTANCE.startIntroduction(mContext, mIntroduction);
        } else if (id == R.id.layout_detail_full_screen_ssl ||
                id == R.id.layout_detail_player_fl) { // 播放器全屏事件
            startFullScreenPlay();
        } else if (id == R.id.layout_detail_member_ssl) { // 操作会员中心
            // The playing, login and VIP states are read before the VIP page opens, so the
            // callback can compare the states before and after.
            boolean isPlaying = VideoPlayerHelper.INSTANCE.isPlaying();
            boolean isLogin = UserManager.getInstance().isLogin();
            boolean isVip = UserManager.getInstance().isVip();
            DetailModelManager.INSTANCE.startVip(v.getContext(), result -> {
                // A user who was logged out and is now logged in gets a fresh play. A former VIP
                // resumes, but only if playback was running. A non-VIP gets a fresh play if logged
                // in now, otherwise playback resumes.
                if (!isLogin && UserManager.getInstance().isLogin()) {
                    VideoPlayerHelper.INSTANCE.onHandlerAgainPlay();
                } else {
                    if (isVip) {
                        if (isPlaying) {
                            VideoPlayerHelper.INSTANCE.resume();
                        }
                    } else {
                        if (UserManager.getInstance().isLogin()) { // 如果登录了
                            VideoPlayerHelper.INSTANCE.onHandlerAgainPlay();
                        } else {
                            VideoPlayerHelper.INSTANCE.resume();
                        }
                    }
                }
            });
        } else if (id == R.id.layout_detail_collect_ssl) { // 收藏打开
            // Requests the opposite of the current state; isCollect itself changes only when a
            // type-2 payload or a rebind arrives.
            collectOperate(mIntroduction.getVodID(), !isCollect);
        } else if (id == R.id.layout_detail_advertising_ssl) {
            MyRecommendHttpResponseInfo myRecommendHttpResponseInfo = mIntroduction.getMyRecommendHttpResponseInfo();
            if (myRecommendHttpResponseInfo != null) {
                myRecommendHttpResponseInfo.getArg_info();
                ViewUtil.showView(sslAdvertising);
                // Captured before leaving the page so the return callback resumes only if playback
                // had been running.
                boolean isPlaying = VideoPlayerHelper.INSTANCE.isPlaying();

                RouterHelper.startActivityByAdapterIntentWithCallBack(v.getContext(), myRecommendHttpResponseInfo.getArg_info().getIntent(), () -> {
                    if (isPlaying) {
                        VideoPlayerHelper.INSTANCE.resume();
                    }
                });
            }
        }
    }
}
