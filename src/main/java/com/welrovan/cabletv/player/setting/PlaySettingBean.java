/*
 * Holds a playback settings version with a list of per-mode entries, each giving player and render
 * ids for home, detail and live playback. The home and detail player getters map the unset value
 * -1 to 200, and the live getters return fixed values whatever was stored.
 */
package com.welrovan.cabletv.player.setting;

import android.os.Build;

import java.util.List;

public class PlaySettingBean {

    private int version;
    /**
     * Per-mode entries, null until setDetailPlayId is called.
     */
    private List<SinglePlaySettingBean> detailPlayId;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<SinglePlaySettingBean> getDetailPlayId() {
        return detailPlayId;
    }

    public void setDetailPlayId(List<SinglePlaySettingBean> detailPlayId) {
        this.detailPlayId = detailPlayId;
    }

    @Override
    public String toString() {
        return "PlaySettingBean{" +
                "version=" + version +
                ", detailPlayId=" + detailPlayId +
                '}';
    }

    /**
     * Setters for render, mode and play ids return this, so values can be chained after
     * construction.
     */
    public static class SinglePlaySettingBean {
        /**
         * defaultPlayer and surfaceRender are read only by toString.
         */
        private int defaultRender = 1;
        private int defaultPlayer = 200;
        private int surfaceRender = 1;
        private int homeRender;
        private int detailRender;
        private int liveRender;
        private int livePlayer;
        private String mode;
        // -1 表示未配置，读取时返回默认值
        private int homePlayId = -1;
        // -1 表示未配置，读取时返回默认值
        private int detailPlayId = -1;

        private boolean needSpecifyResolution;

        /**
         * Sets homePlayId to 200 and copies defaultRender 1 into the home, detail and live render
         * fields. detailPlayId stays -1, so getDetailPlayId reports 200 until a setter stores
         * another id.
         */
        public SinglePlaySettingBean(String mode) {
            this.mode = mode;
            homePlayId = 200;
            livePlayer = homePlayId;
            liveRender = defaultRender;
            detailRender = defaultRender;
            homeRender = defaultRender;
        }

        public boolean isNeedSpecifyResolution() {
            return needSpecifyResolution;
        }

        public void setNeedSpecifyResolution(boolean needSpecifyResolution) {
            this.needSpecifyResolution = needSpecifyResolution;
        }

        public int getDetailRender() {
            return detailRender;
        }

        public SinglePlaySettingBean setDetailRender(int detailRender) {
            this.detailRender = detailRender;
            return this;
        }

        /**
         * Both SDK branches return 200, so an unset -1 yields 200 on every device. Any other
         * stored id, including 0, is returned as is.
         */
        public int getDetailPlayId() {
            if (detailPlayId == -1) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    return 200;
                }
                return 200;
            }
            return detailPlayId;
        }

        public SinglePlaySettingBean setDetailPlayId(int detailPlayId) {
            this.detailPlayId = detailPlayId;
            return this;
        }

        public String getMode() {
            return mode;
        }

        public SinglePlaySettingBean setMode(String mode) {
            this.mode = mode;
            return this;
        }

        public int getHomeRender() {
            return homeRender;
        }

        public SinglePlaySettingBean setHomeRender(int homeRender) {
            this.homeRender = homeRender;
            return this;
        }

        public int getHomePlayId() {
            // homePlayId is -1 only after setHomePlayId(-1), since the constructor stores 200.
            if (homePlayId == -1) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    return 200;
                }
                return 200;
            }
            return homePlayId;
        }

        public SinglePlaySettingBean setHomePlayId(int homePlayId) {
            this.homePlayId = homePlayId;
            return this;
        }

        /**
         * Always 200, because no field backs this getter.
         */
        public int getLivePlayId() {
            return 200;
        }

        public void setLivePlayer(int livePlayer) {
            this.livePlayer = livePlayer;
        }

        /**
         * Returns 200 regardless of livePlayer, and the value from setLivePlayer shows only in
         * toString.
         */
        public int getLivePlayer() {
            return 200;
        }

        /**
         * Returns 1 whatever setLiveRender stored.
         */
        public int getLiveRender() {
            return 1;
        }

        public void setLiveRender(int liveRender) {
            this.liveRender = liveRender;
        }


        @Override
        public String toString() {
            return "SinglePlaySettingBean{" +
                    "defaultRender=" + defaultRender +
                    ", defaultPlayer=" + defaultPlayer +
                    ", surfaceRender=" + surfaceRender +
                    ", homeRender=" + homeRender +
                    ", detailRender=" + detailRender +
                    ", liveRender=" + liveRender +
                    ", livePlayer=" + livePlayer +
                    ", mode='" + mode + '\'' +
                    ", homePlayId=" + homePlayId +
                    ", detailPlayId=" + detailPlayId +
                    ", needSpecifyResolution=" + needSpecifyResolution +
                    '}';
        }
    }
}
