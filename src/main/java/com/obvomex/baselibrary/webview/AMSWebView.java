package com.obvomex.baselibrary.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obvomex.baselibrary.titlebar.AMSTitleBar;
import com.obvomex.baselibrary.titlebar.AMSWebViewTitleBar;

import app.lorbevio.android.R;
import app.titlebar.WebTitleBarListener;
import app.webview.listeners.BrowserTitleCallbacks;
import app.webview.listeners.KeyboardLayoutListener;
import app.webview.listeners.WebViewMenuListener;
import kotlin.jvm.internal.Ref;
import webconfig.WebViewConfig;

/**
 * In-app browser: ad slots above and below, a title bar (left button, page or custom title, options
 * menu), a loader, pull-to-refresh and the {@link AMSBrowser}. Title-bar taps, keyboard and file-chooser
 * requests go to the {@link BrowserTitleCallbacks} given to {@link #B}. The short names (i, A, P, L, m,
 * u, v, w, B) are the ones the screens call.
 */
public class AMSWebView extends FrameLayout {
    public static final int $stable = 0;

    public SwipeRefreshLayout swipeRefreshLayout;
    public AMSBrowser browser;
    public AMSBrowser webView;
    public View rootView1;
    public boolean isKeyboardOpen;
    public BrowserTitleCallbacks browserTitleCallbacks;
    public int bottomPadding;
    public Context hostContext;
    public String currentUrl;
    public String fallbackUrl;
    /** Pull-to-refresh on. */
    public boolean A = true;
    /** Scroll listener that enables pull-to-refresh only at the top of the page. */
    public ViewTreeObserver.OnScrollChangedListener P;
    /** Keyboard listener that pads the view while the soft keyboard is open. */
    public ViewTreeObserver.OnGlobalLayoutListener L;
    public LinearLayout topAdView;
    public LinearLayout bottomAdView;
    public AMSWebViewTitleBar titleBar;

    private final ProgressBar progressBar;
    private final TextView noNetworkView;
    private WebViewConfig config = new WebViewConfig();
    private boolean showTranslate;

    public AMSWebView(Context context) {
        this(context, null);
    }

