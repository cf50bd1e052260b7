/*
 * Provides a draggable round button that shows an icon and runs a Kotlin callback when tapped. The
 * constructor sets an oval blue background, an elevation and a padded, centred ImageView.
 * setIconStyle or setIcon then replace the icon and, when given, the background and tint colours.
 * attachToLayout stores the callback and adds the view to a parent once, at 56 dp. onTouchEvent
 * tells drags from taps with an 8 dp threshold: a drag moves the view by translation, and a
 * release without a drag goes through performClick to performTap.
 */
package com.obvomex.baselibrary.floatingIcon;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import coil.Coil;
import coil.request.ImageRequest;
import floating.FloatingIconConfig;
import floating.FloatingIconStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import webconfig.WebViewConfig;

/**
 * A round floating button showing an icon (a drawable, or an image URL loaded with Coil). attach /
 * attachToLayout put it on a layout (if it is not there yet), let it be dragged, and call onClick on a
 * tap.
 */
public class AMSFloatingView extends FrameLayout {
    private final ImageView iconView;
    private final GradientDrawable background = new GradientDrawable();
    private Function0<Unit> onClick;
    /**
     * These hold the raw touch position and the translation captured at ACTION_DOWN. Each move is
     * measured from them, so the drag follows the gesture from its start.
     */
    private float downX, downY, startX, startY;
    private boolean dragged;

    public AMSFloatingView(Context context) {
        this(context, null);
    }

    public AMSFloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.parseColor("#3064F9"));
        setBackground(background);
        // 6 dp converted to pixels, for example 12 px at a density of 2.0.
        setElevation(6 * getResources().getDisplayMetrics().density);
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int pad = dp(14);
        iconView.setPadding(pad, pad, pad, pad);
        addView(iconView, new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        setClickable(true);
        setContentDescription("Floating button");
    }

    /**
     * The cast truncates: dp(14) at density 2.625 is 36.75, which becomes 36 px.
     */
    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density);
    }

    public void setIconStyle(FloatingIconStyle style, int iconRes) {
        iconView.setImageResource(iconRes);
        if (style != null) {
            // A null colour leaves the background or tint set earlier unchanged.
            Integer bg = WebViewConfig.Companion.toArgb(style.getBackgroundColor());
            if (bg != null) background.setColor(bg);
            Integer tint = WebViewConfig.Companion.toArgb(style.getIconColor());
            if (tint != null) iconView.setColorFilter(tint, PorterDuff.Mode.SRC_IN);
        }
    }

    public void setIcon(FloatingIconConfig config, int fallbackRes) {
        // The fallback drawable is set first, so it stays when config is null or the icon is not
        // an http or https URL.
        iconView.setImageResource(fallbackRes);
        if (config == null) return;
        String icon = config.getIcon();
        if (icon != null && (icon.startsWith("http://") || icon.startsWith("https://"))) {
            ImageRequest request = new ImageRequest.Builder(getContext()).data(icon).target(iconView).build();
            Coil.imageLoader(getContext()).enqueue(request);
        }
        Integer bg = WebViewConfig.Companion.toArgb(config.getBackgroundColor());
        if (bg != null) background.setColor(bg);
        // isBlackIcon forces a black tint. Otherwise a null colour clears any tint left over from
        // an earlier call.
        Integer tint = config.isBlackIcon() ? Integer.valueOf(Color.BLACK) : WebViewConfig.Companion.toArgb(config.getIconColor());
        if (tint != null) iconView.setColorFilter(tint, PorterDuff.Mode.SRC_IN);
        else iconView.clearColorFilter();
    }

    public void attach(ViewGroup parent, Activity activity, Function0<Unit> onClick) {
        attachToLayout(parent, activity, onClick);
    }

    /** Puts the button on the layout (bottom end) if it is not there, and sets the tap action. */
    public void attachToLayout(ViewGroup parent, Activity activity, Function0<Unit> onClick) {
        this.onClick = onClick;
        // A view that already has a parent is not added again, so repeated calls only replace the
        // callback and bring the view to the front.
        if (getParent() == null && parent != null) {
            int size = dp(56);
            ViewGroup.LayoutParams lp;
            if (parent instanceof FrameLayout) {
                FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(size, size, Gravity.BOTTOM | Gravity.END);
                // In a FrameLayout the button sits 16 dp from the end and 80 dp above the bottom.
                // Other parent types get only the size, with no gravity or margins.
                flp.setMargins(0, 0, dp(16), dp(80));
                lp = flp;
            } else {
                lp = new ViewGroup.LayoutParams(size, size);
            }
            parent.addView(this, lp);
        }
        // This runs even when the view was already attached, so the button is drawn above siblings
        // added later.
        bringToFront();
    }

    /** Runs the tap action, as a tap does. */
    public void performTap() {
        if (onClick != null) onClick.invoke();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getTranslationX();
                startY = getTranslationY();
                dragged = false;
                // Returning true on down claims the gesture, so the move and up events arrive
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                // Once movement passes 8 dp on either axis, for example 24 px at density 3, the
                // gesture counts as a drag until the next down.
                if (Math.abs(dx) > dp(8) || Math.abs(dy) > dp(8)) dragged = true;
                if (dragged) {
                    // Translation is set from the start offset plus the total movement rather than
                    // added per event, so small steps do not accumulate error.
                    setTranslationX(startX + dx);
                    setTranslationY(startY + dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A release after any drag does not count as a click.
                if (!dragged) {
                    performClick();
                }
                return true;
            // Cancel and other actions fall through to FrameLayout's handling, so a cancelled
            // gesture does not reach performTap.
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        // super.performClick keeps the accessibility event and any OnClickListener. The stored
        // callback then runs as well.
        super.performClick();
        performTap();
        return true;
    }
}
