package app.consent;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Starts the update flow through the fragment's settingsLauncher, with options built from
 * lb.c_2.c(1), only when info.b is 3; any other value does nothing.
 */
public final class AppUpdateSuccessListener implements OnSuccessListener {
    public final lb.b_2 appUpdateManager;
    public final SplashFragment splashFragment;

    public AppUpdateSuccessListener(lb.b_2 appUpdateManager, SplashFragment splashFragment) {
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
        if (info.b == 3) {
            lb.o_2 options = lb.c_2.c(1).a();
            appUpdateManager.a(info, splashFragment.settingsLauncher, options);
        }
    }
}
