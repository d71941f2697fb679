package com.welrovan.cabletv.mode.http;

/**
 * 内容分类
 */
public @interface VideoType {
    //type ===> 视频类型: 0: 电影,  1: 电视剧, 2:综艺,   3:专题,    4:记录    5:儿童
    //          6:动漫   7:应用    8:游戏   9:视频集锦  10:资讯    11:体育
    int TYPE_FILM = 0;
    /**
     * These match the type field of DetailEntity. 9 is the video-collection kind, not a single
     * video.
     */
    int TYPE_TV_SERIES = 1;
    int TYPE_VARIETY_SHOW = 2;
    int TYPE_COLUMN = 3;
    int TYPE_RECORD = 4;
    int TYPE_CHILDREN = 5;
    int TYPE_CARTOON = 6;
    int TYPE_APPLIANCE = 7;
    int TYPE_GAMING = 8;
    int TYPE_SINGLE_VIDEO = 9;
    int TYPE_INFORMATION = 10;
    int TYPE_SPORTS = 11;
}
