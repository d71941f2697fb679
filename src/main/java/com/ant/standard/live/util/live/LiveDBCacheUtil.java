/*
 * Keeps one shared Room database of live-TV data and serves cached categories, channels, program
 * guides and reservations from it through RxJava pipelines. init must run before the query
 * methods: some return silently while database is still null, and others use it without a check.
 * Most readers get a DAO, run the query on the io scheduler, bind the stream to the given
 * activity's lifecycle and pass the result to a listener. That result reaches the main thread only
 * where observeOn is applied. Reservation changes flow from saveSubscribeBeanToDB into insert or
 * delete, which write the table and then push the full reloaded list into the activity's
 * LiveViewModel.
 */
package com.ant.standard.live.util.live;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.ViewModelProviders;
import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ant.standard.live.activity.mvp.LiveViewModel;
import com.ant.standard.live.constant.CommonConstant;
import com.ant.standard.live.db.AppDatabase;
import com.ant.standard.live.db.dao.CateListBeanDao;
import com.ant.standard.live.db.dao.ChannelChangKanListBeanDao;
import com.ant.standard.live.db.dao.ChannelListBeanDao;
import com.ant.standard.live.db.dao.ChannelSubscribeBeanDao;
import com.ant.standard.live.db.dao.CurrentEPGDao;
import com.ant.standard.live.db.dao.ProgramBeanDao;
import com.ant.standard.live.db.table.ChangKanChannelDetailBean;
import com.ant.standard.live.db.table.ChannelDetailBean;
import com.ant.standard.live.db.table.CommonCategoryListBean;
import com.ant.standard.live.db.table.CurrentEPGBean;
import com.ant.standard.live.db.table.LocalChannelSubScribeBean;
import com.ant.standard.live.livemanager.bean.CommonChannelProgramBean;
import com.ant.store.provider.dal.util.collection.CollectionUtil;
import com.welrovan.cabletv.mode.network.basenet.OnNextObserver;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;
import com.welrovan.cabletv.utils.TextUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class LiveDBCacheUtil {
    private final String TAG1 = LiveDBCacheUtil.class.getSimpleName();
    /**
     * Tag for the network-save and reservation logs, kept apart from TAG1, which the query logs
     * use.
     */
    private final String TAG2 = TAG1 + " sub";

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile LiveDBCacheUtil dbCacheUtil;

    public static LiveDBCacheUtil getInstance() {
        if (dbCacheUtil == null) {
            synchronized (LiveDBCacheUtil.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (dbCacheUtil == null) {
                    dbCacheUtil = new LiveDBCacheUtil();
                }
            }
        }
        return dbCacheUtil;
    }

    /**
     * Null until init runs; the methods that check it return without calling their listener while
     * it is null.
     */
    private AppDatabase database;
    /**
     * Set only by saveSubscribeBeanToDB; until then update, insert and delete do nothing.
     */
    private LiveViewModel liveViewModel;
    /**
     * Handle of the latest reservation save, kept so the next save can cancel it if it has not yet
     * delivered its item.
     */
    Disposable subsDisposablel;


    public void init(Context context) {
        // Only the first call builds the database; later calls ignore the context they are given.
        if (database == null) {
            // Versions 3→4 and 4→5 are migrated in place. fallbackToDestructiveMigration drops and
            // recreates the tables for any other version gap, which discards cached rows.
            // Main-thread queries are allowed because getSubscribeList, update, insert and delete
            // query on whichever thread calls them.
            database = Room.databaseBuilder(context, AppDatabase.class, "cableTv_live_data")
                    .addMigrations(migration3_4)
                    .addMigrations(migration4_5)
                    .allowMainThreadQueries()//允许访问主线程
                    .fallbackToDestructiveMigration()
                    .build();
        }
    }

    public AppDatabase getAppDataBase() {
        return database;
    }

    /**
     * Adds dvb as a nullable TEXT column to channeldetailbean, so rows cached under version 3
     * survive with null there.
     */
    private final Migration migration3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE " + "channeldetailbean" + " ADD COLUMN " + "'dvb'" + " TEXT");
        }
    };

    /**
     * Adds channelWatchRightUrl the same way, keeping rows cached before version 5.
     */
    private final Migration migration4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE " + "channeldetailbean" + " ADD COLUMN " + "'channelWatchRightUrl'" + " TEXT");
        }
    };

    /**
     * 获取菜单列表
     */
    public void getCateMenuList(RxAppCompatActivity lifecycle, OnCateMenuDataListener onChannelDataListener) {
        // Without init the listener is never called.
        if (database == null) {
            return;
        }
        //IO线程查询DB
        Observable.just(database.getCateListBeanDao())
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .map(CateListBeanDao::getAllChannelMenu)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnNextObserver<List<CommonCategoryListBean>>() {
                    @Override
                    public void OnNextCompat(List<CommonCategoryListBean> commonCategoryListBeans) {
                        if (onChannelDataListener != null) {
                            onChannelDataListener.getCateMenuList(commonCategoryListBeans);
                        }
                    }
                });
    }


    /**
     * 获取当前节目单
     */
    public void getCurrentProgramBean(RxAppCompatActivity lifecycle, String channelId, String date, OnGetProgramBeanListener getProgramBeanListener) {
        // Requires init to have run, since database is used here without a check. The query itself
        // runs inside flatMap on the io thread.
        Observable.just(database.getProgramBeanDao())
                .subscribeOn(Schedulers.io())
                .flatMap((Function<ProgramBeanDao, Observable<CommonChannelProgramBean>>) programBeanDao -> {
                    // RxJava 2 rejects null items. A missing program therefore becomes an empty
                    // CommonChannelProgramBean, and the listener is still called once.
                    if (programBeanDao.getCurrentProgramBean(channelId, date, System.currentTimeMillis()) != null) {
                        return Observable.just(programBeanDao.getCurrentProgramBean(channelId, date, System.currentTimeMillis()));
                    } else {
                        return Observable.just(new CommonChannelProgramBean());
                    }
                })
                .compose(lifecycle.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnNextObserver<CommonChannelProgramBean>() {
                    @Override
                    public void OnNextCompat(CommonChannelProgramBean commonChannelProgramBean) {
                        if (getProgramBeanListener != null) {
                            getProgramBeanListener.getProgramBean(commonChannelProgramBean);
                        }
                    }
                });
    }

    /**
     * 获取当前节目单
     * 从数据库中
     * 调取
     */
    public void getCurrentProgramBeanName(RxAppCompatActivity lifecycle, String channelId, String date, OnNextObserver<String> observer) {
        //异步执行
        Observable.just(database.getProgramBeanDao())
                .subscribeOn(Schedulers.io())
                .flatMap((Function<ProgramBeanDao, Observable<CommonChannelProgramBean>>) programBeanDao -> {
                    if (programBeanDao.getCurrentProgramBean(channelId, date, System.currentTimeMillis()) != null) {
                        return Observable.just(programBeanDao.getCurrentProgramBean(channelId, date, System.currentTimeMillis()));
                    } else {
                        return Observable.just(new CommonChannelProgramBean());
                    }
                })
                .compose(lifecycle.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnNextObserver<CommonChannelProgramBean>() {
                    @Override
                    public void OnNextCompat(CommonChannelProgramBean commonChannelProgramBean) {
                        // An empty fallback bean has no name, so the observer receives an empty
                        // string instead of null.
                        observer.OnNextCompat(TextUtil.isNotEmpty(commonChannelProgramBean.getName()) ?
                                commonChannelProgramBean.getName() : "");
                    }
                });
    }

    /**
     * 从DB获取指定分类的频道列表
     */
    public void getChannelListByCateId(RxAppCompatActivity lifecycle, boolean isChangKan, String cateId, OnChannelDataListener onChannelDataListener) {
        // A null cateId or a missing database ends the call without invoking the listener.
        if (cateId == null) {
            return;
        }
        if (database == null) {
            return;
        }
        // Both branches deliver a List<ChannelDetailBean>, so the listener does not need to know
        // which table served it.
        if (isChangKan) {
            getChangKanListFormDB(lifecycle, cateId, onChannelDataListener);
        } else {
            getAllChannelListFromDB(lifecycle, cateId, onChannelDataListener);
        }
    }


    /**
     * 查询数据库  常看频道列表
     *
     * @param lifecycle                           生命周期
     * @param cateId                              当前频道cateId
     * @param onChannelDataListener               频道列表回调
     */
    private void getChangKanListFormDB(RxAppCompatActivity lifecycle, String cateId, OnChannelDataListener onChannelDataListener) {
        //异步查询 回调通知onNext以获取ChannelListByCateId
        Observable.just(database.getChangKanListDao())
                .flatMap((Function<ChannelChangKanListBeanDao, ObservableSource<List<ChangKanChannelDetailBean>>>) changKanListDao -> Observable.just(changKanListDao.getChangKanListByCateType(CommonConstant.CateListType.CHANG_KAN)))
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(new OnNextObserver<List<ChangKanChannelDetailBean>>() {
                    @Override
                    public void OnNextCompat(List<ChangKanChannelDetailBean> changKanChannelBeans) {
                        // The query uses the fixed CHANG_KAN category type, so cateId appears only
                        // in this log. No observeOn is applied, so this callback and the listener
                        // run on the io thread.
                        Log.d(TAG1, "数据库查询 常看频道cateId== " + cateId + " size==" + changKanChannelBeans.size());
                        // The listener receives the converted list, which has the same bean type
                        // as the result of getAllChannelListFromDB.
                        if (onChannelDataListener != null) {
                            //转化常看为普通频道
                            onChannelDataListener.getChannelListByCateId(LivePlayUtil.transChangKanListToNormal(changKanChannelBeans));
                        }
                    }
                });
    }

    /**
     * 查询数据库  全部频道列表
     *
     * @param lifecycle                           生命周期
     * @param cateId                              当前频道cateId
     * @param onChannelDataListener               频道列表回调
     */
    private void getAllChannelListFromDB(RxAppCompatActivity lifecycle, String cateId, OnChannelDataListener onChannelDataListener) {
        //异步查询 回调通知onNext以获取ChannelListByCateId
        Observable.just(database.getChannelListBeanDao())
                .flatMap((Function<ChannelListBeanDao, ObservableSource<List<ChannelDetailBean>>>) channelListBeanDao -> Observable.just(channelListBeanDao.getChannelListByCateId(cateId)))
                .subscribeOn(Schedulers.io())
                .compose(lifecycle.bindToLifecycle())
                .subscribe(new OnNextObserver<List<ChannelDetailBean>>() {
                    @Override
                    public void OnNextCompat(List<ChannelDetailBean> channelDetailBean) {
                        // This is also delivered on the io thread, because no observeOn follows
                        // subscribeOn.
                        Log.d(TAG1, "数据库查询 全部频道cateId== " + cateId + " size==" + channelDetailBean.size());
                        if (onChannelDataListener != null) {
                            onChannelDataListener.getChannelListByCateId(channelDetailBean);
                        }
                    }
                });
    }

    /**
     * 获取当前全部节目单列表
     *
     * @param onCurrentEPGBeanListListener 获取所有节目单回调
     */
    public void getCurrentEPGBeanListFromDB(RxAppCompatActivity lifecycle, OnCurrentEPGBeanListListener onCurrentEPGBeanListListener) {
        // The DAO itself is the emitted item. The query runs inside OnNextCompat on the io thread,
        // and the listener is called on that thread too.
        Observable.just(database.getCurrentEPGDao())
                .compose(lifecycle.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(new OnNextObserver<CurrentEPGDao>() {
                    @Override
                    public void OnNextCompat(CurrentEPGDao currentEPGDao) {
                        List<CurrentEPGBean> currentEPGBeanList = currentEPGDao.getCurrentEPGBeanList();
                        Log.d(TAG1, "数据库查询 所有正在播放节目 size= " + currentEPGBeanList.size());
                        if (onCurrentEPGBeanListListener != null) {
                            onCurrentEPGBeanListListener.getCurrentEPGBeanList(currentEPGBeanList);
                        }
                    }
                });
    }


    /**
     * 获取当前单个节目单名字
     *
     * @param lifecycle RxAppComptActivity
     * @param channelId 频道Id
     * @param observer  TextObserver
     */
    public void getSingleCurrentEPGNameFromDB(RxAppCompatActivity lifecycle, String channelId, OnNextObserver<String> observer) {
        //异步执行
        Observable.just(database.getCurrentEPGDao())
                .subscribeOn(Schedulers.io())
                .flatMap((Function<CurrentEPGDao, Observable<CurrentEPGBean>>) currentEPGDao -> {
                    // A missing row becomes an empty CurrentEPGBean because RxJava 2 cannot emit
                    // null. Its name then resolves to an empty string below.
                    if (currentEPGDao.getCurrentEpgBean(channelId) != null) {
                        return Observable.just(currentEPGDao.getCurrentEpgBean(channelId));
                    } else {
                        return Observable.just(new CurrentEPGBean());
                    }
                })
                .compose(lifecycle.bindToLifecycle())
                .observeOn(ProviderSchedulers.main())
                .subscribe(new OnNextObserver<CurrentEPGBean>() {
                    @Override
                    public void OnNextCompat(CurrentEPGBean currentEPGBean) {
                        // Passes the name or an empty string to onNext, so the observer never
                        // receives null.
                        observer.onNext(TextUtil.isNotEmpty(currentEPGBean.getCurrentEpgName()) ?
                                currentEPGBean.getCurrentEpgName() : "");
                    }
                });

    }

    /**
     * 获取当前单个节目单
     * <p>
     * 同 getSingleCurrentEPGNameFromDB
     */
    public void getEpgBeanFromDB(RxAppCompatActivity lifecycle, String channelId, OnNextObserver<CurrentEPGBean> observer) {
        //异步执行
        Observable.just(database.getCurrentEPGDao())
                .subscribeOn(Schedulers.io())
                .flatMap((Function<CurrentEPGDao, Observable<CurrentEPGBean>>) currentEPGDao -> {
                    // Same fallback as getSingleCurrentEPGNameFromDB: when the channel has no row,
                    // the observer gets an empty CurrentEPGBean, never null.
                    if (currentEPGDao.getCurrentEpgBean(channelId) != null) {
                        return Observable.just(currentEPGDao.getCurrentEpgBean(channelId));
                    } else {
                        return Observable.just(new CurrentEPGBean());
                    }
                })
                .compose(lifecycle.bindToLifecycle())
                .observeOn(ProviderSchedulers.main())
                .subscribe(new OnNextObserver<CurrentEPGBean>() {
                    @Override
                    public void OnNextCompat(CurrentEPGBean currentEPGBean) {
                        observer.onNext(currentEPGBean);
                    }
                });

    }


    /**
     * 更新当前子线程DB
     *
     * @param channelListBeanDao channelDao
     * @param cateId             当前cateId
     * @param channelDetailBean  返回对象
     */
    public void saveChannelListToDB(ChannelListBeanDao channelListBeanDao, String cateId, List<ChannelDetailBean> channelDetailBean) {
        // Runs synchronously on the caller's thread with the DAO passed in. Nothing is done when
        // that DAO is null.
        Log.d(TAG2, "网络请求结果是 " + cateId + "  " + CollectionUtil.getSize(channelDetailBean));
        if (channelListBeanDao != null) {
            // Replaces every row of one category: rows stored for cateId are deleted first, then
            // the new list is inserted. An empty new list leaves the category with no rows.
            List<ChannelDetailBean> channelListByCateId = channelListBeanDao.getChannelListByCateId(cateId);
            if (!CollectionUtil.isEmpty(channelListByCateId)) {
                channelListBeanDao.deleteChannel(channelListByCateId);
            }
            if (!CollectionUtil.isEmpty(channelDetailBean)) {
                //同一cateId下插入操作
                channelListBeanDao.insertChannelMenu(channelDetailBean);
                Log.d(TAG2, " 插入数据库 " + cateId + "更新后的size== " + channelDetailBean.size());
            }
        }
    }


    /**
     * 订阅回调接口
     */
    public interface OnSubscribeListener {
        /**
         * Called on the main thread by saveSubscribeBeanToDB after a new reservation has been
         * inserted.
         */
        void onSubscribeSuccess(LocalChannelSubScribeBean channelSubscribeBean);

        /**
         * Receives the stored reservation and the requested one. The requested bean already
         * carries the stored row's id, and nothing has been written.
         */
        void onSubscribeConflict(LocalChannelSubScribeBean conflictSubscribeBean, LocalChannelSubScribeBean newSubscribeBean);

        /**
         * Called after a cancel request, whether or not a matching row was found and deleted.
         */
        void onCancelSubscribe(LocalChannelSubScribeBean channelSubscribeBean);
    }

    /**
     * 获取当前节目单列表回调接口
     */
    public interface OnCurrentEPGBeanListListener {
        /**
         * Called on the io thread, with the list exactly as the DAO returned it.
         */
        void getCurrentEPGBeanList(List<CurrentEPGBean> currentEPGBeanList);
    }

    /**
     * 获取频道列表回调接口
     */
    public interface OnChannelDataListener {
        /**
         * The caller of getChannelListByCateId receives this on the io thread in both branches.
         */
        void getChannelListByCateId(List<ChannelDetailBean> channelBeanList);
    }

    /**
     * 获取CateMenu回调接口
     */
    public interface OnCateMenuDataListener {
        /**
         * Called on the main thread with every cached category.
         */
        void getCateMenuList(List<CommonCategoryListBean> channelBeanList);
    }

    /**
     * 获取节目单回调接口
     */
    public interface OnGetProgramBeanListener {
        void getProgramBean(CommonChannelProgramBean bean);
    }

    /**
     * 获取本地订阅列表回调接口
     */
    public interface OnSubscribeDataListener {
        /**
         * Called only with a non-empty list; an empty table produces no call.
         */
        void getSubscribeBeanList(List<LocalChannelSubScribeBean> subscribeBeanList);
    }


    /**
     * 获取预约列表
     */
    public void getSubscribeList(RxAppCompatActivity appCompatActivity, OnSubscribeDataListener onSubscribeDataListener) {
        // Without init the listener is never called.
        if (database == null) {
            return;
        }
        // The list is queried on the calling thread while the Observable is built. observeOn moves
        // only the delivery, so the listener runs on the io thread.
        Observable.just(database.getSubscribeBeanDao().getSubscribeBeanList())
                .compose(appCompatActivity.bindToLifecycle())
                .observeOn(Schedulers.io())
                .subscribe(new OnNextObserver<List<LocalChannelSubScribeBean>>() {
                    @Override
                    public void OnNextCompat(List<LocalChannelSubScribeBean> channelSubscribeBeans) {
                        if (onSubscribeDataListener != null) {
                            if (!CollectionUtil.isEmpty(channelSubscribeBeans)) {
                                onSubscribeDataListener.getSubscribeBeanList(channelSubscribeBeans);
                            }
                        }
                    }
                });

    }


    /**
     * 保存或取消预约
     *
     * @param channelSubscribeBean 订阅参数对象
     */
    public void saveSubscribeBeanToDB(RxAppCompatActivity lifecycle,
                                      LocalChannelSubScribeBean channelSubscribeBean,
                                      OnSubscribeListener onSubscribeListener) {
        // The view model is taken from the activity passed in on every call, so insert, update and
        // delete publish to that activity's list.
        liveViewModel = ViewModelProviders.of(lifecycle).get(LiveViewModel.class);
        // The view model is fetched before this check, so it is replaced even when the database is
        // absent.
        if (database == null) {
            return;
        }

        // Cancels an earlier save whose item has not yet reached OnNextCompat, so only the newest
        // request is acted on. Work already running inside OnNextCompat is not interrupted.
        if (subsDisposablel != null) {
            if (!subsDisposablel.isDisposed()) {
                subsDisposablel.dispose();
            }
        }
        // The empty string only starts the chain. The DAO is fetched in map on the io thread, and
        // the flatMap step only logs the current reservation count.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map((Function<String, ChannelSubscribeBeanDao>) o -> database.getSubscribeBeanDao())
                .flatMap((Function<ChannelSubscribeBeanDao, ObservableSource<ChannelSubscribeBeanDao>>) channelSubscribeBeanDao -> {
                    List<LocalChannelSubScribeBean> subscribeBeanList = channelSubscribeBeanDao.getSubscribeBeanList();
                    Log.d(TAG2, "未插入前 subscribeList.size== " + subscribeBeanList.size());
                    return Observable.just(channelSubscribeBeanDao);
                })
                .compose(lifecycle.bindToLifecycle())
                .subscribe(new OnNextObserver<ChannelSubscribeBeanDao>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stores this subscription's handle so the next call can cancel it.
                        subsDisposablel = d;
                    }

                    @Override
                    public void OnNextCompat(ChannelSubscribeBeanDao channelSubscribeBeanDao) {
                        //判断当前更新项是否已经有预约冲突
                        LocalChannelSubScribeBean conflictSubscribe =
                                channelSubscribeBeanDao.queryConflictSubscribeChannel(
                                        channelSubscribeBean.getStartTime(),
                                        channelSubscribeBean.getEpgId());

                        // A conflict wins over both cancel and insert. The bean takes the stored
                        // row's id, only the conflict callback runs, and no write happens.
                        if (conflictSubscribe != null) {
                            //有预约冲突 回调通知
                            channelSubscribeBean.setId(conflictSubscribe.getId());
                            // Listener calls are posted to the main thread because this method
                            // runs on the io thread.
                            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                                if (onSubscribeListener != null) {
                                    Log.d(TAG2, "有预约冲突");
                                    onSubscribeListener.onSubscribeConflict(conflictSubscribe, channelSubscribeBean);
                                }
                            });
                        } else {
                            //如果当前订阅传入为取消订阅事件
                            if (channelSubscribeBean.isSub()) {

                                Log.d(TAG2, "取消预约后 newSubscribeBean.id== " + channelSubscribeBean.getId());
                                Log.d(TAG2, "取消预约 newSubscribeBean== startTime==" + channelSubscribeBean.getStartTime() + "getEpgId==" + channelSubscribeBean.getEpgId());

                                // When isSub() is true the call is a cancel request. The stored
                                // row matching startTime and epgId is looked up, and its id is
                                // copied onto the bean before the delete.
                                LocalChannelSubScribeBean subScribeOne = channelSubscribeBeanDao.querySubscribeChannel(channelSubscribeBean.getStartTime(), channelSubscribeBean.getEpgId());

                                // If no row matches, nothing is deleted, but onCancelSubscribe is
                                // still sent below.
                                if (subScribeOne != null) {
                                    channelSubscribeBean.setId(subScribeOne.getId());
                                    delete(channelSubscribeBean);
                                    Log.d(TAG2, "取消预约后 size== " + channelSubscribeBeanDao.getSubscribeBeanList().size());
                                } else {
                                    Log.d(TAG2, "already为空");
                                }
                            } else {
                                // Otherwise the bean is inserted as a new reservation, and insert
                                // also refreshes the view model's list.
                                Log.d(TAG2, "无预约冲突");
                                //无预约冲突 直接插入
                                insert(channelSubscribeBean);
                                Log.d(TAG2, "无预约冲突 直接插入 插入后 size== " + channelSubscribeBeanDao.getSubscribeBeanList().size());
                            }
                            // isSub() is checked again to choose the callback: true sends
                            // onCancelSubscribe and false sends onSubscribeSuccess.
                            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                                if (onSubscribeListener != null) {
                                    if (channelSubscribeBean.isSub()) {
                                        onSubscribeListener.onCancelSubscribe(channelSubscribeBean);
                                    } else {
                                        onSubscribeListener.onSubscribeSuccess(channelSubscribeBean);
                                    }
                                }
                            });
                        }
                    }
                });
    }


    /**
     * 更新预约
     *
     * @param channelSubscribeBean 预约频道
     */
    public void update(LocalChannelSubScribeBean channelSubscribeBean) {
        // Skipped without error if init has not run or no save has set the view model yet. After
        // the write the whole table is reloaded and pushed to the view model, so observers see the
        // stored rows, not just the argument.
        if (database != null && liveViewModel != null) {
            database.getSubscribeBeanDao().updateSubscribe(channelSubscribeBean);
            liveViewModel.setLocalSubScribeList(database.getSubscribeBeanDao().getSubscribeBeanList());
        }
    }


    /**
     * 插入预约
     *
     * @param channelSubscribeBean   预约频道
     */
    public void insert(LocalChannelSubScribeBean channelSubscribeBean) {
        // Same rule as update: it writes only when both the database and the view model exist,
        // then republishes the full list.
        if (database != null && liveViewModel != null) {
            database.getSubscribeBeanDao().insertSubscribeBeanList(channelSubscribeBean);
            liveViewModel.setLocalSubScribeList(database.getSubscribeBeanDao().getSubscribeBeanList());
        }
    }

    /**
     * 删除预约
     *
     * @param channelSubscribeBean 预约频道
     */
    public void delete(LocalChannelSubScribeBean channelSubscribeBean) {
        // Deletion uses the bean passed in. saveSubscribeBeanToDB copies the stored row's id onto
        // that bean before calling this.
        if (database != null && liveViewModel != null) {
            database.getSubscribeBeanDao().deleteSubscribe(channelSubscribeBean);
            liveViewModel.setLocalSubScribeList(database.getSubscribeBeanDao().getSubscribeBeanList());
        }
    }

}
