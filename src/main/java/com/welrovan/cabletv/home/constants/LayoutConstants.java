/*
 * Layout sizes scaled by Utils.getMatchDensityValue when the class loads, plus two cell flag
 * values. The flags 4096 and 1024 are separate single bits, so they can be combined.
 */
package com.welrovan.cabletv.home.constants;

import com.welrovan.cabletv.home.utils.Utils;

public class LayoutConstants {
    public final static int CELL_REFLECTION = 4096;//文字是否有倒影
    public final static int CELL_WIDTH = Utils.getMatchDensityValue(100);
    public final static int CELL_HEIGHT = Utils.getMatchDensityValue(100);
    public final static int CELL_AUTH = 1024;//鉴权中
    final public static int FOCUS_CELL_MARGIN_LEFT = Utils.getMatchDensityValue(160);
    final public static int FOCUS_CELL_MARGIN_RIGHT = Utils.getMatchDensityValue(160);
    /**
     * Unlike the final fields, the gap and paddings can be reassigned at runtime.
     */
    public static int CELL_GAP = Utils.getMatchDensityValue(15);
    //size& position
    public static int PADDING_LEFT = Utils.getMatchDensityValue(160);
    /**
     * Top padding uses 56 + 114 = 170 design units before scaling.
     */
    public static int PADDING_TOP = Utils.getMatchDensityValue(56 + 114);
}
