/*
 * Keeps one process-wide instance that loads the saved user and history from SharedPreferences as
 * JSON when built, and writes each change back with apply. Signed-in state comes from the current
 * user's id alone. History changes run while holding the list's lock: records with the episode id
 * are removed before the new one goes to the front, so the list stays newest first with one record
 * per id. getInstance builds the instance from the application when init was not called first.
 */
package com.welrovan.cabletv.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrovan.cabletv.mode.event.RxBusHelper;
import com.welrovan.cabletv.user.bean.HistoryBean;
import com.welrovan.cabletv.user.bean.UserBean;
import com.welrovan.cabletv.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the current user (the visitor, id "-1", when nobody is signed in) and the local watch
 * history; both are kept in SharedPreferences so they survive a restart. A user switch is posted on
 * the RxBus as a SwitchUserEvent (isUpdate when the same user only got new data).
 */
public class UserManager {
    public static final String VISITOR_ID = "-1";

    private static final String SP_NAME = "user_manager";
    private static final String KEY_USER = "current_user";
    private static final String KEY_HISTORY = "history";

    private static UserManager instance;

    private final SharedPreferences sp;
    private final Gson gson = new Gson();
    private UserBean currentUser;
    private final List<HistoryBean> histories;

    private UserManager(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // With nothing saved getString gives null and Gson returns null for it, so a first run
        // starts as the visitor with an empty history.
        UserBean saved = gson.fromJson(sp.getString(KEY_USER, null), UserBean.class);
        currentUser = saved != null ? saved : new UserBean(VISITOR_ID);
        List<HistoryBean> savedHistory = gson.fromJson(sp.getString(KEY_HISTORY, null),
                new TypeToken<List<HistoryBean>>() {
                }.getType());
        histories = savedHistory != null ? savedHistory : new ArrayList<>();
    }

    public static synchronized void init(Context context) {
        // Calling it again replaces the instance and reloads both values from storage.
        instance = new UserManager(context.getApplicationContext());
    }

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            init(Utils.getApp());
        }
        return instance;
    }

    public boolean isLogin() {
        // A null, empty or visitor id all count as signed out.
        return !TextUtils.isEmpty(currentUser.getId()) && !VISITOR_ID.equals(currentUser.getId());
    }

    public boolean isVip() {
        return isLogin() && currentUser.isVip();
    }

    public UserBean getCurrentUser() {
        return currentUser;
    }

    public static void switchUser(UserBean user) {
        UserManager manager = getInstance();
        // Example: visitor to visitor, or user 42 to a refreshed user 42, gives isUpdate true;
        // visitor to user 42 gives false.
        boolean isUpdate = TextUtils.equals(manager.currentUser.getId(), user.getId());
        manager.currentUser = user;
        // apply writes in the background; the in-memory user is already switched when the event is
        // posted.
        manager.sp.edit().putString(KEY_USER, manager.gson.toJson(user)).apply();
        RxBusHelper.postSwitchUser(isUpdate);
    }

    public static void switchVisitor() {
        switchUser(new UserBean(VISITOR_ID));
    }

    /**
     * The newest record comes first; a record of the same episode is replaced.
     */
    public static void addHistory(HistoryBean historyBean) {
        UserManager manager = getInstance();
        synchronized (manager.histories) {
            // Example: history [B, A] plus a new A gives [A, B].
            removeHistory(manager, historyBean.getId());
            manager.histories.add(0, historyBean);
            manager.saveHistory();
        }
    }

    public static void clearHistory(String id) {
        UserManager manager = getInstance();
        synchronized (manager.histories) {
            removeHistory(manager, id);
            manager.saveHistory();
        }
    }

    public static HistoryBean getHistory(String id) {
        UserManager manager = getInstance();
        synchronized (manager.histories) {
            for (HistoryBean bean : manager.histories) {
                if (TextUtils.equals(bean.getId(), id)) {
                    return bean;
                }
            }
        }
        return null;
    }

    public static List<HistoryBean> getHistoryByVideoID(String videoID) {
        UserManager manager = getInstance();
        // A new list in newest-first order, so callers may keep it without the lock.
        List<HistoryBean> list = new ArrayList<>();
        synchronized (manager.histories) {
            for (HistoryBean bean : manager.histories) {
                if (TextUtils.equals(bean.getVideoID(), videoID)) {
                    list.add(bean);
                }
            }
        }
        return list;
    }

    private static void removeHistory(UserManager manager, String id) {
        // Walks backward so removing an item does not shift those still to visit; callers hold the
        // lock.
        for (int i = manager.histories.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(manager.histories.get(i).getId(), id)) {
                manager.histories.remove(i);
            }
        }
    }

    private void saveHistory() {
        // Rewrites the whole list each time.
        sp.edit().putString(KEY_HISTORY, gson.toJson(histories)).apply();
    }
}
