/*
 * Walks the Met Form 955 of one live job through its steps under Robolectric, reached as a driver
 * reaches it: log in, live jobs, job detail, then the form button. MetFormActivity swaps step
 * fragments in contentFrame, and the tap, next and view helpers always act on whichever fragment
 * is showing, idling after each tap so posted work runs. Results are checked in three places: the
 * step's views, the per-step .txt files in the job's local folder, and backend log lines for
 * stored values, S3 PUT, GET and DELETE, signatures and print requests, awaited by awaitLog and
 * counted by count. Each test gets fresh external storage and a registered camera component, which
 * takePhoto plays by writing a JPEG to the capture's output URI.
 */
package com.weltanix.recoveryonair.activity.met_form_955;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import com.weltanix.recoveryonair.FilesKeysHolder;
import com.weltanix.recoveryonair.LivejobsActivity;
import com.weltanix.recoveryonair.LivejobsDetailActivity;
import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.met_form_955.data.io.file.FileGeneral;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.FormFiveFragment;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.FormFourFragment;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.FormOneFragment;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.FormSixFragment;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.FormTwoTwoFragment;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.FormZeroFragment;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.PrintFragment;
import com.weltanix.recoveryonair.activity.met_form_955.fragments.SignatureFragment;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.app.job.serializable.full.JobFull;
import com.weltanix.recoveryonair.app.job.takePhoto.ShowPhotoActivity;
import com.weltanix.recoveryonair.testutil.AppHost;
import com.weltanix.recoveryonair.testutil.Backend;
import com.weltanix.recoveryonair.testutil.Flows;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandIn;

/**
 * Met Form 955 of job 240112 (MET-4465-C), reached as a driver does: live jobs, job detail, "Met form 955".
 */
@RunWith(RobolectricTestRunner.class)
public class MetForm955Test {
    /**
     * Regex prefix of every S3 key of this job: two numeric folders of four and two digits, then
     * the job id 240112 and a trailing slash.
     */
    private static final String KEYS = "job/met_form_955/\\d{4}/\\d\\d/240112/";
    private StandIn backend;
    /**
     * JUnit makes a new instance for each test, so this starts null in every test. openForm opens
     * the job detail once and reuses it when a test opens the form a second time.
     */
    private LivejobsDetailActivity detail;

    /** External storage of every test here: FileProvider keeps the root it first saw. */
    private static final File STORAGE = new File(System.getProperty("java.io.tmpdir"), "mf955-storage-" + ProcessHandle.current().pid());

    /**
     * Runs before every test, so each one starts with an empty storage folder, the permissions it
     * needs and a camera to answer the capture intent.
     */
    @Before
    public void setUp() {
        backend = Backend.start();
        // Clears what an earlier test left behind, because step files and photos found on disk
        // would be restored into the form.
        deleteTree(STORAGE);
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
        // As on a device, the public Pictures folder lies inside external storage (FileProvider's external-path).
        ShadowEnvironment.setExternalStoragePublicDirectory(STORAGE.toPath());
        // Only CAMERA is granted here; storage permission is left to openForm or to the test that
        // walks through the permission request.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.CAMERA);
        // A camera app for ACTION_IMAGE_CAPTURE; takePhoto plays its part.
        ComponentName camera = new ComponentName("test.camera", "test.camera.Capture");
        // Without an activity for ACTION_IMAGE_CAPTURE, resolving the capture intent would find
        // nothing, so the app would have no camera to start.
        ShadowPackageManager pm = shadowOf(AppHost.app().getPackageManager());
        pm.addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        // Implicit intents started with startActivity only resolve to filters that declare
        // CATEGORY_DEFAULT.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(camera, filter);
    }

    @After
    public void tearDown() {
        Flows.logOut();
        backend.stop();
    }

    /**
     * Runs once after all tests, so the folder keyed by the process id does not stay in the temp
     * directory.
     */
    @AfterClass
    public static void removeStorage() {
        deleteTree(STORAGE);
    }

