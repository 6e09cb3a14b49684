/*
 * Drives each main-screen feature through a MainActivity built with setup. Results are read back
 * from Robolectric's TextToSpeech shadow, default shared preferences, the snackbar and started
 * intents. The static start, editor and snackbar helpers are shared with other test classes.
 * languages fires the engine's init callback and waits for the language dialog to close before
 * reading the spinner.
 */
package text.to.speech.text.voice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

// What the main screen does, each through MainActivity as the app starts it.
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Context app;
    private SharedPreferences sp;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // These are the preferences MainActivity reads, so values written here before start reach
        // it, and values it stores can be checked here.
        sp = PreferenceManager.getDefaultSharedPreferences(app);
    }

    static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static EditText editor(Activity main) {
        return main.findViewById(R.id.speak_edit_text);
    }

    static String snackbar(Activity main) {
        // Idling first runs pending main-looper work, so a snackbar shown by the click is in the
        // view tree before its text is read.
        ShadowLooper.idleMainLooper();
        return ((TextView) main.findViewById(R.id.snackbar_text)).getText().toString();
    }

    /**
     * Always the most recently created engine, so after a second start it refers to the new
     * activity's engine.
     */
    private static ShadowTextToSpeech tts() {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    @Test
    public void speaksTheTextWithTheSlidersSettingsAndStopsOnASecondPress() {
        // Sliders are stored raw and scaled when speaking. Speed 15 gives rate 150 and pitch 5
        // gives 50, ten times the slider value, while volume 4 gives 0.4, a tenth of it.
        sp.edit().putInt("speed", 15).putInt("pitch", 5).putInt("volume", 4).commit();
        MainActivity main = start(null);
        editor(main).setText("hello there");
        main.findViewById(R.id.speak_button).performClick();
        assertEquals("hello there", tts().getLastSpokenText());
        assertEquals(0.4f, ShadowTextToSpeech.getLastParams().getFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME), 0);
        // Rate and pitch are checked on the engine's mParams field through reflection, not in the
        // bundle passed to speak.
        Bundle params = ReflectionHelpers.getField(ShadowTextToSpeech.getLastTextToSpeechInstance(), "mParams");
        assertEquals(150, params.getInt(TextToSpeech.Engine.KEY_PARAM_RATE));
        assertEquals(50, params.getInt(TextToSpeech.Engine.KEY_PARAM_PITCH));
        // Pressing the same button again stops the engine, so the button toggles between speaking
        // and stopping.
        main.findViewById(R.id.speak_button).performClick();
        assertTrue(tts().isStopped());
        editor(main).setText("from the toolbar");
        // The toolbar speaker item speaks the editor text the same way the button does.
        shadowOf(main).clickMenuItem(R.id.actionbar_speaker);
        assertEquals("from the toolbar", tts().getLastSpokenText());
    }

    @Test
    public void emptyTextIsNotSpoken() {
        MainActivity main = start(null);
        main.findViewById(R.id.speak_button).performClick();
        // An empty editor sends nothing to the engine and shows the no_text snackbar instead.
        assertEquals(null, tts().getLastSpokenText());
        assertEquals(main.getString(R.string.no_text), snackbar(main));
    }

    @Test
    public void slidersStoreTheirValuesOnRelease() {
        MainActivity main = start(null);
        int[] ids = {R.id.speed_slider, R.id.pitch_slider, R.id.volume_slider};
        for (int i = 0; i < ids.length; i++) {
            SeekBar slider = main.findViewById(ids[i]);
            // Progress i + 3 gives the sliders the distinct values 3, 4 and 5, so a swapped
            // preference key fails the asserts.
            slider.setProgress(i + 3);
            // setProgress alone stores nothing; a value is written only when the touch is
            // released. A second activity must then restore each slider from it.
            shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
        }
        assertEquals(3, sp.getInt("speed", 0));
        assertEquals(4, sp.getInt("pitch", 0));
        assertEquals(5, sp.getInt("volume", 0));
        MainActivity again = start(null);
        for (int i = 0; i < ids.length; i++) {
            assertEquals(i + 3, ((SeekBar) again.findViewById(ids[i])).getProgress());
        }
    }

    private static Spinner languages(MainActivity main) throws InterruptedException {
        // A successful init makes MainActivity collect the engine's languages behind a dialog. The
        // loop waits up to 500 rounds of 10 ms, about 5 seconds, for the dialog to close, and
        // idles the looper each round so work posted to the main thread can run.
        tts().getOnInitListener().onInit(TextToSpeech.SUCCESS);
        for (int i = 0; i < 500 && main.available_lang_collector_dialog.isShowing(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        return main.findViewById(R.id.language_spinner);
    }

    @Test
    public void listsTheEngineLanguagesAndKeepsTheChosenOne() throws InterruptedException {
        // voices of the engine's own variant: it reports their plain locales as LANG_COUNTRY_AVAILABLE (1)
        for (Locale voice : new Locale[]{Locale.US, Locale.GERMANY, Locale.FRANCE}) {
            // Only these three locales are made available, so their display names must appear in
            // the spinner and Japanese must not.
            ShadowTextToSpeech.addLanguageAvailability(new Locale(voice.getLanguage(), voice.getCountry(), "voice"));
        }
        Spinner spinner = languages(start(null));
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < spinner.getCount(); i++) names.add((String) spinner.getItemAtPosition(i));
        assertTrue(names.containsAll(Arrays.asList(Locale.US.getDisplayName(), Locale.GERMANY.getDisplayName(), Locale.FRANCE.getDisplayName())));
        assertFalse(names.contains(Locale.JAPAN.getDisplayName()));
        int german = names.indexOf(Locale.GERMANY.getDisplayName());
        // Choosing German must switch the engine's language and store its display name under
        // last_lang, and a fresh activity must then select the same position.
        spinner.setSelection(german);
        ShadowLooper.idleMainLooper();
        assertEquals(Locale.GERMANY, tts().getCurrentLanguage());
        assertEquals(Locale.GERMANY.getDisplayName(), sp.getString("last_lang", ""));
        assertEquals(german, languages(start(null)).getSelectedItemPosition());
        assertEquals(Locale.GERMANY, tts().getCurrentLanguage());
    }

    @Test
    public void pastesTheClipboard() {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "copied text"));
        MainActivity main = start(null);
        main.findViewById(R.id.paste_button).performClick();
        assertEquals("copied text", editor(main).getText().toString());
        assertEquals(main.getString(R.string.text_from_clipboard), snackbar(main));
    }

    @Test
    public void opensATextFile() throws Exception {
        MainActivity main = start(null);
        // The open button must ask for any plain-text document through ACTION_GET_CONTENT, and the
        // result is then fed back as a file URI.
        main.findViewById(R.id.button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        assertEquals("text/plain", request.intent.getType());
        File file = File.createTempFile("speech", ".txt");
        Files.write(file.toPath(), "first line\nsecond line".getBytes());
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The two lines come back with a newline after each, including the last, so the editor
        // text ends with a newline the file lacks.
        assertEquals("first line\nsecond line\n", editor(main).getText().toString());
    }

    @Test
    public void takesSharedText() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "shared words");
        // The manifest must route a plain-text ACTION_SEND to MainActivity, which puts EXTRA_TEXT
        // into the editor.
        assertEquals(MainActivity.class.getName(), app.getPackageManager().resolveActivity(send, 0).activityInfo.name);
        assertEquals("shared words", editor(start(send)).getText().toString());
    }

    @Test
    public void savesTextsAndOpensASavedOne() {
        MainActivity main = start(null);
        // Saving an empty editor only shows a toast and writes no row.
        main.findViewById(R.id.save).performClick();
        assertEquals("plz enter the text", ShadowToast.getTextOfLatestToast());
        assertTrue(new DatabaseHalper(app).getAllData().isEmpty());
        editor(main).setText("first");
        main.findViewById(R.id.save).performClick();
        editor(main).setText("second");
        main.findViewById(R.id.save).performClick();
        assertEquals("data insertd", ShadowToast.getTextOfLatestToast());

        shadowOf(main).clickMenuItem(R.id.menu_load_text);
        Activity saved = AppStartTest.next(main);
        ListView list = (ListView) ((android.view.ViewGroup) saved.findViewById(android.R.id.content)).getChildAt(0);
        // Two saves give two list entries, and tapping position 1 must bring the second text back
        // in a new MainActivity.
        assertEquals(2, list.getCount());
        list.performItemClick(null, 1, 1);
        assertEquals("second", editor(AppStartTest.next(saved)).getText().toString());
    }

    @Test
    public void exportsTheTextToAWavFile() {
        MainActivity main = start(null);
        shadowOf(main).clickMenuItem(R.id.menu_to_file);
        // With an empty editor, export only shows the text_saved_nothing snackbar.
        assertEquals(main.getString(R.string.text_saved_nothing), snackbar(main));

        editor(main).setText("to a file");
        shadowOf(main).clickMenuItem(R.id.menu_to_file);
        // Without the storage permission, export requests it and synthesizes nothing.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        assertEquals(null, tts().getLastSynthesizeToFileText());

        // Once the permission is granted, the same item writes a wav under Download/tts named from
        // digits and underscores. The snackbar action then opens that file with ACTION_VIEW.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(main).clickMenuItem(R.id.menu_to_file);
        File wav = tts().getLastSynthesizeToFile();
        assertEquals("to a file", tts().getLastSynthesizeToFileText());
        assertTrue(wav.exists());
        assertTrue(wav.getPath().matches(".*/Download/tts/[0-9_]+\\.wav"));
        assertTrue(snackbar(main).contains(wav.getPath()));
        main.findViewById(R.id.snackbar_action).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.fromFile(wav), open.getData());
    }

    @Test
    public void voiceInputGoesIntoTheEditor() {
        MainActivity main = start(null);
        shadowOf(main).clickMenuItem(R.id.menu_voice_input);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.getAction());
        // Of two recognition results, only the first goes into the editor.
        ArrayList<String> results = new ArrayList<>(Arrays.asList("said this", "sad this"));
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
        assertEquals("said this", editor(main).getText().toString());
    }
}
