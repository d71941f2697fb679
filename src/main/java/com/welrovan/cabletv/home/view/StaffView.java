/*
 * Shows a three-line block of address, manager name and contact number, inflated from a layout
 * into this RelativeLayout. The constructor wires the three MTextView children, turns on marquee
 * ellipsizing and fills the name and number lines with built-in defaults. updateMsg later replaces
 * only the values that are non-empty. execFocus drives the marquee by toggling the selected state
 * of all three lines together.
 */
package com.welrovan.cabletv.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.welrovan.cabletv.home.R;

public class StaffView extends RelativeLayout {


    private static final String TAG = "StaffView";

    /**
     * Each HEAD constant is a label prefix placed in front of the matching CONTENT constant or of
     * caller-supplied text, so in this class the name and number lines always start with their
     * label.
     */
    private static final String DEFAULT_PERSON_NAME_HEAD = "社区经理：";
    private static final String DEFAULT_PERSON_NAME_CONTENT = "示例网络";
    private static final String DEFAULT_PERSON_PHONE_HEAD = "联系电话：";
    private static final String DEFAULT_PERSON_PHONE_CONTENT = "12345";

    private MTextView managerAddress;
    private MTextView managerName;
    private MTextView managerNumber;

    public StaffView(Context context) {
        this(context, null);
    }

    public StaffView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StaffView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final View view = LayoutInflater.from(context).inflate(R.layout.view_staff, this, true);

        managerAddress = view.findViewById(R.id.tv_address);
        managerName = view.findViewById(R.id.tv_name);
        managerNumber = view.findViewById(R.id.tv_num);
        // TextView scrolls MARQUEE text only while the view is selected or focused, which is why
        // execFocus sets the selected state instead of requesting focus.
        managerAddress.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        managerName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        managerNumber.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        managerName.setText(DEFAULT_PERSON_NAME_HEAD + DEFAULT_PERSON_NAME_CONTENT);
        managerNumber.setText(DEFAULT_PERSON_PHONE_HEAD + DEFAULT_PERSON_PHONE_CONTENT);
    }

    /**
     * Restores the constructor defaults through updateText. The address becomes a single space, so
     * that line is blanked rather than left with stale text.
     */
    private void resetDefaultText(int maxWidth) {
        managerAddress.updateText(" ", maxWidth);
        managerName.updateText(DEFAULT_PERSON_NAME_HEAD + DEFAULT_PERSON_NAME_CONTENT, maxWidth);
        managerNumber.updateText(DEFAULT_PERSON_PHONE_HEAD + DEFAULT_PERSON_PHONE_CONTENT, maxWidth);
    }

    public void updateMsg(final String addressStr, final String managerNameStr,
                          final String managerNumberStr, int maxWidth) {

        // A null or empty argument leaves that line's previous text in place, so callers cannot
        // clear a line through this method. Only the name and number get a label prefix; the
        // address is shown as given.
        if (!TextUtils.isEmpty(addressStr)) {
            managerAddress.updateText(addressStr,  maxWidth);
        }

        if (!TextUtils.isEmpty(managerNameStr)) {
            managerName.updateText(DEFAULT_PERSON_NAME_HEAD + managerNameStr,  maxWidth);
        }
        if (!TextUtils.isEmpty(managerNumberStr)){
            managerNumber.updateText(DEFAULT_PERSON_PHONE_HEAD + managerNumberStr,  maxWidth);
        }

    }

    public void execFocus(boolean focused) {
        managerAddress.setSelected(focused);
        managerName.setSelected(focused);
        managerNumber.setSelected(focused);
    }
}
