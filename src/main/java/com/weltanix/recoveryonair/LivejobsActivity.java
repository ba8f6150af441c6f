/*
 * Shows the driver's appointed jobs as a list and opens the detail screen for a tapped job.
 * onCreate works out the auth token and drive id, wires the back button, row taps and
 * swipe-to-refresh, then fills the list from GlobalJobList or, when that returns null, fetches
 * from the backend. Two parallel lists are kept: jobList holds the JobFull objects and
 * jobListForView holds one text row per job in the same order, because the adapter and click
 * handler index jobList by row position. Fetches run in GetLiveJobs, and their results are applied
 * to both lists and a fresh adapter in onPostExecute.
 */
package com.weltanix.recoveryonair;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.weltanix.recoveryonair.activity.common.CommonActivity;
import com.weltanix.recoveryonair.activity.people.driver.dailyChecks.obtrusiveBubbleReminder.DailyChecks_ObtrusiveBubbleReminder;
import com.weltanix.recoveryonair.app.comm.onairApi.asyncUi.ApiRequestAsyncClientWorker;
import com.weltanix.recoveryonair.app.comm.onairApi.dataWielder.responseParser.parsed.tip.ApiTipResult;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.app.global.GlobalJobList;
import com.weltanix.recoveryonair.app.job.serializable.full.JobFull;
import com.weltanix.recoveryonair.app.job.updates.JobUpdates2Manager;
import com.weltanix.recoveryonair.app.tech.by_tech.appState.AppState;
import com.weltanix.recoveryonair.app.ui.newjobReminderBuzzer.AppointedJobsPuller;
import com.weltanix.recoveryonair.framework.web.url.urlHelper.UrlHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LivejobsActivity extends CommonActivity {

    /**
     * Read once when the activity is constructed, so a later reassignment of GlobalInfo.appState
     * is not seen by this instance.
     */
    private AppState appState = GlobalInfo.appState;

    private static final String TAG_AUTHTOKEN = "authToken";
    private static final String TAG_DRIVEID = "driveId";
	
	
	 ListView lv;
    ArrayList<JobFull> jobList;
	 ArrayList<HashMap<String, String>> jobListForView;

    private SwipeRefreshLayout swipeLayout;
 
	 @Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_livejobsview);
		// getting data from previous activity

        String authToken = null;
        String driveId;

		Intent i = getIntent();
		Bundle bundl=i.getExtras();
		if(bundl != null){
			authToken = bundl.getString(TAG_AUTHTOKEN);
			driveId = bundl.getString(TAG_DRIVEID);
		} else {
            driveId = null;
        }

        // A non-empty app-state token wins over the extras, and then the drive id comes from
        // mechanic_ref even if the extras supplied one.
        if (! appState.authAndProfile.authToken.isEmpty()) {
            authToken = appState.authAndProfile.authToken;
            driveId = appState.authAndProfile.mechanic_ref;
        }

        // Java needs effectively final copies for the anonymous listeners below to capture them.
        final String finalAuthToken = authToken;
        final String finalDriveId = driveId;

		ImageButton ibBack=(ImageButton)findViewById(R.id.livejob_back);
		ibBack.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v){
		//transition to the Main Screen
			Intent i = new Intent(LivejobsActivity.this,MainmenuActivity.class);
			i.putExtra(TAG_AUTHTOKEN, finalAuthToken);
			i.putExtra(TAG_DRIVEID, finalDriveId);
			startActivity(i);
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			// closing current view
			finish();
			}
		});

        // Only a warning; onCreate carries on, and getJobs reads the token from appState rather
        // than this local value.
        if (authToken == null) {
            Toast.makeText(getApplicationContext(), "Strange: authToken is null", Toast.LENGTH_SHORT).show();
        }
		
		
		// Creating an arraylist for the list of jobs
        jobList = new ArrayList< JobFull>();
		jobListForView = new ArrayList<HashMap<String, String>>();
		// getting list view
		lv = (ListView) findViewById(R.id.lst_livejobs);
		// on selecting single job listview item
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id){


                // Row position indexes jobList directly, which holds because populateListView
                // builds row i from jobList element i.
                JobFull job_clicked = jobList.get(position);

        		// starting new intent
        	    Intent in = new Intent(getApplicationContext(), LivejobsDetailActivity.class);
        	    // sending the job record to next intent
        	    in.putExtra(TAG_AUTHTOKEN, finalAuthToken);
        	    in.putExtra(TAG_DRIVEID, finalDriveId);
        	    // The whole JobFull travels as an extra, so it must be Serializable or Parcelable
        	    // for this putExtra overload.
        	    in.putExtra("job_record", job_clicked);
        	    startActivity(in);
        	    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        	    // closing current view
        	    finish();

			}
		});

        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.joblist_listview_swipe_container);
        swipeLayout.setOnRefreshListener(swipeListener);

        // Runs on every creation of this screen, before the list is filled.
        DailyChecks_ObtrusiveBubbleReminder.remindAboutFillingDailyChecksForm(this);

        // A null result means there is no stored list yet, so a fetch is started; otherwise the
        // stored jobs are shown at once with the pull hint visible.
        jobList = GlobalJobList.inst().getJobListCloned();
        if (jobList == null) {
            getJobs();  // will set listview
        } else {
            jobListUiManager.populateListView(jobList);
            // Passing true forces the hint visible whatever the row count.
            jobListUiManager.showHintPullFromTop(true);
            jobListUiManager.setListViewAdapter();
        }
	}/// end of onCreate ---------------------------------------------------------------------------

    /**
     * Created as a field initializer, so it exists before onCreate uses it.
     */
    private JobListUiManager jobListUiManager = new JobListUiManager();
    class JobListUiManager {

        public void populateListView(ArrayList<JobFull> jobs) {
            if (jobs == null) {
                return;
            }

            // Cleared first so refreshes never append duplicate rows; the adapter must be rebuilt
            // afterwards for the ListView to show the new rows.
            jobListForView.clear();
            for (JobFull job: jobs) {

                String jobStatusForDisplay = job.JobStatusCalculated_Displayable;
                // For example, a job whose update is still pending shows "Updating ..." instead of
                // its calculated status.
                if (JobUpdates2Manager.inst().isUpdateExists(job.job_id)) {
                    jobStatusForDisplay = "Updating ...";
                }

                HashMap<String, String> job_map = ListViewHelper.jobToRow(job.Customer_Ref, jobStatusForDisplay);
                jobListForView.add(job_map);
            }
        }

        public void setListViewAdapter() {
            // The from keys must match those written by ListViewHelper.jobToRow; Customer_Ref
            // binds to row_jobtitle and the status to row_jobstatus. A new adapter is built on
            // each call.
            ListAdapter adapter = new ListViewAdapterForJobs(LivejobsActivity.this, jobListForView, R.layout.row_livejobs,
                    new String[]{"Customer_Ref", "JobStatusCalculated_Displayable"}, new int[]{R.id.row_jobtitle, R.id.row_jobstatus});
            lv.setAdapter(adapter);
        }

        /**
         * True shows the hint always; false shows it only when there are no rows.
         */
        public void showHintPullFromTop(boolean action_is_From_swipeRefresh) {
            TextView tv_hint_pullFromTop = (TextView) findViewById(R.id.livejobs_hint_pullFromTop);

            if (action_is_From_swipeRefresh) {  // make hint visible unconditionally
                tv_hint_pullFromTop.setVisibility(View.VISIBLE);
            } else {
                // Make visible if jobs list is empty. Make invisible if joblist is not empty
                tv_hint_pullFromTop.setVisibility(jobListForView.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }

    }


    private void getJobs() {
        final boolean SHOW_LOADING_DIALOG = true;

        // Both query arguments come from appState, not from the intent extras captured in
        // onCreate.
        String url = appState.config.backend.apiUrlBase
                + "/job/appointed/getAppointedJobs.php";

        UrlHelper urlHelper = new UrlHelper();
        urlHelper.setUrl(url);
        urlHelper.addArg("authToken", appState.authAndProfile.authToken);
        urlHelper.addArg("mechanic_ref", appState.authAndProfile.mechanic_ref);
        String urlFull = urlHelper.generateFullUrl();

        // Swipe refresh also calls this, so each fetch gets its own worker instance and its own
        // jobs field.
        new GetLiveJobs(this, SHOW_LOADING_DIALOG).execute(urlFull);
    }

    private class GetLiveJobs extends ApiRequestAsyncClientWorker {
        // The fetched or cached jobs; onPostExecute hands them to the list on the UI thread.
        private ArrayList<JobFull> jobs;

        public GetLiveJobs(Context context, boolean showLoadingDialog) {
            super(context, showLoadingDialog);
        }

        @Override
        protected ApiTipResult doInBackground(String... urlFull) {
            ApiTipResult tipResponse = super.doInBackground(urlFull);

            // On failure the global list is used instead; if that is also null, onPostExecute
            // leaves the current rows untouched.
            if (! tipResponse.getMeta().isSuccess()) {
                // In case of error, get jobList from GlobalJobList
                jobs = GlobalJobList.inst().getJobListCloned();
                return tipResponse;
            }

            // The response data is expected to be a JSON object that AppointedJobsPuller can parse
            // into jobs.
            JSONObject jsonResponse = tipResponse.getResponseDataAsJsonObject();

            jobs = AppointedJobsPuller.inst().parseAndEatJobs(jsonResponse);
            // When parsing yields null, jobList and jobListForView are left as they were and the
            // previous rows stay on screen.
            return tipResponse;
        }


        @Override
        protected void onPostExecute(ApiTipResult tipResponse){
            super.onPostExecute(tipResponse);
            // The lists that the adapter reads change here, on the UI thread, not while it shows them.
            if (jobs != null) {
                // Assigned here together with the row rebuild so jobList and jobListForView stay
                // the same length and order.
                jobList = jobs;
                jobListUiManager.populateListView(jobList);
            }

            // Only a swipe sets the spinner; the first load relies on the loading dialog instead.
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
            // False here, so after a fetch the hint stays only when the list came back empty.
            jobListUiManager.showHintPullFromTop(false);

            // Runs even when jobs was null, re-binding the unchanged lists.
            jobListUiManager.setListViewAdapter();
        }
    }

    private static class ListViewHelper {
        public static HashMap<String, String> jobToRow(String jobTitle, String jobStatus) {
            HashMap<String, String> job_map = new HashMap<>();
            // These keys must equal the from array in setListViewAdapter, or the row text stays
            // blank.
            job_map.put("Customer_Ref", jobTitle);
            job_map.put("JobStatusCalculated_Displayable", jobStatus);
            return job_map;
        }
    }



    private SwipeRefreshLayout.OnRefreshListener swipeListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // The spinner started by the swipe is stopped later in GetLiveJobs.onPostExecute.
            Toast.makeText(LivejobsActivity.this,"Refresh",Toast.LENGTH_SHORT).show();
            getJobs();
        }
    };


    private class ListViewAdapterForJobs extends SimpleAdapter {

        public ListViewAdapterForJobs(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // SimpleAdapter binds the two text fields; only the typeface is adjusted afterwards.
            View view = super.getView(position, convertView, parent);

            // Reads jobList rather than the row map, so a position past jobList's end would throw;
            // the parallel-list rule prevents that. Unread jobs get bold title and status.
            if (! jobList.get(position).is_read) {
                // row is unread. Make it bold font
                TextView tv_jobTitle = (TextView) view.findViewById(R.id.row_jobtitle);
                tv_jobTitle.setTypeface(null, Typeface.BOLD);

                TextView tv_jobStatus = (TextView) view.findViewById(R.id.row_jobstatus);
                tv_jobStatus.setTypeface(null, Typeface.BOLD);
            } else {
                // a recycled row may come from an unread job
                ((TextView) view.findViewById(R.id.row_jobtitle)).setTypeface(null, Typeface.NORMAL);
                ((TextView) view.findViewById(R.id.row_jobstatus)).setTypeface(null, Typeface.NORMAL);
            }

            return view;
        }
    }

}
