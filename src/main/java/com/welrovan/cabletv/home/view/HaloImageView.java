/*
 * Sweeps a soft white radial highlight across the opaque parts of a bitmap while the view is
 * focused. Focus changes set mAnimating. A gradient built from a drawable or a delivered bitmap
 * then goes to notifyDrawHalo, which posts an InvalidateRunable on mHandler to re-enable drawing
 * and invalidate. Each onDraw moves the gradient's local matrix and posts the next frame until the
 * sweep ends. releaseHalo cancels queued frames, drops the weak bitmap, stops drawing and rewinds
 * the offset. The shader, matrix, mMaxOffset and disGap are set only while mMaxOffset is still 0,
 * so later bitmaps reuse the first bitmap's size.
 */
package com.welrovan.cabletv.home.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.interfaces.QueueBitmapListener;
import com.welrovan.cabletv.home.model.SystemParams;

import java.lang.ref.WeakReference;

/**
 * 光晕动画的实现。
 */
public class HaloImageView extends ImageView {
    /**
     * Sentinel meaning no key event hash has been captured for the current sweep.
     */
    private static final int keyHashInit = -1;
    private int mDelayTime; //绘制光晕前的延时时间
    private Paint mPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
    private Matrix mGradientMatrix;  //用于移动RadialGradient的范围
    /**
     * Replaced by -mMaxOffset >> 1 at gradient init. Unary minus binds first, so width 200 gives
     * mMaxOffset 400 and a start offset of -200.
     */
    private float mOffset=1;  //光晕当前偏移
    private int mMaxOffset=0; //最远距离
    private int timeGap =20; //每次窗口移动间隔 单位 ms
    /**
     * With the default 30 px, a 200 px wide bitmap sweeps from -200 to 400 in 20 frames.
     */
    private int disGap =30; //每次窗口移动距离 单位 px
    private boolean mAnimating=false;  //是否在播放halo动画
    private int currentKeyHashInit = keyHashInit; //开始绘制时的按键事件hash


    public HaloImageView(Context context) {
        this(context,null);
    }

    public HaloImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public HaloImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void updateDelayDrawTime(int delayTime){
        this.mDelayTime=delayTime;
    }


    /**
     * Gaining focus here only records state and switches to a hardware layer; the halo starts once
     * a gradient is built elsewhere. Losing focus drops the layer and releases the halo.
     */
    public void onFocusChanged(String name,boolean gainFocus) {
            this.mAnimating=gainFocus;
            this.name=name;
            if(gainFocus){
                setLayerType(View.LAYER_TYPE_HARDWARE,null);  //提高移动的效果
                return;
            }else{
                setLayerType(View.LAYER_TYPE_NONE,null);
            }
            releaseHalo();

    }

    long haloStartTime;

    /**
     * haloStartTime feeds the elapsed-time log in queueBitmapListener. Without focus, any running
     * halo is released instead.
     */
    public void startHalo(Drawable drawable, int w, int h){
        if(!mAnimating){
            releaseHalo();
            return;
        }
        haloStartTime=SystemClock.elapsedRealtime();
        if(drawable instanceof BitmapDrawable){
            BitmapDrawable bitmapDrawable= (BitmapDrawable) drawable;
            Bitmap srcBit=bitmapDrawable.getBitmap();
        }
    }

    String name;
    private String TAG="[module_ui]"+getClass().getSimpleName();
    private Handler mHandler=new Handler(); //刷新绘制
    /**
     * Builds the gradient synchronously from the drawable and shows the first frame after 200 ms.
     * The build time is logged whether or not it succeeded.
     */
    public void onFocusChanged(String name,boolean gainFocus, Drawable drawable) {
        this.mAnimating=gainFocus;
        if(gainFocus){
            long startTime=SystemClock.elapsedRealtime();
            if(initHaloGradient(drawable)){
                notifyDrawHalo(200);
            }

            LogUtils.i(TAG, name+" ; initHaloGradient time == " + (SystemClock.elapsedRealtime() - startTime));
            return;
        }
        releaseHalo();

    }

