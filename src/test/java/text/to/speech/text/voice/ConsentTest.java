/*
 * Each test builds a new SplashActivity and idles the looper until the consent dialog shows, then
 * acts on it. answer clicks yes or no, checks the stored ads_const and checks the handoff to
 * TapToStartActivity; the privacy test follows the dialog's link text.
 */
package text.to.speech.text.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

// Online, the splash asks for consent (the stand-in answers UNKNOWN), stores the answer, then goes on.
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    private SplashActivity splash;

    private Dialog consentDialog() {
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The consent status arrives in a posted message, so the dialog exists only after the main
        // looper has run it.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private void answer(int answer, int adsConst) {
        Dialog dialog = consentDialog();
        dialog.findViewById(answer).performClick();
        assertFalse(dialog.isShowing());
        // The default -1 tells a missing key apart from the stored values, 0 for yes and 1 for no.
        assertEquals(adsConst, splash.getSharedPreferences("pref_ads", Context.MODE_PRIVATE).getInt("ads_const", -1));
        ShadowLooper.idleMainLooper(); // the ad stand-in reports no fill
        // Three more seconds let the splash's timer run out, so it starts the next screen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(TapToStartActivity.class, AppStartTest.next(splash).getClass());
    }

    @Test
    public void yesStoresPersonalizedAdsAndGoesOn() {
        answer(R.id.lin_yes, 0);
    }

    @Test
    public void noStoresNonPersonalizedAdsAndGoesOn() {
        answer(R.id.lin_no, 1);
    }

    @Test
    public void privacyTextOpensThePageItLinks() {
        TextView privacy = consentDialog().findViewById(R.id.txt_privacy);
        privacy.performClick();
        Activity policy = AppStartTest.next(splash);
        WebView page = (WebView) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        Spanned link = (Spanned) privacy.getText();
        // The loaded page must equal the first URLSpan of the privacy text, which keeps the link
        // and the WebView address in step.
        assertEquals(link.getSpans(0, link.length(), URLSpan.class)[0].getURL(), shadowOf(page).getLastLoadedUrl());
    }
}
