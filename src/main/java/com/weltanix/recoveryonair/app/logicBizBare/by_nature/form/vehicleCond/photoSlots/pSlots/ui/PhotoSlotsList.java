/*
 * An ArrayList of slot views that keeps them in insertion order.
 */
package com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.pSlots.ui;

import android.view.View;

import java.util.ArrayList;

public class PhotoSlotsList
    extends
        ArrayList<View>
{
}
