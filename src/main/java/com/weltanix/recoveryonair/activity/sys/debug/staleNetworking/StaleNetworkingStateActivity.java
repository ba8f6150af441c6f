/*
 * A debug screen that lists each task in the global stale request queue as a grey table row. Each
 * row shows the task's human-readable name and its start time. The table view is looked up once in
 * onCreate. onResume empties it and adds one row per queue entry, so the rows always match the
 * queue at that moment.
 */
package com.weltanix.recoveryonair.activity.sys.debug.staleNetworking;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskPackage;
import com.weltanix.recoveryonair.app.global.GlobalInfo;

import java.util.Map;

public class StaleNetworkingStateActivity extends Activity {

    /**
     * Bound in onCreate. onResume and tableAddRow both rely on it being set before they run.
     */
    private TableLayout table;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.acv_stalenetworkingstate);

        table = (TableLayout) this.findViewById(R.id.stalenetworkingstate);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // rebuilt on each resume, so coming back does not repeat the rows
        table.removeAllViews();

        // Rows follow the iteration order of the map returned by getQueueForRead. The integer keys
        // are not shown in the table.
        for (Map.Entry<Integer, TaskPackage> entry: GlobalInfo.staleQueueManager.staleQueueProcessor.getQueueForRead().entrySet()) {
            Integer tag = entry.getKey();
            tableAddRow(entry.getValue());
        }
    }

    /**
     * Builds a grey row with two white text cells, name then start time, each padded by 5 pixels,
     * and appends it to the table.
     */
    private void tableAddRow(TaskPackage taskPackage) {
        TableRow tableRow = new TableRow(this);
        tableRow.setBackgroundColor(Color.GRAY);
        tableRow.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams
                .MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));



        TextView taskNameText = new TextView(this);
        taskNameText.setText(taskPackage.taskTags.getNameHuman());
        taskNameText.setTextColor(Color.WHITE);
        taskNameText.setPadding(5, 5, 5, 5);
        tableRow.addView(taskNameText);


        // The start time is shown as abbreviated month, day and 24-hour time, for example "Mar-05
        // 14:07:09". No year is shown.
        String startTimeText = taskPackage.taskMeta.startTime.format("%b-%d %H:%M:%S");
        TextView taskCreateTimeText = new TextView(this);
        taskCreateTimeText.setText(startTimeText);
        taskCreateTimeText.setTextColor(Color.WHITE);
        taskCreateTimeText.setPadding(5, 5, 5, 5);
        tableRow.addView(taskCreateTimeText);

        this.table.addView(tableRow, new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT));
    }

}
