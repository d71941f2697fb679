package com.welrovan.cabletv.mode.http.bean;

/**
 * Answer of the log server: code 0 is success; data.path is where an uploaded file was stored.
 */
public class LogUpdateResponse {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String path;

        public String getPath() {
            return path;
        }
    }
}
