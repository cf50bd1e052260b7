package com.obvomex.baselibrary.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.webview.listeners.ProgressChromeClient;
import app.webview.listeners.WebNavigationClient;

/**
 * A heading over a plain web view with a loader (terms page and the like). The screen sets the URL in
 * {@code l}, shows the loader {@code j} and loads into the web view {@code i}; WebNavigationClient keeps
 * links inside and shows the loader, ProgressChromeClient hides it at 100%.
 */
public class AMSSimpleWebView extends FrameLayout {
    public static final int $stable = 0;

    /** URL shown. */
    public String l;
    /** Loader view. */
    public View j;
    /** The web view. */
    public WebView i;
    private final TextView headingView;

    public AMSSimpleWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public AMSSimpleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        headingView = new TextView(context);
        headingView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        headingView.setTextColor(Color.BLACK);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        headingView.setPadding(pad, pad, pad, pad);
        headingView.setVisibility(View.GONE);
        column.addView(headingView, new LinearLayout.LayoutParams(-1, -2));
        FrameLayout content = new FrameLayout(context);
        i = new WebView(context);
        i.getSettings().setJavaScriptEnabled(true);
        i.getSettings().setDomStorageEnabled(true);
        i.setWebViewClient(new WebNavigationClient(this));
        i.setWebChromeClient(new ProgressChromeClient(this));
        content.addView(i, new FrameLayout.LayoutParams(-1, -1));
        ProgressBar loader = new ProgressBar(context);
        loader.setVisibility(View.GONE);
        j = loader;
        content.addView(loader, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        column.addView(content, new LinearLayout.LayoutParams(-1, 0, 1f));
        addView(column, new FrameLayout.LayoutParams(-1, -1));
    }

    public void setTitleHeading(String heading) {
        headingView.setText(heading == null ? "" : heading);
        headingView.setVisibility(heading == null || heading.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public String getTitleHeading() {
        return headingView.getText().toString();
    }

    public View getProgressView() {
        return j;
    }

    /** Loads a URL, showing the loader until the page is done. */
    public void loadUrl(String url) {
        l = url;
        j.setVisibility(View.VISIBLE);
        i.loadUrl(url);
    }
}
