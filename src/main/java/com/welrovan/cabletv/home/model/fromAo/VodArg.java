/*
 * Serializable holder of video playback arguments, nearly all kept as strings, such as type, id,
 * episode index and count, point and played and total length. Most fields have a getter and setter
 * pair, while all_index, new_index, douban_score and platform_type have only getters in this
 * class. toString and toSimpleString build two different text views over overlapping subsets of
 * these fields.
 */
package com.welrovan.cabletv.home.model.fromAo;

import java.io.Serializable;

public class VodArg implements Serializable {
    /**
     * 视频类型
     */
    private String video_type;
    /**
     * 视频ID
     */
    private String video_id;
    /**
     * The episode position and episode count are strings, so a caller must parse them before doing
     * any arithmetic.
     */
    private String video_index;
    private String video_all_index;
    private String point;
    private String played_time_len;
    private String original_id;
    private String extension_field;
    private String time_len;
    private String assists_create_time;
    private String platform_type;
    /**
     * Both int counters default to 0 when never assigned, and toString prints them without quotes,
     * for example all_index=0.
     */
    private int all_index; // vip总集数
    private String online_time;
    private int new_index; // VIP内容，最新更新了第几集
    /**
     * Because the score is stored as text rather than a number, an unset score prints as
     * douban_score='null' in toString.
     */
    private String douban_score; // 评分

    public int getAll_index() {
        return all_index;
    }

    public int getNew_index() {
        return new_index;
    }

    public String getDouban_score() {
        return douban_score;
    }

    public String getOnline_time() {
        return online_time;
    }

    public void setOnline_time(String online_time) {
        this.online_time = online_time;
    }

    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getOriginal_id() {
        return original_id;
    }

    public void setOriginal_id(String original_id) {
        this.original_id = original_id;
    }

    public String getVideo_index() {
        return video_index;
    }

    public void setVideo_index(String video_index) {
        this.video_index = video_index;
    }

    public String getVideo_all_index() {
        return video_all_index;
    }

    public void setVideo_all_index(String video_all_index) {
        this.video_all_index = video_all_index;
    }

    public String getPlayed_time_len() {
        return played_time_len;
    }

    public void setPlayed_time_len(String played_time_len) {
        this.played_time_len = played_time_len;
    }

    public String getTime_len() {
        return time_len;
    }

    public void setTime_len(String time_len) {
        this.time_len = time_len;
    }

    public String getExtension_field() {
        return extension_field;
    }

    public void setExtension_field(String extension_field) {
        this.extension_field = extension_field;
    }

    public String getAssists_create_time() {
        return assists_create_time;
    }

    public void setAssists_create_time(String assists_create_time) {
        this.assists_create_time = assists_create_time;
    }

    public String getPlatform_type() {
        return platform_type;
    }

    /**
     * Covers every field except platform_type and assists_create_time. String fields are quoted,
     * so an unset video_type prints as video_type='null', while the ints print bare, as in
     * new_index=0.
     */
    @Override
    public String toString() {
        return "VodArg{" +
                "video_type='" + video_type + '\'' +
                ", video_id='" + video_id + '\'' +
                ", video_index='" + video_index + '\'' +
                ", video_all_index='" + video_all_index + '\'' +
                ", point='" + point + '\'' +
                ", played_time_len='" + played_time_len + '\'' +
                ", original_id='" + original_id + '\'' +
                ", extension_field='" + extension_field + '\'' +
                ", time_len='" + time_len + '\'' +
                ", online_time='" + online_time + '\'' +
                ", all_index=" + all_index +
                ", douban_score='" + douban_score + '\'' +
                ", new_index=" + new_index +
                '}';
    }

    /**
     * Shorter form listing only platform_type, video_index, video_all_index, played_time_len,
     * extension_field and time_len; it leaves out the ids, the type, point, online_time and the
     * int counters.
     */
    public String toSimpleString() {
        return "VodArg{" +
                ", platform_type='" + platform_type + '\'' +
                ", video_index='" + video_index + '\'' +
                ", video_all_index='" + video_all_index + '\'' +
                ", played_time_len='" + played_time_len + '\'' +
                ", extension_field='" + extension_field + '\'' +
                ", time_len='" + time_len +
                '}';
    }
}
