/*
 * Routes a click on a side-menu item after haptic feedback: items with children go to the
 * adapter's action and the rest go to the listener as an item click. Exceptions are printed.
 */
package app.sidemenu;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final SubMenuAdapter adapter;
    public final model.SideMenuItem item;

    @Override
    public final void onClick(View view) {
        SubMenuAdapter this$0 = adapter;
        model.SideMenuItem item = this.item;
        view.performHapticFeedback(0);
        try {
            // A null listener skips both routes, including the action. For example, openDirectly
            // false with two children goes to the action, while openDirectly true, or null or
            // empty children, goes to onItemClick.
            if (this$0.listener != null) {
                // Items with children run the adapter action unless they open directly.
                if (!item.openDirectly && !(item.children == null || item.children.isEmpty())) {
                    this$0.action.invoke(item);
                } else {
                    SideMenuItemListener mListener2 = this$0.listener;
                    mListener2.onItemClick(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ItemClickListener(SubMenuAdapter adapter2, model.SideMenuItem item2) {
        this.adapter = adapter2;
        this.item = item2;
    }
}
