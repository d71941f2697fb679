/*
 * Supplies the live-TV screen with category lists, per-category channel lists, daily program
 * guides, play URLs, subscription reminders and now/next program info, each handed to an observer
 * the caller passes in. Category, channel, program-guide and now/next requests first read a local
 * database cache through LiveDBCacheUtil and test its age on the first cached row. They go to the
 * network only when that cache is empty or stale, then write the results back by deleting the old
 * rows before inserting the new ones. Network work runs on Rx background schedulers, results are
 * moved to the main thread, and each Rx chain built in this class is bound to the calling
 * activity's lifecycle. The raw list that getCurrentEPGBeanListFromNet delivers is the same type
 * requestChannelList takes as currentEpgList, and it fills each channel's current and next program
 * names when channels are loaded from the network.
 */
package com.ant.standard.live.activity.mvp;

import android.util.Log;

import com.ant.standard.live.R;
import com.ant.standard.live.constant.CommonConstant;
import com.ant.standard.live.db.dao.CateListBeanDao;
import com.ant.standard.live.db.dao.ChannelListBeanDao;
import com.ant.standard.live.db.dao.CurrentEPGDao;
import com.ant.standard.live.db.table.ChannelDetailBean;
import com.ant.standard.live.db.table.CommonCategoryListBean;
import com.ant.standard.live.db.table.CurrentEPGBean;
import com.ant.standard.live.db.table.LocalChannelSubScribeBean;
import com.ant.standard.live.livemanager.bean.CommonChannelPlayBean;
import com.ant.standard.live.livemanager.bean.CommonChannelProgramBean;
import com.ant.standard.live.util.DateUtil;
import com.ant.standard.live.util.live.LiveDBCacheUtil;
import com.ant.standard.live.util.live.LiveJudgeUtil;
import com.ant.standard.live.util.live.LivePlayUtil;
import com.ant.store.provider.dal.util.collection.CollectionUtil;
import com.welrovan.cabletv.base.mvp.BaseMvpModel;
import com.welrovan.cabletv.mode.http.bean.live.ArgListBean;
import com.welrovan.cabletv.mode.http.bean.live.Channel;
import com.welrovan.cabletv.mode.http.bean.live.ChannelInfoHttpResponse;
import com.welrovan.cabletv.mode.http.bean.live.CurrentEPG;
import com.welrovan.cabletv.mode.http.bean.live.EpgInfoBean;
import com.welrovan.cabletv.mode.http.bean.live.Result;
import com.welrovan.cabletv.mode.http.bean.mediaassets.Category;
import com.welrovan.cabletv.mode.http.bean.play.Data;
import com.welrovan.cabletv.mode.http.bean.play.Protocol;
import com.welrovan.cabletv.mode.http.bean.play.Transcode;
import com.welrovan.cabletv.mode.network.basenet.HttpOnResultObserver;
import com.welrovan.cabletv.mode.network.basenet.OnNextObserver;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;
import com.welrovan.cabletv.utils.CommonSpUtil;
import com.welrovan.cabletv.utils.DateFormatUtil;
import com.welrovan.cabletv.utils.ResUtil;
import com.welrovan.cabletv.utils.TextUtil;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class LiveModel extends BaseMvpModel {
    /**
     * General log tag; the channel-list request path logs under TAG2, which adds a " channel"
     * suffix.
     */
    final String TAG = LiveModel.class.getSimpleName();
    private final String TAG2 = LiveModel.class.getSimpleName() + " channel";

    /**
     * 请求栏目 缓存未超时读缓存 否则请求网络
     */
    public void requestCateList(RxAppCompatActivity rxAppCompatActivity, boolean isChangKan, HttpOnResultObserver<List<CommonCategoryListBean>> httpOnResultObserver) {
        // A set HAS_SWITCH_JUMP_TYPE flag forces a refresh: the cached categories are deleted and
        // the flag is reset before the cache is read below. Resetting the flag means each setting
        // of it causes one such deletion.
        boolean hasSwitchJumpType = CommonSpUtil.getBoolean(CommonSpUtil.SpKey.HAS_SWITCH_JUMP_TYPE, false);
        if (hasSwitchJumpType) {
            LiveDBCacheUtil.getInstance().getAppDataBase().getCateListBeanDao().deleteChannelMenu();
            CommonSpUtil.putBoolean(CommonSpUtil.SpKey.HAS_SWITCH_JUMP_TYPE, false);
        }
        // Freshness is judged only by the first cached row's request time; saveCateListToDB stamps
        // every row when it writes, so row 0 stands for the whole list. An empty or stale cache
        // leads to gainCateListFromNet, and a fresh one goes straight to the observer.
        LiveDBCacheUtil.getInstance().getCateMenuList(rxAppCompatActivity, cateList -> {
            if (CollectionUtil.isEmpty(cateList)) {
                Log.d(TAG, "无cateList缓存");
                gainCateListFromNet(isChangKan, rxAppCompatActivity, httpOnResultObserver);
            } else {
                boolean isInDBCacheTime = LivePlayUtil.isInDBCacheTime(cateList.get(0).getRequestTime());
                if (isInDBCacheTime) {
                    Log.d(TAG, "缓存未超时 读取缓存");
                    httpOnResultObserver.onNext(cateList);
                } else {
                    Log.d(TAG, "缓存超时 重新获取");
                    gainCateListFromNet(isChangKan, rxAppCompatActivity, httpOnResultObserver);
                }
            }
        });
    }

    /**
     * Picks the refresh source: in isChangKan mode the three fixed time-range categories are built
     * locally with no request, otherwise the server is asked. Both results are written into the
     * same category cache table, so the table holds whichever list was written last.
     */
    private void gainCateListFromNet(boolean isChangKan, RxAppCompatActivity rxAppCompatActivity, HttpOnResultObserver<List<CommonCategoryListBean>> httpOnResultObserver) {
        if (isChangKan) {
            Log.d(TAG, "开始请求常看 节目列表");
            generateChangKanCateList(rxAppCompatActivity, httpOnResultObserver);
        } else {
            Log.d(TAG, "开始请求全部 节目列表");
            getCateListFromNet(rxAppCompatActivity,httpOnResultObserver);
        }
    }

    /**
     * Fetches categories on a new thread, maps each server Category to a CommonCategoryListBean
     * inside flatMap, and delivers the mapped list on the main thread.
     */
    private void getCateListFromNet(RxAppCompatActivity rxAppCompatActivity, HttpOnResultObserver<List<CommonCategoryListBean>> httpOnResultObserver) {
        getHttpInterface().liveInteractor().
                requestCateList().
                subscribeOn(Schedulers.newThread()).
                flatMap(bean -> {
                    // Anything other than a non-null result with state "200" and a non-empty
                    // category_list yields an empty list rather than an error. onResult below then
                    // skips it, so the caller's observer is not called at all in that case.
                    List<CommonCategoryListBean> list = new ArrayList<>();
                    if (bean.getResult() != null) {
                        if (TextUtil.isEquals(bean.getResult().getState(), "200")) {
                            if (bean.getArg_list() != null) {
                                if (!CollectionUtil.isEmpty(bean.getArg_list().getCategory_list())) {
                                    for (Category category : bean.getArg_list().getCategory_list()) {
                                        CommonCategoryListBean commonCategoryListBean = new CommonCategoryListBean();
                                        commonCategoryListBean.setCateId(category.getId());
                                        commonCategoryListBean.setName(category.getName());
                                        // The id of the category whose name equals the localized
                                        // "all" string is stored in preferences under
                                        // LIVE_CATE_ALL. With several matches the last one wins;
                                        // with none, the stored value is left unchanged.
                                        if (TextUtil.isEquals(category.getName(), ResUtil.getString(R.string.live_category_all))) {
                                            CommonSpUtil.putString(CommonSpUtil.SpKey.LIVE_CATE_ALL, category.getId());
                                        }
                                        commonCategoryListBean.setType(category.getType());
                                        list.add(commonCategoryListBean);
                                    }
                                }

                            }
                        }
                    }
                    return Observable.just(list);
                }).
                observeOn(AndroidSchedulers.mainThread()).
                compose(rxAppCompatActivity.bindToLifecycle())
                .subscribe(new HttpOnResultObserver<List<CommonCategoryListBean>>() {
                    @Override
                    protected void onResult(List<CommonCategoryListBean> list) {
                        // The observer is notified first; saveCateListToDB then stamps these same
                        // bean objects with a request time and inserts them, still on this
                        // main-thread callback.
                        if (!CollectionUtil.isEmpty(list)) {
                            httpOnResultObserver.onNext(list);
                            saveCateListToDB(rxAppCompatActivity, list);
                        }
                    }

                    // Errors are forwarded to the observer.
                    @Override
                    protected void onErrorCompat2(RxCompatException e) {
                        httpOnResultObserver.onErrorCompat(e);


                    }
                });
    }

    /**
     * Replaces the whole category cache: all rows are deleted, then each bean is stamped with the
     * current clock and inserted one at a time. Observable.just with no scheduler runs this
     * synchronously on the caller's thread.
     */
    private void saveCateListToDB(RxAppCompatActivity rxAppCompatActivity, List<CommonCategoryListBean> list) {

        Observable.just(list).compose(rxAppCompatActivity.bindToLifecycle())
                .subscribe(new HttpOnResultObserver<List<CommonCategoryListBean>>() {
                    @Override
                    protected void onResult(List<CommonCategoryListBean> list) {
                        CateListBeanDao cateListBeanDao = LiveDBCacheUtil.getInstance().getAppDataBase().getCateListBeanDao();
                        cateListBeanDao.deleteChannelMenu();
                        for (CommonCategoryListBean commonCategoryListBean : list) {
                            commonCategoryListBean.setRequestTime(System.currentTimeMillis());
                            cateListBeanDao.insertChannelMenu(commonCategoryListBean);
                        }
                        if (!CollectionUtil.isEmpty(list)) {
                            Log.d(TAG, "onResult: 插入到数据库的栏目个数" + list.size());
                        }
                    }

                    @Override
                    protected void onErrorCompat2(RxCompatException e) {

                    }
                });
    }

    /**
     * Builds the isChangKan categories locally. The ids are the fixed keys today, week and month,
     * the names come from string resources, and LinkedHashMap keeps that order in the list. No
     * type is set on these beans.
     */
    private void generateChangKanCateList(RxAppCompatActivity rxAppCompatActivity, HttpOnResultObserver<List<CommonCategoryListBean>> httpOnResultObserver) {
        Map<String, String> requestMap = new LinkedHashMap<>(3);
        requestMap.put("today", ResUtil.getString(R.string.today));
        requestMap.put("week", ResUtil.getString(R.string.this_week));
        requestMap.put("month", ResUtil.getString(R.string.this_month));
        List<CommonCategoryListBean> list = new ArrayList<>();
        final Set<Map.Entry<String, String>> entries = requestMap.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            CommonCategoryListBean commonCategoryListBean = new CommonCategoryListBean();
            commonCategoryListBean.setCateId(entry.getKey());
            commonCategoryListBean.setName(entry.getValue());
            list.add(commonCategoryListBean);
        }
        if (!CollectionUtil.isEmpty(list)) {
            // The fixed list is delivered and cached like a server list, so a later
            // requestCateList within the cache window reads these three rows back.
            httpOnResultObserver.onNext(list);
            saveCateListToDB(rxAppCompatActivity, list);
        }
    }

    /**
     * 有缓存读缓存
     * 无缓存 请求网络读网络 并缓存
     * 有缓存超时 读网络并缓存
     */
    public void requestChannelList(RxAppCompatActivity rxAppCompatActivity, boolean isChangKan, String cateId,List<Result> currentEpgList, HttpOnResultObserver<List<ChannelDetailBean>> httpOnResultObserver) {
        Log.d(TAG2, "requestChannelList cateId==" + cateId);
        String cacheCateId;
        // The CHANG_KAN key replaces the category id for the cache lookup only; a network request
        // and the rows it saves use the real cateId.
        if (isChangKan) {
            cacheCateId = CommonConstant.CateListType.CHANG_KAN;
        } else {
            cacheCateId = cateId;
        }
        // In isChangKan mode the cached list is passed on as it is, empty or old, because that
        // branch never calls getChannelListFromNet. Otherwise an empty cache, or one whose first
        // row's save time is outside the cache window, triggers a network load for cateId.
        LiveDBCacheUtil.getInstance().getChannelListByCateId(rxAppCompatActivity, isChangKan, cacheCateId, channelList -> {
            // The callback's list must be non-null, because size() is called before any empty
            // check.
            Log.d(TAG2, "channelList缓存  channelList.size==" + channelList.size());
            if (isChangKan) {
                Log.d(TAG2, "常看 读取频道");
                setChannelList(rxAppCompatActivity, httpOnResultObserver, channelList);
            } else {
                if (CollectionUtil.isEmpty(channelList)) {
                    Log.d(TAG2, "全部 缓存为空");
                    getChannelListFromNet(rxAppCompatActivity, cateId,currentEpgList, httpOnResultObserver);
                } else {
                    boolean isInDBCacheTime = LivePlayUtil.isInDBCacheTime(channelList.get(0).getSaveTimeMill());
                    if (isInDBCacheTime) {
                        Log.d(TAG2, "全部 频道缓存未超时 读取缓存");
                        setChannelList(rxAppCompatActivity, httpOnResultObserver, channelList);
                    } else {
                        Log.d(TAG2, "全部 频道缓存超时 重新请求网络");
                        getChannelListFromNet(rxAppCompatActivity, cateId,currentEpgList, httpOnResultObserver);
                    }
                }
            }
        });
    }

    /**
     * Hands a list to the observer through a one-item chain observed on the main thread and bound
     * to the lifecycle. Delivery therefore lands on the main thread even when this is called from
     * getChannelListFromNet's callback, and stops once the activity reaches its bound lifecycle
     * event. The emitted empty string only triggers delivery.
     */
    private void setChannelList(RxAppCompatActivity rxAppCompatActivity, HttpOnResultObserver<List<ChannelDetailBean>> httpOnResultObserver, List<ChannelDetailBean> channelList) {
        Observable.just("").compose(rxAppCompatActivity.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnNextObserver<String>() {
                    @Override
                    public void OnNextCompat(String result) {
                        httpOnResultObserver.onNext(channelList);
                    }
                });
    }

    /**
     * Requests one category's channels with subscribeOn(io) and no observeOn, so the callbacks run
     * on the thread the request emits on. That is why results are routed through setChannelList,
     * errors go through a main-thread schedule, and the database write is done inline in onResult.
     */
    private void getChannelListFromNet(RxAppCompatActivity rxAppCompatActivity, String cateId,List<Result> currentEpgList, HttpOnResultObserver<List<ChannelDetailBean>> httpOnResultObserver) {
        getHttpInterface().liveInteractor().requestChannelList(cateId)
                .subscribeOn(Schedulers.io())
                .compose(rxAppCompatActivity.bindToLifecycle())
                .subscribe(new HttpOnResultObserver<ChannelInfoHttpResponse>() {
                    @Override
                    protected void onResult(ChannelInfoHttpResponse channelInfoHttpResponse) {
                        List<ChannelDetailBean> list = new ArrayList<>();
                        // getL() is dereferenced without a check, so the response is expected to
                        // carry it. An empty getIl() still ends with an empty list delivered
                        // below.
                        if (!CollectionUtil.isEmpty(channelInfoHttpResponse.getL().getIl())) {
                            List<Channel> channelList = channelInfoHttpResponse.getL().getIl();
                            // Indexes currentEpgList by the current program's channel id so each
                            // channel's now/next can be found by its import_id. Entries without a
                            // current program or a channel id are skipped, and for a repeated id
                            // the later entry wins. For example, entries for ids A and B plus one
                            // with a null currentEPG give a map with two keys.
                            HashMap<String, Result> dbMap = new HashMap<>();
                            for (Result resultBeanCurrent : currentEpgList) {
                                if (resultBeanCurrent.getCurrentEPG() != null && TextUtil.isNotEmpty(resultBeanCurrent.getCurrentEPG().getChannelId())) {
                                    dbMap.put(resultBeanCurrent.getCurrentEPG().getChannelId(), resultBeanCurrent);
                                }
                            }
                            for (Channel channel : channelList) {
                                ChannelDetailBean channelDetailBean = new ChannelDetailBean();
                                final CommonChannelProgramBean currentChannelProgramBean = new CommonChannelProgramBean();
                                final ArgListBean arg_info = channel.getArg_info();
                                // A channel with no matching entry gets no current program bean
                                // and no program names.
                                if(dbMap.get(arg_info.getImport_id())!=null) {
                                    final Result currentDetail = dbMap.get(channel.getArg_info().getImport_id());

                                    if (currentDetail != null) {
                                        if (currentDetail.getCurrentEPG() != null) {
                                            final CurrentEPG currentEPG = currentDetail.getCurrentEPG();
                                            currentChannelProgramBean.setEpgId(currentEPG.getEpgId());
                                            currentChannelProgramBean.setName(currentEPG.getEpgName());
                                            currentChannelProgramBean.setChannelId(currentEPG.getChannelId());
                                            currentChannelProgramBean.setStartTime(currentEPG.getStartTime());
                                            currentChannelProgramBean.setEndTime(currentEPG.getEndTime());
                                            // Both timestamps are parsed with Long.parseLong, so
                                            // an entry whose currentEPG is present must carry
                                            // numeric timestamp strings.
                                            currentChannelProgramBean.setStartTimeStamp(Long.parseLong(currentEPG.getStartTimeStamps()));
                                            currentChannelProgramBean.setEndTimeStamp(Long.parseLong(currentEPG.getEndTimeStamps()));
                                            channelDetailBean.setCurrentProgramBean(currentChannelProgramBean);
                                            channelDetailBean.setCurrentProgramName(currentEPG.getEpgName());
                                        }
                                        if (currentDetail.getNextEPG() != null) {
                                            channelDetailBean.setNextProgramName(currentDetail.getNextEPG().getEpgName());
                                        }
                                    }
                                }
                                // c_no must parse as an int to give the channel number.
                                channelDetailBean.setNum(Integer.parseInt(channel.getArg_info().getC_no()));
                                channelDetailBean.setName(channel.getName());
                                channelDetailBean.setChannelId(channel.getArg_info().getImport_id());
                                channelDetailBean.setMaxShiftTime(channel.getArg_info().getC_ts_limit_max());
                                channelDetailBean.setCategoryId(cateId);
                                // Playback support comes from caps containing PLAYBACK. A preview
                                // time above zero marks the channel as previewable and pay_mark 1
                                // marks it as paid; for example, preview_time 0 with pay_mark 1 is
                                // a pay channel without preview.
                                channelDetailBean.setSupportPlayBack(channel.getArg_info().getCaps().contains("PLAYBACK"));
                                channelDetailBean.setSaveTimeMill(System.currentTimeMillis());
                                final boolean canTrySee = arg_info.getPreview_time() > 0;
                                channelDetailBean.setCanTrySee(canTrySee);
                                final boolean isPayChannel = arg_info.getPay_mark() == 1;
                                channelDetailBean.setPayChannel(isPayChannel);
                                channelDetailBean.setPreviewTime(arg_info.getPreview_time());
                                // Channels loaded from the server are tagged with the ALL cate
                                // type whatever cateId was requested.
                                channelDetailBean.setCateType(CommonConstant.CateListType.ALL);
                                channelDetailBean.setLiveRight(arg_info.getLive_copyright());
                                channelDetailBean.setChannelWatchRightUrl(arg_info.getCorner_mark_img_2());
                                channelDetailBean.setDvb(arg_info.getDvb());
                                // Channels whose live right fails LiveJudgeUtil.isChannelCanShow
                                // are neither cached nor returned.
                                if (LiveJudgeUtil.isChannelCanShow(channelDetailBean.getLiveRight())) {
                                    list.add(channelDetailBean);
                                }
                            }
                        }
                        // An empty result leaves this category's existing cache rows in place, but
                        // it is still delivered to the observer as an empty list.
                        if (!CollectionUtil.isEmpty(list)) {
                            saveChannelListToDB(cateId, list);
                        }
                        setChannelList(rxAppCompatActivity, httpOnResultObserver, list);
                    }

                    // Errors are forwarded to the observer on the main thread.
                    @Override
                    protected void onErrorCompat2(RxCompatException e) {
                        AndroidSchedulers.mainThread().scheduleDirect(() -> httpOnResultObserver.onErrorCompat(e));

                    }
                });
    }

    /**
     * Called from getChannelListFromNet's onResult on that chain's thread. The rows the DAO
     * returns for this category are deleted first, so a refresh replaces them instead of adding to
     * them; the new list is then saved through LiveDBCacheUtil.
     */
    private void saveChannelListToDB(String cateId, List<ChannelDetailBean> list) {
        Log.d(TAG, "onResult: 插入channel size ==" + list.size());
        ChannelListBeanDao channelListBeanDao = LiveDBCacheUtil.getInstance().getAppDataBase().getChannelListBeanDao();
        channelListBeanDao.deleteChannel(channelListBeanDao.getChannelListByCateId(cateId));
        LiveDBCacheUtil.getInstance().saveChannelListToDB(channelListBeanDao, cateId, list);
    }

    /**
     * Returns one channel's program guide for a date, from the cache when its rows are fresh and
     * from the network otherwise. The DAO object is fetched on the calling thread, but the query
     * and freshness check run inside flatMap on the io scheduler, and the result is delivered on
     * ProviderSchedulers.main().
     */
    public void requestProgramList(RxAppCompatActivity rxAppCompatActivity, String channelId, String date, HttpOnResultObserver<List<CommonChannelProgramBean>> httpOnResultObserver) {
        Observable.just(LiveDBCacheUtil.getInstance().getAppDataBase().getProgramBeanDao())
                .subscribeOn(Schedulers.io())
                .flatMap(programDao -> Observable.just(
                        programDao.getProgramBeanListByChannelIdAndTime(channelId, date)))
                .flatMap(list -> {
                    // Freshness uses the first cached row's save time against the program cache
                    // window; an empty query counts as stale.
                    final boolean isInDBCacheTime = !CollectionUtil.isEmpty(list) && LivePlayUtil.isInCurrentProgramBeanCacheTime(list.get(0).getSaveTimeMills());
                    if (isInDBCacheTime) {
                        Log.d(TAG, "访问过频道详情 未超时 读取缓存");
                        // The count in this log comes from a second DAO query,
                        // requestProgramBeanList, made only for logging.
                        Log.d(TAG, "当前channel " + date + " 共有 " + LiveDBCacheUtil.getInstance().getAppDataBase().getProgramBeanDao().requestProgramBeanList(channelId, date).size() + "个节目");
                        return Observable.just(list);
                    } else {
                        Log.d(TAG, "访问过 已超时 || 未访问过频道详情  请求网络");
                        // A non-zero errcode from the server yields an empty list here, which
                        // reaches the observer as a normal result rather than an error.
                        return getProgramListFromNet(rxAppCompatActivity, channelId, date);
                    }
                })
                .compose(rxAppCompatActivity.bindToLifecycle())
                .observeOn(ProviderSchedulers.main())
                .subscribe(new HttpOnResultObserver<List<CommonChannelProgramBean>>() {
                    @Override
                    protected void onResult(List<CommonChannelProgramBean> list) {
                        httpOnResultObserver.onNext(list);
                    }

                    @Override
                    protected void onErrorCompat2(RxCompatException e) {
                        // Errors reach the caller through onError, wrapped in a new
                        // RxCompatException, unlike the onErrorCompat path used by the category
                        // and channel requests.
                        httpOnResultObserver.onError(new RxCompatException(e));
                    }
                });
    }

    /**
     * Fetches and caches one channel's programs for a date and returns them as an Observable bound
     * to the activity lifecycle. Nothing is requested until that Observable is subscribed, as
     * requestProgramList does inside its flatMap. The cache rows are written inside the mapping
     * function, so the database work runs on whichever thread delivers the response.
     */
    public Observable<List<CommonChannelProgramBean>> getProgramListFromNet(RxAppCompatActivity rxAppCompatActivity, String channelId, String date) {
        return getHttpInterface().liveInteractor().requestProgramList(channelId, date).flatMap(
                livingChannelResponse -> {
                    final int errcode = livingChannelResponse.getErrcode();
                    if (errcode == 0) {
                        // With errcode 0, getData() and its results list are used without null
                        // checks, so the response is expected to carry both.
                        List<EpgInfoBean> results = livingChannelResponse.getData().getResults();
                        List<CommonChannelProgramBean> list = new ArrayList<>();
                        for (EpgInfoBean epgInfoBean : results) {
                            final CommonChannelProgramBean programBean = new CommonChannelProgramBean();
                            programBean.setChannelId(epgInfoBean.getChannelId());
                            programBean.setEpgId(epgInfoBean.getEpgId());
                            programBean.setName(epgInfoBean.getEpgName());
                            // The timestamp strings must be numeric. Each program is stamped with
                            // the save time and the requested date, which the cache query by
                            // channel and date and the freshness check in requestProgramList rely
                            // on.
                            programBean.setStartTimeStamp(Long.parseLong(epgInfoBean.getStartTimeStamps()));
                            programBean.setEndTimeStamp(Long.parseLong(epgInfoBean.getEndTimeStamps()));
                            programBean.setStartTime(epgInfoBean.getStartTime());
                            programBean.setSaveTimeMills(System.currentTimeMillis());
                            programBean.setDate(date);
                            programBean.setEndTime(epgInfoBean.getEndTime());
                            // Status compares the clock to the program's window: 0 before the
                            // start, 1 from the start through the end inclusive, 2 after the end.
                            // For example, with start 1000 and end 2000, a clock of 999 gives 0,
                            // 2000 gives 1 and 2001 gives 2. The clock is read once per program,
                            // so it can advance slightly across the loop.
                            int status;
                            long currentTimeMillis = System.currentTimeMillis();
                            if (currentTimeMillis < Long.parseLong(epgInfoBean.getStartTimeStamps())) {
                                status = 0;
                            } else if (currentTimeMillis >= Long.parseLong(epgInfoBean.getStartTimeStamps()) && currentTimeMillis <= Long.parseLong(epgInfoBean.getEndTimeStamps())) {
                                status = 1;
                            } else {
                                status = 2;
                            }
                            programBean.setStatus(status);
                            list.add(programBean);
                        }
                        Log.d(TAG, "当前channel " + date + " 共有 " + LiveDBCacheUtil.getInstance().getAppDataBase().getProgramBeanDao().requestProgramBeanList(channelId, date).size() + "个节目");
                        // Cache update order: drop this channel's rows that the DAO treats as old
                        // relative to now, then delete this channel's rows for the date, then
                        // insert the new list, so the day's rows are replaced rather than
                        // duplicated.
                        LiveDBCacheUtil.getInstance().getAppDataBase().getProgramBeanDao().deleteOldProgramList(channelId, System.currentTimeMillis());
                        LiveDBCacheUtil.getInstance().getAppDataBase().getProgramBeanDao().deleteProgramBeanList(channelId, date);
                        LiveDBCacheUtil.getInstance().getAppDataBase().getProgramBeanDao().insertProgramBeanList(list);
                        Log.d(TAG, "缓存了 " + channelId + " 频道的 日期为 " + date + " 的" + list.size() + " 个节目");
                        return Observable.just(list);
                    } else {
                        // The empty list goes downstream as a normal item, and no cache rows are
                        // touched.
                        return Observable.just(new ArrayList<CommonChannelProgramBean>());
                    }
                }).compose(rxAppCompatActivity.bindToLifecycle());
    }

    /**
     * 获取本地保存的订阅列表
     */
    public void requestChannelSubscribe(RxAppCompatActivity rxAppCompatActivity, final HttpOnResultObserver<List<LocalChannelSubScribeBean>> httpOnResultObserver) {
        // Only the success callback is forwarded: the observer gets the list through onNext, and
        // this path forwards no errors.
        LiveDBCacheUtil.getInstance().getSubscribeList(rxAppCompatActivity, httpOnResultObserver::onNext);
    }

    /**
     * 请求节目单地址
     */
    public void requestProgramPlayUrl(final RxAppCompatActivity rxAppCompatActivity, String cateId, String channelId, String programId, String playType, String requestType, long bTimeShift, long eTimeShift, HttpOnResultObserver<CommonChannelPlayBean> httpOnResultObserver) {
        // Requests a play URL on a new thread and turns the response into a CommonChannelPlayBean,
        // delivered on the main thread. A non-zero errcode or missing data fails with the "play
        // next" message, and a missing result or protocol fails with the "play URL empty" message.
        getHttpInterface().liveInteractor().requestProgramPlayUrl(channelId, programId, requestType, bTimeShift, eTimeShift).subscribeOn(Schedulers.newThread()).flatMap(playInfoHttpResponse -> {
            if (playInfoHttpResponse.getErrcode() == 0 && playInfoHttpResponse.getData() != null) {
                final Data data = playInfoHttpResponse.getData();
                if (data.getResult() != null) {
                    if (data.getResult().getProtocol() == null) {
                        return Observable.error(new RxCompatException(ResUtil.getString(R.string.db_live_playurl_is_empty)));
                    }
                    // When no hd transcode is found, translatePlayUrl returns an empty string, the
                    // play URL stays unset on the bean, and the bean is still emitted as a
                    // success.
                    String playUrl = translatePlayUrl(data.getResult().getProtocol());
                    CommonChannelPlayBean playBean = new CommonChannelPlayBean();
                    if (!TextUtil.isEmpty(playUrl)) {
                        playBean.setPlayUrl(playUrl);
                    }
                    // The request's own category, play type, channel and time-shift bounds are
                    // copied onto the bean alongside the URL.
                    playBean.setCateId(cateId);
                    playBean.setPlayType(playType);
                    playBean.setChannelId(channelId);
                    playBean.setBTimeShift(bTimeShift);
                    playBean.seteTimeShift(eTimeShift);
                    return Observable.just(playBean);
                } else {
                    return Observable.error(new RxCompatException(ResUtil.getString(R.string.db_live_playurl_is_empty)));
                }
            } else {
                return Observable.error(new RxCompatException(ResUtil.getString(R.string.get_play_url_failed_play_next)));
            }
        }).observeOn(AndroidSchedulers.mainThread()).compose(rxAppCompatActivity.bindToLifecycle()).subscribe(new HttpOnResultObserver<CommonChannelPlayBean>() {
            @Override
            protected void onResult(CommonChannelPlayBean commonChannelPlayBean) {
                httpOnResultObserver.onNext(commonChannelPlayBean);
            }

            @Override
            protected void onErrorCompat2(RxCompatException e) {
                // The error is reduced to its toString() text inside a new RxCompatException
                // before it reaches onError.
                httpOnResultObserver.onError(new RxCompatException(e.toString()));
            }
        });
    }


    /**
     * Picks the URL of the first transcode with id "hd" in the first protocol only; later
     * protocols are ignored. An empty protocol list, null transcodes or no hd entry give "". For
     * example, transcodes sd then hd return the hd URL, and a list with only sd returns "".
     */
    public static String translatePlayUrl(List<Protocol> dataResultProtocol) {
        String url = "";
        if (!CollectionUtil.isEmpty(dataResultProtocol)) {
            Protocol protocol = dataResultProtocol.get(0);
            List<Transcode> transcodes = protocol.getTranscodes();
            if (transcodes != null) {
                for (int i = 0; i < transcodes.size(); i++) {
                    if (TextUtil.isEquals("hd", transcodes.get(i).getId())) {
                        url = transcodes.get(i).getUrl();
                        break;
                    }
                }
            }
        }
        return url;
    }

    /**
     * Fires reminders for saved subscriptions. The database is queried once on the calling thread,
     * and with no saved subscriptions nothing is scheduled, so subscriptions added later need
     * another call. Otherwise a one-second interval, starting at once, checks the view model's
     * current list on each tick.
     */
    public void checkSubscribe(RxAppCompatActivity rxAppCompatActivity, LiveViewModel liveViewModel, OnNextObserver<LocalChannelSubScribeBean> subscribeObserver) {
        if (CollectionUtil.isEmpty(LiveDBCacheUtil.getInstance().getAppDataBase().getSubscribeBeanDao().getSubscribeBeanList())) {
            return;
        }
        // Observable.interval emits on RxJava's computation scheduler by default, so each match is
        // re-emitted through a one-item chain observed on the main thread before it reaches
        // subscribeObserver.
        Observable.interval(0, 1, TimeUnit.SECONDS).compose(rxAppCompatActivity.bindToLifecycle()).subscribe(new OnNextObserver<Long>() {
            @Override
            public void OnNextCompat(Long aLong) {
                // A reminder is due when the formatted check time equals the subscription's start
                // time in the same format. The comparison is by string, so a subscription is
                // delivered on every tick for which the two strings are equal.
                final String subscribeCheckTime = DateUtil.getSubscribeCheckTime();
                // A null list holder or value skips this tick without stopping the interval, so
                // reminders resume once the list is set.
                if (liveViewModel.getLocalSubScribeList()==null||liveViewModel.getLocalSubScribeList().getValue() == null) {
                    return;
                } else {
                    for (LocalChannelSubScribeBean localChannelSubScribeBean : liveViewModel.getLocalSubScribeList().getValue()) {
                        final String endTime = DateUtil.getChannelSubscribeTime(localChannelSubScribeBean.getStartTime());
                        // 与预约的开始时间 也就是epg开始时间比较
                        if (TextUtil.isEquals(subscribeCheckTime, endTime)) {
                            Observable.just(localChannelSubScribeBean).compose(rxAppCompatActivity.bindToLifecycle())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new OnNextObserver<LocalChannelSubScribeBean>() {
                                        @Override
                                        public void OnNextCompat(LocalChannelSubScribeBean subscribeBean) {
                                            subscribeObserver.onNext(subscribeBean);
                                        }
                                    });
                        }
                    }
                }
            }
        });
    }

    /**
     * 请求全部频道直播信息
     * 缓存未获取过或已超时时请求网络
     *
     * @param rxAppCompatActivity
     * @param httpOnResultObserver
     */
    public void requestAllChannelLivingInfo(RxAppCompatActivity rxAppCompatActivity, HttpOnResultObserver<List<Result>> httpOnResultObserver) {
        // The cached now/next rows are judged by the first row's insert time. When they are fresh
        // the method only logs and the observer receives nothing; when they are empty or stale
        // they are reloaded from the network.
        LiveDBCacheUtil.getInstance().getCurrentEPGBeanListFromDB(rxAppCompatActivity, currentEPGBeans -> {
            if (!CollectionUtil.isEmpty(currentEPGBeans) && LivePlayUtil.isInCurrentEPGCacheTime(currentEPGBeans.get(0).getInsertTime())) {
                Log.d(TAG, "全部节目详情 未超时");
            } else {
                Log.d(TAG, "全部节目详情 未获取过 或 已超时");
                getCurrentEPGBeanListFromNet(rxAppCompatActivity, httpOnResultObserver);
            }
        });
    }

    /**
     * 从网络 获取全部频道信息
     */
    public void getCurrentEPGBeanListFromNet(RxAppCompatActivity rxAppCompatActivity, HttpOnResultObserver<List<Result>> httpOnResultObserver) {
        // No scheduler is set before flatMap, so the mapping and its database writes run on
        // whatever thread the interactor's Observable emits on; results are then moved to
        // ProviderSchedulers.main().
        getHttpInterface().liveInteractor().requestLivingChannelInfo().flatMap(livingChannelDetailResponse -> {
            // getData() is used without a null check. Each Result becomes a CurrentEPGBean
            // carrying the channel id, the current clock as insert time, and only the now/next
            // fields that are non-empty; empty strings are left unset.
            if (!CollectionUtil.isEmpty(livingChannelDetailResponse.getData().getResults())) {
                final CurrentEPGDao currentEPGDao = LiveDBCacheUtil.getInstance().getAppDataBase().getCurrentEPGDao();
                List<CurrentEPGBean> currentEPGBeans = new ArrayList<>();
                CurrentEPGBean currentEPGBean;
                for (Result resultBean : livingChannelDetailResponse.getData().getResults()) {
                    currentEPGBean = new CurrentEPGBean();
                    currentEPGBean.setChannelId(resultBean.getChannelId());
                    currentEPGBean.setInsertTime(System.currentTimeMillis());
                    if (resultBean.getCurrentEPG() != null) {
                        if (TextUtil.isNotEmpty(resultBean.getCurrentEPG().getEpgName())) {
                            currentEPGBean.setCurrentEpgName(resultBean.getCurrentEPG().getEpgName());
                        }
                        if (TextUtil.isNotEmpty(resultBean.getCurrentEPG().getEpgId())) {
                            currentEPGBean.setCurrentEpgId(resultBean.getCurrentEPG().getEpgId());
                        }
                        if (TextUtil.isNotEmpty(resultBean.getCurrentEPG().getStartTime())) {
                            currentEPGBean.setCurrentStartTime(resultBean.getCurrentEPG().getStartTime());
                        }
                        if (TextUtil.isNotEmpty(resultBean.getCurrentEPG().getStartTimeStamps())) {
                            currentEPGBean.setCurrentStartTimeStamps(resultBean.getCurrentEPG().getStartTimeStamps());
                        }
                        if (TextUtil.isNotEmpty(resultBean.getCurrentEPG().getEndTime())) {
                            currentEPGBean.setCurrentEndTime(resultBean.getCurrentEPG().getEndTime());
                        }
                        if (TextUtil.isNotEmpty(resultBean.getCurrentEPG().getEndTimeStamps())) {
                            currentEPGBean.setCurrentEndTimeStamps(resultBean.getCurrentEPG().getEndTimeStamps());
                        }
                    }
                    if (resultBean.getNextEPG() != null) {
                        if (TextUtil.isNotEmpty(resultBean.getNextEPG().getEpgName())) {
                            currentEPGBean.setNextEpgName(resultBean.getNextEPG().getEpgName());
                        }
                        if (TextUtil.isNotEmpty(resultBean.getNextEPG().getEpgId())) {
                            currentEPGBean.setNextEpgId(resultBean.getNextEPG().getEpgId());
                        }
                        if (TextUtil.isNotEmpty(resultBean.getNextEPG().getStartTime())) {
                            currentEPGBean.setNextStartTime(resultBean.getNextEPG().getStartTime());
                        }
                        if (TextUtil.isNotEmpty(resultBean.getNextEPG().getStartTimeStamps())) {
                            currentEPGBean.setNextStartTimeStamps(resultBean.getNextEPG().getStartTimeStamps());
                        }
                        if (TextUtil.isNotEmpty(resultBean.getNextEPG().getEndTime())) {
                            currentEPGBean.setNextEndTime(resultBean.getNextEPG().getEndTime());
                        }
                        if (TextUtil.isNotEmpty(resultBean.getNextEPG().getEndTimeStamps())) {
                            currentEPGBean.setNextEndTimeStamps(resultBean.getNextEPG().getEndTimeStamps());
                        }
                    }
                    currentEPGBeans.add(currentEPGBean);
                }
                // The table is replaced wholesale by deleting all rows before inserting the new
                // list. The observer receives the raw Result list, not these beans.
                currentEPGDao.deleteAll();
                currentEPGDao.insertEPGBeanList(currentEPGBeans);
                return Observable.just(livingChannelDetailResponse.getData().getResults());
            } else {
                // An empty result list skips the cache write, so the previous rows stay.
                return Observable.just(new ArrayList<Result>());
            }
        }).compose(rxAppCompatActivity.bindToLifecycle()).observeOn(ProviderSchedulers.main()).subscribe(new HttpOnResultObserver<List<Result>>() {
            @Override
            protected void onResult(List<Result> resultBeans) {
                // Empty lists are not forwarded, so the caller hears nothing when the server
                // returns no channels.
                if (!CollectionUtil.isEmpty(resultBeans)) {
                    httpOnResultObserver.onNext(resultBeans);
                }
            }

            @Override
            protected void onErrorCompat2(RxCompatException e) {
                // Errors are forwarded through onErrorCompat.
                httpOnResultObserver.onErrorCompat(e);
            }
        });
    }

    /**
     * 请求单个频道直播信息
     * 从本地缓存获取当前节目和下个节目 没有时从全部频道直播信息缓存获取
     *
     * @param rxAppCompatActivity  Activity
     * @param channelDetailBean    需要更新的频道信息
     * @param fromCurrentProgram   是否以当前节目的开始时间为准
     * @param httpOnResultObserver 返回更新后的频道信息
     */
    public void requestSingleChannelLivingInfo(RxAppCompatActivity rxAppCompatActivity, ChannelDetailBean channelDetailBean, List<Result> currentEpgList, boolean fromCurrentProgram, HttpOnResultObserver<ChannelDetailBean> httpOnResultObserver) {
        // Fills a channel's current and next program from the cached daily guide, falling back to
        // the cached all-channel now/next row for whichever part is missing. Observable.just
        // fetches the DAO on the calling thread, observeOn(io) moves the lookups there, and the
        // updated bean is delivered on the main thread. The same ChannelDetailBean instance is
        // modified in place and emitted.
        Observable.just(LiveDBCacheUtil.getInstance().getAppDataBase().getProgramBeanDao()).observeOn(Schedulers.io()).flatMap(channelProgramBeanDao -> {
            Log.d(TAG, "channelId====" + channelDetailBean.getChannelId());
            long enterChannelTime = System.currentTimeMillis();
            // Picks the reference time. With fromCurrentProgram set and a current program whose
            // start timestamp is non-zero, the lookup uses that start; otherwise it uses the
            // present clock. For example, a channel whose current program started at S is looked
            // up at S, so that program comes back even after it has ended.
            final long pauseChannelTime = channelDetailBean.getCurrentProgramBean()==null||channelDetailBean.getCurrentProgramBean().getStartTimeStamp()==0?System.currentTimeMillis():channelDetailBean.getCurrentProgramBean().getStartTimeStamp();
            long now;
            if (fromCurrentProgram) {
                if (channelDetailBean.getCurrentProgramBean() != null && channelDetailBean.getCurrentProgramBean().getStartTimeStamp() != 0) {
                    now = pauseChannelTime;
                } else {
                    now = enterChannelTime;
                }
            } else {
                now = enterChannelTime;
            }
            // Both lookups use the same channel, the date formatted from now, and now itself.
            final CommonChannelProgramBean currentProgram = channelProgramBeanDao.getCurrentProgramBean(channelDetailBean.getChannelId(), DateFormatUtil.getYearMonthDay(now), now);
            final CommonChannelProgramBean nextProgram = channelProgramBeanDao.getNextProgramBean(channelDetailBean.getChannelId(), DateFormatUtil.getYearMonthDay(now), now);

            // A null or unnamed program triggers the fallback: the all-channel cache row for this
            // channel supplies the current name and a new program bean with its start and end text
            // and timestamps.
            if (currentProgram == null || !TextUtil.isNotEmpty(currentProgram.getName())) {
                    LiveDBCacheUtil.getInstance().getEpgBeanFromDB(rxAppCompatActivity, channelDetailBean.getChannelId(), new OnNextObserver<CurrentEPGBean>() {
                        @Override
                        public void OnNextCompat(CurrentEPGBean currentEPGBean) {
                            final CommonChannelProgramBean programBean = new CommonChannelProgramBean();
                            // Only non-empty text fields are copied, so an empty cached name
                            // leaves the channel's previous current name in place.
                            if (TextUtil.isNotEmpty(currentEPGBean.getCurrentEpgName())) {
                                channelDetailBean.setCurrentProgramName(currentEPGBean.getCurrentEpgName());
                            }
                            if (TextUtil.isNotEmpty(currentEPGBean.getCurrentStartTime())) {
                                programBean.setStartTime(currentEPGBean.getCurrentStartTime());
                            }
                            if (TextUtil.isNotEmpty(currentEPGBean.getCurrentEndTime())) {
                                programBean.setEndTime(currentEPGBean.getCurrentEndTime());
                            }
                            if (TextUtil.isNotEmpty(currentEPGBean.getCurrentEndTime())) {
                                programBean.setEndTime(currentEPGBean.getCurrentEndTime());
                            }
                            // Both stored timestamps must be numeric strings here. They are
                            // written only when the response held them; a row without them (or
                            // the empty bean given for a missing row) throws here, OnNextObserver
                            // catches it, and the channel keeps the program bean it had.
                            programBean.setStartTimeStamp(Long.parseLong(currentEPGBean.getCurrentStartTimeStamps()));
                            programBean.setEndTimeStamp(Long.parseLong(currentEPGBean.getCurrentEndTimeStamps()));
                            channelDetailBean.setCurrentProgramBean(programBean);
                        }
                    });
            } else {
                channelDetailBean.setCurrentProgramName(currentProgram.getName());
                channelDetailBean.setCurrentProgramBean(currentProgram);
                Log.d(TAG, "获取过当日节目列表");
            }
            // The next-program name comes from the cached guide, or else from the all-channel
            // row's next name when that is non-empty. Only the name is set here; no next program
            // bean is built.
            if (nextProgram == null || !TextUtil.isNotEmpty(nextProgram.getName())) {
                    LiveDBCacheUtil.getInstance().getEpgBeanFromDB(rxAppCompatActivity, channelDetailBean.getChannelId(), new OnNextObserver<CurrentEPGBean>() {
                        @Override
                        public void OnNextCompat(CurrentEPGBean currentEPGBean) {
                            if (TextUtil.isNotEmpty(currentEPGBean.getNextEpgName())) {
                                channelDetailBean.setNextProgramName(currentEPGBean.getNextEpgName());
                                Log.d(TAG, "未获取过当日节目列表 从总list里面获取 下一个节目 ");
                            }
                        }
                    });
            } else {
                channelDetailBean.setNextProgramName(nextProgram.getName());
            }

            // The bean is emitted right after the lookups, and the fallback callbacks above write
            // into this same instance.
            return Observable.just(channelDetailBean);
        }).compose(rxAppCompatActivity.bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new OnNextObserver<ChannelDetailBean>() {
            @Override
            public void OnNextCompat(ChannelDetailBean liveChannelDetailBean) {
                httpOnResultObserver.onNext(liveChannelDetailBean);
            }
        });
    }
}
