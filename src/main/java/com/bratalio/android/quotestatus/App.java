/*
 * Configures the shared Firestore instance with on-device persistence when the application process
 * starts, then passes the application to l.a.
 */
package com.bratalio.android.quotestatus;

import android.app.Application;

import c.c.b.a.a.l;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // The built settings are handed to FirebaseFirestore before l.a(this) runs.
        FirebaseFirestoreSettings.Builder settingsBuilder = new FirebaseFirestoreSettings.Builder();
        settingsBuilder.setPersistenceEnabled(true);
        FirebaseFirestoreSettings settings = settingsBuilder.build();
        // Firestore accepts settings only before the instance is first used, so this call has to
        // stay ahead of any other Firestore work.
        FirebaseFirestore.getInstance().setFirestoreSettings(settings);

        l.a(this);
    }
}
