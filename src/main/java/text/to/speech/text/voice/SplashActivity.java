/*
 * A splash screen that decides whether, and how, to show an interstitial ad before opening
 * TapToStartActivity. Offline, it waits three seconds and moves on. Online, it asks the consent
 * SDK for the user's status and stores personalized (0) or non-personalized (1) as "ads_const" in
 * the "pref_ads" preferences, showing its own consent dialog when the status is unknown in the
 * EEA, and then loads the ad. Ad_Show is shared by the 15-second fallback timer and the ad
 * callbacks: whichever path navigates first clears it, so the later ones do nothing. Back ends the
 * whole process.
 */
package text.to.speech.text.voice;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends AppCompatActivity {
    private Context mContext;

    public InterstitialAd interstitialAd;
    /**
     * True only while an ad load is pending: LoadAd sets it, and every path that moves to the next
     * screen clears it.
     */
    boolean Ad_Show = false;
    AdRequest interstitial_adRequest;
    private SharedPreferences pref;
    SharedPreferences spref;
    SharedPreferences.Editor editor;
    int ads_const;//0-Personalize 1-non Personalize
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.splashactivity);
        // The separate "pref_ads" file holds the consent choice that LoadAd reads back later.
        spref = getSharedPreferences("pref_ads", Context.MODE_PRIVATE);
        editor = spref.edit();

        mContext = SplashActivity.this;
        progressBar=findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.MULTIPLY);
        // Consent is requested only when a network is available; otherwise no ad is loaded at all.
        if(isOnline()) {
            ConsentInformation consentInformation = ConsentInformation.getInstance(this);
            String[] Pub_id = {"pub-XXXXXXXXXXXXXXXX"};
            consentInformation.requestConsentInfoUpdate(Pub_id, new ConsentInfoUpdateListener() {
                @Override
                public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                    // User's consent status successfully updated.
                    if (ConsentInformation.getInstance(SplashActivity.this).isRequestLocationInEeaOrUnknown()) {
                        if (consentStatus == ConsentStatus.PERSONALIZED) {
                            editor.putInt("ads_const", 0);
                            // The value must be stored before ContinueAdsProcess, because LoadAd
                            // reads ads_const back from spref.
                            editor.commit();
                            ContinueAdsProcess();
                        } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                            editor.putInt("ads_const", 1);
                            editor.commit();
                            ContinueAdsProcess();
                        } else if (consentStatus == ConsentStatus.UNKNOWN) {
                            // Only an unknown status inside the EEA asks the user; the dialog's
                            // buttons then store the choice and continue.
                            showdailog();
                        }
                    } else {
                        ContinueAdsProcess();
                    }
                }

                // A failed status lookup still loads the ad, using whatever ads_const is stored or
                // the default 0.
                @Override
                public void onFailedToUpdateConsentInfo(String errorDescription) {
                    // User's consent status failed to update.
                    ContinueAdsProcess();
                }
            });
        }else{
            ContinueWithoutAdsProcess();
        }

    }
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A network counts as available when an active network exists and is connected or still
        // connecting; no active network gives false.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
    private void showdailog() {

        final Dialog dialog = new Dialog(SplashActivity.this);
        dialog.setContentView(R.layout.consent_form_epic);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touching outside the dialog does not close it, so the choice is made with the yes or no
        // areas.
        dialog.setCanceledOnTouchOutside(false);

        LinearLayout yes = dialog.findViewById(R.id.lin_yes);
        LinearLayout no = dialog.findViewById(R.id.lin_no);
        TextView privacy_policy_txt = dialog.findViewById(R.id.txt_privacy);
        String html = "<a href='http://privacy.example'>Learn how our partners will collect and use data under our Privacy Policy.</a>";
        privacy_policy_txt.setText(Html.fromHtml(html));
        privacy_policy_txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the privacy text opens Privacy_Policy_activity in the app;
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance in the task and clears any
                // activities above it.
                Intent i = new Intent(SplashActivity.this, Privacy_Policy_activity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                SplashActivity.this.startActivity(i);

            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes stores 0 (personalized) and No stores 1 (non-personalized). Both then show
                // the progress bar and continue with the ad flow.
                editor.putInt("ads_const", 0);
                editor.commit();
                dialog.dismiss();
                progressBar.setVisibility(View.VISIBLE);
                ContinueAdsProcess();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.putInt("ads_const", 1);
                editor.commit();
                dialog.dismiss();
                progressBar.setVisibility(View.VISIBLE);
                ContinueAdsProcess();
            }
        });
        dialog.show();
    }

    private void LoadAd() {
        // With the default 0, a plain request is built. With 1, the request carries the "npa"="1"
        // extras for the AdMob adapter, which asks for non-personalized ads.
        ads_const = spref.getInt("ads_const", 0);
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        if (ads_const == 1) {
            interstitial_adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
        } else {
            interstitial_adRequest = new AdRequest.Builder()
                    .build();
        }
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(Epic_const.INTRESTITIAL_AD_PUB_ID);
        interstitialAd.loadAd(interstitial_adRequest);
        // Setting the flag arms both the ad callbacks and the 15-second timer already posted by
        // ContinueAdsProcess. That timer runs later on the main thread, so it still sees this
        // value.
        Ad_Show = true;
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (interstitialAd.isLoaded()) {
                    // If the ad loads while still pending and ads are enabled in Epic_const, the
                    // next screen starts first and the ad is shown over it;
                    // overridePendingTransition(0, 0) removes the transition animation. With
                    // isActive_adMob false nothing happens here, and the 15-second timer opens the
                    // next screen instead.
                    if (Ad_Show && Epic_const.isActive_adMob) {
                        HomeScreenWithoutFinish();
                        Ad_Show = false;
                        interstitialAd.show();
                        overridePendingTransition(0, 0);
                    }
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {

                // After a load failure the next screen opens three seconds later, unless the
                // 15-second timer has already opened it and cleared Ad_Show.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        if (Ad_Show)
                            HomeScreen();
                    }
                }, 3000);
            }

            @Override
            public void onAdClosed() {
                // Closing the ad finishes the splash, whose next screen was already started in
                // onAdLoaded.
                SplashActivity.this.finish();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }
        });
    }

    public void ContinueAdsProcess() {

        Handler handler = new Handler();
        // The fallback is posted before LoadAd so the next screen still opens if the ad never
        // loads. It acts only while Ad_Show is still true.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (Ad_Show) {
                    HomeScreen();

                }
            }
        }, 15000);
        LoadAd();
    }
    public void ContinueWithoutAdsProcess() {

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {

                // The offline path ignores Ad_Show and opens the next screen after three seconds
                // in every case.
                HomeScreen();
            }
        }, 3000);
    }
    /**
     * Clears Ad_Show first so any pending timer or callback does nothing, then starts
     * TapToStartActivity and finishes the splash; HomeScreen below does the same.
     */
    public void HomeScreenWithoutFinish() {
        Ad_Show = false;
        Intent i = new Intent(this, TapToStartActivity.class);
        startActivity(i);
        finish();
    }

    public void HomeScreen() {
        Ad_Show = false;
        Intent i = new Intent(this, TapToStartActivity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Beyond the default back handling, ExitApp also ends the app's process.
        ExitApp();
    }

    public void ExitApp() {

        moveTaskToBack(true);
        finish();
        // Killing the process ends it at once, so any delayed navigation still posted to a Handler
        // never runs.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
