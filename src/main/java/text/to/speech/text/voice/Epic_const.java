package text.to.speech.text.voice;

public class Epic_const {
    // placeholder ad unit, like the publisher id "pub-XXXXXXXXXXXXXXXX" the splash asks consent for
    public static final String INTRESTITIAL_AD_PUB_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static final boolean isActive_adMob = true;
}
