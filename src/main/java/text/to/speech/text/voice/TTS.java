/*
 * Wraps a TextToSpeech engine, created with itself as the init listener, and sets the device's
 * default language right away and again once initialization succeeds.
 */
package text.to.speech.text.voice;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

public class TTS implements TextToSpeech.OnInitListener{

	TextToSpeech tts;
	public TTS(Context context){
		tts=new TextToSpeech(context, this);
		tts.setLanguage(Locale.getDefault());
	}
	@Override
	public void onInit(int status) {
		if(status!=TextToSpeech.ERROR){
	        tts.setLanguage(Locale.getDefault());
		}
	}
}
