/*
 * Loads the home screen's role list and page layouts from bundled JSON assets and prepares them
 * for display. A lazily created singleton holds one Gson parser and session state: the current
 * role id, hot-update flags and tab indexes, update and check timestamps, a role id to name map
 * and a bounded error log. getRoleInfoImp picks a role list, getCacheAllTabImp takes its first
 * role, sorts the tabs and records home and boot positions in SystemParams, then
 * getCacheAllCellsInfoImp or getResponseAllCellsInfoImp pairs page content with those tabs.
 * parseCellsInfoProptyForUI then orders each page's cells and shifts their coordinates.
 * getCacheAllTabImp also sets the current role id that the mode checks read.
 */
package com.welrovan.cabletv.home.control;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welrovan.cabletv.home.MyApplication;
import com.welrovan.cabletv.home.constants.Constant;
import com.welrovan.cabletv.home.constants.GUIConfig;
import com.welrovan.cabletv.home.model.Cell;
import com.welrovan.cabletv.home.model.CellsInfo;
import com.welrovan.cabletv.home.model.ChildCell;
import com.welrovan.cabletv.home.model.Role;
import com.welrovan.cabletv.home.model.SystemParams;
import com.welrovan.cabletv.home.model.Tab;
import com.welrovan.cabletv.home.model.TabsInfo;
import com.welrovan.cabletv.home.utils.IOUtils;
import com.welrovan.cabletv.home.utils.SPUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.ixroria.log.LogUtils.e;
import static com.ixroria.log.LogUtils.i;
import static com.ixroria.log.LogUtils.w;

/**
 * 文件缓存数据源管理类
 *
 * 实现缓存本地数据获取、配置页面信息
 *
 */

public class LocalDataSource {

    private static final String TAG = "[module_ds]LocalDataSource";

    private static LocalDataSource INSTANCE = null;

    private Gson mGson = null;

