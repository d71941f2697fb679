/*
 * A recommendation cell: binding shows the recommendation's vertical image or a default poster,
 * its name, and a corner-mark image when one is given. A click opens a detail screen only if
 * arg_info has a non-empty import id. For type "index" it opens the series at its index, using the
 * series' own import id; otherwise it opens the detail screen by arg_info's import id. Focus runs
 * the shared scale listener, marks the title selected and toggles the background.
 */
package com.welrovan.cabletv.detail.business.ui.detail.viewHolder;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ant.gonzalez.view.GonImageView;
import com.welrovan.cabletv.base.baseview.ASImageView;
import com.welrovan.cabletv.base.baseview.ASView;
import com.welrovan.cabletv.base.baseview.XTextView;
import com.welrovan.cabletv.detail.business.DetailApplicationConfig;
import com.welrovan.cabletv.detail.business.R;
import com.welrovan.cabletv.detail.business.ui.detail.adapter.ItemRecommendAdapter;
import com.welrovan.cabletv.detail.business.widget.listener.ScaleViewOnFocusChangeListener;
import com.welrovan.cabletv.mode.http.bean.detail.response.RecommendEPGResponse;
import com.welrovan.cabletv.utils.ImageUtil.glideUtil.GlideUtils;
import com.welrovan.cabletv.utils.TextUtil;
import com.welrovan.cabletv.utils.ViewUtil;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

public class ItemRecommendViewHolder extends BaseViewHolder implements View.OnClickListener {

    /**
     * Log tag for the click trace in onClick.
     */
    private static final String TAG = "ItemRecommendViewHolder";
    private final ItemRecommendAdapter mAdapter;
    private final ASImageView ivImage;
    private final XTextView tvTile;
    private final GonImageView ivVipTag;
    private final ASView ivBackground;
    /**
     * Replaced on every bind and read by onClick, so a click always uses the item bound last.
     */
    private RecommendEPGResponse.RecommendIlBean entity;

    public ItemRecommendViewHolder(View parent, ItemRecommendAdapter mAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend, (ViewGroup) parent, false));
        this.mAdapter = mAdapter;
        ivImage = itemView.findViewById(R.id.item_recommend_iv);
        tvTile = itemView.findViewById(R.id.item_recommend_tv);
        ivBackground = itemView.findViewById(R.id.item_bg_v);
        ivVipTag = itemView.findViewById(R.id.item_recommend_vip);
        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(new MyOnFocusChangeListener());
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, SeizePosition position) {
        int selectPosition = position.getSubSourcePosition();
        entity = mAdapter.getItem(selectPosition);
        // The image loads only when arg_info has a non-empty image_v. Otherwise the image view
        // shows the default poster, and the title below is cleared.
        if (entity.getArg_info() != null && TextUtil.isNotEmpty(entity.getArg_info().getImage_v())) {
            GlideUtils.loadImageViewDefaultRound(entity.getArg_info().getImage_v(), ivImage);
        } else {
            // A load still running for the previous item would otherwise land after this.
            GlideUtils.clearImageLoaded(ivImage);
            ivImage.setImageResource(R.drawable.icon_program_default);
        }
        if (TextUtil.isNotEmpty(entity.getName())) {
            tvTile.setText(entity.getName());
        } else {
            // Cleared explicitly so a recycled holder does not show the previous item's title.
            tvTile.setText("");
        }

        // The corner mark is shown only when arg_info exists and has a non-empty
        // corner_mark_img_2. Otherwise it is hidden, without clearing any earlier load into it.
        if (entity.getArg_info() != null && TextUtil.isNotEmpty(entity.getArg_info().getCorner_mark_img_2())) {
            ivVipTag.setVisibility(View.VISIBLE);
            GlideUtils.loadUrl(itemView.getContext(), entity.getArg_info().getCorner_mark_img_2(), ivVipTag);
        } else {
            ivVipTag.setVisibility(View.GONE);
        }
        itemView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored without a non-empty arg_info import id. This applies to the "index"
        // branch too, even though that branch navigates with the series' import id.
        if (entity.getArg_info() == null || !TextUtil.isNotEmpty(entity.getArg_info().getImport_id()))
            return;
        // TextUtils.equals accepts a null type and treats it as not equal to "index", so such
        // items take the else branch.
        if (TextUtils.equals(entity.getType(), "index")) {
            Log.i(TAG, "onClick: " + entity.toString());
            RecommendEPGResponse.SeriesDataBean series = entity.getArg_info().getSeries();
            // An "index" item without series data does nothing on click beyond the log line.
            if (series != null)
                DetailApplicationConfig.INSTANCE.startDetailByIndex(v.getContext(), series.getImport_id(), series.getIndex());
        } else {
            DetailApplicationConfig.INSTANCE.startDetail(v.getContext(), entity.getArg_info().getImport_id());
        }

    }

    /**
     * Runs the base scale behaviour first, then marks the title selected and shows or hides the
     * background.
     */
    public class MyOnFocusChangeListener extends ScaleViewOnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            super.onFocusChange(v, hasFocus);
            tvTile.setSelected(hasFocus);
            ViewUtil.showAndHideViewByFocus(ivBackground, hasFocus);
        }
    }
}
