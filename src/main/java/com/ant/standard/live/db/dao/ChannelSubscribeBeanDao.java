/*
 * Declares Room queries on the LocalChannelSubScribeBean table: listing, inserting, updating and
 * deleting subscriptions, looking one up by channelId and cateType, and finding a subscription
 * whose time span covers another's start.
 */
package com.ant.standard.live.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ant.standard.live.db.table.LocalChannelSubScribeBean;

import java.util.List;

@Dao
public interface ChannelSubscribeBeanDao {

    @Query("SELECT * FROM LocalChannelSubScribeBean")
    List<LocalChannelSubScribeBean> getSubscribeBeanList();

    /**
     * REPLACE overwrites a row with the same key instead of throwing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSubscribeBeanList(LocalChannelSubScribeBean... localChannelSubScribeBeans);

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM LocalChannelSubScribeBean WHERE channelId == :channelId AND cateType ==:cateType")
    LocalChannelSubScribeBean querySubscribeChannel(String channelId, String cateType);

    /**
     * Finds a row that starts strictly before the given subscription's startTime and ends strictly
     * after it, so equal times do not count. If no subscription matches the key, the subqueries
     * yield NULL and nothing is returned.
     */
    @Query("SELECT * FROM LocalChannelSubScribeBean WHERE startTime < (SELECT startTime FROM LocalChannelSubScribeBean" +
            " WHERE channelId == :channelIdValue AND cateType == :cateTypeValue) AND endTime > " +
            "(SELECT startTime FROM LocalChannelSubScribeBean" +
            " WHERE channelId == :channelIdValue AND cateType == :cateTypeValue)")
    LocalChannelSubScribeBean queryConflictSubscribeChannel(String channelIdValue, String cateTypeValue);

    @Delete
    void deleteSubscribe(LocalChannelSubScribeBean... localChannelSubScribeBeans);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updateSubscribe(LocalChannelSubScribeBean... localChannelSubScribeBeans);
}
