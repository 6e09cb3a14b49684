/*
 * Runs an embedded NanoHTTPD server that turns a request path into speech. The path must carry
 * text, language and volume parameters, in that order and separated by '&'. Each valid request is
 * spoken through the TTS wrapper and interrupts earlier speech. The constructor starts listening
 * at once, but set_context must run before any request arrives, because serve uses the TTS
 * instance it creates. Every response is a small HTML page reporting either a parameter error or
 * the values used.
 */
package text.to.speech.text.voice;

import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import fi.iki.elonen.NanoHTTPD;

public class Server extends NanoHTTPD {
	private TTS tts;
	public Context context;
	public void set_context(Context c){
		context=c;
		tts=new TTS(context);
	}
	public Server(int port) throws IOException {
		super(port);
		// start() begins accepting connections on the given port right away; a failure to bind
		// reaches the caller as IOException.
		start();
	}
	/**
	 * Splits on '_' with limit -1 so trailing empty parts are kept. "en" gives Locale("en"),
	 * "en_US" gives Locale("en","US"), and "zh_CN_#Hans" drops the '#' part to give
	 * Locale("zh","CN"). Any other third part becomes the variant, and parts after the third are
	 * ignored.
	 */
	public static Locale locale_from_string(String loc_str){
		String[] tmp=loc_str.split("_",-1);
		if(tmp.length==1) return new Locale(tmp[0]);
		else if(tmp.length==2||(tmp.length==3&&tmp[2].startsWith("#"))) return new Locale(tmp[0],tmp[1]);
		else return new Locale(tmp[0],tmp[1],tmp[2]);
		
	}
	@Override
	public Response serve(IHTTPSession session) {
		// For the path /text=hello&lang=en_US&vol=5, dropping the leading slash and splitting on
		// '&' gives three parts. Text that itself contains '&' gives more than three and gets the
		// parameters error page.
		String[] uri_params=session.getUri().substring(1).split("&");
		if(uri_params.length!=3){
			return newFixedLengthResponse("<html><body><h1>error\n</h1>"+
		"<p>parameters error</p><hr>" +
					"<p><b>Text to Speech (TTS) App by Example Studio</b><br><br> For any questions or comment please contact me at  <a href=\"mailto:support@mail.example\">support@mail.example</a><br><br> Sincerely <br> Alex</p>"+
		"<a href='https://play.google.com/store/apps/details?id=com.example.tts&utm_source=global_co&utm_medium=prtnr&utm_content=Mar2515&utm_campaign=PartBadge&pcampaignid=MKT-Other-global-all-co-prtnr-py-PartBadge-Mar2515-1'><img height=\"77\" width=\"200\" alt='Get it on Google Play' src='https://play.google.com/intl/en_us/badges/images/generic/en_badge_web_generic.png'/></a>"+
"</body></html>");
		}
		String text, lang, vol;
		if(!uri_params[0].startsWith("text=")){
			return newFixedLengthResponse("<html><body><h1>error\n</h1>"+
		"<p>parameter error(text)"+"</p></body></html>");
	}
		if(!uri_params[1].startsWith("lang=")){
			return newFixedLengthResponse("<html><body><h1>error\n</h1>"+
		"<p>parameter error(lang)"+"</p></body></html>");
	}
		if(!uri_params[2].startsWith("vol=")){
			return newFixedLengthResponse("<html><body><h1>error\n</h1>"+
		"<p>parameter error(vol)"+"</p></body></html>");
	}
		// The fixed offsets strip the prefixes checked above: five characters for "text=" and
		// "lang=", four for "vol=".
		text=uri_params[0].substring(5);
		lang=uri_params[1].substring(5);
		vol=uri_params[2].substring(4);
		
		Locale lng = locale_from_string(lang);
		// A language the engine lacks makes setLanguage report missing data or not supported, and
		// speech then falls back to the device's default locale.
		int result = tts.tts.setLanguage(lng);
        
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
        	tts.tts.setLanguage(Locale.getDefault());
        }
        HashMap<String, String> params=new HashMap<String, String>();
        try {
        	// Volume is given in tenths: "5" becomes 0.5F and is passed to the engine as "0.5". A
        	// non-integer value throws NumberFormatException and returns the vol error page. Below
        	// Honeycomb nothing is parsed, so any vol value passes.
        	if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) params.put(TextToSpeech.Engine.KEY_PARAM_VOLUME,String.valueOf(Integer.valueOf(vol)/10.0F));
        } catch (NumberFormatException e) {
        	return newFixedLengthResponse("<html><body><h1>error\n</h1>"+
		"<p>parameter error(vol)"+"</p></body></html>");
        }
        // QUEUE_FLUSH drops whatever is still speaking or queued, so each new request interrupts
        // the previous one.
        tts.tts.speak(text, TextToSpeech.QUEUE_FLUSH, params);
        
		// The received values are HTML-escaped before being echoed back in the confirmation page.
		return newFixedLengthResponse("<html><body><h1>OK\n</h1>"+
		"<p>Text: "+TextUtils.htmlEncode(text) +"<br>"+"Language: "+TextUtils.htmlEncode(lang)+"<br>"+"Volume: "+TextUtils.htmlEncode(vol)+"</p>"+
		"<hr><p><b>Text to Speech (TTS) App by Example Studio</b><br><br> For any questions or comment please contact me at  <a href=\"mailto:support@mail.example\">support@mail.example</a><br><br> Sincerely <br> Alex</p>"+
		

"<a href='https://play.google.com/store/apps/details?id=com.example.tts&utm_source=global_co&utm_medium=prtnr&utm_content=Mar2515&utm_campaign=PartBadge&pcampaignid=MKT-Other-global-all-co-prtnr-py-PartBadge-Mar2515-1'><img height=\"77\" width=\"200\" alt='Get it on Google Play' src='https://play.google.com/intl/en_us/badges/images/generic/en_badge_web_generic.png'/></a>"+

"</body></html>");
	}

}
