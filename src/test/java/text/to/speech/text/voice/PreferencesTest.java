/*
 * Opens the settings screen from MainActivity's menu and checks several things on one
 * PreferencesActivity. It checks that the export folder preference reaches the wav export and that
 * the nested about screen opens as a dialog whose toolbar carries its title. It also checks that
 * the third-party entry shows an alert and that the toolbar's navigation button finishes the
 * screen.
 */
package text.to.speech.text.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;

// The settings screen, opened from the main screen's menu.
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    /**
     * Searches depth-first over children in index order and returns null when no Toolbar is under
     * the given view.
     */
    private static Toolbar toolbar(View view) {
        if (view instanceof Toolbar) return (Toolbar) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Toolbar found = toolbar(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void settingsChangeTheExportFolderAndShowTheirParts() {
        MainActivity main = MainActivityTest.start(null);
        shadowOf(main).clickMenuItem(R.id.menu_settings);
        PreferencesActivity settings = (PreferencesActivity) AppStartTest.next(main);
        Toolbar bar = toolbar(settings.getWindow().getDecorView());
        assertTrue(bar.getNavigationIcon() != null);

        ((EditTextPreference) settings.findPreference("preferences_export_dir")).setText("spoken");
        MainActivityTest.editor(main).setText("exported");
        shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(main).clickMenuItem(R.id.menu_to_file);
        // The folder is set after the main screen was created, yet the wav's parent directory must
        // be named spoken, so the name is read at export time.
        assertEquals("spoken", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSynthesizeToFile().getParentFile().getName());

        ListView list = settings.findViewById(android.R.id.list);
        PreferenceScreen nested = (PreferenceScreen) settings.findPreference("preferences_about");
        // The click goes to the nested screen's order value used as a list position, which assumes
        // that order equals its index in the list.
        list.performItemClick(null, nested.getOrder(), 0);
        ShadowLooper.idleMainLooper();
        Dialog nestedDialog = nested.getDialog();
        assertTrue(nestedDialog.isShowing());
        assertEquals(nested.getTitle(), toolbar(nestedDialog.getWindow().getDecorView()).getTitle());

        Preference thirdParty = settings.findPreference("preferences_third_party");
        // The click listener is called directly instead of through the list.
        thirdParty.getOnPreferenceClickListener().onPreferenceClick(thirdParty);
        AlertDialog thirdPartyDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(thirdPartyDialog.isShowing());
        assertEquals(settings.getString(android.R.string.ok), thirdPartyDialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());

        // Clicking every ImageButton in the toolbar reaches the navigation button, and that press
        // must finish the activity.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) bar.getChildAt(i).performClick();
        }
        assertTrue(settings.isFinishing());
    }
}
