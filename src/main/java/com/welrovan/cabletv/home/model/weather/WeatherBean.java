package com.welrovan.cabletv.home.model.weather;

import java.util.List;
import java.io.Serializable;

/**
 * The weather forecast of an area, one entry a day.
 */
public class WeatherBean implements Serializable {
    private List<AreaWeather> weather;

    public List<AreaWeather> getWeather() {
        return weather;
    }
}
