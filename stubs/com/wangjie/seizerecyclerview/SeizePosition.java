/*
 * Stand-in for com.wangjie.seizerecyclerview.SeizePosition (SeizeRecyclerView, not served): where a
 * bound item stands. The source position counts over the whole BaseRecyclerAdapter; the sub
 * positions count within the item's own seize adapter. No caller gives a seize adapter headers or
 * footers, so the sub position and the sub source position are the same index into its list.
 */
package com.wangjie.seizerecyclerview;

public class SeizePosition {
    private final int sourcePosition;
    private final int subPosition;
    private final int subSourcePosition;

    public SeizePosition(int sourcePosition, int subPosition, int subSourcePosition) {
        this.sourcePosition = sourcePosition;
        this.subPosition = subPosition;
        this.subSourcePosition = subSourcePosition;
    }

    public int getSourcePosition() {
        return sourcePosition;
    }

    public int getSubPosition() {
        return subPosition;
    }

    public int getSubSourcePosition() {
        return subSourcePosition;
    }
}
