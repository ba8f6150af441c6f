/*
 * Exposes the stored signature file path of a signed form part.
 */
package com.weltanix.recoveryonair.activity.met_form_955.model;

public interface ModelPartInterface_WithSig {
    String getPersonSignatureUri();
}
