// Stand-in for ToolTipManager of the SuperToolTips library (com.elrelio.supertooltips build),
// which no reachable registry serves. Draws the bubble with plain views: a TextView with a rounded
// coloured background, added to the activity's content FrameLayout just below (or above) the anchor.
package com.elrelio.supertooltips;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ToolTipManager {

    private final Activity activity;
    private View activeToolTipView;

    public ToolTipManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * Shows the bubble next to view after the tooltip's delay. A tap on the bubble removes it.
     */
    public void showToolTip(final ToolTip toolTip, final View view) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) show(toolTip, view);
            }
        }, toolTip.delay);
    }

    /** Removes the bubble this manager shows, if any. */
    private void closeActiveTooltip() {
        if (activeToolTipView == null) return;
        ((ViewGroup) activeToolTipView.getParent()).removeView(activeToolTipView);
        activeToolTipView = null;
    }

    private void show(ToolTip toolTip, View anchor) {
        closeActiveTooltip();

        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);

        TextView bubble = new TextView(activity);
        bubble.setText(toolTip.text);
        // The bubble labels the view it points at.
        bubble.setLabelFor(anchor.getId());
        bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = dp(10);
        bubble.setPadding(pad, pad, pad, pad);

        GradientDrawable background = new GradientDrawable();
        background.setColor(toolTip.color);
        background.setCornerRadius(dp(8));
        bubble.setBackground(background);
        if (toolTip.shadow) bubble.setElevation(dp(6));

        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActiveTooltip();
            }
        });

        // Anchor position inside the content frame.
        int[] anchorXY = new int[2];
        int[] contentXY = new int[2];
        anchor.getLocationInWindow(anchorXY);
        content.getLocationInWindow(contentXY);
        int anchorLeft = anchorXY[0] - contentXY[0];
        int anchorTop = anchorXY[1] - contentXY[1];

        bubble.measure(View.MeasureSpec.makeMeasureSpec(content.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int w = bubble.getMeasuredWidth();
        int h = bubble.getMeasuredHeight();

        int left = toolTip.position == ToolTip.Position.RIGHT
                ? anchorLeft + anchor.getWidth() - w
                : anchorLeft + (anchor.getWidth() - w) / 2;
        boolean below = anchorTop + anchor.getHeight() + h <= content.getHeight();
        int top = below ? anchorTop + anchor.getHeight() : anchorTop - h;

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = Math.max(0, left);
        lp.topMargin = Math.max(0, top);
        content.addView(bubble, lp);
        activeToolTipView = bubble;

        if (toolTip.animationType == ToolTip.AnimationType.FROM_MASTER_VIEW) {
            // Grows out of the anchor's edge.
            bubble.setPivotX(w / 2f);
            bubble.setPivotY(below ? 0 : h);
            bubble.setScaleX(0f);
            bubble.setScaleY(0f);
            bubble.animate().scaleX(1f).scaleY(1f).setDuration(300);
        }
    }

    private int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }
}
