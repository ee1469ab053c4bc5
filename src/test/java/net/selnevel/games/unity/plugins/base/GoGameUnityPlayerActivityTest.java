/*
 * Checks under Robolectric that the activity loads FirebasePlugin as its only service component,
 * gives it itself as context, and passes later lifecycle calls on to it, as read back from the
 * plugin's log tag.
 */
package net.selnevel.games.unity.plugins.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;

import net.selnevel.games.unity.plugins.pushnotification.FirebasePlugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GoGameUnityPlayerActivityTest {

    @Test
    public void setsUpFirebasePluginAndHandsOnLifecycleCalls() throws Exception {
        ActivityController<GoGameUnityPlayerActivity> controller =
                Robolectric.buildActivity(GoGameUnityPlayerActivity.class).setup();
        GoGameUnityPlayerActivity activity = controller.get();

        // Reading the protected list directly works because this test shares the activity's
        // package.
        FirebasePlugin plugin = (FirebasePlugin) activity.mComponents.get(0);
        Field context = FirebasePlugin.class.getDeclaredField("mContext");
        context.setAccessible(true);
        assertSame(activity, context.get(plugin));
        assertEquals(1, activity.mComponents.size());

        controller.newIntent(new Intent());
        // The log holds only these two messages although setup also ran create, start and resume,
        // so those calls leave no message under this tag.
        assertEquals(List.of("onSetup", "onNewIntent"), Logs.of(FirebasePlugin.TAG));
    }
}
