package com.welrovan.cabletv.mode;

import static org.junit.Assert.assertEquals;

import com.welrovan.cabletv.mode.http.bean.search.SearchRecordLab;
import com.welrovan.cabletv.mode.http.business.SearchInteractor;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The visitor's (user "-1") search words go to the search-record database on the box, once
 * each, and are listed per user; they outlive the data layer that wrote them.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchRecordDbTest {

    private static List<String> names(SearchInteractor search, String userId) {
        List<String> names = new ArrayList<>();
        for (SearchRecordLab record : search.requestSearchRecord(userId).blockingFirst()) {
            names.add(record.getVideo_name() + "@" + record.getUserId());
        }
        return names;
    }

    @Test
    public void theVisitorsSearchWordsAreStoredOnceAndListed() throws Exception {
        ModelTestSupport.freshModel(RuntimeEnvironment.getApplication());
        ProviderSchedulers.initialize();
        SearchInteractor search = ModelManager.getInstance().getHttpInterface().searchInteractor();
        // no server runs here: these complete only through the local database
        search.addSearchRecord("-1", "晚风").ignoreElements().blockingAwait();
        search.addSearchRecord("-1", "山城往事").ignoreElements().blockingAwait();
        search.addSearchRecord("-1", "晚风").ignoreElements().blockingAwait();
        ModelManager.getInstance().getSearchDbInterface().addSearchRecord("7", "雾都疑云").ignoreElements().blockingAwait();

        assertEquals(List.of("晚风@-1", "山城往事@-1"), names(search, "-1"));
        ModelTestSupport.freshModel(RuntimeEnvironment.getApplication());
        assertEquals(List.of("晚风@-1", "山城往事@-1"),
                names(ModelManager.getInstance().getHttpInterface().searchInteractor(), "-1"));
    }
}
