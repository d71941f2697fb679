/*
 * Turns home-page cell models into the view objects that draw them. obtainCells expands one parent
 * cell into a flat list: an optional title, subtitle, label header row, remark and dynamic
 * placeholder, then one layout per child cell, each placed with updatePlate relative to the
 * parent. Every layout, the synthesized ones included, comes from obtainCell, which picks a
 * CellLayout subclass by media type and fills it with updateData. Media types it has no specific
 * case for go to doParseCellLayout, which chooses by the cell's Option case strings and its state
 * bits. That method stores each cell's Option in the shared static mOption.
 */
package com.welrovan.cabletv.home.control;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixroria.log.LogUtils;
import com.welrovan.cabletv.home.interfaces.CellInterface;
import com.welrovan.cabletv.home.model.Cell;
import com.welrovan.cabletv.home.model.ChildCell;
import com.welrovan.cabletv.home.model.DyNode;
import com.welrovan.cabletv.home.model.FontBean;
import com.welrovan.cabletv.home.model.Label;
import com.welrovan.cabletv.home.model.Option;
import com.welrovan.cabletv.home.model.ShowFontBean;
import com.welrovan.cabletv.home.model.SlideStyle;
import com.welrovan.cabletv.home.model.aoCase.EpgCase;
import com.welrovan.cabletv.home.model.vod.LabelData;
import com.welrovan.cabletv.home.utils.CellSourceStateUtil;
import com.welrovan.cabletv.home.view.EntertainmentContainer;
import com.welrovan.cabletv.home.view.LiveArrayVerticalContainer;
import com.welrovan.cabletv.home.view.cell.CellLayout;
import com.welrovan.cabletv.home.view.cell.ChannelCellLayout;
import com.welrovan.cabletv.home.view.cell.ChildTabRemarkCellLayout;
import com.welrovan.cabletv.home.view.cell.ChildTabSubTitleCelllayout;
import com.welrovan.cabletv.home.view.cell.ChildTabTitleCellLayout;
import com.welrovan.cabletv.home.view.cell.ColumnCellLayout;
import com.welrovan.cabletv.home.view.cell.CommunityCellLayout;
import com.welrovan.cabletv.home.view.cell.CommunityChildTitleLayout;
import com.welrovan.cabletv.home.view.cell.CustomCellLayout;
import com.welrovan.cabletv.home.view.cell.DynamicDefaultCellLayout;
import com.welrovan.cabletv.home.view.cell.EpgCellLayout;
import com.welrovan.cabletv.home.view.cell.HeadlineCellLayout;
import com.welrovan.cabletv.home.view.cell.HotkeyCellLayout;
import com.welrovan.cabletv.home.view.cell.LocalChannelLayout;
import com.welrovan.cabletv.home.view.cell.LookBackTop10CellLayout;
import com.welrovan.cabletv.home.view.cell.MultiLabelCellLayout;
import com.welrovan.cabletv.home.view.cell.MultiLabelTitleCellLayout;
import com.welrovan.cabletv.home.view.cell.OperationCellLayout;
import com.welrovan.cabletv.home.view.cell.RecommendVodCellLayout;
import com.welrovan.cabletv.home.view.cell.RotationContainer;
import com.welrovan.cabletv.home.view.cell.SevenNewCellLayout;
import com.welrovan.cabletv.home.view.cell.SimpleChannelCellLayout;
import com.welrovan.cabletv.home.view.cell.SportCellLayout;
import com.welrovan.cabletv.home.view.cell.TVRatingCellLayout;
import com.welrovan.cabletv.home.view.cell.TitleCellLayout;
import com.welrovan.cabletv.home.view.cell.WeatherCellLayout;
import com.welrovan.cabletv.home.view.cell.vRotationComponent.VRotationContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Static-only factory; all state lives in static fields, so calls share mOption and are not
 * isolated from one another.
 */
public class CellFactory {
    private static final String TAG = "CellFactory";
    /**
     * Fallback height used when a title, subtitle, remark or label font gives neither a positive
     * height nor a positive size.
     */
    private static final int mMaxFontY = 46;
    /**
     * Fallback width used when a title, subtitle or remark font has a width below 1.
     */
    private static int mMaxFontX = 400;

    /**
     * Overwritten by every doParseCellLayout call, so it only ever holds the Option of the cell
     * parsed most recently.
     */
    private static Option mOption;

