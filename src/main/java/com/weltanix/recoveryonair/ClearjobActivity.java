/*
 * Screen for clearing one job. onCreate takes the list tag, auth token, driver id and parcelable
 * job from the starting intent and shows the job's reference in the title. The clear button reads
 * the mileage and comment fields and builds a reportJobStatusClear request with the London-time
 * date. It hands that request to the request queue helper and records an update message for the
 * job. It then shows a toast and leaves through changeActivity, which after one second opens the
 * list screen matching the tag. The back button returns to the live job detail screen, and only
 * for the "live" tag.
 */
package com.weltanix.recoveryonair;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.weltanix.recoveryonair.activity.common.CommonActivity;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.usage.AddRequestToQueueAndExecute;
import com.weltanix.recoveryonair.app.job.serializable.full.JobFull;
import com.weltanix.recoveryonair.app.job.updatesMessagesIn.JobUpdatesMessagesInManager;
import com.weltanix.recoveryonair.app.updateMessage.UpdateMessage;
import com.weltanix.recoveryonair.framework.data.time.fromGregorianCalendar.timeLondon.CurrentTimeLondon;
import com.weltanix.recoveryonair.framework.web.url.urlHelper.UrlHelper;

public class ClearjobActivity extends CommonActivity {

    Boolean resultstring;
    /**
     * Tag for the list screen the user came from. This class only acts on "live" and "completed";
     * with any other value, back and post-clear navigation do nothing and the screen stays open.
     */
    String dest;
    String authtoken;
    String driveid;
    /**
     * Job passed in under "job_record". Its Customer_Ref sets the title, and its job_id and
     * Customer_Ref go into the clear request.
     */
    JobFull job_record;


    //intent extra keys
    private static final String TAG_AUTHTOKEN = "authToken";
    private static final String TAG_DRIVEID = "driveId";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clearjob);

        resultstring = false;

        //get values from previous intent
        Intent i = getIntent();
        Bundle b = i.getExtras();
        // Without extras these fields stay null, and every click handler below still reads dest,
        // authtoken, driveid and job_record from them.
        if(b!=null)
        {
            dest = b.getString("dest");
            authtoken = b.getString(TAG_AUTHTOKEN);
            driveid = b.getString(TAG_DRIVEID);

            job_record = b.getParcelable("job_record");

            TextView txt_jobtitle = (TextView) findViewById(R.id.txt_clearjobtitle);
            // For example, Customer_Ref "R123" gives the title "CLEAR JOB-R123".
            txt_jobtitle.setText("CLEAR JOB-" + job_record.Customer_Ref);
        }




        //when user go back to livejob, detail pages
        ImageButton btn_back = (ImageButton) findViewById(R.id.clear_back);
        btn_back.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The detail screen is given the same token, driver id and job it would have
                // passed here.
                if(dest.equals("live")) {
                    Intent i = new Intent(getApplicationContext(), LivejobsDetailActivity.class);
                    i.putExtra(TAG_AUTHTOKEN, authtoken);
                    i.putExtra(TAG_DRIVEID, driveid);
                    i.putExtra("job_record", job_record);
                    startActivity(i);

                    // overridePendingTransition is called right after startActivity so the slide
                    // applies to this switch. finish removes this screen from the back stack.
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    finish();

                }
            }
        });




        Button btn_clearjobs = (Button) findViewById(R.id.btn_clearjobs);
        btn_clearjobs.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The fields are read at click time, so the request carries whatever text is in
                // them when the button is pressed.
                EditText mileage_txt = (EditText) findViewById(R.id.txt_clearjob_mileage);
                EditText comment_txt = (EditText) findViewById(R.id.editCommentsTextbox);



                final UrlHelper url = new UrlHelper();
                url.setUrl("job/appointed/reportJobStatusClear.php");
                url.addArg("authToken", authtoken);
                url.addArg("mechanic_ref", driveid);
                url.addArg("job_id", job_record.job_id);
                url.addArg("Customer_Ref", job_record.Customer_Ref);
                // The date is the current time in the London time zone, as a string.
                url.addArg("date", CurrentTimeLondon.getCurrentTimeLondonTimezone_Str());
                url.addArg("mileage", mileage_txt.getText().toString());
                url.addArg("comments", comment_txt.getText().toString());
                // The request goes to the queue helper with the label "Send Clear" and the job id.
                // The toast and navigation below run right after this call and do not check any
                // result from it.
                AddRequestToQueueAndExecute.addRequestToQueueAndExecute_Job(
                        ClearjobActivity.this,
                        url,
                        "Send Clear",
                        job_record.job_id
                );
                // Records an update message against this job id in the manager's shared instance
                // returned by inst().
                JobUpdatesMessagesInManager.inst().addUpdate(
                        job_record.job_id,
                        new UpdateMessage(
                                "todo",
                                "todo"
                        )
                );

                Toast.makeText(getApplicationContext(), "OK", Toast.LENGTH_LONG).show();

                // Navigation happens last, after the request is queued and the update is recorded.
                changeActivity();

            }
        });

    }

    private void alertDialog_NotUsed_ForHistory_CanDelete(final String resultString) {
    }



    /**
     * Picks the target list screen from dest and posts the switch 1000 ms later, so this screen
     * and its toast stay up for that second. For any dest other than "live" or "completed" nothing
     * is posted.
     */
    private void changeActivity() {
        //intent to the job list the user came from
        if(dest.equals("live")) {

            // A Handler created without a looper binds to the calling thread's looper, here the UI
            // thread of the click, so run executes there.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // The list screen is given only the token and driver id, not the job.
                    Intent i = new Intent(ClearjobActivity.this, LivejobsActivity.class);
                    i.putExtra(TAG_AUTHTOKEN, authtoken);
                    i.putExtra(TAG_DRIVEID, driveid);
                    startActivity(i);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    finish();


                }
            }, 1000);
        } else
        if(dest.equals("completed")) {

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // CompletedjobsActivity reads these two extras and fetches its list again in
                    // its own onCreate.
                    Intent i = new Intent(ClearjobActivity.this, CompletedjobsActivity.class);
                    i.putExtra(TAG_AUTHTOKEN, authtoken);
                    i.putExtra(TAG_DRIVEID, driveid);
                    startActivity(i);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    finish();


                }
            }, 1000);
        }
    }

}
