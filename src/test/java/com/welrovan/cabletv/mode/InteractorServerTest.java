/*
 * Runs each interactor request against a local server that is started and reset before every test,
 * with the model rebuilt and its HttpInterface taken from it. The main test chains calls, so the
 * uid and token from the login area feed the detail, user, play and logout calls that follow. Its
 * checks go through expect and expectError, which record mismatches in failures instead of
 * stopping, so one run reports every broken endpoint. Two smaller tests compare a bare OkHttp call
 * with a signed interactor call, and count how many connections a failing request opens on a
 * socket that drops them.
 */
package com.welrovan.cabletv.mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welrovan.cabletv.mode.http.HttpInterface;
import com.welrovan.cabletv.mode.http.bean.detail.DetailEntity;
import com.welrovan.cabletv.mode.http.bean.login.LoginResult;
import com.welrovan.cabletv.mode.http.bean.play.PlayInfoHttpResponse;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
import io.reactivex.observers.TestObserver;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every interactor request reaches its endpoint on the local server and is mapped to its
 * bean by the endpoint's success rule (state / errcode / ret / retcode / respCode / code); an error
 * answer becomes an RxCompatException with the server's code. Also the signing and retry rules.
 */
@RunWith(RobolectricTestRunner.class)
public class InteractorServerTest {
    /**
     * The same number is used for requesting the code and for logging in, and it is passed to
     * server.smsCode so the login sends exactly the code the server issued for it.
     */
    private static final String PHONE = "13800000001";

