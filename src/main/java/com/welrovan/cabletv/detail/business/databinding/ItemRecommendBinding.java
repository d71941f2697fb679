/*
 * Gives typed access to the four views of the item_recommend layout under a ScaleFrameLayout root:
 * a background view, an image, an XTextView and a tag image. Inflation builds the tree and passes
 * the root to bind. bind resolves background, image, text and tag in that order, then builds the
 * binding, or throws naming the first view it could not find. The finished binding holds final,
 * non-null references.
 */
package com.welrovan.cabletv.detail.business.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ant.gonzalez.view.GonImageView;
import com.welrovan.cabletv.base.baseview.ASImageView;
import com.welrovan.cabletv.base.baseview.ASView;
import com.welrovan.cabletv.base.baseview.XTextView;
import com.welrovan.cabletv.detail.business.R;
import com.welrovan.cabletv.detail.business.widget.ScaleFrameLayout;

public final class ItemRecommendBinding implements ViewBinding {
    @NonNull
    private final ScaleFrameLayout rootView;

    @NonNull
    public final ASView itemBgV;

    @NonNull
    public final ASImageView itemRecommendIv;

    @NonNull
    public final XTextView itemRecommendTv;

    @NonNull
    public final GonImageView itemRecommendVip;

    private ItemRecommendBinding(@NonNull ScaleFrameLayout rootView,
                                 @NonNull ASView itemBgV,
                                 @NonNull ASImageView itemRecommendIv,
                                 @NonNull XTextView itemRecommendTv,
                                 @NonNull GonImageView itemRecommendVip) {
        this.rootView = rootView;
        this.itemBgV = itemBgV;
        this.itemRecommendIv = itemRecommendIv;
        this.itemRecommendTv = itemRecommendTv;
        this.itemRecommendVip = itemRecommendVip;
    }

    @Override
    @NonNull
    public ScaleFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout attributes yield no params until the view is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params here; attaching happens below and only
        // when asked.
        View root = inflater.inflate(R.layout.item_recommend, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecommendBinding bind(@NonNull View rootView) {
        // Breaks out with the field name of the first missing view.
        String missingId;
        missingId:
        {
            // item_bg_v is also looked up by other item layouts; the search is limited to this
            // rootView, so the same ID name here resolves only to this layout's view.
            missingId = "itemBgV";
            ASView itemBgV = rootView.findViewById(R.id.item_bg_v);
            if (itemBgV == null) {
                break missingId;
            }

            missingId = "itemRecommendIv";
            ASImageView itemRecommendIv = rootView.findViewById(R.id.item_recommend_iv);
            if (itemRecommendIv == null) {
                break missingId;
            }

            missingId = "itemRecommendTv";
            // findViewById casts its result on assignment, so an ID tied to something other than
            // an XTextView throws ClassCastException instead of breaking out.
            XTextView itemRecommendTv = rootView.findViewById(R.id.item_recommend_tv);
            if (itemRecommendTv == null) {
                break missingId;
            }

            missingId = "itemRecommendVip";
            GonImageView itemRecommendVip = rootView.findViewById(R.id.item_recommend_vip);
            if (itemRecommendVip == null) {
                break missingId;
            }

            // Requires rootView to be the ScaleFrameLayout root; an inner view passed to bind
            // fails this cast.
            return new ItemRecommendBinding((ScaleFrameLayout) rootView, itemBgV, itemRecommendIv,
                    itemRecommendTv, itemRecommendVip);
        }
        // The message uses the field name, for example "itemRecommendVip" when only the tag image
        // is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
