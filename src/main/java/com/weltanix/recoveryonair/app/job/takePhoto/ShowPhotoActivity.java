/*
 * Shows one saved photo in a large view, read from the file path passed in the "f_p" extra, with a
 * back button that finishes the activity.
 */
package com.weltanix.recoveryonair.app.job.takePhoto;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.weltanix.recoveryonair.R;
import com.weltanix.recoveryonair.activity.common.CommonActivity;

public class ShowPhotoActivity extends CommonActivity {

    private String picture_filePath = null;

    private ImageView imageView;

    private TakePhotoFuncs takePictureFuncs = new TakePhotoFuncs();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showphoto);

        Bundle data = getIntent().getExtras();
        if (data != null) {
            // showBigImage in TakePhotosActivity sends the path under this same key.
            picture_filePath = data.getString("f_p");
        }

        // back button
        ImageButton btn_picturesBack = (ImageButton) findViewById(R.id.showpicture_back);
        btn_picturesBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPhotoActivity.this.finish();
            }
        });
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Decoding waits for window focus because the view reports real width and height only
        // after layout. setPic samples by min(photoW/targetW, photoH/targetH), so a 4000x3000
        // photo in an 800x600 view gets inSampleSize 5. This runs on every focus change.
        super.onWindowFocusChanged(hasFocus);


        // 1] Set imageView with taken picture
        imageView = (ImageView) findViewById(R.id.showpicture_imageview);
        takePictureFuncs.setPic(imageView, this.picture_filePath);
    }

}
