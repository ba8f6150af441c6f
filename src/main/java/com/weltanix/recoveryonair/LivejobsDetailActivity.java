/*
 * Shows one job, passed in as the parcelable "job_record" extra, by filling the detail text views
 * from it and wiring buttons that report status changes, start navigation or open related screens.
 * On opening, the matching job in the shared global job list is flagged read, and a read notice is
 * queued to the server when the job is new or not yet read. Each status button stores its pending
 * status name, builds a request with beginUrl and hands it to executeRequest, which records a
 * pending update for the job, retitles the screen and queues the request. The met form and driver
 * worksheet buttons need storage-write permission first, and onRequestPermissionsResult resumes
 * them once it is granted.
 */
package com.weltanix.recoveryonair;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.weltanix.recoveryonair.activity.common.CommonActivity;
import com.weltanix.recoveryonair.activity.met_form_955.MetFormActivity;
import com.weltanix.recoveryonair.activity.people.driver.driverWorksheet.DriverWorksheetActivity;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.usage.AddRequestToQueueAndExecute;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.app.global.GlobalJobList;
import com.weltanix.recoveryonair.app.job.list.JobListSearchable;
import com.weltanix.recoveryonair.app.job.serializable.full.JobFull;
import com.weltanix.recoveryonair.app.job.status.JobStatusConverter;
import com.weltanix.recoveryonair.app.job.status.JobStatusRubixEnum;
import com.weltanix.recoveryonair.app.job.takePhoto.TakePhotosActivity;
import com.weltanix.recoveryonair.app.job.updatesMessagesIn.JobUpdatesMessagesInManager;
import com.weltanix.recoveryonair.app.updateMessage.UpdateMessage;
import com.weltanix.recoveryonair.framework.data.time.fromGregorianCalendar.timeLondon.CurrentTimeLondon;
import com.weltanix.recoveryonair.framework.web.url.urlHelper.UrlHelper;

import java.util.ArrayList;

public class LivejobsDetailActivity extends CommonActivity {

    /**
     * Extra keys under which the auth token and driver id arrive; every screen started from here
     * gets both forwarded under the same keys.
     */
    private static final String TAG_DRIVEID = "driveId";
    private static final String TAG_AUTHTOKEN = "authToken";

    String authtoken;
    String driveid;

    TextView ld_status;
    TextView ld_customer;
    TextView ld_membername;
    TextView ld_contact_number;
    TextView ld_vehicle;
    TextView ld_vrm;
    TextView ld_color;
    TextView ld_engine;
    TextView ld_gearbox;
    TextView ld_fault;

    TextView ld_location_address;
    TextView ld_area;
    TextView ld_recovery_address;
    TextView ld_remarks;
    TextView ld_title;

    //input job
    JobFull job_record;

    Boolean returnresultString;
    /**
     * Onair status name of the last status button pressed. Each button assigns it before calling
     * executeRequest, which converts it into the title text, so the assignment must come first. It
     * starts empty.
     */
    private String newPendingOnairStatus = "";

