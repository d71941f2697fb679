/*
 * Builds the child views a cell is made of, chosen by an integer code from ViewType. obtainView
 * constructs a new view on each call, styles some kinds, and returns it unattached; a code it does
 * not know yields null.
 */
package com.welrovan.cabletv.home.control;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.welrovan.cabletv.home.R;
import com.welrovan.cabletv.home.view.DVBPlayer;
import com.welrovan.cabletv.home.view.DeckImageView;
import com.welrovan.cabletv.home.view.HaloImageView;
import com.welrovan.cabletv.home.view.LabelView;
import com.welrovan.cabletv.home.view.MTextView;
import com.welrovan.cabletv.home.view.OTTPlayer;
import com.welrovan.cabletv.home.view.StaffView;
import com.welrovan.cabletv.home.view.VPlayer;

/**
 * 生成Cell相关子View的工厂方法
 */

public class ViewFactory {
	
	/**
	 * CELL_OTT and CELL_STAFF have package access, so code outside this package cannot name them,
	 * though obtainView accepts their values.
	 */
	public final static class ViewType {
		     /** cell中的信息显示，文字信息**/
	         public static final int CELL_INFO = 1;
	         /** cell中的角标**/
	         public static final int CELL_BADGE = 2;
	         /** cell中的获取焦点状态**/
	         public static final int CELL_FOCUS = 3;
	         /** cell中的光晕图层**/
	         public static final int CELL_HALO = 4;
	         /** OTT 播放**/
	         static final int CELL_OTT = 5;
			/** 视频播放**/
			public static final int CELL_VPLAY = 6;
			 /** DVB 播放**/
	         public static final int CELL_DVB = 7;
			/** cell中的职员信息显示**/
			static final int CELL_STAFF = 8;

			/**
			 * 标签栏
			 */
			public static final int CELL_LABEL = 9;
	}
	/**
	 * No view is cached or reused, so the caller owns the result and must add it to a layout
	 * itself.
	 */
	public static View obtainView(final  int type , Context context) {
		View view = null;
    	if (type==ViewType.CELL_INFO) {
       	 	MTextView mTextView = new MTextView(context);
       	 	// Text style and dark background come from app resources.
       	 	mTextView.setTextAppearance(context, R.style.CellLayoutInfoStyle);
       	 	mTextView.setBackgroundColor(context.getResources().getColor(R.color.bgColorBlack02));
       	 	mTextView.setVisibility(View.VISIBLE);
       	 	mTextView.bringToFront();
       	 	view = 	mTextView;
		}else if (type==ViewType.CELL_BADGE) {
			ImageView mImageView  = new ImageView(context);
			mImageView.setVisibility(View.VISIBLE);
			mImageView.bringToFront();
			view = 	mImageView;
		} else if(type==ViewType.CELL_FOCUS) {
			DeckImageView deckImageView = new DeckImageView(context);
			// Focus and halo layers are made non-focusable so D-pad focus stays with the hosting
			// cell; FIT_XY stretches their image to the view bounds.
			deckImageView.setFocusable(false);
			deckImageView.setFocusableInTouchMode(false);
			deckImageView.setScaleType(ImageView.ScaleType.FIT_XY);
			deckImageView.setVisibility(View.VISIBLE);
			deckImageView.bringToFront();
			view = 	deckImageView;
		} else if(type==ViewType.CELL_HALO) {
			HaloImageView haloImageView = new HaloImageView(context);
			haloImageView.setFocusable(false);
			haloImageView.setFocusableInTouchMode(false);
			haloImageView.setScaleType(ImageView.ScaleType.FIT_XY);
			haloImageView.setVisibility(View.VISIBLE);
			haloImageView.bringToFront();
			view = 	haloImageView;
		} else if (type == ViewType.CELL_OTT) {
			OTTPlayer ottPlayer = new OTTPlayer(context);
			ottPlayer.setVisibility(View.VISIBLE);
			view = ottPlayer;
		} else if (type == ViewType.CELL_VPLAY) {
			VPlayer vPlayer = new VPlayer(context);
			vPlayer.setVisibility(View.VISIBLE);
			view = vPlayer;
		} else if (type == ViewType.CELL_DVB) {
			DVBPlayer dVBPlayer = new DVBPlayer(context);
			dVBPlayer.setVisibility(View.VISIBLE);
			view = dVBPlayer;
		} else if (type == ViewType.CELL_STAFF) {
			StaffView staffView = new StaffView(context);
			// Staff and label views are returned with default visibility and settings.
			view = staffView;
		} else if (type == ViewType.CELL_LABEL) {
			LabelView labelView = new LabelView(context);
			view = labelView;
		}
		
		// null when type matches none of the codes.
		return view;
		
	}

}
