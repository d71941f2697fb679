/*
 * Shows one forecast day as a day label, date, condition text and temperature, plus an icon that
 * Glide loads from the given icon string.
 */
package com.welrovan.cabletv.home.view.cell;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welrovan.cabletv.home.R;

public class WeatherItemLayout extends LinearLayout {

    private TextView dayTv, dateTv, stateTv, temperatureTv;
    private ImageView weatherIv;

    public WeatherItemLayout(Context context) {
        this(context, null);
    }

    public WeatherItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeatherItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot true, so the returned view is this layout and the children
        // are bound once here. updateContent relies on them being set.
        View view = LayoutInflater.from(context).inflate(R.layout.weather_item, this, true);
        dayTv = view.findViewById(R.id.day);
        dateTv = view.findViewById(R.id.tv_date);
        stateTv = view.findViewById(R.id.tv_state);
        weatherIv = view.findViewById(R.id.iv_weather);
        temperatureTv = view.findViewById(R.id.tv_temperature);
    }

    public void updateContent(String day, String date, String state, String temperature, String icon) {
        dayTv.setText(day);
        dateTv.setText(date);
        stateTv.setText(state);
        temperatureTv.setText(temperature);
        // Both the memory and disk caches are bypassed, so every call fetches the icon again.
        // IMMEDIATE priority and dontAnimate put it in place without a transition.
        Glide.with(getContext())
                .load(icon)
                .skipMemoryCache(true)
                .priority(Priority.IMMEDIATE)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate()
                .into(weatherIv);
    }
}
