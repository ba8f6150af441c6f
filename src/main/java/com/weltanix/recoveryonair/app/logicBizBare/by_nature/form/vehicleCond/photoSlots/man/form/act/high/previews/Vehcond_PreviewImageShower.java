package com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.man.form.act.high.previews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

public class Vehcond_PreviewImageShower {
    public void show(String slotFilepath, View slot, Context context) {
        // The "clear" view is made visible before decoding, even if decoding then fails.
        TextView textViewClear = ((TextView) slot.findViewWithTag("clear"));
        textViewClear.setVisibility(View.VISIBLE);
        Bitmap bitmap = BitmapFactory.decodeFile(slotFilepath);
        if (bitmap != null) {
            // Scaled to the slot's laid-out size, so this must run after layout has given the slot
            // a width and height. The unscaled source bitmap is then recycled, unless it is already
            // that size and so is the one shown.
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, slot.getWidth(), slot.getHeight(), false);
            slot.setBackground(new BitmapDrawable(context.getResources(), scaled));
            if (scaled != bitmap) {
                bitmap.recycle();
            }
        }
    }
}
