package com.weltanix.recoveryonair.framework.ui.view.specific.table;

import android.graphics.Color;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;

public class Table_AlternateRowColors {

    /**
     * Gives the TableRow children of the table two light backgrounds in turn; other children are
     * skipped and do not count.
     */
    public static void alternateTableRowColors(TableLayout tableLayout) {
        int rowIndex = 0;
        for (int i = 0; i < tableLayout.getChildCount(); i++) {
            View child = tableLayout.getChildAt(i);
            if (child instanceof TableRow) {
                child.setBackgroundColor(rowIndex % 2 == 0 ? Color.WHITE : Color.parseColor("#EEEEEE"));
                rowIndex++;
            }
        }
    }
}
