/*
 * Toggles a side-menu row's options area when its action view is clicked, and swaps the down and
 * up arrow icons to match. It then reports the toggle for the row's item to the adapter's
 * listener. Opening the area also asks the adapter to show the options for the stored holder and
 * position.
 */
package app.sidemenu;

import android.view.View;
import android.widget.ImageView;

public final class HolderActionClickListener implements View.OnClickListener {
    public final SubMenuAdapter.ViewHolder holder;
    public final SubMenuAdapter adapter;
    public final int position;
    public final model.SideMenuItem item;

    @Override
    public final void onClick(View view) {
        int i = this.position;
        SubMenuAdapter.ViewHolder holder = this.holder;
        View layyOptions = holder.optionsLayout;
        SubMenuAdapter this$0 = adapter;
        model.SideMenuItem item = this.item;

        boolean visibilityOn = true;
        try {
            // Toggles the options row and swaps the arrow icons.
            try {
                // Any state other than VISIBLE (0) counts as closed, including INVISIBLE, so the
                // click opens the area; 8 is GONE.
                if (layyOptions.getVisibility() != 0) {
                    visibilityOn = false;
                }
                ImageView iconDown = holder.iconDown;
                ImageView iconUp = holder.iconUp;
                if (visibilityOn) {
                    iconDown.setVisibility(0);
                    iconUp.setVisibility(8);
                    layyOptions.setVisibility(8);
                } else {
                    iconDown.setVisibility(8);
                    iconUp.setVisibility(0);
                    layyOptions.setVisibility(0);
                    this$0.showOptions(holder, i);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This has its own try block so the listener still hears about the toggle if the
            // visual change throws. It is called on both open and close, and skipped when null.
            try {
                SideMenuItemListener mListener = this$0.listener;
                if (mListener != null) {
                    mListener.onItemToggle(item);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    public HolderActionClickListener(SubMenuAdapter.ViewHolder holder2, SubMenuAdapter adapter2, int position2, model.SideMenuItem item2) {
        this.holder = holder2;
        this.adapter = adapter2;
        this.position = position2;
        this.item = item2;
    }
}
