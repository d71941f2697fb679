/*
 * Shows a picture loaded through Glide and, once activated while visible, rolls through a list of
 * picture URLs, starting a new load every five seconds. setData stores the list, creates the
 * Handler that showImage and setAnimate post to, and loads the first picture, so it must run
 * before any load finishes on the animated path. Activation and window attach start an RxJava
 * interval whose ticks load the next URL, and deactivation and detach stop it. When
 * AnimHelper.animationCode is 0, corners stay square, nothing rolls and each image is set directly
 * without a fade.
 */
package com.welrovan.cabletv.base.baseview.ext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;

import com.ant.store.provider.dal.util.collection.CollectionUtil;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welrovan.cabletv.application.config.glide.GlideApp;
import com.welrovan.cabletv.application.config.glide.GlideCustomRoundRectTransform;
import com.welrovan.cabletv.base.AnimHelper;
import com.welrovan.cabletv.base.baseview.ASImageView;
import com.welrovan.cabletv.base.scheduler.AppSchedulers;
import com.welrovan.cabletv.provider.bll.application.configuration.scheduler.ProviderSchedulers;
import com.welrovan.cabletv.utils.ImageUtil.glideUtil.GlideHelper;
import com.welrovan.cabletv.utils.ImageUtil.glideUtil.GlideUtils;
import com.welrovan.cabletv.utils.ResUtil;
import com.welrovan.cabletv.utils.TextUtil;
import com.welrovan.cabletv.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 多图轮播的ImageView
 */
public class MultipleRollImageView extends ASImageView {
    /**
     * Five layers of the current fade: four copies with rising alpha, then the loaded drawable
     * itself; releaseBitmap empties it before each new fade.
     */
    private Drawable[] mDrawableArray;
    private Handler mHandler;
    private Disposable rollDisposable;
    private int radius;
    private boolean leftTop;
    private boolean leftBottom;
    private boolean rightTop;
    private boolean rightBottom;
    private List<String> picList;
    /**
     * Position in picList of the picture last rolled to; it is only incremented and taken modulo
     * the list size, and setData does not reset it.
     */
    private int index;

    public MultipleRollImageView(Context context) {
        super(context);
        init();
    }

    public MultipleRollImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MultipleRollImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Corner radius passed to every load: 0 when animations are off, otherwise the shared common
     * round value.
     */
    private void init() {
        if (AnimHelper.animationCode == 0) {
            radius = 0;
        } else {
            radius = GlideHelper.getCommonRound();
        }
    }

    /**
     * Rolling starts only from setActivated or onAttachedToWindow; a roll already running sees the
     * new list on its next tick because picList is read on each tick.
     */
    public void setData(String pic,List<String> picList) {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        this.picList = picList;
        loadImageView(GlideUtils.getScaleImageUrl(pic, ResUtil.px2GonX(560)), radius, true);
    }

    /**
     * The flags are read when loadImageView builds the transform, so they must be set before the
     * load they should affect.
     */
    public void setRoundCorner(boolean leftTop, boolean rightTop, boolean rightBottom, boolean leftBottom) {
        this.leftTop = leftTop;
        this.leftBottom = leftBottom;
        this.rightTop = rightTop;
        this.rightBottom = rightBottom;
    }

