/*
 * Static helpers the tests share. reset rebuilds singletons for each test, put seeds Firestore
 * documents, and offline drops the active network. idle, idleFor and idleUntil advance
 * Robolectric's paused main looper, so posted and delayed work runs only when a test says so.
 */
package com.bratalio.android.quotestatus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests: fresh stand-ins, the main looper, the network. */
public final class TestSupport {

    /**
     * Singletons outlive a test in Robolectric's sandbox, though each test has its own Application
     * and storage: the stand-ins', the view-model factory's (it holds the Application) and
     * FileProvider's roots. Start afresh.
     */
    public static void reset() throws Exception {
        // Nulling each static field means the next getInstance call cannot return an object built
        // for an earlier test's Application.
        for (Field instance : new Field[]{FirebaseFirestore.class.getDeclaredField("instance"), FirebaseAuth.class.getDeclaredField("instance"),
                ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance")}) {
            instance.setAccessible(true);
            instance.set(null, null);
        }
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    public static void put(String collection, String id, Object... keysAndValues) {
        Map<String, Object> fields = new HashMap<>();
        // Arguments alternate key and value. An odd count throws ArrayIndexOutOfBoundsException on
        // the last key, and a non-String key throws ClassCastException.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            fields.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        // Merge keeps the fields already in the document; the returned task is not awaited.
        FirebaseFirestore.getInstance().collection(collection).document(id).set(fields, SetOptions.merge());
    }

    public static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        // With no active network info, code that asks ConnectivityManager for it sees no
        // connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    public static void idle() {
        // Runs only tasks already due; delayed ones wait for idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Filters run on their own thread: let the main looper run until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Runs at most 200 rounds of 10 ms, about 2 s, and returns quietly if the condition never
        // holds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    public static String toast() {
        // Null when no toast has been shown in this test.
        return ShadowToast.getTextOfLatestToast();
    }
}
