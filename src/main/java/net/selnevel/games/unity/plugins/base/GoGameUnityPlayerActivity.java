/*
 * Runs the game in one Android activity whose content view is a plain FrameLayout, and passes the
 * activity's lifecycle on to plugin components. onCreate sets the activity as
 * UnityPlayer.currentActivity and builds the layout. It then loads the components into
 * mComponents, calling onSetup and then onCreate on each. Every later override runs the
 * framework's handling first and then calls the same method on each stored component, in load
 * order.
 */
package net.selnevel.games.unity.plugins.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

/**
 * The game's activity. Its content view is the FrameLayout that getLayout returns, where the ad
 * bridges add their views. Every IGoGamePluginComponent registered as a service is set up with
 * this activity and gets each lifecycle call.
 */
public class GoGameUnityPlayerActivity extends Activity {
    /**
     * Null until onCreate runs, so getLayout returns null before then.
     */
    protected FrameLayout mLayout;
    /**
     * Filled only in onCreate; the other lifecycle methods just iterate it, so a component that is
     * not in this list gets none of their calls.
     */
    protected final List<IGoGamePluginComponent> mComponents = new ArrayList<>();

    public FrameLayout getLayout() {
        return mLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any component is loaded, so code that reads UnityPlayer.currentActivity, such
        // as NativeNotification.LoadData, finds this activity from setup onward.
        UnityPlayer.currentActivity = this;
        mLayout = new FrameLayout(this);
        setContentView(mLayout);

        // ServiceLoader creates the providers listed under META-INF/services lazily as the loop
        // advances; a provider that cannot be loaded throws ServiceConfigurationError out of
        // onCreate.
        for (IGoGamePluginComponent component : ServiceLoader.load(IGoGamePluginComponent.class)) {
            mComponents.add(component);
            // onSetup comes before onCreate so that each component holds this activity as its
            // context before its first lifecycle call.
            component.onSetup(this);
            component.onCreate(savedInstanceState);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        // Activity's default two-argument onCreate calls the one-argument onCreate above, which
        // fills mComponents, so this loop already sees every component, and each one gets both
        // onCreate calls.
        super.onCreate(savedInstanceState, persistentState);
        for (IGoGamePluginComponent component : mComponents) {
            component.onCreate(savedInstanceState, persistentState);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        for (IGoGamePluginComponent component : mComponents) {
            component.onRestart();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (IGoGamePluginComponent component : mComponents) {
            component.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (IGoGamePluginComponent component : mComponents) {
            component.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (IGoGamePluginComponent component : mComponents) {
            component.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (IGoGamePluginComponent component : mComponents) {
            component.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (IGoGamePluginComponent component : mComponents) {
            component.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every component receives every result, whatever the requestCode, so each one has to
        // ignore codes it did not start.
        super.onActivityResult(requestCode, resultCode, data);
        for (IGoGamePluginComponent component : mComponents) {
            component.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (IGoGamePluginComponent component : mComponents) {
            component.onNewIntent(intent);
        }
    }
}
