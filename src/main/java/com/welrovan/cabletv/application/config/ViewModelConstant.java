package com.welrovan.cabletv.application.config;

import com.welrovan.cabletv.ui.R;
import com.welrovan.cabletv.utils.ResUtil;

/**
 * FILLET is read from the dimension resources once, when the class loads.
 */
public class ViewModelConstant {
    /**
     * View模块的Constant
     */
    public static class View {
        /**
         * 默认的圆角
         */
        public static int FILLET = (int) ResUtil.getDimension(R.dimen.fillet);
    }
}