    /**
     * Request code for the permission asked before opening the met form. The driver worksheet asks
     * with code 0 instead, so onRequestPermissionsResult can tell the two requests apart.
     */
    private final int WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST = 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livejobdetailview);

        ld_status = (TextView) findViewById(R.id.ld_status);
        ld_customer = (TextView) findViewById(R.id.ld_customer);
        ld_membername = (TextView) findViewById(R.id.ld_membername);
        ld_contact_number = (TextView) findViewById(R.id.ld_contact_number);
        ld_vehicle = (TextView) findViewById(R.id.ld_vehicle);
        ld_vrm = (TextView) findViewById(R.id.ld_vrm);
        ld_color = (TextView) findViewById(R.id.ld_color);
        ld_engine = (TextView) findViewById(R.id.ld_engine);
        ld_gearbox = (TextView) findViewById(R.id.ld_gearbox);
        ld_fault = (TextView) findViewById(R.id.ld_fault);


        ld_location_address = (TextView) findViewById(R.id.ld_location_address);
        ld_area = (TextView) findViewById(R.id.ld_area);
        ld_recovery_address = (TextView) findViewById(R.id.ld_recovery_address);
        ld_remarks = (TextView) findViewById(R.id.ld_remarks);

        ld_title = (TextView) findViewById(R.id.ld_title);

        returnresultString = false;

        //Get extra info
        Bundle extras = getIntent().getExtras();
        // Without extras, the token, driver id and job stay null and no detail text is filled in.
        if(extras !=null)
        {
            authtoken = extras.getString(TAG_AUTHTOKEN);
            driveid= extras.getString(TAG_DRIVEID);
            job_record = extras.getParcelable("job_record");

            {
                //Set job read
                GlobalJobList.JobListRunnable runnableGlobalJobsModifier = new GlobalJobList.JobListRunnable() {

                    // Edits the copy held in the shared global list, found by job_record's id, not
                    // job_record itself. A null list or an id that isn't found leaves everything
                    // unchanged. The runnable is handed to the list's invokedSynchronized rather
                    // than touching the list directly.
                    @Override
                    public void runWithJobs(ArrayList<JobFull> globals_jobs_list_local) {
                        if(globals_jobs_list_local == null)
                            return;

                        JobListSearchable jobListSearchable = new JobListSearchable(globals_jobs_list_local);

                        JobFull job = jobListSearchable.findBy_JobId(job_record.job_id, false);
                        if(job == null)
                            return;

                        //Mark job as read
                        job.is_read = true;
                    }
                };
                GlobalJobList.inst().invokedSynchronized(runnableGlobalJobsModifier);

                // The read notice goes out when the job is still NewJob, even if it was already
                // read, or when job_record arrived unread. For example, an accepted job that was
                // already read sends nothing.
                boolean is_read_worth_reporting_to_server_b = job_record.JobStatusCalculated == JobStatusRubixEnum.NewJob || ! job_record.is_read;
                if(is_read_worth_reporting_to_server_b) {

                    //Prepare url helper
                    UrlHelper urlHelper =  new UrlHelper();
                    urlHelper.setUrl("job/appointed/tellJobIsRead.php");
                    urlHelper.addArg("authToken", authtoken);
                    urlHelper.addArg("mechanic_ref", driveid);
                    urlHelper.addArg("job_id", job_record.job_id);

                    // Unlike the status requests, this one passes null as the last argument
                    // instead of the job id.
                    AddRequestToQueueAndExecute.addRequestToQueueAndExecute_Job(
                            this, urlHelper,
                            "Send Viewing Job",
                            null);
                }
            }

            // A pending update left by an earlier status press on this job replaces the shown
            // status with "Updating ..." in both the title and the status field.
            if(JobUpdatesMessagesInManager.inst().isUpdateExists(job_record.job_id))
                job_record.JobStatusCalculated_Displayable = "Updating ...";


            ld_title.setText(job_record.Customer_Ref + "-" + job_record.JobStatusCalculated_Displayable);
            ld_status.setText(job_record.JobStatusCalculated_Displayable);
            ld_customer.setText(job_record.Accref);
            ld_membername.setText(job_record.Owner_Name);
            // The auto-link mask is set before the text so that the day telephone number turns
            // into a tappable phone link.
            ld_contact_number.setAutoLinkMask(Linkify.PHONE_NUMBERS);
            ld_contact_number.setText(job_record.Owner_Telephone_Day);
            ld_vehicle.setText(job_record.Make + " " + job_record.Model);
            ld_vrm.setText(job_record.Vehicle_reg);
            ld_color.setText(job_record.Colour);
            ld_engine.setText(job_record.EngineCC);
            ld_gearbox.setText(job_record.trans );
            ld_fault.setText(job_record.Fault_Code + " - " + job_record.Fault_Desc);

            ld_location_address.setText(job_record.Vehicle_Location);
            ld_area.setText(job_record.Area);
            ld_recovery_address.setText(job_record.Towed_To);
            ld_remarks.setText(job_record.Remarks);

        }

        // setupButtonColors reads job_record, so it must run after the extras have been read.
        setupButtonColors();

        ImageButton btnBack = (ImageButton)findViewById(R.id.livejobdetail_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reopens the live job list with the same token and driver id, slides it in from
                // the left and finishes this screen.
                final Runnable goBack = new Runnable(){
                    @Override
                    public void run() {
                        Intent nexIntent = new Intent(LivejobsDetailActivity.this, LivejobsActivity.class);
                        nexIntent.putExtra(TAG_AUTHTOKEN, authtoken);
                        nexIntent.putExtra(TAG_DRIVEID, driveid);
                        startActivity(nexIntent);
                        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                        finish();
                    }
                };

                //If exiting without accepting the job
                boolean should_show_exit_window_b = (job_record.JobStatusCalculated == JobStatusRubixEnum.NewJob);
                boolean allow_exit_without_asking = JobUpdatesMessagesInManager.inst().isUpdateExists(job_record.job_id);
                // The warning dialog appears only for a job that is still NewJob and has no
                // pending update. Once Accept has been pressed, executeRequest has recorded an
                // update, so leaving is silent.
                boolean is_exit_window_displayed_b = (should_show_exit_window_b && ! allow_exit_without_asking);

                if (is_exit_window_displayed_b) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(LivejobsDetailActivity.this).create();
                    alertDialog.setTitle("Should accept this job");
                    alertDialog.setMessage("Typically you should accept new jobs");
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Exit job anyway", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog is dismissed first, and goBack is then posted to a
                            // Handler 50 ms later rather than run inline.
                            alertDialog.dismiss();
                            new Handler().postDelayed(goBack, 50);
                        }
                    });
                    // "Stay in job" only closes the dialog and keeps the screen as it is.
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Stay in job", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } else {
                    new Handler().postDelayed(goBack, 50);
                }
            }
        });

        Button btnAccept = (Button)findViewById(R.id.btn_ld_accept);
        btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                newPendingOnairStatus = "JobAccepted";

                // beginUrl supplies the token, driver id, job id, customer reference and London
                // time. Only the status argument differs between the three status buttons.
                UrlHelper urlHelper = beginUrl().addArg("status", "JobAccepted");
                executeRequest(view, urlHelper, "Send Job Accepted", job_record.job_id);
            }
        });

        Button btnClear = (Button)findViewById(R.id.btn_ld_clear);
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the job to ClearjobActivity with dest "live". Because this screen
                // finishes, going back from there does not return here.
                Intent nowIntent = new Intent(LivejobsDetailActivity.this, ClearjobActivity.class);
                nowIntent.putExtra(TAG_AUTHTOKEN, authtoken);
                nowIntent.putExtra(TAG_DRIVEID, driveid);
                nowIntent.putExtra("job_record", job_record);
                nowIntent.putExtra("dest", "live");
                startActivity(nowIntent);
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                finish();
            }
        });

        Button btnToDestination = (Button)findViewById(R.id.btn_ld_todestination);
        btnToDestination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                newPendingOnairStatus = "ToDestination";

                UrlHelper urlHelper = beginUrl().addArg("status", "ToDestination");
                executeRequest(view, urlHelper, "Send To Destination", job_record.job_id);
            }
        });

        Button btnOnScene = (Button)findViewById(R.id.btn_ld_onscene);
        btnOnScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                newPendingOnairStatus = "AtScene";

                UrlHelper urlHelper = beginUrl().addArg("status", "AtScene");
                executeRequest(view, urlHelper, "Send At Scene", job_record.job_id);
            }
        });

        Button btnNavigate = (Button) findViewById(R.id.btn_ld_navigate);
        btnNavigate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Builds a Maps navigation URI with latitude first, then longitude. For example,
                // MapLat 51.5 and MapLon -0.12 give "google.navigation:q=51.5,-0.12".
                String uri = "google.navigation:q="
                        + job_record.MapLat
                        + ","
                        + job_record.MapLon;
                // lat, long

                Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(
                        uri
                ));
                intent.setPackage("com.google.android.apps.maps");
                // Since the intent is tied to the Maps package, resolveActivity returns null when
                // that app is missing. In that case a toast is shown and nothing is launched.
                if (intent.resolveActivity(getPackageManager()) == null) {
                    Toast t = Toast.makeText(getApplicationContext(), "No google maps app available it seems", Toast.LENGTH_LONG);
                    t.show();
                    return;
                }
                startActivity(intent);
            }
        });

        Button btnTakePhotos = (Button)findViewById(R.id.btn_ld_takephotos);

        //Button will be greyed if No Photos allowed
        if(! job_record.supplementary_info.allow_photo_upload) {
            btnTakePhotos.setBackgroundColor(Color.LTGRAY);
        }

        //Allow photos only if the JOB associated supplementary info allows it
        // or if global set to allow photos
        final boolean canShowPhotosButton =
                job_record.supplementary_info.allow_photo_upload ||
                GlobalInfo.appState.authAndProfile.allow_photo_upload;

        // Three outcomes: if the job allows photos, the button looks normal; if only the global
        // profile allows them, it is visible but grey; if neither does, it is hidden. The click
        // handler checks the same flag again before opening the photo screen.
        if(!canShowPhotosButton)
            btnTakePhotos.setVisibility(View.GONE);
        btnTakePhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(! canShowPhotosButton) {
                    Toast.makeText(getApplicationContext(), "Photos not allowed for this job", Toast.LENGTH_SHORT).show();
                    return;
                }

                Intent nowIntent = new Intent(LivejobsDetailActivity.this, TakePhotosActivity.class);
                nowIntent.putExtra(TAG_AUTHTOKEN, authtoken);
                nowIntent.putExtra(TAG_DRIVEID, driveid);
                nowIntent.putExtra("job_record", job_record);
                startActivity(nowIntent);
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        });

        Button btnMetForm = findViewById(R.id.btn_ld_met_form_955);
        btnMetForm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With permission already granted the form opens at once. Otherwise the request
                // uses code 1000, so a grant is routed back through onRequestPermissionsResult.
                if (ContextCompat.checkSelfPermission(
                        LivejobsDetailActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED) {
                    startMetFormActivity();
                } else {
                    requestPermissions(new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST);
                }
            }
        });

        final View driverWorksheetButton = findViewById(R.id.driverWorksheetButton);
        driverWorksheetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ContextCompat.checkSelfPermission(LivejobsDetailActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Intent nextIntent = new Intent(LivejobsDetailActivity.this, DriverWorksheetActivity.class);
                    nextIntent.putExtra(TAG_AUTHTOKEN, authtoken);
                    nextIntent.putExtra(TAG_DRIVEID, driveid);
                    nextIntent.putExtra("job_record", job_record);
                    startActivity(nextIntent);
                } else {
                    // On a grant, onRequestPermissionsResult taps this button again (request code 0).
                    requestPermissions(new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 0);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, which matches the single permission asked in
        // both requests. A denial leaves the screen unchanged.
        if (requestCode == WRITE_EXTERNAL_STORAGE_PERMISSION_REQUEST
            && grantResults.length > 0
            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startMetFormActivity();
        }
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The simulated click runs the button's permission check again; it now passes and the
            // worksheet opens.
            findViewById(R.id.driverWorksheetButton).performClick();
        }
    }

    /**
     * Forwards the token, driver id and job to the met form, using the same slide animation as the
     * other forward screens.
     */
    private void startMetFormActivity() {
        Intent intent = new Intent(LivejobsDetailActivity.this, MetFormActivity.class);
        intent.putExtra(TAG_AUTHTOKEN, authtoken);
        intent.putExtra(TAG_DRIVEID, driveid);
        intent.putExtra("job_record", job_record);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }

    /**
     * Builds the reportJobStatus request shared by the status buttons; callers append the "status"
     * argument. The date is the London time string taken when the button is pressed, not when the
     * screen opened.
     */
    private UrlHelper beginUrl() {
        UrlHelper urlHelper =  new UrlHelper();
        urlHelper.setUrl("job/appointed/reportJobStatus.php");
        urlHelper.addArg("authToken", authtoken);
        urlHelper.addArg("mechanic_ref", driveid);
        urlHelper.addArg("job_id", job_record.job_id);
        urlHelper.addArg("Customer_Ref", job_record.Customer_Ref);
        urlHelper.addArg("date", CurrentTimeLondon.getCurrentTimeLondonTimezone_Str());

        return urlHelper;
    }

    /**
     * Order of steps: grey the pressed button, show "OK", record a pending update, retitle the
     * screen, then queue the request with the given description and job id.
     */
    private void executeRequest(View view, UrlHelper urlHelper, String description, String job_id_all_jobs) {
        view.setBackgroundColor(Color.LTGRAY);
        Toast.makeText(getApplicationContext(), "OK", Toast.LENGTH_SHORT).show();
        // This record makes isUpdateExists true for the job id. That suppresses the back-button
        // warning and shows "Updating ..." when the job is opened again.
        JobUpdatesMessagesInManager.inst().addUpdate(job_record.job_id, new UpdateMessage("todo", "todo"));
        // For example, after Accept this converts "JobAccepted" through JobStatusConverter, and
        // the title becomes Customer_Ref, then " - ", then that text. The title set in onCreate
        // uses "-" without spaces.
        String job_status_displayable = JobStatusConverter.convertOnairStatusToDisplayable(newPendingOnairStatus);
        ((TextView)findViewById(R.id.ld_title)).setText(job_record.Customer_Ref + " - " + job_status_displayable);
        AddRequestToQueueAndExecute.addRequestToQueueAndExecute_Job(this, urlHelper, description, job_id_all_jobs);
    }

    /**
     * Accept is greyed for any status other than NewJob, and At Scene is greyed once the job is
     * OnScene. The to-destination button is fetched but keeps its layout colour.
     */
    private void setupButtonColors() {
        Button btnAccept = (Button)findViewById(R.id.btn_ld_accept);
        Button btnOnScene = (Button)findViewById(R.id.btn_ld_onscene);
        Button btnTodestination = (Button)findViewById(R.id.btn_ld_todestination);

        //Init upper button colours
        if(job_record.JobStatusCalculated != JobStatusRubixEnum.NewJob)
            btnAccept.setBackgroundColor(Color.LTGRAY);

        if(job_record.JobStatusCalculated == JobStatusRubixEnum.OnScene)
            btnOnScene.setBackgroundColor(Color.LTGRAY);
    }
}
