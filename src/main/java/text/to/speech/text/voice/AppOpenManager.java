/*
 * Builds an interstitial ad in onActivityStarted each time any activity of the application starts,
 * and shows it from the ad's load callback. All the other lifecycle callbacks are empty, and the
 * constructor is where the instance hooks itself in.
 */
package text.to.speech.text.voice;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

// the app-open ad: whenever one of the app's activities starts, an ad is asked for and shown if one loads
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    /**
     * Each instance built adds its own registration, so each one adds another ad load to every
     * activity start.
     */
    public AppOpenManager(MyApplication application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // A fresh ad object is made on each start with the starting activity as its context, so no
        // ad state carries over from one start to the next.
        final InterstitialAd appOpenAd = new InterstitialAd(activity);
        appOpenAd.setAdUnitId(Epic_const.INTRESTITIAL_AD_PUB_ID);
        appOpenAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                appOpenAd.show();
            }
        });
        // Loading is asynchronous and show is reached only through onAdLoaded. The InterstitialAd
        // on this classpath posts onAdFailedToLoad with no fill to the main looper instead, and
        // this listener does not override that callback.
        appOpenAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
