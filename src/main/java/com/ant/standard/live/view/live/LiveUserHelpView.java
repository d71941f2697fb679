/*
 * Shows the number and name of the playing channel in the help overlay, and the text updates each
 * time setCurrentProgramName is called.
 */
package com.ant.standard.live.view.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ant.gonzalez.layout.GonConstraintLayout;
import com.ant.gonzalez.view.GonTextView;
import com.ant.standard.live.R;
import com.ant.standard.live.db.table.ChannelDetailBean;
import com.ant.standard.live.util.live.LivePlayUtil;
import com.welrovan.cabletv.utils.ResUtil;

public class LiveUserHelpView extends GonConstraintLayout {
    private final GonTextView tvCurrentProgramName;

    public LiveUserHelpView(@NonNull Context context) {
        this(context, null);
    }

    public LiveUserHelpView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // With a non-null root, the layout is attached to this view, so findViewById below finds
        // the text view inside it.
        LayoutInflater.from(context).inflate(R.layout.live_user_help_view_layout, this);
        tvCurrentProgramName = findViewById(R.id.live_user_help_view_tv_program_name);
    }


    /**
     * Null clears the text. Otherwise it shows the current_program string, then the number
     * formatted by formatChannelNum, a space, and the name.
     */
    public void setCurrentProgramName(ChannelDetailBean nowPlayingChannel) {
        if (nowPlayingChannel != null) {
            tvCurrentProgramName.setText(String.format("%s%s %s", ResUtil.getString(R.string.current_program), LivePlayUtil.formatChannelNum(nowPlayingChannel.getNum()), nowPlayingChannel.getName()));
        } else {
            tvCurrentProgramName.setText("");
        }
    }
}
