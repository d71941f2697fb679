/*
 * Holds the data for one episode: text fields, an int index, a product list and two payment
 * markers. Each field has a getter and setter that copy the value straight in or out. is_pay is
 * set to 0 explicitly, the same as the int default, and every other field starts at its type's
 * default (null or 0). toString lists all eleven fields.
 */
package com.welrovan.cabletv.mode.http.bean.detail;

import com.welrovan.cabletv.mode.http.bean.detail.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

//分集 VodEntity数据
public class VodEntity extends BaseEntity implements Serializable {
    private String summary;
    private String name;
    private String vod_id;
    /**
     * index is an int, so an episode never given an index reads as 0, the same as one explicitly
     * set to 0.
     */
    private int index;
    private List<ProductEntity> product_list;
    /**
     * pay_mark and is_pay are separate ints with no link between them in this class; setting one
     * does not change the other.
     */
    private int pay_mark;
    private String asset_import_id;
    /**
     * The = 0 initializer matches the int default, so a new VodEntity and one whose is_pay was
     * never set both report 0.
     */
    private int is_pay = 0;
    /**
     * release_time is kept as a String, not a date type, so no format is checked when it is set.
     */
    private String release_time;
    private String image_c;
    private String watch_focus;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVod_id() {
        return vod_id;
    }

    public void setVod_id(String vod_id) {
        this.vod_id = vod_id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<ProductEntity> getProduct_list() {
        return product_list;
    }

    /**
     * Keeps the caller's list reference. Edits to that list after this call are visible here, and
     * null is stored as is.
     */
    public void setProduct_list(List<ProductEntity> product_list) {
        this.product_list = product_list;
    }

    public int getPay_mark() {
        return pay_mark;
    }

    public void setPay_mark(int pay_mark) {
        this.pay_mark = pay_mark;
    }

    public String getAsset_import_id() {
        return asset_import_id;
    }

    public void setAsset_import_id(String asset_import_id) {
        this.asset_import_id = asset_import_id;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public String getRelease_time() {
        return release_time;
    }

    public void setRelease_time(String release_time) {
        this.release_time = release_time;
    }

    public String getImage_c() {
        return image_c;
    }

    public void setImage_c(String image_c) {
        this.image_c = image_c;
    }

    public String getWatch_focus() {
        return watch_focus;
    }

    public void setWatch_focus(String watch_focus) {
        this.watch_focus = watch_focus;
    }

    @Override
    public String
    toString() {
        // String fields are wrapped in single quotes while ints and product_list are not.
        // product_list prints through each ProductEntity's own toString, or as null.
        return "VodEntity{" +
                "summary='" + summary + '\'' +
                ", name='" + name + '\'' +
                ", vod_id='" + vod_id + '\'' +
                ", index=" + index +
                ", product_list=" + product_list +
                ", pay_mark=" + pay_mark +
                ", asset_import_id='" + asset_import_id + '\'' +
                ", is_pay=" + is_pay +
                ", release_time='" + release_time + '\'' +
                ", image_c='" + image_c + '\'' +
                ", watch_focus='" + watch_focus + '\'' +
                '}';
    }

}
