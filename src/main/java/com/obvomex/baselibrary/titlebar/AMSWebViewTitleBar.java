package com.obvomex.baselibrary.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lorbevio.android.R;
import app.mlkit.ToggleViewModel;
import app.titlebar.WebTitleBarListener;

/**
 * Header of the in-app browser: left button, page title and a "more" button. The left button reports
 * setLayout(leftButton) and the more button onButtonClicked(MENU) to the {@link WebTitleBarListener}.
 */
public class AMSWebViewTitleBar extends FrameLayout {
    public static final int $stable = 0;

    public ToggleViewModel toggleViewModel;
    public View borderView;
    public WebTitleBarListener webTitleBarListener;
    /** Same listener as webTitleBarListener (both names are read by the code). */
    public WebTitleBarListener titleBarListener;

    private final ImageView leftView;
    private final TextView titleView;
    private final ImageView menuView;
    private AMSTitleBar.LeftButton leftButton = AMSTitleBar.LeftButton.BACK;

    public AMSWebViewTitleBar(Context context) {
        this(context, null);
    }

    public AMSWebViewTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = dp(48);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setMinimumHeight(dp(56));
        leftView = new ImageView(context);
        leftView.setScaleType(ImageView.ScaleType.CENTER);
        leftView.setOnClickListener(v -> {
            try {
                if (webTitleBarListener != null) webTitleBarListener.setLayout(leftButton);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        row.addView(leftView, new LinearLayout.LayoutParams(size, size));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        row.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1f));
        menuView = new ImageView(context);
        menuView.setScaleType(ImageView.ScaleType.CENTER);
        menuView.setImageResource(R.drawable.widgets_ic_more);
        menuView.setContentDescription("More");
        menuView.setOnClickListener(v -> {
            try {
                if (titleBarListener != null) titleBarListener.onButtonClicked(AMSTitleBar.RightButton.MENU);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        row.addView(menuView, new LinearLayout.LayoutParams(size, size));
        addView(row, new FrameLayout.LayoutParams(-1, -2));
        borderView = new View(context);
        borderView.setBackgroundColor(0x1F000000);
        addView(borderView, new FrameLayout.LayoutParams(-1, dp(1), Gravity.BOTTOM));
        setBackgroundColor(Color.WHITE);
        setLeftButton(AMSTitleBar.LeftButton.BACK);
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    public void setTitleBarListener(WebTitleBarListener listener) {
        webTitleBarListener = listener;
        titleBarListener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title == null ? "" : title);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setMenuVisible(boolean visible) {
        menuView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLeftButton(AMSTitleBar.LeftButton button) {
        leftButton = button == null ? AMSTitleBar.LeftButton.NONE : button;
        switch (leftButton) {
            case BACK:
                leftView.setImageResource(R.drawable.widgets_ic_back);
                leftView.setContentDescription("Back");
                leftView.setVisibility(View.VISIBLE);
                break;
            case MENU:
                leftView.setImageResource(R.drawable.widgets_ic_menu);
                leftView.setContentDescription("Menu");
                leftView.setVisibility(View.VISIBLE);
                break;
            default:
                leftView.setVisibility(View.GONE);
        }
    }

    public AMSTitleBar.LeftButton getLeftButton() {
        return leftButton;
    }
}