    /**
     * Starts only for a non-empty list with animations on; the filter also skips ticks if the list
     * has since become empty.
     */
    private void timer() {
        if (CollectionUtil.isEmpty(picList)) {
            return;
        }
        if (AnimHelper.animationCode == 0) {
            return;
        }
        // A second activation replaces the running roll instead of adding another.
        if (rollDisposable != null) {
            rollDisposable.dispose();
        }
        // The first tick comes after 1 s and then one every 5 s, and the 2 s delay shifts them, so
        // loads start at about 3 s, 8 s, 13 s and so on; ticks are observed on
        // AppSchedulers.main().
        rollDisposable = Observable.interval(1, 5, TimeUnit.SECONDS)
                .delay(2, TimeUnit.SECONDS)
                .filter(new Predicate<Long>() {
                    @Override
                    public boolean test(Long tick) throws Exception {
                        return !CollectionUtil.isEmpty(picList);
                    }
                }).subscribeOn(ProviderSchedulers.db())
                .observeOn(AppSchedulers.main())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        // Pre-increment moves past the picture setData showed: with three URLs and
                        // index 0, ticks pick items 1, 2, 0, 1. Empty entries are skipped without
                        // a load.
                        String item = CollectionUtil.getSafeOrNull(picList, ++index % picList.size());
                        if (TextUtil.isNotEmpty(item)) {
                            loadImageView(GlideUtils.getScaleImageUrl(item, ResUtil.px2GonX(560)),radius,false);
                        }
                    }
                })
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        Log.d("MultipleRollImageView", "setActivated activated = " + activated);
        // Activation changes on a view that is not VISIBLE neither start nor stop rolling.
        if (getVisibility() != VISIBLE) {
            return;
        }
        if (activated) {
            timer();
        } else {
            // Deactivation stops the interval, drops the fade layers and removes the pending
            // delayed setBackground so it cannot land after the stop.
            if (rollDisposable != null && !rollDisposable.isDisposed()) {
                rollDisposable.dispose();
            }
            releaseBitmap();
            if (mHandler != null)
                mHandler.removeCallbacksAndMessages(null);
            clearAnimation();
        }
    }

    /**
     * Rolling stops while the view is off the window and starts again for a view that is still
     * activated.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isActivated() && getVisibility() == VISIBLE) {
            timer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rollDisposable != null) {
            rollDisposable.dispose();
        }
    }

    /**
     * Pending posts are removed first so a delayed setBackground from showImage cannot refill the
     * view after it is cleared.
     */
    public void clearImageView() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        clearAnimation();
        setImageDrawable(null);
        setBackground(null);
    }

    /**
     * A null URL is ignored. The request uses the application context, so it is not tied to this
     * view's lifecycle, and asks for a 560 by 315 resource shaped with the corner flags.
     */
    public void loadImageView(String url, int radius, boolean isFirst) {
        if (url == null) return;
        GlideApp.with(Utils.getApp())
                .load(url)
                .transform(new GlideCustomRoundRectTransform(getContext(), radius, leftTop, rightTop, leftBottom, rightBottom))
                .into(new SimpleTarget<Drawable>(560, 315) {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        showImage(resource, isFirst);
                    }
                });

    }

    /**
     * On the animated path the old layers are released and a fade to the new drawable starts.
     * After 2000 ms the same drawable becomes the background, so it stays visible beneath the next
     * fade's partly transparent layers.
     */
    private void showImage(Drawable drawable, boolean isFirst) {
        if (AnimHelper.animationCode == 0) {
            setImageDrawable(drawable);
            return;
        }
        releaseBitmap();
        setAnimate(drawable);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setBackground(drawable);
            }
        }, 2000);
    }

    /**
     * Layers are built on a new thread, and the TransitionDrawable is created and started on the
     * Handler's thread; an exception there is printed, not thrown.
     */
    private void setAnimate(final Drawable drawable) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                mDrawableArray = new Drawable[5];
                for (int i = 0; i < 4; i++) {
                    mDrawableArray[i] = drawable.getConstantState().newDrawable();
                    // mutate keeps each copy's alpha apart from the shared constant state; the
                    // four copies get alpha 51, 102, 153 and 204.
                    mDrawableArray[i].mutate().setAlpha(255 * (i + 1) / 5);
                }
                mDrawableArray[4] = drawable;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mDrawableArray != null) {
                            try {
                                TransitionDrawable td = new TransitionDrawable(mDrawableArray);
                                setImageDrawable(td);
                                td.startTransition(1000);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }).start();
    }

    private void enterAnimation() {

    }

    private void releaseBitmap() {
        // Moves the layers into a local array and nulls the field's slots, then walks the local
        // copies on a new thread, stopping at the first null; any Throwable there is printed, not
        // thrown.
        if (mDrawableArray == null || mDrawableArray.length == 0) return;
        final Drawable[] tempArray = new Drawable[5];
        for (int i = 0; i < mDrawableArray.length; i++) {
            tempArray[i] = mDrawableArray[i];
            mDrawableArray[i] = null;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (int i = 0; i < 5; i++) {
                        if (tempArray[i] == null) {
                            return;
                        }
                        Bitmap bitmap = new BitmapDrawable(getResources(), String.valueOf(tempArray[i])).getBitmap();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                        tempArray[i] = null;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
