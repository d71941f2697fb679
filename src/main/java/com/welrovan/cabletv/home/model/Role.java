/*
 * Describes one role: two int ids, a wallpaper string, a name, a detail text and its list of Tab.
 */
package com.welrovan.cabletv.home.model;

import java.io.Serializable;
import java.util.List;

public class Role implements Serializable {
    private int id;
    private int roleId;
    private String wallPaper;
    private String roleName;
    private String roleDetail;
    /**
     * The full package name is this class's own package, so this is the same Tab type an
     * unqualified name would give.
     */
    private List<com.welrovan.cabletv.home.model.Tab> tabList;


    public int getId() {
        return id;
    }



    public String getRoleDetail() {
        return roleDetail;
    }




    public int getRoleId() {
        return roleId;
    }


    public String getRoleName() {
        return roleName;
    }



    public List<com.welrovan.cabletv.home.model.Tab> getTabList() {
        return tabList;
    }

    /**
     * Only tabList has a setter; the other fields are filled only through serialization or
     * reflection.
     */
    public void setTabList(List<com.welrovan.cabletv.home.model.Tab> tabList) {
        this.tabList = tabList;
    }

    public String getWallPaper() {
        return wallPaper;
    }

}