    /**
     * Values of SlideStyle.getSlideType() for ROTATION cells; 2 has no constant and, like PLAIN,
     * falls to the default branch in obtainCell.
     */
    private static final class RotationType {
        private static final int CAROUSEL = 0;
        private static final int VERTICAL_CAROUSEL = 1;
        private static final int ENTERTAINMENT = 3;
        private static final int PLAIN = 4;

    }


    /**
     * Media-type codes compared against Cell.getMediaType() in obtainCell; the 22x and 23x codes
     * are also stamped onto cells that obtainCells builds itself for titles, labels and dynamic
     * tabs.
     */
    public final static class CellType {
        static final int LIVE = 13;
        public static final int VOD = 14;
        static final int CONTAINER = 10;
        static final int ROTATION = 28;
        static final int RECOMMOND = 29;
        static final int COMMUNITY = 1;
        static final int WEBVIEW = 30;
        public static final int ELDER_LIVE = 31;
        public static final int CHILDTAB_COMMUNITY = 22;

        public static final int CHILDTAB = 23;
        static final int CHILDTAB_TITLE = 231;
        static final int CHILDTAB_SUB_TITLE = 232;
        static final int CHILDTAB_REMARK = 233;
        static final int COMMUNITY_CHILDTAB_TITLE = 221;
        static final int CHILDTAB_MULTI_LABEL = 237;
        static final int CHILDTAB_MULTI_TITLE_LABEL = 236;

        public static final int DYNAMIC_TAB_DEFAULT = 234;
        public static final int DYNAMIC_TAB_COMMON = 235;
    }

    /**
     * A cell counts as focusable when the focus_state bit is set in its state mask; any other bits
     * are ignored.
     */
    private static boolean isCanFocus(Cell cell) {
        return (cell.getCellState() & CellInterface.focus_state) != 0;
    }

