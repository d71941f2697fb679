/*
 * Wraps the result for one tab: a ret code and a retInfo message as strings, the tab's list of
 * Cell objects, a jump cell id, a version, a layout type and a flag for common tab content. ret,
 * retInfo and jumpCellId have getters only, while the cell list, the flag, the version and the
 * layout type can also be set.
 */
package com.welrovan.cabletv.home.model;

import java.io.Serializable;
import java.util.List;

public class CellsInfo extends Idata implements Serializable {

    /**
     * ret : 0
     * retInfo : Success
     */

    //    首页推荐tab下的焦点跳转使用cell_id
    private String jumpCellId;

    /**
     * ret is a String, so check it against "0", as in the comment above, rather than against the
     * number 0.
     */
    private String ret;
    private String retInfo;
    private List<Cell> tabCell;

    public String getJumpCellId() {
        return jumpCellId;
    }

    public String getRet() {
        return ret;
    }

    public String getRetInfo() {
        return retInfo;
    }

    public List<Cell> getTabCell() {
        return tabCell;
    }

    public void setTabCell(List<Cell> tabCell) {
        this.tabCell = tabCell;
    }

    /**
     * 是否是普通类标签的内容
     */
    private boolean isCommonTabContent;

    public boolean isCommonTabContent() {
        return isCommonTabContent;
    }

    public void setCommonTabContent(boolean commonTabContent) {
        isCommonTabContent = commonTabContent;
    }

    //版本号：来自后台
    private int tabVersion;

    public int getTabVersion() {
        return tabVersion;
    }

    public void setTabVersion(int tabVersion) {
        this.tabVersion = tabVersion;
    }

    //layoutType: 1: 排骨
    private String layoutType;

    public String getLayoutType() {
        return layoutType;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    @Override
    public String toString() {
        // Prints every field except tabVersion.
        return "CellsInfo{" +
                "ret='" + ret + '\'' +
                ", retInfo='" + retInfo + '\'' +
                ", tabCell=" + tabCell +
                ", isCommonTabContent=" + isCommonTabContent +
                ", layoutType='" + layoutType + '\'' +
                ", jumpCellId='" + jumpCellId + '\'' +
                '}';
    }
}