    @Test
    public void opensStep0WithJobValuesAfterStoragePermission() {
        // Storage permission is not granted yet, so the tap requests it instead of opening the
        // form.
        openJobDetail().findViewById(R.id.btn_ld_met_form_955).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(detail).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // The grant is recorded in the app first and the result is then delivered to the detail
        // activity by hand, as the system would deliver it after the dialog.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        detail.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        MetFormActivity form = awaitForm();

        // The first screen is step 0, with its fields filled from the job record.
        assertTrue(screen(form) instanceof FormZeroFragment);
        assertEquals("MET-4465-C", text(form, R.id.editTextCadRef));
        assertEquals("KT68 RZP", text(form, R.id.editTextVRM));
        assertEquals("Silver", text(form, R.id.editTextColour));
        assertEquals("E20566", text(form, R.id.editTextEID));
    }

    @Test
    public void changedStepIsSavedSentAndBadgedUnchangedStepIsNotResent() {
        MetFormActivity form = openForm();
        ((EditText) view(form, R.id.editTextVin)).setText("WF0AXXGCDA1234567");
        tap(form, R.id.flNext);
        assertTrue(screen(form) instanceof FormOneFragment);
        // The step file is written at once on Next, while the send to the server is confirmed
        // afterwards from the backend log.
        assertTrue(readStepFile(form, "s0_veh").contains("\"vin\":\"WF0AXXGCDA1234567\""));
        awaitLog("step s0_veh value stored");
        // The fragment is found by its tag, because step 0 is no longer the fragment in
        // contentFrame.
        AppHost.waitFor("step 0 saved", () -> ((FormZeroFragment) tagged(form, "s0_veh")).saved);

        tap(form, R.id.flBack);
        assertTrue(screen(form) instanceof FormZeroFragment);
        // Back on step 0, the badge reads "Saved on server" and is visible.
        assertEquals("Saved on server", text(form, R.id.tvRestored));
        assertEquals(View.VISIBLE, view(form, R.id.tvRestored).getVisibility());
        // Leaving step 1 by Back sends its values too, giving the first s1_veh_detail store.
        awaitLog("step s1_veh_detail value stored");

        tap(form, R.id.flNext);
        tap(form, R.id.flNext);
        // Forward again from step 0 and then from step 1: step 1 is stored a second time, while
        // step 0, unchanged since its send, keeps one store.
        AppHost.waitFor("step 1 sent again", () -> count("step s1_veh_detail value stored") == 2);
        assertEquals(1, count("step s0_veh value stored"));
    }

    @Test
    public void sealLocationsAreAddedFromTheRemainingOnesAndRemoved() {
        MetFormActivity form = openForm();
        next(form, 1);
        // The dialog's choices come from the seal_locations array, so its full length is the count
        // before any seal is added.
        String[] all = form.getResources().getStringArray(R.array.seal_locations);
        ViewGroup rows = (ViewGroup) view(form, R.id.sealsLocationsHolder);

        tap(form, R.id.addSealButton);
        ListView list = sealDialogList();
        assertEquals(all.length, list.getAdapter().getCount());
        // Picks the second entry (index 1); the new row's label must equal all[1].
        list.performItemClick(null, 1, 1);
        AppHost.idle(300);
        assertEquals(1, rows.getChildCount());
        assertEquals(all[1], ((TextView) rows.getChildAt(0).findViewById(R.id.label)).getText().toString());

        tap(form, R.id.addSealButton);
        list = sealDialogList();
        // A location already added is left out of the next dialog, so the count drops by one and
        // all[1] appears nowhere in it.
        assertEquals(all.length - 1, list.getAdapter().getCount());
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            assertFalse(all[1].equals(list.getAdapter().getItem(i)));
        ShadowDialog.getLatestDialog().dismiss();

        // Removing the only row empties the holder.
        rows.getChildAt(0).findViewById(R.id.removeButton).performClick();
        assertEquals(0, rows.getChildCount());
    }

