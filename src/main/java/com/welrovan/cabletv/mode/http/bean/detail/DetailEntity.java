package com.welrovan.cabletv.mode.http.bean.detail;

import com.google.gson.annotations.SerializedName;
import com.welrovan.cabletv.mode.ModelConstant;
import com.welrovan.cabletv.mode.http.bean.detail.base.BaseEntity;
import com.welrovan.cabletv.mode.http.bean.user.MyRecommendHttpResponseInfo;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

//真正的详情实体
public class DetailEntity extends BaseEntity implements Serializable {
    private int preview_flag;
    private String cp_name;//c p 系统名称
    private String language;//语言 中国大陆 韩国  日本  欧美  其它
    /**
     * getVod returns this list as stored, so it is null when never set; callers must check before
     * iterating.
     */
    private List<VodEntity> vod;//多集时路由信息
    /**
     * Uses the same numbering as the VideoType constants, for example 1 equals
     * VideoType.TYPE_TV_SERIES and 11 equals TYPE_SPORTS.
     */
    private int type;//视频类型: 0: 电影,  1: 电视剧, 2:综艺,   3:专题,    4:记录    5:儿童
    //          6:动漫   7:应用    8:游戏   9:视频集锦  10:资讯    11:体育
    private String asset_import_id;//cp端vod_id
    private String box_office;//票房
    private int all_index; //全集数  电视剧：用户看到的总集数   综艺：最后一期的期数（综艺有多期的情况，综艺下面只以“期”为视图逻辑）动漫
    /**
     * Being an int, it reads 0 when never set, which the three-state scheme above treats as not
     * collected rather than as unknown.
     */
    private int is_collect;//是否收藏(1-是;0-否;-1-未登陆)
    private String category_third_id;//CP三级分类
    /**
     * Read through getPreview_index, which never returns null.
     */
    private List<String> preview_index;//以下架的剧集索引
    private String category_id;//category_third_id的乱数第一个数字,所以是2位，比如2,1
    private String price;//价格(元)
    private String cp_url;//cp系统地址
    private int state;//状态(0-无作品;1-有资产在注入;2-未注入;3-注入成功;_1 - 删除)
    private String update_date;//更新状态，并不是创建时间
    private List<ProductEntity> product_list;//产品信息
    private String keyword;//关键字
    private String summary;//简介
    private int auth_type;//授权类型
    private int viewing_data;//观看人数（观看人次）
    private int preview_time;
    /**
     * The element type is a wildcard, so under Gson the entries come out as generic maps, lists,
     * strings or numbers rather than ActorEntity or DirectorEntity objects; the typed actor and
     * director lists hold those.
     */
    private List<?> presenter;//演员或者主持 主持动漫没
    private List<String> stage_photo;//剧照 网络图片路径
    private List<DirectorEntity> director;//导演
    private String kind;//后段设置的演员，导演，编剧等关键字
    private String image_v;//海报  竖版网络图片路径
    private String image_h;//海报  横版网络图片路径
    private List<String> auth_channel;
    private String release_year;//上映年份
    private String douban_score;//豆瓣评分
    private int new_index;//最新一集 非电视剧是0(上映时间)
    private String vod_id;
    private List<?> trivia;//('趣味','内涵')动漫没有内涵暂时为空数组
    /**
     * Numbering matches the PayMark constants, for example 1 is PAY_MARK_VIP and 4 is PAY_MARK_SP.
     */
    private int pay_mark;//0-免费 1-VIP 2-计时付费 3-影片详情页面付费，播放时不鉴权 4-SP产品付费（待沟通）
    private String assists_id;
    private List<ActorEntity> actor;//演员
    private String original_country;//国内 国外
    private int view_len;//电影/节目播放时长(分钟)
    private String name;//名称
    private List<MyRecommendHttpResponseInfo> myRecommendHttpResponseInfos;//专门给详情之下的猜你喜欢
    /**
     * Without this annotation Gson would look for a key named playCopyright and leave the field at
     * 0 when the JSON uses play_copyright.
     */
    @SerializedName("play_copyright")
    private int playCopyright;//0:主屏不可看 1:主屏可看 2:边看可收听 3:都可以
    private int series_flag;//多集区分剧还是综艺
    private int is_pay;
    private List<WritersEntity> screen_writer;//编剧

    public int getPlayCopyright() {
        return playCopyright;
    }

    /**
     * Mask for bit 1 of playCopyright, the only flag getPlayCopyrightOk tests after the both-bits
     * check.
     */
    int flag1 = 1;
    /**
     * getPlayCopyrightOk does not read this one; it appears only in toString output.
     */
    int flag2 = 2;

