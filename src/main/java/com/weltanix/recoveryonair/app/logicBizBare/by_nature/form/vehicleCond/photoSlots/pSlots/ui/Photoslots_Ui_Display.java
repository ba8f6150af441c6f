/*
 * Opens ShowPhotoActivity from the given activity to show one photo file, passing its path in the
 * intent extra named "f_p".
 */
package com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.pSlots.ui;

import android.app.Activity;
import android.content.Intent;

import com.weltanix.recoveryonair.app.job.takePhoto.ShowPhotoActivity;

public class Photoslots_Ui_Display {


    public void showBigImage(Activity fragmentActivity, String path) {
        Intent intent = new Intent(fragmentActivity, ShowPhotoActivity.class);
        intent.putExtra("f_p", path);
        fragmentActivity.startActivity(intent);
    }
}