    @Test
    public void photosAreTakenShownUploadedAndAClearedUploadedPhotoIsDeletedFromS3() {
        MetFormActivity form = openForm();
        // After three Next taps, the step showing the photo slots; flSlot0 carries the tag
        // "front".
        next(form, 3);
        View front = view(form, R.id.flSlot0);
        assertEquals("front", front.getTag());

        takePhoto(form, "front");
        assertTrue(front.getBackground() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, front.findViewWithTag("clear").getVisibility());
        // Tapping a filled slot opens ShowPhotoActivity; its "f_p" extra holds the photo path,
        // whose file name combines job id, slot and person.
        front.performClick();
        Intent big = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(ShowPhotoActivity.class.getName(), big.getComponent().getClassName());
        assertTrue(big.getStringExtra("f_p"), big.getStringExtra("f_p").contains("/240112_front_recv_driver_"));

        tap(form, R.id.flNext);
        // The capture group returns the full key of the uploaded photo so later lines can be
        // matched against it exactly.
        String first = awaitLog("S3 PUT rubix-recovery/(" + KEYS + "photo/240112_front_recv_driver_\\S+\\.jpg)");
        awaitLog("items for person recv_driver: photo front " + Pattern.quote(first) + ";");

        tap(form, R.id.flBack);
        // Going back loads the list of uploaded keys; the clear below is only tested once that
        // list holds the first photo's key.
        AppHost.waitFor("the photo's key listed", () -> FilesKeysHolder.getInstance().get() != null
                && FilesKeysHolder.getInstance().get().contains(first));
        // The current whole second, so the retake below gets a file name different from the first
        // photo's.
        long second = System.currentTimeMillis() / 1000;
        front = view(form, R.id.flSlot0);
        front.findViewWithTag("clear").performClick();
        // Clearing hides the clear button again.
        assertEquals(View.INVISIBLE, front.findViewWithTag("clear").getVisibility());
        // The photo's name carries the time to the second.
        AppHost.waitFor("the next second", () -> System.currentTimeMillis() / 1000 > second);
        takePhoto(form, "front");
        tap(form, R.id.flNext);

        // Sending the retake removes the cleared photo's key from S3 and records new items, so two
        // PUTs and two item lines exist in all.
        awaitLog("S3 DELETE rubix-recovery/" + Pattern.quote(first));
        AppHost.waitFor("the new photo's items", () -> count("items for person recv_driver: photo front ") == 2);
        assertEquals(2, count("S3 PUT rubix-recovery/job/met_form_955/"));
    }

    @Test
    public void signaturesOfSteps4To6AreDrawnShownAndUploadedWithTheirKeys() {
        MetFormActivity form = openForm();
        // Five Next taps reach step 4, the first of the three signature steps; the loop then walks
        // steps 4, 5 and 6 in order.
        next(form, 5);
        for (String person : new String[]{"pol_officer", "recv_driver", "pound_staff"}) {
            Fragment step = screen(form);
            // Tapping the signature image swaps in SignatureFragment; signing must swap the same
            // step fragment back in.
            tap(form, R.id.imgSignature);
            assertTrue(screen(form) instanceof SignatureFragment);
            sign(form);
            assertEquals(step, screen(form));
            assertTrue(((ImageView) view(form, R.id.imgSignature)).getDrawable() instanceof BitmapDrawable);
            // pound_staff signs on the last step, which moves on with OK; the first two steps move
            // on with Next.
            tap(form, person.equals("pound_staff") ? R.id.btnOk : R.id.flNext);
            // The key ends in sig_<person>_ and digits; the step's signature log line must end
            // with that same key.
            String key = awaitLog("S3 PUT rubix-recovery/(" + KEYS + "sig/sig_" + person + "_\\d+\\.png)");
            awaitLog("form955 step s\\d_" + person + " signature " + Pattern.quote(key) + "$");
        }
        // OK on the last signature step leads to the print screen.
        assertTrue(screen(form) instanceof PrintFragment);
        // Each step's saved values carry its signature.
        assertTrue(readStepFile(form, "s5_recv_driver").contains("/sig/sig_recv_driver_"));
        assertTrue(readStepFile(form, "s6_pound_staff").contains("/sig/sig_pound_staff_"));
    }