    public boolean getPlayCopyrightOk() {
        // Checked first so a value of 3 returns true whatever isOTTOut() reports.
        if ((playCopyright & 3) == (3)) return true;
        // Consults a static region check on every call, so the same entity can give different
        // answers if that check changes at runtime.
        if (ModelConstant.Web.isOTTOut()) {//省外
            // In this branch the result is the inverse of bit 1: 1 returns false, while 0 or 2
            // return true.
            if ((playCopyright & flag1) == 1) {
                return false;
            } else {
                return true;
            }
        } else {//其它省份
            // In this branch the result equals bit 1: 1 returns true, while 0 or 2 return false.
            if ((playCopyright & flag1) == 1) {
                return true;
            } else {
                return false;
            }
        }
    }

    public List<MyRecommendHttpResponseInfo> getMyRecommendHttpResponseInfos() {
        return myRecommendHttpResponseInfos;
    }

    public void setMyRecommendHttpResponseInfos(List<MyRecommendHttpResponseInfo> myRecommendHttpResponseInfos) {
        this.myRecommendHttpResponseInfos = myRecommendHttpResponseInfos;
    }

    /**
     * Changing this value changes what getPlayCopyrightOk returns on its next call, since that
     * method reads the field each time.
     */
    public void setPlayCopyright(int playCopyright) {
        this.playCopyright = playCopyright;
    }

    public void setPreview_flag(int preview_flag) {
        this.preview_flag = preview_flag;
    }

