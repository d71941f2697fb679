package com.welrovan.cabletv.mode.http.bean.live;

import java.io.Serializable;

/**
 * One day tab of the catch-up list.
 */
public class PlayBackDateBean implements Serializable {
    /** MM.dd */
    private String date;
    /** day of the week */
    private String week;
    /** yyyy-MM-dd, as the programme list is asked for */
    private String dateStr;
    private long currentTimeMills;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }

    public void setCurrentTimeMills(long currentTimeMills) {
        this.currentTimeMills = currentTimeMills;
    }
}
