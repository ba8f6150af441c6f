/*
 * Drives the driver worksheet through the real app under Robolectric. It logs in, opens a live
 * job's detail screen and grants storage, then fills, navigates, signs, photographs, leaves and
 * submits the five steps while a test backend records what arrives. Each test starts with a fresh
 * backend and an emptied temp folder set as external storage. The private helpers at the bottom
 * are the driver's actions, and most end with enough idling for posted UI work to run. What the
 * backend received is read back from its log: line returns the first line that contains a text or
 * matches it as a pattern.
 */
package com.weltanix.recoveryonair.activity.people.driver.driverWorksheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.weltanix.recoveryonair.LivejobsActivity;
import com.weltanix.recoveryonair.LivejobsDetailActivity;
import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.FileGeneral;
import com.weltanix.recoveryonair.testutil.AppHost;
import com.weltanix.recoveryonair.testutil.Backend;
import com.weltanix.recoveryonair.testutil.Flows;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.util.Map;

import standin.StandIn;

/**
 * The driver worksheet of job AA-99231 (240108, on scene at 06:55), run from its job detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverWorksheetTest {
    private StandIn backend;
    /**
     * The live jobs screen is kept so that a second job can be opened from it later.
     */
    private LivejobsActivity live;
    /**
     * The detail screen of the last job opened. Its worksheet button starts the worksheet.
     */
    private LivejobsDetailActivity detail;
    /**
     * The current worksheet's controller, used to pause, stop, destroy and restart it by hand.
     */
    private ActivityController<DriverWorksheetActivity> worksheet;
    /**
     * The current worksheet activity. The helpers look up views through it, so it must be
     * reassigned whenever a worksheet is built or restarted.
     */
    private DriverWorksheetActivity ws;

    /** External storage of every test here: FileProvider keeps the root it first saw. */
    private static final File STORAGE = new File(System.getProperty("java.io.tmpdir"), "dws-storage-" + ProcessHandle.current().pid());

    @Before
    public void setUp() {
        backend = Backend.start();
        // The folder is emptied first, so signatures or photos from an earlier test cannot satisfy
        // this test's checks.
        deleteAll(STORAGE);
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
        // As on a device, the public Pictures folder lies inside external storage (the FileProvider's root).
        ShadowEnvironment.setExternalStoragePublicDirectory(STORAGE.toPath());
        // The camera is granted up front. The refused-camera test takes it away again itself.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        Flows.logOut();
        backend.stop();
    }

    private static void deleteAll(File f) {
        // listFiles gives null for a plain file or a missing path, which ends the recursion.
        // Children go first, so each folder is empty when it is deleted.
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteAll(c);
        f.delete();
    }

    @Test
    public void opensOnStep1WithTheJobsValuesPickersAndClearButtons() {
        openWorksheet();

        assertEquals("Step 1 of 5", text(R.id.stepNumberLabel));
        // On step 1 the back button's container is invisible: hidden, but still taking up its
        // space.
        assertEquals(View.INVISIBLE, ((View) ws.findViewById(R.id.btnBack).getParent()).getVisibility());
        assertEquals("Emma Wright", text(R.id.membersNameInput));
        assertEquals("AA-99231 AA Breakdown", text(R.id.jobNumberInput) + " " + text(R.id.organisationInput));
        assertEquals("BMW 320d Black GX17 HNB", text(R.id.makeInput) + " " + text(R.id.modelInput) + " "
                + text(R.id.colourInput) + " " + text(R.id.vrmInput));
        assertEquals("M25 J10 Wisley, anticlockwise hard shoulder", text(R.id.vehicleLocationInput));
        assertEquals("Gearbox failure", text(R.id.faultGivenInput));
        assertEquals("06:55", text(R.id.onSceneTimeInput));
        // Only the dd-MM-yyyy shape of the on-scene date is checked, not its value.
        assertTrue(text(R.id.onSceneDateInput).matches("\\d\\d-\\d\\d-\\d{4}"));
        // Not cleared yet: no clear time.
        assertEquals("", text(R.id.timeClearInput) + text(R.id.dateClearInput));
        // Each risk group offers four choices, in the order the submit test relies on.
        for (int group : new int[]{R.id.trafficRiskAssessmentChooser, R.id.locationRiskAssessmentChooser,
                R.id.vehicleRiskAssessmentChooser, R.id.passengerRiskAssessmentChooser})
            assertEquals(4, ((RadioGroup) ws.findViewById(group)).getChildCount());

        pickTime(R.id.timeClearInput, 8, 40);
        // Months are zero-based in the picker, so month 0 shows as 01 in dd-MM-yyyy.
        pickDate(R.id.dateClearInput, 2026, 0, 2);
        assertEquals("08:40 02-01-2026", text(R.id.timeClearInput) + " " + text(R.id.dateClearInput));

        // Each of the four clear buttons empties its own field, including the on-scene time and
        // date filled in from the job.
        ws.findViewById(R.id.clearOnSceneTimeButton).performClick();
        ws.findViewById(R.id.clearOnSceneDateButton).performClick();
        ws.findViewById(R.id.clearTimeButton).performClick();
        ws.findViewById(R.id.clearDateButton).performClick();
        assertEquals("", text(R.id.onSceneTimeInput) + text(R.id.onSceneDateInput)
                + text(R.id.timeClearInput) + text(R.id.dateClearInput));
    }

    @Test
    public void nextAndBackTopAndBottomKeepEachStepsValues() {
        openWorksheet();
        // Values are entered on steps 1 to 4, and the test moves between steps with every
        // navigation control: top and bottom buttons and the layouts around them. Each of them
        // must keep the step's values when it switches.
        setText(R.id.mileageInput, "48210");
        pickTime(R.id.onSceneTimeInput, 7, 5);
        check(R.id.trafficRiskIncreased);
        next(R.id.btnNextBottom);
        check(R.id.wetWeatherConditionChecker);
        next(R.id.btnNext);
        setText(R.id.printNameInput, "Emma Wright");
        // On step 3 the time is picked through timeLabel.
        pickTime(R.id.timeLabel, 9, 30);
        next(R.id.btnNextBottom);
        check(R.id.ninthStatementChecker);
        next(R.id.next_btn_layout);
        assertEquals("Step 5 of 5", text(R.id.stepNumberLabel));
        // On the last step the next control's container is invisible.
        assertEquals(View.INVISIBLE, ((View) ws.findViewById(R.id.btnNext).getParent()).getVisibility());

        // Going back one step at a time must bring back each value entered on the way forward.
        next(R.id.btnBack);
        assertTrue(((CheckBox) ws.findViewById(R.id.ninthStatementChecker)).isChecked());
        next(R.id.back_btn_layout);
        assertEquals("Step 3 of 5", text(R.id.stepNumberLabel));
        assertEquals("Emma Wright 09:30", text(R.id.printNameInput) + " " + text(R.id.timeLabel));
        next(R.id.btnBack);
        assertTrue(((CheckBox) ws.findViewById(R.id.wetWeatherConditionChecker)).isChecked());
        next(R.id.btnBack);
        assertEquals("Step 1 of 5", text(R.id.stepNumberLabel));
        assertEquals("48210 07:05", text(R.id.mileageInput) + " " + text(R.id.onSceneTimeInput));
        assertTrue(((CompoundButton) ws.findViewById(R.id.trafficRiskIncreased)).isChecked());
    }

    @Test
    public void signatureOnSteps3To5IsSavedAndShownOnTheStep() {
        openWorksheet();
        // Two taps on the top next button reach step 3, the first step with a signature.
        next(R.id.btnNext);
        next(R.id.btnNext);
        for (String step : new String[]{"serviceAcceptance", "recoveryAcceptance", "paymentConfirmation"}) {
            ImageView holder = ws.findViewById(R.id.signatureHolder);
            // Before signing, the holder shows no bitmap. That is how the signed state is told
            // apart below.
            assertFalse(holder.getDrawable() instanceof BitmapDrawable);

            sign();

            // After OK, the pad view is removed from the hierarchy and the step pager is shown
            // again.
            assertNull("the pad closed", ws.findViewById(R.id.signaturePad));
            assertEquals(View.VISIBLE, ws.findViewById(R.id.pagesSwitcher).getVisibility());
            holder = ws.findViewById(R.id.signatureHolder);
            assertTrue(step, holder.getDrawable() instanceof BitmapDrawable);
            // Each signature is saved as <step>_sig.png in a folder named by the driver's login
            // and the job id, and it must not be empty.
            assertTrue(step, new File(FileGeneral.EXTERNAL_DIR_PATH,
                    "driverWorksheets/D1001/240108/" + step + "_sig.png").length() > 0);
            // Step 5 is the last step, so there is no next after it.
            if (!step.equals("paymentConfirmation")) next(R.id.btnNextBottom);
        }
    }

    @Test
    public void exitDialogCancelStaysAndConfirmCloses() {
        openWorksheet();
        next(R.id.btnNext);

        ws.findViewById(R.id.btnExit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_exit).performClick();
        // The idle lets the dialog dismiss before isShowing is checked.
        AppHost.idle(100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ws.isFinishing());

        ws.findViewById(R.id.btnExit).performClick();
        // Confirming marks the activity as finishing. The test does not take it through pause or
        // destroy.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_exit).performClick();
        AppHost.idle(100);
        assertTrue(ws.isFinishing());
    }

    /** Jobs 3 and 6: step-2 photos stay when the driver comes back, and Done sends everything. */
    @Test
    public void doneSendsTheFormTheSignaturesAndTheStep2Photos() throws Exception {
        openWorksheet();
        setText(R.id.mileageInput, "48210");
        // Risk by radio position: nil, normal, increased, high_risk.
        check(R.id.trafficRiskNil);
        check(R.id.locationRiskNormal);
        check(R.id.vehicleRiskIncreased);
        check(R.id.passengerRiskHigh);
        next(R.id.btnNextBottom);
        // The step 2 photo is taken, then the driver moves on and back, to check that the preview
        // survives the step switch.
        takePhoto(R.id.flSlot0);
        next(R.id.btnNextBottom);
        next(R.id.btnBack);
        ViewGroup front = ws.findViewById(R.id.flSlot0);
        assertTrue("front preview after coming back", front.getBackground() instanceof BitmapDrawable);
        // A second photo goes in slot 4. Together with slot 0, the two are checked below as the
        // front and rear photos.
        takePhoto(R.id.flSlot4);
        next(R.id.btnNextBottom);
        // The third and seventh statement boxes become s3_permanent_repairs_required in step 3 and
        // s7_accidental_damage_moving in step 4 of the sent JSON.
        check(R.id.thirdStatementChecker);
        sign();
        next(R.id.btnNextBottom);
        check(R.id.seventhStatementChecker);
        sign();
        next(R.id.btnNextBottom);
        setText(R.id.paymentAmountInput, "95.00");
        sign();

        // Done answers OK by toast straight away. The uploads come after it, so the backend log is
        // polled until both the signature and the photo records have arrived.
        ws.findViewById(R.id.btnDone).performClick();
        assertEquals("OK", ShadowToast.getTextOfLatestToast());
        AppHost.waitFor("the signature keys and the photo items",
                () -> line("worksheet signatures") != null && line("worksheet items") != null);

        // The form line has a prefix before its JSON, so parsing starts at the first brace.
        String form = line("worksheet form ");
        JsonObject json = JsonParser.parseString(form.substring(form.indexOf('{'))).getAsJsonObject();
        JsonObject s1 = json.getAsJsonObject("s1");
        // The job number and on-scene time come from the job, the mileage from the driver.
        assertEquals("48210 AA-99231 06:55", s1.get("mileage").getAsString() + " "
                + s1.get("jobNumber").getAsString() + " " + s1.get("onSceneTime").getAsString());
        assertEquals("nil normal increased high_risk", s1.get("traffic").getAsString() + " " + s1.get("location").getAsString()
                + " " + s1.get("vehicle").getAsString() + " " + s1.get("passenger").getAsString());
        assertTrue(json.getAsJsonObject("s3_rsas").getAsJsonObject("statementsAcceptance").get("s3_permanent_repairs_required").getAsBoolean());
        assertTrue(json.getAsJsonObject("s4").getAsJsonObject("statementsAcceptance").get("s7_accidental_damage_moving").getAsBoolean());
        // driverName is filled in although this test never typed it.
        assertEquals("95.00 Alan Driver", json.getAsJsonObject("s5_paym").get("paymentAmount").getAsString() + " "
                + json.getAsJsonObject("s5_paym").get("driverName").getAsString());

        // A pattern for the job's key folder. The year and month come from the job's received
        // time, so only their digit counts are fixed.
        String dir = "people/driver/form/driverWorksheet/\\d{4}/\\d\\d/240108/";
        String sigs = line("worksheet signatures");
        for (String sig : new String[]{"step_3_signature_rsas=SIG/serviceAcceptance_sig.png",
                "step_4_signature_by_rd=SIG/recoveryAcceptance_sig.png", "step_5_signature_pc=SIG/paymentConfirmation_sig.png"}) {
            // SIG/ is replaced by the sig folder pattern, giving field=key. The pattern needs that
            // pair as a whole space-separated token of the signatures line.
            String key = sig.replace("SIG/", dir + "sig/");
            assertTrue(sigs, sigs.matches(".* " + key + "( .*|$)"));
            // The part after = is the S3 key, and an upload line for it must also be in the log.
            assertNotNull(key, line("S3 PUT rubix-recovery/" + key.substring(key.indexOf('=') + 1)));
        }
        String items = line("worksheet items");
        for (String type : new String[]{"front", "rear"}) {
            // Photo keys follow the 955 photo naming: job id, type, recv_driver, an 8-digit and a
            // 6-digit timestamp, and .jpg.
            String key = dir + "photo/240108_" + type + "_recv_driver_\\d{8}-\\d{6}\\.jpg";
            assertTrue(items, items.matches(".* " + type + "=" + key + "( .*|$)"));
            // line treats the key as a regex here, which is why its dots are escaped.
            assertNotNull(key, line("S3 PUT rubix-recovery/" + key));
        }
    }

    @Test
    public void leftStepsAreShownAgainWhenTheWorksheetIsReopened() throws Exception {
        openWorksheet();
        setText(R.id.mileageInput, "48210");
        check(R.id.vehicleRiskIncreased);
        next(R.id.btnNextBottom);
        check(R.id.yesChoice);
        takePhoto(R.id.flSlot0);
        next(R.id.btnNextBottom);
        check(R.id.sixthStatementChecker);
        next(R.id.btnNextBottom);
        check(R.id.tenthStatementChecker);
        next(R.id.btnNextBottom);
        setText(R.id.paymentAmountInput, "95.00");
        // Leaves through the exit dialog without Done, with something set on every step.
        exit();

        // The detail screen is still underneath, so its button reopens the same job's worksheet.
        detail.findViewById(R.id.driverWorksheetButton).performClick();
        awaitWorksheet();

        assertEquals("48210", text(R.id.mileageInput));
        assertTrue(((CompoundButton) ws.findViewById(R.id.vehicleRiskIncreased)).isChecked());
        next(R.id.btnNext);
        assertTrue(((CompoundButton) ws.findViewById(R.id.yesChoice)).isChecked());
        next(R.id.btnNext);
        assertTrue(((CompoundButton) ws.findViewById(R.id.sixthStatementChecker)).isChecked());
        // Only the statement checked before leaving comes back checked.
        assertFalse(((CompoundButton) ws.findViewById(R.id.firstStatementChecker)).isChecked());
        next(R.id.btnNext);
        assertTrue(((CompoundButton) ws.findViewById(R.id.tenthStatementChecker)).isChecked());
        next(R.id.btnNext);
        assertEquals("95.00", text(R.id.paymentAmountInput));

        ws.findViewById(R.id.btnDone).performClick();
        // The front photo taken before the reopen is still part of what Done sends.
        AppHost.waitFor("the photo taken before the reopen", () -> line("worksheet items .*front=") != null);
    }

    @Test
    public void anotherJobsWorksheetStartsFromItsOwnJob() {
        openWorksheet();
        setText(R.id.mileageInput, "48210");
        // Left open underneath while another job's worksheet is opened, signed and left.
        ActivityController<DriverWorksheetActivity> first = worksheet.pause().stop();

        // The first worksheet was paused and stopped, so it stays alive while this one runs. The
        // live jobs screen from openWorksheet is reused to pick the second job.
        openJob("MET-4465-C");
        detail.findViewById(R.id.driverWorksheetButton).performClick();
        awaitWorksheet();
        // The second job's fields come from its own job, and its mileage is empty, so nothing
        // carries over from the first worksheet.
        assertEquals("MET-4465-C Vauxhall KT68 RZP Metropolitan Police ", text(R.id.jobNumberInput) + " " + text(R.id.makeInput)
                + " " + text(R.id.vrmInput) + " " + text(R.id.organisationInput) + " " + text(R.id.mileageInput));
        next(R.id.btnNext);
        next(R.id.btnNext);
        sign();
        exit();

        // The restarted first worksheet must show its own mileage and no signature on step 3,
        // although the other job's step 3 was signed in the meantime.
        worksheet = first.restart().resume();
        ws = worksheet.get();
        assertEquals("48210", text(R.id.mileageInput));
        next(R.id.btnNext);
        next(R.id.btnNext);
        assertFalse(((ImageView) ws.findViewById(R.id.signatureHolder)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void nextAfterARefusedCameraGoesOn() {
        // The camera is refused before the worksheet opens, so the slot tap meets a refused
        // camera.
        shadowOf(AppHost.app()).denyPermissions(Manifest.permission.CAMERA);
        openWorksheet();
        next(R.id.btnNextBottom);
        ws.findViewById(R.id.flSlot0).performClick();

        // Next must still move on to step 3 after the refused photo attempt.
        next(R.id.btnNextBottom);
        assertEquals("Step 3 of 5", text(R.id.stepNumberLabel));
    }

    // ------------------------------------------------------------------ the driver's actions

    /**
     * Logs in, opens live job AA-99231 and taps its worksheet button; the storage permission is
     * asked for then and granted.
     */
    private void openWorksheet() {
        Flows.logIn("D1001", "1234").findViewById(R.id.btn_livejobs).performClick();
        live = AppHost.awaitActivity(LivejobsActivity.class);
        openJob("AA-99231");

        detail.findViewById(R.id.driverWorksheetButton).performClick();
        // Robolectric only records the permission request. The test grants the permission in the
        // shadow app and then calls the result callback itself, which starts the worksheet.
        ShadowActivity.PermissionsRequest asked = shadowOf(detail).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        detail.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        awaitWorksheet();
    }

    /** Taps the job's row on Live jobs. */
    private void openJob(String customerRef) {
        ListView list = live.findViewById(R.id.lst_livejobs);
        // Rows arrive after the screen opens, so the adapter is polled until it has at least one.
        AppHost.waitFor("the live jobs", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Each row is a map of column values. The first row holding the reference is clicked, so
        // the reference must be in the list.
        int pos = 0;
        while (!((Map<?, ?>) list.getAdapter().getItem(pos)).containsValue(customerRef)) pos++;
        list.performItemClick(null, pos, pos);
        detail = AppHost.awaitActivity(LivejobsDetailActivity.class);
    }

    /** Exit and confirm: the system pauses and destroys the finishing activity. */
    private void exit() {
        ws.findViewById(R.id.btnExit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_exit).performClick();
        // After the confirm marks it finishing, the controller runs pause, stop and destroy, as
        // the system would; Robolectric does not do this on its own.
        worksheet.pause().stop().destroy();
    }

    private void awaitWorksheet() {
        // The started intent is taken from the application's queue, and the activity is built from
        // that very intent, so its extras reach the worksheet.
        AppHost.waitFor("the worksheet", () -> shadowOf(AppHost.app()).peekNextStartedActivity() != null);
        Intent started = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(DriverWorksheetActivity.class.getName(), started.getComponent().getClassName());
        // setup takes the activity through create, start and resume, giving a visible activity
        // that can be interacted with.
        worksheet = Robolectric.buildActivity(DriverWorksheetActivity.class, started).setup();
        ws = worksheet.get();
        AppHost.idle(100);
    }

    private void next(int navId) {
        ws.findViewById(navId).performClick();
        // The idle lets the step switch and any posted view work finish before the next lookup.
        AppHost.idle(100);
    }

    private void check(int id) {
        // Unlike next, there is no idle: a box or radio tap only changes that view.
        ws.findViewById(id).performClick();
    }

    private void setText(int id, String text) {
        ((TextView) ws.findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) ws.findViewById(id)).getText().toString();
    }

    private void pickTime(int fieldId, int hour, int minute) {
        ws.findViewById(fieldId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The time dialog is the app's own layout, with a TimePicker and an OK button of its own.
        TimePicker picker = dialog.findViewById(R.id.timePicker);
        picker.setHour(hour);
        picker.setMinute(minute);
        dialog.findViewById(R.id.timeOk).performClick();
    }

    private void pickDate(int fieldId, int year, int month, int day) {
        ws.findViewById(fieldId).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);
    }

    /** Taps the step's signature holder, draws a stroke on the pad and taps OK. */
    private void sign() {
        next(R.id.signatureHolder);
        assertEquals(View.GONE, ws.findViewById(R.id.pagesSwitcher).getVisibility());
        View pad = ws.findViewById(R.id.signaturePad);
        // One stroke: down at (20,20), a move to (120,80) 50 ms later, and up at (200,40) after
        // 100 ms.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, 80, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 200, 40, 0));
        // OK saves the drawing and closes the pad, and next's idle lets that finish.
        next(R.id.btnSignatureOk);
    }

    /** Taps the photo slot and plays the camera app: writes a JPEG at EXTRA_OUTPUT. */
    private void takePhoto(int slotId) throws Exception {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Registering a camera activity for ACTION_IMAGE_CAPTURE lets the app's capture intent
        // resolve to a handler.
        shadowOf(ws.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        ws.findViewById(slotId).performClick();
        Intent capture = shadowOf(ws).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The app passes the target file as a content URI in EXTRA_OUTPUT, so the photo is written
        // through the content resolver, as a camera app would.
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream o = ws.getContentResolver().openOutputStream(out)) {
            // A blank 320x240 bitmap compressed at JPEG quality 90 is enough for a non-empty photo
            // file.
            Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        // The result carries no data, because the app reads the photo from the URI it handed out.
        shadowOf(ws).receiveResult(capture, Activity.RESULT_OK, null);
        AppHost.idle(100);
    }

    /** The stand-in's first printed line that holds the text, or null. */
    private String line(String part) {
        // Each part is tried both as plain text and as a regex, so callers can pass either one.
        for (String l : backend.log())
            if (l.contains(part) || l.matches(".*" + part + ".*")) return l;
        return null;
    }
}
