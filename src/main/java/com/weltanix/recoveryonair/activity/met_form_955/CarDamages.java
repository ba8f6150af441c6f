package com.weltanix.recoveryonair.activity.met_form_955;

/**
 * Element type of the legacy MetFormModel's damage list. Nothing reads or writes its contents;
 * step 2 keeps its damages in model.CarView.
 */
public class CarDamages {
}