    @Test
    public void step4DatePickerWritesThePickedDay() {
        MetFormActivity form = openForm();
        next(form, 5);
        assertTrue(screen(form) instanceof FormFourFragment);
        // Month 10 is November, since DatePicker months count from 0 as in Calendar, so the field
        // shows "04-11-2026".
        pickDate(form, 2026, 10, 4);
        assertEquals("04-11-2026", text(form, R.id.tvDate));
    }

    @Test
    public void aSignatureOfExactly200By100IsShownIntact() throws Exception {
        MetFormActivity form = openForm();
        // The job record travels in the form's intent as "job_record"; its id and received time
        // locate the job's local folders.
        JobFull job = form.getIntent().getParcelableExtra("job_record");
        // The file is written before step 4 opens, so the step loads it from disk instead of from
        // a signature drawn in the test.
        File sig = new File(FileGeneral.generateJobDirWithType(job.job_id, job.Receieved_Time, "sig"), "sig_pol_officer_1.png");
        sig.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(sig)) {
            // A 200 by 100 bitmap saved as PNG.
            Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        next(form, 5);
        assertTrue(screen(form) instanceof FormFourFragment);
        Bitmap shown = ((BitmapDrawable) ((ImageView) view(form, R.id.imgSignature)).getDrawable()).getBitmap();
        // Step 4 must show this file's bitmap without having recycled it.
        assertFalse(shown.isRecycled());
    }

    /** Real decoding, as on a device: the empty picture that Robolectric's camera hands over does not decode. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cameraConfirmBeforeAPictureReturnsNothing() {
        // The activity is built directly with the target file in its "path" extra, without the
        // form.
        File photo = new File(STORAGE, "shot.jpg");
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class,
                new Intent().putExtra("path", photo.getPath())).setup().get();
        camera.findViewById(R.id.ivShoot).performClick();
        // Confirming right after the shutter, with a picture that does not decode, must keep the
        // camera open and write no file.
        camera.findViewById(R.id.iv_check).performClick();
        assertFalse(camera.isFinishing());
        assertFalse(photo.exists());
    }

    @Test
    public void datesAndTimesPickedBeforeAndAfterSigningAreWhatTheStepSaves() {
        MetFormActivity form = openForm();
        // Six Next taps reach step 5, the recv_driver step.
        next(form, 6);
        assertTrue(screen(form) instanceof FormFiveFragment);
        pickDate(form, 2026, 10, 4);
        tap(form, R.id.tvTimeUnloading);
        TimePicker picker = ShadowDialog.getLatestDialog().findViewById(R.id.timePicker);
        picker.setHour(8);
        picker.setMinute(40);
        // The time dialog's own OK button applies the picked time, here 08:40.
        ShadowDialog.getLatestDialog().findViewById(R.id.timeOk).performClick();
        tap(form, R.id.imgSignature);
        sign(form);
        // A date and time picked before signing survive the trip to the signature screen and back.
        assertEquals("04-11-2026 08:40", text(form, R.id.tvDate) + " " + text(form, R.id.tvTimeUnloading));
        // A date picked after signing must replace the shown one, so the saved step holds
        // 05-11-2026.
        pickDate(form, 2026, 10, 5);

        tap(form, R.id.flNext);
        String saved = readStepFile(form, "s5_recv_driver");
        // Both the later date and the earlier time must be in the step file written on Next.
        assertTrue(saved, saved.contains("\"dateRecoveryDriver\":\"05-11-2026\"") && saved.contains("\"timeUnloadingCompleted\":\"08:40\""));
        awaitLog("step s5_recv_driver signature ");

        // Back to the sent step, a new day and a new signature: Next saves and sends it again.
        tap(form, R.id.flBack);
        // Changing the date and the signature on an already sent step makes Next save and send it
        // again: a second signature line, a second PUT of a recv_driver signature, a second value
        // store, and the file holding 06-11-2026.
        pickDate(form, 2026, 10, 6);
        tap(form, R.id.imgSignature);
        sign(form);
        tap(form, R.id.flNext);
        AppHost.waitFor("the new signature's key", () -> count("step s5_recv_driver signature ") == 2);
        assertEquals(2, backend.log().stream().filter(l -> l.contains("S3 PUT") && l.contains("sig_recv_driver_")).count());
        assertEquals(2, count("step s5_recv_driver value stored"));
        assertTrue(readStepFile(form, "s5_recv_driver").contains("\"dateRecoveryDriver\":\"06-11-2026\""));
    }

    /** The camera answers a form rebuilt meanwhile (e.g. turned): its photo stays in the step's folder. */
    @Test
    public void cameraAnswerAfterTheFormWasRebuilt() {
        ActivityController<MetFormActivity> screen =
                Robolectric.buildActivity(MetFormActivity.class, openForm().getIntent()).setup();
        next(screen.get(), 3);
        screen(screen.get()).getView().findViewWithTag("front").performClick();
        // The capture intent is taken from the first instance, as it was before the rebuild.
        Intent capture = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        MetFormActivity rebuilt = screen.recreate().get();

        // The camera's answer goes to the rebuilt instance.
        shadowOf(rebuilt).receiveResult(capture, Activity.RESULT_OK, null);
        AppHost.idle(300);

        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The content URI's path starts with /external_files/; dropping that prefix and resolving
        // the rest under external storage gives the file, so /external_files/a/b.jpg maps to
        // STORAGE/a/b.jpg.
        assertTrue(new File(Environment.getExternalStorageDirectory(), output.getPath().replaceFirst("^/external_files/", "")).exists());
    }

