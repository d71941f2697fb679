/*
 * Builds playerbase ReceiverGroups, one per screen style, each filled with a fresh set of cover
 * receivers bound to the given Context. A single lazily created ReceiverGroupManager hands out the
 * groups. It holds no state of its own, so every call returns new cover instances and the caller
 * owns the group it gets. Covers are registered under shared string keys, so a lookup by a key
 * such as controller_cover works on any group that added that cover.
 */
package com.welrovan.cabletv.player;

import android.content.Context;

import com.kk.taurus.playerbase.receiver.GroupValue;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.welrovan.cabletv.player.cover.headline.HeadLineCompleteCover;
import com.welrovan.cabletv.player.cover.headline.HeadLineControllerCover;
import com.welrovan.cabletv.player.cover.headline.HeadLineErrorCover;
import com.welrovan.cabletv.player.cover.headline.HeadLineLoadingCover;
import com.welrovan.cabletv.player.cover.topic1.Topic1CompleteCover;
import com.welrovan.cabletv.player.cover.topic1.Topic1ControllerCover;
import com.welrovan.cabletv.player.cover.topic1.Topic1ErrorCover;
import com.welrovan.cabletv.player.cover.topic1.Topic1LoadingCover;
import com.welrovan.cabletv.player.cover.topic4.Topic4CompleteCover;
import com.welrovan.cabletv.player.cover.topic4.Topic4ControllerCover;
import com.welrovan.cabletv.player.cover.topic4.Topic4ErrorCover;
import com.welrovan.cabletv.player.cover.topic4.Topic4LoadingCover;
import com.welrovan.cabletv.player.cover.video.VideoCompleteCover;
import com.welrovan.cabletv.player.cover.video.VideoControllerCover;
import com.welrovan.cabletv.player.cover.video.VideoEpisodesCover;
import com.welrovan.cabletv.player.cover.video.VideoErrorCover;
import com.welrovan.cabletv.player.cover.video.VideoFrontCover;
import com.welrovan.cabletv.player.cover.video.VideoLoadingCover;
import com.welrovan.cabletv.player.cover.video.VideoNextPlayCover;
import com.welrovan.cabletv.player.cover.video.VideoTimePickCover;
import com.welrovan.cabletv.player.cover.video.VideoTryPlayCover;

public class ReceiverGroupManager {


    private ReceiverGroupManager() {
    }

    /**
     * volatile lets the double-checked locking in get publish a fully constructed instance to
     * other threads.
     */
    private static volatile ReceiverGroupManager instance;

    /**
     * The outer null check skips locking once the instance exists; the inner check, run under the
     * class lock, stops two racing threads from each creating one.
     */
    public static ReceiverGroupManager get() {
        if (instance == null) {
            synchronized (ReceiverGroupManager.class) {
                if (instance == null) {
                    instance = new ReceiverGroupManager();
                }
            }
        }
        return instance;
    }


    /**
     * Same as the two-argument form with groupValue set to null.
     */
    public ReceiverGroup getHeadLineReceiverGroup(Context context) {
        return getHeadLineReceiverGroup(context, null);
    }

    public ReceiverGroup getHeadLineReceiverGroup(Context context, GroupValue groupValue) {
        // groupValue is passed to the group as given; the covers added below receive only the
        // Context.
        ReceiverGroup receiverGroup = new ReceiverGroup(groupValue);
        // Headline groups hold four covers, loading, controller, complete and error, with no front
        // cover or episode cover.
        receiverGroup.addReceiver("loading_cover",new HeadLineLoadingCover(context));
        receiverGroup.addReceiver("controller_cover",new HeadLineControllerCover(context));
        receiverGroup.addReceiver("complete_cover",new HeadLineCompleteCover(context));
        receiverGroup.addReceiver("error_cover",new HeadLineErrorCover(context));
        return receiverGroup;
    }
    /**
     * Topic4 and Topic1 groups use the same four keys as the headline group but their own cover
     * classes, and they add error before complete.
     */
    public ReceiverGroup getTopic4ReceiverGroup(Context context,  GroupValue groupValue) {
        ReceiverGroup receiverGroup = new ReceiverGroup(groupValue);
        receiverGroup.addReceiver("loading_cover",new Topic4LoadingCover(context));
        receiverGroup.addReceiver("controller_cover",new Topic4ControllerCover(context));
        receiverGroup.addReceiver("error_cover",new Topic4ErrorCover(context));
        receiverGroup.addReceiver("complete_cover",new Topic4CompleteCover(context));
        return receiverGroup;
    }
    /**
     * Mirrors getTopic4ReceiverGroup with the Topic1 cover classes; neither topic group has an
     * overload without groupValue.
     */
    public ReceiverGroup getTopic1ReceiverGroup(Context context,  GroupValue groupValue) {
        ReceiverGroup receiverGroup = new ReceiverGroup(groupValue);
        receiverGroup.addReceiver("loading_cover",new Topic1LoadingCover(context));
        receiverGroup.addReceiver("controller_cover",new Topic1ControllerCover(context));
        receiverGroup.addReceiver("error_cover",new Topic1ErrorCover(context));
        receiverGroup.addReceiver("complete_cover",new Topic1CompleteCover(context));
        return receiverGroup;
    }
    /**
     * isDetailPlayer and isSmallMode reach only the front cover. Together with the loading, controller,
     * complete and error covers, the next-episode, episode-list, time-pick and trial covers are
     * always added.
     */
    public ReceiverGroup getVideoReceiverGroup(Context context,  GroupValue groupValue,boolean isDetailPlayer,boolean isSmallMode) {
        // Nine receivers are registered here, more than in any other group; the front cover goes
        // under the key cover_cover.
        ReceiverGroup receiverGroup = new ReceiverGroup(groupValue);
        receiverGroup.addReceiver("cover_cover",new VideoFrontCover(context,isDetailPlayer,isSmallMode));
        receiverGroup.addReceiver("loading_cover",new VideoLoadingCover(context));
        receiverGroup.addReceiver("controller_cover",new VideoControllerCover(context));
        receiverGroup.addReceiver("complete_cover",new VideoCompleteCover(context));
        receiverGroup.addReceiver("error_cover",new VideoErrorCover(context));
        receiverGroup.addReceiver("next_try_cover",new VideoNextPlayCover(context));//下一就提示
        receiverGroup.addReceiver("episodes_cover",new VideoEpisodesCover(context));//选集提示
        receiverGroup.addReceiver("time_pick_cover",new VideoTimePickCover(context));// 播放时间选择
        receiverGroup.addReceiver("try_cover",new VideoTryPlayCover(context));// 试看提示
        return receiverGroup;
    }
    /**
     * Home video groups carry only the error cover, reusing VideoErrorCover, so this group
     * attaches no loading, controller or completion cover.
     */
    public ReceiverGroup getHomeVideoReceiverGroup(Context context,  GroupValue groupValue) {
        ReceiverGroup receiverGroup = new ReceiverGroup(groupValue);
        receiverGroup.addReceiver("error_cover",new VideoErrorCover(context));
        return receiverGroup;
    }

}
