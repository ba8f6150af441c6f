/*
 * Lets a form part overwrite its fields with another instance's values.
 */
package com.weltanix.recoveryonair.activity.met_form_955.model;

public interface ModelPartInterface {
    void setFromModel(ModelPartInterface mpi);
}
