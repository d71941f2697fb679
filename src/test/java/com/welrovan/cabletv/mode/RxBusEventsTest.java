/*
 * Checks event delivery by registering listeners through RxBusHelper, posting through UserManager
 * and RxBusHelper, and counting what each listener received. Every listener observes on the
 * trampoline scheduler, so an event is already in its list when the post returns and counts can be
 * asserted straight after. Switching to the same user twice must give one switch and then one
 * update. After the switch-user subscription is unregistered, a further switch must add nothing to
 * its list while still changing the login state.
 */
package com.welrovan.cabletv.mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welrovan.cabletv.mode.event.CollectEvent;
import com.welrovan.cabletv.mode.event.HistoryEvent;
import com.welrovan.cabletv.mode.event.RxBusHelper;
import com.welrovan.cabletv.mode.event.SwitchUserEvent;
import com.welrovan.cabletv.rxbus.RestrictedSubscriber;
import com.welrovan.cabletv.rxbus.RxBusSubscription;
import com.welrovan.cabletv.user.UserManager;
import com.welrovan.cabletv.user.bean.UserBean;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Switch-user, collect and history events reach their listeners (until unregistered). */
@RunWith(RobolectricTestRunner.class)
public class RxBusEventsTest {

    /**
     * Observing on the trampoline scheduler runs delivery on the posting thread; the returned list
     * fills as events arrive, with no waiting needed.
     */
    private static <T> List<T> listen(RxBusSubscription<T> subscription) {
        List<T> received = new ArrayList<>();
        subscription.observeOn(Schedulers.trampoline()).subscribe(new RestrictedSubscriber<T>() {
            @Override
            public void onNextCompat(T t) {
                received.add(t);
            }
        });
        return received;
    }

    @Test
    public void userSwitchCollectAndHistoryEventsReachListeners() {
        UserManager.init(RuntimeEnvironment.getApplication());
        RxBusSubscription<SwitchUserEvent> userSubscription = RxBusHelper.registerSwitchUserListener();
        List<SwitchUserEvent> switches = listen(userSubscription);
        List<CollectEvent> collects = listen(RxBusHelper.registerCollectOperateListener());
        List<HistoryEvent> histories = listen(RxBusHelper.registerHistoryOperateListener());

        // The same UserBean is switched to twice: first as a new user, then after setVip as the
        // same user, which must arrive as an update rather than a switch.
        UserBean user = new UserBean("u1");
        UserManager.switchUser(user);
        user.setVip(true);
        UserManager.switchUser(user);
        RxBusHelper.postCollectOperate("v1", true);
        RxBusHelper.postHistoryOperate();

        assertEquals(2, switches.size());
        assertFalse("a new user is a switch", switches.get(0).isUpdate());
        assertTrue("the same user again is an update", switches.get(1).isUpdate());
        // The second switch also carries the VIP flag into the current user's state.
        assertTrue(UserManager.getInstance().isLogin() && UserManager.getInstance().isVip());
        assertEquals(1, collects.size());
        assertEquals(1, histories.size());

        // Once unregistered, switchVisitor still logs the user out, but the switch list stays at
        // two events.
        RxBusHelper.unRegisterSwitchUserListener(userSubscription);
        UserManager.switchVisitor();
        assertEquals(2, switches.size());
        assertFalse(UserManager.getInstance().isLogin());
    }
}
