/*
 * Builds an ItemIntroduction for one video by zipping two detail requests. The EPG response
 * supplies directors and starring actors; the DetailEntity supplies name, index text, pay mark,
 * year, actors, kind, summary and images. Results move to the main thread before reaching the
 * viewer. Status goes to LOADING when the request starts, then to CONTENT followed by the entity,
 * or to ERROR. detailType and mItemIntroduction are fields kept across calls, so each request
 * overwrites the same object.
 */
package com.welrovan.cabletv.detail.business.ui.introduction;

import com.drake.statelayout.Status;
import com.welrovan.cabletv.base.presenter.RxBasePresenter;
import com.welrovan.cabletv.detail.business.R;
import com.welrovan.cabletv.mode.ModelManager;
import com.welrovan.cabletv.mode.http.bean.detail.ActorEntity;
import com.welrovan.cabletv.mode.http.bean.detail.DetailEntity;
import com.welrovan.cabletv.mode.http.bean.detail.DirectorEntity;
import com.welrovan.cabletv.mode.http.bean.detail.PresenterEntity;
import com.welrovan.cabletv.mode.http.bean.detail.VodEntity;
import com.welrovan.cabletv.mode.http.bean.detail.item.ItemIntroduction;
import com.welrovan.cabletv.mode.http.bean.detail.response.DetailEPGResponse;
import com.welrovan.cabletv.mode.http.business.DetailInteractor;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;
import com.welrovan.cabletv.user.UserManager;
import com.welrovan.cabletv.user.bean.UserBean;
import com.welrovan.cabletv.utils.ResUtil;
import com.welrovan.cabletv.utils.TextUtil;
import com.welrovan.support.bridge.compat.RxCompatObserver;
import com.welrovan.support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class IntroductionPresenter extends RxBasePresenter implements IntroductionContract.IPresenter {

    private DetailInteractor interactor;
    private WeakReference<IntroductionContract.IViewer> viewRef;
    /**
     * Written by setType at the start of each zipped result and read by the index switch in the
     * same call.
     */
    private int detailType = 0;
    /**
     * A single instance is reused for every request; each apply overwrites its fields and returns
     * this same object.
     */
    private ItemIntroduction mItemIntroduction = new ItemIntroduction();

    public IntroductionPresenter() {
        interactor = ModelManager.getInstance().getHttpInterface().detailInteractor();
    }

    /**
     * bind registers the viewer with the base presenter. viewRef, set only in this constructor, is
     * what requestIntroduction reports status and results to.
     */
    public IntroductionPresenter(IntroductionContract.IViewer viewer) {
        viewRef = new WeakReference<>(viewer);
        interactor = ModelManager.getInstance().getHttpInterface().detailInteractor();

        bind(viewer);
    }

    @Override
    public void requestIntroduction(String videoID) {
        // LOADING is shown before either request is built.
        viewRef.get().onRequestViewerState(Status.LOADING);

        // The EPG request takes its user id from getUserID, while the request below reads the id
        // and tokens straight from the current user.
        Observable observable1 = interactor.requestDetailEPG(videoID, getUserID());

        UserBean userBean = UserManager.getInstance().getCurrentUser();
        String userId = userBean.getId();

        Observable observable2 = interactor.requestDetailAO("", videoID, userId, userBean.getToken(), userBean.get_3AId(), userBean.get_3AToken());

        // zip pairs the first item from each source and combines them in apply; an error from
        // either source goes to onErrorCompat instead.
        Observable.zip(observable1, observable2, new BiFunction<DetailEPGResponse, DetailEntity, ItemIntroduction>() {
            @Override
            public ItemIntroduction apply(DetailEPGResponse response, DetailEntity entity) {
                setType(entity);
                List<VodEntity> vod_list = entity.getVod();

                //基本信息
                mItemIntroduction.setName(entity.getName());
                mItemIntroduction.setVodID(entity.getVod_id());

                String ststus = "";

                // Series entries with a new or total episode count above 0 get both counts
                // formatted in, e.g. 12 and 30. Programs format the last vod entry's release time
                // with its dashes removed. Type 0 keeps an empty index.
                switch (detailType) {
                    case 1:                                 //series
                        if (entity.getNew_index() > 0 || entity.getAll_index() > 0) {
                            ststus = String.format(ResUtil.getString(R.string.detail_episode_index), entity.getNew_index(), entity.getAll_index());
                        }
                        break;
                    case 2:                                 //program
                        ststus = String.format(ResUtil.getString(R.string.detail_program_index), vod_list.get(vod_list.size() - 1).getRelease_time().replaceAll("-", ""));
                        break;
                }

                mItemIntroduction.setIndex(ststus);
                mItemIntroduction.setPayMark(entity.getPay_mark());
                mItemIntroduction.setTime(entity.getRelease_year());

                // At most three actor names, each longer than four characters cut to four plus an
                // ellipsis; a null or empty list gives an empty string.
                if (entity.getActor() != null && entity.getActor().size() > 0) {
                    mItemIntroduction.setActors(splitArray(entity.getActor(), 3));
                } else {
                    mItemIntroduction.setActors("");
                }

                // An empty or null kind becomes an empty string; otherwise at most four
                // slash-separated labels are joined by spaces.
                if (TextUtil.isNotEmpty(entity.getKind())) {
                    mItemIntroduction.setKind(splitSlash(entity.getKind(), 4));
                } else {
                    mItemIntroduction.setKind("");
                }

                mItemIntroduction.setSummary(entity.getSummary());

                mItemIntroduction.setImageH(entity.getImage_h());
                mItemIntroduction.setImageV(entity.getImage_v());

                //影人阵容
                List<PresenterEntity> list_presenter = new ArrayList<>();
                List<DirectorEntity> list_director = response.getWiki().getInfo().getDirector();
                List<ActorEntity> list_actor = response.getWiki().getInfo().getStarring();

                // Directors come before starring actors in the cast list.
                list_presenter.addAll(list_director);
                list_presenter.addAll(list_actor);

                // Entries with an empty id are dropped from both groups. When there are no
                // starring actors, the presenter list is set empty, even if there are
                // directors.
                if (list_actor.size() > 0) {
                    Iterator<PresenterEntity> it = list_presenter.iterator();
                    while (it.hasNext()) {
                        PresenterEntity presenterEntity = it.next();
                        if (TextUtil.isEmpty(presenterEntity.getId())) {
                            it.remove();
                        }
                    }

                    mItemIntroduction.setPresenter(list_presenter);
                } else {
                    mItemIntroduction.setPresenter(new ArrayList<PresenterEntity>());
                }

                return mItemIntroduction;
            }
        }).observeOn(ProviderSchedulers.main()).subscribe(new RxCompatObserver<ItemIntroduction>() {
            @Override
            public void onSubscribeCompat(Disposable d) {
                // The subscription is handed to the base presenter through attachDisposable.
                IntroductionPresenter.this.attachDisposable(d);
            }

            @Override
            public void onErrorCompat(RxCompatException e) {
                super.onErrorCompat(e);
                viewRef.get().onRequestViewerState(Status.ERROR);
            }

            @Override
            public void onNextCompat(ItemIntroduction entity) {
                // CONTENT is reported before the data, so the layout shows content as the views
                // are filled.
                viewRef.get().onRequestViewerState(Status.CONTENT);
                viewRef.get().onRequestIntroduction(entity);
            }
        });
    }

    /**
     * 截取前num个演员名
     */
    private String splitArray(List<ActorEntity> list_actor, int num) {
        String actor;
        StringBuffer actors = new StringBuffer();
        // Takes the smaller of the list size and num, so a five-actor list with num 3 yields three
        // names.
        int actor_num = list_actor.size() < num ? list_actor.size() : num;

        for (int i = 0; i < actor_num; i++) {
            actor = list_actor.get(i).getName();
            if (actor.length() > 4) {
                actor = actor.substring(0, 4) + "...";
            }
            actors.append(actor).append("  ");
        }
        actors.deleteCharAt(actors.length() - 2);

        return actors.toString();
    }

    /**
     * 按斜杠拆分标签
     */
    private String splitSlash(String kind, int num) {
        StringBuffer kinds = new StringBuffer();
        String[] kind_array;
        kind_array = kind.split("/");

        // Takes at most num labels: kind a/b/c/d/e with num 4 builds "a b c d ", and the
        // deleteCharAt below drops the trailing space.
        int relevantKind_num = kind_array.length < num ? kind_array.length : num;

        for (int i = 0; i < relevantKind_num; i++) {
            kinds.append(kind_array[i]).append(" ");
        }

        kinds.deleteCharAt(kinds.length() - 1);

        return kinds.toString();
    }

    /**
     * 记录详情类型，0为非系列，1为series，2为节目
     */
    private void setType(DetailEntity entity) {
        // A series_flag of 0 means non-series whatever the type; only flagged entries with type 2
        // count as programs, and every other flagged entry counts as a series.
        if (entity.getSeries_flag() == 0)
            detailType = 0;
        else if (entity.getType() == 2)
            detailType = 2;
        else
            detailType = 1;
    }

    /**
     * Debug builds send a fixed id, logged-in users send their own id, and anyone else sends an
     * empty string.
     */
    private String getUserID() {
        if (ModelManager.getInstance().isDebug())
            return "123";
        else if (UserManager.getInstance().isLogin())
            return UserManager.getInstance().getCurrentUser().getId();
        else
            return "";
    }
}
