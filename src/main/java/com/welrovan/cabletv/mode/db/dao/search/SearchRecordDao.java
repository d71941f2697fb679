/*
 * Room DAO that implements SearchRecordDbInterface with SQL on the search_record_lab table,
 * filtering every query by userId.
 */
package com.welrovan.cabletv.mode.db.dao.search;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.welrovan.cabletv.mode.http.bean.search.SearchRecordLab;

import java.util.List;

@Dao
public interface SearchRecordDao extends SearchRecordDbInterface {

    @Override
    @Query("SELECT * FROM search_record_lab where userId=:userid")
    List<SearchRecordLab> getSearchRecordLabs(String userid);

    @Override
    @Query("SELECT * FROM search_record_lab where video_name=:videoName AND userId=:userid")
    boolean videoRecordAlreadyExist(String userid, String videoName);

    /**
     * Rows with a clashing primary key are replaced rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Override
    void insert(List<SearchRecordLab> searchRecordLabs);

    /**
     * Uses Room's default ABORT strategy, so a clashing primary key throws instead of replacing.
     */
    @Insert
    @Override
    void insert(SearchRecordLab searchRecordLab);

}