    private LocalServer server;
    private HttpInterface http;
    /**
     * Each JUnit test method runs on a new instance, so this list starts empty for every test and
     * collects mismatches only from that test's expect and expectError calls.
     */
    private final List<String> failures = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = LocalServer.start();
        server.reset();
        ModelTestSupport.freshModel(RuntimeEnvironment.getApplication());
        ProviderSchedulers.initialize();
        // Read after freshModel so the interface comes from the model set up for this test, not
        // from one left over by an earlier test.
        http = ModelManager.getInstance().getHttpInterface();
    }

    @After
    public void tearDown() {
        LocalServer.stop();
    }

    private static <T> TestObserver<T> run(Observable<T> observable) throws InterruptedException {
        TestObserver<T> observer = observable.test();
        // awaitDone waits up to 30 seconds for the stream to end and disposes it on timeout; a
        // hung request then shows as no values and no errors, which expect records as a failure
        // with an empty error list.
        observer.awaitDone(30, TimeUnit.SECONDS);
        return observer;
    }

    /** The first item, which must satisfy the endpoint's mapping (the failure is noted). */
    private <T> T expect(String what, Observable<T> observable, Predicate<T> rule) throws Exception {
        TestObserver<T> observer = run(observable);
        // A null return lets the test go on; a caller that dereferences the value must check
        // failures first, as the login step does.
        if (!observer.errors().isEmpty() || observer.values().isEmpty()) {
            failures.add(what + ": " + observer.errors());
            return null;
        }
        T value = observer.values().get(0);
        // Only the first emitted item is checked. An exception thrown inside the rule itself, such
        // as a null nested field, is not recorded but escapes and fails the test at once.
        if (!rule.test(value)) {
            failures.add(what + ": unexpected " + value);
        }
        return value;
    }

    private void expectError(String what, Observable<?> observable, String code) throws Exception {
        List<Throwable> errors = run(observable).errors();
        // Passes only when there is exactly one error, it is an RxCompatException and its code
        // equals the expected string; a null code counts as a mismatch.
        if (errors.size() != 1 || !(errors.get(0) instanceof RxCompatException)
                || !code.equals(((RxCompatException) errors.get(0)).getCode())) {
            failures.add(what + ": expected code " + code + ", got " + errors);
        }
    }

    @Test
    public void eachInteractorRequestIsAnsweredAndMapped() throws Exception {
        String v = "release@ottin";
        // Uses the default time zone, and is passed as the date for the ch1 programme list.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        // login area (auth host, signed): code, login (the phone is registered on the way), token
        String serial = expect("postCode", http.loginInteractor().requestPostCode(PHONE), s -> !s.isEmpty());
        // The rule also checks serial, so a failed code request is reported again here even if the
        // login itself works.
        LoginResult login = expect("login", http.loginInteractor().requestPhoneLogin(PHONE, server.smsCode(PHONE), 2),
                r -> r.getToken() != null && serial != null);
        // Stops at once if the code or login step failed, because login would be null and the next
        // line would throw.
        assertTrue(failures.toString(), failures.isEmpty());
        String uid = login.getUuid();
        String token = login.getToken();
        LoginResult refreshed = expect("refresh", http.loginInteractor().requestRefreshLoginToken(login.getRefreshToken()),
                r -> r.getToken() != null);
        // From here on, every call uses the refreshed token, including both logouts at the end.
        token = refreshed.getToken();
        // Compares the answer with the group id that ModelConstant.Web reports after the call; the
        // isEmpty check keeps two empty strings from counting as a match.
        expect("strategy", http.loginInteractor().requestOpenStrategy(uid, token),
                g -> g.equals(ModelConstant.Web.getGroupId()) && !g.isEmpty());
        expect("account token", http.loginInteractor().requestRegisterToken(), t -> !t.isEmpty());
        expect("new account", http.loginInteractor().requestRegister("13800000002"), id -> !id.isEmpty());
        expect("vip duration (unpaid)", http.loginInteractor().requestVipDuration(token, uid), String::isEmpty);
        // first blocks for the detail bean. If the detail request fails, its exception escapes the
        // test instead of being recorded.
        expect("content auth (free series)", http.playInteractor().requestContentAuthentication(uid, token, null,
                first(http.detailInteractor().requestDetailAO("", "v1001", uid, token, uid, token)), true), b -> b);
        expectError("content auth (paid, unpaid)", http.playInteractor().requestContentAuthentication(uid, token, null,
                first(http.detailInteractor().requestDetailAO("", "v1006", uid, token, uid, token)), false), "1");
        expectError("bad phone", http.loginInteractor().requestPostCode("123"), "40202");
        expectError("wrong code", http.loginInteractor().requestPhoneLogin(PHONE, "000000", 2), "40010");
        expectError("unknown refresh token", http.loginInteractor().requestRefreshLoginToken("none"), "40303");

        // EPG host: actor, detail, user operations, search, lists, live
        expect("actor", http.actorInteractor().requestActorInfo("a01"),
                r -> r.getL().getIl().getName().equals("林一") && !r.getL().getIl().getVideos().isEmpty());
        // an answer without "l" is the interactor's own fixed-code error, not the server's state
        expectError("unknown actor", http.actorInteractor().requestActorInfo("a99"), "10061875");
        expect("detail", http.detailInteractor().requestDetailAO("", "v1001", uid, token, uid, token),
                d -> "山城往事".equals(d.getName()) && d.getVod().size() == 6);
        expectError("unknown detail", http.detailInteractor().requestDetailAO("", "v9", uid, token, uid, token), "404");
        expect("wonderful", http.detailInteractor().requestWonderfulAO("v1001", "v1001_e1"), w -> w != null);
        expect("cards", http.detailInteractor().requestCardAO("v1001", 2), l -> l.size() == 2);
        expect("recommend", http.detailInteractor().requestRecommendEPG("2", "v1001", uid), r -> !r.getL().getIl().isEmpty());
        expect("wiki", http.detailInteractor().requestDetailEPG("v1001", uid), r -> r.getWiki() != null);
        expect("collect", http.detailInteractor().requestCollect("v1001", uid, true), r -> r != null);
        // Runs after the collect request above, so exactly one collected asset is expected; the
        // same order holds for history at 555.
        expect("collects", http.userInteractor().requestCollect(uid, 0), l -> l.getData().size() == 1);
        expectError("unknown asset", http.detailInteractor().requestCollect("v9", uid, true), "404");
        expect("history", http.detailInteractor().requestHistory("v1001", "", 2, 60000, uid, true), r -> r != null);
        expect("history list", http.userInteractor().requestHistory(uid, 0), l -> l.getData().size() == 1);
        expect("headlines", http.headLineInteractor().requestRecommendList(uid, false), r -> !r.getL().getIl().isEmpty());
        expect("search recommend", http.searchInteractor().requestSearchRecommend(uid, 6), r -> !r.getL().getIl().isEmpty());
        // isEmpty turns the stream into a single true when it completes without items, so any
        // emitted item fails the rule.
        expect("add search record", http.searchInteractor().addSearchRecord(uid, "晚风").isEmpty().toObservable(), empty -> empty);
        // Exactly one record is expected, the one added above; the hot words at 561 must contain
        // the same word.
        expect("search records", http.searchInteractor().requestSearchRecord(uid), l -> l.size() == 1);
        expectError("empty word", http.searchInteractor().addSearchRecord(uid, ""), "1");
        expect("hot words", http.searchInteractor().requestPopularRecommendation(uid), l -> l.contains("晚风"));
        expect("search types", http.searchInteractor().requestSearchType(uid, token, uid, token, "山城"), l -> !l.isEmpty());
        expect("search page", http.searchInteractor().requestSearchData(uid, token, uid, token, "SCWS", 0, "2"),
                d -> !d.getList().isEmpty());
        expect("filter labels", http.MediaAssetsInteractor().requestFilterLab(1), r -> !r.getData().getList().isEmpty());
        expect("categories", http.MediaAssetsInteractor().requestMediaAssetsType("1000062007"), r -> r.getResult() != null);
        // The same unknown category gives 10061875 for the type request but 404 for the asset list
        // at 569, so each code is checked separately.
        expectError("unknown category", http.MediaAssetsInteractor().requestMediaAssetsType("c9"), "10061875");
        expect("asset list", http.MediaAssetsInteractor().requestMediaAssetList("c100", 0), r -> r.getList().getMediaAssetsInfoList().size() == 3);
        expectError("unknown category", http.MediaAssetsInteractor().requestMediaAssetList("c9", 0), "404");
        expect("filter", http.MediaAssetsInteractor().requestMediaAssetFilterContent("kind|=|爱情", 1, "c100", 0),
                r -> r.getL().getMediaAssetsInfoList().size() == 1);
        expect("ads", http.MediaAssetsInteractor().requestRecommendAd("1000062007", 2), l -> l.size() == 2);
        expect("live categories", http.liveInteractor().requestCateList(), r -> r.getResult() != null);
        expect("channels", http.liveInteractor().requestChannelList("L01"), r -> r.getL().getIl().size() == 2);
        expect("media focus", http.homeInteractor().requestMediaFocus("json", v, "v1001,v1002"), l -> l.size() == 2);
        expect("vip cells", http.homeInteractor().requestVipStateInfo("1643340606", "json", v), l -> !l.isEmpty());
        expect("headline names", http.homeInteractor().requestHeadLineList("get_recommend_list_v2", v, uid,
                uid + "_1", "home", false, "OTT", "SPTT_OTT", "json"), l -> !l.isEmpty());

        // play host (signed): VOD, live tab, live and catch-up, programmes, what is on
        expect("play url", http.playInteractor().requestPlayUrl("v1001_e1", "v1001", false),
                l -> !l.isEmpty() && l.get(0).getMTempTranscode().getUrl().contains("/media/vod/v1001_e1"));
        expectError("unknown video", http.playInteractor().requestPlayUrl("v9", "v9", true), "4001");
        expect("live tab url", http.homeInteractor().requestLiveTabUrl("ch1", 1), u -> u.contains("/media/live/ch1"));
        PlayInfoHttpResponse live = expect("live url", http.liveInteractor().requestProgramPlayUrl("ch1", "ch1", "1", 0, 0),
                r -> r.getErrcode() == 0);
        expectError("unknown channel", http.liveInteractor().requestProgramPlayUrl("x", "x", "1", 0, 0), "4001");
        expect("programmes", http.liveInteractor().requestProgramList("ch1", today), r -> !r.getData().getResults().isEmpty());
        expect("on now", http.liveInteractor().requestLivingChannelInfo(), r -> !r.getData().getResults().isEmpty());

        // portal host: tabs, cells, operations, exit, director, my columns, weather
        expect("tabs", http.homeInteractor().getHomeTabs("100", "OTT_IN", "0", "5", "100", "OTT", "", "0"),
                s -> s.contains("1003000150"));
        // The tab id 1003000150 is the one the tabs answer must contain above.
        expect("cells", http.homeInteractor().getHomeInfo("102", "5", "0", 3001, 1003000150, "OTT_IN"),
                s -> s.contains("山城往事"));
        // An unknown tab is mapped to an empty string, not to an error.
        expect("unknown tab", http.homeInteractor().requestHomeTabCell("1", "3001", "5", "0", "OTT_IN"), String::isEmpty);
        expect("operations", http.homeInteractor().requestOperationDataList("operationLive", "0", "5", "OTT_IN", v,
                "get_dy_list", uid), l -> l.size() >= 2);
        expect("exit", http.homeInteractor().requestHomeExitInfo("111006", v, "1", "OTT_IN"), e -> e != null);
        expect("director", http.homeInteractor().requestDirectorInfo(), r -> !r.getDatas().isEmpty());
        expect("my columns", http.userInteractor().requestMyData("111001", "111002"), l -> l.size() == 2);
        expect("weather", http.homeInteractor().requestWeatherInfo("500000"), s -> s.contains("dayweather"));

        // log host: upload a file, then report it
        File log = File.createTempFile("log", ".txt");
        Files.write(log.toPath(), "log line".getBytes());
        // The returned server path is passed straight to the report request, so the report depends
        // on the upload.
        String path = expect("upload log", http.commonUseInteractor().requestGetLogPath(log), p -> p.startsWith("/logs/"));
        expect("report log", http.commonUseInteractor().requestUpdateLog(path, uid), ok -> ok);

        // Logout comes last because it ends the session that every earlier call used. Repeating it
        // with the same uid and token must then fail with the server's code.
        expect("logout", http.loginInteractor().requestLogout(uid, token), String::isEmpty);
        expectError("logout again", http.loginInteractor().requestLogout(uid, token), "2140");
        // Joins all recorded messages with line breaks, so a single assertion lists every
        // mismatch.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    private static DetailEntity first(Observable<DetailEntity> observable) {
        // Blocks until the first item arrives; an error is rethrown instead of being recorded.
        return observable.blockingFirst();
    }

    /** Signing: the play host refuses a request that lacks the app's signing headers. */
    @Test
    public void playRequestsWithoutTheSigningHeadersAreRefused() throws Exception {
        // A plain client built without the app's interceptors, so none of its signing headers are
        // sent.
        okhttp3.Response unsigned = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url(server.baseUrl() + "/live/channel/live/list?cityId=5A").build()).execute();
        // Only the body is checked for errcode 401; the HTTP status is not inspected.
        assertTrue(unsigned.body().string().contains("\"errcode\":401"));
        expect("signed", http.liveInteractor().requestLivingChannelInfo(), r -> r.getErrcode() == 0);
        assertTrue(failures.toString(), failures.isEmpty());
    }

    /** Retry: a request that fails on the network is tried once and retried 4 times (createRequest). */
    @Test
    public void aNetworkFailureIsRetriedFourTimes() throws Exception {
        // Atomic because the acceptor thread increments it while the test thread reads it.
        AtomicInteger connections = new AtomicInteger();
        try (ServerSocket dropping = new ServerSocket(0)) {
            Thread acceptor = new Thread(() -> {
                // Closing the ServerSocket at the end of the outer try makes accept throw; this
                // check then ends the loop.
                while (!dropping.isClosed()) {
                    // The try block closes each accepted socket as soon as it is counted, so every
                    // attempt gets a dropped connection. The count always rises before the close,
                    // so it is complete by the time the client sees the last failure.
                    try (Socket socket = dropping.accept()) {
                        connections.incrementAndGet();
                    } catch (IOException ignored) {
                    }
                }
            });
            acceptor.start();
            System.setProperty("dal.redirect", "http://127.0.0.1:" + dropping.getLocalPort());
            List<Throwable> errors = run(http.actorInteractor().requestActorInfo("a01")).errors();
            // The retries end with a single IOException, not a mapped RxCompatException.
            assertTrue(String.valueOf(errors), errors.size() == 1 && errors.get(0) instanceof IOException);
        }
        // One first attempt plus four retries gives 5 connections.
        assertEquals(5, connections.get());
    }
}
