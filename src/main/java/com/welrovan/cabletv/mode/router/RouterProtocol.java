/*
 * Central catalogue of route links and parameter key strings. Every link is SCHEME, then ://, then
 * a dotted page name, and RouterHelper compares a link it builds against LINK_ACTION_VIP with
 * TextUtil.isEquals. All fields are compile-time constants, so other classes inline their values
 * and must be rebuilt if one changes.
 */
package com.welrovan.cabletv.mode.router;

public final class RouterProtocol {

    public static final String SCHEME = "cable";

    /**
     * <p>
     * 主页相关
     */
    public static class Home {
        /**
         * 主页
         */
        public static final String LINK_ACTION_HOME = SCHEME + "://" + "com.cable.tv.home";

        /**
         * 调试页
         */
        public static final String LINK_ACTION_DEBUG = SCHEME + "://" + "com.cable.tv.debug";

        /**
         * 调试页2
         */
        public static final String LINK_ACTION_DEBUG2 = SCHEME + "://" + "com.cable.tv.debug2";
    }

    /**
     * <p>
     * 直播
     */
    public static class Live {
        public static final String LINK_ACTION_LIVE = SCHEME + "://" + "com.cable.tv.live";
    }

    /**
     * <p>
     * 列表
     */
    public static class List {
        /**
         * Named List, so inside RouterProtocol a bare List means this class rather than
         * java.util.List.
         */
        public static final String LINK_ACTION_LIST = SCHEME + "://" + "com.cable.tv.list";
    }

    /**
     * 详情
     */
    public static class Detail {
        public static final String LINK_ACTION_ACTOR = SCHEME + "://" + "com.cable.tv.actor";
        public static final String LINK_ACTION_DETAIL = SCHEME + "://" + "com.cable.tv.detail";
        //全屏播放页面
        public static final String LINK_ACTION_WONDERFUL_FULL_SCREEN = SCHEME + "://" + "com.cable.tv.full.screen";

        //简单play页面
        public static final String LINK_ACTION_SIMPLE_SCREEN = SCHEME + "://" + "com.cable.tv.simple.screen";
        public static final String LINK_ACTION_SCREEN_DETAIL = SCHEME + "://" + "com.cable.tv.screen.detail";

        //介绍页
        public static final String LINK_ACTION_INTRODUCTION = SCHEME + "://" + "com.cable.tv.introduction";
    }

    /**
     * <p>
     * 搜索
     */
    public static class Search {
        public static final String LINK_ACTION_SEARCH = SCHEME + "://" + "com.cable.tv.search";
    }

    /**
     * <p>
     * 浏览器
     */
    public static class Web {
        public static final String LINK_ACTION_WEB = SCHEME + "://" + "com.cable.tv.html";
    }

    /**
     * 登录
     */
    public static class Login {
        /**
         * Two login links, plain and with price; RouterHelper's VIP path calls
         * IUserProtocol.startLoginWithPrice directly instead of routing to either link.
         */
        public static final String LINK_ACTION_LOGIN_NORMAL = SCHEME + "://" + "com.cable.tv.login";
        public static final String LINK_ACTION_LOGIN_WITH_PRICE = SCHEME + "://" + "com.cable.tv.login2";
    }

    /**
     * <p>
     * 我的相关
     */
    public static class My {
        public static final String LINK_ACTION_MY = SCHEME + "://" + "com.cable.tv.my";
        public static final String LINK_ACTION_HISTORY = SCHEME + "://" + "com.cable.tv.history";
        public static final String LINK_ACTION_COLLECT = SCHEME + "://" + "com.cable.tv.collect";
    }

    public static class Vip {
        /**
         * RouterHelper matches this link to add close=true and, for a logged-out user, to require
         * login before the jump.
         */
        public static final String LINK_ACTION_VIP = SCHEME + "://" + "com.cable.tv.vip";
    }

    /**
     * <p>
     * 推荐专题
     */
    public static class Topic {
        /**
         * The five numbered topic links below differ only in their last digit.
         */
        public static final String LINK_ACTION_HEAD_LINE = SCHEME + "://" + "com.cable.tv.headlines";
        public static final String LINK_ACTION_TOPIC_MODEL = SCHEME + "://" + "com.cable.tv.topic.model";
        public static final String LINK_ACTION_TOPIC_1 = SCHEME + "://" + "com.cable.tv.topic1";
        public static final String LINK_ACTION_TOPIC_2 = SCHEME + "://" + "com.cable.tv.topic2";
        public static final String LINK_ACTION_TOPIC_3 = SCHEME + "://" + "com.cable.tv.topic3";
        public static final String LINK_ACTION_TOPIC_4 = SCHEME + "://" + "com.cable.tv.topic4";
        public static final String LINK_ACTION_TOPIC_5 = SCHEME + "://" + "com.cable.tv.topic5";
    }

    /**
     * Keys for values in JumpConfig's string parameter map; each value is a String, so the reader
     * must convert numbers or flags itself. For example, RouterHelper puts "true" under the close
     * key for the VIP page.
     */
    public static class Parameter {

        public static final String KEY_COMBOLD = "combold";

        /**
         * <p>
         * 详情页相关参数
         */
        public static final String KEY_SOURCE_LIVE = "source_live";
        public static final String KEY_SOURCE = "source";
        public static final String KEY_SOURCE_DIBBLING = "source_dibbling";
        /**
         * The value carries a key_ prefix that its neighbours lack, so use the constant rather
         * than retyping the string.
         */
        public static final String KEY_SOURCE_TYPE = "key_source_type";
        public static final String KEY_PAGE_SOURCE = "page_source";
        public static final String KEY_THIRD_ID = "third_id";
        /**
         * cateId here and category_id below are different strings, so they address separate map
         * entries.
         */
        public static final String KEY_CATE_ID = "cateId";
        public static final String KEY_INDEX = "index";
        public static final String KEY_TYPE_ID = "type_id";
        public static final String KEY_VIDEO_ID = "video_id";
        public static final String KEY_ACTOR_ID = "actor_id";

        //Live id
        public static final String KEY_CHANNEL_ID = "channelId";
        public static final String KEY_CATEGORY_ID = "category_id";

        //Intor
        public static final String KEY_INTRODUCTION_ID = "introduction_id";

        /** 用户相关 */
        // VIP key
        public static final String KEY_LOGIN_VIP = "vip_type";

        // 页面结束
        public static final String KEY_END_AUTOMATICALLY = "close";

        /**
         * The value cateListType does not follow the constant's name, so lookups must go through
         * this constant.
         */
        public static final String KEY_IS_FREQUENT_CHANNEL = "cateListType";

        //Web Parameter
        public static final String KEY_URL = "url";


        //精彩推荐
        public static final String KEY_WONDERFUL_FULL_SCREEN_PLAY_BEAN = "wonderful_play_bean";
        public static final String KEY_WONDERFUL_POSITION = "key_wonderful_position";

        //全屏播放相关参数
        public static final String KEY_FULL_SCREEN_SUPPORT_LOAD_MORE = "support_load_more";
        public static final String KEY_FULL_SCREEN_CURRENT_PLAY_URL = "play_url";
        public static final String KEY_FULL_SCREEN_CURRENT_VIDEO_TOTAL_TIME = "video_total_time";
        public static final String KEY_FULL_SCREEN_CURRENT_PLAY_PROGRESS = "play_progress";
        public static final String KEY_FULL_SCREEN_LIST_ITEM_POSITION = "list_item_position";
        public static final String KEY_FULL_SCREEN_PROGRAM_TITLE = "program_title";
    }
}
