/*
 * Click handler whose action is picked by a type code fixed at construction. The target is held as
 * a KeyEvent.Callback and cast to its concrete class on each click, so constructor callers must
 * pass a target whose class matches the type.
 */
package app.ui.listeners;

import android.view.KeyEvent;
import android.view.View;

import app.lorbevio.android.ui.activities.GalleryActivity;
import app.postlist.PostListListener;
import app.titlebar.WebTitleBarListener;

import com.obvomex.baselibrary.custompost.AMSPostListView;
import com.obvomex.baselibrary.titlebar.AMSTitleBar;
import com.obvomex.baselibrary.titlebar.AMSWebViewTitleBar;

public final class ViewClickListener implements View.OnClickListener {

    public final int type;

    public final KeyEvent.Callback target;

    public ViewClickListener(KeyEvent.Callback target, int type) {
        this.type = type;
        this.target = target;
    }

    // type selects the kind of target: 0 gallery, 1 post list, anything else web view title bar
    @Override
    public final void onClick(View view) {

        int type = this.type;
        KeyEvent.Callback target = this.target;

        switch (type) {
            case 0: {
                // If the target is not a GalleryActivity, the cast throws ClassCastException, and
                // nothing here catches it.
                GalleryActivity self = (GalleryActivity) target;
                i3.a_2.b_2.a(self);
                break;
            }
            case 1: {
                AMSPostListView self = (AMSPostListView) target;
                PostListListener listener = self.listener;
                // The listener is optional, and goBack runs whether or not one is set.
                if (listener != null) {
                    listener.onBackClicked();
                }
                self.goBack();
                break;
            }
            default: {
                AMSWebViewTitleBar self = (AMSWebViewTitleBar) target;
                // Only exceptions from reading and calling the listener are caught and printed;
                // the cast above sits outside the try.
                try {
                    WebTitleBarListener listener = self.titleBarListener;
                    if (listener != null) {
                        listener.onButtonClicked(AMSTitleBar.RightButton.MENU);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }


}
