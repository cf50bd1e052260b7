package app.consent;

import com.google.android.gms.tasks.OnSuccessListener;

import settings.AppConfig;

/**
 * Success listener for the app update check started by the SplashFragment.
 * Logs the update information, starts the update when one is available and allowed,
 * and otherwise shows the app open ads.
 */
public final class AppUpdateCheckListener implements OnSuccessListener {
    public final lb.b_2 appUpdateManager;
    public final SplashFragment splashFragment;

    /**
     * Constructs an AppUpdateCheckListener.
     *
     * @param appUpdateManager The update manager used to start the update.
     * @param splashFragment The SplashFragment instance.
     */
    public AppUpdateCheckListener(lb.b_2 appUpdateManager, SplashFragment splashFragment) {
        this.appUpdateManager = appUpdateManager;
        this.splashFragment = splashFragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        lb.a_2 info = (lb.a_2) obj;
        int i = SplashFragment.initialCode;
        gf.k_2.f(this.appUpdateManager, "$appUpdateManager");
        SplashFragment splashFragment = this.splashFragment;
        gf.k_2.f(splashFragment, "this$0");

        String str = AppConfig.mainApiUrl;
        AppConfig.logMessage("Update " + info.b);
        AppConfig.logMessage("Update code " + info.a);
        // Logging only; the same check is repeated in the condition below.
        AppConfig.logMessage("Update Allowed " + (info.a(lb.c_2.c(0).a()) != null));
        // Any other info.b, or a null result for the c(0) options, shows the app open ads instead.
        if (info.b == 2 && info.a(lb.c_2.c(0).a()) != null) {
            AppConfig.logMessage("Update available");
            lb.n_2 builder = lb.c_2.c(1);
            // These options start from c(1) like AppUpdateSuccessListener's, but also OR 2 into c
            // and set b before a() builds them.
            builder.c |= 2;
            builder.b = true;
            lb.o_2 options = builder.a();
            appUpdateManager.a(info, splashFragment.settingsLauncher, options);
        } else {
            AppConfig.logMessage("No Update available");
            splashFragment.showAppOpenAds();
        }
    }
}
