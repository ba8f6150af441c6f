/*
 * Shows label/value pairs as a two-column table inside a LinearLayout. onCreate must run first: it
 * stores the context and adds one TableLayout to the container. displayTable then refills that
 * table on each call, first removing the old rows and then adding one row per pair.
 */
package com.weltanix.recoveryonair.framework.ui.view.specific.table.displayPairsAsTable;

import android.content.Context;
import android.graphics.Color;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.List;

public class DisplayPairsAsTable {

    private Context context;
    private LinearLayout parentContainer;

    private TableLayout tbl;

    // creates the table inside the given container
    public void onCreate(Context context, LinearLayout parentContainer) {
        this.context = context;
        this.parentContainer = parentContainer;

        tbl = new TableLayout(context);

        parentContainer.addView(tbl);
    }

    // shows one row per pair: label and value
    public void displayTable(List<Pair<String, String>> rows) {
        // Clearing first makes repeated calls replace the rows instead of stacking them.
        deleteAllRows();

        tbl.setStretchAllColumns(true);
        tbl.bringToFront();

        // An empty list leaves the table with no rows.
        for (Pair<String,String> pair : rows) {
            // set layout parameters
            TableRow.LayoutParams params = new TableRow.LayoutParams(
                    0,
                    TableRow.LayoutParams.WRAP_CONTENT,
                    1.0f);
            TableRow tr = new TableRow(context);
            // create cells
            TextView label = new TextView(context);
            label.setText(pair.first);
            label.setTextColor(Color.parseColor("#000000"));
            // Width 0 with weight 1 gives the label column a share of the row width. Only the
            // label gets these params; the value cell keeps the defaults.
            label.setLayoutParams(params);

            TextView value = new TextView(context);
            // String.valueOf turns a null second value into the text "null".
            value.setText(String.valueOf(pair.second));

            tr.addView(label);
            tr.addView(value);

            tbl.addView(tr);
        }
    }

    /**
     * Removes each TableRow, last first. Non-row children are left untouched.
     */
    private void deleteAllRows() {
        int count = tbl.getChildCount();
        for (int i = count - 1; i >= 0; i--) {
            View child = tbl.getChildAt(i);
            if ((child instanceof TableRow)) {
                tbl.removeViewAt(i);
            }
        }
    }


}
