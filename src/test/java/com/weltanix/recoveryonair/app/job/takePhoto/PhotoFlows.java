package com.weltanix.recoveryonair.app.job.takePhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.ListView;

import com.weltanix.recoveryonair.LivejobsActivity;
import com.weltanix.recoveryonair.LivejobsDetailActivity;
import com.weltanix.recoveryonair.MainmenuActivity;
import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.testutil.AppHost;
import com.weltanix.recoveryonair.testutil.Flows;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Map;
import java.util.stream.Stream;

/** The way to the photo screen of a job, and the camera's part. */
final class PhotoFlows {
    // One external storage per test JVM, as on a device: FileProvider keeps its roots in a static cache.
    private static Path storage;

    private PhotoFlows() {}

    /** Public Pictures inside external storage, as on a device (Robolectric keeps them apart). */
    static void deviceStorage() throws IOException {
        if (storage == null) storage = Files.createTempDirectory("storage");
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
    }

    static void dropStorage() throws IOException {
        if (storage == null) return;
        try (Stream<Path> all = Files.walk(storage)) {
            all.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }

    /** Logs D1001 in, opens the live job with this Customer_Ref and taps Take photos; a camera app is installed. */
    static TakePhotosActivity openPhotos(String customerRef) {
        MainmenuActivity menu = Flows.logIn("D1001", "1234");
        menu.findViewById(R.id.btn_livejobs).performClick();
        ListView rows = AppHost.awaitActivity(LivejobsActivity.class).findViewById(R.id.lst_livejobs);
        AppHost.waitFor("the live jobs", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        for (int i = 0; i < rows.getAdapter().getCount(); i++)
            if (customerRef.equals(((Map<?, ?>) rows.getAdapter().getItem(i)).get("Customer_Ref")))
                shadowOf(rows).performItemClick(i);
        AppHost.nextActivity(LivejobsDetailActivity.class).findViewById(R.id.btn_ld_takephotos).performClick();
        TakePhotosActivity photos = AppHost.nextActivity(TakePhotosActivity.class);

        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        shadowOf(photos.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        return photos;
    }

    /** Taps an empty slot and plays the camera: a 320x240 JPEG of one colour at EXTRA_OUTPUT, then RESULT_OK. Returns the JPEG file. */
    static File takePhoto(TakePhotosActivity photos, int slot, int color) throws IOException {
        slot(photos, slot).getChildAt(0).performClick();
        Intent capture = shadowOf(photos).getNextStartedActivityForResult().intent;
        return answerCamera(photos, capture, color, null);
    }

    /** The camera app's part: a 320x240 JPEG at the capture's EXTRA_OUTPUT, then RESULT_OK with this result intent. */
    static File answerCamera(TakePhotosActivity photos, Intent capture, int color, Intent result) throws IOException {
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        try (OutputStream o = photos.getContentResolver().openOutputStream(out)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        File jpeg = new File(Environment.getExternalStorageDirectory(), out.getPath().replaceFirst("^/[^/]+/", ""));
        assertTrue(jpeg.length() > 0);
        shadowOf(photos).receiveResult(capture, Activity.RESULT_OK, result);
        AppHost.idle(100);
        return jpeg;
    }

    /** Slot i: image, Clear button, text. */
    static ViewGroup slot(TakePhotosActivity photos, int i) {
        return (ViewGroup) ((ViewGroup) photos.findViewById(R.id.picture_thumbs_container)).getChildAt(i);
    }
}
