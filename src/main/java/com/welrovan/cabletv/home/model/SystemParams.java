/*
 * Holds launcher-wide state in one lazily created instance reached through getInstance. The state
 * covers device identity, the ordering area and the BOSS and CMS area codes, AAA login results,
 * region names down to village level, child-lock state and home-screen layout numbers. Most
 * members are plain get/set pairs over fields that start at Java defaults or at the values given
 * here. Several getters fill a missing value on first read and keep it: device identifiers come
 * from Utils, the CMS area code comes from SPUtils storage, and area codes fall back to fixed
 * defaults. Every caller shares the one instance, so a value set anywhere is what later getters
 * return.
 */
package com.welrovan.cabletv.home.model;

import android.text.TextUtils;

import com.welrovan.cabletv.home.constants.GUIConfig;
import com.welrovan.cabletv.home.utils.PropertisUtils;
import com.welrovan.cabletv.home.utils.SPUtils;
import com.welrovan.cabletv.home.utils.Utils;

import java.io.Serializable;

public class SystemParams implements Serializable {

    public static final String TAG = "SystemParams";
    private String mGroupId; //用户订购区域代码
    private String is3AAuth;//是否3A认证
    private String mCms_areaCode;//cms上的订购地区
    private String mOld_Cms_areaCode;//cms默认的订购地区
    private String mAreaCode;//boss上的区域号
    private String mAreaName;//区县名称
    private String cardId;
    private String mMac;
    private String mSn;
    private String mMachineModel;
    private String mHardwareModel;
    private String mAo_version;
    private String mSoftware_version;
    private String mWeatherCode;//天气地区编码
    /**
     * Reads 0 until setLastAAALoginTime is called, so 0 here means no attempt has been recorded in
     * this process.
     */
    private long mLastAAALoginTime;//aaa上一次登录的时间 不管是否成功
    private boolean mIsSort=false;//是否是倒序排列
    private String isIndustory;//空闲状态控制升级提示弹框，一键锁屏控制 0表示不空闲，1-表示空闲
    private String forceFlag;//违停缴费 暂时保存的状态。 0表示不缴费，1 表示不不交罚单 就继续播放
    private String ppvId;//暂时商户编号
    private String aaaProductToken;
    private String aaaUUid;
    private String currentEmergencyMailId;
    private String historyVod;//历史记录
    /**
     * Starts at 130 and is changed only through saveTabGap, which is the setter despite its
     * different name.
     */
    private int tabGap = 130;//tab和内容之间的间隔
    private int mHomeTabId;//首页 tabid
    private int mBootTabId;//启动 tabid
    /**
     * Starts at 3000 and is returned unchanged by getHeadlineLoopTime unless setHeadlineLoopTime
     * overrides it.
     */
    private int mHeadlineLoopTime = 3000;//头条轮播时间
    private int tabContentTopGap;
    private String mPlanName; //首页方案名称
    private int mPlanId; //首页方案Id
    /**
     * -1000 is the starting value, so getPlanVersion returns -1000 until setPlanVersion stores a
     * real number.
     */
    private int mPlanVersion=-1000;//节目单版本号
    private String liveCmd;
    private int contentLayoutWidth;
    private int contentLayoutHeight;

    /**
     * The JVM initializes this nested class only on the first getInstance call, so the instance is
     * built lazily and class initialization makes that single construction thread-safe.
     */
    private static class SystemParmsHolder {
        private static final SystemParams instance = new SystemParams();
    }


    /**
     * Used by getBossAreaCode whenever no BOSS area code has been stored.
     */
    private static final String DEFAULT_AREA_CODE = "1";
    /**
     * mAo_version is assigned only inside getAoVersion, so that getter always ends up returning
     * this constant.
     */
    private static final String DEFAULT_AO_VERSION = "010202";
    /**
     * Seeds both tab positions; setInitPosition rejects values below 1, so this stays at 1 or
     * more.
     */
    private int initPosition = 1;
    /**
     * Both positions copy initPosition's value of 1 when the instance is built; a later
     * setInitPosition reaches them only through initHomeAndBootPosition.
     */
    private int mBootTabPosition = initPosition;
    private int mHomeTabPosition = initPosition;
    /**
     * Starts at 30 and changes only via setAuthOverRemainTime.
     */
    private int authOverRemainTime = 30;
    /**
     * The stored code is never read back; only whether it is empty matters, through
     * isTestCmsAreaCodeModel.
     */
    private String testCmsAreaCode;

