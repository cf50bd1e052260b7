package com.obvomex.baselibrary.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.util.AttributeSet;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.nio.charset.StandardCharsets;

import app.webview.listeners.ShareBridge;
import app.webview.listeners.WebViewCallbacks;

/**
 * The web view inside {@link AMSWebView}: loads pages in place, reports title, progress and page
 * start/finish to its {@link PageListener}, keeps the pending file-chooser callback (D, camera Uri C) and
 * geolocation prompt (origin w, callback x), and serves the page's JavaScript bridge (ShareBridge).
 */
public class AMSBrowser extends WebView {
    public static final int $stable = 0;

    /** Events the hosting view listens to. */
    public interface PageListener {
        void onPageStarted(String url);
        void onPageFinished(String url);
        void onProgress(int progress);
        void onTitle(String title);
        void onOpenWindow(String url);
        boolean onFileChooser(Intent intent);
        void onGeolocationPrompt(String origin);
    }

    /** Camera capture target of the last file-chooser request. */
    public Uri C;
    /** Pending file-chooser callback. */
    public ValueCallback<Uri[]> D;
    /** Pending geolocation callback, answered with (origin w, allow, retain). */
    public GeolocationPermissions.Callback x;
    public String w;

    private WebViewCallbacks amsBrowserListener;
    private PageListener pageListener;
    private boolean offline;

    public AMSBrowser(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public AMSBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        setWebViewClient(new BrowserClient(this));
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (pageListener != null) pageListener.onProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (pageListener != null) pageListener.onTitle(title == null ? "" : title);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                if (D != null) D.onReceiveValue(null);
                D = callback;
                Intent intent = params != null ? params.createIntent() : new Intent(Intent.ACTION_GET_CONTENT).setType("*/*");
                if (pageListener != null && pageListener.onFileChooser(intent)) return true;
                D = null;
                return false;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                w = origin;
                x = callback;
                if (pageListener != null) pageListener.onGeolocationPrompt(origin);
            }
        });
        addJavascriptInterface(new ShareBridge(this), "AndroidBridge");
    }

    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    public WebViewCallbacks getAmsBrowserListener() {
        return amsBrowserListener;
    }

    public void setAmsBrowserListener(WebViewCallbacks listener) {
        amsBrowserListener = listener;
    }

    public Context getAppContext() {
        return getContext();
    }

    public String getCurrentUrl() {
        return getUrl();
    }

    /** Offline: answer from the cache where possible. */
    public void setOffline(boolean offline) {
        this.offline = offline;
        getSettings().setCacheMode(offline ? WebSettings.LOAD_CACHE_ELSE_NETWORK : WebSettings.LOAD_DEFAULT);
    }

    public boolean isOffline() {
        return offline;
    }

    /** window.open from the page. */
    public void onWindowOpen(String url) {
        if (url == null || url.isEmpty()) return;
        if (pageListener != null) pageListener.onOpenWindow(url);
        else loadUrl(url);
    }

    /** window.close from the page. */
    public void onWindowClose() {
        if (canGoBack()) goBack();
    }

    public void loadPrintDialog() {
        PrintManager printManager = (PrintManager) getContext().getSystemService(Context.PRINT_SERVICE);
        if (printManager != null) {
            String title = getTitle() == null ? "Document" : getTitle();
            printManager.print(title, createPrintDocumentAdapter(title), new PrintAttributes.Builder().build());
        }
    }

    /** A form the page submitted through the bridge: posted to its URL. */
    public void doFormRequest(String data, String url) {
        if (url == null) return;
        post(() -> postUrl(url, (data == null ? "" : data).getBytes(StandardCharsets.UTF_8)));
    }

    /** Loads http(s) links in place; other schemes (mailto:, tel:, intent apps) go to the system. */
    public static class BrowserClient extends WebViewClient {
        public static final int $stable = 0;
        private final AMSBrowser browser;

        public BrowserClient(AMSBrowser browser) {
            this.browser = browser;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();
            String scheme = uri.getScheme() == null ? "" : uri.getScheme();
            if (scheme.equals("http") || scheme.equals("https")) return false;
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (browser.pageListener != null) browser.pageListener.onPageStarted(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (browser.pageListener != null) browser.pageListener.onPageFinished(url);
        }
    }
}
