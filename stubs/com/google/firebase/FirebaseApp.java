// Replacement for Firebase's app: initializeApp keeps the default app with the application context.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private static FirebaseApp sDefaultApp;
    private final Context mContext;

    private FirebaseApp(Context context) {
        mContext = context;
    }

    /**
     * This never returns null, unlike Firebase, which returns null when no options are found.
     */
    public static FirebaseApp initializeApp(Context context) {
        if (sDefaultApp == null) {
            sDefaultApp = new FirebaseApp(context.getApplicationContext());
        }
        return sDefaultApp;
    }
}
