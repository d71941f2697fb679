/*
 * Response for a history list with the same three-level layout as the collection response. The
 * field l holds a list il of items, and each item has a type, an id and one arg_list record. That
 * record holds version, online, video id and type, indexes, times, flags and a user score. Unlike
 * the collection response, every nested class here is a non-static inner class, so each hand-built
 * instance needs an enclosing instance at every level. All accessors only store and return fields.
 */
package com.welrovan.cabletv.mode.http.bean.detail.response;

import com.welrovan.cabletv.mode.http.bean.detail.base.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

public class HistoryResponse extends BaseResponseEntity implements Serializable {

    private LEntity l;

    public void setL(LEntity l) {
        this.l = l;
    }

    public LEntity getL() {
        return l;
    }

    /**
     * Built directly, it needs an enclosing response, as in response.new LEntity().
     */
    public class LEntity implements Serializable {
        private List<IlEntity> il;

        public void setIl(List<IlEntity> il) {
            this.il = il;
        }

        public List<IlEntity> getIl() {
            return il;
        }

        /**
         * Items here carry only type, id and arg_list, with no name or image fields.
         */
        public class IlEntity implements Serializable {

            /**
             * May be null; check it before reading its fields.
             */
            private Arg_listEntity arg_list;
            private String type;
            private String id;

            public void setArg_list(Arg_listEntity arg_list) {
                this.arg_list = arg_list;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setId(String id) {
                this.id = id;
            }

            public Arg_listEntity getArg_list() {
                return arg_list;
            }

            public String getType() {
                return type;
            }

            public String getId() {
                return id;
            }

            public class Arg_listEntity implements Serializable {

                /**
                 * version is a string, so compareTo orders by characters and "10" sorts before
                 * "9".
                 */
                private String version;
                private int jump_detail_type;
                /**
                 * online is a string, so compare it with equals rather than ==.
                 */
                private String online;
                private String video_id;
                private String video_type;
                /**
                 * user_score is an int with no range check; an unset score reads as 0, the same as
                 * a real score of 0.
                 */
                private int user_score;
                /**
                 * video_index, video_new_index and video_all_index are ints and read 0 when unset.
                 */
                private int video_index;
                private int video_new_index;
                private String category_third_id;
                private int video_all_index;
                /**
                 * add_time is a plain string; no date format is parsed or checked.
                 */
                private String add_time;
                private int click_effect;
                private String platform_type;

                public void setVideo_index(int video_index) {
                    this.video_index = video_index;
                }

                public void setVideo_new_index(int video_new_index) {
                    this.video_new_index = video_new_index;
                }

                public void setVersion(String version) {
                    this.version = version;
                }

                public void setVideo_type(String video_type) {
                    this.video_type = video_type;
                }

                public void setClick_effect(int click_effect) {
                    this.click_effect = click_effect;
                }

                public void setCategory_third_id(String category_third_id) {
                    this.category_third_id = category_third_id;
                }

                public void setPlatform_type(String platform_type) {
                    this.platform_type = platform_type;
                }

                /**
                 * Stores the score as given; negative or large values are kept unchanged.
                 */
                public void setUser_score(int user_score) {
                    this.user_score = user_score;
                }

                public void setOnline(String online) {
                    this.online = online;
                }

                public void setJump_detail_type(int jump_detail_type) {
                    this.jump_detail_type = jump_detail_type;
                }

                public void setAdd_time(String add_time) {
                    this.add_time = add_time;
                }

                public void setVideo_id(String video_id) {
                    this.video_id = video_id;
                }

                public void setVideo_all_index(int video_all_index) {
                    this.video_all_index = video_all_index;
                }

                public int getVideo_index() {
                    return video_index;
                }

                public int getVideo_new_index() {
                    return video_new_index;
                }

                public String getVersion() {
                    return version;
                }

                public String getVideo_type() {
                    return video_type;
                }

                public int getClick_effect() {
                    return click_effect;
                }

                public String getCategory_third_id() {
                    return category_third_id;
                }

                public String getPlatform_type() {
                    return platform_type;
                }

                public int getUser_score() {
                    return user_score;
                }

                public String getOnline() {
                    return online;
                }

                public int getJump_detail_type() {
                    return jump_detail_type;
                }

                public String getAdd_time() {
                    return add_time;
                }

                /**
                 * Returns the video id text as stored, or null if it was never set.
                 */
                public String getVideo_id() {
                    return video_id;
                }

                /**
                 * Returns 0 when video_all_index was never set.
                 */
                public int getVideo_all_index() {
                    return video_all_index;
                }
            }
        }
    }
}
