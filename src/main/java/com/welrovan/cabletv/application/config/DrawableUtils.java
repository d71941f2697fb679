package com.welrovan.cabletv.application.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.view.View;

import com.welrovan.cabletv.application.config.scaleUtil.ScreenAdapter;
import com.welrovan.cabletv.ui.R;
import com.welrovan.cabletv.utils.ResUtil;

/**
 * 创建图片背景的工具类。
 */
public class DrawableUtils {

    /**
     * 全局的圆角x轴的数值
     */
    private static int gloableRadiusSize = ScreenAdapter.scaleX(8);

    /**
     * 默认圆角修饰的图片背景。
     *
     * @param defaultColor 默认的颜色
     * @return
     */
    public static Drawable getGradientDrawable(int defaultColor) {
        // Uses the shared radius, which is scaled once when the class loads and reused by every
        // call.
        return getGradientDrawable(defaultColor, gloableRadiusSize);
    }

    /**
     * 默认圆角修饰的图片背景。
     *
     * @param defaultColor 默认的颜色
     * @param radius       默认的圆角率
     * @return
     */
    public static Drawable getGradientDrawable(int defaultColor, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(defaultColor);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * 四个角分别指定圆角的图片背景。
     *
     * @param defaultColor 默认背景色
     * @param topLeft      左上角的圆角
     * @param topRight     右上角的圆角
     * @param bottomRight  右下角的圆角
     * @param bottomLeft   左下角的圆角
     * @return
     */
    public static Drawable getGradientDrawable(int defaultColor, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(defaultColor);
        // The eight values are x/y radius pairs in the order top-left, top-right, bottom-right,
        // bottom-left. Both values in a pair are equal, so each corner is circular.
        drawable.setCornerRadii(new float[]{
                topLeft, topLeft,
                topRight, topRight,
                bottomRight, bottomRight,
                bottomLeft, bottomLeft});
        return drawable;
    }


    /**
     * 圆角的图形。
     *
     * @param color
     * @param radius
     * @return
     */
    public static Drawable getRoundShapeDrawable(int color, int radius) {
        // The eight outer radii are x/y pairs for the four corners, all equal to radius. There is
        // no inner rectangle, so the shape is filled solid.
        RoundRectShape roundRectShape = new RoundRectShape(new float[]{radius, radius, radius, radius, radius, radius, radius, radius},
                null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        // The fill colour, anti-aliasing and fill style are set on the shape's own Paint, because
        // a ShapeDrawable has no setColor like GradientDrawable.
        shapeDrawable.getPaint().setColor(color);
        shapeDrawable.getPaint().setAntiAlias(true);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        return shapeDrawable;
    }

    /**
     * 获取渐变色带有默认的角度的渐变。
     *
     * @param radius      角度
     * @param orientation 渐变的方向
     * @param colors      渐变色的颜色
     * @return
     */
    public static Drawable getGradientDrawable(float radius, GradientDrawable.Orientation orientation, int... colors) {
        // The colours are spread evenly along the orientation, and the same radius applies to all
        // four corners.
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * 获取渐变色带有默认的角度的渐变。
     *
     * @param radius      角度
     * @param orientation 渐变的方向
     * @param colors      渐变色的颜色
     * @return
     */
    public static Drawable getGradientDrawable(int width, int height, float radius, GradientDrawable.Orientation orientation, int... colors) {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);
        // The size is converted with px2GonX/px2GonY and only sets the intrinsic size reported to
        // layouts. The drawable still stretches to whatever bounds it gets.
        drawable.setSize(ResUtil.px2GonX(width), ResUtil.px2GonY(height));
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * 获取渐变色带有有角度的渐变。
     *
     * @param startColor  起始颜色
     * @param endColor    结束颜色
     * @param topLeft     左上角的圆角
     * @param topRight    右上角的圆角
     * @param bottomRight 右下角的圆角
     * @param bottomLeft  左下角的圆角
     */
    public static Drawable getGradientDrawable(int startColor, int endColor, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        int mGradientColor[] = {startColor, endColor};
        // The direction is fixed from top-left to bottom-right, and startColor sits at the
        // top-left end.
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR, mGradientColor);//创建drawable
        gd.setCornerRadii(new float[]{
                topLeft, topLeft,
                topRight, topRight,
                bottomRight, bottomRight,
                bottomLeft, bottomLeft});
        return gd;
    }

    /**
     * 获取focus描边的Focus Drawable
     *
     * @param strokeColor 描边的color，底层为黑色描边
     * @return
     */
    public static Drawable getFocusDrawable(Context context, int strokeColor) {
        // Layers draw in array order, so the wide black stroke goes first and the thin coloured
        // stroke goes over it. The black then shows as an edge around the coloured line. Swapping
        // the order would hide the coloured line. Neither layer has a fill, so the centre stays
        // transparent.
        GradientDrawable outerStroke = new GradientDrawable();
        outerStroke.setStroke(ScreenAdapter.scaleX(4), Color.BLACK);
        GradientDrawable innerStroke = new GradientDrawable();
        innerStroke.setStroke(ScreenAdapter.scaleX(2), strokeColor);
        Drawable[] drawables = new Drawable[]{outerStroke, innerStroke};
        return new LayerDrawable(drawables);
    }

    /**
     * 默认做一个selector效果。选中状态和普通状态
     *
     * @param selected
     * @param unSelected
     * @return
     */
    public static Drawable generateSelectedSelector(Drawable selected, Drawable unSelected) {
        // StateListDrawable uses the first entry that matches. The empty state set matches
        // everything, so it must stay last or it would shadow the selected entry.
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{
                android.R.attr.state_selected
        }, selected);
        selector.addState(new int[]{}, unSelected);
        return selector;
    }

    /**
     * 生成Tabhome单独所用的
     *
     * @param selected
     * @param focused
     * @param hovered
     * @param unSelected
     * @return
     */
    public static Drawable generateTabSelector(Drawable selected, Drawable focused, Drawable hovered, Drawable unSelected) {
        // The first match wins, so an activated view shows hovered even when it is not focused.
        // Any view that is not focused and not activated falls through to unSelected.
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{
                android.R.attr.state_activated
        }, hovered);
        selector.addState(new int[]{
                android.R.attr.state_empty
        }, unSelected);
        selector.addState(new int[]{
                android.R.attr.state_focused
        }, hovered);
        selector.addState(new int[]{
                -android.R.attr.state_focused
        }, unSelected);
        return selector;
    }

