// Stand-in for the Google Mobile Ads SDK: the status that MobileAds.initialize hands back.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
