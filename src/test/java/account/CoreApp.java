package account;

import com.ixtania.movies.IxtaniaPlayApplication;
import com.ixtania.movies.R;

import app.common.config.AppConstants;
import app.db.DatabaseManager;
import app.dialog.NetworkUtils;
import app.download2.DownloadManager;
import app.imageloader.ImageLoader;
import app.net.CacheManager;
import app.prefs.AppPreferences;

/**
 * The Application's own setup of the app's singletons, without the analytics SDKs that can't start
 * under Robolectric yet (AppsFlyer needs the install-referrer library).
 */
public class CoreApp extends IxtaniaPlayApplication {
    @Override
    public void onCreate() {
        instance = this;
        NetworkUtils.instance = new NetworkUtils(this);
        AppConstants.appId = getString(R.string.app_id);
        AppConstants.affId = getString(R.string.aff_id);
        AppConstants.secretKey = getString(R.string.secretkey);
        AppPreferences.instance = new AppPreferences(this);
        CacheManager.instance = new CacheManager(this);
        ImageLoader.instance = new ImageLoader(this);
        DatabaseManager.instance = new DatabaseManager(this);
        DownloadManager.instance = new DownloadManager(this);
    }
}