    @Test
    public void poundStaffExtraPhotosAreKeptApartFromTheDriversPhotos() {
        MetFormActivity form = openForm();
        // Seven Next taps reach step 6, the pound_staff step.
        next(form, 7);
        assertTrue(screen(form) instanceof FormSixFragment);
        // Additional damage is ticked before the additional photo link is tapped.
        tap(form, R.id.chBoxAdditionalDamage);
        tap(form, R.id.tvAdditionalPhoto);
        // The extra photo screen reuses FormTwoTwoFragment, with its own header and "Back" on its
        // exit button.
        assertTrue(screen(form) instanceof FormTwoTwoFragment);
        assertEquals("Step 6.2", text(form, R.id.tvHeader));
        assertEquals("Back", text(form, R.id.btnExit));

        takePhoto(form, "slot8");
        // On this screen, the exit button returns to step 6 instead of leaving the form.
        tap(form, R.id.btnExit);
        assertTrue(screen(form) instanceof FormSixFragment);
        // The photo uploads with pound_staff in its key and its items line carries that key.
        String key = awaitLog("S3 PUT rubix-recovery/(" + KEYS + "photo/240112_slot8_pound_staff_\\S+\\.jpg)");
        awaitLog("items for person pound_staff: photo slot8 " + Pattern.quote(key) + ";");
        // The pound staff photo lives in its own step file and pound_staff folder; the police
        // photo step file must not mention slot8.
        assertTrue(readStepFile(form, "s6_2_pound_staff_photo").contains("/240112/pound_staff/240112_slot8_pound_staff_"));
        assertFalse(readStepFile(form, "s2_2_pol_photo").contains("slot8"));
    }

    @Test
    public void printRequestReachesTheServerBackReturnsToStep6AndExitCloses() {
        MetFormActivity form = openForm();
        // Seven Next taps reach step 6, whose OK opens the print screen.
        next(form, 7);
        tap(form, R.id.btnOk);
        assertTrue(screen(form) instanceof PrintFragment);
        tap(form, R.id.btnSendToPrinter);
        // The status line changes on the tap, before the request shows up in the backend log.
        assertTrue(text(form, R.id.tvPrintStatus).startsWith("Sent to printing queue on "));
        awaitLog("job 240112 form 955 print requested");

        tap(form, R.id.flBack);
        // Back on the print screen returns to step 6.
        assertTrue(screen(form) instanceof FormSixFragment);
        tap(form, R.id.btnOk);
        // Exit tapped on the print screen closes the form without the confirm dialog.
        tap(form, R.id.btnExit);
        assertTrue(form.isFinishing());
    }

