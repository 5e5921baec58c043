package unnamed;

/**
 * Checks at runtime whether the AdMob SDK is available.
 */
public final class AdSdkDetector {

  boolean adAvailable;

  public AdSdkDetector() {
    try {
      // Class.forName never returns null, so adAvailable is true exactly when the class loads.
      adAvailable = Class.forName("com.google.ads.AdRequest") != null;
    } catch (ClassNotFoundException cnfe) {
      adAvailable = false;
    }
  }

}