    private boolean isNetWorkOk;
    private String ip;

    /**
     * spCode and appCode have no setters, so these initial values are what their getters always
     * return.
     */
    private String spCode = "100013";
    private String appCode = "10001301";
    //认证结果
    private String userId;

    private boolean mGetVodAreaCode;//是否完成获取CMS订购区域
    private boolean isTestMode;//是否进入测试模式 终身标记
    private int authLoopTime;
    private String mBootJumpUrl;
    private String mCommunityTabName;
    private boolean isBootOver;
    /**
     * Defaults to true, unlike the other boolean flags, which start false.
     */
    private boolean isNeedFocusShadow = true;
    private int interfaceVer;//接口版本号
    private String religionCode;//地区code 市
    private String religionName;//地区name 市
    private String streetCode;//乡镇
    private String streetName;//乡镇
    private String comCode;//村委
    private String comName;//村委
    private String vilCode;//小区
    private String vilName;
    /**
     * These four start as empty strings, but their setters accept null; only the product getters
     * turn null back into an empty string, while the staff getters return null as given.
     */
    private String mStaffName = "";
    private String mStaffPhone = "";
    private String mProductCode = "";
    private String mProductName = "";

    private String mChildLockTime;//儿童锁定时长：  0   锁定时长 分钟数：  0表示1分钟。

    private String mAAAGroupName;
    private String mAAAGroupCode;
    private String packageInfoVersionCode;
    private String packageInfoVersionName;

    private int layoutSmoothTime;//出厂显示的开关页面切换的丝滑体验函后时长。
    private int keyEventHashKey;//记录上一次的按键
    private boolean mHasJumpUrl;
    private boolean mIsInChildLock;
    private long mChildLockStartTimeMills;
    private boolean mDeviceValid;
    private boolean is4K=false;
    private int mIndexOfVoiceBean;
    /**
     * Reads 0 until setIndexOfVoiceBean is called.
     */
    public int getIndexOfVoiceBean() {
        return mIndexOfVoiceBean;
    }

    public void setIndexOfVoiceBean(int mIndexOfVoiceBean) {
        this.mIndexOfVoiceBean = mIndexOfVoiceBean;
    }

    /**
     * The private constructor leaves getInstance as the way to reach the object from outside the
     * class.
     */
    private SystemParams() {

    }

    public static SystemParams getInstance() {
        return SystemParams.SystemParmsHolder.instance;
    }

    /**
     * Replaces null with an empty string and stores it, so later calls skip the check; an empty
     * name set by a caller is returned as is.
     */
    public String getAreaName() {

        if (mAreaName == null)
            mAreaName = "";
        return mAreaName;
    }

    public void setAreaName(String mAreaName) {
        this.mAreaName = mAreaName;
    }

    public int getPlanVersion() {
        return mPlanVersion;
    }

    public void setPlanVersion(int mPlanVersion) {
        this.mPlanVersion = mPlanVersion;
    }

    public String getOldCmsAreaCode() {
        return mOld_Cms_areaCode;
    }

    public void setOldCmsAreaCode(String mOld_Cms_areaCode) {
        this.mOld_Cms_areaCode = mOld_Cms_areaCode;
    }

    /**
     * A null or empty MAC triggers a lookup through Utils and the result is cached; if the lookup
     * yields an empty value, the next call tries again. No setter exists, so this lookup is the
     * only source.
     */
    public String getMac() {

        if (TextUtils.isEmpty(mMac)) {

            mMac = Utils.getMacAddress();
        }
        return mMac;
    }

    /**
     * Same lazy pattern as getMac: the chip id is fetched once through Utils and kept, and it is
     * retried only while it stays empty.
     */
    public String getCardId() {
        if (TextUtils.isEmpty(cardId))
            cardId = Utils.getChipId();
        return cardId;
    }

    public String getmWeatherCode() {
        return mWeatherCode;
    }

