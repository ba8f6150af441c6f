/*
 * Declares one shared String key constant, FILE_PATH, for code to refer to.
 */
package com.weltanix.recoveryonair;

public interface BundleKey {
    String FILE_PATH = "f_p";
}
