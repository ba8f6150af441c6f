/*
 * Supplies spinner rows from a string array by inflating one layout, whose root must be a TextView
 * for the cast below. In the drop-down list, the first entry is shrunk to 1 pixel high and every
 * other row gets 96 pixels.
 */
package com.weltanix.recoveryonair.activity.met_form_955;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class SpinnerArrayAdapter extends ArrayAdapter<String> {
    private Context context;
    private int textViewResourceId;

    public SpinnerArrayAdapter(Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
        this.textViewResourceId = textViewResourceId;
        this.context = context;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Recycled rows are reused as they are, so both branches below must set a height.
        if (convertView == null)
            convertView = inflater.inflate(textViewResourceId, parent, false);

        TextView textView = (TextView) convertView;
        textView.setText(getItem(position));

        // The first entry is a placeholder and is collapsed in the drop-down
        if (position == 0 ) {
            ViewGroup.LayoutParams params = textView.getLayoutParams();
            params.height = 1;
            textView.setLayoutParams(params);
        } else {
            // Resets the height because a recycled view may still carry the 1-pixel height it had
            // at position 0.
            ViewGroup.LayoutParams params = textView.getLayoutParams();
            params.height = 96;
            textView.setLayoutParams(params);
        }

        return convertView;
    }
}
