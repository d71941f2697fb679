/*
 * Holds the state of one download in public primitive and String fields and exposes them through
 * the DownloadEntityParent getters and setters. Those fields cover three source URLs, the URL in
 * use, byte counts, status, progress, retry count and app metadata. The interface accessors map
 * onto the fields by position: the main URL is url1, the first and second backup URLs are url2 and
 * url3, and the URL in use is tempUrl. Equality and hashing rest on id alone, so two entries with
 * the same id count as one in hash-based collections. The entity can be flattened into a Parcel,
 * and writeToParcel and the Parcel constructor must handle the fields in the same order.
 */
package com.ant.phrike.aidl.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ant.phrike.aidl.annotation.DownloadFieldName;

import java.io.Serializable;

public class PhrikeDownloadBaseEntity implements Serializable, Cloneable, DownloadEntityParent, Parcelable {

    /**
     * Also the only field that equals and hashCode look at.
     */
    @DownloadFieldName(primaryKey = true)
    public String id;                  //  数据库主键
    @DownloadFieldName
    public String url1;                 //  下载链接
    @DownloadFieldName
    public String url2;                //  预备链接
    @DownloadFieldName
    public String url3;                //  预备链接
    /**
     * Holds whatever setDownloadUrlUsed was given; reset leaves it untouched.
     */
    @DownloadFieldName
    public String tempUrl;
    @DownloadFieldName
    public long currentLength = 0;          //  当前下载进度，增量
    @DownloadFieldName
    public long totalLength = 0;                //  文件总大小
    @DownloadFieldName
    public int streamLength;               //  字节流大小
    @DownloadFieldName
    public DownloadStatus status = DownloadStatus.idle;                    //  当前下载状态
    @DownloadFieldName
    public double progress;            //  下载进度
    @DownloadFieldName
    public String packName;            //  包名
    @DownloadFieldName
    public boolean isPaused;           //  是否暂停
    @DownloadFieldName
    public boolean isCancelled;

    @DownloadFieldName
    public String md5v;                //  MD5值
    @DownloadFieldName
    public int tryTimes;                //  下载失败的次数
    @DownloadFieldName
    public String title;   //App名字
    @DownloadFieldName
    public String icon;    //App图标
    @DownloadFieldName
    public String versionName; //版本名称
    @DownloadFieldName
    public String versionCode; //版本号
    @DownloadFieldName
    public String filePath; //文件存储路径


    /**
     * totalLength arrives as an int and widens to long, so this constructor can only express sizes
     * up to 2,147,483,647 bytes; larger sizes go through setTotalLength. Fields not taken here
     * keep their defaults: currentLength 0, status idle and both flags false.
     */
    public PhrikeDownloadBaseEntity(String id, String url1, String packName, String md5v, int totalLength, String url2, String url3, String title, String icon, String versionName, String versionCode) {
        super();
        this.url1 = url1;
        this.id = id;
        this.packName = packName;
        this.totalLength = totalLength;
        this.url2 = url2;
        this.url3 = url3;
        this.md5v = md5v;
        this.title = title;
        this.icon = icon;
        this.versionName = versionName;
        this.versionCode = versionCode;
    }

    /**
     * 重置下载信息.
     */
    public void reset() {
        // Clears only the byte count, the two flags and the path; totalLength, status, progress,
        // tryTimes and the URLs keep their values.
        currentLength = 0;
        isPaused = false;
        isCancelled = false;
        filePath = "";
    }

    public PhrikeDownloadBaseEntity() {
        super();
    }

