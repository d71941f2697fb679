/*
 * Wraps a list of locally subscribed channel rows under the name list, which stays null until
 * setList is called.
 */
package com.ant.standard.live.http.response;

import com.ant.standard.live.db.table.LocalChannelSubScribeBean;

import java.util.List;

public class LocalChannelSubScribeListResponse {
    private List<LocalChannelSubScribeBean> list;

    public List<LocalChannelSubScribeBean> getList() {
        return list;
    }

    public void setList(List<LocalChannelSubScribeBean> list) {
        this.list = list;
    }
}
