/*
 * Holds the state of one APK download and implements DownloadEntityParent by mapping its accessors
 * onto public fields tagged with @DownloadFieldName, with id as the primary key. The interface's
 * Long, Float and Boolean values are kept in primitive long, double and boolean fields, boxed on
 * the way out and unboxed on the way in. The entity travels as a Parcelable, and the Parcel
 * constructor must read fields in exactly the order writeToParcel writes them. Identity for equals
 * and hashCode rests on id alone.
 */
package com.ant.phrike.aidl.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ant.phrike.aidl.annotation.DownloadFieldName;

import java.io.Serializable;

/**
 * APK下载实体，可通过Parcel传递
 */
public class PhrikeDownloadApkEntity implements Serializable, Cloneable, DownloadEntityParent, Parcelable {

    /**
     * Sole basis of equals and hashCode, so two entities with the same id match whatever their
     * progress or status.
     */
    @DownloadFieldName(primaryKey = true)
    public String id;  // 包ID
    @DownloadFieldName
    public String url1; // 下载地址1
    @DownloadFieldName
    public String url2;
    @DownloadFieldName
    public String url3;
    /**
     * Set through setDownloadUrlUsed, while url1, url2 and url3 back the original URL and the two
     * reserve URLs.
     */
    @DownloadFieldName
    public String tempUrl;
    @DownloadFieldName
    public long currentLength = 0; // 已下载文件大小
    @DownloadFieldName
    public long totalLength = 0;  // 总大小
    /**
     * Carried only through the parcel and toString; no accessor in this class reads or writes it.
     */
    @DownloadFieldName
    public int streamLength;
    /**
     * Starts at idle, but can become null after unparcelling a -1 status code.
     */
    @DownloadFieldName
    public DownloadStatus status = DownloadStatus.idle;
    /**
     * Stored as a double, but setDownloadProgress narrows its input to float, so the value never
     * holds more than float precision.
     */
    @DownloadFieldName
    public double progress;
    @DownloadFieldName
    public String packName;
    @DownloadFieldName
    public boolean isPaused;
    @DownloadFieldName
    public boolean isCancelled;
    @DownloadFieldName
    public String md5v;
    /**
     * Only the parcel and toString touch it here.
     */
    @DownloadFieldName
    public int tryTimes;

    @DownloadFieldName
    public String title;
    @DownloadFieldName
    public String icon;
    @DownloadFieldName
    public String versionName;
    @DownloadFieldName
    public String versionCode;
    @DownloadFieldName
    public String filePath;
    @DownloadFieldName
    public String extraInfo;

    public PhrikeDownloadApkEntity() {
    }

    /**
     * create entity
     */
    public PhrikeDownloadApkEntity(String apkId, String url1,  String packageName, String md5v, int apkLength,
                                   String url2, String url3, String title,
                                   String iconUrl, String verName, String verCode) {
        // Fields left out of the arguments keep their defaults: currentLength 0, status idle, and
        // tempUrl, filePath and extraInfo null.
        this.url1 = url1;
        this.id = apkId;
        this.packName = packageName;
        // The int length widens to long, for example 52428800 becomes 52428800L, so this
        // constructor cannot express sizes above Integer.MAX_VALUE.
        this.totalLength = apkLength;
        this.url2 = url2;
        this.url3 = url3;
        this.md5v = md5v;
        this.title = title;
        this.icon = iconUrl;
        this.versionName = verName;
        this.versionCode = verCode;
    }

    /**
     * Clears downloaded bytes and both flags and sets filePath to an empty string, while status,
     * progress, totalLength and the URLs are kept.
     */
    public void reset() {
        this.currentLength = 0;
        this.isPaused = false;
        this.isCancelled = false;
        this.filePath = "";
    }

    @Override
    public String toString() {
        // Leaves out title, icon, version fields, isCancelled and extraInfo.
        return "DownloadEntry{" +
                "id='" + id + '\'' +
                "path='" + filePath + '\'' +
                ", url1='" + url1 + '\'' +
                ", url2='" + url2 + '\'' +
                ", url3='" + url3 + '\'' +
                ", tempUrl='" + tempUrl + '\'' +
                ", currentLength=" + currentLength +
                ", totalLength=" + totalLength +
                ", streamLength=" + streamLength +
                ", status=" + status +
                ", progress=" + progress +
                ", packName='" + packName + '\'' +
                ", isPaused=" + isPaused +
                ", md5v='" + md5v + '\'' +
                ", tryTimes=" + tryTimes +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        // Entities compare equal when their ids are equal.
        if (this == obj) return true;
        // Also false for null, since instanceof never matches null.
        if (!(obj instanceof PhrikeDownloadApkEntity)) return false;
        String otherId = ((PhrikeDownloadApkEntity) obj).id;
        // Null-safe: two entities whose ids are both null count as equal.
        return id == null ? otherId == null : id.equals(otherId);
    }

    @Override
    public int hashCode() {
        // Derived from id only, which keeps it consistent with equals.
        return id.hashCode();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Object.clone gives a shallow copy; the string and enum fields are shared with the
        // original.
        return super.clone();
    }

    // 包id
    @Override
    public void setDownloadId(String id) {
        this.id = id;
    }

    @Override
    public String getDownloadId() {
        return id;
    }