    /**
     * Returns null when the parent is null, has no child config, or has no children; otherwise
     * returns layouts in the order title, subtitle, header and label row, remark, dynamic
     * placeholder, then children. parentId 0 means "use the parent's hash code" as the shared
     * plate id.
     */
    public static List<CellLayout> obtainCells(Context context, final Cell parent, int parentId) {
        if (parent == null) {
            return null;
        }
        ChildCell childCell = parent.getChildCell();
        if (childCell == null) {
            return null;
        }
        // The children are copied into a new list, so removing the header entry below does not
        // change the parent's own child data.
        List<Cell> list = new ArrayList<>();
        list.addAll(childCell.getData());
        if (list.isEmpty()) {
            return null;
        }
        for (Cell c : list) {
            LogUtils.i("teshuzujian", c.getAssetName() + " ==========>>>>>> content cellY : " + c.getCellY());
        }
        Cell headerCell;
        Cell commentTitleCell = null;
        int showStyle = parent.getShowStyle();
        int style = parent.getStyle();
        // With showStyle 1, a first child that is not focusable is a header, not content; it is
        // taken out of the child list and only drawn later if the label block runs.
        if (showStyle == 1 && (headerCell = list.get(0)) != null && !isCanFocus(headerCell)) {
            commentTitleCell = list.remove(0);
        }

        int size = list.size();

        // Every layout built here shares this id; when none is given the parent's identity hash is
        // used, so repeated calls for one parent object agree.
        if (parentId == 0) {
            parentId = parent.hashCode();
        }

        // The child area's span is the plate size given to the label title row and to each child
        // layout.
        int maxWidth = childCell.getSpanX();
        int maxHeigt = childCell.getSpanY();

        List<CellLayout> cells = new ArrayList<>(size);

        // The font type decides which extra rows are kept (0 or 1) and how children are placed
        // (see the switch at the end); with no title font it stays 0.
        int mFontType = 0;
        int marginOriginY = 0;

        FontBean font = parent.getFont();
        // A title row is only built when the font has a name or a background image; a font with
        // neither leaves marginOriginY at 0.
        if (font != null && (!TextUtils.isEmpty(font.getName()) || !TextUtils.isEmpty(font.getBackgroundUrl()))) {
            Cell cellFont = new Cell();

            // The title is placed at the parent origin plus the font offset: a parent at (100,
            // 200) with font x 20 and y 10 gives a title cell at (120, 210).
            marginOriginY = font.getY();
            mFontType = font.getType();
            cellFont.setCellX(parent.getCellX() + font.getX());
            LogUtils.i(TAG, font.getName() + " getY : " + marginOriginY);
            cellFont.setCellY(parent.getCellY() + marginOriginY);
            int spanX = font.getWidth();
            if (spanX < 1) {
                spanX = mMaxFontX;
            }
            cellFont.setSpanX(spanX);

            // Height is the larger of the declared height and the text size: height 0 with size 30
            // gives 30, and both 0 give the 46 fallback.
            int fontHeight = Math.max(font.getHeight(), font.getSize());
            if (fontHeight < 1) {
                fontHeight = mMaxFontY;
            }
            cellFont.setSpanY(fontHeight);

            cellFont.setFont(font);
            // A community parent gets the community title type; any other parent gets the plain
            // child-tab title type.
            cellFont.setMediaType(handleChildTitleMediaType(parent.getMediaType()));

            cellFont.setBuildIn(parent.isBuildIn());
            cellFont.setAssetCell(parent.isAssetCell());
            cellFont.setPixelsPlan(parent.isPixelsPlan());

            // The cast relies on obtainCell returning a ChildTabTitleCellLayout for the media type
            // chosen above.
            ChildTabTitleCellLayout l = (ChildTabTitleCellLayout) obtainCell(context, cellFont);
            l.updatePlate(parentId, parent.getCellX(), parent.getCellY() + font.getY(), spanX, fontHeight);
            if (l.isSmoothScrollFromTabHideAndFromMainBodyShow()) {
                l.setSwitchTabToPadingY(fontHeight);
            }
            // The title is always built and plated, but only kept in the result for font types 0
            // and 1.
            if (mFontType == 0 || mFontType == 1) {
                cells.add(l);
            }
        }
        /**副标题**/
        ShowFontBean subTtileFont = parent.getSubtitleFont();
        // Subtitle follows the same placement and size rules as the title, but needs non-empty
        // content instead of a name or background.
        if (subTtileFont != null && !TextUtils.isEmpty(subTtileFont.getContent())) {
            Cell subTitleCellFont = new Cell();
            int sY = subTtileFont.getY();
            subTitleCellFont.setCellX(parent.getCellX() + subTtileFont.getX());
            LogUtils.i(TAG, subTtileFont.getContent() + " getY : " + sY);
            subTitleCellFont.setCellY(parent.getCellY() + sY);
            int sX = subTtileFont.getWidth();
            if (sX < 1) {
                sX = mMaxFontX;
            }
            subTitleCellFont.setSpanX(sX);
            // sY is reused: it first holds the vertical offset, then the row height, which is what
            // the plate and padding calls below receive.
            sY = Math.max(subTtileFont.getHeight(), subTtileFont.getSize());
            if (sY < 1) {
                sY = mMaxFontY;
            }
            subTitleCellFont.setSpanY(sY);
            subTitleCellFont.setSubtitleFont(subTtileFont);
            subTitleCellFont.setMediaType(CellType.CHILDTAB_SUB_TITLE);

            subTitleCellFont.setBuildIn(parent.isBuildIn());
            subTitleCellFont.setAssetCell(parent.isAssetCell());
            subTitleCellFont.setPixelsPlan(parent.isPixelsPlan());
            // The cast relies on obtainCell mapping CHILDTAB_SUB_TITLE to
            // ChildTabSubTitleCelllayout.
            ChildTabSubTitleCelllayout l = (ChildTabSubTitleCelllayout) obtainCell(context, subTitleCellFont);
            l.updatePlate(parentId, parent.getCellX(), parent.getCellY() + subTtileFont.getY(), sX, sY);
            if (l.isSmoothScrollFromTabHideAndFromMainBodyShow()) {
                l.setSwitchTabToPadingY(sY);
            }
            // Like the title, kept only for font types 0 and 1.
            if (mFontType == 0 || mFontType == 1) {
                cells.add(l);
            }
        }
        /**标签**/
        Label label;
        Label.FontEntity labelTitleFont;
        List<Label.DataEntity> labelTitleDatas;
        int labelTitleSize = 0;
        // The label row needs showStyle 1, a label, its font and its data; labelTitleSize stays 0
        // otherwise, which also turns off per-child label data in the loop below.
        if (1 == showStyle && (label = parent.getLabel()) != null && label.getFont() != null && label.getData() != null) {
            labelTitleFont = label.getFont();
            labelTitleDatas = label.getData();
            labelTitleSize = label.getData().size();
            Cell titleCell = new Cell();
            // The header removed earlier is drawn at the parent's origin, and only when this label
            // block runs; without a label it is dropped.
            if (commentTitleCell != null) {
                commentTitleCell.setCellX(parent.getCellX());
                commentTitleCell.setCellY(parent.getCellY());
                int titleCellY = parent.getCellY();
                LogUtils.i("teshuzujian", "header cellY : " + titleCellY);
                CellLayout cellLayout = obtainCell(context, commentTitleCell);
                cells.add(cellLayout);
            }
            titleCell.setCellX(parent.getCellX() + labelTitleFont.getX());
            LogUtils.i(TAG, "cellFont.getCellY :" + titleCell.getCellY());
            LogUtils.i(TAG, parent.getCellY() + " parentCell.getCellY() " + parent.getCellY());

            titleCell.setSpanX(childCell.getSpanX());
            // The font's y offset, not a height, is weighed against the text size here, so a y of
            // 10 with size 30 gives a height of 30.
            int titleHeight = Math.max(labelTitleFont.getY(), labelTitleFont.getSize());
            if (titleHeight < 1) {
                titleHeight = mMaxFontY;
            }
            titleCell.setAssetName("MULTI_TITLE");
            // Plate origin: parent x plus label x, and parent y plus child-area y plus label y;
            // marginOriginY is taken off when plating.
            int x1 = parent.getCellX() + labelTitleFont.getX();
            int y1 = parent.getCellY() + childCell.getCellY() + labelTitleFont.getY();
            // The row is tall enough to hold the text plus its offset: height 30 with y 10 gives
            // 40.
            int labelTitleSpanY = titleHeight + Math.abs(labelTitleFont.getY());
            LogUtils.i("teshuzujian", "childListCellY : "
                    + getChildListCellY(list, childCell) +
                    " ; labelFontY : " + labelTitleFont.getY() +
                    " ; labelTitleSpanY : " + labelTitleSpanY);
            // The row sits directly above the first child: a first child at y 285 after adjustment
            // with a 40-high row places the row at y 245.
            int relayCellY = getChildListCellY(list, childCell) - labelTitleSpanY;
            LogUtils.i("teshuzujian", "relay title cellY : " + relayCellY);
            titleCell.setCellY(relayCellY);
            titleCell.setSpanY(labelTitleSpanY);
            titleCell.setLabelFont(labelTitleFont);
            titleCell.setLabelTitleDatas(labelTitleDatas);
            titleCell.setMediaType(CellType.CHILDTAB_MULTI_TITLE_LABEL);
            titleCell.setBuildIn(parent.isBuildIn());
            titleCell.setAssetCell(parent.isAssetCell());
            titleCell.setPixelsPlan(parent.isPixelsPlan());
            // The label row takes the parent's state bits and id, so its focus and title behaviour
            // follow the parent.
            titleCell.setCellState(parent.getCellState());
            titleCell.setParentCellId(String.valueOf(parent.getCellId()));

            LogUtils.i(TAG, "parentCell.getCellState()" + parent.getCellState());
            // The cast relies on obtainCell mapping CHILDTAB_MULTI_TITLE_LABEL to
            // MultiLabelTitleCellLayout, which is built from the cell's label data.
            MultiLabelTitleCellLayout labelTitleCellLy = (MultiLabelTitleCellLayout) obtainCell(context, titleCell);
            labelTitleCellLy.updatePlate(parentId, x1, y1 - marginOriginY, maxWidth, maxHeigt);
            labelTitleCellLy.setClickable(true);
            cells.add(labelTitleCellLy);
        }
        /**备注**/
        ShowFontBean remarkFont = parent.getRemarkFont();
        // Remark uses the same placement, fallback size and font-type filter as the title and
        // subtitle.
        if (remarkFont != null && !TextUtils.isEmpty(remarkFont.getContent())) {
            Cell remarkCell = new Cell();
            int rY = remarkFont.getY();
            remarkCell.setCellX(parent.getCellX() + remarkFont.getX());
            LogUtils.i(TAG, remarkFont.getContent() + " getY : " + rY);
            remarkCell.setCellY(parent.getCellY() + rY);
            int rX = remarkFont.getWidth();
            if (rX < 1) {
                rX = mMaxFontX;
            }
            remarkCell.setSpanX(rX);

            rY = Math.max(remarkFont.getHeight(), remarkFont.getSize());
            if (rY < 1) {
                rY = mMaxFontY;
            }
            remarkCell.setSpanY(rY);

            remarkCell.setRemarkFont(remarkFont);
            remarkCell.setMediaType(CellType.CHILDTAB_REMARK);

            remarkCell.setBuildIn(parent.isBuildIn());
            remarkCell.setAssetCell(parent.isAssetCell());
            remarkCell.setPixelsPlan(parent.isPixelsPlan());
            // The cast relies on obtainCell mapping CHILDTAB_REMARK to ChildTabRemarkCellLayout.
            ChildTabRemarkCellLayout l = (ChildTabRemarkCellLayout) obtainCell(context, remarkCell);
            l.updatePlate(parentId, parent.getCellX(), parent.getCellY() + remarkFont.getY(), rX, rY);
            if (l.isSmoothScrollFromTabHideAndFromMainBodyShow()) {
                l.setSwitchTabToPadingY(rY);
            }
            if (mFontType == 0 || mFontType == 1) {
                cells.add(l);
            }
        }

        // Style 1 marks a dynamic tab: a placeholder covering the whole child area is added before
        // the children when dynamic nodes exist, and an error entry is logged when they do not.
        if (style == 1) {
            if(parent.getChildCell()!=null&&parent.getChildCell().getDyNode()!=null&&parent.getChildCell().getDyNode().size()>0) {
                Cell webViewCell = new Cell();
                webViewCell.setAssetName(parent.getAssetName());
                // A child-area offset of 20 or more is clamped to 15, the same rule
                // getChildListCellY applies: 40 becomes 15, while 12 stays 12.
                int cellY = childCell.getCellY();
                if (cellY >= 20) {
                    cellY = 15;
                }
                webViewCell.setCellX(parent.getCellX() + childCell.getCellX());
                webViewCell.setCellY(parent.getCellY() + cellY);
                LogUtils.i(TAG, parent.getAssetName() + " cellX : " + parent.getCellX() + " ; cellY : " + parent.getCellY());
                webViewCell.setCellState(parent.getCellState());
                webViewCell.setChildCell(parent.getChildCell());
                webViewCell.setSpanX(parent.getChildCell().getSpanX());
                webViewCell.setSpanY(parent.getChildCell().getSpanY());
                webViewCell.setMediaType(CellType.DYNAMIC_TAB_DEFAULT);
                webViewCell.setBuildIn(parent.isBuildIn());
                webViewCell.setAssetCell(parent.isAssetCell());
                webViewCell.setPixelsPlan(parent.isPixelsPlan());

                webViewCell.setPosterUrl(parent.getDefaultImg());
                webViewCell.setDyKey(parent.getDyKey());
                webViewCell.setDyUrl(parent.getDyUrl());
                webViewCell.setRadius(parent.getRadius());

                webViewCell.setParentCellId(String.valueOf(parent.getCellId()));
                // Parent name is the title font's name, or an empty string when there is no title
                // font or it has no name.
                webViewCell.setParentCellName(parent.getFont() != null && !TextUtils.isEmpty(parent.getFont().getName())?parent.getFont().getName():"");

                CellLayout cl = obtainCell(context, webViewCell);
                LogUtils.i(TAG, webViewCell.getAssetName() + "------1-- updatePlate = " + parentId + " ; " + 0 + " ; " + (cellY - marginOriginY) + " ; " + webViewCell.getSpanX() + " ; " + webViewCell.getSpanY() + " ; ");
                // Font types 1 and 2 lift the placeholder by the title's y offset; 0, 3 and others
                // use the clamped offset as is.
                if (mFontType == 1 || mFontType == 2) {
                    cl.updatePlate(parentId, 0, cellY - marginOriginY, webViewCell.getSpanX(), webViewCell.getSpanY());
                } else {
                    cl.updatePlate(parentId, 0, cellY, webViewCell.getSpanX(), webViewCell.getSpanY());
                }
                cells.add(cl);
            }else{
                LocalDataSource.getInstance().addErrorLog("存在动态节点，但dyNode参数列表为空");
            }
        }
        // Child coordinates are absolute, so each one is turned into an offset from the parent
        // before plating.
        for (int i = 0; i < size; i++) {
            Cell cell = list.get(i);

            LogUtils.i("teshuzujian", cell.getAssetName() + " ========== content cellY : " + cell.getCellY());

            // Child at (150, 300) under parent (100, 200) gives offsets cx 50 and cy 100.
            int cx = cell.getCellX() - parent.getCellX();
            int cy = cell.getCellY() - parent.getCellY();

            LogUtils.i(TAG, "------->>> list i : " + i + " ; name : " + cell.getAssetName());
            LogUtils.i(TAG, cell.getAssetName() + " ; cell.getCellY() = " + cell.getCellY() + " parentCell.getCellY() = " + parent.getCellY());
            LogUtils.i(TAG, cell.getAssetName() + " ; cell.getCellX() = " + cell.getCellX() + " parentCell.getCellX() = " + parent.getCellX());
            cell.setLayoutType(parent.getLayoutType());
            int labelTitleY = 0;
            // Children under a label row become multi-label cells and are shifted down past it:
            // child-area y 20, plus 50 when a title font exists, plus spacing 8, minus label y 10
            // gives 68.
            if (showStyle == 1 && labelTitleSize != 0) {
                labelTitleY = childCell.getCellY();
                if (parent.getFont() != null) {
                    labelTitleY += 50;
                }
                labelTitleY += parent.getLabel().getFont().getSpacing();
                labelTitleY -= parent.getLabel().getFont().getY();
                cell.setMediaType(CellType.CHILDTAB_MULTI_LABEL);
                LogUtils.i("teshuzujian", "content cellY : " + cell.getCellY() + " ; parent cellY : " + parent.getCellY());
                cell.setCellY(cell.getCellY());
                LogUtils.i(TAG, "labelSize is :" + labelTitleSize);
                List<List<Label.DataEntity>> childCellLabelDatsLists = childCell.getLabelData();
                List<LabelData> showChildLabelDatas = new ArrayList<>();
                // Label data is stored as one list per label; child i takes the i-th entry of
                // each, or null where that label's list is shorter, so the result always has one
                // slot per label.
                for (int k = 0; k < labelTitleSize; k++) {
                    if (i < childCellLabelDatsLists.get(k).size()) {
                        showChildLabelDatas.add(childCellLabelDatsLists.get(k).get(i));
                    } else {
                        showChildLabelDatas.add(null);
                    }
                }
                cell.setChildCellLabelDatas(showChildLabelDatas);
            }

            // In a dynamic tab every child is turned into a common dynamic cell; this overrides
            // the multi-label type set above.
            if (style == 1 && !TextUtils.isEmpty(parent.getDyKey())) {
                cell.setDyKey(parent.getDyKey());
                cell.setMediaType(CellType.DYNAMIC_TAB_COMMON);
                List<DyNode> dyNodes = parent.getChildCell().getDyNode();
                LogUtils.i(TAG, "dyNodes : " + dyNodes);
                if (dyNodes != null && dyNodes.size() > 0) {
                    // The loop does not stop at a match, so when several nodes share a resource
                    // index the last one wins.
                    for (DyNode item : dyNodes) {
                        LogUtils.i(TAG, "dyNode : " + item);
                        if (item.getResourceIndex() == cell.getResourceIndex()) {
                            cell.setCellDyNode(item);
                        }
                    }
                }
            }

            // The layout is built after the type and data changes above, because obtainCell picks
            // the class by the final media type.
            CellLayout cl = obtainCell(context, cell);

            LogUtils.i(TAG, cell.getAssetName() + " mFontType : " + mFontType + " ; parentId = " + parentId + " plateX = " + cx + " ; plateY = " + cy + " ; marginOriginY = " + marginOriginY
                    + " plateWidth = " + maxWidth + " ; plateHeight = " + maxHeigt);
            // other font types leave the plate unset
            switch (mFontType) {
                case 1:
                case 3:
                    // Types 1 and 3 place children by their raw offset from the parent.
                    cl.updatePlate(parentId, cx, cy, maxWidth, maxHeigt);
                    break;
                case 0:
                case 2:
                    LogUtils.i(TAG, cell.getAssetName() + "------2-- updatePlate = " +
                            parentId + " ; " + cx + " ; " + (cy - marginOriginY) + " ; " + maxWidth + " ; " + maxHeigt + " ; ");
                    // Types 0 and 2 place children at the child area's origin plus the vertical
                    // offset and the label shift: child-area x 10, y 20, cy 100 and label shift 68
                    // give plate (10, 188).
                    cl.updatePlate(parentId, childCell.getCellX(), childCell.getCellY() + cy + labelTitleY, maxWidth, maxHeigt);
                    break;
                default:
                    break;
            }
            cl.setClickable(true);
            cells.add(cl);
        }
        return cells;
    }

