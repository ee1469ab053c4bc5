package net.selnevel.games.unity.plugins.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;

/**
 * A plugin part of the game's activity. GoGameUnityPlayerActivity finds every implementation
 * through service loading, calls onSetup with itself and then hands on its lifecycle calls.
 */
public interface IGoGamePluginComponent {
    /**
     * Gets the activity itself, before any other call.
     */
    void onSetup(Context context);

    void onCreate(Bundle savedInstanceState);

    /**
     * Called only when Android uses the persistable onCreate, and then after onCreate(Bundle).
     */
    void onCreate(Bundle savedInstanceState, PersistableBundle persistentState);

    void onRestart();

    void onResume();

    void onStart();

    void onPause();

    void onStop();

    void onDestroy();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);
}