    // 原始下载链接
    @Override
    public void setDownloadUrl(String url) {
        this.url1 = url;
    }

    @Override
    public String getDownloadUrl() {
        return url1;
    }

    // 预留下载链接A
    @Override
    public void setDownloadReUrl1(String url) {
        this.url2 = url;
    }

    @Override
    public String getDownloadReUrl1() {
        return url2;
    }

    // 预留下载链接B
    @Override
    public void setDownloadReUrl2(String url) {
        this.url3 = url;
    }

    @Override
    public String getDownloadReUrl2() {
        return url3;
    }

    // 使用中下载链接
    @Override
    public void setDownloadUrlUsed(String url) {
        this.tempUrl = url;
    }

    @Override
    public String getDownloadUrlUsed() {
        return tempUrl;
    }

    // 整个包长度
    @Override
    public Long getTotalLength() {
        // Boxes the primitive field into a new Long result for the interface.
        return (long) totalLength;
    }

    @Override
    public void setTotalLength(Long length) {
        // length must not be null.
        this.totalLength = length;
    }

    // 目前已下载长度
    @Override
    public Long getCurrentLength() {
        return (long) currentLength;
    }

    @Override
    public void setCurrentLength(Long length) {
        // Unboxes the Long, so a null argument throws NullPointerException here too.
        this.currentLength = length;
    }

    // 当前下载状态，可作为单一状态机处理
    @Override
    public void setDownloadStatus(DownloadStatus status) {
        this.status = status;
    }

    @Override
    public DownloadStatus getDownloadStatus() {
        return this.status;
    }

    // 下载百分比
    @Override
    public Float getDownloadProgress() {
        // Narrows the stored double back to float before boxing.
        return (float) this.progress;
    }

    @Override
    public void setDownloadProgress(Float progress) {
        // The float is widened on storage: 0.1f becomes 0.10000000149011612 in the field.
        this.progress = progress.floatValue();
    }

    // 成品md5校验
    @Override
    public String getMd5() {
        return md5v;
    }

    @Override
    public void setMd5(String md5) {
        this.md5v = md5;
    }

    // 当前下载文件路径
    @Override
    public String getDownloadFilePath() {
        return filePath;
    }

    @Override
    public void setDownloadFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public String getAssignFilePath() {
        // Always null, so this entity never supplies an externally assigned path.
        return null;
    }

    @Override
    public Boolean isPaused() {
        return isPaused;
    }

    @Override
    public void setIsPaused(Boolean paused) {
        // Unboxing a null Boolean here throws NullPointerException.
        this.isPaused = paused;
    }

    @Override
    public Boolean isCanceled() {
        return isCancelled;
    }

    @Override
    public void setIsCanceled(Boolean canceled) {
        this.isCancelled = canceled;
    }

    @Override
    public String getExtraInfo() {
        return extraInfo;
    }

    @Override
    public void setExtraInfo(String extra) {
        this.extraInfo = extra;
    }

    /**
     * Reads in the same order writeToParcel writes; any change to one side's order must be made on
     * the other as well, or every later field shifts.
     */
    protected PhrikeDownloadApkEntity(Parcel in) {
        id = in.readString();
        title = in.readString();
        icon = in.readString();
        versionName = in.readString();
        versionCode = in.readString();
        url1 = in.readString();
        url2 = in.readString();
        url3 = in.readString();
        tempUrl = in.readString();
        currentLength = in.readLong();
        totalLength = in.readLong();
        streamLength = in.readInt();
        int tmpStatus = in.readInt();
        // -1 restores null; any other value indexes DownloadStatus.values(), so both sides must
        // share the enum's declaration order, for example 4 decodes to downloading.
        status = tmpStatus == -1 ? null : DownloadStatus.values()[tmpStatus];
        progress = in.readDouble();
        packName = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 written for each flag.
        isPaused = in.readByte() != 0;
        isCancelled = in.readByte() != 0;
        md5v = in.readString();
        tryTimes = in.readInt();
        filePath = in.readString();
        extraInfo = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeString(versionName);
        dest.writeString(versionCode);
        dest.writeString(url1);
        dest.writeString(url2);
        dest.writeString(url3);
        dest.writeString(tempUrl);
        dest.writeLong(currentLength);
        dest.writeLong(totalLength);
        dest.writeInt(streamLength);
        // Writes the enum ordinal, or -1 as the marker for a null status.
        dest.writeInt(status == null ? -1 : status.ordinal());
        dest.writeDouble(progress);
        dest.writeString(packName);
        dest.writeByte((byte) (isPaused ? 1 : 0));
        dest.writeByte((byte) (isCancelled ? 1 : 0));
        dest.writeString(md5v);
        dest.writeInt(tryTimes);
        dest.writeString(filePath);
        dest.writeString(extraInfo);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Parcel looks up this static CREATOR field to rebuild entities and to allocate typed arrays
     * of them.
     */
    public static final Parcelable.Creator<PhrikeDownloadApkEntity> CREATOR = new Parcelable.Creator<PhrikeDownloadApkEntity>() {
        @Override
        public PhrikeDownloadApkEntity createFromParcel(Parcel in) {
            return new PhrikeDownloadApkEntity(in);
        }

        @Override
        public PhrikeDownloadApkEntity[] newArray(int size) {
            return new PhrikeDownloadApkEntity[size];
        }
    };
}
