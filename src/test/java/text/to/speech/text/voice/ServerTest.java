/*
 * Talks to the speech server over real HTTP on the loopback address. The first test starts its own
 * Server on a free port, sends text, lang and vol, and checks the reply page and what the engine
 * received. The second sends missing or misspelled parameters to the server the application runs
 * on port 8080.
 */
package text.to.speech.text.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

// The HTTP speech server, asked over a real socket.
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    /**
     * Reads the whole body as UTF-8; an error status makes getInputStream throw, which fails the
     * test.
     */
    private static String get(int port, String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void speaksTheRequestedTextInItsLanguageAndVolume() throws Exception {
        int port;
        // Port 0 lets the system pick a free port, which is closed again before Server binds it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        ShadowTextToSpeech.addLanguageAvailability(new Locale("de", "DE", "voice"));
        Server server = new Server(port);
        server.set_context(RuntimeEnvironment.getApplication());
        try {
            // Parameters sit in the path, not a query string, and %20 decodes to a space. The <du>
            // tag must come back HTML-escaped in the page but reach the engine unchanged, and
            // vol=5 becomes volume 0.5.
            String page = get(port, "/text=guten%20Tag%20<du>&lang=de_DE&vol=5");
            assertTrue(page, page.contains("Text: guten Tag &lt;du&gt;<br>Language: de_DE<br>Volume: 5"));
            ShadowTextToSpeech engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
            assertEquals("guten Tag <du>", engine.getLastSpokenText());
            assertEquals(Locale.GERMANY, engine.getCurrentLanguage());
            assertEquals(0.5f, ShadowTextToSpeech.getLastParams().getFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME), 0);

            get(port, "/text=hello&lang=xx_YY&vol=10");
            // An unknown lang falls back to the default locale.
            assertEquals(Locale.getDefault(), engine.getCurrentLanguage());
        } finally {
            server.stop();
        }
    }

    @Test
    public void theAppsServerAnswersWrongParametersWithErrorPages() throws Exception {
        // Getting the application is enough here for its server to answer on 8080.
        RuntimeEnvironment.getApplication();
        assertTrue(get(8080, "/text=a&lang=b").contains("<p>parameters error</p>"));
        assertTrue(get(8080, "/txt=a&lang=b&vol=1").contains("parameter error(text)"));
        assertTrue(get(8080, "/text=a&lng=b&vol=1").contains("parameter error(lang)"));
        assertTrue(get(8080, "/text=a&lang=b&volume=1").contains("parameter error(vol)"));
    }
}
