/*
 * Response for a collection list, built on the shared response base, with its data nested three
 * levels deep. The field l holds a list il of items, and each item holds a name, an id, a type, an
 * image string img_v and one arg_list record. Callers read downward through getL, getIl and
 * getArg_list. Any level may be null, since the accessors only store and return fields. The
 * arg_list record keeps some numbers as ints and others, such as counts, as strings.
 */
package com.welrovan.cabletv.mode.http.bean.detail.response;

import com.welrovan.cabletv.mode.http.bean.detail.base.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

public class CollectResponse extends BaseResponseEntity implements Serializable {

    private LEntity l;

    public void setL(LEntity l) {
        this.l = l;
    }

    public LEntity getL() {
        return l;
    }

    /**
     * Static nested, so it can be created without a CollectResponse. The list it returns is the
     * same object that was set, not a copy, so changes made by a caller show up here.
     */
    public static class LEntity implements Serializable {
        private List<IlEntity> il;

        public void setIl(List<IlEntity> il) {
            this.il = il;
        }

        public List<IlEntity> getIl() {
            return il;
        }

        /**
         * Also static nested, but its arg_list type below is a non-static inner class, so each
         * arg_list instance belongs to an enclosing item.
         */
        public static class IlEntity implements Serializable {

            private String img_v;
            private String name;
            private String id;
            private String type;
            /**
             * Stays null until setArg_list stores a record; check it before reading its fields.
             */
            private Arg_listEntity arg_list;

            public void setImg_v(String img_v) {
                this.img_v = img_v;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setArg_list(Arg_listEntity arg_list) {
                this.arg_list = arg_list;
            }

            public String getImg_v() {
                return img_v;
            }

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public Arg_listEntity getArg_list() {
                return arg_list;
            }

            /**
             * Non-static inner class of the item, so creating one directly needs an existing item,
             * as in item.new Arg_listEntity(). Its int fields read as 0 when never set, while its
             * string fields read as null.
             */
            public class Arg_listEntity implements Serializable {

                /**
                 * video_index, video_new_index and video_all_index are ints, so a value that was
                 * never set cannot be told apart from a real 0.
                 */
                private int video_index;
                private int video_new_index;
                private String cp_id;
                /**
                 * play_count_v2 and collect_count are strings, so any arithmetic on them needs
                 * parsing first and must handle null or non-numeric text.
                 */
                private String play_count_v2;
                private String point;
                private String copyright_date;
                /**
                 * Besides the three indexes, click_effect and jump_detail_type are the only int
                 * fields, and both read 0 when unset.
                 */
                private int click_effect;
                private String category_third_id;
                private String platform_type;
                private String video_kind;
                private int video_all_index;
                private String release_time;
                private String w_release_time;
                private String video_actor;
                private String copyright_begin_date;
                private String import_id;
                private String view_type;
                /**
                 * version is kept as a string, so comparing two with compareTo orders them by
                 * characters: "10" sorts before "9".
                 */
                private String version;
                private String collect_count;
                private String video_type;
                private String video_director;
                /**
                 * online is a string rather than a boolean or int, so comparisons must use equals,
                 * not ==.
                 */
                private String online;
                private int jump_detail_type;
                private String add_time;
                private String video_id;

                /**
                 * The setter only stores the value; no range check is made, so a negative index is
                 * kept.
                 */
                public void setVideo_index(int video_index) {
                    this.video_index = video_index;
                }

                public void setVideo_new_index(int video_new_index) {
                    this.video_new_index = video_new_index;
                }

                public void setCp_id(String cp_id) {
                    this.cp_id = cp_id;
                }

                public void setPlay_count_v2(String play_count_v2) {
                    this.play_count_v2 = play_count_v2;
                }

                public void setPoint(String point) {
                    this.point = point;
                }

                public void setCopyright_date(String copyright_date) {
                    this.copyright_date = copyright_date;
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

                public void setVideo_kind(String video_kind) {
                    this.video_kind = video_kind;
                }

                public void setVideo_all_index(int video_all_index) {
                    this.video_all_index = video_all_index;
                }

                public void setRelease_time(String release_time) {
                    this.release_time = release_time;
                }

                public void setW_release_time(String w_release_time) {
                    this.w_release_time = w_release_time;
                }

                public void setVideo_actor(String video_actor) {
                    this.video_actor = video_actor;
                }

                public void setCopyright_begin_date(String copyright_begin_date) {
                    this.copyright_begin_date = copyright_begin_date;
                }

                public void setImport_id(String import_id) {
                    this.import_id = import_id;
                }

                public void setView_type(String view_type) {
                    this.view_type = view_type;
                }

                public void setVersion(String version) {
                    this.version = version;
                }

                public void setCollect_count(String collect_count) {
                    this.collect_count = collect_count;
                }

                public void setVideo_type(String video_type) {
                    this.video_type = video_type;
                }

                public void setVideo_director(String video_director) {
                    this.video_director = video_director;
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

                /**
                 * Returns 0 if no value was ever set.
                 */
                public int getVideo_index() {
                    return video_index;
                }

                public int getVideo_new_index() {
                    return video_new_index;
                }

                public String getCp_id() {
                    return cp_id;
                }

                public String getPlay_count_v2() {
                    return play_count_v2;
                }

                public String getPoint() {
                    return point;
                }

                public String getCopyright_date() {
                    return copyright_date;
                }

                /**
                 * Returns 0 when unset, the same as jump_detail_type.
                 */
                public int getClick_effect() {
                    return click_effect;
                }

                public String getCategory_third_id() {
                    return category_third_id;
                }

                public String getPlatform_type() {
                    return platform_type;
                }

                public String getVideo_kind() {
                    return video_kind;
                }

                public int getVideo_all_index() {
                    return video_all_index;
                }

                public String getRelease_time() {
                    return release_time;
                }

                public String getW_release_time() {
                    return w_release_time;
                }

                public String getVideo_actor() {
                    return video_actor;
                }

                public String getCopyright_begin_date() {
                    return copyright_begin_date;
                }

                public String getImport_id() {
                    return import_id;
                }

                public String getView_type() {
                    return view_type;
                }

                public String getVersion() {
                    return version;
                }

                /**
                 * Returns the raw text, or null when unset; parse it before comparing counts.
                 */
                public String getCollect_count() {
                    return collect_count;
                }

                public String getVideo_type() {
                    return video_type;
                }

                public String getVideo_director() {
                    return video_director;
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
                 * Returns the video id string exactly as stored, or null if it was never set.
                 */
                public String getVideo_id() {
                    return video_id;
                }
            }
        }
    }
}
