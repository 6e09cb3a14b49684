/*
 * Lets the user enter, paste, load, dictate or receive shared text, then speak it through the
 * platform TextToSpeech engine, save it to a database, or render it to a WAV file. Speed, pitch
 * and volume are kept in default SharedPreferences as slider steps, and speak reads them again on
 * every call, so the sliders only write them. Once the engine reports success in onInit, a
 * background thread lists the locales it supports into two parallel lists that feed the language
 * spinner. The is_speaking flag is set in speak and cleared by the utterance listener or a stop
 * press, and it drives the speak button's toggle. refreshMenu rebuilds the action bar so the
 * speaker item follows is_keyboard_open.
 */
package text.to.speech.text.voice;

import android.Manifest;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Passes itself as the OnInitListener when it constructs the engine in onCreate, so onInit runs
 * once the engine is ready.
 */
public class MainActivity extends AppCompatActivity implements TextToSpeech.OnInitListener {

    int IN_APP_REQUEST_CODE = 1001;//in app purchase
    int SPEAK_REQUEST_CODE = 1000;//speak recognition
    boolean interstitital_showed = false;
    boolean is_keyboard_open = false;
    /**
     * Guards onInit so the listener is set and locales are collected only the first time the
     * engine reports success for this activity instance.
     */
    boolean is_lang_collected = false;
    /**
     * True from speak until the utterance finishes or the user stops it; speak_button_pressed uses
     * it to choose between stopping and speaking.
     */
    boolean is_speaking = false;
    boolean onresume_keyboard = false;
    /**
     * Display names in the same order as available_locs, so one spinner position indexes both
     * lists; the saved last_lang is matched against these names.
     */
    List<String> loc_names;
    List<Locale> available_locs;
    ProgressDialog available_lang_collector_dialog;
    SharedPreferences sp;
    SeekBar speed_slider;
    SeekBar pitch_slider;
    SeekBar volume_slider;
    Spinner language_spinner;
    LinearLayout save;
    EditText speak_edit_text;
    private TextToSpeech tts;
    LinearLayout paste_button;
    LinearLayout button;
    LinearLayout speak_button;
    /**
     * Holds the file-picker intent built by the load button; onOptionsItemSelected also adds a
     * subject to it for menu items it does not match.
     */
    Intent intent;

    DatabaseHalper myDb;
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pan rather than resize, so the soft keyboard shifts the window instead of shrinking the
        // layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_main_new);

