package com.ant.phrike.core;

import com.ant.phrike.aidl.contract.PhrikeListener;
import com.ant.phrike.aidl.entity.DownloadEntityParent;
import com.ant.phrike.db.DBController2;

import java.util.HashMap;
import java.util.Observable;

/**
 * Process-wide holder that routes status updates to at most one PhrikeListener per entity class.
 * postStatus calls that listener directly.
 */
public class DataChanger extends Observable {

    private static DataChanger mInstance = null;

    private DataChanger() {
    }

    /**
     * Lazily created under the class lock, so concurrent first calls still share one instance.
     */
    public static synchronized DataChanger getInstance() {
        if (mInstance == null) {
            mInstance = new DataChanger();
        }
        return mInstance;
    }

    private final HashMap<Class, PhrikeListener> listeners = new HashMap<>();


    /**
     * Call this method when the download status changes
     * @param entity
     */
    public void postStatus(Class entityClass, DownloadEntityParent entity) {
        if (entity == null) {
            return;
        }

        // Updates for a class with no registered listener are dropped silently, as are null
        // entities above.
        PhrikeListener listener = listeners.get(entityClass);
        if (listener == null) {
            return;
        }
        listener.onPhrikeUpdate(entity);
    }

    /**
     * Removes the entry stored in DB
     * @param entity the {@link DownloadEntityParent} to remove
     */
    public void removeStatus(Class<? extends DownloadEntityParent> entityClass, DownloadEntityParent entity) {
        DBController2.getInstance().delete(entityClass, entity);
    }

    /**
     * Removes the entry with the given id from DB
     *
     * @param downloadId the download Entry's id to remove
     */
    public void deleteDownloadEntry(Class<? extends DownloadEntityParent> entityClass,String downloadId) {
        DBController2.getInstance().deleteById(entityClass, downloadId);
    }

    public PhrikeListener getPhrikeListener(Class entityClass) {
        return listeners.get(entityClass);
    }

    /**
     * The first registration wins. A later listener for the same class is ignored until
     * removePhrikeListener is called for it.
     */
    public void addPhrikeListener(Class entityClass, PhrikeListener listener) {
        if (listeners.containsKey(entityClass)) {
            return;
        }

        listeners.put(entityClass, listener);
    }

    public void removePhrikeListener(Class entityClass) {
        if (!listeners.containsKey(entityClass)) {
            return;
        }

        listeners.remove(entityClass);
    }

}
