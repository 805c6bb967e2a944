package app.ads;

import com.google.android.gms.ads.AdListener;

/**
 * Base of the app's banner listeners: an AdMob AdListener whose callbacks subclasses override.
 */
public abstract class AdEventListener extends AdListener {
}
