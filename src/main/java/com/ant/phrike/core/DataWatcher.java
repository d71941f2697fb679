/*
 * Turns the Observer callback into a typed hook: update passes only DownloadEntityParent payloads
 * to notifyUpdate and drops any other data, including null.
 */
package com.ant.phrike.core;

import com.ant.phrike.aidl.entity.DownloadEntityParent;

import java.util.Observable;
import java.util.Observer;

public abstract class DataWatcher implements Observer {

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof DownloadEntityParent) {
            notifyUpdate((DownloadEntityParent) data);
        }
    }

    public abstract void notifyUpdate(DownloadEntityParent entity);
}
