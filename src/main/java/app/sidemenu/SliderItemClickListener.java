/*
 * Reports a click on a slider item to the adapter's listener as an item click, after haptic
 * feedback. A null listener is skipped, and any exception, including one from the listener, is
 * printed rather than thrown.
 */
package app.sidemenu;

import android.view.View;

public final class SliderItemClickListener implements View.OnClickListener {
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

    public SliderItemClickListener(SubMenuAdapter adapter2, model.SideMenuItem item2) {
        this.adapter = adapter2;
        this.item = item2;
    }
}
