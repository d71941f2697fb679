/*
 * Stand-in for PlayerBase's event codes and bundle keys, as the project's covers read them.
 */
package com.kk.taurus.playerbase.event;

public interface EventKey {
    String INT_DATA = "int_data";
    String STRING_DATA = "string_data";
    String BOOL_DATA = "bool_data";
    String SERIALIZABLE_DATA = "serializable_data";
    String INT_ARG1 = "int_arg1";
    String INT_ARG2 = "int_arg2";
    String INT_ARG3 = "int_arg3";

    int PLAYER_EVENT_ON_DATA_SOURCE_SET = -99001;
    int PLAYER_EVENT_ON_START = -99004;
    int PLAYER_EVENT_ON_PAUSE = -99005;
    int PLAYER_EVENT_ON_RESUME = -99006;
    int PLAYER_EVENT_ON_STOP = -99007;
    int PLAYER_EVENT_ON_RESET = -99008;
    int PLAYER_EVENT_ON_DESTROY = -99009;
    int PLAYER_EVENT_ON_BUFFERING_START = -99010;
    int PLAYER_EVENT_ON_BUFFERING_END = -99011;
    int PLAYER_EVENT_ON_SEEK_TO = -99013;
    int PLAYER_EVENT_ON_SEEK_COMPLETE = -99014;
    int PLAYER_EVENT_ON_VIDEO_RENDER_START = -99015;
    int PLAYER_EVENT_ON_PLAY_COMPLETE = -99016;
    int PLAYER_EVENT_ON_VIDEO_SIZE_CHANGE = -99017;
    int PLAYER_EVENT_ON_PREPARED = -99018;
    int PLAYER_EVENT_ON_TIMER_UPDATE = -99019;
    int PLAYER_EVENT_ON_STATUS_CHANGE = -99031;
    int PLAYER_EVENT_ON_PROVIDER_DATA_START = -99050;
    int PLAYER_EVENT_ON_PROVIDER_DATA_SUCCESS = -99051;
    int PLAYER_EVENT_ON_PROVIDER_DATA_ERROR = -99052;

    int ERROR_EVENT_DATA_PROVIDER_ERROR = -88000;
    int ERROR_EVENT_NO_DECODER = -88011;
    int ERROR_EVENT_UNKNOWN = -88012;
    int ERROR_EVENT_IO = -88015;

    int CODE_REQUEST_PAUSE = -66001;
    int CODE_REQUEST_RESUME = -66003;
    int CODE_REQUEST_SEEK = -66005;
    int CODE_REQUEST_STOP = -66007;
    int CODE_REQUEST_RETRY = -660011;
    int CODE_REQUEST_REPLAY = -66013;
}
