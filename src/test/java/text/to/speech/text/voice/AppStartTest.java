/*
 * Walks a cold start under Robolectric screen by screen: next takes the intent an activity last
 * started and start builds its target. The first test goes from splash to the tap screen to the
 * main screen; the second presets the first-launch flag and expects TapToStartActivity to hand off
 * at once.
 */
package text.to.speech.text.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

// Starts the app as Android does: the manifest's application, then its launcher activity, offline.
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /**
     * getNextStartedActivity removes the intent it returns, so each call moves exactly one hop,
     * and the assertion names the source when nothing was started.
     */
    static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from, intent);
        return start(intent);
    }

    // builds the activity that the intent names, as Android does
    static Activity start(Intent intent) {
        try {
            // setup runs create, start, resume and visible, so any handoff done in onCreate has
            // already happened when the activity is returned.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void startsOfflineThroughSplashAndTapScreenToMainScreen() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        // A null active network makes the app see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertEquals(SplashActivity.class, splash.getClass());
        // Still up at 2.9 s and finishing 0.1 s later pins the splash delay to between 2.9 and 3
        // seconds of main-looper time.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertFalse(splash.isFinishing());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        Activity tap = next(splash);
        assertEquals(TapToStartActivity.class, tap.getClass());
        tap.findViewById(R.id.start).performClick();
        // The flag is stored before the handoff, so a new PrefManager over the same application
        // already reads false.
        assertFalse(new PrefManager(app).isFirstTimeLaunch());
        Activity main = next(tap);
        assertEquals(MainActivity.class, main.getClass());
        assertNotNull(main.findViewById(R.id.speak_edit_text));
    }

    @Test
    public void laterLaunchesSkipTheTapScreen() {
        new PrefManager(RuntimeEnvironment.getApplication()).setFirstTimeLaunch(false);
        Activity tap = Robolectric.buildActivity(TapToStartActivity.class).setup().get();
        assertTrue(tap.isFinishing());
        assertEquals(MainActivity.class, next(tap).getClass());
    }
}
