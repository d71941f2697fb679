/*
 * Holds one plan response: a return code and message, plan identity, version, name and state,
 * layout type, lists of actions and roles, and a few playback-related values. Only planVersion,
 * roleList, planName, interfaceVer and sourceType have setters; the other fields are exposed
 * read-only. isShowTab is the single derived value and is read from planState.
 */
package com.welrovan.cabletv.home.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TabsInfo extends Idata implements Serializable {
    private String ret;
    private int planVersion;
    private List<Action> actionList;
    private List<?> backdoorsButtons;
    private String margin;
    private String retInfo;
    private String layoutType;
    private int planId;
    private int intervalTime;
    private String livePolicy;
    private String videoId;
    private int option;
    private int sourceType;
    private String planType;
    private List<Role> roleList;
    private int planState;
    private String planName;
    private int interfaceVer;

    public String getVideoId() {
        return videoId;
    }
    public List<Action> getActionList() {
        return actionList;
    }

    public List<?> getBackdoorsButtons() {
        return backdoorsButtons;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public String getLivePolicy() {
        return livePolicy;
    }

    public String getMargin() {
        return margin;
    }

    public int getOption() {
        return option;
    }

    public int getPlanId() {
        return planId;
    }

    public int getPlanState() {
        return planState;
    }

    public int getPlanVersion() {
        return planVersion;
    }

    public void setPlanVersion(int planVersion) {
        this.planVersion = planVersion;
    }

    public String getRet() {
        return ret;
    }

    public String getRetInfo() {
        return retInfo;
    }

    public List<Role> getRoleList() {
        return roleList;
    }

    /**
     * Takes an ArrayList but stores it in a List field by reference, so getRoleList returns the
     * caller's own list.
     */
    public void setRoleList(ArrayList<Role> roles) {
        roleList = roles;
    }

    /**
     * Tests only the bit with value 2 in planState: a state of 0 or 1 gives true, while 2, 3 or 6
     * give false; all other bits have no effect.
     */
    public boolean isShowTab () {
        return  (planState & 2) == 0;

    }

    public String getPlanType() {
        return planType;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public int getInterfaceVer() {
        return interfaceVer;
    }

    public void setInterfaceVer(int interfaceVer) {
        this.interfaceVer = interfaceVer;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }
}
