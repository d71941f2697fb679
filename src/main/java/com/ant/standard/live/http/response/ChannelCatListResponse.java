/*
 * Wraps a list of channel detail rows under the name list, which stays null until setList is
 * called.
 */
package com.ant.standard.live.http.response;

import com.ant.standard.live.db.table.ChannelDetailBean;

import java.util.List;

public class ChannelCatListResponse {

    private List<ChannelDetailBean> list;

    public List<ChannelDetailBean> getList() {
        return list;
    }

    public void setList(List<ChannelDetailBean> list) {
        this.list = list;
    }
}
