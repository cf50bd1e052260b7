package app.sidemenu;

import android.view.View;

public final class SliderItemClickListener implements View.OnClickListener {
    public final DisplayUtils adapter;
    public final menu.SideMenuItem item;

    @Override
    public final void onClick(View view) {
        DisplayUtils this$0 = adapter;
        menu.SideMenuItem item = this.item;
        try {
            view.performHapticFeedback(0);
            // With no listener set, the tap gives haptic feedback only.
            SideMenuItemListener mListener = this$0.listener;
            if (mListener != null) {
                mListener.onItemClick(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SliderItemClickListener(DisplayUtils adapter2, menu.SideMenuItem item2) {
        this.adapter = adapter2;
        this.item = item2;
    }
}
