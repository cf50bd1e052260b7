/*
 * Detects the soft keyboard from layout changes of the web view's root and adjusts the root's
 * bottom padding to keep content above it. Each global layout compares the root's height with the
 * bottom of the visible window frame. A large gap sets isKeyboardOpen, pads the root by the
 * keyboard height and scrolls the focused element to the centre. A small gap while open restores
 * the normal bottom padding. keyboardDiff is shared state that holds the gap seen while the
 * keyboard is closed, used as a baseline.
 */
package app.webview.listeners;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.obvomex.baselibrary.webview.AMSWebView;

import app.mlkit.ThemeColors;
import logging.AppLogger;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AMSWebView webView;
    /**
     * Mutable box shared with the caller; it holds the last below-threshold gap so that later
     * keyboard heights exclude it.
     */
    public final Ref.IntRef keyboardDiff;

    public KeyboardLayoutListener(AMSWebView webView, Ref.IntRef keyboardDiff) {
        this.webView = webView;
        this.keyboardDiff = keyboardDiff;
    }

    @Override
    public final void onGlobalLayout() {
        int i = AMSWebView.$stable;
        AMSWebView amsWebView = this.webView;
        Intrinsics.checkNotNullParameter(amsWebView, "this$0");
        Ref.IntRef keyboardDiff = this.keyboardDiff;
        Intrinsics.checkNotNullParameter(keyboardDiff, "$keyboardDiff");
        try {
            Rect rect1 = new Rect();
            View view = amsWebView.rootView1;
            if (view != null) {
                view.getWindowVisibleDisplayFrame(rect1);
                View view2 = amsWebView.rootView1;
                if (view2 != null) {
                    int screenHeight = view2.getHeight();
                    // Gap between the root's height and the visible frame's bottom; for example,
                    // height 2000 and bottom 1200 give 800.
                    int keypadHeight = screenHeight - rect1.bottom;
                    // The keyboard counts as open once it covers more than 15% of the view height
                    if (((double) keypadHeight) > ((double) screenHeight) * 0.15d || amsWebView.isKeyboardOpen) {
                        if (((double) keypadHeight) > ((double) screenHeight) * 0.15d) {
                            WebView webView = amsWebView.webView;
                            // If the keyboard is already open or there is no WebView, this returns
                            // without changing padding, so repeated layouts while the keyboard
                            // stays up do nothing.
                            if (!(webView == null || amsWebView.isKeyboardOpen)) {
                                BrowserTitleCallbacks browserTitleCallbacks = amsWebView.browserTitleCallbacks;
                                if (browserTitleCallbacks != null) {
                                    browserTitleCallbacks.onDismiss();
                                }
                                amsWebView.isKeyboardOpen = true;
                                // Subtracts the closed-state baseline; for example, a gap of 800
                                // with a stored baseline of 100 gives padding 700.
                                int keyboardHeight = keypadHeight - keyboardDiff.element;
                                AppLogger.log("KeyBoardOpenedWebView", screenHeight + "-" + keyboardHeight + "- " + ThemeColors.INSTANCE.getSpacing() + " -  " + amsWebView.bottomPadding);
                                View view3 = amsWebView.rootView1;
                                if (view3 != null) {
                                    view3.setPadding(0, 0, 0, keyboardHeight);
                                    View view4 = amsWebView.rootView1;
                                    if (view4 != null) {
                                        view4.setFitsSystemWindows(true);
                                        WebView webView12 = amsWebView.webView;
                                        if (webView12 != null) {
                                            // Once the padding shrinks the visible area, the
                                            // focused page element is smoothly scrolled to the
                                            // vertical centre.
                                            webView12.evaluateJavascript("if (document.activeElement) { document.activeElement.scrollIntoView({behavior: \"smooth\", block: \"center\", inline: \"nearest\"}); }", null);
                                            return;
                                        }
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("rootView1");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("rootView1");
                                throw null;
                            }
                            return;
                        }
                        // If the gap drops under the threshold while marked open, the keyboard is
                        // treated as closed and the stored bottomPadding is restored; the baseline
                        // is not updated on this pass.
                        if (amsWebView.isKeyboardOpen) {
                            BrowserTitleCallbacks browserTitleCallbacks2 = amsWebView.browserTitleCallbacks;
                            if (browserTitleCallbacks2 != null) {
                                browserTitleCallbacks2.onCancel();
                            }
                            amsWebView.isKeyboardOpen = false;
                            View view5 = amsWebView.rootView1;
                            if (view5 != null) {
                                view5.setPadding(0, 0, 0, amsWebView.bottomPadding);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("rootView1");
                                throw null;
                            }
                        }
                    } else {
                        // Closed and under the threshold: this gap becomes the new baseline. For
                        // example, height 2000 with a gap of 60 stores 60, since 60 is not above
                        // 300.
                        keyboardDiff.element = keypadHeight;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("rootView1");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("rootView1");
                throw null;
            }
        } catch (Exception e) {
            // A null rootView1 throws UninitializedPropertyAccessException, which this catch also
            // absorbs, so the listener prints a stack trace instead of crashing the layout pass.
            e.printStackTrace();
        }
    }
}
