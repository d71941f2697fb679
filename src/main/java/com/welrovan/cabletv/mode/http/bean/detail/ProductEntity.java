/*
 * Plain data holder for one product attached to a detail record: identifiers, an app key and app
 * code, an SP code, a type kept as a string, and lists of auth and order ids, each with a paired
 * setter and getter. toString prints every field, which is how DetailEntity's own toString shows
 * its product_list entries.
 */
package com.welrovan.cabletv.mode.http.bean.detail;

import com.welrovan.cabletv.mode.http.bean.detail.base.BaseEntity;

import java.io.Serializable;
import java.util.List;

//产品信息
public class ProductEntity extends BaseEntity implements Serializable {
    /**
     * Both this list and order_ids are returned by their getters exactly as stored, with no
     * empty-list fallback like DetailEntity.getPreview_index, so a product whose lists were never
     * set gives null.
     */
    private List<String> auth_ids;
    private String app_key;
    private String appid;
    private String name;
    private List<String> order_ids;
    private String id;
    private String sp_code;
    /**
     * A String here, unlike the int type in DetailEntity, so code comparing it must use text such
     * as "1" and equals rather than the number 1.
     */
    private String type;
    private String app_code;

    public void setAuth_ids(List<String> auth_ids) {
        this.auth_ids = auth_ids;
    }

    public void setApp_key(String app_key) {
        this.app_key = app_key;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_ids(List<String> order_ids) {
        this.order_ids = order_ids;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSp_code(String sp_code) {
        this.sp_code = sp_code;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setApp_code(String app_code) {
        this.app_code = app_code;
    }

    public List<String> getAuth_ids() {
        return auth_ids;
    }

    public String getApp_key() {
        return app_key;
    }

    public String getAppid() {
        return appid;
    }

    public String getName() {
        return name;
    }

    public List<String> getOrder_ids() {
        return order_ids;
    }

    public String getId() {
        return id;
    }

    public String getSp_code() {
        return sp_code;
    }

    public String getType() {
        return type;
    }

    public String getApp_code() {
        return app_code;
    }

    @Override
    public String toString() {
        return "ProductEntity{" +
                "auth_ids=" + auth_ids +
                ", app_key='" + app_key + '\'' +
                ", appid='" + appid + '\'' +
                ", name='" + name + '\'' +
                ", order_ids=" + order_ids +
                ", id='" + id + '\'' +
                ", sp_code='" + sp_code + '\'' +
                ", type='" + type + '\'' +
                ", app_code='" + app_code + '\'' +
                '}';
    }
}
