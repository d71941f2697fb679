/*
 * Keeps a registry of player views and decides which one plays. Players register and unregister by
 * hash code in a concurrent map; notifyPlayerCanPlay starts the first player found that reports an
 * on-screen position, notifyPlayerCanStop stops every registered player, and isInScreen asks the
 * same position question without starting anything. The shared instance comes from getInstance.
 */
package com.welrovan.cabletv.home.control;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.interfaces.IPlayer;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PlayManager {
    private static final String TAG = "[module_play]PlayManager";
    private boolean isKeyDownUp=false;

    /**
     * Keyed by hashCode, so two players with equal hash codes replace each other; the concurrent
     * map's iterators do not throw ConcurrentModificationException if players register during a
     * scan.
     */
    private Map<Integer, IPlayer> mPlayerViews = new ConcurrentHashMap<Integer, IPlayer>(1);

    public static class PlayManagerHolder {
        private static final PlayManager instance = new PlayManager();

        private PlayManagerHolder() {
        }
    }

    public static PlayManager getInstance() {
        return PlayManagerHolder.instance;
    }

    public void registerPlayerView(IPlayer player) {
        if (player != null) mPlayerViews.put(player.hashCode(), player);
    }

    public void unRegisterPlayerView(IPlayer player) {
        if (player != null) mPlayerViews.remove(player.hashCode());
    }

    /**
     * 通知所有播放器停止。
     */
    public void notifyPlayerCanStop() {
        LogUtils.i(TAG, "------- notifyPlayerCanStop ------ ");
        Iterator<Map.Entry<Integer, IPlayer>> iter = mPlayerViews.entrySet().iterator();
        Map.Entry<Integer, IPlayer> entry;
        while (iter.hasNext()) {
            entry = iter.next();
            if (entry == null) {
                continue;
            }
            // Players are stopped but stay registered.
            entry.getValue().stop();
        }
    }

    /**
     * 通知第一个在屏幕中可播放的播放器开始播放
     */
    public void notifyPlayerCanPlay() {
        LogUtils.i(TAG, "------- notifyPlayerCanPlay ------ ");

        if (mPlayerViews.isEmpty()) {
            LogUtils.i(TAG, "mPlayerViews is empty ");
            // With no players, this only runs the stop loop over the empty map.
            stopAndReleasePlayback();
            return;
        }

        IPlayer mPlayer = null;
        int[] location = null;
        // ConcurrentHashMap iteration order is unspecified, so "first" is not registration order;
        // at most one player starts per call.
        for (IPlayer player : mPlayerViews.values()) {
            location = player.ifOnScreenCanPlay();
            if (location != null) {
                mPlayer = player;
                break;
            } else {
                LogUtils.i(TAG, "notifyPlayerCanPlay ," + player.getPlayerName() + " can't play");
            }
        }
        if (mPlayer == null) return;

        LogUtils.i(TAG, "notifyPlayerCanPlay ," + mPlayer.getPlayerName() + " start play .");

        // location is the x and y pair the chosen player returned from ifOnScreenCanPlay, applied
        // before playback starts.
        mPlayer.setPlayerPosition(location[0], location[1]);
        mPlayer.startPlay();

    }

    /**
     * 在本页面里是否有视频在屏幕中
     */
    public boolean isInScreen() {

        if (mPlayerViews.isEmpty())
            return false;

        int[] location = null;
        for (IPlayer player : mPlayerViews.values()) {
            location = player.ifOnScreenCanPlay();
            if (location != null) {
                break;
            }
        }
        if (location == null) {
            return false;
        }
        return true;
    }

    public int getPlayerViewCounts(){
        // 0 when the map is empty.
        if (mPlayerViews!=null&&!mPlayerViews.isEmpty())
            return mPlayerViews.size();
        else
            return 0;
    }

    /**
     * 停止并释放播放器
     */
    public void stopAndReleasePlayback() {
        // Only stops players; none are unregistered here.
        notifyPlayerCanStop();
    }

}