    @Test
    public void exitDialogCancelStaysAndConfirmCloses() {
        MetFormActivity form = openForm();
        tap(form, R.id.btnExit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel must both close the dialog and leave the form open.
        dialog.findViewById(R.id.cancel_exit).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(form.isFinishing());

        next(form, 3);
        tap(form, R.id.btnExit);
        // On a later step, confirming closes the form.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_exit).performClick();
        assertTrue(form.isFinishing());
    }

    @Test
    public void reopenedFormFillsEachStepFromItsLocalFile() {
        MetFormActivity form = openForm();
        ((EditText) view(form, R.id.editTextVin)).setText("WF0AXXGCDA1234567");
        // Values are set on several steps, each saved to its step file when Next leaves it: VIN,
        // upright, a front photo, visible property, driveable and additional damage.
        next(form, 1);
        tap(form, R.id.rbVeh_uprightYes);
        next(form, 2);
        takePhoto(form, "front");
        next(form, 1);
        ((EditText) view(form, R.id.editTextVisibleProperty)).setText("Laptop bag on rear seat");
        next(form, 3);
        tap(form, R.id.rbDriveableYes);
        tap(form, R.id.chBoxAdditionalDamage);
        // OK on step 6 writes that step; Exit from the print screen then closes the form.
        tap(form, R.id.btnOk);
        tap(form, R.id.btnExit);
        assertTrue(form.isFinishing());

        // Reopening reads each step back from its file; the restored badge shows on step 0 and on
        // the photo step.
        MetFormActivity reopened = openForm();
        assertEquals("WF0AXXGCDA1234567", text(reopened, R.id.editTextVin));
        assertEquals(View.VISIBLE, view(reopened, R.id.tvRestored).getVisibility());
        next(reopened, 1);
        assertTrue(((RadioButton) view(reopened, R.id.rbVeh_uprightYes)).isChecked());
        next(reopened, 2);
        assertEquals(View.VISIBLE, view(reopened, R.id.tvRestored).getVisibility());
        // The front preview loads after the step appears, so it is polled for.
        AppHost.waitFor("front preview", () -> view(reopened, R.id.flSlot0).getBackground() instanceof BitmapDrawable);
        next(reopened, 1);
        assertEquals("Laptop bag on rear seat", text(reopened, R.id.editTextVisibleProperty));
        next(reopened, 3);
        assertTrue(((RadioButton) view(reopened, R.id.rbDriveableYes)).isChecked());
        tap(reopened, R.id.btnOk);
        // The additional damage tick is in the step 6 file written by this second OK.
        assertTrue(readStepFile(reopened, "s6_pound_staff").contains("\"additionalDamageFound\":true"));
    }

    @Test
    public void withTheLocalFilesGonePhotosAndSignaturesComeBackFromS3() throws Exception {
        MetFormActivity form = openForm();
        next(form, 3);
        // A front photo, then a police officer signature on step 4, both uploaded before the form
        // is closed.
        takePhoto(form, "front");
        next(form, 2);
        tap(form, R.id.imgSignature);
        sign(form);
        tap(form, R.id.flNext);
        awaitLog("items for person recv_driver: photo front ");
        awaitLog("step s4_pol_officer signature ");
        // Closing through the confirm dialog, then deleting both local folders, leaves S3 as the
        // only copy.
        exit(form);
        File ext = Environment.getExternalStorageDirectory();
        deleteTree(new File(ext, "recovery_on_air"));
        deleteTree(new File(ext, "Pictures"));
        // other jobs' photos fill the first page (1000 keys) of the bucket's listing
        for (int i = 0; i < 1000; i++) {
            // Each PUT goes straight to the storage base URL with an empty body, and each must
            // answer 200.
            HttpURLConnection put = (HttpURLConnection) new URL(GlobalInfo.appState.config.storage.filesUrlBase
                    + "job/met_form_955/0000/00/" + (100000 + i) + "/photo/a.jpg").openConnection();
            put.setRequestMethod("PUT");
            put.setDoOutput(true);
            put.getOutputStream().close();
            assertEquals(200, put.getResponseCode());
        }

        // Reopened with no local files, the photo and the signature must appear on their steps,
        // and each must show up as an S3 GET with its byte count.
        MetFormActivity restored = openForm();
        next(restored, 3);
        AppHost.waitFor("front photo from S3", () -> view(restored, R.id.flSlot0).getBackground() instanceof BitmapDrawable);
        awaitLog("S3 GET rubix-recovery/" + KEYS + "photo/240112_front_recv_driver_\\S+ \\d+ bytes");
        next(restored, 2);
        AppHost.waitFor("signature from S3", () -> ((ImageView) view(restored, R.id.imgSignature)).getDrawable() != null);
        awaitLog("S3 GET rubix-recovery/" + KEYS + "sig/sig_pol_officer_\\d+\\.png \\d+ bytes");
    }

    // ------------------------------------------------------------------ driver's steps

    private LivejobsDetailActivity openJobDetail() {
        // Logs in, opens live jobs and waits for the list to fill. It clicks every row whose text
        // contains the job's CAD ref, then keeps the detail screen it leads to in the detail
        // field.
        Flows.logIn("D1001", "1234").findViewById(R.id.btn_livejobs).performClick();
        LivejobsActivity live = AppHost.awaitActivity(LivejobsActivity.class);
        ListView jobs = live.findViewById(R.id.lst_livejobs);
        AppHost.waitFor("live jobs", () -> jobs.getAdapter() != null && jobs.getAdapter().getCount() > 0);
        for (int i = 0; i < jobs.getAdapter().getCount(); i++)
            if (String.valueOf(jobs.getAdapter().getItem(i)).contains("MET-4465-C"))
                jobs.performItemClick(null, i, i);
        detail = AppHost.awaitActivity(LivejobsDetailActivity.class);
        return detail;
    }

    /** Taps "Met form 955" on the job detail (storage permission granted). */
    private MetFormActivity openForm() {
        // Granting before the tap means the form opens directly and no permission request happens.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Within one test, the job detail from the first openForm is reused.
        if (detail == null) openJobDetail();
        detail.findViewById(R.id.btn_ld_met_form_955).performClick();
        return awaitForm();
    }

    private static MetFormActivity awaitForm() {
        // The extra idle lets the first step fragment attach and its loading from disk or server
        // run before the test reads views.
        MetFormActivity form = AppHost.awaitActivity(MetFormActivity.class);
        AppHost.idle(500);
        return form;
    }

    private static void exit(MetFormActivity form) {
        // Exit and then confirm in the dialog, leaving the form finishing.
        tap(form, R.id.btnExit);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_exit).performClick();
        AppHost.idle(300);
    }

