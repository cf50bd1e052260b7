/*
 * Handles a click on a side-menu row with haptic feedback. When the adapter is expandable, it
 * opens or closes the row's options area, swaps the arrow icons and reports the toggle to the
 * adapter's listener. Otherwise it hands the item to the adapter's action. Each stage of the
 * toggle has its own try block, so one failure does not stop the next.
 */
package app.sidemenu;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

public final class HolderClickListener implements View.OnClickListener {
    public final SubMenuAdapter adapter;
    public final SubMenuAdapter.ViewHolder holder;
    public final model.SideMenuItem item;
    public final int position;

    @Override
    public final void onClick(View view) {
        int i = this.position;
        SubMenuAdapter this$0 = adapter;
        SubMenuAdapter.ViewHolder holder = this.holder;
        View layyOptions = holder.optionsLayout;
        model.SideMenuItem item = this.item;
        boolean visibilityOn = true;
        view.performHapticFeedback(0);
        // Only the expandable flag picks the branch, so a non-expandable adapter never touches the
        // options area or the listener.
        if (this$0.expandable) {
            try {
                // Toggles the options row and swaps the arrow icons.
                try {
                    // Anything other than VISIBLE (0) counts as closed, so the click opens the
                    // area; 8 is GONE.
                    if (layyOptions.getVisibility() != 0) {
                        visibilityOn = false;
                    }
                    ImageView iconDown = holder.iconDown;
                    ImageView iconUp = holder.iconUp;
                    if (visibilityOn) {
                        Log.i("Base Library", "Inside  CLicked 1 ");
                        iconDown.setVisibility(0);
                        iconUp.setVisibility(8);
                        layyOptions.setVisibility(8);
                    } else {
                        Log.i("Base Library", "Inside  CLicked 2");
                        iconDown.setVisibility(8);
                        iconUp.setVisibility(0);
                        // Here the options are filled before the area becomes visible.
                        this$0.showOptions(holder, i);
                        layyOptions.setVisibility(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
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
        } else {
            // Unlike the toggle branch, this call has no try block, so an exception from the
            // action reaches the caller.
            this$0.action.invoke(item);
        }
    }

    public HolderClickListener(SubMenuAdapter adapter2, SubMenuAdapter.ViewHolder holder2, int position2, model.SideMenuItem item2) {
        this.adapter = adapter2;
        this.holder = holder2;
        this.position = position2;
        this.item = item2;
    }
}
