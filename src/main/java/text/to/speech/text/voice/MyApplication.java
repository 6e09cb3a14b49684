/*
 * Application-wide startup: installs multidex, starts the Mobile Ads SDK with an empty completion
 * callback, and keeps an AppOpenManager in a static field for the life of the process. It then
 * creates a Server on port 8080 and passes it the application context.
 */
package text.to.speech.text.voice;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.IOException;

public class MyApplication extends MultiDexApplication {

    private static AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();

        MultiDex.install(this);

        MobileAds.initialize(
                this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

        appOpenManager = new AppOpenManager(this);

        // An IOException from creating the Server is printed, and startup goes on without it.
        try {
            Server server = new Server(8080);
            server.set_context(this);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
