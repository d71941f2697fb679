/*
 * Records a live channel in the "changKan" table once it has been watched for a while. Each
 * recordWatchInfo call cancels any pending timer from an earlier call, then starts a per-second
 * countdown bound to the activity lifecycle. When the countdown ends, the channel is written
 * through the DAO with insert, update or delete-then-insert, keeping the stored list at up to 30
 * rows. A generation counter and the timer's Disposable are shared state, guarded by this
 * instance's lock, so only the most recent call can finish recording.
 */
package com.ant.standard.live.util.live;

import android.content.Context;
import android.util.Log;

import com.ant.standard.live.constant.CommonConstant;
import com.ant.standard.live.db.dao.ChannelChangKanListBeanDao;
import com.ant.standard.live.db.table.ChangKanChannelDetailBean;
import com.ant.standard.live.db.table.ChannelDetailBean;
import com.ant.standard.live.livemanager.bean.CommonChannelProgramBean;
import com.ant.store.provider.dal.util.collection.CollectionUtil;
import com.welrovan.cabletv.mode.network.basenet.OnNextObserver;
import com.welrovan.cabletv.utils.TextUtil;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChangKanChannelUtil {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ChangKanChannelUtil changKanChannelUtil;
    private final String TAG = ChangKanChannelUtil.class.getSimpleName();
    /**
     * Reassigned on every recordWatchInfo call and read later by insert, update and delete, which
     * all skip their work while it is null.
     */
    private ChannelChangKanListBeanDao changKanListDao;
    /**
     * Holds only the newest countdown's subscription, so closeLastDisposal can stop it before it
     * reaches its last tick.
     */
    private Disposable watchInfoDisposal = null;
    /**
     * Bumped by each closeLastDisposal call; a countdown whose captured value no longer matches
     * was superseded and is dropped.
     */
    private int watchInfoGeneration = 0;


    public static ChangKanChannelUtil getInstance() {
        if (changKanChannelUtil == null) {
            synchronized (ChangKanChannelUtil.class) {
                if (changKanChannelUtil == null) {
                    changKanChannelUtil = new ChangKanChannelUtil();
                }
            }
        }
        return changKanChannelUtil;
    }

    /**
     * The context must be an RxAppCompatActivity, because the cast below throws otherwise; both
     * streams end when that activity's lifecycle ends.
     */
    public void recordWatchInfo(Context context, ChannelDetailBean channelBean, long programStartTime) {
        changKanListDao = LiveDBCacheUtil.getInstance().getAppDataBase().getChangKanListDao();
        RxAppCompatActivity activity = (RxAppCompatActivity) context;

        // Cancelling the old timer and capturing the new generation under one lock means a
        // countdown from an earlier call can't register after this one has claimed the slot.
        final int generation;
        synchronized (this) {
            closeLastDisposal();
            generation = watchInfoGeneration;
        }
        // Observable.just evaluates its argument at once, so the channel conversion runs on the
        // calling thread; only later steps move to the io scheduler.
        Observable.just(LivePlayUtil.transNormalChannelToChangKan(channelBean))
                .subscribeOn(Schedulers.io())
                .flatMap((Function<ChangKanChannelDetailBean, ObservableSource<ChangKanChannelDetailBean>>) Observable::just)
                .compose(activity.bindToLifecycle())
                .subscribe(new OnNextObserver<ChangKanChannelDetailBean>() {
                    @Override
                    public void OnNextCompat(ChangKanChannelDetailBean changKanChannelDetailBean) {
                        // The channel is recorded only after it has been watched for 180 seconds
                        Observable.intervalRange(1, 180, 0, 1, TimeUnit.SECONDS)
                                .compose(activity.bindToLifecycle())
                                .subscribe(new Observer<Long>() {
                                    // Example: call A captures generation 1, then call B bumps it
                                    // to 2 before A's timer subscribes; A sees 1 != 2 here and
                                    // disposes itself.
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                        synchronized (ChangKanChannelUtil.this) {
                                            if (generation != watchInfoGeneration) {
                                                d.dispose();
                                                return;
                                            }
                                            watchInfoDisposal = d;
                                        }
                                    }

                                    @Override
                                    public void onNext(Long aLong) {
                                        // intervalRange(1, 180, 0, 1, SECONDS) emits 1 immediately
                                        // and 180 after about 179 seconds, so this branch runs
                                        // once per uninterrupted countdown.
                                        if (aLong == 180) {
                                            // When no programme matches the start time, the bean
                                            // keeps whatever programme it already had.
                                            CommonChannelProgramBean programBean = LivePlayUtil.getProgramBeanByTime(changKanChannelDetailBean.getChannelId(), programStartTime);
                                            // This is the same object, not a copy, so the setters
                                            // below and in insert or update change the emitted
                                            // bean itself.
                                            ChangKanChannelDetailBean changKanChannelBean = changKanChannelDetailBean;
                                            if (programBean != null) {
                                                changKanChannelBean.setCurrentProgramBean(programBean);
                                            }
                                            // The stored list's size decides between a first
                                            // insert, an update of an existing row, a plain
                                            // insert, or an eviction before inserting.
                                            LiveDBCacheUtil.getInstance()
                                                    .getChannelListByCateId(activity, true, CommonConstant.CateListType.CHANG_KAN,
                                                            (List<ChannelDetailBean> list) -> {
                                                    Log.d(TAG, "操作之前的 size=== "
                                                            + list.size());
                                                    if (CollectionUtil.isEmpty(list)) {
                                                        Log.d(TAG, "数据库中  常看频道记录为 0");
                                                        insert(changKanChannelBean);
                                                    } else {
                                                        // A row already stored for this channel id is
                                                        // refreshed in place, so repeated viewing never adds
                                                        // a duplicate row or hits the 30-row cap.
                                                        ChangKanChannelDetailBean storedBean = changKanListDao.getStoredChangKanChannel(changKanChannelBean.getChannelId());
                                                        if (storedBean != null) {
                                                            Log.d(TAG, "该频道已保存过 更新");
                                                            update(changKanChannelBean, storedBean);
                                                        } else {
                                                            Log.d(TAG, "该频道未保存过");
                                                            // Below 30 rows a new channel is simply added; at 30
                                                            // or more, one row is removed first, keeping the
                                                            // count from growing further.
                                                            if (CollectionUtil.getSize(list) < 30) {
                                                                Log.d(TAG, "数据库  常看频道记录 不足30条");
                                                                insert(changKanChannelBean);
                                                            } else {
                                                                Log.d(TAG, "数据库  常看频道记录 已满30条 先删除第一条 再插入");
                                                                // The row evicted is the first one the DAO returns
                                                                // for the "changKan" category, so its ordering
                                                                // decides which channel is dropped.
                                                                delete(changKanListDao.getChangKanListByCateType(CommonConstant.CateListType.CHANG_KAN).get(0));
                                                                insert(changKanChannelBean);
                                                            }
                                                        }
                                                    }
                                                    // Queries the DAO again after the write so the log
                                                    // shows the size that resulted.
                                                    Log.d(TAG, "操作之后的 size=== "
                                                            + LiveDBCacheUtil.getInstance()
                                                            .getAppDataBase()
                                                            .getChangKanListDao()
                                                            .getChangKanListByCateType(CommonConstant.CateListType.CHANG_KAN)
                                                            .size());
                                                });
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                    }
                });
    }


    /**
     * Stamps the category and the current time before the write, so every inserted row belongs to
     * the "changKan" list and carries its save time.
     */
    private void insert(ChangKanChannelDetailBean changKanChannelBean) {
        if (changKanListDao != null && changKanChannelBean != null) {
            changKanChannelBean.setCateType(CommonConstant.CateListType.CHANG_KAN);
            changKanChannelBean.setSaveTimeMill(System.currentTimeMillis());
            changKanListDao.insertChangKanBean(changKanChannelBean);
            Log.d(TAG, "插入成功");
        }
    }

    /**
     * The first argument is the new data and the second is the row already stored; the save time
     * is refreshed whenever the write goes ahead.
     */
    private void update(ChangKanChannelDetailBean changKanChannelBean, ChangKanChannelDetailBean channelBean) {
        if (TextUtil.isEquals(channelBean.getCateType(), CommonConstant.CateListType.CHANG_KAN) && changKanListDao != null) {
            // Copying the stored row's id makes the DAO overwrite that row instead of adding a
            // second one. Only a stored "changKan" row is overwritten.
            changKanChannelBean.setId(channelBean.getId());
            changKanChannelBean.setSaveTimeMill(System.currentTimeMillis());
            changKanListDao.updateChangKanBean(changKanChannelBean);
        }
    }

    /**
     * Null input or a missing DAO makes this a no-op, so a failed lookup evicts nothing.
     */
    private void delete(ChangKanChannelDetailBean changKanChannelBean) {
        if (changKanListDao != null && changKanChannelBean != null) {
            changKanListDao.deleteChangKanBean(changKanChannelBean);
        }
    }

    /**
     * Public so callers can also stop a pending recording, for example when playback leaves the
     * channel before the countdown ends.
     */
    public synchronized void closeLastDisposal() {
        // Incrementing first also invalidates a countdown that has started but not yet reached
        // onSubscribe, which disposing alone would miss.
        watchInfoGeneration++;
        if (watchInfoDisposal != null) {
            watchInfoDisposal.dispose();
            watchInfoDisposal = null;

        }
    }
}
