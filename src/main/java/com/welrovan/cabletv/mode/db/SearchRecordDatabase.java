package com.welrovan.cabletv.mode.db;

import androidx.room.RoomDatabase;

import com.welrovan.cabletv.mode.db.dao.search.SearchRecordDao;

/**
 * Room database of the search records (table search_record_lab). The annotation processor is not
 * run in this build: SearchRecordDatabase_Impl and SearchRecordDao_Impl are written out.
 */
public abstract class SearchRecordDatabase extends RoomDatabase {

    public abstract SearchRecordDao getSearchRecordDao();
}
