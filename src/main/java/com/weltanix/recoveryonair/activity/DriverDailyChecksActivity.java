/*
 * Shows the driver's daily checks form, refills it from the last stored submission and sends it
 * through the request queue. onCreate reads the auth token and drive id from the launching intent,
 * wires the back and submit buttons, then gives the form view and the shared shift and filled-form
 * state to the input and networking helpers before showing the networking state and last submit
 * time. A submit goes ahead only when validateFieldValues returns false. It marks the shared state
 * as sending, stamps the submit time, builds the request in beginUrl and queues it in
 * executeRequest. Both state objects come from GlobalInfo.byDisplay, so they outlive this screen.
 */
package com.weltanix.recoveryonair.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TableLayout;
import android.widget.Toast;

import com.weltanix.recoveryonair.MainmenuActivity;
import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.common.CommonActivity;
import com.weltanix.recoveryonair.activity.people.driver.dailyChecks.DriverDailyChecks_UiInput;
import com.weltanix.recoveryonair.activity.people.driver.dailyChecks.DriverDailyChecks_UiNetworking;
import com.weltanix.recoveryonair.app.byDisplay.driverDailyChecks.alreadyFilledForm.DailyChecks_AlreadyFilledForm_State;
import com.weltanix.recoveryonair.app.byDisplay.driverDailyChecks.alreadyFilledForm.DailyChecks_FilledForm;
import com.weltanix.recoveryonair.app.byDisplay.shiftInfo.shiftInfo.ShiftInfo_State;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.main.task.TaskTags;
import com.weltanix.recoveryonair.app.comm.staleRequestQueue.usage.AddRequestToQueueAndExecute;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.framework.data.time.fromGregorianCalendar.timeLondon.CurrentTimeLondon;
import com.weltanix.recoveryonair.framework.data.time.fromGregorianCalendar.timestamp.UnixTimestampToCalendar;
import com.weltanix.recoveryonair.framework.ui.view.specific.table.Table_AlternateRowColors;
import com.weltanix.recoveryonair.framework.web.url.urlHelper.UrlHelper;

import java.util.GregorianCalendar;
import java.util.Map;

import org.json.JSONObject;