        myDb = new DatabaseHalper(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // empty VM policy so file:// uris can be handed to other apps
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        sp = PreferenceManager.getDefaultSharedPreferences(this);

        language_spinner = findViewById(R.id.language_spinner);
        // The engine initialises asynchronously and onInit is called later, so the language list
        // cannot be built here.
        if (tts == null)
            tts = new TextToSpeech(this, this);

        speed_slider = findViewById(R.id.speed_slider);
        pitch_slider = findViewById(R.id.pitch_slider);
        volume_slider = findViewById(R.id.volume_slider);
        // Sliders hold integer steps, 0..20 for speed and pitch and 0..10 for volume; speak
        // divides each by 10, so a step of 10 means normal rate, normal pitch and full volume.
        speed_slider.setMax(20);
        pitch_slider.setMax(20);
        volume_slider.setMax(10);
        // Each slider falls back to step 10 when no value has been saved yet.
        speed_slider.setProgress(sp.getInt("speed", 10));
        pitch_slider.setProgress(sp.getInt("pitch", 10));
        volume_slider.setProgress(sp.getInt("volume", 10));
        speed_slider.setOnSeekBarChangeListener(new SpeedSliderListener());
        pitch_slider.setOnSeekBarChangeListener(new PitchSliderListener());
        volume_slider.setOnSeekBarChangeListener(new VolumeSliderListener());

        speak_edit_text = findViewById(R.id.speak_edit_text);
        speak_edit_text.setOnFocusChangeListener(new FocusListener());
        paste_button = findViewById(R.id.paste_button);
        button = findViewById(R.id.button);
        paste_button.setOnClickListener(new PasteClickListener());
        save = findViewById(R.id.save);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 7 is matched in onActivityResult, which appends the chosen
                // plain-text file to the editor.
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("text/plain");
                startActivityForResult(intent, 7);
            }
        });
        Intent launch_intent = getIntent();
        String action = launch_intent.getAction();
        String type = launch_intent.getType();
        // Only a text/plain ACTION_SEND pre-fills the editor; other actions or types leave it
        // unchanged.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                String sharedText = launch_intent.getStringExtra(Intent.EXTRA_TEXT);
                speak_edit_text.setText(sharedText);
            }
        }
        speak_button = findViewById(R.id.speak_button);
        speak_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speak_button_pressed();
            }
        });
        language_spinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Stores the display name rather than the position, so the choice can be found by
                // name after the locale list is rebuilt; commit writes synchronously.
                sp.edit().putString("last_lang", language_spinner.getItemAtPosition(pos).toString()).commit();
                // Relies on available_locs sharing its order with the spinner's names.
                tts.setLanguage(available_locs.get(language_spinner.getSelectedItemPosition()));
                Log.i("DEBUG", "Selected Item: " + language_spinner.getItemAtPosition(pos).toString());
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        // Sets is_keyboard_open to true, but onResume runs after onCreate and clears it again
        // through input_layout_off.
        input_layout_on();
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text is rejected before the database is touched; the boolean returned by
                // insertData picks which toast is shown.
                if (speak_edit_text.getText().toString().isEmpty()) {
                    Toast toast = Toast.makeText(getApplicationContext(), "plz enter the text", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL, 0, 0);
                    toast.show();
                } else {
                    if (myDb.insertData(speak_edit_text.getText().toString())) {


                        Toast toast = Toast.makeText(getApplicationContext(), "data insertd", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL, 0, 0);
                        toast.show();
                    } else {
                        Toast toast = Toast.makeText(getApplicationContext(), "data not insertd", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL, 0, 0);
                        toast.show();
                    }
                }

            }
        });

    }

    @Override
    protected void onResume() {
        // Runs before super.onResume, so the flag is false and the menu is invalidated on every
        // return to the activity.
        input_layout_off();

        Intent intent = getIntent();
        // Another screen can start this activity with a text extra, and a non-empty value replaces
        // the editor content.
        if (intent.hasExtra("text")) {
            if(!intent.getExtras().getString("text").equals("")){
                speak_edit_text.setText(intent.getExtras().getString("text"));
                // Removing the extra from the stored launch intent stops later resumes from
                // overwriting what the user has typed since.
                intent.removeExtra("text");
            }
        }

        // Always call the superclass
        super.onResume();
        if (sp.getBoolean("remove_ads", false)) {
        }
    }

    @Override
    protected void onPostResume() {
        // Repeats the close once resuming has finished, leaving is_keyboard_open false.
        input_layout_off();
        super.onPostResume();
    }

    @Override
    protected void onDestroy() {
        if (tts != null) {
            // stop halts any playing utterance before shutdown releases the engine.
            tts.stop();
            tts.shutdown();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            try {
                InputStream inputStream = getContentResolver().openInputStream(uri);
                if (inputStream != null) {
                    // try-with-resources closes the reader and the stream under it. Lines are
                    // appended with a newline after each, so loaded text adds to the current text:
                    // existing "hi" plus a file with lines "a" and "b" gives "hia\nb\n".
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            speak_edit_text.append(line);
                            speak_edit_text.append("\n");
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // On a read failure a centred snackbar is shown, and any lines appended before the
                // failure stay in the editor.
                this.center_snackbar(getResources().getString(R.string.text_load_error));
            }
        }
        if (requestCode == SPEAK_REQUEST_CODE && resultCode == RESULT_OK) {
            ArrayList<String> thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Only the first recognition candidate is used, and it replaces the editor text.
            speak_edit_text.setText(thingsYouSaid.get(0));
        }
        if (requestCode == IN_APP_REQUEST_CODE && resultCode == RESULT_OK) {
            try {
                //handel the in-app purchase request
                this.center_snackbar(getResources().getString(R.string.misc_in_app_purchase_ok));
                // Persists remove_ads, the flag that onResume reads.
                sp.edit().putBoolean("remove_ads", true).commit();

            } catch (Exception e) {
                this.center_snackbar(getResources().getString(R.string.misc_in_app_purchase_error));
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onInit(int status) {
        //called once the TextToSpeech engine is initialized
        if (status != TextToSpeech.SUCCESS) {
            Log.e("TTS", "Initilization Failed!");
        } else {
            if (!is_lang_collected) {
                // Registers the utterance listener first, then starts collecting languages.
                setTtsListener();
                available_lang_collector();
            }
        }
    }

    //use UtteranceProgressListener to get the Utterance Listener so  get current speech state
    private void setTtsListener() {

        // Callbacks arrive off the UI thread, so each one posts a Runnable to the UI thread before
        // touching fields or the menu.
        int listenerResult =
                tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                    @Override
                    public void onDone(String utteranceId) {
                        runOnUiThread(new ResetSpeakingRunnable());
                    }

                    @Override
                    public void onError(String utteranceId) {
                    }

                    @Override
                    public void onStart(String utteranceId) {
                        //speaking started
                        runOnUiThread(new ReadVideoPrefRunnable());
                    }

                    class ResetSpeakingRunnable implements Runnable {
                        @Override
                        public void run() {
                            // Clearing the flag and rebuilding the menu returns the speak controls
                            // to their idle state after playback ends.
                            is_speaking = false;
                            refreshMenu(MainActivity.this);
                        }
                    }

                    class ReadVideoPrefRunnable implements Runnable {
                        @Override
                        public void run() {
                            boolean preferences_video = sp.getBoolean("preferences_video", true);

                        }
                    }
                });

        // setOnUtteranceProgressListener returns SUCCESS or ERROR, and a failure is only logged.
        if (listenerResult != TextToSpeech.SUCCESS) {
            Log.e("DEBUG", "utterance listener error");
        }
    }

    void speak_button_pressed() {
        if (is_speaking) {
            tts.stop();
            is_speaking = false;
            refreshMenu(this);
        } else {
            //show a error message if the edit_text is empty
            if (speak_edit_text.getText().toString().equals("")) {
                this.center_snackbar(getResources().getString(R.string.no_text));
            } else {
                // speak sets is_speaking before refreshMenu runs, so the rebuilt menu sees the new
                // state.
                speak(speak_edit_text.getText().toString());
                refreshMenu(this);
            }
        }
    }

    //show a simple message in snackbar
    void center_snackbar(String text) {
        // Anchored to the editor view, from which Snackbar finds a parent layout to show in.
        Snackbar snackbar = Snackbar
                .make(speak_edit_text, text, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        // setTextAlignment is only available from API 17, so older devices centre the text by
        // gravity instead.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        else
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
        snackbar.show();
    }

    private void available_lang_collector() {
        // Set before the thread starts, so a repeated successful onInit cannot start a second
        // scan.
        is_lang_collected = true;
        available_lang_collector_dialog = new ProgressDialog(this);
        available_lang_collector_dialog.setMessage(getResources().getString(R.string.lang_collector_message));
        available_lang_collector_dialog.setIndeterminate(true);
        // The indeterminate dialog stays up until the background scan dismisses it.
        available_lang_collector_dialog.show();
        new Thread() {
            public void run() {
                available_locs = new ArrayList<Locale>();
                loc_names = new ArrayList<String>();
                Locale[] all_loc = Locale.getAvailableLocales();
                // Keeps only locales for which the engine reports LANG_COUNTRY_AVAILABLE, so
                // language-only matches are skipped; an exception for one locale skips just that
                // locale.
                for (Locale loc : all_loc) {
                    try {
                        if (tts.isLanguageAvailable(loc) == TextToSpeech.LANG_COUNTRY_AVAILABLE) {
                            available_locs.add(loc);
                            loc_names.add(loc.getDisplayName());
                        }
                    } catch (Exception e) {
                    }
                }
                // The adapter is built on the background thread but attached on the UI thread.
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(MainActivity.this, R.layout.spinner_item, loc_names);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        language_spinner.setAdapter(adapter);
                    }
                });
                // runOnUiThread posts in order from this thread, so this selection runs after the
                // adapter above has been attached and the items exist.
                MainActivity.this.runOnUiThread(new SelectLastLanguageRunnable());
                available_lang_collector_dialog.dismiss();
            }

            class SelectLastLanguageRunnable implements Runnable {
                @Override
                public void run() {
                    if (!sp.getString("last_lang", "").equals("")) {
                        // setSelection fires onItemSelected, which applies the saved locale to the
                        // engine and saves the name again.
                        language_spinner.setSelection(loc_names.indexOf(sp.getString("last_lang", "")));
                    }
                }
            }
        }.start();

    }

    private void speak(String text) {
        try {
            //speak
            is_speaking = true;
            // A step of 15 gives 1.5; a step of 0 gives 0.0, which the next two lines raise to
            // 0.1.
            float sp_f = sp.getInt("speed", 10) / 10.0f;
            float pi_f = sp.getInt("pitch", 10) / 10.0f;
            if (sp_f == 0) sp_f = 0.1f;
            if (pi_f == 0) pi_f = 0.1f;
            tts.setSpeechRate(sp_f);
            tts.setPitch(pi_f);
            HashMap<String, String> params = new HashMap();
            // The engine only reports progress to the utterance listener, which clears
            // is_speaking, when an utterance id is given.
            params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "UTT_ID");
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Volume step 7 is sent as the string "0.7", and step 10 as "1.0".
                params.put(TextToSpeech.Engine.KEY_PARAM_VOLUME, String.valueOf(sp.getInt("volume", 10) / 10.0f));
            }
            // QUEUE_FLUSH drops any utterance that is playing or queued before this text starts.
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
        } catch (Exception e) {

        }
    }

    void show_interstitial(Class klass) {
        if (interstitital_showed) {
            startActivity(new Intent(this, klass));
        } else {
            startActivity(new Intent(this, klass));
        }
    }

    void input_layout_on() {
        Log.i("DEBUG", "Keyboard open");
        is_keyboard_open = true;
        AnimatorSet set = new AnimatorSet();
        set.setDuration(600);
        set.start();
    }

    void input_layout_off() {
        Log.i("DEBUG", "Keyboard close");
        is_keyboard_open = false;
        // Invalidating the menu now hides the speaker item, since the flag has just become false.
        refreshMenu(this);
        Display display = getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        display.getSize(outSize);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(600);
        set.start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem speaker = menu.findItem(R.id.actionbar_speaker);
        // The speaker item is visible only while is_keyboard_open is true.
        if (is_keyboard_open) {
            speaker.setVisible(true);
        } else {
            speaker.setVisible(false);
        }
        return true;
    }

    public static void refreshMenu(Activity activity) {
        // invalidateOptionsMenu makes the framework call onCreateOptionsMenu again; the method is
        // static, so the listener Runnables can pass the activity to it.
        activity.invalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();//speaker,to_file,load_text

        if (id == R.id.actionbar_speaker) {
            speak_button_pressed();
            return true;
        }
        if (id == R.id.menu_to_file) {
            if (speak_edit_text.getText().toString().equals("")) {
                center_snackbar(getResources().getString(R.string.text_saved_nothing));
            } else {
                // The file is written only when toni_helper.permission_check returns true;
                // otherwise a request is made and the user has to pick the item again.
                if (toni_helper.permission_check(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Calendar cald = Calendar.getInstance();
                    // Builds the file name as month_day_year__hour_minute_second with no zero
                    // padding; Calendar.MONTH counts from 0, so the first month appears as 0.
                    String date = cald.get(Calendar.MONTH) + "_" + cald.get(Calendar.DATE) + "_" + cald.get(Calendar.YEAR) + "__" + cald.get(Calendar.HOUR_OF_DAY) + "_" + cald.get(Calendar.MINUTE) + "_" + cald.get(Calendar.SECOND);

                    // Subfolder under Downloads, taken from settings with "tts" as the default.
                    String export_dir_name = sp.getString("preferences_export_dir", "tts");

                    File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), export_dir_name);
                    if (!dir.exists()) {
                        // mkdir creates only this last folder level.
                        dir.mkdir();
                    }
                    HashMap hash = new HashMap<String, String>();
                    // The whole text is used as the utterance id for this synthesis.
                    hash.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, speak_edit_text.getText().toString());
                    // synthesizeToFile queues the work and returns before the file is complete;
                    // the same path is rebuilt on the next line for the snackbar.
                    tts.synthesizeToFile(speak_edit_text.getText().toString(), hash, (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)) + "/" + export_dir_name + "/" + date + ".wav");//get directory,create a folder and save the audio file to there tts voice note
                    final String file_path = (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)) + "/" + export_dir_name + "/" + date + ".wav";
                    Snackbar.make(speak_edit_text, getResources().getString(R.string.text_file_created) + "(" + file_path + ")", Snackbar.LENGTH_SHORT
                    ).setAction(
                            getResources().getString(R.string.misc_open), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setDataAndType(Uri.fromFile(new File(file_path)), "audio/*");
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }
                    ).show();
                } else {
                    toni_helper.permission_request(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
            }
            return true;
        }
        if (id == R.id.menu_load_text) {
            show_interstitial(SavedActivity.class);
            return true;
        }
        if (id == R.id.menu_voice_input) {
            Intent voice_intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            voice_intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            // SPEAK_REQUEST_CODE routes the recognizer's result to onActivityResult.
            startActivityForResult(voice_intent, SPEAK_REQUEST_CODE);
            return true;
        }
        if (id == R.id.menu_settings) {
            show_interstitial(PreferencesActivity.class);
            return true;
        }
        //put app name and version as subject
        try {
            // Adds the app name and version name as a subject; if the package lookup fails, only
            // the app name is used.
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name) + " " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));

        }
        return true;
    }

    class PasteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Replaces rather than appends, using the legacy android.text.ClipboardManager to read
            // the clipboard text.
            speak_edit_text.setText(((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).getText());
            center_snackbar(getResources().getString(R.string.text_from_clipboard));
        }
    }

    class SpeedSliderListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Saved only when the finger lifts; speak reads the stored value, so a change applies
            // to the next utterance and not to one already playing.
            sp.edit().putInt("speed", speed_slider.getProgress()).commit();
        }
    }

    class PitchSliderListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Like speed, the stored pitch takes effect on the next speak call.
            sp.edit().putInt("pitch", pitch_slider.getProgress()).commit();
        }
    }

    class VolumeSliderListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Volume is read by speak and sent as a per-utterance parameter.
            sp.edit().putInt("volume", volume_slider.getProgress()).commit();
        }
    }

    //logs when the text field gets or loses focus
    class FocusListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                Log.i("DEBUG", "has focus");
            } else {
                Log.i("DEBUG", "lost focus");
            }
        }
    }

}
