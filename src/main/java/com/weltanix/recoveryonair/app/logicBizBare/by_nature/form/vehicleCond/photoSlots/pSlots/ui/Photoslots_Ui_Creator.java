/*
 * Collects the fifteen slot views, ids flSlot0 to flSlot14, from the inflated layout into the
 * shared slot list, in that order.
 */
package com.weltanix.recoveryonair.app.logicBizBare.by_nature.form.vehicleCond.photoSlots.pSlots.ui;

import android.view.View;

import com.weltanix.recoveryonair.R;

import java.util.List;

public class Photoslots_Ui_Creator {

    private Photoslots_Ui_Els uiEls;

    public Photoslots_Ui_Creator(Photoslots_Ui_Els uiEls) {
        this.uiEls = uiEls;
    }

    /**
     * Appends to the existing list without clearing it, so a second call adds all fifteen views
     * again. If the layout lacks an id, findViewById returns null, and that null goes into the
     * list the click setups iterate.
     */
    public void createSlots_onViewCreated(View view) {

        List<View> slots = uiEls.slots;

        View slot0 = view.findViewById(R.id.flSlot0);
        slots.add(slot0);
        View slot1 = view.findViewById(R.id.flSlot1);
        slots.add(slot1);
        View slot2 = view.findViewById(R.id.flSlot2);
        slots.add(slot2);
        View slot3 = view.findViewById(R.id.flSlot3);
        slots.add(slot3);
        View slot4 = view.findViewById(R.id.flSlot4);
        slots.add(slot4);
        View slot5 = view.findViewById(R.id.flSlot5);
        slots.add(slot5);
        View slot6 = view.findViewById(R.id.flSlot6);
        slots.add(slot6);
        View slot7 = view.findViewById(R.id.flSlot7);
        slots.add(slot7);
        View slot8 = view.findViewById(R.id.flSlot8);
        slots.add(slot8);
        View slot9 = view.findViewById(R.id.flSlot9);
        slots.add(slot9);
        View slot10 = view.findViewById(R.id.flSlot10);
        slots.add(slot10);

        View slot11 = view.findViewById(R.id.flSlot11);
        slots.add(slot11);
        View slot12 = view.findViewById(R.id.flSlot12);
        slots.add(slot12);
        View slot13 = view.findViewById(R.id.flSlot13);
        slots.add(slot13);
        View slot14 = view.findViewById(R.id.flSlot14);
        slots.add(slot14);

    }


}
