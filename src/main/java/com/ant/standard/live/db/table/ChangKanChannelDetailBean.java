/*
 * Holds the state of one channel as a plain mutable, serializable record. It keeps identity and
 * display fields, pay and preview flags, playback settings, and the current and next program
 * information. Each field is set and read only through its own setter and getter, with no
 * validation, defaults or derived values, so unset ints and longs read as 0, booleans as false and
 * references as null. Nested EpgBean and CommonChannelProgramBean objects are held by reference,
 * so changing them after setting also changes what this object returns.
 */
package com.ant.standard.live.db.table;

import com.ant.standard.live.livemanager.bean.CommonChannelProgramBean;
import com.ant.standard.live.livemanager.bean.EpgBean;

import java.io.Serializable;

/**
 * Java serialization writes every non-transient field, including currentEpg and
 * currentProgramBean; if either is non-null and its class is not Serializable, writeObject throws
 * NotSerializableException. With no explicit serialVersionUID the JVM derives one from the class
 * shape, so adding, removing or retyping a field stops older serialized instances from being read
 * back.
 */
public class ChangKanChannelDetailBean implements Serializable {

    private int id;
    private String channelId;
    private String name;
    private String categoryId;
    private String icon;
    private int num;
    private String caps;
    /**
     * Kept as an int rather than a boolean, so any value passes through unchanged; nothing here
     * limits its range.
     */
    private int isCollect;
    /**
     * The field carries an is prefix while its accessors are isPayChannel and setPayChannel, so
     * accessor-based tools see a property named payChannel whereas field-based mappers see
     * isPayChannel; renaming either side changes which name those tools use.
     */
    private boolean isPayChannel;
    private long previewTime;
    private long saveTimeMill;
    /**
     * Stored as text, unlike the numeric previewTime and saveTimeMill, so any arithmetic on it
     * needs the caller to parse it first.
     */
    private String maxShiftTime;
    private String currentProgramName;
    private String programId;
    private boolean supportPlayBack;
    private String playUrl;
    private String cateType;
    private boolean canTrySee;
    private int liveRight;
    /**
     * currentEpg, nextProgramName and currentProgramBean are independent of currentProgramName and
     * programId; nothing here keeps them in step, so whoever fills the object must update them
     * together.
     */
    private EpgBean currentEpg;
    private String nextProgramName;
    private CommonChannelProgramBean currentProgramBean;

    private String belongCateId;

    public int getLiveRight() {
        return liveRight;
    }

    public void setLiveRight(int liveRight) {
        this.liveRight = liveRight;
    }

    public String getCateType() {
        return cateType;
    }

    public void setCateType(String cateType) {
        this.cateType = cateType;
    }

    public boolean isCanTrySee() {
        return canTrySee;
    }

    public void setCanTrySee(boolean canTrySee) {
        this.canTrySee = canTrySee;
    }

    public long getPreviewTime() {
        return previewTime;
    }

    public void setPreviewTime(long previewTime) {
        this.previewTime = previewTime;
    }

    public boolean isPayChannel() {
        return isPayChannel;
    }

    public void setPayChannel(boolean payChannel) {
        isPayChannel = payChannel;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public EpgBean getCurrentEpg() {
        return currentEpg;
    }

    public void setCurrentEpg(EpgBean currentEpg) {
        this.currentEpg = currentEpg;
    }

    public String getCaps() {
        return caps;
    }

    public void setCaps(String caps) {
        this.caps = caps;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getSaveTimeMill() {
        return saveTimeMill;
    }

    public void setSaveTimeMill(long saveTimeMill) {
        this.saveTimeMill = saveTimeMill;
    }

    public String getCurrentProgramName() {
        return currentProgramName;
    }

    public void setCurrentProgramName(String currentProgramName) {
        this.currentProgramName = currentProgramName;
    }

    public String getMaxShiftTime() {
        return maxShiftTime;
    }

    public void setMaxShiftTime(String maxShiftTime) {
        this.maxShiftTime = maxShiftTime;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getNextProgramName() {
        return nextProgramName;
    }

    public void setNextProgramName(String nextProgramName) {
        this.nextProgramName = nextProgramName;
    }

    public CommonChannelProgramBean getCurrentProgramBean() {
        return currentProgramBean;
    }

    public void setCurrentProgramBean(CommonChannelProgramBean currentProgramBean) {
        this.currentProgramBean = currentProgramBean;
    }

    public boolean isSupportPlayBack() {
        return supportPlayBack;
    }

    public void setSupportPlayBack(boolean supportPlayBack) {
        this.supportPlayBack = supportPlayBack;
    }

    public String getBelongCateId() {
        return belongCateId;
    }

    public void setBelongCateId(String belongCateId) {
        this.belongCateId = belongCateId;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    @Override
    public String toString() {
        // Lists all fields in declaration order and quotes String values, so a null String prints
        // as 'null' in quotes while a null nested bean prints as bare null; nested beans appear
        // through their own toString.
        return "ChannelDetailBean{" +
                "id=" + id +
                ", channelId='" + channelId + '\'' +
                ", name='" + name + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", icon='" + icon + '\'' +
                ", num=" + num +
                ", caps='" + caps + '\'' +
                ", isCollect=" + isCollect +
                ", isPayChannel=" + isPayChannel +
                ", previewTime=" + previewTime +
                ", saveTimeMill=" + saveTimeMill +
                ", maxShiftTime='" + maxShiftTime + '\'' +
                ", currentProgramName='" + currentProgramName + '\'' +
                ", programId='" + programId + '\'' +
                ", supportPlayBack=" + supportPlayBack +
                ", playUrl='" + playUrl + '\'' +
                ", cateType='" + cateType + '\'' +
                ", canTrySee=" + canTrySee +
                ", liveRight=" + liveRight +
                ", currentEpg=" + currentEpg +
                ", nextProgramName='" + nextProgramName + '\'' +
                ", currentProgramBean=" + currentProgramBean +
                ", belongCateId='" + belongCateId + '\'' +
                '}';
    }
}
