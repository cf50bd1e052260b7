package app.consent;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import settings.AppConfig;

import kotlin.jvm.internal.Intrinsics;

/**
 * Success listener for the app update check started by the SplashFragment.
 * Logs the update information, starts the update when one is available and allowed,
 * and otherwise shows the app open ads.
 */
public final class AppUpdateCheckListener implements OnSuccessListener {
    public final AppUpdateManager appUpdateManager;
    public final SplashFragment splashFragment;

    /**
     * Constructs an AppUpdateCheckListener.
     *
     * @param appUpdateManager The update manager used to start the update.
     * @param splashFragment The SplashFragment instance.
     */
    public AppUpdateCheckListener(AppUpdateManager appUpdateManager, SplashFragment splashFragment) {
        this.appUpdateManager = appUpdateManager;
        this.splashFragment = splashFragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        AppUpdateInfo info = (AppUpdateInfo) obj;
        Intrinsics.checkNotNullParameter(this.appUpdateManager, "$appUpdateManager");
        SplashFragment splashFragment = this.splashFragment;
        Intrinsics.checkNotNullParameter(splashFragment, "this$0");

        AppConfig.logMessage("Update " + info.updateAvailability());
        AppConfig.logMessage("Update code " + info.availableVersionCode());
        // Logging only; the same check is repeated in the condition below.
        AppConfig.logMessage("Update Allowed " + (info.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(1).build())));
        // Any other availability, or type 1 not allowed, shows the app open ads instead.
        if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(1).build())) {
            AppConfig.logMessage("Update available");
            AppUpdateOptions.Builder builder = AppUpdateOptions.newBuilder(1);
            // These options start from type 1 (immediate) like AppUpdateSuccessListener's, and also
            // allow asset pack deletion before build() makes them.
            builder.setAllowAssetPackDeletion(true);
            AppUpdateOptions options = builder.build();
            appUpdateManager.startUpdateFlowForResult(info, splashFragment.getSettingsLauncher(), options);
        } else {
            AppConfig.logMessage("No Update available");
            splashFragment.showAppOpenAds();
        }
    }
}
