/*
 * Holds the single visible property string of step 3, with setFromModel replacing it from another
 * instance.
 */
package com.weltanix.recoveryonair.activity.met_form_955.model;

/**
 * Holds the visible property text of step 3.
 */
public class Mf955Model_Step_3_VisProperty implements ModelPartInterface {
    private String visibleProperty;

    public String getVisibleProperty() {
        return visibleProperty;
    }

    public void setVisibleProperty(String visibleProperty) {
        this.visibleProperty = visibleProperty;
    }

    @Override
    public void setFromModel(ModelPartInterface mpi) {
        // Only another Mf955Model_Step_3_VisProperty is accepted.
        Mf955Model_Step_3_VisProperty model = (Mf955Model_Step_3_VisProperty) mpi;
        // A null text in the source clears this one; there is no merge.
        setVisibleProperty(model.getVisibleProperty());
    }
}
