/*
 * Clears the text of the first child of the clicked view's parent, so the button must share a
 * ViewGroup with the text field placed at index 0.
 */
package com.weltanix.recoveryonair.helper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ClearButtonClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        ViewGroup parent = (ViewGroup) v.getParent();
        TextView edit = (TextView)parent.getChildAt(0);
        edit.setText("");
    }
}