    private static void next(MetFormActivity form, int steps) {
        // Each step is a single tap of flNext, and each tap is followed by the idle in tap.
        for (int i = 0; i < steps; i++)
            tap(form, R.id.flNext);
    }

    private static void tap(MetFormActivity form, int id) {
        // The 300 ms idle runs work the click posted, such as a fragment swap, before the caller
        // looks at the screen.
        view(form, id).performClick();
        AppHost.idle(300);
    }

    /** Plays the camera app: writes a JPEG where the capture intent asks and answers RESULT_OK. */
    private static void takePhoto(MetFormActivity form, String slotTag) {
        // The slot is found by its tag in the current step's view.
        screen(form).getView().findViewWithTag(slotTag).performClick();
        AppHost.idle(100);
        Intent started, capture = null;
        // Drains every activity started so far and keeps the last capture intent, skipping other
        // starts such as photo viewers.
        while ((started = shadowOf(AppHost.app()).getNextStartedActivity()) != null)
            if (MediaStore.ACTION_IMAGE_CAPTURE.equals(started.getAction()))
                capture = started;
        assertNotNull("camera not started", capture);
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Same mapping as in cameraAnswerAfterTheFormWasRebuilt: the /external_files/ prefix is
        // removed and the rest is resolved under external storage.
        File file = new File(Environment.getExternalStorageDirectory(), output.getPath().replaceFirst("^/external_files/", ""));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 64 by 48 bitmap written as JPEG at quality 80.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        // The result carries no data intent; the app has to find the photo at the output URI it
        // chose.
        shadowOf(form).receiveResult(capture, Activity.RESULT_OK, null);
        AppHost.idle(300);
    }

