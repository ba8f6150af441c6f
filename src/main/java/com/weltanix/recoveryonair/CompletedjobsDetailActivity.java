/*
 * Shows the details of one completed job. onCreate binds the TextViews and, when extras exist,
 * fills them from the parcelable JobFull under "job_record". The back button waits 100 ms and then
 * reopens the completed-jobs list with the token and driver id. The navigate button builds a
 * google.navigation URI from the job's map coordinates. It sends that URI only to the Google Maps
 * app package, and shows a toast when no installed activity can handle it.
 */
package com.weltanix.recoveryonair;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.weltanix.recoveryonair.activity.common.CommonActivity;
import com.weltanix.recoveryonair.app.job.serializable.full.JobFull;

public class CompletedjobsDetailActivity extends CommonActivity {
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

    String authtoken;
    String pinnumber;
    String driveid;

    JobFull job_record;
    Boolean returnresultString;


    //intent extra keys
    private static final String TAG_AUTHTOKEN = "authToken";
    private static final String TAG_DRIVEID = "driveId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completedjobdetailview);

        // Views are bound before the extras block because that block writes into them.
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

        //get values from previous intent
        Intent i = getIntent();
        Bundle b = i.getExtras();
        if(b!=null)
        {
            authtoken = b.getString(TAG_AUTHTOKEN);
            driveid = b.getString(TAG_DRIVEID);

            // This is the JobFull that CompletedjobsActivity put under the same key.
            job_record = b.getParcelable("job_record");

            // For example, Customer_Ref "R1" and status "Completed" give the title "R1-Completed".
            ld_title.setText(job_record.Customer_Ref+"-"+job_record.JobStatusCalculated_Displayable);
            ld_status.setText(job_record.JobStatusCalculated_Displayable);

            ld_customer.setText(job_record.Accref);
            ld_membername.setText(job_record.Owner_Name);
            ld_contact_number.setText(job_record.Owner_Telephone_Day);

            // String concatenation prints a null field as "null", so Make "Ford" with a null Model
            // shows "Ford null".
            ld_vehicle.setText(job_record.Make + " " +job_record.Model);
            ld_vrm.setText(job_record.Vehicle_reg);
            ld_color.setText(job_record.Colour);
            ld_engine.setText(job_record.EngineCC);
            ld_gearbox.setText(job_record.trans);
            // For example, code "F1" and description "Flat" show as "F1 - Flat".
            ld_fault.setText(job_record.Fault_Code + " - " +job_record.Fault_Desc);
            ld_location_address.setText(job_record.Vehicle_Location);
            ld_area.setText(job_record.Area);
            ld_recovery_address.setText(job_record.Towed_To);
            ld_remarks.setText(job_record.Remarks);


        }


        //when user go back to completed job activity
        ImageButton btn_back = (ImageButton) findViewById(R.id.completedjobdetail_back);
        btn_back.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The list screen is started 100 ms after the tap instead of at once.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Only the token and driver id are passed. The list screen fetches its
                        // jobs again in onCreate.
                        Intent i = new Intent(CompletedjobsDetailActivity.this, CompletedjobsActivity.class);
                        i.putExtra(TAG_AUTHTOKEN,authtoken);
                        i.putExtra(TAG_DRIVEID, driveid);
                        startActivity(i);
                        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                        finish();
                    }
                }, 100);
            }
        });



        Button btn_navigate_google = (Button) findViewById(R.id.btn_ld_navigate);
        btn_navigate_google.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // For example, MapLat 51.5 and MapLon -0.12 give "google.navigation:q=51.5,-0.12".
                String google_link = "google.navigation:q="+job_record.MapLat+","+job_record.MapLon;
                Intent i = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(google_link));
                // setPackage restricts the intent to that app. resolveActivity returns null when
                // nothing installed matches, and the toast then replaces startActivity, which
                // would otherwise throw ActivityNotFoundException.
                i.setPackage("com.google.android.apps.maps");
                if(i.resolveActivity(getPackageManager()) == null) {
                    Toast.makeText(getApplicationContext(), "No google maps app available it seems", Toast.LENGTH_LONG).show();
                } else {
                    startActivity(i);
                }
            }
        });

    }

}
