package app.consent;

import android.os.Bundle;
import android.view.View;

import com.obvomex.baselibrary.settings.AMSSettingView;
import com.obvomex.baselibrary.sidemenu.AMSSubSideMenuView;

import databinding.FragmentGettingStartedBinding;
import listeners.SettingsCallback;
import app.sidemenu.SideMenuListener;
import app.lorbevio.network.AppUtils;
import settings.AppConfig;
import settings.PrefsHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener whose action is chosen by {@code type}: 0 skips the getting-started screen,
 * 1 runs a callback, 2 notifies an {@link AMSSettingView}'s callback and any other value
 * notifies an {@link AMSSubSideMenuView}'s listener.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * @param target The object the selected action works on
     * @param type Selects the action to run on click
     */
    public ClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int code = this.type;
        Object obj = this.target;
        // target's class must match type: 0 needs a GettingStartedFragment, 1 a Function0, 2 an
        // AMSSettingView, others an AMSSubSideMenuView; a mismatch throws ClassCastException on
        // click.
        switch (code) {
            case 0:
                GettingStartedFragment fragment = (GettingStartedFragment) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Use the stored default client credentials when both are set
                if (!Intrinsics.areEqual(PrefsHelper.getStringPref(fragment.requireContext(), "default_client_id"), "0") && !Intrinsics.areEqual(PrefsHelper.getStringPref(fragment.requireContext(), "default_client_secret"), "0")) {
                    AppUtils.senderId = PrefsHelper.getStringPref(fragment.requireContext(), "default_client_id");
                    AppUtils.apiSecret = PrefsHelper.getStringPref(fragment.requireContext(), "default_client_secret");
                }
                // Saves whatever AppUtils holds: the stored defaults when both differ from "0",
                // otherwise the values it already had.
                AppConfig.saveClientCredentials(fragment.requireContext(), AppUtils.senderId, AppUtils.apiSecret);
                ((FragmentGettingStartedBinding) fragment.getBinding()).loadingView.setVisibility(View.VISIBLE);
                Bundle bundle = new Bundle();
                bundle.putBoolean("FromSkip", true);
                SplashFragment splashFragment = new SplashFragment();
                // Arguments are set before addFragment, since a fragment's arguments cannot be
                // changed once it is added and its state saved.
                splashFragment.setArguments(bundle);
                fragment.addFragment(splashFragment);
                break;
            case 1:
                Function0<?> callback = (Function0<?>) obj;
                Intrinsics.checkNotNullParameter(callback, "$onClick");
                callback.invoke();
                break;
            case 2:
                AMSSettingView view = (AMSSettingView) obj;
                Intrinsics.checkNotNullParameter(view, "this$0");
                SettingsCallback settingsCallback = view.settingsCallback;
                // A null settingsCallback makes the click do nothing.
                if (settingsCallback != null) {
                    settingsCallback.onSettingsClick();
                    break;
                } else {
                    break;
                }
            default:
                AMSSubSideMenuView amsSubSideMenuView = (AMSSubSideMenuView) obj;
                Intrinsics.checkNotNullParameter(amsSubSideMenuView, "this$0");
                // Calls onRate, as SideMenuClickHandler type 1 does for AMSNewSliderMenu; a null
                // listener makes the click do nothing.
                SideMenuListener sideMenuListener = amsSubSideMenuView.sideMenuListener;
                if (sideMenuListener != null) {
                    sideMenuListener.onRate();
                    break;
                } else {
                    break;
                }
        }
    }
}
