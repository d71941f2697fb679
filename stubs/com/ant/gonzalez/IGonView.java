/*
 * Stand-in for com.ant.gonzalez.IGonView (screen-adaptation library, not served anywhere): a view
 * whose size, margins and paddings are set in design px of a 1920x1080 screen.
 */
package com.ant.gonzalez;

public interface IGonView {

    void setGonSize(int width, int height);

    void setGonPadding(int gonPadding);

    void setGonPadding(int gonPaddingLeft, int gonPaddingTop, int gonPaddingRight, int gonPaddingBottom);

    int getGonPaddingTop();

    void setGonPaddingTop(int gonPaddingTop);

    int getGonPaddingLeft();

    void setGonPaddingLeft(int gonPaddingLeft);

    int getGonPaddingRight();

    void setGonPaddingRight(int gonPaddingRight);

    int getGonPaddingBottom();

    void setGonPaddingBottom(int gonPaddingBottom);

    int getGonMarginLeft();

    void setGonMarginLeft(int gonMarginLeft);

    int getGonMarginTop();

    void setGonMarginTop(int gonMarginTop);

    int getGonMarginRight();

    void setGonMarginRight(int gonMarginRight);

    int getGonMarginBottom();

    void setGonMarginBottom(int gonMarginBottom);

    int getGonWidth();

    void setGonWidth(int gonWidth);

    int getGonHeight();

    void setGonHeight(int gonHeight);

    void setGonMargin(int gonMargin);

    void setGonMargin(int gonMarginLeft, int gonMarginTop, int gonMarginRight, int gonMarginBottom);
}
