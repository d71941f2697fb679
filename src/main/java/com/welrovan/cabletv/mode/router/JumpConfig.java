/*
 * Holds what one route jump needs: jump type, link, optional target package, extra info, version
 * code and string parameters. Gson fills it from JSON keys such as vcode, jump_type and package,
 * and it can be written to a Parcel. Only type, link, package and info are written to a parcel, so
 * a copy read back has versionCode 0 and an empty parameter map.
 */
package com.welrovan.cabletv.mode.router;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ArrayMap;

import com.google.gson.annotations.SerializedName;

import com.welrovan.cabletv.mode.router.link.LinkType;
import java.util.Map;

/**
 * <p>
 * 路由跳转需要的配置
 */
public class JumpConfig implements Parcelable {
    /**
     * Because this is an int, it reads as 0 when the JSON has no vcode.
     */
    @SerializedName("vcode")
    private int versionCode;

    /**
     * <p>
     * 跳转类型
     */
    @SerializedName("jump_type")
    private int jump_type;

    /**
     * <p>
     * 路由地址
     */
    private String link;

    /**
     * <p>
     * 包名
     */
    @SerializedName("package")
    private String packageName;

    /**
     * <p>
     * 附加信息
     */
    private String info;

    /**
     * <p>
     * 路由的参数，全部使用String接受，根据自己的需求进行强转
     */
    private final Map<String, String> mParameter = new ArrayMap();

    /**
     * Shortcut for an in-app jump: the type is LinkType.KEY_JUMP_TYPE_LIN and the given URL
     * becomes the link.
     */
    public JumpConfig(String deepLinkUrl) {
        jump_type = LinkType.KEY_JUMP_TYPE_LIN;
        this.link = deepLinkUrl;
    }

    public Map<String, String> getParameter() {
        return mParameter;
    }

    /**
     * A repeated key replaces the earlier value; returns this so calls can be chained.
     */
    public JumpConfig addParameter(String key, String object) {
        mParameter.put(key, object);
        return this;
    }

    public JumpConfig() {
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Reads the same jump_type field as getJump_type; setType likewise writes that field.
     */
    public int getType() {
        return jump_type;
    }

    public void setType(int type) {
        this.jump_type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor: one int, then link, package and
        // info as strings.
        dest.writeInt(this.jump_type);
        dest.writeString(this.link);
        dest.writeString(this.packageName);
        dest.writeString(this.info);
    }

    protected JumpConfig(Parcel in) {
        this.jump_type = in.readInt();
        this.link = in.readString();
        this.packageName = in.readString();
        this.info = in.readString();
    }

    public static final Creator<JumpConfig> CREATOR = new Creator<JumpConfig>() {
        @Override
        public JumpConfig createFromParcel(Parcel source) {
            return new JumpConfig(source);
        }

        @Override
        public JumpConfig[] newArray(int size) {
            return new JumpConfig[size];
        }
    };
}
