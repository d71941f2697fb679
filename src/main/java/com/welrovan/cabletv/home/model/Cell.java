/*
 * Describes one cell of a home layout as mutable data: grid position and span, pixel size, poster
 * and media fields, fonts, label data, styles, child cells and nested configuration objects. It
 * extends Idata and implements Cloneable and Serializable. Most members are plain getters and
 * setters that store values as given. The few that contain logic are the two name getters that
 * fall back to an empty string, isShowLabel, and clone, which makes a shallow copy. Some getter
 * and setter pairs use different names for the same field, and this is noted where it happens.
 */
package com.welrovan.cabletv.home.model;

import com.welrovan.cabletv.home.model.vod.LabelData;
import com.welrovan.cabletv.utils.TextUtil;

import java.io.Serializable;
import java.util.List;

public class Cell extends Idata implements Cloneable, Serializable {
    private int cellId;
    private int tabId;
    private String cellTabName;
    private int categoryResourceId; //title资源id
    private String defaultImg; //默认图
    private int mediaType;
    private String posterUrl;
    private String assetName;
    private String positionName;
    private String intent;
    /**
     * Grid position (cellX, cellY) and span (spanX, spanY below) are independent ints with no
     * range check; nothing in this class relates them to width and height.
     */
    private int cellX;
    private int cellY;
    private int cellState; // 1跑马灯 2焦点切换
    //排骨配置
    private CellNode cellNode;

    private int spanX;
    private int spanY;
    private int width;
    private int height;
    /**
     * container, cellColor and cellAlpha are stored exactly as given; the color stays a raw string
     * and the alpha is not clamped, so any parsing falls to the code that reads them.
     */
    private int container;
    private String cellColor;
    private int cellAlpha;
    private String productCode;

    /**
     * style is a plain int kept separately from resourceStyle, reourceStyle, showStyle and
     * effectStyle; each is read and written only through its own accessors.
     */
    private int style;
    //代表是整个cell标识
    private boolean assetCell;
    /**
     * option, font and childCell are object references; clone copies only the references, so a
     * clone and its source share these objects.
     */
    private Option option;
    private FontBean font;
    private ChildCell childCell;

    private int resourceIndex;//分配好资源id的索引
    private int resourceStyle;
    /**
     * Child cells of the same type; after clone, the copy and the original point at the same list,
     * so adding to one list changes both.
     */
    private List<Cell> childList;
    /**
     * reourceStyle is a different field from resourceStyle: getResourceStyle and setResourceStyle
     * use only resourceStyle, and getReourceStyle and setReourceStyle use only reourceStyle, so a
     * value written through one pair never shows through the other.
     */
    private int reourceStyle;
    private MediaContent mediaContent;

    private SlideStyle slideStyle;
    /**
     * layoutType is a String here, while CellNode keeps its own layoutType as an int; the two are
     * separate values.
     */
    private String layoutType;
    //地域
    private int position;
    private TimeAxisFont timeAxisFont;
    private StyleArr styleArr;
// 类别菜单 0， 排骨 1
    private int showStyle;
    public int getResourceStyle() {
        return resourceStyle;
    }

    public void setResourceStyle(int resourceStyle) {
        this.resourceStyle = resourceStyle;
    }

    public StyleArr getStyleArr() {
        return styleArr;
    }

    public void setStyleArr(StyleArr styleArr) {
        this.styleArr = styleArr;
    }

    public int getReourceStyle() {
        return reourceStyle;
    }

    public void setReourceStyle(int reourceStyle) {
        this.reourceStyle = reourceStyle;
    }
    // 圆角半径
    private int radius = -1;

    private String parentCellName;

    private ShowFontBean subtitleFont;// 副标题
    private Label.FontEntity labelFont;  // 标签字体(标签字体为总的全局标签字体，标签内的字体不一样)
    private List<Label.DataEntity> labelTitleDatas; // 标签内标题列表(父标签列表,不等于今日的)
    private ShowFontBean remarkFont; // 备注字体
    private List<LabelData> labelChildDatas; //标签内子列表列表(children列表的label，这里只显示默认选中cell的标签)
    private Label label;
    /**
     * parentCellId is a String, while cellId is an int, so matching a child to its parent needs a
     * conversion on one side.
     */
    private String parentCellId;//父容器id

    private CellStyle cellStyle; // 单点日历  单点焦点
    private List<RecommondCell> cellList;//二级栏目
    private String linkType;
    private String linkUrl;

    /**
     * dyKey and dyUrl are plain strings with a getter and a setter each; nothing in the class
     * checks or combines them.
     */
    private String dyKey;
    private String dyUrl;

    public boolean isAssetCell() {
        return assetCell;
    }

    public void setAssetCell(boolean assetCell) {
        this.assetCell = assetCell;
    }

    public String getAssetName() {
        // Returns the stored name when TextUtil.isNotEmpty accepts it and an empty string
        // otherwise, so a value that check rejects never reaches callers; setAssetName still
        // stores the raw value.
        return TextUtil.isNotEmpty(assetName) ? assetName : "";
    }

