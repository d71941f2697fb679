/*
 * Arranges six digit spinners as hh:mm:ss and fills them from, or reads them back as, a time.
 * initView limits the tens of minutes and seconds to 5 and sets edge key listeners so left and
 * right focus stays inside the picker. showTimePickerView shows the picker, hides the hour digits
 * for short formats and splits the given time string into the digits. getPickerTime joins the
 * digits back into a colon-separated string and converts it to a long.
 */
package com.welrovan.cabletv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.ant.gonzalez.layout.GonLinearLayout;
import com.ant.palaemon.layout.DBLinearLayout;
import com.welrovan.cabletv.ui.R;
import com.welrovan.cabletv.utils.DateFormatUtil;
import com.welrovan.cabletv.utils.KeyCodeHelper;
import com.welrovan.cabletv.utils.ViewUtil;

public class CableTimePickView extends DBLinearLayout {
    private final Context mContext;
    private CableTimePickItemView llHour1 ;
    private CableTimePickItemView llHour2 ;
    private CableTimePickItemView llMinute1 ;
    private CableTimePickItemView llMinute2 ;
    private CableTimePickItemView llSecond1 ;
    private CableTimePickItemView llSecond2 ;
    private GonLinearLayout llPickerHourLayout;
    public CableTimePickView(Context context) {
        this(context, null);
    }

    public CableTimePickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CableTimePickView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
    }

    private void initView()
    {
        LayoutInflater.from(mContext).inflate(R.layout.layout_cable_time_picker, this, true);
        llHour1 = findViewById(R.id.time_picker_hour1);
        llHour2 = findViewById(R.id.time_picker_hour2);
        llMinute1 = findViewById(R.id.time_picker_minute1);
        llMinute2 = findViewById(R.id.time_picker_minute2);
        llSecond1 = findViewById(R.id.time_picker_second1);
        llSecond2 = findViewById(R.id.time_picker_second2);
        llPickerHourLayout = findViewById(R.id.time_picker_hour_layout);
        // The tens of minutes and of seconds only go up to 5.
        llMinute1.setMax(5);
        llSecond1.setMax(5);
        setFocusable(true);
        requestFocus();

        // Listeners given to an item view end up on its inner focusable layout. From the minute
        // tens digit, right moves to the minute units. Left moves to the hour units only while
        // hours are shown, and it is consumed either way, so focus cannot leave the picker.
        llMinute1.setOnKeyListener((view, keyCode, keyEvent) -> {
            if(KeyCodeHelper.isActionDown(keyEvent)){
                if(KeyCodeHelper.isRight(keyCode)){
                    ViewUtil.requestFocus(llMinute2);
                    return true ;
                }else if(KeyCodeHelper.isLeft(keyCode)){
                    if(llPickerHourLayout.getVisibility()==View.VISIBLE)
                        ViewUtil.requestFocus(llHour2);
                    return true ;
                }
            }
            return false ;
        });
        // Left on the first hour digit and right on the last second digit are consumed, so focus
        // stops at both ends of the row.
        llHour1.setOnKeyListener((view, keyCode, keyEvent) -> {
            if(KeyCodeHelper.isActionDown(keyEvent)){
                if(KeyCodeHelper.isLeft(keyCode))
                {
                    return true ;
                }
            }
            return false ;
        });
        llSecond2.setOnKeyListener((view, keyCode, keyEvent) -> {
            if(KeyCodeHelper.isActionDown(keyEvent)){
                if(KeyCodeHelper.isRight(keyCode))
                {
                    return true;
                }
            }
            return false ;
        });
    }

    public void showTimePickerView(String endTime, String timeFormat)
    {
        setVisibility(VISIBLE);
        llSecond2.requestFocus();

        // With the colons removed, a format longer than four characters has an hour part:
        // "HH:mm:ss" gives 6 and shows hours, while "mm:ss" gives 4 and hides them. Pointing the
        // leftmost visible digit's left focus at itself keeps the left key from moving out.
        if(timeFormat.replace(":","").trim().length()>4){
            llPickerHourLayout.setVisibility(VISIBLE);
            llHour1.setNextFocusLeftId(llHour1.getId());
        }else{
            llPickerHourLayout.setVisibility(GONE);
            llMinute1.setNextFocusLeftId(llMinute1.getId());
        }
        // Parts are read from the right: the last is seconds, then minutes, then hours. A
        // two-character part fills both digits; otherwise the tens digit is set to 0. For example,
        // "1:05:3" gives hours 0 1, minutes 0 5 and seconds 0 3. With fewer parts, the missing
        // minute or hour digits keep their earlier values.
        String time [] = endTime.trim().split(":");

        if(time[time.length-1].length() == 2) {
            llSecond1.setCurrentText(time[time.length-1].substring(0,1));
            llSecond2.setCurrentText(time[time.length-1].substring(1,2));
        }else{
            llSecond1.setCurrentText("0");
            llSecond2.setCurrentText(time[time.length-1]);
        }
        if(time.length>1){
            if(time[time.length-2].length() == 2) {
                llMinute1.setCurrentText(time[time.length-2].substring(0,1));
                llMinute2.setCurrentText(time[time.length-2].substring(1,2));
            }else{
                llMinute1.setCurrentText("0");
                llMinute2.setCurrentText(time[time.length-2]);
            }
        }
        if(time.length>2){
            if(time[time.length-3].length() == 2) {
                llHour1.setCurrentText(time[time.length-3].substring(0,1));
                llHour2.setCurrentText(time[time.length-3].substring(1,2));
            }else{
                llHour1.setCurrentText("0");
                llHour2.setCurrentText(time[time.length-3]);
            }
        }
    }

    public long getPickerTime()
    {
        // The hour digits are always included, even when their layout is hidden, so they hold
        // whatever was last set there. The string is converted twice, once for the log and once
        // for the return value.
        String time = llHour1.getCurrentText()+llHour2.getCurrentText()+":"
                +llMinute1.getCurrentText()+llMinute2.getCurrentText()+":"
                +llSecond1.getCurrentText()+llSecond2.getCurrentText();
        Log.d("TimePick","time1 --> "+time);
        Log.d("TimePick","time2 --> "+DateFormatUtil.timeStrToMilliSecond(time));
        return DateFormatUtil.timeStrToMilliSecond(time);
    }
}
