/*
 * Response for a detail page, built on the plain base entity rather than the response base used by
 * the other responses here. It holds a wiki record and an error record with an int code and an
 * info string. The wiki record carries title, id, cover and description strings, lists of posters,
 * tags and vod entries, and one info record. The info record holds counts, flags and credit lists
 * of directors, writers, distributors and actors. All nested types are non-static inner classes,
 * and every accessor only stores or returns a field.
 */
package com.welrovan.cabletv.mode.http.bean.detail.response;

import com.welrovan.cabletv.mode.http.bean.detail.ActorEntity;
import com.welrovan.cabletv.mode.http.bean.detail.DirectorEntity;
import com.welrovan.cabletv.mode.http.bean.detail.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 详情页面
 */

public class DetailEPGResponse extends BaseEntity implements Serializable {

    /**
     * wiki and error are independent fields; nothing here ensures that exactly one is set, so
     * callers must null-check each.
     */
    private WikiEntity wiki;
    private ErrorEntity error;


    public void setWiki(WikiEntity wiki) {
        this.wiki = wiki;
    }

    public void setError(ErrorEntity error) {
        this.error = error;
    }


    public WikiEntity getWiki() {
        return wiki;
    }

    public ErrorEntity getError() {
        return error;
    }


    /**
     * Non-static inner class, so creating one directly needs an enclosing response, as in
     * response.new WikiEntity().
     */
    public class WikiEntity implements Serializable {

        /**
         * vod_id, id and out_id are three separate string ids, and each entry in the vod list
         * below carries its own id and out_id as well.
         */
        private String vod_id;
        private String title;
        private String cover;
        private String sp_url;
        private String info_spurl;
        private String model;
        private String id;
        private String out_id;
        private String sp;
        private String desc;
        private InfoEntity info;
        /**
         * The three lists are returned as the same objects that were set, not copies, so changes
         * made by a caller show up in this record.
         */
        private List<String> posters;
        /**
         * Holds VodEntity, the inner type declared below, so each entry built by hand needs an
         * enclosing WikiEntity.
         */
        private List<VodEntity> vod;
        private List<String> tags;

        public void setPosters(List<String> posters) {
            this.posters = posters;
        }

        public void setVod_id(String vod_id) {
            this.vod_id = vod_id;
        }

