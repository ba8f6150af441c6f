/*
 * Camera screen that opens the default camera at its smallest JPEG picture size, shows a live
 * preview, and lets the user shoot, review, retake or confirm. A shot hides the preview and shows
 * a 500 by 500 copy of the picture. Confirm writes the original JPEG bytes to the file path given
 * in the "path" extra and also returns them in the "image" extra. returnData links the picture
 * callback to the confirm button: it is cleared on each shot and set only after a successful
 * decode.
 */
package com.weltanix.recoveryonair.activity.met_form_955;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.Size;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.app.job.takePhoto.sub.file.Photo_File_Funcs;

public class CameraActivity extends Activity implements View.OnClickListener {

    /**
     * This id is used only to look up facing and sensor orientation, while Camera.open() with no
     * argument opens the first back-facing camera.
     */
    private static final int CAM_ID = 0; //Camera Id
    /**
     * It is passed to setResult as the result code.
     */
    private static final int REQUEST_FOR_PHOTO = 101;
    private static final String PATH = "path";
    private static final String IMAGE = "image";
    private static final String TAG = "CameraTest";

    private ImageView mImgCheck, mImgClose, capturedImageHolder;
    private ImageSurfaceView mImageSurfaceView;
    private FrameLayout cameraPreviewLayout;
    private Camera mCamera;
    private ImageView captureButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        mImgCheck = (ImageView) findViewById(R.id.iv_check);
        mImgClose = (ImageView) findViewById(R.id.ivClose);
        captureButton = (ImageView) findViewById(R.id.ivShoot);

        mImgCheck.setOnClickListener(this);
        mImgClose.setOnClickListener(this);
        captureButton.setOnClickListener(this);

        cameraPreviewLayout = (FrameLayout) findViewById(R.id.camera_preview);
        capturedImageHolder = (ImageView) findViewById(R.id.captured_image);

        //Check device camera hardware
        mCamera = checkDeviceCamera();
        // A camera that did not open (busy, or no permission) cannot preview or shoot.
        if (mCamera == null) {
            Toast.makeText(this, "Camera is not available", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        mImageSurfaceView = new ImageSurfaceView(this, mCamera);
        cameraPreviewLayout.addView(mImageSurfaceView);
    }


    /*
    Opens the camera and configures it for small JPEG pictures
     */
    private Camera checkDeviceCamera() {
        Camera mCamera = null;
        try {
            // If open throws, for example because the camera is busy or not permitted, null is
            // returned. If a later step throws, the opened camera is still returned, possibly
            // without these parameters.
            mCamera = Camera.open();
            Camera.Parameters params = mCamera.getParameters();

            Size size = getSmallestPictureSize(params);
            if (size != null) {
                params.setPictureSize(size.width, size.height);
            }
            params.setPictureFormat(ImageFormat.JPEG);
            // The angle is computed twice, once for the JPEG rotation parameter and once for the
            // on-screen preview.
            params.setRotation(setCameraDisplayOrientation());
            mCamera.setDisplayOrientation(setCameraDisplayOrientation());
            mCamera.setParameters(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mCamera;
    }

    /**
     * Combines the sensor's mounting angle with the current display rotation. For a back camera
     * with sensor 90 and display ROTATION_90, (90 - 90 + 360) % 360 = 0. For a front camera with
     * sensor 270 and display ROTATION_0, (270 + 0) % 360 = 270, then (360 - 270) % 360 = 90.
     */
    public int setCameraDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(CAM_ID, info);
        final int rotation = getWindowManager().getDefaultDisplay().getRotation();
        // ROTATION_0 matches none of the cases and keeps 0.
        int rotationAngle = 0;
        switch (rotation) {
            case Surface.ROTATION_90:
                rotationAngle = 90;
                break;
            case Surface.ROTATION_180:
                rotationAngle = 180;
                break;
            case Surface.ROTATION_270:
                rotationAngle = 270;
                break;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + rotationAngle) % 360;
            result = (360 - result) % 360;
        } else {
            result = (info.orientation - rotationAngle + 360) % 360;
        }
        return result;
    }

    /*
        Picks the supported picture size with the smallest area
     */
    private Size getSmallestPictureSize(Camera.Parameters parameters) {
        Size result = null;

        // Sizes are compared by area, not by width, so 640x480 (307200) loses to 320x240 (76800).
        // An empty list returns null, and the caller then keeps the default size.
        for (Size size : parameters.getSupportedPictureSizes()) {
            if (result == null) {
                result = size;
            } else {
                Log.i(TAG, "Supported Size: width: " + size.width + " height : " + size.height);
                int resultArea = result.width * result.height;
                int newArea = size.width * size.height;
                if (newArea < resultArea) result = size;
            }
        }
        return result;
    }

    /**
     * createScaledBitmap stretches to exactly the given size, so the aspect ratio is not kept.
     */
    private Bitmap scaleDownBitmapImage(Bitmap bitmap, int newWidth, int newHeight) {
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * Runs after takePicture with the JPEG produced under the parameters set in checkDeviceCamera.
     */
    PictureCallback pictureCallback = new PictureCallback() {
        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            capturedImageHolder.setVisibility(View.VISIBLE);
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            // When decoding fails, returnData stays null, so confirm has nothing to return.
            if (bitmap == null) {
                Toast.makeText(CameraActivity.this, "Captured image is empty", Toast.LENGTH_LONG).show();
                return;
            }
            // Only this display copy is scaled, and returnData keeps the full-size JPEG bytes.
            Bitmap scaledBitmap = scaleDownBitmapImage(bitmap, 500, 500);
            capturedImageHolder.setImageBitmap(scaledBitmap);
            cameraPreviewLayout.setVisibility(View.GONE);
            // The preview stops after a picture is taken, so it is restarted here, although its
            // layout stays hidden until resetCam.
            mCamera.startPreview();
            returnData = data;
        }
    };

    /**
     * Only the picture callback sets this, after a successful decode, and each new shot clears it.
     * The confirm button reads it to decide whether it can finish.
     */
    byte[] returnData;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_check:
                // No picture yet: the callback has not run, or its image could not be decoded.
                if (returnData == null) break;
                Intent intent = new Intent();
                // The same bytes go into the result intent and into the file at the path extra.
                intent.putExtra(IMAGE, returnData);
                setResult(REQUEST_FOR_PHOTO, intent);
                Photo_File_Funcs.saveFileToPath(getIntent().getStringExtra(PATH), returnData);
                finish();
                break;
            case R.id.ivShoot:
                // The buttons switch right away, before the callback has delivered the image.
                // The previous picture is dropped, so confirm waits for this one.
                returnData = null;
                // takePicture returns at once; only the JPEG callback is given, and the shutter
                // and raw callbacks are null.
                mCamera.takePicture(null, null, pictureCallback);
                captureButton.setVisibility(View.GONE);
                mImgCheck.setVisibility(View.VISIBLE);
                mImgClose.setVisibility(View.VISIBLE);
                break;
            case R.id.ivClose:
                resetCam();
                break;
        }
    }
    /**
     * Returns to the live view. returnData is cleared by the next shot.
     */
    private void resetCam() {
        // The preview layout is shown again, and the camera preview itself was already restarted
        // in the callback.
        cameraPreviewLayout.setVisibility(View.VISIBLE);
        captureButton.setVisibility(View.VISIBLE);
        capturedImageHolder.setVisibility(View.GONE);
        mImgCheck.setVisibility(View.GONE);
        mImgClose.setVisibility(View.GONE);
    }
}
