/*
 * Shows a channel's number and a single title line, either the channel's own name or the current
 * program's name. Which one is shown depends on whether the channel bean has a current EPG. The
 * layout's fixed placeholder string is used when the chosen name is null or empty. setShowing and
 * isShowing toggle and read visibility.
 */
package com.ant.standard.live.view.channel;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.ant.gonzalez.layout.GonConstraintLayout;
import com.ant.standard.live.R;
import com.ant.standard.live.db.table.ChannelDetailBean;
import com.ant.standard.live.util.live.LivePlayUtil;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.utils.TextUtil;

public class ChannelInfoTopView extends GonConstraintLayout {
    private final ASTextView tvChannelNum;
    private final ASTextView tvChannelName;

    public ChannelInfoTopView(Context context) {
        this(context,null);
    }

    public ChannelInfoTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated with attachToRoot true, so the returned view is this layout and
        // both lookups below search its inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.play_channel_info_top_view,this,true);
        tvChannelNum = view.findViewById(R.id.channel_info_top_view_channel_num);
        tvChannelName = view.findViewById(R.id.channel_info_view_top_view_channel_name);
    }
    public void setChannelInfo(ChannelDetailBean channelInfo){
        setText(channelInfo);
    }

    /**
     * Requires a non-null bean. The number is always rewritten, and only the title line depends on
     * whether an EPG exists.
     */
    private void setText(ChannelDetailBean channelInfo) {
        // A null EPG means the channel's own name is shown; a non-null EPG means the current
        // program bean's name is shown instead.
        boolean needCurrentName = channelInfo.getCurrentEpg()==null;
        tvChannelNum.setText(LivePlayUtil.formatChannelNum(channelInfo.getNum()));
        String name = null;
        if(needCurrentName){
            name = channelInfo.getName();
        }else{
            // A missing program bean or an empty program name leaves name null, which leads to the
            // placeholder branch below.
            if(channelInfo.getCurrentProgramBean()!=null&& TextUtil.isNotEmpty(channelInfo.getCurrentProgramBean().getName())){
                name = channelInfo.getCurrentProgramBean().getName();
            }
        }
        // Null and empty strings both fall to the placeholder, so the title line is never left
        // blank by this method.
        if(!TextUtils.isEmpty(name)){
            setChannelName(name);
        }else {
            tvChannelName.setText(getContext().getResources().getString(R.string.live_temporary_program_info));
        }
    }

    private void setChannelName(String channelName) {
        tvChannelName.setText(channelName);
        // Html.fromHtml renders any markup in the name as styled text, and this call replaces the
        // plain text set just before it.
        tvChannelName.setText(Html.fromHtml(channelName));
    }


    public boolean isShowing(){
        return getVisibility() == VISIBLE;
    }
    public void setShowing(boolean showing){
        // GONE, rather than INVISIBLE, makes the hidden view give up its layout space, and
        // isShowing is true only for VISIBLE.
        setVisibility(showing?VISIBLE:GONE);
    }
}