    /**
     * Returns the first child's y minus the child area's y, with a child-area y of 20 or more
     * clamped to 15; a first child at 300 with area y 40 gives 285, with area y 10 gives 290.
     * Returns 0 for a null or empty list or null config.
     */
    private static int getChildListCellY(List<Cell> cells, ChildCell cell) {
        if (cells == null || cells.size() == 0 || cell == null) {
            return 0;
        }
        int childListCellY = cells.get(0).getCellY();
        int childTabListConfigCellY = cell.getCellY();
        if (childTabListConfigCellY >= 20) {
            childTabListConfigCellY = 15;
        }
        childListCellY -= childTabListConfigCellY;
        return childListCellY;
    }

    /**
     * Every branch ends in a freshly constructed layout that is then filled with the cell through
     * updateData, so callers always get a populated view.
     */
    public static CellLayout obtainCell(Context context, Cell cell) {
        CellLayout cellLayout;
        int type = cell.getMediaType();
        LogUtils.i(TAG, cell.getAssetName() + " type = " + type);
        switch (type) {
            case CellType.WEBVIEW:
                cellLayout = new SportCellLayout(context);
                break;
            case CellType.COMMUNITY:
                cellLayout = new CommunityCellLayout(context);
                break;
            case CellType.COMMUNITY_CHILDTAB_TITLE:
                cellLayout = new CommunityChildTitleLayout(context);
                break;
            // Rotation cells without a slide style fall back to a plain CellLayout.
            case CellType.ROTATION:
                SlideStyle style = cell.getSlideStyle();
                LogUtils.i(TAG, "slideType : " + style);
                if (style == null) {
                    cellLayout = new CellLayout(context);
                } else {
                    int slideType = style.getSlideType();
                    switch (slideType) {
                        case RotationType.CAROUSEL:
                            cellLayout = new RotationContainer(context);
                            break;
                        case RotationType.VERTICAL_CAROUSEL:
                            cellLayout = new VRotationContainer(context);
                            break;
                        case RotationType.ENTERTAINMENT:
                            cellLayout = new EntertainmentContainer(context);
                            break;
                        case RotationType.PLAIN:
                        default:
                            cellLayout = new CellLayout(context);
                            break;
                    }
                }
                break;
            // Container and VOD cells, like unknown types, are resolved from their Option and
            // state bits.
            case CellType.CONTAINER:
            case CellType.VOD:
                cellLayout = doParseCellLayout(context, cell);
                break;

            case CellType.CHILDTAB_MULTI_LABEL:
                cellLayout = new MultiLabelCellLayout(context);
                break;
            case CellType.CHILDTAB_TITLE:
                cellLayout = new ChildTabTitleCellLayout(context);
                break;
            case CellType.CHILDTAB_SUB_TITLE:
                cellLayout = new ChildTabSubTitleCelllayout(context);
                break;
            case CellType.CHILDTAB_REMARK:
                cellLayout = new ChildTabRemarkCellLayout(context);
                break;
            case CellType.RECOMMOND:
                cellLayout = new LiveArrayVerticalContainer(context);
                break;
            case CellType.DYNAMIC_TAB_DEFAULT:
                cellLayout = new DynamicDefaultCellLayout(context);
                break;
            case CellType.CHILDTAB_MULTI_TITLE_LABEL:
                cellLayout = new MultiLabelTitleCellLayout(context, cell.getLabelDatas());
                break;
            case CellType.DYNAMIC_TAB_COMMON:
            default:
                cellLayout = doParseCellLayout(context, cell);
                break;
        }
        cellLayout.updateData(cell);
        return cellLayout;
    }


