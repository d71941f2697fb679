/*
 * Shows the playback dates as a focusable list. Each row displays the date, and either its weekday
 * or 今天 when the date equals today's MM.dd. Focusing a row passes the date and the channel held in
 * the shared LiveViewModel's second-level selection to the registered listener. It also records
 * the row as selectIndex. getPlayIndex picks the starting row: today if present, otherwise the
 * last date.
 */
package com.ant.standard.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.ant.standard.live.R;
import com.ant.standard.live.activity.mvp.LiveViewModel;
import com.ant.standard.live.db.table.ChannelDetailBean;
import com.ant.standard.live.util.DateUtil;
import com.ant.standard.live.util.live.LiveFocusUtil;
import com.ant.store.provider.dal.util.collection.CollectionUtil;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.base.view.CommonSeizeAdapter;
import com.welrovan.cabletv.mode.http.bean.live.PlayBackDateBean;
import com.welrovan.cabletv.utils.TextUtil;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

/**
 * 类说明：时间日期控件
 */
public class PlayBackDateListAdapter extends CommonSeizeAdapter<PlayBackDateBean> {
    /**
     * Obtained from the activity's ViewModel store, so it is the same activity-scoped
     * LiveViewModel instance that other views of that activity get.
     */
    private final LiveViewModel playViewModel;
    private final RecyclerView recyclerView;
    private OnChannelProgramDateFocusListener dateFocusListener;
    /**
     * Index of the row that last gained focus; starts at 0 and is not reset when the list data
     * changes.
     */
    private int selectIndex;

    public PlayBackDateListAdapter(Context context, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // The context must be a FragmentActivity, otherwise this cast throws ClassCastException.
        playViewModel = ViewModelProviders.of((FragmentActivity) context).get(LiveViewModel.class);
    }

    @Override
    public BaseViewHolder onCreateTypeViewHolder(ViewGroup parent, int viewType) {
        return new ChannelFirstViewHolder(parent);
    }

    public void setDateFocusListener(OnChannelProgramDateFocusListener dateFocusListener) {
        this.dateFocusListener = dateFocusListener;
    }

    public interface OnChannelProgramDateFocusListener {
        void onProgramDateOnFocus(ChannelDetailBean channelDetailBean, PlayBackDateBean playBackDateBean);
    }

    class ChannelFirstViewHolder extends BaseViewHolder {
        private final ASTextView tvDate, tvWeek;

        public ChannelFirstViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_program_back_date_item_layout, parent, false));
            tvDate = itemView.findViewById(R.id.channel_program_back_date_item_tv_date);
            tvWeek = itemView.findViewById(R.id.channel_program_back_date_item_tv_week);
        }

        @Override
        public void onBindViewHolder(BaseViewHolder holder, SeizePosition seizePosition) {
            int position = seizePosition.getSubSourcePosition();
            PlayBackDateBean playBackDateBean = getItem(position);
            itemView.setTag(position);
            // Today is formatted with the same MM.dd pattern the beans carry, so only an exact
            // string match shows 今天.
            if (TextUtil.isEquals(DateUtil.getCurrentTime("MM.dd"), playBackDateBean.getDate())) {
                tvWeek.setText("今天");
            } else {
                tvWeek.setText(playBackDateBean.getWeek());
            }
            tvDate.setText(playBackDateBean.getDate());
            itemView.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    if (dateFocusListener != null) {
                        // The channel is read at focus time, not at bind time, so the listener
                        // gets whichever channel is selected when the user moves onto the date.
                        ChannelDetailBean channelDetailBean = playViewModel.getChannelSecondSelect().getValue();
                        dateFocusListener.onProgramDateOnFocus(channelDetailBean, playBackDateBean);
                    }
                    selectIndex = position;
                }
                // Runs on both focus gain and focus loss, always with the last focused index, so
                // after a loss it still points at the row that just had focus.
                LiveFocusUtil.setSelectRecyclerChildView(recyclerView, selectIndex);
            });
        }
    }

    /**
     * 获取回看日期下标，列表中没有今天的日期时默认取最后一个
     */
    public int getPlayIndex(long timeStart) {
        if (!CollectionUtil.isEmpty(getList())) {
            int todayIndex = -1;
            for (int i = 0; i < getList().size(); i++) {
                PlayBackDateBean playBackDateBean = getList().get(i);
                if (TextUtil.isEquals(DateUtil.getCurrentTime("MM.dd"), playBackDateBean.getDate())) {
                    todayIndex = i;
                    break;
                }
            }
            // Example: seven dates with no match for today return 6, the last row; a match at the
            // third row returns 2.
            return todayIndex == -1 ? getList().size() - 1 : todayIndex;
        }
        // An empty list gives -1, so callers must check the result before using it as a position.
        return -1;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

}
