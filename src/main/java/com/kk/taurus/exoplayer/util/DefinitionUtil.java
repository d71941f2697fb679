/*
 * Builds, from the track groups it is given, a list of resolution labels and a map from each label
 * to one track, then turns a stored label into ExoPlayer track-selection overrides.
 * generateDefinitionInfo fills the list and map only while both are empty, and switchChannel
 * empties them so the next call rebuilds them. Two labels, the new choice and the last choice,
 * live in shared preferences through CommonSpUtil with "自动" as the default, and
 * generateOverridesInfo looks either one up in the map. The single shared instance also keeps the
 * last override applied, so a later call can clear that track group's override.
 */
package com.kk.taurus.exoplayer.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.TracksInfo;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverrides;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.common.collect.ImmutableList;
import com.kk.taurus.exoplayer.DefaultTrackNameProvider;
import com.kk.taurus.exoplayer.ExoTrackInfo;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.utils.CommonSpUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DefinitionUtil {
    /**
     * Double-checked locking in getInstance relies on this field being volatile, so another thread
     * never sees a half-built instance.
     */
    public volatile static DefinitionUtil definitionUtil;
    private final List<String> definitionKeyList = new ArrayList<>();
    private final HashMap<String, ExoTrackInfo> definitionMap = new HashMap<>();
    /**
     * Holds the last override stored by setDefinition or getTrackSelectionOverrides; the clearing
     * paths need it to know which track group to clear.
     */
    public TrackSelectionOverrides.TrackSelectionOverride mTrackSelectionOverride;
    private boolean isOperateTheSameResource = false;

    public static DefinitionUtil getInstance() {
        // The first check skips the lock once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each creating one.
        if (null == definitionUtil) {
            synchronized (DefinitionUtil.class) {
                if (null == definitionUtil) {
                    definitionUtil = new DefinitionUtil();
                }
            }
        }
        return definitionUtil;
    }

    public void generateDefinitionInfo(ImmutableList<TracksInfo.TrackGroupInfo> trackGroupInfos, Context context) {
        // Later calls do nothing until switchChannel empties both collections, so track groups
        // from a new source are ignored until then.
        if (definitionKeyList.isEmpty() && definitionMap.isEmpty()) {
            // "自动" always sits first in the list but never gets a map entry, so looking it up
            // later yields no track and thus no override.
            definitionKeyList.add("自动");
            DefaultTrackNameProvider trackNameProvider = new DefaultTrackNameProvider(context.getResources());
            Iterator<TracksInfo.TrackGroupInfo> iterator = trackGroupInfos.iterator();
            while (iterator.hasNext()) {
                TrackGroup trackGroup = iterator.next().getTrackGroup();

                //按码率从高到低排列
                int length = trackGroup.length;
                ExoTrackInfo[] trackInfos = new ExoTrackInfo[length];
                for (int i = 0; i < trackGroup.length; i++) {
                    trackInfos[i] = new ExoTrackInfo(trackGroup, i);
                }
                // Sorting by bitrate, highest first, orders the labels by bitrate. If two tracks
                // get the same label, only the first, higher-bitrate track is kept.
                Arrays.sort(trackInfos, (o1, o2) -> (o2.getFormat().bitrate - o1.getFormat().bitrate));

                // Labels are added in the sorted order within each group and in group order, so
                // the list after "自动" runs from the highest-bitrate match downward.
                for (int i = 0; i < length; i++) {
                    ExoTrackInfo exoTrackInfo = trackInfos[i];

                    // 我们把 码率低于 1Mbps 的数据剔除；
                    if (exoTrackInfo.getFormat().bitrate / 1000000F >= 1.0F) {
                        Log.d("PlayerDefinition", "trackGroupInfo===" + trackNameProvider.getTrackNameFull(exoTrackInfo.getFormat()));
                        //这里是根据轨道名称中的分辨率字符串生成标题；
                        if (TextUtils.equals("3840×2160",trackNameProvider.getTrackName(exoTrackInfo.getFormat())) &&
                                !ModelManager.getInstance().needDelete4K(context) && !definitionMap.containsKey("4K")){
                            definitionMap.put("4K", exoTrackInfo);
                            definitionKeyList.add("4K");
                        }else if (TextUtils.equals("1920×1080",trackNameProvider.getTrackName(exoTrackInfo.getFormat())) && !definitionMap.containsKey("1080P")){
                            definitionMap.put("1080P", exoTrackInfo);
                            definitionKeyList.add("1080P");
                        }else if( TextUtils.equals("1280×720",trackNameProvider.getTrackName(exoTrackInfo.getFormat())) && !definitionMap.containsKey("720P")){
                            definitionMap.put("720P", exoTrackInfo);
                            definitionKeyList.add("720P");
                        }else if ( (TextUtils.equals("960×540",trackNameProvider.getTrackName(exoTrackInfo.getFormat())) ||
                                TextUtils.equals("960×544",trackNameProvider.getTrackName(exoTrackInfo.getFormat()))) && !definitionMap.containsKey("540P")) {
                            definitionMap.put("540P", exoTrackInfo);
                            definitionKeyList.add("540P");
                        }else if ((TextUtils.equals("854×480",trackNameProvider.getTrackName(exoTrackInfo.getFormat())) ||
                                TextUtils.equals("720×480",trackNameProvider.getTrackName(exoTrackInfo.getFormat()))||
                                TextUtils.equals("856×480",trackNameProvider.getTrackName(exoTrackInfo.getFormat()))) && !definitionMap.containsKey("480P")) {
                            definitionMap.put("480P", exoTrackInfo);
                            definitionKeyList.add("480P");
                        }else if (TextUtils.equals("640×360",trackNameProvider.getTrackName(exoTrackInfo.getFormat())) && !definitionMap.containsKey("360P")){
                            definitionMap.put("360P", exoTrackInfo);
                            definitionKeyList.add("360P");
                        }
                    }
                }
            }
            Log.d("PlayerDefinition", "生成分辨率集合 definitionKeyList。size==" + definitionKeyList.size() + " 集合===" + definitionKeyList);
        }
    }

    /**
     * A non-null override replaces the stored one and becomes the only override; null builds
     * overrides that clear the group of the previously stored override, or none at all if nothing
     * was stored. The caller's parameters builder carries the rest of the player's settings.
     */
    public void setDefinition(TrackSelectionOverrides.TrackSelectionOverride override, ExoPlayer exoPlayer, TrackSelectionParameters.Builder builder) {
        TrackSelectionOverrides.Builder overridesBuilder = new TrackSelectionOverrides.Builder();
        if (null != override) {
            mTrackSelectionOverride = override;
            overridesBuilder.addOverride(override);
        } else {
            if (null != mTrackSelectionOverride)
                overridesBuilder.clearOverride(mTrackSelectionOverride.trackGroup);
        }
        exoPlayer.setTrackSelectionParameters(builder.setTrackSelectionOverrides(overridesBuilder.build()).build());
    }

    /**
     * Created once and reused, so every override added by getTrackSelectionOverrides stays in it
     * and is included in each later build.
     */
    private TrackSelectionOverrides.Builder builder;

    public TrackSelectionOverrides getTrackSelectionOverrides(boolean isLast) {
        if (null == builder)
            builder = new TrackSelectionOverrides.Builder();
        // The label is looked up again on each of these calls; a null result leaves the builder
        // unchanged, so the returned overrides hold only what earlier calls added.
        if (null != generateOverridesInfo(isLast)) {
            mTrackSelectionOverride = generateOverridesInfo(isLast);
            builder.addOverride(generateOverridesInfo(isLast));
        }
        return builder.build();
    }

    public TrackSelectionOverrides clearTrackSelectionOverrides() {
        // Resets the stored new label to the default but leaves mTrackSelectionOverride set, so a
        // later clear still targets that group.
        setNewDefinitionStr("自动");
        // A fresh builder is used here, so the result clears only that one group and does not
        // carry the overrides held in the shared builder.
        TrackSelectionOverrides.Builder tBuilder = new TrackSelectionOverrides.Builder();
        if (null != mTrackSelectionOverride)
            tBuilder.clearOverride(mTrackSelectionOverride.trackGroup);
        return tBuilder.build();
    }

    public TrackSelectionOverrides.TrackSelectionOverride generateOverridesInfo(boolean isLast) {
        Log.d("PlayerDefinition", "getDefinitionStr== " + (isLast ? getLastDefinitionStr() : getNewDefinitionStr()));
        // isLast picks the last-choice preference, otherwise the new-choice one; an empty map, an
        // empty label, or a label with no map entry, such as "自动", all return null.
        if (!definitionMap.isEmpty() && !TextUtils.isEmpty(isLast ? getLastDefinitionStr() : getNewDefinitionStr())) {
            ExoTrackInfo trackInfo = definitionMap.get(isLast ? getLastDefinitionStr() : getNewDefinitionStr());
            if (null != trackInfo) {
                // The override pins the group to the single track index stored for the label.
                return new TrackSelectionOverrides.TrackSelectionOverride(trackInfo.trackGroup, ImmutableList.of(trackInfo.trackIndex));
            } else Log.d("PlayerDefinition", "generateOverridesInfo trackInfo==null");
        }
        return null;
    }

    public TrackSelectionOverrides.TrackSelectionOverride getLastTrackSelectionOverride(Context context) {
        return mTrackSelectionOverride;
    }

    public List<String> getDefinitionList() {
        return definitionKeyList;
    }

    public HashMap<String, ExoTrackInfo> getDefinitionMap() {
        return definitionMap;
    }

    public String getNewDefinitionStr() {
        // Falls back to "自动" when nothing is stored, which isDefaultDefinition treats as the
        // default choice.
        return CommonSpUtil.getString(CommonSpUtil.SpKey.NEW_DEFINITION_STR, "自动");
    }

    public void setNewDefinitionStr(String definitionStr) {
        CommonSpUtil.putString(CommonSpUtil.SpKey.NEW_DEFINITION_STR, definitionStr);
    }

    public String getLastDefinitionStr() {
        return CommonSpUtil.getString(CommonSpUtil.SpKey.LAST_DEFINITION_STR, "自动");
    }

    public void setLastDefinitionStr(String definitionStr) {
        CommonSpUtil.putString(CommonSpUtil.SpKey.LAST_DEFINITION_STR, definitionStr);
    }

    public boolean contains(boolean isLast) {
        Log.d("PlayerDefinition", "definitionKeyList。size===" + getDefinitionList().size());
        // The list includes "自动", so with the default label stored this returns true whenever the
        // list has been generated, even though generateOverridesInfo returns null for it.
        return !definitionKeyList.isEmpty() && definitionKeyList.contains(isLast ? getLastDefinitionStr() : getNewDefinitionStr());
    }

    public boolean isDefaultDefinition() {
        return TextUtils.equals(getNewDefinitionStr(), "自动");
    }

    public boolean isOperateTheSameResource() {
        return isOperateTheSameResource;
    }

    public void setOperateTheSameResource(boolean operateTheSameResource) {
        // This flag is only stored and returned here and is read by callers.
        isOperateTheSameResource = operateTheSameResource;
    }

    /**
     * Emptying both collections is what lets the next generateDefinitionInfo call rebuild the
     * labels; the stored preferences and the last override stay as they are.
     */
    public void switchChannel() {
        definitionMap.clear();
        definitionKeyList.clear();
    }

    public boolean containsDefinition(boolean isLast) {
        return contains(isLast);
    }
}