    /**
     * 生成 通用的 standard的selector  所用的
     *
     * @param focused
     * @param unSelected
     * @return
     */
    public static StateListDrawable generateTabSelector(Drawable focused, Drawable unSelected) {
        StateListDrawable selector = new StateListDrawable();
        // Focused or pressed views use focused only while enabled. A disabled view, or any other
        // state, falls to the catch-all unSelected entry, which must stay last.
        selector.addState(new int[]{
                android.R.attr.state_focused, android.R.attr.state_enabled
        }, focused);
        selector.addState(new int[]{
                android.R.attr.state_pressed, android.R.attr.state_enabled
        }, focused);
        selector.addState(new int[]{}, unSelected);
        return selector;
    }

    /**
     * 获取默认的圆形效果的 focus描边的Focus Drawable
     *
     * @param context
     * @return
     */
    public static Drawable getFocusCircleDrawable(Context context) {
        // Defaults the inner ring to the white colour resource.
        return getFocusCircleDrawable(context, ResUtil.getColor(context, R.color.white));
    }

    /**
     * 获取圆形效果的 focus描边的Focus Drawable
     *
     * @param context
     * @param color
     * @return
     */
    public static Drawable getFocusCircleDrawable(Context context, int color) {
        GradientDrawable outerStroke = new GradientDrawable();
        outerStroke.setStroke(ScreenAdapter.scaleX(4), Color.BLACK);
        // Both layers are ovals, so the ring is a true circle only when the bounds are square.
        outerStroke.setShape(GradientDrawable.OVAL);
        GradientDrawable innerStroke = new GradientDrawable();
        innerStroke.setStroke(ScreenAdapter.scaleX(2), color);
        innerStroke.setShape(GradientDrawable.OVAL);
        Drawable[] drawables = new Drawable[]{outerStroke, innerStroke};
        return new LayerDrawable(drawables);
    }

