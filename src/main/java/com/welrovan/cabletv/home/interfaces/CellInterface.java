/*
 * Shared constants for home-screen cells: type codes, bit flags for cell state, animation
 * defaults, aspect ratios and scaled pixel heights. The state flags are single bits from 1 << 0 up
 * to 1 << 20, so they can be combined with | and tested with &. Some flags share a bit:
 * scale_state, childCellTitle_state and sVRotationImageLayout_tag are all 1, and drag_state equals
 * sVRotationTitleLayout_tag at 2. A set that mixes these flags therefore cannot tell them apart.
 * The bar heights call AdaptScreenUtils.homePx once, when the interface's non-constant fields are
 * first initialized.
 */
package com.welrovan.cabletv.home.interfaces;

import com.welrovan.cabletv.utils.AdaptScreenUtils;

public interface CellInterface {

    /**
     * These media-model values are plain strings, so any comparison against them is by exact text,
     * case included.
     */
    String MEDIA_MODEL_TELEPLAY = "teleplay";
    String MEDIA_MODEL_TELEVISION = "television";
    String MEDIA_MODE_FILM = "film";

    /**
     * Provider identifiers, likewise compared as exact strings.
     */
    String PROVIDER_HUANWANG = "huanwang";
    String PROVIDER_OWNER = "owner";

    /**
     * isNeedProxy is the String "false", not a boolean, so testing it needs equals or
     * Boolean.parseBoolean rather than an if on its value.
     */
    String isNeedProxy = "false";

    /**
     * 未知主页cell类型
     */
    int cell_type_childtab = 0;
    /**
     * 普通主页cell类型
     */
    int cell_type_commom = 1;
    /**
     * 视频类型cell（播放小窗口）
     */
    int cell_type_video = 2;
    /**
     * 主持人使用
     */
    int cell_type_host_search = 3;

    /**
     * 节目单cell类型
     */
    int cell_type_epg = 4;
    /**
     * 频道cell（直播第二行）
     */
    int cell_type_channel = 5;
    /**
     * 栏目直播类型cell
     */
    int cell_type_liveColumn = 6;
    /**
     * 直播&点播 图书馆
     */
    int cell_type_book = 7;
    /**
     * 点播类型（点播第二行）
     */
    int cell_type_vod = 8;
    /**
     * 热搜数据
     */
    int cell_type_hotkey = 9;
    /**
     * 7日新剧
     */
    int cell_type_7new = 10;

    /**
     * 播放历史
     */
    int cell_type_history = 11;

    /**
     * 个性化区域&本地频道两种item
     */
    int cell_type_localChannel = 12;

    /**
     * 新闻头条
     */
    int cell_type_headline = 13;
    /**
     * 热门推荐类型包括电视剧、电影、综艺等节目，可填入参(自定义播放区域)
     */
    int cell_type_recommond_live = 14;

    /**
     * 体育模块专用
     */
    int cell_sport = 15;

    /**
     * 人人都在看
     */
    int cell_type_everybody_watching = 16;

    /**
     * 回看top10cell_type （回看第一行）
     */
    int cell_type_lookback_top10 = 17;
    /**
     * 社区cell
     */
    int cell_type_community = 18;

    /**
     * 动态
     */
    int cell_type_dynamic = 19;

    /**
     * 多标签
     */
    int cell_multi_label = 20;

    /**
     * 多标签子标题
     */
    int cell_multi_label_title = 21;

    /**
     * 长辈模式直播
     */
    int cell_type_elder_live = 22;

    /**
     * 天气
     */
    int cell_type_weather = 35;