    public AMSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        hostContext = context;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        rootView1 = root;
        topAdView = new LinearLayout(context);
        topAdView.setOrientation(LinearLayout.VERTICAL);
        root.addView(topAdView, new LinearLayout.LayoutParams(-1, -2));
        titleBar = new AMSWebViewTitleBar(context);
        titleBar.setTitleBarListener(new TitleListener());
        root.addView(titleBar, new LinearLayout.LayoutParams(-1, -2));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar, new LinearLayout.LayoutParams(-1, (int) (3 * getResources().getDisplayMetrics().density)));

        FrameLayout content = new FrameLayout(context);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        browser = new AMSBrowser(context);
        webView = browser;
        swipeRefreshLayout.addView(browser, new android.view.ViewGroup.LayoutParams(-1, -1));
        swipeRefreshLayout.setOnRefreshListener(this::refreshPage);
        content.addView(swipeRefreshLayout, new FrameLayout.LayoutParams(-1, -1));
        noNetworkView = new TextView(context);
        noNetworkView.setText(R.string.widgets_no_network);
        noNetworkView.setGravity(Gravity.CENTER);
        noNetworkView.setBackgroundColor(Color.WHITE);
        noNetworkView.setVisibility(View.GONE);
        noNetworkView.setOnClickListener(v -> refreshPage());
        content.addView(noNetworkView, new FrameLayout.LayoutParams(-1, -1));
        root.addView(content, new LinearLayout.LayoutParams(-1, 0, 1f));

        bottomAdView = new LinearLayout(context);
        bottomAdView.setOrientation(LinearLayout.VERTICAL);
        root.addView(bottomAdView, new LinearLayout.LayoutParams(-1, -2));
        addView(root, new FrameLayout.LayoutParams(-1, -1));
        bottomPadding = root.getPaddingBottom();
        L = new KeyboardLayoutListener(this, new Ref.IntRef());

        browser.setPageListener(new AMSBrowser.PageListener() {
            @Override public void onPageStarted(String url) {
                currentUrl = url;
                if (config.getShowLoader()) {
                    progressBar.setProgress(0);
                    progressBar.setVisibility(View.VISIBLE);
                }
            }

            @Override public void onPageFinished(String url) {
                currentUrl = url;
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
                String css = config.pageCss();
                if (!css.isEmpty()) {
                    String js = "(function(){var s=document.createElement('style');s.innerHTML="
                            + org.json.JSONObject.quote(css) + ";document.head.appendChild(s);})()";
                    browser.evaluateJavascript(js, null);
                }
            }

            @Override public void onProgress(int progress) {
                progressBar.setProgress(progress);
                if (progress >= 100) progressBar.setVisibility(View.GONE);
            }

            @Override public void onTitle(String title) {
                if (!config.getShowCustomTitle() && config.getShowWebsiteTitle()) titleBar.setTitle(title);
                if (browserTitleCallbacks != null) browserTitleCallbacks.onTitleChanged(title);
            }

            @Override public void onOpenWindow(String url) {
                if (browserTitleCallbacks != null) browserTitleCallbacks.openUrlInNewFragment(url);
                else browser.loadUrl(url);
            }

            @Override public boolean onFileChooser(Intent intent) {
                if (browserTitleCallbacks == null) return false;
                browserTitleCallbacks.startIntentForResult(Intent.createChooser(intent, "Choose a file"));
                return true;
            }

            @Override public void onGeolocationPrompt(String origin) {
                Context ctx = getContext();
                if (ContextCompat.checkSelfPermission(ctx, android.Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED) {
                    browser.x.invoke(origin, true, false);
                } else if (ctx instanceof Activity) {
                    ActivityCompat.requestPermissions((Activity) ctx,
                            new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, 54);
                } else {
                    browser.x.invoke(origin, false, false);
                }
            }
        });
    }

    /** The inner web view. */
    public AMSBrowser getI() {
        return browser;
    }

    /** Sets the screen's callbacks. */
    public void B(BrowserTitleCallbacks callbacks) {
        browserTitleCallbacks = callbacks;
    }

    public void setLeftButton(AMSTitleBar.LeftButton button) {
        titleBar.setLeftButton(button);
    }

    public void setConfig(WebViewConfig config) {
        this.config = config == null ? new WebViewConfig() : config;
        WebViewConfig c = this.config;
        titleBar.setVisibility(c.getShowAppHeader() ? View.VISIBLE : View.GONE);
        titleBar.setMenuVisible(c.getShowOptionsShortcut());
        if (c.getShowCustomTitle()) titleBar.setTitle(c.getCustomTitle());
        if (c.getBackgroundColor() != null) titleBar.setBackgroundColor(c.getBackgroundColor());
        if (c.getBorderColor() != null && titleBar.borderView != null) titleBar.borderView.setBackgroundColor(c.getBorderColor());
        browser.getSettings().setBuiltInZoomControls(c.getPinchToZoom());
        browser.getSettings().setDisplayZoomControls(false);
        browser.getSettings().setSupportZoom(c.getPinchToZoom());
        CookieManager.getInstance().setAcceptCookie(c.getRememberCookies());
        if (c.getForcefulCache()) browser.getSettings().setCacheMode(android.webkit.WebSettings.LOAD_CACHE_ELSE_NETWORK);
        A = c.getPullToRefresh();
        swipeRefreshLayout.setEnabled(A);
    }

    public WebViewConfig getConfig() {
        return config;
    }

    /** Loads the screen's URL. */
    public void w(String url, boolean showTranslate) {
        this.showTranslate = showTranslate;
        fallbackUrl = url;
        loadPage(url, showTranslate);
    }

    public void loadPage(String url, boolean showTranslate) {
        if (url == null) return;
        if (fallbackUrl == null) fallbackUrl = url;
        currentUrl = url;
        if (!isOnline()) {
            showNoNetwork();
            return;
        }
        hideNoNetwork();
        browser.setOffline(false);
        String target = url;
        if (config.getAppendCodeVersion()) {
            Uri uri = Uri.parse(url);
            target = uri.buildUpon().appendQueryParameter("code_version", String.valueOf(System.currentTimeMillis())).build().toString();
        }
        browser.loadUrl(target);
    }

    public String getWebViewCurrentUrl() {
        String url = browser.getUrl();
        return url != null ? url : currentUrl;
    }

    /** Hides the soft keyboard. */
    public void v() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /** Goes back in the page history. */
    public void u() {
        if (browser.canGoBack()) browser.goBack();
    }

    /** Pull-to-refresh off. */
    public void m() {
        swipeRefreshLayout.setEnabled(false);
    }

    public void showNoNetwork() {
        noNetworkView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    public void hideNoNetwork() {
        noNetworkView.setVisibility(View.GONE);
    }

    public boolean isNoNetworkShown() {
        return noNetworkView.getVisibility() == View.VISIBLE;
    }

    private void refreshPage() {
        swipeRefreshLayout.setRefreshing(false);
        if (isOnline()) {
            hideNoNetwork();
            browser.setOffline(false);
            if (browser.getUrl() != null) browser.reload();
            else if (fallbackUrl != null) loadPage(fallbackUrl, showTranslate);
        } else {
            showNoNetwork();
        }
    }

    private boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        Network network = cm.getActiveNetwork();
        NetworkCapabilities caps = network != null ? cm.getNetworkCapabilities(network) : null;
        return caps != null && (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET));
    }

    /** Options menu: copy link, refresh, open in browser, share, clear cache. */
    public void showOptionsMenu(View anchor) {
        PopupMenu menu = new PopupMenu(getContext(), anchor);
        menu.inflate(R.menu.widgets_web_menu);
        menu.setOnMenuItemClickListener(new WebViewMenuListener(this));
        menu.show();
    }

    private final class TitleListener implements WebTitleBarListener {
        @Override public void setCustomView(View customView) { }
        @Override public void setLayout(AMSTitleBar.LeftButton layout) {
            v();
            if (browserTitleCallbacks != null && layout != null) browserTitleCallbacks.onTitleBarClick(layout);
        }
        @Override public void onButtonClicked(AMSTitleBar.RightButton button) {
            showOptionsMenu(titleBar);
        }
        @Override public void onShow() { }
        @Override public void onHide() { }
        @Override public void onReset() { }
    }
}
