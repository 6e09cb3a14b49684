/*
 * Static helpers that check one runtime permission and request it under request code 1, which lets
 * a result callback pick out this request by that code.
 */
package text.to.speech.text.voice;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class toni_helper {

    public static final int PERMISSION_REQUEST_CODE = 1;

    public static boolean permission_check(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void permission_request(Activity activity, String permission) {
        ActivityCompat.requestPermissions(activity, new String[]{permission}, PERMISSION_REQUEST_CODE);
    }
}
