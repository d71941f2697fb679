/*
 * A one-digit spinner for remote-control input. The digit starts at 0, and the up and down keys
 * step it, wrapping between 0 and defMax. Key listeners given to this view are attached to the
 * inner focusable layout, so a parent's arrow handling runs on the focused child.
 */
package com.welrovan.cabletv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.ant.gonzalez.layout.GonRelativeLayout;
import com.ant.palaemon.layout.DBLinearLayout;
import com.welrovan.cabletv.base.baseview.ASTextView;
import com.welrovan.cabletv.ui.R;
import com.welrovan.cabletv.utils.KeyCodeHelper;
import com.welrovan.cabletv.utils.TextUtil;

public class CableTimePickItemView extends DBLinearLayout {
	private ASTextView tvTimeText;
	private Context mContext;
	private GonRelativeLayout pickerLayout;
	OnKeyListener keyListener;
	/**
	 * This is the highest digit shown. It is 9 unless setMax lowers it, as the picker does for the
	 * tens of minutes and seconds.
	 */
	private int defMax = 9 ;

	public CableTimePickItemView(Context context) {
		this(context, null);
	}

	public CableTimePickItemView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		mContext = context;
		initView();
	}

	public void setMax(int max){
		defMax = max ;
	}

	private void initView()
	{
		LayoutInflater.from(mContext).inflate(R.layout.layout_cable_time_picker_item_view, this, true);
		tvTimeText = findViewById(R.id.cable_time_picker_item_text);
		pickerLayout = findViewById(R.id.cable_time_picker_item_layout);
		tvTimeText.setText("0");
		pickerLayout.setFocusable(true);
		pickerLayout.requestFocus();
		// A listener passed to setOnKeyListener while pickerLayout was still null is held in
		// keyListener and attached here.
		if(pickerLayout!=null&&keyListener!=null)
			pickerLayout.setOnKeyListener(keyListener);
	}

	@Override
	public void setOnKeyListener(OnKeyListener l) {
		if(pickerLayout!=null)
			pickerLayout.setOnKeyListener(l);
		else
			keyListener = l;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the ACTION_DOWN of the up or down key is consumed; the release of the same key goes
		// to the default dispatch.
		if(KeyCodeHelper.isDown(event.getKeyCode())&&KeyCodeHelper.isActionDown(event)){
			upDateText(tvTimeText.getText().toString(),false);
			return true;
		}else if(KeyCodeHelper.isUp(event.getKeyCode())&&KeyCodeHelper.isActionDown(event)){
			upDateText(tvTimeText.getText().toString(),true);
			return true;
		}
		return super.dispatchKeyEvent(event);
	}

	private void upDateText(String currentText,boolean isUp){
		// The text must parse as an int, or Integer.parseInt throws, and setCurrentText can put
		// any string there. With defMax 5, up from 5 gives 0, and down from 0 gives -1, which
		// wraps to 5.
		int i = Integer.parseInt(currentText);
		if(isUp) {
			if (i < defMax)
				i = i + 1;
			else
				i = 0;
		}else{
			i = i - 1 ;
			if(i <0){
				i = defMax ;
			}
		}
		tvTimeText.setText(String.valueOf(i));
	}

	public void setCurrentText(String text)
	{
		tvTimeText.setText(text);
	}

	public String getCurrentText()
	{
		// An empty text comes back as "", and any other text is returned unchanged.
		return TextUtil.isEmpty(tvTimeText.getText().toString()) ? "" : tvTimeText.getText().toString();
	}
}
