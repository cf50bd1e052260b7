/*
 * Forwards a click on a side-menu item's action view to the adapter's listener as an item click,
 * after haptic feedback. Nothing is reported when the listener is null, and any exception is
 * printed rather than thrown.
 */
package app.sidemenu;

import android.view.View;

public final class ItemActionClickListener implements View.OnClickListener {
    public final SubMenuAdapter adapter;
    public final model.SideMenuItem item;

    @Override
    public final void onClick(View view) {
        SubMenuAdapter this$0 = adapter;
        model.SideMenuItem item = this.item;
        try {
            view.performHapticFeedback(0);
            SideMenuItemListener mListener = this$0.listener;
            if (mListener != null) {
                mListener.onItemClick(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ItemActionClickListener(SubMenuAdapter adapter2, model.SideMenuItem item2) {
        this.adapter = adapter2;
        this.item = item2;
    }
}
