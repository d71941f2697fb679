/*
 * Stores a download's id, URL, lengths, status, progress, file path, pause and cancel flags and
 * extra info in boxed fields where null means unset. The getters fill in defaults for unset
 * values. The backup URLs, the URL in use and the MD5 are not kept: their setters discard the
 * value and their getters return null. Parcelable support writes the nullable values with
 * writeValue so that nulls survive a round trip, and the Parcel constructor reads them back in the
 * same order.
 */
package com.ant.phrike.aidl.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.ant.phrike.aidl.annotation.DownloadFieldName;
import com.ant.phrike.aidl.annotation.DownloadTableName;

@DownloadTableName(tableName = "PhrikeDownloadEntry")
public class PhrikeDownloadEntity implements DownloadEntityParent, Cloneable, Parcelable {

    public static final Creator<PhrikeDownloadEntity> CREATOR = new Creator<PhrikeDownloadEntity>() {
        @Override
        public PhrikeDownloadEntity createFromParcel(Parcel in) {
            return new PhrikeDownloadEntity(in);
        }

        @Override
        public PhrikeDownloadEntity[] newArray(int size) {
            return new PhrikeDownloadEntity[size];
        }
    };

    /**
     * Fields are package-private and stay null until a setter, a constructor or a Parcel fills
     * them.
     */
    @DownloadFieldName(primaryKey = true)
    String id;
    @DownloadFieldName
    String downloadUrl;
    @DownloadFieldName
    Long totalLength;
    @DownloadFieldName
    Long currentLength;
    @DownloadFieldName
    DownloadStatus downloadStatus;
    @DownloadFieldName
    Float downloadProgress;
    @DownloadFieldName
    String downloadFilePath;
    @DownloadFieldName
    Boolean isPaused;
    @DownloadFieldName
    Boolean isCanceled;
    @DownloadFieldName
    String extraInfo;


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
        downloadUrl = url;
    }

    @Override
    public String getDownloadUrl() {
        return downloadUrl;
    }

    /**
     * The argument is discarded, so getDownloadReUrl1 returns null even after this call.
     */
    @Override
    public void setDownloadReUrl1(String url) {
        //  do nothing;
    }

    @Override
    public String getDownloadReUrl1() {
        return null;
    }

    @Override
    public void setDownloadReUrl2(String url) {
        //  do nothing;
    }

    @Override
    public String getDownloadReUrl2() {
        return null;
    }

    @Override
    public void setDownloadUrlUsed(String url) {
        //  do nothing;
    }

    @Override
    public String getDownloadUrlUsed() {
        return null;
    }

    public PhrikeDownloadEntity() {
        super();
    }

    /**
     * Every other field stays null, so the getters report their defaults: lengths 0, status idle,
     * progress 0, empty path, paused and not canceled.
     */
    public PhrikeDownloadEntity(String downloadId, String downloadUrl) {
        id = downloadId;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public Long getTotalLength() {
        // A null total reads as 0L; for example an entity built by the two-argument constructor
        // reports a total of 0.
        return totalLength == null ? 0 : totalLength;
    }

    @Override
    public void setTotalLength(Long totalLength) {
        this.totalLength = totalLength;
    }

    @Override
    public Long getCurrentLength() {
        return currentLength == null ? 0 : currentLength;
    }

    @Override
    public void setCurrentLength(Long currentLength) {
        this.currentLength = currentLength;
    }

    @Override
    public void setMd5(String md5) {
        //  do nothing;
    }

    @Override
    public String getMd5() {
        return null;
    }

    @Override
    public void setDownloadStatus(DownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    @Override
    public DownloadStatus getDownloadStatus() {
        // An unset status reads as idle, so this getter does not return null.
        return downloadStatus == null ? DownloadStatus.idle : downloadStatus;
    }

    @Override
    public Float getDownloadProgress() {
        return downloadProgress == null ? 0f : downloadProgress;
    }

    @Override
    public void setDownloadProgress(Float downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    @Override
    public String getDownloadFilePath() {
        // An unset path reads as an empty string.
        return downloadFilePath == null ? "" : downloadFilePath;
    }

    @Override
    public void setDownloadFilePath(String downloadFilePath) {
        this.downloadFilePath = downloadFilePath;
    }

    @Override
    public Boolean isPaused() {
        // An unset pause flag reads as true, so a new entity counts as paused until setIsPaused is
        // called.
        return isPaused == null ? true : isPaused;
    }

    @Override
    public void setIsPaused(Boolean isPaused) {
        this.isPaused = isPaused;
    }

    @Override
    public Boolean isCanceled() {
        // An unset cancel flag reads as false.
        return isCanceled == null ? false : isCanceled;
    }

    @Override
    public void setIsCanceled(Boolean isCanceled) {
        this.isCanceled = isCanceled;
    }

    @Override
    public String getExtraInfo() {
        return extraInfo;
    }

    @Override
    public String getAssignFilePath() {
        return null;
    }

    @Override
    public void setExtraInfo(String info) {
        extraInfo = info;
    }

    /*============================Parcelable Method Begin==================================*/
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the reads in the Parcel constructor one for one.
        dest.writeString(id);
        dest.writeString(downloadUrl);
        // writeValue writes a type tag before the value, so a null Long comes back as null rather
        // than 0.
        dest.writeValue(totalLength);
        dest.writeValue(currentLength);
        // A null status is sent as -1, otherwise its ordinal in DownloadStatus.
        dest.writeInt(downloadStatus == null ? -1 : downloadStatus.ordinal());
        dest.writeValue(downloadProgress);
        dest.writeString(downloadFilePath);
        dest.writeValue(isPaused);
        dest.writeValue(isCanceled);
        dest.writeString(extraInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected PhrikeDownloadEntity(Parcel in) {
        id = in.readString();
        downloadUrl = in.readString();
        // readValue returns the boxed object or null, and the cast must match the type written at
        // the same position.
        totalLength = (Long) in.readValue(Long.class.getClassLoader());
        currentLength = (Long) in.readValue(Long.class.getClassLoader());
        int tmpDownloadStatus = in.readInt();
        // -1 restores null; any other value indexes values() by ordinal.
        downloadStatus = tmpDownloadStatus == -1 ? null : DownloadStatus.values()[tmpDownloadStatus];
        downloadProgress = (Float) in.readValue(Float.class.getClassLoader());
        downloadFilePath = in.readString();
        isPaused = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isCanceled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        extraInfo = in.readString();
    }
    /*============================Parcelable Method End==================================*/


}
