/*
 * Page change callback with no overrides, so every ViewPager2 page event is ignored.
 */
package app.lorbevio.android.ui.activities

import androidx.viewpager2.widget.ViewPager2

class PageChangeCallback : ViewPager2.OnPageChangeCallback()
