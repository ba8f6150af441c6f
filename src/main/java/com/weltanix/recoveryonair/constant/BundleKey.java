/*
 * Holds Bundle argument key constants; the private constructor blocks instantiation.
 */
package com.weltanix.recoveryonair.constant;

public class BundleKey {

    public static final String SEALS_LOCATIONS = "S_L";

    private BundleKey(){}
}
