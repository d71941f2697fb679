package com.welrovan.cabletv.home.model;

/**
 * The numbers in the comments match ordinal(). Inserting or reordering constants shifts every
 * later ordinal.
 */
public enum MediaType {

    COLUMN,//0自定义货架
    LIVE_CHANNEL,//1 直播
    VOD,//2 点播
    SUBJECT,//3 专题
    APP,//4 应用
    WIDGET,//5 控件
    LNK,//6 LNK
    SHOP,//7商城
    NEWS,//8资讯
    GUIDE,//9指南
    FOLDER,//10文件夹
    RECOMMENDED,//11推荐位
    CATEGORY,//12栏目
    PLAY,//13奖章
    WALLPAPER,//14壁纸
    SCREENSAVERS,//15屏保
    CHANNEL_NAVIGATION,//16频道导航
    NESTED_LAYOUT,//17嵌套
    YAHA,//18动画
    MIDDLEWARE_PAGE,//19app中间件
    MIDDLEWARE_APP,//20app中间件
    CUSTOME_TYPE,//21自定义类型
    CUSTOME_INFO,//22自定义类型信息
    BOTTOM_INFO,//23 底部大海报


}
