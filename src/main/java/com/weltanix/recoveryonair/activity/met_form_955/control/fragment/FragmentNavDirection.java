/*
 * Direction a submit handler moves after saving; only next and previous cause navigation.
 */
package com.weltanix.recoveryonair.activity.met_form_955.control.fragment;

public enum FragmentNavDirection {
    unknown,
    next,
    previous,
    dontNav,
}
