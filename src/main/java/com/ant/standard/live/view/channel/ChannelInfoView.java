/*
 * Fills a channel info panel with the channel name, the current and next program names, the
 * program's time range, the current clock time and a progress bar. setTextPlayContent first
 * resolves a program bean, using the channel's current bean or looking one up by channel id and
 * program id. It then passes that bean to setChannelViewContent. Whether an EPG exists decides
 * both where the program name comes from and whether progress is computed from timestamps or taken
 * from the caller. The chosen name is kept in the programName field and is written to the view in
 * a posted runnable.
 */
package com.ant.standard.live.view.channel;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;

import com.ant.gonzalez.layout.GonConstraintLayout;
import com.ant.gonzalez.view.GonProgressBar;
import com.ant.standard.live.R;
import com.ant.standard.live.db.table.ChannelDetailBean;
import com.ant.standard.live.livemanager.bean.CommonChannelProgramBean;
import com.ant.standard.live.util.DateUtil;
import com.ant.standard.live.util.live.LivePlayUtil;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.utils.ResUtil;
import com.welrovan.cabletv.utils.TextUtil;

public class ChannelInfoView extends GonConstraintLayout {
    private final ASTextView tvChannelName;
    private final ASTextView tvProgramName;
    private final ASTextView tvNextProgramName;
    private final GonProgressBar progressChannel;
    private final ASTextView tvSystemTime;
    private final ASTextView tvResourceDuration;
    private String programName;


    public ChannelInfoView(Context context) {
        this(context,null);
    }

    public ChannelInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.play_channel_info_view_layout,this,true);
        tvChannelName = findViewById(R.id.channel_info_view_channel_name);
        tvProgramName = findViewById(R.id.channel_info_view_program_name);
        tvNextProgramName = findViewById(R.id.channel_info_view_next_program);
        progressChannel = findViewById(R.id.channel_info_view_progress);
        tvSystemTime = findViewById(R.id.channel_info_view_current_time);
        tvResourceDuration = findViewById(R.id.channel_info_view_duration);
        // A maximum of 100 lets every value passed to setProgress act as a percentage.
        progressChannel.setMax(100);
    }

    /**
     * The percent argument is the progress shown unless it is recomputed from the resolved bean's
     * timestamps further down.
     */
    public void setTextPlayContent(ChannelDetailBean mChannelDetailBean, int percent) {
        CommonChannelProgramBean tempPlayBean = mChannelDetailBean.getCurrentProgramBean()!=null?
                mChannelDetailBean.getCurrentProgramBean():
                LivePlayUtil.getProgramBeanByEpgId(mChannelDetailBean.getChannelId(),mChannelDetailBean.getProgramId());
        setChannelViewContent(mChannelDetailBean, tempPlayBean,percent);
    }

    private void setChannelViewContent(ChannelDetailBean channelDetailBean, CommonChannelProgramBean currentPlayBean,int defaultPercent) {
        boolean needCurrentName = channelDetailBean.getCurrentEpg()==null;
        // Both start and end time must be non-empty. Otherwise tvResourceDuration keeps whatever
        // text it had from an earlier call, so a start of "20:00" and an end of "21:00" give
        // "20:00-21:00".
        if (channelDetailBean.getCurrentProgramBean()!=null && !TextUtils.isEmpty(channelDetailBean.getCurrentProgramBean().getStartTime())
                && !TextUtils.isEmpty(channelDetailBean.getCurrentProgramBean().getEndTime())) {
            tvResourceDuration.setText(String.format("%s-%s", channelDetailBean.getCurrentProgramBean().getStartTime(), channelDetailBean.getCurrentProgramBean().getEndTime()));
            Log.d("234234234234234","startTime == "+channelDetailBean.getCurrentProgramBean().getStartTime()+" endTime==== "+channelDetailBean.getCurrentProgramBean().getEndTime());
        }else {
            Log.d("234234234234234","startTime 为空  ");
        }
        // The clock is set once per call and not ticked here, so it shows the time of the last
        // update.
        tvSystemTime.setText(DateUtil.getCurrentTime("HH:mm:ss"));

        // programName is a field. When an EPG exists but the program bean has no name, the
        // placeholder text is used.
        if(needCurrentName){
            // With no EPG, the name comes from the channel bean's own current program name, not
            // from the program bean.
            if(TextUtil.isNotEmpty(channelDetailBean.getCurrentProgramName())){
                programName = channelDetailBean.getCurrentProgramName();
            }else{
                programName = ResUtil.getString(R.string.live_temporary_program_info);
            }
        }else{
            if(channelDetailBean.getCurrentProgramBean()!=null&& TextUtil.isNotEmpty(channelDetailBean.getCurrentProgramBean().getName())){
                programName = channelDetailBean.getCurrentProgramBean().getName();
            }else{
                programName = ResUtil.getString(R.string.live_temporary_program_info);
            }
        }
        // An empty channel name leaves the previous channel name on screen.
        if(TextUtil.isNotEmpty(channelDetailBean.getName())){
            tvChannelName.setText(channelDetailBean.getName());
        }
        // The runnable runs later on the view's message queue and reads the programName field at
        // that time. If two calls happen before it runs, both runnables show the newer name.
        tvProgramName.post(()->{
            if (TextUtil.isNotEmpty(programName)) {
                tvProgramName.setText(programName);
                tvProgramName.setText(Html.fromHtml(programName));
            } else {
                tvProgramName.setText(getContext().getResources().getString(R.string.live_temporary_program_info));
            }
        });
        // An empty or null next program name keeps the same label prefix but swaps in the
        // placeholder string. Html.fromHtml renders any markup in the name.
        if (!TextUtils.isEmpty(channelDetailBean.getNextProgramName())) {
            tvNextProgramName.setText(String.format("下个节目：%s", channelDetailBean.getNextProgramName()));
            tvNextProgramName.setText(Html.fromHtml(String.format("下个节目：%s", channelDetailBean.getNextProgramName())));
        } else {
            tvNextProgramName.setText(String.format("下个节目：%s",getContext().getResources().getString(R.string.live_temporary_program_info)));
        }

        // Progress is computed only when there is no EPG and a bean was resolved. For example, a
        // start of 1000 ms, an end of 5000 ms and a current time of 2000 ms give 1000 / 4000 * 100
        // = 25.
        if(currentPlayBean!=null && needCurrentName) {
            float currentTime = System.currentTimeMillis() - currentPlayBean.getStartTimeStamp();
            float resourceDuration = currentPlayBean.getEndTimeStamp() - currentPlayBean.getStartTimeStamp();
            // No clamping is done here, so a time before the start gives a negative value and a
            // time after the end gives more than 100.
            defaultPercent = (int) (currentTime / resourceDuration * 100);
            Log.d("channelInfoView", "top:" + currentTime + ":bottom:" + resourceDuration + ":percent:" + defaultPercent);
        }
        progressChannel.setProgress(defaultPercent);
    }

    public boolean isShowing(){
        return getVisibility() == VISIBLE;
    }
    public void setShowing(boolean showing){
        // GONE frees layout space, and isShowing reports only the VISIBLE state.
        setVisibility(showing?VISIBLE:GONE);
    }
}
