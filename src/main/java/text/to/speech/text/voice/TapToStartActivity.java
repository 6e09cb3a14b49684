/*
 * Shows a tap-to-start screen only while PrefManager reports a first launch, and otherwise goes
 * straight to MainActivity. A tap clears that flag before opening the main screen.
 */
package text.to.speech.text.voice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class TapToStartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final PrefManager prefManager = new PrefManager(this);
        if (!prefManager.isFirstTimeLaunch()) {
            openMainScreen();
            // Returning here skips inflating the layout for an activity that is already finishing.
            return;
        }
        setContentView(R.layout.activity_tap_to_start);
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefManager.setFirstTimeLaunch(false);
                openMainScreen();
            }
        });
    }

    private void openMainScreen() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
