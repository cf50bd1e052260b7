/*
 * Each click casts the stored target to the class its branch needs and acts on it. The sign-in
 * branch reads the device's ANDROID_ID, builds a sign-in URL around it, opens that URL through a
 * custom tabs intent and then starts LoginService with the same id. Every failure in that branch
 * is caught and printed. The step-back branch pops the view's menuStack, then either notifies the
 * listener or reloads the title and items of the level now on top.
 */
package app.consent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.lorbevio.android.R;

import com.obvomex.baselibrary.sidemenu.AMSNewSliderMenu;
import com.obvomex.baselibrary.sidemenu.AMSSubSideMenuView;

import app.sidemenu.SideMenuAdapter;
import app.sidemenu.SideMenuListener;
import app.sidemenu.SubMenuAdapter;
import model.SideMenuItem;
import app.lorbevio.network.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener whose action is chosen by {@code type}: 0 opens the sign-in page in a custom
 * tab, 1 notifies an {@link AMSNewSliderMenu}'s listener and any other value steps back in an
 * {@link AMSSubSideMenuView}.
 */
public final class SideMenuClickHandler implements View.OnClickListener {
    public final int type;
    /**
     * Must match the branch that type selects: a GettingStartedFragment for 0, an AMSNewSliderMenu
     * for 1, an AMSSubSideMenuView otherwise. A mismatch throws ClassCastException on click.
     */
    public final Object target;

    /**
     * @param target The object the selected action works on
     * @param type Selects the action to run on click
     */
    public SideMenuClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int code = this.type;
        Object obj = this.target;
        switch (code) {
            case 0:
                GettingStartedFragment fragment = (GettingStartedFragment) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                try {
                    // The same device id goes into the URL query and into the deviceid extra of
                    // the LoginService intent.
                    String deviceId = Settings.Secure.getString(fragment.requireActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
                    Context requireContext = fragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    // appUrl is joined straight to "sign-in", so it must end with a path separator
                    // for the path to form. currentMillis makes the URL differ on every click.
                    String url = AppUtils.appUrl + "sign-in?deviceid=" + deviceId + "&os=android&appType=" + fragment.getString(R.string.login_app_type) + "&currentMillis=" + System.currentTimeMillis();
                    Intrinsics.checkNotNullParameter(url, "url");
                    s.c_2 customTabsIntent = new s.c_2.b_2().a();
                    Uri data = Uri.parse(url);
                    Intent intent = customTabsIntent.a;
                    intent.setData(data);
                    // The page opens before the service starts, so if startActivity throws, the
                    // catch also skips the service start.
                    ContextCompat.startActivity(requireContext, intent, null);
                    requireContext.startService(new Intent(requireContext, app.lorbevio.android.services.LoginService.class).putExtra("deviceid", deviceId));
                } catch (Exception e) {
                    // Failures such as a detached fragment (requireActivity throws) or no handler
                    // for the intent are only printed, and the click then does nothing visible.
                    e.printStackTrace();
                }
                break;
            case 1:
                AMSNewSliderMenu amsNewSliderMenu = (AMSNewSliderMenu) obj;
                Intrinsics.checkNotNullParameter(amsNewSliderMenu, "this$0");
                // A null listener makes this click a no-op.
                SideMenuListener sideMenuListener = amsNewSliderMenu.sideMenuListener;
                if (sideMenuListener != null) {
                    sideMenuListener.onRate();
                    break;
                } else {
                    break;
                }
            default:
                AMSSubSideMenuView amsSubSideMenuView = (AMSSubSideMenuView) obj;
                Intrinsics.checkNotNullParameter(amsSubSideMenuView, "this$0");
                // With at most one level left, drop it and notify the listener; otherwise
                // drop the last level and show the items of the one before it.
                ArrayList<SideMenuItem> list = amsSubSideMenuView.menuStack;
                // An empty stack also reaches onShare, with nothing removed. For example, [A]
                // becomes [] and then onShare runs.
                if (list.isEmpty() || list.size() == 1) {
                    if (list.size() == 1) {
                        if (list.isEmpty()) {
                            throw new NoSuchElementException("List is empty.");
                        }
                        list.remove(CollectionsKt.getLastIndex(list));
                    }
                    SideMenuListener sideMenuListener2 = amsSubSideMenuView.sideMenuListener;
                    if (sideMenuListener2 != null) {
                        sideMenuListener2.onShare();
                        break;
                    } else {
                        break;
                    }
                } else {
                    if (list.isEmpty()) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    list.remove(CollectionsKt.getLastIndex(list));
                    // After the pop, the new top is shown. For example, [A, B, C] becomes [A, B],
                    // and B's title and children are displayed.
                    SideMenuItem current = CollectionsKt.last(list);
                    String str2 = current.title;
                    // A null title shows an empty name rather than failing.
                    if (str2 == null) {
                        str2 = "";
                    }
                    amsSubSideMenuView.setTitleName(str2);
                    List<SideMenuItem> list2 = current.children;
                    gf.c0_2.b(list2);
                    // A null children list is replaced by a new empty list, so the adapter shows
                    // no rows.
                    if (list2 == null) {
                        list2 = new ArrayList<>();
                    }
                    // subMenuAdapter takes priority. sideMenuAdapter is used only when
                    // subMenuAdapter is null. With neither set, only the title changes.
                    SubMenuAdapter subMenuAdapter = amsSubSideMenuView.subMenuAdapter;
                    if (subMenuAdapter != null) {
                        subMenuAdapter.items = list2;
                        subMenuAdapter.refresh();
                        break;
                    } else {
                        SideMenuAdapter sideMenuAdapter = amsSubSideMenuView.sideMenuAdapter;
                        if (sideMenuAdapter != null) {
                            sideMenuAdapter.setItems(list2);
                            sideMenuAdapter.refresh();
                            break;
                        } else {
                            break;
                        }
                    }
                }
        }
    }
}
