/*
 * Runs one of several deferred actions on a single stored target, chosen by an integer kind, so
 * one Runnable class serves unrelated posting sites. run casts the target to the type its kind
 * expects, so a mismatched pair fails with ClassCastException. Kind 2 moves a splash fragment
 * onward, kind 3 clears a browser client's loading flag, and any kind outside 0 to 3 refreshes a
 * dropdown end icon from the popup state.
 */
package dispatch;

import com.obvomex.baselibrary.webview.AMSBrowser;

import app.consent.SplashFragment;

import checks.TargetChecks;
import dropdown.DropdownIconDelegate;
import intrinsics.Intrinsics;

public final class DelayedLoginRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedLoginRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                TargetChecks.verify(target);
                Intrinsics.checkNotNullParameter(null, "this$0");
                throw null;
            case 1:
                Intrinsics.checkNotNullParameter((InterceptedStatement) target, "this$0");
                throw null;
            case 2:
                SplashFragment fragment = (SplashFragment) target;
                int initialCode = SplashFragment.initialCode;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.navigateFromSplash();
                return;
            case 3:
                AMSBrowser.PageLoadClient client = (AMSBrowser.PageLoadClient) target;
                int clientState = AMSBrowser.PageLoadClient.CLIENT_STATE;
                Intrinsics.checkNotNullParameter(client, "this$0");
                client.loading = false;
                return;
            default:
                DropdownIconDelegate delegate = (DropdownIconDelegate) target;
                // The popup state is read once and used for both the icon and the stored flag, so
                // the two cannot disagree.
                boolean isPopupShowing = delegate.autoCompleteTextView.isPopupShowing();
                delegate.updateEndIconChecked(isPopupShowing);
                delegate.wasPopupShowing = isPopupShowing;
                return;
        }
    }
}
