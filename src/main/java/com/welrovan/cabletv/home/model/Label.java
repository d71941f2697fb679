package com.welrovan.cabletv.home.model;

import com.welrovan.cabletv.home.model.vod.LabelData;

import java.io.Serializable;
import java.util.List;

/**
 * The label row of a child container: the font of the row and one entry per label.
 */
public class Label implements Serializable {
    private FontEntity font;
    private List<DataEntity> data;

    public FontEntity getFont() {
        return font;
    }

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * Font of the label row: place, size, spacing between labels, alpha, colours and bold flag.
     */
    public static class FontEntity implements Serializable {
        private int x;
        private int y;
        private int size;
        private int spacing;
        private int alpha;
        private String color;
        private String focusColor;
        private int isbold;

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }

        public int getSize() {
            return size;
        }

        public int getSpacing() {
            return spacing;
        }

        public int getAlpha() {
            return alpha;
        }

        public String getColor() {
            return color;
        }

        public String getFocusColor() {
            return focusColor;
        }

        public int getIsbold() {
            return isbold;
        }
    }

    /**
     * One label: its text (content). As an entry of ChildCell.labelData it is the label data of a
     * child cell, read as LabelData.
     */
    public static class DataEntity extends LabelData implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
