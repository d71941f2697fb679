/*
 * Wraps Glide so views, view backgrounds, bitmaps and drawables can be loaded with placeholders, a
 * shared 1000 ms crossfade and rounded, circular or per-corner shapes. Many view loaders first
 * call activityDestroyed and return early for a null context or a destroyed Activity. They then
 * build a GlideRequest and, in most cases, add the crossfade and the shape transform only while
 * isAnimationSwitchOn is true, before finishing with into(). The short loadImageViewDefault
 * overloads fill in a default scale type and a GlideHelper round transform, then funnel into
 * loadImageViewDefault2. The callback loaders pass results to listener interfaces. getDrawable
 * chains loadBitmap into getComponentBitmap, which draws a rounded, colour-matched tile on a
 * worker thread and posts it back to the main looper.
 */
package com.welrovan.cabletv.utils.ImageUtil.glideUtil;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.welrovan.cabletv.application.config.DrawableUtils;
import com.welrovan.cabletv.application.config.glide.GlideApp;
import com.welrovan.cabletv.application.config.glide.GlideCustomRoundRectTransform;
import com.welrovan.cabletv.application.config.glide.GlideOptions;
import com.welrovan.cabletv.application.config.glide.GlideRequest;
import com.welrovan.cabletv.application.config.glide.GlideRoundTransform;
import com.welrovan.cabletv.application.config.scaleUtil.ScreenAdapter;
import com.welrovan.cabletv.base.AnimHelper;
import com.welrovan.cabletv.ui.R;
import com.welrovan.cabletv.utils.ResUtil;
import com.welrovan.cabletv.utils.Utils;
import com.welrovan.cabletv.utils.ViewUtil;
import com.wangjie.rapidrouter.core.utils.TextUtils;

/**
 * 封装glide工具类
 */
public class GlideUtils {


    //自定义过度效果
    private static final DrawableCrossFadeFactory drawableCrossFadeFactory =
            new DrawableCrossFadeFactory.Builder(1000).setCrossFadeEnabled(true).build();

    /**
     * 动画开关
     */
    public static boolean isAnimationSwitchOn() {
        // This one flag gates more than the crossfade. The round, circle and custom-corner
        // transforms in several loaders, the corner radii in loadImageCustomRoundRect and the
        // quality chosen by getScaleImageUrl all follow it, so with it off images also load square
        // and unfaded.
        return AnimHelper.animationCode != 0;
    }

