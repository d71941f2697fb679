/*
 * A picker for the playback definition (quality): a title with channel and program name above a
 * horizontal list of definition strings from the DefinitionUtil singleton. Clicking a row stores
 * that string as both the new and the last definition in DefinitionUtil. It then looks the string
 * up in DefinitionUtil's map and passes the choose listener an ExoPlayer TrackSelectionOverride
 * for that track group and index, or null when no track is mapped. setDefinitionData fills the
 * list, and recoverDefinitionFocus focuses the row for a given definition string.
 */
package com.ant.standard.live.view.live;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.ant.gonzalez.layout.GonConstraintLayout;
import com.ant.gonzalez.view.GonTextView;
import com.ant.palaemon.layout.DBHorizontalRecyclerView;
import com.ant.standard.live.R;
import com.ant.standard.live.adapter.LiveDefinitionAdapter;
import com.ant.standard.live.db.table.ChannelDetailBean;
import com.ant.store.provider.dal.util.collection.CollectionUtil;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverrides;
import com.google.common.collect.ImmutableList;
import com.kk.taurus.exoplayer.ExoTrackInfo;
import com.kk.taurus.exoplayer.util.DefinitionUtil;
import com.welrovan.cabletv.base.view.CommonRecyclerAdapter;
import com.welrovan.cabletv.utils.TextUtil;

/**
 * <pre>
 *     desc   : 选择清晰度
 * </pre>
 */
public class DefinitionChooseView extends GonConstraintLayout {
    private LiveDefinitionAdapter definitionAdapter;
    /**
     * Both listeners are optional; each is checked for null before it is called.
     */
    private OnDefinitionChooseListener mChooserListener;
    private OnDefinitionFocusListener mFocusListener;

    public void setOnDefinitionChooseListener(OnDefinitionChooseListener listener) {
        mChooserListener = listener;
    }

    public void setOnDefinitionFocusListener(OnDefinitionFocusListener listener) {
        mFocusListener = listener;
    }

    private GonTextView tvTitle;
    private DBHorizontalRecyclerView rvDefinition;

    public DefinitionChooseView(Context context) {
        this(context, null);
    }

    public DefinitionChooseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DefinitionChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.view_choose_definition, this, true);
        tvTitle = root.findViewById(R.id.view_choose_definition_tv_title);
        rvDefinition = root.findViewById(R.id.view_choose_definition_rv_definition);
        // Created only when null, so the adapter and its listeners are built once per view.
        if (definitionAdapter == null) definitionAdapter = new LiveDefinitionAdapter(rvDefinition);
        CommonRecyclerAdapter adapter = CommonRecyclerAdapter.single(definitionAdapter);
        rvDefinition.setAdapter(adapter);
        // Turns off item animations, so selection redraws show at once.
        rvDefinition.setItemAnimator(null);
        rvDefinition.setHorizontalSpacing(16);

        // isChanged comes from the adapter and is passed through unchanged to the choose listener.
        definitionAdapter.setOnItemClickListener((position, isChanged) -> {
            definitionAdapter.setSelectIndex(position);
            DefinitionUtil.getInstance().setNewDefinitionStr(definitionAdapter.getItem(position));
            DefinitionUtil.getInstance().setLastDefinitionStr(definitionAdapter.getItem(position));
            // Redraws the rows so the new selection shows.
            definitionAdapter.notifyDataSetRangeChanged();
            if (mChooserListener != null) {
                // The map is keyed by the definition string shown in the row.
                ExoTrackInfo exoTrackInfo = DefinitionUtil.getInstance().getDefinitionMap().get(definitionAdapter.getItem(position));
                if (exoTrackInfo != null) {
                    TrackGroup trackGroup = exoTrackInfo.trackGroup;
                    int index = exoTrackInfo.trackIndex;
                    // The override selects exactly one track, the mapped index, within its group.
                    TrackSelectionOverrides.TrackSelectionOverride trackSelectionOverride = new TrackSelectionOverrides.TrackSelectionOverride(trackGroup, ImmutableList.of(index));
                    mChooserListener.onDefinitionChoose(trackSelectionOverride, isChanged);
                } else {
                    Log.d("992451214", "exoTrackInfo==null");
                    mChooserListener.onDefinitionChoose(null, isChanged);
                }
            }
        });

        definitionAdapter.setOnItemFocusChangeListener(() -> {
            if (mFocusListener != null) {
                mFocusListener.onDefinitionFocus();
            }
        });
    }

    /**
     * Only VISIBLE counts; INVISIBLE and GONE both report not showing.
     */
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Does nothing while the list is empty. The row index comes from the adapter's match for the
     * given string.
     */
    public void recoverDefinitionFocus(String oldDefinitionStr) {
        if (rvDefinition != null && definitionAdapter.getItemCount() > 0) {
            final int index = definitionAdapter.getCurrentPlayIndex(oldDefinitionStr);
            rvDefinition.scrollToPosition(index);
            rvDefinition.post(() -> {
                int startPosition = rvDefinition.getFirstVisibleIndex();
                definitionAdapter.setSelectIndex(index);
                // Maps the adapter position to a laid-out child; for example, index 4 with first
                // visible 1 gives child 3. If that child is missing, the recycler itself takes
                // focus.
                View focusView = rvDefinition.getChildAt(index - startPosition);
                if (focusView != null) {
                    focusView.requestFocus();
                } else {
                    rvDefinition.requestFocus();
                }
            });
        }
    }

    /**
     * Replay titles use the current program bean's name, and live titles use the current program
     * name. A live channel with no program name gets its name followed by a trailing space.
     */
    public void setDefinitionData(boolean isReplay, ChannelDetailBean liveChannelBean) {
        String channelName = TextUtil.isNotEmpty(liveChannelBean.getName()) ? liveChannelBean.getName() : "";
        if (isReplay) {
            if (liveChannelBean.getCurrentProgramBean() != null && !TextUtil.isEmpty(liveChannelBean.getCurrentProgramBean().getName())) {
                tvTitle.setText(String.format("%s %s", channelName, liveChannelBean.getCurrentProgramBean().getName()));
            } else {
                tvTitle.setText(channelName);
            }
        } else {
            tvTitle.setText(String.format("%s %s", channelName, !TextUtil.isEmpty(liveChannelBean.getCurrentProgramName()) ? liveChannelBean.getCurrentProgramName() : ""));
        }
        // With no definitions it returns after setting the title, leaving the earlier list and
        // focus as they were.
        if (CollectionUtil.isEmpty(DefinitionUtil.getInstance().getDefinitionList())) {
            Log.d("5212415454", "liveVideoView.getTrackGroup()===null");
            return;
        }
        definitionAdapter.setList(DefinitionUtil.getInstance().getDefinitionList());
        definitionAdapter.notifyDataSetChanged();
        rvDefinition.requestFocus();
    }


    public interface OnDefinitionFocusListener {

        void onDefinitionFocus();
    }

    public interface OnDefinitionChooseListener {
        /**
         * Receives null as the override when the chosen string has no track in the map.
         */
        void onDefinitionChoose(TrackSelectionOverrides.TrackSelectionOverride trackSelectionOverride, boolean isChanged);
    }
}