public class DriverDailyChecksActivity extends CommonActivity
{
    View ddc_form;
    String authtoken;
    String driveid;
    private final static String TAG_AUTHTOKEN = "authToken";
    private final static String TAG_DRIVEID = "driveId";
    /**
     * Built with this activity before onCreate runs; it is only usable after its own onCreate is
     * called later with the form view.
     */
    private DriverDailyChecks_UiInput uiInput_Man = new DriverDailyChecks_UiInput(this);
    private DriverDailyChecks_UiNetworking uiNetworking = new DriverDailyChecks_UiNetworking();
    /**
     * The reference is copied once when the activity is constructed, so if the global is later
     * replaced this instance keeps using the old object.
     */
    private ShiftInfo_State shiftInfo_State = GlobalInfo.byDisplay.shiftInfo_State;
    private DailyChecks_AlreadyFilledForm_State alreadyFilledForm_State = GlobalInfo.byDisplay.driverDailyChecks_AlreadyFilledForm_State;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driverdailycheckslview);

        // Without extras both values stay null and are passed on as null to the main menu and to
        // the submit request.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            authtoken = bundle.getString(TAG_AUTHTOKEN);
            driveid = bundle.getString(TAG_DRIVEID);
        }

        ddc_form = findViewById(R.id.driverDailyChecks_form);

        ImageButton ddc_back_button = (ImageButton) findViewById(R.id.driverdailychecks_back);
        ddc_back_button.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                Runnable goToNextActivity = new Runnable()
                {
                    public void run()
                    {
                        Intent intent = new Intent(DriverDailyChecksActivity.this, MainmenuActivity.class);
                        intent.putExtra(TAG_AUTHTOKEN, authtoken);
                        intent.putExtra(TAG_DRIVEID, driveid);
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                        finish();
                    }
                };
                // The switch to the main menu runs 50 ms later on this thread's looper; finish()
                // removes this screen so Back does not return to it.
                Handler pendingActivityLaunch = new Handler();
                pendingActivityLaunch.postDelayed(goToNextActivity, 50);
            }
        });

        Button submitBtn = (Button) ddc_form.findViewById(R.id.btn_submit);
        submitBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                uiInput_Man.resetWarnings();
                // validateFieldValues returning true blocks the send, so a true result means the
                // fields did not pass.
                boolean wantsToSend = !uiInput_Man.validateFieldValues();
                if (wantsToSend)
                {
                    // Sending flag and submit time are set before the request is built, so the
                    // shared state records the attempt even though the request only runs later
                    // from the queue.
                    alreadyFilledForm_State.sentInfo.setSending(true);
                    alreadyFilledForm_State.sentInfo.setFormSubmittedTime(new GregorianCalendar());
                    UrlHelper urlHelper = beginUrl();
                    executeRequest(view, urlHelper, "Submit Daily Checks Form");
                }
            }
        });

        // The input helper receives the networking helper, so both must be set up here before the
        // display calls and the form restore further down.
        uiInput_Man.onCreate(shiftInfo_State, alreadyFilledForm_State, ddc_form, uiNetworking);
        uiNetworking.onCreate(shiftInfo_State, alreadyFilledForm_State, ddc_form);

        boolean onStartDownloadNewestDataIfNeeded = false;
        shiftInfo_State.receive.requestTodaysShiftInfo_AndSubscribe_IfNeededToday_High(this, onStartDownloadNewestDataIfNeeded, null);

        uiNetworking.displayNetworkingState();
        GregorianCalendar formSubmittedTime = alreadyFilledForm_State.sentInfo.getFormSubmittedTime();
        boolean displayAsLocalTimezone = true;
        uiNetworking.displaySubmittedTime(formSubmittedTime, displayAsLocalTimezone);

        TableLayout tableLayout = (TableLayout) findViewById(R.id.ddc_fields_table);
        Table_AlternateRowColors.alternateTableRowColors(tableLayout);


        // Done last, after the table rows are coloured, so the refilled values land on the fully
        // prepared form.
        uiInput_Man.restoreAlreadyFilledForm();
    }

    private UrlHelper beginUrl()
    {
        UrlHelper urlHelper = new UrlHelper();
        urlHelper.setUrl("driver/dailyChecks/drvDailyCheck_submit.php");
        urlHelper.addArg("authToken", authtoken);
        urlHelper.addArg("mechanic_ref", driveid);
        urlHelper.addArg("date", CurrentTimeLondon.getCurrentTimeLondonTimezone_Str());

        // fields is the same map held by filledFormData, so the date_time entry added next is also
        // kept in the stored form.
        DailyChecks_FilledForm filledFormData = uiInput_Man.gatherFieldStatusesFromUi();
        Map<String, String> fields = filledFormData.filledForm;
        fields.put("date_time", "" + UnixTimestampToCalendar.currentUnixTimestamp_LondonTimezone());
        // Stored before sending so the form can be refilled on the next visit whatever the request
        // outcome.
        alreadyFilledForm_State.alreadyFilledFormState.setAlreadyFilledForm(filledFormData);

        // The whole field map travels as one JSON string argument, e.g. {"date_time":"…", …}.
        JSONObject fields_json = new JSONObject(fields);
        urlHelper.addArg("fields_json", fields_json.toString());

        return urlHelper;
    }

    private void executeRequest(View view, UrlHelper urlHelper, String nameHuman)
    {
        view.setBackgroundColor(Color.LTGRAY);
        // The button turns grey and the OK toast shows as soon as the request is queued, before
        // any server reply.
        Toast.makeText(getApplicationContext(), "OK", Toast.LENGTH_SHORT).show();

        TaskTags taskTags = new TaskTags();
        taskTags.put("nameHuman", nameHuman);
        // A marker tag with an empty value that lets this submit be picked out among queued tasks.
        taskTags.put("driverDailyChecksFormSubmit", "");
        AddRequestToQueueAndExecute.addRequestToQueueAndExecute(this, urlHelper, taskTags);
    }
}
