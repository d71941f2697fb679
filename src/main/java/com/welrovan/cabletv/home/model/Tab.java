/*
 * Holds the settings of one home-screen tab, or one ordinary column, as a mutable, serializable
 * bean: its id and labels, icon and background sources, position (sort and last_sort), styling
 * values, default-tab flags, privacy lock and picture-or-text menu choice. Every field has a
 * getter and a setter that store and return values unchanged, with no checks, so null strings,
 * null lists and zero numbers pass straight through. isCommonTab is the only derived value. The
 * is_lock field can be reached through two accessor pairs.
 */
package com.welrovan.cabletv.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class is Serializable, Java serialization of a Tab also writes bizLink,
 * tabStatusStyle, actions and their contents, so those objects must be serializable as well or
 * writing fails with NotSerializableException.
 */
public class Tab extends Idata implements Serializable {
    private int index;//用于group标识

    private int tabId;

    private String tabName;

    private String tabNameI18n;//多语言标识

    private String tabDetail;

    private String tabIconUrl;//分类图标焦点url

    private int tabIconUrlRes;

    private String tabBgUrl;

    private int sort;

    /**
     * Field initialisers run in declaration order while the object is built, and sort is still 0
     * at that point, so last_sort always starts at 0; it does not follow later changes to sort,
     * and only setLast_sort changes it afterwards.
     */
    private int last_sort = sort;//原始位置顺序

    private String adsorbPosition;//吸附位置

    private String tabType;//多播分类类型

    private int spacing;

    private String margin;

    private int size;

    private String color;

    private int alpha;

    private String productType;

    private String type;//0:普通栏目 ，1 ：Tab

    private int homeTab;

    private int bootTab;//0:非开机默认tab ，1 ：开机默认tab

    private int isMenuPicture;//1：使用图片  0：使用文字

    private BizLink bizLink;

    /**
     * Starts as true, so a new tab counts as visible until setNeedVisible(false) is called.
     */
    private boolean isNeedVisible = true;

    private List<TabStatusStyle> tabStatusStyle;

    private List<?> actions;

    private int tabVersion;

    private int is_lock;//1：隐私栏目 0：公开栏目

    private String layoutType;

    private String jumpCellId;
    private int bgType;
    private String bgContent;

    public List<?> getActions() {
        return actions;
    }

    public String getAdsorbPosition() {
        return adsorbPosition;
    }

    public void setAdsorbPosition(String adsorbPosition) {
        this.adsorbPosition = adsorbPosition;
    }

    public int getAlpha() {
        return alpha;
    }

    public String getColor() {
        return color;
    }

    public int getHomeTab() {
        return homeTab;
    }

    public String getMargin() {
        return margin;
    }

