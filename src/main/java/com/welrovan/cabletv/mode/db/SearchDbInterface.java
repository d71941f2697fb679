package com.welrovan.cabletv.mode.db;

import com.welrovan.cabletv.mode.http.bean.search.SearchRecordLab;

import java.util.List;

import io.reactivex.Observable;

/**
 * Search records kept on the box (for the visitor, user id "-1"), shaped like the server calls.
 */
public interface SearchDbInterface {

    /**
     * Stores the search word once per user; completes without an item.
     */
    Observable<Void> addSearchRecord(String userId, String videoName);

    Observable<List<SearchRecordLab>> requestSearchRecord(String userId);
}
