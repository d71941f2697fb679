package com.welrovan.cabletv.detail.business.ui.detail;

import android.util.Log;

import com.ant.store.provider.dal.util.collection.CollectionUtil;
import com.drake.statelayout.Status;
import com.kk.taurus.exoplayer.util.DefinitionUtil;
import com.welrovan.cabletv.base.presenter.RxBasePresenter;
import com.welrovan.cabletv.detail.business.DetailModelManager;
import com.welrovan.cabletv.detail.business.R;
import com.welrovan.cabletv.detail.business.ui.detail.adapter.DetailAdapter;
import com.welrovan.cabletv.detail.business.ui.detail.vm.DetailActorVM;
import com.welrovan.cabletv.detail.business.ui.detail.vm.DetailCardVM;
import com.welrovan.cabletv.detail.business.ui.detail.vm.DetailIntroductionVM;
import com.welrovan.cabletv.detail.business.ui.detail.vm.DetailProgramVM;
import com.welrovan.cabletv.detail.business.ui.detail.vm.DetailRecommendVM;
import com.welrovan.cabletv.detail.business.ui.detail.vm.DetailVM;
import com.welrovan.cabletv.detail.business.ui.detail.vm.DetailWonderfulVM;
import com.welrovan.cabletv.detail.business.ui.detail.vm.TwoData;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.mode.error.CanTTryException;
import com.welrovan.cabletv.mode.error.EmptyException;
import com.welrovan.cabletv.mode.error.NoPlayErrorException;
import com.welrovan.cabletv.mode.error.NoVideoErrorException;
import com.welrovan.cabletv.mode.http.bean.detail.ActorEntity;
import com.welrovan.cabletv.mode.http.bean.detail.DetailEntity;
import com.welrovan.cabletv.mode.http.bean.detail.DirectorEntity;
import com.welrovan.cabletv.mode.http.bean.detail.PresenterEntity;
import com.welrovan.cabletv.mode.http.bean.detail.VodEntity;
import com.welrovan.cabletv.mode.http.bean.detail.WatchEntity;
import com.welrovan.cabletv.mode.http.bean.detail.WonderfulEntity;
import com.welrovan.cabletv.mode.http.bean.detail.WritersEntity;
import com.welrovan.cabletv.mode.http.bean.detail.item.ItemActor;
import com.welrovan.cabletv.mode.http.bean.detail.item.ItemCard;
import com.welrovan.cabletv.mode.http.bean.detail.item.ItemIntroduction;
import com.welrovan.cabletv.mode.http.bean.detail.item.ItemProgram;
import com.welrovan.cabletv.mode.http.bean.detail.item.ItemRecommend;
import com.welrovan.cabletv.mode.http.bean.detail.item.ItemWonderful;
import com.welrovan.cabletv.mode.http.bean.detail.item.VodEntityVm;
import com.welrovan.cabletv.mode.http.bean.user.MyRecommendHttpResponseInfo;
import com.welrovan.cabletv.mode.http.business.DetailInteractor;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;
import com.welrovan.cabletv.user.UserManager;
import com.welrovan.cabletv.user.bean.HistoryBean;
import com.welrovan.cabletv.user.bean.UserBean;
import com.welrovan.cabletv.utils.HandlerUtil;
import com.welrovan.cabletv.utils.ResUtil;
import com.welrovan.cabletv.utils.TextUtil;
import com.welrovan.support.bridge.compat.RxCompatObserver;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DetailPresenter extends RxBasePresenter implements DetailContract.IPresenter {
    private final static String TAG = "DetailPresenter";
    private final DetailInteractor interactor;

    /**
     * Detail kind set by setType: 0 when the record has no series flag, 2 when its type is 2, 1
     * otherwise; it decides which list rows are built, how the index text is formed and which
     * episode a highlight request uses.
     */
    private int detailType = 0;
    /**
     * Index into the episode list of the episode now playing or selected; requestPlayNextVideo
     * moves it forward and requestPlayUrl sets it.
     */
    private int mCurrentEpisodesPosition = 0;
    /**
     * Index of the episode marked to resume from watch history; -1 means no episode gets the
     * continue mark.
     */
    private int mContinueEpisodePosition = -1;

    //Wonderful
    private int mCurrentWonderfulPosition = -1;
    /**
     * True when the last next-video request went through the highlight list rather than the
     * episode list.
     */
    private boolean isWonderfulList;
    /**
     * Episode view model last sent to playback, kept so requestHandlerAgainPlay can replay it and
     * getCurrentVodEntity can return it.
     */
    private VodEntityVm vodEntity;
    /**
     * Highlight clip now playing; non-null only after a highlight play request, and cleared by
     * every episode play request, so getCurrentVodEntity can tell which of the two is current.
     */
    private WatchEntity watchEntity;

    /**
     * Item holders are created fresh by requestData and filled as a side effect of the request
     * pipeline; the adapter view models wrap these same objects, so later setter calls change what
     * those rows show.
     */
    private ItemIntroduction mItemIntroduction;
    private ItemProgram mItemProgram;
    private ItemActor mItemActor;
    private ItemWonderful mItemWonderful;
    private ItemCard mItemCard;
    private ItemRecommend mItemRecommend;

    private DetailEntity mTempEntity;
    /**
     * Held weakly so the presenter does not keep the view alive; every callback reads the view
     * through this reference.
     */
    private WeakReference<DetailContract.IViewer> viewRef;

    /**
     * Leaves viewRef unset, so the methods that report to the view need the constructor that takes
     * a viewer.
     */
    public DetailPresenter() {
        interactor = ModelManager.getInstance().getHttpInterface().detailInteractor();
    }

    public DetailPresenter(DetailContract.IViewer viewer) {
        interactor = ModelManager.getInstance().getHttpInterface().detailInteractor();
        viewRef = new WeakReference<>(viewer);
    }

    @Override
    public ItemProgram getItemProgram() {
        return mItemProgram;
    }

    @Override
    public ItemWonderful getItemWonderful() {
        return mItemWonderful;
    }

    @Override
    public int getCurrentEpisodesPosition() {
        return mCurrentEpisodesPosition;
    }

    @Override
    public int getCurrentWonderfulPosition() {
        return mCurrentWonderfulPosition;
    }

    @Override
    public int getCurrentType() {
        return detailType;
    }

    /**
     * When a highlight clip is current it builds a new episode record from the clip, with pay mark
     * 0, is_pay 1 and try mode 0, so callers get one shape for either kind of item; otherwise it
     * returns the last episode view model, which may be null.
     */
    @Override
    public VodEntityVm getCurrentVodEntity() {
        if (watchEntity != null) {
            VodEntity vodEntity = new VodEntity();
            vodEntity.setVod_id(watchEntity.getId());
            vodEntity.setPay_mark(0);
            vodEntity.setName(watchEntity.getName());
            vodEntity.setIs_pay(1);
            vodEntity.setAsset_import_id(watchEntity.getImport_id());
            vodEntity.setImage_c(watchEntity.getImage_c());
            vodEntity.setWatch_focus(watchEntity.getWatch_focus());
            VodEntityVm vodEntityVm = new VodEntityVm(vodEntity);
            vodEntityVm.setTryMode(0);
            return vodEntityVm;
        }
        return vodEntity;
    }

    @Override
    public DetailEntity getCurrentDetailEntity() {
        return mTempEntity;
    }

    /**
     * 请求详情数据（包括播放地址）
     *
     * @param typeId 分类ID
     */
    @Override
    public void requestData(final String typeId, final String videoID, final int playByDefaultIndex) {
        Log.i(TAG, "requestData:" + "videoId==" + videoID);

        mItemIntroduction = new ItemIntroduction();
        mItemProgram = new ItemProgram();
        mItemActor = new ItemActor();
        mItemWonderful = new ItemWonderful();
        mItemCard = new ItemCard();
        mItemRecommend = new ItemRecommend();
        mTempEntity = null;
        mCurrentEpisodesPosition = 0;
        mCurrentWonderfulPosition = -1;
        isWonderfulList = false;
        vodEntity = null;

        // The view shows its loading state until the pipeline emits or fails.
        viewRef.get().onRequestViewerState(Status.LOADING);

        Observable<TwoData> twoDataObservable = requestDetailAOAndDetail(typeId, videoID, playByDefaultIndex);

        twoDataObservable
                .doOnNext(twoData -> {
                    viewRef.get().onRequestViewerState(Status.CONTENT);

                    AndroidSchedulers.mainThread().scheduleDirect(() ->
                            viewRef.get().onRequestHead(new DetailIntroductionVM(mItemIntroduction, DetailAdapter.ITEM_DETAIL_INTRODUCTION)));
                })
                .map(twoData -> {
                    List<DetailVM> list = new ArrayList<>();
                    list.add(new DetailIntroductionVM(mItemIntroduction, DetailAdapter.ITEM_DETAIL_INTRODUCTION));
                    if (!CollectionUtil.isEmpty(mItemProgram.getVodList())) {
                        if (detailType == 2) {
                            list.add(new DetailProgramVM(mItemProgram, DetailAdapter.ITEM_DETAIL_PROGRAM));
                        } else if (detailType == 1) {
                            list.add(new DetailProgramVM(mItemProgram, DetailAdapter.ITEM_DETAIL_EPISODE));
                        }
                    }
                    if (!CollectionUtil.isEmpty(mItemWonderful.getWatchList())) {
                        list.add(new DetailWonderfulVM(mItemWonderful, DetailAdapter.ITEM_DETAIL_WONDERFUL, detailType));
                    }
                    if (!CollectionUtil.isEmpty(mItemCard.getCardList())) {
                        list.add(new DetailCardVM(mItemCard, DetailAdapter.ITEM_DETAIL_CARD));
                    }
                    if (!CollectionUtil.isEmpty(mItemRecommend.getRecommendList())) {
                        list.add(new DetailRecommendVM(mItemRecommend, DetailAdapter.ITEM_DETAIL_RECOMMEND));
                    }
                    if (!CollectionUtil.isEmpty(mItemActor.getPresenter())) {
                        list.add(new DetailActorVM(mItemActor, DetailAdapter.ITEM_DETAIL_ACTOR));
                    }
                    return list;
                })
                .doOnNext(list -> ProviderSchedulers.net().createWorker().schedule(
                        () -> requestPlayUrl(mCurrentEpisodesPosition, false)
                ))
                .observeOn(ProviderSchedulers.main())
                .subscribe(new RxCompatObserver<List<DetailVM>>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    // An EmptyException from any stage turns into the empty state; every other
                    // failure, including a failed highlight or card request, shows the error
                    // state, because the zips fail as a whole.
                    @Override
                    public void onErrorCompat(RxCompatException e) {
                        super.onErrorCompat(e);
                        if (e instanceof EmptyException) {
                            viewRef.get().onRequestViewerState(Status.EMPTY);

                        } else {
                            viewRef.get().onRequestViewerState(Status.ERROR);
                        }
                    }

                    @Override
                    public void onNextCompat(List<DetailVM> list) {
                        // The view gets the row list first and then the raw detail record.
                        viewRef.get().onRequestViewerState(Status.CONTENT);
                        viewRef.get().onRequestLoadData(list);
                        viewRef.get().onRequestDetailEntity(mTempEntity);
                    }
                });

    }

    /**
     * Fetches the detail record again only to refresh the collected flag; it updates the existing
     * introduction holder, so requestData must have created it.
     */
    @Override
    public void requestHeadInfo(String typeId, String videoID) {
        UserBean userBean = UserManager.getInstance().getCurrentUser();
        interactor.requestDetailAO(typeId, videoID, userBean.getId(), userBean.getToken(), userBean.get_3AId(), userBean.get_3AToken())
                .doOnError(throwable -> Log.i(TAG, "requestHeadInfo:requestDetailAO"))
                .map(detailEntity -> {
                    mItemIntroduction.setIsCollected(detailEntity.getIs_collect());
                    return new DetailIntroductionVM(mItemIntroduction, DetailAdapter.ITEM_DETAIL_INTRODUCTION);
                })
                .observeOn(ProviderSchedulers.main())
                .subscribe(new RxCompatObserver<DetailIntroductionVM>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(DetailIntroductionVM detailIntroductionVM) {
                        viewRef.get().onRequestUpdateIntroduction(detailIntroductionVM);
                    }
                });
    }

    /*** 请求详情信息 ***/
    private Observable<TwoData> requestDetailAOAndDetail(String id, String videoId, int startEpisodeIndex) {
        UserBean userBean = UserManager.getInstance().getCurrentUser();
        // The zip waits for both the user recommendation data and the detail record and stores the
        // former on the latter, so one value goes on down the chain.
        return Observable.zip(
                ModelManager.getInstance().getHttpInterface().userInteractor().requestDetailData(),
                interactor.requestDetailAO(id, videoId, userBean.getId(), userBean.getToken(), userBean.get_3AId(), userBean.get_3AToken()),
                (myRecommendHttpResponseInfos, detailEntity) -> {
                    detailEntity.setMyRecommendHttpResponseInfos(myRecommendHttpResponseInfos);
                    return detailEntity;
                }).flatMap(detailEntity -> interactor.requestRecommendEPG(String.valueOf(detailEntity.getType()), videoId, getUserID())
                .doOnNext(recommendEPGResponse -> {
                    // Defaults to an empty list so the recommend row is skipped when the nested
                    // list is missing or empty.
                    List recommendList = new ArrayList<>();
                    if (recommendEPGResponse.getL() != null && recommendEPGResponse.getL().getIl() != null && !CollectionUtil.isEmpty(recommendEPGResponse.getL().getIl())) {
                        recommendList = recommendEPGResponse.getL().getIl();
                    }
                    mItemRecommend.setRecommendList(recommendList);
                })
                .map(recommendEPGResponse -> detailEntity))
                .doOnError(throwable -> Log.i(TAG, "requestDetailAO"))
                .doOnNext(this::setType)
                .doOnNext(detailEntity -> {
                    // Stored before the episode loop below, because getVodEntityTryState reads the
                    // pay mark and preview data from this field.
                    mTempEntity = detailEntity;
                    if (detailEntity.getMyRecommendHttpResponseInfos() != null) {
                        // Only the first user recommendation entry is shown in the introduction.
                        MyRecommendHttpResponseInfo info = CollectionUtil.getSafe(detailEntity.getMyRecommendHttpResponseInfos(), 0, null);
                        if (info != null) {
                            mItemIntroduction.setMyRecommendHttpResponseInfo(info);
                        }
                    }
                    mItemIntroduction.setName(detailEntity.getName());
                    mItemIntroduction.setVodID(detailEntity.getVod_id());
                    mItemIntroduction.setPayMark(detailEntity.getPay_mark());
                    mItemIntroduction.setTime(detailEntity.getRelease_year());
                    // Shows at most three actor names; see splitArray.
                    if (detailEntity.getActor() == null || detailEntity.getActor().size() <= 0) {
                        mItemIntroduction.setActors("");
                    } else {
                        mItemIntroduction.setActors(splitArray(detailEntity.getActor(), 3));
                    }
                    // Shows at most four kind parts from the slash-separated text; see splitSlash.
                    if (!TextUtil.isNotEmpty(detailEntity.getKind())) {
                        mItemIntroduction.setKind("");
                    } else {
                        mItemIntroduction.setKind(splitSlash(detailEntity.getKind(), 4));
                    }
                    mItemIntroduction.setSummary(detailEntity.getSummary());
                    mItemIntroduction.setImageH(detailEntity.getImage_h());
                    mItemIntroduction.setImageV(detailEntity.getImage_v());
                    mItemIntroduction.setIsCollected(detailEntity.getIs_collect());

                    // Merges directors, actors and writers into one people list in that order.
                    List<PresenterEntity> presenterList = new ArrayList<>();
                    List<DirectorEntity> directorEntities = detailEntity.getDirector();
                    List<ActorEntity> actorEntities = detailEntity.getActor();
                    List<WritersEntity> writersEntities = detailEntity.getScreen_writer();

                    presenterList.addAll(directorEntities);
                    if (actorEntities != null) {
                        presenterList.addAll(actorEntities);
                    }
                    presenterList.addAll(writersEntities);

                    // Only when the record has at least one actor are entries without an id
                    // dropped and the people list given to the introduction and cast holders; with
                    // no actors neither holder gets a list, so the cast row is left out.
                    if (actorEntities != null && actorEntities.size() > 0) {
                        Iterator iterator = presenterList.iterator();
                        while (iterator.hasNext()) {
                            PresenterEntity entity = (PresenterEntity) iterator.next();
                            if (TextUtil.isEmpty(entity.getId())) {
                                iterator.remove();
                            }
                        }
                        mItemIntroduction.setPresenter(presenterList);
                        mItemActor.setPresenter(presenterList);
                    }
                    mItemProgram.setUpdate(detailEntity.getUpdate_date());

                    List<VodEntity> datas = detailEntity.getVod();
                    List<VodEntityVm> vmDatas = new ArrayList<>();
                    // Wraps each episode with its try mode (0 free, 1 free preview, 2 no free
                    // preview), which later decides whether a non-VIP user may play it.
                    for (VodEntity entity : datas) {
                        VodEntityVm vm = new VodEntityVm(entity);
                        int state = getVodEntityTryState(entity);
                        vm.setTryMode(state);

                        vmDatas.add(vm);
                    }

                    if (!CollectionUtil.isEmpty(vmDatas)) {
                        boolean historyIsAllFlag = false;//历史记录已全看完
                        //处理历史记录
                        List<HistoryBean> historyBeanList = UserManager.getHistoryByVideoID(detailEntity.getAsset_import_id());
                        Log.i(TAG, "playByDefaultIndex=" + startEpisodeIndex + ":getAsset_import_id=" + detailEntity.getAsset_import_id() + ":historyBeanList=" + (historyBeanList != null));
                        // History takes priority: the first history entry's position becomes both
                        // the current and continue position, and the requested start index is used
                        // only when that position is past the last episode.
                        if (!CollectionUtil.isEmpty(historyBeanList)) {
                            mCurrentEpisodesPosition = historyBeanList.get(0).getPosition();
                            mContinueEpisodePosition = historyBeanList.get(0).getPosition();
                            // Example with 10 episodes: history position 12 and start index -1 set
                            // the flag below; history position 12 and start index 3 play episode 3
                            // with no continue mark; history position 4 plays episode 4 whatever
                            // the start index is.
                            if (vmDatas.size() - 1 < mCurrentEpisodesPosition) {
                                if (startEpisodeIndex < 0) {
                                    historyIsAllFlag = true;
                                } else {
                                    mCurrentEpisodesPosition = startEpisodeIndex;
                                    mContinueEpisodePosition = -1;
                                }
                            }
                        } else {
                            // With no history, a negative or out-of-range start index falls back
                            // to the default below; for example start index 10 with 10 episodes
                            // (last index 9) takes the fallback.
                            if (startEpisodeIndex < 0 || vmDatas.size() - 1 < startEpisodeIndex) {
                                historyIsAllFlag = true;
                            } else {
                                mCurrentEpisodesPosition = startEpisodeIndex;
                                mContinueEpisodePosition = -1;
                            }
                        }

                        // Fallback picks the last episode for type 2 and the first for the other
                        // types, and clears the continue mark.
                        if (historyIsAllFlag) {
                            if (2 == detailType) {
                                mCurrentEpisodesPosition = vmDatas.size() - 1;
                            } else {
                                mCurrentEpisodesPosition = 0;
                            }
                            mContinueEpisodePosition = -1;
                        }

                        // getSafe returns null for an out-of-range index, so a continue position
                        // of -1 marks nothing.
                        VodEntityVm vodEntityVm = CollectionUtil.getSafe(vmDatas, mCurrentEpisodesPosition, null);
                        if (vodEntityVm != null) {
                            vodEntityVm.setPlay(true);
                        }
                        vodEntityVm = CollectionUtil.getSafe(vmDatas, mContinueEpisodePosition, null);
                        if (vodEntityVm != null) {
                            vodEntityVm.setContinue(true);
                        }

                        //选集
                        mItemProgram.setVodList(vmDatas);

                        //集数
                        String index = "";
                        // For type 1, the index text is shown only when the new or total count is
                        // positive, and a separate template is used when the two are equal.
                        if (1 == detailType) {
                            if (detailEntity.getNew_index() > 0 || detailEntity.getAll_index() > 0) {
                                String holder = ResUtil.getString(detailEntity.getNew_index() == detailEntity.getAll_index() ?
                                        R.string.detail_episode_index_all : R.string.detail_episode_index);
                                index = String.format(holder, detailEntity.getNew_index(), detailEntity.getAll_index());
                            }
                        } else if (2 == detailType) {
                            // For type 2, the index text uses the last episode's release time with
                            // its dashes removed.
                            String holder = ResUtil.getString(R.string.detail_program_index);
                            index = String.format(holder, vmDatas.get(vmDatas.size() - 1).getModel().getRelease_time().replaceAll("-", ""));
                        }
                        mItemIntroduction.setIndex(index);
                    }
                })
                .flatMap(detailEntity -> {
                    List<VodEntityVm> vmDatas = mItemProgram.getVodList();
                    Observable<WonderfulEntity> wonderfulEntityObservable;
                    // Type 2 asks for highlights of the last episode and the other types of the
                    // first, matching the default episode choices above; an empty vod list sends
                    // an empty string.
                    if (2 == detailType) {
                        wonderfulEntityObservable = interactor.requestWonderfulAO(detailEntity.getVod_id(),
                                (vmDatas == null || vmDatas.size() == 0) ? "" : vmDatas.get(vmDatas.size() - 1).getModel().getVod_id());
                    } else {
                        wonderfulEntityObservable = interactor.requestWonderfulAO(detailEntity.getVod_id(),
                                (vmDatas == null || vmDatas.size() == 0) ? "" : vmDatas.get(0).getModel().getVod_id());
                    }
                    // The zip emits once both the highlight and card requests emit, and either one
                    // failing fails the whole detail request.
                    return Observable.zip(
                            wonderfulEntityObservable.map(wonderfulEntity -> {
                                // The first group of highlight index entries is preferred, then
                                // the first group of vod entries; when both are empty the watch
                                // list is left as it was in the freshly created holder.
                                if (CollectionUtil.isEmpty(wonderfulEntity.getIndex()) || CollectionUtil.isEmpty(wonderfulEntity.getIndex().get(0))) {
                                    if (CollectionUtil.isEmpty(wonderfulEntity.getVod()) || CollectionUtil.isEmpty(wonderfulEntity.getVod().get(0))) {
                                        //wonderful为空，并且分集为空
                                    } else {//wonderful为空，显示分集
                                        mItemWonderful.setWatchList(wonderfulEntity.getVod().get(0));
                                    }
                                } else {
                                    //wonderful不为空，显示wonderful
                                    mItemWonderful.setWatchList(wonderfulEntity.getIndex().get(0));
                                }
                                return wonderfulEntity;
                            }).doOnError(throwable -> Log.i(TAG, "wonderfulEntityObservable")),
                            interactor.requestCardAO(detailEntity.getVod_id(), detailEntity.getType())
                                    .doOnNext(relatePersonEntities -> mItemCard.setCardList(relatePersonEntities))
                                    .doOnError(throwable -> Log.i(TAG, "requestCardAO")),
                            (wonderfulEntity, relatePersonEntities) -> {
                                TwoData twoData = new TwoData();
                                twoData.setWonderfulEntity(wonderfulEntity);
                                twoData.setCardEntities(relatePersonEntities);
                                return twoData;
                            });
                });
    }

    @Override
    public void requestPlayNextVideo(boolean isWonderfulVideo) {
        // The highlight list is followed only for type 2 when the caller asks for it; every other
        // case advances through the vods of the cached detail record.
        if (detailType == 2 && isWonderfulVideo) {
            isWonderfulList = true;
            List<WatchEntity> datas = mItemWonderful.getWatchList();
            if (datas == null || datas.isEmpty()) {
                viewRef.get().onRequestNoNextVideo();
                return;
            }
            // Stops at the last clip: with 5 clips and position 4 the view is told there is no
            // next video; from -1 the first call plays clip 0.
            if (mCurrentWonderfulPosition >= datas.size() - 1) {
                viewRef.get().onRequestNoNextVideo();
                return;
            }
            mCurrentWonderfulPosition++;
            requestPlayUrl(mCurrentWonderfulPosition, isWonderfulList);
        } else {
            isWonderfulList = false;
            List<VodEntity> datas = mTempEntity.getVod();
            if (datas == null || datas.isEmpty()) {
                viewRef.get().onRequestNoNextVideo();
                return;
            }
            // Same bound for episodes, measured on the raw vod list of the cached detail record;
            // with 5 vods and position 4 nothing is played.
            if (mCurrentEpisodesPosition >= datas.size() - 1) {
                viewRef.get().onRequestNoNextVideo();
                return;
            }
            mCurrentEpisodesPosition++;
            requestPlayUrl(mCurrentEpisodesPosition, isWonderfulList);
        }
    }

    @Override
    public void requestPlayUrl(int position, boolean isWonderfulVideo) {
        // The definition helper is reset before the position check, so a negative position still
        // resets it even though nothing is played.
        DefinitionUtil.getInstance().switchChannel();
        DefinitionUtil.getInstance().setOperateTheSameResource(false);
        Log.i("5566610215452", "requestPlayUrl=" + position + ":isWonderfulList=" + isWonderfulVideo);
        List<VodEntityVm> vodList = mItemProgram.getVodList();
        List<WatchEntity> wonderfulList = mItemWonderful.getWatchList();
        if (position < 0) {
            return;
        }
        if (isWonderfulVideo) {
            Log.i("5566610215452", "requestPlayUrl请求精彩看点");
            // The highlight position is recorded even when the index is out of range, in which
            // case the view gets a play-failed callback.
            mCurrentWonderfulPosition = position;
            WatchEntity watchEntity = CollectionUtil.getSafe(wonderfulList, position, null);
            if (watchEntity != null) {
                this.watchEntity = watchEntity;
                Log.i("5566610215452", "requestPlayUrl isWonderfulList= " + isWonderfulVideo);
                requestPlayUrl(watchEntity.getImport_id(), 0, null, isWonderfulVideo);
            } else {
                this.watchEntity = null;
                viewRef.get().onRequestPlayFailed();
            }
        } else {
            if (!CollectionUtil.isEmpty(vodList)) {
                Log.i(TAG, "requestPlayUrl=" + position + ":mItemProgram=" + (mItemProgram.getVodList().size()));
            }
            this.watchEntity = null;
            // Clears the play mark on the episode before the current one and on the current one,
            // because requestPlayNextVideo has already moved the current position forward by one
            // when it calls this; then marks the new one.
            VodEntityVm oldEntity = CollectionUtil.getSafe(mItemProgram.getVodList(), mCurrentEpisodesPosition - 1, null);
            if (oldEntity != null) {
                oldEntity.setPlay(false);
            }
            oldEntity = CollectionUtil.getSafe(mItemProgram.getVodList(), mCurrentEpisodesPosition, null);
            if (oldEntity != null) {
                oldEntity.setPlay(false);
            }
            oldEntity = CollectionUtil.getSafe(mItemProgram.getVodList(), position, null);
            if (oldEntity != null) {
                oldEntity.setPlay(true);
            }

            mCurrentEpisodesPosition = position;
            VodEntityVm entityVm = CollectionUtil.getSafe(vodList, mCurrentEpisodesPosition, null);
            if (entityVm != null) {
                this.vodEntity = entityVm;
                Log.i("xqy11111", "82");
                requestPlayUrl(entityVm.getModel().getAsset_import_id(), entityVm.getTryMode(), entityVm.getModel(), isWonderfulVideo);
            } else {
                this.vodEntity = null;
                // Posted to the UI thread because this method can be called from the net-scheduler
                // worker started by requestData.
                HandlerUtil.runOnUiThread(() -> viewRef.get().onRequestNoNextVideo());
            }
        }
    }

    @Override
    public void requestHandlerAgainPlay() {
        if (detailType == 0) {
            if (watchEntity != null) {
                Log.i("xqy11111", "83");
                requestPlayUrl(watchEntity.getImport_id(), 0, null, true);
            } else if (vodEntity != null) {
                Log.i("xqy11111", "84");
                requestPlayUrl(vodEntity.getModel().getAsset_import_id(), vodEntity.getTryMode(), vodEntity.getModel(), false);

            }

        } else {
            if (vodEntity != null) {
                Log.i("xqy11111", "84");

                requestPlayUrl(vodEntity.getModel().getAsset_import_id(), vodEntity.getTryMode(), vodEntity.getModel(), false);
            }
        }
    }

    private void requestPlayUrl(String id, int tryMode, final VodEntity vodEntity, final boolean isWonderfulList) {
        Log.i(TAG, "requestPlayUrl:id=" + id);
        if (!mTempEntity.getPlayCopyrightOk()) {
            HandlerUtil.runOnUiThread(() -> {
                if (viewRef.get() == null) {
                    return;
                }

                viewRef.get().onRequestNoCopyright();
                TwoData twoData = new TwoData();
                twoData.setErrorType(String.valueOf(3200));
                viewRef.get().onGetPlayUrl(detailType, twoData, isWonderfulList, mCurrentWonderfulPosition);
            });
            return;
        }
        /*b==true,则是vip*/
        Log.i("xqy11111", "94=" + (vodEntity != null));

        // Only episodes check the VIP state, and a failed check counts as non-VIP; highlight clips
        // pass no episode and are always treated as non-VIP, which is fine for them since they are
        // requested with try mode 0.
        Observable<Boolean> vipInfo = vodEntity != null ?
                DetailModelManager.INSTANCE.refreshUserVipState(getVodEntityTryState(vodEntity), vodEntity, mTempEntity)
                        .onErrorReturn(throwable -> false)
                : Observable.just(false);
        vipInfo.flatMap(b -> {
            // A non-VIP user on an episode with try mode 2 gets a CanTTryException instead of a
            // play URL; try mode 1 episodes still play.
            if (!b && tryMode == 2) {
                //不是vip并且是试看状态
                return Observable.error(new CanTTryException());
            }
            // The same id is passed for both id arguments, and only the first returned protocol is
            // used.
            return ModelManager.getInstance().getHttpInterface().playInteractor()
                    .requestPlayUrl(id, id, false)
                    .map(datas -> {
                        TwoData twoData = new TwoData();
                        twoData.setProtocol(datas.get(0));
                        twoData.setVip(b);
                        return twoData;
                    });
        }).observeOn(ProviderSchedulers.main()).subscribe(new RxCompatObserver<TwoData>() {
            @Override
            public void onSubscribeCompat(Disposable d) {
                attachDisposable(d);
            }

            // Only NoVideoErrorException also opens an error dialog, whose last argument is true
            // for type 0 pages; every error is still reported through onGetPlayUrl with its code
            // as the error type.
            @Override
            public void onErrorCompat(RxCompatException e) {
                super.onErrorCompat(e);
                if (e instanceof NoPlayErrorException) {

                } else if (e instanceof NoVideoErrorException) {
                    viewRef.get().showErrorDialog(e.getCode(), e.getMessage(), detailType == 0);
                }
                TwoData twoData = new TwoData();
                twoData.setErrorType(e.getCode());
                Log.i("xqy11111", "92");
                viewRef.get().onGetPlayUrl(detailType, twoData, isWonderfulList, mCurrentWonderfulPosition);
            }

            @Override
            public void onNextCompat(TwoData twoData) {
                Log.i("xqy11111", "detailType===" + detailType);
                viewRef.get().onGetPlayUrl(detailType, twoData, isWonderfulList, mCurrentWonderfulPosition);
            }
        });
    }

    /**
     * Replaces the highlight list for another episode and hands the holder to the view; unlike the
     * detail pipeline, it sets an empty list when neither index nor vod data has entries, so the
     * old list is cleared.
     */
    @Override
    public void requestDetailWonderfulAO(final String id, String videoId) {
        interactor.requestWonderfulAO(id, videoId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxCompatObserver<WonderfulEntity>() {
                    @Override
                    public void onSubscribeCompat(Disposable d) {
                        attachDisposable(d);
                    }

                    @Override
                    public void onNextCompat(WonderfulEntity wonderfulEntity) {
                        if (CollectionUtil.isEmpty(wonderfulEntity.getIndex()) || CollectionUtil.isEmpty(wonderfulEntity.getIndex().get(0))) {
                            if (CollectionUtil.isEmpty(wonderfulEntity.getVod()) || CollectionUtil.isEmpty(wonderfulEntity.getVod().get(0))) {
                                //wonderful为空，并且分集为空
                                mItemWonderful.setWatchList(new ArrayList<>());
                            } else {//wonderful为空，显示分集
                                mItemWonderful.setWatchList(wonderfulEntity.getVod().get(0));
                            }
                        } else {
                            //wonderful不为空，显示wonderful
                            mItemWonderful.setWatchList(wonderfulEntity.getIndex().get(0));
                        }

                        viewRef.get().onRequestDetailWonderfulAO(mItemWonderful);
                    }
                });
    }

    @Override
    public int getVodEntityTryState(VodEntity vodEntity) {
        int state = 0;
        if (mTempEntity.getPay_mark() == 1
                && !mTempEntity.getPreview_index().contains(String.valueOf(vodEntity.getIndex()))) {
            state = mTempEntity.getPreview_time() == 0 ? 2 : 1;//非免费试看，与免费试看
        }

        Log.i("DetailPresenter", "vodEntity1=" + vodEntity.toString() + ":VodEntityState=" + state);
        return state;
    }

    /**
     * 设置详情类型
     *
     * @param detailEntity
     */
    private void setType(DetailEntity detailEntity) {
        // The series flag is checked first, so a non-series record is type 0 even when its type is
        // 2.
        if (detailEntity.getSeries_flag() == 0) {
            detailType = 0;
        } else if (detailEntity.getType() == 2) {
            detailType = 2;
        } else {
            detailType = 1;
        }
    }

    /**
     * Takes up to count names, cuts any name longer than four characters to four plus "...", and
     * joins them with two spaces. The final delete removes one of the last two trailing spaces, so
     * one trailing space is left: ["ABCDEF", "GH"] gives "ABCD...  GH ". The caller passes only a
     * non-empty list.
     */
    private String splitArray(List<ActorEntity> list, int count) {
        StringBuilder sb = new StringBuilder();
        int size = list.size() < count ? list.size() : count;
        for (int i = 0; i < size; i++) {
            String name = list.get(i).getName();
            if (name.length() > 4) {
                name = name.substring(0, 4) + "...";
            }
            sb.append(name).append("  ");
        }

        return sb.deleteCharAt(sb.length() - 2).toString();
    }

    /**
     * Splits on "/" and joins up to count parts with single spaces, then deletes the trailing
     * space: "a/b/c/d/e" with count 4 gives "a b c d". String.split drops trailing empty parts, so
     * "a/" gives "a".
     */
    private String splitSlash(String string, int count) {
        StringBuilder sb = new StringBuilder();
        String[] arr = string.split("/");
        int size = arr.length < count ? arr.length : count;
        for (int i = 0; i < size; i++) {
            sb.append(arr[i]).append(" ");
        }

        return sb.deleteCharAt(sb.length() - 1).toString();
    }

    /**
     * A logged-out user is sent to the recommendation request as an empty string.
     */
    private String getUserID() {
        if (UserManager.getInstance().isLogin()) {
            UserBean userBean = UserManager.getInstance().getCurrentUser();
            return userBean.getId();//id
        } else {
            return "";
        }
    }
}
