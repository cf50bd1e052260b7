/*
 * Opens settings from the slider menu: a click calls onSettings on the menu's side-menu listener
 * and does nothing when that listener is null. No haptic feedback is given.
 */
package app.sidemenu;

import android.view.View;

import com.obvomex.baselibrary.sidemenu.AMSNewSliderMenu;

public final class SliderMenuClickListener implements View.OnClickListener {
    public final AMSNewSliderMenu sliderMenu;

    @Override
    public final void onClick(View view) {
        AMSNewSliderMenu this$0 = sliderMenu;
        SideMenuListener listener = this$0.sideMenuListener;
        if (listener != null) {
            listener.onSettings();
        }
    }

    public SliderMenuClickListener(AMSNewSliderMenu sliderMenu) {
        this.sliderMenu = sliderMenu;
    }
}
