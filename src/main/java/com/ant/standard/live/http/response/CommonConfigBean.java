/*
 * Holds app-wide settings: default and ad channels, program dates, player choice, timing values,
 * clarity options, login mode, feedback texts, contact data and several image or text resources.
 * Nested types group related values: key and secret pairs, channel and category id pairs,
 * definition id and name options, program date ranges and feedback texts. Most fields have a plain
 * getter and setter, but a few have only a getter or no accessor at all, so only code in this
 * class or reflection can fill them.
 */
package com.ant.standard.live.http.response;

import java.io.Serializable;
import java.util.List;

/**
 * Unset primitive fields read as 0 or false and object fields as null, so readers must handle
 * both. For Java serialization every non-null field must be serializable, and the static nested
 * types below implement Serializable for that reason.
 */
public class CommonConfigBean implements Serializable {
    /**
     * App key and secret pair; null when the config carries none, so check it before calling its
     * getters.
     */
    private WsConfig wsConfig;


    //默认直播频道播放设置
    private ChannelDefaultInfo defaultChannel;
    //首页广告页信息
    private ChannelDefaultInfo adChannel;
    //节目时间
    private List<DateBean> date;
    //默认播放器 1 hls 2央视云 3 艾威
    private int defaultPlayer;

    private long timesTamp;//服务器时间戳

    /**
     * Units differ across this class: this interval is in milliseconds while ipShiftLostTime and
     * tryTime are in minutes, so a tryTime of 3 must become 180000 before it is compared with a
     * millisecond value.
     */
    private long positionRefreshInterval;//刷新播放位置间隔(ms)


    private long retryPlayUrlTime;//重试播放地址(m)

    private List<DefinitionBean> clarity;


    /**
     * Only a getter exists, so nothing outside this class can set it except by reflection.
     */
    private String trySeeOverAdUrl;//试看结束insert Url


    /**
     * Unset reads 0, which selects the old login mode.
     */
    private int loginType; // 0 老登入  1 新登入


    private String categoryId;// 验证码cateId

    private int ipShiftLostTime;// ip漂移墙lost time 单位minute

    private List<FeedbackBean> feedback;

    /**
     * A String, unlike the long intervals here, so it must be parsed before use and may not hold a
     * number.
     */
    private String reportingInterval;

    /**
     * JavaBeans introspection derives the property name combinePay from isCombinePay() and
     * setCombinePay, while tools that read fields directly see isCombinePay; keep both in mind
     * when renaming.
     */
    private boolean isCombinePay;

    /**
     * getContact returns this same array, so a caller writing into it changes the bean's contents.
     */
    private String[] contact;

    /**
     * Only getters exist for this field and exitQrcodeTips.
     */
    private String exitQrcode;
    private String exitQrcodeTips;

    public String getReportingInterval() {
        return reportingInterval;
    }

    public void setReportingInterval(String reportingInterval) {
        this.reportingInterval = reportingInterval;
    }

    public String getVipBgPic() {
        return vipBgPic;
    }

    public void setVipBgPic(String vipBgPic) {
        this.vipBgPic = vipBgPic;
    }

    private String vipBgPic;

    private String invoiceQrcodeIntro;//发票二维码介绍

    public String getExitQrcodeTips() {
        return exitQrcodeTips;
    }

    public String getExitQrcode() {
        return exitQrcode;
    }

    public String[] getContact() {
        return contact;
    }

    private long adExpire;

    public long getAdExpire() {
        return adExpire;
    }

    public void setAdExpire(long adExpire) {
        this.adExpire = adExpire;
    }

    public void setContact(String[] contact) {
        this.contact = contact;
    }

    public String getTrySeeOverAdUrl() {
        return trySeeOverAdUrl;
    }

    /**
     * In minutes per its comment; this is an int, while TryChannelBean keeps its tryTime as a
     * long.
     */
    private int tryTime;//试看时间(分)


    private long cacheDuration;

    private String logo;//首次打开logo

    private String chongQingSplashLogo;


    private String posErrorPrompt;// pos 设备开通文案提示

    public String getPosErrorPrompt() {
        return posErrorPrompt;
    }

    public void setPosErrorPrompt(String posErrorPrompt) {
        this.posErrorPrompt = posErrorPrompt;
    }

