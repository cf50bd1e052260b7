/*
 * Task success callback for an app update check: the result is cast to AppUpdateInfo, and the
 * stored update manager and the fragment's settings launcher drive the update flow. Unlike
 * AppUpdateCheckListener, no branch falls back to showing app open ads, so any other availability
 * leaves the fragment untouched.
 */
package app.consent;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateOptions;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts the update flow through the fragment's settingsLauncher, with options built from
 * AppUpdateOptions.newBuilder(1), only when info.updateAvailability() is 3; any other value does nothing.
 */
public final class AppUpdateSuccessListener implements OnSuccessListener {
    public final AppUpdateManager appUpdateManager;
    public final SplashFragment splashFragment;

    public AppUpdateSuccessListener(AppUpdateManager appUpdateManager, SplashFragment splashFragment) {
        this.appUpdateManager = appUpdateManager;
        this.splashFragment = splashFragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        AppUpdateInfo info = (AppUpdateInfo) obj;
        // These Kotlin checks throw at once if either field was set to null, before any update
        // work runs.
        Intrinsics.checkNotNullParameter(this.appUpdateManager, "$appUpdateManager");
        SplashFragment splashFragment = this.splashFragment;
        Intrinsics.checkNotNullParameter(splashFragment, "this$0");
        if (info.updateAvailability() == 3) {
            AppUpdateOptions options = AppUpdateOptions.newBuilder(1).build();
            appUpdateManager.startUpdateFlowForResult(info, splashFragment.getSettingsLauncher(), options);
        }
    }
}
