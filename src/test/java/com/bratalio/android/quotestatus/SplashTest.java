/*
 * Robolectric tests of the splash screen's start-up paths: offline, first anonymous sign-in, an
 * existing user document, failed reads or saves, an already signed-in user, and a stalled sign-in.
 * Each test resets the Firebase singletons, launches SplashActivity, then advances the paused main
 * looper with idle or idleFor, so delayed callbacks fire at exact times. Outcomes are read from
 * the next started activity, isFinishing, the latest toast, the current FirebaseAuth user and the
 * "users" document. Some paths are forced by calling fetchUserDocument or the auth listeners
 * directly.
 */
package com.bratalio.android.quotestatus;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.splash.AuthCheckListener;
import app.splash.AuthSignOutListener;

import com.bratalio.android.quotestatus.activity.MainActivity;
import com.bratalio.android.quotestatus.activity.SplashActivity;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

import static com.bratalio.android.quotestatus.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /** Read back from the "users" document. */
    public static class SavedUser {
        String uid, deviceId, type;
    }

    @Before
    public void setUp() throws Exception {
        reset();
    }

    private SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /**
     * Main counts as opened only if MainActivity was started and the splash finished itself.
     */
    private void assertOpenedMain(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startRunsAppAndLaunchesSplash() throws Exception {
        // reset() dropped the Firestore that App.onCreate set up: run it again on a fresh one.
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        // Reads the private settings of the new Firestore instance by reflection to prove that
        // onCreate turned persistence on.
        Field settings = FirebaseFirestore.class.getDeclaredField("settings");
        settings.setAccessible(true);
        Field persistence = FirebaseFirestoreSettings.class.getDeclaredField("persistenceEnabled");
        persistence.setAccessible(true);
        assertTrue(persistence.getBoolean(settings.get(FirebaseFirestore.getInstance())));
        // Resolving the launcher intent checks that the manifest makes SplashActivity the app's
        // entry point.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.bratalio.android.quotestatus");
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(SplashActivity.class.getName(), found.get(0).activityInfo.name);
    }

    @Test
    public void offlineToastsAndStays() {
        // A null active network makes the splash fail its connection check before any sign-in.
        offline();
        SplashActivity splash = launch();
        // 7 s passes the 6 s slow-connection mark, yet the latest toast must still be the
        // no-internet one.
        idleFor(7000);
        assertEquals("No Internet Connection", toast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void firstRunSignsInSavesUserAndOpensMain() {
        SplashActivity splash = launch();
        // A plain idle() is enough here: a first-run user reaches Main without waiting out the
        // three-second delay.
        idle();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        SavedUser saved = FirebaseFirestore.getInstance().collection("users").document(user.getUid()).get().getResult().toObject(SavedUser.class);
        assertEquals(user.getUid(), saved.uid);
        assertEquals("USER", saved.type);
        assertOpenedMain(splash);
    }

    @Test
    public void existingUserDocumentOpensMainAtOnce() {
        // The device is offline, so launching signs nobody in, and the test drives the sign-in and
        // the fetch by hand.
        offline();
        SplashActivity splash = launch();
        FirebaseAuth.getInstance().signInAnonymously();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // A document that already exists with type ADMIN must not be overwritten with USER.
        put("users", user.getUid(), "type", "ADMIN");
        SplashActivity.fetchUserDocument(splash, user);
        idle();
        assertOpenedMain(splash);
        SavedUser saved = FirebaseFirestore.getInstance().collection("users").document(user.getUid()).get().getResult().toObject(SavedUser.class);
        assertEquals("ADMIN", saved.type);
    }

    @Test
    public void failedReadOrSaveSignsOutDeletesUserAndStays() {
        offline();
        SplashActivity splash = launch();
        // Round 0 fails the document read and round 1 fails the save. Each listener must sign out
        // before returning, since the check runs without idling.
        for (int i = 0; i < 2; i++) {
            FirebaseAuth.getInstance().signInAnonymously();
            FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
            if (i == 0) {
                new AuthCheckListener(splash, user).onComplete(Tasks.forException(new Exception("read")));
            } else {
                new AuthSignOutListener(splash, user).onComplete(Tasks.<Void>forException(new Exception("save")));
            }
            assertNull(FirebaseAuth.getInstance().getCurrentUser());
        }
        idle();
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void signedInUserOpensMainAfterThreeSeconds() {
        FirebaseAuth.getInstance().signInAnonymously();
        SplashActivity splash = launch();
        // At 2.9 s nothing has started; another 0.2 s crosses the three-second delay.
        idleFor(2900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idleFor(200);
        assertOpenedMain(splash);
        // At 7.1 s in total: once Main has opened, the six-second slow-connection toast must not
        // appear.
        idleFor(4000);
        assertNull(toast());
    }

    @Test
    public void splashStillOpenAfterSixSecondsToastsSlowConnection() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create().start().resume();
        // Once the sign-in has started, the user is lost before its listener runs: the splash stalls.
        Handler handler = new Handler(Looper.getMainLooper());
        // Re-posts itself each looper turn until the sign-in sets a current user, then signs that
        // user out.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (FirebaseAuth.getInstance().getCurrentUser() == null) handler.post(this);
                else FirebaseAuth.getInstance().signOut();
            }
        });
        SplashActivity splash = controller.visible().get();
        // At 5.9 s there is no toast yet. At 6.1 s the stalled splash shows the slow-connection
        // toast and stays open.
        idleFor(5900);
        assertNull(toast());
        idleFor(200);
        assertEquals("Slow Internet Connection", toast());
        assertFalse(splash.isFinishing());
    }
}