    public void setmWeatherCode(String mWeatherCode) {
        this.mWeatherCode = mWeatherCode;
    }

    /**
     * Serial number follows the same fetch-once-and-cache pattern, with no setter to override it.
     */
    public String getSn() {
        if (TextUtils.isEmpty(mSn)) {
            mSn = Utils.getSn();
        }
        return mSn;
    }

    public String is3AAuth() {
        return is3AAuth;
    }

    public void set3AAuth(String is3AAuth) {
        this.is3AAuth = is3AAuth;
    }

    /**
     * getMachineModel and getHardwareModel each query Utils only while their cached field is
     * empty.
     */
    public String getMachineModel() {

        if (TextUtils.isEmpty(mMachineModel)) {
            mMachineModel = Utils.getMachineModel();
        }
        return mMachineModel;
    }

    public String getHardwareModel() {
        if (TextUtils.isEmpty(mHardwareModel)) {
            mHardwareModel = Utils.getHardwareModel();
        }
        return mHardwareModel;
    }

    /**
     * Since nothing else writes mAo_version, the first call stores DEFAULT_AO_VERSION and every
     * call returns it.
     */
    public String getAoVersion() {
        if (TextUtils.isEmpty(mAo_version)) {
            mAo_version = DEFAULT_AO_VERSION;
        }
        return mAo_version;
    }


    /**
     * Unlike the other fallbacks, the GUIConfig value is returned without being stored, so a later
     * setmSoftware_version call still takes effect.
     */
    public String getSoftwareVersion() {
        if (TextUtils.isEmpty(mSoftware_version)) {
            return GUIConfig.SOFTWARE_VERSION;
        }
        return mSoftware_version;
    }

    /**
     * An empty code is replaced by "1" and kept, so once this getter has run the field is never
     * empty again.
     */
    public String getBossAreaCode() {
        if (TextUtils.isEmpty(mAreaCode)) {
            mAreaCode = DEFAULT_AREA_CODE;
        }
        return mAreaCode;
    }

    /**
     * Null or empty input is ignored, so a stored BOSS area code can be replaced but never
     * cleared.
     */
    public void setBossAreaCode(String mAreaCode) {
        if (!TextUtils.isEmpty(mAreaCode)) {
            this.mAreaCode = mAreaCode;
        }
    }

    /**
     * Resolves in three steps: the in-memory value, then the code persisted through SPUtils (with
     * "" as its default), then "100". On a fresh install with nothing persisted, the result is
     * "100". That fallback is cached in memory only, not written back to storage.
     */
    public String getCms_areaCode() {

        if (TextUtils.isEmpty(mCms_areaCode)) {
            mCms_areaCode = SPUtils.getCmsAreaCode("");
        }
        if (TextUtils.isEmpty(mCms_areaCode)) {
            mCms_areaCode = "100";
        }
        return mCms_areaCode;
    }

    /**
     * Empty input is ignored; a real code goes both to memory and to SPUtils storage, so
     * getCms_areaCode finds it again after a restart.
     */
    public void setCms_areaCode(String cms_areaCode) {
        if (!TextUtils.isEmpty(cms_areaCode)) {
            mCms_areaCode = cms_areaCode;
            SPUtils.updateCmsAreaCode(cms_areaCode);
        }
    }
    /**
     * Null is returned as an empty string but not stored, so the field itself can stay null.
     */
    public String getGroupId(){return mGroupId==null?"":mGroupId;}
    public void setGroupId(String groupId){ this.mGroupId = groupId;}
    /**
     * Writes the same field as setmDeviceValid; either setter changes what ismDeviceValid returns.
     */
    public void setDeviceVaild(boolean isValid){this.mDeviceValid=isValid;}
    public void setInitPosition(int initPosition) {
        if (initPosition < 1) {//小于1则不赋值
            return;
        }
        this.initPosition = initPosition;
    }

    /**
     * Call after setInitPosition so that both tab positions pick up the new starting value.
     */
    public void initHomeAndBootPosition() {
        setHomeTabPosition(initPosition);
        setBootTabPosition(initPosition);
    }

