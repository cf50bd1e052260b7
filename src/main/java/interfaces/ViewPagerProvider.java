package interfaces;

import androidx.viewpager2.widget.ViewPager2;

/**
 * A screen that shows its images in a ViewPager2 and hands it out (GalleryActivity: the dots and
 * tiles move it, the gallery pages read it).
 */
public interface ViewPagerProvider {
    /**
     * Every caller gets this same pager instance, so moving it from any of them moves it for all.
     */
    ViewPager2 getViewPager();
}
