package com.weltanix.recoveryonair.helper;

import android.widget.Spinner;

/**
 * Selects the entry of items equal to value; a null or unknown value selects index 0.
 */
public class SpinnerItemSelector {

    public void select(Spinner spinner, String[] items, String value) {
        int index = 0;
        for (int i = 0; value != null && i < items.length; i++) {
            if (value.equals(items[i])) {
                index = i;
                break;
            }
        }
        spinner.setSelection(index);
    }
}