    /**
     * 首次加载动画
     */
    float mInitScale = 1.000f;
    /**
     * 获取焦点放大动画标志位
     */
    int scale_state = 0x0001;
    /**
     * 缓慢拖动时，且为下图模式时加入新的标题组件层
     */
    int childCellTitle_state = 0x0001;
    /**
     * 按下拖动状态
     */
    int drag_state = 0x0001 << 1;
    /**
     * 删除状态
     */
    int del_state = 0x0001 << 2;
    /**
     * 切换焦点状态
     */
    int focus_state = 0x0001 << 3;
    /**
     * 点击事件触发状态
     */
    int click_state = 0x0001 << 4;
    /**
     * 标题状态
     */
    int title_state = 0x0001 << 5;
    /**
     * 动画状态
     */
    int animation_state = 0x0001 << 6;
    /**
     * 焦点展示状态
     */
    int focus_show_state = 0x0001 << 7;
    /**
     * 6个美姆看
     */
    int momokan_state = 0x0001 << 8;
    /**
     * 自定义View状态
     */
    int custom_state = 0x0001 << 9;

    /**
     * 欢网授权状态
     */
    int auth_state = 0x0001 << 10;

    /**
     * Tab focusView 焦点效果
     */
    int tab_default_focus_state = 0x0001 << 11;
    /**
     * 调整位置
     */
    int ref_state = 0x0001 << 12;

    /**
     * 选集状态
     */
    int episode_state = 0x0001 << 19;

    /**
     * 选集focus状态
     */
    int episode_focus_state = 0x0001 << 20;

    /**
     * 观看状态
     */
    int watch_state = 0x0001 << 17;

    /**
     * 观看title状态
     */
    int watch_focus_state = 0x0001 << 18;

    /**
     * VRotationopticalLayout 的图标item
     */
    int sVRotationImageLayout_tag = 0x0001;

    /**
     * VRotationopticalLayout 的标题文本item
     */
    int sVRotationTitleLayout_tag = 0x0001 << 1;

    /**
     * 动画循环默认8次
     */
    int mAnimationFactor = 8;
    /**
     * 动画时间默认150
     */
    int mAnimationTime = 150;
    /**
     * 放大动画源
     */
    float mScaleFactor = 2;

    /**
     * tab
     */
    float aspect_ratio_14p800 = 14.8f;
    /**
     * Shares the tab comment above with 14.8f; both are far larger than the image ratios that
     * follow.
     */
    float aspect_ratio_12p000 = 12f;

    /**
     * 横图
     */
    float aspect_ratio_1p780 = 1.78f;
    /**
     * 横图
     */
    float aspect_ratio_1p770 = 1.77f;

    /**
     * 横图
     */
    float aspect_ratio_1p754 = 1.754f;

    /**
     * 竖图
     */
    float aspect_ratio_0p742 = 0.742f;

    /**
     * 竖图
     */
    float aspect_ratio_0p964 = 0.964f;

    /**
     * 历史播放
     */
    float aspect_ratio_2p690 = 2.69f;

    /**
     * 热搜
     */
    float aspect_ratio_2p707 = 2.707f;

    /**
     * 正式方阵
     */
    float aspect_ratio_3p731 = 3.731f;

    /**
     *新增加专题封面
     */
    float aspect_ratio_3p927 = 3.927f;

    /**
     * 8.072
     */
    float aspect_ratio_8p072 = 8.072f;

    /**
     * 10
     */
    float aspect_ratio_10p000 = 10f;

    /**
     * Interface fields are static final, so this value is computed through homePx once and is not
     * recomputed if the screen metrics change later.
     */
    int insideTitleBarHeight = AdaptScreenUtils.homePx(90);
    /**
     * Scaled the same way from 50, so it always equals bottomTitleBarHeight below.
     */
    int multiLabelTitleinsideBarHeight = AdaptScreenUtils.homePx(50);
    int bottomTitleBarHeight = AdaptScreenUtils.homePx(50);

    /**
     * 两个英文层叠：OK
     */
    float aspect_ratio_2p545 = 2.545f;

    /**
     * The layout codes are strings, so the text "1" matches but the int 1 does not.
     */
    String LAYOUT_TYPE_VERTICAL = "1";
    String LAYOUT_TYPE_HORIAONTAL = "0";

}
