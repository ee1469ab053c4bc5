/*
 * Runs one scripted start of the game under Robolectric and prints every log line, so the order of
 * steps and callbacks can be read from the output. After launching the activity it writes
 * AppData.txt the way the game does. It drives the banner bridge on slot 0 and the native bridge
 * on slot 1 through init, keyword, load, show and hide. Next it loads and shows the AppLovin
 * interstitial through reflection as MoPub would, then taps and dismisses its dialog. Last it
 * delivers a Firebase message and a token refresh and logs how many notifications were posted. It
 * asserts nothing.
 */
package net.selnevel.games.unity.plugins.base;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import com.google.firebase.messaging.RemoteMessage;
import com.mopub.mobileads.CustomEventInterstitial;
import com.mopub.mobileads.CustomEventInterstitial.CustomEventInterstitialListener;
import com.mopub.mobileads.MoPubErrorCode;

import net.selnevel.games.unity.plugins.pushnotification.CustomFirebaseInstanceIDService;
import net.selnevel.games.unity.plugins.pushnotification.CustomFirebaseMessagingService;
import net.selnevel.gogamemopubbannerad.GoGameMopubBannerAd;
import net.selnevel.gogamemopubnativead.GoGameMopubNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

/**
 * The start: Android launches the game's activity, then this does the hosts' parts, as the game's
 * scripts, as MoPub and as Firebase. Run with: mvn -q -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        // Sends Robolectric's captured log to standard output, so each callback prints as it
        // happens.
        ShadowLog.stream = System.out;
        // setupActivity drives create, start and resume, so the layout exists and the activity is
        // current before the ad bridges add their views.
        GoGameUnityPlayerActivity activity = Robolectric.setupActivity(GoGameUnityPlayerActivity.class);

        // The game's scripts
        try (FileOutputStream out = new FileOutputStream(activity.getFilesDir() + "/AppData.txt")) {
            // The messaging service takes the notification title from AppName in this file, as
            // PushNotificationTest checks.
            out.write("{\"AppName\":\"Comix Zone\"}".getBytes("UTF-8"));
        }
        // The slot index in later calls picks from these ids in order: 0 is banner-main and 1 is
        // banner-pause.
        String[] ids = {"banner-main", "banner-pause"};
        GoGameMopubBannerAd.InitNativeAd("GameCore", ids);
        GoGameMopubBannerAd.SetKeywordNativeAd("arcade");
        GoGameMopubBannerAd.LoadNativeAd(0);
        // Loads finish on the main looper, so IsAdsLoaded reports true only after idling.
        idle();
        Log.i("Start", "banner loaded: " + GoGameMopubBannerAd.IsAdsLoaded(0));
        GoGameMopubBannerAd.ShowAds(true, 0);
        GoGameMopubBannerAd.ShowAds(false, 0);

        GoGameMopubNativeAd.InitNativeAd("GameCore", new String[] {"native-main", "native-pause"});
        GoGameMopubNativeAd.SetKeywordNativeAd("arcade");
        GoGameMopubNativeAd.LoadNativeAd(1);
        idle();
        Log.i("Start", "native ad loaded: " + GoGameMopubNativeAd.IsAdsLoaded(1));
        GoGameMopubNativeAd.ShowAds(true, 1);
        GoGameMopubNativeAd.ShowAds(false, 1);

        // MoPub
        Constructor<?> constructor = Class.forName("com.mopub.mobileads.ApplovinInterstitial")
                .getDeclaredConstructor();
        // Reflection with setAccessible reaches members that may not be public from outside
        // com.mopub.mobileads.
        constructor.setAccessible(true);
        CustomEventInterstitial interstitial = (CustomEventInterstitial) constructor.newInstance();
        Method load = CustomEventInterstitial.class.getDeclaredMethod("loadInterstitial", Context.class,
                CustomEventInterstitialListener.class, Map.class, Map.class);
        Method show = CustomEventInterstitial.class.getDeclaredMethod("showInterstitial");
        load.setAccessible(true);
        show.setAccessible(true);
        // The activity is passed as the context because showing needs an Activity; an application
        // context ends in ADAPTER_CONFIGURATION_ERROR.
        load.invoke(interstitial, activity, new LoggingListener(), Collections.emptyMap(), Collections.emptyMap());
        show.invoke(interstitial);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // The tap and then the dismiss log clicked, leave-application and dismissed under the
        // MoPub host tag.
        dialog.dismiss();
        idle();

        // Firebase
        CustomFirebaseMessagingService messaging = Robolectric.setupService(CustomFirebaseMessagingService.class);
        // A message with body text and one data pair, so it posts a notification titled from the
        // AppData.txt written above.
        messaging.onMessageReceived(new RemoteMessage("sender", Collections.singletonMap("level", "3"), "A new stage is out"));
        Robolectric.setupService(CustomFirebaseInstanceIDService.class).onTokenRefresh();
        Log.i("Start", "notifications posted: " + shadowOf(activity.getSystemService(NotificationManager.class))
                .getAllNotifications().size());
    }

    /**
     * Runs every task queued on the main looper, where ad loads and dialog callbacks arrive.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs each interstitial callback under one tag so that the printed output shows their order.
     */
    private static class LoggingListener implements CustomEventInterstitialListener {
        public void onInterstitialLoaded() { Log.i("MoPub host", "onInterstitialLoaded"); }
        public void onInterstitialFailed(MoPubErrorCode errorCode) { Log.i("MoPub host", "onInterstitialFailed " + errorCode); }
        public void onInterstitialShown() { Log.i("MoPub host", "onInterstitialShown"); }
        public void onInterstitialClicked() { Log.i("MoPub host", "onInterstitialClicked"); }
        public void onLeaveApplication() { Log.i("MoPub host", "onLeaveApplication"); }
        public void onInterstitialDismissed() { Log.i("MoPub host", "onInterstitialDismissed"); }
    }
}