    public String getPositionName() {
        // Applies the same empty-string fallback as getAssetName, this time to positionName.
        return TextUtil.isNotEmpty(positionName) ? positionName : "";
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public int getCategoryResourceId() {
        return categoryResourceId;
    }

    public int getCellId() {
        return cellId;
    }

    public String getCellTabName() {
        return cellTabName;
    }

    public void setCellTabName(String cellTabName) {
        this.cellTabName = cellTabName;
    }

    public int getCellState() {
        return cellState;
    }

    public void setCellState(int state) {
        this.cellState = state;
    }

    public int getCellX() {
        return cellX;
    }

    public void setCellX(int x) {
        this.cellX = x;
    }

    public int getCellY() {
        return cellY;
    }

    public void setCellY(int y) {
        this.cellY = y;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getIntent() {
        return intent;
    }

    public void setIntent(String intent) {
        this.intent = intent;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public Option getOption() {
        return option;
    }

    public void setOption(Option option) {
        this.option = option;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public int getSpanX() {
        return spanX;
    }

    public void setSpanX(int spanX) {
        this.spanX = spanX;
    }

    public int getSpanY() {
        return spanY;
    }

    public void setSpanY(int spanY) {
        this.spanY = spanY;
    }

    public int getTabId() {
        return tabId;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public FontBean getFont() {
        return font;
    }

    public void setFont(FontBean font) {
        this.font = font;
    }

    public ChildCell getChildCell() {
        return childCell;
    }

    public void setChildCell(ChildCell childCell) {
        this.childCell = childCell;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    public void setMediaContent(MediaContent mediaContent) {
        this.mediaContent = mediaContent;
    }

    public String getProductCode() {
        return productCode;
    }

    public List<Cell> getChildList() {
        return childList;
    }

    public void setChildList(List<Cell> childList) {
        this.childList = childList;
    }

    /**
     * Reads postUrlResourceId, which is declared further down next to mode; Java allows this
     * access before the field's declaration.
     */
    public int getPostUrlResourceId() {
        return postUrlResourceId;
    }

    public void setPostUrlResourceId(int postUrlResourceId) {
        this.postUrlResourceId = postUrlResourceId;
    }

    public SlideStyle getSlideStyle() {
        return slideStyle;
    }

    public TimeAxisFont getTimeAxisFont() {
        return timeAxisFont;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public String getParentCellName() {
        return parentCellName;
    }

    public void setParentCellName(String parentCellName) {
        this.parentCellName = parentCellName;
    }

    public ShowFontBean getSubtitleFont() {
        return subtitleFont;
    }

    public void setSubtitleFont(ShowFontBean subtitleFont) {
        this.subtitleFont = subtitleFont;
    }

    public Label.FontEntity getLabelFont() {
        return labelFont;
    }

    public void setLabelFont(Label.FontEntity labelFont) {
        this.labelFont = labelFont;
    }

    /**
     * The setter and the getter for this field have different names: setLabelTitleDatas writes
     * labelTitleDatas, and getLabelDatas reads it back.
     */
    public void setLabelTitleDatas(List<Label.DataEntity> labelTitleDatas) {
        this.labelTitleDatas = labelTitleDatas;
    }

    /**
     * Returns the list set through setLabelTitleDatas; it has nothing to do with labelChildDatas
     * or the label object.
     */
    public List<Label.DataEntity> getLabelDatas() {
        return labelTitleDatas;
    }

    public ShowFontBean getRemarkFont() {
        return remarkFont;
    }

    public void setRemarkFont(ShowFontBean remarkFont) {
        this.remarkFont = remarkFont;
    }

    public CellStyle getCellStyle() {
        return cellStyle;
    }

    /**
     * cellList holds RecommondCell entries, which are kept apart from childList, which holds Cell
     * entries.
     */
    public List<RecommondCell> getCellList() {
        return cellList;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getParentCellId() {
        return parentCellId;
    }

    public void setParentCellId(String parentCellId) {
        this.parentCellId = parentCellId;
    }


    public void setCellId(int cellId) {
        this.cellId = cellId;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    public void setCategoryResourceId(int categoryResourceId) {
        this.categoryResourceId = categoryResourceId;
    }

    public int getContainer() {
        return container;
    }

    public void setContainer(int container) {
        this.container = container;
    }

    public String getCellColor() {
        return cellColor;
    }

    public void setCellColor(String cellColor) {
        this.cellColor = cellColor;
    }

    public int getCellAlpha() {
        return cellAlpha;
    }

    public void setCellAlpha(int cellAlpha) {
        this.cellAlpha = cellAlpha;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setSlideStyle(SlideStyle slideStyle) {
        this.slideStyle = slideStyle;
    }

    public void setTimeAxisFont(TimeAxisFont timeAxisFont) {
        this.timeAxisFont = timeAxisFont;
    }

    public void setCellStyle(CellStyle cellStyle) {
        this.cellStyle = cellStyle;
    }

    public void setCellList(List<RecommondCell> cellList) {
        this.cellList = cellList;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }


    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getDyKey() {
        return dyKey;
    }

    public void setDyKey(String dyKey) {
        this.dyKey = dyKey;
    }

    public String getDyUrl() {
        return dyUrl;
    }

    public void setDyUrl(String dyUrl) {
        this.dyUrl = dyUrl;
    }


    public int getResourceIndex() {
        return resourceIndex;
    }

    public void setResourceIndex(int resourceIndex) {
        this.resourceIndex = resourceIndex;
    }

    public String getDefaultImg() {
        return defaultImg;
    }

    public void setDefaultImg(String defaultImg) {
        this.defaultImg = defaultImg;
    }


    //是否隐藏标签: isShowLabel  0:不显示 1:显示
    private int isShowLabel;

    /**
     * getIsShowLabel returns the raw int, while isShowLabel below turns it into a boolean.
     */
    public int getIsShowLabel() {
        return isShowLabel;
    }

    /**
     * True only for exactly 1: a stored 1 gives true, while 0, 2 or -1 all give false.
     */
    public boolean isShowLabel() {
        return isShowLabel == 1;
    }

    public void setIsShowLabel(int isShowLabel) {
        this.isShowLabel = isShowLabel;
    }

    /**
     * mediaInfo, cellDyNode and labelNode are plain references with getters and setters, and clone
     * shares them between the copy and its source.
     */
    private CellMediaInfo mediaInfo;

    private DyNode cellDyNode;

    public DyNode getCellDyNode() {
        return cellDyNode;
    }

    public void setCellDyNode(DyNode cellDyNode) {
        this.cellDyNode = cellDyNode;
    }

    private LabelNode labelNode;

    public LabelNode getLabelNode() {
        return labelNode;
    }

    public void setLabelNode(LabelNode labelNode) {
        this.labelNode = labelNode;
    }

    private int mode; // 定图(0) or 动图(-1).
    //图片加载成功需要改变的属性
    private int postUrlResourceId; //取到默认图后设置此id

    /**
     * getMode is the only accessor for mode, because the class has no setter for it.
     */
    public int getMode() {
        return mode;
    }

    public CellNode getCellNode() {
        return cellNode;
    }

    public CellMediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public void setMediaInfo(CellMediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    @Override
    public String toString() {
        // Lists only the fields from cellId through slideStyle; cellNode, label, mediaInfo,
        // radius, the label lists and the later fields are left out. Two cells that differ only in
        // those fields therefore print the same text.
        return "Cell{" +
                "cellId=" + cellId +
                ", tabId=" + tabId +
                ", cellTabName='" + cellTabName + '\'' +
                ", categoryResourceId=" + categoryResourceId +
                ", mediaType=" + mediaType +
                ", posterUrl='" + posterUrl + '\'' +
                ", assetName='" + assetName + '\'' +
                ", positionName='" + positionName + '\'' +
                ", intent='" + intent + '\'' +
                ", cellX=" + cellX +
                ", cellY=" + cellY +
                ", cellState=" + cellState +
                ", spanX=" + spanX +
                ", spanY=" + spanY +
                ", width=" + width +
                ", height=" + height +
                ", container=" + container +
                ", cellColor='" + cellColor + '\'' +
                ", cellAlpha=" + cellAlpha +
                ", assetCell=" + assetCell +
                ", option=" + option +
                ", font=" + font +
                ", productCode='" + productCode + '\'' +
                ", childCell=" + childCell +
                ", childList=" + childList +
                ", mediaContent=" + mediaContent +
                ", slideStyle=" + slideStyle +
                '}';
    }

    @Override
    public Cell clone() {
        // Makes a shallow copy with Object.clone: primitive and String fields are copied, while
        // every list and nested object is shared with the original.
        Cell cell = null;
        try {
            cell = (Cell) super.clone();
        } catch (CloneNotSupportedException e) {
            // On CloneNotSupportedException the stack trace is printed and the method returns
            // null, so callers must check the result.
            e.printStackTrace();
        }
        return cell;
    }

    public int getShowStyle() {
        return showStyle;
    }

    public Label getLabel() {
        return label;
    }

    /**
     * The setter and the getter for labelChildDatas have different names: setChildCellLabelDatas
     * writes the field, and getLabelChildDatas reads it.
     */
    public void setChildCellLabelDatas(List<LabelData> labelChildDatas) {
        this.labelChildDatas = labelChildDatas;
    }

    public List<LabelData> getLabelChildDatas() {
        return labelChildDatas;
    }

    // Cell 动效
    private int effectStyle;
    /**
     * Holds a single EffectStyleInfo object next to the int effectStyle, and each has its own
     * getter and setter.
     */
    private EffectStyleInfo effectStyleArr;

    public int getEffectStyle() {
        return effectStyle;
    }

    public void setEffectStyle(int effectStyle) {
        this.effectStyle = effectStyle;
    }

    public EffectStyleInfo getEffectStyleArr() {
        return effectStyleArr;
    }

    public void setEffectStyleArr(EffectStyleInfo effectStyleArr) {
        this.effectStyleArr = effectStyleArr;
    }
}
