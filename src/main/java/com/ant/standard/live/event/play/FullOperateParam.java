/*
 * Carries one command code plus up to two untyped payloads. A sender describes an operation by
 * number, and a receiver reads the code through getCommand and casts the extras it expects. The
 * int constants supply the codes; the one-argument constructor leaves both extras null and the
 * two-argument constructor fills only extraData1. All three fields have setters, so one instance
 * can be reused with different contents.
 */
package com.ant.standard.live.event.play;

public class FullOperateParam {
    /**
     * Codes are plain ints, and no constant here uses 8 or 9.
     */
    public static final int PROGRAM_SUBSCRIBE_EVENT = 1;// 预约
    public static final int GET_PLAY_BACK_DATA_EVENT = 2;//获取回看
    public static final int GET_PROGRAM_LIST = 3;
    public static final int GET_CHANNEL_DETAIL = 4;


    public static final int CHANNEL_THIRD_LIST_STATE_EVENT = 5;//全部频道item点击
    public static final int CHANNEL_LIST_LEFT_EVENT = 6;//频道列表左键
    public static final int CHANNEL_FIRST_VIEW_GET_FOCUS = 7;//刷新首界面
    public static final int CHANNEL_SECOND_CANCEL_FAVORITE = 10;//半屏取消收藏
    public static final int PLAY_RATIO_CHANGE_EVENT = 11;//比例切换
    public static final int CHANNEL_SECOND_CANCEL_FAVORITE_SUCCESS = 12;//半屏取消收藏成功
    public static final int PLAYER_TYPE_CHANGE_EVENT = 13;//播放器切换
    public static final int GET_PROGRAM_DATE_LIST_EVENT = 14;//获取节目日期列表
    public static final int CHANNEL_FIRST_LIST_RIGHT_EVENT = 15;//频道列表右键获取焦点
    public static final int CATE_LIST_SHOW_OR_HIDE_EVENT = 16;//分类列表显示或隐藏
    public static final int HIDE_CHANNEL_LIST_EVENT = 17;//关闭频道列表
    public static final int REFRESH_CURRENT_PLAY_CHANNEL_INFO = 18;//刷新当前播放的节目单信息
    public static final int GET_CATE_lIST_EVENT = 18;//获取分类列表




    private int command;
    /**
     * Both extras are typed as Object, so receivers must know from the command which class to cast
     * to. A wrong cast fails at runtime with ClassCastException.
     */
    private Object extraData1;
    private Object extraData2;

    public FullOperateParam(int command) {
        this.command = command;
    }

    public FullOperateParam(int command, Object extraData) {
        this.command = command;
        this.extraData1 = extraData;
    }

    public FullOperateParam(int command, Object extraData1, Object extraData2) {
        this.extraData1 = extraData1;
        this.extraData2 = extraData2;
        this.command = command;
    }

    public Object getExtraData1() {
        return extraData1;
    }

    public void setExtraData1(Object extraData1) {
        this.extraData1 = extraData1;
    }

    public int getCommand() {
        return command;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public Object getExtraData2() {
        return extraData2;
    }

    public void setExtraData2(Object extraData2) {
        this.extraData2 = extraData2;
    }
}