        public void setVod(List<VodEntity> vod) {
            this.vod = vod;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setSp_url(String sp_url) {
            this.sp_url = sp_url;
        }

        public void setInfo_spurl(String info_spurl) {
            this.info_spurl = info_spurl;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOut_id(String out_id) {
            this.out_id = out_id;
        }

        public void setSp(String sp) {
            this.sp = sp;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setInfo(InfoEntity info) {
            this.info = info;
        }

        public List<String> getPosters() {
            return posters;
        }

        public String getVod_id() {
            return vod_id;
        }

        public List<VodEntity> getVod() {
            return vod;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getCover() {
            return cover;
        }

        public String getSp_url() {
            return sp_url;
        }

        public String getInfo_spurl() {
            return info_spurl;
        }

        public String getModel() {
            return model;
        }

        public String getId() {
            return id;
        }

        public String getOut_id() {
            return out_id;
        }

        public String getSp() {
            return sp;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * Returns the nested info record, or null when unset; its int fields read 0 when never
         * set.
         */
        public InfoEntity getInfo() {
            return info;
        }

        /**
         * One vod entry with its own id and out_id plus parent_id and parent_outid strings;
         * nothing here checks that they match any other entry.
         */
        public class VodEntity implements Serializable {

            private String code;
            private String parent_id;
            private String name;
            private String id;
            private String out_id;
            private String mark;
            private String parent_outid;

            public void setParent_outid(String parent_outid) {
                this.parent_outid = parent_outid;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setParent_id(String parent_id) {
                this.parent_id = parent_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setOut_id(String out_id) {
                this.out_id = out_id;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }

            public String getParent_outid() {
                return parent_outid;
            }

            public String getCode() {
                return code;
            }

            public String getParent_id() {
                return parent_id;
            }

            public String getName() {
                return name;
            }

            public String getId() {
                return id;
            }

            public String getOut_id() {
                return out_id;
            }

            public String getMark() {
                return mark;
            }
        }

        /**
         * The counts and flags here (vod_num, fav_num, inter_up_num, inter_down_num, is_inter,
         * is_fav) are ints, so an unset value reads as 0 and cannot be told from a real zero.
         */
        public class InfoEntity implements Serializable {

            private String country;
            private int vod_num;
            private String language;
            private String produced;
            private String updated_episode;
            private int is_inter;
            private int fav_num;
            /**
             * episodes and updated_episode are strings, not ints, so comparing them numerically
             * needs parsing; as text, "10".compareTo("9") is negative.
             */
            private String episodes;
            private int inter_down_num;
            private String runtime;
            private int inter_up_num;
            /**
             * average and runtime are also kept as text; no number or unit is parsed.
             */
            private String average;
            private String released;
            private int is_fav;
            /**
             * Directors and actors are lists of their own entity types, while writers and
             * distributors are plain string lists.
             */
            private List<DirectorEntity> director;
            private List<String> writer;
            private List<String> distributor;
            private List<ActorEntity> starring;

            public void setInter_down_num(int inter_down_num) {
                this.inter_down_num = inter_down_num;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public void setAverage(String average) {
                this.average = average;
            }

            public void setVod_num(int vod_num) {
                this.vod_num = vod_num;
            }

            public void setDirector(List<DirectorEntity> director) {
                this.director = director;
            }

            /**
             * Stores is_fav as given; no check limits it to 0 or 1.
             */
            public void setIs_fav(int is_fav) {
                this.is_fav = is_fav;
            }

            public void setRuntime(String runtime) {
                this.runtime = runtime;
            }

            public void setLanguage(String language) {
                this.language = language;
            }

            public void setDistributor(List<String> distributor) {
                this.distributor = distributor;
            }

            public void setProduced(String produced) {
                this.produced = produced;
            }

            public void setFav_num(int fav_num) {
                this.fav_num = fav_num;
            }

            public void setUpdated_episode(String updated_episode) {
                this.updated_episode = updated_episode;
            }

            public void setIs_inter(int is_inter) {
                this.is_inter = is_inter;
            }

            public void setStarring(List<ActorEntity> starring) {
                this.starring = starring;
            }

            public void setInter_up_num(int inter_up_num) {
                this.inter_up_num = inter_up_num;
            }

            public void setWriter(List<String> writer) {
                this.writer = writer;
            }

            public void setReleased(String released) {
                this.released = released;
            }

            public void setEpisodes(String episodes) {
                this.episodes = episodes;
            }


            public int getInter_down_num() {
                return inter_down_num;
            }

            public String getCountry() {
                return country;
            }

            public String getAverage() {
                return average;
            }

            /**
             * Returns vod_num as an int. It is separate from the size of the vod list, and nothing
             * keeps the two equal.
             */
            public int getVod_num() {
                return vod_num;
            }

            public List<DirectorEntity> getDirector() {
                return director;
            }

            public int getIs_fav() {
                return is_fav;
            }

            public String getRuntime() {
                return runtime;
            }

            public String getLanguage() {
                return language;
            }

            public List<String> getDistributor() {
                return distributor;
            }

            public String getProduced() {
                return produced;
            }

            /**
             * Returns 0 when fav_num was never set.
             */
            public int getFav_num() {
                return fav_num;
            }

            public String getUpdated_episode() {
                return updated_episode;
            }

            public int getIs_inter() {
                return is_inter;
            }

            /**
             * Returns the same starring list that was set, or null.
             */
            public List<ActorEntity> getStarring() {
                return starring;
            }

            public int getInter_up_num() {
                return inter_up_num;
            }

            public List<String> getWriter() {
                return writer;
            }

            public String getReleased() {
                return released;
            }

            public String getEpisodes() {
                return episodes;
            }
        }
    }

    /**
     * Non-static inner class holding the error code as an int and its text; code reads 0 when
     * never set.
     */
    public class ErrorEntity implements Serializable {

        private int code;
        private String info;

        public void setCode(int code) {
            this.code = code;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public int getCode() {
            return code;
        }

        /**
         * Returns the info text, or null when it was never set.
         */
        public String getInfo() {
            return info;
        }
    }
}