    /**
     * 光晕绘制
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first so that the halo paints over it.
        super.onDraw(canvas);
        // Each frame moves the gradient centre by disGap on both axes, then schedules the next
        // frame with no delay. The sweep ends when the offset reaches mMaxOffset, the alpha
        // bitmap is gone, or the key event hash changes, so any new key press stops it.
        if (mGradientMatrix!=null&&mPaint.getShader()!=null&&mHaloWeak!=null) {
            if(mAnimating){
                // Both axes move equally, so the gradient centre travels diagonally from the
                // top-left.
                mOffset += disGap;
                mGradientMatrix.setTranslate(mOffset, mOffset);
                mPaint.getShader().setLocalMatrix(mGradientMatrix);
                // The sweep ends once the centre has moved twice the bitmap width past the start.
                if(mOffset>=mMaxOffset) {
                    releaseHalo();
                }else if(mHaloWeak.get()==null) {
                    releaseHalo();
                }else{
                    // keyHashInit means no hash has been captured yet. The first drawn frame
                    // captures it, and releaseHalo resets it.
                    if(currentKeyHashInit==keyHashInit){
                        currentKeyHashInit= SystemParams.getInstance().getKeyEventHashKey();
                    }
                    if(currentKeyHashInit==SystemParams.getInstance().getKeyEventHashKey()){
                        // For an alpha-only bitmap, drawBitmap fills it with the paint's shader,
                        // so the gradient shows only where the source image is opaque.
                        canvas.drawBitmap(mHaloWeak.get(), 0, 0, mPaint);
                        // A zero delay queues the next frame right away, replacing any pending
                        // one.
                        notifyDrawHalo(0);
                    }else {
                        releaseHalo();
                    }
                }
            }else {
                releaseHalo();
            }
        }

    }

    /**
     * 以drawable的alpha遮罩初始化光晕渐变
     * @param drawable
     */
    private boolean initHaloGradient(Drawable drawable) {
        if(drawable== null || !(drawable instanceof BitmapDrawable)){
            return false;
        }
        BitmapDrawable bit= (BitmapDrawable) drawable;
        if(bit==null || bit.getBitmap()==null){
            return false;
        }
        // extractAlpha makes a new alpha-only bitmap on every call, held only weakly.
        Bitmap srcBit=bit.getBitmap().extractAlpha();
        if(srcBit!=null) {
            mHaloWeak=new WeakReference<>(srcBit);
            if(mMaxOffset==0) { //渐变只初始化一次
                int width = srcBit.getWidth();
                int height = srcBit.getHeight();
                // A radius equal to the diagonal lets a gradient centred on a corner reach the
                // opposite corner; 300x400 gives 500. The alpha fades from 0xBB down to fully
                // transparent.
                mPaint.setShader(new RadialGradient(0, 0, (float) Math.sqrt(width * width + height * height), new int[]{0xBBFFFFFF, 0x99FFFFFF, 0x33FFFFFF, 0x00FFFFFF},null, Shader.TileMode.CLAMP));
                mGradientMatrix = new Matrix();
                mMaxOffset =width * 2;
                mOffset= -mMaxOffset >>1;
                //较宽的图片加大每次移动距离
                if(width>=220) {
                    float gapScale = 1 + width / 1000f;
                    // Width 500 gives gapScale 1.5 and a step of (int)(30 * 2.25) = 67 px.
                    disGap = (int) (disGap * gapScale * gapScale);
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Takes the bitmap as given, without extracting alpha. queueBitmapListener calls it.
     */
    public boolean initHaloGradient(Bitmap bitmap){
        if(bitmap==null){
            return false;
        }
        mHaloWeak=new WeakReference<>(bitmap);
        if(mMaxOffset==0) { //渐变只初始化一次
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            mPaint.setShader(new RadialGradient(0, 0, (float) Math.sqrt(width * width + height * height), new int[]{0xBBFFFFFF, 0x99FFFFFF, 0x33FFFFFF, 0x00FFFFFF},null, Shader.TileMode.CLAMP));
            mGradientMatrix = new Matrix();
            mMaxOffset =width * 2;
            mOffset= -mMaxOffset >>1;
            //较宽的图片加大每次移动距离
            if(width>=220) {
                float gapScale = 1 + width / 1000f;
                disGap = (int) (disGap * gapScale * gapScale);
            }
        }
        return true;
    }


    private WeakReference<Bitmap> mHaloWeak; //光晕
    public void releaseHalo(){
        // Clears every pending runnable on this handler, so no queued frame outlives the release.
        mHandler.removeCallbacksAndMessages(null);
        if(mHaloWeak!=null) {
            mHaloWeak.clear();
        }
        this.setWillNotDraw(true);
        this.currentKeyHashInit=keyHashInit;
        // mMaxOffset is not reset, so the next sweep reuses the existing gradient and start point.
        mOffset=  -mMaxOffset >> 1;
    }


    /**
     * Removing callbacks first keeps at most one frame queued.
     */
    public synchronized void notifyDrawHalo(int delay){
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new InvalidateRunable(),delay);
    }

    public class InvalidateRunable implements Runnable{
        private InvalidateRunable() {
        }

        @Override
        public void run() {
            HaloImageView.this.setWillNotDraw(false);
            // setWillNotDraw(false) undoes releaseHalo's flag so that onDraw runs again.
            // postInvalidate can be called from any thread.
            HaloImageView.this.postInvalidate();
        }
    }

    private QueueBitmapListener queueBitmapListener=new QueueBitmapListener() {

        @Override
        public void onBitmap(Bitmap bitmap) {
            if(mAnimating) {
                if (initHaloGradient(bitmap)) {
                    // The first frame waits for the longer of the view's own delay and the layout
                    // smoothing time, plus timeGap. For example, 300 and 500 give 520 ms. A result
                    // of 0 or less falls back to 200 ms.
                    int waitTime = Math.max(mDelayTime,SystemParams.getInstance().getLayoutSmoothTime()) + timeGap;
                    LogUtils.i(TAG,name+" ; initHaloGradient waitTime == " +waitTime+ " ; mDelayTime == " + mDelayTime+" ; SystemParms.getInstance().getLayoutSmoothTime() = "+SystemParams.getInstance().getLayoutSmoothTime());
                    notifyDrawHalo(waitTime<=0?200:waitTime);
                }
                LogUtils.i(TAG,name+" ; initHaloGradient time == " + (SystemClock.elapsedRealtime() - haloStartTime)+ " ; bitmaSize == "+bitmap.getByteCount());
            }else {
                releaseHalo();
            }
        }
    };




}