    public int getTryTime() {
        return tryTime;
    }

    public void setTryTime(int tryTime) {
        this.tryTime = tryTime;
    }

    private String userAgreement;

    public String getUserAgreement() {
        return userAgreement;
    }

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }

    public long getCacheDuration() {
        return cacheDuration;
    }

    public void setCacheDuration(long cacheDuration) {
        this.cacheDuration = cacheDuration;
    }

    public ChannelDefaultInfo getDefaultChannel() {
        return defaultChannel;
    }

    public void setDefaultChannel(ChannelDefaultInfo defaultChannel) {
        this.defaultChannel = defaultChannel;
    }

    public ChannelDefaultInfo getAdChannel() {
        return adChannel;
    }

    public void setAdChannel(ChannelDefaultInfo adChannel) {
        this.adChannel = adChannel;
    }

    public List<DateBean> getDate() {
        return date;
    }

    public void setDate(List<DateBean> date) {
        this.date = date;
    }

    public long getTimesTamp() {
        return timesTamp;
    }

    public void setTimesTamp(long timesTamp) {
        this.timesTamp = timesTamp;
    }

    public long getPositionRefreshInterval() {
        return positionRefreshInterval;
    }

    public long getRetryPlayUrlTime() {
        return retryPlayUrlTime;
    }

    public void setRetryPlayUrlTime(long retryPlayUrlTime) {
        this.retryPlayUrlTime = retryPlayUrlTime;
    }

    public void setPositionRefreshInterval(long positionRefreshInterval) {
        this.positionRefreshInterval = positionRefreshInterval;
    }

    public int getDefaultPlayer() {
        return defaultPlayer;
    }

    public void setDefaultPlayer(int defaultPlayer) {
        this.defaultPlayer = defaultPlayer;
    }

    public WsConfig getWsConfig() {
        return wsConfig;
    }

    public void setWsConfig(WsConfig wsConfig) {
        this.wsConfig = wsConfig;
    }

    public List<DefinitionBean> getClarity() {
        return clarity;
    }

    public void setClarity(List<DefinitionBean> clarity) {
        this.clarity = clarity;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }


    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public int getIpShiftLostTime() {
        return ipShiftLostTime;
    }

    public void setIpShiftLostTime(int ipShiftLostTime) {
        this.ipShiftLostTime = ipShiftLostTime;
    }

    public boolean isCombinePay() {
        return isCombinePay;
    }

    public void setCombinePay(boolean combinePay) {
        isCombinePay = combinePay;
    }

    /**
     * One clarity option, an id plus a display name, used as the element type of clarity.
     */
    public static class DefinitionBean implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class WsConfig implements Serializable {
        private String wsAppKey;
        private String wsAppSecret;

        public String getWsAppKey() {
            return wsAppKey;
        }

        public void setWsAppKey(String wsAppKey) {
            this.wsAppKey = wsAppKey;
        }

        public String getWsAppSecret() {
            return wsAppSecret;
        }

        public void setWsAppSecret(String wsAppSecret) {
            this.wsAppSecret = wsAppSecret;
        }
    }

    /**
     * Unlike the other nested types this is an inner class, so each instance holds a reference to
     * an enclosing CommonConfigBean, needs one in order to be created, and Java serialization
     * writes that enclosing bean along with it.
     */
    public class DateBean implements Serializable {
        private String name;//日期
        private String date;//日期YYYY-MM-DD

        /**
         * btime and etime bound this date as timestamps; their unit is not given here.
         */
        private long btime;//时间戳
        private long etime;//时间戳

        private String day;//星期几

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public long getBtime() {
            return btime;
        }

        public void setBtime(long btime) {
            this.btime = btime;
        }

        public long getEtime() {
            return etime;
        }

        public void setEtime(long etime) {
            this.etime = etime;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }
    }

    /**
     * Used by both defaultChannel and adChannel: a channel id with the category it belongs to.
     */
    public static class ChannelDefaultInfo implements Serializable {
        private String channelId;
        private String cateId;

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getCateId() {
            return cateId;
        }

        public void setCateId(String cateId) {
            this.cateId = cateId;
        }
    }

    /**
     * Element type of feedback; each instance holds one text entry.
     */
    public static class FeedbackBean implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
