/*
 * Uses a WebView built in code, with no layout file, as the whole content of the activity and
 * loads a fixed page into it.
 */
package text.to.speech.text.voice;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

public class Privacy_Policy_activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView privacy_policy_view = new WebView(this);
        setContentView(privacy_policy_view);
        // the page that the splash's consent dialog links to
        privacy_policy_view.loadUrl("http://privacy.example");
    }
}
