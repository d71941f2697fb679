/*
 * Holds one recommended item as mutable state. It has eleven fields, each with a getter and setter
 * that read or write the field directly with no checks, so a null or empty value that is set comes
 * back unchanged. The nested InfoEntity carries a second, larger group of detail values in the
 * same get/set style: counters, people lists, language, runtime and episodes. The outer class
 * extends BaseEntity and is Serializable; InfoEntity declares neither.
 */
package com.welrovan.cabletv.mode.http.bean.detail;

import com.welrovan.cabletv.mode.http.bean.detail.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐返回内容
 */

public class RecommendEntity extends BaseEntity implements Serializable {
    /**
     * A single cover string, kept apart from the posters list; nothing in this class ties one to
     * the other.
     */
    private String cover;
    private List<String> posters;
    /**
     * Three separate identifiers are held: vod_id, id and out_id. No accessor derives one from
     * another, so each has to be set on its own.
     */
    private String vod_id;
    /**
     * sp_url is stored apart from sp, and setting one leaves the other as it was.
     */
    private String sp_url;
    private String model;
    private String id;
    private String title;
    private String out_id;
    private String sp;
    private String desc;
    /**
     * tags and posters are the two list fields of the outer class, and both hold the caller's list
     * rather than a copy.
     */
    private List<String> tags;

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Stores the list reference itself, not a copy. Later changes to the caller's list show
     * through getPosters(), and passing null makes getPosters() return null.
     */
    public void setPosters(List<String> posters) {
        this.posters = posters;
    }

    public void setVod_id(String vod_id) {
        this.vod_id = vod_id;
    }

    public void setSp_url(String sp_url) {
        this.sp_url = sp_url;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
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

    /**
     * Follows the same reference rule as setPosters, so the tags list is shared with the caller.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getCover() {
        return cover;
    }

    public List<String> getPosters() {
        return posters;
    }

    /**
     * Accessor names keep the field names' underscores exactly (vod_id maps to getVod_id and
     * setVod_id), so renaming a field means renaming both of its accessors with it.
     */
    public String getVod_id() {
        return vod_id;
    }

    public String getSp_url() {
        return sp_url;
    }

    public String getModel() {
        return model;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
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

    public List<String> getTags() {
        return tags;
    }

    /**
     * This is a non-static inner class, so an instance can only be made through an enclosing
     * RecommendEntity, as in rec.new InfoEntity(). Each instance also keeps an implicit reference
     * to that outer object.
     */
    public class InfoEntity {

        /**
         * The int counters (inter_down_num, vod_num, fav_num, inter_up_num) are 0 until set, so a
         * 0 cannot be told apart from a value that was never provided.
         */
        private int inter_down_num;
        private String country;
        /**
         * average is a String rather than a number, so ranking or comparing it needs a parse
         * first; for example, "8.5" becomes 8.5.
         */
        private String average;
        private int vod_num;
        private List<DirectorEntity> director;
        private String channel;
        /**
         * is_fav and is_inter are ints, not booleans, so any integer that is set is kept as is.
         * Before any setter call both are 0.
         */
        private int is_fav;
        private String runtime;
        private String language;
        private String playtime;
        private int fav_num;
        /**
         * updated_episode is an int while episodes is a String, so comparing them, for example 12
         * against "24", needs a parse of episodes first.
         */
        private int updated_episode;
        private int is_inter;
        private List<String> alias;
        private List<ActorEntity> starring;
        private List<ProductEntity> producer;
        private int inter_up_num;
        private String episodes;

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

        /**
         * director holds DirectorEntity, starring holds ActorEntity and producer holds
         * ProductEntity, each as its own typed list. Like every list setter here, this one stores
         * the caller's reference.
         */
        public void setDirector(List<DirectorEntity> director) {
            this.director = director;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setIs_fav(int is_fav) {
            this.is_fav = is_fav;
        }

        public void setRuntime(String runtime) {
            this.runtime = runtime;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setPlaytime(String playtime) {
            this.playtime = playtime;
        }

        public void setFav_num(int fav_num) {
            this.fav_num = fav_num;
        }

        public void setUpdated_episode(int updated_episode) {
            this.updated_episode = updated_episode;
        }

        public void setIs_inter(int is_inter) {
            this.is_inter = is_inter;
        }

        /**
         * alias is a list of plain strings and is shared with the caller like the other list
         * fields.
         */
        public void setAlias(List<String> alias) {
            this.alias = alias;
        }

        public void setStarring(List<ActorEntity> starring) {
            this.starring = starring;
        }

        public void setProducer(List<ProductEntity> producer) {
            this.producer = producer;
        }

        public void setInter_up_num(int inter_up_num) {
            this.inter_up_num = inter_up_num;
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

        public int getVod_num() {
            return vod_num;
        }

        public List<DirectorEntity> getDirector() {
            return director;
        }

        public String getChannel() {
            return channel;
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

        public String getPlaytime() {
            return playtime;
        }

        public int getFav_num() {
            return fav_num;
        }

        public int getUpdated_episode() {
            return updated_episode;
        }

        public int getIs_inter() {
            return is_inter;
        }

        public List<String> getAlias() {
            return alias;
        }

        public List<ActorEntity> getStarring() {
            return starring;
        }

        public List<ProductEntity> getProducer() {
            return producer;
        }

        public int getInter_up_num() {
            return inter_up_num;
        }

        public String getEpisodes() {
            return episodes;
        }
    }
}
