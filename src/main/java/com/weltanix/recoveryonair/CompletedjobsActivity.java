/*
 * Lists the driver's completed jobs. onCreate reads the token, pin and driver id from the intent
 * and wires the back button, row clicks and pull-to-refresh. It then starts a GetCompletedJobs
 * task, and each refresh starts another. Each task shows a progress dialog that cannot be
 * cancelled and fetches JSON on a background thread, keeping the "data" array in a field when "ok"
 * is 1. On the UI thread it rebuilds two index-aligned lists, full JobFull objects and two-key
 * display rows, and sets a new SimpleAdapter. A row click uses its position to pick the JobFull
 * and opens the detail screen with it.
 */
package com.weltanix.recoveryonair;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.weltanix.recoveryonair.activity.common.CommonActivity;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.app.job.serializable.full.JobFull;
import com.weltanix.recoveryonair.app.job.serializable.full.JobFullConverter;
import com.weltanix.recoveryonair.framework.comm.http.ServiceHandler;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompletedjobsActivity extends CommonActivity {

    // Progress Dialog
    private ProgressDialog pDialog;

    /**
     * Pull-to-refresh container. Its spinner is stopped in onPostExecute.
     */
    private SwipeRefreshLayout swipeLayout;

    /**
     * Display rows for the adapter. Entry i always describes jobList entry i, because
     * populateListView clears and fills both lists in the same loop.
     */
    ArrayList<HashMap<String, String>> jobListForView;
    /**
     * Full job objects, indexed by list position for row clicks.
     */
    ArrayList<JobFull> jobList;

    // url to make request
    private String buildUrl() {
        // Rebuilt on every call, so it uses the current token and driver id. For example,
        // authtoken "abc" and driveid "7" give
        // "<base>/job/appointed/getCompletedJobs.php?authToken=abc&mechanic_ref=7". A null field
        // is concatenated as the text "null".
        String url = GlobalInfo.appState.config.backend.apiUrlBase + "/job/appointed/getCompletedJobs.php";
        url += "?authToken=" + authtoken;
        url += "&mechanic_ref=" + driveid;
        return url;
    }

    String authtoken;
    String pinnumber;
    String driveid;

    ListView lv;

    //intent extra keys and json node
    private static final String TAG_AUTHTOKEN = "authToken";
    private static final String TAG_PINNUMBER = "pinnumber";
    private static final String TAG_DRIVEID = "driveId";
    private static final String TAG_OK = "ok";
    /**
     * Written in doInBackground only when "ok" is 1, then read in onPostExecute. A later failed or
     * null response does not reset it, so the list is then rebuilt from the last successful array.
     */
    JSONArray data = null; //the completed jobs list


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completedjobsview);


        //get values from previous intent
        Intent i = getIntent();
        Bundle b = i.getExtras();
        // Without extras, all three fields stay null and that "null" text ends up in the request
        // URL.
        if(b!=null)
        {
            authtoken = b.getString(TAG_AUTHTOKEN);
            pinnumber = b.getString(TAG_PINNUMBER);
            driveid = b.getString(TAG_DRIVEID);

        }


        //Initialize UI
        ImageButton btn_back = (ImageButton) findViewById(R.id.completedjob_back);
        btn_back.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                //intent to main menu activity
                Intent i = new Intent(CompletedjobsActivity.this, MainmenuActivity.class);
                // The main menu is given all three values back, with the reverse slide used for
                // going back.
                i.putExtra(TAG_AUTHTOKEN,authtoken);
                i.putExtra(TAG_DRIVEID, driveid);
                i.putExtra(TAG_PINNUMBER, pinnumber);
                startActivity(i);
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                finish();
            }
        });


        //Buiding urls
        buildUrl();


        //Linking UI elements of activity
        jobList = new ArrayList<JobFull>();
        jobListForView = new ArrayList<HashMap<String, String>>();

        lv = (ListView) findViewById(R.id.lst_completedjobs);


        // listening to single list item on click
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The position indexes jobList directly. This is valid because the adapter shows
                // jobListForView, which lines up with jobList entry for entry.
                JobFull jobRecord = jobList.get(position);

                // Starting job detail activity
                Intent i = new Intent(getApplicationContext(), CompletedjobsDetailActivity.class);
                i.putExtra(TAG_AUTHTOKEN, authtoken);
                i.putExtra(TAG_PINNUMBER,pinnumber);
                i.putExtra(TAG_DRIVEID, driveid);
                // JobFull is passed as an extra, and the detail screen reads it back with
                // getParcelable.
                i.putExtra("job_record", jobRecord);
                startActivity(i);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                // This list is finished. The detail screen's back button starts a new instance of
                // it, which fetches the jobs again.
                finish();
            }
        });


        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.joblist_listview_swipe_container);
        // The listener is a field initialiser, so it already exists when onCreate runs this line.
        swipeLayout.setOnRefreshListener(swipeListener);


        // Calling async task to get json
        new GetCompletedJobs().execute();


    }




    /**
     * Each pull starts a new task. Overlapping tasks share the pDialog and data fields, and each
     * task dismisses whichever dialog pDialog refers to at that moment.
     */
    private  SwipeRefreshLayout.OnRefreshListener swipeListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            Toast.makeText(CompletedjobsActivity.this, "Refresh", Toast.LENGTH_SHORT).show();
            new GetCompletedJobs().execute();
        }

    };





    /**
     * Async task class to get json by making HTTP call
     * */
    private class GetCompletedJobs extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress dialog
            pDialog = new ProgressDialog(CompletedjobsActivity.this);
            pDialog.setMessage("Please wait...");
            pDialog.setCancelable(false);
            pDialog.show();

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // Creating service sh(service handler) class instance
            ServiceHandler sh = new ServiceHandler();


            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(buildUrl(), ServiceHandler.GET).getResponse();


            Log.d("Response: ", "> " + jsonStr);

            // A null response skips parsing and leaves data as it was.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    //check if json got data from database
                    int success = jsonObj.getInt(TAG_OK);
                    if(success == 1) {
                        Log.i("completedjob", "success");
                        data = jsonObj.getJSONArray("data");
                    } else {
                        Log.i("completedjob","failed");
                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }




            return null;
        }


        /**
         * Clears both lists, then converts each array element with JobFullConverter and turns it
         * into a display row. If an element is not an object, the exception is printed and json
         * stays null when it is passed to the converter.
         */
        private void populateListView(JSONArray jsonArray)
        {
            jobList.clear();
            jobListForView.clear();

            //Storing each json item to list array

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = null;

                try {
                    json = jsonArray.getJSONObject(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JobFull completedRecord = JobFullConverter.fromJsonToObject(json);

                HashMap<String, String> view_record =
                        ListViewHelper.jobToRow(completedRecord);

                jobList.add(completedRecord);


                jobListForView.add(view_record);
            }

        }




        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread after doInBackground returns, so it can touch the views and
            // read data.
            super.onPostExecute(result);
            // Dismiss the progress dialog
            if (pDialog.isShowing())
                pDialog.dismiss();

            // Dismiss the swipeRefresh action
            if (swipeLayout.isRefreshing()) {
                // Stops the refresh spinner when this run came from a pull.
                swipeLayout.setRefreshing(false);
            }
            /**
             * Updating parsed JSON data into ListView, on the UI thread that the adapter reads it on
             * */
            if (data != null) {
                // The lists are changed here on the UI thread, the same thread the adapter reads
                // them on.
                populateListView(data);
            }

            // The adapter is set even when data is null, and then shows whatever the lists already
            // hold; that is empty on a first failure. Each "from" key maps to the view id at the
            // same index, so the keys must match those that jobToRow writes.
            ListAdapter adapter = new SimpleAdapter(CompletedjobsActivity.this, jobListForView,
                    R.layout.row_completedjobs, new String[] {
                    "Customer_Ref",
                    "JobStatusCalculated_Displayable"
            }, new int[] { R.id.row_jobtitle, R.id.row_jobstatus });

            lv.setAdapter(adapter);
        }

    }

    private static class ListViewHelper {
        /**
         * Builds one row map whose two keys are the same strings the SimpleAdapter reads.
         */
        public static HashMap<String, String> jobToRow(JobFull source) {
            final HashMap<String, String> res = new HashMap<String, String>();

            // adding each child node to HashMap key => value

            res.put(
                    "Customer_Ref",
                    source.Customer_Ref
            );

            res.put(
                    "JobStatusCalculated_Displayable",
                    source.JobStatusCalculated_Displayable
            );
            return res;
        }
    }

}
