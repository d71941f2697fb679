/*
 * Gives a test new data-layer singletons by nulling their static fields through reflection and
 * then initializing them again.
 */
package com.welrovan.cabletv.mode;

import android.app.Application;

import com.welrovan.cabletv.user.UserManager;
import com.welrovan.cabletv.utils.Utils;

import java.lang.reflect.Field;

/** Fresh data-layer singletons for a test (Robolectric keeps statics from test to test). */
final class ModelTestSupport {
    private ModelTestSupport() {
    }

    /**
     * Both statics are cleared before getInstance is called, so it builds a new ModelManager,
     * which init then binds to the given application.
     */
    static void freshModel(Application app) throws Exception {
        set(Utils.class, "sApp", null);
        set(ModelManager.class, "sInstance", null);
        ModelManager.getInstance().init(app, false, false);
        UserManager.init(app);
    }

    private static void set(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
