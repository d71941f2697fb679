/*
 * An empty model class with no fields and no behaviour.
 */
package com.welrovan.cabletv.home.model;

public class WeatherMsgBean {
}
