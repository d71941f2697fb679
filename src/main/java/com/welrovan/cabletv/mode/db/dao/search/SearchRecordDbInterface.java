/*
 * Storage contract for per-user search records: lookup, an existence check by video name, and
 * single or bulk insert.
 */
package com.welrovan.cabletv.mode.db.dao.search;

import com.welrovan.cabletv.mode.http.bean.search.SearchRecordLab;

import java.util.List;

public interface SearchRecordDbInterface {

    List<SearchRecordLab> getSearchRecordLabs(String userid);

    boolean videoRecordAlreadyExist(String userid, String videoName);

    void insert(List<SearchRecordLab> searchRecordLabs);

    void insert(SearchRecordLab searchRecordLab);

}
