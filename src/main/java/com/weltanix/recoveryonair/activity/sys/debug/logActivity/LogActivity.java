/*
 * A debug screen that shows the shared in-memory log text from LogActivityContents in a scrollable
 * text view, and reloads that text each time the screen comes back to the foreground.
 */
package com.weltanix.recoveryonair.activity.sys.debug.logActivity;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.weltanix.recoveryonair.R;

/*
Notes:
- it's a debug activity for viewing the collected log
 */
public class LogActivity extends Activity {

    /**
     * Setting a ScrollingMovementMethod lets the plain TextView scroll through long log text
     * without a ScrollView around it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_log);

        ((TextView) this.findViewById(R.id.logTextview)).setMovementMethod(new ScrollingMovementMethod());
    }

    /**
     * The whole text is replaced on every resume, so entries appended while the screen was hidden
     * appear when the user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();


        ((TextView) this.findViewById(R.id.logTextview)).setText(LogActivityContents.inst().getImplodedString());
    }
}
