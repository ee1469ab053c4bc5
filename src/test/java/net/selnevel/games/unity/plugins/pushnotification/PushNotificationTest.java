/*
 * Tests CustomFirebaseMessagingService and CustomFirebaseInstanceIDService under Robolectric. Each
 * test writes AppData.txt into the activity's files directory, delivers a RemoteMessage straight
 * to the service, and inspects the notification posted through the shadow NotificationManager. The
 * title comes from AppName and falls back to Phoenix, the small icon depends on that name, and a
 * message without a body posts nothing.
 */
package net.selnevel.games.unity.plugins.pushnotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import net.selnevel.games.unity.plugins.base.GoGameUnityPlayerActivity;
import net.selnevel.games.unity.plugins.base.Logs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    /**
     * Field initializers run in order, so this activity exists before the notification manager
     * shadow below is taken from it.
     */
    private final GoGameUnityPlayerActivity mActivity = Robolectric.setupActivity(GoGameUnityPlayerActivity.class);
    private final CustomFirebaseMessagingService mService =
            Robolectric.setupService(CustomFirebaseMessagingService.class);
    private final ShadowNotificationManager mNotifications =
            shadowOf(mActivity.getSystemService(NotificationManager.class));

    /**
     * Replaces AppData.txt in full, so the next message is read against this text alone.
     */
    private void writeAppData(String text) throws Exception {
        try (FileOutputStream out = new FileOutputStream(mActivity.getFilesDir() + "/AppData.txt")) {
            out.write(text.getBytes("UTF-8"));
        }
    }

    private Notification receive(String body) {
        mService.onMessageReceived(new RemoteMessage("sender", Collections.emptyMap(), body));
        // Index 0 is enough, because the service posts each message under the same slot; the count
        // stays 1 after a second message.
        return mNotifications.getNotification(0);
    }

    @Test
    public void postsNotificationTitledWithAppName() throws Exception {
        writeAppData("{\"AppName\":\"VectorMan\"}");
        Notification notification = receive("New level");

        assertEquals("VectorMan", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New level", notification.extras.getString(Notification.EXTRA_TEXT));
        // The exact name VectorMan selects its own drawable instead of the default icon.
        assertEquals(R.drawable.vectorman, notification.getSmallIcon().getResId());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(GoGameUnityPlayerActivity.class.getName(), intent.getComponent().getClassName());
        // Tapping the notification reopens the game's activity and clears the activities stacked
        // above it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);

        receive("Another level");
        // A second message replaces the first notification rather than adding one.
        assertEquals(1, mNotifications.size());
    }

    @Test
    public void defaultsToPhoenixAndTheDefaultIcon() throws Exception {
        // JSON without AppName gives the title Phoenix and the default notification_icon.
        writeAppData("{}");
        Notification notification = receive("Hi");
        assertEquals("Phoenix", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(R.drawable.notification_icon, notification.getSmallIcon().getResId());

        writeAppData("{\"AppName\":\"vectorman\"}");
        // Lowercase vectorman gets the default icon, so the name-to-icon match is case-sensitive.
        assertEquals(R.drawable.notification_icon, receive("Hi").getSmallIcon().getResId());
    }

    @Test
    public void postsNothingForDataOnlyAndPhoenixForUnreadableAppData() throws Exception {
        writeAppData("{}");
        // A null body posts no notification.
        receive(null);
        assertEquals(0, mNotifications.size());

        // A missing file and the non-JSON text below each log one JSON parsing error and still
        // post a notification; the earlier {} cases log none, which makes the count 2.
        mActivity.deleteFile("AppData.txt");
        assertEquals("Phoenix", receive("No AppData.txt yet").extras.getString(Notification.EXTRA_TITLE));
        writeAppData("not json");
        assertEquals("Broken AppData.txt", receive("Broken AppData.txt").extras.getString(Notification.EXTRA_TEXT));
        assertEquals(2, Logs.of("CustomFirebaseMessagingService").stream()
                .filter(message -> message.startsWith("JSON parsing error")).count());
    }

    @Test
    public void logsRefreshedToken() {
        Robolectric.setupService(CustomFirebaseInstanceIDService.class).onTokenRefresh();
        // The logged token is the same one that getInstance returns afterward.
        String token = FirebaseInstanceId.getInstance().getToken();
        assertNotNull(token);
        assertEquals(List.of("Refreshed token: " + token), Logs.of("CustomFirebaseInstanceIDService"));
    }
}