    /**
     * The tab-position getters and setters use Integer over int fields; passing null to a setter
     * throws NullPointerException when it is unboxed.
     */
    public Integer getBootTabPosition() {
        return mBootTabPosition;
    }

    public void setBootTabPosition(Integer bootTabPosition) {
        this.mBootTabPosition = bootTabPosition;
    }

    public Integer getHomeTabPosition() {
        return mHomeTabPosition;
    }

    public void setHomeTabPosition(Integer homeTabPosition) {
        this.mHomeTabPosition = homeTabPosition;
    }


    public int getAuthOverRemainTime() {
        return authOverRemainTime;
    }

    public void setAuthOverRemainTime(int authOverRemainTime) {
        this.authOverRemainTime = authOverRemainTime;
    }

    public void setTestCmsAreaCode(String testCmsAreaCode) {
        this.testCmsAreaCode = testCmsAreaCode;
    }

    /**
     * True for any non-empty test code; for example, "" or null gives false and "5" gives true.
     */
    public boolean isTestCmsAreaCodeModel() {
        return !TextUtils.isEmpty(testCmsAreaCode);
    }

    public boolean isNetWorkOk() {
        return isNetWorkOk;
    }

    public void setNetWorkOk(boolean netWorkOk) {

        this.isNetWorkOk = netWorkOk;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * setGetVodAreaCode and setmGetVodAreaCode both write mGetVodAreaCode, and ismGetVodAreaCode
     * reads it.
     */
    public void setGetVodAreaCode(boolean getVodAreaCode) {
        mGetVodAreaCode = getVodAreaCode;
    }

    public boolean isTestMode() {
        return isTestMode;
    }

    public void setTestMode(boolean testMode) {
        isTestMode = testMode;
    }

    public int getAuthLoopTime() {
        return authLoopTime;
    }

    public void setAuthLoopTime(int authLoopTime) {
        this.authLoopTime = authLoopTime;
    }


    public String getIsIndustory() {
        return isIndustory;
    }

    public void setIsIndustory(String isIndustory) {
        this.isIndustory = isIndustory;
    }

    public String getForceFlag() {
        return forceFlag;
    }

    public void setForceFlag(String forceFlag) {
        this.forceFlag = forceFlag;
    }

    public String getPpvId() {
        return ppvId;
    }

    public void setPpvId(String ppvId) {
        this.ppvId = ppvId;
    }

    public String getAaaProductToken() {
        return aaaProductToken;
    }

    public void setAaaProductToken(String aaaProductToken) {
        this.aaaProductToken = aaaProductToken;
    }

    public String getAaaUUid() {
        return aaaUUid;
    }

    public void setAaaUUid(String aaaUUid) {
        this.aaaUUid = aaaUUid;
    }

    public String getCurrentEmergencyMailId() {
        return currentEmergencyMailId;
    }

    public void setCurrentEmergencyMailId(String currentEmergencyMailId) {
        this.currentEmergencyMailId = currentEmergencyMailId;
    }

    public String getHistoryVod() {
        return historyVod;
    }

    public void setHistoryVod(String historyVod) {
        this.historyVod = historyVod;
    }

    public int getTabGap() {
        return tabGap;
    }

    public void saveTabGap(int tabGap) {
        this.tabGap = tabGap;
    }

    public int getHeadlineLoopTime() {
        return mHeadlineLoopTime;
    }

    public void setHeadlineLoopTime(int headlineLoopTime) {
        this.mHeadlineLoopTime = headlineLoopTime;
    }

    public String getPlanName() {
        return mPlanName;
    }

    public void setPlanName(String planName) {
        this.mPlanName = planName;
    }

    public int getPlanId() {
        return mPlanId;
    }

    public void setPlanId(int planId) {
        this.mPlanId = planId;
    }

    public int getTabContentTopGap() {
        return tabContentTopGap;
    }

    public void setTabContentTopGap(int tabContentTopGap) {
        this.tabContentTopGap = tabContentTopGap;
    }

    public String getLiveCmd() {
        return liveCmd;
    }

    public void setLiveCmd(String liveCmd) {
        this.liveCmd = liveCmd;
    }

    public int getContentLayoutWidth() {
        return contentLayoutWidth;
    }

    public void setContentLayoutWidth(int contentLayoutWidth) {
        this.contentLayoutWidth = contentLayoutWidth;
    }

    public int getContentLayoutHeight() {
        return contentLayoutHeight;
    }

    public void setcontentLayoutHeight(int contentLayoutHeight) {
        this.contentLayoutHeight = contentLayoutHeight;
    }


    public String getSpCode() {
        return spCode;
    }

    public String getAppCode() {
        return appCode;
    }

    /**
     * Reads the system property on every call without caching. The check is a case-sensitive
     * substring test, so "true" passes and "TRUE" does not; "false" is passed as the property's
     * default.
     */
    public boolean isDebugMode() {
        String isModel = PropertisUtils.getProperities("sys.launcher.debug.layout", "false");
        return isModel.contains("true");
    }

    private int mContentLayoutMarginTop;

    public int getContentLayoutMarginTop() {
        return mContentLayoutMarginTop;
    }

    public void setContentLayoutMarginTop(int contentLayoutMarginTop) {
        this.mContentLayoutMarginTop = contentLayoutMarginTop;
    }

    public String getPackageInfoVersionCode() {
        return packageInfoVersionCode;
    }

    public void setPackageInfoVersionCode(String packageInfoVersionCode) {
        this.packageInfoVersionCode = packageInfoVersionCode;
    }

    public String getPackageInfoVersionName() {
        return packageInfoVersionName;
    }

    public void setPackageInfoVersionName(String packageInfoVersionName) {
        this.packageInfoVersionName = packageInfoVersionName;
    }

    public int getLayoutSmoothTime() {
        return layoutSmoothTime;
    }

    public void setLayoutSmoothTime(int layoutSmoothTime) {
        this.layoutSmoothTime = layoutSmoothTime;
    }

    public int getKeyEventHashKey() {
        return keyEventHashKey;
    }

    public void setKeyEventHashKey(int keyEventHashKey) {
        this.keyEventHashKey = keyEventHashKey;
    }

    public long getLastAAALoginTime() {
        return mLastAAALoginTime;
    }

    public void setLastAAALoginTime(long lastAAALoginTime) {
        this.mLastAAALoginTime = lastAAALoginTime;
    }

    public int getInterfaceVer() {
        return interfaceVer;
    }

    public void setInterfaceVer(int interfaceVer) {
        this.interfaceVer = interfaceVer;
    }

    public boolean isNeedFocusShadow() {
        return isNeedFocusShadow;
    }

    public void setNeedFocusShadow(boolean needFocusShadow) {
        isNeedFocusShadow = needFocusShadow;
    }

    public boolean isBootOver() {
        return isBootOver;
    }

    public void setBootOver(boolean bootOver) {
        this.isBootOver = bootOver;
    }

    public boolean ismDeviceValid() {
        return mDeviceValid;
    }

    public void setmDeviceValid(boolean mDeviceValid) {
        this.mDeviceValid = mDeviceValid;
    }

    public boolean ismGetVodAreaCode() {
        return mGetVodAreaCode;
    }

    public void setmGetVodAreaCode(boolean mGetVodAreaCode) {
        this.mGetVodAreaCode = mGetVodAreaCode;
    }

    public void setmSoftware_version(String mSoftware_version) {
        this.mSoftware_version = mSoftware_version;
    }

    public String getAAAGroupName() {
        return mAAAGroupName;
    }

    public void setAAAGroupName(String AAAGroupName) {
        this.mAAAGroupName = AAAGroupName;
    }

    public String getAAAGroupCode() {
        // Only null falls back to the group id read through SPUtils, and that value is read on
        // each call rather than cached; an empty string is returned as it is.
        return mAAAGroupCode == null ? SPUtils.getAAAGroupId() : mAAAGroupCode;
    }

    public void setAAAGroupCode(String AAAGroupCode) {
        this.mAAAGroupCode = AAAGroupCode;
    }
    /**
     * Maps both null and empty to an empty string so callers never receive null.
     */
    public String getBootJumpUrl() {
       if(TextUtils.isEmpty(mBootJumpUrl)) return "";
        return mBootJumpUrl;
    }

    /**
     * This flag is independent of mBootJumpUrl; storing a URL does not set it, so each must be
     * updated on its own.
     */
    public boolean isHasJumpUrl() {
        return mHasJumpUrl;
    }

    public void setHasJumpUrl(boolean hasJumpUrl) {
        this.mHasJumpUrl = hasJumpUrl;
    }

    public void setBootJumpUrl(String bootJumpUrl) {
        mBootJumpUrl = bootJumpUrl;
    }


    public String getCommunityTabName() {
        return mCommunityTabName;
    }

    public void setCommunityTabName(String communityTabName) {
        this.mCommunityTabName = communityTabName;
    }

    public boolean isIs4K() {
        return is4K;
    }

    public void setIs4K(boolean is4K) {
        this.is4K = is4K;
    }

    /**
     * getRegion and setRegion read and write religionCode, while the matching name goes through
     * getReligionName.
     */
    public String getRegion() {
        return religionCode;
    }

    public void setRegion(String region) {
        this.religionCode = region;
    }

    public String getStreetCode() {
        return streetCode;
    }

    public void setStreetCode(String streetCode) {
        this.streetCode = streetCode;
    }

    public String getComCode() {
        return comCode;
    }

    public void setComCode(String comCode) {
        this.comCode = comCode;
    }

    public String getVilCode() {
        return vilCode;
    }

    public void setVilCode(String vilCode) {
        this.vilCode = vilCode;
    }

    /**
     * The street, community, village and region name getters return an empty string for null,
     * while their code getters return the raw value, which may be null.
     */
    public String getStreetName() {
        return TextUtils.isEmpty(streetName)?"":streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getComName() {
        return TextUtils.isEmpty(comName)?"":comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getVilName() {
        return TextUtils.isEmpty(vilName)?"":vilName;
    }

    public void setVilName(String vilName) {
        this.vilName = vilName;
    }

    public String getReligionName() {
        return TextUtils.isEmpty(religionName)?"":religionName;
    }

    public void setReligionName(String religionName) {
        this.religionName = religionName;
    }

    public String getStaffName() {
        return mStaffName;
    }

    public void setStaffName(String staffName) {
        this.mStaffName = staffName;
    }

    public String getStaffPhone() {
        return mStaffPhone;
    }

    public void setStaffPhone(String staffPhone) {
        this.mStaffPhone = staffPhone;
    }

    public String getProductCode() {
        return TextUtils.isEmpty(mProductCode)?"":mProductCode;
    }

    public void setProductCode(String productCode) {
        this.mProductCode = productCode;
    }

    public String getProductName() {
        return TextUtils.isEmpty(mProductName)?"":mProductName;
    }

    public void setProductName(String productName) {
        this.mProductName = productName;
    }

    public int getHomeTabId() {
        return mHomeTabId;
    }

    public void setHomeTabId(int homeTabId) {
        mHomeTabId = homeTabId;
    }

    public int getBootTabId() {
        return mBootTabId;
    }

    public void setBootTabId(int bootTabId) {
        mBootTabId = bootTabId;
    }

    /**
     * Returned exactly as stored; it is never parsed here into a number of minutes.
     */
    public String getChildLockTime() {
        return mChildLockTime;
    }

    public void setChildLockTime(String childLockTime) {
        mChildLockTime = childLockTime;
    }

    /**
     * Only stores the start time given by the caller; no code here compares it with the lock
     * duration or clears the lock.
     */
    public long getChildLockStartTime() {
        return mChildLockStartTimeMills;
    }

    public void setChildLockStartTime(long childLockStartTime) {
        this.mChildLockStartTimeMills = childLockStartTime;
    }

    /**
     * Starts false and changes only through setIsSort.
     */
    public boolean isIsSort() {
        return mIsSort;
    }

    public void setIsSort(boolean isSort) {
        this.mIsSort = isSort;
    }
    /**
     * A plain flag set by setInChildLock; it is not derived from the lock start time or the lock
     * duration.
     */
    public boolean isInChildLock() {
        return mIsInChildLock;
    }

    public void setInChildLock(boolean isInChildLock) {
        this.mIsInChildLock = isInChildLock;
    }
}
