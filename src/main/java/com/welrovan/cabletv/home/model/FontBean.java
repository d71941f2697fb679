package com.welrovan.cabletv.home.model;

import java.io.Serializable;

/**
 * Title font of a child container (Cell.font): name, background image, place and look. type 0..3 picks how the title plate is laid out.
 */
public class FontBean implements Serializable {
    private String name;
    private String backgroundUrl;
    private int x;
    private int y;
    private int type;
    private int width;
    private int height;
    private int size;
    private int alpha;
    private String color;
    private int isbold;

    public String getName() {
        return name;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getSize() {
        return size;
    }

    public int getAlpha() {
        return alpha;
    }

    public String getColor() {
        return color;
    }

    public int getIsbold() {
        return isbold;
    }
}
