/*
 * Holds a text with its box (x, y, width, height) and look (size, alpha, colour, bold flag); with
 * no setters or constructor, only reflection or deserialization can fill the fields.
 */
package com.welrovan.cabletv.home.model;

import java.io.Serializable;

/**
 * Subtitle or remark text of a child container (Cell.subtitleFont / remarkFont).
 */
public class ShowFontBean implements Serializable {
    private String content;
    private int x;
    private int y;
    private int width;
    private int height;
    private int size;
    private int alpha;
    /**
     * Kept as a string, so turning it into a colour value is left to the caller.
     */
    private String color;
    private int isbold;

    public String getContent() {
        return content;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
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
