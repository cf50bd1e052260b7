package app.consent;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Failure listener for the app update check started by the SplashFragment.
 * Prints the stack trace and shows the app open ads.
 */
public final class AppUpdateFailureListener implements OnFailureListener {
    public final SplashFragment splashFragment;

    /**
     * Constructs an AppUpdateFailureListener.
     *
     * @param splashFragment The SplashFragment instance.
     */
    public AppUpdateFailureListener(SplashFragment splashFragment) {
        this.splashFragment = splashFragment;
    }

    @Override
    public final void onFailure(Exception e) {
        SplashFragment splashFragment = this.splashFragment;
        Intrinsics.checkNotNullParameter(splashFragment, "this$0");
        Intrinsics.checkNotNullParameter(e, "it");
        e.printStackTrace();
        // Any failure of the update check still leads on to the app open ads; the exception is
        // only printed, not rethrown.
        splashFragment.showAppOpenAds();
    }
}
