package com.welrovan.cabletv.home.model.weather;

import java.io.Serializable;

/**
 * The weather of one day: date, weather text, day temperature and icon URL.
 */
public class AreaWeather implements Serializable {
    private String date;
    private String dayweather;
    private String daytemp;
    private String icon;

    public String getDate() {
        return date;
    }

    public String getDayweather() {
        return dayweather;
    }

    public String getDaytemp() {
        return daytemp;
    }

    public String getIcon() {
        return icon;
    }
}