    public static void clearImageLoaded(View view) {
        // Below API 17 the method returns without clearing anything from the view.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return;
        }
        //对context进行判空，避免内存泄漏的问题
        Activity activity =ViewUtil.getActivityFromView(view);
        // A null Activity counts as destroyed here, so clearing is skipped both then and for a
        // finished Activity, for which Glide rejects with(view).
        if (activityDestroyed(activity))
            return;
        GlideApp.with(view)
                .clear(view);
    }

    public static void loadGifImgView(String url, ImageView view) {
        // Requests bound to the application context follow the app's lifecycle rather than the
        // view's Activity, so no destroyed check is needed here and the load is not stopped when
        // that Activity stops.
        GlideApp.with(Utils.getApp())
                .asGif()
                .load(url)
                .centerCrop()
                .into(view);
    }


    public static void loadImageViewRes(int id, ImageView view) {
        GlideApp.with(Utils.getApp())
                .load(id)
                .centerCrop()
                .into(view);
    }

    /**
     * description 加载网络图片，使用默认占位图
     */
    public static void loadImageViewDefault(String url, ImageView view) {
        // Uses the shared default background as both the placeholder and the error image.
        loadImageViewDefault(url, R.drawable.item_img_default_bg, view);
    }

    /**
     * A defaultImgRes of 0 means no placeholder and no error drawable.
     */
    public static void loadImageViewDefault(String url, int defaultImgRes, final ImageView view) {
        // view must be non-null, because unlike loadImageViewDefault2 this overload does not
        // null-check view or url.
        Context context = view.getContext();
        //对context进行判空，避免内存泄漏的问题
        if (activityDestroyed(context))
            return;
        // Binding the request to the view ties it to the lifecycle of the view's host, so it stops
        // with that host.
        GlideRequest<Drawable> builder = GlideApp.with(view).load(url);
        if (isAnimationSwitchOn()) {
            builder = builder.transition(DrawableTransitionOptions.with(drawableCrossFadeFactory));
        }
        if (defaultImgRes != 0) {
            //制定错误的图谱
            builder = builder.placeholder(ResUtil.getDrawable(context, defaultImgRes))
                    .error(ResUtil.getDrawable(context, defaultImgRes));
        }
        // No scale type or transform is set on this path, so the view keeps whatever scale type it
        // already has.
        builder.into(view);


    }

    public static void loadImageViewDefault(String url, ImageView view, ImageView.ScaleType scaleType) {
        // The call chain runs from this overload to the five-argument overload with
        // GlideHelper.ROUND_20, and from there to loadImageViewDefault2.
        loadImageViewDefault(url, view, 0, scaleType);
    }

    public static void loadImageViewDefault(String url, View view) {
        // Any View, not only an ImageView, takes this path, and the image becomes its background
        // through the View overload below.
        loadImageViewDefault(url, view, 0);
    }

    public static void loadImageViewNew(String url, ImageView view) {
        // Uses the shared default background, FIT_XY and, through the next overloads,
        // GlideHelper.ROUND_20, ending in loadImageViewDefault2.
        loadImageViewDefault(url, view, R.drawable.item_img_default_bg, ImageView.ScaleType.FIT_XY);
    }

    public static void loadGifImageViewNew(String url, ImageView view) {
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        GlideRequest<GifDrawable> builder = GlideApp.with(view).asGif().load(url);
        if (isAnimationSwitchOn()) {
            builder = builder.transition(DrawableTransitionOptions.with(drawableCrossFadeFactory));
        }
        // Unlike the Drawable loaders, placeholder and error are given as resource ids through
        // RequestOptions, and no activityDestroyed check comes before GlideApp.with(view).
        builder.centerCrop()
                .apply(RequestOptions.placeholderOf(R.drawable.item_img_default_bg)
                        .error(R.drawable.item_img_default_bg))
                .into(view);
    }

    /**
     * @param defaultImgRes 默认图片资源
     *                      description 默认加载RES图片
     */
    public static void loadImageViewDefault(String url, ImageView view, int defaultImgRes) {
        // Defaults the scale type to FIT_XY, and the next overload adds GlideHelper.ROUND_20.
        loadImageViewDefault(url, view, defaultImgRes, ImageView.ScaleType.FIT_XY);
    }

    public static void loadImageViewDefault(String url, ImageView view, int defaultImgRes, ImageView.ScaleType scaleType) {
        loadImageViewDefault(url, view, defaultImgRes, scaleType, GlideHelper.ROUND_20);
    }

    /**
     * @param url
     * @param view description (加载圆角图片)
     */
    public static void loadImageViewDefaultRound(String url, ImageView view) {
        // A String url resolves to this overload at compile time. Compared with loadImageViewNew,
        // only the radius constant differs: ROUND_10 here instead of ROUND_20.
        loadImageViewDefault(url, view, R.drawable.item_img_default_bg, ImageView.ScaleType.FIT_XY, GlideHelper.ROUND_10);
    }

    /**
     * Static type Object routes to loadImageViewDefault2 directly.
     */
    public static void loadImageViewDefaultRound(Object url, ImageView view) {
        loadImageViewDefault2(url, view, R.drawable.item_img_default_bg, ImageView.ScaleType.FIT_XY, GlideHelper.ROUND_10);
    }

    public static void loadImageViewDefault(Object url, ImageView view) {
        // Any url whose static type is not String, such as a boxed resource id or a Uri, reaches
        // loadImageViewDefault2 with ROUND_0.
        loadImageViewDefault2(url, view, R.drawable.item_img_default_bg, ImageView.ScaleType.FIT_XY, GlideHelper.ROUND_0);
    }


    public static void loadImageViewDefault(String url, ImageView view, int defaultImgRes, ImageView.ScaleType scaleType, GlideRoundTransform glideRoundTransform) {
        loadImageViewDefault2(url, view, defaultImgRes, scaleType, glideRoundTransform);
    }


    /**
     * @param url
     * @param view
     * @param defaultImgRes
     * @param scaleType
     * @param glideRoundTransform description (加载圆角图片)
     */
    public static void loadImageViewDefault2(Object url, ImageView view, int defaultImgRes, ImageView.ScaleType scaleType, GlideRoundTransform glideRoundTransform) {
        // A negative radius aborts before the view is touched, while a radius of 0 passes this
        // guard.
        if (view == null || url == null || glideRoundTransform == null || glideRoundTransform.getRadius() < 0) {
            return;
        }
        Context context = view.getContext();
        //对activity进行判空，避免内存泄漏的问题
        if (activityDestroyed(context))
            return;
        // The scale type is set before the load, so the placeholder is also shown with it.
        view.setScaleType(scaleType);
        GlideRequest<Drawable> builder = GlideApp.with(view).load(url);
        // The round transform is tied to the crossfade. With the switch off, images load unrounded
        // and unfaded, but still get the placeholder and error drawables.
        if (isAnimationSwitchOn()) {
            builder = builder.transforms(glideRoundTransform).transition(DrawableTransitionOptions.with(drawableCrossFadeFactory));
        }
        //制定错误的图谱
        Drawable drawable;
        // A value of -1 selects ResUtil.getDefaultBg as the placeholder. Any other value,
        // including 0, is looked up as a resource id.
        if (defaultImgRes != -1) {
            drawable = ResUtil.getDrawable(context, defaultImgRes);
        } else {
            drawable = ResUtil.getDefaultBg(context);
        }
        builder.placeholder(drawable)
                .error(ResUtil.getDrawable(context, defaultImgRes)).into(view);

    }

    /**
     * description 加载图片并设置为背景
     */
    public static void loadImageViewDefault(String url, final View view, int defaultImgRes) {
        // Only view and url are null-checked. There is no destroyed-Activity check because the
        // request uses the application context.
        if (view == null || url == null) {
            return;
        }
        GlideRequest<Drawable> builder = GlideApp.with(Utils.getApp()).load(url).centerCrop();
        if (isAnimationSwitchOn()) {
            builder = builder.transition(DrawableTransitionOptions.with(drawableCrossFadeFactory));
        }
        // A SimpleTarget receives the drawable instead of an ImageView target, because the image
        // goes to the background, which works for any View type.
        builder.into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
                        // setBackground exists from API 16 on, so older devices use
                        // setBackgroundDrawable.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            view.setBackground(drawable);
                        } else {
                            view.setBackgroundDrawable(drawable);
                        }
                    }
                });
    }

    /**
     * description 加载圆角图片
     */
    public static void loadImageViewRound(String url, ImageView view, GlideRoundTransform glideRoundTransform) {
        // Unlike loadImageViewDefault2, a radius of exactly 0 also returns here, before the scale
        // type is set.
        if (glideRoundTransform == null || glideRoundTransform.getRadius() <= 0) {
            return;
        }
        Context context = view.getContext();
        //对activity进行判空，避免内存泄漏的问题
        if (activityDestroyed(context))
            return;
        // FIT_XY is forced whatever the view's earlier scale type. No placeholder or error
        // drawable is set on this path.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        GlideRequest<Drawable> builder = GlideApp.with(view).load(url);
        if (isAnimationSwitchOn()) {
            // With the switch off, the image loads square and without a fade.
            builder = builder.transforms(glideRoundTransform)
                    .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory));
        }

        builder.into(view);
    }


    /**
     * 加载自定义圆角矩形
     *
     * @param imageUrl
     * @param imageView
     * @param topLeftIsRound
     * @param topRightIsRound
     * @param bottomLeftIsRound
     * @param bottomRightIsRound
     */
    public static void loadImageCustomRoundRect(String imageUrl, ImageView imageView, int defaultImgRes, boolean topLeftIsRound, boolean topRightIsRound,
                                                boolean bottomLeftIsRound, boolean bottomRightIsRound) {
        loadImageCustomRoundRect(imageUrl, imageView, defaultImgRes, topLeftIsRound, topRightIsRound, bottomLeftIsRound, bottomRightIsRound, true);
    }

    public static void loadImageCustomRoundRect(String imageUrl, ImageView imageView, int defaultImgRes, boolean topLeftIsRound, boolean topRightIsRound,
                                                boolean bottomLeftIsRound, boolean bottomRightIsRound, boolean enableCrossFade) {
        if (imageUrl == null || imageView == null) {
            return;
        }

        Context context = imageView.getContext();

        //对activity进行判空，避免内存泄漏的问题
        if (activityDestroyed(context))
            return;

        // The radii stay 0 while the switch is off, so the background and pressed drawables are
        // square. With it on, each flagged corner takes GlideHelper.getCommonRound(). For example,
        // flags (true, false, false, true) give radii r, 0, 0, r for top-left, top-right,
        // bottom-left and bottom-right.
        float topLeftRadius = 0;
        float topRightRadius = 0;
        float bottomLeftRadius = 0;
        float bottomRightRadius = 0;

        if (isAnimationSwitchOn()) {
            topLeftRadius = topLeftIsRound ? GlideHelper.getCommonRound() : 0;
            topRightRadius = topRightIsRound ? GlideHelper.getCommonRound() : 0;
            bottomLeftRadius = bottomLeftIsRound ? GlideHelper.getCommonRound() : 0;
            bottomRightRadius = bottomRightIsRound ? GlideHelper.getCommonRound() : 0;
        }

        // getGradientDrawable receives the radii in the order top-left, top-right, bottom-right,
        // bottom-left, which differs from the flag order in this method's signature.
        Drawable backgroundDrawable = DrawableUtils.getGradientDrawable(ResUtil.getColor(context, R.color.color_EEEEEE),
                topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
        Drawable pressDrawable = DrawableUtils.getGradientDrawable(ResUtil.getColor(context, R.color.translucent_white_80),
                topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
        DrawableUtils.generateTabSelector(backgroundDrawable, pressDrawable,
                backgroundDrawable, pressDrawable);

        GlideRequest<Drawable> drawableGlideRequest = GlideApp.with(imageView)
                .load(imageUrl);

        // The true branch uses the shared 1000 ms cross-fade. The false branch disables the
        // animation. Neither the transform nor the fade is applied while the switch is off.
        if (isAnimationSwitchOn()) {
            // The transform gets the common radius and the same four flags that set the radii
            // above.
            drawableGlideRequest = drawableGlideRequest.transform(new GlideCustomRoundRectTransform(imageView.getContext(), GlideHelper.getCommonRound(), topLeftIsRound, topRightIsRound, bottomLeftIsRound, bottomRightIsRound));
            if (enableCrossFade) {
                drawableGlideRequest = drawableGlideRequest.transition(DrawableTransitionOptions.with(drawableCrossFadeFactory));
            } else {
                drawableGlideRequest = drawableGlideRequest.dontAnimate();
            }
        }

        drawableGlideRequest.into(imageView);
    }

    /**
     * Unlike the overload above, the transform and cross-fade are applied regardless of the
     * animation switch. roundCorner goes where the other overload passes the common radius.
     */
    public static void loadImageCustomRoundRect(String imageUrl, ImageView imageView, int defaultImgRes, int roundCorner, boolean topLeftIsRound, boolean topRightIsRound,
                                                boolean bottomLeftIsRound, boolean bottomRightIsRound) {
        if (imageUrl == null || imageView == null) {
            return;
        }

        //对activity进行判空，避免内存泄漏的问题
        if (activityDestroyed(imageView.getContext()))
            return;

        // roundCorner is passed as given, unlike loadResImageRoundCorner, which first scales its
        // radius through ScreenAdapter.scaleX. defaultImgRes is used as a resource id for both the
        // placeholder and the error image.
        GlideApp.with(imageView)
                .load(imageUrl)
                .placeholder(defaultImgRes)
                .transform(new GlideCustomRoundRectTransform(imageView.getContext(), roundCorner, topLeftIsRound, topRightIsRound, bottomLeftIsRound, bottomRightIsRound))
                .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                .error(defaultImgRes)
                .into(imageView);
    }


    /**
     * description 判断context为空或所属Activity已销毁
     */
    public static boolean activityDestroyed(Context context) {
        // A null context counts as destroyed, so every caller returns early instead of starting a
        // load.
        if (context == null)
            return true;

        boolean activityDestroy = false;
        // isDestroyed exists only from API 17 on. On older devices, and for any context that is
        // not itself an Activity (an application context, or a wrapper around an Activity), this
        // returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (context instanceof Activity) {
                activityDestroy = ((Activity) context).isDestroyed();
            }
        }
        return activityDestroy;
    }


    /**
     * 展示圆形图片
     */
    public static void loadImageViewCircle(String url, ImageView view, int defaultImgRes) {
        if (view == null || url == null) {
            return;
        }
        Context context = view.getContext();
        //对activity进行判空，避免内存泄漏的问题
        if (activityDestroyed(context))
            return;
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideRequest<Drawable> builder = GlideApp.with(view).load(url);
        // The view always gets CENTER_CROP, but the circle shape comes from
        // GlideHelper.CIRCLE_TRANSFORM only while the switch is on.
        if (isAnimationSwitchOn()) {
            builder = builder.transform(GlideHelper.CIRCLE_TRANSFORM)
                    .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory));
        }
        builder.placeholder(ResUtil.getDrawable(context, defaultImgRes))
                .error(ResUtil.getDrawable(context, defaultImgRes))
                .into(view);
    }

    /**
     * @param url
     * @param view
     * @param defaultImgRes
     * @Desc: 左上角圆角
     */
    public static void loadImageViewCircleTop(String url, ImageView view, int defaultImgRes) {
        if (view == null) {
            return;
        }
        // An empty url skips Glide and shows defaultImgRes directly after only the view null
        // check. The destroyed-Activity check comes later, so it does not guard this case.
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(defaultImgRes);
            return;
        }
        Context context = view.getContext();
        //对activity进行判空，避免内存泄漏的问题
        if (activityDestroyed(context))
            return;
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideRequest<Drawable> builder = GlideApp.with(view).load(url);
        if (isAnimationSwitchOn()) {
            // The corner is chosen by the string key passed to GlideHelper.getCircleTransform.
            builder = builder.transform(GlideHelper.getCircleTransform("CIRCLE_LEFT_TOP"))
                    .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory));
        }
        builder.placeholder(ResUtil.getDrawable(context, defaultImgRes))
                .error(ResUtil.getDrawable(context, defaultImgRes))
                .into(view);
    }


    /**
     * 展示圆形图片(优化)
     */
    public static void loadImageViewCircle(String url, ImageView view, int defaultImgRes, ImageView.ScaleType scaleType) {
        if (view == null || url == null) {
            return;
        }
        //对activity进行判空，避免内存泄漏的问题
        Context context = view.getContext();
        if (activityDestroyed(context))
            return;
        // Same as the three-argument loadImageViewCircle, except that the caller picks the scale
        // type instead of CENTER_CROP.
        view.setScaleType(scaleType);
        GlideRequest<Drawable> builder = GlideApp.with(view).load(url);
        if (isAnimationSwitchOn()) {
            builder = builder.transform(GlideHelper.CIRCLE_TRANSFORM)
                    .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory));
        }

        builder.placeholder(ResUtil.getDrawable(context, defaultImgRes))
                .error(ResUtil.getDrawable(context, defaultImgRes))
                .into(view);
    }


    public static void loadBitmap(String url, final OnBitmapLoadListener onBitmapLoadListener) {
        // Uses the application context, so the bitmap arrives even if the calling screen is gone.
        // Only success reaches the listener, because onLoadFailed is not overridden, and a null
        // listener simply drops the result.
        GlideApp.with(Utils.getApp())
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        if (onBitmapLoadListener != null) {
                            onBitmapLoadListener.onBitmapLoad(resource);
                        }

                    }
                });
    }

    public static void loadDrawable(String url, final OnDrawableLoadListener onDrawableLoadListener) {
        // Has the same contract as loadBitmap, but delivers a Drawable instead of a Bitmap.
        GlideApp.with(Utils.getApp())
                .asDrawable()
                .load(url)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        if (onDrawableLoadListener != null) {
                            onDrawableLoadListener.onDrawableLoad(resource);
                        }
                    }
                });
    }

    public static void loadUrl(Context context, String url, ImageView imageView) {
        // Uses plain Glide.with(context) without the GlideApp options, and does not check whether
        // the context's Activity is destroyed.
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    public static void loadDrawableDefault(String url, Drawable defaultImgDrawable, final OnDrawableLoadListener onDrawableLoadListener) {
        // The target has no view, so the placeholder and error drawables go to SimpleTarget's
        // unoverridden start and failure callbacks. The listener only ever receives a loaded
        // image.
        GlideApp.with(Utils.getApp())
                .load(url)
                .placeholder(defaultImgDrawable)
                .error(defaultImgDrawable)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                        if (onDrawableLoadListener != null) {
                            onDrawableLoadListener.onDrawableLoad(resource);
                        }
                    }
                });
    }


    public static void clear(Context context, View view) {
        // Clears any Glide request attached to view, through the request manager for context.
        GlideApp.with(context)
                .clear(view);
    }

    public static void loadImageViewWithoutPlaceHolder(String url, ImageView view, int defaultImgRes) {
        // defaultImgRes serves as both the placeholder and the error image. The load skips
        // animation, keeps the memory cache and stores only the decoded, transformed resource on
        // disk.
        GlideApp.with(Utils.getApp())
                .load(url)
                .placeholder(defaultImgRes)
                .dontAnimate()
                .centerCrop()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .error(defaultImgRes)
                .into(view);

    }

    public static void loadResImageRoundCorner(int resId, ImageView view, int radius) {
        // The radius passes through ScreenAdapter.scaleX before the transform is built, and the
        // transform and fade apply whatever the animation switch says.
        GlideApp.with(Utils.getApp())
                .load(resId)
                .transform(new GlideRoundTransform(ScreenAdapter.scaleX(radius)))
                .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                .into(view);
    }

    public static void loadResImageRoundCorner(String url, ImageView view, int radius) {
        GlideApp.with(Utils.getApp())
                .load(url)
                .transform(new GlideRoundTransform(ScreenAdapter.scaleX(radius)))
                .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                .into(view);
    }


    /**
     * Called by loadBitmap, getDrawable and getComponentBitmap. The callers in this class invoke
     * it on the main thread.
     */
    public interface OnBitmapLoadListener {
        void onBitmapLoad(Bitmap bitmap);
    }

    /**
     * Used by loadDrawable and loadDrawableDefault, and called only after a successful load.
     */
    public interface OnDrawableLoadListener {
        void onDrawableLoad(Drawable drawable);
    }

    public static Target loadImageViewLister(Activity context, String url, ImageView view, LoadImageViewLister l) {
        // Only this overload sets a fresh GlideOptions as the default request options on the
        // Activity's request manager before loading.
        return Glide.with(context)
                .setDefaultRequestOptions(new GlideOptions())
                .load(url)
                .into(new DrawableImageViewTarget(view) {
                    @Override
                    public void onResourceReady(Drawable drawable, com.bumptech.glide.request.transition.Transition<? super Drawable> anim) {
                        // super is not called, so the drawable is not placed into the view and the
                        // listener must display it.
                        l.loadComplete(drawable);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // Unlike success, failure calls super first, so the target sets the error
                        // drawable on the view before loadFail runs.
                        super.onLoadFailed(errorDrawable);
                        l.loadFail();
                    }
                });

    }

    public static Target loadImageViewLister(Fragment context, String url, ImageView view, LoadImageViewLister l) {
        // Has the same callbacks as the Activity overload, but leaves the host's default request
        // options unchanged.
        return Glide.with(context)
                .load(url)
                .into(new DrawableImageViewTarget(view) {
                    @Override
                    public void onResourceReady(Drawable drawable, com.bumptech.glide.request.transition.Transition<? super Drawable> anim) {
                        l.loadComplete(drawable);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        l.loadFail();
                    }
                });

    }


    public static Target loadImageViewLister(Context context, String url, ImageView view, LoadImageViewLister l) {
        return Glide.with(context)
                .load(url)
                .into(new DrawableImageViewTarget(view) {
                    @Override
                    public void onResourceReady(Drawable drawable, com.bumptech.glide.request.transition.Transition<? super Drawable> anim) {
                        l.loadComplete(drawable);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        l.loadFail();
                    }
                });

    }

    /**
     * loadComplete receives a drawable the target did not display, and loadFail follows a failed
     * load.
     */
    public interface LoadImageViewLister {
        void loadComplete(Drawable drawable);

        void loadFail();
    }

    //加载bitmap
    public static Target loadBitmaplister(Context context, String url, LoadBitmapLister action) {
        // Only success is delivered, and action is called without a null check, so it must be
        // non-null.
        return Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> anim) {
                        action.loadComplete(bitmap);
                    }
                });

    }

    /**
     * Bitmap callback for loadBitmaplister and loadBitmapWithReslister, called only on success.
     */
    public interface LoadBitmapLister {
        void loadComplete(Bitmap bitmap);
    }


    //加载bitmap
    public static Target loadBitmapWithReslister(Context context, int res, LoadBitmapLister action) {
        // Same as loadBitmaplister, except that the model is a resource id.
        return Glide.with(context)
                .asBitmap()
                .load(res)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> anim) {
                        action.loadComplete(bitmap);
                    }
                });

    }


    /**
     * description 加载圆形图片
     */
    public static void loadCircleImageBackground(Context context, String url, ImageView view) {
        // An ImageViewTarget whose setResource puts the circle-cropped image into the background
        // instead of the image drawable. The transform and fade apply whatever the animation
        // switch says.
        GlideApp.with(context)
                .load(url)
                .transform(GlideHelper.CIRCLE_TRANSFORM)
                .transition(DrawableTransitionOptions.with(drawableCrossFadeFactory))
                .into(new ImageViewTarget<Drawable>(view) {
                    @Override
                    protected void setResource(Drawable resource) {
                        view.setBackground(resource);
                    }
                });
    }

    /**
     * 清除内存
     */
    public static void clearMemory(Context context) {
        // Glide's clearMemory must be called on the main thread.
        Glide.get(context).clearMemory();
    }

    /**
     * @param url
     * @param width
     * @param height
     * @param loadListener description (获取头像bitmap)
     */
    public static void getDrawable(String url, int width, int height, OnBitmapLoadListener loadListener) {
        // A null url or listener returns without any callback.
        if (url == null || loadListener == null) {
            return;
        }
        loadBitmap(url, new OnBitmapLoadListener() {
            @Override
            public void onBitmapLoad(Bitmap bitmap) {
                if (bitmap != null) {
                    // All four corners use GlideHelper.getCommonRound().
                    float radius = GlideHelper.getCommonRound();
                    getComponentBitmap(bitmap, width, height, loadListener, radius, radius, radius, radius);
                } else {
                    // The null branch also posts to the main looper, so the listener runs on the
                    // main thread in both branches.
                    new Handler(Looper.getMainLooper())
                            .post(new Runnable() {
                                @Override
                                public void run() {
                                    loadListener.onBitmapLoad(null);
                                }
                            });
                }
            }
        });
    }

    /**
     * @param url
     * @param width
     * @param height
     * @param loadListener
     * @param topLeftRoundRadius     左上
     * @param topRightRoundRadius    右上
     * @param bottomRight            右下
     * @param bottomLeftRoundradiush 左下
     */
    public static void getDrawable(String url, final int width, final int height, final OnBitmapLoadListener loadListener,
                                   final float topLeftRoundRadius,
                                   final float topRightRoundRadius,
                                   final float bottomRight,
                                   final float bottomLeftRoundradiush) {
        if (url == null || loadListener == null) {
            return;
        }
        loadBitmap(url, new OnBitmapLoadListener() {
            @Override
            public void onBitmapLoad(Bitmap bitmap) {
                if (bitmap != null) {
                    // The radii pass through unchanged in the order top-left, top-right,
                    // bottom-right, bottom-left.
                    getComponentBitmap(bitmap, width, height, loadListener, topLeftRoundRadius, topRightRoundRadius, bottomRight, bottomLeftRoundradiush);
                } else {
                    new Handler(Looper.getMainLooper())
                            .post(new Runnable() {
                                @Override
                                public void run() {
                                    loadListener.onBitmapLoad(null);
                                }
                            });
                }
            }
        });
    }

    public static void getComponentBitmap(Bitmap bitmap, int width, int height, OnBitmapLoadListener loadListener,
                                          float topLeftRoundRadius,
                                          float topRightRoundRadius,
                                          float bottomRight,
                                          float bottomLeftRoundradiush) {
        // Drawing runs on a new thread for each call, and only the listener callback is posted
        // back to the main looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // width and height must be positive, or Bitmap.createBitmap throws on this worker
                // thread.
                Bitmap newMap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(newMap);
                canvas.drawColor(Color.TRANSPARENT); //绘制透明背景
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                Bitmap backGroudBitmap = DrawableUtils.getBitmapPix(bitmap);
                // The tile colour comes from the source pixel at x = 10, half-way down, so the
                // rounded background matches the image near its left edge. Alpha is kept as
                // sampled.
                int color = backGroudBitmap.getPixel(10, backGroudBitmap.getHeight() / 2);
                int Alpha = Color.alpha(color);
                int red = Color.red(color);
                int green = Color.green(color);
                int blue = Color.blue(color);
                Drawable drawable = DrawableUtils.getGradientDrawable(Color.argb(Alpha, red, green, blue),
                        topLeftRoundRadius, topRightRoundRadius, bottomRight, bottomLeftRoundradiush);

                // The gradient fills the whole width by height canvas with the given corner radii.
                drawable.setBounds(0, 0, width, height);
                drawable.draw(canvas);
                // The source is drawn into a centred square two-thirds of the shorter side. For
                // 300 by 150, single = 150*2/3 = 100 and destRect = (100, 25, 200, 125). For 100
                // by 100, integer division gives 66 and (17, 17, 83, 83). The whole source is
                // scaled into that square, so a non-square source changes aspect.
                int single = Math.min(width, height) * 2 / 3;
                Rect destRect = new Rect((width - single) / 2, (height - single) / 2, (width + single) / 2, (height + single) / 2);
                canvas.drawBitmap(backGroudBitmap, null, destRect, null);
                canvas.save();
                canvas.restore();
                backGroudBitmap.recycle();
                if (loadListener != null) {
                    new Handler(Looper.getMainLooper())
                            .post(new Runnable() {
                                @Override
                                public void run() {
                                    loadListener.onBitmapLoad(newMap);
                                }
                            });
                }


            }
        }).start();
    }


    public static String getScaleImageUrl(String url, int scaleWidth) {
        // A null or empty url is returned unchanged.
        if (url != null && url.length() > 0) {
            int quality;
            // Quality is 100 with the switch on and 60 with it off.
            if (isAnimationSwitchOn()) {
                quality = 100;
            } else {
                quality = 60;
            }
            StringBuilder builder = new StringBuilder(url);
            // A trailing "?" is reused so that the parameter follows it directly; a URL that
            // already has a query gets the parameter after "&".
            builder.append(url.endsWith("?") ? "" : url.contains("?") ? "&" : "?")
                    .append("x-oss-process=image/resize,w_").append(scaleWidth)
                    .append("/quality,q_").append(quality).append("/format,webp");
            // For example, "img/a.jpg" with scaleWidth 300 and the switch off becomes
            // "img/a.jpg?x-oss-process=image/resize,w_300/quality,q_60/format,webp", while
            // "img/a.jpg?k=1" gets "&" before the same parameter.
            url = builder.toString();
        }

        return url;
    }
}
