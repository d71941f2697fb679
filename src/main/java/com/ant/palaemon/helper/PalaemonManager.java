package com.ant.palaemon.helper;

/**
 * Global palaemon settings.
 */
public class PalaemonManager {

    private static final PalaemonManager INSTANCE = new PalaemonManager();

    /**
     * Containers (DBFrameLayout) draw the focused background of the focused child and scale it by
     * its focus ratio.
     */
    private final boolean autoMoveDrawing = true;

    private PalaemonManager() {
    }

    public static PalaemonManager getInstance() {
        return INSTANCE;
    }

    public boolean isAutoMoveDrawing() {
        return autoMoveDrawing;
    }
}
