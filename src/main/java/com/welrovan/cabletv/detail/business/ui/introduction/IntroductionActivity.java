/*
 * Shows a title's introduction page: still image, name, release time, actors, kind, summary and a
 * horizontal list of cast members. The page can be opened with a ready ItemIntroduction, which is
 * rendered at once. It can also be opened through the router URI with only an introduction_id;
 * IntroductionPresenter then fetches the data and calls back onRequestViewerState and
 * onRequestIntroduction. The StateLayout switches between loading, error and content as the
 * presenter reports status.
 */
package com.welrovan.cabletv.detail.business.ui.introduction;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drake.statelayout.StateLayout;
import com.drake.statelayout.Status;
import com.welrovan.cabletv.base.BaseActivity;
import com.welrovan.cabletv.base.baseview.ASHorizontalRecyclerView;
import com.welrovan.cabletv.base.baseview.ASImageView;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.base.baseview.ASView;
import com.welrovan.cabletv.detail.business.R;
import com.welrovan.cabletv.detail.business.ui.detail.adapter.ItemActorAdapter;
import com.welrovan.cabletv.mode.http.bean.detail.item.ItemIntroduction;
import com.welrovan.cabletv.mode.router.JumpConfig;
import com.welrovan.cabletv.mode.router.RouterHelper;
import com.welrovan.cabletv.utils.ImageUtil.glideUtil.GlideUtils;
import com.welrovan.cabletv.utils.TextUtil;
import com.wangjie.rapidrouter.api.annotations.RRParam;
import com.wangjie.rapidrouter.api.annotations.RRUri;
import com.wangjie.seizerecyclerview.BaseRecyclerAdapter;

@RRUri(
        uri = "cable://com.cable.tv.introduction",
        params = {@RRParam(name = "introduction_id")})
public class IntroductionActivity extends BaseActivity implements IntroductionContract.IViewer {

    private IntroductionPresenter mPresenter;
    private ItemIntroduction entity;
    private StateLayout mStateLayout;
    private ASImageView ivStill;
    private ASTextView tvName;
    private ASTextView tvTime;
    private ASTextView tvActor;
    private ASTextView tvFlag;
    private ASView vTimeDivision;
    private ASView vActorDivision;
    private ASTextView tvIntroduction;
    private ASHorizontalRecyclerView rvActor;
    private ASTextView tvActorTip;
    private String VideoID;

    // Opens by router URI with only the id, carried as the introduction_id parameter read in
    // onCreate, so the page has to fetch its data.
    public static void start(Context context, String introductionId) {
        RouterHelper.startActivity(context,
                new JumpConfig("cable://com.cable.tv.introduction")
                        .addParameter("introduction_id", introductionId));
    }

    // Opens directly with the whole entity under the ItemIntroduction key, which onCreate reads
    // back with getSerializableExtra so no request is made.
    public static void start(Context context, ItemIntroduction entity) {
        Intent intent = new Intent(context, IntroductionActivity.class);
        intent.putExtra("ItemIntroduction", entity);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_introduction);

        // Created before any data path runs so loadData can use it; the presenter holds this
        // activity only through a weak reference.
        mPresenter = new IntroductionPresenter(this);

        entity = (ItemIntroduction) getIntent().getSerializableExtra("ItemIntroduction");
        VideoID = getIntent().getStringExtra("introduction_id");

        // Views must be looked up before initData or a presenter callback writes to them.
        initView();

        // A passed entity takes precedence; the id is used only when no entity came with the
        // intent.
        if (entity != null) {
            initData();
        } else {
            loadData();
        }
    }

    private void initView() {
        mStateLayout = findViewById(R.id.detail_state_layout);
        ivStill = findViewById(R.id.activity_introduction_iv);
        tvName = findViewById(R.id.activity_introduction_name_tv);
        tvTime = findViewById(R.id.activity_introduction_time_tv);
        tvActor = findViewById(R.id.activity_introduction_actor_tv);
        tvFlag = findViewById(R.id.activity_introduction_flag_tv);
        vTimeDivision = findViewById(R.id.activity_introduction_time_division_v);
        vActorDivision = findViewById(R.id.activity_introduction_actor_division_v);
        tvIntroduction = findViewById(R.id.activity_introduction_introduction_tv);
        rvActor = findViewById(R.id.activity_introduction_list_actor_rv);
        tvActorTip = findViewById(R.id.activity_introduction_actor_tip);
    }

    private void initData() {

        GlideUtils.loadImageViewDefaultRound(entity.getImageV(), ivStill);
        tvName.setText(entity.getName());

        // An empty time or actor string hides both the text and its divider, so no stray separator
        // is left; kind has no divider to hide.
        if (TextUtil.isNotEmpty(entity.getTime())) {
            tvTime.setText(entity.getTime());
        } else {
            tvTime.setVisibility(View.GONE);
            vTimeDivision.setVisibility(View.GONE);
        }

        if (TextUtil.isNotEmpty(entity.getActors())) {
            tvActor.setText(entity.getActors());
        } else {
            tvActor.setVisibility(View.GONE);
            vActorDivision.setVisibility(View.GONE);
        }

        if (TextUtil.isNotEmpty(entity.getKind())) {
            tvFlag.setText(entity.getKind());
        } else {
            tvFlag.setVisibility(View.GONE);
        }


        tvIntroduction.setText(entity.getSummary());

        // The cast list appears only for a non-null, non-empty presenter list; otherwise both the
        // list and its heading tip are hidden. The seize adapter is wrapped in a
        // BaseRecyclerAdapter, and the inner adapter is notified after setList.
        if (entity.getPresenter() != null && !entity.getPresenter().isEmpty()) {
            ItemActorAdapter mAdapter = new ItemActorAdapter();
            BaseRecyclerAdapter baseAdapter = new BaseRecyclerAdapter();
            baseAdapter.setSeizeAdapters(mAdapter);
            rvActor.setAdapter(baseAdapter);
            mAdapter.setList(entity.getPresenter());
            mAdapter.notifyDataSetChanged();
        } else {
            rvActor.setVisibility(View.GONE);
            tvActorTip.setVisibility(View.GONE);
        }
    }

    private void loadData() {
        mPresenter.requestIntroduction(VideoID);
    }

    @Override
    public void onRequestIntroduction(ItemIntroduction entity) {
        this.entity = entity;

        // A null result leaves the views untouched; the presenter has already switched the layout
        // to content before this call.
        if (this.entity != null) {
            initData();
        }
    }

    @Override
    public void onRequestViewerState(Status status) {
        // Maps presenter status onto the StateLayout; any other status leaves the current state
        // showing.
        if (status == Status.ERROR) {
            mStateLayout.showError(null);
        } else if (status == Status.LOADING) {
            mStateLayout.showLoading(null, false, true);
        } else if (status == Status.CONTENT) {
            mStateLayout.showContent(null);
        }
    }
}
