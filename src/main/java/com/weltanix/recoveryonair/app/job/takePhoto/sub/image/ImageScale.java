package com.weltanix.recoveryonair.app.job.takePhoto.sub.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class ImageScale {


    /**
     * Fits the drawable into a 160dp square while keeping its aspect ratio, then sizes the view to
     * match. This assumes a BitmapDrawable and LinearLayout params; any other type makes the cast
     * throw.
     */
    public void scaleImage(Activity activity, ImageView view) {

        // Get bitmap from the the ImageView.
        Bitmap bitmap = null;
        Drawable drawing = view.getDrawable();
        if (drawing == null) {
            // Nothing to scale when the ImageView has no Drawable.
            return;
        }
        bitmap = ((BitmapDrawable) drawing).getBitmap();

        // Get current dimensions AND the desired bounding box
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int 	bounding	= dpToPx(activity, 160);

        // Determine how much to scale down the image
        Log.i("Test", "original width = " + Integer.toString(width));
        Log.i("Test", "original height = " + Integer.toString(height));
        Log.i("Test", "bounding = " + Integer.toString(bounding));
        float xScale 	= ((float) bounding) / width;
        float yScale 	= ((float) bounding) / height;
        // The smaller factor makes the longer side equal the bound. Example: a 640x320 bitmap at
        // density 2 gives bounding 320, xScale 0.5, yScale 1.0, scale 0.5 and a 320x160 result.
        // Images smaller than the bound are enlarged.
        float scale 	= (xScale <= yScale) ? xScale : yScale;

        Log.i("Test", "xScale = " + Float.toString(xScale));
        Log.i("Test", "yScale = " + Float.toString(yScale));
        Log.i("Test", "scale = " + Float.toString(scale));

        // Create a matrix for the scaling and add the scaling data
        Matrix matrix_scale = new Matrix();
        matrix_scale.postScale(scale, scale);

        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix_scale, true);


        // Get the new dimensions
        int newWidth = scaledBitmap.getWidth();
        int newHeight = scaledBitmap.getHeight();

        // Put the image into a drawable
        BitmapDrawable tempD = new BitmapDrawable(scaledBitmap);

        Log.i("Test", "scaled width = " + Integer.toString(newWidth));
        Log.i("Test", "scaled height = " + Integer.toString(newHeight));
        view.setImageDrawable(tempD);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        lp.width = newWidth;
        lp.height = newHeight;
        view.setLayoutParams(lp);
        Log.i("Test", "done");
    }

    /**
     * 160dp at density 1.5 gives 240 px, rounded to the nearest pixel.
     */
    private int dpToPx(Activity activity, int dp) {
        float density = activity.getApplicationContext().getResources().getDisplayMetrics().density;
        return Math.round((float) dp * density);
    }
}