    /**
     * The first non-empty case string in the order below decides the layout. Without an Option, or
     * with no case set, the state bits decide: when neither the default-title nor the
     * default-watch bit is set, isShowTitle picks TitleCellLayout or a plain CellLayout; when
     * either is set, TitleCellLayout is used.
     */
    private static CellLayout doParseCellLayout(Context context, Cell parent) {
        int resourceStyle = parent.getResourceStyle();
        LogUtils.i(TAG, parent.getAssetName() + " HotspotConsultingLayout  resourceStyle = " + resourceStyle);


        // Stored in the shared static field, so a nested or concurrent call replaces it.
        mOption = parent.getOption();
        int cellState = parent.getCellState();

        if (mOption == null) {
            if (!CellSourceStateUtil.isDefaultShowTitle(cellState) && !CellSourceStateUtil.isDefaultShowWatch(cellState)) {
                if (CellSourceStateUtil.isShowTitle(cellState)) {
                    LogUtils.i(TAG, parent.getAssetName() + " TitleCellLayout  ");
                    return new TitleCellLayout(context);
                } else {
                    LogUtils.i(TAG, parent.getAssetName() + " CellLayout  ");
                    return new CellLayout(context);
                }
            } else {
                return new TitleCellLayout(context);
            }
        } else {
            if (!TextUtils.isEmpty(mOption.getHeadlineCase())) {
                return new HeadlineCellLayout(context);
            } else if (!TextUtils.isEmpty(mOption.getEpgCase())) {
                return new EpgCellLayout(context);
            } else if (!TextUtils.isEmpty(mOption.getCustomCase())) {
                return new CustomCellLayout(context);
            } else if (!TextUtils.isEmpty(mOption.getColumnCase())) {
                return new ColumnCellLayout(context);
            } else if (!TextUtils.isEmpty(mOption.getRecommendCase())) {
                return new RecommendVodCellLayout(context);
            } else if (!TextUtils.isEmpty(mOption.getChannelCase())) {
                // Only the channel case carries data that shapes the layout, so its JSON is parsed
                // rather than just checked for presence.
                return doParseChannelCase(context, mOption.getChannelCase());
            } else if (!TextUtils.isEmpty(mOption.getHotkeyCase())) {
                return new HotkeyCellLayout(context);
            } else if (!TextUtils.isEmpty(mOption.getSevenNewCase())) {
                return new SevenNewCellLayout(context);
            } else if (!TextUtils.isEmpty(mOption.getLocalChannelCase())) {
                return new LocalChannelLayout(context);
            } else if (!TextUtils.isEmpty(mOption.getReviewRating())) {
                return new LookBackTop10CellLayout(context);
            } else if (!TextUtils.isEmpty(mOption.getTvRating())) {
                return new TVRatingCellLayout(context);
            } else if (!TextUtils.isEmpty(mOption.getOperationLive())) {
                return new OperationCellLayout(context);
            } else if (!TextUtils.isEmpty(mOption.getWeatherForecast())) {
                return new WeatherCellLayout(context);
            } else {
                if (!CellSourceStateUtil.isDefaultShowTitle(cellState) && !CellSourceStateUtil.isDefaultShowWatch(cellState)) {
                    if (CellSourceStateUtil.isShowTitle(cellState)) {
                        LogUtils.i(TAG + " ---->>>", "TitleCellLayout .... name : " + parent.getAssetName());
                        return new TitleCellLayout(context);
                    } else {
                        LogUtils.i(TAG + " ---->>>", "CellLayout .... name : " + parent.getAssetName());
                        return new CellLayout(context);
                    }
                }
                //默认显示标题和观看人数
                else {
                    return new TitleCellLayout(context);
                }
            }
        }
    }

