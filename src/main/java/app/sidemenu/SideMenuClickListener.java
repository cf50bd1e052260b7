/*
 * Dismisses the side menu on a click by calling onDismiss on the menu view's listener when one is
 * set. Haptic feedback plays only while the given value reports visible, but the dismiss call does
 * not depend on that.
 */
package app.sidemenu;

import android.view.View;

import com.obvomex.baselibrary.sidemenu.AMSSideMenuView;

public final class SideMenuClickListener implements View.OnClickListener {
    public final ComposeSideMenuValue value;
    public final AMSSideMenuView sideMenuView;

    @Override
    public final void onClick(View view) {
        ComposeSideMenuValue value = this.value;
        AMSSideMenuView this$0 = sideMenuView;
        if (value.getVisible()) {
            view.performHapticFeedback(0);
        }
        SideMenuListener mListener = this$0.listener;
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    public SideMenuClickListener(ComposeSideMenuValue value2, AMSSideMenuView sideMenuView) {
        this.value = value2;
        this.sideMenuView = sideMenuView;
    }
}
