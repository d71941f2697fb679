/*
 * Mutable holder for one category row: each getter returns its field as last set and each setter
 * stores the value unchanged, with no checks, so nulls and zeros pass straight through.
 */
package com.ant.standard.live.db.table;

/**
 * A category of the live menu, cached in the table CommonCategoryListBean (requestTime: when it was fetched).
 */
public class CommonCategoryListBean {

    private int id;
    private String cateId;
    private String name;
    /**
     * Read back through isPlay; false until set.
     */
    private boolean play;
    /**
     * Stored as a raw long with no unit conversion here; 0 until set.
     */
    private long requestTime;
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isPlay() {
        return play;
    }

    public void setPlay(boolean play) {
        this.play = play;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
