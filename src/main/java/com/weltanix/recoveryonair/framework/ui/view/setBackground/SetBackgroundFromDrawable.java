/*
 * Sets or clears a view's background from a drawable resource. The Variant03 method uses
 * setBackgroundDrawable below API 16 (Jelly Bean) and setBackground from API 16 on, loading the
 * drawable from the given Resources in both cases.
 */
package com.weltanix.recoveryonair.framework.ui.view.setBackground;

import android.content.res.Resources;
import android.os.Build;
import android.view.View;

public class SetBackgroundFromDrawable {

    public static void setBackgroundFromDrawable_Variant03(
            Resources resources, View view, int drawable) {

        int sdk = Build.VERSION.SDK_INT;
        if (sdk < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(resources.getDrawable(drawable));
        } else {
            view.setBackground(resources.getDrawable(drawable));
        }
    }

    public static void setBackgroundFromDrawable(View view, int drawableId) {
        view.setBackgroundResource(drawableId);
    }

    public static void removeBackground(View view) {
        // Resource id 0 removes the background.
        view.setBackgroundResource(0);
    }

}
