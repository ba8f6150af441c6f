// Stand-in for ToolTip of the SuperToolTips library (com.elrelio.supertooltips build), which no
// reachable registry serves. Only the members the app calls.
package com.elrelio.supertooltips;

import android.graphics.Color;

/**
 * What a bubble shows and how; each with* call returns this, for chaining.
 */
public class ToolTip {

    public enum AnimationType { FROM_MASTER_VIEW }

    /** Where the bubble lines up with its anchor, horizontally. */
    public enum Position { CENTER, RIGHT }

    CharSequence text;
    int color = Color.WHITE;
    boolean shadow;
    AnimationType animationType;
    Position position = Position.CENTER;
    int delay;

    public ToolTip withText(CharSequence text) {
        this.text = text;
        return this;
    }

    public ToolTip withColor(int color) {
        this.color = color;
        return this;
    }

    public ToolTip withAnimationType(AnimationType animationType) {
        this.animationType = animationType;
        return this;
    }

    public ToolTip withShadow() {
        this.shadow = true;
        return this;
    }

    public ToolTip withPosition(Position position) {
        this.position = position;
        return this;
    }

    /** Milliseconds to wait before the bubble appears. */
    public ToolTip withDelay(int delay) {
        this.delay = delay;
        return this;
    }
}
