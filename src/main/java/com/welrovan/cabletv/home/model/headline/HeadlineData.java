/*
 * Serializable holder for a list of Headline items that is null until setList assigns one; the
 * getter returns that same reference.
 */
package com.welrovan.cabletv.home.model.headline;

import java.io.Serializable;
import java.util.List;

/**
 * 服务端返回所有资讯标题
 */
public class HeadlineData implements Serializable {

    private List<Headline> list;

    public List<Headline> getList() {
        return list;
    }

    public void setList(List<Headline> list) {
        this.list = list;
    }
}