    /**
     * TabContent左侧形状的drawable
     *
     * @param context
     * @return
     */
    public static Drawable generateTabTitleLeftDrawable(Context context) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The corner radius equals the width of 5, so the short ends of this narrow 5×40 bar are
        // fully rounded.
        gradientDrawable.setColor(Color.parseColor("#F0C41C"));
        gradientDrawable.setCornerRadius(ScreenAdapter.scaleX(5));
        gradientDrawable.setSize(ScreenAdapter.scaleX(5), ScreenAdapter.scaleY(40));
        return gradientDrawable;
    }

    /**
     * 获取圆形图像drawable
     *
     * @param context
     * @param color
     * @return
     */
    public static Drawable getCircleDrawable(Context context, int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The oval fills its bounds, so it is a circle only when width and height are equal.
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setColor(color);
        return gradientDrawable;
    }

    /**
     * 获取渐变色圆形背景
     *
     * @param orientation
     * @param colors
     * @return
     */
    public static Drawable getCircleDrawable(GradientDrawable.Orientation orientation, int... colors) {
        GradientDrawable gradientDrawable = new GradientDrawable(orientation, colors);
        gradientDrawable.setShape(GradientDrawable.OVAL);
        return gradientDrawable;
    }

    /**
     * 获取默认的白色 focus描边的Focus Drawable
     *
     * @return
     */
    public static Drawable getDefaultFocusDrawable(Context context) {
        return getFocusDrawable(context, ResUtil.getColor(context, R.color.white));
    }

    /**
     * 获取内层描边透明的 focus描边的Focus Drawable
     *
     * @param context
     * @return
     */
    public static Drawable getDefaultDrawable(Context context) {
        // The stroke colour is transparent, so only the black outer stroke is visible.
        return getFocusDrawable(context, Color.TRANSPARENT);
    }

    /**
     * 获取点线背景
     *
     * @param context
     * @return
     */
    public static Drawable getDottedLine(Context context) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.LINE);
        // The stroke is a scaled 1 px dashed line with 15 px dashes and 8 px gaps. The LINE shape
        // draws it horizontally through the vertical centre of the bounds.
        gradientDrawable.setStroke(ScreenAdapter.scaleX(1), ResUtil.getColor(context, R.color.white), ScreenAdapter.scaleX(15), ScreenAdapter.scaleX(8));
        return gradientDrawable;
    }

    /**
     * 获取矩形背景
     *
     * @param LineSize 线条大小
     * @param LineCol  线条颜色
     * @param Bkg      背景颜色
     * @param Radius   圆角半径
     * @return
     */
    public static Drawable getRectangleBg(int LineSize, int LineCol, int Bkg, int Radius) {
        GradientDrawable gradSign = new GradientDrawable();
        gradSign.setShape(GradientDrawable.RECTANGLE);
        // LineSize is applied as raw pixels; it is not passed through ScreenAdapter like the other
        // widths here.
        gradSign.setStroke(LineSize, LineCol);
        gradSign.setColor(Bkg);
        gradSign.setCornerRadius(Radius);
        return gradSign;
    }

    /**
     * 获取渐变形状带有有角度的渐变。
     *
     * @param orientation 方向
     * @param topLeft     左上角的圆角
     * @param topRight    右上角的圆角
     * @param bottomRight 右下角的圆角
     * @param bottomLeft  左下角的圆角
     */
    public static Drawable getGradientDrawable(GradientDrawable.Orientation orientation, float topLeft, float topRight, float bottomRight, float bottomLeft, int... colors) {
        GradientDrawable gd = new GradientDrawable(orientation, colors);//创建drawable
        gd.setCornerRadii(new float[]{
                topLeft, topLeft,
                topRight, topRight,
                bottomRight, bottomRight,
                bottomLeft, bottomLeft});
        return gd;
    }

    /**
     * 获取首页背景
     *
     * @return
     */
    public static Drawable getMainBgDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        // setColors exists only from API 16. Below that, no colours are set on the radial
        // gradient.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            gradientDrawable.setColors(new int[]{Color.parseColor("#FF543428"), Color.parseColor("#40926553")});
        }
        gradientDrawable.setGradientRadius(ScreenAdapter.scaleX(960));
        // The centre sits at half the width and 72.5% of the height. The radius is the scaled
        // value of 960 px.
        gradientDrawable.setGradientCenter(0.5f, 0.725f);
        return gradientDrawable;
    }

    /**
     * 获取双层背景
     *
     * @param radius      圆角
     * @param solidColor  填充颜色
     * @param strokeColor 描边颜色
     * @return
     */
    public static LayerDrawable getLayerDrawbles(Float radius, int solidColor, int strokeColor) {
        // Default stroke width of 2, which the overload scales. A null radius would throw when
        // unboxed in setCornerRadius.
        return getLayerDrawbles(radius, solidColor, strokeColor, 2);
    }

    /**
     * 获取双层背景
     *
     * @param radius       圆角
     * @param solidColor   填充颜色
     * @param strokeColor  描边颜色
     * @param strokeWithPx 描边px
     * @return
     */
    public static LayerDrawable getLayerDrawbles(Float radius, int solidColor, int strokeColor, int strokeWithPx) {
        GradientDrawable solid = new GradientDrawable();
        solid.setColor(solidColor);
        solid.setCornerRadius(radius);
        GradientDrawable stroke = new GradientDrawable();
        stroke.setStroke(ScreenAdapter.scaleX(strokeWithPx), strokeColor);
        stroke.setCornerRadius(radius);
        // The solid layer goes first so the stroke is drawn over it and is not covered by the
        // fill.
        Drawable[] drawables = new Drawable[]{solid, stroke};
        return new LayerDrawable(drawables);
    }

    /**
     * 把View当前的绘制内容复制成Drawable
     *
     * @param view
     * @return
     */
    public static Drawable createViewDrawable(View view) {
        if (view == null) {
            // A null view gives a null drawable.
            return null;
        }
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();

        Bitmap bmp = view.getDrawingCache();
        // The cache bitmap is copied before the cache is switched off at the next line. This keeps
        // the returned drawable independent of the view's cache.
        Bitmap bitmap = Bitmap.createBitmap(bmp);
        view.setDrawingCacheEnabled(false);//关闭cache
        //用复制的bitmap构造一个BitmapDrawable，并返回它
        return new BitmapDrawable(view.getContext().getResources(), bitmap);
    }

    /**
     * 获取Drawable对应的Bitmap
     *
     * @param drawable
     * @return
     */
    public static Bitmap getBitmapFromIcon(Drawable drawable) {
        Bitmap bitmap = null;
        // Adaptive icons (API 26+) are drawn by merging background and foreground into an
        // ARGB_8888 bitmap at their intrinsic size. Any other drawable must be a BitmapDrawable,
        // or the cast throws ClassCastException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && drawable instanceof AdaptiveIconDrawable) {
            Drawable[] layers = new Drawable[2];
            layers[0] = ((AdaptiveIconDrawable) drawable).getBackground();
            layers[1] = ((AdaptiveIconDrawable) drawable).getForeground();
            LayerDrawable layerDrawable = new LayerDrawable(layers);
            int w = layerDrawable.getIntrinsicWidth();
            int h = layerDrawable.getIntrinsicHeight();
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            layerDrawable.draw(canvas);
        } else {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        return bitmap;
    }

    /**
     * 复制Bitmap，在不改变原图情况下操作复制后的Bitmap
     *
     * @param bitmap
     * @return
     */
    public static Bitmap getBitmapPix(Bitmap bitmap) {
        Bitmap copy = bitmap;
        try {
            // This gives a mutable ARGB_8888 copy. If copying throws, the original bitmap is
            // returned, so later edits would change the source.
            copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return copy;
    }

}