    @Override
    public String toString() {
        // Lists ids, URLs, lengths, status, progress, package name, pause flag, MD5 and tryTimes;
        // app metadata, filePath, isCancelled and extraInfo are not shown.
        return "DownloadEntry{" +
                "id='" + id + '\'' +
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
        // Two entities are equal when their ids are equal. Null and objects of other types are
        // never equal.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PhrikeDownloadBaseEntity)) {
            return false;
        }
        String otherId = ((PhrikeDownloadBaseEntity) obj).id;
        return id == null ? otherId == null : id.equals(otherId);
    }

    @Override
    public int hashCode() {
        // Calls hashCode on id directly, so id must be set before the entity is placed in a
        // hash-based collection.
        return id.hashCode();
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow field copy, so the copy shares the same String and enum
        // references, all of which are immutable; the class implements Cloneable, so the exception
        // is not thrown here.
        return super.clone();
    }

    @Override
    public String getAssignFilePath() {
        // Returns null for this entity; the stored path is read through getDownloadFilePath
        // instead.
        return null;
    }

    @Override
    public void setDownloadId(String id) {
        this.id = id;
    }

    @Override
    public String getDownloadId() {
        return id;
    }

    @Override
    public void setDownloadUrl(String url) {
        this.url1 = url;
    }

    @Override
    public String getDownloadUrl() {
        return url1;
    }

    @Override
    public void setDownloadReUrl1(String url1) {
        // The first backup URL is stored in url2, not in a field named after the parameter.
        this.url2 = url1;
    }

    @Override
    public String getDownloadReUrl1() {
        return url2;
    }

    @Override
    public void setDownloadReUrl2(String url2) {
        // The second backup URL is stored in url3.
        this.url3 = url2;
    }

    @Override
    public String getDownloadReUrl2() {
        return url3;
    }

    @Override
    public void setDownloadUrlUsed(String url) {
        tempUrl = url;
    }

    @Override
    public String getDownloadUrlUsed() {
        return tempUrl;
    }

    @Override
    public Long getTotalLength() {
        return (long) totalLength;
    }

    /**
     * Lengths are stored as long. The argument must be non-null.
     */
    @Override
    public void setTotalLength(Long totalLength) {
        this.totalLength = totalLength;
    }

    @Override
    public Long getCurrentLength() {
        return (long) currentLength;
    }

    /**
     * Same rule as setTotalLength: non-null argument.
     */
    @Override
    public void setCurrentLength(Long currentLength) {
        this.currentLength = currentLength;
    }

    @Override
    public void setDownloadStatus(DownloadStatus downloadStatus) {
        status = downloadStatus;
    }

    @Override
    public DownloadStatus getDownloadStatus() {
        return status;
    }

    @Override
    public Float getDownloadProgress() {
        // Narrowing to float keeps about seven significant digits, so a stored 0.123456789 comes
        // back as about 0.12345679f.
        return (float) progress;
    }

    @Override
    public void setDownloadProgress(Float progress) {
        // Unboxing the Float means a null argument throws NullPointerException.
        this.progress = progress;
    }

    @Override
    public String getMd5() {
        return md5v;
    }

    @Override
    public void setMd5(String md5) {
        this.md5v = md5;
    }

    @Override
    public String getDownloadFilePath() {
        return filePath;
    }

    @Override
    public void setDownloadFilePath(String path) {
        filePath = path;
    }

    @Override
    public Boolean isPaused() {
        // Boxes the primitive, so this never returns null.
        return isPaused;
    }

    @Override
    public void setIsPaused(Boolean value) {
        // Unboxing means a null argument throws NullPointerException; the same holds for
        // setIsCanceled.
        isPaused = value;
    }

    @Override
    public Boolean isCanceled() {
        return isCancelled;
    }

    @Override
    public void setIsCanceled(Boolean value) {
        isCancelled = value;
    }


    @DownloadFieldName
    public String extraInfo;

    @Override
    public String getExtraInfo() {
        return extraInfo;
    }

    @Override
    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /*============================Parcelable Method Begin==================================*/
    public static final Creator<PhrikeDownloadBaseEntity> CREATOR = new Creator<PhrikeDownloadBaseEntity>() {
        @Override
        public PhrikeDownloadBaseEntity createFromParcel(Parcel in) {
            return new PhrikeDownloadBaseEntity(in);
        }

        @Override
        public PhrikeDownloadBaseEntity[] newArray(int size) {
            return new PhrikeDownloadBaseEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field is written, and the order here must match the reads in the Parcel
        // constructor one for one; a new field goes in at the same place in both.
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
        // A null status is sent as -1; otherwise its ordinal, which depends on the declaration
        // order of DownloadStatus being the same on the reading side.
        dest.writeInt(status == null ? -1 : status.ordinal());
        dest.writeDouble(progress);
        dest.writeString(packName);
        // Each boolean takes one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isPaused ? 1 : 0));
        dest.writeByte((byte) (isCancelled ? 1 : 0));
        dest.writeString(md5v);
        dest.writeInt(tryTimes);
        dest.writeString(filePath);
        dest.writeString(extraInfo);
    }

    /**
     * Rebuilds an entity for CREATOR by reading values in exactly the order writeToParcel wrote
     * them; a mismatch shifts every later field.
     */
    protected PhrikeDownloadBaseEntity(Parcel in) {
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
        // -1 restores null; any other value indexes values(), so an ordinal of 2 yields the third
        // declared constant.
        status = tmpStatus == -1 ? null : DownloadStatus.values()[tmpStatus];
        progress = in.readDouble();
        packName = in.readString();
        // Any nonzero byte reads as true.
        isPaused = in.readByte() != 0;
        isCancelled = in.readByte() != 0;
        md5v = in.readString();
        tryTimes = in.readInt();
        filePath = in.readString();
        extraInfo = in.readString();
    }
    /*============================Parcelable Method End==================================*/

}
