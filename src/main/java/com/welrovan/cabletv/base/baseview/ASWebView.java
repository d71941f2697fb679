/*
 * Subclasses GonWebView without added behaviour; each constructor passes its arguments straight to
 * the matching parent constructor.
 */
package com.welrovan.cabletv.base.baseview;

import android.content.Context;
import android.util.AttributeSet;

import com.ant.gonzalez.view.GonWebView;

public class ASWebView extends GonWebView {

    public ASWebView(Context context) {
        super(context);
    }

    public ASWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ASWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
