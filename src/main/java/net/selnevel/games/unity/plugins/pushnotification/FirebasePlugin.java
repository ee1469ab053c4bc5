/*
 * Initializes Firebase when the host calls onSetup with a context. @AutoService lists the class as
 * an IGoGamePluginComponent provider, so a ServiceLoader-based lookup can find it. Every other
 * lifecycle hook is empty except onNewIntent, which only logs.
 */
package net.selnevel.games.unity.plugins.pushnotification;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;

import com.google.auto.service.AutoService;
import com.google.firebase.FirebaseApp;

import net.selnevel.games.unity.plugins.base.IGoGamePluginComponent;

@AutoService(IGoGamePluginComponent.class)
public class FirebasePlugin implements IGoGamePluginComponent {
    public static final String TAG = "[GoGame][FireBase]";
    protected Context mContext;

    @Override
    public void onSetup(Context context) {
        // onSetup is the only place the context is stored and FirebaseApp.initializeApp is called;
        // the other hooks never read mContext.
        mContext = context;
        Log.d(TAG, "onSetup");
        FirebaseApp.initializeApp(mContext);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {}

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {}

    @Override
    public void onRestart() {}

   @Override
    public void onResume() {}

   @Override
   public void onStart() {}

    @Override
    public void onPause() {}

    @Override
    public void onStop() {}

    @Override
    public void onDestroy() {}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    @Override
    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent");
    }

}
