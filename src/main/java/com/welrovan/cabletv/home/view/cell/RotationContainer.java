/*
 * Shows a carousel cell: each child Cell from the container's data becomes a full-size
 * RotationCellLayout placed side by side in a clipped body, with one indicator dot per child in
 * the title layout. A RotationCellHandler drives timed steps. MESSAGE_START_SCROLL calls
 * rotationIng, which moves every child one width (or back to the first child) and posts
 * MESSAGE_SCROLL_OVER. That message's rotationOver re-places the children through the
 * RotationDataAdapter. mCurrentCell and mScrollTag are shared state: setCurrentCell updates them
 * by matching dot tags, and key handling, focus changes and clicks all read them. updateView
 * relies on updateData having filled the adapter first; otherwise refreshView finds no children
 * and returns.
 */
package com.welrovan.cabletv.home.view.cell;

import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.MyApplication;
import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.model.Cell;
import com.welrovan.cabletv.home.utils.ClickManager;
import com.welrovan.cabletv.home.utils.Utils;

import java.util.List;

/**
 * @Description: 轮播控件的容器 --> 控制单个 cell 的移动 .
 */

public class RotationContainer extends CellLayout {


    private RelativeLayout mBody;

    private RelativeLayout mTitleLayout ;

    private RelativeLayout mBodyAll ;

    /**
     * Number of children laid out; refreshView replaces it with the adapter size, and it gives the
     * far-end offset (mViewCount - 1) * mChildWidth.
     */
    private int mViewCount = 3 ;

    /**
     * Auto-rotation interval in seconds; multiplied by 1000 for handler delays and clamped to at
     * least 1 in updateView.
     */
    private int mLoopTime = 3 ;

    /**
     * Each child spans the whole container, so one child width is also the distance of one
     * rotation step.
     */
    private int mChildWidth ;
    private int mChildHeight ;

    /**
     * Parsed from the slide style; used both as the size of each indicator dot and, times 3, as
     * the spacing between dots.
     */
    private float mTitleTextSize ;

    /**
     * Delay in ms that startRotation uses when it is passed a negative time.
     */
    private final static int DEFAULT_TIME = 10000 ;

    private static final long sWaitTime = 800L ;

    /**
     * 自动轮播：滚回第一个
     */
    private static final int ROTATE_TO_FIRST = 1 ;

    /**
     * 自动轮播：滚到下一个（从右滑动至左）
     */
    private static final int ROTATE_NEXT = 2 ;

    /**
     * Holds the child Cell list; resetChild asks it for the previous cell or the cell at an index
     * when children are re-placed.
     */
    private RotationDataAdapter mAdapter ;

    /**
     * 用于区分当前 cell的状态
     */
    public enum SCROLL_TAG {IDLE, LEFT_MOST, RIGHT_MOST, MIDDLE }

    /**
     * 轮播图滑动的状态
     * 左滑到底、右滑到底、或者居中
     */
    private SCROLL_TAG mScrollTag = SCROLL_TAG.IDLE;

    /**
     * The child Cell now shown; matched against dot tags by assetName + posterUrl, and used for
     * clicks and edge checks.
     */
    private Cell mCurrentCell ;

    public RotationContainer(Context context) {
        this(context , null);
    }

