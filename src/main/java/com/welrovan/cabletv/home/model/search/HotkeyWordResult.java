/*
 * Serializable holder of hot search keyword strings kept in field search_keyword, read and written
 * through getSearchKeyword and setSearchKeyword.
 */
package com.welrovan.cabletv.home.model.search;

import java.io.Serializable;
import java.util.List;

public class HotkeyWordResult implements Serializable {
    private List<String> search_keyword;

    public List<String> getSearchKeyword() {
        return search_keyword;
    }

    public void setSearchKeyword(List<String> search_keyword) {
        this.search_keyword = search_keyword;
    }

    /**
     * Prints the list's own text, for example HotkeyWordResult{search_keyword=[a, b]} for two
     * keywords or search_keyword=null when unset.
     */
    @Override
    public String toString() {
        return "HotkeyWordResult{" +
                "search_keyword=" + search_keyword +
                '}';
    }
}
