/*
 * Holds one channel record as plain strings: service id, name, frequency, collect flag, collect
 * date and source type, plus an optional numeric timestamp. Callers fill it through one of two
 * constructors and then read or change each field with its getter or setter. Nothing is derived or
 * checked, so any string field may be null.
 */
package com.welrovan.cabletv.home.model;

public class ChannelInfo {


    private String serviceId;
    private String serviceName;
    private String frequency;
    /**
     * Kept as a String rather than a boolean, so callers compare text values; this class gives it
     * no meaning.
     */
    private String isCollect;
    private String collectDate;
    private String fromType;
    /**
     * A primitive long, so it is 0 whenever the six-argument constructor was used and the setter
     * has not been called.
     */
    private long collectDate4TimeStamp;


    /**
     * Leaves collectDate4TimeStamp at 0; use the seven-argument form or setCollectDate4TimeStamp
     * to give it a value.
     */
    public ChannelInfo(String serviceId, String serviceName, String frequency, String isCollect, String collectDate, String fromType) {
        this.serviceId = serviceId;
        this.serviceName = serviceName;
        this.frequency = frequency;
        this.isCollect = isCollect;
        this.collectDate = collectDate;
        this.fromType = fromType;
    }

    public ChannelInfo(String serviceId, String serviceName, String frequency, String isCollect, String collectDate, String fromType
            , long collectDate4TimeStamp) {
        this.serviceId = serviceId;
        this.serviceName = serviceName;
        this.frequency = frequency;
        this.isCollect = isCollect;
        this.collectDate = collectDate;
        this.fromType = fromType;
        this.collectDate4TimeStamp = collectDate4TimeStamp;
    }

    public long getCollectDate4TimeStamp() {
        return collectDate4TimeStamp;
    }

    public void setCollectDate4TimeStamp(long collectDate4TimeStamp) {
        this.collectDate4TimeStamp = collectDate4TimeStamp;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getCollectDate() {
        return collectDate;
    }

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public void setCollectDate(String collectDate) {
        this.collectDate = collectDate;
    }

    /**
     * Lists the six string fields in declaration order and leaves out collectDate4TimeStamp, so
     * two records that differ only in that timestamp print the same text.
     */
    @Override
    public String toString() {
        return "ChannelInfo{" +
                "serviceId='" + serviceId + '\'' +
                ", serviceName='" + serviceName + '\'' +
                ", frequency='" + frequency + '\'' +
                ", isCollect='" + isCollect + '\'' +
                ", collectDate='" + collectDate + '\'' +
                ", fromType='" + fromType + '\'' +
                '}';
    }
}
