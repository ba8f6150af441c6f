/*
 * Robolectric tests in native graphics mode, so bitmaps are really compressed, written and
 * decoded, giving real files and pixels to check. The directory test fixes the default time zone
 * before checking the month folders, and the other two tests work in the same job folder under the
 * photo root.
 */
package com.weltanix.recoveryonair.app.job.takePhoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;

import com.weltanix.recoveryonair.app.job.takePhoto.sub.file.Photo_File_Funcs;
import com.weltanix.recoveryonair.app.job.takePhoto.sub.image.ImageCompressorWebpFormat;
import com.weltanix.recoveryonair.app.logicBizBare.by_nature.envir.fileSys.typicalPath.AppTypicalPath;
import com.weltanix.recoveryonair.framework.data.file.fileAndPath.var02.FilePathParts_Var02;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.TimeZone;

/** The rules job photos rest on: their directory from the job's received time, their name, the webp that replaces the JPEG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoFileRulesTest {

    @Test
    public void photoDirComesFromReceivedTime() {
        String root = AppTypicalPath.rootDirForPhotos();
        // Every path below is built on this root.
        assertTrue(root.endsWith("/Pictures/recovery_photo"));
        // The month folder depends on the default zone, so it is fixed first to make the expected
        // folders hold on any machine.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"));
        // 2024-01-31 23:30 UTC is still January in London (GMT), 2024-06-30 23:30 UTC is July there (BST).
        assertEquals(root + "/2024/01/240117", TakePhotoFuncs.FilePathHelper.getBaseDir("240117", "1706743800"));
        // Both inputs are seconds, each half an hour before midnight UTC at a month's end, so only
        // the zone's offset decides which month the folder gets.
        assertEquals(root + "/2024/07/240117", TakePhotoFuncs.FilePathHelper.getBaseDir("240117", "1719790200"));
        // No usable time: 0000/00.
        assertEquals(root + "/0000/00/240117", TakePhotoFuncs.FilePathHelper.getBaseDir("240117", ""));
        // A value that is not a count of seconds falls back to 0000/00, the same as an empty one.
        assertEquals(root + "/0000/00/240117", TakePhotoFuncs.FilePathHelper.getBaseDir("240117", "07:40"));
    }

    @Test
    public void newPhotoFileIsNamedByJobAndTime() throws Exception {
        File dir = new File(AppTypicalPath.rootDirForPhotos(), "2024/01/240117");
        // Given a folder and a job id, it returns both the file and its path parts.
        Photo_File_Funcs.FileAndFilePath photo = Photo_File_Funcs.createImageFile(dir.getPath(), "240117");
        // Name is job id, an underscore, eight digits, a dash, six digits, then .jpg.
        assertTrue(photo.file.getName(), photo.file.getName().matches("240117_\\d{8}-\\d{6}\\.jpg"));
        assertEquals(dir, photo.file.getParentFile());
        // The file is created on disk, not only named.
        assertTrue(photo.file.exists());
        assertEquals(photo.file.getPath(), photo.filePathParts.getFileFullPath());
    }

    @Test
    public void webpBesideTheJpegTurnedUpright() throws Exception {
        File dir = new File(AppTypicalPath.rootDirForPhotos(), "2024/01/240117");
        // Created here because this test may run before the one that creates its file in the same
        // folder.
        dir.mkdirs();
        File jpeg = new File(dir, "240117_20240131-233000.jpg");
        // Left half red, right half blue, taken with the phone turned: EXIF says rotate 90.
        Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        for (int x = 0; x < 160; x++)
            for (int y = 0; y < 240; y++)
                picture.setPixel(x, y, Color.RED);
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ExifInterface exif = new ExifInterface(jpeg.getPath());
        // The orientation tag is written into the saved JPEG, so the converter has to read it from
        // the file.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        // The input is split into name without extension, extension and folder.
        FilePathParts_Var02 webp = new ImageCompressorWebpFormat().convertImageFileToWebpFormatAndSave(
                new FilePathParts_Var02("240117_20240131-233000", "jpg", dir.getPath()));

        // The webp keeps the JPEG's name and folder and changes only the extension.
        assertEquals(new File(dir, "240117_20240131-233000.webp").getPath(), webp.getFileFullPath());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // A bounds-only decode reads the header and MIME type without loading pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(webp.getFileFullPath(), bounds);
        assertEquals("image/webp", bounds.outMimeType);
        Bitmap upright = BitmapFactory.decodeFile(webp.getFileFullPath());
        // Rotating 90 degrees swaps the sides: 320 by 240 becomes 240 wide by 320 high.
        assertEquals(240, upright.getWidth());
        assertEquals(320, upright.getHeight());
        // A clockwise quarter turn moves the left, red half to the top, so a point in the top half
        // (y 40 of 320) is red and one in the bottom (y 280) is blue.
        assertEquals(Color.RED, nearest(upright.getPixel(120, 40)));
        assertEquals(Color.BLUE, nearest(upright.getPixel(120, 280)));
    }

    /**
     * Snaps lossy-compressed colours: red above 200 with blue below 60 counts as pure red, the
     * reverse as pure blue, and any other colour is returned as is so the assertion fails showing
     * it.
     */
    private static int nearest(int c) {
        return Color.red(c) > 200 && Color.blue(c) < 60 ? Color.RED : Color.blue(c) > 200 && Color.red(c) < 60 ? Color.BLUE : c;
    }
}