    /**
     * Opens the date dialog on the current step and confirms it; month counts from 0, so 10 is
     * November.
     */
    private static void pickDate(MetFormActivity form, int year, int month, int day) {
        tap(form, R.id.tvDate);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date is set in the dialog and applied through its positive button, the same path a
        // user's pick takes.
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(100);
    }

    /** On the open signature screen: draws a stroke and taps OK. */
    private static void sign(MetFormActivity form) {
        View pad = view(form, R.id.signaturePad);
        // All three events share one timestamp: down at (10,10), move to (60,40), up at (100,50).
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 50, 0));
        tap(form, R.id.btnSignatureOk);
    }

    // ------------------------------------------------------------------ looking

    private static Fragment screen(MetFormActivity form) {
        // The step fragment currently placed in contentFrame; every lookup helper goes through it.
        return form.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    private static Fragment tagged(MetFormActivity form, String tag) {
        // Looks up a fragment by its tag, which finds a step even when another step is showing.
        return form.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View view(MetFormActivity form, int id) {
        // Searches only the current step's view, so ids on the activity itself or in dialogs are
        // not found here.
        return screen(form).getView().findViewById(id);
    }

    private static String text(MetFormActivity form, int id) {
        // The view must be a TextView, or the cast throws.
        return ((TextView) view(form, id)).getText().toString();
    }

    private static String readStepFile(MetFormActivity form, String step) {
        // The step's saved values as text, read from <step>.txt in the job's folder, which is
        // derived from the job id and received time.
        JobFull job = form.getIntent().getParcelableExtra("job_record");
        return FileGeneral.readFromFile("test", FileGeneral.generateJobDir(job.job_id, job.Receieved_Time) + "/" + step + ".txt");
    }

    private static ListView sealDialogList() {
        // The first ListView anywhere in the latest dialog's decor view.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // Depth-first and in child order, returning the first view of the type, the root included,
        // or null when there is none.
        if (type.isInstance(root))
            return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    private static void deleteTree(File f) {
        // Children are deleted first, because File.delete fails on a directory that is not empty.
        // A missing path gives null here and a false delete, so clearing an absent folder does
        // nothing.
        File[] children = f.listFiles();
        if (children != null)
            for (File c : children)
                deleteTree(c);
        f.delete();
    }

    /** Waits for a stand-in line matching the regex; returns its first group (or the line). */
    private String awaitLog(String regex) {
        // The pattern is searched with find, so it may match anywhere in a line.
        Pattern p = Pattern.compile(regex);
        // A one-element array, because a lambda can only capture an effectively final local.
        String[] found = new String[1];
        AppHost.waitFor(regex, () -> {
            // The whole log is rescanned on every poll and the first matching line wins. With a
            // capture group such as the one in an S3 PUT pattern, only the key is returned, ready
            // for Pattern.quote in later patterns.
            for (String line : backend.log()) {
                Matcher m = p.matcher(line);
                if (m.find()) {
                    found[0] = m.groupCount() > 0 ? m.group(1) : line;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    private long count(String part) {
        // A plain substring match, not a regex, counted over every line logged so far.
        return backend.log().stream().filter(l -> l.contains(part)).count();
    }
}