    public String getProductType() {
        return productType;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSort() {
        return sort;
    }

    /**
     * Changes only sort and leaves last_sort alone, so the two can differ: on a new Tab,
     * setSort(3) gives sort 3 while last_sort stays 0.
     */
    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getLast_sort() {
        return last_sort;
    }

    public void setLast_sort(int last_sort) {
        this.last_sort = last_sort;
    }

    public int getSpacing() {
        return spacing;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public String getTabBgUrl() {
        return tabBgUrl;
    }

    public String getTabDetail() {
        return tabDetail;
    }

    public void setTabDetail(String tabDetail) {
        this.tabDetail = tabDetail;
    }

    public String getTabIconUrl() {
        return tabIconUrl;
    }

    public void setTabIconUrl(String tabIconUrl) {
        this.tabIconUrl = tabIconUrl;
    }

    public int getTabIconUrlRes() {
        return tabIconUrlRes;
    }

    public void setTabIconUrlRes(int tabIconUrlRes) {
        this.tabIconUrlRes = tabIconUrlRes;
    }

    public int getTabId() {
        return tabId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getTabNameI18n() {
        return tabNameI18n;
    }

    public void setTabNameI18n(String tabNameI18n) {
        this.tabNameI18n = tabNameI18n;
    }

    public List<TabStatusStyle> getTabStatusStyle() {
        return tabStatusStyle;
    }

    public String getTabType() {
        return tabType;
    }

    public void setTabType(String tabType) {
        this.tabType = tabType;
    }

    public void setMargin(String margin) {
        this.margin = margin;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setType(String type) {
        this.type = type;
    }


    public void setIsMenuPicture(int isMenuPicture) {
        this.isMenuPicture = isMenuPicture;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes to that list show
     * through getTabStatusStyle.
     */
    public void setTabStatusStyle(List<TabStatusStyle> tabStatusStyle) {
        this.tabStatusStyle = tabStatusStyle;
    }


    public void setActions(List<?> actions) {
        this.actions = actions;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    public String getType() {
        return type;
    }


    public void setTabBgUrl(String tabIgUrl) {
        this.tabBgUrl = tabIgUrl;
    }

    public BizLink getBizLink() {
        return bizLink;
    }

    public void setBizLink(BizLink bizLink) {
        this.bizLink = bizLink;
    }


    public boolean isNeedVisible() {
        return isNeedVisible;
    }

    /**
     * The field keeps the "is" prefix while the accessors follow the boolean bean pattern
     * isNeedVisible/setNeedVisible for a property named needVisible.
     */
    public void setNeedVisible(boolean needVisible) {
        isNeedVisible = needVisible;
    }

    public int getBootTab() {
        return bootTab;
    }
    public String getJumpCellId() {
        return jumpCellId;
    }
    public void setJumpCellId(String cellId) {
        this.jumpCellId = cellId;
    }
    public void setBootTab(int bootTab) {
        this.bootTab = bootTab;
    }

    public void setHomeTab(int homeTab) {
        this.homeTab = homeTab;
    }

    /**
     * 是否是普通栏目（type 不为 "1" 即为普通栏目）
     */
    public boolean isCommonTab() {
        // Only the exact string "1" counts as a non-common tab; null, "0", an empty string and
        // even " 1" with a space all return true.
        return !"1".equals(type);
    }

    public int getIsMenuPicture() {
        return isMenuPicture;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public int getTabVersion() {
        return tabVersion;
    }

    public void setTabVersion(int tabVersion) {
        this.tabVersion = tabVersion;
    }

    /**
     * Reads and writes the same is_lock field as getIs_lock and setIs_lock, so either pair sees
     * the other's changes.
     */
    public int getIsLock() {
        return is_lock;
    }

    public void setIsLock(int is_lock) {
        this.is_lock = is_lock;
    }

    public int getBgType() {
        return bgType;
    }

    public void setBgType(int bgType) {
        this.bgType = bgType;
    }

    public String getBgContent() {
        return bgContent;
    }

    public void setBgContent(String bgContent) {
        this.bgContent = bgContent;
    }

    @Override
    public String toString() {
        // Lists every field declared in this class, with string values in single quotes, so a null
        // string prints as 'null'; bizLink and the two lists print through their own toString.
        return "Tab{" +
                "index=" + index +
                ", tabId=" + tabId +
                ", tabName='" + tabName + '\'' +
                ", tabNameI18n='" + tabNameI18n + '\'' +
                ", tabDetail='" + tabDetail + '\'' +
                ", tabIconUrl='" + tabIconUrl + '\'' +
                ", tabIconUrlRes=" + tabIconUrlRes +
                ", tabBgUrl='" + tabBgUrl + '\'' +
                ", sort=" + sort +
                ", last_sort=" + last_sort +
                ", adsorbPosition='" + adsorbPosition + '\'' +
                ", tabType='" + tabType + '\'' +
                ", spacing=" + spacing +
                ", margin='" + margin + '\'' +
                ", size=" + size +
                ", color='" + color + '\'' +
                ", alpha=" + alpha +
                ", productType='" + productType + '\'' +
                ", type='" + type + '\'' +
                ", homeTab=" + homeTab +
                ", bootTab=" + bootTab +
                ", isMenuPicture=" + isMenuPicture +
                ", bizLink=" + bizLink +
                ", isNeedVisible=" + isNeedVisible +
                ", tabStatusStyle=" + tabStatusStyle +
                ", actions=" + actions +
                ", tabVersion=" + tabVersion +
                ", is_lock=" + is_lock +
                ", layoutType='" + layoutType + '\'' +
                ", jumpCellId='" + jumpCellId + '\'' +
                ", bgType=" + bgType +
                ", bgContent='" + bgContent + '\'' +
                '}';
    }
}
