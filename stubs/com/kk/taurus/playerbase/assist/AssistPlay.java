/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.assist.AssistPlay: a player with a receiver
 * group, as the event handler drives it.
 */
package com.kk.taurus.playerbase.assist;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.provider.IDataProvider;
import com.kk.taurus.playerbase.receiver.IReceiverGroup;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;

public interface AssistPlay {

    void setOnPlayerEventListener(OnPlayerEventListener onPlayerEventListener);

    void setOnErrorEventListener(OnErrorEventListener onErrorEventListener);

    void setOnReceiverEventListener(OnReceiverEventListener onReceiverEventListener);

    void setReceiverGroup(IReceiverGroup receiverGroup);

    IReceiverGroup getReceiverGroup();

    void setDataProvider(IDataProvider dataProvider);

    void setDataSource(DataSource dataSource);

    void play();

    boolean isPlaying();

    int getCurrentPosition();

    int getDuration();

    int getState();

    void pause();

    void resume();

    void seekTo(int msc);

    void stop();

    void reset();

    void rePlay(int msc);

    void destroy();
}