    /**
     * Returns the one shared instance, creating it on the first call; every field below is
     * therefore shared by all callers.
     */
    public static LocalDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LocalDataSource();
        }
        return INSTANCE;
    }

    /**
     * The single Gson is reused by every parse method in this class.
     */
    private LocalDataSource() {
        mGson = new Gson();
    }

    /**
     * Stored as a string; getCacheAllTabImp fills it from the first role's id, and the mode checks
     * compare it against fixed strings.
     */
    private String mCurrentRoleId; // 当前的角色类型

    private String mPlanId; // 上次更新标识信息

    private int mDownImgCount = 0;
    private int mCopyImgCount = 0;

    private String mHotUpdateTabName;
    private boolean mIsHotUpdate;

    /**
     * Filled by addHotUpdateTabIndex and emptied by clearUpdateTabIndex; the getter hands out this
     * same list, so a caller's edits show up here.
     */
    private List<Integer> mHotUpdateTabIndex = new ArrayList<>();

    private long mUpdateTime; // 页面配置更新时间戳
    private long mCheckDSTime; // 页面配置检查时间戳

    // 角色列表map，角色id和角色名
    private Map<Integer, String> mRoleMap = new HashMap<>();

    /**
     * Bounded by addErrorLog and read back as one string by getErrorLogs.
     */
    private List<String> mErrorLogs = new ArrayList<>();

    /**
     * Matches the given string against the decimal form of each map key, so "101" matches key 101.
     * An empty map or an empty argument gives false, as does a string with extra spaces or leading
     * zeros.
     */
    public boolean isRoleExists(String currentRole) {
        if (mRoleMap != null && !mRoleMap.isEmpty()) {
            if (!TextUtils.isEmpty(currentRole)) {
                Set<Map.Entry<Integer, String>> entrySet = mRoleMap.entrySet();
                for (Map.Entry<Integer, String> entry : entrySet) {
                    if (currentRole.equals(String.valueOf(entry.getKey()))) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Reads eight fixed tab files, in the order of the array, from portal/using/role_<roleType>/.
     * If any file fails to parse or parses to null, the whole load returns null, so callers never
     * get a partial list. Each parsed page is stamped with isBuildInPath.
     */
    private List<CellsInfo> getTabInfoImp(final String roleType, boolean isBuildInPath) throws Throwable {
        List<CellsInfo> cellsInfoList = new ArrayList<>();

        // 父页面排序
        final String[] files = new String[]{//
                "tab_1003000152",//
                "tab_1003000151",//
                "tab_1003000150",//
                "tab_1003000186",//
                "tab_1003000148",//
                "tab_1003000146",//
                "tab_1003000179",//
                "tab_1003000191"//
        };

        String tabData;
        CellsInfo cellsInfo;

        for (int i = 0; i < files.length; i++) {
            tabData = Constant.readAssetsTxt("portal/using/role_" + roleType + "/" + files[i]);
            cellsInfo = null;
            try {
                cellsInfo = mGson.fromJson(tabData, CellsInfo.class);
                e("role_101", "cellsInfo = " + (null == cellsInfo ? "null" : cellsInfo.getRetInfo()));
            } catch (JsonSyntaxException e) {
                e(TAG, "do parse cells info error ! " + e.getMessage());
            }
            // Gson yields null for empty input, so a missing file also ends the load here.
            if (null == cellsInfo) {
                return null;
            }
            cellsInfo.setBuildIn(isBuildInPath);
            cellsInfoList.add(cellsInfo);
        }
        i(TAG, "load cells Info size = " + cellsInfoList.size());
        return cellsInfoList;
    }

    /**
     * 解析响应的原始数据
     */
    public List<CellsInfo> getResponseAllCellsInfoImp(List<CellsInfo> cellsInfoList, List<Tab> tabList) throws Throwable {
        // For each tab in order, every page holding a cell whose tab id equals the tab's id is
        // added to the result. Each added page copies the tab's build-in, pixels-plan, layout and
        // common flags, and the tab takes the page's jump cell id. Example: tabs [5, 7], page A
        // with cell tab ids [0, 7], page B with [5] gives [B, A]. A page whose cells name two
        // listed tabs is added twice. Null input on either side gives null, not an empty list.
        if (tabList == null || tabList.isEmpty()) {
            e(TAG, "getCacheAllCellsInfoImp ; tab is null");
            return null;
        }
        if (cellsInfoList == null || cellsInfoList.isEmpty()) {
            e(TAG, "getCacheAllCellsInfoImp ; cellsInfos is null");
            return null;
        }
        List<CellsInfo> result = new ArrayList<>();
        int cellTabId;
        List<Cell> cells;
        for (Tab tab : tabList) {
            int tabId = tab.getTabId();
            for (CellsInfo cellsInfo : cellsInfoList) {
                if (null == cellsInfo) {
                    continue;
                }
                cells = cellsInfo.getTabCell();
                if (null == cells || cells.isEmpty()) {
                    continue;
                }
                for (Cell cell : cells) {
                    cellTabId = cell.getTabId();
                    // Cells with tab id 0 carry no tab link and can never match.
                    if (0 == cellTabId) {
                        continue;
                    }
                    if (cellTabId == tabId) {
                        cellsInfo.setBuildIn(tab.isBuildIn());
                        cellsInfo.setPixelsPlan(tab.isPixelsPlan());
                        cellsInfo.setLayoutType(tab.getLayoutType());
                        cellsInfo.setCommonTabContent(tab.isCommonTab());
                        tab.setJumpCellId(cellsInfo.getJumpCellId());
                        result.add(cellsInfo);
                        // Stops at the first matching cell, so a page is added at most once per
                        // tab.
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 获取缓存的页面内容
     */
    public List<CellsInfo> getCacheAllCellsInfoImp(String roleType, boolean isBuildInPath, List<Tab> tabList) throws Throwable {
        // Same pairing as getResponseAllCellsInfoImp, but the pages come from the fixed asset
        // files of getTabInfoImp. A single bad file there makes this return null.
        if (tabList == null || tabList.isEmpty()) {
            e(TAG, "getCacheAllCellsInfoImp ; tab is null");
            return null;
        }
        List<CellsInfo> cellsInfos = getTabInfoImp(roleType, isBuildInPath);
        if (cellsInfos == null || cellsInfos.isEmpty()) {
            e(TAG, "getCacheAllCellsInfoImp ; cellsInfos is null");
            return null;
        }
        List<CellsInfo> result = new ArrayList<>();
        int cellTabId;
        List<Cell> cells;
        for (Tab tab : tabList) {
            int tabId = tab.getTabId();
            for (CellsInfo cellsInfo : cellsInfos) {
                if (null == cellsInfo) {
                    continue;
                }
                cells = cellsInfo.getTabCell();
                if (null == cells || cells.isEmpty()) {
                    continue;
                }
                for (Cell cell : cells) {
                    cellTabId = cell.getTabId();
                    if (0 == cellTabId) {
                        continue;
                    }
                    if (cellTabId == tabId) {
                        cellsInfo.setBuildIn(tab.isBuildIn());
                        cellsInfo.setPixelsPlan(tab.isPixelsPlan());
                        cellsInfo.setLayoutType(tab.getLayoutType());
                        cellsInfo.setCommonTabContent(tab.isCommonTab());
                        tab.setJumpCellId(cellsInfo.getJumpCellId());
                        result.add(cellsInfo);
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 填充UI页面Cell的上下文属性
     *
     * @param cellsInfo 页面信息
     */
    public CellsInfo parseCellsInfoProptyForUI(CellsInfo cellsInfo) {
        // Works in place and returns the same object. A null page or null cell list gives null.
        if (null == cellsInfo) {
            return null;
        }
        List<Cell> cellList = cellsInfo.getTabCell();
        if (null == cellList) {
            return null;
        }
        // step-1 对角标进行编号排序处理
        Collections.sort(cellList, new Comparator<Cell>() {
            /**
             * 如果想要调整升序/降序，比较返回值就取反，这里是升序
             */
            @Override
            public int compare(Cell lhs, Cell rhs) {
                // Orders by row, then column: equal Y compares X; a smaller left Y gives a
                // negative value, otherwise 1. Example: (x=2, y=0) against (x=0, y=10) is
                // negative, so the first cell sorts earlier.
                return (lhs.getCellY() == rhs.getCellY()) ? lhs.getCellX() - rhs.getCellX() : (lhs.getCellY() < rhs.getCellY() ? lhs
                        .getCellY() - rhs.getCellY() : 1);
            }
        });
        boolean isBuildIn = cellsInfo.isBuildIn();
        boolean isPixelsPlan = cellsInfo.isPixelsPlan();
        // This top gap is added to each top-level cell's Y. Child cells are placed from the
        // parent's shifted Y, so they move by the same gap.
        int margin = SystemParams.getInstance().getTabContentTopGap();

        // step-2 y加上页面内容顶部的偏移值
        for (Cell cell : cellList) {
            cell.setBuildIn(isBuildIn);
            cell.setPixelsPlan(isPixelsPlan);
            // The shift changes the cell itself, so a second pass over the same page adds the gap
            // again.
            cell.setCellY(cell.getCellY() + margin);
            // step-3 特殊处理，如果此角标是横滑/翻页类型，那么取出其子集合
            int mediaType = cell.getMediaType();
            // Only these two media types carry nested cells; every other cell is finished after
            // the shift.
            if (CellFactory.CellType.CHILDTAB != mediaType && CellFactory.CellType.CHILDTAB_COMMUNITY != mediaType) {
                continue;
            }
            // 取出子集合
            ChildCell childCell = cell.getChildCell();
            if (null == childCell) {
                continue;
            }
            List<Cell> childCellList = childCell.getData();
            if (null == childCellList || childCellList.isEmpty()) {
                continue;
            }
            Collections.sort(childCellList, new Comparator<Cell>() {
                /**
                 * 如果想要调整升序/降序，比较返回值就取反，这里是升序
                 */
                @Override
                public int compare(Cell lhs, Cell rhs) {
                    return (lhs.getCellY() == rhs.getCellY()) ? lhs.getCellX() - rhs.getCellX() : (lhs.getCellY() < rhs.getCellY() ? lhs
                            .getCellY() - rhs.getCellY() : 1);
                }
            });
            int adjustY;
            // The container's own Y is used as the child offset when it is below 20; from 20 up it
            // is replaced by 15. Example: 12 stays 12, 18 stays 18, 30 becomes 15.
            int tempY = childCell.getCellY();
            if (tempY >= 20) {
                adjustY = 15;
            } else {
                adjustY = tempY;
            }
            for (Cell childSubCell : childCellList) {
                // 子页面Y在父页面上的坐标需要进行调整，也就是子页面内容在父容器里的偏移量
                childSubCell.setCellX(childSubCell.getCellX() + childCell.getCellX() + cell.getCellX());
                childSubCell.setCellY(childSubCell.getCellY() + adjustY + cell.getCellY());
                childSubCell.setBuildIn(cell.isBuildIn());
                childSubCell.setPixelsPlan(cell.isPixelsPlan());
                childSubCell.setParentCellId(String.valueOf(cell.getCellId()));
                // The parent name is empty when the parent has no font or the font has no name.
                childSubCell.setParentCellName((cell.getFont() != null && !TextUtils.isEmpty(cell.getFont().getName())) ?
                        cell.getFont().getName() : "");
            }
        }
        return cellsInfo;
    }

    /**
     * 获取角色信息（从Assets读取）
     */
    private TabsInfo getRoleInfoFromDataPath() throws Throwable {
        // Reads portal/using/roleinfo through IOUtils with the application context; a parse error
        // there is not caught and reaches the caller.
        return getRoleInfoFromAssertsImp(MyApplication.getApplication());
    }

    /**
     * 获取APK资源路径下的角色信息
     */
    private TabsInfo getRoleInfoFromSysPath() throws Throwable {
        // Fallback source: parse errors are logged and turned into null, and a parsed result is
        // always marked build-in.
        TabsInfo tabsInfo = null;
        String roleinfoStr = Constant.readAssetsTxt("portal/using/new_roleinfo");
        e("aaaaaa", "aaaaa => " + roleinfoStr);
        try {
            tabsInfo = mGson.fromJson(roleinfoStr, TabsInfo.class);
        } catch (Exception e) {
            e(TAG, "" + e.getMessage());
        }
        if (null == tabsInfo) {
            e(TAG, "do parse tabsInfo json error !");
            return null;
        }
        tabsInfo.setBuildIn(true);
        return tabsInfo;
    }

    /**
     * 获取角色列表信息
     */
    public TabsInfo getRoleInfoImp() throws Throwable {
        // Uses the primary role file when it parses and its interface version equals GUIConfig's,
        // with source type 0. Otherwise it switches to new_roleinfo with source type 1. It returns
        // null when neither parses.
        TabsInfo tabsInfo = getRoleInfoFromDataPath();
        if (tabsInfo == null || (GUIConfig.INTERFACE_VER_VALUE != tabsInfo.getInterfaceVer())) {
            e(TAG, "tabsInfo is null , or interfaceVer unMatched ! " + ((tabsInfo == null) ? "" : tabsInfo.getInterfaceVer()));
            tabsInfo = getRoleInfoFromSysPath();
            if (tabsInfo != null) {
                tabsInfo.setSourceType(1);
            }
        } else {
            tabsInfo.setSourceType(0);
        }
        return tabsInfo;
    }

    /**
     * 获取父页面信息列表
     */
    public List<Tab> getCacheAllTabImp(String roleType, TabsInfo tabsInfo) {
        // The roleType argument is only logged; the role used is always the first one in tabsInfo.
        i(TAG, "getCacheAllTabImp ; roleId = " + roleType + " ; tabsInfo = " + tabsInfo);
        if (null == tabsInfo) {
            return null;
        }
        List<Role> roles = tabsInfo.getRoleList();
        if (roles == null || roles.isEmpty()) {
            i(TAG, "getCacheAllTabImp ; 0");
            return null;
        }
        i(TAG, "getCacheAllTabImp ; 1");
        Role role;

        // Empties the role map; nothing in this method adds entries back, so isRoleExists gives
        // false until addRoleToRoleMap runs.
        clearRoleMap();

        i(TAG, "getCacheAllTabImp ; 2");
        w(TAG, "can't find the target role ! set to default one");
        role = roles.get(0);
        // This sets the id read by getCurrentRoleId and the mode checks.
        setCurrentRoleId(role.getRoleId() + "");
        List<Tab> tabs = role.getTabList();
        i(TAG, "getCacheAllTabImp ; 3 ; tabs = " + tabs);
        if (tabs == null || tabs.isEmpty()) {
            e(TAG, "tabs is empty");
            return null;
        }
        i(TAG, "getCacheAllTabImp ;4");
        // 父页面按照sort值排序
        Collections.sort(tabs, new Comparator<Tab>() {
            @Override
            public int compare(Tab left, Tab right) {
                // Ascending by sort value; ties keep their order, because Collections.sort is
                // stable.
                return left.getSort() - right.getSort();
            }
        });
        boolean isShowTab = tabsInfo.isShowTab();
        SystemParams params = SystemParams.getInstance();
        int tabsCount = tabs.size();

        // Called before the loop, which then records the home and boot tab positions from this
        // list.
        params.initHomeAndBootPosition();
        Tab tab;
        i(TAG, "getTabSizes : " + tabsCount);
        int isNeedHome;
        int isNeedBoot;
        for (int i = 0; i < tabsCount; i++) {
            tab = tabs.get(i);
            isNeedHome = tab.getHomeTab();
            isNeedBoot = tab.getBootTab();
            // Every tab is forced to the pixels plan, and it takes its visibility, build-in flag
            // and layout type from tabsInfo.
            tab.setPixelsPlan(true);
            // 根据show_tab控制是否显示
            tab.setNeedVisible(isShowTab);
            tab.setBuildIn(tabsInfo.isBuildIn());
            tab.setLayoutType(tabsInfo.getLayoutType());
            i(TAG, "getTabName : " + tab.getTabName() + " ; "//
                    + "isBuildIn : " + tab.isBuildIn() + " ; " //
                    + "isVisible : " + isShowTab + " ; " //
                    + "isPixelsPlan : true" //
                    + " HomeTab : " + isNeedHome + " bootTab : " + isNeedBoot//
                    + " type : " + tab.getType());
            // A value of 1 marks the tab. If several tabs are marked, the last index overwrites
            // the earlier ones.
            if (isNeedHome == 1) {
                params.setHomeTabPosition(i);
                params.setHomeTabId(tab.getTabId());
            }
            if (isNeedBoot == 1) {
                params.setBootTabPosition(i);
                params.setBootTabId(tab.getTabId());
            }
        }
        i(TAG, "getCacheAllTabImp ; 5");

        // When the role id's string form equals "role_102", only the first tab after sorting is
        // returned; otherwise all sorted tabs are.
        if ("role_102".equals("" + role.getRoleId())) {
            List<Tab> childTabs = new ArrayList<>();
            childTabs.add(tabs.get(0));
            return childTabs;
        } else {
            return tabs;
        }
    }

    /**
     * 从Assets里面获取角色信息
     */
    public TabsInfo getRoleInfoFromAssertsImp(Context context) {
        // A null context or empty text gives null. A JSON parse exception is not caught here.
        if (null == context) {
            return null;
        }
        String roleInfo = IOUtils.loadDefaultDataFromAsserts(context, "portal/using/roleinfo");
        if (TextUtils.isEmpty(roleInfo)) {
            e(TAG, "do parse assert roleinfo error !");
            return null;
        }
        return mGson.fromJson(roleInfo, TabsInfo.class);
    }

    /**
     * 从Assets里面获取页面信息
     */
    public List<CellsInfo> getPageInfoAssertImp(Context context, List<Tab> tabList) {
        // Loads one page per tab from the fixed portal/using/role_101 folder, whatever the role.
        // Tabs whose page is missing, unparsable or without cells are skipped, so the result can
        // be shorter than tabList or empty, but it is never null for a non-empty tabList. Each
        // kept page is marked common and pixels-plan.
        if (null == context) {
            return null;
        }
        if (tabList == null || tabList.isEmpty()) {
            return null;
        }
        List<CellsInfo> cellsInfoList = new ArrayList<>();
        CellsInfo cellsInfo;
        for (Tab tab : tabList) {
            int tabId = tab.getTabId();
            String pageData = IOUtils.loadDefaultDataFromAsserts(context, "portal/using/role_101/tab_" + tabId);
            if (TextUtils.isEmpty(pageData)) {
                e(TAG, "assert tab is empty ! id = " + tabId);
                continue;
            }
            i(TAG, "assert page data : " + pageData);
            cellsInfo = null;
            try {
                cellsInfo = mGson.fromJson(pageData, CellsInfo.class);
            } catch (JsonSyntaxException e) {
                e(TAG, "do parse assert page data error ! id = " + tabId + " ; " + e.getMessage());
            }
            if (null == cellsInfo) {
                continue;
            }
            List<Cell> cells = cellsInfo.getTabCell();
            if (null == cells || cells.isEmpty()) {
                continue;
            }
            cellsInfo.setTabCell(cells);
            cellsInfo.setCommonTabContent(true);
            cellsInfo.setPixelsPlan(true);

            cellsInfoList.add(cellsInfo);
        }
        i(TAG, "load assert page data size : " + cellsInfoList.size());
        return cellsInfoList;
    }

    public int getDownImgCount() {
        return mDownImgCount;
    }

    public int getCopyImgCount() {
        return mCopyImgCount;
    }

    public String getHotUpdateTabName() {
        // Never returns null; an unset name comes back as "".
        return TextUtils.isEmpty(mHotUpdateTabName) ? "" : mHotUpdateTabName;
    }

    public void setHotUpdateTabName(String hotUpdateTabName) {
        this.mHotUpdateTabName = hotUpdateTabName;
    }

    public String getCurrentRoleId() {
        // When no role id is set here, it uses the boot role stored by SPUtils.
        return TextUtils.isEmpty(mCurrentRoleId) ? SPUtils.getBootRole() : mCurrentRoleId;
    }

    public void setCurrentRoleId(String currentRoleId) {
        this.mCurrentRoleId = currentRoleId;
    }

    public void setPlanId(String planId) {
        this.mPlanId = planId;
    }

    public String getPlanId() {
        return mPlanId;
    }

    public boolean isInElderMode() {
        // These checks read the field directly, not getCurrentRoleId, so before a role is set all
        // three give false.
        return "103".equals(mCurrentRoleId);
    }

    public boolean isInChildMode() {
        return "role_102".equals(mCurrentRoleId);
    }

    public boolean isInCommonMode() {
        return "101".equals(mCurrentRoleId);
    }

    public boolean isHotUpdateLayout() {
        return mIsHotUpdate;
    }

    public void setHotUpdateLayout(boolean isHotUpdate) {
        this.mIsHotUpdate = isHotUpdate;
    }

    public long getDSUpdateTime() {
        return mUpdateTime;
    }

    public List<Integer> getHotUpdateTabIndex() {
        return mHotUpdateTabIndex;
    }

    public void clearUpdateTabIndex() {
        mHotUpdateTabIndex.clear();
    }

    public void addHotUpdateTabIndex(int tabIndex) {
        this.mHotUpdateTabIndex.add(tabIndex);
    }

    public void setDSUpdateTime(long updateTime) {
        this.mUpdateTime = updateTime;
    }

    public long getDSCheckTime() {
        return mCheckDSTime;
    }

    public void setDSCheckTime(long checkTime) {
        this.mCheckDSTime = checkTime;
    }

    // 获取角色列表map字符串，角色名 [id] 角色名 [id]
    public String getRoleMapStr() {
        // Builds entries like name[id] followed by " 、", then cuts the last two characters.
        // Example: {101: "普通"} gives "普通[101]". Entry order follows HashMap iteration.
        if (mRoleMap == null || mRoleMap.isEmpty()) {
            return "";
        }
        Set<Map.Entry<Integer, String>> entrySet = mRoleMap.entrySet();
        StringBuilder s = new StringBuilder();
        for (Map.Entry<Integer, String> entry : entrySet) {
            s.append(entry.getValue())
                    .append("[")
                    .append(entry.getKey())
                    .append("] 、");
        }
        return s.toString().substring(0, s.toString().length() - 2);
    }

    // 清除角色信息
    public void clearRoleMap() {
        mRoleMap.clear();
    }

    // 添加到map，key：角色id，value：角色名
    public void addRoleToRoleMap(int roleId, String roleName) {
        // Ids of 0 or less and empty names are ignored; a repeated id replaces the earlier name.
        if (roleId > 0 && !TextUtils.isEmpty(roleName)) {
            mRoleMap.put(roleId, roleName);
        }
    }

    // 添加错误log
    public void addErrorLog(String s) {
        // Drops the oldest entry only once the size is above 100, so the list peaks at 101
        // entries: 101 drops to 100, then the add brings it back to 101.
        if (mErrorLogs.size() > 100) {
            mErrorLogs.remove(0);
        }
        mErrorLogs.add(s + "\n");
    }

    // 获取错误log
    public String getErrorLogs() {
        // Uses List.toString, giving text like "[a\n, b\n]" with the newline kept inside each
        // entry.
        return mErrorLogs.toString();
    }

    /**
     * A plain flag that is only stored and returned by the two methods below.
     */
    private boolean isShouldDelayUpdate = false;

    public boolean isShouldDelayUpdate() {
        return isShouldDelayUpdate;
    }

    public void setShouldDelayUpdate(boolean shouldDelayUpdate) {
        isShouldDelayUpdate = shouldDelayUpdate;
    }
}