    /**
     * Parses the channel case JSON with Gson; a syntax error is logged and, like a null result,
     * yields a plain CellLayout. A parsed case picks the text-only or full channel layout and is
     * handed to it.
     */
    private static CellLayout doParseChannelCase(Context context, String json) {
        EpgCase epgCase = null;
        Gson gson = new Gson();
        try {
            epgCase = gson.fromJson(json, EpgCase.class);
        } catch (JsonSyntaxException e) {
            LogUtils.e(TAG, e.getMessage() + "");

        }

        if (epgCase == null) {
            return new CellLayout(context);
        } else {
            ChannelCellLayout channelCellLayout;
            if (epgCase.isPureTextShowType()) {
                channelCellLayout = new SimpleChannelCellLayout(context);
            } else {
                channelCellLayout = new ChannelCellLayout(context);
            }
            channelCellLayout.setEpgCase(epgCase);
            return channelCellLayout;
        }
    }

    /**
     * Tests the title_state bit of the state mask; other bits do not matter.
     */
    private static boolean isDefaultShowTitle(int cellState) {
        return (cellState & CellInterface.title_state) != 0;
    }

    /**
     * Community parents (22) map to the community title type (221); every other media type maps to
     * the plain child-tab title (231).
     */
    private static int handleChildTitleMediaType(int mediaType) {
        if (mediaType == CellType.CHILDTAB_COMMUNITY) {
            return CellType.COMMUNITY_CHILDTAB_TITLE;
        }
        return CellType.CHILDTAB_TITLE;
    }
}