    public void setCp_name(String cp_name) {
        this.cp_name = cp_name;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setVod(List<VodEntity> vod) {
        this.vod = vod;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAsset_import_id(String asset_import_id) {
        this.asset_import_id = asset_import_id;
    }

    public void setBox_office(String box_office) {
        this.box_office = box_office;
    }

    public void setAll_index(int all_index) {
        this.all_index = all_index;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public void setCategory_third_id(String category_third_id) {
        this.category_third_id = category_third_id;
    }

    public void setPreview_index(List<String> preview_index) {
        this.preview_index = preview_index;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCp_url(String cp_url) {
        this.cp_url = cp_url;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setProduct_list(List<ProductEntity> product_list) {
        this.product_list = product_list;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setAuth_type(int auth_type) {
        this.auth_type = auth_type;
    }

    public void setViewing_data(int viewing_data) {
        this.viewing_data = viewing_data;
    }

    public void setPreview_time(int preview_time) {
        this.preview_time = preview_time;
    }

    public void setPresenter(List<?> presenter) {
        this.presenter = presenter;
    }

    public void setStage_photo(List<String> stage_photo) {
        this.stage_photo = stage_photo;
    }

    public void setDirector(List<DirectorEntity> director) {
        this.director = director;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setImage_v(String image_v) {
        this.image_v = image_v;
    }

    public void setImage_h(String image_h) {
        this.image_h = image_h;
    }

    public void setAuth_channel(List<String> auth_channel) {
        this.auth_channel = auth_channel;
    }

    public void setRelease_year(String release_year) {
        this.release_year = release_year;
    }

    public void setDouban_score(String douban_score) {
        this.douban_score = douban_score;
    }

    public void setNew_index(int new_index) {
        this.new_index = new_index;
    }

    public void setVod_id(String vod_id) {
        this.vod_id = vod_id;
    }

    public void setTrivia(List<?> trivia) {
        this.trivia = trivia;
    }

    public void setPay_mark(int pay_mark) {
        this.pay_mark = pay_mark;
    }

    public void setAssists_id(String assists_id) {
        this.assists_id = assists_id;
    }

    public void setActor(List<ActorEntity> actor) {
        this.actor = actor;
    }

    public void setOriginal_country(String original_country) {
        this.original_country = original_country;
    }

    public void setView_len(int view_len) {
        this.view_len = view_len;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeries_flag(int series_flag) {
        this.series_flag = series_flag;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public void setScreen_writer(List<WritersEntity> screen_writer) {
        this.screen_writer = screen_writer;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public int getPreview_flag() {
        return preview_flag;
    }

    public String getCp_name() {
        return cp_name;
    }

    public String getLanguage() {
        return language;
    }

    public List<VodEntity> getVod() {
        return vod;
    }

    public int getType() {
        return type;
    }

    public String getAsset_import_id() {
        return asset_import_id;
    }

    public String getBox_office() {
        return box_office;
    }

    public int getAll_index() {
        return all_index;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public String getCategory_third_id() {
        return category_third_id;
    }

    /**
     * When the field is null this returns Collections.emptyList(), which is immutable, so adding
     * to the result throws UnsupportedOperationException; when the field is set the stored list
     * itself is returned, so changes made through it reach this entity.
     */
    public List<String> getPreview_index() {
        return preview_index == null ? Collections.emptyList() : preview_index;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getPrice() {
        return price;
    }

    public String getCp_url() {
        return cp_url;
    }

    public int getState() {
        return state;
    }

    /**
     * Returned as stored, with no empty-list fallback, so a record without products yields null
     * here.
     */
    public List<ProductEntity> getProduct_list() {
        return product_list;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getSummary() {
        return summary;
    }

    public int getAuth_type() {
        return auth_type;
    }

    public int getViewing_data() {
        return viewing_data;
    }

    public int getPreview_time() {
        return preview_time;
    }

    /**
     * Returns the wildcard list as stored; callers must cast each element themselves and check for
     * null.
     */
    public List<?> getPresenter() {
        return presenter;
    }

    public List<String> getStage_photo() {
        return stage_photo;
    }

    public List<DirectorEntity> getDirector() {
        return director;
    }

    public String getKind() {
        return kind;
    }

    public String getImage_v() {
        return image_v;
    }

    public String getImage_h() {
        return image_h;
    }

    public List<String> getAuth_channel() {
        return auth_channel;
    }

    public String getRelease_year() {
        return release_year;
    }

    public String getDouban_score() {
        return douban_score;
    }

    public int getNew_index() {
        return new_index;
    }

    public String getVod_id() {
        return vod_id;
    }

    public List<?> getTrivia() {
        return trivia;
    }

    public int getPay_mark() {
        return pay_mark;
    }

    public String getAssists_id() {
        return assists_id;
    }

    public List<ActorEntity> getActor() {
        return actor;
    }

    public String getOriginal_country() {
        return original_country;
    }

    public int getView_len() {
        return view_len;
    }

    public String getName() {
        return name;
    }

    public int getSeries_flag() {
        return series_flag;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public List<WritersEntity> getScreen_writer() {
        return screen_writer;
    }

    /**
     * Prints every field, including flag1 and flag2 and the transient-free recommendation list;
     * nested lists print through their elements' own toString, such as those of ProductEntity and
     * ActorEntity.
     */
    @Override
    public String toString() {
        return "DetailEntity{" +
                "preview_flag=" + preview_flag +
                ", cp_name='" + cp_name + '\'' +
                ", language='" + language + '\'' +
                ", vod=" + vod +
                ", type=" + type +
                ", asset_import_id='" + asset_import_id + '\'' +
                ", box_office='" + box_office + '\'' +
                ", all_index=" + all_index +
                ", is_collect=" + is_collect +
                ", category_third_id='" + category_third_id + '\'' +
                ", preview_index=" + preview_index +
                ", category_id='" + category_id + '\'' +
                ", price='" + price + '\'' +
                ", cp_url='" + cp_url + '\'' +
                ", state=" + state +
                ", update_date='" + update_date + '\'' +
                ", product_list=" + product_list +
                ", keyword='" + keyword + '\'' +
                ", summary='" + summary + '\'' +
                ", auth_type=" + auth_type +
                ", viewing_data=" + viewing_data +
                ", preview_time=" + preview_time +
                ", presenter=" + presenter +
                ", stage_photo=" + stage_photo +
                ", director=" + director +
                ", kind='" + kind + '\'' +
                ", image_v='" + image_v + '\'' +
                ", image_h='" + image_h + '\'' +
                ", auth_channel=" + auth_channel +
                ", release_year='" + release_year + '\'' +
                ", douban_score='" + douban_score + '\'' +
                ", new_index=" + new_index +
                ", vod_id='" + vod_id + '\'' +
                ", trivia=" + trivia +
                ", pay_mark=" + pay_mark +
                ", assists_id='" + assists_id + '\'' +
                ", actor=" + actor +
                ", original_country='" + original_country + '\'' +
                ", view_len=" + view_len +
                ", name='" + name + '\'' +
                ", myRecommendHttpResponseInfos=" + myRecommendHttpResponseInfos +
                ", playCopyright=" + playCopyright +
                ", series_flag=" + series_flag +
                ", is_pay=" + is_pay +
                ", screen_writer=" + screen_writer +
                ", flag1=" + flag1 +
                ", flag2=" + flag2 +
                '}';
    }
}
