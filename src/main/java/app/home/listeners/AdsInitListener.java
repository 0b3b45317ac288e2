package app.home.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.ixtania.movies.home.MainLandingActivity;

/**
 * Stateless singleton that holds no activity, so the shared INSTANCE only calls the static
 * onMobileAdsInitialized.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    public static final AdsInitListener INSTANCE = new AdsInitListener();

    private AdsInitListener() {
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        MainLandingActivity.onMobileAdsInitialized(initializationStatus);
    }
}
