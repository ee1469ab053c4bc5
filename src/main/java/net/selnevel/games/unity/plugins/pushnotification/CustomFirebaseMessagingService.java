/*
 * Turns incoming Firebase messages that carry a notification part into a local system
 * notification. An app name is read as JSON from AppData.txt through NativeNotification.LoadData
 * and is used both as the title and to choose the small icon. Tapping the notification opens the
 * Unity player activity. Messages that carry only a data payload are logged and post nothing.
 */
package net.selnevel.games.unity.plugins.pushnotification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import net.selnevel.games.unity.plugins.base.GoGameUnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "CustomFirebaseMessagingService";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
        }

        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());

            String data = NativeNotification.LoadData("AppData.txt");

            // Used when AppData.txt is missing, is not valid JSON or has no AppName key.
            String appName = "Phoenix";
            // A JSONException is only logged, so a bad or unreadable file never stops the
            // notification from being sent.
            try {
                JSONObject jsonReader = new JSONObject(data);
                if (jsonReader.has("AppName")) {
                    appName = jsonReader.getString("AppName");
                }
            } catch (JSONException e) {
                Log.d(TAG, "JSON parsing error: " + e.getMessage());
            }
            sendNotification(appName, remoteMessage.getNotification().getBody());

        }
    }

    private void sendNotification(String appName, String messageBody)
    {
        Log.d("FB", "SENDING NOTIFICATIONS");

        Intent intent = new Intent(this, GoGameUnityPlayerActivity.class);
        // If the player activity is already in the task, the activities above it are closed so
        // that a second copy is not stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // FLAG_ONE_SHOT lets this PendingIntent be used only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        int iconId = R.drawable.notification_icon;

        // Matching uses String.equals, so it is exact and case-sensitive. Any name not listed
        // keeps the generic notification_icon.
        switch(appName) {
            case "Altered Beast":
                iconId = R.drawable.altered_beast;
                break;
            case "VectorMan":
                iconId = R.drawable.vectorman;
                break;
            case "The Revenge Of Shinobi":
                iconId = R.drawable.revenge_of_shinobi;
                break;
            case "Phantasy Star II":
                iconId = R.drawable.phantasy_star_2;
                break;
            case "Comix Zone":
                iconId = R.drawable.comix_zone;
                break;
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(iconId)
                .setContentTitle(appName)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The id is fixed at 0, so each new message replaces the notification already shown
        // instead of adding another one.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
