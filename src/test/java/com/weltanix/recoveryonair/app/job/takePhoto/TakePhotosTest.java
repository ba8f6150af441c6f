/*
 * Drives the job photo screen end to end under Robolectric. Each test starts a fresh backend,
 * reaches TakePhotosActivity through PhotoFlows, and plays the camera by writing a JPEG to the
 * capture intent's output and answering RESULT_OK. It then checks what the app leaves behind:
 * files on disk (the WebP copy and the originals renamed under _del), the slot views, and, for
 * sending, the backend log, the stored S3 object and its decoded pixels. setUp must run before any
 * flow, because openPhotos logs in over HTTP and the camera writes into the storage that
 * deviceStorage sets up.
 */
package com.weltanix.recoveryonair.app.job.takePhoto;

import static com.weltanix.recoveryonair.app.job.takePhoto.PhotoFlows.openPhotos;
import static com.weltanix.recoveryonair.app.job.takePhoto.PhotoFlows.slot;
import static com.weltanix.recoveryonair.app.job.takePhoto.PhotoFlows.takePhoto;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.app.global.GlobalInfo;
import com.weltanix.recoveryonair.app.job.serializable.full.JobFull;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.StandIn;

/** Job photos from the job detail screen: take, show, clear, send, cancel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TakePhotosTest {
    /**
     * Started anew in setUp and stopped in tearDown; tests read its request log to see what the
     * app sent.
     */
    private StandIn backend;

    @Before
    public void setUp() throws Exception {
        // Must be running before any screen opens, since openPhotos logs in and loads the live
        // jobs over HTTP.
        backend = Backend.start();
        // Points external storage and public Pictures at one temp directory kept for the whole
        // class, so the files the camera writes are where the assertions look.
        PhotoFlows.deviceStorage();
    }

    @After
    public void tearDown() {
        Flows.logOut();
        backend.stop();
    }

    @AfterClass
    public static void dropStorage() throws Exception {
        // Runs once after the last test, because every test of the class reuses the same storage
        // directory.
        PhotoFlows.dropStorage();
    }

    @Test
    public void takeShowAndClearPhoto() throws Exception {
        // Slot 0 starts empty, so tapping its image starts the camera; the returned file is where
        // the camera wrote the JPEG.
        TakePhotosActivity photos = openPhotos("MET-4465-C");
        File jpeg = takePhoto(photos, 0, Color.RED);

        // The app converts the JPEG to a WebP with the same base name in the same folder, e.g.
        // x.jpg gives x.webp.
        File webp = new File(jpeg.getPath().replace(".jpg", ".webp"));
        assertTrue(webp.exists());
        // The JPEG is moved, not deleted: it goes into a _del subfolder with a _del_compressed_
        // prefix, which is why it no longer exists at its own path.
        assertTrue(new File(jpeg.getParent(), "_del/_del_compressed_" + jpeg.getName()).exists());
        assertFalse(jpeg.exists());
        // Child 0 of a slot is the image, 1 the Clear button and 2 the status text.
        ImageView thumb = (ImageView) slot(photos, 0).getChildAt(0);
        assertRed(((BitmapDrawable) thumb.getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, slot(photos, 0).getChildAt(1).getVisibility());

        // Tapping a filled slot opens ShowPhotoActivity instead of the camera, with the WebP path
        // in the f_p extra.
        thumb.performClick();
        Intent show = shadowOf(photos).getNextStartedActivity();
        assertEquals(webp.getPath(), show.getStringExtra("f_p"));
        // Nothing launches the viewer here, so it is built from the captured intent and given
        // window focus before its image is read.
        ShowPhotoActivity big = Robolectric.buildActivity(ShowPhotoActivity.class, show).setup().windowFocusChanged(true).get();
        assertRed(((BitmapDrawable) ((ImageView) big.findViewById(R.id.showpicture_imageview)).getDrawable()).getBitmap());
        big.findViewById(R.id.showpicture_back).performClick();
        assertTrue(big.isFinishing());

        // Clear hides its own button and moves the WebP into _del with a _del_clear_ prefix.
        slot(photos, 0).getChildAt(1).performClick();
        assertEquals(View.GONE, slot(photos, 0).getChildAt(1).getVisibility());
        assertTrue(new File(webp.getParent(), "_del/_del_clear_" + webp.getName()).exists());
        assertFalse(webp.exists());
        // thumb is still the same ImageView, now empty, so this tap starts a new capture.
        thumb.performClick();
        assertNotNull("an empty slot asks the camera again", shadowOf(photos).getNextStartedActivityForResult());
    }

    /** The camera answers a screen rebuilt meanwhile (e.g. turned), with an intent that carries no thumbnail. */
    @Test
    public void photoTakenWhileTheScreenWasRebuilt() throws Exception {
        // The screen is rebuilt from the intent the real one was opened with, so that it has a
        // controller to recreate it with.
        ActivityController<TakePhotosActivity> screen =
                Robolectric.buildActivity(TakePhotosActivity.class, openPhotos("MET-4465-C").getIntent()).setup();
        // The capture request for slot 1 is taken before the recreate, so its answer reaches a
        // different instance from the one that asked.
        slot(screen.get(), 1).getChildAt(0).performClick();
        Intent capture = shadowOf(screen.get()).getNextStartedActivityForResult().intent;
        TakePhotosActivity photos = screen.recreate().get();

        // A non-null but empty result intent, unlike takePhoto's null one; the checks below show
        // the photo still lands in slot 1.
        File jpeg = PhotoFlows.answerCamera(photos, capture, Color.RED, new Intent());

        assertTrue(new File(jpeg.getPath().replace(".jpg", ".webp")).exists());
        assertRed(((BitmapDrawable) ((ImageView) slot(photos, 1).getChildAt(0)).getDrawable()).getBitmap());
    }

    @Test
    public void sendPhotos() throws Exception {
        // Only one slot is filled, so Send first asks whether to go on.
        TakePhotosActivity photos = openPhotos("MET-4471-A");
        File jpeg = takePhoto(photos, 0, Color.BLUE);
        Button send = photos.findViewById(R.id.btn_sendphotos);

        send.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Not all photos are taken", shadowOf(ask).getTitle().toString());
        // The negative button closes the dialog without sending; idle runs the dismissal so
        // isShowing is false and Send stays enabled.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHost.idle(0);
        assertFalse(ask.isShowing());
        assertTrue(send.isEnabled());
        // Confirming starts the upload and disables Send until it ends.
        sendAnyway(send);
        assertFalse(send.isEnabled());

        AppHost.waitFor("Send Photos [Done]", () -> send.getText().toString().equals("Send Photos [Done]"));
        assertEquals("COMPLETED", ((TextView) slot(photos, 0).getChildAt(2)).getText().toString());
        assertEquals(View.GONE, photos.findViewById(R.id.btn_photoupload_cancel).getVisibility());

        // Directories from the job's received time.
        JobFull job = photos.getIntent().getParcelableExtra("job_record");
        // Receieved_Time holds seconds, hence the factor of 1000 for Date; the year/month in the
        // default zone, then 240117, is the folder used both locally and remotely.
        String dir = new SimpleDateFormat("yyyy/MM").format(new Date(Long.parseLong(job.Receieved_Time) * 1000)) + "/240117";
        String name = jpeg.getName().replace(".jpg", ".webp");
        assertTrue(jpeg.getPath().endsWith("/Pictures/recovery_photo/" + dir + "/" + jpeg.getName()));
        // The backend is told of the upload with the job, pos 1 for slot 0, and the relative path.
        AppHost.waitFor("the photo notice", () -> backend.log().contains(
                "API job/photo/tellPhotoIsUploaded.php D1001: job 240117 photo pos 1 " + dir + "/" + name));
        // After the upload the WebP is kept as _del_completed_; its bytes are what the S3 PUT
        // carried, so the logged size must match their length.
        byte[] sent = Files.readAllBytes(new File(jpeg.getParent(), "_del/_del_completed_" + name).toPath());
        String put = "S3 PUT rubix-recovery/job/photo/" + dir + "/" + name + " " + sent.length + " bytes image/webp";
        assertTrue(backend.log().stream().anyMatch(l -> l.startsWith(put)));
        byte[] stored;
        // Reads the object back through the files URL from the app's config and compares it byte
        // for byte.
        try (InputStream in = new URL(GlobalInfo.appState.config.storage.filesUrlBase + "job/photo/" + dir + "/" + name).openStream()) {
            stored = in.readAllBytes();
        }
        assertArrayEquals(sent, stored);
        // Decoding checks the upload is the taken size; the centre pixel is checked against loose
        // bounds because JPEG and WebP compression shift colours slightly.
        Bitmap up = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        assertEquals(320, up.getWidth());
        assertEquals(240, up.getHeight());
        int p = up.getPixel(160, 120);
        assertTrue(Integer.toHexString(p), Color.blue(p) > 240 && Color.red(p) < 16 && Color.green(p) < 16);
    }

    @Test
    public void cancelUploadThenSendAgain() throws Exception {
        TakePhotosActivity photos = openPhotos("AA-99231");
        takePhoto(photos, 0, Color.GREEN);
        Button send = photos.findViewById(R.id.btn_sendphotos);
        Button cancel = photos.findViewById(R.id.btn_photoupload_cancel);
        // No signal: the upload waits for the network (TransferUtility checks its context's network).
        ConnectivityManager cm = (ConnectivityManager) photos.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // online is kept so the same network can be restored later in this test.
        shadowOf(cm).setActiveNetworkInfo(null);
        sendAnyway(send);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        // Copied into a list so the first upload's observer can be read by index.
        List<TransferObserver> uploads = new ArrayList<>(photos.photosPerJob.uploadProgressPerJob.uploadObservers.values());
        AppHost.waitFor("the upload to wait for the network", () -> state(uploads.get(0)) == TransferState.WAITING_FOR_NETWORK);

        // Cancel hides itself, puts the transfer into PENDING_CANCEL at once, and re-enables Send.
        cancel.performClick();
        assertEquals(View.GONE, cancel.getVisibility());
        assertEquals(TransferState.PENDING_CANCEL, state(uploads.get(0)));
        assertTrue(send.isEnabled());

        // One S3 PUT in the whole log shows that the cancelled transfer never went out and that
        // the resend went out once.
        shadowOf(cm).setActiveNetworkInfo(online);
        sendAnyway(send);
        AppHost.waitFor("Send Photos [Done]", () -> send.getText().toString().equals("Send Photos [Done]"));
        long puts = backend.log().stream().filter(l -> l.startsWith("S3 PUT rubix-recovery/job/photo/")).count();
        assertEquals(1, puts);
        assertFalse(cancel.isShown());
    }

    /**
     * Used whenever slots are left empty, which makes Send ask first; idle(0) runs the work posted
     * by the click.
     */
    private static void sendAnyway(Button send) {
        send.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle(0);
    }

    private static TransferState state(TransferObserver upload) {
        // refresh reloads the transfer's record before getState is read.
        upload.refresh();
        return upload.getState();
    }

    /**
     * Samples the centre pixel: red above 240 and green and blue below 16, loose bounds rather
     * than an exact value so compression shifts still pass.
     */
    private static void assertRed(Bitmap b) {
        int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        assertTrue(Integer.toHexString(p), Color.red(p) > 240 && Color.green(p) < 16 && Color.blue(p) < 16);
    }
}
