package com.welrovan.cabletv.home.model;

import java.io.Serializable;
import java.util.List;

/**
 * Notice marquee data (asset marquee): a version and the marquee entries.
 */
public class Marquee implements Serializable {
    private String marqueeVersion;
    private List<MarqueeListBean> marqueeList;

    public String getMarqueeVersion() {
        return marqueeVersion;
    }

    public List<MarqueeListBean> getMarqueeList() {
        return marqueeList;
    }

    /**
     * One marquee: position x, y, width, height; speed as step distance (px) per step interval;
     * the pause between runs in seconds; the number of repeats; the texts.
     */
    public static class MarqueeListBean implements Serializable {
        private List<Integer> position;
        private int stepDistance;
        private int stepInterval;
        private int timeInterval;
        private int times;
        private List<InfoListBean> infoList;

        public List<Integer> getPosition() {
            return position;
        }

        public int getStepDistance() {
            return stepDistance;
        }

        public int getStepInterval() {
            return stepInterval;
        }

        public int getTimeInterval() {
            return timeInterval;
        }

        public int getTimes() {
            return times;
        }

        public List<InfoListBean> getInfoList() {
            return infoList;
        }

        public static class InfoListBean implements Serializable {
            private FontBean font;

            public FontBean getFont() {
                return font;
            }

            /**
             * The text of the notice and its look.
             */
            public static class FontBean implements Serializable {
                private String content;
                private int size;
                private String color;
            }
        }
    }
}
