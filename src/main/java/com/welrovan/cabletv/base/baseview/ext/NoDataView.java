/*
 * Builds an empty-state placeholder: a centred vertical layout with an image above a one-line
 * text. A type code picks the image and the default text, and a non-empty tips string replaces
 * that text. Both may come from XML attributes and are applied by setType at the end of
 * construction.
 */
package com.welrovan.cabletv.base.baseview.ext;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.welrovan.cabletv.base.baseview.ASImageView;
import com.welrovan.cabletv.base.baseview.ASLinearLayout;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.ui.R;
import com.welrovan.cabletv.utils.ResUtil;
import com.welrovan.cabletv.utils.TextUtil;

/**
 * 无数据或暂无网络
 */
public class NoDataView extends ASLinearLayout {
    private ASImageView imageView;
    private ASTextView textView;
    private String tips = "";
    private int type = 0;//    0:no_net 1:no_install_app 2:no_search_data 3:no_update_app

    public NoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public NoDataView(Context context) {
        this(context, null);
    }

    public NoDataView(Context context, AttributeSet attrs) {
        // Both shorter constructors end in the three-argument one with a defStyleAttr of -1, so
        // init runs once per instance.
        this(context, attrs, -1);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // An absent tips attribute gives null from getString, which becomes an empty string
            // below; the type defaults to 0. The TypedArray is recycled even when reading fails.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NoDataView);
            try {
                tips = typedArray.getString(R.styleable.NoDataView_no_data_tips);
                type = typedArray.getInt(R.styleable.NoDataView_no_data_type, 0);
            } catch (Exception e) {
            } finally {
                typedArray.recycle();
            }
            if (TextUtil.isEmpty(tips)) {
                tips = "";
            }
        }
        initView();
    }

    private void initView() {
        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);
        imageView = new ASImageView(getContext());
        // This starting size is replaced by setType for each of types 0 to 3.
        imageView.setGonSize(547, 260);
        addView(imageView);

        textView = new ASTextView(getContext());
        textView.setGonSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setMaxLines(1);
        textView.setTextColor(ResUtil.getColor(getContext(), R.color.base_tv_color));
        textView.setGonTextSize(32);
        textView.setGonMarginTop(50);
        addView(textView);

        setType(type,tips);
    }

    /**
     * Types 0 to 3 each set their own image height, background and default text; any other type
     * leaves what was shown before. Null or empty tips keep the default text, so setType(2, "")
     * shows the search-result image at 547 by 253 with the no-search-data text.
     */
    public void setType(int type, String tips) {
        this.type = type;
        this.tips = tips;
        switch (type) {
            case 0:
                imageView.setGonSize(547, 291);
                imageView.setBackgroundResource(R.drawable.img_no_net);
                textView.setText(ResUtil.getString(R.string.no_net_tip));
                break;
            case 1:
                imageView.setGonSize(547, 260);
                imageView.setBackgroundResource(R.drawable.img_no_installed_app);
                textView.setText(ResUtil.getString(R.string.no_install_app));
                break;
            case 2:
                imageView.setGonSize(547, 253);
                imageView.setBackgroundResource(R.drawable.img_no_search_result);
                textView.setText(ResUtil.getString(R.string.no_search_data_tip));
                break;
            case 3:
                imageView.setGonSize(547, 252);
                imageView.setBackgroundResource(R.drawable.img_no_update_app);
                textView.setText(ResUtil.getString(R.string.no_update_app));
                break;
        }
        if (!TextUtil.isEmpty(tips)) {
            textView.setText(tips);
        }
    }
}