    public RotationContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotationContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Appends the instance hash so log lines from several carousels can be told apart.
        TAG = TAG + "(" + hashCode() + ")" ;

    }

    @Override
    public void initView() {
        super.initView();

        mBody = findViewById(R.id.body_layout);
        mTitleLayout = findViewById(R.id.title_layout);
        mBodyAll = findViewById(R.id.body_all);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.rotation_cell;
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        // Clipping keeps children that have slid outside the body, at negative x or beyond the
        // width, from being drawn.
        mBody.setClipChildren(true);

        // setClipToOutline exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBody.setClipToOutline(true);
        }
    }

    @Override
    protected void initData() {
        // stopRotation and onDetachedFromWindow null-check this handler before they use it.
        mHandler = new RotationCellHandler(this);

        mClickManager = ClickManager.getInstance();

        mAdapter = new RotationDataAdapter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LogUtils.i(TAG , "-------onAttachedToWindow---");
    }

    @Override
    protected void onDetachedFromWindow() {

        // Drops both pending message types so no rotation step or re-placement runs on a detached
        // view.
        if( null != mHandler){
            mHandler.removeMessages(RotationCellHandler.MESSAGE_SCROLL_OVER);
            stopRotation();
        }

        super.onDetachedFromWindow();
    }

    @Override
    public boolean isCanFocus() {
        LogUtils.i(TAG , "isCanFocus ； " + super.isCanFocus());
        return super.isCanFocus();
    }

    @Override
    public void updateData(Cell data) {
        super.updateData(data);

        // Every child takes the container's build-in mode, layout type and cell state before it
        // reaches the adapter.
        List<Cell> list = data.getChildList();
        if(null != list){
            for(Cell cell : list){

                // 设置内建模式
                cell.setBuildIn(this.isBuildIn);
                cell.setLayoutType(this.mCell.getLayoutType());
                cell.setCellState(this.mCell.getCellState());
            }
        }

        // The adapter ignores a null or empty list and then keeps its previous children.
        mAdapter.updateData(list);
    }

    @Override
    public void updateView() {
        if(null == mCell){
            return ;
        }

        // On a parse failure the previous interval stays, which is 3 seconds before any successful
        // parse; a value of 1 or less becomes 1, so "0" gives a 1000 ms step.
        try{
            mLoopTime = Integer.parseInt(mCell.getSlideStyle().getIntervalTime());
        }catch (Exception e){
            LogUtils.e(TAG , e.getMessage());
        }
        if( mLoopTime <= 1){
            mLoopTime = 1 ;
        }

        // A failed parse keeps the previous size, which is 0 before any successful parse and makes
        // the dots zero-sized.
        try{
             mTitleTextSize = Integer.parseInt(mCell.getSlideStyle().getTitleSize());
        }catch (Exception e){
            LogUtils.e(TAG , e.getMessage());
        }

        LogUtils.i(TAG , "mLoopTime : " + mLoopTime + " ; mTitleTextSize = " + mTitleTextSize);

        // Sizes must be set before refreshView, which positions the children by mChildWidth.
        setupPosition();
        refreshView();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        int keyCode = event.getKeyCode();
        boolean isDispatch = false ;

        LogUtils.i(TAG , "dispatchKeyEvent ; action = " + event.getAction() + " ; keyCode = " + keyCode);
        // Only key-down events are handled; every other action returns false.
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            switch (keyCode)
            {
                case KeyEvent.KEYCODE_DPAD_UP:
                {
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_DOWN:{
                    break;
                }
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                {
                    // Starts an immediate one-step move unless the current cell already sits at
                    // that end.
                    canRotationNext(keyCode);

                    // Returning false at an end lets the key fall through so focus can leave the
                    // carousel; true keeps it inside. The tag still reflects the cell shown before
                    // this key's step, since that step runs later through the handler.
                    if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT ){
                        if(getScrollTag() == SCROLL_TAG.LEFT_MOST){
                            isDispatch = false ;
                            LogUtils.i(TAG , "dispatchKeyEvent ; KEYCODE_DPAD_LEFT ; LEFT_MOST");
                        }else{
                            isDispatch = true;
                        }
                    }else{
                        // With fewer than two dots there is nothing to move to, so right also
                        // passes through.
                        if(getScrollTag() == SCROLL_TAG.RIGHT_MOST || mTitleLayout.getChildCount() < 2){
                            isDispatch = false ;
                            LogUtils.i(TAG , "dispatchKeyEvent ; KEYCODE_DPAD_RIGHT ; RIGHT_MOST");
                        }else{
                            isDispatch = true;
                        }
                    }

                    break;
                }
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:{
                    // The click is performed, but the event still returns false.
                    performClick();
                    break;
                }
            }
        }

        LogUtils.i(TAG , "isDispatch ; " + isDispatch);
        return isDispatch ;
    }


    @Override
    public void setupPosition() {
        super.setupPosition();

        // Every child uses the full container size, and body_all is resized to match.
        mChildWidth = mWidth ;
        mChildHeight = mHeight;

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBodyAll.getLayoutParams();
        lp.width = mWidth ;
        lp.height = mHeight;
        mBodyAll.setLayoutParams(lp);

    }

    public SCROLL_TAG getScrollTag() {
        return mScrollTag;
    }

    public void setScrollTag(SCROLL_TAG scrollTag) {
        LogUtils.i(TAG , "setScrollTag : " + scrollTag);
        mScrollTag = scrollTag;
    }

    /**
     * Highlights the dot whose tag equals the cell's assetName + posterUrl, enlarging it 1.2 times
     * and resetting the others. It sets the scroll tag from that dot's index: 0 is LEFT_MOST, the
     * last is RIGHT_MOST and others are MIDDLE, so a single dot counts as LEFT_MOST. If several
     * dots share the key, each is highlighted and the last match sets the tag; with no match the
     * tag is unchanged.
     */
    private void setCurrentCell( Cell cell ){
        if(null == cell){
            return ;
        }

        mCurrentCell = cell ;

        int count = mTitleLayout.getChildCount();

        LogUtils.i(TAG , "setCurrentCell  : " + mCurrentCell.getAssetName() +
                " ; " +mCurrentCell.getPosterUrl() +" ; count = " + count);

        ImageView titleChild = null;
        for(int i = 0 ; i < count ; i++){
            titleChild = (ImageView) mTitleLayout.getChildAt(i);

            LogUtils.i(TAG , "titleChild  hint : " + titleChild.getTag());

            if((mCurrentCell.getAssetName() + mCurrentCell.getPosterUrl()).contentEquals((String) titleChild.getTag())){
                titleChild.setImageResource(R.drawable.circle_rotation_dot_focus);
                titleChild.setScaleX(1.2f);
                titleChild.setScaleY(1.2f);

                if( i == 0 ){
                    setScrollTag(SCROLL_TAG.LEFT_MOST);
                }else if( i == count -1){
                    setScrollTag(SCROLL_TAG.RIGHT_MOST);
                }else {
                    setScrollTag(SCROLL_TAG.MIDDLE);
                }

            }else{
                titleChild.setScaleX(1f);
                titleChild.setScaleY(1f);
                titleChild.setImageResource(R.drawable.circle_rotation_dot);
            }
        }
    }

    /**
     * Decides whether a left or right key moves the carousel. Nothing happens with no current
     * cell, with fewer than two dots, or when the current cell is on the dot at that end (first
     * for left, last for right). Otherwise startRotation with delay 0 queues the move at once,
     * passing the key code as the direction.
     */
    private void canRotationNext(int keyCode ) {

        if(null == mCurrentCell){
            return ;
        }

        int count = mTitleLayout.getChildCount();
        if(count < 2){
            return ;
        }

        ImageView edgeView = null ;
        if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
            edgeView = (ImageView) mTitleLayout.getChildAt(0);
        }else if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT){
            edgeView = (ImageView) mTitleLayout.getChildAt(count - 1);
        }

        if(null == edgeView){
            return ;
        }

        String current = mCurrentCell.getAssetName() + mCurrentCell.getPosterUrl();

        LogUtils.d(TAG , "canRotationNext : current = " + current + " ; edge = " + ((String) edgeView.getTag()));

        if(current.contentEquals((String) edgeView.getTag())){
            return ;
        }
        startRotation(0 , keyCode);
    }

    /**
     * Does nothing until the container cell has an asset name. Gaining focus stops auto-rotation
     * and re-highlights the current dot, which also restores the scroll tag. Losing focus
     * schedules the next automatic step after the loop interval, heading back to the first child
     * when the right end was reached, and then sets the tag to IDLE.
     */
    @Override
    protected void executeFocusChanged(boolean gainFocus, int direction) {
        LogUtils.i(TAG ,"executeFocusChanged ; gainFocus = " + gainFocus + " ; direction = " + direction );

        if(null == mCell || TextUtils.isEmpty(mCell.getAssetName())){
            return ;
        }

        if(gainFocus){
            this.bringToFront();
            onFocusAnimator();

            stopRotation();

            setCurrentCell(mCurrentCell);
        }else{

            startRotation(mLoopTime * 1000  ,
                    getScrollTag() == SCROLL_TAG.RIGHT_MOST ? ROTATE_TO_FIRST : ROTATE_NEXT);

            setScrollTag(SCROLL_TAG.IDLE);

            onUnFocusAnimator();
        }

        exceFocusBg(gainFocus);
    }

    /**
     * Rebuilds the carousel from the adapter. Children are laid at x = mChildWidth * i, so child 0
     * sits at 0 and the rest lie to its right, outside the clipped body. One dot is made per
     * child, tagged with assetName + posterUrl for matching. The first child then becomes current
     * and a fresh automatic step is scheduled.
     */
    @Override
    public void refreshView() {

        int size = mAdapter.getSize();

        LogUtils.i(TAG , "refreshView ; size = " + size + " ; mViewCount = " + mViewCount);

        if(size < 1 ){
            return ;
        }

        // The view count follows the data size, so later offsets use the real number of children.
        mViewCount = size ;

        // 添加子 cell
        mBody.removeAllViews();

        for(int i = 0 ; i < mViewCount ; i++){

            RotationCellLayout child = new RotationCellLayout(getContext());

            Cell cell = mAdapter.getCell(i);
            cell.setCellX(mChildWidth * i);
            cell.setCellY(0);
            cell.setSpanX(mChildWidth);
            cell.setSpanY(mChildHeight);

            child.updateData(cell);
            child.updateView();

            mBody.addView(child);
            LogUtils.i(TAG , i +" -------------- refreshView ----------- " + cell.getAssetName() + " ; x = "
                    + cell.getCellX() + " ; y = " + cell.getCellY());
        }


        // 添加轮播指示 view
        mTitleLayout.removeAllViews();
        for ( int i = 0 ; i < size ; i++){
            ImageView dot = new ImageView(getContext());

            Cell cell = mAdapter.getCell(i);

            dot.setTag(cell.getAssetName() + cell.getPosterUrl());
            dot.setImageResource(R.drawable.circle_rotation_dot);

            dot.setScaleX(1.0f);
            dot.setScaleY(1.0f);

            mTitleLayout.addView(dot );

            final ImageView imageView = dot ;
            final int index = i ;
            final int marginBottom = (int) getResources().getDimension(R.dimen.rotation_title_margin_bottom);

            // Margins are applied later on the UI thread through a post.
            dot.post(new Runnable() {
                @Override
                public void run() {

                    LogUtils.i(TAG , "imgeview ;" +imageView.getMeasuredHeight());

                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) imageView.getLayoutParams();

                    // Dots are right-aligned near 98% of the width and spaced 3 dot sizes apart:
                    // with width 400, dot size 10 and three dots, index 0 gets 392 - 90 = 302,
                    // index 1 gets 332 and index 2 gets 362.
                    lp.leftMargin = (int) ((double)mChildWidth * 0.98) - ((int)mTitleTextSize) * (size - index) * 3;
                    lp.bottomMargin =  marginBottom ;
                    lp.width = (int)mTitleTextSize ;
                    lp.height = (int)mTitleTextSize ;

                    imageView.setLayoutParams(lp);
                }
            });

        }

        // The first child's cell becomes current, which highlights the first dot and sets the tag
        // to LEFT_MOST.
        setCurrentCell(((RotationCellLayout)mBody.getChildAt(0)).mCell);

        // Clearing pending starts first keeps only one automatic step queued.
        stopRotation();

        // 开启轮播
        startRotation(mLoopTime * 1000, ROTATE_NEXT);
    }

    /**
     * 外部控制轮播节奏时的接口
     */
    protected void startRotation( int time  , int direction  ) {
        // A negative time becomes DEFAULT_TIME and an unknown direction is dropped. The step then
        // runs through the handler after time ms with the direction as its argument, so 0 runs it
        // on the next message loop.
        LogUtils.i(TAG , "startRotation ; time = " + time + " ; direction = " + direction);

        if(time < 0){
            time = DEFAULT_TIME ;
        }

        if( ! checkoutDirection(direction)){
            return;
        }

        mHandler.send(RotationCellHandler.MESSAGE_START_SCROLL , null, time, direction);
    }

    /**
     * 外部控制是否发送轮播节奏时的接口
     */
    protected void stopRotation( ) {
        // Only pending start messages are removed; a queued MESSAGE_SCROLL_OVER still runs.
        if(null != mHandler){
            mHandler.removeMessages(RotationCellHandler.MESSAGE_START_SCROLL);
        }
    }

    /**
     * Performs one step. While the app is in the background, the carousel is off screen, or the
     * device is dreaming, the step is retried after the interval plus 5 s, so 3 s becomes 8000 ms.
     * With zero or one child it returns without rescheduling, which ends auto-rotation until
     * startRotation is called again.
     */
    private void rotationIng( int direction){
        LogUtils.i(TAG ,"rotationIng ; direction = " + direction);
        if(!(MyApplication.getApplication().isForeground())){
            LogUtils.i(TAG ,"isForeground : ");

            mHandler.send(RotationCellHandler.MESSAGE_START_SCROLL,
                    null, mLoopTime * 1000 + 5000, direction);
            return ;
        }

        if(!(isScrollInScreen())){
            LogUtils.i(TAG ,"isScrollInScreen : ");

            mHandler.send(RotationCellHandler.MESSAGE_START_SCROLL,
                    null, mLoopTime * 1000 + 5000, direction);
            return ;
        }

        if(Utils.isInDreaming( )){
            LogUtils.i(TAG ,"isInDreaming : ");

            mHandler.send(RotationCellHandler.MESSAGE_START_SCROLL,
                    null, mLoopTime * 1000 + 5000, direction);
            return ;
        }

        int count = mBody.getChildCount() ;

        if(count == 0 ||
                1 == count){ // 没有或只有一个时，不需要轮播：
            return ;
        }

        RotationCellLayout child = null , returnChild = null;

        // ROTATE_NEXT and DPAD_RIGHT shift every child one width left, and DPAD_LEFT shifts one
        // width right. ROTATE_TO_FIRST shifts right by (mViewCount - 1) widths, so 3 children of
        // width 400 move +800, and it then continues as a next step.
        int startX = -mChildWidth ;
        int startFlag = direction ;

        if( direction == ROTATE_TO_FIRST ){

            LogUtils.i(TAG , "should scroll to the first item . ");

            startX = -startX * (mViewCount -1) ;

            startFlag = ROTATE_NEXT ;
        }

        if( startFlag == KeyEvent.KEYCODE_DPAD_LEFT ){
            startX = -startX  ;
        }

        for(int i = 0 ; i < count ; i ++ ){

            child = (RotationCellLayout) mBody.getChildAt(i);

            // The child whose move result is within 10 of zero is taken as the one now shown and
            // becomes current.
            if( Math.abs(child.move( startX  , 600)) < 10 ){
                returnChild = child ;
            }
        }

        if(null != returnChild){
            setCurrentCell(returnChild.mCell);
        }

        // Reaching the right end turns the next automatic step into a return to the first child.
        if(startFlag == ROTATE_NEXT && getScrollTag() == SCROLL_TAG.RIGHT_MOST ){
            startFlag = ROTATE_TO_FIRST ;
        }

        // After 700 ms, later than the 600 ms move, rotationOver re-places the children for this
        // flag.
        mHandler.send(RotationCellHandler.MESSAGE_SCROLL_OVER,
                null, 700, startFlag);

        // Key-driven steps are not rescheduled here; automatic steps queue the next one after the
        // interval.
        if (startFlag == ROTATE_TO_FIRST || startFlag == ROTATE_NEXT) {
            mHandler.send(RotationCellHandler.MESSAGE_START_SCROLL,
                    null, mLoopTime * 1000, startFlag);
        }

    }

    /**
     * Re-places children after a step, using startX = (mViewCount - 1) * mChildWidth as the
     * far-end bound. For ROTATE_TO_FIRST and DPAD_LEFT, each child whose x is beyond startX gets
     * the cell before mCurrentCell and is placed at x 0. Otherwise children are skipped while x is
     * at least -startX; the first child past that, and every child after it, gets the adapter cell
     * at its own index, placed at mChildWidth * i. For example, 3 children of width 400 give a
     * bound of -800. A re-placed cell at x 0 becomes current.
     */
    private void resetChild(int startFlag){

        int count = mBody.getChildCount() ;

        if(1 >= count){
            return ;
        }

        int startX = mChildWidth * (mViewCount -1);

        RotationCellLayout child = null ;
        Cell cell = null ;

        String name = "";
        float lastX = 0 ;

        boolean isFirst = false ;
        for(int i = 0 ; i<count; i++){
            child = (RotationCellLayout) mBody.getChildAt(i);

            lastX = child.getCellX();

            name = child.getName();
            LogUtils.i(TAG , "resetChild ; " + name +" ;cellX = "+lastX + " ; -marginGap= " + (-startX));
            if(startFlag == ROTATE_TO_FIRST
                    || startFlag == KeyEvent.KEYCODE_DPAD_LEFT){
                if(lastX  > startX){
                    cell = mAdapter.preData(mCurrentCell);
                }else{
                    LogUtils.i(TAG , lastX + " <= " + startX);
                    continue;
                }

            }else{
                if(!isFirst && lastX >= -startX){
                    LogUtils.i(TAG , lastX + " >= " + (-startX));
                    continue;
                }else{

                    cell = mAdapter.findNext(i) ;
                }
            }

            // A null cell, such as one for an index past the adapter size or for an unknown
            // current cell, leaves that child as it is.
            if(null == cell){
                LogUtils.e(TAG, "cell is null ");
                continue;
            }

            if(startFlag == ROTATE_TO_FIRST
                    || startFlag == KeyEvent.KEYCODE_DPAD_LEFT){
                cell.setCellX(-(mViewCount - 1) * mChildWidth + startX);
            }else{
                cell.setCellX((mViewCount-1) * mChildWidth -startX + mChildWidth * i );
            }

            isFirst = true ;

            cell.setCellY(0);
            cell.setSpanX(mChildWidth);
            cell.setSpanY(mChildHeight);
            child.updateData(cell);

            child.refreshView();

            LogUtils.i(TAG , i +" : resetChild last name : " + name + "; last x = " + lastX +
                    "; next name = " + cell.getAssetName()
                    + " ;next  x = " + cell.getCellX() );

            if(cell.getCellX() == 0){
                setCurrentCell(cell);
            }
        }
    }


    /**
     * No focus target is found inside on up or at the left end; every other case reports true.
     */
    @Override
    public boolean findCanFocusInLayout(int direction) {
        if( direction == KeyEvent.KEYCODE_DPAD_UP){
            return false ;
        }

        if( getScrollTag() == SCROLL_TAG.LEFT_MOST ){
            return false ;
        }
        return true;
    }

    /**
     * Called from MESSAGE_SCROLL_OVER with the flag that rotationIng finished with.
     */
    protected void rotationOver(int startFlag ){
        LogUtils.i(TAG , "rotationOver : " + startFlag);

        resetChild(startFlag);
    }


    /**
     * Clicks the current cell. Returns false with no current cell, or when authorisation is needed
     * (after a toast). Returns true when the cell cannot be clicked, or after handing it to
     * ClickManager.
     */
    @Override
    public boolean performClick() {

        if(null == mCurrentCell){
            return false ;
        }

        LogUtils.i(TAG , "---------- performClick ----------- " + mCurrentCell.getAssetName()
                + " ; " + mCurrentCell.getIntent() );

        if(!isCanClick()){
            LogUtils.i(TAG , mCurrentCell.getAssetName() + " can't click");
            return true ;
        }

        if(isNeedAuth()){
            Toast.makeText(getContext(), R.string.auth_toast, Toast.LENGTH_SHORT).show(); //需要授权的 , 给予提示
            return false ;
        }

        mClickManager.clickCell(mCurrentCell);

        return true ;
    }

    /**
     * Accepted directions are the two automatic flags and the two horizontal key codes.
     */
    private boolean checkoutDirection(int direction){
        return  direction == ROTATE_TO_FIRST
                || direction == ROTATE_NEXT
                || direction == KeyEvent.KEYCODE_DPAD_LEFT
                || direction == KeyEvent.KEYCODE_DPAD_RIGHT;
    }

    @Override
    public String getViewParam() {
        return null;
    }

    @Override
    public int getViewType() {
        return cell_type_commom ;
    }

    /**
     * Dispatches the two carousel messages to the container, with msg.arg1 carrying the direction
     * or flag; handling ends if cellLayout yields null.
     */
    protected static class RotationCellHandler extends CellHandler {

        final public static int MESSAGE_START_SCROLL = 3 ;

        final public static int MESSAGE_SCROLL_OVER = 4 ;

        RotationCellHandler(CellLayout layout) {
            super(layout);
        }

        @Override
        public void handleMessage(Message msg) {

            final CellLayout layout = cellLayout.get();
            if (null == layout) {
                return;
            }

            switch (msg.what){
                case RotationCellHandler.MESSAGE_START_SCROLL:{
                    // Pending duplicates of this message are dropped first, so only the step now
                    // running schedules the next one.
                    removeMessages(RotationCellHandler.MESSAGE_START_SCROLL);
                    ((RotationContainer) layout ).rotationIng(msg.arg1) ;
                    break;
                }
                case MESSAGE_SCROLL_OVER:{
                    removeMessages(MESSAGE_SCROLL_OVER);
                    ((RotationContainer) layout ).rotationOver(msg.arg1);
                    break;
                }
            }

        }

    }

}
