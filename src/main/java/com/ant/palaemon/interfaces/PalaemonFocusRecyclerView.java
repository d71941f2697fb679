package com.ant.palaemon.interfaces;

import com.ant.palaemon.delegate.PalaemonFocusRecyclerViewSystemDelegate;

/**
 * A grid whose D-pad keys leave it only at its edges.
 */
public interface PalaemonFocusRecyclerView extends PalaemonFocusViewGroup {

    void setOnRecyclerViewPalaomenListener(
            PalaemonFocusRecyclerViewSystemDelegate.OnPalaemonFocusRecyclerViewSystemDelegateListener listener);
}
