/*
 * Click handler bound to one gallery position. It logs an event through AppConfig, moves the
 * activity's view pager to that position and sets the clicked view to full opacity.
 */
package app.ui.listeners;

import android.view.View;

import app.lorbevio.android.ui.activities.GalleryActivity;
import settings.AppConfig;

public final class GalleryItemClickListener implements View.OnClickListener {
    public final GalleryActivity activity;
    public final int position;

    public GalleryItemClickListener(GalleryActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AppConfig.logEvent("Clicked in Gallery");
        this.activity.getViewPager().setCurrentItem(this.position);
        view.setAlpha(1.0F);
    }
}
