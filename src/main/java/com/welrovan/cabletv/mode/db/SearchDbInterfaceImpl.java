/*
 * The Room database is built once in the constructor, and each DAO call is wrapped in an Rx source
 * that runs on ProviderSchedulers.db() only when it is subscribed. Room refuses queries on the
 * main thread unless the builder allows them, which this builder does not, so the scheduler is
 * required.
 */
package com.welrovan.cabletv.mode.db;

import android.content.Context;

import androidx.room.Room;

import com.welrovan.cabletv.mode.db.dao.search.SearchRecordDao;
import com.welrovan.cabletv.mode.http.bean.search.SearchRecordLab;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;

public class SearchDbInterfaceImpl implements SearchDbInterface {
    public static final String DB_NAME = "search_record.db";

    private final SearchRecordDao searchRecordDao;

    public SearchDbInterfaceImpl(Context context) {
        // build() does not open the file; the first DAO query opens it and creates the table if
        // needed.
        searchRecordDao = Room.databaseBuilder(context, SearchRecordDatabase.class, DB_NAME)
                .build()
                .getSearchRecordDao();
    }

    @Override
    public Observable<Void> addSearchRecord(String userId, String videoName) {
        // The existence check and the insert run in one action, which keeps a single record per
        // user and word. The Completable emits no item, so subscribers only get onComplete or
        // onError.
        return Completable.fromAction(() -> {
            // add_time is the time in ms as text: videoRecordAlreadyExist reads this first column
            if (!searchRecordDao.videoRecordAlreadyExist(userId, videoName)) {
                searchRecordDao.insert(new SearchRecordLab(String.valueOf(System.currentTimeMillis()), videoName, userId));
            }
        }).subscribeOn(ProviderSchedulers.db()).<Void>toObservable();
    }

    @Override
    public Observable<List<SearchRecordLab>> requestSearchRecord(String userId) {
        // The query runs again on each subscription, so a new subscribe sees records added since.
        return Observable.fromCallable(() -> searchRecordDao.getSearchRecordLabs(userId))
                .subscribeOn(ProviderSchedulers.db());
    }
}
