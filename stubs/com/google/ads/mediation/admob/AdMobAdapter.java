// Stand-in for the Google Mobile Ads SDK, which no registry here serves: the app uses this class
// only as the key of its network extras bundle.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
