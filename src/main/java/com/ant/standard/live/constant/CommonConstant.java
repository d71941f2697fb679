/*
 * Groups shared constants into static nested holders by topic: category list types, play-mode
 * codes kept as strings, integer subscribe results, an error code and a menu animation time.
 */
package com.ant.standard.live.constant;

public class CommonConstant {

    public static class CateListType {
        public static final String CHANG_KAN = "changKan";
        /**
         * 所有
         */
        public static final String ALL = "all";
    }


    public static class PlayTypeConstant {
        /**
         * 播放
         */
        public static final String LIVE_TYPE = "1";
        /**
         * 回看
         */
        public static final String LIVE_PLAY_BACK = "2";
        /**
         * 时移
         */
        public static final String LIVE_TIME_MOVE = "3";
    }

    public static class Subscribe {
        public static final int SUBSCRIBE_SUCCESS = 0;

        public static final int SUBSCRIBE_CONFLICT = 1;

        /**
         * 无常看历史
         */
        public static final int CHANGKAN_NO_DATA = 3;
    }

    public static class ErrorCode {
        /**
         * 系统时间设置过早。
         */
        public static final String TIME_SETTING_OUT_OF_DATE = "8";
    }

    public static class AnimationTime {
        /**
         * 播放界面菜单动画时间
         */
        public static int PLAY_MENU_TIME = 300;
    }

}
