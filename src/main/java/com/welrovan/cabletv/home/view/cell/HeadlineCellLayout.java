/*
 * A cell that rotates headline texts in a ViewFlipper. It gets its data over EventBus. When no
 * list is held, refreshView posts a request carrying the category id from the cell option.
 * onEventHeadlineInfo accepts only a reply whose nnsCategoryId matches that id, stores the list,
 * and rebuilds the flipper with one text view per headline. EventBus registration and the proxy
 * subscription follow attach and detach, and detaching also empties and stops the flipper and
 * clears pending handler messages.
 */
package com.welrovan.cabletv.home.view.cell;

import android.content.Context;
import android.graphics.Color;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.MyApplication;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.constants.Constant;
import com.welrovan.cabletv.home.model.headline.Headline;
import com.welrovan.cabletv.home.utils.ClickManager;
import com.welrovan.cabletv.home.view.MTextView;
import com.welrovan.cabletv.utils.AdaptScreenUtils;
import com.wangjie.rapidrouter.core.utils.TextUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeadlineCellLayout extends CellLayout {

    private static final int DEFAULT_TIME = 3000;
    private static final int DEFAULT_WAIT_TIME = 5000;
    private static final long sWaitTime = 1000;
    private static final int sSlideTime = 300;
    /**
     * Scaled once through homePx when the class loads, and used for the margins, padding and text
     * size of each headline view.
     */
    private static final int mChildMarginLeft = AdaptScreenUtils.homePx(30);
    private static final int mChildMarginTop = AdaptScreenUtils.homePx(20);
    private static final int mChildTextSize = AdaptScreenUtils.homePx(32);

    private ViewFlipper mBody;


    private List<Headline> headLines;

    private String headLinesCase;


    public HeadlineCellLayout(Context context) {
        this(context, null);
    }

    public HeadlineCellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadlineCellLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void initView() {
        super.initView();
        mBody = findViewById(R.id.body_layout);
        // These animations play on every flip between headline views.
        mBody.setInAnimation(getContext(), R.anim.flipper_in);
        mBody.setOutAnimation(getContext(), R.anim.flipper_out);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.headline_cell;
    }


    @Override
    protected void initEvent() {
        setFocusable(true);
        setFocusableInTouchMode(false);
        setWillNotDraw(false);
        setClipChildren(false);
        // The cell itself does not clip its children, but the flipper does, so text sliding in and
        // out stays inside the body area.
        mBody.setClipChildren(true);
    }

    @Override
    protected void initData() {
        mClickManager = ClickManager.getInstance();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.i(TAG, "-------onAttachedToWindow---");
        MyApplication.getApplication().subscribeProxy(this);
        // The check avoids registering twice, which EventBus rejects with an exception; the detach
        // side checks the same way before unregistering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        MyApplication.getApplication().unSubscribeProxy(this);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Removing the views and stopping the flip means a detached cell leaves no text view
        // cycling.
        mBody.removeAllViews();
        mBody.setAutoStart(false);
        mBody.stopFlipping();
        if(mHandler != null){
            mHandler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void updateView() {
        if(mCell == null) {
            return;
        }
        // The headline case is read from the option before the setup steps, because refreshView
        // uses it to request or match data.
        mOption = mCell.getOption();
        if(mOption != null){
            headLinesCase = mOption.getHeadlineCase();
        }
        setupPosition();
        setupOption();
        setupPostImage(mCell);
        refreshView();
    }

    @Override
    public void setupPosition() {
        if(mCell.isPixelsPlan()){
            adjustPiexlsPosition();
        }else{
            adjustGridPosition();
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mWidth, mHeight);
        layoutParams.leftMargin = mX;
        layoutParams.topMargin = mY;
        setLayoutParams(layoutParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventHeadlineInfo(Message msg) {
        if (msg.what == Constant.MsgEvent.HEAD_LINE_INFO_WHAT) {
            // Replies for other categories, or any reply while this cell has no category id, are
            // ignored; msg.obj is taken as the headline list without a check.
            if (msg.getData() != null && !TextUtils.isEmpty(headLinesCase) && headLinesCase.equals(msg.getData().getString("nnsCategoryId"))) {
                headLines = (List<Headline>) msg.obj;
                refreshView();
            }
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // A request goes out only while no list is held, and the method then waits for the reply.
        // Once a list arrives, even an empty one, no further request is sent.
        if(headLines == null && !TextUtils.isEmpty(headLinesCase)){
            Message message = Message.obtain();
            message.obj = headLinesCase;
            message.what = Constant.MsgEvent.HEAD_LINE_POST_WHAT;
            EventBus.getDefault().post(message);
            return;
        }
        if(headLines == null || headLines.size() <= 0){
            LogUtils.e(TAG, "refreshView headline list is null ");
            return;
        }
        LogUtils.i(TAG, "refreshView headline ; list = " + headLines.toString());
        // Old views are removed first so repeated refreshes do not stack duplicate headlines in
        // the flipper.
        mBody.removeAllViews();
        for (Headline headline : headLines) {
            MTextView textView = createTextView();
            textView.setText(slipTitle(headline.getName()));
            mBody.addView(textView);
        }
        mBody.setAutoStart(true);
        mBody.startFlipping();

    }

    /**
     * Cuts the title at the first full-width left parenthesis, so "Headline（extra）" becomes
     * "Headline". A title that starts with that parenthesis becomes "".
     */
    private String slipTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            return "";
        }
        if (!title.contains("（")) {
            return title;
        }
        return title.substring(0, title.indexOf("（"));
    }

    private MTextView createTextView() {
        // Width is the cell width minus twice the scaled margin; if that margin is 30, a 600-wide
        // cell gives 570 after one margin… more exactly 540 for both, with the text padded left
        // and top by the margins.
        int layoutWidth = mWidth - mChildMarginLeft * 2;
        MTextView textView = new MTextView(getContext());
        textView.setLayoutParams(new RelativeLayout.LayoutParams(layoutWidth, mHeight));
        textView.setFocusable(false);
        textView.setFocusableInTouchMode(false);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mChildTextSize);
        textView.setPadding(mChildMarginLeft, mChildMarginTop, 0, 0);
        return textView;
    }

    @Override
    public String getViewParam() {
        // Returns null rather than an empty string.
        return null;
    }

    @Override
    public int getViewType() {
        return cell_type_headline;
    }
}
